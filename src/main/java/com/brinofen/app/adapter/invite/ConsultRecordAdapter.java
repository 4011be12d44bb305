/*
 * Lists consultation log entries, each with avatar, name, time, text and up to three evidence
 * images. Every image path from the entry is turned into a URL by prefixing attachment_path.
 * Tapping an image opens a large-image viewer over the entry's full image list at that image's
 * index. Rows are recycled through a ViewHolder stored as the view's tag.
 */
package com.brinofen.app.adapter.invite;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.bean.profile.order.Log_data_Info;
import com.brinofen.app.help.IntentUtils;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.utils.Utils;
import com.brinofen.app.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ConsultRecordAdapter extends BaseAdapter {
	private List<Log_data_Info> log_data;
	private Context context;
	private String attachment_path;

	public ConsultRecordAdapter(Context context, List<Log_data_Info> log_data,String attachment_path) {
		this.context = context;
		this.log_data = log_data;
		this.attachment_path = attachment_path;
	}

	@Override
	public int getCount() {
		return log_data.size();
	}

	@Override
	public Object getItem(int position) {
		return log_data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.consult_record_item, null);
			holder.mImgView = (CircleImageView) convertView.findViewById(R.id.header_image);
			holder.mName = (TextView) convertView.findViewById(R.id.name);
			holder.mTime = (TextView) convertView.findViewById(R.id.time);
			holder.mText = (TextView) convertView.findViewById(R.id.text);
			holder.mImage1 = (ImageView) convertView.findViewById(R.id.image1);
			holder.mImage2 = (ImageView) convertView.findViewById(R.id.image2);
			holder.mImage3 = (ImageView) convertView.findViewById(R.id.image3);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Final so the click listeners below can capture this row's entry.
		final Log_data_Info mLog_data_Info = log_data.get(position);
		// The logo value is relative and becomes a full path only after attachment_path is
		// prefixed.
		GlideImageLoader.loadAvatarImageWithString(context, attachment_path + mLog_data_Info.getLogo(), holder.mImgView);
		holder.mName.setText(mLog_data_Info.getNickname());
		// create_time is parsed as a decimal long, so a non-numeric value throws
		// NumberFormatException here.
		holder.mTime.setText(Utils.getLong2StrTime(Long.valueOf(mLog_data_Info.getCreate_time())));
		holder.mText.setText(mLog_data_Info.getContent());
		// An empty content string hides the text view entirely rather than leaving a blank line.
		holder.mText.setVisibility(mLog_data_Info.getContent().isEmpty()? View.GONE: View.VISIBLE);
		List<String> evidence_img = mLog_data_Info.getEvidence_img();
		// Sizes 0 to 2 have their own case; three or more images show the first three.
		switch (evidence_img.size()) {
		// Every case sets the visibility of all three image views, because a recycled row may
		// still show images from an entry with more pictures.
		case 0:
			holder.mImage1.setVisibility(View.GONE);
			holder.mImage2.setVisibility(View.GONE);
			holder.mImage3.setVisibility(View.GONE);
			break;
		case 1:
			holder.mImage1.setVisibility(View.VISIBLE);
			holder.mImage2.setVisibility(View.GONE);
			holder.mImage3.setVisibility(View.GONE);
			GlideImageLoader.loadAvatarImageWithString(context, attachment_path+ evidence_img.get(0), holder.mImage1);
			break;
		case 2:
			holder.mImage1.setVisibility(View.VISIBLE);
			holder.mImage2.setVisibility(View.VISIBLE);
			holder.mImage3.setVisibility(View.GONE);
			GlideImageLoader.loadAvatarImageWithString(context, attachment_path+ evidence_img.get(0), holder.mImage1);
			GlideImageLoader.loadAvatarImageWithString(context, attachment_path
					+ evidence_img.get(1), holder.mImage2);
			break;
		default:
			holder.mImage1.setVisibility(View.VISIBLE);
			holder.mImage2.setVisibility(View.VISIBLE);
			holder.mImage3.setVisibility(View.VISIBLE);
			GlideImageLoader.loadAvatarImageWithString(context, attachment_path+ evidence_img.get(0), holder.mImage1);
			GlideImageLoader.loadAvatarImageWithString(context, attachment_path+ evidence_img.get(1), holder.mImage2);
			GlideImageLoader.loadAvatarImageWithString(context, attachment_path+ evidence_img.get(2), holder.mImage3);
			break;
		}
		// Listeners are set on all three views even when some are hidden; a hidden view receives
		// no clicks, so only shown images can open the viewer.
		holder.mImage1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				IntentUtils.toBigImage(context, 0, getImagesList(mLog_data_Info), true);
			}
		});
		holder.mImage2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				IntentUtils.toBigImage(context, 1, getImagesList(mLog_data_Info), true);
			}
		});
		holder.mImage3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				IntentUtils.toBigImage(context, 2, getImagesList(mLog_data_Info), true);
			}
		});
		return convertView;
	}

	class ViewHolder {
		private CircleImageView mImgView;
		private TextView mName;
		private TextView mTime;
		private TextView mText;
		private ImageView mImage1;
		private ImageView mImage2;
		private ImageView mImage3;
	}
	
	/**
	 * Covers every image, not only the first three shown. With five images, tapping the third
	 * opens the viewer at index 2 of a five-item list, so the user can page on to images four and
	 * five.
	 */
	private ArrayList<String> getImagesList(Log_data_Info info){
		ArrayList<String> list = new ArrayList<String>();
		for (int i = 0; i < info.getEvidence_img().size(); i++) {
			list.add(attachment_path+info.getEvidence_img().get(i));
		}
		return list;
	}

}
