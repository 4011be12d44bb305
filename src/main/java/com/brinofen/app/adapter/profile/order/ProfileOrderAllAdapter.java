package com.brinofen.app.adapter.profile.order;

import android.content.Context;
import android.widget.ExpandableListView;

/**
 * 全部订单的适配器
 */
public class ProfileOrderAllAdapter extends ProfileOrderBaseAdapter {

	public ProfileOrderAllAdapter(ExpandableListView listView, String type, Context context) {
		super(listView, type, context);
	}
}
