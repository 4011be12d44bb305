/*
 * Lets the user add a new delivery address or edit an existing one, choosing province, city and
 * district from a tree loaded from a bundled JSON file. An int flag in the launching intent picks
 * the mode. Edit modes also prefill the form from a passed Consignees. requestRelativeDatas parses
 * the tree on a worker thread, then fills the form on the UI thread, and three cascading list
 * dialogs narrow province to city to district. Saving validates the input and sends an add or
 * update request through AddressManager. A successful add also makes the new address the default;
 * on final success a Consignees is posted on the EventBus and the screen closes.
 */
package com.brinofen.app.activity.address;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.address.AddAddressData;
import com.brinofen.app.bean.address.SetDefaultAddressData;
import com.brinofen.app.bean.address.UpdateAddressData;
import com.brinofen.app.bean.sale.address.AddressArea;
import com.brinofen.app.bean.sale.address.AddressCity;
import com.brinofen.app.bean.sale.address.AddressProvince;
import com.brinofen.app.bean.sale.confirmorder.Consignees;
import com.brinofen.app.help.CheckIdCardUtil;
import com.brinofen.app.help.CheckPostCodeUtils;
import com.brinofen.app.help.JsonUtil;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.address.AddressManager;
import com.brinofen.app.manager.help.thread.ZintaoRunnable;
import com.brinofen.app.manager.help.thread.ZintaoThreadPool;
import com.brinofen.app.utils.Utils;
import com.brinofen.app.view.CustomProgressDialog;
import com.brinofen.app.widget.ProgressLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑、修改、添加地址的界面
 */

public class EditAddressActivity extends BaseActivity implements View.OnClickListener
{
    /**
     * 省市区数据的json文件
     */
    private static final String AREA_JSON_FILE_NAME = "area.json";
    /**
     * Mode flag read from the intent; it picks the title, whether mConsignees is read, and which
     * request saveAddress sends. It is -1 when the intent carries no flag.
     */
    private int flags;
    private Button btnSelectProvince, btnSelectCity, btnSellectArea, btnSaveMessage;
    private EditText etConsignee, etMobile,etRealName,etIDCard, etDetailAddress;
    /**
     * Form values copied from the widgets when save is tapped; provinceName, cityName and areaName
     * are also set by the selection dialogs.
     */
    private String consignee, mobile, provinceName, cityName, areaName, detailAddress,realName,IDCard;
    private CustomProgressDialog progress;
    private String addressId;
    /**
     * Address being edited; only read from the intent in the modify and perfect modes, so it stays
     * null when adding. initData prefills the form only when it is non-null, and
     * handlerUpdateAddressSuccess reads its default flag.
     */
    private Consignees mConsignees;
    private ProgressLayout mProgressLayout;
    private TextView txTitle;
    private EditText mAddressPostCode;

    /**
     * Loads the mode flag first, because the title and the choice to read the passed address both
     * depend on it, then binds the widgets and sets this activity as click listener for the three
     * region buttons and the save button.
     */
    @Override
    protected void initializeViews()
    {
        super.initializeViews();
        progress =new CustomProgressDialog(this , "请稍后...");
        // Must run before the flag checks below, since flags is still 0 until prepareData stores
        // the intent value.
        prepareData();
        txTitle = (TextView)findViewById(R.id.app_action_bar_title);
        if (this.flags == AddressConstants.FLAGS_ADDRESS_EVENT_ADD_ADDRESS)
        {
            txTitle.setText(getString(R.string.edit_address));
        } else if((this.flags == AddressConstants.FLAGS_ADDRESS_EVENT_MODIFY_ADDRESS) ||(this.flags == AddressConstants.FLAGS_ADDRESS_EVENT_PERFECT_ADDRESS))
        {
            txTitle.setText(getString(R.string.modify_address));
            Intent intent = getIntent();
            // The form is not filled here; initData copies these fields once the region tree has
            // loaded, so that region ids can be turned into names.
            mConsignees = (Consignees) intent.getSerializableExtra("consignees");
        }
        mProgressLayout = (ProgressLayout)findViewById(R.id.edit_address_progress_layout);
        btnSelectProvince = (Button) findViewById(R.id.btn_edit_address_province);
        btnSelectProvince.setOnClickListener(this);
        btnSelectCity = (Button) findViewById(R.id.btn_edit_address_city);
        btnSelectCity.setOnClickListener(this);
        btnSellectArea = (Button) findViewById(R.id.btn_edit_address_area);
        btnSellectArea.setOnClickListener(this);
        btnSaveMessage = (Button) findViewById(R.id.btn_edit_address_save_message);
        btnSaveMessage.setOnClickListener(this);
        etConsignee = (EditText) findViewById(R.id.et_edit_address_people);
        etMobile = (EditText) findViewById(R.id.et_edit_address_phone_number);
        etRealName = (EditText) findViewById(R.id.et_edit_address_real_name);
        etIDCard = (EditText) findViewById(R.id.et_edit_address_id_card_number);
        etDetailAddress = (EditText) findViewById(R.id.et_edit_address_detail_address);
        mAddressPostCode = (EditText)findViewById(R.id.address_postcode);
        
      
    }

