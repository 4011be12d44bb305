package com.brinofen.app.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BasicActivity;
import com.brinofen.app.http.afinal.AjaxCallBack;
import com.brinofen.app.net.HttpRequestManager;
import com.brinofen.app.parser.ParserManager;
import com.brinofen.app.parser.jio.BasicJio;
import com.brinofen.app.utils.LogUtils;
import com.brinofen.app.utils.StringUtils;
import com.brinofen.app.utils.Utils;
import android.widget.DatePicker;

/**
 * Screen for editing the baby's sex and birthday. A successful save returns RESULT_OK to the
 * caller and closes the screen.
 */
public class V2BabyInfoEditActivity extends BasicActivity implements View.OnClickListener {
	
	 private Button finishBtn;
	 private RadioGroup sexRadioGroup;
	 private RadioButton manRB, womenRB;
	 private FrameLayout loadingLayout;
	 
	 DatePicker birthday;
	 
	 /**
	  * sexStr is set only by the radio group, so it stays null until a choice is made. birthdayStr
	  * starts as today's date and follows the date picker.
	  */
	 String sexStr, birthdayStr;
	 
	 @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.v2_activity_baby_info);
		init();
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.finish_btn:
			// Sends whatever values the radio group and date picker last stored.
			setProfile(sexStr, birthdayStr);
			break;

		default:
			break;
		}
		
	}

	@Override
	protected void prepareData() {
		
	}

	@Override
	protected void initVariable() {
		titleBack = (ImageButton) findViewById(R.id.title_back);
        titleTV = (TextView) findViewById(R.id.title);
        finishBtn = (Button) findViewById(R.id.finish_btn);
        sexRadioGroup = (RadioGroup) findViewById(R.id.sex);
        manRB = (RadioButton) findViewById(R.id.man);
        womenRB = (RadioButton) findViewById(R.id.woman);
        birthday = (DatePicker) findViewById(R.id.datePicker);
        loadingLayout = (FrameLayout) findViewById(R.id.loading);
	}

	@Override
	protected void initContent() {
		titleBack.setVisibility(View.VISIBLE);
		titleTV.setText("宝宝信息");
		finishBtn.setOnClickListener(this);
		sexRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.man:
					// The value sent as baby_sex is "1" for man and "0" for woman.
					sexStr = "1";
					break;

				case R.id.woman:
					sexStr = "0";
					break;
					
				default:
					break;
				}
			}
		});
		
		birthdayStr = Utils.getDateFormat(System.currentTimeMillis());
		
		// The formatted date is split on "-" into year, month and day. The month is reduced by 1
		// because the picker counts months from zero, so 6 becomes 5.
		String[] dates = Utils.getDateFormat(System.currentTimeMillis()).split("-");
		birthday.init(Integer.parseInt(dates[0]), Integer.parseInt(dates[1]) - 1, Integer.parseInt(dates[2]), new DatePicker.OnDateChangedListener() {
			
			@Override
			public void onDateChanged(DatePicker view, int year, int monthOfYear,
					int dayOfMonth) {
				// Adds 1 back to the month without zero padding, so month 5 and day 9 give "-6-9"
				// after the year.
				birthdayStr = new StringBuilder(String.valueOf(year)).append("-").append(monthOfYear+1).append("-").append(dayOfMonth).toString();
			}
		});
		
	}
	
	private void setProfile(String baby_sex, String baby_birthday) {
		// Only the last two profile fields, baby sex and birthday, are filled; the other profile
		// arguments are null.
		HttpRequestManager.create().memberSetProfile(getContext(), null, null, null, null, null, baby_sex, baby_birthday, new AjaxCallBack<String>(){
			@Override
			public void onStart() {
				super.onStart();
				loadingLayout.setVisibility(View.VISIBLE);
			}

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				loadingLayout.setVisibility(View.GONE);
				LogUtils.i("finalLearn", t.toString());
				try {
					if(!StringUtils.isEmpty(t.toString())) {
						BasicJio parseCommon = ParserManager.getInstance().parseCommon(t.toString());
						// Only status 1 counts as success; any other status or a null parse shows
						// the failure tip.
						if(parseCommon != null && parseCommon.getStatus()==1) {
							setResult(RESULT_OK);
							finish();
						} else {
							Utils.toastShowTips(getActivity(), "提交失败");
						}
					} else {
						Utils.toastShowTips(getApplicationContext(), "网络连接失败");
					}
				} catch (Exception e) {
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				loadingLayout.setVisibility(View.GONE);
				LogUtils.i("finalLearn", strMsg);
			}
		});
	}
	
	@Override
	protected Context getContext() {
		return this;
	}

	@Override
	protected Activity getActivity() {
		return this;
	}

}
