/*
 * Adds nothing to ProfileOrderBaseAdapter; the constructor passes the list, type string and
 * context straight through.
 */
package com.brinofen.app.adapter.profile.order;

import android.content.Context;
import android.widget.ExpandableListView;

/**
 * 待付款管理的适配器
 */
public class ProfileOrderUnPayAdapter extends ProfileOrderBaseAdapter {

	public ProfileOrderUnPayAdapter(ExpandableListView listView, String type, Context context) {
		super(listView, type, context);
	}
}
