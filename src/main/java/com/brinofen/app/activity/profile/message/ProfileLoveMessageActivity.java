/*
 * Shows the current user's love messages in a pull-to-refresh list with load-more paging, and
 * opens the related essay's detail page when a row is tapped. requestRelativeDatas creates the
 * empty accumulator, shows the progress view and loads mCurrentPage. Pull-down resets the page to
 * FIRST_PAGE and reloads, while load-more requests mCurrentPage. Each accepted successful response
 * is appended to mLoveMessageListInfo, handed to the adapter and advances mCurrentPage. The load,
 * the stale-response check and the load-more check all read that counter.
 */
package com.brinofen.app.activity.profile.message;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.activity.community.bean.EssayDetailBean;
import com.brinofen.app.activity.community.manager.EssayDetailManager;
import com.brinofen.app.adapter.profile.message.ProfileLoveMessageAdapter;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.profile.message.LoveMessageInfo;
import com.brinofen.app.bean.profile.message.LoveMessageListInfo;
import com.brinofen.app.help.DisplayToDetailHelp;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.profile.message.LoveMessageManager;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.listview.OnLoadMoreListener;
import com.brinofen.app.widget.listview.OnPullRefreshListener;
import com.brinofen.app.widget.listview.PullRefreshListView;

import java.util.List;

/**
 * 我的赞消息
 */
public class ProfileLoveMessageActivity extends BaseActivity implements AdapterView.OnItemClickListener, OnPullRefreshListener, OnLoadMoreListener
{

	/**
	 * Next page to request. It is reset to FIRST_PAGE on pull-down and incremented only after an
	 * accepted response, so it also tells the callback which response is current.
	 */
	private int mCurrentPage = LoveMessageManager.FIRST_PAGE;
	/**
	 * Every page accepted so far, in order. It is created in requestRelativeDatas, and the
	 * callbacks and item clicks rely on that having run.
	 */
	private LoveMessageListInfo mLoveMessageListInfo;
	
	private PullRefreshListView mPullRefreshListView;
	private ProfileLoveMessageAdapter mLoveMessageAdapter;

	private ProgressLayout mProgressLayout;
	
	@Override
	protected void clearRequestTask() 
	{
		// Cancels the manager's pending list-by-page request when the base activity asks for
		// request cleanup.
		LoveMessageManager.clearLoveMessageListByPageTask();
	}

	@Override
	protected void requestRelativeDatas() 
	{
		// A fresh accumulator for each full reload, so rows from earlier loads are not kept.
		mLoveMessageListInfo = new LoveMessageListInfo();
		mProgressLayout.showProgress();
		loadLoveMessageListDatas(mCurrentPage);
	}

	@Override
	protected int getCurrentLayoutId() 
	{
		return R.layout.activity_profile_love_message_layout;
	}

	@Override
	public void onPullDownRefresh(AbsListView view) 
	{
		mCurrentPage = LoveMessageManager.FIRST_PAGE;
		loadLoveMessageListDatas(mCurrentPage);
	}
	
	@Override
	protected void initializeViews() 
	{
		super.initializeViews();
		
		mProgressLayout = (ProgressLayout)findViewById(R.id.activity_profile_love_message_progress_layout);
		mPullRefreshListView = (PullRefreshListView)findViewById(R.id.activity_profile_love_message_listview);
		
		mLoveMessageAdapter = new ProfileLoveMessageAdapter();
		mPullRefreshListView.setAdapter(mLoveMessageAdapter);
		
	}
	
	@Override
	protected void registerListener() 
	{
		super.registerListener();
		
		mPullRefreshListView.setOnLoadMoreListener(this);
		// Load-more starts off; loadMoreDatasEnabled turns it on only after a page comes back
		// full.
		mPullRefreshListView.setLoadMoreEnable(false);
		mPullRefreshListView.setOnItemClickListener(this);
		mPullRefreshListView.setOnPullRefreshListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position, long id) 
	{
		forward2ShareDetail(position);
	}

	@Override
	public void onLoadMore(AbsListView view) 
	{
		Logger.e("adsdsdsjiazaigoengduo" + mCurrentPage);
		loadLoveMessageListDatas(mCurrentPage);
	}
	
