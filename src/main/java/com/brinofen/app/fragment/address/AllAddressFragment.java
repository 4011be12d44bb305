/*
 * Shows the user's address list and lets a tap make an address the default. The data object handed
 * to the adapter is created once and refilled from each server response, and
 * lastDefaultAddressIndex tracks which row carries the default flag. A tap flips the flags
 * locally, then asks the server; on success the chosen address is returned to the calling screen,
 * on failure the list is reloaded.
 */
package com.brinofen.app.fragment.address;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinofen.app.R;
import com.brinofen.app.activity.sale.confirmorder.BaseConfirmOrderActivity;
import com.brinofen.app.adapter.address.ChangeAddressAdapter;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.address.AllAddressData;
import com.brinofen.app.bean.address.SetDefaultAddressData;
import com.brinofen.app.bean.sale.confirmorder.Consignees;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.address.AddressManager;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.listview.PullRefreshListView;

public class AllAddressFragment extends Fragment implements ChangeAddressAdapter.CallBackAddressOperateEvent{

	private PullRefreshListView mPullRefreshListView;
	
	private AllAddressData mAllAddressData;
	
	private ChangeAddressAdapter mNewChangeAddressAdapter;

	private ProgressLayout mProgressLayout;
	
	/**
	 * Index of the row flagged as default; stays 0 until a loaded list contains a default, and
	 * keeps its old value when a reload finds none.
	 */
	private int lastDefaultAddressIndex;
	
	private View fragmentView;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.activity_all_address_new, container, false);
		// Views must be found before initData, which attaches the adapter to the list and shows
		// the progress view.
		initView();
		initData();
		return fragmentView;
	}
	
	private void initData() {
		mAllAddressData = new AllAddressData();
		mNewChangeAddressAdapter = new ChangeAddressAdapter();
		// The adapter keeps this same object, so later setAllAddressDatas calls change what it
		// displays.
		mNewChangeAddressAdapter.setData(mAllAddressData);
		mPullRefreshListView.setAdapter(mNewChangeAddressAdapter);
		mNewChangeAddressAdapter.setAddressOperateEventCallBack(this);
		mProgressLayout.showProgress();
		getAllAddressData();
	}
	
	private void getAllAddressData() {
		AddressManager.getAllAddress(getActivity(), ZinTaoApplication.getUserId_2(), new GsonHttpRequestProxy.IHttpResponseCallback<AllAddressData>(){
		
			@Override
			public void httpResponseSuccess(int statusCode, AllAddressData allAddressData) {
				mProgressLayout.showContent();
				if(allAddressData != null){
					// Success needs statusCode 0 and a body status of 1; otherwise the body's
					// message is shown as a toast.
					if(statusCode == 0 && allAddressData.getStatus() == 1){
						mAllAddressData.setAllAddressDatas(allAddressData.getAllAddressDatas());
						showAllAddressDatas(allAddressData);
					}else{
						ToastUtils.showShortToast(getActivity(), allAddressData.getMessage());
					}
				}
			}

			@Override
			public void httpResponseEror(int errorCode, String msg) {
				ToastUtils.showShortToast(getActivity(), msg);
				mProgressLayout.showContent();
			}
			
		});
	}
	
	protected void showAllAddressDatas(AllAddressData allAddressData) {
		prepareData(allAddressData);
		mNewChangeAddressAdapter.refreshData();
	}

	/**
	 * 准备数据，记录默认地址的索引
	 * @param allAddressData
	 */
	private void prepareData(AllAddressData allAddressData){
		int row = allAddressData.getAllAddressDatas().size();
		// Takes the first flagged row: for flags [0, 0, 1, 1] the index becomes 2.
		for (int i = 0; i < row; i++) {
			if(allAddressData.getAllAddressDatas().get(i).getDefaultAddress() == 1){
				this.lastDefaultAddressIndex = i;
				break;
			}
		}
	}

	private void initView() {
		mPullRefreshListView = (PullRefreshListView) fragmentView.findViewById(R.id.lv_all_address);
		
		mProgressLayout = (ProgressLayout) fragmentView.findViewById(R.id.all_address_progress_layout);
	}
	
	
	
	@Override
	public void callBackSelectAddress(Consignees consignees, int addressIndex) {
		// Tapping the row that is already the default does nothing and sends no request.
		if(addressIndex == lastDefaultAddressIndex && consignees.getDefaultAddress() == 1){
			return;
		}
		
		//更改界面显示的数据
		mAllAddressData.getAllAddressDatas().get(lastDefaultAddressIndex).setDefaultAddress(0);//将上次设置的默认地址，清除其默认地址状态
		consignees.setDefaultAddress(1);//设置当前为默认地址 ，这个会改变mAllAddressData中的数据
		lastDefaultAddressIndex = addressIndex;//重新保存当前的默认地址
		mNewChangeAddressAdapter.refreshData();
		
		// The request goes out after the list is already changed. A failed request shows a
		// toast and reloads the list from the server.
		setDefaultAddress(consignees,addressIndex);
	}
	
	/**
	 * 将当前地址设置为默认地址
	 *
	 * @param consignees 需要设置默认地址的收件人信息
	 * @param addressIndex 地址集合索引
	 */
	private void setDefaultAddress(final Consignees consignees,final int addressIndex){
		AddressManager.setDefaultAddress(getActivity(), ZinTaoApplication.getUserId_2(), consignees.getAddressId(), new GsonHttpRequestProxy.IHttpResponseCallback<SetDefaultAddressData>(){

			@Override
			public void httpResponseSuccess(int statusCode, SetDefaultAddressData setDefaultAddressData) {
				if(setDefaultAddressData != null){
						// On success the activity is closed with the chosen address, so no list
						// refresh is needed.
						if(statusCode == 0 && setDefaultAddressData.getStatus() == 1){
							ToastUtils.showShortToast(getActivity(), "设置默认地址成功~");
							forward2ConformOrder(consignees);
						}else{
							ToastUtils.showShortToast(getActivity(), "设置默认地址失败~");
							// Reloading replaces the locally flipped flags with the server's list
							// and recomputes the default index.
							getAllAddressData();
						}
				}
				
			}

			@Override
			public void httpResponseEror(int errorCode, String msg) {
				ToastUtils.showShortToast(getActivity(), msg);
				getAllAddressData();
			}
			
		});
	}
	
	/**
	 * 将当前选中的地址值传送到确认订单界面
	 * @param consignees 选中的收件人的地址信息
	 */
	protected void forward2ConformOrder(Consignees consignees) {
		Intent data = new Intent(getActivity(),BaseConfirmOrderActivity.class);
		data.putExtra("consignees", consignees);
		// Result code 178 with the address under the "consignees" extra; the screen that started
		// this activity must check for that code and key.
		getActivity().setResult(178, data);
		getActivity().finish();
	}
	
	@Override
	public void callBackModifyAddress(Consignees consignees, int addressIndex) {
	}
	
	@Override
	public void callBackDeleteAddress(Consignees consignees) {
		
	}

}
