/*
 * Builds and recycles topic rows for the list adapters, keeping the found views in a holder stored
 * on the row as a tag keyed by the layout's resource id. getTopicConvertView inflates a new row
 * only when no holder sits under that key, then bindTopicDatas fills in the name and loads the
 * image through GlideImageLoader. The topic index is the row position minus the content list size.
 * At construction the image view is sized to the screen width minus 20dp, at a 4:1 width-to-height
 * ratio.
 */
package com.brinofen.app.adapter.plus.editimage.viewholder;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.bean.plus.draft.DraftContentInfo;
import com.brinofen.app.bean.plus.draft.DraftTopicInfo;
import com.brinofen.app.help.DensityUtils;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.manager.image.GlideImageLoader;

import java.util.List;

/**
 *  话题类型
 */
public class EditTopicHolder {

	TextView tvTopicName;
	ImageView ivTopicImg;

	public EditTopicHolder(View view, Context context) {
		ivTopicImg = (ImageView) view.findViewById(R.id.iv_addtopic);
		tvTopicName = (TextView) view.findViewById(R.id.tv_topic_editimage);
		initParams(context);
	}

	private void initParams(Context context) {
		// The cast expects the image's layout params to be RelativeLayout params; a view with none
		// gets fresh ones here.
		RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) ivTopicImg.getLayoutParams();
		if (relativeParams == null) {
			relativeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		}
		if (relativeParams != null) {
			// On a 1080px screen at density 3, 20dp is 60px, so the width is 1020 and the height
			// 1020 / 4 = 255.
			relativeParams.width = ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 20);
			relativeParams.height = (int) (relativeParams.width / 4.0F);
		}
		ivTopicImg.setLayoutParams(relativeParams);
	}

	public static View getTopicConvertView(LayoutInflater layoutInflater, int position, View convertView, ViewGroup parent, List<DraftContentInfo> editContentList , List<DraftTopicInfo> editTopicList) {
		EditTopicHolder topicHolder;
		// A keyed tag means a recycled row without this holder, such as one of another row type,
		// is inflated again instead of being cast wrongly.
		if (convertView == null || convertView.getTag(R.layout.topicitem_edit)==null ) {
			convertView = layoutInflater.inflate(R.layout.topicitem_edit, parent, false);
			topicHolder = new EditTopicHolder(convertView, parent.getContext());
			convertView.setTag(R.layout.topicitem_edit, topicHolder);
		} else {
			topicHolder = (EditTopicHolder) convertView.getTag(R.layout.topicitem_edit);
		}
		bindTopicDatas(position, parent, editContentList, editTopicList,topicHolder);
		return convertView;
	}
	
	private static void bindTopicDatas(int position, ViewGroup parent, List<DraftContentInfo> editContentList , List<DraftTopicInfo> editTopicList ,EditTopicHolder topicHolder){
		// Positions inside the content range leave the holder's views untouched.
		if (position >= editContentList.size()) {
			DraftTopicInfo info = editTopicList.get(position - editContentList.size());
			String imgUrl = info.getTopicImg();
			String topicName = info.getTopicName();
			topicHolder.tvTopicName.setTextColor(parent.getContext().getResources().getColor(R.color.white));
			topicHolder.tvTopicName.setText(topicName);
			// The parent's context is cast to Activity for the loader, so the list must live in an
			// Activity.
			GlideImageLoader.loadImageWithString((Activity) (parent.getContext()), imgUrl, topicHolder.ivTopicImg);
		}
	}

}
