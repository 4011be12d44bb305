/*
 * Shows one essay's detail page as a two-column staggered list fed by allListData, a shared list
 * of maps that each carry a "type" entry and one payload. Loading runs as a chain of callbacks:
 * the essay detail first adds the header and content rows, then the first comment page, then the
 * love list, which adds the "you like" row and starts paging in linked essays four at a time. The
 * bottom bar, the header's avatar and follow button, and the owner's edit, delete and share popup
 * all act on mShareDetailInfo. For the long-image share, the header, content rows and a QR code
 * are drawn into one bitmap, saved as a JPEG at a path built from the author id and add time, and
 * then passed to the share call on the main thread.
 */
package com.brinofen.app.activity.display;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.util.LruCache;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseShareActivity;
import com.brinofen.app.activity.plus.newessay.NewPublishLongEssayActivity;
import com.brinofen.app.activity.profile.ProfileIndexActivity;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.display.CommentInfo;
import com.brinofen.app.bean.display.CommentListInfo;
import com.brinofen.app.bean.display.CoverContentInfo;
import com.brinofen.app.bean.display.DetailContentInfo;
import com.brinofen.app.bean.display.EassyDetailmiddleInfo;
import com.brinofen.app.bean.display.ShareDetailInfo;
import com.brinofen.app.bean.display.ShareInfo;
import com.brinofen.app.bean.display.love.LoveListInfo;
import com.brinofen.app.bean.help.share.WebShareInfo;
import com.brinofen.app.bean.koubei.KouBeiShareListInfo;
import com.brinofen.app.help.CreateLongImageUtil;
import com.brinofen.app.help.DialogUtils;
import com.brinofen.app.help.SystemUtils;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.help.UIUtils;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.help.picture.ImageUtils;
import com.brinofen.app.help.share.NewShareUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.ImagePathConfig;
import com.brinofen.app.manager.ServerConfig;
import com.brinofen.app.manager.display.ShareCommentManager;
import com.brinofen.app.manager.display.ShareDetailManager;
import com.brinofen.app.manager.display.love.LoveManager;
import com.brinofen.app.manager.help.app.PageStatisticsManager;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.manager.koubei.KouBeiManager;
import com.brinofen.app.utils.Utils;
import com.brinofen.app.widget.CircleImageView;
import com.brinofen.app.widget.ConcernText;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.actionsheet.ShareDetailInputDialog;
import com.brinofen.app.widget.listview.OnLoadMoreListener;
import com.brinofen.app.widget.listview.OnPullRefreshListener;
import com.brinofen.app.widget.logic.display.logic.ShareDetailBottom;
import com.brinofen.app.widget.logic.display.logic.ShareDetailPopLayout;
import com.brinofen.app.widget.logic.display.logic.ShareListItemView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.bither.util.NativeUtil;

/**
 * 随笔详情页面
 */
