/*
 * Shows paged search results for a keyword string taken from the launching Intent and lets the
 * user edit the keywords in a SearchWidget. The key is split into words for the widget and
 * rejoined with single spaces. loadDisplay then requests one page at a time through
 * DisplaySearchManager, and displayResult accumulates share items in mShareInfos, feeds them to
 * the adapter and advances mCurrentPage. Pull-down refresh and keyword changes restart at page 1,
 * while load more asks for mCurrentPage and is enabled only after a full page. Leaving through the
 * keyword area returns the current key to the caller with result code 2.
 */
package com.brinofen.app.activity.search;

import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.adapter.display.search.DisplaySearchAdapter;
import com.brinofen.app.bean.display.ShareInfo;
import com.brinofen.app.bean.display.search.DisplaySearchResultData;
import com.brinofen.app.bean.display.search.DisplaySearchResultDatas;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.display.search.DisplaySearchManager;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.listview.OnLoadMoreListener;
import com.brinofen.app.widget.listview.OnPullRefreshListener;
import com.brinofen.app.widget.listview.PullRefreshListView;
import com.brinofen.app.widget.logic.display.search.SearchWidget;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DisplaySearchActivity extends BaseActivity implements OnPullRefreshListener,
		OnLoadMoreListener, SearchWidget.SearchWidgetOperationCallBack
{

	private PullRefreshListView mPullRefreshListView;

	/** Adapter **/
	private DisplaySearchAdapter mDisplaySearchAdapter;
	/** Request Paramameter **/
	private int mCurrentPage = 1;

	private List<String> mKeyWords;
	private ProgressLayout mProgressLayout;
	/** SearchWidget **/
	private SearchWidget mSearchWidget;
	private String mSearchKey;
	private List<ShareInfo> mShareInfos;
	private ImageView mEmptyView;
	
	/**
	 * Extra read from the Intent and passed unchanged with every search request.
	 */
	private String tag;
	
	@Override
	protected int getCurrentLayoutId()
	{
		return R.layout.activity_search_display;
	}

	@Override
	protected void clearRequestTask()
	{
		DisplaySearchManager.cancerRequestTask();
	}

	@Override
	protected void requestRelativeDatas()
	{
		// No request is made for an empty key, and the progress view is not shown in that case.
		if(!TextUtils.isEmpty(mSearchKey)){
			mProgressLayout.showProgress();
			loadDisplay(mCurrentPage);
		}
	}

	@Override
	protected void initializeViews()
	{
		super.initializeViews();
		
		tag = getIntent().getStringExtra("tag");
		
		mSearchKey = getIntent().getStringExtra("search_display");
		mDisplaySearchAdapter = new DisplaySearchAdapter(null);
		mShareInfos = new ArrayList<ShareInfo>();
		mSearchWidget = (SearchWidget) findViewById(R.id.diplay_search_result_widget);
		mProgressLayout = (ProgressLayout) findViewById(R.id.display_search_result_progress_layout);
		mPullRefreshListView = (PullRefreshListView) findViewById(R.id.diplay_search_result_listview);
		mEmptyView = (ImageView)findViewById(R.id.iv_cargo_result_empty);
		initSearchWidgetView();
		mPullRefreshListView.setAdapter(mDisplaySearchAdapter);
	}

	@Override
	protected void registerListener()
	{
		super.registerListener();
		mPullRefreshListView.setOnPullRefreshListener(this);
		mPullRefreshListView.setOnLoadMoreListener(this);
		// Load more starts disabled and is turned on only by dealLoadMoreStatus after a page of at
		// least 10 items.
		mPullRefreshListView.setLoadMoreEnable(false);
	}

	@Override
	public void onLoadMore(AbsListView view)
	{
		loadDisplay(mCurrentPage);
	}

	@Override
	public void onPullDownRefresh(AbsListView view)
	{
		mCurrentPage = 1;
		loadDisplay(mCurrentPage);
	}

	// ======================Logic====================================

	private void loadDisplay(final int page)
	{
		DisplaySearchManager.getDisplaySearchResult(this, mSearchKey, page, tag,
				new GsonHttpRequestProxy.IHttpResponseCallback<DisplaySearchResultData>()
				{

					@Override
					public void httpResponseEror(int statusCode, String failMessage)
					{
						mProgressLayout.showContent();
						displayRefrashStatus(mPullRefreshListView);
						ToastUtils.showLongToast(DisplaySearchActivity.this, failMessage);
					}

					@Override
					public void httpResponseSuccess(int statusCode, DisplaySearchResultData data)
					{
						mProgressLayout.showContent();
						displayRefrashStatus(mPullRefreshListView);
						if (null != data)
						{
							displayResult(page, statusCode, data);
						}
					}
				});
	}

	private void displayResult(int page, int statusCode, DisplaySearchResultData data)
	{
		if (statusCode == 0 && data.getStatus() == 1)
		{
			// Page 1 replaces the accumulated list; later pages append to it.
			if (page == 1)
				mShareInfos.clear();
			DisplaySearchResultDatas datas = data.getDisplaySearchResultDatas();
			if (null != datas && null != datas.getDisplaySearchResultDatasShares())
			{
				mShareInfos.addAll(datas.getDisplaySearchResultDatasShares().getList());
				mDisplaySearchAdapter.resetDatas(2, mShareInfos, data
						.getAttachmentPath());
				dealLoadMoreStatus(data);
				// mCurrentPage advances only here, so a response without a share list is requested
				// again as the same page.
				mCurrentPage++;
			}
			
			// The empty placeholder is decided only on the first page; later pages leave the
			// visibility as it is.
			if(page == 1){
				if (mShareInfos.size() == 0)
				{
					mPullRefreshListView.setVisibility(View.GONE);
					mEmptyView.setVisibility(View.VISIBLE);
				}
				else
				{
					mPullRefreshListView.setVisibility(View.VISIBLE);
					mEmptyView.setVisibility(View.GONE);
				}
			}
		}
		else
			ToastUtils.showLongToast(this, data.getMessage());
	}

	private void dealLoadMoreStatus(DisplaySearchResultData displaySearchResultData)
	{

		if (null != displaySearchResultData.getDisplaySearchResultDatas()
				&& null != displaySearchResultData.getDisplaySearchResultDatas()
						.getDisplaySearchResultDatasShares())
		{
			// A page shorter than 10 items is treated as the last one: 7 items disables load more,
			// while 10 enables it.
			if (displaySearchResultData.getDisplaySearchResultDatas()
					.getDisplaySearchResultDatasShares().getList().size() < 10)
				mPullRefreshListView.setLoadMoreEnable(false);
			else
			{
				mPullRefreshListView.setLoadMoreEnable(true);
			}
		}
	}

	@Override
	public void searchkeyContainerClickCallBack()
	{
		// Result code 2 with the extra "key" hands the current, space-normalized key back to the
		// caller before the screen closes.
		setResult(2, getIntent().putExtra(
				"key", mSearchKey));
		finish();
	}

	@Override
	public void searchKeyWordsUpdateCallBack(String keyWords)
	{
		mSearchKey = keyWords;
		mCurrentPage = 1;
		// mKeyWords is the list given to the widget; when it holds no words the screen closes
		// instead of searching.
		if (mKeyWords.size() < 1)
			finish();
		else
		{
			mCurrentPage = 1;
			loadDisplay(mCurrentPage);
		}
	}
	
	private void initSearchWidgetView(){
		
		initKeyWords();
		mSearchWidget.setKeyWords(mKeyWords);
		mSearchWidget.initSearchWidgetContents();
		mSearchWidget.setSearchWidgetOperationCallBack(this);
	}
	
	private void initKeyWords(){
		mKeyWords = new ArrayList<String>();
		// mSearchKey must be non-null here because split is called on it. Splitting on single
		// spaces yields empty pieces for repeated or trailing spaces, and those are skipped, so
		// "red  shoe " gives the words red and shoe.
		List<String> strings = Arrays.asList(mSearchKey.split(" "));
		for (String string : strings) {
			if(!TextUtils.isEmpty(string)){
				mKeyWords.add(string);
			}
		}
		// The key is rebuilt from the kept words so that requests use single spaces, for example
		// "red shoe".
		mSearchKey = resetKey();
	}
	
	private String resetKey(){
		StringBuilder  stringBuilder = new StringBuilder();
		for (int i = 0; i < mKeyWords.size(); i++) {
			if(i != 0)
				stringBuilder.append(" ");
			stringBuilder.append(mKeyWords.get(i));
		}
		return stringBuilder.toString();
	}

	@Override
	public void searchCancerCallBack() {
		finish();
	}
}
