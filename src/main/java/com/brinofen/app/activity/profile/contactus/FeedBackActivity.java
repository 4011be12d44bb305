/*
 * Feedback screen where the user types a message and sends it to the server. The base class's
 * init() runs first, and then the page is recorded with PageStatisticsManager. The back button
 * closes the screen. The send button checks that the input is not empty, then passes the text to
 * HttpRequestManager.memberFeedback, and the callback shows a result tip. After a successful send,
 * the input buffer is cleared.
 */
package com.brinofen.app.activity.profile.contactus;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BasicActivity;
import com.brinofen.app.http.afinal.AjaxCallBack;
import com.brinofen.app.manager.help.app.PageStatisticsManager;
import com.brinofen.app.net.HttpRequestManager;
import com.brinofen.app.utils.Utils;

/**
 * 用户的真知灼见
 */
public class FeedBackActivity extends BasicActivity implements View.OnClickListener{
	
	private ImageButton fankui_top_back;
	private Button bt_fabiao;
	private EditText et_shurukuang;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback_layout);
		init();
        PageStatisticsManager.markPage(this, "", "4_17");
	}

	@Override
	protected void prepareData() {
		
		fankui_top_back = (ImageButton) findViewById(R.id.fankui_top_back);
		fankui_top_back .setOnClickListener(this);
		
		bt_fabiao = (Button) findViewById(R.id.bt_fabiao);
		bt_fabiao .setOnClickListener(this);
		
		// The layout id is et_shurukuango, with a trailing "o" that the field name does not have;
		// the field must be assigned here before any send click reads it.
		et_shurukuang = (EditText) findViewById(R.id.et_shurukuango);
	}

	@Override
	protected void initVariable() {
	}

	@Override
	protected void initContent() {
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fankui_top_back:
			finish();
			break;
		case R.id.bt_fabiao:
			//评论内容
			final Editable liuyan =et_shurukuang.getText();
			// Empty input only shows a toast and sends no request.
			if (liuyan.toString()==null || liuyan.length()==0 || liuyan.toString().equals("")) {
				Toast.makeText(getBaseContext(), "请输入评价内容！", Toast.LENGTH_SHORT).show();
			}else {
				// Concatenating with "" turns the Editable into a plain String snapshot of the
				// text as it is now.
				HttpRequestManager.create().memberFeedback(getActivity(), liuyan+"", new AjaxCallBack<String>() {
					
					@Override
					public void onStart() {
						super.onStart();
					}
					
					@Override
					public void onSuccess(String t) {
						super.onSuccess(t);
						try {
							Utils.toastShowTips(getBaseContext(), "发表成功！");
							// This runs after the server reply, so anything the user typed while
							// the request was in flight is cleared too.
							liuyan.clear();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					
					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						// A failure always shows the same network tip, whatever errorNo or strMsg
						// say, and the input is left as it was so the user can retry.
						Utils.toastShowTips(getBaseContext(), "网络连接失败！");
					}
				});
			}
			break;
		
		}
	}
	
	@Override
	protected Activity getActivity() {
		return this;
	}
	@Override
	protected Context getContext() {
		return this;
	}
	
}
