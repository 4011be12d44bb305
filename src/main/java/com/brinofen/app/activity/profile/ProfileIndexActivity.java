/*
 * Shows one user's profile page as a two-column staggered grid with two tabs: the user's posts,
 * fetched page by page, and the user's favorites, fetched whole. requestRelativeDatas reads the
 * user id from the launching intent and requests the first post page. Each successful response
 * refreshes the header card and tab counts, appends posts to mShareList, enables load-more only
 * when the last page came back full, and advances mShareCurrentPage. Tab clicks swap the layout
 * manager and adapter on the same recycler view and fetch favorites the first time that tab opens.
 * Vertical scrolling fades the action bar from transparent to white.
 */
package com.brinofen.app.activity.profile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Matrix;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.chat.ChatActivity;
import com.brinofen.app.activity.community.adapter.CommunityAdapter;
import com.brinofen.app.activity.community.adapter.ProfileSpecialAdapter;
import com.brinofen.app.activity.community.bean.MessageEvent;
import com.brinofen.app.activity.community.bean.ProfileDisplayShareInfo;
import com.brinofen.app.activity.display.DisplayFavoriteOperationActivity;
import com.brinofen.app.activity.display.favorite.FavoriteNewActivity;
import com.brinofen.app.adapter.profile.ProfileIndexFavoriteAdapter;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.display.ShareInfo;
import com.brinofen.app.bean.display.favorite.FavoriteInfo;
import com.brinofen.app.bean.display.favorite.FavoriteListInfo;
import com.brinofen.app.bean.help.share.WebShareInfo;
import com.brinofen.app.bean.profile.index.ProfileInfo;
import com.brinofen.app.bean.profile.index.ProfileShareDataInfo;
import com.brinofen.app.bean.profile.index.ProfileShareListInfo;
import com.brinofen.app.bean.synchronous.FansSynchronousInfo;
import com.brinofen.app.help.DensityUtils;
import com.brinofen.app.help.DisplayToDetailHelp;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.help.SystemUtils;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.ServerConfig;
import com.brinofen.app.manager.display.favorite.FavoriteManager;
import com.brinofen.app.manager.help.app.PageStatisticsManager;
import com.brinofen.app.manager.profile.ProfileIndexManager;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.listview.OnLoadMoreListener;
import com.brinofen.app.widget.listview.OnPullRefreshListener;
import com.brinofen.app.widget.logic.profile.ProfileCenterHeaderView;
import com.brinofen.app.widget.observable.ObservableScrollViewCallbacks;
import com.brinofen.app.widget.observable.ScrollState;
import com.brinofen.app.widget.observable.ScrollUtils;
import com.brinofen.app.widget.recyclerview.LoadMoreFooterView;
import com.brinofen.app.widget.recyclerview.MaseratiRecyclerView;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人首页
 */
