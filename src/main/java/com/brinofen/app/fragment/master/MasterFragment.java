/*
 * Shows a paged, pull-to-refresh list of users and their shares for an id taken from the
 * fragment's arguments, and lets the viewer follow or unfollow them or open their profile.
 * getMasterDatas requests the page in mCurrentPage. showMasterDatas clears the list on page 1,
 * appends the results and advances the page; a reply shorter than 10 items stops further paging.
 * The adapter holds the same mMasterDatas list that the follow handlers and incoming ShareInfo
 * events edit in place, so changes show after notifyDataSetChanged.
 */
package com.brinofen.app.fragment.master;

import android.content.Intent;
import android.widget.AbsListView;

import com.brinofen.app.R;
import com.brinofen.app.activity.account.ProfileLoginActivity;
import com.brinofen.app.activity.profile.ProfileIndexActivity;
import com.brinofen.app.adapter.koubei.KouBeiMasterAdapter;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.bean.display.ShareInfo;
import com.brinofen.app.bean.koubei.master.MasterData;
import com.brinofen.app.bean.koubei.master.MasterDatas;
import com.brinofen.app.bean.koubei.master.MasterDatasShare;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.master.MasterManager;
import com.brinofen.app.manager.profile.account.UserConcernManager;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.listview.OnLoadMoreListener;
import com.brinofen.app.widget.listview.OnPullRefreshListener;
import com.brinofen.app.widget.listview.PullRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 口碑达人页面
 * 
 */
public class MasterFragment extends BaseMasterFragment implements OnPullRefreshListener, OnLoadMoreListener, KouBeiMasterAdapter.OnClickMasterItemListener {