public class NewDisplayShareDetailsActivity extends DisplayFavoriteOperationActivity implements ExpandableListView.OnGroupClickListener,
        OnLoadMoreListener, OnPullRefreshListener, ShareDetailPopLayout.IonClickAction, ShareDetailInputDialog.IonSendCommentAction,
        DialogInterface.OnDismissListener, View.OnClickListener, ShareListItemView.IonClickConcernAction, NewEssayDetailRecycleAdapter.ConcernCallback {

    /** 进入随笔详情页面的标示 */
    private String mFrom = null;

    /**
     * Holds the rows from allListData; its layout manager is also used by the scroll listener and
     * its width sets the width of the long image.
     */
    private RecyclerView mRecyclerView;

    /** 底部的弹出view */
    private ShareDetailBottom mShareDetailPopLayout;

    /** 输入评论内容弹出框 */
    private ShareDetailInputDialog mInputDialog;

    /** 进度加载提示View */
    private ProgressLayout mProgressLayout;

    /** 随笔Id */
    private String mShareId;

    /**
     * Class id of the essay, copied in displayLoveListDatas and passed to every linked-essay page
     * request; it stays null until that first love-list success.
     */
    private String mClass_id;

    /** 随笔详情实体，包含了评论列表 */
    private ShareDetailInfo mShareDetailInfo;
    /** 评论列表 */
    private CommentListInfo mShareCommentListInfo;

    /** 随笔头部view */
    private CircleImageView mAvatar;

    /** 更多操作按钮 */
    private ImageButton mIbtnMore;

    /** 更多操作的弹框 */
    private PopupWindow mMorePop;

    /** 随笔头部view中的昵称信息 */
    private TextView mNickname;

    /** 随笔头部view中关注和编辑按钮 */
    private ConcernText mConcernStatus;

    /** 当前页 */
    private int mCurrentPage = 1;

    /**
     * Page number for linked essays, separate from mCurrentPage, which counts comment pages; it is
     * pre-incremented before each further request, so the first request uses 1 and the next uses
     * 2.
     */
    private int mPage = 1;

    /**
     * Built in initRecycleAdapter over the same allListData instance, so rows added to that list
     * become the adapter's data.
     */
    private NewEssayDetailRecycleAdapter mRecycleAdapter;

    private RelativeLayout mTop_user;
    /**
     * Each map holds a "type" entry naming the adapter row type plus one payload key ("cover",
     * "TYPE_TEXT", "TYPE_IMAGE", "TYPE_GOODS", "comment_you_like" or "link_eassy"); the order is
     * header, content rows, the "you like" row, then linked essays.
     */
    private List<HashMap<String, Object>> allListData = new ArrayList<>();

    /**
     * Cached cast of the RecyclerView's layout manager, taken once in registerRecyclerView and
     * read on every scroll callback.
     */
    private StaggeredGridLayoutManager mystager;
    /**
     * Long-image bitmap shared between the UI thread, which captures the list into it, and the
     * worker thread, which replaces it with the version that has the head image merged on top.
     */
    Bitmap bmp = null;

    /**
     * Starts at 720 but is overwritten by getQRCodeBitmap with the laid-out QR view height before
     * shotRecyclerView adds it to the total image height.
     */
    int QRCodeBitmapHeight = 720;

    /** 删除随笔的回调 */
    @Override
    public void updateShareStatusAfterDelete(String shareId) {
        // Deleting the essay from the owner's popup ends up here, so the page closes instead of
        // showing an essay that no longer exists.
        finish();
    }

    /**
     * Returns null until the detail response has filled the share info, so a share attempt made
     * before loading finishes gets no parameters.
     */
    @Override
    protected WebShareInfo getShareParams() {
        if (null != mShareDetailInfo && null != mShareDetailInfo.getSharenfo()) {
            return createShareParams();
        }
        return null;
    }

    @Override
    protected WebShareInfo getLongShareParams() {
        // Uses the same null guard as getShareParams; the image is the local long-image file at
        // getPathRoad rather than a web URL.
        if (null != mShareDetailInfo && null != mShareDetailInfo.getSharenfo()) {

            WebShareInfo shareInfo = new WebShareInfo();

            String pathRoad = getPathRoad();
            // The file is expected to exist by now: sendShare only runs after the file was found
            // or after saveBitmapToCamera wrote it.
            shareInfo.setShareImage(new UMImage(this, new File(pathRoad)));
            shareInfo.setPrimarykey(mShareId);
            shareInfo.setDid(SystemUtils.getDeviceId());
            shareInfo.setUserId(ZinTaoApplication.getUserId_2());
            shareInfo.setFrom(1);
            return shareInfo;
        }
        return null;
    }

    @Override
    protected void clearRequestTask() {
        // Runs the base cleanup first, then cancels this page's own pending detail, love, delete
        // and comment tasks.
        super.clearRequestTask();
        clearTask();
    }

    @Override
    protected void initializeViews() {
        super.initializeViews();
        // loadViews must run before anything reads the view fields; initMorePopWindow builds the
        // owner popup, which onClick shows later.
        setUpActionBar();
        loadViews();
        initMorePopWindow();
    }

    @Override
    protected void requestRelativeDatas() {
        Intent intent = getIntent();
        // Replaced with an empty instance before any request, so later callbacks can call clear,
        // addComments and the setters on it without a null check.
        mShareDetailInfo = new ShareDetailInfo();
        mShareId = intent.getStringExtra("share_id");
        mFrom = intent.getStringExtra("from_lottery_to_share_detail");
        // Coming from the lottery flow opens the common share sheet at once, with no share data
        // yet.
        if (null != mFrom && mFrom.equals("from_lottery_to_share_detail")) {
            showCommonShareActionSheet(null);
        }
        loadShareDetailsDatas();
        // The spinner stays until the detail callback, or an error callback in the chain, calls
        // showContent.
        mProgressLayout.showProgress();

        PageStatisticsManager.markPage(this, "share_id=" + mShareId, "1_5");

        // The adapter must exist before registerRecyclerView, which reads the layout manager that
        // initRecycleAdapter installs and uses mRecycleAdapter in the scroll listener.
        initRecycleAdapter();

        registerRecyclerView();
        mShareDetailPopLayout.setVisibility(View.VISIBLE);

    }

    @Override
    protected void registerListener() {
        super.registerListener();
        // mIbtnMore and mShareDetailPopLayout are only assigned in loadViews, so these listeners
        // depend on the views having been loaded first.
        mIbtnMore.setOnClickListener(this);
        mShareDetailPopLayout.setOnClickAction(this);
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true consumes the group click, so an ExpandableListView using this listener
        // never expands or collapses a group on tap.
        return true;
    }

    @Override
    public void onLoadMore(AbsListView view) {
        // Pre-increment: after the first linked page (mPage 1) this asks for page 2 and leaves
        // mPage at 2.
        loadLinkShareDatas(++mPage, mClass_id);
    }

    @Override
    public void onPullDownRefresh(AbsListView view) {
        // Restarting the comment page at 1 makes displayCommentDatas clear the stored comments
        // before adding the fresh first page, once the detail reload chains into the comment load.
        mCurrentPage = 1;
        loadShareDetailsDatas();
    }

    @Override
    public void onClick(ShareDetailPopLayout.CLICK_TYPE clickType) {
        clickPopItem(clickType);
    }

    @Override
    public void onClickConcernAction(ShareListItemView.CLICK_ACTION_TYPE clickActionType, ShareInfo shareInfo) {
        // Only the follow action is handled; any other action type from the item view is ignored.
        if (clickActionType == ShareListItemView.CLICK_ACTION_TYPE.CLICK_CONCERN) {
            dealWithConcern(shareInfo);
        }
    }

    @Override
    public void onClick(View v) {
        // The owner of the essay gets the edit, delete and share popup; everyone else goes
        // straight to the share sheet. Nothing happens before the detail has loaded.
        if (v.getId() == R.id.activity_display_share_detail_share) {
            if (mShareDetailInfo.getSharenfo() == null) {
                return;
            }
            // Compares the essay's user id with the logged-in user id from ZinTaoApplication; a
            // null user id on the share info would throw here.
            if (mShareDetailInfo.getSharenfo().getUserId().equals(ZinTaoApplication.getUserId_2())) {
                mMorePop.showAsDropDown(mIbtnMore);
            } else {
                showShareActionSheet(mShareDetailInfo.getSharenfo());
            }
        }

    }

    @Override
    public void onSendCommentAction(CommentInfo commentInfo, String value) {
        if (null != mShareDetailInfo) {
            // The current share info is passed even when it is still null before loading; what
            // dealSendShareComment does with null is decided there.
            dealSendShareComment(mShareDetailInfo.getSharenfo(), commentInfo, value);
        }
    }

    @Override
    protected void loadNewestComments() {
        // Reloading from page 1 makes displayCommentDatas clear the old comments, then refresh the
        // "you like" row through the love-list reload.
        mCurrentPage = 1;
        loadShareAllCommentDatas(mCurrentPage);
    }

    @Override
    public void updateShareStatus(ShareInfo shareInfo) {
        if (null == shareInfo) {
            return;
        }
        // Status updates can come for any essay, so the bottom bar only takes ones whose id
        // matches this page's essay.
        if (shareInfo.getShareId().equals(mShareId)) {
            mShareDetailPopLayout.setRelativeDatas(shareInfo);
        }

        // A follow-state change for another essay by the same author still updates the header
        // follow button, because following is per author.
        if (mShareDetailInfo.getSharenfo() != null
                && shareInfo.getUserId().equals(mShareDetailInfo.getSharenfo().getUserId())) {
            setConcernStatus(shareInfo);
        }

    }

    @Override
    public List<ShareInfo> getShareInfos() {
        // Returns a one-element list holding this page's essay, or null before the detail has
        // loaded.
        if (null != mShareDetailInfo && null != mShareDetailInfo.getSharenfo()) {
            List<ShareInfo> datas = new ArrayList<ShareInfo>();
            datas.add(mShareDetailInfo.getSharenfo());
            return datas;
        }
        return null;
    }

    /**
     * 回复他人的评论，不能回复自己
     */
    private void replyOtherComments(CommentInfo commentInfo) {
        if (null == commentInfo)
            return;
        // Compares the comment author's id with the logged-in user; replying to your own comment
        // only shows a toast and no dialog.
        if (!commentInfo.getUserId().equals(ZinTaoApplication.getUserId_2())) {
            showInputDialog(commentInfo);
        } else {
            showToast("\u4e0d\u80fd\u56de\u590d\u81ea\u5df1");
        }
    }

    /** 弹出框的点击事件处理 */
    @SuppressWarnings("deprecation")
    private void clickPopItem(ShareDetailPopLayout.CLICK_TYPE clickType) {
        // The comment entry opens the full comment list page, carrying the share id and the
        // serialized ShareInfo under "shareInfo".
        if (clickType == ShareDetailPopLayout.CLICK_TYPE.SEND_COMMENT_CLICK) {
            if (null == mShareDetailInfo.getSharenfo()) {
                return;
            }
            MobclickAgent.onEvent(this, "share_more_comment");
            Intent intent = new Intent(this, DisplayCommentListActivity.class);
            intent.putExtra("share_id", mShareDetailInfo.getSharenfo().getShareId());
            Bundle bundle = new Bundle();
            bundle.putSerializable("shareInfo", mShareDetailInfo.getSharenfo());
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            ShareInfo shareInfo = mShareDetailInfo.getSharenfo();
            if (null != shareInfo) {
                // Any type other than send-comment and love falls to the favorite handler, so a
                // new click type added to the enum would be treated as a favorite.
                if (clickType == ShareDetailPopLayout.CLICK_TYPE.LOVE_CLICK) {
                    dealWithLove(shareInfo);
                } else {
                    dealWithFavorite(shareInfo);
                }
            }
        }
    }

    private void loadLoveListDatas() {

        // With no share id nothing is requested, so the "you like" row and the linked-essay paging
        // never start.
        if (!TextUtils.isEmpty(mShareId)) {
            LoveManager.loadShareLoverList(this, mShareId, new GsonHttpRequestProxy.IHttpResponseCallback<LoveListInfo>() {

                @Override
                public void httpResponseSuccess(int requestCode, LoveListInfo response) {
                    displayLoveListDatas(requestCode, response);
                }

                @Override
                public void httpResponseEror(int requestCode, String errorMessage) {
                    // An error still clears the spinner, because this call may be the last step of
                    // the initial loading chain.
                    mProgressLayout.showContent();
                    ToastUtils.showLongToast(NewDisplayShareDetailsActivity.this, errorMessage);
                }
            });
        }
    }

    private synchronized void displayLoveListDatas(int requestCode, LoveListInfo response) {
        // Ignored unless requestCode is 0 and the status is at least 1; then the "you like" row is
        // neither added nor refreshed and linked essays are not loaded.
        if (null == response || requestCode != 0) {
            return;
        }
        if (response.getStatus() < 1) {
            return;
        }

        // The row bundles the latest comment page, the love list and the whole detail object, so
        // one adapter item can show both comments and likes.
        EassyDetailmiddleInfo commentYouLike = new EassyDetailmiddleInfo();
        commentYouLike.setCommentListInfo(mShareCommentListInfo);
        if (response.getLoveListDataInfo() != null) {
            commentYouLike.setLoveInfos(response.getLoveListDataInfo().getLoveInfos());
        }
        commentYouLike.setShareDetailInfo(mShareDetailInfo);
        // If a "you like" row already exists, its payload is replaced and only that position is
        // redrawn; the early return also stops a second start of the linked-essay paging on later
        // comment reloads.
        for (HashMap<String, Object> item : allListData) {
            if (item.containsKey("comment_you_like")) {
                item.put("comment_you_like", commentYouLike);
                mRecycleAdapter.notifyItemChanged(allListData.indexOf(item));
                return;
            }
        }
        // First success only: the row is appended after the content rows, then the first
        // linked-essay page is requested using the class id of the loaded essay.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("comment_you_like", commentYouLike);
        hashMap.put("type", NewEssayDetailRecycleAdapter.TYPE_YOULIKE_ITEM);
        allListData.add(hashMap);

        mClass_id = mShareDetailInfo.getSharenfo().getClassId();
        loadLinkShareDatas(mPage, mClass_id);
    }

    /**
     * 生成要分享的数据
     */
    private WebShareInfo createShareParams() {
        // Only called after the share info null check in getShareParams, so shareInfo is non-null
        // here.
        ShareInfo shareInfo = mShareDetailInfo.getSharenfo();
        WebShareInfo params = new WebShareInfo();
        // The share image URL is the attachment base path plus the cover picture; with no cover
        // info it stays the bare base path and the title and text are left unset.
        String imageUrl = mShareDetailInfo.getAttachmentPath();
        CoverContentInfo coverContentInfo = shareInfo.getCoverContentInfo();
        if (null != coverContentInfo) {
            imageUrl = imageUrl + coverContentInfo.getPic();
            params.setShareTitle(coverContentInfo.getShareTitle());
            String desc = getString(R.string.share_detail_content_default_tip);
            // An empty cover description falls back to the app's default share text string.
            desc = TextUtils.isEmpty(coverContentInfo.getDesc()) ? desc : coverContentInfo.getDesc();
            params.setShareContent(desc);
        }
        params.setShareImage(new UMImage(this, imageUrl));
        // The link target is the server's share base plus "/share/detail?id=<shareId>&tp=n";
        // getQRCodeBitmap encodes the same URL into the long image.
        params.setShareTargetUrl(ServerConfig.SHARE_BASE_URL + "/share/detail?id=" + shareInfo.getShareId() + "&tp=n");
        params.setPrimarykey(mShareId);
        params.setDid(SystemUtils.getDeviceId());
        params.setUserId(ZinTaoApplication.getUserId_2());
        params.setFrom(1);
        return params;
    }

    private void showInputDialog(CommentInfo commentInfo) {
        // The dialog is created once and reused, so its dismiss and send listeners are registered
        // only once.
        if (null == mInputDialog) {
            mInputDialog = new ShareDetailInputDialog(this, R.style.style_action_sheet_dialog);
            mInputDialog.setOnDismissListener(this);
            mInputDialog.setOnSendCommentAction(this);
        }

        // setCommentInfo runs after show and only when the dialog was not already open; a second
        // tap while it is showing keeps the first target comment.
        if (!mInputDialog.isShowing()) {
            mInputDialog.show();
            mInputDialog.setCommentInfo(commentInfo);
        }
    }

    /** 加载随笔详情 */
    private void loadShareDetailsDatas() {
        if (!TextUtils.isEmpty(mShareId)) {
            ShareDetailManager.loadShareDetailById(this, mShareId, ZinTaoApplication.getUserId_2(),
                    new GsonHttpRequestProxy.IHttpResponseCallback<ShareDetailInfo>() {

                        @Override
                        public void httpResponseSuccess(int requestCode, final ShareDetailInfo response) {
                            mProgressLayout.showContent();
                            // A status of 0 means the server refused the essay: its message is
                            // shown and the page closes before any row is built.
                            if (0 == response.getStatus()) {
                                showToast(response.getMessage());
                                finish();
                                return;
                            }

                            // Fills the header avatar, nickname and follow state before the list
                            // rows are built.
                            setAvatarConcern(response);

                            // The header row is added first, so adapter position 0 is always the
                            // cover when shotRecyclerView later binds positions in order.
                            HashMap<String, Object> hashMap = new HashMap<>();
                            hashMap.put("cover", response);
                            hashMap.put("type", NewEssayDetailRecycleAdapter.TYPE_HEADER_ITEM);
                            allListData.add(hashMap);

                            // Each content block becomes one row in server order: type 1 text, 2
                            // image, 3 goods; any other type still adds a map with no "type"
                            // entry.
                            List<DetailContentInfo> list = response.getSharenfo().getDetailContentInfos();
                            int size = list.size();
                            for (int i = 0; i < size; i++) {
                                DetailContentInfo detailContentInfo = list.get(i);
                                HashMap<String, Object> hashMap1 = new HashMap<>();
                                if (list.get(i).getType() == 1) {
                                    hashMap1.put("TYPE_TEXT", detailContentInfo);
                                    hashMap1.put("type", NewEssayDetailRecycleAdapter.TYPE_TEXT_ITEM);
                                } else if (list.get(i).getType() == 2) {
                                    hashMap1.put("TYPE_IMAGE", detailContentInfo);
                                    hashMap1.put("type", NewEssayDetailRecycleAdapter.TYPE_IMAGE_ITEM);
                                } else if (list.get(i).getType() == 3) {
                                    hashMap1.put("TYPE_GOODS", detailContentInfo);
                                    hashMap1.put("type", NewEssayDetailRecycleAdapter.TYPE_GOOD_ITEM);
                                }

                                allListData.add(hashMap1);
                            }

                            // dealShareDetailDatas copies the response into mShareDetailInfo; the
                            // comment load that follows needs that object ready, because its
                            // callback adds comments to it.
                            dealShareDetailDatas(requestCode, response);
                            loadShareAllCommentDatas(mCurrentPage);
                        }

                        @Override
                        public void httpResponseEror(int requestCode, String errorMessage) {
                            // On failure the page keeps the header views empty and the list stays
                            // as it was; only a toast is shown.
                            mProgressLayout.showContent();
                            showToast(errorMessage);
                        }
                    });
        }
    }

    private void setAvatarConcern(final ShareDetailInfo shareDetailInfo) {
        // The avatar URL is the attachment base path plus the author's logo path.
        GlideImageLoader.loadAvatarImageWithString(getApplicationContext(), shareDetailInfo.getAttachmentPath()
                + shareDetailInfo.getSharenfo().getLogo(), mAvatar);
        mNickname.setText(shareDetailInfo.getSharenfo().getNickname());
        setConcernStatus(shareDetailInfo.getSharenfo());
        // The avatar opens the author's profile, passing the author id as "user_id".
        mAvatar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewDisplayShareDetailsActivity.this, ProfileIndexActivity.class);
                intent.putExtra("user_id", shareDetailInfo.getSharenfo().getUserId());
                startActivity(intent);
            }
        });
    }

    private void setConcernStatus(final ShareInfo shareInfo) {
        // Only an isIdol value of exactly 1 marks the button selected; any other value shows the
        // not-followed state.
        if (shareInfo.getIsIdol() == 1) {
            mConcernStatus.setSelected(true);
        } else {
            mConcernStatus.setSelected(false);
        }
        // The listener is replaced on each call, so a tap always acts on the ShareInfo from the
        // latest status update.
        mConcernStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewDisplayShareDetailsActivity.this.onNewClickConcern(shareInfo);
            }
        });
    }

    private void loadLinkShareDatas(final int page, String classId) {
        if (!TextUtils.isEmpty(mShareId)) {
            // Requests four linked essays per page, filtered by the class id and excluding nothing
            // beyond what the server does with mShareId.
            KouBeiManager.loadLinkShareList(this, page, 4, classId, mShareId,
                    new GsonHttpRequestProxy.IHttpResponseCallback<KouBeiShareListInfo>() {
                        @Override
                        public void httpResponseSuccess(int requestCode, KouBeiShareListInfo response) {
                            // Only status 1 appends rows; other statuses show the server message
                            // and add nothing, but the page counter has already moved on.
                            if (response.getStatus() == 1) {
                                List<ShareInfo> list = response.getShareInfos();
                                int size = list.size();
                                for (int i = 0; i < size; i++) {
                                    ShareInfo shareInfo = list.get(i);
                                    HashMap<String, Object> hashMap = new HashMap<>();
                                    hashMap.put("link_eassy", shareInfo);
                                    hashMap.put("type", NewEssayDetailRecycleAdapter.TYPE_LINKEASSY_ITEM);
                                    allListData.add(hashMap);
                                }
                            } else {
                                showToast(response.getMessage());
                            }
                            // The load-more footer is reset on success, failure and error alike,
                            // so the list never stays in its loading state after a reply.
                            stopLoadMore();
                            // The first linked page also makes sure the bottom bar is visible, in
                            // case scrolling hid it while rows were loading.
                            if (page == 1) {
                                mShareDetailPopLayout.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void httpResponseEror(int requestCode, String errorMessage) {
                            showToast(errorMessage);
                            stopLoadMore();
                        }
                    });
        }
    }

    /** 加载评论列表 */
    private void loadShareAllCommentDatas(int page) {
        if (!TextUtils.isEmpty(mShareId)) {
            ShareCommentManager.loadShareCommentList(this, mShareId, page,
                    new GsonHttpRequestProxy.IHttpResponseCallback<CommentListInfo>() {

                        @Override
                        public void httpResponseSuccess(int requestCode, CommentListInfo response) {
                            displayCommentDatas(requestCode, response);
                        }

                        @Override
                        public void httpResponseEror(int requestCode, String errorMessage) {
                            // A failed comment load only removes the spinner; the love list and
                            // linked essays that depend on it are not requested.
                            mProgressLayout.showContent();
                        }
                    });
        }
    }

    private void displayCommentDatas(int requestCode, CommentListInfo response) {
        // A missing or failed response clears the spinner and leaves mCurrentPage unchanged, so
        // the same page is asked for next time.
        if (requestCode != 0 || null == response) {
            mProgressLayout.showContent();
            return;
        }
        if (response.getStatus() == 1) {
            // Page 1 means a fresh load: comments already held by mShareDetailInfo are cleared
            // before the new page is added.
            if (mCurrentPage == 1) {
                mShareDetailInfo.clear();
            }
            mShareCommentListInfo = response;
            mShareDetailInfo.addComments(response);
            // After page 1 succeeds, mCurrentPage becomes 2; loadNewestComments and
            // onPullDownRefresh reset it to 1.
            mCurrentPage++;
            // Each successful comment page triggers the love list load, which in turn adds the
            // "you like" block or replaces the one already shown.
            loadLoveListDatas();

        }
    }

    private void dealShareDetailDatas(int requestCode, ShareDetailInfo response) {
        if (null == response) {
            return;
        }
        // Only requestCode 0 with status 1 is accepted; a status-0 response never gets here
        // because the caller has already finished the page.
        if (requestCode != 0 || response.getStatus() != 1) {
            mProgressLayout.showContent();
            return;
        }

        // The bottom bar takes like, favorite and comment data from the share info; a response
        // without one shows the server message instead.
        ShareInfo shareInfo = createShareDatas(response);
        if (null != shareInfo) {
            mShareDetailPopLayout.setRelativeDatas(shareInfo);
        } else {
            ToastUtils.showLongToast(this, response.getMessage());
        }
    }

    /** 初始化View */
    private void loadViews() {
        // The list, the more button, the progress layout, the bottom bar and the header's avatar,
        // nickname and follow views are all looked up in the activity's own layout.
        mRecyclerView = (RecyclerView) findViewById(R.id.display_share_details_recyclerview);

        LayoutInflater.from(this).inflate(R.layout.share_detail_header_view, null);

        mIbtnMore = (ImageButton) findViewById(R.id.activity_display_share_detail_share);
        mProgressLayout = (ProgressLayout) findViewById(R.id.display_share_details_progress_layout);

        // 点赞、收藏、评论布局
        mShareDetailPopLayout = (ShareDetailBottom) findViewById(R.id.display_share_details_pop_layout);

        // mActionBarLayout comes from the base activity and is expected to be set before loadViews
        // runs.
        mActionBarLayout.setBackgroundColor(Color.WHITE);

        mAvatar = (CircleImageView) findViewById(R.id.widget_share_detail_header_view_avatar);
        mNickname = (TextView) findViewById(R.id.widget_share_detail_header_view_nickname);
        mConcernStatus = (ConcernText) findViewById(R.id.widget_share_detail_header_view_concern_status);
        mTop_user = (RelativeLayout) findViewById(R.id.top_user);

    }

    /** 清除请求任务 */
    private void clearTask() {
        // Cancels every request this page may have started on the love, detail, delete and comment
        // managers; it is reached through clearRequestTask.
        LoveManager.clearLoadShareLoverListTask();
        ShareDetailManager.clearShareDetailByIdTask();
        ShareDetailManager.cleardeleteSelfShareTask();
        ShareCommentManager.clearSendShareCommentTask();
        ShareCommentManager.clearSendShareReplyCommentTask();
    }

    /** 整理随笔数据 */
    private ShareInfo createShareDatas(ShareDetailInfo response) {
        // Updates the existing mShareDetailInfo in place rather than replacing it, so comments
        // that were added to it and references held elsewhere stay on the same object.
        ShareInfo share = response.getSharenfo();
        mShareDetailInfo.setAttachmentPath(response.getAttachmentPath());
        mShareDetailInfo.setNowTime(response.getNowTime());
        mShareDetailInfo.setSharenfo(share);
        mShareDetailInfo.setShareId(mShareId);
        return share;
    }

    // 制作靠正中间长图
    private Bitmap combineBitmap(Bitmap backgroundBitmap, Bitmap foregroundBitmap1, Bitmap foregroundBitmap2) {

        if (backgroundBitmap == null) {
            Logger.e("tempBitmapT");
        }
        if (foregroundBitmap1 == null) {
            Logger.e("tempBitmapM");
        }
        if (foregroundBitmap2 == null) {
            Logger.e("tempBitmapB");
        }

        // The canvas height is the sum of all three heights and the width is taken from
        // foregroundBitmap2; for example 100, 200 and 50 pixels tall give 350.
        int bitmapHeight = backgroundBitmap.getHeight() + foregroundBitmap1.getHeight() + foregroundBitmap2.getHeight();
        int bitmapWidth = foregroundBitmap2.getWidth();

        Bitmap newBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        // 画入背景图片
        Rect baseRect = new Rect(0, 0, backgroundBitmap.getWidth(), backgroundBitmap.getHeight());
        // 画入前景图片
        Rect foregroundRect1 = new Rect(0, 0, foregroundBitmap1.getWidth(), foregroundBitmap1.getHeight());
        Rect foregroundRect2 = new Rect(0, 0, foregroundBitmap2.getWidth(), foregroundBitmap2.getHeight());

        Rect m1 = new Rect(0, backgroundBitmap.getHeight(), bitmapWidth, bitmapHeight - backgroundBitmap.getHeight());
        Rect m2 = new Rect(0, backgroundBitmap.getHeight() + foregroundBitmap1.getHeight(), bitmapWidth, bitmapHeight);
        canvas.drawBitmap(backgroundBitmap, baseRect, baseRect, null);
        canvas.drawBitmap(foregroundBitmap2, foregroundRect1, m1, null);
        canvas.drawBitmap(foregroundBitmap1, foregroundRect2, m2, null);
        // Only backgroundBitmap and foregroundBitmap2 are recycled here; foregroundBitmap1 is left
        // for the caller.
        backgroundBitmap.recycle();
        foregroundBitmap2.recycle();

        return newBitmap;
    }

    // 制作靠正中间头长图
    private Bitmap addBitmap(Bitmap top, Bitmap bottom) {

        int topHeight = top.getHeight();
        int topWidth = top.getWidth();
        // The result is as wide as the wider input and as tall as both together; 720x100 on top of
        // 640x300 gives 720x400.
        int bitmapWidth = topWidth > bottom.getWidth() ? topWidth : bottom.getWidth();
        int bitmapHeight = top.getHeight() + bottom.getHeight();

        Bitmap end = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(end);

        Rect topRect = new Rect(0, 0, bitmapWidth, topHeight);
        Rect bottomRect = new Rect(0, top.getHeight(), bitmapWidth, bottom.getHeight());

        canvas.drawBitmap(top, topRect, topRect, null);
        canvas.drawBitmap(bottom, bottomRect, bottomRect, null);
        return end;
    }

    /**
     * A missing file is skipped, and the boolean result of delete is not checked.
     */
    private void deleteBitmapFile(String path) {
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * 微信
     */
    @Override
    protected void longWeChatPhoto() {
        // A null path means the detail has not loaded, so there is nothing to draw or share.
        String path = getPathRoad();
        if (null == path) {
            return;
        }
        File file = new File(path);
        // An image already saved at this path for this essay is reused, so the list is not drawn
        // again; 3 selects the WEIXIN target in sendShare.
        if (file.exists()) {
            sendShare(3);
            return;
        }

        scrollviewContent2Png(getApplicationContext(), 3);

    }

    /**
     * 微信朋友圈
     */
    @Override
    protected void longWeChatFriendPhoto() {
        String path = getPathRoad();
        if (null == path) {
            return;
        }
        File file = new File(path);
        // Same reuse check as the other long-image share; 4 selects the WEIXIN_CIRCLE target.
        if (file.exists()) {
            sendShare(4);
            return;
        }

        scrollviewContent2Png(getApplicationContext(), 4);

    }

    /*************************** 分享长图相关 **************************/
    public void scrollviewContent2Png(final Context mCxt, final int flag) {
        // mDialog comes from the base class and stays on screen until the share call is posted
        // back to the main thread.
        mDialog.show();
        // Capturing the list binds and draws adapter views, so it runs here on the calling thread
        // before the worker starts.
        bmp = shotRecyclerView(mRecyclerView);

        // The worker stacks the head image over the capture, writes the JPEG, then posts to the
        // main thread; saveBitmapToCamera recycles the merged bitmap, so bmp cannot be drawn after
        // this.
        new Thread(new Runnable() {
            @Override
            public void run() {

                // 拼接头部图片
                bmp = mergeBitmapMy(getZinTaoHeadBitmap(), bmp);

                // 保存至本地
                saveBitmapToCamera(mCxt, bmp, getPathRoad());

                // 回到主线程分享
                final Handler mHandler = new Handler(Looper.getMainLooper());
                // sendShare and the dialog dismissal run on the main looper, after the file write
                // has finished.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        sendShare(flag);
                        mDialog.dismiss();
                    }
                });
            }
        }).start();

    }

    private void sendShare(int flag) {

        // Both targets share one parameter set whose image is the saved long-image file; any flag
        // other than 3 or 4 does nothing.
        WebShareInfo shareInfo = getLongShareParams();
        switch (flag) {
            case 3:// 微信
                if (shareInfo != null) {
                    NewShareUtils.share(this, shareInfo, SHARE_MEDIA.WEIXIN,
                            new BaseShareActivity.ProfileSnsPostListener(this, shareInfo));
                }
                break;
            case 4:// 朋友圈
                if (shareInfo != null) {
                    NewShareUtils.share(this, shareInfo, SHARE_MEDIA.WEIXIN_CIRCLE,
                            new BaseShareActivity.ProfileSnsPostListener(this, shareInfo));
                }
                break;
            default:
                break;
        }
    }

    /**
     * 把图片压缩保存到指定路径，并通知媒体库扫描
     */
    private Boolean saveBitmapToCamera(Context mCxt, Bitmap bm, String path) {
        // A null path returns false before the file is touched; every other path returns true
        // after compressing, recycling and broadcasting.
        if (path == null) {
            return false;
        }

        File file = new File(path);
        // An older file at the same path is deleted first, so the new image replaces it.
        if (file.exists()) {
            file.delete();
        }

        // Writes the bitmap as a JPEG at quality 20 through the native compressor, then recycles
        // bm, so the caller must not draw it again.
        NativeUtil.compressBitmap(bm, 20, file.getAbsolutePath(), true);
        bm.recycle();

        // A scan broadcast for the file's URI asks the media scanner to index the new image.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        sendBroadcast(intent);

        return true;
    }

    public void onEventMainThread(SHARE_MEDIA shareMedia) {
    }

    @Override
    public Activity getDialogContext() {
        // Gives the base class this activity as the context for its dialogs.
        return this;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    @Override
    public void finish() {
        super.finish();
        // Requests garbage collection right after finishing, since the page may have held large
        // long-image bitmaps.
        System.gc();
    }

    private String getPathRoad() {

        // Returns null until the detail response supplies the share info; the long-image share
        // methods treat null as nothing to do.
        if (null == mShareDetailInfo || null == mShareDetailInfo.getSharenfo())
            return null;

        // The name is the author id directly followed by the add time, with no separator; for
        // example photo dir "/x", id "42" and add time "1500" give "/x/421500.jpg", so one
        // author's essays only share a file when both values match.
        String path = ImageUtils.getPhotoFileDir() + "/" + mShareDetailInfo.getSharenfo().getUserId()
                + mShareDetailInfo.getSharenfo().getAddTime()+".jpg";
        Logger.e("path>>>>>" + path);
        return path;
    }

    private void initMorePopWindow() {

        View view = getLayoutInflater().inflate(R.layout.share_detail_popwind, null);

        // Edit passes the whole detail object, serialized under "long_share_detail" inside the
        // bundle stored as "long_share_bundle".
        view.findViewById(R.id.edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMorePop.dismiss();
                if (null != mShareDetailInfo) {
                    Intent intent = new Intent(NewDisplayShareDetailsActivity.this, NewPublishLongEssayActivity.class);
                    Bundle bundle = new Bundle();
                    intent.setFlags(Intent.FLAG_FROM_BACKGROUND);
                    bundle.putSerializable("long_share_detail", mShareDetailInfo);
                    intent.putExtra("long_share_bundle", bundle);
                    startActivity(intent);
                }
            }
        });
        // Delete first asks for confirmation; only the dialog's positive button deletes.
        view.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMorePop.dismiss();
                confirmDelete();
            }
        });
        // Each popup action dismisses the popup before acting, so it does not stay open over the
        // next screen or dialog.
        view.findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMorePop.dismiss();
                showShareActionSheet(mShareDetailInfo.getSharenfo());
            }
        });
        // Fixed 125dp wide and as tall as its content; a background drawable together with
        // outside-touch and focus lets a tap outside or the back key close it.
        mMorePop = new PopupWindow(view, Utils.dip2px(UIUtils.getContext(), 125), ViewGroup.LayoutParams.WRAP_CONTENT);
        mMorePop.setBackgroundDrawable(new BitmapDrawable());
        mMorePop.setOutsideTouchable(true);
        mMorePop.setFocusable(true);
    }

    private void confirmDelete() {

        DialogUtils.showMaterialCommonDialog(NewDisplayShareDetailsActivity.this, "\u786e\u5b9a\u5220\u9664\u8fd9\u7bc7\u968f\u7b14\u5417\uff1f",
                new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Only the positive action deletes; neutral and negative leave the essay
                        // alone.
                        if (which == DialogAction.POSITIVE) {
                            deleteSelfShare(mShareId);
                        }
                    }
                });
    }

    @Override
    protected int getCurrentLayoutId() {
        return R.layout.activity_display_share_details_layout;
    }

    private void initRecycleAdapter() {
        // The adapter reads the same allListData instance this activity appends to; image paths
        // are resolved against ImagePathConfig.Attachment.
        mRecycleAdapter = new NewEssayDetailRecycleAdapter(this, this, ImagePathConfig.Attachment, allListData, this);

        mRecyclerView.setAdapter(mRecycleAdapter);

        // Two spans, vertical; registerRecyclerView later reads this same manager back from the
        // RecyclerView.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        mRecyclerView.setLayoutManager(manager);

        // Tapping a comment row goes through replyOtherComments, which blocks replies to the
        // user's own comments.
        mRecycleAdapter.setmCommentCallback(new NewEssayDetailRecycleAdapter.CommentCallback() {
            @Override
            public void onComment(CommentInfo commentInfo) {
                replyOtherComments(commentInfo);
            }
        });

    }

    /**
     * Skipped when the adapter has not been created yet, since a link-page callback could arrive
     * before that.
     */
    private void stopLoadMore() {
        if (mRecycleAdapter != null)
            mRecycleAdapter.updateLoadStatus(2);
    }

    /** 监听滚动，滑到底部时加载更多 */
    @SuppressWarnings("deprecation")
    private void registerRecyclerView() {

        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // The cast only holds because initRecycleAdapter installed a StaggeredGridLayoutManager
        // before this runs.
        mystager = (StaggeredGridLayoutManager) mRecyclerView.getLayoutManager();
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                // Glide image requests pause while a fling is settling and resume in the idle and
                // dragging states, so images are not loaded for rows that fly past.
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    Glide.with(ZinTaoApplication.getInstance().getAppContext()).pauseRequests();
                } else {
                    Glide.with(ZinTaoApplication.getInstance().getAppContext()).resumeRequests();
                }

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 通过这个方法可以获得当前的排列情况，然后通过findMax得到最大的那个Item的位置

                    int[] lastPositions = new int[mystager.getSpanCount()];
                    // Each span reports its own last visible position and the largest one is used;
                    // spans at 5 and 7 give 7.
                    lastVisibleItem = findMax(mystager.findLastVisibleItemPositions(lastPositions));
                    // An empty list just resets the footer and starts no page request.
                    if (mystager.getItemCount() == 0) {
                        mRecycleAdapter.updateLoadStatus(2);
                        return;
                    }

                    // The end is reached when the last visible position is the final item; with 8
                    // items, position 7 qualifies, and the footer status is set to 1 then 0 before
                    // the next page is requested.
                    if (lastVisibleItem + 1 == mystager.getItemCount()) {
                        mRecycleAdapter.updateLoadStatus(1);
                        mRecycleAdapter.updateLoadStatus(0);

                        // The next linked page is requested one second later on this thread's
                        // looper, with mPage pre-incremented.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadLinkShareDatas(++mPage, mClass_id);
                            }
                        }, 1000);
                    }
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // This value is recomputed on every scroll event, while the load decision above
                // only happens when scrolling stops.
                int[] lastPositions = new int[mystager.getSpanCount()];
                lastVisibleItem = findMax(mystager.findLastVisibleItemPositions(lastPositions));

                // The bottom bar hides while the content scrolls up (dy > 0) and reappears on any
                // scroll back down or zero movement.
                if (dy <= 0) {
                    mShareDetailPopLayout.setVisibility(View.VISIBLE);
                } else {
                    mShareDetailPopLayout.setVisibility(View.GONE);
                }
            }

        });
    }

    private int findMax(int[] lastPositions) {
        // Assumes at least one element; for the two-span grid there are always two, and [3, 9]
        // returns 9.
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    @Override
    public void onNewClickConcern(ShareInfo shareInfo) {
        // The header follow button and the adapter's follow callback both end in the same handler
        // as the item view's follow action.
        dealWithConcern(shareInfo);
    }

    private Bitmap getZinTaoHeadBitmap() {

        // mShareDetailInfo is set at the start of requestRelativeDatas, so this null branch only
        // matters when the long image is requested before that; it shows a toast and returns null.
        if (mShareDetailInfo == null) {
            ToastUtils.showShortToast(this, "\u7f51\u7edc\u72b6\u51b5\u5dee");
            return null;
        }

        View headView = LayoutInflater.from(this).inflate(R.layout.head_longimage, null, false);

        // The head view is measured at exactly the list's width with unbounded height, then laid
        // out, so getViewBitmap gets a non-zero size matching the content capture's width.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(mRecyclerView.getWidth(), View.MeasureSpec.EXACTLY);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        headView.measure(widthMeasureSpec, heightMeasureSpec);
        headView.layout(0, 0, headView.getMeasuredWidth(), headView.getMeasuredHeight());

        return getViewBitmap(headView);

    }

    private Bitmap getQRCodeBitmap() {

        View qrLayoutView = LayoutInflater.from(this).inflate(R.layout.qrcode_layout_longimage, null, false);

        // Encodes the same share URL as createShareParams, so scanning the code opens this essay's
        // share page.
        Bitmap qrBitmap = CreateLongImageUtil.getQRImage(ServerConfig.SHARE_BASE_URL + "/share/detail?id="
                + mShareDetailInfo.getSharenfo().getShareId() + "&tp=n");

        ImageView qrCodeImage = (ImageView) qrLayoutView.findViewById(R.id.iv_qrcode);

        qrCodeImage.setImageBitmap(qrBitmap);

        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(mRecyclerView.getWidth(), View.MeasureSpec.EXACTLY);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        qrLayoutView.measure(widthMeasureSpec, heightMeasureSpec);
        qrLayoutView.layout(0, 0, qrLayoutView.getMeasuredWidth(), qrLayoutView.getMeasuredHeight());

        // Stores the laid-out height for shotRecyclerView, which adds it to the total height right
        // after this call returns.
        QRCodeBitmapHeight = qrLayoutView.getHeight();

        return getViewBitmap(qrLayoutView);

    }

    /**
     * 把随笔内容的各项和末尾的二维码依次绘制成一张长图
     */
    public Bitmap shotRecyclerView(RecyclerView view) {
        Bitmap bitmap = null;

        final RecyclerView.Adapter adapter = view.getAdapter();
        if (null != adapter) {

            // 头部 + 内容项 + 二维码
            int size = mShareDetailInfo.getSharenfo().getDetailContentInfos().size() + 1 + 1;

            int height = 0;
            Paint paint = new Paint();
            // Runtime.maxMemory is in bytes, so this is in kilobytes; with LruCache's default
            // entry size of one the limit counts entries, a 262144 KB heap giving 32768.
            int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
            int cacheSize = maxMemory / 8;
            LruCache<String, Bitmap> bitmapCache = new LruCache<>(cacheSize);

            for (int i = 0; i < size; i++) {

                // The last pass is the QR code, whose height comes from QRCodeBitmapHeight, set
                // inside getQRCodeBitmap just before it is read.
                if (i == size - 1) {
                    bitmapCache.put(String.valueOf(i), getQRCodeBitmap());
                    height = height + QRCodeBitmapHeight;
                } else {
                    // Fresh holders are created and bound off-screen for each position, so rows
                    // that are not on screen are drawn as well; this relies on positions 0 to
                    // size-2 being the header and content rows in that order.
                    RecyclerView.ViewHolder holder = adapter.createViewHolder(view, adapter.getItemViewType(i));
                    adapter.onBindViewHolder(holder, i);
                    // Each row is measured at the list's exact width with unbounded height and
                    // laid out, so its full content height is captured instead of its on-screen
                    // height.
                    holder.itemView.measure(
                            View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());

                    Bitmap drawingCache = getViewBitmap(holder.itemView);

                    if (drawingCache != null) {
                        bitmapCache.put(String.valueOf(i), drawingCache);
                    }

                    height += holder.itemView.getMeasuredHeight();
                }

            }

            // The final image is the list's measured width by the summed heights of all rows plus
            // the QR code.
            bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), height, Bitmap.Config.ARGB_8888);

            Canvas bigCanvas = new Canvas(bitmap);
            Drawable lBackground = view.getBackground();

            // Only a plain color background is painted under the rows; any other drawable type
            // leaves the canvas transparent.
            if (lBackground instanceof ColorDrawable) {
                ColorDrawable lColorDrawable = (ColorDrawable) lBackground;
                int lColor = lColorDrawable.getColor();
                bigCanvas.drawColor(lColor);
            }

            int iHeight = 0;
            // Rows are drawn top to bottom, each starting where the previous one ended, and every
            // piece is recycled straight after drawing to free memory before the next.
            for (int i = 0; i < size; i++) {
                Bitmap drawingCache = bitmapCache.get(String.valueOf(i));
                if (drawingCache != null) {
                    bigCanvas.drawBitmap(drawingCache, 0f, iHeight, paint);
                    iHeight += drawingCache.getHeight();
                    drawingCache.recycle();
                }
            }

            bitmapCache.evictAll();
            System.gc();
        }

        return bitmap;

    }

    public static Bitmap getViewBitmap(View v) {
        // The view must already be laid out: its current width and height set the bitmap size, and
        // a view that is 0 wide or high makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        // 利用bitmap生成画布
        Canvas canvas = new Canvas(bitmap);
        // 把view中的内容绘制在画布上
        v.draw(canvas);
        return bitmap;
    }

    private Bitmap mergeBitmap(Bitmap firstBitmap, Bitmap secondBitmap) {
        // The result has the size and config of the first bitmap; the second is drawn over it at
        // the origin, and anything outside the first bitmap's bounds is cut off.
        Bitmap bitmap = Bitmap.createBitmap(firstBitmap.getWidth(), firstBitmap.getHeight(), firstBitmap.getConfig());
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(firstBitmap, new Matrix(), null);
        canvas.drawBitmap(secondBitmap, 0, 0, null);
        return bitmap;
    }

    private Bitmap mergeBitmapMy(Bitmap headBitmap, Bitmap contentBitmap) {
        Paint paint = new Paint();
        // The result height is head plus content, e.g. 300 + 4000 = 4300, and its width is the
        // list's measured width.
        int height = headBitmap.getHeight() + contentBitmap.getHeight();

        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        int cacheSize = maxMemory / 8;
        LruCache<String, Bitmap> bitmapCache = new LruCache<>(cacheSize);
        // Key "0" holds the head and "1" the content, so the loop below draws the head above the
        // content.
        bitmapCache.put(String.valueOf(0), headBitmap);
        bitmapCache.put(String.valueOf(1), contentBitmap);

        Bitmap mBitmap = Bitmap.createBitmap(mRecyclerView.getMeasuredWidth(), height, Bitmap.Config.ARGB_8888);

        Canvas bigCanvas = new Canvas(mBitmap);

        int iHeight = 0;
        for (int i = 0; i < 2; i++) {
            Bitmap bitmap = bitmapCache.get(String.valueOf(i));
            if (bitmap != null) {
                bigCanvas.drawBitmap(bitmap, 0f, iHeight, paint);
                iHeight += bitmap.getHeight();
                // Both inputs are recycled once drawn, so only the merged bitmap returned here is
                // usable afterwards.
                bitmap.recycle();
            }
        }

        return mBitmap;

    }

}
