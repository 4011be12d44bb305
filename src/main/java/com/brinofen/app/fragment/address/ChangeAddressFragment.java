/*
 * Shows the logged-in buyer's shipping addresses and opens the edit screen for adding a new one.
 * onCreateView inflates the layout, then init runs the setup steps in a fixed order: find the
 * views, then request the addresses. The request callback parses the reply into allAddress and,
 * when it holds addresses, sets a list adapter. onClick reads that adapter and allAddress to
 * decide whether adding is allowed, and passes allAddress to the edit fragment.
 */
package com.brinofen.app.fragment.address;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ScrollView;

import com.brinofen.app.R;
import com.brinofen.app.activity.profile.ProfileAddressActivity;
import com.brinofen.app.adapter.profile.address.ChangeAddressAdapter;
import com.brinofen.app.bean.sale.address.AllAddress;
import com.brinofen.app.http.afinal.AjaxCallBack;
import com.brinofen.app.net.HttpRequestManager;
import com.brinofen.app.parser.AllShouhuoAddressParser;
import com.brinofen.app.utils.LoginService;
import com.brinofen.app.utils.StringUtils;
import com.brinofen.app.utils.Utils;
import com.brinofen.app.view.CustomProgressDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.Properties;

/**
 * @ClassName: ChangeAddressFragment  
 * @Description: 获取买家的所有地址
 * 
 */
@SuppressLint("NewApi")
public class ChangeAddressFragment extends Fragment implements View.OnClickListener {

	public final static String IS_ADDADDRESS_FROM_CHANGE_ADDRESS = "fromChangeAddress";
	
	private Button btnAddNewAddress;
	/**
	 * Static, so every instance shares it and it keeps its last value. It is only overwritten when
	 * logged in; otherwise no request is made.
	 */
	public static String USER_ID = "2";
	
	public static int REQUEST_CODE_FOR_ADD_ADDRESS = 306;

	private ListView lvShouhuoAddress;
	private ChangeAddressAdapter changeShouhuoAddressAdapter;
	
	/**
	 * Stays null until a non-empty reply is parsed, and is handed to the edit fragment even while
	 * still null.
	 */
	private AllAddress allAddress;
	private ScrollView svChangeAddress;

	private View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		view = inflater.inflate(R.layout.fragment_change_address, container, false);

