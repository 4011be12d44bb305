/*
 * Adds nothing to ProfileOrderBaseAdapter; the constructor passes the list, type string and
 * context straight through.
 */
package com.brinofen.app.adapter.profile.order;

import android.content.Context;
import android.widget.ExpandableListView;

/**
 * 订单待发货的适配器
 */
public class ProfileOrderUnSendAdapter extends ProfileOrderBaseAdapter {

	public ProfileOrderUnSendAdapter(ExpandableListView listView, String type, Context context) {
		super(listView, type, context);
	}
}
