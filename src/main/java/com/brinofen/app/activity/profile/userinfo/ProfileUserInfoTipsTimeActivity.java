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
import com.brinofen.app.utils.StringUtils;
import com.brinofen.app.utils.Utils;
import com.ypy.eventbus.EventBus;

/**
 * 提醒时间：5、10、30、60 分钟中选一个，保存后通知资料页刷新
 */
public class ProfileUserInfoTipsTimeActivity extends BaseActivity {

	private static final String[] TIPS_TIMES = { "5", "10", "30", "60" };
	private static final int[] TIPS_TIME_IDS = { R.id.user_info_tips_time_5, R.id.user_info_tips_time_10, R.id.user_info_tips_time_30, R.id.user_info_tips_time_60 };

	private RadioGroup mTipsTimeGroup;
	private String mTipTime;

	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_user_info_tips_time;
	}

	@Override
	protected void initializeViews() {
		super.initializeViews();
		mTipTime = getIntent().getStringExtra("mTipTime");
		mTipsTimeGroup = (RadioGroup) findViewById(R.id.user_info_tips_time_group);
		for (int i = 0; i < TIPS_TIMES.length; i++) {
			if (TIPS_TIMES[i].equals(mTipTime)) {
				((RadioButton) findViewById(TIPS_TIME_IDS[i])).setChecked(true);
			}
		}
		mTipsTimeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				for (int i = 0; i < TIPS_TIME_IDS.length; i++) {
					if (TIPS_TIME_IDS[i] == checkedId) {
						mTipTime = TIPS_TIMES[i];
					}
				}
			}
		});
	}

	public void finishEditMessage(View view) {
		if (StringUtils.isEmpty(mTipTime)) {
			Utils.toastShowTips(this, "请选择提醒时间");
			return;
		}
		HttpRequestManager.create().memberSetProfile(this, null, null, null, null, mTipTime, null, null, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				BasicJio basicJio = StringUtils.isEmpty(t) ? null : ParserManager.getInstance().parseCommon(t);
				if (null != basicJio && 1 == basicJio.getStatus()) {
					ToastUtils.showLongToast(ProfileUserInfoTipsTimeActivity.this, R.string.tips_succeed);
					ProfileInfo mProfileInfo = new ProfileInfo();
					mProfileInfo.setHintTime(mTipTime);
					EventBus.getDefault().post(mProfileInfo);
					finish();
				} else {
					Utils.toastShowTips(ProfileUserInfoTipsTimeActivity.this, "提交失败");
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				Utils.toastShowTips(ProfileUserInfoTipsTimeActivity.this, "网络连接失败");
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
