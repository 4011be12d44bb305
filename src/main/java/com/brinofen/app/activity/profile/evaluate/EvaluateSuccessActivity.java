/*
 * Shows the evaluated store in a list header, lists recommended goods page by page, and lets the
 * user follow or unfollow that store. requestRelativeDatas binds the list and inflates the header.
 * It then reads an EvaluateSucData from the intent's "bundle" extra, fills the header from it and
 * calls getRecommendList for the first page. Each successful page goes through
 * displayClassifyTitle, which fills goodsList, updates the adapter, decides whether load-more
 * stays on and advances mCurrentPage. The follow button flips its selected state at once, and the
 * follow or unfollow callback then sets it to the server's result.
 */
package com.brinofen.app.activity.profile.evaluate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.adapter.koubei.shop.ShopClassifyTitleAdapter;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.bean.cargo.goods.GoodsInfo;
import com.brinofen.app.bean.koubei.shop.ShopClassifyTitleDataInfo;
import com.brinofen.app.bean.profile.order.evaluate.EvaluateSucData;
import com.brinofen.app.help.IntentUtils;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.find.SpecialAddConcernManager;
import com.brinofen.app.manager.find.SpecialCancelManager;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.manager.koubei.shop.ShopClassifyTitleManager;
import com.brinofen.app.widget.listview.OnLoadMoreListener;
import com.brinofen.app.widget.listview.OnPullRefreshListener;
import com.brinofen.app.widget.listview.PullRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own pull-refresh, load-more and click listener for the list and the header views.
 */
