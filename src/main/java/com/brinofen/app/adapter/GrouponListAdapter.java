/*
 * Lays out a list whose first rows each show two goods side by side and whose remaining rows each
 * show one poster image. setData supplies both lists, the width used to size posters and a status,
 * then refreshes; setStatus changes only the status and refreshes. getView compares the position
 * with the number of goods rows to choose between a goods pair and a poster, and it stamps the
 * current status onto each goods item it binds. Each bound goods item gets a click listener that
 * copies the times given to setTime into the item and opens the special-session detail screen, so
 * setTime must run before rows are bound for the times to reach the items.
 */
package com.brinofen.app.adapter;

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
import com.brinofen.app.activity.BasicActivity;
import com.brinofen.app.activity.sale.specialsession.SpecialSessionGoodsDetailActivity;
import com.brinofen.app.parser.jio.GoodsJio;
import com.brinofen.app.parser.jio.PhotoJio;
import com.brinofen.app.utils.LogUtils;
import com.brinofen.app.utils.StringUtils;
import com.brinofen.app.view.V2GoodsGridEnable;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 专场商品列表适配器：先按每行两个显示商品，再显示海报
 *
 */
public class GrouponListAdapter extends BaseAdapter{
	
	Context context;
	LayoutInflater mInflater;
	List<GoodsJio> goodslist;
	List<PhotoJio> photolist;
	DisplayImageOptions options;
	private long startTime;
	private long endTime;
	private long nowTime;
	/**
	 * Width passed to setData; poster heights are derived from it at a 640:320 ratio.
	 */
	int width;
	/**
	 * Status written as a string onto every goods item bound in getView; setStatus updates it and
	 * refreshes so visible rows pick it up.
	 */
	private int currentStatus;
	public GrouponListAdapter(Context context,DisplayImageOptions options){
		this.context=context;
		mInflater = LayoutInflater.from(context);
		this.options=options;
	}
	
	public void setData(List<GoodsJio> goodslist,List<PhotoJio> photolist,int width,int status){
		this.goodslist=goodslist;
		this.photolist=photolist;
		this.width=width;
		currentStatus=status;
		this.notifyDataSetChanged();
	}
	
	public void setStatus(int status){
		currentStatus=status;
		this.notifyDataSetChanged();
	}
	
	/**
	 * Stores the times without refreshing; they are copied into a goods item only when getView
	 * builds that item's click listener.
	 */
	public void setTime(long startTime,long endTime,long nowTime){
		this.startTime=startTime;
		this.endTime=endTime;
		this.nowTime=nowTime;
	}

	@Override
	public int getCount() {
		// Goods rows come first, then poster rows: 5 goods and 2 posters give 3 + 2 = 5 rows.
		return getGoodsCount()+getHaibaoCount();
	}
	
	private int getGoodsCount(){
		// Rounds up so an odd last item still gets its own row: 5 items give (5+1)/2 = 3 rows, 4
		// items give 2.
		return goodslist!=null ? (goodslist.size()+1)/2 : 0 ;
	}
	
	private int getHaibaoCount(){
		return photolist!=null ? photolist.size() : 0 ;
	}

	@Override
	public Object getItem(int position) {
		// A goods row returns its left item at index position*2; poster rows return null.
		return position<getGoodsCount() ? goodslist.get(position*2) : null;
	}
	
