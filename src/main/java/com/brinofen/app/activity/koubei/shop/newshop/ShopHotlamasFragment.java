/*
 * Shows one member's shared posts in a two-column staggered grid, loaded page by page.
 * requestRelativeDatas reads the member id from the arguments, sets up the grid and asks for page
 * 1. The success callback builds the adapter on the first reply and appends to it on later ones,
 * and the adapter's load-more listener asks for the next page. mPage is shared by the request, the
 * load-more listener and showTipError, which steps it back when a later page fails.
 */
package com.brinofen.app.activity.koubei.shop.newshop;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brinofen.app.R;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.profile.index.ProfileShareListInfo;
import com.brinofen.app.fragment.home2.BaseFragment;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.profile.ProfileIndexManager;

public class ShopHotlamasFragment extends BaseFragment {

    RecyclerView recyclerview;

    private int mPage = 1;
    private String mMember_id;
    ShopHotlamasAdapter mShopLamasAdapter;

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
        return "ShopDetailAllGoodsFragment";
    }

    @Override
    protected void registerListener() {

    }

    @Override
    protected void requestRelativeDatas() {
        mMember_id = getArguments().getString("shop_member_id");
        StaggeredGridLayoutManager mStaggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(mStaggeredGridLayoutManager);
        loadShareList(mPage);
    }

    @Override
    protected void clearRequestTask() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void loadShareList(int page) {
        // Sends the current user's id together with the member whose posts are listed; the reply
        // comes back through the callback below.
        ProfileIndexManager.loadProfileShareListByPage(getActivity(), page, mMember_id, ZinTaoApplication.getUserId_2(), new GsonHttpRequestProxy.IHttpResponseCallback<ProfileShareListInfo>() {

            @Override
            public void httpResponseSuccess(int ret, ProfileShareListInfo response) {
                if (response.getStatus() == 1) {
                    // A null adapter means this is the first page, so the adapter takes the list
                    // directly and the load-more hook is registered only once, here. Later pages
                    // take the else branch.
                    if (mShopLamasAdapter == null) {
                        mShopLamasAdapter = new ShopHotlamasAdapter(response.getShareDataInfo().getShareInfos(), response.getAttachmentPath(), getActivity());
                        recyclerview.setAdapter(mShopLamasAdapter);
                        mShopLamasAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                            @Override
                            public void onLoadMoreRequested() {
                                // Pre-increments, so the counter already names the page being
                                // requested; after page 1 it becomes 2 before the request goes
                                // out.
                                loadShareList(++mPage);
                            }                    }, recyclerview);                    mShopLamasAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                        }
                    });
                    } else {
                        mShopLamasAdapter.addData(response.getShareDataInfo().getShareInfos());
                        mShopLamasAdapter.loadMoreComplete();
                    }
                    // A page shorter than 20 posts counts as the last one. With replies of 20, 20
                    // and then 7 posts, the third reply turns load-more off. The check also runs
                    // on the first page, so a first reply under 20 never offers load-more.
                    if (response.getShareDataInfo().getShareInfos().size() < 20) {
                        mShopLamasAdapter.loadMoreEnd();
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
     * Rolls back the page only when an adapter exists, which means a load-more request failed. If
     * page 3 fails, mPage goes from 3 back to 2 and the next scroll asks for 3 again. A failed
     * first load leaves mPage at 1 and only shows the message.
     */
    private void showTipError(String stateMessage) {
        if (mShopLamasAdapter != null) {
            mPage--;
            mShopLamasAdapter.loadMoreComplete();
        }
        ToastUtils.showLongToast(getActivity(), stateMessage);
    }
}
