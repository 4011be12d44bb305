/*
 * Lets the user fill in a shipping address (consignee, mobile, province, city, district, detail
 * address, real name and ID number) and saves it either as a new address or as an update to an
 * existing one. Fragment arguments choose the mode. The region tree is parsed from a bundled JSON
 * file off the main thread, and in update mode the form is then prefilled from the passed address.
 * The three region buttons open cascading list dialogs that share region lists and IDs held in
 * fields. The save button validates the form, posts it, and on success swaps the container to
 * ChangeAddressFragment.
 */
package com.brinofen.app.fragment.address;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Toast;

import com.brinofen.app.R;
import com.brinofen.app.activity.profile.ProfileAddressActivity;
import com.brinofen.app.bean.UpdateAddressResponse;
import com.brinofen.app.bean.UserAddress;
import com.brinofen.app.bean.sale.address.AddressArea;
import com.brinofen.app.bean.sale.address.AddressCity;
import com.brinofen.app.bean.sale.address.AddressProvince;
import com.brinofen.app.bean.sale.address.AddressSaveResponse;
import com.brinofen.app.bean.sale.address.AllAddress;
import com.brinofen.app.help.CheckIdCardUtil;
import com.brinofen.app.help.JsonUtil;
import com.brinofen.app.http.afinal.AjaxCallBack;
import com.brinofen.app.net.HttpRequestManager;
import com.brinofen.app.parser.AddShouhuoAddressParser;
import com.brinofen.app.parser.AddressParser;
import com.brinofen.app.parser.UpdateShouhuoAddressParser;
import com.brinofen.app.utils.LoginService;
import com.brinofen.app.utils.StringUtils;
import com.brinofen.app.utils.Utils;
import com.brinofen.app.view.CustomProgressDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi") 
public class EditAddressFragment extends Fragment implements View.OnClickListener {

	private Button btnSelectProvince, btnSelectCity, btnSellectArea;
	private Button btnSaveMessage;
	private ScrollView svEditAddress;
	private UserAddress userAddress;
	/**
	 * Mode flags read from the arguments in prepareData. isPerfactAddress is only read when
	 * isAddAddress is set; it or isUpdateAddress sends prefilling to initData and saving to the
	 * update request.
	 */
	private boolean isUpdateAddress = false;
	private boolean isAddAddress = false;
	private boolean isAddressFromChangeAddress = false;
	private boolean isPerfactAddress;
	private EditText etConsignee, etMobile, etRealName, etIDCard,
			etDetailAddress;
	private String consignee, mobile, provinceName, cityName, areaName,
			detailAddress, realName, IDCard;
	/**
	 * Sent with update requests; stays empty unless initData copied the ID of the address being
	 * edited.
	 */
	private String addressId = "";
	/**
	 * Region tree parsed from the JSON asset. addressCity and addressArea hold the sublists of the
	 * currently matched province and city, and the click handlers look names up in them.
	 */
	private List<AddressProvince> provinceList;
	private List<AddressCity> addressCity;
	private List<AddressArea> addressArea;
	
	private static final String AREA_JSON_FILE_NAME = "area.json";
	/**
	 * Static and public, so it is shared across instances; the default is replaced with the
	 * logged-in user's uid in initContent before any request can be sent.
	 */
	public static String USER_ID = "2";
	
	/**
	 * Region IDs sent to the server, never set directly by picking a name. provinceId is resolved
	 * when the city dialog opens, cityId when the district dialog opens, and areaId when a
	 * district is picked; otherwise all three come from initData.
	 */
	private String provinceId;
	private String cityId;
	private String areaId;
	
