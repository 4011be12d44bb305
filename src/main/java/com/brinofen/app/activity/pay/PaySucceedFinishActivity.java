/*
 * Shows the payment-success screen: a list whose adapter rows sit below two inflated header
 * layouts, plus a handler that closes the screen. The base class drives setup through
 * initializeViews and getCurrentLayoutId; no data is requested and no task needs clearing.
 */
package com.brinofen.app.activity.pay;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.adapter.pay.PaySucceedFinishAdapter;

public class PaySucceedFinishActivity extends BaseActivity {

	private ListView mListView;
	private PaySucceedFinishAdapter mPaySucceedFinishAdapter;
	
	private ImageView mGoodLogo;
	
	@Override
	protected void initializeViews() {
		super.initializeViews();
		mListView = (ListView) findViewById(R.id.pay_succeed_list);
		mPaySucceedFinishAdapter = new PaySucceedFinishAdapter();
		// Headers go in before setAdapter, because ListView on older Android releases accepts
		// headers only while it has no adapter.
		initHeaderView();
		mListView.setAdapter(mPaySucceedFinishAdapter);
	}
	
	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_pay_succeed;
	}

	@Override
	protected void requestRelativeDatas() {
	}
	
	@Override
	protected void clearRequestTask() {
		
	}
	
	/**
	 * Takes a View so it can serve as a click handler; the view itself is ignored.
	 */
	public void forward2Finish(View v){
		finish();
	}
	
	/**
	 * 添加两个列表头部视图
	 */
	@SuppressLint("InflateParams")
	private void initHeaderView(){
		View view = LayoutInflater.from(this).inflate(R.layout.activity_pay_succeed_first, null, false);
		mListView.addHeaderView(view);
		view = LayoutInflater.from(this).inflate(R.layout.activity_pay_succeed_second, null, false);
		mListView.addHeaderView(view);
	}
	
}
