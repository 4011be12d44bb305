package com.brinofen.app.adapter.profile;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 我的资料列表的适配器：资料都显示在列表的头部和底部，列表本身没有行
 */
public class ProfileUserDataAdapter extends BaseAdapter {

	@Override
	public int getCount() {
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return convertView;
	}
}
