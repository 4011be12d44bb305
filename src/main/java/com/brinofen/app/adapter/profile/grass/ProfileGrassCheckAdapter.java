/*
 * Backs a list of ProfileGrassDataInfo rows. resetData supplies the rows and an image prefix. When
 * there are no rows, getView returns one placeholder row from CommonEmptyViewHolder; otherwise it
 * reuses or inflates profile_grass_item rows. Each inflated row keeps a ViewHolder in its tag,
 * built once, that finds the child views, hides the status and action views and makes the logo
 * square. bindData then fills the texts, shows one of three status views according to the goods
 * status and wires the buy-now button to open GrowGrassDetailActivity. The inflater, context and
 * logo size are adapter fields shared by all rows.
 */
package com.brinofen.app.adapter.profile.grass;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.group.GrowGrassDetailActivity;
import com.brinofen.app.adapter.empty.CommonEmptyViewHolder;
import com.brinofen.app.bean.group.grow.ProfileGrassDataInfo;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.manager.image.GlideImageLoader;

import java.util.List;

/**
 *种草团审核中列表等待 -buy now
 *
 */
public class ProfileGrassCheckAdapter extends BaseAdapter{

	/**
	 * Rows to show, held by reference exactly as passed to resetData; null or empty makes the
	 * adapter show a single placeholder row.
	 */
	private List<ProfileGrassDataInfo> mProfileGrassDataInfo;
	private LayoutInflater  mLayoutInflater;
	private String mEmptyTips;
	/**
	 * Set only by resetData; joined directly in front of each item's main picture value to build
	 * the string handed to the image loader.
	 */
	private String mAttachment;
	/**
	 * Logo side length, overwritten by every ViewHolder constructor rather than kept per row;
	 * mHeight always equals it.
	 */
	private int mWidth;
	private int mHeight;
	private Intent intent;
	/**
	 * Refreshed from the parent on every getView call, so the buy-now listener starts the activity
	 * from the most recent parent's context.
	 */
	private Context context;
	/**
	 * Swaps in a new row list and image prefix, then asks the list to redraw; passing null or an
	 * empty list switches to the placeholder row.
	 */
	public void resetData(List<ProfileGrassDataInfo> mGrassData,String Attachment) {
		mProfileGrassDataInfo=mGrassData;
		mAttachment=Attachment;
		notifyDataSetChanged();
	}
	
	
	/**
	 * Reports 1 instead of 0 for a null or empty list so the list still draws the placeholder row,
	 * e.g. an empty list gives count 1 and getView builds the empty view for position 0.
	 */
	@Override
	public int getCount() {
		return (null == mProfileGrassDataInfo || mProfileGrassDataInfo.size() == 0)
				? 1 : mProfileGrassDataInfo.size();
	}

