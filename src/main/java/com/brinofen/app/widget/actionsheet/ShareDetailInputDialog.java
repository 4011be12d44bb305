/*
 * Shows a bottom dialog with a text box and a send button for writing a reply. A caller picks the
 * reply target through setCommentInfo or setComment; each sets the hint and opens the keyboard
 * after a 200 ms delay. Sending trims the text, refuses empty input with a toast, closes the
 * dialog and passes the text to whichever of the two callbacks are set. A text watcher mirrors
 * typed text into mContent so the draft can be put back when a null target is set. show() clears
 * the CommentInfo target, so that target must be set after show().
 */
package com.brinofen.app.widget.actionsheet;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.brinofen.app.R;
import com.brinofen.app.bean.display.CommentInfo;
import com.brinofen.app.bean.profile.order.evaluate.EvaluateDetailEvaluateBean;
import com.brinofen.app.help.KeyBoardUtils;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.help.log.Logger;

/**
 * 
 * 评价回复对话框
 *
 */
public class ShareDetailInputDialog extends BaseActionSheet implements View.OnClickListener {
	
	
	/**
	 * Mirror of the box's text, updated on every change; written back into the box when a null
	 * target is set.
	 */
	private String mContent = "";
	private View mContentView;
	private EditText mEditText;
	private Button mSendComment; //send comment
	private boolean mIsInitWidth = false;
	/**
	 * Reply target for IonSendCommentAction; reset to null by every show().
	 */
	private CommentInfo mCommentInfo; // comment item info
	private IonSendCommentAction ionSendCommentAction;
	private CommentAction mCommentAction;
	/**
	 * Reply target for CommentAction; show() does not reset it.
	 */
	private EvaluateDetailEvaluateBean.DataBean dataBean;

	public ShareDetailInputDialog(Context context) {
		super(context);   
		setDialogParams();
	}


	public ShareDetailInputDialog(Context context, int theme) {
		super(context, theme);
		setDialogParams();
	}

	public ShareDetailInputDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		setDialogParams();
	}



	@SuppressLint("InflateParams")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(mContentView == null) {
			mContentView = LayoutInflater.from(getContext()).inflate(R.layout.share_detail_input_dialog_layout, null);
		}
		setContentView(mContentView);
		setDialogFullScreen();
		initViews();
	}
	
	
	@Override
	public void onClick(View v) {
		String content = mEditText.getText().toString().trim();
		// The emptiness check runs on the trimmed text, so whitespace-only text is refused.
		if(TextUtils.isEmpty(content)) {
			ToastUtils.showShortToast(getContext(), R.string.send_comment_tip);
			return;
		}
		// The overridden dismiss closes the keyboard first; the callbacks then run after the
		// dialog is gone.
		dismiss();
		if(ionSendCommentAction != null) {
			ionSendCommentAction.onSendCommentAction(mCommentInfo, content.trim());
			// Clearing fires the text watcher, so mContent becomes empty too; this happens only
			// when IonSendCommentAction is set.
			mEditText.setText(""); // clear content
		}
		// Both callbacks fire when both are set, each with the same trimmed text.
		if(mCommentAction != null){
			mCommentAction.sendComment(dataBean, content.trim());
		}
	}
	

	@Override
	public void show() {
		// Each showing starts without a CommentInfo target; call setCommentInfo afterwards to set
		// one.
		mCommentInfo = null;
		super.show(); 
	}

	@Override
	public void dismiss() {
		// Hides the soft keyboard for the edit box before the window goes away.
		KeyBoardUtils.closeKeybord(mEditText, getContext());
		super.dismiss();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and routed through dismiss so the keyboard is also closed.
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			dismiss();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	
	/**
	 * set callback of send comment
	 * @param ionSendCommentAction
	 */
	public void setOnSendCommentAction(IonSendCommentAction ionSendCommentAction) {
		this.ionSendCommentAction = ionSendCommentAction;
	}
	
	public void setOnSendComment(CommentAction commentAction){
		this.mCommentAction = commentAction;
	}
	
	/**
	 * set the comment item data
	 * @param commentInfo
	 */
	public void setCommentInfo(CommentInfo commentInfo) {
		// Needs mEditText, so it must run after onCreate; for example, a nickname X gives the hint
		// "@ X".
		mCommentInfo = commentInfo;
		if(mCommentInfo != null) {
			mEditText.setHint("@ " + commentInfo.getNickname());
		} else {
			mEditText.setHint(R.string.send_comment_tip);
			// With no target, the saved draft is restored and the cursor is placed at its end.
			mEditText.setText(mContent);
			mEditText.setSelection(mEditText.getText().length());
		}
		showKeyBoard(); 
	}
	
	/**
	 * Same as setCommentInfo but for an evaluation item; the hint uses the item's self_nickname.
	 */
	public void setComment(EvaluateDetailEvaluateBean.DataBean dataBean){
		this.dataBean = dataBean;
		if(this.dataBean != null) {
			mEditText.setHint("@ " + dataBean.getSelf_nickname());
		} else {
			mEditText.setHint(R.string.send_comment_tip);
			mEditText.setText(mContent);
			mEditText.setSelection(mEditText.getText().length());
		}
		showKeyBoard(); 
	}
	
	private void showKeyBoard() {
		mEditText.setFocusable(true);
		mEditText.setFocusableInTouchMode(true);
		// Used as a one-shot 200 ms delay: onTick does nothing and onFinish opens the keyboard.
		CountDownTimer timer = new CountDownTimer(200, 200) {
			
			@Override
			public void onTick(long millisUntilFinished) {
				
			}
			
			@Override
			public void onFinish() {
				KeyBoardUtils.openKeybord(mEditText, getContext());
			}
			
		};
		timer.start();
	}
	
	private void initViews() {
		mEditText = (EditText) mContentView.findViewById(R.id.share_detail_input_edit_text);
		mSendComment = (Button) mContentView.findViewById(R.id.share_detail_input_send_comment);
		mSendComment.setOnClickListener(this);
		
		// Only onTextChanged does work; it copies the whole current text into mContent.
		mEditText.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				mContent = s.toString();
				Logger.e("onTextChanged>>>" + mContent);
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
	}


	/**
	 * Applied in every constructor: outside taps cancel, the window uses the sheet animation and
	 * sits at the bottom.
	 */
	private void setDialogParams() {
		setCanceledOnTouchOutside(true);
		Window dialogWindow = this.getWindow(); 
		dialogWindow.setWindowAnimations(R.style.style_dialog_aniamtion);
		dialogWindow.setGravity(Gravity.BOTTOM);
	}

	/**
	 * Sets the window width to the screen width in pixels, once per instance.
	 */
	private void setDialogFullScreen() {
		if(mIsInitWidth) return;
		Window dialogWindow = this.getWindow(); 
		WindowManager.LayoutParams params = dialogWindow.getAttributes(); 
		params.width =  ScreenUtils.getScreenWidth(getContext());
		dialogWindow.setAttributes(params);
		mIsInitWidth = true;
	}
	
	
	/**
	 * commentInfo is null when no CommentInfo target was set after the last show().
	 */
	public interface IonSendCommentAction {
		
		/**
		 * send comment review
		 * @param commentInfo
		 * @param content
		 */
		public void onSendCommentAction(CommentInfo commentInfo, String content);
		
	}
	
	/**
	 * Receives the evaluation item set by setComment, which may be null, and the trimmed text.
	 */
	public interface CommentAction{

		public void sendComment(EvaluateDetailEvaluateBean.DataBean mCommentInfo, String content);

		
	}
	 
}