	@Override
	public boolean isEnabled(int position){
		// Only goods rows are enabled, so poster rows do not act as clickable list items.
		return position < getGoodsCount();
	}


	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint("InflateParams") 
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		// Inflates the row and caches its views in a holder on first use; recycled rows reuse the
		// holder from the tag.
		if (convertView == null) {
			mHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.groupon_list_item_enable,null);
			mHolder.goods=(LinearLayout) convertView.findViewById(R.id.goods1);
			mHolder.haibaoImg=(ImageView)convertView.findViewById(R.id.img1);
			mHolder.oneGoodsEnable=(V2GoodsGridEnable)convertView.findViewById(R.id.one1);
			mHolder.twoGoodsEnable=(V2GoodsGridEnable)convertView.findViewById(R.id.two1);
			convertView.setTag(mHolder);
		}else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		if (position<getGoodsCount()){
			//商品
			mHolder.goods.setVisibility(View.VISIBLE);
			mHolder.haibaoImg.setVisibility(View.GONE);
			// Row n holds items 2n and 2n+1, so row 2 binds items 4 and 5.
			GoodsJio oneitemJio=goodslist.get(position*2);
			if (oneitemJio!=null){
				oneitemJio.setGoodsStatus(String.valueOf(currentStatus));
				mHolder.oneGoodsEnable.setOnclickListener(new GoodsClickListener(oneitemJio));
				mHolder.oneGoodsEnable.setData(oneitemJio);
			}
			// The right slot is filled only when index position*2+1 exists; on the last row of an
			// odd-sized list it is made INVISIBLE, which keeps its space in the layout.
			if (position*2+1<goodslist.size()){
				GoodsJio twoitemJio=goodslist.get(position*2+1);
				if (twoitemJio!=null){
					twoitemJio.setGoodsStatus(String.valueOf(currentStatus));
					// Visibility is set again because a recycled row may have had this slot
					// hidden.
					mHolder.twoGoodsEnable.setVisibility(View.VISIBLE);
					mHolder.twoGoodsEnable.setOnclickListener(new GoodsClickListener(twoitemJio));
					mHolder.twoGoodsEnable.setData(twoitemJio);
				}
			}else{
				mHolder.twoGoodsEnable.setVisibility(View.INVISIBLE);
			}
		}else{
			//海报
			mHolder.goods.setVisibility(View.GONE);
			mHolder.haibaoImg.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams	params=(android.widget.RelativeLayout.LayoutParams) mHolder.haibaoImg.getLayoutParams();
			// Poster height is half the width: a width of 720 gives 360.
			params.height=width*320/640;
			LogUtils.printf("width == "+width);
			LogUtils.printf("height == "+params.height);
			mHolder.haibaoImg.setLayoutParams(params);
			// Poster index is offset by the goods rows: with 3 goods rows, position 3 maps to
			// photo 0.
			PhotoJio itemJio=photolist.get(position-getGoodsCount());
			// The image loads only when a path is present; the URL is the image base plus that
			// path.
			if (!StringUtils.isEmpty(itemJio.getImg())){
				ImageLoader.getInstance().displayImage(BasicActivity.IMAGE_URL+itemJio.getImg(), mHolder.haibaoImg,options);
			}
		}
		return convertView;
	}
	
	/**
	 * Caches one row's views and is stored as the row's tag, so recycled rows skip findViewById.
	 */
	class ViewHolder {
		LinearLayout goods;
		ImageView haibaoImg;
		V2GoodsGridEnable oneGoodsEnable;
		V2GoodsGridEnable twoGoodsEnable;
	}
	
	/**
	 * Opens the special-session detail screen for one goods item, passing the item and its goods
	 * and groupon ids.
	 */
	class GoodsClickListener implements View.OnClickListener{

		GoodsJio goodsJio=null;
		public GoodsClickListener(GoodsJio goods) {
			this.goodsJio=goods;
			// Times are copied at creation, so values set later through setTime reach an item only
			// after its row is bound again.
			goodsJio.setStarttime(startTime);
			goodsJio.setEndtime(endTime);
			goodsJio.setNowTime(nowTime);
		}

		@Override
		public void onClick(View arg0) {
			if(goodsJio!=null){
				Intent in=new Intent(context, SpecialSessionGoodsDetailActivity.class);
				in.putExtra("jio", goodsJio);
				in.putExtra("goodId", goodsJio.getGid());
				in.putExtra("grouponId", goodsJio.getGnId());
				context.startActivity(in);
			}
		}
		
	}

}