		init();
		return view;
	}

	/**
	 * @Title: init
	 * @Description: 初始化
	 */
	private void init() {
		// The order matters: initContent uses svChangeAddress and lvShouhuoAddress, which
		// initVariable looks up first.
		prepareData();
		initVariable();
		initContent();
	}

	protected void prepareData() {
	}

	/**
	 * @Title: initVariable
	 * @Description: 初始化变量
	 */
	protected void initVariable() {
		((ProfileAddressActivity)getActivity()).getTitleTv().setText("收货地址列表");
		
		btnAddNewAddress = (Button) view.findViewById(R.id.btn_change_shouhuo_address_add_address);
		btnAddNewAddress.setOnClickListener(this);
	
		lvShouhuoAddress = (ListView) view.findViewById(R.id.lv_change_shouhuo_address);
		svChangeAddress = (ScrollView) view.findViewById(R.id.sv_change_shouhuo_address); 
	}

	/**
	 * @Title: initContent
	 * @Description: 初始化内容
	 */
	protected void initContent() {
		// When logged in, USER_ID takes the stored "uid" value.
		Properties pro = LoginService.getProObject(getContext());
		if(Utils.isLogin()){
			USER_ID = pro.getProperty("uid");
		} else {
			// With no login, no request is made and the adapter stays null, so the add button
			// always opens the edit screen.
			return;
		}
		
		final CustomProgressDialog progress = new CustomProgressDialog(getActivity() );
		// The list stays hidden while loading; only onSuccess shows it again, so after a failure
		// it remains hidden.
		svChangeAddress.setVisibility(View.GONE);
		
		HttpRequestManager.create().findAllAddress(getActivity(), USER_ID,
				new AjaxCallBack<String>() {
					@Override
					public void onStart() {
						super.onStart();
						progress.show();
					}
					
					@Override
					public void onSuccess(String t) {
						super.onSuccess(t);
						progress.dismiss();
						svChangeAddress.setVisibility(View.VISIBLE);
						
						Log.e("***************findAllAddress***************",
								t);
						try {
							AllShouhuoAddressParser allShouhuoAddressParser;
							// An empty reply body is reported as a network failure rather than
							// parsed.
							if (!StringUtils.isEmpty(t)) {
								allShouhuoAddressParser = new AllShouhuoAddressParser();
								allAddress = allShouhuoAddressParser
										.parseAllAddress(t);
								
								// A status of "1" counts as success. With an empty or null address
								// list no adapter is set, which leaves the add limit in onClick
								// unchecked.
								if ("1".equals(allAddress.getStatus())) {
									if (allAddress.getData() != null
											&& allAddress.getData().size() > 0) {
										changeShouhuoAddressAdapter = new ChangeAddressAdapter(getActivity(), allAddress);
										lvShouhuoAddress.setAdapter(changeShouhuoAddressAdapter);
									}
									
								} else {
									Utils.toastShowTips(getActivity(),"获取地址失败！");
								}

							} else {
								Utils.toastShowTips(getActivity(),"网络连接失败");
							}

						} catch (Exception e) {
							// Parse or data errors end up here; the dialog was already dismissed
							// above, so only a toast is shown.
							Utils.toastShowTips(getActivity(), "系统异常");
							e.printStackTrace();
						}
					}
					
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);

						Utils.toastShowTips(getActivity(), "网络不可用");
						progress.dismiss();
					}
				});
	}

	public AllAddress getAllAddress() {
		return allAddress;
	}

	@Override
	public void onClick(View v) {
		 FragmentTransaction ft ;

		switch (v.getId()) {
		case R.id.btn_change_shouhuo_address_add_address:
			ft =  getActivity().getFragmentManager().beginTransaction();
			
			// A null adapter means no addresses were loaded, so adding is allowed without a count
			// check. Otherwise the count must be under 20: with 19 addresses the edit screen
			// opens, with 20 the limit toast is shown.
			if (changeShouhuoAddressAdapter == null) {
				EditAddressFragment editAddressFragment = new EditAddressFragment();
				
				Bundle bundle = new Bundle();
				bundle.putString("keyTitle", "编辑收货地址");
				bundle.putBoolean("addAddress", true);
				bundle.putSerializable("allAddress", allAddress);

				editAddressFragment.setArguments(bundle);
				
				// The edit screen replaces this fragment in the host's fl_container, and the back
				// stack entry lets Back return to this list.
				ft.replace(R.id.fl_container, editAddressFragment);
				ft.addToBackStack(null);
				ft.commit();

			} else if (changeShouhuoAddressAdapter != null  && changeShouhuoAddressAdapter.getCount() < 20) {
				EditAddressFragment editAddressFragment = new EditAddressFragment();
				
				Bundle bundle = new Bundle();
				bundle.putString("keyTitle", "编辑收货地址");
				bundle.putBoolean("addAddress", true);
				bundle.putSerializable("allAddress", allAddress);

				editAddressFragment.setArguments(bundle);

				ft.replace(R.id.fl_container, editAddressFragment);
				ft.addToBackStack(null);
				ft.commit();
			} else {
				Utils.toastShowTips(getContext(), "收货地址最多为20个！");
			}
			break;

		default:
			break;
		}

	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Starts page tracking under the list title; onPause ends it with the same name, so the
		// two names must match.
		MobclickAgent.onPageStart("收货地址列表"); // 统计页面
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("收货地址列表");
	}

	@Override
	public Context getContext() {
		return getActivity();
	}
}
