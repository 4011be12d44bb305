/*
 * Shows the current user's groups that did not form in a pull-to-refresh list, paging through
 * ProfileGrassManager.loadProfileGrassPassData. On the first onCreateView the cached root view is
 * inflated, the list is wired to this fragment, and page 1 is requested. Refresh sets mCurrent
 * back to 1, load-more requests page mCurrent, and each successful response is merged into
 * mProfileGrassInfo and handed in full to ProfileGrassPassAdapter. The page counter and the item
 * count together decide whether load-more stays on, and tapping a row opens the group's detail
 * activity.
 */
package com.brinofen.app.fragment.profile;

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
import com.brinofen.app.adapter.profile.grass.ProfileGrassPassAdapter;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.group.grow.ProfileGrassInfo;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.profile.ProfileGrassManager;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.listview.OnLoadMoreListener;
import com.brinofen.app.widget.listview.OnPullRefreshListener;
import com.brinofen.app.widget.listview.PullRefreshListView;

/**
 * GrassNoPassFragment : 团购  未成团 
 *
 */
public class GrassNoPassFragment extends Fragment implements OnPullRefreshListener,OnLoadMoreListener, AdapterView.OnItemClickListener{
	/** 进度条布局 */
	private ProgressLayout mProgressLayout;
	/** 上下文 */
	private Context mContext;
	/** 个人中心团列表 */
	private PullRefreshListView mPullRefreshListView;
	/** 根view */
	private View  mGrassPassView;
	/** 个人中心未成团adapter */
	private ProfileGrassPassAdapter mProfileGrassPassAdapter;
	/** 个人中心团信息 */
	private ProfileGrassInfo mProfileGrassInfo;
	/** 当前的第几页 */
    private int mCurrent = 1;
    /** 用户id */
    private String mUserId;
	
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if(mGrassPassView == null)
		{
			// mContext is set only inside the first-creation branch, so it keeps the activity from
			// that first call.
			mContext = getActivity();
			//获取布局文件View
			mGrassPassView = inflater.inflate(R.layout.profile_grass, container, false);
			// initUI must run before registerListener and setData, because both of them use the
			// list and adapter it looks up.
			initUI(mGrassPassView);
			registerListener();
			setData();
		}
		/** 缓存的mGrassPassView需要判断是否已经被加过parent,如果有parent需要从parent删除,要不然会发生这个mGrassPassView已经有parent的错误 */
		ViewGroup parent = (ViewGroup) mGrassPassView.getParent();
		if(parent != null)
		{
			parent.removeView(mGrassPassView);   
		}
		return mGrassPassView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
	{
        Intent i = new Intent(mContext, GrowGrassDetailActivity.class);
        // position - 1 turns the tapped list position into a data index, treating one row as
        // sitting before the items; for example, position 3 reads item 2.
        if(mProfileGrassInfo.getmProfileGrassDataInfo().get(position - 1).getGrow_id() != null){
            i.putExtra("grow_id",mProfileGrassInfo.getmProfileGrassDataInfo().get(position - 1).getGrow_id());
        }
        i.putExtra("user_id",mUserId);
        i.putExtra("is_from_profile_index",false);
        startActivity(i);
	}
	
	@Override
	public void onLoadMore(AbsListView pullRefreshView) 
	{
		// Each successful load increments mCurrent, so it already names the next page to fetch.
		loadProfileGrassSucceed(mCurrent);
	}

	@Override
	public void onPullDownRefresh(AbsListView pullRefreshView) 
	{
	    // With mCurrent at 1, the success callback clears the stored items before adding the fresh
	    // page.
	    mCurrent = 1;
	    loadProfileGrassSucceed(1);
	}

	/**
	 * initUI : 初始化UI
	 * 
	 * @param mGrassView
	 */
	private void initUI(View mGrassView) 
	{
		mProgressLayout = (ProgressLayout) mGrassView.findViewById(R.id.profile_grass_progress_layout);
		mPullRefreshListView = (PullRefreshListView) mGrassView.findViewById(R.id.profile_grass_list_view);
		if(mProfileGrassPassAdapter == null)
		{
			mProfileGrassPassAdapter = new ProfileGrassPassAdapter();
		}
		mPullRefreshListView.setAdapter(mProfileGrassPassAdapter);
	}

	/**
	 * registerListener : 注册监听
	 */
	private void registerListener() 
	{
		mPullRefreshListView.setOnLoadMoreListener(this);
		mPullRefreshListView.setOnItemClickListener(this);
		mPullRefreshListView.setOnPullRefreshListener(this);
		// Load-more stays disabled until a full page has loaded.
		mPullRefreshListView.setLoadMoreEnable(false);
	}

	/**
	 * setData : 设置数据
	 */
	private void setData() 
	{
		// The user id is read once at setup; if it is null, no page request is ever sent.
		mUserId = ZinTaoApplication.getUserId_2();
		if(mProfileGrassInfo == null)
		{
			mProfileGrassInfo = new ProfileGrassInfo();
		}
		loadProfileGrassSucceed(mCurrent);
	}
	
	private void loadProfileGrassSucceed(int page)
	{
		if(mUserId != null)
		{
			ProfileGrassManager.loadProfileGrassPassData(mContext, mUserId,String.valueOf(page), new GsonHttpRequestProxy.IHttpResponseCallback<ProfileGrassInfo>() {
				@Override
				public void httpResponseSuccess(int code, ProfileGrassInfo mGrassDataInfo) 
				{
					// A null response body is ignored here without any toast, and the refresh
					// indicators keep running.
					if(mGrassDataInfo != null)
					{
						// Any code other than 0, or any status other than 1, leaves the list
						// unchanged.
						if((code == 0) && (mGrassDataInfo.getStatus() == 1))
						{
						    mProgressLayout.showContent();
						    // For page 1 the accumulated items are cleared, so a refresh replaces
						    // the list rather than duplicating it.
						    if(mCurrent == 1)
						    {
						        mProfileGrassInfo.clean();
						    }
						    mProfileGrassInfo.addAll(mGrassDataInfo);
						    // The whole merged model is logged at error level after every
						    // successful page.
						    Logger.e("mProfileGrassInfo的值：" + mProfileGrassInfo.toString());
						    // resetPassData is given the complete merged list, not just the new
						    // page, along with the latest attachment path.
						    mProfileGrassPassAdapter.resetPassData(mProfileGrassInfo.getmProfileGrassDataInfo(), mGrassDataInfo.getAttachmentPath());
						    displayRefreshListViewStatus();
						    controllLoadMoreStatus();
						    // mCurrent is advanced only after controllLoadMoreStatus has used the
						    // value of the page just loaded.
						    mCurrent ++;
						}
					}
				}
				@Override
				public void httpResponseEror(int code, String errorTip) 
				{
					// The page counter is left unchanged here, so a later load-more asks for the
					// same page again.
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
        // Ten items per page are assumed. After page 1 with 10 items, 10 > 10 is false and
        // load-more is enabled; with 4 items, 10 > 4 disables it.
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
        // If both states are active, only the pull-refresh one is stopped on this call.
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
