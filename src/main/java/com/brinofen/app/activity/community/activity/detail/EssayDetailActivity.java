/*
 * Shows one essay's detail page as a two-column staggered list, with an author bar, a bottom
 * action bar and a share sheet. requestRelativeDatas starts a chain of four requests: essay
 * detail, then likes, then comments, then a page of related shares. Each step starts the next
 * whether it succeeded or failed, so rows reach allListData in that order and go to
 * EssayDetailAdapter when the related page arrives; later pages add rows through onLoadMore. For
 * sharing, an off-screen card holding a QR code is drawn into a bitmap and compressed to a file on
 * a worker thread to serve as the long-image share. EventBus delivers favorite folder picks as an
 * Intent, like events as a MessageEvent, and the ShareInfo this page posts after a follow change.
 */
package com.brinofen.app.activity.community.activity.detail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.brinofen.app.R;
import com.brinofen.app.activity.community.bean.CommunityListBean;
import com.brinofen.app.activity.community.bean.EssayDetailBean;
import com.brinofen.app.activity.community.bean.MessageEvent;
import com.brinofen.app.activity.community.manager.EssayDetailManager;
import com.brinofen.app.activity.community.wedgit.EssayHeaderView;
import com.brinofen.app.activity.display.DisplayCommentListActivity;
import com.brinofen.app.activity.display.DisplayShareOperationCompatActivity;
import com.brinofen.app.activity.display.favorite.FavoriteListActivity;
import com.brinofen.app.activity.plus.newessay.PublishShortEssayActivity;
import com.brinofen.app.activity.profile.ProfileIndexActivity;
import com.brinofen.app.adapter.community.EssayDetailAdapter;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.bean.cargo.goods.LinkGoodsInfo;
import com.brinofen.app.bean.display.CommentInfo;
import com.brinofen.app.bean.display.CommentListInfo;
import com.brinofen.app.bean.display.ShareInfo;
import com.brinofen.app.bean.display.favorite.FavoriteDataDelResultInfo;
import com.brinofen.app.bean.display.favorite.FavoriteInfo;
import com.brinofen.app.bean.display.love.LoveListDataInfo;
import com.brinofen.app.bean.display.love.LoveListInfo;
import com.brinofen.app.bean.help.share.WebShareInfo;
import com.brinofen.app.help.CreateLongImageUtil;
import com.brinofen.app.help.DialogUtils;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.help.SystemUtils;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.help.UIUtils;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.help.picture.ImageUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.ServerConfig;
import com.brinofen.app.manager.display.favorite.FavoriteDataManager;
import com.brinofen.app.manager.display.love.LoveManager;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.manager.profile.account.UserConcernManager;
import com.brinofen.app.utils.Utils;
import com.brinofen.app.widget.CircleImageView;
import com.brinofen.app.widget.ConcernText;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.actionsheet.ShareCommonActionSheet;
import com.brinofen.app.widget.logic.display.logic.ShareDetailBottom;
import com.brinofen.app.widget.logic.display.logic.ShareDetailPopLayout;
import com.brinofen.app.widget.recyclerview.LoadMoreFooterView;
import com.brinofen.app.widget.recyclerview.MaseratiRecyclerView;
import com.brinofen.app.widget.recyclerview.OnLoadMoreListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.media.UMImage;
import com.ypy.eventbus.EventBus;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.bither.util.NativeUtil;

/**
 * 文章详情
 */
public class EssayDetailActivity extends DisplayShareOperationCompatActivity implements EssayDetailAdapter.OnMoreComment, View.OnClickListener, ShareDetailPopLayout.IonClickAction, OnLoadMoreListener {

    /**
     * Static, so the four flags are shared by every instance of this activity; all four must be
     * true before rebuildListData does anything, and onPause, onStop and clearRequestTask reset
     * all four to false.
     */
    private static boolean IsDetial;
    private static boolean IsDisplay;
    private static boolean IsLove;
    private static boolean IsComment;
    /**文章添加数据**/
    private List<HashMap<String, Object>> allListData;
    /**
     * Map keys that pair each row type with its payload; the adapter reads rows back by these same
     * strings.
     */
    public static final String DETIAL = "detial";
    public static final String LOVE = "love";
    public static final String COMMENT_LIST ="comment_list";
    public static final String GOODS = "goods";
    public static final String DISPLAY = "display";
    /**
     * Log tag for this screen.
     */
    public static final String TAG = "ESSAYDETIAL";
    /**
     * Linked goods from the essay detail, added as a type 3 row ahead of the first page of related
     * shares.
     */
    private LinkGoodsInfo linkGoodsBean;
    private EssayDetailAdapter mEssayDetailAdapter;
    private String mShareId;
    /**
     * Attachment path prefix from the latest response; every image path is built as this prefix
     * plus a relative pic or logo path, and each request in the chain overwrites it.
     */
    private String mAttachment;
    private ShareInfo mShareInfo;
    private ShareDetailBottom mShareDetailPopLayout;
    private List<CommentInfo> commentInfos;
    private LoveListDataInfo mLoveListDataInfo;
    private String classId;
    /**
     * Related shares from every page loaded so far; the last page's items sit at the end, which
     * loadEssayList relies on when it appends only the new rows.
     */
    private List<ShareInfo> ListInfo;
    private ImageView mShareCode;
    private ImageView mShareImage;
    private CircleImageView mShareAvatar;
    private TextView mShareTitle;
    private TextView mShareContent;
    private ShareCommonActionSheet mShareCommonActionSheet;
    private WebShareInfo webShareInfoLong;
    /**
     * Share card inflated without a parent; shotScrollView attaches it to share_layout only when a
     * screenshot is needed.
     */
    private View viewShare;
    /**
     * Holds the latest screenshot until the worker thread has compressed it, then cleared.
     */
    Bitmap bitmap1;
    private MaseratiRecyclerView mMaseratiRecyclerView;
    private TextView mNickName;
    private ConcernText mConcernStatus;
    private CircleImageView mAvatar;
    private EssayHeaderView mEssayHeaderView;
    private ProgressLayout mProgressLayout;
    private String mCommentNum;
    /**
     * Next related-share page to request; it goes up only after a successful page, so a failed
     * page is asked for again on the next load-more.
     */
    private int mCurrent = EssayDetailManager.PAGE;
    /**
     * Full detail response, kept so the edit action can pass it whole to the publish screen.
     */
    private EssayDetailBean mEssayDetailBean;

