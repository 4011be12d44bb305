/*
 * Supplies a topic row of a share's detail list and the navigation to a topic's detail page. The
 * holder fixes the image height once, when a row is inflated. Each bind takes the topic at
 * mCurrentSize from the share's topic list, shows its name between # marks with its image, and
 * makes the whole row open that topic. forward2TopicDetail is public, and LoveViewHolder's topic
 * chips use it too.
 */
package com.brinofen.app.adapter.display.shareDetail.viewholder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.display.topic.TopicDetailActivity;
import com.brinofen.app.bean.display.ShareInfo;
import com.brinofen.app.bean.display.topic.TopicInfo;
import com.brinofen.app.help.DensityUtils;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.manager.image.GlideImageLoader;

public class TopicViewHolder {
	
	public  TextView mTextView; //显示话题的名称
	public  ImageView mImageView;
	
	public TopicViewHolder(View view, Context mContext) {
		mTextView = ((TextView)view.findViewById(R.id.display_share_detail_group_topic_name));
		mImageView = ((ImageView)view.findViewById(R.id.display_share_detail_group_topic_image_view));

		// Height is a quarter of the screen width less 20 dp, e.g. with a 1080 px screen and 20 dp
		// converted to 60 px, (1080 - 60) / 4 = 255 px. It is set only once, since it depends only
		// on the screen.
		RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int)((ScreenUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 20))*1.0f/4));
		mImageView.setLayoutParams(mLayoutParams);
	}

	
	//显示话题的view
	@SuppressLint("ViewTag")
	public static View getTopicConvertView(LayoutInflater mInflater, final int position,
			View convertView, ViewGroup mParent, String mPath, ShareInfo shareInfoBean, int mCurrentSize) {
		
		TopicViewHolder mTopicViewHolder = null;
		if (null != convertView && 
				null != convertView.getTag(R.layout.display_share_detail_group_topic_layout)) {
			mTopicViewHolder = (TopicViewHolder) convertView.getTag(R.layout.display_share_detail_group_topic_layout);
		} else {
			View mTopicLayout = mInflater.inflate(R.layout.display_share_detail_group_topic_layout, mParent, false);
			mTopicViewHolder = new TopicViewHolder(mTopicLayout,mParent.getContext());
			mTopicLayout.setTag(R.layout.display_share_detail_group_topic_layout, mTopicViewHolder);
			convertView = mTopicLayout;
		}
		
		//绑定数据
		bindDatas(convertView, mParent, mPath, shareInfoBean, mCurrentSize, mTopicViewHolder);
		return convertView;
	}


	//绑定数据
	private static void bindDatas(View convertView, final ViewGroup mParent, String mPath,
			ShareInfo shareInfoBean, int mCurrentSize, TopicViewHolder mTopicViewHolder) {
		
		// mCurrentSize is the index into the share's topic list, not a count, and it must lie
		// within that list's bounds.
		final TopicInfo mTopicInfo = shareInfoBean.getTopicInfos().get(mCurrentSize);
		
		if (null != mTopicInfo) {
			// E.g. a topic named "spring" shows as "#spring#".
			mTopicViewHolder.mTextView.setText("#" + mTopicInfo.getTopicName() + "#");

			GlideImageLoader.loadImageWithString((Activity)mParent.getContext(), mPath + mTopicInfo.getTopicImg(), mTopicViewHolder.mImageView);
			// If the entry is null, text, image and listener are all left alone, so a recycled row
			// keeps its earlier topic.
			registerClickListener(convertView, mParent, mTopicInfo);
		}
		
	}


	//注册监听器
	private static void registerClickListener(View convertView,final ViewGroup mParent, final TopicInfo mTopicInfo) {
		
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				forward2TopicDetail(mParent.getContext(), mTopicInfo.getTopicId());
			}
		});
		
	}

	//跳转到话题的详情页
	public static void forward2TopicDetail(Context context, String topicId) {
		
		Intent mIntent = new Intent(context, TopicDetailActivity.class);
		mIntent.putExtra("topic_id", topicId);
		context.startActivity(mIntent);
		
	}

}