public class ProfileIndexActivity extends DisplayFavoriteOperationActivity implements OnPullRefreshListener,
        OnLoadMoreListener, AdapterView.OnItemClickListener, AbsListView.OnScrollListener, View.OnClickListener, ObservableScrollViewCallbacks
        ,com.brinofen.app.widget.recyclerview.OnLoadMoreListener,CommunityAdapter.OnItemClick{

    /**
     *分享
     */
    private final int INDEX_SHARE = 0;
    /**
     *收藏
     */
    private final int INDEX_FAVORITE = 1;
    /**
     * 收藏个数
     */
    private int mFavoriteNum;
    /**
     * 当前展示列表分类索引,默认初始化为0->S
     */
    private int mCurrentIndex = 0;

    private TextView mProfileIndexTitle;
    private ImageView mOperationLine;
    /**
     * Width of the tab underline in pixels, 60dp converted in initializeViews; together with
     * mScrollOffest it sets how far the underline slides.
     */
    private int mScrollWidth = 0;

    /**
     * Gap in pixels between the screen edge and the first underline, a quarter of the screen width
     * left over after two underlines. For example, on a 1080px screen with a 180px underline,
     * (1080 - 360) / 4 = 180.
     */
    private float mScrollOffest = 0;
    private FrameLayout mStrikeLayout;
    /**
     * Id of the profile being shown, taken from the "user_id" intent extra; requests are sent only
     * when it is non-empty, and it is compared with the signed-in user's id to tell one's own page
     * from another user's.
     */
    private String mUserId;

    /**
     * Copied from the header view just before the page returns its result, and sent back under the
     * "mUserNum" extra.
     */
    private int mUserNum;
    private RadioButton mRbGrow;
    private RadioButton mRbShare;
    private ProfileCenterHeaderView mProfileCenterHeaderView;
    /**
     * Posts from every page loaded so far. It is cleared when the first page arrives, and the
     * posts adapter is always handed this same list.
     */
    private List<ShareInfo> mShareList;

    /**
     * Post total reported by the server; a deletion lowers it by one, and the posts tab label
     * shows it.
     */
    private int mShareNum;
    private ProfileInfo mProfileInfo;
    private ImageButton mProfileIndexShare;
    private ProgressLayout mProgressLayout;
    /**
     * Stays null until the favorites tab first opens; switchProfileFavoriteDatas creates it and
     * starts the one fetch, so later tab switches reuse its contents.
     */
    private FavoriteListInfo mFavoriteListInfo;

    private ProfileSpecialAdapter mProfileSpecialAdapter;
    private ProfileIndexFavoriteAdapter mProIndexFavoriteAdapter;

    private int mGrowScrollY;
    private int mShareScrollY;
    private String tag;
    private MaseratiRecyclerView mMaseratiRecyclerView;
    private CommunityAdapter mCommunityAdapter;

    /**
     * Returns null until the favorites tab has been opened at least once.
     */
    @Override
    public List<FavoriteInfo> getFavoriteInfos() {
        if (mFavoriteListInfo != null) {
            return mFavoriteListInfo.getFavoriteInfos();
        }
        return null;
    }

    @Override
    protected int getCurrentLayoutId() {
        return R.layout.activity_profile_index_layout;
    }

    /**
     * Sharing is offered only after both values exist: the list holder is created in
     * requestRelativeDatas and the profile arrives with the first successful post page.
     */
    @Override
    protected WebShareInfo getShareParams() {
        if (mProfileInfo != null && mProfileShareListInfo != null) {
            return createWebShareInfo();
        }
        return null;
    }

    /**
     * Sets the activity result before the base cleanup finishes and before the pending post-page
     * request is cancelled, so the caller still gets the header's user count.
     */
    @Override
    protected void clearRequestTask() {
        super.clearRequestTask();
        setProfileBackDatas();
        ProfileIndexManager.clearProfileShareListByPageTask();
    }

    @Override
    public void updateShareStatus(ShareInfo shareInfo) {
    }
    /**
     * Changes only the count and the tab label; the adapter then redraws from whatever list it
     * already holds.
     */
    @Override
    public void updateShareStatusAfterDelete(String shareId) {
        mShareNum--;
        setProfileRelativeShareNum();
        mCommunityAdapter.notifyDataSetChanged();
    }

    /**
     * Keeps the favorites count and grid in step after a favorite operation; status decides
     * whether the count moves.
     */
    @Override
    protected void updateFavoriteInfo(int status, FavoriteInfo favoriteInfo) {
        synsFavoriteRelativeDatas(status);
    }

    @Override
    public List<ShareInfo> getShareInfos() {
        return mShareList;
    }

    /**
     * On the posts tab the page counter goes back to the first page, and the success callback then
     * clears the old posts. Favorites have no paging, so the whole list is fetched again.
     */
    @Override
    public void onPullDownRefresh(AbsListView view) {
        if (mCurrentIndex == INDEX_SHARE) {
            mShareCurrentPage = ProfileIndexManager.FIRST_PAGE;
            loadProfileShareListByPage(mShareCurrentPage);
        } else {
            loadFavoriteListDatas();
        }
    }

    /**
     * Only posts are paged. Nothing happens on the favorites tab.
     */
    @Override
    public void onLoadMore(AbsListView view) {
        if (mCurrentIndex == INDEX_SHARE) {
            loadProfileShareListByPage(mShareCurrentPage);
        }
    }

    @Override
    public Activity getDialogContext() {
        return this;
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        mRbGrow.setOnClickListener(this);
        mRbShare.setOnClickListener(this);
        // Drives the action bar from the recycler view's scroll. mDistanceY must match the list's
        // real scroll offset, so it is reset to 0 whenever the layout manager is replaced.
        mMaseratiRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is summed over every scroll of this list; switchTabList resets it when the
                // layout manager changes.
                mDistanceY += dy;
                // Three bands measured against the screen width in pixels. Up to 480px the bar is
                // transparent and the buttons are unselected. Past that, the white background
                // fades in. Beyond one screen width it is solid white. For example, at 720px on a
                // 1080px screen the bar is white at alpha 720/1080 ≈ 0.67.
                if (mDistanceY <= ScreenUtils.getScreenWidth(ProfileIndexActivity.this)) {
                    if (mDistanceY <= 480) {
                        mProfileIndexTitle.setVisibility(View.INVISIBLE);
                        mActionBarLayout.setBackgroundColor(0);
                        setWhiteActionButton();
                    } else {
                        // 设置透明度
                        mProfileIndexTitle.setVisibility(View.VISIBLE);
                        mProfileIndexTitle.setText("个人主页");
                        int baseColor = Color.WHITE;
                        // Alpha is computed from 0 rather than from 480, so the first visible step
                        // already has alpha above 0.44 on a 1080px screen.
                        float alpha = 1.0f * (mDistanceY) / ScreenUtils.getScreenWidth(ProfileIndexActivity.this);
                        int background = ScrollUtils.getColorWithAlpha(alpha, baseColor);
                        mActionBarLayout.setBackgroundColor(background);
                        setBlackActionButton();
                    }
                } else {
                    mProfileIndexTitle.setVisibility(View.VISIBLE);
                    mProfileIndexTitle.setText("个人主页");
                    mActionBarLayout.setBackgroundColor(Color.WHITE);
                    setBlackActionButton();
                }
            }
        });
    }

    /**
     * The adapter must be attached before the request starts, because the success callback writes
     * into mCommunityAdapter. The progress view stays up until either callback calls showContent.
     */
    @Override
    protected void requestRelativeDatas() {
        setAdapter();
        mProgressLayout.showProgress();
        Intent intent = getIntent();
        mUserId = intent.getStringExtra("user_id");
        // Created here because the first-page branch of the callback clears it and stores the
        // attachment path, and getShareParams checks it for null.
        mProfileShareListInfo = new ProfileShareListInfo();
        loadProfileShareListByPage(mShareCurrentPage);
        PageStatisticsManager.markPage(ProfileIndexActivity.this, "t_user_id=" + mUserId, "1_6");
    }

    /**
     * The recycler view and mScrollOffest must be set up before inflateListHeaderView runs, since
     * the headers are added to that view and the underline is placed by that offset.
     */
    @Override
    protected void initializeViews() {
        super.initializeViews();
        setUpActionBar();
        tag = getIntent().getStringExtra("tag");
        mScrollWidth = DensityUtils.dp2px(this, 60);
        // Float division keeps the fractional offset, which both the underline's start matrix and
        // its slide animation use.
        mScrollOffest = (ScreenUtils.getScreenWidth(this) - mScrollWidth * 2) / 4.0F;
        mShareList = new ArrayList<>();
        mNewFavorite = (Button) findViewById(R.id.new_favorite_btn);
        mStrikeLayout = (FrameLayout) findViewById(R.id.activity_profile_index_operation_layout);
        mProgressLayout = (ProgressLayout) findViewById(R.id.activity_profile_index_progres_layout);
        mMaseratiRecyclerView = (MaseratiRecyclerView) findViewById(R.id.display_share_details_pull_recycler_view);
        mMaseratiRecyclerView.setOnLoadMoreListener(this);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        mMaseratiRecyclerView.setLayoutManager(layoutManager);
        mProfileIndexShare = (ImageButton) findViewById(R.id.activity_profile_share_all);
        mProfileIndexTitle = (TextView) findViewById(R.id.app_action_bar_title);
        // Hidden from the start, but it is still wired to onClick, which opens a chat with the
        // shown user.
        send = (Button) findViewById(R.id.send);
        send.setVisibility(View.GONE);
        send.setOnClickListener(this);
        inflateListHeaderView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    private int mGrowFirstItem = 0;
    private int mShareFirstItem = 0;
    /**
     * Records the first visible row separately for each tab, chosen by mCurrentIndex, which is
     * INDEX_FAVORITE or the posts tab.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mCurrentIndex == INDEX_FAVORITE) {
            mGrowFirstItem = firstVisibleItem;
        } else {
            mShareFirstItem = firstVisibleItem;

        }
    }

    /**
     * The "grow" radio button is the favorites tab and the "share" button is the posts tab. The
     * chat screen gets the shown user's id and a fixed store name.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_profile_index_header_grow:
                switchTabList(false);
                break;
            case R.id.activity_profile_index_header_share:
                switchTabList(true);
                break;
            case R.id.send:
                Intent chatIntent = new Intent(ProfileIndexActivity.this, ChatActivity.class);
                chatIntent.putExtra("userId", mUserId);
                chatIntent.putExtra("storeName", "因淘用户");
                startActivity(chatIntent);
                break;
        }
    }

    /**
     * Updates the header's fans count only when the event concerns the user shown here; events
     * about other users are ignored.
     */
    public void onEventMainThread(FansSynchronousInfo fansSynchronousInfo) {
        if (fansSynchronousInfo != null && mUserId.equals(fansSynchronousInfo.getUserId())) {
            mProfileCenterHeaderView.updateConcernNum(fansSynchronousInfo.getFansNum());
        }
    }

    private void forward2ShareDetail(int postion) {
        if (!mProfileShareListInfo.isEmpty() && mProfileShareListInfo.getShareDataInfo() != null) {
            mProfileShareListInfo.getShareDataInfo().getShareInfos();
        }
    }

    /**
     * Caller must ensure the profile and the list holder are both non-null, as getShareParams
     * does. The image URL is the attachment path joined to the profile logo. The link and text
     * carry the shown user's id, while the sender id is the signed-in user's.
     */
    private WebShareInfo createWebShareInfo() {
        WebShareInfo mWebShareInfo = new WebShareInfo();

        String shareImageUrl = mProfileShareListInfo.getAttachmentPath() + mProfileInfo.getLogo();
        mWebShareInfo.setShareImage(new UMImage(this, shareImageUrl));
        mWebShareInfo.setShareTargetUrl(ServerConfig.SHARE_BASE_URL + "/hp/hpshare?id=" + mUserId + "&tp=n");
        mWebShareInfo.setShareTitle(getString(R.string.share_profile_index_share_tip));
        mWebShareInfo.setShareContent(mProfileInfo.getNickName() + "的个人主页" + ServerConfig.SHARE_BASE_URL + "/hp/index?id=" + mUserId + "&tp=n");

        mWebShareInfo.setPrimarykey(mUserId);
        mWebShareInfo.setDid(SystemUtils.getDeviceId());
        mWebShareInfo.setFrom(4);
        mWebShareInfo.setUserId(ZinTaoApplication.getUserId_2());
        return mWebShareInfo;
    }

    /**
     * Runs from clearRequestTask, so every exit path that clears requests also sets RESULT_OK with
     * the header's current user count.
     */
    private void setProfileBackDatas() {
        Intent intent = new Intent();
        mUserNum = mProfileCenterHeaderView.getUserNum();
        intent.putExtra("mUserNum", mUserNum);
        setResult(RESULT_OK, intent);
    }
    /**
     * Must run after mCurrentIndex is updated, because the direction depends on the new tab.
     * Moving to favorites slides the underline right by one underline plus two gaps, 180 + 2 × 180
     * = 540px in the earlier example. Moving back to posts slides it the same distance to the
     * left. Fill-after keeps it where the animation ends.
     */
    private void startMoveLineAnimation() {
        Logger.e("开始line滑动动画" + mCurrentIndex);
        // 标签切换时移动下划线
        TranslateAnimation translateAnimation;

        if (mCurrentIndex == INDEX_FAVORITE) {
            translateAnimation = new TranslateAnimation(0, (mScrollWidth) + mScrollOffest * 2, 0, 0);

        } else {
            translateAnimation = new TranslateAnimation((mScrollWidth) + mScrollOffest * 2, 0, 0, 0);
        }
        translateAnimation.setFillEnabled(true);
        translateAnimation.setFillAfter(true);
        translateAnimation.setDuration(300);
        mOperationLine.startAnimation(translateAnimation);
    }
    private ProfileShareListInfo mProfileShareListInfo;
    /**
     * 帖子当前页
     */
    private int mShareCurrentPage = ProfileIndexManager.FIRST_PAGE;
    /**
     * Summed vertical scroll of the recycler view in pixels. The action bar's fade depends on it.
     */
    private int mDistanceY;

    /**
     * Kept in a field so switching back to the posts tab can reattach the same adapter with its
     * loaded data.
     */
    private void setAdapter() {
        mCommunityAdapter = new CommunityAdapter();
        mCommunityAdapter.setOnClickItem(this);
        mMaseratiRecyclerView.setAdapter(mCommunityAdapter);
    }

    /**
     * Load-more is turned off because favorites come in a single response. The adapter is built
     * once and reused, and the fetch starts only while mFavoriteListInfo is still null.
     */
    private void switchProfileFavoriteDatas() {
        mMaseratiRecyclerView.setLoadMoreEnabled(false);
        if (mProfileSpecialAdapter == null) {
            mProfileSpecialAdapter = new ProfileSpecialAdapter(this);
        }
        mMaseratiRecyclerView.setAdapter(mProfileSpecialAdapter);
        if (mFavoriteListInfo == null) {
            mFavoriteListInfo = new FavoriteListInfo();
            loadFavoriteListDatas();
        }
    }

    /**
     * Adds two headers in order: the profile card first, then the tab strip with the underline.
     * The underline's image matrix is shifted by mScrollOffest so it starts under the first tab.
     */
    @SuppressWarnings("deprecation")
    @SuppressLint("InflateParams")
    private void inflateListHeaderView() {
        View headView = LayoutInflater.from(this).inflate(R.layout.activity_profile_index_header_layout, null, false);
        mProfileCenterHeaderView = (ProfileCenterHeaderView) headView
                .findViewById(R.id.activity_profile_index_header_view);
        mMaseratiRecyclerView.addHeaderView(headView);

        // 第二个头布局
        View headView2 = LayoutInflater.from(this).inflate(R.layout.activity_profile_index_second_header_layout, null,
                false);
        mRbGrow = (RadioButton) headView2.findViewById(R.id.activity_profile_index_header_grow);
        mRbShare = (RadioButton) headView2.findViewById(R.id.activity_profile_index_header_share);
        mOperationLine = (ImageView) headView2.findViewById(R.id.activity_profile_index_header_operation_line);

        Matrix matrix = new Matrix();
        matrix.postTranslate(mScrollOffest, 0);
        mOperationLine.setImageMatrix(matrix);
        mMaseratiRecyclerView.addHeaderView(headView2);
    }

    /**
     * Sends nothing when no user id is known. The request carries both the shown user's id and the
     * signed-in user's id. The success handler checks mShareCurrentPage, not currentPage, so
     * callers always pass that field.
     */
    private void loadProfileShareListByPage(int currentPage) {
        if (!TextUtils.isEmpty(mUserId)) {
            String userId = ZinTaoApplication.getUserId_2();
            ProfileIndexManager.loadProfileShareList(this, currentPage, mUserId, userId,
                    new GsonHttpRequestProxy.IHttpResponseCallback<ProfileDisplayShareInfo>() {
                        @Override
                        public void httpResponseSuccess(int statusCode, ProfileDisplayShareInfo profileDisplayShareInfo) {
                            // Both callbacks remove the progress view and hide the load-more
                            // footer, whether the load came from the first request,
                            // pull-to-refresh or the footer.
                            mProgressLayout.showContent();
                            mMaseratiRecyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                            // Only statusCode 0 together with a body status of 1 counts as data.
                            // Otherwise the server's message is shown and the page counter stays
                            // put.
                            if (statusCode == 0 && profileDisplayShareInfo.getStatus() == 1) {
                                ProfileDisplayShareInfo.ProfileShareData profileShareDate =
                                        profileDisplayShareInfo.getData();
                                String path = profileDisplayShareInfo.getAttachmentPath();
                                setHeadUserInfo(profileShareDate, path);
                                // On the first page, old posts are dropped and the attachment path
                                // is stored for share links; the statistics mark is recorded only
                                // on one's own profile.
                                if (mShareCurrentPage == ProfileIndexManager.FIRST_PAGE) {
                                    mProfileShareListInfo.setAttachmentPath(profileDisplayShareInfo.getAttachmentPath());
                                    mProfileShareListInfo.clear();
                                    if(mUserId.equals(ZinTaoApplication.getUserId_2())){
                                        PageStatisticsManager.markPage(ProfileIndexActivity.this, "t_user_id=" + mUserId, "4_4");
                                    }
                                }
                                if (mShareCurrentPage == ProfileIndexManager.FIRST_PAGE) {
                                    mShareList.clear();
                                }
                                mShareList.addAll(profileDisplayShareInfo.getData().getUser_share());
                                mCommunityAdapter.setData(mShareList,path);
                                // Runs before the increment, so it still sees the page just
                                // loaded. For example, with PAGE_SIZE 10 and the second page
                                // loaded, 20 posts keep load-more on and 17 turn it off.
                                controlLoadMoreStatus();
                                mShareCurrentPage++;
                            } else {
                                ToastUtils.showLongToast(ProfileIndexActivity.this, profileDisplayShareInfo.getMessage());
                            }
                        }

                        // The page counter is not advanced, so the next load-more asks for the
                        // same page again.
                        @Override
                        public void httpResponseEror(int status, String reason) {
                            mProgressLayout.showContent();
                            mMaseratiRecyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                            ToastUtils.showLongToast(ProfileIndexActivity.this, reason);
                        }
                    });
        }
    }

    /**
     * Copies the post and favorite totals into the tab labels, then hands the user profile and
     * attachment path to the header card. The profile is kept in mProfileInfo for share links.
     */
    private void setHeadUserInfo(ProfileDisplayShareInfo.ProfileShareData profileShareDate, String path) {
        if (profileShareDate != null) {
            mShareNum = profileShareDate.getShare_total();
            mFavoriteNum = profileShareDate.getFavorite_total();
        }
        setProfileRelativeShareNum();
        setProfileRelativeFavoriteNum();

        mProfileInfo = profileShareDate.getUser_info();
        mProfileCenterHeaderView.setProfileUserMessageData(this, mUserId, path, mProfileInfo);
    }

    /**
     * One's own favorites and another user's favorites use the same call with the id in different
     * argument positions. Only one's own list records the statistics mark.
     */
    private void loadFavoriteListDatas() {
        Logger.e("mUserId" + mUserId);
        if (!mUserId.isEmpty()) {
            GsonHttpRequestProxy.IHttpResponseCallback<FavoriteListInfo> callback = new
                    GsonHttpRequestProxy.IHttpResponseCallback<FavoriteListInfo>() {
                @Override
                public void httpResponseSuccess(int statusCode, FavoriteListInfo response) {
                    // Only a zero status code with status 1 fills the grid and hides the progress
                    // view.
                    if (statusCode == 0 && response.getStatus() == 1) {
                        mProgressLayout.showContent();
                        displayProfileFavoriteDatas(response);
                    }
                }

                @Override
                public void httpResponseEror(int status, String reason) {
                    mProgressLayout.showContent();
                    ToastUtils.showLongToast(ProfileIndexActivity.this, reason);
                }
            };
            if (mUserId.equals(ZinTaoApplication.getUserId_2())) {
                FavoriteManager.loadUserFavoriteList(this, mUserId, null, callback);
                if(mUserId.equals(ZinTaoApplication.getUserId_2())){
                    PageStatisticsManager.markPage(ProfileIndexActivity.this, "user_id=" + mUserId, "4_5");
                }
            } else {
                FavoriteManager.loadUserFavoriteList(this, null, mUserId, callback);
            }
        }
    }

    /**
     * Replaces the held favorites instead of appending, and keeps the attachment path so
     * synsFavoriteRelativeDatas can redraw with it later.
     */
    private void displayProfileFavoriteDatas(FavoriteListInfo favoriteListInfo) {
        if (favoriteListInfo != null) {
            mFavoriteListInfo.clear();
            mFavoriteListInfo.addAll(favoriteListInfo);
            path = favoriteListInfo.getAttachmentPath();
            mProfileSpecialAdapter.setData(mFavoriteListInfo.getFavoriteInfos(),path);
        }
    }

    private void displayProfileShareListDatas(int statusCode, ProfileShareListInfo profileShareListInfo) {
        if (profileShareListInfo != null && statusCode == 0 &&
                1 == profileShareListInfo.getStatus()) {
            if (mShareCurrentPage == ProfileIndexManager.FIRST_PAGE) {
                mProfileShareListInfo.clear();
                if(mUserId.equals(ZinTaoApplication.getUserId_2())){
                    PageStatisticsManager.markPage(ProfileIndexActivity.this, "t_user_id=" + mUserId, "4_4");
                }
            }
            String attachmentPath = profileShareListInfo.getAttachmentPath();

            mProfileShareListInfo.addAll(profileShareListInfo);
            mProfileShareListInfo.setAttachmentPath(attachmentPath);

            setProfileHelpDatas(profileShareListInfo, attachmentPath);
            controlLoadMoreStatus();
            mShareCurrentPage++;
        }
    }

    private void setProfileHelpDatas(ProfileShareListInfo profileShareListInfo, String attachmentPath) {
        ProfileShareDataInfo profileShareDataInfo = profileShareListInfo.getShareDataInfo();
        if (profileShareDataInfo != null) {
            mShareNum = profileShareDataInfo.getShareTotal();
            mFavoriteNum = profileShareDataInfo.getFavoriteTotal();
            setProfileRelativeShareNum();
            setProfileRelativeFavoriteNum();
            mProfileInfo = profileShareDataInfo.getProfileInfo();
            mProfileCenterHeaderView.setProfileUserMessageData(this, mUserId, attachmentPath, mProfileInfo);
        }
    }

    /**
     * Attachment path from the last favorites response, reused whenever the favorites grid is
     * redrawn.
     */
    private String path;

    /**
     * Redraws the favorites grid only if that tab has been opened. Status 5 adds one to the count,
     * status 1 subtracts one, and any other status leaves it. For example, a count of 3 with
     * status 1 becomes "collect·2".
     */
    private synchronized void synsFavoriteRelativeDatas(int status) {
        if (mProfileSpecialAdapter != null) {
            mProfileSpecialAdapter.setData(mFavoriteListInfo.getFavoriteInfos(),path);
        }
        if (status == 5) {
            mFavoriteNum++;
        } else if (status == 1) {
            mFavoriteNum--;
        }
        setProfileRelativeFavoriteNum();
    }

    /**
     * With a positive count the label reads the base text, a middle dot and the number, such as
     * "…·3". Zero or a negative count shows the base text alone.
     */
    private void setProfileRelativeFavoriteNum() {
        if (mFavoriteNum > 0) {
            String format = getString(R.string.profile_center_collect);
            String content = format + "·" + mFavoriteNum;
            mRbGrow.setText(content);
        } else {
            String format = getString(R.string.profile_center_collect);
            mRbGrow.setText(format);
        }
    }

    /**
     * Same rule as the favorites label, using the post total.
     */
    private void setProfileRelativeShareNum() {
        if (mShareNum > 0) {
            String format = getString(R.string.profile_index_random_write_tip);
            String content = format + "·" + mShareNum;
            mRbShare.setText(content);
        } else {
            String format = getString(R.string.profile_index_random_write_tip);
            mRbShare.setText(format);
        }
    }

    /**
     * Expects mShareCurrentPage to still be the page just loaded. If page × PAGE_SIZE is larger
     * than the posts held, the last page was short, so load-more turns off. The favorites tab
     * never allows load-more.
     */
    private void controlLoadMoreStatus() {
        if (mCurrentIndex == INDEX_SHARE) {
            if (mShareCurrentPage * ProfileIndexManager.PAGE_SIZE > mShareList.size()) {
                mMaseratiRecyclerView.setLoadMoreEnabled(false);
            } else {
                mMaseratiRecyclerView.setLoadMoreEnabled(true);
            }
        } else {
            mMaseratiRecyclerView.setLoadMoreEnabled(false);
        }
    }
    /**
     * Called by the recycler view's footer. It stops any refresh indicator and shows the loading
     * footer before asking for the next post page; both callbacks hide the footer again.
     */
    @Override
    public void onLoadMore(View view) {
        mMaseratiRecyclerView.setRefreshing(false);
        Logger.e("loadmore");
        mMaseratiRecyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
        loadProfileShareListByPage(mShareCurrentPage);
    }
    private Button send;

    /**
     * A new layout manager drops the old scroll position, so the scroll total and action bar go
     * back to the top state. This happens before the early return, so tapping the current tab also
     * scrolls it to the top.
     */
    private void switchTabList(boolean isShare) {
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        mMaseratiRecyclerView.setLayoutManager(layoutManager);
        mDistanceY = 0;
        mProfileIndexTitle.setVisibility(View.INVISIBLE);
        mActionBarLayout.setBackgroundColor(0);
        setWhiteActionButton();
        // Load-more is restored from the last loaded page, since mShareCurrentPage already points
        // one past it.
        if (isShare) { //点击的是"分享"
            mNewFavorite.setVisibility(View.GONE);
            if (mCurrentIndex == INDEX_SHARE) {
                return;
            }
            mCurrentIndex = INDEX_SHARE;
            mShareScrollY = getOffestTop();
            mMaseratiRecyclerView.setAdapter(mCommunityAdapter);
            // mShareCurrentPage already points at the next page, so the last loaded page is one less.
            mMaseratiRecyclerView.setLoadMoreEnabled((mShareCurrentPage - 1) * ProfileIndexManager.PAGE_SIZE <= mShareList.size());

        } else { //点击的是"收藏"
            Logger.e("切花aaa");
            // The new-favorite button appears only when viewing one's own favorites.
            if (ZinTaoApplication.getUserId_2().equals(mUserId)) {
                mNewFavorite.setVisibility(View.VISIBLE);
            } else {
                mNewFavorite.setVisibility(View.GONE);
            }
            if (mCurrentIndex == INDEX_FAVORITE) {
                return;
            }
            mCurrentIndex = INDEX_FAVORITE;
            mGrowScrollY = getOffestTop();
            switchProfileFavoriteDatas();
        }
        // Reached only when the tab actually changed, so the underline animation never replays on
        // a repeated tap.
        updateTabSelectStatus();
    }

    private int getOffestTop(){
        return 0;

    }

    /**
     * Both radio buttons are set explicitly so exactly one is checked, then the underline slides
     * to match.
     */
    private void updateTabSelectStatus() {
        boolean isShare;
        if (mCurrentIndex == INDEX_SHARE) {
            isShare = true;
        } else {
            isShare = false;
        }
        Logger.e("isHAAA" + isShare);
        mRbShare.setChecked(isShare);
        mRbGrow.setChecked(!isShare);
        startMoveLineAnimation();
    }



    private Button mNewFavorite;

    /**
     * The unselected state of the back and share buttons goes with the transparent bar;
     * setBlackActionButton gives the selected state that goes with the white bar. Each state is
     * changed only when it differs.
     */
    private void setWhiteActionButton() {
        if (mBackButton.isSelected()) {
            mBackButton.setSelected(false);
        }

        if (mProfileIndexShare.isSelected()) {
            mProfileIndexShare.setSelected(false);
        }
    }

    private void setBlackActionButton() {
        if (!mBackButton.isSelected()) {
            mBackButton.setSelected(true);
        }

        if (!mProfileIndexShare.isSelected()) {
            mProfileIndexShare.setSelected(true);
        }
    }

    @Override
    public void onScrollChanged(int i, boolean b, boolean b1) {
    }

    @Override
    public void onDownMotionEvent() {
    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
    }

    /**
     * Opens the new-favorite screen with FLAG_ACTIVITY_CLEAR_TOP, so an instance of it already in
     * the task is brought forward and the activities above it are closed.
     */
    public void newFavoriteBtn(View view) {
        Intent intent = new Intent(this, FavoriteNewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Opens the detail screen for a tapped post using its share id and share type.
     */
    @Override
    public void onClickItem(ShareInfo shareInfo) {
        DisplayToDetailHelp.toDisplayDetial(this,shareInfo.getShareId(),shareInfo.getShare_type(),null);
    }

    /**
     * Only events whose message is "LOVE" are handled; their share info goes to dealWithLove.
     */
    public void onEventMainThread(MessageEvent messageEvent){
        if(messageEvent!=null&&messageEvent.getMessage().equals("LOVE")){
            dealWithLove(messageEvent.getShareInfo());
        }

    }
}
