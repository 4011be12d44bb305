/*
 * Shows goods two per row; setData replaces the list and refreshes the view. Row n binds items 2n
 * and 2n+1, and each bound item gets a click listener that opens the goods detail screen with that
 * item. On the last row of an odd-sized list, the right slot is hidden.
 */
package com.brinofen.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brinofen.app.R;
import com.brinofen.app.activity.sale.goods.V2GoodsDetailActivity;
import com.brinofen.app.parser.jio.GoodsJio;
import com.brinofen.app.view.V2KoubeiGoodsView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

/**
 * 口碑商品列表适配器，每行两个商品
 *
 */
public class V2KoubeiAdapter extends BaseAdapter{
	
	Context context;
	LayoutInflater mInflater;
	List<GoodsJio> list;
	DisplayImageOptions options;
	public V2KoubeiAdapter(Context context,DisplayImageOptions options){
		this.context=context;
		mInflater = LayoutInflater.from(context);
		this.options=options;
	}
	
	public void setData(List<GoodsJio> list){
		this.list=list;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Rounds up so an odd last item gets its own row: 7 items give 4 rows, 6 give 3.
		return list!=null ? (list.size()+1)/2 : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the row's left item; the list must be non-null.
		return list.get(position*2);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		// Inflates the row and caches both goods views on first use; recycled rows reuse them from
		// the tag.
		if (convertView == null) {
			mHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.v2_koubei_listitem,null);
			mHolder.item1=(V2KoubeiGoodsView) convertView.findViewById(R.id.goods1);
			mHolder.item2=(V2KoubeiGoodsView) convertView.findViewById(R.id.goods2);
			convertView.setTag(mHolder);
		}else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		// Row 3 binds items 6 and 7.
		GoodsJio itemJio1=list.get(position*2);
		if(itemJio1!=null){
			mHolder.item1.setData(itemJio1);
			mHolder.item1.setOnClickListener(new GoodsClickListener(itemJio1));
		}
		// The right slot exists only when index position*2+1 is in range; otherwise it is made
		// INVISIBLE so it keeps its space.
		if (position*2+1<list.size()){
			// Made visible again because a recycled row may have hidden this slot.
			mHolder.item2.setVisibility(View.VISIBLE);
			GoodsJio itemJio2=list.get(position*2+1);
			if(itemJio2!=null){
				mHolder.item2.setData(itemJio2);
				mHolder.item2.setOnClickListener(new GoodsClickListener(itemJio2));
			}
		}else{
			mHolder.item2.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}
	
	/**
	 * Caches the two goods views of one row, stored as the row's tag.
	 */
	class ViewHolder {
		V2KoubeiGoodsView item1;
		V2KoubeiGoodsView item2;
	}
	
	/**
	 * Opens the goods detail screen with the clicked item under the "jio" extra.
	 */
	class GoodsClickListener implements View.OnClickListener{

		GoodsJio goodsJio=null;
		public GoodsClickListener(GoodsJio goodsJio) {
			this.goodsJio=goodsJio;
		}

		@Override
		public void onClick(View arg0) {
			if(goodsJio!=null){
				Intent in=new Intent(context, V2GoodsDetailActivity.class);
				in.putExtra("jio", goodsJio);
				context.startActivity(in);
			}
		}
		
	}

}
