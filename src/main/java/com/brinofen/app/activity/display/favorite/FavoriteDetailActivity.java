/*
 * Shows one favorite's shares in a paged pull-to-refresh list, with a header for the favorite
 * itself. requestRelativeDatas builds the adapter, reads the favorite from the "favorite" intent
 * extra, fills the header and title, then shows progress and requests page mCurrentPage. Pull-down
 * resets to page 1, and load-more asks for mCurrentPage again. The counter moves on only after a
 * response is accepted, and every accepted page is merged into mFavoriteDetailInfo before the
 * adapter is rebound. Share and favorite actions from the base class come back through
 * updateShareStatus, updateShareStatusAfterDelete and updateFavoriteInfo.
 */
package com.brinofen.app.activity.display.favorite;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.display.DisplayFavoriteOperationActivity;
import com.brinofen.app.adapter.display.favorite.FavoriteDetailAdapter;
import com.brinofen.app.adapter.display.tag.TagShareListAdapter;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.display.ShareInfo;
import com.brinofen.app.bean.display.favorite.FavoriteDetailInfo;
import com.brinofen.app.bean.display.favorite.FavoriteInfo;
import com.brinofen.app.bean.help.share.WebShareInfo;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.display.favorite.FavoriteDataManager;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.listview.OnLoadMoreListener;
import com.brinofen.app.widget.listview.OnPullRefreshListener;
import com.brinofen.app.widget.listview.PullRefreshListView;
import com.brinofen.app.widget.logic.display.logic.FavoriteDetailHeaderView;

import java.util.ArrayList;
import java.util.List;

/**********************************************
 * <p/>
 * 收藏详情界面
 * <p/>
 **********************************************/
