/*
 * Adds nothing to ProfileOrderBaseAdapter; the constructor passes the list, type string and
 * context straight through.
 */
package com.brinofen.app.adapter.profile.order;

import android.content.Context;
import android.widget.ExpandableListView;

/**
 * 未收货订单的适配器
 */
public class ProfileOrderUnReceiveAdapter extends ProfileOrderBaseAdapter {

	public ProfileOrderUnReceiveAdapter(ExpandableListView listView, String type, Context context) {
		super(listView, type, context);
	}

}
