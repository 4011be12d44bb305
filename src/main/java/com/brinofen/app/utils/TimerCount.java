/*
 * Counts down to a deadline, writing the remaining time, formatted by Utils.getTimeFuture, into an
 * optional TextView on each tick and a closing message when done, then forwarding both events to
 * an optional TimeListener. The view and listener can be set after construction, since each
 * callback checks them for null before use.
 */
package com.brinofen.app.utils;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

public class TimerCount extends CountDownTimer {

	private TextView showView;
	
	private CheckBox remind;


	public void setTimerListener(TimeListener timerListener){
		this.timerListener = timerListener;
	}
	TimeListener timerListener;
	public TimerCount(long millisInFuture, long countDownInterval) {
		this(millisInFuture, countDownInterval, null);
	}

	public TimerCount(long millisInFuture, long countDownInterval, TextView view) {
		this(millisInFuture, countDownInterval, view, null);
	}

	public TimerCount(long millisInFuture, long countDownInterval,
			TextView showView, CheckBox remind) {
		super(millisInFuture, countDownInterval);
		this.showView = showView;
		this.remind = remind;
	}

	public void setTextView(TextView showView) {
		this.showView = showView;
	}

	@Override
	public void onFinish() {
		if (showView != null) {
			// A non-null remind box marks a countdown towards a start: it is hidden and the
			// started message is shown; without it the ended message is shown.
			if (remind != null) {
				remind.setVisibility(View.GONE);
				showView.setText("团购已开始");
			} else {
				showView.setText("团购已结束");
			}
		}
		
		if (timerListener != null) {
			timerListener.onFinish();
		}
	}

	@Override
	public void onTick(long millisUntilFinished) {
		if (showView != null) {
			// Integer division drops the partial second, so 5999 ms remaining is shown as 5
			// seconds.
			showView.setText(Utils.getTimeFuture(millisUntilFinished / 1000));
		}
		
		if (timerListener != null) {
			timerListener.onTick(millisUntilFinished);
		}
	}
	
	public interface TimeListener {
		public void onTick(long millisUntilFinished);
		
		public void onFinish();
	}
}
