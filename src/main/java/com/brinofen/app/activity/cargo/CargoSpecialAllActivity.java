/*
 * Shows every special as a grid loaded in one request, and tapping a cell opens
 * CargoSpecialActivity for that special's id. requestRelativeDatas attaches an empty adapter and
 * creates a placeholder list object before the request. A successful response replaces the stored
 * object and refills the adapter. The click handler looks the tapped item up by position in that
 * same stored object.
 */
package com.brinofen.app.activity.cargo;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.adapter.cargo.CargoSpecialAllAdapter;
import com.brinofen.app.bean.cargo.special.CargoSpecialAllListInfo;
import com.brinofen.app.bean.cargo.special.SpecialInfo;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.cargo.CargoSpecialManager;
import com.brinofen.app.widget.ProgressLayout;

import java.util.List;

public class CargoSpecialAllActivity extends BaseActivity
{
	/****成员变量****/
	private ProgressLayout mProgressLayout;
	/******控件********/
	private GridView mSpecialAllBannerGridView;
	/******adapter*************/
	private CargoSpecialAllAdapter mSpecialAllBannerAdapter;
	/*******成员变量*****/
	private CargoSpecialAllListInfo mSpecialBannerListInfo;
	
	/****************BaseActivity方法重写***************/
	@Override
	protected int getCurrentLayoutId()
	{
		return R.layout.activity_cargo_special_all_layout;
	}
	
	@Override
	protected void clearRequestTask()
	{
		// Clears the pending all-specials request.
		CargoSpecialManager.clearSpecialAllDatasTask();
	}
	
	@Override
	protected void initializeViews()
	{
		super.initializeViews();
		mSpecialAllBannerGridView = (GridView)findViewById(R.id.gv_cargo_special_all_banner_list);
		mProgressLayout = (ProgressLayout)findViewById(R.id.activity_cargo_special_allbanner_progress_layout);
		// Overscroll is turned off so the grid does not show edge effects.
		mSpecialAllBannerGridView.setOverScrollMode(GridView.OVER_SCROLL_NEVER);

	}
	
	@Override
	protected void requestRelativeDatas()
	{
		mProgressLayout.showProgress();
		mSpecialAllBannerAdapter = new CargoSpecialAllAdapter();
		mSpecialAllBannerGridView.setAdapter(mSpecialAllBannerAdapter);
		// Created before the request so forward2CargoSpecial has an object to read even if a cell
		// is tapped before any response.
		mSpecialBannerListInfo = new CargoSpecialAllListInfo();
		loadSpecialAllDatas();
	}
	
	@Override
	protected void registerListener()
	{
		super.registerListener();
		mSpecialAllBannerGridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				forward2CargoSpecial(position);
			}
		});
	}
	
	/**
	 * 加载专场页面Banner
	 */
	private void loadSpecialAllDatas() 
	{
		CargoSpecialManager.loadSpecialAllDatas(this, new GsonHttpRequestProxy.IHttpResponseCallback<CargoSpecialAllListInfo>()
		{
			@Override
			public void httpResponseSuccess(int status, CargoSpecialAllListInfo response)
			{
				mProgressLayout.showContent();
				dealBannerListDatas(status, response);
			}
			
			@Override
			public void httpResponseEror(int status, String errorMsg)
			{
				mProgressLayout.showContent();
				ToastUtils.showLongToast(CargoSpecialAllActivity.this, errorMsg);
			}
		});
	}
	
	/**
	 * 处理返回的列表数据
	 * @param mSpecialBannerListInfo:返回的响应结果
	 */
	protected void dealBannerListDatas(int status,CargoSpecialAllListInfo mSpecialBannerListInfo)
	{
		if(mSpecialBannerListInfo != null)
		{
			// Here the body status must equal exactly 1, unlike the at-least-1 check in
			// CargoSpecialActivity.
			if(status == 0 && mSpecialBannerListInfo.getStatus() == 1)
			{
				// The parameter shadows the field, so this. is needed. The field is replaced only
				// on success, keeping the grid and the click lookup on the same data.
				this.mSpecialBannerListInfo = mSpecialBannerListInfo;
				
				String attachmentPath = mSpecialBannerListInfo.getAttachmentPath();
				mSpecialAllBannerAdapter.resetDatas(this.mSpecialBannerListInfo.getSpecialBannerListInfo(), attachmentPath);
			}
			else ToastUtils.showLongToast(this, mSpecialBannerListInfo.getMessage());
		}
	}
	
	/**
	 * 跳转到专场
	 * @param position:专场列表ListView的当前项
	 */
	private void forward2CargoSpecial(int position)
	{
		// The tapped position is used directly as an index into the stored list, the same list
		// handed to the adapter; a null list ignores the tap.
		List<SpecialInfo> specialBannerListInfo = mSpecialBannerListInfo.getSpecialBannerListInfo();
		if(specialBannerListInfo != null)
		{
			SpecialInfo specialInfo = specialBannerListInfo.get(position);
			if(specialInfo != null)
			{
				String backupId = specialInfo.getId();
				
				//将选中的专场备份ID传递给下个Activity
				Intent intent = new Intent(this,CargoSpecialActivity.class);
				// This key must match the one reLoadData reads in CargoSpecialActivity.
				intent.putExtra("cargo_specail_id", backupId);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		}
	}

}
