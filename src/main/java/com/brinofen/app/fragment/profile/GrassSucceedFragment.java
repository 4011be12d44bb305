/*
 * Shows the current user's groups that formed in a pull-to-refresh list, paging through
 * ProfileGrassManager.loadProfileGrassSucceedData. The first onCreateView inflates and caches the
 * view, finds the list and adapter, registers this fragment as refresh, load-more and click
 * listener, then requests page 1. Successful responses clear the stored items (page 1) or append
 * to them (later pages), and the merged list goes to ProfileGrassSucceedAdapter. mCurrent is
 * advanced after each success and is used both as the next page number and to decide whether
 * load-more stays on. Tapping a row opens details unless the item's goods status is "4", in which
 * case a toast is shown instead.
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
import com.brinofen.app.adapter.profile.grass.ProfileGrassSucceedAdapter;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.group.grow.ProfileGrassDataInfo;
import com.brinofen.app.bean.group.grow.ProfileGrassInfo;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.profile.ProfileGrassManager;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.listview.OnLoadMoreListener;
import com.brinofen.app.widget.listview.OnPullRefreshListener;
import com.brinofen.app.widget.listview.PullRefreshListView;

/**
 * GrassSucceedFragment : 团购  成团
 *
 */
public class GrassSucceedFragment extends Fragment implements OnPullRefreshListener,OnLoadMoreListener, AdapterView.OnItemClickListener{
	/** 进度条布局 */
	private ProgressLayout mProgressLayout;
	/** 上下文 */
	private Context mContext;
	/** 用户Id */
	private String mUserId;
	/** 个人中心团列表 */
	private PullRefreshListView mPullRefreshListView;
	/** 根view */
	private View mGrassSucceedView;
	/** 个人中心成功列表Adapter */
	private ProfileGrassSucceedAdapter mProfileGrassSucceedAdapter;
	/** 个人中心团信息 */
	private ProfileGrassInfo mProfileGrassInfo;
	/** 当前是第几页 */
	private int mCurrent = 1;
	
	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Setup, and the request it triggers, happen once per fragment instance; later calls only
		// detach and return the cached view.
		if(mGrassSucceedView == null)
		{
			// mContext is assigned only on the first creation.
			mContext = getActivity();
			//获取布局文件View
			mGrassSucceedView = inflater.inflate(R.layout.profile_grass, container, false);
			// initUI comes first because registerListener and the setData request both rely on the
			// list, progress layout and adapter it sets up.
			initUI(mGrassSucceedView);
			registerListener();
			setData();
		}
		/** 缓存的mGrassSucceedView需要判断是否已经被加过parent,如果有parent需要从parent删除,要不然会发生这个mGrassSucceedView已经有parent的错误 */
		ViewGroup parent = (ViewGroup) mGrassSucceedView.getParent();
		if(parent != null)
		{
			parent.removeView(mGrassSucceedView);   
		}
		return mGrassSucceedView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
	{
        // Subtracting the header count lines the index up with mProfileGrassInfo; with one header,
        // a tap at position 1 gives index 0, while a tap on the header gives a negative index and
        // is ignored by the check below.
        int itemIndex = position - mPullRefreshListView.getHeaderViewsCount();
        if((itemIndex >= 0) && (mProfileGrassInfo != null) && (mProfileGrassInfo.getmProfileGrassDataInfo() != null))
        {
            ProfileGrassDataInfo grassData = mProfileGrassInfo.getmProfileGrassDataInfo().get(itemIndex);
            if(grassData != null)
            {
                // The status is compared as the string "4"; items with that status show a toast
                // and do not open details.
                if(grassData.getmGoodsStatus().equals("4"))
                {
                    ToastUtils.showLongToast(mContext, "成团失败，无法访问团详情");
                }
                else
                {
                    Intent i = new Intent(mContext, GrowGrassDetailActivity.class);
                    // The extras are read with position - 1, which equals itemIndex when the list
                    // has exactly one header.
                    if(mProfileGrassInfo.getmProfileGrassDataInfo().get(position - 1).getGrow_id() != null){
                        i.putExtra("grow_id",mProfileGrassInfo.getmProfileGrassDataInfo().get(position - 1).getGrow_id());
                    }
                    // user_id is always sent, and grow_id only when the item carries one.
                    i.putExtra("user_id",mUserId);
                    i.putExtra("is_from_profile_index",false);
                    startActivity(i);
                }
            }
        }
	}
	
