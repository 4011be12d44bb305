/*
 * A bottom-sheet dialog for typing a reply to a comment message and passing it to a listener. The
 * constructors set the animation, bottom gravity and cancel-on-outside-touch. onCreate runs on the
 * first show; it inflates the input layout, widens the window to the screen and wires up the send
 * button. Callers call show, which clears the previous target and text, and then
 * setCommentMessageInfo to set the reply hint and raise the keyboard. Sending checks the text,
 * dismisses the dialog and reports the target and text.
 */
package com.brinofen.app.widget.logic.profile.message;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.brinofen.app.R;
import com.brinofen.app.bean.profile.message.CommentMessageInfo;
import com.brinofen.app.help.KeyBoardUtils;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.widget.actionsheet.BaseActionSheet;

public class CommentMesageReplyInputDialog extends BaseActionSheet implements View.OnClickListener {

	/**
	 * Guards setDialogFullScreen so the window width is set only once per dialog.
	 */
	private boolean mIsInitWidth = false;

	private Button mSendComment;
	private View mContentView;
	private EditText mEditText;
	private CommentMessageInfo mCommentMessageInfo;

	private IonSendCommentAction ionSendCommentAction;

	public CommentMesageReplyInputDialog(Context context) {
		super(context);
		setDialogParams();
	}

	public CommentMesageReplyInputDialog(Context context, int dialogResId) {
		super(context, dialogResId);
		setDialogParams();
	}

	public CommentMesageReplyInputDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener onCancelListener) {
		super(context, cancelable, onCancelListener);
		setDialogParams();
	}

	@SuppressLint("InflateParams")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The inflated view is kept, so a later onCreate reuses it instead of inflating a new one.
		if (null == mContentView) {
			mContentView = LayoutInflater.from(getContext()).inflate(R.layout.share_detail_input_dialog_layout, null);
		}

		setContentView(mContentView);

		setDialogFullScreen();

		initViews();

	}

	@Override
	public void onClick(View arg0) {
		// The emptiness check runs on the trimmed text. The listener receives the trimmed text.
		String comment = mEditText.getText().toString().trim();
		if (TextUtils.isEmpty(comment)) {
			ToastUtils.showLongToast(getContext(), R.string.send_comment_tip);
			return;
		}
		// Dismissal closes the keyboard before the listener runs. Nothing is sent when no listener
		// is set.
		dismiss();

		if (null != ionSendCommentAction) {
			ionSendCommentAction.onSendCommentAction(mCommentMessageInfo, comment.trim());
		}
	}

	@Override
	public void show() {
		// Because the target is cleared here, setCommentMessageInfo must be called after show. The
		// hint is not reset, so it keeps the last nickname until it is replaced.
		mCommentMessageInfo = null;
		if (null != mEditText) {
			mEditText.setText("");
		}
		super.show();
	}

	@Override
	public void dismiss() {
		KeyBoardUtils.closeKeybord(mEditText, getContext());
		super.dismiss();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes through this class's dismiss, so the keyboard closes along with the dialog.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			dismiss();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 设置点击事件
	 * 
	 * @param ionSendCommentAction
	 */
	public void setOnSendCommentAction(IonSendCommentAction ionSendCommentAction) {
		this.ionSendCommentAction = ionSendCommentAction;
	}

	/**
	 * mEditText exists only after onCreate, which runs on the first show, so this must be called
	 * after show. A null info leaves the hint unchanged but still opens the keyboard.
	 */
	public void setCommentMessageInfo(CommentMessageInfo commentMessageInfo)
	{
		this.mCommentMessageInfo = commentMessageInfo;
		if(null != mCommentMessageInfo)
		{
			mEditText.setHint("@ "+mCommentMessageInfo.getNickname());
		}
		showKeyBoard();
	}
	/**
	 * 显示软键盘
	 */
	private void showKeyBoard() {
		/** 需要在这里进行一个设置，保证输入框可以弹出软键盘 ***/
		mEditText.setFocusable(true);
		mEditText.setFocusableInTouchMode(true);
		/**
		 * 设置倒计时
		 * 0.2秒后调用软键盘，如果是立刻弹出软键盘键盘不能拉起来
		 * ****/
		new CountDownTimer(200, 200) {

			@Override
			public void onTick(long millisUntilFinished) {

			}

			@Override
			public void onFinish() {
				// The interval equals the duration, so onTick is left empty and only this callback
				// acts, once per showKeyBoard call.
				KeyBoardUtils.openKeybord(mEditText, getContext());
			}
		}.start();
	}

	/**
	 * 初始化View
	 */
	private void initViews() {
		mEditText = (EditText) mContentView.findViewById(R.id.share_detail_input_edit_text);
		mSendComment = (Button) mContentView.findViewById(R.id.share_detail_input_send_comment);
		mSendComment.setOnClickListener(this);
	}

	/**
	 * 设置弹窗入屏动画
	 */
	private void setDialogParams() {
		setCanceledOnTouchOutside(true);
		Window window = getWindow();
		window.setWindowAnimations(R.style.style_dialog_aniamtion);
		window.setGravity(Gravity.BOTTOM);
	}

	/**
	 * 设置弹窗宽度,能够让软键盘可显示
	 */
	private void setDialogFullScreen() {
		if (!mIsInitWidth) {
			Window window = getWindow();
			WindowManager.LayoutParams lp = window.getAttributes();
			// Only the width is changed to the full screen width. The height and the bottom
			// gravity from setDialogParams stay as they were.
			lp.width = ScreenUtils.getScreenWidth(getContext());
			window.setAttributes(lp);
			mIsInitWidth = true;
		}
	}

	/**
	 * 发送评论行为的触发接口
	 */
	public interface IonSendCommentAction {
		/**
		 * messageInfo is the target set by setCommentMessageInfo and may be null. message is the
		 * trimmed, non-empty text.
		 */
		void onSendCommentAction(CommentMessageInfo messageInfo, String message);
	}
}
