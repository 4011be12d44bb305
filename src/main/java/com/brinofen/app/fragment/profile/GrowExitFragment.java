/*
 * Shows a paginated pull-to-refresh list of the user's growth-value entries, requested from
 * ProfileGrowManager with type 2 and drawn by ProfileGrowExitAdapter. onCreateView inflates and
 * wires the list once, then requests page 1. Pull-down refresh and load-more both go through
 * loadGrowExitData, whose success path passes the page to displayGrowData, which merges it into
 * mProfileGrowInfo and hands the merged list to the adapter. mCurrent is the shared page cursor:
 * refresh resets it to 1, each displayed page advances it, and controllLoadMoreStatus uses it to
 * decide whether another page may exist. A failed request ends any running refresh or load-more
 * and shows the error tip in a toast.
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
import com.brinofen.app.adapter.profile.cut.ProfileGrowExitAdapter;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.profile.ProfileGrowInfo;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.profile.ProfileGrowManager;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.listview.OnLoadMoreListener;
import com.brinofen.app.widget.listview.OnPullRefreshListener;
import com.brinofen.app.widget.listview.PullRefreshListView;

/**
 * 过期成长值碎片
 * @Description: 过期成长值碎片
 */
public class GrowExitFragment extends Fragment implements OnPullRefreshListener,
                                                    OnLoadMoreListener, AdapterView.OnItemClickListener{

	/**
	 * Hosting activity, taken again on every onCreateView and used for requests, toasts and the
	 * adapter.
	 */
	private Context mContext;

	/************** UI ***************/
	private ProgressLayout mProgressLayout; //进度条布局
	private PullRefreshListView mPullRefreshListView; //过期成长值布局
	private ProfileGrowExitAdapter mProfileGrowExitAdapter; //过期成长值适配器
	
	/**
	 * Inflated once and kept across view recreations, so the adapter, the stored rows and mCurrent
	 * survive when the fragment's view is rebuilt.
	 */
	private View mGrowExitView; //布局文件

	/************** 数据 ***************/
	private ProfileGrowInfo mProfileGrowInfo; //成长值实体类
	private String mUserId; //用户id
	/**
	 * Next page to request, counted from 1; controllLoadMoreStatus assumes 10 rows per page.
	 */
	private int mCurrent = 1; //当前分页
	
	@Override  
	public View onCreateView(LayoutInflater inflater, ViewGroup container,  
	        Bundle savedInstanceState) { 
		this.mContext = getActivity();
		// Only the first call builds the view and starts loading; later calls return the cached
		// view with its data as it was.
		if(mGrowExitView == null){
			mGrowExitView = inflater.inflate(R.layout.profile_grow, container, false); //成长值布局
			initUI(mGrowExitView); 
			
			registerListener();
			
			// Created before the first request because displayGrowData clears and appends into
			// this holder.
			if (null == mProfileGrowInfo) {
				mProfileGrowInfo = new ProfileGrowInfo();
			}

			mUserId = ZinTaoApplication.getUserId_2();
			loadGrowExitData(1); //第一次加载数据
		}
		
		// A cached view may still sit in the container from an earlier creation, and Android will
		// not add a view that already has a parent, so it is detached first.
		ViewGroup parent = (ViewGroup) mGrowExitView.getParent();
		if (parent != null) {
			parent.removeView(mGrowExitView);
		}
		return mGrowExitView;
	}

	/**
	 * 上拉加载更多
	 */
	@Override
	public void onLoadMore(AbsListView pullRefreshView) {
		// Asks for the page after the last one shown, since mCurrent was advanced when that page
		// was displayed.
		loadGrowExitData(mCurrent);
	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onPullDownRefresh(AbsListView pullRefreshView) {
		// With mCurrent back at 1, displayGrowData clears the stored rows when this response
		// arrives, so the list is replaced rather than appended to.
		mCurrent = 1;
		loadGrowExitData(1);
	}

	/**
	 * 初始化布局
	 */
	private void initUI(View growExitView) {
		mProgressLayout = (ProgressLayout) growExitView
				.findViewById(R.id.profile_grow_progress_layout); //进度条布局
		mPullRefreshListView = (PullRefreshListView) growExitView
				.findViewById(R.id.profile_grow_list_view); //成长值列表布局
		if (null == mProfileGrowExitAdapter) {
			mProfileGrowExitAdapter = new ProfileGrowExitAdapter(); //过期成长值适配器
		}
		mPullRefreshListView.setAdapter(mProfileGrowExitAdapter);
	}
	
	/**
	 * 注册监听器
	 */
	private void registerListener(){
		mPullRefreshListView.setOnLoadMoreListener(this); //上拉加载更多
		mPullRefreshListView.setOnItemClickListener(this); //列表监听
		mPullRefreshListView.setOnPullRefreshListener(this); 
		// Load-more stays off until a displayed page fills its 10 rows.
		mPullRefreshListView.setLoadMoreEnable(false); //关闭上拉加载功能
	}

	/**
	 * 加载过期成长值数据 
	 * type=2
	 */
	private void loadGrowExitData(int current) {
		ProfileGrowManager.loadGrowData(mContext, mUserId, current, 2,
				new GsonHttpRequestProxy.IHttpResponseCallback<ProfileGrowInfo>() {
					
					@Override
					public void httpResponseSuccess(int code,ProfileGrowInfo t) {
						// Only a code of 0 together with status 1 reaches the list; any other
						// successful response leaves the list unchanged.
						if (code == 0 && t.getStatus()==1) {
							displayGrowData(t);
						}
					}
					
					@Override
					public void httpResponseEror(int code, String errorTip) {
						// Hides the progress view and ends whichever list animation is running, so
						// the user can pull again.
						mProgressLayout.showContent();
						displayRefreshListViewStatus();
						ToastUtils.showLongToast(mContext, errorTip + "请求的错误");
					}
				});

	}

	/**
	 * 控制加载更多
	 */
	private void controllLoadMoreStatus() {
		// Compares rows held with 10 per page shown so far; this runs before mCurrent++, so after
		// page 1 with 10 rows 10 <= 10 enables load-more, while 7 rows gives 10 <= 7 and disables
		// it.
		if (mCurrent * 10 <= mProfileGrowInfo.size()) { //每次加载10条，判断数据是否已加载完毕
			mPullRefreshListView.setLoadMoreEnable(true); //允许加载更多
		} else {
			mPullRefreshListView.setLoadMoreEnable(false); //不允许加载更多
		}
	}

	/**
	 * 刷新列表状态
	 */
	private void displayRefreshListViewStatus() {
		// At most one state is ended per call, and refresh is checked before load-more.
		if (mPullRefreshListView.isRefreshing()) {
			mPullRefreshListView.stopPullRefresh();
		} else if (mPullRefreshListView.isLoadingMore()) {
			mPullRefreshListView.stopLoadMore();
		}
	}
	
	/**
	 * 刷新成长值数据
	 */
	private void displayGrowData(ProfileGrowInfo t){
		if (null != t) {
			mProgressLayout.showContent(); //显示布局内容
			// mCurrent is 1 only on the first load and after a pull-down refresh, the two cases
			// where earlier rows are dropped.
			if (mCurrent == 1) { //判断是否是第一次刷新数据
				mProfileGrowInfo.clean(); //如果移第一次刷新就清楚原来的对象
			}
			
			mProfileGrowInfo.addAll(t); //数据的更新
			// The adapter gets the whole accumulated list, not just this page, plus this
			// response's attachment path and the time stored in the holder.
			mProfileGrowExitAdapter.resetData(mProfileGrowInfo.getmGrowListInfo(), t.getAttachmentPath(),mContext,mProfileGrowInfo.getNowTime()); //刷新数据
			
			Logger.e("返回信息"+mProfileGrowInfo.toString());
			displayRefreshListViewStatus(); //刷新列表状态
			controllLoadMoreStatus(); //控制加载更多状态
			// Advanced last so controllLoadMoreStatus above counts only pages already shown.
			mCurrent++; //下一页
		} else {
			// A null page leaves mCurrent and the stored rows unchanged.
			mProgressLayout.showContent();
			ToastUtils.showLongToast(mContext, "没有更多数据");
			Logger.e("t未空");
		}
	}


	/**
	 * Item taps are received but do nothing.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		//列表点击事件
	}
}
