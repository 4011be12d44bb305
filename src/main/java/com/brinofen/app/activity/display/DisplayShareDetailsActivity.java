/*
 * Shows one shared post with its love list and paged comments in a pull-to-refresh expandable
 * list, and lets the user comment, reply, love, favorite, follow the author and share. Loading
 * runs as a chain. requestRelativeDatas fetches the love list and the post details, and a
 * successful details load stores the post in mShareDetailInfo and then fetches comments for
 * mCurrentPage; every result reaches the adapter through resetDatas. Once details arrive,
 * inflateLayout also fills a scroll view with a head block, the post content, its topics and a QR
 * code. That scroll view is later drawn into one tall bitmap, saved under the path from
 * getPathRoad and shared to WEIXIN or WEIXIN_CIRCLE. Scrolling the list fades the action bar and
 * shows or hides the pop action bar.
 */
package com.brinofen.app.activity.display;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseShareActivity;
import com.brinofen.app.adapter.display.shareDetail.DisplayShareDetailsAdapter;
import com.brinofen.app.adapter.display.shareDetail.viewholder.ImageViewHolder;
import com.brinofen.app.adapter.display.shareDetail.viewholder.TextViewHolder;
import com.brinofen.app.adapter.display.shareDetail.viewholder.TopicViewHolder;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.display.CommentInfo;
import com.brinofen.app.bean.display.CommentListInfo;
import com.brinofen.app.bean.display.CoverContentInfo;
import com.brinofen.app.bean.display.DetailContentInfo;
import com.brinofen.app.bean.display.ShareDetailInfo;
import com.brinofen.app.bean.display.ShareInfo;
import com.brinofen.app.bean.display.love.LoveListInfo;
import com.brinofen.app.bean.help.share.WebShareInfo;
import com.brinofen.app.help.CreateLongImageUtil;
import com.brinofen.app.help.DensityUtils;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.help.SystemUtils;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.help.picture.ImageUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.ServerConfig;
import com.brinofen.app.manager.display.ShareCommentManager;
import com.brinofen.app.manager.display.ShareDetailManager;
import com.brinofen.app.manager.display.love.LoveManager;
import com.brinofen.app.manager.image.CustomBitmapTransformation;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.actionsheet.ShareDetailInputDialog;
import com.brinofen.app.widget.listview.OnLoadMoreListener;
import com.brinofen.app.widget.listview.OnPullRefreshListener;
import com.brinofen.app.widget.listview.ext.DirectionPullExpandableListview;
import com.brinofen.app.widget.logic.display.logic.ShareDetailHeaderView;
import com.brinofen.app.widget.logic.display.logic.ShareDetailPopLayout;
import com.brinofen.app.widget.logic.display.logic.ShareListItemView;
import com.brinofen.app.widget.observable.ObservableScrollViewCallbacks;
import com.brinofen.app.widget.observable.ScrollState;
import com.brinofen.app.widget.observable.ScrollUtils;
import com.brinofen.app.widget.CircleImageView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import net.bither.util.NativeUtil;

