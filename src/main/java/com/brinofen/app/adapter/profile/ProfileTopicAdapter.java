/*
 * Shows topics as square pictures with names and opens a topic's detail screen when its picture is
 * tapped. setData supplies the topic list and a path prefix that is joined to each topic's image
 * value, then redraws. getView inflates or reuses a row through a ViewHolder and binds the current
 * topic to it.
 */
package com.brinofen.app.adapter.profile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.display.topic.TopicDetailActivity;
import com.brinofen.app.adapter.koubei.find.FindHotTopicAdapter;
import com.brinofen.app.bean.profile.TopicListData;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.manager.image.GlideImageLoader;

import java.util.List;

public class ProfileTopicAdapter extends BaseAdapter {

	private String mAttach;
	private List<TopicListData> topicList;
	private LayoutInflater mLayoutInflater;
	
	FindHotTopicAdapter mFindHotTopicAdapter = new FindHotTopicAdapter();
	
	@Override
	public int getCount() {
		// A null list counts as empty, so the adapter can be shown before setData is called.
		if(topicList == null || topicList.size() == 0){
			return 0;
		} else {
			return topicList.size();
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

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, final ViewGroup parent) {
		
		// There is no constructor taking a Context, so the inflater is made lazily from the
		// parent's context.
		if(mLayoutInflater == null){
			mLayoutInflater = LayoutInflater.from(parent.getContext());
		}
		
		ViewHolder holder;
		
		// Only a freshly inflated row gets a ViewHolder and with it the image sizing; reused rows
		// keep the size they already have.
		if(convertView == null){
			convertView = mLayoutInflater.inflate(R.layout.adapter_profile_topic, null, false);
			holder =  new ViewHolder(convertView, parent.getContext());
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		if(topicList != null && topicList.size() > 0){
			final TopicListData dataTopic = topicList.get(position);
			if(dataTopic != null){
				// The address is the prefix joined directly to the topic's image value, with no
				// separator added.
				GlideImageLoader.loadImageWithString(parent.getContext(), mAttach + dataTopic.getTopicImage(), holder.mTopicImage);
				
				holder.mTopicName.setText(dataTopic.getTopicName());
				
				// The listener is replaced on every bind, so a reused row opens the topic it
				// currently shows.
				holder.mTopicImage.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Intent intent = new Intent(parent.getContext(), TopicDetailActivity.class);
						intent.putExtra("topic_id", dataTopic.getTopicId());
						parent.getContext().startActivity(intent);
					}
				});
			}
		}
		return convertView;
	}

	public void setData(List<TopicListData> topicList, String mAttach) {
		// The caller's list reference is kept, not copied, so later edits to it appear after the
		// next notify.
		this.topicList = topicList;
		this.mAttach = mAttach;
		notifyDataSetChanged();
	}
	
	private static class ViewHolder {

		private ImageView mTopicImage;
		
		private TextView mTopicName;
		
		public ViewHolder(View convertView, Context context) {
			mTopicImage = (ImageView) convertView.findViewById(R.id.topic_image);
			mTopicName = (TextView) convertView.findViewById(R.id.topic_name);
			
			// Three square pictures fit the screen width after 120 px of spacing. On a 1080 px
			// screen, (1080 - 120) / 3 gives 320, so each picture is 320 by 320, and integer
			// division drops any remainder. The cast assumes the picture sits in a LinearLayout.
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)mTopicImage.getLayoutParams();
			layoutParams.width = ( (ScreenUtils.getScreenWidth(context) - 120) / 3);
			layoutParams.height = layoutParams.width;
			mTopicImage.setLayoutParams(layoutParams);
		}
	}
}
