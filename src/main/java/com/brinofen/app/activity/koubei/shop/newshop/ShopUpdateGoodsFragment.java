/*
 * Lists a store's newly arrived goods in a two-column staggered grid, loaded page by page.
 * requestRelativeDatas reads the store id, sets up the grid and asks for page 1. The success
 * callback builds the adapter and an empty view on the first reply, appends on later replies, and
 * stops load-more once a page comes back short. mPage is shared by the request, the load-more
 * listener and showTipError.
 */
package com.brinofen.app.activity.koubei.shop.newshop;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brinofen.app.R;
import com.brinofen.app.bean.koubei.shop.ShopNewArrialInfo;
import com.brinofen.app.fragment.home2.BaseFragment;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.koubei.shop.ShopNewArrivalManager;

public class ShopUpdateGoodsFragment extends BaseFragment {

    RecyclerView recyclerview;

    private int mPage = 1;

    ShopAllGoodsAdapter mShopAllAdapter;

    private String mStoreId;

    @Override
    protected void initializeViews(View view) {
        recyclerview = (RecyclerView) view.findViewById(R.id.recyclerview);
    }
    
    @Override
    protected int getCurrentLayoutId() {
        return R.layout.fragment_shop_home;
    }

    @Override
    public String getFragmentName() {
        return "ShopUpdateGoodsFragment";
    }

    @Override
    protected void registerListener() {

    }

    @Override
    protected void requestRelativeDatas() {
        mStoreId = getArguments().getString("koubei_store_id");
        StaggeredGridLayoutManager mStaggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(mStaggeredGridLayoutManager);
        loadUpdataGoods(mPage);
    }


    @Override
    protected void clearRequestTask() {

    }

    private void loadUpdataGoods(int page) {
        // The short-page check below must use the same page size.
        ShopNewArrivalManager.loadArrival(getActivity(), mStoreId, page, ShopNewArrivalManager.PAGE_SIZE, new GsonHttpRequestProxy.IHttpResponseCallback<ShopNewArrialInfo>() {
            @Override
            public void httpResponseSuccess(int ret, ShopNewArrialInfo response) {
                if (response.getStatus() == 1) {
                    // The first reply creates the adapter and registers load-more once. Later
                    // replies only append and release the load-more state.
                    if (mShopAllAdapter == null) {
                        mShopAllAdapter = new ShopAllGoodsAdapter(response.getShopAllGoodsDataInfo().getGoodsInfos(), response.getAttachmentPath(), getActivity());
                        recyclerview.setAdapter(mShopAllAdapter);
                        mShopAllAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                            @Override
                            public void onLoadMoreRequested() {
                                // Pre-increments so the request names the next page, for example 2
                                // after the first reply.
                                loadUpdataGoods(++mPage);
                            }
                        }, recyclerview);
                        // The "no data" text is set only when the first page is empty; an empty
                        // later page just ends load-more below.
                        if (response.getShopAllGoodsDataInfo().getGoodsInfos().size() == 0) {
                            TextView emptyText = new TextView(getActivity());
                            emptyText.setText("暂无数据~");
                            emptyText.setGravity(Gravity.CENTER);
                            emptyText.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                            mShopAllAdapter.setEmptyView(emptyText);
                        }
                    } else {
                        mShopAllAdapter.addData(response.getShopAllGoodsDataInfo().getGoodsInfos());
                        mShopAllAdapter.loadMoreComplete();
                    }
                    // Any page with fewer goods than PAGE_SIZE ends load-more, including an empty
                    // or short first page. A full page leaves load-more on for the next scroll.
                    if (response.getShopAllGoodsDataInfo().getGoodsInfos().size()<ShopNewArrivalManager.PAGE_SIZE) {
                        mShopAllAdapter.loadMoreEnd();
                    }
                } else {
                    showTipError(response.getMessage());
                }
            }

            @Override
            public void httpResponseEror(int ret, String stateMessage) {
                showTipError(stateMessage);
            }
        });
    }

    /**
     * Steps mPage back only once an adapter exists, so a failed load-more is retried with the same
     * page number. A failed first load keeps page 1 and only shows the message.
     */
    private void showTipError(String stateMessage) {
        if(mShopAllAdapter != null){
            mPage--;
            mShopAllAdapter.loadMoreComplete();
        }
        ToastUtils.showLongToast(getActivity(),stateMessage);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the new-arrival manager's task after the base class's own destroy.
        ShopNewArrivalManager.cancelTask();
    }
}
