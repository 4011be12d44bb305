/*
 * Shows goods two to a row: row p holds items 2p and 2p+1 of one flat list, and an odd-sized list
 * leaves the last row with only its left cell. setData replaces the list and addData appends to
 * it; both refresh the view through notifyDataSetChanged. Each filled cell gets a listener that
 * opens V2GoodsDetailActivity with that goods object under the extra "jio".
 */
package com.brinofen.app.adapter.sale.serach;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brinofen.app.R;
import com.brinofen.app.activity.sale.goods.V2GoodsDetailActivity;
import com.brinofen.app.parser.jio.GoodsJio;
import com.brinofen.app.view.V2GoodsGridOnlyTitle;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

public class V2SearchGoodsAdapter extends BaseAdapter{

	/**
	 * Stays null until setData or addData runs; getCount reports 0 while it is null.
	 */
	List<GoodsJio> list;
	LayoutInflater mInflater;
	Context context;
	DisplayImageOptions options;
	
	public V2SearchGoodsAdapter(Context context,DisplayImageOptions options) {
		this.context = context;
		mInflater = LayoutInflater.from(context);
		this.options = options;
	}
	
	/**
	 * Keeps the given reference, not a copy; passing null empties the view.
	 */
	public void setData(List<GoodsJio> list){
		this.list = list;
		notifyDataSetChanged();
	}
	
	/**
	 * Appends into whatever list setData stored, so that caller's list grows too. A null argument
	 * creates the list if needed but neither appends nor refreshes.
	 */
	public void addData(List<GoodsJio> list){
		if(this.list == null){
			this.list = new ArrayList<GoodsJio>();
		}
		if(list!=null){
			this.list.addAll(list);
			notifyDataSetChanged();
		}
	}
	@Override
	public int getCount() {
		// Rounds up: 5 items give (5+1)/2 = 3 rows, 4 items give 2.
		return list!=null ? (list.size()+1)/2 : 0;
	}

	@Override
	public Object getItem(int position) {
		// Gives only the left goods of the pair in that row.
		return list.get(position*2);
	}

	@Override
	public long getItemId(int position) {
		// All rows report the same id, 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		if(convertView==null){
			mHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.v2_search_listitem, null);
			mHolder.oneGoods = (V2GoodsGridOnlyTitle) convertView.findViewById(R.id.one);
			mHolder.twoGoods = (V2GoodsGridOnlyTitle) convertView.findViewById(R.id.two);
			convertView.setTag(mHolder);
		}else{
			mHolder = (ViewHolder) convertView.getTag();
		}
		// A null entry skips binding that cell.
		GoodsJio oneitemJio = list.get(position*2);
		if(oneitemJio != null){
			mHolder.oneGoods.setData(oneitemJio);
			mHolder.oneGoods.setOnClickListener(new GoodsClickListener(oneitemJio));
		}
		// With 5 items, row 2 checks index 5, which is not below 5, so the right cell turns
		// INVISIBLE; INVISIBLE keeps its space so the lone left cell stays in place.
		if( ((position*2)+1) < list.size()){
			mHolder.twoGoods.setVisibility(View.VISIBLE);
			GoodsJio twoitemJio =list.get((position*2)+1);
			if(twoitemJio != null){
				mHolder.twoGoods.setData(twoitemJio);
				mHolder.twoGoods.setOnClickListener(new GoodsClickListener(twoitemJio));
			}
		}else{
			mHolder.twoGoods.setVisibility(View.INVISIBLE);
		}
		
		return convertView;
	}

	/**
	 * Holds the goods it was built for; every bind sets a new listener, which replaces the one
	 * already on the cell.
	 */
	class GoodsClickListener implements View.OnClickListener{
		GoodsJio goodsJio = null;
		public GoodsClickListener(GoodsJio goodsJio) {
			this.goodsJio = goodsJio;
		}

		@Override
		public void onClick(View v) {
			if(goodsJio!=null){
				Intent in = new Intent(context,V2GoodsDetailActivity.class);
				in.putExtra("jio", goodsJio);
				context.startActivity(in);
			}
		}
		
	}
	
	class ViewHolder{
		private V2GoodsGridOnlyTitle oneGoods;
		private V2GoodsGridOnlyTitle twoGoods;
	}
}
