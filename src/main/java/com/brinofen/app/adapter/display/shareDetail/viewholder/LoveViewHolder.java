/*
 * Builds the row under a share's content that shows view, comment and love counts, tag chips, the
 * avatars of users who loved the share and a link to the full love list. bindDatas fills the
 * counts and tags only once the love list data has arrived, taking the counts from the share
 * itself. On each such bind it rebuilds the tag views through initTagsChildViews. Tag clicks route
 * to topic detail, brand or category share lists, and the love-list icon opens the full list of
 * users.
 */
package com.brinofen.app.adapter.display.shareDetail.viewholder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.display.DisplayLoveListActivity;
import com.brinofen.app.activity.display.category.CategoryShareListActivity;
import com.brinofen.app.bean.display.BrandInfo;
import com.brinofen.app.bean.display.CateInfo;
import com.brinofen.app.bean.display.ShareDetailInfo;
import com.brinofen.app.bean.display.ShareInfo;
import com.brinofen.app.bean.display.TopicsInfo;
import com.brinofen.app.bean.display.love.LoveInfo;
import com.brinofen.app.bean.display.love.LoveListDataInfo;
import com.brinofen.app.help.IntentUtils;
import com.brinofen.app.view.FlowLayout;
import com.brinofen.app.widget.logic.display.ShareDetailLoveAvatarContainer;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class LoveViewHolder {
	
	private TextView 		  mLoveNum;  		//点赞的数量
	private TextView  		  mBrowerNum;		//浏览的数量
	private TextView		  mCommentNum;  	//评论的数量
	/**
	 * Each holder keeps its own tag layout, and initTagsChildViews fills the layout of the
	 * holder it is called on.
	 */
	private FlowLayout 		mTagsFlowlayout; 		//标签父布局
	private ShareDetailLoveAvatarContainer	mAvatarContainer;
	private ImageView mLoveListImage;
	
	public LoveViewHolder(View view, Context mContext) {
		this.mLoveListImage = (ImageView) view.findViewById(R.id.like_list_image);
		this.mLoveNum = ((TextView)view.findViewById(R.id.display_share_detail_group_love_love_num));
		this.mBrowerNum = ((TextView)view.findViewById(R.id.display_share_detail_group_love_brower_num));
		this.mCommentNum = ((TextView)view.findViewById(R.id.display_share_detail_group_love_comment_num));
		mAvatarContainer = (ShareDetailLoveAvatarContainer)view.findViewById(R.id.display_share_detail_group_love_avatar_container);
		mTagsFlowlayout = (FlowLayout) view.findViewById(R.id.tags_flow_layout);
	}
	
	//喜欢的人的头像和标签View
	public static View getLoveConvertView(LayoutInflater mInflater, 
			View convertView, ViewGroup mParent, String mPath, ShareDetailInfo mShareDetailInfo) {
		
		LoveViewHolder mShareDetailGroupLoveViewHolder = null;
		// Only a row tagged under this layout's id is reused; any other view gets a fresh
		// inflation and holder.
		if (null != convertView && null != convertView.getTag(R.layout.display_share_detail_group_love_layout)) {
			mShareDetailGroupLoveViewHolder = (LoveViewHolder) convertView.getTag(R.layout.display_share_detail_group_love_layout);
		} else {
			View mShareDetailGroupLoveLayout = mInflater.inflate(R.layout.display_share_detail_group_love_layout, mParent, false);
			mShareDetailGroupLoveViewHolder = new LoveViewHolder(mShareDetailGroupLoveLayout, mParent.getContext());
			mShareDetailGroupLoveLayout.setTag(R.layout.display_share_detail_group_love_layout, mShareDetailGroupLoveViewHolder);
			convertView = mShareDetailGroupLoveLayout;
		}
		
		//绑定数据
		bindDatas(mParent, mPath, mShareDetailInfo, mShareDetailGroupLoveViewHolder);
		return convertView;
	}

	
	//绑定数据
	private static void bindDatas(final ViewGroup mParent, String mPath,final ShareDetailInfo mShareDetailInfo, LoveViewHolder mShareDetailGroupLoveViewHolder) {
		// With no detail info the row is returned unchanged, so a recycled row keeps its previous
		// content.
		if (null != mShareDetailInfo) {
			// The love list is missing until its request has answered, and stays missing if it fails.
			LoveListDataInfo loveListDataInfo = null != mShareDetailInfo.getLoveListInfo() ? mShareDetailInfo.getLoveListInfo().getLoveListDataInfo() : null;
			if (null != loveListDataInfo) {
				// 初始化标签
				if (null != mShareDetailInfo.getSharenfo()) {
					// The counts come from the share: the love list's share part holds only its id.
					mShareDetailGroupLoveViewHolder.mBrowerNum.setText(String.valueOf(mShareDetailInfo.getSharenfo().getHit()));
					mShareDetailGroupLoveViewHolder.mCommentNum.setText(String.valueOf(mShareDetailInfo.getSharenfo().getCommentNum()));
					mShareDetailGroupLoveViewHolder.mLoveNum.setText(String.valueOf(mShareDetailInfo.getSharenfo().getLoveNum()));
					// Tags are rebuilt only inside this branch, so until the love list answers, a
					// new row's tag area stays empty and a recycled row keeps the tags of an
					// earlier bind.
					mShareDetailGroupLoveViewHolder.initTagsChildViews(mParent.getContext(), mShareDetailInfo.getSharenfo());
				}

				List<LoveInfo> mLoveInfos = loveListDataInfo.getLoveInfos();
				// The avatars are set whenever the list exists, including when it is empty.
				if (null != mLoveInfos) {
					//设置赞列表的信息
					mShareDetailGroupLoveViewHolder.mAvatarContainer.setLoveUserInfos((Activity) mParent.getContext(), mPath, mLoveInfos);
				}
				// The love-list icon shows only for a non-empty list, e.g. three entries show it,
				// while zero entries or a null list hide it.
				if (null != mLoveInfos && mLoveInfos.size()>0) {
					mShareDetailGroupLoveViewHolder.mLoveListImage.setVisibility(View.VISIBLE);
				}else {
					mShareDetailGroupLoveViewHolder.mLoveListImage.setVisibility(View.GONE);
				}
			}
			
			// The click handler depends only on the share being present, so it is attached even
			// while the love list is still missing. It records an analytics event and opens the
			// list of users for this share id.
			if(null != mShareDetailInfo.getSharenfo()){
				//设置点赞列表点击事件
				mShareDetailGroupLoveViewHolder.mLoveListImage.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						MobclickAgent.onEvent(mParent.getContext(), "share_more_love");
						
						Intent mIntent = new Intent(mParent.getContext(), DisplayLoveListActivity.class);
						mIntent.putExtra("share_id", mShareDetailInfo.getSharenfo().getShareId());
						mParent.getContext().startActivity(mIntent);
					}
				});
			}
		}
	}
	
	//初始化标签列表
	@SuppressLint("ResourceAsColor") 
	private void initTagsChildViews(final Context activity,final ShareInfo sharenfo) {
	   // One MarginLayoutParams object is passed to every tag view. It is always a copy, so the
	   // margins below do not change the flow layout's own params.
	   ViewGroup.LayoutParams layoutParams = mTagsFlowlayout.getLayoutParams();
	   ViewGroup.MarginLayoutParams params;
	   if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
		 params = new ViewGroup.MarginLayoutParams((ViewGroup.MarginLayoutParams) layoutParams);
	   } else {
		 params = new ViewGroup.MarginLayoutParams(layoutParams);
	   }
	   params.leftMargin = 0; // 设置布局里面控件的外边距，注意：不是Padding
	   params.rightMargin = 15; // 设置布局里面控件的外边距，注意：不是Padding
	   params.topMargin = 5; // 设置布局里面控件的外边距，注意：不是Padding
	   params.bottomMargin = 5; // 设置布局里面控件的外边距，注意：不是Padding
	   // Clearing first keeps a rebind from appending a second copy of every tag to a recycled
	   // row.
	   mTagsFlowlayout.removeAllViews();
	   // The share's tags object and its three lists must be non-null; an empty list just adds no
	   // chips.
	   List<CateInfo> cate = sharenfo.getTags().getCate();
	   List<BrandInfo> brand = sharenfo.getTags().getBrand();
	   List<TopicsInfo> topics = sharenfo.getTags().getTopics();
	   
	   // Chips are added in a fixed order, topics, then brands, then categories, so the flow
	   // layout shows them in that sequence.
	   for (int i = 0; i < topics.size(); i++) { //话题
		 // The id is read into a final local because the listener cannot capture the changing loop
		 // index; each chip thus keeps its own topic's id.
		 final String topId = topics.get(i).getTopic_id();
		 TextView tvTopic = new TextView(activity);
		 tvTopic.setText(topics.get(i).getTopic_name());
		 tvTopic.setPadding(10, 5, 10, 5);
		 tvTopic.setTextColor(activity.getResources().getColor(R.color.edit_tag_recommend_tag_text_color));
		 tvTopic.setClickable(true);
		 tvTopic.setOnClickListener(new View.OnClickListener() {
			  @Override
			  public void onClick(View v) {
				// Reuses the topic navigation of TopicViewHolder, so chips and topic rows open the
				// same detail page with the same topic_id extra.
				TopicViewHolder.forward2TopicDetail(activity, topId);
			  }
		 });
		 mTagsFlowlayout.addView(tvTopic, params);
	   }
	   
	   for (int i = 0; i < brand.size(); i++) { //品牌
		 final TextView tvBrand = new TextView(activity);
		 final String brandId = brand.get(i).getBid();
		 tvBrand.setText(brand.get(i).getBn());
		 tvBrand.setPadding(10, 5, 10, 5);
		 tvBrand.setTextColor(activity.getResources().getColor(R.color.edit_tag_recommend_tag_text_color));
		 // Brand chips differ from topic chips by a leading brand icon drawn at its own size; a
		 // click sends the brand id to IntentUtils.toBrand.
		 Drawable img = activity.getResources().getDrawable(R.mipmap.share_tags_brand);
		 tvBrand.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
		 tvBrand.setClickable(true);
		 tvBrand.setOnClickListener(new View.OnClickListener() {
			  @Override 
			  public void onClick(View v) {
				  IntentUtils.toBrand(activity, brandId);
			  }
		 });
		 mTagsFlowlayout.addView(tvBrand, params);
	   }
	   
	   for (int i = 0; i < cate.size(); i++) { //品类
		 final TextView tvCate = new TextView(activity);
		 tvCate.setText(cate.get(i).getCn());
		 // Category chips get slightly taller padding and a background drawable, unlike the other
		 // two kinds.
		 tvCate.setPadding(10, 6, 10, 6);
		 tvCate.setTextColor(activity.getResources().getColor(R.color.edit_tag_recommend_tag_text_color));
		 tvCate.setBackgroundResource(R.drawable.share_tags_brand_drawable);
		 tvCate.setClickable(true);
		 
		 tvCate.setOnClickListener(new View.OnClickListener() {
			  @Override
			  public void onClick(View v) {
				  // The category name is read back from the chip's text at click time, which
				  // equals the cn value set above.
				  LoveViewHolder.forward2CategoryShareList(activity ,sharenfo , tvCate.getText().toString());
			  }
		 });
		 
		 mTagsFlowlayout.addView(tvCate, params);
    	}
	}
	
	//分类名称点击事件 ，跳转到对应分类页面
	private static void forward2CategoryShareList(Context activity,
			ShareInfo sharenfo, String categoryName) {
		// Every category chip of a share sends the same clazz_id, the share's own class id; only
		// category_name differs between chips.
		Intent mCategoryShareListIntent = new Intent(activity, CategoryShareListActivity.class);
		mCategoryShareListIntent.putExtra("category_name", categoryName);
		mCategoryShareListIntent.putExtra("clazz_id", sharenfo.getClassId());
		activity.startActivity(mCategoryShareListIntent);
	}
}
