package com.brinofen.app.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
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
import com.brinofen.app.view.CustomProgressDialog;

/**
 * 消息提醒界面
 */
public class V2UserSetRemindActivity extends BasicActivity {

	private RadioGroup group;
    private TextView titleSave;
    
    /**
     * Set only by the radio group, so it stays null until an option is checked.
     */
    String remind;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.v2_activity_userset_remind);
		init();
	}
	
	@Override
	protected void prepareData() {
	}

	@Override
	protected void initVariable() {
		titleBack = (ImageButton) findViewById(R.id.title_back);
        titleTV = (TextView) findViewById(R.id.title);
        titleSave = (TextView) findViewById(R.id.title_save);
        group = (RadioGroup) findViewById(R.id.group);
	}

	@Override
	protected void initContent() {
		titleBack.setVisibility(View.VISIBLE);
		titleSave.setVisibility(View.VISIBLE);
		titleTV.setText("消息提醒");
		
		titleSave.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
					setProfile(remind);
			}
		});
		
		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.one:
					// The four options map to the strings "5", "10", "30" and "60", sent
					// unchanged.
					remind = "5";
					break;
                case R.id.two:
                	remind = "10";
					break;
                case R.id.three:
                	remind = "30";
					break;
                case R.id.four:
                	remind = "60";
					break;

				default:
					break;
				}
				
			}
		});
		
	}
	
	@Override
	protected boolean checkValidate(boolean showTips) {
		// Adds nothing to the base check.
		return super.checkValidate(showTips);
	}
	
	private void setProfile(String warning) {
		// The dialog is shown here and again in onStart; both calls act on the same instance.
		final CustomProgressDialog customProgressDialog = new CustomProgressDialog(getActivity());
		customProgressDialog.show();
		// The value goes in the fifth profile argument; all other profile fields are null.
		HttpRequestManager.create().memberSetProfile(getContext(), null, null, null, null, warning, null, null, new AjaxCallBack<String>(){
			@Override
			public void onStart() {
				super.onStart();
				customProgressDialog.show();
			}

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				customProgressDialog.dismiss();
				LogUtils.i("finalLearn", t.toString());
				try {
					if(!StringUtils.isEmpty(t.toString())) {
						BasicJio parseCommon = ParserManager.getInstance().parseCommon(t.toString());
						// Status 1 closes the screen with RESULT_OK; anything else shows the
						// failure tip and stays open.
						if(parseCommon != null && parseCommon.getStatus()==1) {
							setResult(RESULT_OK);
							finish();
						} else {
							Utils.toastShowTips(getApplicationContext(), "提交失败");
						}
					} else {
						Utils.toastShowTips(getApplicationContext(), "网络连接失败");
					}
				} catch (Exception e) {
					Utils.toastShowTips(getApplicationContext(), "提交失败");
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				customProgressDialog.dismiss();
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
