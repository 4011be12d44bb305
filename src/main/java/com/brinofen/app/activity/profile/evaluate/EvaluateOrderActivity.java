/*
 * Order review screen listing the goods of one order. The order number comes from the
 * "order_detail_order_sn" intent extra, read while the views are set up; the goods are loaded only
 * if that number is present. The loaded goods are appended to goodsList, which is given to the
 * adapter with the attachment path and the order number. Tapping a row opens that good's detail
 * screen, using the same list with the list header offset removed. Pending requests are cancelled
 * through EvaluateOrderManager.cancelTask().
 */
package com.brinofen.app.activity.profile.evaluate;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.activity.cargo.CargoGoodsDetailActivity;
import com.brinofen.app.adapter.profile.order.evaluate.ProfileOrderEvaluateAdapter;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.profile.order.evaluate.EvaluateOrderBean;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.profile.order.evaluate.EvaluateOrderManager;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.listview.PullRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单评价
 */
public class EvaluateOrderActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private PullRefreshListView mPullRefreshListView;
    private ProfileOrderEvaluateAdapter mProfileOrderEvaluateAdapter;
    private ProgressLayout mProgressLayout;
    private String mOrderSn;
    /**
     * Shared by the adapter and onItemClick, so row positions after the header offset must match
     * indexes in this list.
     */
    private List<EvaluateOrderBean.DataBean.GoodsBean> goodsList;

    @Override
    protected int getCurrentLayoutId() {
        return R.layout.activity_order_evaluate_layout;
    }

    @Override
    protected void requestRelativeDatas() {
        // With a missing or empty order number, no request is made and the progress view is never
        // shown.
        if (!TextUtils.isEmpty(mOrderSn)) {
            mProgressLayout.showProgress();
            EvaluateOrderManager.loadOrderEvaluate(this, ZinTaoApplication.getUserId_2(), mOrderSn, new GsonHttpRequestProxy.IHttpResponseCallback<EvaluateOrderBean>() {
                @Override
                public void httpResponseSuccess(int what, EvaluateOrderBean obj) {
                    mProgressLayout.showContent();
                    // Both callbacks restore the content view and end the pull-refresh state
                    // before anything else, so the spinner stops even on error.
                    displayRefrashStatus(mPullRefreshListView);
                    if (null != obj) {
                        // Only a response with what 0 and status 1 fills the list. A null response
                        // shows nothing, and other replies show their message.
                        if (what == 0 && obj.getStatus() == 1) {
                            // The new goods are appended, not swapped in, so a repeat load adds
                            // them to the existing entries.
                            goodsList.addAll(obj.getData().getGoods());
                            mProfileOrderEvaluateAdapter.setData(goodsList, obj.getAttachmentPath(), mOrderSn);
                        } else {
                            ToastUtils.showLongToast(EvaluateOrderActivity.this, obj.getMessage());
                        }
                    }
                }

                @Override
                public void httpResponseEror(int what, String error) {
                    mProgressLayout.showContent();
                    displayRefrashStatus(mPullRefreshListView);
                    ToastUtils.showLongToast(EvaluateOrderActivity.this, error);
                }
            });
        }
    }

    @Override
    protected void initializeViews() {
        super.initializeViews();
        // The order number must be set here, before requestRelativeDatas checks it.
        mOrderSn = getIntent().getStringExtra("order_detail_order_sn");
        Logger.e("mOrderSn" + mOrderSn);
        mProfileOrderEvaluateAdapter = new ProfileOrderEvaluateAdapter();
        goodsList = new ArrayList<>();
        mPullRefreshListView = (PullRefreshListView) findViewById(R.id.profile_evaluate_list_view);
        mProgressLayout = (ProgressLayout) findViewById(R.id.profile_evaluate_progress_layout);
        mPullRefreshListView.setAdapter(mProfileOrderEvaluateAdapter);
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        mPullRefreshListView.setOnItemClickListener(this);
    }

    @Override
    protected void clearRequestTask() {
        EvaluateOrderManager.cancelTask();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks count header rows too: with one header, tapping the first good gives position 1,
        // which becomes index 0. Tapping the header gives -1, which is skipped.
        position -= mPullRefreshListView.getHeaderViewsCount();
        if (position > -1) {
            Intent intent = new Intent(this, CargoGoodsDetailActivity.class);
            intent.putExtra("goodId", goodsList.get(position).getGoods_id());
            // CLEAR_TOP reuses an open detail screen already in the task, closing the screens
            // above it instead of stacking another copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }
}
