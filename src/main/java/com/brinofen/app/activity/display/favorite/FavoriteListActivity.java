/*
 * A dialog-sized picker that lists the current user's favorites so a share passed in the "share"
 * extra can be filed into one. The list loads once when the screen starts and is swapped in whole
 * on an accepted response. Tapping a row, or returning with RESULT_OK from FavoriteNewActivity,
 * leads to backDatas. backDatas posts an Intent carrying the share and the chosen favorite on
 * EventBus, then closes the picker with a dialog exit animation.
 */
package com.brinofen.app.activity.display.favorite;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.adapter.display.favorite.FavoriteListAdapter;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.display.ShareInfo;
import com.brinofen.app.bean.display.favorite.FavoriteInfo;
import com.brinofen.app.bean.display.favorite.FavoriteListInfo;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.display.favorite.FavoriteManager;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.listview.PullRefreshListView;
import com.ypy.eventbus.EventBus;

/**********************************************
 * <p/>
 * 我的收藏列表界面
 * <p/>
 **********************************************/
public class FavoriteListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * data
     */
    public final int REQUEST_CODE = 100;

    private PullRefreshListView mPullRefreshListView;
    private ProgressLayout mProgressLayout;
    private FavoriteListAdapter mFavoriteListAdapter;

    /**
     * The share received on entry; it is echoed back unchanged in every result.
     */
    private ShareInfo mShareInfo;
    private FavoriteListInfo mFavoriteListInfo;

    @Override
    protected boolean isDisableSettingStatusBar() {
        // Returning true tells the base class not to apply its status-bar setting to this
        // dialog-style window.
        return true;
    }

    @Override
    protected int getCurrentLayoutId() {
        return R.layout.activity_favorite_list_layout;
    }

    @Override
    protected void clearRequestTask() {
        FavoriteManager.clearLoadUserFavoriteListTask();
    }

    @Override
    protected void requestRelativeDatas() {
        loadTransData();
        mProgressLayout.showProgress();
        // Created before the request starts, so the success callback always has a list to fill.
        mFavoriteListInfo = new FavoriteListInfo();
        mFavoriteListAdapter = new FavoriteListAdapter();
        mPullRefreshListView.setAdapter(mFavoriteListAdapter);
        loadFavoriteListDatas();
    }

    @Override
    protected void initializeViews() {
        super.initializeViews();
        setUpPositionAndSize();
        mProgressLayout = (ProgressLayout) findViewById(R.id.activity_favorite_list_progress);
        mPullRefreshListView = (PullRefreshListView) findViewById(R.id.activity_favorite_list_list_view);
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        mPullRefreshListView.setOnItemClickListener(this);
    }

    /*
     * (non-Javadoc)
     * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int,
     * long)
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        clickItemDatas(position);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        dealNewFavoriteData(requestCode, resultCode, data);
    }

    @Override
    public void finish() {
        super.finish();
        // The dialog exit animation applies to every close, including pop and backDatas.
        overridePendingTransition(0, R.anim.anim_activity_dialog_out);
    }

    public void pop(View view) {
        finish();
    }

    private void loadTransData() {
        mShareInfo = (ShareInfo) getIntent().getSerializableExtra("share");
    }

    private void setUpPositionAndSize() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The height is taken from the screen width and the width is 78% of that. On a
        // 1080-pixel-wide screen, the window is 1080 high and (int)(1080 * 0.78) = 842 wide.
        lp.height = ScreenUtils.getScreenWidth(this);
        lp.width = (int) (lp.height * 0.78);
        getWindow().setAttributes(lp);
        getWindow().setGravity(Gravity.CENTER);
    }

    private void dealNewFavoriteData(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE) {
            // A cancel, a missing result or a missing favorite leaves the picker open with nothing
            // posted.
            if (data != null && resultCode == RESULT_OK) {
                FavoriteInfo favoriteInfo = (FavoriteInfo) data.getSerializableExtra("favorite");
                if (favoriteInfo != null) {
                    backDatas(favoriteInfo);
                }
            }
        }
    }

    public void forward2NewFavorite(View view) {
        Intent intent = new Intent(this, FavoriteNewActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP is added to the intent that starts FavoriteNewActivity for a
        // result.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, REQUEST_CODE);
    }

    private void clickItemDatas(int position) {
        if (mFavoriteListInfo.getFavoriteInfos() != null) {
            // Row positions count header views, so the header count is subtracted first; a tap on
            // a header gives a negative index and is ignored.
            int pos = position - mPullRefreshListView.getHeaderViewsCount();
            if (pos >= 0) {
                FavoriteInfo favoriteInfo = mFavoriteListInfo.getFavoriteInfos().get(pos);
                backDatas(favoriteInfo);
            }
        }
    }

    private void backDatas(FavoriteInfo favoriteInfo) {
        Intent data = new Intent();
        data.putExtra("share", mShareInfo);
        data.putExtra("favorite", favoriteInfo);
        // Tags the posted Intent with a fixed marker extra whose key and value are the same
        // string.
        data.putExtra("eventbus_intent_collection", "eventbus_intent_collection");
        // The result goes out on EventBus rather than through setResult, so the caller must be
        // subscribed to receive it.
        EventBus.getDefault().post(data);
        finish();
    }

    private void loadFavoriteListDatas() {
        // Requests the current user's favorites in a single call, with no paging.
        FavoriteManager.loadUserFavoriteList(this, ZinTaoApplication.getUserId_2(), null,
                new GsonHttpRequestProxy.IHttpResponseCallback<FavoriteListInfo>() {

            @Override
            public void httpResponseSuccess(int code, FavoriteListInfo t) {
                displayFavoriteListDatas(code, t);
            }

            @Override
            public void httpResponseEror(int code, String error) {
                mProgressLayout.showContent();
                ToastUtils.showLongToast(FavoriteListActivity.this, error);
            }
        });
    }

    private void displayFavoriteListDatas(int code, FavoriteListInfo t) {
        // Progress is hidden before any check, so a rejected reply just leaves the list empty
        // without a message.
        mProgressLayout.showContent();
        // An accepted reply replaces the whole list and passes the attachment path on to the
        // adapter.
        if (t != null && code == 0 && t.getStatus() >= 1) {
            mFavoriteListInfo.clear();
            mFavoriteListInfo.addAll(t);
            mFavoriteListAdapter.resetDatas(mFavoriteListInfo.getFavoriteInfos(),t.getAttachmentPath());
        }
    }
}
