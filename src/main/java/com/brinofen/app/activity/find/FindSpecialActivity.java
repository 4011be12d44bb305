/*
 * Shows an album: a header with its details and a paged list of shares below it, plus share
 * parameters for the album. The album id, image path and attachment prefix come from the launching
 * Intent. Without an album id, neither request runs and sharing returns null. The header is
 * requested on start and again in onResume, and its name becomes both the screen title and the
 * share title. Shares load from page 1 and then through load-more. page tracks the next page to
 * request, and shareData holds every share loaded so far.
 */
package com.brinofen.app.activity.find;

import android.text.TextUtils;
import android.widget.AbsListView;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseShareActivity;
import com.brinofen.app.adapter.koubei.find.SpecialShareAdapter;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.display.ShareInfo;
import com.brinofen.app.bean.find.FindSpecialBean;
import com.brinofen.app.bean.find.FindSpecialData;
import com.brinofen.app.bean.find.SpecialShareBase;
import com.brinofen.app.bean.help.share.WebShareInfo;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.ServerConfig;
import com.brinofen.app.manager.find.SpecialAddConcernManager;
import com.brinofen.app.manager.find.SpecialCancelManager;
import com.brinofen.app.manager.find.SpecialHeaderManager;
import com.brinofen.app.manager.find.SpecialShareManager;
import com.brinofen.app.manager.help.app.PageStatisticsManager;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.listview.OnLoadMoreListener;
import com.brinofen.app.widget.listview.PullRefreshListView;
import com.brinofen.app.widget.logic.display.logic.SpecialHeaderView;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现 -- 专辑
 */
public class FindSpecialActivity extends BaseShareActivity implements OnLoadMoreListener {
	private ProgressLayout mProgressLayout;
	private PullRefreshListView mPullRefreshListView;
	private SpecialShareAdapter mSpecialShareAdapter;
	private List<ShareInfo> shareData;
	private int page = 1;
	private TextView mTitle;
	private String mShareTitle;
	/**
	 * Album id from the "favorite_id" extra; it gates the header and share requests and forms part
	 * of the share link.
	 */
	private String mSpecial;
	private String mUserId;
	/**
	 * Prefix joined with mShareImage to form the share image address.
	 */
	private String mAttachment;
	private String mShareImage;
	private SpecialHeaderView mSpecialHeaderView;

	@Override
	protected void clearRequestTask() {
		// Cancels every request kind this screen can start.
		SpecialAddConcernManager.cancelTask();
		SpecialHeaderManager.cancelTask();
		SpecialCancelManager.cancelTask();
		SpecialShareManager.cancelTask();
	}

	@Override
	protected void requestRelativeDatas() {
		// loadHeaderData checks the album id itself, so only the share request needs the check
		// here.
		loadHeaderData();
		if (!TextUtils.isEmpty(mSpecial)) {
			// Requests page 1 while page is still 1, so displayShareData clears shareData before
			// appending.
			loadShareData(1);
		}

	}

	@Override
	protected void initializeViews() {
		super.initializeViews();
		mSpecialShareAdapter = new SpecialShareAdapter();
		shareData = new ArrayList<ShareInfo>();
		mSpecial = getIntent().getStringExtra("favorite_id");
		mUserId = getIntent().getStringExtra("user_id");
		Logger.e("userid" + mUserId);
        mShareImage = getIntent().getStringExtra("favorite_image");
		mAttachment = getIntent().getStringExtra("favorite_attach");
		mTitle = (TextView) findViewById(R.id.special_title);
		mSpecialHeaderView = new SpecialHeaderView(this);
		mProgressLayout = (ProgressLayout) findViewById(R.id.find_special_progres_layout);
		mPullRefreshListView = (PullRefreshListView) findViewById(R.id.find_special_refresh_listview);
		// The header view is added before setAdapter, as older ListView versions require.
		mPullRefreshListView.addHeaderView(mSpecialHeaderView);
		mPullRefreshListView.setAdapter(mSpecialShareAdapter);
		// Records a page view carrying the album id and a fixed page code.
		PageStatisticsManager.markPage(this, "fa_id=" + mSpecial, "3_4");
	}

	@Override
	protected void registerListener() {
		super.registerListener();
		mPullRefreshListView.setOnLoadMoreListener(this);
		mPullRefreshListView.setLoadMoreEnable(false);
	}

