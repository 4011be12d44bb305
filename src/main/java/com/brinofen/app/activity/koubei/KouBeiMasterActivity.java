/*
 * Shows the shop review experts screen: one pager tab for each expert category returned by the
 * server, each tab holding a MasterFragment that receives its category id. requestRelativeDatas
 * creates the tab lists and starts the category request. On success, showMasterListDatas fills
 * titles and fragments in response order, registers every fragment with the default EventBus, and
 * opens the pager on the tab chosen by the intent's sort extra. The action bar title then follows
 * the selected tab. clearRequestTask and onDestroy both unregister the fragments.
 */
package com.brinofen.app.activity.koubei;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.bean.koubei.master.MasterListData;
import com.brinofen.app.bean.koubei.master.MasterListDatas;
import com.brinofen.app.fragment.master.MasterFragment;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.master.MasterManager;
import com.brinofen.app.widget.logic.koubei.master.ViewPagerIndicatorCategory;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 口碑达人
 */
public class KouBeiMasterActivity extends BaseActivity {

	private ViewPagerIndicatorCategory mViewPagerIndicator;
	private ViewPager mViewPager;
	private TextView txTitle;
	/**
	 * Titles and fragments are filled in parallel, one entry per category in response order, so
	 * index i in each list and in mMasterListData refers to the same category.
	 */
	private List<String> mTabTitles;
	private List<Fragment> mTabFragmentContents;
	private MasterListData mMasterListData;
	/**
	 * One-based tab position from the launching intent, or -1 when the extra is absent.
	 */
	private int masterSort;
	@Override
	protected void initializeViews() {
		super.initializeViews();
		
		txTitle = (TextView) findViewById(R.id.app_action_bar_title);
		mViewPager = (ViewPager) findViewById(R.id.vp_master);
		mViewPagerIndicator = (ViewPagerIndicatorCategory)findViewById(R.id.vp_indicator);
	}
	
	@Override
	protected int getCurrentLayoutId()
	{
		return R.layout.activity_koubei_master_layout;
	}
	
	@Override
	protected void requestRelativeDatas()
	{
		// The lists must exist before the request starts, because the success callback appends to
		// them.
		prepareDatas();
		mTabTitles = new ArrayList<String>();
		mTabFragmentContents = new ArrayList<Fragment>();
		mMasterListData = new MasterListData();
		getMasterListDatas();
	}	
	
	private void prepareDatas()
	{
		masterSort = getIntent().getIntExtra("koubei_master_sort",-1);//排序
	}


	/**
	 * 获得达人标签数据
	 */
	private void getMasterListDatas()
	{
		MasterManager.getMasterTitleList(getApplicationContext(), new GsonHttpRequestProxy.IHttpResponseCallback<MasterListData>()
		{
			@Override
			public void httpResponseSuccess(int returnStatus,MasterListData responseData)
			{
				if (null != responseData)
				{
					// Tabs are built only when the transport status is 0 and the body status is 1;
					// a null body is dropped without any message.
					if (0 == returnStatus && 1 == responseData.getStatus())
					{
						mMasterListData.setMasterListDatas(responseData.getMasterListDatas());
						showMasterListDatas(responseData);
					}
					else
					{
						ToastUtils.showShortToast(KouBeiMasterActivity.this,responseData.getMessage());
					}
				}
			}

			@Override
			public void httpResponseEror(int errorCode,String errorMessage)
			{
				ToastUtils.showShortToast(KouBeiMasterActivity.this,errorMessage);
			}
		});
	}

	protected void showMasterListDatas(MasterListData masterListData)
	{
		int masterLetSize = masterListData.getMasterListDatas().size();
		int defaultIndex=0;
		for(int i=0;i<masterLetSize;i++)
		{
			MasterListDatas masterListDatas=masterListData.getMasterListDatas().get(i);
			mTabTitles.add(masterListDatas.getName());
			MasterFragment masterFragment2 = new MasterFragment();
			Bundle masterId = new Bundle();
			masterId.putString("koubei_master_id",masterListDatas.getmId());			
			masterFragment2.setArguments(masterId);
			mTabFragmentContents.add(masterFragment2);

			// Registration happens here for each tab's fragment, and both clearRequestTask and
			// onDestroy unregister every entry in the list.
			EventBus.getDefault().register(masterFragment2);
		}

		mViewPagerIndicator.setTabItemTitles(mTabTitles);
		mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));

		// Example: an extra of 3 gives index 2, the third tab. The extra must lie between 1 and
		// the tab count, or the get call below throws IndexOutOfBoundsException.
		if (-1 == masterSort)
		{
			defaultIndex=0;
		}
		else
		{
			defaultIndex=masterSort-1;

		}		
		txTitle.setText(mMasterListData.getMasterListDatas().get(defaultIndex).getName());		
		// The title follows the selected page by reading the same index from the stored category
		// list.
		mViewPagerIndicator.setOnPageChangeListener(new ViewPagerIndicatorCategory.PageChangeListener()
		{		
			@Override
			public void onPageSelected(int position)
			{
				txTitle.setText(mMasterListData.getMasterListDatas().get(position).getName());
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
			{

			}

			@Override
			public void onPageScrollStateChanged(int state)
			{

			}
		});
		mViewPagerIndicator.setViewPager(mViewPager, defaultIndex,true);
	}

	@Override
	protected void clearRequestTask()
	{
		MasterManager.clearRequestTask();
		for(int i=0;i<mTabFragmentContents.size();i++)
		{
			EventBus.getDefault().unregister(mTabFragmentContents.get(i));
		}
	}

	@Override
	protected void onDestroy()
	{
		for(int i=0;i<mTabFragmentContents.size();i++)
		{
			EventBus.getDefault().unregister(mTabFragmentContents.get(i));
		}
		super.onDestroy();
	}

	/**
	 * Serves the fragments already built in showMasterListDatas instead of creating them on
	 * demand, so getItem and getCount both reflect mTabFragmentContents.
	 */
	class MyPagerAdapter extends FragmentPagerAdapter  
	{  
		public MyPagerAdapter(FragmentManager fm)
		{  
			super(fm);  
		}  

		@Override  
		public Fragment getItem(int position)
		{  
			return mTabFragmentContents.get(position);  
		}  

		@Override  
		public int getCount()
		{  
			return mTabFragmentContents.size();  
		}  
	}  

}
