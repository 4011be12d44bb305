/*
 * Shows upload progress as a bar plus a text line, updated by pushing an UploadStatusInfo into
 * setUploadStatusInfo. In-progress updates set both bar and text. Success or failure shows a final
 * message and hides the view two seconds later. Whenever it is hidden, the text and bar are reset,
 * so a later upload starts from a blank state.
 */
package com.brinofen.app.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.bean.synchronous.UploadStatusInfo;

/**
 * 上传进度View，用于显示上传的进度
 *
 */
public class UploadProgressView extends LinearLayout {
	private TextView mTextStatus;
	private ProgressBar mUploadProgressBar;
	private String mUploadingTip;
	private String mPrecentTip;

	public UploadProgressView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public UploadProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public UploadProgressView(Context context) {
		super(context);
		init(context);
	}

	/**
	 * All three constructors share this: the two tip strings are read once, and the inflated child
	 * views back the two fields used on each update.
	 */
	private void init(Context context) {
		mUploadingTip = context.getString(R.string.uploading_tip);
		mPrecentTip = context.getString(R.string.upload_precent_default_tip);

		LayoutInflater.from(context).inflate(R.layout.upload_progress_view_layout, this, true);
		mTextStatus = (TextView) findViewById(R.id.upload_progress_view_upload_status);
		mUploadProgressBar = (ProgressBar) findViewById(R.id.upload_progress_view_yet_upload_progress);
	}

	public void setUploadStatusInfo(UploadStatusInfo uploadInfo) {
		// A null status is ignored and leaves the display unchanged.
		if (uploadInfo != null) {
			if (uploadInfo.getStatus() == UploadStatusInfo.UPLOAD_STATUS.PROGRESS) {
				mUploadProgressBar.setProgress(uploadInfo.getProgress());
				// mUploadingTip is a format string that receives the integer progress; the percent
				// tip is appended after it.
				mTextStatus.setText(String.format(mUploadingTip, uploadInfo.getProgress()) + mPrecentTip);
			} else if (uploadInfo.getStatus() == UploadStatusInfo.UPLOAD_STATUS.SUCCESS) {
				dismissTipBar();
				mUploadProgressBar.setProgress(100);
				mTextStatus.setText(R.string.upload_successs_tip);
			} else {
				dismissTipBar();
				mTextStatus.setText(R.string.upload_fail_tip);
			}
		}
	}

	private void dismissTipBar() {
		// Interval equals duration, so onTick does nothing useful and onFinish hides the view
		// after two seconds.
		new CountDownTimer(2000, 2000) {

			@Override
			public void onTick(long millisUntilFinished) {

			}

			@Override
			public void onFinish() {
				setVisibility(View.GONE);
				this.cancel();
			}
		}.start();
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		// Any non-visible state, including GONE from dismissTipBar, clears the text and sets the
		// bar back to 1.
		if(visibility != View.VISIBLE) {
			mTextStatus.setText("");
			mUploadProgressBar.setProgress(1);
		}
	}
}
