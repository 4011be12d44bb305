/*
 * Shows topics one per row, each as an image and a #name# title that opens TopicDetailActivity
 * with the topic's id when tapped. The adapter holds three independent lists, and the tag field
 * picks which one getCount and getView read. An empty tag uses the list from setData,
 * "profilehottopic" uses the list from resetData, and any other tag uses the list from setDatas.
 * setData leaves tag untouched, so its list is shown only while tag is still empty. Each branch
 * falls back to a single placeholder row when its list is null or empty.
 */
package com.brinofen.app.adapter.koubei.find;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.display.topic.TopicDetailActivity;
import com.brinofen.app.adapter.empty.CommonEmptyViewHolder;
import com.brinofen.app.bean.display.topic.TopicInfo;
import com.brinofen.app.bean.display.topic.hot.TopicHotInfo;
import com.brinofen.app.bean.profile.TopicListData;
import com.brinofen.app.help.DensityUtils;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.manager.image.GlideImageLoader;

import java.util.List;

public class FindHotTopicAdapter extends BaseAdapter
{
	/**
	 * Prefix placed in front of every topic image path to form the string passed to the image
	 * loader.
	 */
	private String mAttachment;
	private LayoutInflater mLayoutInflater;

	/**
	 * All three lists are kept by reference as passed in, not copied, so later changes by the
	 * caller show up on the next refresh.
	 */
	private List<TopicHotInfo> topicHotInfos;
	private List<TopicListData> topicList;
	private List<TopicInfo> topicHotInfo;
	/*
	 * 标识adapter类型
	 */
	private String tag;
	
	@Override
	public int getCount()
	{
		// The branch choice here must mirror the one in getView, so that the reported count
		// matches the list each row reads from.
		if (TextUtils.isEmpty(tag))
		{
			if (topicHotInfos == null || topicHotInfos.size() == 0)
			{
				// One row is reported so that getView can show the placeholder text.
				return 1;
			}
			
			return topicHotInfos.size();
		}
		else
		{
			if (TextUtils.equals(tag, "profilehottopic"))
			{
				if (topicHotInfo == null || topicHotInfo.size() == 0)
				{
					return 1;
				}
				
				return topicHotInfo.size();
			}
			else
			{
				if (topicList == null || topicList.size() == 0)
				{
					return 1;
				}
				
				return topicList.size();
			}
		}
	}

	@Override
	public Object getItem(int position)
	{
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if (mLayoutInflater == null)
		{
			mLayoutInflater = LayoutInflater.from(parent.getContext());
		}
		
		if (TextUtils.isEmpty(tag))
		{
			if (topicHotInfos == null || topicHotInfos.size() == 0)
			{
				convertView = CommonEmptyViewHolder.getEmptyView(mLayoutInflater, convertView, "暂无相关热门话题", parent);
				return convertView;
			}
			
			ViewHolder holder = null;
			// A recycled placeholder view lacks this tag, so it is replaced with a freshly
			// inflated row instead of being cast to a ViewHolder.
			if (convertView == null || convertView.getTag(R.layout.adapter_hot_topic_find) == null)
			{
				convertView = mLayoutInflater.inflate(R.layout.adapter_hot_topic_find, null, false);
				
				holder = new ViewHolder(convertView, parent.getContext());
				convertView.setTag(R.layout.adapter_hot_topic_find, holder);
			}
			else
			{
				holder = (ViewHolder) convertView.getTag(R.layout.adapter_hot_topic_find);
			}
			
			bindHotTopic(position, parent, holder);
		}
		else
		{
			if (TextUtils.equals(tag, "profilehottopic"))
			{
				if (topicHotInfo == null || topicHotInfo.size() == 0)
				{
					convertView = CommonEmptyViewHolder.getEmptyView(mLayoutInflater, convertView, "暂无相关热门话题", parent);
					return convertView;
				}
				
				ViewHolder holder = null;
				if (convertView == null || convertView.getTag(R.layout.adapter_hot_topic_find) == null)
				{
					convertView = mLayoutInflater.inflate(R.layout.adapter_hot_topic_find, null, false);
					
					holder = new ViewHolder(convertView, parent.getContext());
					convertView.setTag(R.layout.adapter_hot_topic_find, holder);
				}
				else
				{
					holder = (ViewHolder) convertView.getTag(R.layout.adapter_hot_topic_find);
				}
				
				if (topicHotInfo != null || topicHotInfo.size() > 0)
				{
					// The position indexes the list directly; getCount reported this list's size
					// under the same tag, so the position stays in range.
					final TopicInfo topicInfo = topicHotInfo.get(position);
					if (topicInfo != null)
					{
						GlideImageLoader.loadImageWithString(parent.getContext(), mAttachment + topicInfo.getTopicImg(), holder.mTopicImage);
						holder.mTopicName.setText("#" + topicInfo.getTopicName() + "#");
						
						// The listener is rebuilt on every bind, so a recycled row always opens
						// the topic it currently shows, not the one it showed before.
						holder.mLinearLayout.setOnClickListener(new View.OnClickListener()
						{
							@Override
							public void onClick(View view)
							{
								Intent intent = new Intent(parent.getContext(), TopicDetailActivity.class);
								intent.putExtra("topic_id", topicInfo.getTopicId());
								// With CLEAR_TOP, activities above an existing detail screen in
								// the task are closed rather than another instance being stacked
								// on top.
								intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								parent.getContext().startActivity(intent);
							}
						});
					}
				}
			}
			else
			{
				if (topicList == null || topicList.size() == 0)
				{
					return convertView = CommonEmptyViewHolder.getEmptyView(mLayoutInflater, convertView, "暂无相关热门话题", parent);
				}

				ViewHolder holder = null;
				if (convertView == null || convertView.getTag(R.layout.adapter_hot_topic_find) == null)
				{
					convertView = mLayoutInflater.inflate(R.layout.adapter_hot_topic_find, null, false);

					holder = new ViewHolder(convertView, parent.getContext());
					convertView.setTag(R.layout.adapter_hot_topic_find, holder);
				}
				else
				{
					holder = (ViewHolder) convertView.getTag(R.layout.adapter_hot_topic_find);
				}
				
				if (topicList != null && topicList.size() > 0)
				{
					// Rows of the setDatas list use getTopicImage, while the other two lists use
					// getTopicImg; the rest of the binding is the same.
					final TopicListData topicData = topicList.get(position);
					if (topicData != null)
					{
						GlideImageLoader.loadImageWithString(parent.getContext(), mAttachment + topicData.getTopicImage(), holder.mTopicImage);
						holder.mTopicName.setText("#" + topicData.getTopicName() + "#");

						holder.mLinearLayout.setOnClickListener(new View.OnClickListener()
						{
							@Override
							public void onClick(View view)
							{
								Intent mIntent = new Intent(parent.getContext(), TopicDetailActivity.class);
								mIntent.putExtra("topic_id", topicData.getTopicId());
								mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								parent.getContext().startActivity(mIntent);
							}
						});
					}
				}
			}
		}

		return convertView;
	}
	
