/*
 * Lists the goods of one promotion in a two-column staggered grid and picks one of three paged
 * requests by the promotion's atype. requestRelativeDatas reads the promotion item and the store
 * id from the arguments and starts the first load. Each request's success path feeds
 * upDataAdapter, which creates the adapter on the first page and appends on later ones. Its
 * load-more listener repeats the same atype choice with the next page. mPage is shared by every
 * request and by showTipError, which rolls it back when a later page fails.
 */
package com.brinofen.app.activity.koubei.shop.newshop;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brinofen.app.R;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.cargo.goods.GoodsInfo;
import com.brinofen.app.bean.koubei.shop.ShopClassifyTitleDataInfo;
import com.brinofen.app.bean.koubei.shop.ShopPromotionListItemInfo;
import com.brinofen.app.bean.koubei.shop.ShopSaleListInfo;
import com.brinofen.app.fragment.home2.BaseFragment;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.koubei.shop.KouBeiShopAllGoodManager;
import com.brinofen.app.manager.koubei.shop.KouBeiShopSaleManager;
import com.brinofen.app.manager.koubei.shop.ShopNewArrivalManager;
import com.brinofen.app.utils.Utils;

import java.util.List;

public class ShopPromotionChildFragment extends BaseFragment {

    RecyclerView recyclerview;

    private ShopAllGoodsAdapter mShopPromotionAdapter;
    private ShopPromotionListItemInfo mShopPromotionListItemInfo;

