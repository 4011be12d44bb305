/*
 * Lists hot topics one per row. Each row shows the participant count, the topic name wrapped in #
 * signs, the description, and a picture strip built by TopicHotPictureContainer from the topic's
 * share infos and the attachment prefix. resetDatas stores the list and prefix and redraws. There
 * is no empty-tip row, so a null or empty list shows nothing.
 */
package com.brinofen.app.adapter.display.topic;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.bean.display.topic.hot.TopicHotInfo;
import com.brinofen.app.widget.logic.display.logic.TopicHotPictureContainer;

import java.util.List;

/***
 * 热门话题的adapter
 * 
 *  
 */
public class TopicHotAdapter extends BaseAdapter {

	private LayoutInflater mLayoutInflater;
	private List<TopicHotInfo> mTopicHotInfos;
	private String mAttachmentPath;

	@Override
	public int getCount() {
		// Null and empty lists both give 0 rows; no placeholder row is added.
		return (mTopicHotInfos == null) ? 0 : mTopicHotInfos.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(null == convertView){
			if(null == mLayoutInflater){
				mLayoutInflater = LayoutInflater.from(parent.getContext());
			}
			convertView = mLayoutInflater.inflate(R.layout.activity_topic_hot_item_layout, parent, false);
			holder = new ViewHolder(convertView);
			// An unkeyed tag is used here, so any recycled view is taken to hold this adapter's
			// holder.
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		bindDatas(position, parent, holder);
		return convertView;
	}

	/***
	 * 重置当前listView的展示列表
	 * 
	 * @param datas 要刷新的数据集合
	 */
	public void resetDatas(List<TopicHotInfo> datas ,String mAttachmentPath) {
		// The list is kept by reference, not copied.
		this.mTopicHotInfos = datas;
		this.mAttachmentPath = mAttachmentPath;
		notifyDataSetChanged();
	}

	private class ViewHolder {
		private TextView mJoinNum;
		private TextView mTopicName;
		private TextView mTopicDesc;

		private TopicHotPictureContainer mTopicHotPictureContainer;

		public ViewHolder(View view) {
			mJoinNum = (TextView) view.findViewById(R.id.activity_topic_hot_item_join);
			mTopicName = (TextView) view.findViewById(R.id.activity_topic_hot_item_topic_name);
			mTopicDesc = (TextView) view.findViewById(R.id.activity_topic_hot_item_topic_desc);
			mTopicHotPictureContainer = (TopicHotPictureContainer) view.findViewById(R.id.activity_topic_hot_item_picture_container);
		}
	}

	private void bindDatas(int position, ViewGroup parent, ViewHolder holder) {
		TopicHotInfo mTopicHotInfo = mTopicHotInfos.get(position);
		if (mTopicHotInfo != null) {
			// A share total of 12 is shown as "12人参与".
			holder.mJoinNum.setText(mTopicHotInfo.getShareTotal()+ "人参与");
			holder.mTopicDesc.setText(mTopicHotInfo.getTopicDesc());
			// A topic name abc is shown as #abc#.
			holder.mTopicName.setText("#"+mTopicHotInfo.getTopicName()+"#");
			// The parent's context is cast to Activity, so the list must be hosted in an Activity.
			holder.mTopicHotPictureContainer.setTopicShareDatas((Activity) parent.getContext(), mTopicHotInfo.getTopicHotShareInfos(), mAttachmentPath);
		}
	}

	@Override
	public Object getItem(int position) {
		return null;
	}
	
	@Override
	public long getItemId(int position) {
		return 0;
	}
}
