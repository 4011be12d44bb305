/*
 * Lets the user choose a baby's sex with a pair of radio buttons and a birthday with a date
 * picker, then submits both to the profile endpoint. The starting sex comes from the intent and
 * the starting date is today. On success it posts a ProfileInfo with the new values on EventBus,
 * which ProfileUserInfoActivity uses to refresh its footer, and closes the screen.
 */
package com.brinofen.app.activity.profile.userinfo;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.bean.profile.index.ProfileInfo;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.afinal.AjaxCallBack;
import com.brinofen.app.net.HttpRequestManager;
import com.brinofen.app.parser.ParserManager;
import com.brinofen.app.parser.jio.BasicJio;
import com.brinofen.app.utils.LogUtils;
import com.brinofen.app.utils.StringUtils;
import com.brinofen.app.utils.Utils;
import android.widget.DatePicker;
import com.ypy.eventbus.EventBus;

public class ProfileUserInfoBabyMessageActivity extends BaseActivity {

	private RadioGroup sexRadioGroup;
	private RadioButton mUserInfoBoy;
	private RadioButton mUserInfoGirl;
	private int mUserInfoSex;
	/**
	 * Value sent as the sex: "1" for the boy button and "0" for the girl button; the radio
	 * listener keeps it in step with the selection.
	 */
	private String mSexStr = "1";
	/**
	 * Birthday text sent to the server; it starts as today and follows every picker change.
	 */
	private String mBirthday;
	private DatePicker mDatePicker;


    @Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_user_info_baby_message;
	}

	@Override
	protected void registerListener() {
		super.registerListener();
	}

	@Override
	protected void initializeViews() {
		super.initializeViews();
		String[] sourceStrArray = new String[] { "0" };
		mBirthday = Utils.getDateFormat(System.currentTimeMillis());
		// The picker setup below reads the parts as year, month and day, so the formatted date
		// must split into at least three numeric parts.
		String[] date = Utils.getDateFormat(System.currentTimeMillis()).split("-");

		// The intent must carry a numeric string under this key; a missing or non-numeric extra
		// makes parseInt throw here.
		mUserInfoSex = Integer.parseInt(getIntent().getStringExtra("mUserInfoSex"));
		mUserInfoBoy = (RadioButton) findViewById(R.id.user_info_sex_boy);
		mUserInfoGirl = (RadioButton) findViewById(R.id.user_info_sex_girl);
		sexRadioGroup = (RadioGroup) findViewById(R.id.sex);

		mDatePicker = (DatePicker) findViewById(R.id.datePicker);
		// DatePicker months start at zero, so a month part of 3 becomes index 2.
		mDatePicker.init(Integer.parseInt(date[0]), Integer.parseInt(date[1])-1, Integer.parseInt(date[2]), new DatePicker.OnDateChangedListener() {

			@Override
			public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				// There is no zero padding: monthOfYear 0 and dayOfMonth 7 give the year followed
				// by "-1-7".
				mBirthday = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
			}
		});

		sexRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
					case R.id.user_info_sex_boy:
						mSexStr = "1";
						break;
					case R.id.user_info_sex_girl:
						mSexStr = "0";
						break;
					default:
						break;
				}
			}
		});
		// The listener is already attached, so this also sets mSexStr: an incoming 0 selects girl,
		// and any other number selects boy.
		if (mUserInfoSex == 0) {
			mUserInfoGirl.setChecked(true);
		} else {
			mUserInfoBoy.setChecked(true);
		}
	}

	public void finishEditMessage(View view) {
		// Only sex and birthday are sent; the other five profile fields are passed as null.
		HttpRequestManager.create().memberSetProfile(this, null, null, null, null, null, mSexStr, mBirthday, new AjaxCallBack<String>() {
			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				try {
					if (!StringUtils.isEmpty(t.toString())) {
						BasicJio basicJio = ParserManager.getInstance().parseCommon(t.toString());
						// Only status 1 counts as success; any other status, or a null parse
						// result, shows the failure tip.
						if (null != basicJio && 1 == basicJio.getStatus()) {
							ToastUtils.showLongToast(ProfileUserInfoBabyMessageActivity.this, R.string.tips_succeed);
							ProfileInfo mProfileInfo = new ProfileInfo();
							mProfileInfo.setBaby_sex(Integer.valueOf(mSexStr));
							mProfileInfo.setBaby_birthday(mBirthday);
							// ProfileUserInfoActivity receives this event and resets its footer;
							// the logo is left unset, so no avatar image is decoded there.
							EventBus.getDefault().post(mProfileInfo);
							finish();
						} else {
							Utils.toastShowTips(ProfileUserInfoBabyMessageActivity.this, "提交失败");
						}
					} else {
						Utils.toastShowTips(getApplicationContext(), "网络连接失败");
					}
				} catch (Exception e) {
					LogUtils.i("finalLearn", String.valueOf(e));
					Utils.toastShowTips(ProfileUserInfoBabyMessageActivity.this, "提交失败");
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				// A failed request only logs the message; the screen stays open and no toast is
				// shown.
				super.onFailure(t, errorNo, strMsg);
				LogUtils.i("finalLearn", strMsg);
			}
		});
	}
	@Override
	protected void clearRequestTask() {

	}

	@Override
	protected void requestRelativeDatas() {

	}

}
