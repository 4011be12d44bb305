/*
 * Shows the logistics for one order: it fetches tracking data for the user and order ids passed
 * in, then fills the carrier name, the tracking number and two lists from the parsed reply.
 * onCreate reads the ids before init, prepareData finds the views and starts the request, and
 * initContent wires the back button. A progress dialog covers the request from its start until
 * success or failure.
 */
package com.brinofen.app.activity.profile;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.BasicActivity;
import com.brinofen.app.adapter.MyExpressAdapter;
import com.brinofen.app.adapter.MyExpressGoodsAdapter;
import com.brinofen.app.bean.MyExpress;
import com.brinofen.app.http.afinal.AjaxCallBack;
import com.brinofen.app.net.HttpRequestManager;
import com.brinofen.app.utils.LogUtils;
import com.brinofen.app.view.CustomProgressDialog;
import com.google.gson.Gson;

/**我的物流*/
public class ProfileExpressActivity extends BasicActivity {
	
	private MyExpressGoodsAdapter myExpressGoodsAdapter;
	private MyExpressAdapter myExpressAdapter;
	private ListView lv_myexpress_goods;
	private ListView lv_mypress;
	private TextView myexpress_company,tv_myexpress_number;
	private MyExpress myexpress;
	private ImageView top_back;
	private String order_sn,user_id;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myexpress);
		// Both extras are cast to String, so callers must put them as Strings; a missing extra
		// gives null.
		order_sn = (String) getIntent().getCharSequenceExtra("order_sn");
		user_id = (String) getIntent().getCharSequenceExtra("user_id");
		init();

	}

	@Override
	protected void prepareData() {

		// Views are found here, not in initVariable, and initContent relies on top_back being set
		// by this point.
		lv_myexpress_goods = (ListView) findViewById(R.id.lv_myexpress_goods);
		lv_mypress = (ListView) findViewById(R.id.lv_myexpress);
		myexpress_company = (TextView) findViewById(R.id.myexpress_company);
		tv_myexpress_number = (TextView) findViewById(R.id.tv_myexpress_number);
		top_back = (ImageView) findViewById(R.id.top_back);
		
		final CustomProgressDialog progress = new CustomProgressDialog(getActivity());

		HttpRequestManager.create().getMyExpressInfo(getActivity(), user_id, order_sn,
				new AjaxCallBack<String>(){
					@Override
					public void onStart() {
						super.onStart();
						progress.show();
					}

					@Override
					public void onSuccess(String t) {
						super.onSuccess(t);
						progress.dismiss();
						LogUtils.printf("-------------订单物流解析开始----------------"+t.toString());
						Gson gson = new Gson();
						// Gson maps the JSON reply onto MyExpress; both adapters below share this
						// one parsed object.
						myexpress = gson.fromJson(t, MyExpress.class);
						
						myexpress_company.setText(myexpress.data.order_info.shipping_name);
						tv_myexpress_number.setText(myexpress.data.order_info.invoice_no);
						
						myExpressGoodsAdapter = new MyExpressGoodsAdapter(ProfileExpressActivity.this, myexpress);
						myExpressAdapter = new MyExpressAdapter(ProfileExpressActivity.this, myexpress);
						lv_myexpress_goods.setAdapter(myExpressGoodsAdapter);
						lv_mypress.setAdapter(myExpressAdapter);
						
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						progress.dismiss();

					}
			
		});
	}

	@Override
	protected void initVariable() {
	}

	@Override
	protected void initContent() {

		
		// Back simply finishes; the activity sets no result.
		top_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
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
