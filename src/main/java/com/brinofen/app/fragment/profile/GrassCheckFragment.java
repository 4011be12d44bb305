/*
 * Shows the current user's items awaiting review in a pull-to-refresh list, loaded page by page
 * through ProfileGrassManager. onCreateView builds and caches the root view once, and on that
 * first call runs initUI, registerListener and setData in that order, with setData sending the
 * request for page 1. Pull-down refresh resets the page counter to 1, and load-more requests the
 * page held in mCurrent. Each successful response is merged into the shared mProfileGrassInfo, the
 * whole list is pushed to the adapter, the list's spinner is stopped and load-more is switched on
 * or off. Tapping a row opens GrowGrassDetailActivity for that item.
 */
package com.brinofen.app.fragment.profile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.brinofen.app.R;
import com.brinofen.app.activity.group.GrowGrassDetailActivity;
import com.brinofen.app.adapter.profile.grass.ProfileGrassCheckAdapter;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.group.grow.ProfileGrassInfo;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.profile.ProfileGrassManager;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.listview.OnLoadMoreListener;
import com.brinofen.app.widget.listview.OnPullRefreshListener;
import com.brinofen.app.widget.listview.PullRefreshListView;

/**
 * GrassCheckFragment : 团购  待审核 
 *
 */
public class GrassCheckFragment extends Fragment implements OnPullRefreshListener,OnLoadMoreListener, AdapterView.OnItemClickListener{
	/** 进度条布局 */
	private ProgressLayout mProgressLayout;
	/** 上下文 */
	private Context mContext;
	/** 用户id */
	private String mUserId;
	/** 个人中心团列表 */
	private PullRefreshListView mPullRefreshListView;
	/** 根view */
	private View  mGrassCheckView;
	/** 个人中心团Adapter */
	private ProfileGrassCheckAdapter mProfileGrassCheckAdapter;
	/** 个人中心团信息 */
	private ProfileGrassInfo mProfileGrassInfo;
	/** 当前的第几页 */
    private int mCurrent = 1;
	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// mContext is refreshed on every call, before the cached-view check, so later callbacks
		// use the activity returned by getActivity at the latest creation.
		mContext = getActivity();
		// The root view and its data live as long as the fragment instance, so setup and the first
		// request run only on the first call; later calls reuse the view and keep the loaded list
		// and the page counter.
		if(mGrassCheckView == null)
		{
			//获取布局文件View
			mGrassCheckView = inflater.inflate(R.layout.profile_grass, container, false);
			// Order matters here: initUI must find the list before registerListener attaches to
			// it, and the request sent by setData uses the progress layout and adapter set up in
			// initUI.
			initUI(mGrassCheckView);
			registerListener();
			setData();
		}
		/** 缓存的mGrassCheckView需要判断是否已经被加过parent,如果有parent需要从parent删除,要不然会发生这个mGrassCheckView已经有parent的错误 */
		ViewGroup parent = (ViewGroup) mGrassCheckView.getParent();
		if(parent != null)
		{
			parent.removeView(mGrassCheckView);   
		}
		return mGrassCheckView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
	{
        Intent i = new Intent(mContext, GrowGrassDetailActivity.class);
        // position - 1 maps the list position onto an index in mProfileGrassInfo, treating one row
        // as sitting before the data; for example, a tap at position 1 opens item 0.
        if(mProfileGrassInfo.getmProfileGrassDataInfo().get(position - 1).getGrow_id() != null){
            i.putExtra("grow_id",mProfileGrassInfo.getmProfileGrassDataInfo().get(position - 1).getGrow_id());
        }
        // user_id is always sent, while grow_id is added only when the item has one.
        i.putExtra("user_id",mUserId);
        i.putExtra("is_from_profile_index",false);
        startActivity(i);
	}
	
	@Override
	public void onLoadMore(AbsListView pullRefreshView) 
	{
		// mCurrent already points at the next page because each successful load increments it, so
		// after page 1 has loaded this asks for page 2.
		loadProfileGrassCheck(mCurrent);
	}

	@Override
	public void onPullDownRefresh(AbsListView pullRefreshView) 
	{
		// Resetting mCurrent before the request makes the success callback clear the old list
		// instead of appending to it, and the next load-more then continues from page 2.
		mCurrent = 1;
		loadProfileGrassCheck(1);
	}

