/*
 * Lists the shares under a single tag in a pull-to-refresh list, paging through them, and builds
 * share content for that tag page. Only the tag name is read from the intent; it serves as the
 * action bar title, the share title and the share text. loadTagListDatasByPage sends each page
 * request. Successful replies for the current page are merged by dealTagListDatas into
 * mShareListInfo, which feeds the adapter, the load-more decision, getShareInfos and the share
 * image.
 */
package com.brinofen.app.activity.display.tag;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.display.DisplayShareOperationActivity;
import com.brinofen.app.adapter.display.tag.TagShareListAdapter;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.display.ShareInfo;
import com.brinofen.app.bean.display.ShareListInfo;
import com.brinofen.app.bean.help.share.WebShareInfo;
import com.brinofen.app.help.SystemUtils;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.ServerConfig;
import com.brinofen.app.manager.display.tag.TagManager;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.listview.OnLoadMoreListener;
import com.brinofen.app.widget.listview.OnPullRefreshListener;
import com.brinofen.app.widget.listview.PullRefreshListView;
import com.umeng.socialize.media.UMImage;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * 标签分享列表
 */
public class TagShareListActivity extends DisplayShareOperationActivity implements OnPullRefreshListener,OnLoadMoreListener, AbsListView.OnScrollListener{

