/*
 * Shows a paginated pull-to-refresh list of growth-value entries, requested with the type held in
 * status and drawn by ProfileGrowGroupAdapter. onCreateView builds and wires the view once, then
 * setData prepares the row holder and requests page 1. Refresh and load-more both go through
 * loadGrowData; on success displayGroupData merges the page into mProfileGrowInfo, updates the
 * adapter and advances mCurrent, the page cursor that refresh resets to 1. controllLoadMoreStatus
 * keeps load-more on only while the rows held fill every 10-row page shown, and a failed request
 * ends any list animation and toasts the error tip.
 */
package com.brinofen.app.fragment.profile;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.brinofen.app.R;
import com.brinofen.app.adapter.profile.cut.ProfileGrowGroupAdapter;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.profile.ProfileGrowInfo;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.profile.ProfileGrowManager;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.listview.OnLoadMoreListener;
import com.brinofen.app.widget.listview.OnPullRefreshListener;
import com.brinofen.app.widget.listview.PullRefreshListView;

public class GrowGroupFragment extends Fragment implements OnPullRefreshListener, OnLoadMoreListener, AdapterView.OnItemClickListener{

	private Context mContext;
	
	/************** UI ***************/
	private ProgressLayout mProgressLayout; // 进度条布局
	private PullRefreshListView mPullRefreshListView; // 做成长值布局
	private ProfileGrowGroupAdapter mProfileGrowGroupAdapter; //做成长值适配器
	
	/**
	 * Inflated once and reused, so rows, adapter and mCurrent outlive a rebuilt fragment view.
	 */
	private View mGrowGroupView; //布局文件
	
	/************** 数据 ***************/
	private ProfileGrowInfo mProfileGrowInfo;
	private String mUserId;
	/**
	 * Next page to request, counted from 1, advanced after each displayed page.
	 */
	private int mCurrent = 1; //当前分页
	/**
	 * Type argument sent with every request for this list.
	 */
	private int status = 3;
	
	@Override  
	public View onCreateView(LayoutInflater inflater, ViewGroup container,  
	        Bundle savedInstanceState) {  
		this.mContext = getActivity();
		// Later calls skip setup and loading and return the cached view.
		if(mGrowGroupView == null){
			mGrowGroupView = inflater.inflate(R.layout.profile_grow, container, false); //成长值布局
			initUIGroup(mGrowGroupView);
			registerListener();
			
			setData();
		}
		
		// Android will not attach a view that already has a parent, so the cached view is detached
		// from the old container first.
		ViewGroup parent = (ViewGroup) mGrowGroupView.getParent();
		if (parent != null) {
			parent.removeView(mGrowGroupView);
		}
		return mGrowGroupView;
	}
	
	/**
	 * 上拉加载更多
	 */
	@Override
	public void onLoadMore(AbsListView pullRefreshView) {
		// mCurrent already points past the last page shown.
		loadGrowData(mCurrent);
	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onPullDownRefresh(AbsListView pullRefreshView) {
		// Back at page 1, displayGroupData clears the stored rows before adding the response.
		mCurrent = 1;
		loadGrowData(1);
	}
	
	
	/**
	 * 初始化控件
	 */
	private void initUIGroup(View growGroupView) {
		mProgressLayout = (ProgressLayout) growGroupView
				.findViewById(R.id.profile_grow_progress_layout);
		mPullRefreshListView = (PullRefreshListView) growGroupView
				.findViewById(R.id.profile_grow_list_view);
		if (null == mProfileGrowGroupAdapter) {
			mProfileGrowGroupAdapter = new ProfileGrowGroupAdapter(); //团成长
		}
		mPullRefreshListView.setAdapter(mProfileGrowGroupAdapter);
	}
	
	/**
	 * 注册监听器
	 */
	private void registerListener() {

		mPullRefreshListView.setOnLoadMoreListener(this);
		mPullRefreshListView.setOnItemClickListener(this);
		mPullRefreshListView.setOnPullRefreshListener(this);
		// Load-more is off until a full page of 10 rows is shown.
		mPullRefreshListView.setLoadMoreEnable(false);
	}
	
	/**
	 * Runs after initUIGroup and registerListener because the response callbacks use the list and
	 * progress views; the holder exists before the first request since displayGroupData writes
	 * into it.
	 */
	private void setData(){
		if (null == mProfileGrowInfo) {
			mProfileGrowInfo = new ProfileGrowInfo();
		}
		mUserId = ZinTaoApplication.getUserId_2();
		loadGrowData(mCurrent);
	}
	
	/**
	 * 加载成长值数据
	 */
	private void loadGrowData(int current) {
		// The user id is read from the application on every request, so the id current at request
		// time is sent rather than mUserId.
		ProfileGrowManager.loadGrowData(mContext, ZinTaoApplication.getUserId_2(), current, status, new GsonHttpRequestProxy.IHttpResponseCallback<ProfileGrowInfo>(){

			@Override
			public void httpResponseSuccess(int code, ProfileGrowInfo t) {
				// Responses with a non-zero code or a status other than 1 leave the list
				// unchanged.
				if (code == 0 && t.getStatus()==1) {
					displayGroupData(t);
				}
				
			}

			@Override
			public void httpResponseEror(int code, String errorTip) {
				// Ends whichever of refresh or load-more is running and shows the server's error
				// tip.
				mProgressLayout.showContent();
				displayRefreshListViewStatus();
				ToastUtils.showLongToast(mContext, errorTip);
				
			}
			
		});
	}
	
	/**
	 * 控制加载更多
	 */
	private void controllLoadMoreStatus() {
		// Checked before mCurrent++: after page 1 with 10 rows 10 <= 10 keeps load-more on; after
		// page 2 with 14 rows 20 <= 14 turns it off.
		if (mCurrent * 10 <= mProfileGrowInfo.size()) { 
			mPullRefreshListView.setLoadMoreEnable(true); 
		} else {
			mPullRefreshListView.setLoadMoreEnable(false); 
		}
	}
	
	/**
	 * 刷新列表状态
	 */
	private void displayRefreshListViewStatus() {
		if (mPullRefreshListView.isRefreshing()) {
			mPullRefreshListView.stopPullRefresh();
		} else if (mPullRefreshListView.isLoadingMore()) {
			mPullRefreshListView.stopLoadMore();
		}
	}
	
	/**
	 * 刷新成长值数据
	 */
	private void displayGroupData(ProfileGrowInfo t){
		if (null != t) {
			mProgressLayout.showContent(); //显示布局内容
			
			 // True for the first load and after a pull-down refresh, the only times old rows are
			 // discarded.
			 if (mCurrent == 1) { //判断是否是第一次刷新数据
				mProfileGrowInfo.clean(); // 如果移第一次刷新,
											// 就清楚原来的对象
			}
			 
			 mProfileGrowInfo.addAll(t); //数据的更新
			 // The adapter is given every row accumulated so far, plus this response's attachment
			 // path and the holder's stored time.
			 mProfileGrowGroupAdapter.resetData(mProfileGrowInfo.getmGrowListInfo(), t.getAttachmentPath(),mContext,mProfileGrowInfo.getNowTime()); //刷新数据
			 displayRefreshListViewStatus(); //刷新列表状态
			 controllLoadMoreStatus(); //控制加载更多状态
			 // Moved after the load-more check so that check sees only pages already shown.
			 mCurrent ++ ; // 下一页
		} else {
			// A null page leaves mCurrent and the stored rows as they were.
			mProgressLayout.showContent();
			ToastUtils.showLongToast(mContext, "没有更多数据");
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		//列表点击事件
		
	}
}