    /** 加载进度布局 */
    private ProgressLayout mProgressLayout;
    /** 口碑达人列表 */
    private PullRefreshListView mPullRefreshListView;
    /** 口碑达人适配器 */
    private KouBeiMasterAdapter mMasterAdapter;
    /** 口碑达人数据 */
    private MasterData mMasterData;
    /** 口碑达人的数据集合 */
    private List<MasterDatas> mMasterDatas;
    /** 向服务端请求的达人id，默认为1 */
    private String mMasterId;
    /** 默认的达人id */
    private String DEFAULT_MASTER_ID = "1";
    /** 是否还有更多数据 */
    private boolean hasMoreDatas = true;
    /** 当前页 */
    private int mCurrentPage = 1;
    /** 是否已成功加载过数据 */
    private boolean hasLoadOnce;

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_master;
    }

    @Override
    protected void initViews() {
        mProgressLayout = (ProgressLayout) fragmentView.findViewById(R.id.progress_layout_master);
        mPullRefreshListView = (PullRefreshListView) fragmentView.findViewById(R.id.lv_master);
    }

    @Override
    protected void initRequireDatas() {
        mMasterData = new MasterData();
        mMasterDatas = new ArrayList<MasterDatas>();
        mMasterAdapter = new KouBeiMasterAdapter();
        // This fragment receives the follow and avatar taps from each row.
        mMasterAdapter.setOnClickConcernListener(this);// 关注

        // The adapter is given mMasterDatas itself; later code clears and adds to this same list
        // rather than replacing it, so the adapter sees every change.
        mMasterAdapter.setDatas(mMasterDatas);
        mPullRefreshListView.setAdapter(mMasterAdapter);
    }

    @Override
    protected void prepareData() {
        // Takes the id from the fragment arguments, falling back to "1" when the key is absent.
        mMasterId = mBundle.getString("koubei_master_id", DEFAULT_MASTER_ID);
    }

    @Override
    protected void registerListener() {
        mPullRefreshListView.setOnPullRefreshListener(this);
        mPullRefreshListView.setOnLoadMoreListener(this);
        // Load-more stays off until the first response arrives; dealPullRefreshStatus turns it on.
        mPullRefreshListView.setLoadMoreEnable(false);

    }

    // --------------------------订阅数据监听----------------------------//

    /**
     * 收到分享信息后同步关注状态、评论数和点赞数
     * 
     * @param share
     */
    public void onEventMainThread(ShareInfo share) {
        // Applies follow state and counts changed elsewhere to the rows already loaded here.
        sysnShareStautus(share);
    }

    /**
     * 通过userId和shareId同步关注状态、粉丝数、评论数和点赞数
     * 
     * @param share
     */
    private synchronized void sysnShareStautus(ShareInfo share) {
        // A null share or list is ignored.
        if ((share != null) && (mMasterDatas != null)) {
            for (MasterDatas datas : mMasterDatas) {
                // Every loaded row for this user is updated, not just the first match.
                if (datas.getUserId().equals(share.getUserId())) {
                    // The fan count moves only when the follow state really differs. Example: isDo
                    // 0 and isIdol 1 adds one fan, and a repeated event with the same state leaves
                    // the count unchanged.
                    if (datas.getIsDo() != share.getIsIdol()) {
                        // 粉丝数改变
                        if (share.getIsIdol() == 1) {
                            datas.setFansSum(datas.getFansSum() + 1);
                        } else {
                            datas.setFansSum(datas.getFansSum() - 1);
                        }
                    }
                    datas.setIsDo(share.getIsIdol());
                    // Only the share with a matching id takes the new comment and like counts.
                    for (MasterDatasShare masterDatasShare : datas.getShare()) {
                        if (masterDatasShare.getShareId().equals(share.getShareId())) {
                            masterDatasShare.setCommentNum(share.getCommentNum());
                            masterDatasShare.setLoveNum(share.getLoveNum());
                        }
                    }
                }
            }
            // One refresh after all rows are updated.
            mMasterAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void LoadData() {
        // 第一次加载，第一次显示条目
        if (isPrepared && isVisible && !hasLoadOnce) {
            mProgressLayout.showProgress();
            getMasterDatas();
        }
    }

    /** 获取口碑达人界面的数据 */
    private void getMasterDatas() {
        MasterManager.getMasterDatas(getActivity(), mMasterId, String.valueOf(mCurrentPage), ZinTaoApplication.getUserId_2(),
                new GsonHttpRequestProxy.IHttpResponseCallback<MasterData>() {
                    @Override
                    public void httpResponseSuccess(int resultCode, MasterData data) {
                        // Loading indicators are stopped and content shown before the body is
                        // checked, so a null body still ends the loading state.
                        dealPullRefreshStatus();
                        mProgressLayout.showContent();
                        if (data != null) {
                            if ((resultCode == 0) && (data.getStatus() == 1)) {
                                // mMasterData keeps only the latest page's items; the list on
                                // screen comes from mMasterDatas.
                                mMasterData.setMasterDatas(data.getMasterDatas());
                                showMasterDatas(data);
                            } else {
                                ToastUtils.showShortToast(getActivity(), data.getMessage());
                            }
                        }
                    }

                    @Override
                    public void httpResponseEror(int resultCode, String Message) {
                        mProgressLayout.showContent();
                        dealPullRefreshStatus();
                        ToastUtils.showShortToast(getActivity(), Message);
                    }
                });
    }

    /** 处理请求后的加载状态 */
    protected void dealPullRefreshStatus() {
        // Load-more is enabled after any response, and only the refresh or load-more that is
        // actually running gets stopped.
        mPullRefreshListView.setLoadMoreEnable(true);
        if (mPullRefreshListView.isRefreshing()) {
            mPullRefreshListView.stopPullRefresh();
        }
        if (mPullRefreshListView.isLoadingMore()) {
            mPullRefreshListView.stopLoadMore();
        }
    }

    /**
     * 显示口碑达人界面的数据
     * 
     * @param data
     */
    protected void showMasterDatas(MasterData data) {
        hasLoadOnce = true;
        // Page 1 comes from the first load or a pull-down refresh, so its rows replace the old
        // ones instead of being appended.
        if (mCurrentPage == 1) {
            mMasterDatas.clear();
        }
        mMasterAdapter.setAttachmentPath(data.getAttachmentPath());
        mMasterDatas.addAll(data.getMasterDatas());
        mMasterAdapter.refreshDatas();
        judgeHasMoreDatas(data);
        // The page advances only after a successful reply, so a failed load-more asks for the same
        // page again.
        mCurrentPage++;
    }

    /**
     * 判断是否有更多的数据
     * 
     * @param data
     */
    private void judgeHasMoreDatas(MasterData data) {
        // A full page is taken to be 10 items. Example: a reply of 7, or an empty one, sets
        // hasMoreDatas to false, and the next load-more only shows a toast without sending a
        // request.
        if (data.getMasterDatas().size() < 10) {
            hasMoreDatas = false;
        } else {
            hasMoreDatas = true;
        }
    }

    @Override
    public void onClickConcern(MasterDatas masterShareData) {
        // Without login it opens the login screen and stops; the follow is not repeated after
        // logging in.
        if (!ZinTaoApplication.isLogin()) {
            startActivity(new Intent(getActivity(), ProfileLoginActivity.class));
            return;
        }

        // Following oneself is refused with a message.
        if (masterShareData.getUserId().equals(ZinTaoApplication.getUserId_2())) {
            ToastUtils.showLongToast(this.getActivity(), R.string.dont_concern_self_tip);
            return;
        }

        // 已关注 - 取消
        if (masterShareData.getIsDo() == 1) {
            cancelConcern(masterShareData);
        } else { // 已取消关注 - 关注
            addConcern(masterShareData);
        }
    }

    @Override
    public void onPullDownRefresh(AbsListView view) {
        // Resetting the page makes the reply clear the list in showMasterDatas.
        mCurrentPage = 1;
        getMasterDatas();
    }

    @Override
    public void onLoadMore(AbsListView view) {
        if (hasMoreDatas) {
            getMasterDatas();
        } else {
            // No request is sent here, so the load-more indicator has to be stopped by hand.
            dealPullRefreshStatus();
            ToastUtils.showShortToast(getActivity(), getResources().getString(R.string.not_has_more_datas));
        }
    }

    /**
     * 关注
     * 
     * @param masterShareData
     */
    private void addConcern(final MasterDatas masterShareData) {
        UserConcernManager.addConcern(this.getActivity(), masterShareData.getUserId(), ZinTaoApplication.getUserId_2(),
                new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>() {

                    @Override
                    public void httpResponseSuccess(int resultCode, BaseBean data) {
                        // Passes 1 for follow; the change is applied only if the server confirms
                        // it.
                        updateConcernStatus(masterShareData, resultCode, data, 1);
                    }

                    @Override
                    public void httpResponseEror(int resultCode, String Message) {
                        ToastUtils.showLongToast(getActivity(), Message);

                    }
                });
    }

    /**
     * 取消关注
     * 
     * @param masterShareData
     */
    private void cancelConcern(final MasterDatas masterShareData) {
        UserConcernManager.cancelConcern(this.getActivity(), masterShareData.getUserId(), ZinTaoApplication.getUserId_2(),
                new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>() {

                    @Override
                    public void httpResponseSuccess(int resultCode, BaseBean data) {
                        // Passes 0 for unfollow; the change is applied only if the server confirms
                        // it.
                        updateConcernStatus(masterShareData, resultCode, data, 0);
                    }

                    @Override
                    public void httpResponseEror(int resultCode, String Message) {
                        ToastUtils.showLongToast(getActivity(), Message);
                    }
                });
    }

    /**
     * 更新关注的状态
     * 
     * @param masterShareData
     * @param resultCode
     * @param data
     * @param concernStatus
     */
    private synchronized void updateConcernStatus(MasterDatas masterShareData, int resultCode, BaseBean data, int concernStatus) {
        if (data != null) {
            // The server's message is shown whether or not the change succeeded.
            ToastUtils.showShortToast(getActivity(), data.getMessage());
            // Any status of 1 or more counts as success here, while the list load needs exactly 1.
            if ((resultCode == 0) && (data.getStatus() >= 1)) {
                if (concernStatus == 1) {
                    // Example: 5 fans become 6 on follow and 4 on unfollow. isDo is set afterwards
                    // so the next tap does the opposite action.
                    masterShareData.setFansSum(masterShareData.getFansSum() + 1);
                } else {
                    masterShareData.setFansSum(masterShareData.getFansSum() - 1);
                }
                masterShareData.setIsDo(concernStatus);
                mMasterAdapter.notifyDataSetChanged(); // 通知更新界面
            }
        }
    }

    @Override
    public void onClickAvatar(MasterDatas masterShareData) {
        if (masterShareData != null) {
            Intent intent = new Intent(getActivity(), ProfileIndexActivity.class);
            // The profile screen receives the user's id under "user_id".
            intent.putExtra("user_id", masterShareData.getUserId());
            getActivity().startActivity(intent);
        }
    }
}