    /**
     * Refreshes the bottom bar only when the incoming share is the one on screen. When it belongs
     * to the same author, it re-applies the follow state stored in mShareInfo, not the state
     * carried by the argument.
     */
    @Override
    public void updateShareStatus(ShareInfo shareInfo) {
        if(null != shareInfo){
            if(shareInfo.getShareId().equals(mShareId)){
                mShareDetailPopLayout.setRelativeDatas(shareInfo);
            }
            if (mShareInfo != null && shareInfo.getUserId().equals(mShareInfo.getUserId())){
                setConcernStatus(mShareInfo);
            }
        }
    }

    /**
     * Any delete notice closes the page, whatever id it carries.
     */
    @Override
    public void updateShareStatusAfterDelete(String shareId) {
        finish();
    }

    /**
     * Returns a one-element list holding the current share, or null when mShareInfo is null.
     */
    @Override
    public List<ShareInfo> getShareInfos() {
        if (mShareInfo != null){
            ArrayList<ShareInfo> list = new ArrayList<>();
            list.add(mShareInfo);
            return list;
        }
        return null;
    }

    /**
     * Teardown: stops EventBus delivery to this page, clears the gating flags, and cancels pending
     * essay and like-list requests so their callbacks do not run after the page is gone.
     */
    @Override
    protected void clearRequestTask() {
        EventBus.getDefault().unregister(this);
        IsLove = false;
        IsComment = false;
        IsDetial = false;
        IsDisplay = false;
        EssayDetailManager.cancelTask();
        LoveManager.clearLoadShareLoverListTask();
    }

    @Override
    protected int getCurrentLayoutId() {
        // Status bar setup runs here, before the layout id is returned, so it happens before the
        // content view exists.
        setUpStatusBar();
        return R.layout.activity_essay_detail_layout;
    }

    @Override
    protected int getStatusBarColorId() {
        return android.R.color.transparent;
    }

    @Override
    protected boolean isStatusBarTranslucent() {
        return true;
    }

    /**
     * Wires views and the list. mShareInfo starts as an empty ShareInfo instead of null, and
     * loadEssayDetail replaces it.
     */
    @Override
    protected void initializeViews() {
        super.initializeViews();
        mEssayDetailAdapter = new EssayDetailAdapter();
        // The essay id comes from the "essay_id" extra; if it is empty, requestRelativeDatas loads
        // nothing.
        mShareId = getIntent().getStringExtra("essay_id");
        Logger.e("mShareId" + mShareId);
        ListInfo = new ArrayList<>();
        allListData= new ArrayList<>();
        mShareInfo = new ShareInfo();
        // Inflated with a null parent so it can be measured and drawn on its own for the share
        // image.
        viewShare = LayoutInflater.from(this).inflate(R.layout.view_stub_essay_detial,null,false);
        mShareCode = (ImageView) viewShare.findViewById(R.id.essay_share_code);
        mShareAvatar = (CircleImageView) viewShare.findViewById(R.id.essay_user_avatar);
        mShareTitle = (TextView) viewShare.findViewById(R.id.essay_share_title);
        mShareContent = (TextView) viewShare.findViewById(R.id.essay_share_content);
        mShareImage = (ImageView) viewShare.findViewById(R.id.essay_share_image);
        mEssayHeaderView = new EssayHeaderView(this);
        mProgressLayout = (ProgressLayout) findViewById(R.id.essay_detail_progress_layout);
        mScrollView = (ScrollView) findViewById(R.id.share_scroll_views);
        mShowShareBtn = (ImageButton) findViewById(R.id.show_btn);
        // Two vertical columns; the header view added below sits above the adapter's rows.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mMaseratiRecyclerView = (MaseratiRecyclerView) findViewById(R.id.essay_list_view);
        mMaseratiRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        mMaseratiRecyclerView.addHeaderView(mEssayHeaderView);
        mShareDetailPopLayout = (ShareDetailBottom) findViewById(R.id.display_share_details_pop_layout);
        mMaseratiRecyclerView.setAdapter(mEssayDetailAdapter);
        mNickName = (TextView) findViewById(R.id.widget_share_detail_header_view_nickname);
        mConcernStatus = (ConcernText) findViewById(R.id.widget_share_detail_header_view_concern_status);
        mAvatar = (CircleImageView) findViewById(R.id.widget_share_detail_header_view_avatar);
    }