	private void loadHeaderData() {
		if (!TextUtils.isEmpty(mSpecial)) {
			// Sends the album id together with the current user's id from the application.
			SpecialHeaderManager.loadSpecial(this, mSpecial, ZinTaoApplication.getUserId_2(), new GsonHttpRequestProxy.IHttpResponseCallback<FindSpecialBean>() {
				@Override
				public void httpResponseSuccess(int code, FindSpecialBean bean) {
					displayData(code, bean);
				}

				@Override
				public void httpResponseEror(int code, String message) {
					ToastUtils.showLongToast(FindSpecialActivity.this, message);
				}
			});
		}
	}

	private void displayData(int code, FindSpecialBean bean) {
		if (bean != null) {
			if (bean.getStatus() == 1 && code == 0) {
				FindSpecialData data = bean.getData();
				if (data != null) {
					// The name is kept for createWebShareInfo, which uses a fixed title while it
					// is still empty.
					mShareTitle = data.getFaName();
					mTitle.setText(mShareTitle);
					mSpecialHeaderView.setData(data, FindSpecialActivity.this, bean.getAttachmentPath());
				}
			} else {
				ToastUtils.showLongToast(FindSpecialActivity.this, bean.getMessage());
			}
		}
	}

	@Override
	public void onLoadMore(AbsListView view) {
		loadShareData(page);
	}

	private void loadShareData(int index) {
		SpecialShareManager.loadShareData(this, mSpecial, index, SpecialShareManager.PAGE_SIZE, ZinTaoApplication.getUserId_2(), new GsonHttpRequestProxy.IHttpResponseCallback<SpecialShareBase>() {
			@Override
			public void httpResponseSuccess(int code, SpecialShareBase base) {
				// Hides the progress view and ends refreshing before the reply is checked; a null
				// reply changes nothing else.
				mProgressLayout.showContent();
				displayRefrashStatus(mPullRefreshListView);
				if (base != null) {
					displayShareData(code, base);
				}
			}

			@Override
			public void httpResponseEror(int code, String message) {
				mProgressLayout.showContent();
				displayRefrashStatus(mPullRefreshListView);
				ToastUtils.showLongToast(FindSpecialActivity.this, message);
			}
		});
	}

	private void displayShareData(int code, SpecialShareBase base) {
		// Same success rule as the header: status 1 and a zero code, otherwise the server message
		// is shown.
		if (base.getStatus() == 1 && code == 0) {
			if (page == 1) {
				shareData.clear();
			}
			shareData.addAll(base.getData());
			if (shareData.size() > 0) {
				mSpecialShareAdapter.setData(shareData, base.getAttachmentPath());
			}
			isLoadMore();
			page++;
		} else {
			ToastUtils.showLongToast(FindSpecialActivity.this, base.getMessage());
		}
	}

	private void isLoadMore() {
		// Runs before page++, so page is the page just loaded. With a page size of 10, page 1
		// returning 7 shares gives 10 > 7 and load-more stays off; 10 shares turn it on.
		if (SpecialShareManager.PAGE_SIZE * page > shareData.size()) {
			mPullRefreshListView.setLoadMoreEnable(false);
		} else {
			mPullRefreshListView.setLoadMoreEnable(true);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads the header each time the screen returns to the front, so title and header
		// reflect the server's latest data.
		loadHeaderData();
	}

	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_find_special_layout;
	}

	@Override
	protected WebShareInfo getShareParams() {
		if (!TextUtils.isEmpty(mSpecial)) {
			return createWebShareInfo();
		}
		return null;
	}

	private WebShareInfo createWebShareInfo() {
		WebShareInfo shareInfo = new WebShareInfo();
        // String concatenation turns a null prefix or image path into the text "null" inside the
        // address.
        String url = mAttachment + mShareImage;
        Logger.e("sdfsdfsdf" + url);
		shareInfo.setShareImage(new UMImage(this, mAttachment + mShareImage));
		// Link to the album page under SHARE_BASE_URL, with the album id as the id query
		// parameter.
		shareInfo.setShareTargetUrl(ServerConfig.SHARE_BASE_URL + "/favorite/index?id=" + mSpecial + "&tp=n");
		if (TextUtils.isEmpty(mShareTitle)) {
			// Fixed title used when the header has not supplied a name yet.
			shareInfo.setShareTitle("精选好物");
		} else {
			shareInfo.setShareTitle(mShareTitle);
		}
		shareInfo.setShareContent(getString(R.string.share_special_content));
		shareInfo.setUserId(ZinTaoApplication.getUserId_2());
		return shareInfo;
	}
}