	/**
	 * 跳转到详情页面
	 * @param position
	 */
	private void forward2ShareDetail(final int position)
	{
		List<LoveMessageInfo> loveMessageInfos = mLoveMessageListInfo.getLoveMessageInfos();
		
		if(loveMessageInfos == null)
			return;
		
		// The position counts header views, so they are subtracted to index the data; a tap on a
		// header gives a negative value and is ignored.
		int realPosition = position - mPullRefreshListView.getHeaderViewsCount();
		if(realPosition < 0)
			return;
					
		final LoveMessageInfo loveMessageInfo = loveMessageInfos.get(realPosition);
		if(loveMessageInfo == null)
			return;
		final String shareId = loveMessageInfo.getTargetId();
		// The essay detail is fetched before navigating because the share type it returns is
		// passed to the display helper along with the share id.
		EssayDetailManager.loadEssayDetial(ProfileLoveMessageActivity.this, shareId, ZinTaoApplication.getUserId_2(), new GsonHttpRequestProxy.IHttpResponseCallback<EssayDetailBean>()
		{
			@Override
			public void httpResponseSuccess(int status, EssayDetailBean responseT)
			{
				// Detail opens only when the transport status is 0 and the body status is 1; any
				// other success reply shows the server's message as a toast.
				if(status == 0 && responseT.getStatus() == 1)
				{
					if (responseT.getData() != null)
					{
						DisplayToDetailHelp.toDisplayDetial(ProfileLoveMessageActivity.this, shareId, responseT.getData().getShare_type(), null);
					}
				}
				else
				{
					ToastUtils.showLongToast(ProfileLoveMessageActivity.this, responseT.getMessage());
				}
			}
			@Override
			public void httpResponseEror(int status, String responseErrorT)
			{
				ToastUtils.showLongToast(ProfileLoveMessageActivity.this, responseErrorT);
			}
		});
	}
	
	/**
	 * 获取赞消息数据
	 * @param page
	 */
	private void loadLoveMessageListDatas(final int page)
	{
		LoveMessageManager.loadLoveMessageListDatas(ProfileLoveMessageActivity.this, ZinTaoApplication.getUserId_2(), 
				page, new GsonHttpRequestProxy.IHttpResponseCallback<LoveMessageListInfo>()
		{
			
			@Override
			public void httpResponseSuccess(int status, LoveMessageListInfo responseT)
			{
				// The progress and refresh indicators are cleared before any status check, so they
				// stop even when a non-zero status leaves the list unchanged.
				mProgressLayout.showContent();
				displayRefrashStatus(mPullRefreshListView);
				
				if(status != 0)
				{
					return;
				}
				
				if (responseT != null && responseT.getStatus() >= 1)
				{
					
					// A response for a page other than the one now expected is stale and is
					// dropped. A response for page 1 replaces the list instead of appending to
					// it.
					if(page != mCurrentPage)
					{
						return;
					}
					if(page == LoveMessageManager.FIRST_PAGE)
					{
						mLoveMessageListInfo.clear();
					}
					mLoveMessageListInfo.addAll(responseT);
					// The adapter always receives the whole accumulated list, plus the server time
					// and attachment path from this response.
					mLoveMessageAdapter.resetDatas(mLoveMessageListInfo.getLoveMessageInfos(), responseT.getNowTime(), responseT.getAttachmentPath());
					loadMoreDatasEnabled();
					// This runs after loadMoreDatasEnabled, so that check compares against the
					// page that was just loaded.
					mCurrentPage++;
				}
			}

			
			@Override
			public void httpResponseEror(int status, String errorMsg)
			{
				mProgressLayout.showContent();
				displayRefrashStatus(mPullRefreshListView);
			}
		});
	}
	
	private void loadMoreDatasEnabled()
	{
		// If FIRST_PAGE is 1 and PAGE_SIZE is 10, a first page of 10 rows gives 10 < 10, which is
		// false, so load-more is enabled. A first page of 7 rows disables it.
		if(mLoveMessageListInfo.size() < mCurrentPage * LoveMessageManager.PAGE_SIZE)
		{
			mPullRefreshListView.setLoadMoreEnable(false);
		}
		else
		{
			mPullRefreshListView.setLoadMoreEnable(true);
		}
	}
}
