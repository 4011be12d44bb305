/*
 * Comment input bar with an EditText and a publish label. A text watcher keeps mCommentContent in
 * step with the field and colors the publish label red while there is text. A publish click sends
 * the current text and the CommentInfo being replied to, which may be null, to an
 * IonSendCommentAction. setCommentInfo switches between reply mode, with an "@ nickname" hint, and
 * plain mode, which restores the last text typed.
 */
package com.brinofen.app.widget.logic.display.logic;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.bean.display.CommentInfo;
import com.brinofen.app.help.KeyBoardUtils;

public class ShareDetailCommentBottom extends LinearLayout implements View.OnClickListener {

	private TextView mPublish; ////发表评论
	private EditText mSendComment;
	/**
	 * The comment being replied to; when null the hint falls back to send_comment_tip.
	 */
	private CommentInfo mCommentInfo;
    /**
     * Last text seen by the watcher, written back into the field when setCommentInfo is given
     * null.
     */
    private  String mCommentContent = ""; //评论的内容

	//评论回调接口
	private IonSendCommentAction mClickAction;   //回调


	public ShareDetailCommentBottom(Context context) {
		super(context);
		initViews(context);
	}

	public ShareDetailCommentBottom(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	/**
	 * 重写点击
	 * @param v
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.share_detail_comment_publish:

				// Empty input sends nothing; whitespace-only text is not empty to
				// TextUtils.isEmpty and is sent.
				if (!TextUtils.isEmpty(mSendComment.getText().toString())){
					//评论
					if (null != mClickAction){
						// The text is read from the field at click time, not from mCommentContent,
						// and is not cleared here.
						mClickAction.onSendCommentAction(mCommentInfo,mSendComment.getText().toString());
					}
				}

				break;

		}

	}

	/**
	 * 初始化视图
	 * @param context
	 */
	private void initViews(Context context) {
	  LayoutInflater.from(context).inflate(R.layout.share_detail_comment_layout, this, true);
	  mPublish = (TextView)findViewById(R.id.share_detail_comment_publish);
	  mSendComment = (EditText)findViewById(R.id.share_detail_pop_layout_send_comment);
	  //注册监听
	  registerListener();
	}

	/**
	 * 此控件内的item被点击
	 * @param mClickAction
	 */
	public void setOnSendCommentAction(IonSendCommentAction mClickAction) {
		this.mClickAction = mClickAction;
	}

	private void registerListener() {
		mPublish.setOnClickListener(this);

		mSendComment.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start,
										  int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
				// Runs on every change, including the setText call in setCommentInfo.
				mCommentContent = s.toString();

				if(mSendComment.getText().length() > 0){
					mPublish.setTextColor(getResources().getColor(R.color.red_button_bg));
				}else{
					mPublish.setTextColor(getResources().getColor(R.color.v2_menu_text));
				}


			}
			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	public void setCommentInfo(CommentInfo mCommentInfo) {
		this.mCommentInfo = mCommentInfo;
		if (null != this.mCommentInfo){
			//回复
			mSendComment.setHint("@ " +mCommentInfo.getNickname());
		}else{
			mSendComment.setHint(R.string.send_comment_tip);
			// Setting the text fires the watcher, which stores the same value again and recolors
			// the publish label.
			mSendComment.setText(mCommentContent);

			// Puts the cursor at the end of the restored text.
			mSendComment.setSelection(mSendComment.getText().length());
		}
	}

	public void setKeyStatus(){
		//关闭键盘
		KeyBoardUtils.closeKeybord(mSendComment,getContext());

	}

	/**
	 * 评论回调
	 */
	public interface IonSendCommentAction {

		/**
		 * content is the field's raw text, and is never empty when this is called.
		 */
		void onSendCommentAction(CommentInfo commentInfo,String content);
	}

}
