/*
 * Hosts the shipping-address screens in one container, swapping between an address-list fragment
 * and an address-edit fragment. prepareData reads the intent flags, initVariable wires the title
 * bar, and initContent picks the first fragment from those flags. The title back button and the
 * system back key both run onClick, which either swaps the editor for a fresh list or finishes;
 * when the screen was opened from order confirmation, it first hands back the address list with
 * result code 200. Analytics sessions pause and resume with the activity.
 */
package com.brinofen.app.activity.profile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.BasicActivity;
import com.brinofen.app.activity.sale.order.ConformOrderForGoodsActivity;
import com.brinofen.app.bean.UserAddress;
import com.brinofen.app.bean.sale.address.AllAddress;
import com.brinofen.app.fragment.address.ChangeAddressFragment;
import com.brinofen.app.fragment.address.EditAddressFragment;
import com.umeng.analytics.MobclickAgent;

@SuppressLint("NewApi") public class ProfileAddressActivity extends BasicActivity implements View.OnClickListener {

	/**
	 * These flags are set only in prepareData from intent extras and default to false when an
	 * extra is missing; together they pick the starting fragment and decide how back behaves.
	 */
	private boolean hasAddress;
	private UserAddress userAddress;
	private boolean isFromConfromOrder;
	private boolean isPerfactAddress;

	public static final String KEY_BUNDLE_ALLADDRESS = "allAddress";
	public static final String KEY_BUNDLE_USER_ADDRESS = "allAddressData";
	public static final String KEY_BUNDLE_UPDATE_ADDRESS = "updateAddress";
	public static final String KEY_BUNDLE_TITLE = "keyTitle";
	public static final String KEY_IS_ADD_ADDRESS = "addAddress";

	/**
	 * Address list handed back to the caller; if the container does not hold a list fragment when
	 * back is pressed, whatever value was stored before (null at first) is returned.
	 */
	private AllAddress allAddress;
	private ImageButton imageTitleBack;
	