public class EvaluateSuccessActivity extends BaseActivity implements
        OnPullRefreshListener, OnLoadMoreListener,View.OnClickListener {

    @BindView(R.id.recommend_listview)
    PullRefreshListView recommendListview;
    ImageView storeAvatar;
    TextView storeName;
    ImageButton concernStore;

    private EvaluateSucData mEvaluateSucData;
    private ShopClassifyTitleAdapter mShopClassifyTitleAdapter;
    /**
     * Next page to request, starting at 1; advanced after each successful page that leaves
     * goodsList non-empty, and reset to 1 by pull-down refresh.
     */
    private int mCurrentPage = 1;
    /**
     * Goods from all loaded pages together; cleared when page 1 arrives, so a refresh replaces the
     * list instead of growing it.
     */
    private List<GoodsInfo> goodsList = new ArrayList<GoodsInfo>();

    @Override
    protected int getCurrentLayoutId() {
        return R.layout.activity_evaluate_success;
    }

    @Override
    protected void requestRelativeDatas() {
        // Binding has to run first, because recommendListview is used right below.
        ButterKnife.bind(this);
        View inflate = LayoutInflater.from(this)
                .inflate(R.layout.evaluate_success_header, null);
        // The header is added before the adapter is set a few lines further down.
        recommendListview.addHeaderView(inflate);
        recommendListview.setOnLoadMoreListener(this);
        recommendListview.setOnPullRefreshListener(this);
        // Load-more stays off until isLoadMore sees a full first page.
        recommendListview.setLoadMoreEnable(false);

        storeAvatar = (ImageView) inflate.findViewById(R.id.store_avatar);
        storeName = (TextView) inflate.findViewById(R.id.store_name);
        concernStore = (ImageButton) inflate.findViewById(R.id.concern_store);

        concernStore.setOnClickListener(this);
        storeAvatar.setOnClickListener(this);

        mShopClassifyTitleAdapter = new ShopClassifyTitleAdapter();
        recommendListview.setAdapter(mShopClassifyTitleAdapter);

        Bundle bundle = getIntent().getBundleExtra("bundle");
        // The data can be absent. Then the header stays empty and getRecommendList only closes the
        // refresh state.
        mEvaluateSucData = (EvaluateSucData) bundle.getSerializable("evaluate_suc_data");
        if (mEvaluateSucData != null){
            // The avatar address is the attachment path prefix followed by the store's logo path.
            GlideImageLoader.loadAvatarImageWithString(EvaluateSuccessActivity.this,
                    mEvaluateSucData.getAttachmentPath() + mEvaluateSucData.getData().getLogo(),storeAvatar);
            storeName.setText(mEvaluateSucData.getData().getStore_name());
            // The follow flag arrives as a string: "1" shows the button selected, any other value
            // shows it unselected.
            if (mEvaluateSucData.getData().getIs_follow().equals("1")){
                concernStore.setSelected(true);
            }else{
                concernStore.setSelected(false);
            }
        }
        getRecommendList();
    }

    /**
     * Requests page mCurrentPage of goods related to the evaluated goods id. Without data there is
     * no request, but displayRefrashStatus is still called, as in both callbacks.
     */
    private void getRecommendList() {
        if (mEvaluateSucData == null) {
            displayRefrashStatus(recommendListview);
            return;
        }
        // Only the page number and the goods id vary between calls; the other arguments are fixed
        // as written.
        ShopClassifyTitleManager.loadPromotionDetailList(this, "", "", "", "", mCurrentPage, "1",
                mEvaluateSucData.getData().getGoods_id(),
                new GsonHttpRequestProxy.IHttpResponseCallback<ShopClassifyTitleDataInfo>() {
            @Override
            public void httpResponseSuccess(int code, ShopClassifyTitleDataInfo bean) {
                displayRefrashStatus(recommendListview);
                displayClassifyTitle(code, bean);
            }

            // On error the list and mCurrentPage stay as they were, so the next load asks for the
            // same page again.
            @Override
            public void httpResponseEror(int code, String error) {
                displayRefrashStatus(recommendListview);
            }
        });
    }

    /**
     * A response is applied only when code is 0 and status is 1; any other response changes
     * nothing.
     */
    private void displayClassifyTitle(int code, ShopClassifyTitleDataInfo shopClassifyTitleDataInfo) {
        if (shopClassifyTitleDataInfo != null && code == 0 && shopClassifyTitleDataInfo.getStatus() == 1) {
            if (mCurrentPage == 1) {
                goodsList.clear();
            }
            goodsList.addAll(shopClassifyTitleDataInfo.getData());
            mShopClassifyTitleAdapter.resetDatas(goodsList, shopClassifyTitleDataInfo.getAttachmentPath());

            // With an empty list, mCurrentPage is not advanced and load-more keeps its previous
            // state.
            if (goodsList == null || goodsList.size() == 0) {
                return;
            }

            // Runs before the increment, so the check uses the page just received.
            isLoadMore();

            mCurrentPage++;
        }
    }

    /**
     * Load-more stays on only when every requested page came back full. For example, if PAGE_SIZE
     * were 10, on page 2 a list of 20 items keeps it on, while 15 items (2 * 10 > 15) turns it
     * off.
     */
    private void isLoadMore() {
        if (mCurrentPage * ShopClassifyTitleManager.PAGE_SIZE > goodsList.size()) {
            recommendListview.setLoadMoreEnable(false);
        } else {
            recommendListview.setLoadMoreEnable(true);
        }
    }
    @Override
    public void onLoadMore(AbsListView view) {
        getRecommendList();
    }
    @Override
    public void onPullDownRefresh(AbsListView view) {
        // The page is reset before the request so that displayClassifyTitle clears the old list
        // when the response arrives.
        mCurrentPage = 1;
        getRecommendList();
    }

    @Override
    protected void clearRequestTask() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.concern_store:
                Logger.e("concernStore.i>>>"+concernStore.isSelected());
                // The state is flipped before the request returns. loadAddConcern and
                // loadCancelConcern then set it again from the response.
                if (concernStore.isSelected()){
                    loadCancelConcern();
                    concernStore.setSelected(false);
                }else{
                    loadAddConcern();
                    concernStore.setSelected(true);
                }
                break;
            case R.id.store_avatar:
                // The avatar opens the store's detail page, but only when store data was received.
                if (mEvaluateSucData != null) {
                    IntentUtils.toShopDetail(this, mEvaluateSucData.getData().getStore_id());
                }
                break;
        }
    }

    /**
     * Follows the store for the current user. Status 1 keeps the button selected; any other status
     * or an error sets it back to unselected. The server message or the error is shown as a toast.
     */
    private void loadAddConcern() {
        SpecialAddConcernManager.loadAddConcern(this, mEvaluateSucData.getData().getStore_id(),
                ZinTaoApplication.getUserId_2(), "2", new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>() {
            @Override
            public void httpResponseSuccess(int code, BaseBean bean) {
                if (bean.getStatus() == 1) {
                    concernStore.setSelected(true);
                } else {
                    concernStore.setSelected(false);
                }
                ToastUtils.showLongToast(EvaluateSuccessActivity.this, bean.getMessage());
            }

            @Override
            public void httpResponseEror(int code, String error) {
                ToastUtils.showLongToast(EvaluateSuccessActivity.this, error);
                concernStore.setSelected(false);
            }
        });
    }

    /**
     * Unfollows the store. Status 1 keeps the button unselected; any other status or an error sets
     * it selected again, so a failed unfollow still shows the store as followed.
     */
    private void loadCancelConcern() {
        SpecialCancelManager.loadCancelConcern(this, mEvaluateSucData.getData().getStore_id(),
                ZinTaoApplication.getUserId_2(), "2",
                new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>() {
            @Override
            public void httpResponseSuccess(int code, BaseBean bean) {
                if (bean.getStatus() == 1) {
                    concernStore.setSelected(false);
                } else {
                    concernStore.setSelected(true);
                }
                ToastUtils.showLongToast(EvaluateSuccessActivity.this, bean.getMessage());
            }

            @Override
            public void httpResponseEror(int code, String error) {
                ToastUtils.showLongToast(EvaluateSuccessActivity.this, error);
                concernStore.setSelected(true);
            }
        });
    }
}