public class DisplayShareDetailsActivity extends DisplayFavoriteOperationActivity implements ExpandableListView.OnGroupClickListener,
																								OnLoadMoreListener,
																								OnPullRefreshListener,
																								ShareDetailPopLayout.IonClickAction,
																								ShareDetailInputDialog.IonSendCommentAction,
																								DialogInterface.OnDismissListener,
																								ObservableScrollViewCallbacks,
																								View.OnClickListener,
																								ShareListItemView.IonClickConcernAction{
	/**
	 * Id of the post, read from the "share_id" extra; every load request is skipped while it is
	 * empty.
	 */
	private String mShareId;
	/**
	 * Next comment page to request; reset to 1 for a refresh and advanced by one after each page
	 * that loads with status 1.
	 */
	private int mCurrentPage = 1;
	private String mFrom=null;
	/**
	 * Set from the "is_comment_enter" extra. It makes the first comment page jump the list to its
	 * last group and is then cleared, so later pages do not jump.
	 */
	private boolean mIsCommentEnter;
	private ProgressLayout mProgressLayout;
	private ImageButton mIbtnMore,mIbtnChat,mIbtnCircle,mIbtnChatWithPic,mIbtnCircleWithPic;
	private DirectionPullExpandableListview mExpandableListview;
	private ShareDetailPopLayout mShareDetailPopLayout;
	private DisplayShareDetailsAdapter mDetailsAdapter;
	private ShareDetailHeaderView mShareDetailHeaderView;
	private ShareDetailInputDialog mInputDialog;
	
	/**
	 * Holds everything shown: the post, attachment path, server time, love list and comments.
	 * requestRelativeDatas creates a new empty instance, and the callbacks fill it in place.
	 */
	private ShareDetailInfo mShareDetailInfo;
	
	/**下面字段为生成长图使用*/
	private View qRCodeLayoutView;//二维码所在的布局文件
	Bitmap zinTaoHeadBitmap;//自淘头部的位图
	private LayoutInflater mInflater;//扩展器
	/**
	 * Head block for the long image; replaced by a freshly inflated view on each
	 * getZinTaoHeadHeight call.
	 */
	private View zinTaoHeadView;
	View viewScroll;
	
	@Override
	public void updateShareStatusAfterDelete(String shareId) {
		// Closes the screen without checking shareId.
		finish();
	}
	
	@Override
	protected WebShareInfo getShareParams() {
		// Stays null until the details response has stored a post, so callers must handle a null
		// result.
		WebShareInfo shareInfo = null;
		if(null != mShareDetailInfo && null != mShareDetailInfo.getSharenfo()){
			shareInfo = createShareParams();
		}
		return shareInfo;
	}
	
	@Override
	public void share2WechatByLongPic(View view){
		// getPathRoad is null before the post is loaded, and in that case nothing is shared.
		String path=getPathRoad();
		if(path == null)
			return;
		File file=new File(path);
		Log.e(file.exists()+">>>>>>>>>>>devuser》》》》》》", file.exists()+"");
		// A file left by an earlier render is reused and shared straight away; otherwise the
		// scroll view is drawn and saved first, and sendShare runs after the save. Flag 3 selects
		// the WEIXIN target.
		if(file.exists()){
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					sendShare(3);
				}
			});
		}else{
			// scrollview is only assigned in inflateLayout, so a tap before the details load does
			// nothing.
			if(scrollview != null)
				scrollviewContent2Png(this.getApplicationContext(),scrollview,3);
		}
	}
	
	@Override
	public void share2WechatFriendsByLongPic(View view){
		// Same flow as share2WechatByLongPic, but flag 4 selects the WEIXIN_CIRCLE target.
		String path=getPathRoad();
		if(path == null)
			return;
		File file=new File(path);
		if(file.exists()){
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					sendShare(4);
				}
			});
		}else{
			if(scrollview != null)
				scrollviewContent2Png(this.getApplicationContext(),scrollview,4);
		}
	}
	
	/**
	 * Builds share parameters that carry only the saved long image from getPathRoad, with no
	 * title, text or target url, unlike createShareParams. Returns null until the post is loaded.
	 */
	private WebShareInfo getLongPicShareParams(){
		WebShareInfo longPicInfo = null;
		if(null != mShareDetailInfo && null != mShareDetailInfo.getSharenfo()){
			longPicInfo = new WebShareInfo();
			String pathRoad = getPathRoad();
			UMImage umImage = new UMImage(this, pathRoad);
			longPicInfo.setShareImage(umImage);
			longPicInfo.setPrimarykey(mShareId);
			longPicInfo.setDid(SystemUtils.getDeviceId());
			longPicInfo.setUserId(ZinTaoApplication.getUserId_2());
			longPicInfo.setFrom(1);
		}
		return longPicInfo;
	}
	
	@Override
	protected boolean isStatusBarTranslucent() {
		return true;
	}
	
	@Override
	public Activity getDialogContext() {
		return DisplayShareDetailsActivity.this;
	}
	
	@Override
	protected void clearRequestTask() {
		// The base tasks are cleared first, then this screen's pending love, detail, delete and
		// comment tasks through clearTask.
		super.clearRequestTask();
		clearTask();
	}
	
	@Override
	protected void initializeViews() {
		super.initializeViews();
		// loadViews adds mShareDetailHeaderView to the list, so inflateHeaderView has to create it
		// first.
		setUpActionBar();
		inflateHeaderView();
		loadViews();
	}
	
	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_display_share_details_pop_layout;
	}
	
	@Override
	protected void requestRelativeDatas() {
		// The adapter is attached before any request starts, so the callbacks can always call
		// resetDatas on it.
		setAdapter();
		Intent intent = getIntent();
		mShareDetailInfo = new ShareDetailInfo();
		mShareId = intent.getStringExtra("share_id");
		mFrom = intent.getStringExtra("from_lottery_to_share_detail");
		// Arriving from the lottery screen opens the share sheet at once, before any post data has
		// arrived.
		if(mFrom != null && mFrom.equals("from_lottery_to_share_detail")){
			showCommonShareActionSheet(null);
		}
		mIsCommentEnter = intent.getBooleanExtra("is_comment_enter", false);
		// The love list and the details are requested side by side; comments follow only after the
		// details succeed. The progress view stays until a callback calls showContent.
		loadLoveListDatas();
		loadShareDetailsDatas();
		mProgressLayout.showProgress();
	}
	
	@Override
	protected void registerListener() {
		super.registerListener();
		mIbtnMore.setOnClickListener(this);
		mShareDetailPopLayout.setOnClickAction(this);
		mExpandableListview.setOnLoadMoreListener(this);
		mExpandableListview.setScrollViewCallbacks(this);
		mExpandableListview.setOnGroupClickListener(this);
		mExpandableListview.setOnPullRefreshListener(this);
		// Load more starts off; dealLoadMoreDatas switches it on once a full comment page has
		// arrived.
		mExpandableListview.setLoadMoreEnable(false);
	}
	
	@Override
	public void onLoadMore(AbsListView pullRefreshView) {
		// mCurrentPage already points at the page after the last one loaded.
		loadShareAllCommentDatas(mCurrentPage);
	}
	
	@Override
	public void onPullDownRefresh(AbsListView pullRefreshView) {
		// Page 1 makes displayCommentDatas clear the held comments instead of appending. The
		// comments reload after the details succeed.
		mCurrentPage = 1;
		loadShareDetailsDatas();
	}
	
	@Override
	public void onClick(ShareDetailPopLayout.CLICK_TYPE type) {
		clickPopItem(mShareDetailPopLayout, type);
	}
	
	@Override
	public void onClickConcernAction(ShareListItemView.CLICK_ACTION_TYPE type, ShareInfo info) {
		if(type == ShareListItemView.CLICK_ACTION_TYPE.CLICK_CONCERN){
			dealWithConcern(info);
		}
	}
	
	@Override
	public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
		// Returning true consumes the click, so groups never collapse or expand when tapped.
		return true;
	}
	
	@Override
	public void onClick(View view) {
		// Only mIbtnMore registers this listener. It opens the share sheet with whatever post is
		// loaded, which may be null.
		showShareActionSheet(mShareDetailInfo.getSharenfo());
	}
	
	@Override
	public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
		setActionBarAphla(scrollY);
	}
	
	@Override
	public void onDownMotionEvent() {
		
	}
	
	@Override
	public void onUpOrCancelMotionEvent(ScrollState scrollState) {
		// Scrolling DOWN shows the pop bar and UP hides it; other states leave it as it is.
		showOrHidePopLayout(scrollState);
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		// The pop bar is hidden whenever the input dialog opens, so dismissing the dialog brings
		// it back.
		mShareDetailPopLayout.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onSendCommentAction(CommentInfo commentInfo, String commentAction) {
		if(null != mShareDetailInfo){
			dealSendShareComment(mShareDetailInfo.getSharenfo(), commentInfo, commentAction);
		}
	}
	
	@Override
	protected void loadNewestComments() {
		// Resets to page 1 so the returned comments replace the list rather than being appended.
		mCurrentPage = 1;
		loadShareAllCommentDatas(mCurrentPage);
	}
	
	@Override
	public void updateShareStatus(ShareInfo info) {
		if(null != info){
			// Refreshes the pop bar's data and the header's concern state from the updated post.
			mShareDetailPopLayout.setRelativeDatas(info);
			mShareDetailHeaderView.displayUserConcernStatus(info);
		}
	}
	
	@Override
	public List<ShareInfo> getShareInfos() {
		// Returns a one-element list with the loaded post, or null before the post is loaded.
		List<ShareInfo> shareInfos = null;
		if(null != mShareDetailInfo && null != mShareDetailInfo.getSharenfo()){
			shareInfos = new ArrayList<ShareInfo>();
			shareInfos.add(mShareDetailInfo.getSharenfo());
		}
		return shareInfos;
	}
	
	@Override
	public void setUpActionBar() {
		mActionBarLayout = findViewById(R.id.app_action_bar);
		// With a translucent status bar on KitKat and later, the bar is padded down by the status
		// bar height and made that much taller. For example, a 72 px status bar plus a 144 px bar
		// gives a 216 px layout.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && mActionBarLayout != null) {
			int statusHeight = ScreenUtils.getStatusHeight(this);
			mActionBarLayout.setPadding(0, statusHeight, 0, 0);
			
			int barHeight = getResources().getDimensionPixelOffset(R.dimen.app_action_bar_height);
			int initialActionBarHeight = statusHeight + barHeight;
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, initialActionBarHeight);
			mActionBarLayout.setLayoutParams(layoutParams);
		}
	}
	
	private void setAdapter(){
		mDetailsAdapter = new DisplayShareDetailsAdapter(this, mExpandableListview);
		// A reply click from any comment row is routed to replyOtherComments.
		mDetailsAdapter.setmIonReplyComment(new DisplayShareDetailsAdapter.IonReplyComment(){
			@Override
			public void onReplyComment(CommentInfo info) {
				replyOtherComments(info);
			}
		});
		mExpandableListview.setAdapter(mDetailsAdapter);
	}
	
	private void replyOtherComments(CommentInfo info){
		// Replies to a null comment or to the current user's own comment are ignored.
		if(info == null || info.getUserId().equals(ZinTaoApplication.getUserId_2())){
			return;
		}
		// The pop bar is hidden while the input dialog is open; onDismiss restores it.
		if(mShareDetailPopLayout.isShown())
			mShareDetailPopLayout.setVisibility(View.GONE);
		showInputDialog(info);
	}
	
	private void clickPopItem(ShareDetailPopLayout shareDetailPopLayout, ShareDetailPopLayout.CLICK_TYPE actionTpe){
		// Send comment opens the dialog with a null target, meaning a new comment rather than a
		// reply. LOVE_CLICK goes to dealWithLove and every other type to dealWithFavorite, but
		// only once a post is loaded.
		if(actionTpe == ShareDetailPopLayout.CLICK_TYPE.SEND_COMMENT_CLICK){
			shareDetailPopLayout.setVisibility(View.GONE);
			showInputDialog(null);
		}else{
			ShareInfo shareInfo = mShareDetailInfo.getSharenfo();
			if(null != shareInfo){
				if(actionTpe == ShareDetailPopLayout.CLICK_TYPE.LOVE_CLICK){
					dealWithLove(shareInfo);
				}else{
					dealWithFavorite(shareInfo);
				}
			}
		}
	}
	
	private void loadLoveListDatas(){
		// On failure the progress view is dismissed and the error message is shown as a toast.
		if(!TextUtils.isEmpty(mShareId)){
			LoveManager.loadShareLoverList(this, mShareId, new GsonHttpRequestProxy.IHttpResponseCallback<LoveListInfo>() {
				@Override
				public void httpResponseSuccess(int supportRequestCode, LoveListInfo result) {
					displayLoveListDatas(supportRequestCode, result);
				}
				@Override
				public void httpResponseEror(int supportRequestCode, String errorMsg) {
					mProgressLayout.showContent();
					ToastUtils.showLongToast(DisplayShareDetailsActivity.this, errorMsg);
				}
			});
		}
	}
	
	private synchronized void displayLoveListDatas(int supportRequestCode, LoveListInfo result){
		// Accepts only request code 0 with a status of 1 or more. The old love list is cleared
		// before the new one is added, so a reload does not duplicate entries.
		if(null != result && supportRequestCode == 0 && result.getStatus() >= 1){
			mShareDetailInfo.clearLoveList();
			mShareDetailInfo.addLoveList(result);
			mDetailsAdapter.resetDatas(mShareDetailInfo, mShareDetailInfo.getSharenfo());
		}
	}
	
	private void inflateHeaderView(){
		mShareDetailHeaderView = new ShareDetailHeaderView(this);
		mShareDetailHeaderView.setOnClickConcernCallback(new ShareDetailHeaderView.IonClickConcernCallback() {
			@Override
			public void onClickConcern(ShareInfo info) {
				if(null != info){
					dealWithConcern(info);
				}
			}
		});
	}
	
	/**
	 * 创建分享的信息
	 */
	private WebShareInfo createShareParams(){
		// Requires a loaded post, which getShareParams checks. The image url is the attachment
		// path plus the cover picture name. Without cover info, only the attachment path is used
		// and no title or text is set.
		ShareInfo shareInfo = mShareDetailInfo.getSharenfo();
		WebShareInfo webShareInfo = new WebShareInfo();
		String shareImageUrl = mShareDetailInfo.getAttachmentPath();
		
		CoverContentInfo coverContentInfo = shareInfo.getCoverContentInfo();
		if(null != coverContentInfo){
			shareImageUrl += coverContentInfo.getPic();
			webShareInfo.setShareTitle(coverContentInfo.getShareTitle());
			// An empty cover description falls back to the default tip string.
			String description = getString(R.string.share_detail_content_default_tip);
			if(!TextUtils.isEmpty(coverContentInfo.getDesc())){
				description = coverContentInfo.getDesc();
			}
			webShareInfo.setShareContent(description);
		}
		UMImage umImage = new UMImage(DisplayShareDetailsActivity.this, shareImageUrl);
		webShareInfo.setShareImage(umImage);
		// The target page is SHARE_BASE_URL + "/share/detail?id=" + share id + "&tp=n", the same
		// url the QR code encodes.
		webShareInfo.setShareTargetUrl(ServerConfig.SHARE_BASE_URL + "/share/detail?id="+shareInfo.getShareId() +"&tp=n");
		webShareInfo.setPrimarykey(mShareId);
		webShareInfo.setDid(SystemUtils.getDeviceId());
		webShareInfo.setUserId(ZinTaoApplication.getUserId_2());
		webShareInfo.setFrom(1);
		return webShareInfo;
	}
	
	private void showInputDialog(CommentInfo commentInfo){
		// The dialog is created once and reused; this activity is both its dismiss listener and
		// its send listener.
		if(null == mInputDialog){
			mInputDialog = new ShareDetailInputDialog(this, R.style.style_action_sheet_dialog);
			mInputDialog.setOnDismissListener(this);
			mInputDialog.setOnSendCommentAction(this);
		}
		if(!mInputDialog.isShowing()){
			mInputDialog.show();
			// Each opening passes its own target, which is null for a new comment.
			mInputDialog.setCommentInfo(commentInfo);
		}
	}
	
	private void setActionBarAphla(int scrollY){
		// Alpha follows the scroll over one screen width. Up to 80 px the bar is transparent with
		// unselected buttons. On a 1080 px wide screen, scrollY 540 gives white at alpha 0.5 with
		// selected buttons, and beyond 1080 the bar is solid white.
		if(scrollY <= ScreenUtils.getScreenWidth(this)){
			if(scrollY <= 80){
				mActionBarLayout.setBackgroundColor(Color.TRANSPARENT);
				setWhiteActionButton();
			}else{
				float appAplha = scrollY * 1.0f / ScreenUtils.getScreenWidth(this);
				int mColor = ScrollUtils.getColorWithAlpha(appAplha, Color.WHITE);
				mActionBarLayout.setBackgroundColor(mColor);
				setBlackActionButton();
			}
		}else{
			mActionBarLayout.setBackgroundColor(Color.WHITE);
			setBlackActionButton();
		}
	}
	
	/**
	 * Puts all six action bar buttons in the unselected state used while the bar is transparent;
	 * each button is touched only when its state differs.
	 */
	private void setWhiteActionButton(){
		if(mBackButton.isSelected()){
			mBackButton.setSelected(false);
		}
		if(mIbtnChat.isSelected()){
			mIbtnChat.setSelected(false);
		}
		if(mIbtnCircle.isSelected()){
			mIbtnCircle.setSelected(false);
		}
		if(mIbtnChatWithPic.isSelected()){
			mIbtnChatWithPic.setSelected(false);
		}
		if(mIbtnCircleWithPic.isSelected()){
			mIbtnCircleWithPic.setSelected(false);
		}
		if(mIbtnMore.isSelected()){
			mIbtnMore.setSelected(false);
		}
	}
	
	/**
	 * The selected state is used whenever setActionBarAphla paints the bar partly or fully white.
	 */
	private void setBlackActionButton(){
		if(!mBackButton.isSelected()){
			mBackButton.setSelected(true);
		}
		if(!mIbtnChat.isSelected()){
			mIbtnChat.setSelected(true);
		}
		if(!mIbtnCircle.isSelected()){
			mIbtnCircle.setSelected(true);
		}
		if(!mIbtnChatWithPic.isSelected()){
			mIbtnChatWithPic.setSelected(true);
		}
		if(!mIbtnCircleWithPic.isSelected()){
			mIbtnCircleWithPic.setSelected(true);
		}
		if(!mIbtnMore.isSelected()){
			mIbtnMore.setSelected(true);
		}
	}
	
	private void showOrHidePopLayout(ScrollState scrollState){
		if(scrollState == ScrollState.DOWN){
			if(mShareDetailPopLayout.getVisibility() == View.GONE){
				mShareDetailPopLayout.setVisibility(View.VISIBLE);
			}
		}else if(scrollState == ScrollState.UP){
			if(mShareDetailPopLayout.getVisibility() == View.VISIBLE){
				mShareDetailPopLayout.setVisibility(View.GONE);
			}
		}
	}
	
	private void loadShareDetailsDatas(){
		if(!TextUtils.isEmpty(mShareId)){
			String userId = ZinTaoApplication.getUserId_2();
			// Sends the current user id with the post id. On success it stops any refresh, stores
			// the post, and then loads comments for mCurrentPage, so comments always load after
			// details.
			ShareDetailManager.loadShareDetailById(this, mShareId, userId, new GsonHttpRequestProxy.IHttpResponseCallback<ShareDetailInfo>() {
				@Override
				public void httpResponseSuccess(int supportRequestCode, ShareDetailInfo result) {
					dealRefreshStatus();
					dealShareDetailDatas(supportRequestCode, result);
					loadShareAllCommentDatas(mCurrentPage);
				}
				
				@Override
				public void httpResponseEror(int supportRequestCode, String errorMsg) {
					// Failure only dismisses the progress and refresh indicators; the list keeps
					// its previous data.
					mProgressLayout.showContent();
					dealRefreshStatus();
				}
			});
		}
	}
	
	private void loadShareAllCommentDatas(int page){
		if(!TextUtils.isEmpty(mShareId)){
			ShareCommentManager.loadShareCommentList(this, mShareId, page, new GsonHttpRequestProxy.IHttpResponseCallback<CommentListInfo>() {
				@Override
				public void httpResponseSuccess(int supportRequestCode, CommentListInfo result) {
					// dealRefreshStatus runs first, so both the pull refresh and load more
					// indicators stop whatever the outcome.
					dealRefreshStatus();
					displayCommentDatas(supportRequestCode, result);
				}
				
				@Override
				public void httpResponseEror(int supportRequestCode, String errorMsg) {
					mProgressLayout.showContent();
					dealRefreshStatus();
				}
			});
		}
	}
	
	private void displayCommentDatas(int supportRequestCode, CommentListInfo result){
		// A non-zero code or a null result just dismisses the progress view. A status other than 1
		// leaves everything unchanged, including mCurrentPage.
		if(supportRequestCode == 0 && null != result){
			if(result.getStatus() == 1){
				if(mCurrentPage == 1){//判断是下拉刷新还是加载更多
					mShareDetailInfo.clear();
				}
				mShareDetailInfo.addComments(result);
				mDetailsAdapter.resetDatas(mShareDetailInfo, mShareDetailInfo.getSharenfo());
				smoothScrollToComment();
				// dealLoadMoreDatas runs before the increment, so it compares against the page
				// just loaded.
				dealLoadMoreDatas();
				mCurrentPage ++;
			}
		}else{
			mProgressLayout.showContent();
		}
	}
	
	private void smoothScrollToComment(){
		if(mIsCommentEnter){
			mIsCommentEnter = false;
			// The last group index is groupCount - 1. With no groups nothing is selected, and the
			// flag stays cleared either way.
			if(mDetailsAdapter.getGroupCount() - 1 >= 0){
				int groupPosition = mDetailsAdapter.getGroupCount() - 1;
				mExpandableListview.setSelectedGroup(groupPosition);
			}
		}
	}
	
	private void dealLoadMoreDatas(){
		// Each page is counted as 10 comments. After page 2, holding 20 or more comments keeps
		// load more on, while 17 means the last page came back short, so load more is turned off.
		if(mShareDetailInfo.commentSize() < mCurrentPage * 10){
			mExpandableListview.setLoadMoreEnable(false);
		}else{
			mExpandableListview.setLoadMoreEnable(true);
		}
	}
	
	private void dealRefreshStatus(){
		if(mExpandableListview.isRefreshing()){
			mExpandableListview.stopPullRefresh();
		}
		if(mExpandableListview.isLoadingMore()){
			mExpandableListview.stopLoadMore();
		}
	}
	
	/**
	 * Code 0 with status 1 copies the post into mShareDetailInfo, then refreshes the pop bar,
	 * header and adapter and builds the long-image layout; a null post shows the server message
	 * instead. Any other code or status dismisses the progress view, and a null result does
	 * nothing.
	 */
	private void dealShareDetailDatas(int supportRequestCode, ShareDetailInfo result){
		if(null != result){
			if(supportRequestCode == 0 && result.getStatus() == 1){
				ShareInfo shareInfo = createShareDatas(result);
				if(null != shareInfo){
					mShareDetailPopLayout.setRelativeDatas(shareInfo);
					String attachmentPath = mShareDetailInfo.getAttachmentPath();
					mShareDetailHeaderView.setShareRelativeDatas(this, attachmentPath, result.getNowTime(), shareInfo);
					mDetailsAdapter.resetDatas(mShareDetailInfo, mShareDetailInfo.getSharenfo());
					inflateLayout();
				}else{
					ToastUtils.showLongToast(DisplayShareDetailsActivity.this, result.getMessage());
				}
			}else{
				mProgressLayout.showContent();
			}
		}
	}
	
	private void loadViews(){
		mIbtnMore = (ImageButton) findViewById(R.id.activity_display_share_detail_share);
		mIbtnChat = (ImageButton) findViewById(R.id.activity_display_share_detail_share_weichat);
		mProgressLayout = (ProgressLayout) findViewById(R.id.display_share_details_progress_layout);
		mIbtnCircle = (ImageButton) findViewById(R.id.activity_display_share_detail_share_weifriends);
		mIbtnChatWithPic = (ImageButton) findViewById(R.id.activity_display_share_detail_share_weichat_by_longpic);
		mIbtnCircleWithPic = (ImageButton) findViewById(R.id.activity_display_share_detail_share_weifriends_by_longpic);
		mShareDetailPopLayout = (ShareDetailPopLayout) findViewById(R.id.display_share_details_pop_layout);
		mExpandableListview = (DirectionPullExpandableListview) findViewById(R.id.display_share_details_pull_expandable_listview);
		// The header is added before setAdapter runs in requestRelativeDatas, as older ListView
		// versions require headers to be added before an adapter.
		mExpandableListview.addHeaderView(mShareDetailHeaderView);
	}
	
	private void clearTask(){
		LoveManager.clearLoadShareLoverListTask();
		ShareDetailManager.clearShareDetailByIdTask();
		ShareDetailManager.cleardeleteSelfShareTask();
		ShareCommentManager.clearSendShareCommentTask();
		ShareCommentManager.clearSendShareReplyCommentTask();
	}
	
	/**
	 * Copies the attachment path, server time and post into the held info and stamps it with
	 * mShareId. Returns the post, which may be null.
	 */
	private ShareInfo createShareDatas(ShareDetailInfo shareDetails){
		ShareInfo info = shareDetails.getSharenfo();
		mShareDetailInfo.setAttachmentPath(shareDetails.getAttachmentPath());
		mShareDetailInfo.setNowTime(shareDetails.getNowTime());
		mShareDetailInfo.setSharenfo(info);
		mShareDetailInfo.setShareId(mShareId);
		return info;
	}

    /**
     * groupCount is the number of groups to measure. Each group view is freshly
     * created (convertView null), measured at the list width and added to the head, QR code and
     * header heights.
     */
    private int getLargeBitmapHeight(int groupCount){
        // Starts from the head, QR code and list header heights. As a side effect, the two helper
        // calls replace zinTaoHeadView and qRCodeLayoutView with newly inflated views.
        int totalHeight = 0;
        int zinTaoHeadHeight = getZinTaoHeadHeight();
        int qRCodeLayoutHeight = getQRCodeLayoutHeight();
        totalHeight = zinTaoHeadHeight + qRCodeLayoutHeight + mShareDetailHeaderView.getHeight();
        for(int position=0;position<groupCount;position++){
            // A null convertView makes the adapter build a new view, so rows on screen are not
            // disturbed.
            View groupView = this.mDetailsAdapter.getGroupView(position, false, null, mExpandableListview);
            int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(this.mExpandableListview.getWidth(), View.MeasureSpec.EXACTLY);
            int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            groupView.measure(widthMeasureSpec, heightMeasureSpec);
            groupView.layout(0,0, groupView.getMeasuredWidth(), groupView.getMeasuredHeight());
            totalHeight = totalHeight + groupView.getMeasuredHeight();
        }
        return totalHeight;
    }

    /**
     * Lowers the scale in steps of 0.01 until width * height * 2 is at most 2097152. For example,
     * 1080 x 1500 gives 3240000, and the loop stops at about 0.80, where 864 x 1200 x 2 = 2073600.
     */
    private float getScale(float width,float height){
        float tempScale = 1.0f;
        float newWidth = width;
        float newHeight = height;
        while(true) {
            if (newWidth * newHeight * 2 > 2097152) {
                tempScale -= 0.01f;
                newWidth = width * tempScale;
                newHeight = height * tempScale;
            } else {
                break;
            }
        }
        return tempScale;
    }

    private Bitmap getZinTaoHeadPic(int width) {
        // The drawing cache needs the measure and layout done in getZinTaoHeadHeight, so that
        // method must run first. A null cache shows a toast and returns null.
        zinTaoHeadView.setDrawingCacheEnabled(true);
        zinTaoHeadView.buildDrawingCache();
        zinTaoHeadBitmap = zinTaoHeadView.getDrawingCache();
        if (zinTaoHeadBitmap == null) {
            ToastUtils.showShortToast(this, "cache为null。。。");
            return null;
        } else {
            //以固定的宽度，等比例缩放位图
            float factor = width * 1.0f / zinTaoHeadBitmap.getWidth();
            // A 720 x 200 cache at width 1080 gives factor 1.5 and a 1080 x 300 bitmap.
            zinTaoHeadBitmap = Bitmap.createScaledBitmap(zinTaoHeadBitmap, width, (int) (zinTaoHeadBitmap.getHeight() * factor), true);
            return zinTaoHeadBitmap;
        }
    }

    private int getZinTaoHeadHeight() {
        mInflater = LayoutInflater.from(this);
        // Each call inflates a new head view, measures it at exactly the list width with unbounded
        // height, and lays it out so it has a size when drawn.
        zinTaoHeadView = mInflater.inflate(R.layout.head_longimage, mExpandableListview, false);
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(mExpandableListview.getWidth(), View.MeasureSpec.EXACTLY);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        zinTaoHeadView.measure(widthMeasureSpec, heightMeasureSpec);
        zinTaoHeadView.layout(0, 0, zinTaoHeadView.getMeasuredWidth(), zinTaoHeadView.getMeasuredHeight());
        final CircleImageView userAvatar=(CircleImageView) zinTaoHeadView.findViewById(R.id.head_long_image_user_avatar);
        final TextView userName=(TextView) zinTaoHeadView.findViewById(R.id.head_long_image_user_name);
        final ShareInfo sharefo=mShareDetailInfo.getSharenfo();
        // The avatar and nickname are filled in by a posted task, so the height returned below is
        // measured before they are set.
        new Handler(Looper.getMainLooper()).post(new Runnable() {

            @Override
            public void run() {

                // The avatar url is the attachment path plus the post's logo. The transformation
                // returns the bitmap unchanged and only posts it into the avatar view.
                GlideImageLoader.loadLocalImageWithTransform(DisplayShareDetailsActivity.this, mShareDetailInfo.getAttachmentPath() + sharefo.getLogo(), userAvatar, new CustomBitmapTransformation(getApplicationContext()) {
                    @Override
                    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
                        final Bitmap avatarBitmap = toTransform;
                        userAvatar.post(new Runnable() {
                            @Override
                            public void run() {
                                userAvatar.setImageBitmap(avatarBitmap);
                            }
                        });
                        return toTransform;
                    }
                });

                // The nickname is formatted into a string resource and then parsed as HTML.
                userName.setText(Html.fromHtml(String.format(getResources().getString(R.string.share_by_long_image_user_name),sharefo.getNickname())));
            }
        });
        return zinTaoHeadView.getMeasuredHeight();
    }

    /**
     * Deletes the file if it exists; a missing file is a no-op.
     */
    private void deleteBitmapFile(String path){
        File originalFile=new File(path);
        if(originalFile.exists()){
            originalFile.delete();
        }
    }

    private int getQRCodeLayoutHeight(){
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflates a fresh QR layout into qRCodeLayoutView and measures it at list width, the same
        // way as the head view.
        qRCodeLayoutView = inflater.inflate(R.layout.qrcode_layout_longimage, this.mExpandableListview, false);
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(mExpandableListview.getWidth(), View.MeasureSpec.EXACTLY);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        qRCodeLayoutView.measure(widthMeasureSpec, heightMeasureSpec);
        qRCodeLayoutView.layout(0,0,qRCodeLayoutView.getMeasuredWidth(),qRCodeLayoutView.getMeasuredHeight());
        return qRCodeLayoutView.getMeasuredHeight();
    }

    private Bitmap getQRCodeLayoutPic(int width){//创建二维码图片再传入布局文件中进行展示
        String shareTargetUrl=ServerConfig.SHARE_BASE_URL + "/share/detail?id="+mShareDetailInfo.getSharenfo().getShareId() +"&tp=n";
        // The QR code encodes the same detail url as createShareParams; the image is set by a task
        // posted to the main looper.
        final Bitmap qrImage= CreateLongImageUtil.getQRImage(shareTargetUrl);
        final ImageView imageView=(ImageView)qRCodeLayoutView.findViewById(R.id.iv_qrcode);

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                imageView.setImageBitmap(qrImage);
            }
        });

        qRCodeLayoutView.setDrawingCacheEnabled(true);
        qRCodeLayoutView.buildDrawingCache();
        Bitmap qRCodeBitmap = qRCodeLayoutView.getDrawingCache();
        if (qRCodeBitmap == null) {
            ToastUtils.showShortToast(this, "cache为null。。。");
            return null;
        } else {
            //以固定的宽度，等比例缩放位图
            float factor = width * 1.0f / qRCodeBitmap.getWidth();
            // Scales to the given width while keeping the aspect ratio, as in getZinTaoHeadPic.
            qRCodeBitmap = Bitmap.createScaledBitmap(qRCodeBitmap, width, (int) (qRCodeBitmap.getHeight() * factor), true);
            return qRCodeBitmap;
        }
    }

    /**
     * Unlike getQRCodeLayoutPic, this sets the QR image directly. The view is left unmeasured and
     * gets its size when inflateLayout adds it to linearlayout.
     */
    private void getQRCodeLayout(){
        LayoutInflater inflater = LayoutInflater.from(this);
        qRCodeLayoutView = inflater.inflate(R.layout.qrcode_layout_longimage, mExpandableListview, false);
        String shareTargetUrl = ServerConfig.SHARE_BASE_URL + "/share/detail?id=" + mShareDetailInfo.getSharenfo().getShareId() + "&tp=n";
        Bitmap qrImage= CreateLongImageUtil.getQRImage(shareTargetUrl);
        ImageView imageView=(ImageView)qRCodeLayoutView.findViewById(R.id.iv_qrcode);
        imageView.setImageBitmap(qrImage);
    }

    /**
     * Container and scroll view of the long-image layout; both are null until inflateLayout first
     * runs.
     */
    LinearLayout linearlayout;
    ScrollView scrollview;
    private void inflateLayout(){
        mInflater = LayoutInflater.from(this);
        linearlayout=(LinearLayout)findViewById(R.id.linearlayout);
        scrollview=(ScrollView)findViewById(R.id.scrollview);

        String string=mShareDetailInfo.getAttachmentPath();
        // A second header is built with the flag true, separate from the list header, because a
        // view can only have one parent.
        ShareDetailHeaderView headerview=new ShareDetailHeaderView(getApplicationContext(), true);
        headerview.setShareRelativeDatas(this,string,mShareDetailInfo.getNowTime(),mShareDetailInfo.getSharenfo());
        // Called for its side effect of inflating a new zinTaoHeadView with the avatar and
        // nickname; the returned height is not used.
        getZinTaoHeadHeight();
        // Clearing first lets a pull refresh rebuild the layout without duplicating views.
        linearlayout.removeAllViews();
        linearlayout.addView(zinTaoHeadView);
        linearlayout.addView(headerview);

        if (null != mShareDetailInfo && null != mShareDetailInfo.getSharenfo()) {
            int detailContentCount = mShareDetailInfo.getSharenfo().getDetailContentInfos().size();
            int topicCount = mShareDetailInfo.getSharenfo().getTopicInfos().size();

            if(detailContentCount > 0){
                // Each content item becomes a text or image view according to its type, in list
                // order. Topics follow, then the QR code at the bottom.
                for(int position=0;position<detailContentCount;position++){
                    View view=getShareDetailGroupView(mInflater, position, null, linearlayout, mShareDetailInfo.getSharenfo());
                    linearlayout.addView(view);
                }
            }

            if(topicCount > 0){
                for(int position=0;position<topicCount;position++){
                    View view=TopicViewHolder.getTopicConvertView(mInflater, position, null, linearlayout, mShareDetailInfo.getAttachmentPath(), mShareDetailInfo.getSharenfo(), position);
                    linearlayout.addView(view);
                }
            }
            getQRCodeLayout();
            linearlayout.addView(qRCodeLayoutView);
            // This is where the progress view is dismissed after a successful details load.
            mProgressLayout.showContent();
            System.gc();
        }

    }


    /**
     * Drawing the scroll view runs on the main looper and the compressed save runs on a new
     * thread; sendShare is then posted back to the main looper. The bitmap passes between the two
     * through the bmp field, and flag 3 or 4 picks the target as in sendShare.
     */
    public  void scrollviewContent2Png(final Context context, final ScrollView scrollView, final int flag) {

        final Handler handler=new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                bmp=getBitmapByView(scrollView);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Boolean mysuccess = saveBitmapToCamera(context,bmp,getPathRoad());
                        // Sharing only happens when the save reports success, which is whenever
                        // getPathRoad returned a path.
                        if(mysuccess){
                            bmp.recycle();
                            bmp = null;
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    sendShare(flag);
                                }
                            });

                        }
                    }
                }).start();
            }
        });


    }

    /**
     * Builds the long-image parameters and, through the base class's social service, posts to
     * SHARE_MEDIA.WEIXIN for flag 3 or SHARE_MEDIA.WEIXIN_CIRCLE for flag 4. Other flags, or no
     * loaded post, do nothing.
     */
    private void sendShare(int flag){
        WebShareInfo longPicShareParams = getLongPicShareParams();
        switch (flag){
            case 3:
                if(longPicShareParams != null){
                    createSocialService(longPicShareParams);
                    addWechatShare2Platform();
                    WeiXinShareContent sharePlatform = new WeiXinShareContent();
                    setPlatformShareParams(longPicShareParams, sharePlatform);
                    mUmSocialService.setShareMedia(sharePlatform);
                    mUmSocialService.postShare(getApplicationContext(), SHARE_MEDIA.WEIXIN, new BaseShareActivity.ProfileSnsPostListener(getApplicationContext(), longPicShareParams));
                }
                break;
            case 4:
                if(null != longPicShareParams){
                    createSocialService(longPicShareParams);
                    addCircleSharePlatform();
                    CircleShareContent circleShareMedia = new CircleShareContent();
                    setPlatformShareParams(longPicShareParams, circleShareMedia);
                    mUmSocialService.setShareMedia(circleShareMedia);
                    mUmSocialService.postShare(getApplicationContext(), SHARE_MEDIA.WEIXIN_CIRCLE, new BaseShareActivity.ProfileSnsPostListener(getApplicationContext(), longPicShareParams));
                }
                break;
            default:
                break;
        }

    }

    /**
     * Type 1 gives a text view and type 2 an image view sized to the screen width minus 20 dp.
     * Other types or a null entry give null.
     */
    private View getShareDetailGroupView(LayoutInflater layoutInflater, int groupPosition, View convertView,ViewGroup parent,ShareInfo shareInfo) {
        View groupView = null;
        DetailContentInfo detailContentInfo = shareInfo.getDetailContentInfos().get(groupPosition);
        if(null != detailContentInfo){
            if(detailContentInfo.getType() == 1){
                groupView = TextViewHolder.getTextConvertView(layoutInflater, convertView, parent, detailContentInfo);
            }else if(detailContentInfo.getType() == 2){
                groupView = ImageViewHolder.getImageConvertView(layoutInflater, convertView, parent, mShareDetailInfo.getAttachmentPath(), ScreenUtils.getScreenWidth(this) - DensityUtils.dp2px(this, 20), detailContentInfo);
            }
        }
        return groupView;
    }

    /**
     * Returns false only for a null path. An existing file is deleted, NativeUtil compresses the
     * bitmap to the path with option 10, and the bitmap is recycled. A media scan broadcast then
     * makes the file visible to gallery apps.
     */
    private Boolean saveBitmapToCamera(Context context,Bitmap bm,String fileName) {
        if(fileName == null)
            return false;
        File file = new File(fileName);
        if(file.exists()){
            file.delete();
        }
        int options = 10;
        NativeUtil.compressBitmap(bm, options, file.getAbsolutePath(), true);
        bm.recycle();
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        sendBroadcast(intent);
        return true;
    }

    /**
     * The height is the sum of the children's heights, so the whole content is drawn, not just the
     * visible part. Children get a white background first so the ARGB_4444 bitmap has no
     * transparent areas.
     */
    public static Bitmap getBitmapByView(ScrollView scrollView) {
        int h = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
            scrollView.getChildAt(i).setBackgroundColor(
                    Color.parseColor("#ffffff"));
        }
        Log.e("h>>>>>>>>>>>>>>>>>>",h+"");
         Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), h,
         Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        System.gc();
        return bitmap;
    }

    /**
     * Decodes the file and writes it as PNG to largeBitmap.jpg in the photo directory; PNG output
     * ignores the quality of 50.
     */
    private void fileCompress(File file){
        int ratio=50;
        File compressedFile=null;
        try {
            FileInputStream in = new FileInputStream(file);
            Bitmap bit = BitmapFactory.decodeStream(in);
            String zinTaoDir = ImageUtils.getPhotoFileDir();
            compressedFile = new File(zinTaoDir, "largeBitmap.jpg");
            FileOutputStream outputStream = new FileOutputStream(compressedFile);
            bit.compress(Bitmap.CompressFormat.PNG, ratio, outputStream);
            bit.recycle();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void finish() {
        super.finish();
        System.gc();
    }
    /**
     * Hands the rendered bitmap from the main-thread task to the save thread in
     * scrollviewContent2Png.
     */
    Bitmap bmp=null;
    /**
     * The path is photo dir + "/" + post owner id + add time + ".jpg"; for example, owner "42"
     * with add time "1500" gives ".../421500.jpg". The same post always maps to the same file,
     * which lets share2WechatByLongPic reuse an earlier render. Returns null before the post is
     * loaded.
     */
    private String getPathRoad(){
        String rode = null;
        if(null != mShareDetailInfo && null != mShareDetailInfo.getSharenfo()){
            rode = ImageUtils.getPhotoFileDir() + "/" + mShareDetailInfo.getSharenfo().getUserId() + mShareDetailInfo.getSharenfo().getAddTime() + ".jpg";
            Log.e("path>>>>>", rode);
        }
        return rode;
    }
}