	/**
	 * Rows are not exposed as items: getItem always returns null and every row reports id 0.
	 */
	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@SuppressLint({ "ViewHolder", "InflateParams" })
	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		// Created once from the first parent's context and reused for every later row.
		if (null == mLayoutInflater) {
			mLayoutInflater = LayoutInflater.from(viewGroup.getContext());
		}
		context = viewGroup.getContext();
		// Checked again here because getCount answers 1 for an empty list, and bindData must not
		// index into an empty list.
		if (null == mProfileGrassDataInfo || mProfileGrassDataInfo.size() == 0) {
			mEmptyTips = viewGroup.getContext().getString(R.string.common_empty_group_tips);
			convertView = CommonEmptyViewHolder.getEmptyView(mLayoutInflater, convertView,
					mEmptyTips, viewGroup);
		} else {
			ViewHolder viewHolder = null;
			// A recycled view without a tag has no ViewHolder to reuse, so a fresh row is inflated
			// in that case too.
			if (null == convertView || null == convertView.getTag()) {
				convertView = mLayoutInflater.inflate(R.layout.profile_grass_item, null);
				viewHolder = new ViewHolder(convertView,viewGroup);
				convertView.setTag(viewHolder);
			}else{
				viewHolder = (ViewHolder)convertView.getTag();
			}
			bindData(position, viewGroup, viewHolder);
		}
		return convertView;
	}


	private void bindData(int position, ViewGroup viewGroup,
			ViewHolder viewHolder ) {
		// Only reached when the list has at least one entry; position comes straight from getView.
		// A null entry is skipped, so the row keeps whatever it showed before.
		final ProfileGrassDataInfo data=mProfileGrassDataInfo.get(position);
		if(null !=data){
		viewHolder.mGrassName.setText("名称："+data.getmGoodsName());
		viewHolder.mGrassPrice.setText("￥"+data.getmGoodsPrice());
		viewHolder.mGrassColonelName.setText("团长："+data.getmNickName());
		// Status "2" shows only the waiting view, "3" only buy-now, and "4" only the fail view.
		// Any other value changes none of the three, so they keep the GONE state from the
		// constructor or the states from the row's last binding.
		if(data.getmGoodsStatus().equals(String.valueOf(2))){
			viewHolder.mGrassBuyNow.setVisibility(View.INVISIBLE);
			viewHolder.mGrassClusteringFial.setVisibility(View.INVISIBLE);
			viewHolder.mGrassClusteringWaitting.setVisibility(View.VISIBLE);
		}else if(data.getmGoodsStatus().equals(String.valueOf(3))){
			viewHolder.mGrassBuyNow.setVisibility(View.VISIBLE);
			viewHolder.mGrassClusteringFial.setVisibility(View.INVISIBLE);
			viewHolder.mGrassClusteringWaitting.setVisibility(View.INVISIBLE);

		}else if(data.getmGoodsStatus().equals(String.valueOf(4))){
			viewHolder.mGrassBuyNow.setVisibility(View.INVISIBLE);
			viewHolder.mGrassClusteringFial.setVisibility(View.VISIBLE);
			viewHolder.mGrassClusteringWaitting.setVisibility(View.INVISIBLE);
		}
		// The image string is the adapter-wide prefix plus this item's main picture value, loaded
		// into the resized logo.
		GlideImageLoader.loadImageWithString(viewGroup.getContext(),mAttachment+data.getmMainPic(), viewHolder.mGrassLogoImage);
		// A new listener replaces the old one on every bind, so a recycled row always opens the
		// item it now shows; data is captured as a final local.
		viewHolder.mGrassBuyNow.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
					// The screen gets the item's new groupon id under "bargainId", plus a boolean
					// extra marking where the request came from.
					intent=new Intent(context,GrowGrassDetailActivity.class);
				    intent.putExtra("bargainId", data.getNew_groupon_id());
				    intent.putExtra("IS_FROM_ZHONGCAOTUAN", true);
				    context.startActivity(intent);
			}
		});
		
		
		}
	}
	
	
	private class ViewHolder{
		private ImageView mGrassLogoImage;
		private TextView  mGrassName;
		private TextView  mGrassPrice;
		private TextView  mGrassColonelName;
		private TextView  mGrassNum;
		private Button    mGrassCancel;
		private Button    mGrassBuyNow;
		private ImageView mGrassClusteringFial;
		private ImageView mGrassClusteringWaitting;
		

		/**
		 * Runs once per inflated row: it caches the child views and resets visibility so bindData
		 * only toggles what each status needs.
		 */
		public ViewHolder(final View rooterView, final ViewGroup viewGroup) {
			mGrassLogoImage=(ImageView) rooterView.findViewById(R.id.profile_grass_logo);
			mGrassName=(TextView) rooterView.findViewById(R.id.profile_grass_name);
			mGrassPrice=(TextView) rooterView.findViewById(R.id.profile_grass_price);
			mGrassColonelName=(TextView) rooterView.findViewById(R.id.profile_grass_colonel_name);
			mGrassNum=(TextView) rooterView.findViewById(R.id.profile_grass_colonel_num);
			mGrassCancel=(Button) rooterView.findViewById(R.id.profile_grass_cancel_delete);
			mGrassBuyNow=(Button) rooterView.findViewById(R.id.profile_grass_buy_now);
			mGrassClusteringFial=(ImageView) rooterView.findViewById(R.id.profile_grass_clustering_fail);
			mGrassClusteringWaitting=(ImageView) rooterView.findViewById(R.id.profile_grass_clustering_waitting);
			
			
			// Buy-now and the two status images start GONE; bindData later switches them between
			// VISIBLE and INVISIBLE. Cancel and the count text stay hidden in this list.
			mGrassBuyNow.setVisibility(View.GONE);
			mGrassClusteringFial.setVisibility(View.GONE);
			mGrassClusteringWaitting.setVisibility(View.GONE);
			mGrassCancel.setVisibility(View.GONE);
			mGrassNum.setVisibility(View.GONE);
			// Multiplies before dividing so integer rounding happens only once, e.g. a 1080 px
			// wide screen gives 1080*2/5 = 432 px for both sides of the logo.
			mWidth=ScreenUtils.getScreenWidth(viewGroup.getContext())*2/5;
			mHeight=mWidth;
			LinearLayout.LayoutParams mLogoImageParams=new LinearLayout.LayoutParams(mWidth,mHeight);
			mGrassLogoImage.setLayoutParams(mLogoImageParams);
			

		}
		
		
		
		
		
	}
	
	

}
