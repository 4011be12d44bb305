/*
 * Lists topics to choose from. Each row shows the topic image, loaded from the attachment prefix
 * plus the image path, and the topic name wrapped on both sides by the topic_select_sumbol string.
 * The image size is fixed once per inflated row in ViewHolder: the screen width minus a 20 dp
 * margin, and a height of a quarter of that width. resetDatas swaps in the list and prefix, and
 * getItem returns the TopicInfo at a position.
 */
package com.brinofen.app.adapter.display.topic;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.bean.display.topic.TopicInfo;
import com.brinofen.app.help.DensityUtils;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.manager.image.GlideImageLoader;

import java.util.List;

/***
 * 选择话题界面的adapter
 * 
 *  
 */
public class TopicSelectAdapter extends BaseAdapter {

	private LayoutInflater mLayoutInflater;
	private List<TopicInfo> topicInfos;
	private String mAttachment;

	@Override
	public int getCount() {
		return topicInfos == null ? 0 : topicInfos.size();
	}

	@Override
	public Object getItem(int position) {
		// Only called for positions below getCount, which is 0 when topicInfos is null, so the
		// list is never read while null.
		return topicInfos.get(position);
	}

	public void resetDatas(List<TopicInfo> topicInfos, String mAttachmentPath) {
		this.topicInfos = topicInfos;
		this.mAttachment = mAttachmentPath;
		notifyDataSetChanged();
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(null == mLayoutInflater){
			mLayoutInflater = LayoutInflater.from(parent.getContext());
		}
		ViewHolder holder = null;
		// A recycled view without a tag gets a fresh inflation and holder.
		if(null == convertView || null == convertView.getTag()){
			// Inflated without a parent, so the row root gets no LayoutParams from its XML; the
			// lint warning is suppressed on the method.
			convertView = mLayoutInflater.inflate(R.layout.select_topic_item, null);
			holder = new ViewHolder(convertView, parent.getContext());
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		bindDatas(position, parent, holder);
		return convertView;
	}

	private void bindDatas(int position, ViewGroup parent, ViewHolder holder) {
		TopicInfo topic = topicInfos.get(position);
		if (topic != null) {
			// The parent's context is cast to Activity for the image loader, so the list must be
			// hosted in an Activity.
			GlideImageLoader.loadImageWithString((Activity) parent.getContext(), mAttachment + topic.getTopicImg(), holder.mSelectTopicItemImg);
			holder.mSelectTopicName.setText(parent.getContext().getString(R.string.topic_select_sumbol) + topic.getTopicName() + parent.getContext().getString(R.string.topic_select_sumbol));
		}
	}

	private class ViewHolder {
		private TextView mSelectTopicName;
		private ImageView mSelectTopicItemImg;

		public ViewHolder(View convertView,Context context) {
			mSelectTopicName = (TextView) convertView.findViewById(R.id.select_topic_name);
			mSelectTopicItemImg = (ImageView) convertView.findViewById(R.id.select_topic_bg_item);
			// The cast assumes the image sits directly inside a RelativeLayout; when it has no
			// params yet, full-width, wrap-content params are created.
			RelativeLayout.LayoutParams selectImagePrams = (RelativeLayout.LayoutParams) mSelectTopicItemImg.getLayoutParams();
			if(null == selectImagePrams){
				selectImagePrams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			}
			// 设置图片的高度，为宽度的1/4;
			if (null != selectImagePrams) {
				// For a 1080 px wide screen where 20 dp converts to 60 px, the width is 1080 - 60
				// = 1020 px.
				selectImagePrams.width = ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 20f);
				// The float division is truncated by the int cast: 1020 / 4 gives 255 px, and a
				// width of 1021 would also give 255 px.
				selectImagePrams.height = (int) (selectImagePrams.width / 4.0f);
				mSelectTopicItemImg.setLayoutParams(selectImagePrams);
			}
		}
	}
}