	/**
	 * Public and never assigned in this class; onClick reads it to decide whether backing out of
	 * the editor returns to the list or closes the screen.
	 */
	public boolean isInChangeAddress = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_address);
		init();

	}

	@Override
	protected void prepareData() {
		hasAddress = getIntent().getBooleanExtra("hasAddress", false);
		isFromConfromOrder = getIntent().getBooleanExtra(
				"fromConformOrder", false);
		isPerfactAddress = getIntent().getBooleanExtra(
				"isPerfactAddress", false);
		if (isPerfactAddress) {
			userAddress = (UserAddress) getIntent().getSerializableExtra(
					"perfactAddress");
		}
	}

	@Override
	protected void initVariable() {
		imageTitleBack = (ImageButton) findViewById(R.id.title_back);
		imageTitleBack.setOnClickListener(this);
		titleTV = (TextView) findViewById(R.id.title);
	}

	@SuppressLint("NewApi") @Override
	protected void initContent() {
		imageTitleBack.setVisibility(View.VISIBLE);
		FragmentTransaction ft = getFragmentManager()
				.beginTransaction();
		if (isFromConfromOrder) {
			if (hasAddress) {
				ChangeAddressFragment changeAddressFragment = new ChangeAddressFragment();
				Bundle bundle = new Bundle();
				bundle.putString(KEY_BUNDLE_TITLE, "收货地址列表");
				changeAddressFragment.setArguments(bundle);
				ft.replace(R.id.fl_container, changeAddressFragment,
						"changeAddressFragment");
				ft.addToBackStack(null);
				ft.commit();
			} else {
				EditAddressFragment editAddressFragment = new EditAddressFragment();
				Bundle bundle = new Bundle();
				bundle.putString(KEY_BUNDLE_TITLE, "编辑收货地址");
				bundle.putBoolean(KEY_IS_ADD_ADDRESS, true);
				if (isPerfactAddress) {
					bundle.putSerializable("perfactAddress", userAddress);
					bundle.putBoolean("isPerfactAddress", true);
				}
				editAddressFragment.setArguments(bundle);
				ft.replace(R.id.fl_container, editAddressFragment,
						"editAddressFragment");
				ft.addToBackStack(null);
				ft.commit();
			}
		} else {
			ChangeAddressFragment changeAddressFragment = new ChangeAddressFragment();
			Bundle bundle = new Bundle();
			bundle.putString(KEY_BUNDLE_TITLE, "收货地址列表");
			changeAddressFragment.setArguments(bundle);
			ft.replace(R.id.fl_container, changeAddressFragment,
					"changeAddressFragment");
			ft.addToBackStack(null);
			ft.commit();

		}
	}
	
	/**
	 * Returns the title view found in initVariable, or null if called before it.
	 */
	public TextView getTitleTv(){
		return titleTV;
	}
	
	@Override
	public void onResume(){
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	@Override
	public void onPause(){
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onBackPressed() {
		onClick(imageTitleBack);
	}

	@Override
	protected Context getContext() {
		return this;
	}

	@Override
	protected Activity getActivity() {
		return this;
	}

	@Override
	public void onClick(View v) {
		// The current fragment is looked up before the switch so that each branch can test whether
		// the editor or the list is showing.
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		Fragment fragment = getFragmentManager().findFragmentById(
				R.id.fl_container);
		switch (v.getId()) {
		case R.id.title_back:
			if(isFromConfromOrder){
				// Example: from order confirmation with saved addresses, back on the editor
				// returns to a fresh list; back on the list reads its addresses and finishes with
				// result 200.
				if(hasAddress){
					if(fragment instanceof EditAddressFragment){
						ChangeAddressFragment changeAddressFragment = new ChangeAddressFragment();
						Bundle bundle = new Bundle();
						bundle.putString(KEY_BUNDLE_TITLE, "收货地址列表");
						changeAddressFragment.setArguments(bundle);
						ft.replace(R.id.fl_container, changeAddressFragment,
								"changeAddressFragment");
						ft.addToBackStack(null);
						ft.commit();
					}else{
						Intent data = new Intent(this, ConformOrderForGoodsActivity.class);
						if(fragment instanceof ChangeAddressFragment){
							allAddress = ((ChangeAddressFragment)fragment).getAllAddress();
						}
						data.putExtra("address", allAddress);
						this.setResult(200,data);
						finish();
					}
				}else{
					// Without saved addresses, back on the editor goes to the list only when
					// isInChangeAddress is true; otherwise the screen closes without setting a
					// result.
					if(fragment instanceof EditAddressFragment){
						if (isInChangeAddress) {
							ChangeAddressFragment changeAddressFragment = new ChangeAddressFragment();
							Bundle bundle = new Bundle();
							bundle.putString(KEY_BUNDLE_TITLE, "收货地址列表");
							changeAddressFragment.setArguments(bundle);
							ft.replace(R.id.fl_container, changeAddressFragment,
									"changeAddressFragment");
							ft.addToBackStack(null);
							ft.commit();
							return;
						}
						finish();
						return;
					}
					Intent data = new Intent(this, ConformOrderForGoodsActivity.class);
					if(fragment instanceof ChangeAddressFragment){
						allAddress = ((ChangeAddressFragment)fragment).getAllAddress();
					}
					data.putExtra("address", allAddress);
					this.setResult(200,data);
					finish();
				}
			}else{
				// Outside order confirmation nothing is handed back: the editor gives way to the
				// list, and back on the list closes the screen.
				if (fragment instanceof EditAddressFragment) {
					ChangeAddressFragment changeAddressFragment = new ChangeAddressFragment();
					Bundle bundle = new Bundle();
					bundle.putString(KEY_BUNDLE_TITLE, "收货地址列表");
					changeAddressFragment.setArguments(bundle);
					ft.replace(R.id.fl_container, changeAddressFragment,
							"changeAddressFragment");
					ft.addToBackStack(null);
					ft.commit();
					return;
				}else{
					finish();
				}
			}
			
			break;
		}
	}
}
