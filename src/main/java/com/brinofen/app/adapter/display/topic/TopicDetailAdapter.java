/*
 * Lists the shares of one topic, each drawn by a ShareListItemView, or one empty-tip row when the
 * topic is missing or has size 0. resetDatas supplies the topic, the attachment path prefix and a
 * reference time, and triggers a redraw. Each row's view receives its share plus that prefix and
 * time, and actions clicked in a row are relayed as type and share to the IonClickRelativeAction
 * set through setOnClickRelativeAction.
 */
package com.brinofen.app.adapter.display.topic;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brinofen.app.R;
import com.brinofen.app.adapter.empty.CommonEmptyViewHolder;
import com.brinofen.app.bean.display.ShareInfo;
import com.brinofen.app.bean.display.topic.TopicShareInfo;
import com.brinofen.app.widget.logic.display.logic.ShareListItemView;

/***
 * 话题的详情adapter
 * 
 *
 */
public class TopicDetailAdapter extends BaseAdapter {

	private LayoutInflater mLayoutInflater;
	private TopicShareInfo mTopicShareInfo;
	/**
	 * Empty until resetDatas supplies the real prefix.
	 */
	private String mAttachmentPath="";
	private IonClickRelativeAction ionClickRelativeAction;
	private String mEmptyTopicTip;
	/**
	 * Reference time from the caller, passed unchanged to every row's view.
	 */
	private long nowTime;//当前时间


	public void resetDatas(TopicShareInfo topicShareInfo, String attachmentPath, long nowTime){
		this.nowTime = nowTime;
		this.mAttachmentPath = attachmentPath;
		this.mTopicShareInfo = topicShareInfo;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// The row count follows mTopicShareInfo.size(), with one extra empty-tip row when it is 0
		// or the topic is null.
		return (mTopicShareInfo == null || mTopicShareInfo.size() == 0) ? 1 : mTopicShareInfo.size();
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(mTopicShareInfo != null && mTopicShareInfo.size() != 0){
			convertView = createTopicDetailsView(position, convertView, parent);
		}else if(null == mTopicShareInfo || mTopicShareInfo.size() == 0){
			mEmptyTopicTip = parent.getContext().getString(R.string.commot_empty_topic_detail_tip);
			if(null == mLayoutInflater){
				mLayoutInflater = LayoutInflater.from(parent.getContext());
			}
			convertView = CommonEmptyViewHolder.getEmptyView(mLayoutInflater, convertView, mEmptyTopicTip, parent);
		}
		return convertView;
	}

	@SuppressLint({ "InflateParams", "ViewTag" })
	private View createTopicDetailsView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A recycled view is reused only when it holds this layout's holder under the layout-id
		// key; otherwise a new row is inflated.
		if(null == convertView || null == convertView.getTag(R.layout.topic_detail_item_layout)){
			if(null == mLayoutInflater){
				mLayoutInflater = LayoutInflater.from(parent.getContext());
			}
			// Inflating without a parent gives the row root no LayoutParams from its XML layout_
			// attributes; the lint warning for this is suppressed on the method.
			convertView = mLayoutInflater.inflate(R.layout.topic_detail_item_layout, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(R.layout.topic_detail_item_layout, holder);
		}else{
			holder = (ViewHolder) convertView.getTag(R.layout.topic_detail_item_layout);
		}
		bindDatas(position, parent, holder);
		return convertView;
	}
	
	/***
	 * 设置动态关联动作监听器
	 * 
	 * @param ionClickRelativeAction
	 */
	public void setOnClickRelativeAction(IonClickRelativeAction ionClickRelativeAction){
		this.ionClickRelativeAction = ionClickRelativeAction;
	}
	
	/**
	 * 动态项关联动作监听器
	 *
	 */
	public interface IonClickRelativeAction{
		
		/**
		 * 动态项关联动作回调
		 * 
		 * @param relativeAction
		 */
		void onClickRelativeAction(ShareListItemView.CLICK_ACTION_TYPE relativeAction, ShareInfo shareInfo);
	}
	
	private class ViewHolder {
		// 作品适配布局，仿动态内容
		private ShareListItemView mDisplayShareItemLayout;

		public ViewHolder(View view) {
			mDisplayShareItemLayout = (ShareListItemView) view.findViewById(R.id.topic_detail_item_share_item_layout);
		}
	}

	private void bindDatas(int position,ViewGroup parent,ViewHolder holder){
		// Positions run up to mTopicShareInfo.size() - 1 and index getSharenfos() directly, so the
		// two are expected to agree in length.
		if(mTopicShareInfo.getSharenfos()!=null){
			final ShareInfo shareInfo = mTopicShareInfo.getSharenfos().get(position);
			if (shareInfo != null) {
				holder.mDisplayShareItemLayout.setShareItemDatas((Activity) parent.getContext(), true,
						mAttachmentPath, nowTime, shareInfo);
				// Re-registered on each bind so the callback carries the share of the row's
				// current data, and ionClickRelativeAction is looked up when the click fires.
				holder.mDisplayShareItemLayout.setOnClickConcernAction(new ShareListItemView.IonClickConcernAction() {
					@Override
					public void onClickConcernAction(ShareListItemView.CLICK_ACTION_TYPE type, ShareInfo shareInfo) {
						if(null != ionClickRelativeAction){
							ionClickRelativeAction.onClickRelativeAction(type, shareInfo);
						}
					}
				});
			}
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
