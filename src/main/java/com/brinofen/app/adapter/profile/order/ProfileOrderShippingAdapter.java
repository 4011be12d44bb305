package com.brinofen.app.adapter.profile.order;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.bean.profile.order.OrderShipListInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 物流公司列表的适配器（退货时选择物流公司）
 */
public class ProfileOrderShippingAdapter extends BaseAdapter {

	private List<OrderShipListInfo> mShipList = new ArrayList<OrderShipListInfo>();

	public void resetDatas(List<OrderShipListInfo> shipList) {
		this.mShipList = shipList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mShipList.size();
	}

	@Override
	public OrderShipListInfo getItem(int position) {
		return mShipList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_shipping_item, parent, false);
		}
		TextView nameView = (TextView) convertView.findViewById(R.id.adapter_shipping_item_name);
		nameView.setText(getItem(position).getName());
		return convertView;
	}
}
