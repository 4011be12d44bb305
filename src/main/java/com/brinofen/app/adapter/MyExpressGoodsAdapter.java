/*
 * Lists the goods of a MyExpress, one row per item, showing the name, a ¥-prefixed price, an
 * x-prefixed quantity and a photo. The photo URL is the app's image base followed by the item's
 * photo path.
 */
package com.brinofen.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.BasicActivity;
import com.brinofen.app.bean.MyExpress;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 *
 * 物流订单商品列表适配器
 */
public class MyExpressGoodsAdapter extends BaseAdapter {
	private Context context;
	private MyExpress myexpress;
	/**
	 * Holder of the most recently bound row, reassigned on each getView call.
	 */
	private Myholder holder;
	public MyExpressGoodsAdapter(Context context,MyExpress myexpress) {
		this.context=context;
		this.myexpress=myexpress;
	}
	
	@Override
	public int getCount() {
		// A null MyExpress yields an empty list; otherwise data and data.goods must both be
		// present.
		return myexpress==null ? 0 : myexpress.data.goods.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// Inflates and caches the row views on first use; recycled rows reuse the holder from the
		// tag.
		if(view==null){
			view=View.inflate(context, R.layout.my_express_goods, null);
			holder=new Myholder();
			holder.mygood_iv=(ImageView) view.findViewById(R.id.mygood_iv);
			holder.good_prices=(TextView) view.findViewById(R.id.good_prices);
			holder.goods_number=(TextView) view.findViewById(R.id.goods_number);
			holder.goods_content_tv=(TextView) view.findViewById(R.id.goods_content_tv);
			view.setTag(holder);
		}else{
			holder=(Myholder) view.getTag();
		}
		holder.goods_content_tv.setText(myexpress.data.goods.get(position).goods_name);
		// A price of 12.5 displays as "¥12.5"; on the next line a goods_num of 2 displays as "x2".
		holder.good_prices.setText("¥"+myexpress.data.goods.get(position).price);
		holder.goods_number.setText("x"+myexpress.data.goods.get(position).goods_num);
		// No options are passed, so the loader's default display options apply.
		ImageLoader.getInstance().displayImage(BasicActivity.IMAGE_URL+myexpress.data.goods.get(position).photo, holder.mygood_iv);
		
		return view;
	}
	public class Myholder{
		ImageView mygood_iv;
		TextView good_prices,goods_number,goods_content_tv;
	}
}
