/*
 * Shows goods attributes two per row as "title：value" text. Row p takes entries 2p and 2p+1, and
 * the row count rounds up so an odd last entry gets its own row. That row's second cell is cleared
 * instead of keeping recycled text.
 */
package com.brinofen.app.adapter.sale.goods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.parser.jio.AttJio;

import java.util.List;

/**
 * 商品详情参数展示
 *
 */
public class V2GoodsDetailAdapter extends BaseAdapter {

	private Context context;
	private List<AttJio> list;
	private LayoutInflater mInflater;

	public V2GoodsDetailAdapter(Context context) {
		this.context = context;
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * Stores the list reference and redraws; null gives zero rows.
	 */
	public void setData(List<AttJio> list) {
		this.list = list;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Rounds up to whole rows: 5 attributes give (5+1)/2 = 3 rows.
		return list != null ? (list.size()+1)/2 : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the first attribute of the row, matching the pairing used in getView.
		return list.get(position*2);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder = null;
		if (convertView == null) {

			mHolder = new ViewHolder();
			convertView = mInflater
					.inflate(R.layout.v2_goods_detail_item, null);

			mHolder.item1 = (TextView) convertView.findViewById(R.id.item1);
			mHolder.item2 = (TextView) convertView.findViewById(R.id.item2);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}

		AttJio itemJio = list.get(position * 2);
		if (itemJio != null) {

			mHolder.item1.setText(itemJio.getTitle() + "：" + itemJio.getValue());
			
		}

		// With 5 attributes, row 2 shows index 4, and 5 is not below 5, so the second cell is
		// emptied rather than keeping text from a recycled row.
		if (position * 2 + 1 < list.size()) {
			itemJio = list.get(position*2+1);

			if (itemJio != null) {

				mHolder.item2.setText(itemJio.getTitle() + "："
						+ itemJio.getValue());
			}
		} else {
			mHolder.item2.setText("");
		}

		return convertView;
	}

	class ViewHolder {
		TextView item1, item2;
	}
}