    /**
     * Fills the author bar from the loaded share. The avatar URL uses mAttachment as it stands at
     * this moment, and a tap opens the author's profile with their user id.
     */
    private void setAvatarConcern(final ShareInfo mShareInfo) {
        GlideImageLoader.loadAvatarImageWithString(getApplicationContext(),mAttachment + mShareInfo.getLogo(),mAvatar);
        mNickName.setText(mShareInfo.getNickname());
        setConcernStatus(mShareInfo);
        mAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i1 = new Intent(EssayDetailActivity.this,ProfileIndexActivity.class);
                i1.putExtra("user_id", mShareInfo.getUserId());
                startActivity(i1);
            }
        });
    }

    /**
     * Selected means already following (isIdol == 1). The click listener is replaced each time, so
     * the latest share object is the one followed or unfollowed.
     */
    private void setConcernStatus(final ShareInfo mShareInfo) {
        if (mShareInfo.getIsIdol() == 1){
            mConcernStatus.setSelected(true);
        } else {
            mConcernStatus.setSelected(false);
        }
        mConcernStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dealWithConcern(mShareInfo);
            }
        });
    }
    /**
     * Follow toggle. A guest is sent to login and the user's own share is refused with a toast.
     * Unfollowing needs a confirm dialog (only the positive button acts), while following starts
     * at once.
     */
    @Override
    public void dealWithConcern(final ShareInfo sharenfo) {
        if (!ZinTaoApplication.isLogin()){
            forward2Login();
            return;
        }
        if (sharenfo.getUserId().equals(ZinTaoApplication.getUserId_2())){
            ToastUtils.showLongToast(EssayDetailActivity.this, R.string.dont_concern_self_tip);
            return;
        }
        if (sharenfo.getIsIdol() == 1){
            DialogUtils.showMaterialCommonDialog(EssayDetailActivity.this,
                    getResources().getString(R.string.cancel_concern_tip),
                    new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            if (which == DialogAction.POSITIVE){
                                cancelConcern(sharenfo);
                            }
                        }
                    });
        } else {
            addConcern(sharenfo);
        }
    }

    /**
     * Load-more stays off until the first related page decides whether more pages exist.
     */
    @Override
    protected void registerListener() {
        super.registerListener();
        mMaseratiRecyclerView.setOnLoadMoreListener(this);
        mMaseratiRecyclerView.setLoadMoreEnabled(false);
        mEssayDetailAdapter.setOnClick(this);
        // Accelerometer listener for the video player's automatic fullscreen; it is registered in
        // onResume and unregistered in onPause.
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        mSensorEventListener = new JCVideoPlayer.JCAutoFullscreenListener();
        mShareDetailPopLayout.setOnClickAction(this);
        mMaseratiRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Image requests pause while a fling is settling and resume on idle or drag, so
                // thumbnails do not load for rows flying past.
                if(newState==RecyclerView.SCROLL_STATE_SETTLING){
                    Glide.with(ZinTaoApplication.getInstance().getAppContext()).pauseRequests();//暂停请求
                }else {
                    Glide.with(ZinTaoApplication.getInstance().getAppContext()).resumeRequests();//恢复请求
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling down (dy > 0) hides the bottom action bar; scrolling up or a
                // zero-distance scroll shows it again.
                if(dy<=0){
                    mShareDetailPopLayout.setVisibility(View.VISIBLE);
                }else {
                    mShareDetailPopLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Entry point for loading. With no essay id it returns before the spinner is shown.
     */
    @Override
    protected void requestRelativeDatas() {
        if(TextUtils.isEmpty(mShareId)){
            return;
        }
        mProgressLayout.showProgress();
        // The QR code encodes the same share URL that createShareParams uses as its target, and it
        // is drawn on the off-screen share card.
        Bitmap qrImage = CreateLongImageUtil.getQRImage(ServerConfig.SHARE_BASE_URL + "/share/detail?id=" + mShareId + "&tp=n");
        mShareCode.setImageBitmap(qrImage);
        loadEssayDetail();
    }
    /**
     * Clears the gating flags each time the page stops.
     */
    @Override
    protected void onStop() {
        super.onStop();
        IsLove = false;
        IsComment = false;
        IsDetial = false;
        IsDisplay = false;
    }
    /**
     * Request code used when the favorite folder picker is opened for a result.
     */
    private final int FAVORITE_LIST_REQUEST_CODE = 200;

    /**
     * EventBus callback for a folder picked in the favorites flow; the Intent carries a
     * FavoriteInfo under "favorite", and this share is added to that folder.
     */
    public void onEventMainThread(Intent i){
        if (null == i){
            return;
        }
        FavoriteInfo favoriteInfo = (FavoriteInfo) i.getSerializableExtra("favorite");
        Logger.e("favoriteInfo" + favoriteInfo);
        addShare2Favorite(favoriteInfo.getFavoriteId(), favoriteInfo);
    }

    /**
     * Adds the current share to the given folder. On success (code 0 and status 1) it marks the
     * share as favorited, raises its count by one and redraws the bottom bar; the server message
     * is shown either way.
     */
    private void addShare2Favorite(String favoriteId, final FavoriteInfo favoriteInfo) {
        FavoriteDataManager.addFavoriteDatas(this, favoriteId, mShareInfo.getShareId()
                , favoriteInfo.getFavoritePic(),
                ZinTaoApplication.getUserId_2(), new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>() {
                    @Override
                    public void httpResponseSuccess(int code, BaseBean baseBean) {
                        if(code==0&&baseBean.getStatus()==1){
                            ToastUtils.showShortToast(EssayDetailActivity.this, baseBean.getMessage());
                            mShareInfo.setIsFavorite(1);
                            mShareInfo.setFavoriteNum(mShareInfo.getFavoriteNum() + 1);
                            mShareDetailPopLayout.setRelativeDatas(mShareInfo);
                        }else{
                            ToastUtils.showShortToast(EssayDetailActivity.this, baseBean.getMessage());
                        }
                    }

                    @Override
                    public void httpResponseEror(int errorType, String msg) {
                        ToastUtils.showLongToast(EssayDetailActivity.this, msg);
                    }
                }
        );
    }
    /**
     * 加载赞列表
     */
    private void loadLoveList() {
        // Step two of the chain: a type 1 row is added only when the response has a like list.
        // Comments load next on success, failure or a bad status.
        LoveManager.loadShareLoverList(this, mShareId, new GsonHttpRequestProxy.IHttpResponseCallback<LoveListInfo>() {
            @Override
            public void httpResponseSuccess(int httpConnectionState, LoveListInfo loveListInfo) {
                if (httpConnectionState == 0 && loveListInfo.getStatus() == 1) {
                    mAttachment = loveListInfo.getAttachmentPath();
                    if (loveListInfo.getLoveListDataInfo() != null && loveListInfo.getLoveListDataInfo().getLoveInfos() != null) {
                        mLoveListDataInfo = loveListInfo.getLoveListDataInfo();
                        if (mLoveListDataInfo != null){
                            HashMap<String,Object> map = new HashMap<>();
                            map.put("type", 1);
                            map.put(LOVE,mLoveListDataInfo);
                            allListData.add(map);
                        }
                    }
                }
                loadCommentList();
            }
            @Override
            public void httpResponseEror(int errorType, String msg) {
                loadCommentList();
            }
        });
    }
    /**
     * Step four of the chain, and also used for each load-more with the page number passed in.
     */
    private void loadEssayList(final int Current) {
        EssayDetailManager.loadEssayList(this, Current,EssayDetailManager.PAGE_SIZE, classId,mShareId,
                new GsonHttpRequestProxy.IHttpResponseCallback<CommunityListBean>() {
                    @Override
                    public void httpResponseSuccess(int code, CommunityListBean communityListBean) {
                        if (0 == code && communityListBean.getStatus() == 1) {
                            mAttachment = communityListBean.getAttachmentPath();
                            // The first page resets the related list so it holds only freshly
                            // loaded shares.
                            if (Current == EssayDetailManager.PAGE) {
                                ListInfo.clear();
                            }
                            ListInfo.addAll(communityListBean.getData());
                            // Linked goods go in once, right before the first page's related rows.
                            if (Current == 1){
                                if(null != linkGoodsBean){
                                    HashMap<String, Object> hashMap1 = new HashMap<>();
                                    hashMap1.put("type", 3);
                                    hashMap1.put(GOODS,linkGoodsBean);
                                    allListData.add(hashMap1);
                                }
                            }
                            boolean shouldLoadMore = false;

                            if(ListInfo.size() > 0 ){
                                // Only this page's items become rows: if ListInfo held 10 and the
                                // page returned 10 more, size is 20 and j runs from 10 to 19.
                                for (int j = ListInfo.size() - communityListBean.getData().size() ;j< ListInfo.size();j++){
                                    HashMap<String, Object> Hash = new HashMap<>();
                                    Hash.put("type", 4);
                                    Hash.put(DISPLAY,ListInfo.get(j));
                                    allListData.add(Hash);
                                }
                            }
                            Logger.e("hhaha" +  ListInfo.size()+ "'asdads" +mCurrent*10);
                            // Fewer items than pages times page size means the last page was
                            // short. For example, with a page size of 10 and mCurrent at 2, 17
                            // items is below 20, so load-more turns off and a type 5 end row is
                            // added.
                            if (ListInfo.size() < mCurrent*EssayDetailManager.PAGE_SIZE){
                                mMaseratiRecyclerView.setLoadMoreEnabled(false);
                            } else {
                                mMaseratiRecyclerView.setLoadMoreEnabled(true);
                                shouldLoadMore = true;
                            }
                            if(!shouldLoadMore){
                                HashMap<String, Object> hashMap2 = new HashMap<>();
                                hashMap2.put("type", 5);
                                hashMap2.put("shouldLoadMore",shouldLoadMore);
                                allListData.add(hashMap2);
                            }
                            mProgressLayout.showContent();
                            // The adapter gets the whole row list each time, together with the
                            // server time from the comments response and the comment count.
                            mEssayDetailAdapter.setData(EssayDetailActivity.this, mAttachment, allListData,mNowTime,mCommentNum);
                            // The bottom bar is shown half a second after the rows are handed
                            // over.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mShareDetailPopLayout.setVisibility(View.VISIBLE);
                                }
                            },500);
                            mCurrent++;
                        } else {
                            // On a bad status or a network error the footer is hidden and the
                            // message is shown; mCurrent stays the same.
                            mMaseratiRecyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                            ToastUtils.showLongToast(EssayDetailActivity.this, communityListBean.getMessage());
                        }
                    }

                    @Override
                    public void httpResponseEror(int code, String msg) {
                        mMaseratiRecyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                        ToastUtils.showLongToast(EssayDetailActivity.this, msg);
                    }
                });
    }
    /**
     * Step one of the chain. Success fills the header, the author bar, the type 0 row and the
     * share card, and records the class id, comment count and linked goods that later steps use.
     */
    private void loadEssayDetail() {
        EssayDetailManager.loadEssayDetial(this, mShareId,ZinTaoApplication.getUserId_2(),
                new GsonHttpRequestProxy.IHttpResponseCallback<EssayDetailBean>() {
                    @Override
                    public void httpResponseSuccess(int code, EssayDetailBean essayDetailBean) {
                        if (0 == code && essayDetailBean.getStatus() == 1) {
                            mAttachment = essayDetailBean.getAttachmentPath();
                            mShowShareBtn.setVisibility(View.VISIBLE);
                            mEssayHeaderView.setHeaderData(essayDetailBean.getData(), essayDetailBean.getAttachmentPath());
                            mEssayDetailBean = essayDetailBean;
                            if (essayDetailBean.getData() != null) {
                                mShareInfo = essayDetailBean.getData();
                                if (mShareInfo != null){
                                    setAvatarConcern(mShareInfo);
                                    HashMap<String,Object> hashMap = new HashMap<>();
                                    hashMap.put("type",0);
                                    hashMap.put(DETIAL,mShareInfo);
                                    allListData.add(hashMap);
                                }
                                updateShareStatus(mShareInfo);
                                // The class id is passed as a filter when related shares are
                                // requested.
                                classId = mShareInfo.getClassId();
                                mCommentNum = String.valueOf(mShareInfo.getCommentNum());
                                linkGoodsBean = essayDetailBean.getData().getLinkGood();
                                GlideImageLoader.loadAvatarImageWithString(EssayDetailActivity.this, mAttachment + mShareInfo.getLogo(), mShareAvatar);
                                // The share card uses the first picture of the share.
                                GlideImageLoader.loadImageWithString(EssayDetailActivity.this,mAttachment + mShareInfo.getPics().get(0).getPic(), mShareImage);
                                mShareTitle.setText(mShareInfo.getShareTitle());
                                mShareContent.setText(mShareInfo.getDesc());
                            }
                        } else {
                            ToastUtils.showLongToast(EssayDetailActivity.this, essayDetailBean.getMessage());
                        }
                        // The like list loads next even when the detail status was bad.
                        loadLoveList();
                    }

                    @Override
                    public void
                    httpResponseEror(int code, String msg) {
                        ToastUtils.showLongToast(EssayDetailActivity.this, msg);
                        loadLoveList();
                    }
                });
    }
    /**
     * 加载评论列表 信息
     */
    private void loadCommentList() {
        // Step three: always asks for the first comment page, and stores the server time that the
        // adapter gets later.
        EssayDetailManager.loadShareCommentList(this, mShareId, EssayDetailManager.PAGE,
                new GsonHttpRequestProxy.IHttpResponseCallback<CommentListInfo>() {
                    @Override
                    public void httpResponseSuccess(int httpConnectionState, CommentListInfo commentListInfo) {
                        if (httpConnectionState == 0 && commentListInfo.getStatus() == 1) {
                            mAttachment = commentListInfo.getAttachmentPath();
                            commentInfos = commentListInfo.getCommentInfos();
                            mNowTime = commentListInfo.getNowTime();
                            if(null!= commentInfos && commentInfos.size() > 0 ){
                                for (int j = 0 ;j< commentInfos.size();j++){
                                    CommentInfo info = commentInfos.get(j);
                                    if(null != info){
                                        HashMap<String, Object> Hash = new HashMap<>();
                                        Hash.put("type",2);
                                        Hash.put(COMMENT_LIST,info);
                                        allListData.add(Hash);
                                    }
                                }
                            } else {
                                HashMap<String, Object> hashMap2 = new HashMap<>();
                                hashMap2.put("type", 2);
                                hashMap2.put(COMMENT_LIST,null);
                                allListData.add(hashMap2);
                            }
                        }
                        // Related shares load next whatever the comment result was, starting from
                        // mCurrent.
                        loadEssayList(mCurrent);
                    }

                    @Override
                    public void httpResponseEror(int code, String msg) {
                        loadEssayList(mCurrent);
                    }
                });
    }
    /***取消收藏***/
    private void dealWithFavorite() {
        FavoriteDataManager.deleteFavoriteDatas(this,ZinTaoApplication.getUserId_2(), String.valueOf(mShareInfo.getShareId())
                ,mShareInfo.getPics().get(0).getPic(), new GsonHttpRequestProxy.IHttpResponseCallback<FavoriteDataDelResultInfo>() {
                    @Override
                    public void httpResponseSuccess(int code, FavoriteDataDelResultInfo result) {
                        if(code==0&&result.getStatus() == 1){
                            ToastUtils.showShortToast(EssayDetailActivity.this,result.getMessage());
                            mShareInfo.setIsFavorite(0);
                            mShareInfo.setFavoriteNum(mShareInfo.getFavoriteNum() - 1);
                            mShareDetailPopLayout.setRelativeDatas(mShareInfo);
                        }else{
                            ToastUtils.showShortToast(EssayDetailActivity.this, result.getMessage());
                        }
                    }
                    @Override
                    public void httpResponseEror(int errorType, String msg) {
                        ToastUtils.showLongToast(EssayDetailActivity.this, msg);
                    }
                });
    }
    private void sendMessage(String name) {
        Message message = new Message();
        message.obj = name;
    }

    /**
     * The adapter's "more comments" action opens the full comment list; the position is not used.
     */
    @Override
    public void onClickMore(int position) {
        toCommentActivity();
    }
    /**
     * Standard share parameters, built fresh from the current share while mShareInfo is not null.
     */
    @Override
    protected WebShareInfo getShareParams() {
        if (null != mShareInfo) {
            return createShareParams();
        }
        return null;
    }
    /**
     * The long-image share is offered only once the worker thread has set its image; until then
     * the parent class's value is returned.
     */
    @Override
    protected WebShareInfo getLongShareParams() {
        if (null != webShareInfoLong && null != webShareInfoLong.getShareImage()) {
            return webShareInfoLong;

        }
        return super.getLongShareParams();
    }

    /**
     * Loads the page numbered by mCurrent, which loadEssayList advances after each successful
     * page.
     */
    @Override
    public void onLoadMore(View loadMoreView) {
        Logger.e("loading more" + mCurrent);
        loadEssayList(mCurrent);
    }

    /**
     * Rebuilds every row from stored state in the fixed order detail, likes, comments, goods,
     * related shares, but only when all four gating flags are true. Unlike loadCommentList it adds
     * no empty-comment row and no end row.
     */
    public void rebuildListData() {
        if(!(IsComment && IsLove && IsDetial && IsDisplay)){
            return;
        }
        mShowShareBtn.setVisibility(View.VISIBLE);
        allListData.clear();
        if(null != mShareInfo){
            HashMap<String,Object> hashMap = new HashMap<>();
            hashMap.put("type",0);
            hashMap.put(DETIAL,mShareInfo);
            allListData.add(hashMap);
        }
        if (mLoveListDataInfo != null){
            HashMap<String,Object> map = new HashMap<>();
            map.put("type", 1);
            map.put(LOVE,mLoveListDataInfo);
            allListData.add(map);
        }
        if(null!= commentInfos){
            int size = commentInfos.size();
            for (int j = 0 ;j< size;j++){
                CommentInfo info = commentInfos.get(j);
                if(null != info){
                    HashMap<String, Object> Hash = new HashMap<>();
                    Hash.put("type",2);
                    Hash.put(COMMENT_LIST,info);
                    allListData.add(Hash);
                }
            }
        }
        if(null != linkGoodsBean){
            HashMap<String, Object> hashMap1 = new HashMap<>();
            hashMap1.put("type", 3);
            hashMap1.put(GOODS,linkGoodsBean);
            allListData.add(hashMap1);
        }
        if(ListInfo.size() > 0 ){
            int size = ListInfo.size();
            for (int j = 0 ;j< size;j++){
                HashMap<String, Object> Hash = new HashMap<>();
                Hash.put("type", 4);
                Hash.put(DISPLAY,ListInfo.get(j));
                allListData.add(Hash);
            }
        }
    }

    private ImageButton mShowShareBtn;
    /**
     * Server time from the comments response, passed to the adapter.
     */
    private long mNowTime;
    private ScrollView mScrollView;
    private PopupWindow mMorePop;
    /**
     * Share button handler. When the logged-in user wrote the essay, a popup offers edit, delete
     * and share; anyone else, or a guest, goes straight to the share sheet.
     */
    public void shareBtn(View view){
        if(null == mShareInfo){
            return;
        }
        if(ZinTaoApplication.isLogin()){
            if(TextUtils.equals(mShareInfo.getUserId(),ZinTaoApplication.getUserId_2())){
                View popView = getLayoutInflater().inflate(R.layout.share_detail_popwind, null);
                // A popup 125dp wide with content height. The background drawable together with
                // outside-touch lets a tap outside close it, and focusable lets back close it.
                mMorePop = new PopupWindow(popView, Utils.dip2px(UIUtils.getContext(),125 ), ViewGroup.LayoutParams.WRAP_CONTENT);
                mMorePop.setBackgroundDrawable(new BitmapDrawable());
                mMorePop.setOutsideTouchable(true);
                mMorePop.setFocusable(true);
                mMorePop.showAsDropDown(mShowShareBtn);
                popView.findViewById(R.id.edit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMorePop.dismiss();
                        // Edit hands the whole detail response to the publish screen inside a
                        // bundle; nothing happens before the detail has loaded.
                        if (mEssayDetailBean != null) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("short_share_detail", mEssayDetailBean);
                            Intent toPublishShortEssay = new Intent(EssayDetailActivity.this, PublishShortEssayActivity.class);
                            toPublishShortEssay.setFlags(Intent.FLAG_FROM_BACKGROUND);
                            toPublishShortEssay.putExtra("short_share_bundle", bundle);
                            startActivity(toPublishShortEssay);
                        }
                    }
                });
                popView.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMorePop.dismiss();
                        if (!TextUtils.isEmpty(mShareId)) {
                            // Delete asks for confirmation first; only the positive button calls
                            // deleteProfileShare with the page's essay id.
                            com.brinofen.app.widget.actionsheet.MaterialDialog removeDialog = new com.brinofen.app.widget.actionsheet.MaterialDialog(EssayDetailActivity.this).setTitle(getResources().getString(R.string.delete_good_remind_title)).setMessage(getResources().getString(R.string.essay_delete)).setPositiveButton(getResources().getString(R.string.dialog_remove_tag_positive_button_text), new com.brinofen.app.widget.actionsheet.MaterialDialog.OnClickListener() {
                                @Override
                                public void onClick(com.brinofen.app.widget.actionsheet.MaterialDialog dialog) {
                                    dialog.dismiss();
                                    deleteProfileShare(mShareId);
                                }
                            }).setNegativeButton(getResources().getString(R.string.dialog_remove_tag_negative_button_text), new com.brinofen.app.widget.actionsheet.MaterialDialog.OnClickListener() {
                                @Override
                                public void onClick(com.brinofen.app.widget.actionsheet.MaterialDialog dialog) {
                                    dialog.dismiss();

                                }
                            });
                            removeDialog.show();
                        }
                    }
                });
                popView.findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMorePop.dismiss();
                        showShareActionSheet();
                    }
                });


            } else {
                showShareActionSheet();

            }
        } else {

            showShareActionSheet();
        }
    }

    /**
     * Takes the screenshot on the UI thread, then compresses it to a fixed file in the photo
     * folder on a worker thread. Any older file is deleted first, and the long-share image is set
     * back on the main thread. The sheet opens at once, so a share chosen before that point uses
     * getLongShareParams' fallback.
     */
    private void showShareActionSheet() {
        bitmap1 = shotScrollView(mScrollView);
        final Bitmap shot = bitmap1;
        new Thread(new Runnable() {
            @Override
            public void run() {
                File files = new File(ImageUtils.getPhotoFileDir() + "/shareEssay");
                if (files.exists()) {
                    files.delete();
                }
                NativeUtil.compressBitmap(shot, 10, files.getAbsolutePath(), true);
                // The bitmap is recycled right after compression; only the file is used from here
                // on.
                shot.recycle();
                bitmap1 = null;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        webShareInfoLong = new WebShareInfo();
                        String path = ImageUtils.getPhotoFileDir() + "/shareEssay";
                        webShareInfoLong.setShareImage(new UMImage(EssayDetailActivity.this, new File(path)));
                        Logger.e("webShareInfo" + webShareInfoLong.getShareImage());
                    }
                });
            }
        }).start();
        // The sheet is created once and reused; isShowing stops a second show while it is open.
        if (null == mShareCommonActionSheet) {
            mShareCommonActionSheet = new ShareCommonActionSheet(EssayDetailActivity.this);
            mShareCommonActionSheet.setOnClickItemCallback(EssayDetailActivity.this);
        }
        if (!mShareCommonActionSheet.isShowing()) {
            mShareCommonActionSheet.setShow(true);
            mShareCommonActionSheet.show();
        }
    }

    /***
     * 创建分享参数
     */
    private WebShareInfo createShareParams() {
        WebShareInfo webShareInfo = new WebShareInfo();
        String shareUrl = mAttachment + mShareInfo.getPics().get(0).getPic();
        webShareInfo.setShareTitle(mShareInfo.getShareTitle());
        String descTxt = getString(R.string.share_detail_content_default_tip);
        if (!TextUtils.isEmpty(mShareInfo.getDesc())) {
            descTxt = mShareInfo.getDesc();
        }
        webShareInfo.setShareContent(descTxt);
        webShareInfo.setShareImage(new UMImage(this, shareUrl));
        webShareInfo.setShareTargetUrl(ServerConfig.SHARE_BASE_URL + "/share/detail?id=" + mShareInfo.getShareId() + "&tp=n");
        webShareInfo.setPrimarykey(mShareId);
        webShareInfo.setDid(SystemUtils.getDeviceId());
        webShareInfo.setUserId(ZinTaoApplication.getUserId_2());
        webShareInfo.setFrom(1);
        return webShareInfo;
    }

    /**
     * Draws the ScrollView into a bitmap. The share card is first put into share_layout and
     * measured at exact screen width with free height, then laid out so it has real bounds.
     */
    public Bitmap shotScrollView(ScrollView scrollView) {
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.share_layout);
        linearLayout.removeAllViews();
        linearLayout.addView(viewShare);
        //定制linearlayout宽高
        int w = View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenWidth(this), View.MeasureSpec.EXACTLY);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        linearLayout.measure(w, h);
        //linearlayout位置初始化线性
        linearLayout.layout(0, 0, linearLayout.getMeasuredWidth(), linearLayout.getMeasuredHeight());

        // UNSPECIFIED has zero mode bits, so this spec's value equals the screen width in pixels
        // and is used directly as the bitmap width.
        w = View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenWidth(this), View.MeasureSpec.UNSPECIFIED);
        h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        scrollView.measure(w, h);
        int height = 0;
        // The height adds up the children's heights from their last layout, not from this measure
        // pass, and each child gets a white background so the image is not transparent.
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            height += scrollView.getChildAt(i).getHeight();
            scrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#ffffff"));
        }

        // ARGB_4444 uses half the memory of ARGB_8888, which matters for a tall screenshot.
        Bitmap bitmap = Bitmap.createBitmap(w, height, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        System.gc();
        return bitmap;
    }

    /**
     * EventBus callback for like events; it acts only on "LOVE" messages for a share found in the
     * related list, matched with ShareInfo.equals.
     */
    public void onEventMainThread(MessageEvent event){
        if (null == event){
            return;
        }
        //点赞处理
        // 每个列表都订阅了同一个点赞事件，只处理自己列表里的分享
        if (event.getMessage().equals("LOVE") && ListInfo.contains(event.getShareInfo())){
            dealWithLove(event.getShareInfo());
        }
    }

    /**
     * Bottom bar click from ShareDetailPopLayout.
     */
    @Override
    public void onClick(ShareDetailPopLayout.CLICK_TYPE actionType) {
        clickPopItem(actionType);
    }
    /**
     * Comment clicks always open the comment list. Like and favorite clicks need a loaded share: a
     * like goes to dealWithLove, and a favorite removes it if already favorited or else opens the
     * folder picker.
     */
    private void clickPopItem(ShareDetailPopLayout.CLICK_TYPE actionType) {
        if (actionType == ShareDetailPopLayout.CLICK_TYPE.SEND_COMMENT_CLICK){
            toCommentActivity();
        } else {
            if (null == mShareInfo){
                return;
            }
            if (actionType == ShareDetailPopLayout.CLICK_TYPE.LOVE_CLICK) {
                dealWithLove(mShareInfo);
            } else {
                if (mShareInfo.getIsFavorite() == 1){
                    dealWithFavorite();
                } else {
                    Intent intent = new Intent(this, FavoriteListActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("share", mShareInfo);
                    // When this activity is hosted inside a parent activity, the parent starts the
                    // picker so the result comes back through it.
                    if(null == getParent()){
                        startActivityForResult(intent, FAVORITE_LIST_REQUEST_CODE);
                    } else {
                        getParent().startActivityForResult(intent, FAVORITE_LIST_REQUEST_CODE);
                    }
                }
            }
        }
    }
    /**
     * Logs an analytics event, then opens the comment list with the essay id and the serialized
     * share.
     */
    private void toCommentActivity() {
        MobclickAgent.onEvent(this, "share_more_comment");
        Intent intent = new Intent(this, DisplayCommentListActivity.class);
        intent.putExtra("share_id", mShareId);
        Bundle bundle = new Bundle();
        bundle.putSerializable("shareInfo", mShareInfo);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Stops the auto-fullscreen sensor, releases all videos and clears the gating flags whenever
     * the page leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mSensorManager.unregisterListener(mSensorEventListener);
        JCVideoPlayer.releaseAllVideos();
        IsLove = false;
        IsComment = false;
        IsDetial = false;
        IsDisplay = false;
    }

    private SensorManager mSensorManager;
    private JCVideoPlayer.JCAutoFullscreenListener mSensorEventListener;

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with the unregister in onPause.
        Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mSensorManager.registerListener(mSensorEventListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public void onBackPressed() {
        // backPress returns true when the video player used the key itself, for example to leave
        // fullscreen, so the page stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Follows the author; the shared result handling updates the flag only on success, and a
     * network error shows a toast.
     */
    private synchronized void addConcern(final ShareInfo sharenfo) {
        UserConcernManager.addConcern(this, sharenfo.getUserId(), ZinTaoApplication.getUserId_2(),
                new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>() {
                    @Override
                    public void httpResponseSuccess(int httpConnectionState, BaseBean addConcernResultInfo) {
                        updateConcernStatus(sharenfo,httpConnectionState, addConcernResultInfo, 1);
                    }

                    @Override
                    public void httpResponseEror(int errorType, String msg) {
                        ToastUtils.showLongToast(EssayDetailActivity.this, msg);
                    }
                });
    }

    /**
     * Unfollows the author, using the same result handling with 0 as the new state.
     */
    private synchronized void cancelConcern(final ShareInfo sharenfo) {
        UserConcernManager.cancelConcern(this, sharenfo.getUserId(), ZinTaoApplication.getUserId_2(), new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>() {
            @Override
            public void httpResponseSuccess(int httpConnectionState, BaseBean cancelConcernResultInfo) {
                updateConcernStatus(sharenfo,httpConnectionState, cancelConcernResultInfo, 0);
            }

            @Override
            public void httpResponseEror(int errorType, String msg) {
                ToastUtils.showLongToast(EssayDetailActivity.this, msg);
            }
        });
    }
    /**
     * A result counts as success only when it is present, the HTTP state is 0 and the status is 1
     * or higher. The share object is changed in place (1 follow, 0 unfollow) and then posted on
     * EventBus.
     */
    private synchronized void updateConcernStatus(ShareInfo sharenfo,
                                                  int httpConnectionState,
                                                  BaseBean result,
                                                  int isConcern) {
        if(null != result && httpConnectionState == 0 && result.getStatus() >= 1){
            sharenfo.setIsIdol(isConcern);
            EventBus.getDefault().post(sharenfo);
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Dialogs started by the parent class are shown on this activity.
     */
    @Override
    public Activity getDialogContext() {
        return this;
    }
}