    /**
     * 接收activity传递来的各项参数
     */
    private void prepareData()
    {
        // -1 matches none of the AddressConstants modes, so with no extra no title is set here.
        this.flags = getIntent().getIntExtra(AddressConstants.KEY_INTENT_PUT_TO_EDIT_ADDRESS_EVENT, -1);
    }


    @Override
    protected int getCurrentLayoutId()
    {
        return R.layout.activity_edit_address_new;
    }

    /**
     * Shows the progress view, parses the region tree off the UI thread, then switches back to
     * fill the form; the progress view stays up until initData calls showContent.
     */
    @Override
    protected void requestRelativeDatas()
    {
        mProgressLayout.showProgress();
        //get json data using thread, to parse the json text
        ZintaoThreadPool.excuteTask(new ZintaoRunnable()
        {
            @Override
            public void run()
            {
               Gson gson = new Gson();
               String json = JsonUtil.getJson(EditAddressActivity.this, AREA_JSON_FILE_NAME);
               // provinceList is null until this assignment finishes; onClick and initData both
               // iterate it.
               provinceList = gson.fromJson(json, new TypeToken<List<AddressProvince>>(){}.getType());
               
               // Widget updates in initData must run on the UI thread, so the parsed result is
               // handed back through runOnUiThread.
               runOnUiThread(new Runnable()
               {
                   @Override
                   public void run()
                   {
                       initData();
                   }
               });
            }
        });

    }

    /**
     * 初始化数据
     */
    private void initData()
    {
        // In add mode there is no passed address, so this block is skipped and the empty form is
        // shown.
        if (mConsignees != null)
        {
            provinceId = mConsignees.getProvince();
            cityId = mConsignees.getCity();
            areaId = mConsignees.getDistrict();
            addressId = mConsignees.getAddressId();

            etConsignee.setText(mConsignees.getConsignee());
            etMobile.setText(mConsignees.getMobile());
            etDetailAddress.setText(mConsignees.getAddress());
            etRealName.setText(mConsignees.getRealName());
            etIDCard.setText(mConsignees.getIdCard());
            // A null postcode leaves the field empty and shows a hint instead; an empty but
            // non-null postcode is set as empty text.
            if(mConsignees.getPostcode() ==null){
            	mAddressPostCode.setHint("请填写收货地址邮编");
            }else{
            	 mAddressPostCode.setText(mConsignees.getPostcode());
            }
           

            // Resolves the stored province id to its display name and keeps that province's city
            // list in addressCity. An empty id never matches. If no province matches, addressCity
            // stays null and the next two loops skip, so the city and district buttons stay blank.
            for (int i = 0; i < provinceList.size(); i++)
            {
                if (!"".equals(provinceId) && provinceId.equals(provinceList.get(i).getId()))
                {
                    btnSelectProvince.setText(provinceList.get(i).getRegion_name());
                    addressCity = provinceList.get(i).getSub();
                    break;
                }
            }

            // The null check covers the case where no province matched above. The addressCity
            // found here also serves the district dialog, so editing can change the district
            // without reopening the city dialog.
            for (int j = 0; addressCity != null && j < addressCity.size(); j++)
            {
                if (!"".equals(cityId) && cityId.equals(addressCity.get(j).getId()))
                {
                    btnSelectCity.setText(addressCity.get(j).getRegion_name());
                    addressArea = addressCity.get(j).getSub();
                    break;
                }
            }

            // Unlike the two loops above there is no break, so the last district whose id matches
            // sets the button text.
            for (int k = 0; addressArea != null && k < addressArea.size(); k++)
            {
                if (!"".equals(areaId) && areaId.equals(addressArea.get(k).getId()))
                {
                    btnSellectArea.setText(addressArea.get(k).getRegion_name());
                }
            }
        }
        // Runs in both modes, replacing the progress view shown in requestRelativeDatas.
        mProgressLayout.showContent();
    }