public class FavoriteDetailActivity extends DisplayFavoriteOperationActivity implements OnPullRefreshListener,
        OnLoadMoreListener, AbsListView.OnScrollListener {

    /**
     * data
     */
    private int mCurrentPage = 1;

    private PullRefreshListView mPullRefreshListView;
    private TextView mTitle;
    private ImageButton mTop;
    private ProgressLayout mProgressLayout;
    /**
     * Holds every share loaded so far across pages. It is recreated in reloadData and emptied when
     * page 1 arrives.
     */
    private FavoriteDetailInfo mFavoriteDetailInfo;
    private FavoriteInfo mFavoriteInfo;
    private FavoriteDetailHeaderView mDetailHeaderView;

    private FavoriteDetailAdapter mFavoriteDetailAdapter;

    @Override
    public List<ShareInfo> getShareInfos() {
        // Relies on reloadData having already created mFavoriteDetailInfo; before
        // requestRelativeDatas runs, the field is still null.
        return mFavoriteDetailInfo.getShareInfos();
    }

    @Override
    public List<FavoriteInfo> getFavoriteInfos() {
        // Wraps the single favorite shown here in a one-element list, or returns null when no
        // favorite was passed in.
        if (mFavoriteInfo != null) {
            List<FavoriteInfo> values = new ArrayList<FavoriteInfo>();
            values.add(mFavoriteInfo);
            return values;
        }
        return null;
    }

    @Override
    protected int getCurrentLayoutId() {
        return R.layout.activity_favorite_detail_layout;
    }

    @Override
    protected AbsListView getAbsListView() {
        return mPullRefreshListView;
    }

    @Override
    protected void clearRequestTask() {
        super.clearRequestTask();
        // Also cancels an in-flight detail page request, after the base class has cleared its own
        // tasks.
        FavoriteDataManager.clearLoadFavoriteDatasByIdTask();
    }

    @Override
    protected void requestRelativeDatas() {
        // Order matters: the adapter must exist before any response arrives, and reloadData must
        // set mFavoriteInfo before the header and the load read it.
        setAdapter();
        reloadData();
        displayHeaderFavoriteInfo();
        mProgressLayout.showProgress();
        loadFavoriteDataById(mCurrentPage);
    }

    @Override
    protected void initializeViews() {
        super.initializeViews();
        mDetailHeaderView = new FavoriteDetailHeaderView(this);
        mTitle = (TextView) findViewById(R.id.app_action_bar_title);
        mTop = (ImageButton) findViewById(R.id.activity_favorite_detail_top);
        mProgressLayout = (ProgressLayout) findViewById(R.id.activity_favorite_detail_progress);
        mPullRefreshListView = (PullRefreshListView) findViewById(R.id.activity_favorite_detail_detail_list_view);
        mPullRefreshListView.addHeaderView(mDetailHeaderView);
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        mPullRefreshListView.setOnScrollListener(this);
        mPullRefreshListView.setOnLoadMoreListener(this);
        mPullRefreshListView.setOnPullRefreshListener(this);
        // displayFavoriteDatas turns load-more back on only when the pages so far came back full.
        mPullRefreshListView.setLoadMoreEnable(false); // 默认第一页禁用
    }

    @Override
    public Activity getDialogContext() {
        return this;
    }

    @Override
    public void updateShareStatus(ShareInfo mShareInfo) {
        // Redraws in place, because the changed share is already one of the adapter's items.
        mFavoriteDetailAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateShareStatusAfterDelete(String shareId) {
        // Rebinds the adapter to the whole accumulated share list instead of only redrawing, so a
        // change in list size shows up.
        mFavoriteDetailAdapter.resetDatas(mFavoriteDetailInfo.getShareInfos());
    }

    @Override
    protected void updateFavoriteInfo(int action, FavoriteInfo mFavoriteInfo) {
        syncFavoriteInfo(action, mFavoriteInfo);
    }

    /*
     * (non-Javadoc)
     * @see android.widget.AbsListView.OnScrollListener#onScrollStateChanged(android.widget.AbsListView, int)
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /*
     * (non-Javadoc)
     * @see android.widget.AbsListView.OnScrollListener#onScroll(android.widget.AbsListView, int, int, int)
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The base helper decides from the first visible position whether the back-to-top button
        // mTop is shown.
        displayTopController(view, firstVisibleItem, this.mTop);
    }

    /*
     * (non-Javadoc)
     * @see com.brinofen.app.widget.listview.OnPullRefreshListener#onPullDownRefresh(android.widget.AbsListView)
     */
    @Override
    public void onPullDownRefresh(AbsListView view) {
        // Resetting to 1 makes displayFavoriteDatas clear the accumulated list, so the reply
        // replaces the shares instead of being appended.
        mCurrentPage = 1;
        loadFavoriteDataById(mCurrentPage);
    }

    /*
     * (non-Javadoc)
     * @see com.brinofen.app.widget.listview.OnLoadMoreListener#onLoadMore(android.widget.AbsListView)
     */
    @Override
    public void onLoadMore(AbsListView view) {
        // mCurrentPage already names the next page, because it was incremented after the last
        // accepted response.
        loadFavoriteDataById(mCurrentPage);
    }

    // code 1: deleted, code 0: modified
    private void syncFavoriteInfo(int code, FavoriteInfo favoriteInfo) {
        // Action 1 closes this screen. Action 0 stores the edited favorite and refreshes the
        // header and title. Any other code is ignored.
        if (code == 1) {
            finish();
        } else if (code == 0) {
            this.mFavoriteInfo = favoriteInfo;
            mDetailHeaderView.setFavoriteRelativeData(mFavoriteInfo);
            mTitle.setText(mFavoriteInfo.getFavoriteName());
        }
    }

    private void reloadData() {
        mFavoriteDetailInfo = new FavoriteDetailInfo();
        // May be null; the header fill and every page load then do nothing.
        mFavoriteInfo = (FavoriteInfo) getIntent().getSerializableExtra("favorite");
    }

    private void setAdapter() {
        mFavoriteDetailAdapter = new FavoriteDetailAdapter();
        mFavoriteDetailAdapter.setOnLoveClickAction(new TagShareListAdapter.IonLoveClickAction() {

            @Override
            public void onLoveClickAction(ShareInfo shareInfo) {
                // Like taps on a share are passed to the base class's dealWithLove.
                dealWithLove(shareInfo);
            }
        });
        mPullRefreshListView.setAdapter(mFavoriteDetailAdapter);
    }

    private void displayHeaderFavoriteInfo() {
        if (mFavoriteInfo != null) {
            mTitle.setText(mFavoriteInfo.getFavoriteName());
            mDetailHeaderView.setFavoriteRelativeData(mFavoriteInfo);
        }
    }

    private void loadFavoriteDataById(final int currentPage) {
        if (mFavoriteInfo != null) {
            final String favoriteId = mFavoriteInfo.getFavoriteId();
            // Both outcomes swap the progress view for content and end the list's refresh state;
            // an error only adds a toast and leaves the page number unchanged.
            final GsonHttpRequestProxy.IHttpResponseCallback<FavoriteDetailInfo> callback =
                    new GsonHttpRequestProxy.IHttpResponseCallback<FavoriteDetailInfo>() {

                @Override
                public void httpResponseSuccess(int code, FavoriteDetailInfo t) {
                    mProgressLayout.showContent();
                    displayFavoriteDatas(code, t);
                    displayRefrashStatus(mPullRefreshListView);
                }

                @Override
                public void httpResponseEror(int code, String error) {
                    mProgressLayout.showContent();
                    displayRefrashStatus(mPullRefreshListView);
                    ToastUtils.showLongToast(FavoriteDetailActivity.this, error);
                }
            };

            // When the favorite has no owner id, no request is sent and neither callback runs.
            if (!TextUtils.isEmpty(mFavoriteInfo.getFavoriteUserId())) {
                // For the user's own favorite, the current user id goes in the second argument and
                // the third is null; for someone else's favorite, the owner id goes in the third
                // argument instead.
                if (mFavoriteInfo.getFavoriteUserId().equals(ZinTaoApplication.getUserId_2())) { // 自己的收藏
                    FavoriteDataManager.loadFavoriteDatasById(this, ZinTaoApplication.getUserId_2(), null, favoriteId,
                            currentPage, callback);
                } else {
                    FavoriteDataManager.loadFavoriteDatasById(this, null, mFavoriteInfo.getFavoriteUserId(),
                            favoriteId, currentPage, callback);
                }
            }

        }
    }

    private void displayFavoriteDatas(int code, FavoriteDetailInfo favoriteDetailInfo) {
        if (favoriteDetailInfo != null) {
            // Both the response code and the server status must pass; otherwise only the server
            // message is shown and the page number stays put.
            if (favoriteDetailInfo.getStatus() >= 1 && code == 0) {
                if (mCurrentPage == 1) {
                    // Page 1 means a fresh load or a pull-down, so earlier pages are dropped
                    // before merging.
                    mFavoriteDetailInfo.clear();
                }
                mFavoriteDetailInfo.addAll(favoriteDetailInfo);
                // The attachment path is taken from the latest response on every accepted page.
                mFavoriteDetailAdapter.setAttachPath(favoriteDetailInfo.getAttachmentPath());
                mFavoriteDetailAdapter.resetDatas(mFavoriteDetailInfo.getShareInfos());
                // Evaluated before the increment below. For example, page 1 returning 10 items
                // gives 1*10 <= 10, so load-more is on; 7 items gives 10 <= 7, so it is off.
                mPullRefreshListView.setLoadMoreEnable(isLoadMore());
                // The page advances only here, so a rejected or failed reply retries the same page
                // on the next load-more.
                mCurrentPage++;
            } else {
                ToastUtils.showLongToast(this, favoriteDetailInfo.getMessage());
            }
        }
    }

    // 10 items per page
    private boolean isLoadMore() {
        // A full page means more may follow. After page 2 with 20 items, 2*10 <= 20 is true; with
        // 15 items it is false.
        return mCurrentPage * 10 <= mFavoriteDetailInfo.size();
    }

    @Override
    protected WebShareInfo getShareParams() {
        // No web share parameters are supplied for this screen.
        return null;
    }
}
