/*
 * Screen shown after a payment, offering three ways out: open the order list, go to the main tab
 * screen, or use the back arrow. The user id and order number are read from the launching intent
 * in onCreate before init() runs.
 */
package com.brinofen.app.activity.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.brinofen.app.R;
import com.brinofen.app.activity.BasicActivity;
import com.brinofen.app.activity.TabMainActivity;
import com.brinofen.app.activity.profile.order.ProfileOrderActivity;

//支付成功页面
public class ProfileOrderPaySuccessActivity extends BasicActivity {

	private Button bt_checkorder;
	private Button bt_gofirstpage;
	private String user_id;
	private String order_sn;
	private ImageView top_back;

	@Override
	protected Context getContext() {
		return ProfileOrderPaySuccessActivity.this;
	}

	@Override
	protected Activity getActivity() {
		return ProfileOrderPaySuccessActivity.this;
	}

	@Override
	protected void prepareData() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myorder_paysuccess);
		// Either value is null when the caller did not put that extra in the intent.
		user_id = getIntent().getStringExtra("user_id");
		order_sn = getIntent().getStringExtra("order_sn");
		init();
	}

	@Override
	protected void initVariable() {
		bt_checkorder = (Button) findViewById(R.id.bt_checkorder);
		bt_gofirstpage = (Button) findViewById(R.id.bt_gofirstpage);
		top_back = (ImageView) findViewById(R.id.top_back);
	}

	@Override
	protected void initContent() {
		bt_checkorder.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the order list and leaves this screen on the back stack.
				Intent intent = new Intent(getApplicationContext(),
						ProfileOrderActivity.class);
				startActivity(intent);

			}
		});
		bt_gofirstpage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Starts the main tab screen without finishing this one.
				Intent intent = new Intent(getApplicationContext(),
						TabMainActivity.class);
				startActivity(intent);
			}
		});

		top_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Unlike the order button, the back arrow also finishes this screen, so leaving
				// the order list does not return here.
				Intent intent = new Intent(getApplicationContext(),
						ProfileOrderActivity.class);
				startActivity(intent);
				ProfileOrderPaySuccessActivity.this.finish();
			}
		});
	}

}