    /**
     * Full region tree parsed from area.json: provinces, each with a list of cities, each with a
     * list of districts.
     */
    private List<AddressProvince> provinceList;
    /**
     * Cities of the province last resolved, either by initData or when the city dialog opens; the
     * district dialog searches this list by name.
     */
    private List<AddressCity> addressCity;
    /**
     * Districts of the city last resolved; the district click handler looks up the picked name
     * here to set areaId.
     */
    private List<AddressArea> addressArea;
    /**
     * The three region ids sent to the server. They are resolved lazily from names: provinceId
     * when the city dialog opens, cityId when the district dialog opens, and areaId when a
     * district is picked.
     */
    private String provinceId;
    private String cityId;
    private String areaId;
    private String postCode;

    /**
     * Guards against sending a second save request while one is pending. It is set true just
     * before saveAddress and cleared in the request callbacks or when validation fails.
     */
    private boolean isSavingAddress;

    @SuppressLint("InflateParams")
    @Override
    public void onClick(View v)
    {
        final ListView lvSelectArea;
        List<String> province = new ArrayList<String>();
        // A new dialog and a newly inflated list are built on each click; only the three region
        // cases show them.
        final Dialog dialog = new AlertDialog.Builder(this).create();
        // 引入Dialog的布局
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_show_select_area, null);
        lvSelectArea = (ListView) dialogView.findViewById(R.id.lv_select_area);
        // 设置Dialog显示
        switch (v.getId())
        {
            case R.id.btn_edit_address_province:
                // Lists every province name in file order; the list index then matches the
                // provinceList index.
                for (int i = 0; i < provinceList.size(); i++)
                {
                    province.add(provinceList.get(i).getRegion_name());
                }
                lvSelectArea.setOnItemClickListener(new AdapterView.OnItemClickListener()
                {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View parentView, int position, long childId)
                    {
                        // Only the name is stored here; provinceId is looked up later, when the
                        // city dialog opens and matches this name against provinceList.
                        provinceName = (String) lvSelectArea.getItemAtPosition(position);
                        dialog.dismiss();
                        btnSelectProvince.setText(provinceName);
                        // Picking a province clears city and district, so the user must choose
                        // them again from the new province. The id fields keep their old values
                        // until the next lookup.
                        btnSelectCity.setText(null);
                        btnSellectArea.setText(null);
                    }
                });
                showDialog(dialog, dialogView, lvSelectArea,
                        new ArrayAdapter<String>(EditAddressActivity.this, R.layout.dialog_list_view_item_area_data,
                                province));
                break;
            case R.id.btn_edit_address_city:
                // Reads the button text rather than provinceName, so a province prefilled by
                // initData also counts as chosen.
                if ("".equals(btnSelectProvince.getText().toString().trim()))
                {
                    ToastUtils.showShortToast(this, "请先选择省份！");
                    return;
                }
                provinceName = btnSelectProvince.getText().toString();
                // city is a shared field list, so it is emptied before refilling; otherwise names
                // from an earlier province would remain.
                city.clear();
                for (int i = 0; i < provinceList.size(); i++)
                {
                    if (provinceName.equals(provinceList.get(i).getRegion_name()))
                    {
                        // Province names are matched by equality. Picking "X" sets provinceId to
                        // the id of the first province named "X" and loads its cities.
                        provinceId = provinceList.get(i).getId();
                        addressCity = provinceList.get(i).getSub();
                        for (int j = 0; j < addressCity.size(); j++)
                        {
                            city.add(addressCity.get(j).getRegion_name());
                        }
                        break;
                    }
                }
                lvSelectArea.setOnItemClickListener(new AdapterView.OnItemClickListener()
                {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View parentView, int position, long childId)
                    {
                        cityName = (String) lvSelectArea.getItemAtPosition(position);
                        dialog.dismiss();
                        btnSelectCity.setText(cityName);
                        btnSellectArea.setText(null);
                    }
                });
                showDialog(dialog, dialogView, lvSelectArea,
                        new ArrayAdapter<String>(EditAddressActivity.this, R.layout.dialog_list_view_item_area_data,
                                city));
                break;
            case R.id.btn_edit_address_area:
                // The district dialog needs a chosen city, because its names come from the city
                // matched in addressCity below.
                if ("".equals(btnSelectCity.getText().toString().trim()))
                {
                    ToastUtils.showShortToast(this, "请先选择城市！");
                    return;
                }
                cityName = btnSelectCity.getText().toString();
                area.clear();
                // Searches addressCity, the city list of the province resolved when the city
                // dialog was last opened, or by initData when editing.
                for (int i = 0; i < addressCity.size(); i++)
                {
                    if (cityName.equals(addressCity.get(i).getRegion_name()))
                    {
                        cityId = addressCity.get(i).getId();
                        addressArea = addressCity.get(i).getSub();
                        for (int j = 0; j < addressArea.size(); j++)
                        {
                            area.add(addressArea.get(j).getRegion_name());
                        }
                        break;
                    }
                }
                lvSelectArea.setOnItemClickListener(new AdapterView.OnItemClickListener()
                {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View parentView, int position, long childId)
                    {
                        areaName = (String) lvSelectArea.getItemAtPosition(position);
                        dialog.dismiss();
                        // Turns the picked district name back into its id. If no district has that
                        // name, areaId keeps its old value.
                        for (int i = 0; i < addressArea.size(); i++)
                        {
                            if (areaName.equals(addressArea.get(i).getRegion_name()))
                            {
                                areaId = addressArea.get(i).getId();
                                break;
                            }
                        }
                        btnSellectArea.setText(areaName);
                    }
                });
                showDialog(dialog, dialogView, lvSelectArea,
                        new ArrayAdapter<String>(EditAddressActivity.this, R.layout.dialog_list_view_item_area_data,
                                area));

                break;
            case R.id.btn_edit_address_save_message:
                // Every field is read again from the widgets at save time, so typed edits and
                // dialog choices both take effect.
                consignee = etConsignee.getText().toString();
                mobile = etMobile.getText().toString();
                provinceName = btnSelectProvince.getText().toString();
                cityName = btnSelectCity.getText().toString();
                areaName = btnSellectArea.getText().toString();
                detailAddress = etDetailAddress.getText().toString();
                realName = etRealName.getText().toString();
                IDCard = etIDCard.getText().toString();
                postCode = mAddressPostCode.getText().toString();
                if(checkMessage(consignee, mobile, provinceName, cityName, areaName, detailAddress,realName,IDCard, postCode)){
                    // The guard is checked only after validation passes, so invalid input shows
                    // its validation message even while a save is pending.
                    if(isSavingAddress){
                       ToastUtils.showLongToast(this, getString(R.string.is_saveing_address));
                        return;
                    }
                    // The progress dialog and the flag are set before the request so that a second
                    // tap sees the flag; both are cleared in the response callbacks.
                    progress.show();
                    isSavingAddress = true;
                    saveAddress();
                }else{
                    isSavingAddress = false;
                }
                break;
            default:
                break;
        }

    }

    /**
     * 地址的保存，分为两种：新增和修改
     */
    private void saveAddress()
    {
        // Add mode sends a create request; modify and perfect modes send an update of addressId.
        if(flags == AddressConstants.FLAGS_ADDRESS_EVENT_ADD_ADDRESS){
            addAddress();
        }else if((flags == AddressConstants.FLAGS_ADDRESS_EVENT_MODIFY_ADDRESS)
                || (flags == AddressConstants.FLAGS_ADDRESS_EVENT_PERFECT_ADDRESS)){
            updateAddress();
        }
    }

    /**
     * 修改地址
     */
    private void updateAddress() {
        // Sends the resolved ids and the typed fields for addressId. Success needs both a
        // transport status of 0 and a body status of 1. A null body only dismisses the progress
        // dialog and clears the flag.
        AddressManager.updateAddress(this,ZinTaoApplication.getUserId_2(),addressId,mobile,consignee,provinceId,cityId,areaId,detailAddress,IDCard,realName,postCode, new GsonHttpRequestProxy.IHttpResponseCallback<UpdateAddressData>() {
            @Override
            public void httpResponseSuccess(int status, UpdateAddressData mUpdateAddressData)
            {
               progress.dismiss();
               isSavingAddress = false;
               if(mUpdateAddressData != null){
                   if(status == 0 && mUpdateAddressData.getStatus() == 1){
                       ToastUtils.showShortToast(EditAddressActivity.this, mUpdateAddressData.getMessage());
                        // The server message is shown in both branches; only success goes on to
                        // post the change and close the screen.
                        handlerUpdateAddressSuccess();
                   }else{
                       ToastUtils.showShortToast(EditAddressActivity.this, mUpdateAddressData.getMessage());
                   }
               }
            }
            @Override
            public void httpResponseEror(int status, String errorMessage)
            {
                // On a transport error the flag and progress dialog are cleared so the user can
                // retry, and the error text is shown.
                isSavingAddress =false;
                progress.dismiss();
               
                ToastUtils.showShortToast(EditAddressActivity.this, errorMessage);
            }
        });
    }
    
    
    /**
     * Builds a Consignees from the saved form values and posts it so that other screens can
     * update, then closes this screen. It keeps the default flag from the address being edited and
     * joins the three region names with spaces, e.g. "P C D".
     */
    protected synchronized void handlerUpdateAddressSuccess(){
        Consignees consignees = new Consignees(addressId,ZinTaoApplication.getUserId_2(),consignee,mobile,provinceId,cityId,areaId,detailAddress,realName,IDCard,mConsignees.getDefaultAddress(),provinceName + " "+ cityName+" "+areaName,postCode);
        
        // Posted before finish, so subscribers receive the updated address while this screen is
        // closing.
        EventBus.getDefault().post(consignees);
        finish();
    }
    
    
    /**
     * 新增地址
     */
    private void addAddress() {
        // Creates the address. On success it chains a second request that makes the new address
        // the default, and only when that also succeeds does the screen close.
        AddressManager.addAddress(this,ZinTaoApplication.getUserId_2(), mobile, consignee, provinceId, cityId, areaId, detailAddress, IDCard, realName, postCode, new GsonHttpRequestProxy.IHttpResponseCallback<AddAddressData>() {
			
			@Override
			public void httpResponseSuccess(int status, final AddAddressData addAddressData) {
				// The progress dialog and flag are cleared as soon as the add call answers, before
				// the set-default request is sent.
				progress.dismiss();
				isSavingAddress = false;
                if (addAddressData != null) {
                    if(status == 0 && addAddressData.getStatus() == 1){
                        ToastUtils.showShortToast(EditAddressActivity.this, addAddressData.getMessage());
                        // The id from the add response is sent to setDefaultAddress. If this call
                        // fails, a toast is shown and the screen stays open, although the address
                        // has already been created.
                        AddressManager.setDefaultAddress(EditAddressActivity.this, ZinTaoApplication.getUserId_2(),addAddressData.getAddAddressDatas().getAddressId(),new GsonHttpRequestProxy.IHttpResponseCallback<SetDefaultAddressData>() {
                            @Override
                            public void httpResponseSuccess(int status,SetDefaultAddressData mSetDefaultbData)
                            {
                                if(mSetDefaultbData != null){
                                    if(status == 0 && mSetDefaultbData.getStatus() == 1){
                                        ToastUtils.showShortToast(EditAddressActivity.this,"设置默认地址成功~");
                                        // Both the transport status 0 and the body status 1 are
                                        // needed before the new address is posted and the screen
                                        // closes.
                                        handlerAddAddressSuccess(addAddressData.getAddAddressDatas().getAddressId());
                                    }else {
                                        ToastUtils.showShortToast(EditAddressActivity.this,"设置默认地址失败~");
                                    }
                                }
                            }
                            @Override
                            public void httpResponseEror(int i, String s)
                            {
                                ToastUtils.showShortToast(EditAddressActivity.this,s);
                            }
                        });
                    }else {
                        ToastUtils.showShortToast(EditAddressActivity.this, addAddressData.getMessage());
                    }

                }

			}
			
			@Override
			public void httpResponseEror(int status, String errorMessage) {
				isSavingAddress =false;
				progress.dismiss();

				ToastUtils.showShortToast(EditAddressActivity.this, errorMessage);
			}
		});

    }

    /**
     * 处理添加地址成功后的操作
     * 
     * @param addressId
     *            新增的地址的ID
     */
    protected synchronized void handlerAddAddressSuccess(String addressId)
    {
        // The new address is posted with a default flag of 1, matching the set-default call that
        // has just succeeded, and with the region names joined by spaces.
        Consignees consignees = new Consignees(addressId,ZinTaoApplication.getUserId_2(),consignee,mobile,provinceId,cityId,areaId,detailAddress,realName,IDCard,1,provinceName + " "+ cityName+" "+areaName,postCode);
        consignees.setDefaultAddress(1);
        EventBus.getDefault().post(consignees);
        forward2Address();
    }

    /**
     * 添加地址成功后，关闭当前页面
     */
    private void forward2Address()
    {
        finish();
    }

    /**
     * Shared backing lists for the city and district dialogs; each dialog's ArrayAdapter wraps the
     * same list, and the handlers clear it before refilling.
     */
    List<String> city = new ArrayList<String>();

    List<String> area = new ArrayList<String>();

    /**
     * 显示Dialog
     */
    private void showDialog(Dialog dialog, View dialogView, ListView listViewSelectArea,
            ArrayAdapter<String> adapterSelectArea)
    {
        // Binds the adapter before showing, so the list is filled when the dialog appears.
        listViewSelectArea.setAdapter(adapterSelectArea);
        dialog.show();
        // The custom layout is set only after show(), replacing the window content the AlertDialog
        // installs when shown.
        dialog.getWindow().setContentView(dialogView);
        Window dialogWindow = dialog.getWindow();
        // Inset of 50 pixels on the left, top and right and 10 at the bottom, around a full-width,
        // content-high window.
        dialogWindow.getDecorView().setPadding(50, 50, 50, 10);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
    }

    /**
     * 输入信息校验
     * @param username
     * @param mobileNumber
     * @param province
     * @param city
     * @param district
     * @param detailAddress
     * @param realName
     * @param idCard
     * @param code
     * @return 全部合法时返回true
     */
    private boolean checkMessage(String username, String mobileNumber, String province, String city, String district,
            String detailAddress,String realName,String idCard, String code)
    {
        // Checks run in a fixed order and stop at the first failure, so the user sees one message
        // at a time: recipient, mobile, province, city, district, detail address, postcode, then
        // ID card.
        if ("".equals(username.trim()))
        {
            Utils.toastShowTips(EditAddressActivity.this, "收件人不允许为空！");
            return false;
        }

        if ("".equals(mobileNumber.trim()))
        {
            Utils.toastShowTips(EditAddressActivity.this, "手机号不允许为空！");
            return false;
        }
        // Accepts exactly 11 digits, checked on the trimmed text: a prefix of 13, 14, 16, 17, 18
        // or 19 followed by any digit, or 15 followed by any digit except 4, then 8 more digits. For
        // example, "13812345678" passes, while "15412345678" and a 10-digit number fail.
        String regex2 = "^((13[0-9])|(14[0-9])|(15[^4,\\D])|(16[0-9])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$";
        if (!mobileNumber.trim().matches(regex2))
        {
            Utils.toastShowTips(EditAddressActivity.this, "手机号不合法！");
            return false;
        }
            	
        if ("".equals(province.trim()))
        {
            Utils.toastShowTips(EditAddressActivity.this, "省份不允许为空！");
            return false;
        }
        if ("".equals(city.trim()))
        {
            Utils.toastShowTips(EditAddressActivity.this, "城市不允许为空！");
            return false;
        }
        if ("".equals(district.trim()))
        {
            Utils.toastShowTips(EditAddressActivity.this, "区不允许为空！");
            return false;
        }
        if ("".equals(detailAddress.trim()))
        {
            Utils.toastShowTips(EditAddressActivity.this, "地址详情不允许为空！");
            return false;
        }
        // The postcode is optional: an empty value skips the check, and any other value must pass
        // isPostCode. Unlike the other fields it is not trimmed first.
        if(!TextUtils.isEmpty(code)){
        	if(!CheckPostCodeUtils.isPostCode(code)){
        		  ToastUtils.showShortToast(EditAddressActivity.this, "邮编不合法！");
                  return false;
        	}
        }
        // The ID card is optional too. A non-empty value is validated after trimming;
        // IDCardValidate returns an empty string when the number is valid and otherwise an error
        // message, which is shown as the toast.
        if(!"".equals(idCard.trim())){
            if(!"".equals(CheckIdCardUtil.IDCardValidate(idCard.trim()))){
                Utils.toastShowTips(EditAddressActivity.this, CheckIdCardUtil.IDCardValidate(idCard.trim()));
                return false;
            }
        }

        return true;
    }

    @Override
    protected void clearRequestTask()
    {
    	// Cancels the pending add and update tasks whatever the current mode.
    	AddressManager.cancerAddAddressTask();
    	AddressManager.cancerUpdateAddressTask();
    	
    }

}
