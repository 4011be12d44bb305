/*
 * Builds the bottom chat input bar: a text field, a send button that replaces the add button while
 * there is text, and an add button that toggles a panel holding camera and album buttons.
 * isShowPic is a toggle shared by the add button and the text field's click handler. Every action
 * goes through one SendChatActionCallback, which must be set with setSendChatListener before the
 * send, camera or album button is tapped.
 */
package com.brinofen.app.widget.logic.profile.order;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.brinofen.app.R;
import com.brinofen.app.bean.profile.message.MessageNumInfo;
import com.brinofen.app.help.KeyBoardUtils;

public class SendChatTPView extends RelativeLayout implements View.OnClickListener{

	private Button add_button,send_button,album_button,take_pic_button;
	private LinearLayout photo_album_layout;

	private SendChatActionCallback mSendChatActionCallback;
	
	private EditText message_text_edit;
	/**
	 * True means the next add tap shows the photo panel; false means that button has shown it.
	 */
	private boolean isShowPic =true;
	
	private MessageNumInfo MesNumInfo;

	public SendChatTPView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	
	public SendChatTPView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}


	public SendChatTPView(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		View view = LayoutInflater.from(context).inflate(R.layout.custom_bottom_send_tp_layout,this,true);
		
		
		add_button = (Button) view.findViewById(R.id.add_button);
		send_button = (Button) view.findViewById(R.id.send_button);
		album_button = (Button) view.findViewById(R.id.album_button);
		take_pic_button = (Button) view.findViewById(R.id.take_pic_button);
		photo_album_layout = (LinearLayout) view.findViewById(R.id.photo_album_layout);
		message_text_edit = (EditText) view.findViewById(R.id.message_text_edit);
		
		add_button.setOnClickListener(this);
		send_button.setOnClickListener(this);
		album_button.setOnClickListener(this);
		take_pic_button.setOnClickListener(this);
		message_text_edit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Tapping into the text field closes the panel only if the add button opened it,
				// and it resets the toggle so the next add tap shows the panel again.
				if (!isShowPic) {
					photo_album_layout.setVisibility(View.GONE);
					isShowPic=!isShowPic;
				}
			}
		});
		message_text_edit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void afterTextChanged(Editable s) {
				// Text in the field shows send and hides add; clearing the field, including
				// through setClearEdit, swaps them back.
				if (!message_text_edit.getText().toString().equals("")) {
					send_button.setVisibility(View.VISIBLE);
					add_button.setVisibility(View.GONE);
				}else{
					send_button.setVisibility(View.GONE);
					add_button.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.add_button:
			
			// Example: starting from true, the first tap shows the panel and flips to false, and
			// the second tap hides it and flips back to true.
			if (isShowPic) {
				photo_album_layout.setVisibility(View.VISIBLE);
			}else{	
				photo_album_layout.setVisibility(View.GONE);
			}
			isShowPic=!isShowPic;
			// The keyboard is closed on each add tap, whichever way the panel toggles.
			KeyBoardUtils.closeKeybord(message_text_edit, getContext());
			break;
		case R.id.send_button:
			mSendChatActionCallback.onSendChatAction(view, message_text_edit.getText().toString());
			break;
		case R.id.take_pic_button:
			// Camera and album both send an empty string, so the receiver tells them apart by the
			// view's id.
			mSendChatActionCallback.onSendChatAction(view, "");
			break;	
		case R.id.album_button:
			mSendChatActionCallback.onSendChatAction(view, "");
			break;	
		default:
			break;
		}
	}

	public interface SendChatActionCallback{
		public void onSendChatAction(View view, String content);
	}
	
	public void setSendChatListener(SendChatActionCallback listener){
		mSendChatActionCallback = listener;
	}
	
	public void setClearEdit() {
		message_text_edit.setText("");
	}
}
