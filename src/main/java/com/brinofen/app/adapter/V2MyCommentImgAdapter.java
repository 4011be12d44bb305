/*
 * Shows a list of image paths as thumbnails. Each path is appended to BasicActivity.IMAGE_URL and
 * loaded through the Universal Image Loader singleton, using the options given at construction. A
 * tap opens WebViewActivity on a server page for that image. setData swaps in the list and
 * refreshes the view, and getView recycles rows through a ViewHolder stored in each view's tag.
 */
package com.brinofen.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.brinofen.app.R;
import com.brinofen.app.activity.WebViewActivity;
import com.brinofen.app.activity.base.BasicActivity;
import com.brinofen.app.manager.ServerConfig;
import com.brinofen.app.utils.LogUtils;
import com.brinofen.app.utils.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class V2MyCommentImgAdapter extends BaseAdapter{
	Context context;
	LayoutInflater mInflater;
	DisplayImageOptions	options;
	List<String> list;
	
	public V2MyCommentImgAdapter(Context context,DisplayImageOptions	options) {
		this.context = context;
		this.mInflater = LayoutInflater.from(context);
		this.options = options;
	}


	/**
	 * Replaces the list and notifies the view. A null list is allowed and shows zero rows.
	 */
	public void setData(List<String> list){
		this.list = list;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return list != null?list.size():0;
	}
	
	@Override
	public Object getItem(int position) {
		// There is no null check here, so only positions below getCount are valid; getCount is 0
		// for a null list.
		return list.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		if (convertView == null) {
			mHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.v2_mycomment_img_item,
					null);
			mHolder.goodsImg = (ImageView) convertView
					.findViewById(R.id.goodsImg);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		
		// This is final so the click listener can capture it; position is final for the same
		// reason.
		final String itemJio = list.get(position);
		// An empty path loads no image and clears the recycled image and tap listener.
		if (!StringUtils.isEmpty(itemJio)) {
			
			LogUtils.i("IMAGE_URL", BasicActivity.IMAGE_URL + itemJio);
			ImageLoader.getInstance().displayImage(BasicActivity.IMAGE_URL+ itemJio, mHolder.goodsImg,options);
			mHolder.goodsImg.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					Intent in = new Intent(context,WebViewActivity.class);
					// For path a.jpg at position 2, the extra is BASE_URL +
					// /groupon/groupon_buy_pic/id/a.jpg/index/2.
					in.putExtra("url", ServerConfig.BASE_URL + "/groupon/groupon_buy_pic/id/" +itemJio + "/index/"+position);
					context.startActivity(in);
				}
			});
		} else {
			// A recycled view may still have a load running for its old row. Cancelling that load
			// keeps the old image from landing here after the clear.
			ImageLoader.getInstance().cancelDisplayTask(mHolder.goodsImg);
			mHolder.goodsImg.setImageDrawable(null);
			mHolder.goodsImg.setOnClickListener(null);
		}

		return convertView;
	}
	
	class ViewHolder {
		 ImageView goodsImg;
	}
	
}