	private PullRefreshListView mPullRefreshListView;
	private ProgressLayout mProgressLayout;
	private TagShareListAdapter mTagShareListAdapter;
	/**
	 * Page to request next; set back to 1 on pull-down and advanced after each successful page.
	 */
	private int mCurrentPage = 1;
	private String mTagName;
	/**
	 * Accumulated rows since the last refresh. It is created in requestRelativeDatas, before the
	 * first request, and everything reading it relies on that.
	 */
	private ShareListInfo mShareListInfo;
	private TextView mActionBarTitle;
	private ImageButton mTop;
	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_tag_share_list_layout;
	}

	@Override
	protected void requestRelativeDatas() {
		// setAdapter needs mPullRefreshListView from initializeViews, so initializeViews must have
		// run first.
		setAdapter();
		mShareListInfo = new ShareListInfo();
		mTagName = getIntent().getStringExtra("tag_name");
		mProgressLayout.showProgress();
		mActionBarTitle.setText(mTagName);
		loadTagListDatasByPage(mCurrentPage);
	}
	
	/**
	 * Row love clicks are forwarded to dealWithLove, skipping rows without a ShareInfo.
	 */
	private void setAdapter(){
		mTagShareListAdapter = new TagShareListAdapter();
		mTagShareListAdapter.setOnLoveClickAction(new TagShareListAdapter.IonLoveClickAction() {
			@Override
			public void onLoveClickAction(ShareInfo shareInfo) {
				if (null != shareInfo) {
					dealWithLove(shareInfo);
				}
			}
		});
		this.mPullRefreshListView.setAdapter(mTagShareListAdapter);
	}

	@Override
	protected void initializeViews() {
		super.initializeViews();
		mTop = (ImageButton)findViewById(R.id.activity_tag_share_list_top);
		mActionBarTitle = (TextView)findViewById(R.id.app_action_bar_title);
		mProgressLayout = (ProgressLayout) findViewById(R.id.tag_share_list_progress_layout);
		mPullRefreshListView = (PullRefreshListView) findViewById(R.id.tag_share_list_pull_listview);
	}

	@Override
	protected void registerListener() {
		super.registerListener();
		mPullRefreshListView.setOnScrollListener(this);
		mPullRefreshListView.setOnPullRefreshListener(TagShareListActivity.this);
		mPullRefreshListView.setOnLoadMoreListener(TagShareListActivity.this);
		mPullRefreshListView.setLoadMoreEnable(false);
	}
		
	@Override
	public void onPullDownRefresh(AbsListView view) {
		mCurrentPage = 1;
		loadTagListDatasByPage(mCurrentPage);
	}

	@Override
	public void onLoadMore(AbsListView view) {
		loadTagListDatasByPage(mCurrentPage);
	}
	
	@Override
	protected void clearRequestTask() {
		super.clearRequestTask();
		TagManager.clearShareDatasByTagNameTask();
	}
	
	@Override
	public void updateShareStatus(ShareInfo shareInfo) {
		this.mTagShareListAdapter.notifyDataSetChanged();
	}

	/**
	 * Rebinds the adapter to the accumulated rows; deleteId is not used in this method.
	 */
	public void updateShareStatusAfterDelete(String deleteId) {
		this.mTagShareListAdapter.resetDatas(this.mShareListInfo.getSharenfos());
	}
	
	@Override
	public List<ShareInfo> getShareInfos() {
		return mShareListInfo.getSharenfos();
	}
	
	@Override
	protected WebShareInfo getShareParams() {
		// An empty list yields no share content, so null is returned.
		if (null != mShareListInfo && mShareListInfo.size() > 0) return createShareParams();
		return null;
	}
	
	
	private WebShareInfo createShareParams(){
		// The share image is taken from the first loaded share.
		ShareInfo shareInfo = this.mShareListInfo.getSharenfos().get(0);
		if (null == shareInfo) return null;
		try {
			return createWebShareInfo(shareInfo);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		return null;
	}
	
	private WebShareInfo createWebShareInfo(ShareInfo shareInfo) throws UnsupportedEncodingException {
		WebShareInfo info = new WebShareInfo();
		info.setPrimarykey(this.mTagName);
		info.setDid(SystemUtils.getDeviceId());
		info.setFrom(5);
		info.setUserId(ZinTaoApplication.getUserId_2());
		info.setShareContent(mTagName);
		info.setShareTitle(mTagName);
		// The tag name is URL-encoded as UTF-8 because it is placed in the query string of the
		// share link.
		String name = URLEncoder.encode(this.mTagName, "UTF-8");
		info.setShareTargetUrl(ServerConfig.SHARE_BASE_URL + "/share/taglist?tag=" + name + "&tp=n");
		String attachmentPath = this.mShareListInfo.getAttachmentPath();
		// Joins the attachment base path with the cover picture name, or keeps just the base path
		// when the share has no cover.
		attachmentPath = shareInfo.getCoverContentInfo() != null ? attachmentPath + shareInfo.getCoverContentInfo().getPic(): attachmentPath;
		info.setShareImage(new UMImage(TagShareListActivity.this, attachmentPath));
		return info;
	}
	
	private void loadTagListDatasByPage(final int currentPage){
		// Nothing is requested while the tag name is empty.
		if(!TextUtils.isEmpty(mTagName)){
			TagManager.loadShareDatasByTagName(TagShareListActivity.this, currentPage,this.mTagName,ZinTaoApplication.getUserId_2(), new GsonHttpRequestProxy.IHttpResponseCallback<ShareListInfo>() {
				
				@Override
				public void httpResponseSuccess(int requestCode,ShareListInfo requestData) {
					// Drops a reply whose page no longer matches mCurrentPage. For example, a
					// page-2 reply that lands after a pull-down has reset the counter to 1 is
					// ignored.
					if (currentPage != mCurrentPage) return;
					mProgressLayout.showContent();
					displayRefrashStatus(mPullRefreshListView);
					dealTagListDatas(requestCode,requestData);
				}
				
				@Override
				public void httpResponseEror(int errorNo, String strMsg) {
					mProgressLayout.showContent();
					displayRefrashStatus(mPullRefreshListView);
					ToastUtils.showLongToast(TagShareListActivity.this, strMsg);
				}
			});
		}
	}
	
	private void dealTagListDatas(int requestCode,ShareListInfo shareListInfo){
		if(null == shareListInfo) return;
		// The attachment path reaches the adapter whether or not the status reports success.
		this.mTagShareListAdapter.setAttachPath(shareListInfo.getAttachmentPath());
		if(requestCode == 0 && shareListInfo.getStatus() == 1){
			// A first page replaces the accumulated rows, so pull-down shows fresh data instead of
			// duplicates.
			if (mCurrentPage == 1) {
				this.mShareListInfo.clear();
			} 
			this.mShareListInfo.addAll(shareListInfo);
			this.mShareListInfo.setAttachmentPath(shareListInfo.getAttachmentPath());
			this.mTagShareListAdapter.resetDatas(this.mShareListInfo.getSharenfos());
			this.dealLoadMoreDatas();
			mCurrentPage++;
		}else{
			ToastUtils.showLongToast(TagShareListActivity.this, shareListInfo.getMessage());
		}
	}
	
	private void dealLoadMoreDatas() {
		// Runs before mCurrentPage is incremented and uses a literal page size of 10. After page
		// 1, 7 rows is below 10, so load-more turns off. With 10 rows it turns on and the next
		// request is for page 2.
		if (this.mShareListInfo.size() < mCurrentPage * 10){
			this.mPullRefreshListView.setLoadMoreEnable(false);
		}else{
			this.mPullRefreshListView.setLoadMoreEnable(true);
		}
	}
	
	@Override
	public Activity getDialogContext() {
		return TagShareListActivity.this;
	}
	
	@Override
	protected AbsListView getAbsListView() {
		return this.mPullRefreshListView;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
		// Passes the first visible position to the base class, which decides whether the
		// back-to-top button shows.
		displayTopController(view, firstVisibleItem, mTop);
	}
	
}
