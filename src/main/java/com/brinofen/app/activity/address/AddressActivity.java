/*
 * Shows the user's saved addresses in a pull-refresh list backed by one local holder,
 * mAllAddressData, which the adapter reads directly, so each change edits that holder and then
 * calls refreshData. Loading, deleting and setting the default go through AddressManager requests.
 * Adding and editing open EditAddressActivity, and the edited address comes back as a Consignees
 * event on EventBus. currentEvent records which operation is pending so onEventMainThread knows
 * whether to insert, replace or only refresh. lastDefaultAddressIndex tracks the position of the
 * default entry across these edits, and choosing a default posts the chosen address and closes the
 * screen.
 */
package com.brinofen.app.activity.address;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.adapter.address.ChangeAddressAdapter;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.address.AllAddressData;
import com.brinofen.app.bean.address.DeleteSingleAddressData;
import com.brinofen.app.bean.address.SetDefaultAddressData;
import com.brinofen.app.bean.sale.confirmorder.Consignees;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.address.AddressManager;
import com.brinofen.app.manager.help.app.PageStatisticsManager;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.actionsheet.MaterialDialog;
import com.brinofen.app.widget.listview.PullRefreshListView;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/** 
 * @ClassName: AddressActivity 
 * @Description: Lists the user's addresses and lets them add, edit, delete or pick the default one
 */
public class AddressActivity extends BaseActivity implements ChangeAddressAdapter.CallBackAddressOperateEvent,View.OnClickListener{

	private ImageButton imageTitleBack;
	
	private PullRefreshListView mPullRefreshListView;
	private ChangeAddressAdapter mNewChangeAddressAdapter;

	/**
	 * Created once in requestRelativeDatas and handed to the adapter; later loads and edits change
	 * its contents rather than replacing the object, so refreshData alone redraws them.
	 */
	private AllAddressData mAllAddressData;
	private ProgressLayout mProgressLayout;
	
	//index of the current default address, -1 if none
	private int lastDefaultAddressIndex = -1;

	//current event flag
	private int currentEvent = -1;
	
	//current modify single address index
	private int currentModifyIndex = -1;

