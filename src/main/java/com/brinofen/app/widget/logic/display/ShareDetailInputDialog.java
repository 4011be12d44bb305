/*
 * Shows a bottom-anchored dialog for typing a comment and passes the text to a listener. Each
 * constructor sets the window's gravity and animation, onCreate sets the content and the
 * full-screen width, and the send button checks the text, dismisses the dialog and calls
 * IonSendCommentAction. The comment being replied to is held in mCommentInfo, which show clears,
 * so setCommentInfo must be called after show for a reply target to reach the listener.
 */
package com.brinofen.app.widget.logic.display;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.brinofen.app.R;
import com.brinofen.app.bean.display.CommentInfo;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.help.ToastUtils;

/**
 * title: 评论的输入控件Dialog
 */
public class ShareDetailInputDialog extends Dialog implements View.OnClickListener
{
	/**
	 * srcCommentInfo is the comment set through setCommentInfo since the last show, or null when
	 * none was set.
	 */
	public static interface IonSendCommentAction 
	{
		public void onSendCommentAction(CommentInfo srcCommentInfo,String sendCommentMessage) ;
	}
	
	private IonSendCommentAction ionSendCommentAction;
	private EditText mEditText;
	private View mContentView;
	private Button mSendComment;
	private boolean mIsInitWidth = false;
	private CommentInfo mCommentInfo;

	public ShareDetailInputDialog(Context context, int theme) 
	{
		super(context, theme);
		
		setDialogParams();
	}
	
	public ShareDetailInputDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener)
	{
		super(context, cancelable, cancelListener);
		
		setDialogParams();
	}
	
	public ShareDetailInputDialog(Context context)
	{
		super(context);
		
		setDialogParams();
	}
	
	@SuppressLint("InflateParams")
    @Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		if (mContentView == null) 
		{
			// Inflated with no parent; setContentView then places it in the dialog window.
			mContentView = LayoutInflater.from(getContext()).inflate(R.layout.share_detail_input_dialog_layout,null);
		}
		
		setContentView(mContentView);
		
		// Runs after setContentView so the width goes to the window now holding the content;
		// mIsInitWidth limits it to a single pass.
		setDialogFullScreen();
			
		initViews();
	}

	@Override
	public void onClick(View view) 
	{
		// Input made only of whitespace counts as empty: the toast appears and the dialog stays
		// open with its text.
		String message= mEditText.getText().toString().trim();
		if(TextUtils.isEmpty(message))
		{
			ToastUtils.showLongToast(getContext(),R.string.send_comment_tip);
			return ;
		}
		
		// The dialog is dismissed before the listener runs, and the typed text is not cleared
		// here.
		this.dismiss();
		
		if(null != ionSendCommentAction)
		{
			ionSendCommentAction.onSendCommentAction(mCommentInfo,message.trim());
		}
	}
	
	@Override
	public void show()
	{
		// Each show starts with no reply target, so a target from an earlier opening never carries
		// into a new comment.
		mCommentInfo = null;
		
		super.show();
	}
	
	public void setOnSendCommentAction(IonSendCommentAction ionSendCommentAction) 
	{
		this.ionSendCommentAction = ionSendCommentAction;
	}
	
	public void setCommentInfo(CommentInfo commentInfo)
	{
		this.mCommentInfo = commentInfo;
	}
	
	/**
	 * @Tilte:  获取所有的控件
	 */
	private void initViews() 
	{
		mEditText = (EditText)mContentView.findViewById(R.id.share_detail_input_edit_text);
		
		mSendComment = (Button)mContentView.findViewById(R.id.share_detail_input_send_comment);
		
		mSendComment.setOnClickListener(this);
	}
	
	/**
	 * @Tilte:  设置Dialog的属性参数
	 */	
	private void setDialogParams()
	{
		setCanceledOnTouchOutside(true);

		Window dialogWindow = getWindow();
		
		dialogWindow.setWindowAnimations(R.style.style_dialog_aniamtion);
		
		dialogWindow.setGravity(Gravity.BOTTOM);
	}
	
	private void setDialogFullScreen()
	{
		if(!mIsInitWidth)
		{
			Window dialogWindow = getWindow();
			
			WindowManager.LayoutParams params = dialogWindow.getAttributes();
			params.width = ScreenUtils.getScreenWidth(getContext());
	
			dialogWindow.setAttributes(params);
			
			mIsInitWidth = true;
		}
	}
}