	/**
	 * initUI : 初始化UI
	 * 
	 * @param mGrassView
	 */
	private void initUI(View mGrassView) 
	{
		mProgressLayout = (ProgressLayout) mGrassView.findViewById(R.id.profile_grass_progress_layout);
		mPullRefreshListView = (PullRefreshListView) mGrassCheckView.findViewById(R.id.profile_grass_list_view);
		if(mProfileGrassCheckAdapter == null)
		{
			mProfileGrassCheckAdapter = new ProfileGrassCheckAdapter();
		}
		mPullRefreshListView.setAdapter(mProfileGrassCheckAdapter);
	}

	/**
	 * registerListener : 注册监听
	 */
	private void registerListener() 
	{
		mPullRefreshListView.setOnLoadMoreListener(this);
		mPullRefreshListView.setOnItemClickListener(this);
		mPullRefreshListView.setOnPullRefreshListener(this);
		// Load-more starts off and is turned on only by controllLoadMoreStatus once a full page
		// has arrived.
		mPullRefreshListView.setLoadMoreEnable(false);
	}

	/**
	 * setData : 设置数据
	 */
	private void setData() 
	{
		// When the user id is null, loadProfileGrassCheck sends nothing and the list stays empty.
		mUserId = ZinTaoApplication.getUserId_2();
		if(mProfileGrassInfo == null)
		{
			mProfileGrassInfo = new ProfileGrassInfo();
		}
		loadProfileGrassCheck(mCurrent);
	}
	
	/**
	 * loadProfileGrassCheck : 发送http--团购 待审核 
	 */
	private void loadProfileGrassCheck(int page)
	{
		if(mUserId != null)
		{
			ProfileGrassManager.loadProfileGrassCheckData(mContext, mUserId, String.valueOf(page), new GsonHttpRequestProxy.IHttpResponseCallback<ProfileGrassInfo>() {
				@Override
				public void httpResponseSuccess(int code, ProfileGrassInfo mGrassDataInfo) 
				{
					if(mGrassDataInfo != null)
					{
						// Only a zero code together with status 1 changes the list; any other
						// combination leaves the list, the progress layout and the refresh
						// indicators as they are.
						if((code == 0) && (mGrassDataInfo.getStatus() == 1))
						{
						    mProgressLayout.showContent();
						    // At this point mCurrent is still the page just requested, so page 1
						    // replaces the accumulated items and later pages are appended.
						    if(mCurrent == 1)
						    {
						        mProfileGrassInfo.clean();
						    }
						    mProfileGrassInfo.addAll(mGrassDataInfo);
						    // The adapter always receives the full merged list, together with the
						    // attachment path from the latest response.
						    mProfileGrassCheckAdapter.resetData(mProfileGrassInfo.getmProfileGrassDataInfo(), mGrassDataInfo.getAttachmentPath());
						    displayRefreshListViewStatus();
						    controllLoadMoreStatus();
						    // The increment comes last so that controllLoadMoreStatus above still
						    // compares against the page just loaded.
						    mCurrent ++;
						}
					}
					else
					{
					    // This toast is shown only when the response object itself is null.
					    ToastUtils.showLongToast(mContext, "没有更多数据");
					}
				}
				@Override
				public void httpResponseEror(int code, String errorTip) 
				{
					// On error the content is shown and the spinners stop, but mCurrent is left
					// unchanged, so the next load-more retries the same page.
					mProgressLayout.showContent();
					displayRefreshListViewStatus();
					ToastUtils.showLongToast(mContext, errorTip);
				}
			});
		}
	}

	/**
	 * controllLoadMoreStatus : 控制加载更多的状态
	 */
	private void controllLoadMoreStatus()
	{
	    // Ten items count as a full page. With mCurrent 1 and 10 items, 10 > 10 is false, so
	    // load-more stays on; with 7 items, 10 > 7 turns it off; after page 2 with 20 items in
	    // total it stays on again.
	    if((mCurrent * 10) > mProfileGrassInfo.size())
	    {
	        mPullRefreshListView.setLoadMoreEnable(false);
	    }
	    else
	    {
	        mPullRefreshListView.setLoadMoreEnable(true);
	    }
	}
	
    /**
     * displayRefreshListViewStatus : 停止列表的刷新状态
     */
    private void displayRefreshListViewStatus()
    {
        // Only one indicator is stopped per call, and pull-refresh takes precedence when both
        // report as active.
        if(mPullRefreshListView.isRefreshing())
        {
            mPullRefreshListView.stopPullRefresh();
        }
        else if(mPullRefreshListView.isLoadingMore())
        {
            mPullRefreshListView.stopLoadMore();
        }
    }
}
