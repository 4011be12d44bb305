/*
 * Counts down a day/hour/minute/second time by one second per tick, re-posting itself to the
 * view's message queue every second. The text shows the remaining time followed by a title.
 * setTimes must be called before beginRun, and ticking stops at zero or after stopRun.
 */
package com.brinofen.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * textview 倒计时
 *
 */
public class TimerTextView extends TextView implements Runnable {
	private long mday;
	private long mhour;
	private long mmin;
	private long msecond;
	private boolean run = false;
	private String title = "";

	public TimerTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * times needs at least four entries, in the order day, hour, minute, second; this only stores
	 * them and does not start the countdown.
	 */
	public void setTimes(long[] times, int titleResId) {
		mday = times[0];
		mhour = times[1];
		mmin = times[2];
		msecond = times[3];
		title = getContext().getString(titleResId);
	}

	private void ComputeTime() {
		if (mday == 0 && mhour == 0 && mmin == 0 && msecond == 0) {
			return;
		}
		// Borrowing example: 1 day 0:00:00 becomes 0 days 23:59:59 as each lower unit wraps and
		// decrements the next.
		msecond--;
		if (msecond < 0) {
			mmin--;
			msecond = 59;
			if(mmin < 0) {
				mmin = 59;
				mhour--;
				if(mhour < 0) {
					mhour = 23;
					mday--;
				}
			}
		}
	}

	public boolean isRun() {
		return run;
	}

	/**
	  * 倒计时开启
	  */
	public void beginRun() {
		// Clearing any pending tick first keeps repeated beginRun calls from running two tick
		// chains at once.
		removeCallbacks(this);
		run = true;
		run();
	}

	/**
	  * 倒计时停止，用于时间到或停止倒计时
	  */
	public void stopRun() {
		run = false;
	}

	@Override
	public void run() {
		if (run) {
			ComputeTime();

			// At zero the text is still drawn and one more tick is posted; that tick sees run
			// false and removes the callbacks.
			if (mday == 0 && mhour == 0 && mmin == 0 && msecond == 0) {
				stopRun();
			}
			setText(" 剩" + mday + "天" + mhour + "时" + mmin + "分" + msecond + "秒" + title);
			postDelayed(this, 1000);
		} else {
			removeCallbacks(this);
		}
	}
}
