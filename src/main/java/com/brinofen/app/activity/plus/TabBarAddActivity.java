/*
 * Shows the plus menu over the tab bar, from which the user launches the short or long essay
 * editor, the QR scanner or the draft list. The layout is set only inside the draft query
 * callback, which shows the draft button when the current user has at least one draft. That query
 * runs from onCreate, onResume and onPause. Most exits set result code 70 with an empty Intent,
 * finish and play the tab_bar_out animation. A scan that returns RESULT_OK under request code 100
 * has its "scan_result" key sent to AccountWebLoginManager for a web login.
 */
package com.brinofen.app.activity.plus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BasicActivity;
import com.brinofen.app.activity.plus.draft.DraftActivity;
import com.brinofen.app.activity.plus.newessay.PublishLongEssayActivity;
import com.brinofen.app.activity.plus.newessay.PublishShortEssayActivity;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.db.bean.Draft;
import com.brinofen.app.db.service.DBService;
import com.brinofen.app.db.service.DBServiceCallBack;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.account.AccountWebLoginManager;

import java.util.List;

/**
 * 扩展tabBar 的Activity，用于处理tabBar 的点击事件，获取二维码
 * 扫描结果，发布短文等事件
 *
 */

public class TabBarAddActivity extends BasicActivity 
{
    private final static int REQUEST_CAMERA=0x0;
	private final static int REQUEST_PICTURE=0x1;
	private final static int REQUEST_DRAFT = 0x2;
	
	private Button mFromDraft;
	
	private Intent intent;
	
    private DBService dbService;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		initDrafts();
	}
	
	@Override
	protected void initVariable() {
		mFromDraft = (Button) findViewById(R.id.from_draft);
	}

	private void initDrafts(){
		dbService = DBService.getInstance(getApplicationContext());
		// The callback, not onCreate, builds the screen, so none of the layout is shown until the
		// query answers.
		dbService.queryDrafts(this, ZinTaoApplication.getUserId_2(), new DBServiceCallBack<List<Draft>>() {
			@Override
			public void dbServiceCallBack(List<Draft> draftList) {
				initDraftView(draftList);
			}
		});
	}
	
	private void initDraftView(List<Draft> drafts) {
		// Each callback repeats setContentView and init(), so every re-query rebuilds the whole
		// layout.
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_plus_tabbar_layout);
		init();
		// A null or empty list hides the button; one draft or more shows it.
		if( drafts != null && drafts.size() > 0 ){
			mFromDraft.setVisibility(View.VISIBLE);
		}else{
			mFromDraft.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		// The back key is not consumed here: after setting result 70 and finishing, the event
		// still goes on to super.onKeyDown.
		if(keyCode==KeyEvent.KEYCODE_BACK)
		{
			setResult(70, new Intent());
			finish();
			overridePendingTransition(R.anim.tab_bar_in, R.anim.tab_bar_out);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void finish()
	{
		super.finish();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		// Branches are checked in order: request code 0 first, then result codes 1 and 2, then the
		// scan. For example, a scan returning RESULT_OK (-1) under request 100 fails the first
		// three tests and reaches getQrCodeScan. A scan returning without data, or with any other
		// result code, only falls through to super.
		if(requestCode==REQUEST_CAMERA)
		{
			finish();
		}
		else if(resultCode == REQUEST_PICTURE)
		{
			finish();
		}
		else if(resultCode == REQUEST_DRAFT)
		{
		    finish();
		}
		else if (requestCode == 100 && data != null && resultCode == RESULT_OK )
		{
		    getQrCodeScan(data);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		initDrafts();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		initDrafts();
	}
	
	/**
	 * 获取扫描二维码后的Key，并发起扫描登录网页请求
	 * 
	 * @param data
	 */
	private void getQrCodeScan(Intent data) 
	{
	    String key = data.getStringExtra("scan_result");
	    AccountWebLoginManager.accountLoginWithScanRrCode(this, ZinTaoApplication.getUserId_2(), key, new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>()
            {
                @Override
                public void httpResponseSuccess(int backCode, BaseBean resultBean)
                {
                    // A null bean shows nothing; success needs both backCode 0 and status 1,
                    // otherwise the server's message is shown.
                    if(resultBean != null)
                    {
                        if(backCode == 0 && resultBean.getStatus() == 1)
                        {
                            ToastUtils.showLongToast(TabBarAddActivity.this, R.string.scan_succeed);
                            Intent intent = new Intent();
                            // This is the same code 70 as the other exits, so the caller sees a
                            // successful scan like any other close of the menu.
                            setResult(70,intent);
                            finish();
                            overridePendingTransition(0, R.anim.tab_bar_out);
                            
                        }
                        else
                        {
                            ToastUtils.showLongToast(TabBarAddActivity.this, resultBean.getMessage());
                        }
                    }
                }
                
                @Override
                public void httpResponseEror(int errorCode, String message)
                {
                    ToastUtils.showLongToast(TabBarAddActivity.this, message);
                }
            });
	}   
	
	/**
	 * 标记简单的文本编辑页面
	 * @param view
	 */
	public void shortDisplayEdit(View view) 
	{
		Intent intent=new Intent(this,PublishShortEssayActivity.class);
		intent.setFlags(1);
		// The editor is started first; then the menu reports 70 and closes with no enter
		// animation, only tab_bar_out.
		startActivity(intent);
		setResult(70,new Intent());
		finish();
		overridePendingTransition(0, R.anim.tab_bar_out);
	}
	
	public void longDisplayEdit(View view) 
	{
		Intent intent = new Intent(this,PublishLongEssayActivity.class);
		intent.setFlags(1);
		startActivity(intent);
		setResult(70,new Intent());
		finish();
		overridePendingTransition(0, R.anim.tab_bar_out);
	}
	
	public void webDisplayEdit(View view) 
	{
      // The Intent is kept in the intent field rather than a local variable.
      intent = new Intent(this,QrCodeScanActivity.class);
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      // Request code 100 is the one onActivityResult checks before reading the scan result.
      startActivityForResult(intent,100);
		
	}
	
	public void fromDraftEdit(View view){
		Intent draft =new Intent(this,DraftActivity.class);
		// The draft list is started for result under code 2, but this activity finishes right
		// after.
		TabBarAddActivity.this.startActivityForResult(draft, REQUEST_DRAFT);
		setResult(70, new Intent());
		finish();
		overridePendingTransition(0, R.anim.tab_bar_out);
	}
	
	public void finishPlus(View view) 
	{
		setResult(70,new Intent());
		finish();
		overridePendingTransition(0, R.anim.tab_bar_out);
	}

	@Override
	protected void initContent() 
	{
		
	}

	@Override
	protected void prepareData() 
	{
		
	}

	@Override
	protected boolean isStatusBarTranslucent() 
	{
		return true;
	}

	@Override
	protected Activity getActivity() 
	{
		return this;
	}

	@Override
	protected Context getContext() 
	{
		return null;
	}
	
}
