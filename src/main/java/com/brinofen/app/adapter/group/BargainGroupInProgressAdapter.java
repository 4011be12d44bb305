/*
 * Binds a list of in-progress group bargains into rows, one row per element of the list passed to
 * the constructor, while a single BargainGroupInProgress object supplies the current time and the
 * base path for images. getView inflates a row once and caches its widgets in a ViewHolder stored
 * as the view's tag. When a row is reused, getView only rebinds the title, description, remaining
 * hours, badge and picture. Images are fetched asynchronously through Universal Image Loader, with
 * a default drawable shown while loading, for empty URIs and on failure.
 */
package com.brinofen.app.adapter.group;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.bean.group.bargain.BargainGroupInProgress;
import com.brinofen.app.bean.group.bargain.BargainGroupInProgressData;
import com.brinofen.app.help.ScreenUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class BargainGroupInProgressAdapter extends BaseAdapter {
	/**
	 * Shared by every row, so each image request uses the same placeholder and caches its result
	 * in memory and on disk.
	 */
	private DisplayImageOptions options = new DisplayImageOptions.Builder()  
	.showStubImage(R.drawable.v2_goods_img_def)          //设置图片下载期间显示的图片  
	.showImageForEmptyUri(R.drawable.v2_goods_img_def)  //设置图片Uri为空或是错误的时候显示的图片  
	.showImageOnFail(R.drawable.v2_goods_img_def)       //设置图片加载或解码过程中发生错误显示的图片      
	.cacheInMemory()                        //设置下载的图片是否缓存在内存中  
	.cacheOnDisc()                          //设置下载的图片是否缓存在SD卡中  
	.build();
			
	/**
	 * Reassigned on every getView call, so it only holds the holder of the row currently being
	 * bound.
	 */
	private ViewHolder viewHolder;
	private Context context;
	/**
	 * Supplies now_time and attachment_path for every row, so it must be non-null before the first
	 * getView.
	 */
	private BargainGroupInProgress tuanInProgress;
	private List<BargainGroupInProgressData> listTuanInProgress;
			
	public BargainGroupInProgressAdapter(Context context, BargainGroupInProgress tuanInProgress, List<BargainGroupInProgressData> listTuans) {
		this.context = context;
		this.tuanInProgress = tuanInProgress;
		this.listTuanInProgress = listTuans;
	}
			
	@Override
	public int getCount() {
		return listTuanInProgress.size();
	}
			
	@Override
	public Object getItem(int position) {
		return listTuanInProgress.get(position);
	}
			
	@Override
	public long getItemId(int position) {
		return position;
	}
			
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A null convertView means no recycled row is available, so the layout is inflated and its
		// holder is attached as the tag; otherwise the tag set here is read back.
		if (null == convertView) {
			convertView = LayoutInflater.from(context).inflate(R.layout.list_view_bargain_group_in_progress, parent, false);
					viewHolder = new ViewHolder(convertView, parent.getContext());
				convertView.setTag(viewHolder);
							} else {
					viewHolder = (ViewHolder) convertView.getTag();
			}
						
			BargainGroupInProgressData tuanInProgressData = listTuanInProgress.get(position);
			viewHolder.txTuanInProgressTitle.setText(tuanInProgressData.getBargain_name());
			// Html.fromHtml renders the two counts in the highlight colour inside otherwise plain
			// text.
			String descrip = "已成团<font color='#ff6ea5'>" + tuanInProgressData.getGroup() + "</font> 参团人数<font color='#ff6ea5'>" + tuanInProgressData.getTotal_people() + "</font>";
			viewHolder.txTuanDesc.setText(Html.fromHtml(descrip));
			// Both times are decimal strings, and Long.parseLong throws NumberFormatException if
			// either is null or not numeric; every row is measured against the same now_time.
			long remainTime = (Long.parseLong(tuanInProgressData.getEnd_time())) - (Long.parseLong(tuanInProgress.getNow_time()));
		
			// Past end times are clamped to zero so the label never shows a negative count.
			if(remainTime <= 0) {
			remainTime = 0;
		}
		
		// Integer division truncates to whole hours: a difference of 7199 shows 1, and anything
		// under 3600 shows 0.
		viewHolder.txTimeRemain.setText("剩" + String.valueOf(remainTime / 3600) + "小时");
		String specialType = tuanInProgressData.getSpecial_type();
		// Visibility is reset to VISIBLE first because a recycled row may still be hidden from an
		// earlier item that had no badge.
		viewHolder.imageSpecialType.setVisibility(View.VISIBLE);
		if ("1".equals(specialType)) {
			viewHolder.imageSpecialType.setImageResource(R.drawable.tuan_in_progress_recommend_icon);
		} else if ("2".equals(specialType)) {
			viewHolder.imageSpecialType.setImageResource(R.drawable.tuan_in_progress_hot_icon);
		} else if ("3".equals(specialType)) {
			viewHolder.imageSpecialType.setImageResource(R.drawable.tuan_in_progress_packed_icon);
		} else {
			viewHolder.imageSpecialType.setVisibility(View.GONE);
		}
		// The URL is the attachment path joined directly to the item's picture name, so the path
		// must carry any separator.
		ImageLoader.getInstance().displayImage(tuanInProgress.getAttachment_path() + tuanInProgressData.getMain_pic(), viewHolder.imageTuanIcon, options);

		return convertView;
	}
			
			
	class ViewHolder {
		public TextView txTimeRemain;
		public TextView txTuanDesc;
		public ImageView imageTuanIcon;
		public TextView txTuanInProgressTitle;
		public ImageView imageSpecialType;
		
		public ViewHolder(View view, Context context) {
			// 特殊拼团类型 包含1推荐 2热销 3打包一口价 其他则隐藏
			imageSpecialType = (ImageView)view.findViewById(R.id.image_tuan_in_progress_special_type);
			txTimeRemain = (TextView)view.findViewById(R.id.tx_tuan_in_progress_item_remain_time);
			txTuanDesc = (TextView)view.findViewById(R.id.tx_tuan_in_progress_item_tuan_descripe);
			imageTuanIcon = (ImageView)view.findViewById(R.id.image_tuan_in_progress_item_tuan_icon);
			// 图片高度为屏幕宽度的一半
			imageTuanIcon.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int)(ScreenUtils.getScreenWidth(context) / 2f)));
			txTuanInProgressTitle = (TextView)view.findViewById(R.id.tx_tuan_in_progress_item_tuan_title);
		}
	}
}
