/*
 * Builds and recycles the list row for a text entry in the draft editor, and writes what the user
 * types back into the matching DraftContentInfo. The holder's text watcher finds that item through
 * the position stored as the EditText's tag, which bindTextDatas sets on each bind. The field
 * starts unfocusable, and only a tap on it makes it focusable and raises the keyboard. The
 * add/edit icon opens a PlusPopupWindow for the row's position.
 */
package com.brinofen.app.adapter.plus.editimage.viewholder;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;

import com.brinofen.app.R;
import com.brinofen.app.activity.plus.editimage.CallBackEditImage;
import com.brinofen.app.bean.plus.draft.DraftContentInfo;
import com.brinofen.app.widget.logic.plus.editimage.PlusPopupWindow;

import java.util.List;

public class EditTextHolder {
	EditText etInputContent;
	ImageView ivAddAndEdit;
	
	/**
	 * The watcher is added once per holder, not once per bind. It reads the current position from
	 * the tag at each change, so it follows the row as it is recycled.
	 */
	public EditTextHolder(View convertView,final List<DraftContentInfo> editContentInfos) {
		etInputContent=(EditText)convertView.findViewById(R.id.et_inputcontent);
		etInputContent.setInputType(InputType.TYPE_CLASS_TEXT);
		etInputContent.setMinLines(5);
		etInputContent.setGravity(Gravity.START);

		etInputContent.setSingleLine(false);
		etInputContent.setBackgroundResource(R.drawable.boder_textview);

		ivAddAndEdit=(ImageView)convertView.findViewById(R.id.iv_addandedit);
		etInputContent.setFocusable(false);
		etInputContent.setFocusableInTouchMode(false);
		etInputContent.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {}
			
			@Override
			public void afterTextChanged(Editable s) {
				if(s==null||s.length()<0){
					return;
				}
				// This also fires when bindTextDatas calls setText, which writes the bound text
				// back to the same item.
				int position=(Integer)etInputContent.getTag();
				DraftContentInfo info=editContentInfos.get(position);
				info.setText(s.toString());
			}
		});
	}

	public static View getTextCovertView(final BaseAdapter adapter,LayoutInflater inflater,final int position,View convertView,final ViewGroup parent,final List<DraftContentInfo> editContentInfos,CallBackEditImage callBack){
		DraftContentInfo contentInfo=editContentInfos.get(position);
		final EditTextHolder holder;
		if(convertView!=null&&convertView.getTag(R.layout.text_item_edit)!=null){
			holder=(EditTextHolder)convertView.getTag(R.layout.text_item_edit);
		}else{
			convertView=inflater.inflate(R.layout.text_item_edit, parent,false);
			holder=new EditTextHolder(convertView,editContentInfos);
			convertView.setTag(R.layout.text_item_edit, holder);
		}
		bindTextDatas(position,contentInfo,holder);
		registerClickListener(adapter,position,holder,editContentInfos,callBack);
		return convertView;
	}
	
	private static void registerClickListener(final BaseAdapter adapter,final int position,final EditTextHolder textHolder,final List<DraftContentInfo> editContentInfos,final CallBackEditImage callBack){
		textHolder.etInputContent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Focus has to be enabled before requestFocus, because the constructor made the
				// field unfocusable.
				textHolder.etInputContent.setFocusable(true);
				textHolder.etInputContent.setFocusableInTouchMode(true);
				textHolder.etInputContent.requestFocus();
				EditText editText=(EditText)v;
				//弹出软键盘--
				InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
				//弹出软键盘++
			}
		});
		textHolder.ivAddAndEdit.setTag(position);
		textHolder.ivAddAndEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new PlusPopupWindow(v.getContext(), v, null, callBack,position).showPopupWindow(v);
			}
		});
	}

	private static void bindTextDatas(int position,DraftContentInfo contentInfo,EditTextHolder holder){
		// The tag must be set before setText, because setText triggers the watcher. Otherwise the
		// watcher would write this item's text into the item the row showed before.
		holder.etInputContent.setTag(position);
		holder.etInputContent.setText(contentInfo.getText());
		// Places the cursor after the last character; a null text gives position 0.
		holder.etInputContent.setSelection(contentInfo.getText()==null?0:contentInfo.getText().length());
	}
}
