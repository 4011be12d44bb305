package com.brinofen.app.adapter.pay;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 支付完成页的列表：页面只显示两个头部视图，列表本身没有数据行
 */
public class PaySucceedFinishAdapter extends BaseAdapter {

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
