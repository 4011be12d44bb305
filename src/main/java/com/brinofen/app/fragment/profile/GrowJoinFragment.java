/*
 * Shows a paginated pull-to-refresh list of growth-value entries, requested with the type in
 * status and drawn by ProfileGrowJoinAdapter. onCreateView builds and wires the view once, then
 * setData stores the user id and requests page 1. Refresh and load-more both go through
 * loadGrowDatas, which sends nothing while mUserId is null; on success displayGrowData merges the
 * page into mProfileGrowInfo, updates the adapter and advances mCurrent, the page cursor that
 * refresh resets to 1. controllLoadMoreStatus allows load-more only while every shown page held 10
 * rows, and a failed request ends any list animation and toasts the error tip.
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
import com.brinofen.app.adapter.profile.cut.ProfileGrowJoinAdapter;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.profile.ProfileGrowInfo;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.profile.ProfileGrowManager;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.listview.OnLoadMoreListener;
import com.brinofen.app.widget.listview.OnPullRefreshListener;
import com.brinofen.app.widget.listview.PullRefreshListView;

public class GrowJoinFragment extends Fragment implements OnPullRefreshListener,
											OnLoadMoreListener, AdapterView.OnItemClickListener{

	private Context mContext;
	
	/************** UI ***************/
	private ProgressLayout mProgressLayout; // 进度条布局
	private PullRefreshListView mPullRefreshListView; // 成长值布局
	private ProfileGrowJoinAdapter mProfileGrowJoinAdapter; //成长值适配器
	
	/**
	 * Inflated once and reused, keeping the adapter, rows and mCurrent across view rebuilds.
	 */
	private View mGrowJoinView; //布局文件
	
	/************** 数据 ***************/
	private ProfileGrowInfo mProfileGrowInfo;
	private String mUserId;
	/**
	 * Next page to request, counted from 1.
	 */
	private int mCurrent = 1; //当前分页
	/**
	 * Type argument sent with every request for this list.
	 */
	private int status = 1;
	@Override  
	public View onCreateView(LayoutInflater inflater, ViewGroup container,  
	        Bundle savedInstanceState) { 
		this.mContext = getActivity();
		// Setup and the first load happen only on the first call; later calls return the cached
		// view.
		if(mGrowJoinView == null){ 
			mGrowJoinView = inflater.inflate(R.layout.profile_grow, container, false); //成长值布局
			initUIGrow(mGrowJoinView); 
			
			registerListener();
			
			setData();
		}
		
		// The cached view may still belong to an earlier container, and Android will not attach a
		// view that has a parent, so it is removed first.
		ViewGroup parent = (ViewGroup) mGrowJoinView.getParent();
		if (parent != null) {
			parent.removeView(mGrowJoinView);
		}
		return mGrowJoinView;
	}
	

	/**
	 * 上拉加载更多
	 */
	@Override
	public void onLoadMore(AbsListView pullRefreshView) {
		// mCurrent was advanced when the last page was shown, so this asks for the following page.
		loadGrowDatas(mCurrent);
	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onPullDownRefresh(AbsListView pullRefreshView) {
		// With mCurrent at 1, the next displayed response replaces the stored rows instead of
		// appending.
		mCurrent = 1;
		loadGrowDatas(mCurrent);
	}
	
	/**
	 * 初始化参与成长值控件
	 * @param growJoinView
	 */
	private void initUIGrow(View growJoinView) {
		mProgressLayout = (ProgressLayout) growJoinView
				.findViewById(R.id.profile_grow_progress_layout);
		mPullRefreshListView = (PullRefreshListView) growJoinView
				.findViewById(R.id.profile_grow_list_view);
		if (null == mProfileGrowJoinAdapter) {
			mProfileGrowJoinAdapter = new ProfileGrowJoinAdapter(); //参与成长值
		}
		mPullRefreshListView.setAdapter(mProfileGrowJoinAdapter);
	}
	
	/**
	 * 注册监听器
	 */
	private void registerListener() {

		mPullRefreshListView.setOnLoadMoreListener(this);
		mPullRefreshListView.setOnItemClickListener(this);
		mPullRefreshListView.setOnPullRefreshListener(this);
		// Load-more stays off until a shown page fills its 10 rows.
		mPullRefreshListView.setLoadMoreEnable(false);
	}
	
	/**
	 * 加载数据
	 */
	private void setData() {
		// The holder must exist before the request because displayGrowData clears and appends into
		// it.
		if (null == mProfileGrowInfo) {
			mProfileGrowInfo = new ProfileGrowInfo();
		}
		// Read once here; every later request reuses this value.
		mUserId = ZinTaoApplication.getUserId_2(); //用户ID
		loadGrowDatas(mCurrent);
	}
	
	/**
	 * 加载参与成长值数据
	 * type=1;
	 */
	private void loadGrowDatas(int current) {
		// With no user id, no request is sent and neither callback runs, so the list and progress
		// views are left as they are.
		if(mUserId != null){
			ProfileGrowManager.loadGrowData(mContext, mUserId, current, status, new GsonHttpRequestProxy.IHttpResponseCallback<ProfileGrowInfo>() {

				@Override
				public void httpResponseSuccess(int code, ProfileGrowInfo t) {
					// Only code 0 with status 1 reaches the list; other responses leave it
					// unchanged.
					if (code == 0 && t.getStatus()==1) {
						displayGrowData(t);
					}
					
				}

				@Override
				public void httpResponseEror(int code, String errorTip) {
					// Ends whichever list animation is running so the user can retry, and shows
					// the server's error tip.
					mProgressLayout.showContent();
					displayRefreshListViewStatus();
					ToastUtils.showLongToast(mContext, errorTip);
					
				}
			});
		}
	
	}
	
	
	/**
	 * 刷新成长值数据
	 */
	private void displayGrowData(ProfileGrowInfo t){
		if (null != t) {
			mProgressLayout.showContent();
			// True on the first load and after a pull-down refresh, when earlier rows are dropped.
			if (mCurrent == 1) {
				mProfileGrowInfo.clean(); 
			}
			
			mProfileGrowInfo.addAll(t); 
			// The adapter receives all accumulated rows, this response's attachment path and the
			// holder's stored time.
			mProfileGrowJoinAdapter.resetData(mProfileGrowInfo.getmGrowListInfo(), t.getAttachmentPath(),mContext,mProfileGrowInfo.getNowTime()); //刷新数据
			displayRefreshListViewStatus(); //刷新列表状态
			controllLoadMoreStatus(); //控制加载更多状态
			
			// Incremented after controllLoadMoreStatus so that check counts only pages already
			// shown.
			mCurrent ++ ; // 下一页
		} else {
			mProgressLayout.showContent();
			ToastUtils.showLongToast(mContext, "没有更多数据");
		}
	}
	
	/**
	 * 控制加载更多
	 */
	private void controllLoadMoreStatus() {
		// Checked before mCurrent++: page 1 with 10 rows gives 10 <= 10 and enables load-more; 3
		// rows gives 10 <= 3 and disables it.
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
		// Refresh is checked first and at most one state is ended per call.
		if (mPullRefreshListView.isRefreshing()) {
			mPullRefreshListView.stopPullRefresh();
		} else if (mPullRefreshListView.isLoadingMore()) {
			mPullRefreshListView.stopLoadMore();
		}
	}

	/*
	 * 列表点击事件
	 * 
	 * @see
	 * android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget
	 * .AdapterView, android.view.View, int, long)
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

}