	/**
	 *  绑定热门话题页面数据
	 * @param position
	 * @param parent
	 * @param holder
	 */
	private void bindHotTopic(int position, ViewGroup parent, ViewHolder holder)
	{
		if (topicHotInfos != null && topicHotInfos.size() > 0)
		{
			// getCount returned topicHotInfos.size() for an empty tag, so this position is within
			// the list.
			final TopicHotInfo topicHotInfo = topicHotInfos.get(position);
			if (topicHotInfo != null)
			{
				// The image string is mAttachment followed by the topic's image path; Java
				// concatenation would turn a null mAttachment into the text "null" at the front.
				GlideImageLoader.loadImageWithString(parent.getContext(), mAttachment + topicHotInfo.getTopicImg(), holder.mTopicImage);
				holder.mTopicName.setText("#" + topicHotInfo.getTopicName() + "#");
				
				holder.mLinearLayout.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View view)
					{
						Intent intent = new Intent(parent.getContext(), TopicDetailActivity.class);
						intent.putExtra("topic_id", topicHotInfo.getTopicId());
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						parent.getContext().startActivity(intent);
					}
				});
			}
		}
	}
	
	/**
	 * 	设置热门话题数据
	 * @param topicHotInfos
	 * @param url
	 */
	public void setData(List<TopicHotInfo> topicHotInfos, String url)
	{
		// Replaces the list shown under an empty tag and the image prefix, then refreshes; the tag
		// is not reset here.
		this.mAttachment = url;
		this.topicHotInfos = topicHotInfos;
		notifyDataSetChanged();
	}
	
	/**
	 * @param topicList
	 * @param attachment
	 * @param tag
	 */
	public void setDatas(List<TopicListData> topicList, String attachment, String tag)
	{
		// Sets the list used under any tag other than an empty one or "profilehottopic", together
		// with the tag that selects it, before refreshing.
		this.topicList = topicList;
		this.mAttachment = attachment;
		this.tag = tag;
		notifyDataSetChanged(); 
	}
	
	/**
	 * @param topicHotInfo
	 * @param attachment
	 * @param tag
	 */
	public void resetData(List<TopicInfo> topicHotInfo, String attachment, String tag)
	{
		// The tag must be "profilehottopic" for this list to be displayed; any other non-empty tag
		// would make the adapter read topicList instead.
		this.topicHotInfo = topicHotInfo;
		this.mAttachment = attachment;
		this.tag = tag;
		notifyDataSetChanged();
	}
	
	/** 内部类优化ListView */
	private static class ViewHolder
	{
		private LinearLayout mLinearLayout;
		private ImageView mTopicImage;
		private TextView mTopicName;
		
		/**
		 * The context is used only to measure the screen for the image size.
		 */
		public ViewHolder(View convertView, Context context)
		{
			mLinearLayout = (LinearLayout) convertView.findViewById(R.id.hot_topic_layout);
			mTopicImage = (ImageView) convertView.findViewById(R.id.hot_topic_image);
			mTopicName = (TextView) convertView.findViewById(R.id.hot_topic_name);
			
			LinearLayout.LayoutParams mlLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// The image is square and sized so that three fit across the screen after an 80dp
			// total margin; if 80dp came to 240px on a 1080px screen, each side would be (1080 -
			// 240) / 3 = 280px.
			int width = (ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 80)) / 3;
			mlLayoutParams.height = mlLayoutParams.width = width;
			mTopicImage.setLayoutParams(mlLayoutParams);	
		}
	}
}