	@Override
	protected void clearRequestTask() {

		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
	
	@Override
	protected void initializeViews() {

		super.initializeViews();
		// Registration has to happen here, before the add or modify flow can start, because those
		// flows expect the edited address back as a Consignees event.
		EventBus.getDefault().register(this);
		mPullRefreshListView = (PullRefreshListView) findViewById(R.id.lv_all_address);
		mProgressLayout =(ProgressLayout) findViewById(R.id.all_address_progress_layout);
		imageTitleBack = (ImageButton) findViewById(R.id.app_back_id);

		initFooterView();
	}

	/**
	 * Receives every Consignees posted on EventBus, including those this activity posts itself.
	 * For an add, the new address goes to the front and becomes the default: with the old default
	 * at 2, its flag is cleared using that old index, the insert shifts it to 3, and the index
	 * becomes 0. For a modify, the entry at currentModifyIndex is replaced. Any other currentEvent
	 * value only refreshes.
	 */
	public void onEventMainThread(Consignees consignees) {

		if(currentEvent == AddressConstants.FLAGS_ADDRESS_EVENT_ADD_ADDRESS){
			
			if(lastDefaultAddressIndex!=-1){
				// Cleared before the insert, because the insert moves the old default one place
				// down.
				mAllAddressData.getAllAddressDatas().get(lastDefaultAddressIndex).setDefaultAddress(0);
			}
			if(mAllAddressData.getAllAddressDatas() == null){
				
				List<Consignees> consigneesDatas = new ArrayList<Consignees>();
				consigneesDatas.add(0,consignees);
				mAllAddressData.setAllAddressDatas(consigneesDatas);
			}else{
				mAllAddressData.getAllAddressDatas().add(0,consignees);
			}
			lastDefaultAddressIndex = 0;
		}else if(currentEvent == AddressConstants.FLAGS_ADDRESS_EVENT_MODIFY_ADDRESS){

			mAllAddressData.getAllAddressDatas().set(currentModifyIndex, consignees);
		}
		mNewChangeAddressAdapter.refreshData();
	}
	
	@Override
	protected void registerListener() {
		
		super.registerListener();
		imageTitleBack.setOnClickListener(this);
	}

	@SuppressLint("InflateParams") private void initFooterView() {

		Button btnAdd = (Button) findViewById(R.id.btn_address_add_address);
		btnAdd.setOnClickListener(this);
	}

	@Override
	protected void requestRelativeDatas() {

		// The adapter is bound to the empty holder before the request, so the list exists while
		// the progress view is showing.
		mAllAddressData = new AllAddressData();
		mNewChangeAddressAdapter = new ChangeAddressAdapter();
		mNewChangeAddressAdapter.setData(mAllAddressData);
		mPullRefreshListView.setAdapter(mNewChangeAddressAdapter);
		mNewChangeAddressAdapter.setAddressOperateEventCallBack(this);

		mProgressLayout.showProgress();
		getAllAddressData();
		
		PageStatisticsManager.markPage(this,"user_id=" +ZinTaoApplication.getUserId_2(),"4_11");
	}

	private void getAllAddressData() {

		AddressManager.getAllAddress(AddressActivity.this,
				ZinTaoApplication.getUserId_2(),
				new GsonHttpRequestProxy.IHttpResponseCallback<AllAddressData>() {

					@Override
					public void httpResponseSuccess(int resultCode, AllAddressData data) {
						mProgressLayout.showContent();
						if (null != data) {
							if (resultCode == 0 && data.getStatus() == 1) {
								// Copies the list into the existing holder rather than keeping
								// data, because the adapter holds mAllAddressData.
								mAllAddressData.setAllAddressDatas(data.getAllAddressDatas());
								showAllAddressDatas(data);
							} else {
								ToastUtils.showShortToast(AddressActivity.this,data.getMessage());
							}
						}
					}

					@Override
					public void httpResponseEror(int resultCode,String message) {

						ToastUtils.showShortToast(AddressActivity.this, message);
						mProgressLayout.showContent();
					}
				});

	}
	
	protected void showAllAddressDatas(AllAddressData data) {

		prepareData(data);
		mNewChangeAddressAdapter.refreshData();
	}

	/**
	 * Finds the first entry whose default flag is 1; for flags 0, 1, 1 the index becomes 1. If no
	 * entry has the flag, lastDefaultAddressIndex keeps its previous value.
	 */
	private void prepareData(AllAddressData data) {

		int size = data.getAllAddressDatas().size();
		for (int i = 0; i < size; ++i) {
			if (data.getAllAddressDatas().get(i).getDefaultAddress() == 1) {
				lastDefaultAddressIndex = i;
				break;
			}
		}
	}

	@Override
	public void callBackDeleteAddress(final Consignees consignees) {

		showDeleteDialog(consignees);
	}

	private void showDeleteDialog(final Consignees consignees) {

		new MaterialDialog(this)
				.setTitle(getResources().getString(R.string.delete_good_remind_title))
				.setMessage(getResources().getString(R.string.delete_single_address_dialog_remind))
				.setPositiveButton(getResources().getString(R.string.dialog_remove_tag_positive_button_text),
						new MaterialDialog.OnClickListener() {
	
							@Override
							public void onClick(MaterialDialog dialog) {
								
								dialog.dismiss();
								deleteSingleAddress(consignees);
							}
						})
				.setNegativeButton(getResources().getString(R.string.dialog_remove_tag_negative_button_text),
								new MaterialDialog.OnClickListener() {
								
									@Override
									public void onClick(MaterialDialog dialog) {
										
										dialog.dismiss();
									}
								}).show();
	}

	/**
	 * The local list changes only after the server confirms the delete; a rejected status or a
	 * network error only shows a toast.
	 */
	private void deleteSingleAddress(final Consignees consignees) {

		AddressManager.deleteSingleAddress(AddressActivity.this,
				ZinTaoApplication.getUserId_2(), consignees.getAddressId(),
				new GsonHttpRequestProxy.IHttpResponseCallback<DeleteSingleAddressData>() {

					@Override
					public void httpResponseSuccess(int resultCode,
							DeleteSingleAddressData data) {
						
						if(null != data){
							if(resultCode == 0 && data.getStatus() == 1){
								handlerDeleteSingleAddress(consignees);
							}else{
								ToastUtils.showShortToast(AddressActivity.this, data.getMessage());
							}
						}
					}

					@Override
					public void httpResponseEror(int resultCode,
							String message) {
						
						ToastUtils.showShortToast(AddressActivity.this, message);
					}
				});
	}
	
	/**
	 * Keeps lastDefaultAddressIndex pointing at the same entry after the removal. Deleting the
	 * default sets it to -1 and posts a default marker. Deleting an entry before the default
	 * shifts it: for A, B, C with C default at 2, removing A gives index 1, where C now sits.
	 */
	protected void handlerDeleteSingleAddress(Consignees consignees) {

		// Set before syncDeleteDefaultAddress posts, so this activity's own onEventMainThread
		// receives that Consignees and only refreshes.
		currentEvent = AddressConstants.FLAGS_ADDRESS_EVENT_DELETE_ADDRESS;
		if(consignees.getDefaultAddress() == 1){
			lastDefaultAddressIndex = -1;
			syncDeleteDefaultAddress();
		}
		int removedIndex = mAllAddressData.getAllAddressDatas().indexOf(consignees);
		if(removedIndex >= 0 && removedIndex < lastDefaultAddressIndex){
			lastDefaultAddressIndex--;
		}
		mAllAddressData.getAllAddressDatas().remove(consignees);
		syncAllAddress(mAllAddressData.getAllAddressDatas());
		mNewChangeAddressAdapter.refreshData();
	}
	
	private void syncAllAddress(List<Consignees> allAddressDatas) {

		EventBus.getDefault().post(allAddressDatas);
	}
	
	private synchronized void syncDeleteDefaultAddress() {

		// A blank Consignees with only the default flag set is what gets posted when the default
		// address is deleted.
		Consignees consignees = new Consignees();
		consignees.setDefaultAddress(1);
		EventBus.getDefault().post(consignees);
	}

	@Override
	public void callBackModifyAddress(Consignees consignees,int position) {

		// currentEvent is set inside forward2EditAddress; the position is stored so the returned
		// address replaces that slot.
		forward2EditAddress(AddressConstants.FLAGS_ADDRESS_EVENT_MODIFY_ADDRESS, consignees);
		currentModifyIndex = position;
	}
	
	private void forward2EditAddress(int flags, Consignees consignees) {

		Intent intent = new Intent(AddressActivity.this,EditAddressActivity.class);
		// The add flow passes no address, so this extra is left out; the event flag extra is
		// always sent.
		if (null != consignees) {
			intent.putExtra(AddressConstants.KEY_INTENT_PUT_CONSIGNEES, consignees);
		}
		intent.putExtra(AddressConstants.KEY_INTENT_PUT_TO_EDIT_ADDRESS_EVENT, flags);
		currentEvent = flags;
		startActivity(intent);
	}

	@Override
	public void callBackSelectAddress(Consignees consignees,int position) {
		
		// Tapping the entry already marked default only redraws and sends no request.
		if(position == lastDefaultAddressIndex && consignees.getDefaultAddress() == 1){
			mNewChangeAddressAdapter.refreshData();
			return;
		}
		
		// Local flags change before the request is made. A failed request reloads the list from
		// the server.
		if(mAllAddressData.getAllAddressDatas().size() > 1){			
			consignees.setDefaultAddress(1);
			// With the old default at 1 and a tap on 3, entry 1 is cleared, entry 3 is set and the
			// index becomes 3. A negative index means there was no previous default, so nothing is
			// cleared.
			if(lastDefaultAddressIndex >= 0){				
				mAllAddressData.getAllAddressDatas().get(lastDefaultAddressIndex).setDefaultAddress(0);
			}
		}else{
			// A lone address has no other entry whose flag needs clearing.
			consignees.setDefaultAddress(1);
		}
		lastDefaultAddressIndex = position;
		mNewChangeAddressAdapter.refreshData();
		setDefaultAddress(consignees,position);
	}

	private void setDefaultAddress(final Consignees consignees, final int position) {

		AddressManager.setDefaultAddress(AddressActivity.this,
				ZinTaoApplication.getUserId_2(), consignees.getAddressId(),
				new GsonHttpRequestProxy.IHttpResponseCallback<SetDefaultAddressData>() {

					@Override
					public void httpResponseSuccess(int resultCode,
							SetDefaultAddressData data) {

						if(null!=data){
							// On success the chosen address is handed on and the screen closes. A
							// rejected status here, or the network error below, reloads the full
							// list so the server's flags replace the local ones.
							if(resultCode == 0 && data.getStatus() == 1){
								ToastUtils.showShortToast(AddressActivity.this, "设置默认地址成功~");
								forward2ConformOrder(consignees);
							}else{
								ToastUtils.showShortToast(AddressActivity.this, "设置默认地址失败~");
								getAllAddressData();
							}
						}
					}

					@Override
					public void httpResponseEror(int resultCode,String message) {
						
						ToastUtils.showShortToast(AddressActivity.this, message);
						getAllAddressData();
					}
		});
	}
	
	protected void forward2ConformOrder(Consignees consignees) {

		// Set before posting, so when this activity's own onEventMainThread receives the address
		// it skips both the add and the modify branches and only refreshes.
		currentEvent = AddressConstants.FLAGS_POST_ADDRESS_OTHER;
		EventBus.getDefault().post(consignees);
		finish();
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.app_back_id:
			// The back button closes the screen without posting an address.
			forward2ConformOrder();
			break;
		case R.id.btn_address_add_address:
			forward2EditAddress(AddressConstants.FLAGS_ADDRESS_EVENT_ADD_ADDRESS, null);
			break;
		default:
			break;
		}
	}
	
	private void forward2ConformOrder() {
		
		finish();
	}

	@Override
	protected int getCurrentLayoutId() {
		
		return R.layout.activity_all_address_new;
	}

}
