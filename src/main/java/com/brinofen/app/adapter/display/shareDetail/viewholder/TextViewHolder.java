/*
 * Supplies the plain text row of a share's detail list. The row is reused when it carries this
 * holder under the layout's id as tag, and otherwise inflated and tagged. Its single TextView then
 * receives the content's text.
 */
package com.brinofen.app.adapter.display.shareDetail.viewholder;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.bean.display.DetailContentInfo;

public class TextViewHolder {
	
	private TextView mTextView;
	
	public TextViewHolder(View view) {
		mTextView = (TextView) view.findViewById(R.id.display_share_detail_group_text_view);
	}

	@SuppressLint("ViewTag")
	public static View getTextConvertView(LayoutInflater mInflater,
			View convertView, ViewGroup mParent, DetailContentInfo mDetailContentInfo) {
		
		TextViewHolder mShareDetailGroupTextViewHolder = null;
		if (null != convertView && null !=  convertView.getTag(R.layout.display_share_details_group_text_layout)) {
			mShareDetailGroupTextViewHolder = (TextViewHolder) convertView.getTag(R.layout.display_share_details_group_text_layout);
		} else {
			View mTextLayout = mInflater.inflate(R.layout.display_share_details_group_text_layout, mParent, false);
			mShareDetailGroupTextViewHolder = new TextViewHolder(mTextLayout);
			mTextLayout.setTag(R.layout.display_share_details_group_text_layout, mShareDetailGroupTextViewHolder);
			convertView = mTextLayout;
		}
		
		//绑定数据
		bindDatas(mDetailContentInfo, mShareDetailGroupTextViewHolder);
		return convertView;
	}

	//绑定数据
	private static void bindDatas(DetailContentInfo mDetailContentInfo, TextViewHolder mShareDetailGroupTextViewHolder) {
		// Text is set on every call, so a recycled row never shows an earlier item's text; the
		// content object must be non-null.
		mShareDetailGroupTextViewHolder.mTextView.setText(mDetailContentInfo.getText());
	}

}