	@Override
	public void onLoadMore(AbsListView pullRefreshView)
	{
	    // mCurrent has already been advanced past the last page that loaded successfully, so this
	    // fetches the following page.
	    loadProfileGrassSucceed(mCurrent);
	}
	
	@Override
	public void onPullDownRefresh(AbsListView pullRefreshView)
	{
	    // Resetting to 1 first makes the success callback clear the stored items before adding the
	    // fresh page.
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
		if(mProfileGrassSucceedAdapter == null)
		{
			mProfileGrassSucceedAdapter = new ProfileGrassSucceedAdapter();
		}
		mPullRefreshListView.setAdapter(mProfileGrassSucceedAdapter);
	}

	/**
	 * registerListener : 注册监听
	 */
	private void registerListener() 
	{
		mPullRefreshListView.setOnLoadMoreListener(this);
		mPullRefreshListView.setOnItemClickListener(this);
		mPullRefreshListView.setOnPullRefreshListener(this);
		// Load-more begins disabled and is turned on only after a full page arrives.
		mPullRefreshListView.setLoadMoreEnable(false);
	}

	/**
	 * setData : 设置数据
	 */
	private void setData() 
	{
		// If the user id is null, loadProfileGrassSucceed sends no request and the list stays
		// empty.
		mUserId = ZinTaoApplication.getUserId_2();
		if(mProfileGrassInfo == null)
		{
			mProfileGrassInfo = new ProfileGrassInfo();
		}
		loadProfileGrassSucceed(mCurrent);
	}
	
	/**
	 * loadProfileGrassSucceed : 发送http加载团成功的数据
	 * 
	 * @param current
	 */
	private void loadProfileGrassSucceed(int current)
	{
		if(mUserId != null)
		{
			ProfileGrassManager.loadProfileGrassSucceedData(mContext, mUserId, String.valueOf(current),new GsonHttpRequestProxy.IHttpResponseCallback<ProfileGrassInfo>() {
				@Override
				public void httpResponseSuccess(int code, ProfileGrassInfo mGrassDataInfo) 
				{
					if(mGrassDataInfo != null)
					{
						// Only code 0 together with status 1 updates the list; other responses,
						// and a null body, change nothing.
						if((code == 0) && (mGrassDataInfo.getStatus() == 1))
						{
						    mProgressLayout.showContent();
						    // mCurrent still holds the page just requested, so page 1 replaces the
						    // list and later pages are appended.
						    if(mCurrent == 1)
						    {
						        mProfileGrassInfo.clean();
						    }
						    mProfileGrassInfo.addAll(mGrassDataInfo);
						    // The adapter is given the full merged list and the attachment path
						    // from this response.
						    mProfileGrassSucceedAdapter.resetData(mProfileGrassInfo.getmProfileGrassDataInfo(), mGrassDataInfo.getAttachmentPath());
						    displayRefreshListViewStatus();
						    controllLoadMoreStatus();
						    // The increment comes after controllLoadMoreStatus so that the check
						    // uses the page just loaded.
						    mCurrent ++;
						}
					}
				}
				@Override
				public void httpResponseEror(int code, String errorTip) 
				{
					// On error the spinners stop and mCurrent is not advanced, so a later
					// load-more retries the same page.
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
	    // A page is treated as full at ten items. With mCurrent 2 and 20 items, 20 > 20 is false
	    // and load-more stays on; with 15 items, 20 > 15 turns it off.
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
        // Only one indicator is stopped per call, with pull-refresh checked first.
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