    /**
     * Every request kind starts from the new-arrival manager's page constant.
     */
    private int mPage = ShopNewArrivalManager.PAGE;
    private String mStoreId ="";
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
        return "ShopPromotionChildFragment";
    }

    @Override
    protected void registerListener() {

    }

    @Override
    protected void requestRelativeDatas() {
        mShopPromotionListItemInfo = (ShopPromotionListItemInfo) getArguments().getSerializable("shop_promotion_child_data");
        mStoreId = getArguments().getString("koubei_store_id");
        StaggeredGridLayoutManager mStaggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(mStaggeredGridLayoutManager);
        // With no promotion item or an empty atype, no request is made, so no adapter or load-more
        // listener ever exists and the grid stays blank with no empty view. Because of this, the
        // later switches on getAtype() never see null.
        if (mShopPromotionListItemInfo == null) {
            return;
        }
        if (TextUtils.isEmpty(mShopPromotionListItemInfo.getAtype())) {
            return;
        }
        // Maps "5" to the sale list and "6" to the seckill list. Any other atype stays -1 and goes
        // to the promotion goods request.
        int type = -1;
        String atype = mShopPromotionListItemInfo.getAtype();
        switch (atype) {
            case "5": type = 0; break;
            case "6": type = 1; break;
        }
        switch (type) {
            case 0: loadKouBeiSale(mPage); break;
            case 1: loadPromotionSeckillList(mPage); break;
            default: loadPromotionGoods(mPage);break;                    
        }
    }

    @Override
    protected void clearRequestTask() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * This is the only request that sends the promotion's market id and atype; the sale and
     * seckill requests send the store id instead.
     */
    private void loadPromotionGoods(int page) {
        KouBeiShopAllGoodManager.loadKouBeiShopPromotion(getActivity(), mShopPromotionListItemInfo.getMarket_id(), mShopPromotionListItemInfo.getAtype(), page, new GsonHttpRequestProxy.IHttpResponseCallback<ShopClassifyTitleDataInfo>() {
            @Override
            public void httpResponseSuccess(int ret, ShopClassifyTitleDataInfo response) {
                if (response.getStatus() == 1) {
                    upDataAdapter(response.getData(), response.getAttachmentPath());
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

    private void loadPromotionSeckillList(int page) {
        KouBeiShopAllGoodManager.loadKouBeiShopSeckillList(getActivity(), mStoreId, page, new GsonHttpRequestProxy.IHttpResponseCallback<ShopClassifyTitleDataInfo>() {
            @Override
            public void httpResponseSuccess(int ret, ShopClassifyTitleDataInfo response) {
                if (response.getStatus() == 1) {
                    upDataAdapter(response.getData(), response.getAttachmentPath());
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
     * This reply nests the goods one level deeper, under the sale data, and this request also
     * carries the current user's id.
     */
    private void loadKouBeiSale(int page) {
        KouBeiShopSaleManager.loadKouBeiShopSale(getActivity(), mStoreId, page, ZinTaoApplication.getUserId_2(), new GsonHttpRequestProxy.IHttpResponseCallback<ShopSaleListInfo>() {
            @Override
            public void httpResponseSuccess(int ret, ShopSaleListInfo response) {
                if (response.getStatus() == 1) {
                    upDataAdapter(response.getSaleDataInfo().getGoodsInfos(), response.getAttachmentPath());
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
     * All three replies land here. goods may be null, which is handled like an empty last page.
     */
    private void upDataAdapter(List<GoodsInfo> goods, String attachmentPath) {
        if (mShopPromotionAdapter == null) {
            mShopPromotionAdapter = new ShopAllGoodsAdapter(goods, attachmentPath, getActivity());
            recyclerview.setAdapter(mShopPromotionAdapter);
            mShopPromotionAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // Uses the same mapping as requestRelativeDatas, keyed directly on the string.
                    // The pre-increment makes mPage name the requested page, for example 2 after
                    // the first reply.
                    switch (mShopPromotionListItemInfo.getAtype()) {
                        case "5": loadKouBeiSale(++mPage); break;
                        case "6": loadPromotionSeckillList(++mPage); break;
                        default: loadPromotionGoods(++mPage);break;
                    }
                }
            }, recyclerview);
            // This runs only for the first page, so an empty later page adds nothing and shows no
            // empty view.
            setEmptyView(goods);
        } else {
            if (goods != null) mShopPromotionAdapter.addData(goods);
            mShopPromotionAdapter.loadMoreComplete();
        }
        // Fewer than 20 goods, or none at all, marks the last page.
        if (goods == null || goods.size() < 20) {
            mShopPromotionAdapter.loadMoreEnd();
        }
        // Sale ("5") and seckill ("6") lists get no header. Other atypes get the promotion's
        // market rule as a padded text header above the grid.
        switch (mShopPromotionListItemInfo.getAtype()) {
            case "5":                                
            case "6":                                
                break;
            // the rule header is shown once, not again for each loaded page
            default: if (!TextUtils.isEmpty(mShopPromotionListItemInfo.getMarket_rule())
                        && mShopPromotionAdapter.getHeaderLayoutCount() == 0) {
                        TextView headView = new TextView(getActivity());
                        // Applies 15 dp on each side, converted to pixels because setPadding takes
                        // pixels.
                        int padding = Utils.dp2px(15);
                        headView.setPadding(padding,padding,padding,padding);
                        headView.setText(mShopPromotionListItemInfo.getMarket_rule());
                        mShopPromotionAdapter.addHeaderView(headView);
                     }
                break;
        }
    }

    /**
     * Steps mPage back only after the adapter exists, that is, when a load-more request failed, so
     * the next scroll retries the same page. A failed first load only shows the message.
     */
    private void showTipError(String stateMessage) {
        if (mShopPromotionAdapter != null) {
            mPage--;
            mShopPromotionAdapter.loadMoreComplete();
        }
        ToastUtils.showLongToast(getActivity(), stateMessage);
    }

    /**
     * A null list gets no empty view here; only a non-null list of size zero does.
     */
    private void setEmptyView(List<GoodsInfo> goods) {
        if (null == goods)
            return;
        if (goods.size() == 0) {
            TextView emptyText = new TextView(getActivity());
            emptyText.setText("暂无数据~");
            emptyText.setGravity(Gravity.CENTER);
            emptyText.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mShopPromotionAdapter.setEmptyView(emptyText);
        }
    }

    /**
     * After the base class's own destroy, runs the clean-up of both managers whose requests this
     * fragment starts.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        KouBeiShopSaleManager.clearKouBeiSaleTask();
        KouBeiShopAllGoodManager.cleanKouBeiShopAllGood();
    }

}