	private AllAddress allAddress;
	private View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_edit_address, container, false);


		init();

		return view;
	}

	/**
	 * Order matters: prepareData sets the mode flags that initVariable uses for the title, and
	 * initVariable binds svEditAddress and the fields that initContent's background task shows and
	 * fills.
	 */
	private void init() {
		prepareData();
		initVariable();
		initContent();
	}

	/**
	 * Argument keys: "updateAddress" and "addAddress" flags. Update mode takes the address from
	 * "allAddressData"; add mode takes either "perfactAddress" (when "isPerfactAddress" is true)
	 * or an AllAddress under "allAddress". Absent boolean keys read as false.
	 */
	protected void prepareData() {
		isUpdateAddress = getArguments().getBoolean("updateAddress");
		isAddAddress = getArguments().getBoolean("addAddress");
		if (isUpdateAddress) {
			userAddress = (UserAddress) getArguments().getSerializable("allAddressData");
		}
		if (isAddAddress) {
			isPerfactAddress = getArguments().getBoolean("isPerfactAddress");
			if (isPerfactAddress) {
				userAddress = (UserAddress) getArguments().getSerializable("perfactAddress");
			} else {
				allAddress = (AllAddress) getArguments().getSerializable("allAddress");
			}
		}
	}
	
	/**
	 * Returns the AllAddress passed in add mode without the isPerfactAddress flag, and null in
	 * every other mode.
	 */
	public AllAddress getAllAddress(){
		return allAddress;
	}

	protected void initVariable() {

		// The cast requires the host to be a ProfileAddressActivity. Add mode gets the "edit
		// shipping address" title, every other mode the "modify shipping address" title.
		if (isAddAddress) {
			((ProfileAddressActivity) getActivity()).getTitleTv().setText("编辑收货地址");
		} else {
			((ProfileAddressActivity) getActivity()).getTitleTv().setText("修改收货地址");
		}
		btnSelectProvince = (Button) view.findViewById(R.id.btn_edit_address_province);
		btnSelectProvince.setOnClickListener(this);
		btnSelectCity = (Button) view.findViewById(R.id.btn_edit_address_city);
		btnSelectCity.setOnClickListener(this);
		btnSellectArea = (Button) view.findViewById(R.id.btn_edit_address_area);
		btnSellectArea.setOnClickListener(this);
		btnSaveMessage = (Button) view.findViewById(R.id.btn_edit_address_save_message);
		btnSaveMessage.setOnClickListener(this);
		svEditAddress = (ScrollView) view.findViewById(R.id.sv_edit_shouhuo_address);
		etConsignee = (EditText) view.findViewById(R.id.et_edit_address_people);
		etMobile = (EditText) view.findViewById(R.id.et_edit_address_phone_number);
		etRealName = (EditText) view.findViewById(R.id.et_edit_address_real_name);
		etIDCard = (EditText) view.findViewById(R.id.et_edit_address_id_card_number);
		etDetailAddress = (EditText) view.findViewById(R.id.et_edit_address_detail_address);
	}

	protected void initContent() {
		
		USER_ID = LoginService.getProObject(getContext()).getProperty("uid"); 
		
		new AsyncTask<Void, Void, List<AddressProvince>>() {
			// Built along with the task object on the UI thread, so the pre and post steps can
			// show it and then either dismiss it here or hand it to initData.
			CustomProgressDialog progress = new CustomProgressDialog(getActivity());
			
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				svEditAddress.setVisibility(View.GONE);
				progress.show();
			}

			@Override
			protected List<AddressProvince> doInBackground(Void... params) {
				// Runs off the main thread: reads the area.json asset into a string and parses it
				// into the province list. The list is also stored in provinceList for initData and
				// the click handlers.
				String jsonString = JsonUtil.getJson(getActivity(), AREA_JSON_FILE_NAME);
				Log.e("*****************jsonString**************" , jsonString);
				AddressParser addressParser = new AddressParser();
				provinceList = addressParser.addressParser(jsonString);
				return provinceList;
			}

			@Override
			protected void onPostExecute(List<AddressProvince> result) {
				super.onPostExecute(result);
				svEditAddress.setVisibility(View.VISIBLE);
				// Only update and isPerfactAddress modes have a userAddress to prefill, and in
				// those modes initData dismisses the progress dialog itself.
				if (isUpdateAddress || isPerfactAddress) {
					initData(progress);
				} else {
					progress.dismiss();
					svEditAddress.setVisibility(View.VISIBLE);
				}
			}
		}.execute();

	}

	/**
	 * Needs provinceList loaded and userAddress set. It prefills the text fields, then walks the
	 * tree by stored IDs: province ID, its city list, city ID, its district list, district ID. An
	 * empty or unmatched province ID leaves addressCity null, so the later loops find nothing and
	 * those buttons stay blank.
	 */
	protected void initData(CustomProgressDialog progress) {
		provinceId = userAddress.getProvince();
		cityId = userAddress.getCity();
		areaId = userAddress.getDistrict();
		addressId = userAddress.getAddress_id();

		etConsignee.setText(userAddress.getConsignee()); // 收件人的值
		etMobile.setText(userAddress.getMobile()); // 手机号的值
		etDetailAddress.setText(userAddress.getAddress()); // 详细地址的值

		etRealName.setText(userAddress.getReal_name()); // 真实姓名的的值
		etIDCard.setText(userAddress.getId_card()); // 身份证号的值
		
		//省
		for (int i = 0; i < provinceList.size(); i++) {
			if (!"".equals(provinceId)) {
				if (provinceId.equals(provinceList.get(i).getId())) {				
					btnSelectProvince.setText(provinceList.get(i).getRegion_name()); // 省的值
					addressCity = provinceList.get(i).getSub();
					break;
				}
			}
		}
		
		//市
		for (int i = 0; addressCity != null && i < addressCity.size(); i++) {
			if (!"".equals(cityId)) {
				if (cityId.equals(addressCity.get(i).getId())) {				
					btnSelectCity.setText(addressCity.get(i).getRegion_name()); // 市的值
					addressArea =  addressCity.get(i).getSub();
					break;
				}
			}
		}
		//区
		for (int i = 0; addressArea != null && i < addressArea.size(); i++) {
			if (!"".equals(areaId)) {
				if (areaId.equals(addressArea.get(i).getId())) {				
					btnSellectArea.setText(addressArea.get(i).getRegion_name()); // 区的值
				}
			}
		}
		
		progress.dismiss();
		svEditAddress.setVisibility(View.VISIBLE);

	}

	/**
	 * Every click builds a fresh dialog and list view, though only the three region cases show
	 * them. Dialogs list names only, so picks are matched back to IDs by region name.
	 */
	@Override
	public void onClick(View v) {
		// 省的数据
		List<String> province = new ArrayList<String>();
		
		final Dialog dialog = new AlertDialog.Builder(getActivity()).create();
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_show_select_area, null);
		final ListView lvSelectArea = (ListView) view.findViewById(R.id.lv_select_area);
		
		switch (v.getId()) {
		// 选择省的响应
		case R.id.btn_edit_address_province:
			for (int i = 0; i < provinceList.size(); i++) {
				province.add(provinceList.get(i).getRegion_name());
			}
			lvSelectArea.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					provinceName =  (String) lvSelectArea.getItemAtPosition(position);
					dialog.dismiss();
					btnSelectProvince.setText(provinceName);
					// A new province invalidates the lower levels, so their texts are cleared. The
					// city and district buttons then refuse to open until each level above is
					// chosen again.
					btnSelectCity.setText(null);
					btnSellectArea.setText(null);
				}
			});
			ArrayAdapter<String> adapterProvince = new ArrayAdapter<String>(getActivity(), R.layout.dialog_list_view_item_area_data, province);
			lvSelectArea.setAdapter(adapterProvince);
			dialog.show();
			// The content view is set after show() because an AlertDialog builds its own layout
			// when first shown, which would replace an earlier one.
			dialog.getWindow().setContentView(view);
			Window winProvince = dialog.getWindow();
			// Inset of 50 px left, top and right and 10 px at the bottom; with MATCH_PARENT width
			// the list spans the screen minus that inset.
			winProvince.getDecorView().setPadding(50, 50, 50, 10);
			WindowManager.LayoutParams lpProvince = winProvince.getAttributes();
			lpProvince.width = ViewGroup.LayoutParams.MATCH_PARENT;
			lpProvince.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			winProvince.setAttributes(lpProvince);
			dialog.getWindow().getAttributes().gravity = Gravity.CENTER;

			break;

		// 选择城市的响应
		case R.id.btn_edit_address_city:
			if ("".equals(btnSelectProvince.getText().toString().trim())) {
				Toast.makeText(getActivity(), "请先选择省份！", Toast.LENGTH_SHORT).show();
			} else {

				// Looks the province up by its displayed name to get provinceId and its city list.
				// If no name matches, city stays empty and the dialog opens with no rows.
				provinceName = btnSelectProvince.getText().toString();
				// The shared city list backs the adapter, so it is cleared first to keep rows from
				// earlier openings from piling up.
				city.clear();
				int i = 0;
				for (i = 0; i < provinceList.size(); i++) {
					if (provinceName.equals(provinceList.get(i).getRegion_name())) {
						provinceId = provinceList.get(i).getId();
						addressCity = provinceList.get(i).getSub();
						for (int j = 0; j < addressCity.size(); j++) {
							city.add(addressCity.get(j).getRegion_name());
						}
						break;
					}

				}

				lvSelectArea.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						cityName = (String) lvSelectArea.getItemAtPosition(position);
						dialog.dismiss();
						btnSelectCity.setText(cityName);
						btnSellectArea.setText(null);
					}
				});

				ArrayAdapter<String> adapterCity = new ArrayAdapter<String>(getActivity(), R.layout.dialog_list_view_item_area_data, city);
				lvSelectArea.setAdapter(adapterCity);
				dialog.show();
				dialog.getWindow().setContentView(view);
				Window winCity = dialog.getWindow();
				winCity.getDecorView().setPadding(50, 50, 50, 10);
				WindowManager.LayoutParams lpCity = winCity.getAttributes();
				lpCity.width = ViewGroup.LayoutParams.MATCH_PARENT;
				lpCity.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				winCity.setAttributes(lpCity);
				dialog.getWindow().getAttributes().gravity = Gravity.CENTER;

			}
			break;

		// 选择区的响应
		case R.id.btn_edit_address_area:
			if ("".equals(btnSelectCity.getText().toString().trim())) {
				Toast.makeText(getActivity(), "请先选择城市！", Toast.LENGTH_SHORT).show();
			} else {
				cityName = btnSelectCity.getText().toString();
				area.clear();
				int i = 0;
				// Searches addressCity, the cities of the province resolved by initData or by the
				// last city dialog; cityId and the district list come from the name match.
				for (i = 0; i < addressCity.size(); i++) {
					addressCity.get(i).getRegion_name();
					if (cityName.equals(addressCity.get(i).getRegion_name())) {
						cityId = addressCity.get(i).getId();
						addressArea = addressCity.get(i).getSub();
						for (int j = 0; j < addressArea.size(); j++) {
							area.add(addressArea.get(j).getRegion_name());
						}
						break;
					}
				}

				lvSelectArea.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent,
							View view, int position, long id) {
						areaName =  (String) lvSelectArea.getItemAtPosition(position);
						dialog.dismiss();

						// The picked name is matched back to its ID; with duplicate names the
						// first match wins.
						for (int i = 0; i < addressArea.size(); i++) {
							if (areaName.equals(addressArea.get(i).getRegion_name())) {
								areaId = addressArea.get(i).getId();
								break;
							}
						}
						btnSellectArea.setText(areaName);
					}
				});

				ArrayAdapter<String> adapterArea = new ArrayAdapter<String>(getActivity(), R.layout.dialog_list_view_item_area_data, area);
				lvSelectArea.setAdapter(adapterArea);
				dialog.show();
				dialog.getWindow().setContentView(view);
				Window winArea = dialog.getWindow();
				winArea.getDecorView().setPadding(50, 50, 50, 10);
				WindowManager.LayoutParams lpArea = winArea.getAttributes();
				lpArea.width = ViewGroup.LayoutParams.MATCH_PARENT;
				lpArea.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				winArea.setAttributes(lpArea);
				dialog.getWindow().getAttributes().gravity = Gravity.CENTER;

			}
			break;

		// 保存信息按钮的响应
		case R.id.btn_edit_address_save_message:
			consignee = etConsignee.getText().toString();
			mobile = etMobile.getText().toString();
			provinceName = btnSelectProvince.getText().toString();
			cityName = btnSelectCity.getText().toString();
			areaName = btnSellectArea.getText().toString();
			detailAddress = etDetailAddress.getText().toString();

			realName = etRealName.getText().toString();
			IDCard = etIDCard.getText().toString();

			// Saving proceeds only when every check passes. The region IDs sent are the ones
			// resolved earlier, not the button texts read here.
			if (checkMessage(consignee, mobile, provinceName, cityName,
					areaName, detailAddress, realName, IDCard)) {
				
				final CustomProgressDialog progress = new CustomProgressDialog(getActivity());
				// isPerfactAddress means an existing address was prefilled, so it is saved with
				// the update request like update mode; only plain add mode creates a new address.
				if (isUpdateAddress){
					// 保存修改的地址到服务器
					updateAddress(progress);
				}else if(isPerfactAddress){
					// 保存修改的地址到服务器
					updateAddress(progress);
				} else {
					// 在这里添加地址到服务器
					addAddress(progress);
				}
			}
			break;

		}

	}

	/**
	 * Posts a new address for USER_ID with the resolved region IDs. The progress dialog shows on
	 * start and is dismissed on success or failure. A non-empty reply is parsed and its message
	 * toasted; then the activity is flagged as showing the address list and the container is
	 * replaced with ChangeAddressFragment, kept on the back stack. An empty reply shows a network
	 * error, and a parse exception shows a system error.
	 */
	private void addAddress(final CustomProgressDialog progress) {
		HttpRequestManager.create().addAddress(getActivity(),USER_ID, mobile, consignee, 
												provinceId, cityId, areaId, 
												detailAddress, realName, IDCard, 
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
				Log.e("****************addAddress**************", t);
				try {
					if (!StringUtils.isEmpty(t)) {
						AddShouhuoAddressParser addAddressParser = new AddShouhuoAddressParser();
						AddressSaveResponse addressSaveResponse = addAddressParser.addressSaveParser(t);
						
						Toast.makeText(getActivity(), addressSaveResponse.getMessage(), Toast.LENGTH_SHORT).show();
						((ProfileAddressActivity) getActivity()).isInChangeAddress = true;
						FragmentTransaction ft = getActivity().getFragmentManager().beginTransaction();
						ChangeAddressFragment changeAddressFragment = new ChangeAddressFragment();
						ft.replace(R.id.fl_container, changeAddressFragment);
						ft.addToBackStack(null);
						ft.commit();
					} else {
						Utils.toastShowTips(getActivity(), "网络连接失败");
					}
				} catch (Exception e1) {
					Utils.toastShowTips(getActivity(), "系统异常");
					e1.printStackTrace();
				}
			}
			
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				Utils.toastShowTips(getActivity(), "网络不可用");
				progress.dismiss();
			}
		});
	}

	/**
	 * Same flow as addAddress, but it also sends addressId so that address is updated, and it
	 * parses the reply with UpdateShouhuoAddressParser.
	 */
	private void updateAddress(final CustomProgressDialog progress) {
		HttpRequestManager.create().updateShouhuoAddress(getActivity(), USER_ID, addressId, 
														mobile, consignee, 
														provinceId, cityId, areaId, 
														detailAddress, realName, IDCard, 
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
				Log.e("*********************updateShouhuoAddress*********", t);
				try {
					if (!StringUtils.isEmpty(t)) {
						UpdateShouhuoAddressParser updateShouhuoAddressParser = new UpdateShouhuoAddressParser();
						UpdateAddressResponse updateAddressResponse = updateShouhuoAddressParser.updateShouhuoAddressParser(t);
						Toast.makeText(getActivity(), updateAddressResponse.getMessage(), Toast.LENGTH_SHORT).show();
						((ProfileAddressActivity) getActivity()).isInChangeAddress = true;
						FragmentTransaction ft = getActivity().getFragmentManager().beginTransaction();
						ChangeAddressFragment changeAddressFragment = new ChangeAddressFragment();
						ft.replace(R.id.fl_container, changeAddressFragment);
						ft.addToBackStack(null);
						ft.commit();
					} else {
						Utils.toastShowTips(getActivity(), "网络连接失败");
					}
				} catch (Exception e1) {
					Utils.toastShowTips(getActivity(), "系统异常");
					e1.printStackTrace();
				}
			}
			
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				Utils.toastShowTips(getActivity(), "网络不可用");
				progress.dismiss();
			}
		});
	}


	/**
	 * Checks the fields in order and toasts only the first problem found, returning true only when
	 * all checks pass. Real name is never checked, and the ID number may be empty.
	 */
	private boolean checkMessage(String consignee, String mobile,
			String provinceName, String cityName, String areaName,
			String detailAddress, String realName, String iDCard) {
		boolean islegal = false;
		if ("".equals(consignee.trim())) {
			Utils.toastShowTips(getContext(), "收件人不允许为空！");
		} else if ("".equals(mobile.trim())) {
			Utils.toastShowTips(getContext(), "手机号不允许为空！");
		} else if (!mobile.trim().matches("^((13[0-9])|(14[0-9])|(15[^4,\\D])|(16[0-9])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$")) {
			Utils.toastShowTips(getContext(), "手机号不合法！");
		} else if ("".equals(provinceName.trim())) {
			Utils.toastShowTips(getContext(), "省份不允许为空！");
		} else if ("".equals(cityName.trim())) {
			Utils.toastShowTips(getContext(), "城市不允许为空！");
		} else if ("".equals(areaName.trim())) {
			Utils.toastShowTips(getContext(), "区不允许为空！");
		} else if ("".equals(detailAddress.trim())) {
			Utils.toastShowTips(getContext(), "地址详情不允许为空！");
		} else if (!"".equals(iDCard.trim()) && !"".equals(CheckIdCardUtil.IDCardValidate(iDCard.trim()))) {
			Utils.toastShowTips(getContext(), CheckIdCardUtil.IDCardValidate(iDCard.trim()));
		} else {
			islegal = true;
		}
		return islegal;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Start and end use the same page name so the analytics pair them.
		MobclickAgent.onPageStart("编辑地址");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("编辑地址");
	}
	/**
	 * Row lists reused by the city and district dialogs as adapter data; each is cleared before
	 * being refilled.
	 */
	List<String> city = new ArrayList<String>();
	List<String> area = new ArrayList<String>();
	
	@Override
	public Context getContext() {
		return getActivity();
	}
	
}
