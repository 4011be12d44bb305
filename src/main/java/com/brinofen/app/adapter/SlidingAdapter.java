/*
 * Supplies banner slides to an adapter view, one full-width image per row. Each image is loaded
 * from a URL built by prefixing mPath to the slide's image path, and a tap hands that slide to
 * BannerForwardHelper.forward2DiffWithType. Rows are reused through a ViewHolder kept in the
 * view's tag, and the inflater is created from the activity on first use.
 */
package com.brinofen.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brinofen.app.R;
import com.brinofen.app.bean.display.SlideInfo;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.help.banner.BannerForwardHelper;
import com.brinofen.app.manager.image.GlideImageLoader;

import java.util.List;

/**
 * 滚动页
 */
public class SlidingAdapter extends BaseAdapter {

	private LayoutInflater mLayoutInflater;
	private Activity activity;
	private String mPath;
	/**
	 * May be null; getCount then reports zero rows.
	 */
	private List<SlideInfo> slideInfos;

	public SlidingAdapter(Activity activity, String mPath,List<SlideInfo> slideInfos) {
		this.mPath = mPath;
		this.activity = activity;
		this.slideInfos = slideInfos;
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
	public int getCount() {
		return slideInfos == null ? 0:slideInfos.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mViewHolder = null;
		if(convertView == null){
			if(mLayoutInflater == null){
				mLayoutInflater = LayoutInflater.from(activity);
			}
			// Passing the parent with attachToRoot false lets the parent's layout params apply
			// without adding the row, because the adapter view adds it itself.
			convertView = mLayoutInflater.inflate(R.layout.app_sliding_layout, parent,false);
			mViewHolder = new ViewHolder(convertView,activity);
			convertView.setTag(mViewHolder);
		}else{
			mViewHolder = (ViewHolder) convertView.getTag();
		}
		bindDatas(position,mViewHolder);
		return convertView;
	}
	
	private void bindDatas(final int position,final ViewHolder mViewHolder) {
		final  SlideInfo slideInfo = slideInfos.get(position);
		// A null slide skips binding, so the row keeps whatever a reused view last showed.
		if(slideInfo != null){
			// Plain concatenation with no separator added, e.g. mPath "base/" and image path
			// "a.jpg" give "base/a.jpg".
			String imageUrl = mPath +slideInfo.getImageUrl();
			GlideImageLoader.loadImageWithString(activity, imageUrl, mViewHolder.mImageView);
			// The listener is replaced on every bind so a recycled view forwards the slide of its
			// current position.
			mViewHolder.mImageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					BannerForwardHelper.forward2DiffWithType(activity,slideInfo);
				}
			});
		}
	}
	
	private static class ViewHolder{
		private ImageView mImageView;
		public ViewHolder(View view,Context mContext) {
			mImageView = (ImageView)view.findViewById(R.id.app_sliding_layout_image);
			// Height is 7/16 of screen width, truncated to int: a 1080 px wide screen gives 1080 *
			// 7 / 16 = 472.5, so 472 px.
			mImageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(ScreenUtils.getScreenWidth(mContext)*7.0f/16)));
		}
	}
}
