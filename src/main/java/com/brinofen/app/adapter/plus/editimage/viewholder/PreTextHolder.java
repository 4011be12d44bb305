/*
 * Builds and recycles the read-only preview row for a text entry. It reuses the holder stored
 * under the textitem_preview layout id or inflates a new row, then shows the text or hides the
 * text view when there is none.
 */
package com.brinofen.app.adapter.plus.editimage.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.bean.plus.draft.DraftContentInfo;

public class PreTextHolder {
	TextView textItem;
	
	public PreTextHolder(View convertView) {
		textItem=(TextView)convertView.findViewById(R.id.tv_textitem_preview);
	}

	public static View getPreTextConvertView(LayoutInflater inflater,View convertView,ViewGroup parent,DraftContentInfo contentInfo){
		PreTextHolder holder;
		if(convertView!=null&&convertView.getTag(R.layout.textitem_preview)!=null){
			holder=(PreTextHolder)convertView.getTag(R.layout.textitem_preview);
		}else{
			convertView=inflater.inflate(R.layout.textitem_preview, parent,false);
			holder=new PreTextHolder(convertView);
			convertView.setTag(R.layout.textitem_preview, holder);
		}
		bindTextDatas(contentInfo,holder);
		return convertView;
	}
	
	private static void bindTextDatas(DraftContentInfo contentInfo,PreTextHolder holder){
		// TextUtils.isEmpty treats both null and an empty string as empty, so either one hides the
		// text view.
		if(!TextUtils.isEmpty(contentInfo.getText())){
			// a recycled view may have been hidden for an empty item
			holder.textItem.setVisibility(View.VISIBLE);
			holder.textItem.setText(contentInfo.getText());
		}else{
			holder.textItem.setVisibility(View.GONE);
		}
	}
}
