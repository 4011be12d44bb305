/*
 * Lists group-buy goods in rows of two, followed by poster rows. The row count is the number of
 * good rows, ceil(goods/2), plus one row per PhotoJio. Positions below the good-row count show a
 * goods pair, and the remaining positions index into photolist after subtracting that count. When
 * a row is bound, each good is stamped with the current status, and a click listener copies the
 * times from setTime into the good. Because of that, setTime has to run before rows render. A
 * click opens WebViewActivity with a buy URL built from the good's gid.
 */
package com.brinofen.app.adapter.sale.groupon;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.brinofen.app.R;
import com.brinofen.app.activity.WebViewActivity;
import com.brinofen.app.activity.base.BasicActivity;
import com.brinofen.app.manager.ServerConfig;
import com.brinofen.app.parser.jio.GoodsJio;
import com.brinofen.app.parser.jio.PhotoJio;
import com.brinofen.app.utils.LogUtils;
import com.brinofen.app.utils.StringUtils;
import com.brinofen.app.view.V2GoodsGridEnable;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 团购商品列表适配器.
 */
public class V2GrouponListAdapter extends BaseAdapter{

	/**
	 * Written into each displayed GoodsJio as a string every time its row is bound.
	 */
	private int currentStatus;
	private LayoutInflater mInflater;
	private Context context;
	private List<GoodsJio> goodslist;
	private List<PhotoJio> photolist;
	/**
	 * Pixel width that poster rows use to derive their height.
	 */
	int width;
	private DisplayImageOptions options;//图片加载配置
	/**
	 * Copied into each good when its GoodsClickListener is built, so goods carry whatever values
	 * are set at bind time.
	 */
	private long startTime,endTime,nowTime;
	public V2GrouponListAdapter(Context context,DisplayImageOptions options) {
		this.context = context;
		mInflater = LayoutInflater.from(context);
		this.options = options;
	}
	
	public void setData(List<GoodsJio> goodslist,List<PhotoJio> photolist ,int width,int status) {
		this.goodslist = goodslist;
		this.photolist = photolist;
		this.width = width;
		this.currentStatus = status;
		notifyDataSetChanged();
	}
	
	/**
	 * The notify re-renders visible rows, so the new status is stamped onto their goods.
	 */
	public void setStatus(int status){
		this.currentStatus = status;
		notifyDataSetChanged();
	}
	
	public void setTime(long startTime,long endTime,long nowTime){
		this.startTime = startTime;
		this.endTime = endTime;
		this.nowTime = nowTime;
	}
	@Override
	public int getCount() {
		return getGoodsCount()+getHaibaoCount();
	}
	
	/**
	 * Rounds up so an odd last good gets its own row: 5 goods give (5+1)/2 = 3 rows, and 4 goods
	 * give 2.
	 */
	private int getGoodsCount(){
		LogUtils.i("GoodsCount", "goodslist.size() == "+(goodslist != null ? (goodslist.size()+1)/2 : 0));
		return goodslist != null ? (goodslist.size()+1)/2 : 0;
	}
	
	private int getHaibaoCount(){
		return photolist != null? photolist.size() : 0;
	}
	
	@Override
	public Object getItem(int position) {
		// Only good rows have an item, which is the left good of the pair; row 2 returns goods
		// index 4.
		return position < getGoodsCount() ? goodslist.get(position*2) : null;
	}
	
	@Override
	public boolean isEnabled(int position) {
		// Poster rows report disabled, so the list ignores item clicks on them.
		return position < getGoodsCount();
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder = null;
		if(convertView == null){
			mHolder = new ViewHolder();
			// A single layout holds both the goods pair and the poster image, and each bind
			// toggles their visibility. It is inflated without a parent, hence the lint
			// suppression.
			convertView = mInflater.inflate(R.layout.v2_groupon_listitem_enable, null);
			mHolder.goods = (LinearLayout)convertView.findViewById(R.id.goods);
			mHolder.haibaoImg = (ImageView)convertView.findViewById(R.id.img);
			mHolder.oneGoodsEnable = (V2GoodsGridEnable)convertView.findViewById(R.id.one);
			mHolder.twoGoodsEnable = (V2GoodsGridEnable)convertView.findViewById(R.id.two);
			convertView.setTag(mHolder);
		}else{
			mHolder = (ViewHolder)convertView.getTag();
		}
		
		if(position < getGoodsCount()){
			mHolder.goods.setVisibility(View.VISIBLE);
			mHolder.haibaoImg.setVisibility(View.GONE);
			GoodsJio oneitemJio = goodslist.get(position*2);
			if(oneitemJio != null){
				oneitemJio.setGoodsStatus(String.valueOf(currentStatus));
				mHolder.oneGoodsEnable.setOnclickListener(new GoodsClickListener(oneitemJio));
				mHolder.oneGoodsEnable.setData(oneitemJio);
			}
			// On the last row of an odd list the right index runs past the end: with 5 goods, row
			// 2 asks for index 5, and 5 is not less than 5.
			if(position*2+1 < goodslist.size()){
				GoodsJio twoitemJio = goodslist.get(position*2+1);
				if(twoitemJio != null){
					twoitemJio.setGoodsStatus(String.valueOf(currentStatus));
					mHolder.twoGoodsEnable.setVisibility(View.VISIBLE);
					mHolder.twoGoodsEnable.setOnclickListener(new GoodsClickListener(twoitemJio));
					mHolder.twoGoodsEnable.setData(twoitemJio);
				}
			}else{
				// INVISIBLE rather than GONE keeps the empty slot, so the single good stays in the
				// left half.
				mHolder.twoGoodsEnable.setVisibility(View.INVISIBLE);
			}
		}else{
			mHolder.goods.setVisibility(View.GONE);
			mHolder.haibaoImg.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)mHolder.haibaoImg.getLayoutParams();
			// Posters keep a 720:326 ratio using integer division; a width of 1080 gives
			// 1080*326/720 = 489.
			params.height = width * 326 / 720;
			mHolder.haibaoImg.setLayoutParams(params);
			// Poster rows start after the good rows; with 3 good rows, position 4 shows photolist
			// index 1.
			PhotoJio itemJio = photolist.get(position-getGoodsCount());
			if (!StringUtils.isEmpty(itemJio.getImg())) {
				ImageLoader.getInstance().displayImage(BasicActivity.IMAGE_URL+itemJio.getImg(), mHolder.haibaoImg, options);
			}
		}
		return convertView;
	}
	
	class GoodsClickListener implements View.OnClickListener{
		GoodsJio goodsJio = null;
		
		/**
		 * The constructor writes the shared times into the good, so every bind overwrites them
		 * with the adapter's current values.
		 */
		public GoodsClickListener(GoodsJio g){
			goodsJio = g;
			goodsJio.setStarttime(startTime);
			goodsJio.setEndtime(endTime);
			goodsJio.setNowTime(nowTime);
			goodsJio.getBuyUrl();
		}
		@Override
		public void onClick(View v) {
			if(goodsJio != null){
				Intent in = new Intent(context, WebViewActivity.class);
				// The target page is chosen only by the good's gid, appended to the server base
				// URL; is_from_goods is passed along as a flag.
				in.putExtra("url", ServerConfig.NEW_BASE_URL+"/app/groupon/groupon_buy_market/id/"+goodsJio.getGid());
				in.putExtra("is_from_goods", true);
				context.startActivity(in);
			}
		}
	}
	
	class ViewHolder{
		LinearLayout goods;
		ImageView haibaoImg;
		V2GoodsGridEnable oneGoodsEnable;
		V2GoodsGridEnable twoGoodsEnable;
		
	}
}
