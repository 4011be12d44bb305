/*
 * Shows a single prompt text row for an empty list, building the row once and caching its holder
 * on the view. getEmptyView inflates a new row only when the passed view lacks this holder, then
 * always refreshes the text.
 */
package com.brinofen.app.adapter.empty;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinofen.app.R;

/**
 * 
 * 空白页 ViewHolder
 */
public class CommonEmptyViewHolder {
	private TextView mEmptyTitle;

	public CommonEmptyViewHolder(View convertView) {
		mEmptyTitle = (TextView) convertView.findViewById(R.id.common_empty_tips);
	}

	@SuppressLint("ViewTag")
	public static View getEmptyView(LayoutInflater inflater, View convertView,String str,ViewGroup parent) {
		CommonEmptyViewHolder holder = null;
		// The holder is stored under the layout id as a keyed tag, so a recycled row from some
		// other layout type fails this check and is inflated again instead of being cast wrongly.
		if (convertView == null || convertView.getTag(R.layout.common_empty_view_holder_layout) == null) {
			convertView = inflater.inflate(R.layout.common_empty_view_holder_layout, parent,false);
			holder = new CommonEmptyViewHolder(convertView);
			convertView.setTag(R.layout.common_empty_view_holder_layout, holder);
		} else {
			holder = (CommonEmptyViewHolder) convertView.getTag(R.layout.common_empty_view_holder_layout);
		}
		
		/**
		 * 空白页的 提示信息
		 */
		holder.mEmptyTitle.setText(str);
		return convertView;
	}
	
}
