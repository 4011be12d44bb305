/*
 * Shows the detail of one grow-grass item: a list header with an image banner, goods name, an
 * expandable summary, the owner's avatar and a plant toggle, above a paged, pull-to-refresh
 * comment list with an input box for new comments or replies. requestRelativeDatas reads the
 * intent extras, builds the adapter, shows progress, then fires the detail request and the page-1
 * comment request. Their callbacks fill the header and merge comment pages into the shared
 * mGrowGrassDetailInfo, which the plant toggle and sharing also read. mCurrentPage moves forward
 * after each successful page and goes back to 1 on pull-refresh or after a posted comment.
 */
package com.brinofen.app.activity.group;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseShareActivity;
import com.brinofen.app.activity.profile.ProfileIndexActivity;
import com.brinofen.app.adapter.group.grow.GrowGrassCommentsAdapter;
import com.brinofen.app.adapter.group.grow.GrowGrassCommentsAdapter.IonClickAvatarAndReply;
import com.brinofen.app.adapter.group.grow.GrowGrassDetailBannerAdapter;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.bean.display.CommentInfo;
import com.brinofen.app.bean.display.CommentListInfo;
import com.brinofen.app.bean.group.grow.GrowGrassDetailInfo;
import com.brinofen.app.bean.group.grow.GrowGrassInfo;
import com.brinofen.app.bean.group.grow.GrowPlantStatusInfo;
import com.brinofen.app.bean.help.share.WebShareInfo;
import com.brinofen.app.help.KeyBoardUtils;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy.IHttpResponseCallback;
import com.brinofen.app.manager.ServerConfig;
import com.brinofen.app.manager.group.grow.GrowGrassDetailManager;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.widget.CircleImageView;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.banner.ADViewPager;
import com.brinofen.app.widget.banner.DotViews;
import com.brinofen.app.widget.listview.OnLoadMoreListener;
import com.brinofen.app.widget.listview.OnPullRefreshListener;
import com.brinofen.app.widget.listview.PullRefreshListView;
import com.umeng.socialize.media.UMImage;

/**
 * <pre>
 * 种草详情
 * </pre>
 */
public class GrowGrassDetailActivity extends BaseShareActivity implements OnLoadMoreListener, OnPullRefreshListener, View.OnClickListener, View.OnTouchListener {

	private Button mBtnSend;
	private PullRefreshListView mPullRefreshListView;
	private ProgressLayout mProgressLayout;
	
	private EditText mInputEditText;
	private GrowGrassCommentsAdapter mCommentsAdapter;
	
	/**
	 * Local accumulator, created empty in initDatas: it receives the item info and attachment path
	 * once the detail loads, and merges every loaded comment page.
	 */
	private GrowGrassDetailInfo mGrowGrassDetailInfo;
	/**
	 * True while the description is limited to one line; the expand button flips it.
	 */
	private boolean isDisplaySignalLine = true;
	/**
	 * Next comment page to request; it starts at 1 and is incremented only after a page loads
	 * successfully.
	 */
	private int mCurrentPage = 1;
	private String mGrowId;
	private String mUserId;
	/**
	 * Comment being replied to; while it is non-null, sending posts a reply to its author instead
	 * of a top-level comment.
	 */
	private CommentInfo mClickCommentInfo;
	/**
	 * When true, tapping the item owner's avatar finishes this screen instead of opening another
	 * profile screen.
	 */
	private boolean isFromProfileIndex;
	
	private ImageButton mBtnExpand;
	private TextView mGoodsName;
	private TextView mTvDescription;
	private ADViewPager mAdViewPager;
	private DotViews mDotViews;
	private CircleImageView mAvatar;
	private TextView mComplexInfo;
	private Button mPlantGrass;
	private ImageButton imageButtonTitleBack;

	@Override
	protected WebShareInfo getShareParams() {
		// Sharing yields null until the detail request has stored the item info, because
		// createWebShareInfo dereferences it.
		return (mGrowGrassDetailInfo != null && mGrowGrassDetailInfo.getGrowGrassInfo() != null) ? createWebShareInfo() : null;
	}
	
	@Override
	protected void clearRequestTask() {
		// Drops all six request kinds this screen can start through GrowGrassDetailManager.
		GrowGrassDetailManager.clearAddGrowGrassTask();
		GrowGrassDetailManager.clearCancelGrowGrassTask();
		GrowGrassDetailManager.clearGrowGrassDetailTask();
		GrowGrassDetailManager.clearSendGrowCommentsTask();
		GrowGrassDetailManager.clearsendGrowReplyCommentsTask();
		GrowGrassDetailManager.clearGrowGrassCommentsByPageTask();
	}

	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_grow_grass_detail_layout;
	}

	@Override
	protected void requestRelativeDatas() {	
		// Order matters: initDatas sets mGrowId, which both loads need, and setAdapter must exist
		// before the comment callback calls mCommentsAdapter.
		initDatas();
		setAdapter();
		mProgressLayout.showProgress();
		loadGrowGrassDetailDatas();
		loadGrowGrassComments(mCurrentPage);
	}

	private void initDatas() {
		mGrowGrassDetailInfo = new GrowGrassDetailInfo();
		mGrowId = getIntent().getStringExtra("grow_id");
		mUserId = getIntent().getStringExtra("user_id");
		isFromProfileIndex = getIntent().getBooleanExtra("is_from_profile_index", false);
	}

	@Override
	protected void initializeViews() {
		super.initializeViews();
		mBtnSend = (Button) findViewById(R.id.activity_grow_grass_input_send);
		mInputEditText = (EditText) findViewById(R.id.activity_grow_grass_input_edit_text);
		mProgressLayout = (ProgressLayout) findViewById(R.id.activity_grow_grass_progress_layout);
		mPullRefreshListView = (PullRefreshListView) findViewById(R.id.activity_grow_grass_pull_refresh_listview);
		imageButtonTitleBack = (ImageButton)findViewById(R.id.app_back_id);
		inflateListHeaderView();
	}

	@SuppressLint("ClickableViewAccessibility") 
	@Override
	protected void registerListener() {
		super.registerListener();
		mAvatar.setOnClickListener(this);
		mBtnSend.setOnClickListener(this);
		mBtnExpand.setOnClickListener(this);
		mPlantGrass.setOnClickListener(this);
		mPullRefreshListView.setOnTouchListener(this);
		mPullRefreshListView.setOnLoadMoreListener(this);
		mPullRefreshListView.setOnPullRefreshListener(this);
		// Load-more starts disabled; displayLoadMoreStatus turns it on after a page arrives if
		// more comments may remain.
		mPullRefreshListView.setLoadMoreEnable(false);
		imageButtonTitleBack.setOnClickListener(this);
	}

	@Override
	public void onLoadMore(AbsListView pullRefreshView) {
		// mCurrentPage already points past the last successful page, so this requests the
		// following one.
		loadGrowGrassComments(mCurrentPage);
	}
	
	@Override
	public void onPullDownRefresh(AbsListView pullRefreshView) {
		loadGrowGrassDetailDatas();
		// Resetting to page 1 makes the comment callback clear the accumulated list before adding
		// the fresh page.
		mCurrentPage = 1;
		loadGrowGrassComments(mCurrentPage);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Banner autoplay only resumes when there is more than one dot, which setBannerDatas sizes
		// to the image count.
		if (!mAdViewPager.isPlaying() && mDotViews.size() > 1) mAdViewPager.play(3000);
	}
	
	@Override
	protected void onPause() {
		if(mAdViewPager.isPlaying()) mAdViewPager.stop();
		// Hides the soft keyboard when the screen leaves the foreground.
		KeyBoardUtils.closeKeybord(mInputEditText, this);
		super.onPause();
	}

	@Override
	public void onClick(View v) {
		if (v == mAvatar) {
			forward2ProfileIndex(mUserId);
		} else if (v == mBtnSend) {
			dealWithSendComment();
		} else if (v == mPlantGrass)  {
			dealWithGrowPlant();
		} else if (v == mBtnExpand) {
			// Flips between a one-line description and the full text.
			isDisplaySignalLine =!isDisplaySignalLine;
			mTvDescription.setSingleLine(isDisplaySignalLine);
		}else if(v == imageButtonTitleBack) 
		{
			Intent intent = new Intent(GrowGrassDetailActivity.this, FansCommanderActivity.class);
			// Returns result code 10000 with an intent naming FansCommanderActivity before
			// finishing.
			setResult(10000, intent);
			finish();	
		}
	}
	
	private WebShareInfo createWebShareInfo() {
//		分享的图片地址
		String pic = mGrowGrassDetailInfo.getGrowGrassInfo().getMainPic();
		// The image URL is the attachment path prefix followed by the item's main picture name.
		UMImage image = new UMImage(GrowGrassDetailActivity.this, mGrowGrassDetailInfo.getAttachmentPath() + pic);
		WebShareInfo mWebShareInfo = new WebShareInfo();
		mWebShareInfo.setShareImage(image);
		mWebShareInfo.setShareTitle(getString(R.string.app_name));
		mWebShareInfo.setShareContent(getString(R.string.grow_plant_detail_share_content_tip));
		// Share link is the server's share base plus the item id and a fixed tp=n parameter.
		mWebShareInfo.setShareTargetUrl(ServerConfig.SHARE_BASE_URL + "/grassdetail/index?id=" + mGrowId + "&tp=n");
		return mWebShareInfo;
	}

	private void dealWithGrowPlant() {
		// Not logged in: go to login instead of sending any plant request.
		if (!ZinTaoApplication.isLogin()) {
			forward2Login();
		} else {
			GrowGrassInfo mGrowGrassInfo = mGrowGrassDetailInfo.getGrowGrassInfo();
			if (mGrowGrassInfo != null) {
				// An isBoss value of 1 blocks the request and shows the dont_self_plant_tip toast.
				if (mGrowGrassInfo.getIsBoss() == 1) {
					ToastUtils.showLongToast(this, R.string.dont_self_plant_tip);
				} else {
					if (!TextUtils.isEmpty(mGrowId)) {
						// isNum 1 means the current user has already planted, so the tap cancels;
						// any other value adds a plant.
						if (mGrowGrassInfo.getIsNum() == 1) {
							cancelGrowPlant();
						} else {
							addGrowPlant();
						}
					}
				}
			}
		}
	}

	/**
	 *  取消种植
	 */
	private void cancelGrowPlant() {
		GrowGrassDetailManager.cancelGrowPlant(this, ZinTaoApplication.getUserId_2(), mGrowId, new IHttpResponseCallback<GrowPlantStatusInfo>() {

			@Override
			public void httpResponseSuccess(int statusCode, GrowPlantStatusInfo responseBean) {
				dealWithPlantStatus(statusCode, responseBean);
			}

			@Override
			public void httpResponseEror(int statusCode, String message) {
				ToastUtils.showLongToast(GrowGrassDetailActivity.this, message);
			}
			
		});
	}
	
	/**
	 * 做一个种草操作
	 */
	private void addGrowPlant() {
		GrowGrassDetailManager.addGrowPlant(this, ZinTaoApplication.getUserId_2(), mGrowId, new IHttpResponseCallback<GrowPlantStatusInfo>() {

			@Override
			public void httpResponseSuccess(int statusCode, GrowPlantStatusInfo responseBean) {
				dealWithPlantStatus(statusCode, responseBean);
			}

			@Override
			public void httpResponseEror(int statusCode, String message) {
				ToastUtils.showLongToast(GrowGrassDetailActivity.this, message);
			}
		});
	}
	
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		KeyBoardUtils.closeKeybord(mInputEditText, this);
		return false;
	}
	
	/**
	 * 处理一个种草行为的返回状态处理
	 */
	private void dealWithPlantStatus(int statusCode, GrowPlantStatusInfo responseBean) {
		// A non-null response always ends in one toast: here when the HTTP code or body status is
		// nonzero, or in the inner else when both are 0.
		if (responseBean != null) {
			if (statusCode != 0 || responseBean.getStatus() != 0) ToastUtils.showLongToast(this, responseBean.getMessage());
			if (statusCode == 0) {
				// A nonzero body status counts as success here, unlike the comment callbacks,
				// which require status 1.
				if (responseBean.getStatus() != 0) {
					if (responseBean.getGrowPlantResultInfo() != null) {
						// Result status 1 marks the item as planted; any other value marks it
						// unplanted, and the button background follows.
						if (responseBean.getGrowPlantResultInfo().getStatus() == 1) {  // 已经种草
							if (mGrowGrassDetailInfo.getGrowGrassInfo() != null) {
								mGrowGrassDetailInfo.getGrowGrassInfo().setIsNum(1);
							}
							mPlantGrass.setBackgroundResource(R.drawable.grow_grass_detail_yet_growed);
						} else { // 取消种草
							if (mGrowGrassDetailInfo.getGrowGrassInfo() != null) {
								mGrowGrassDetailInfo.getGrowGrassInfo().setIsNum(0);
							}
							mPlantGrass.setBackgroundResource(R.drawable.grow_grass_detail_no_grow);
						}
						if (mGrowGrassDetailInfo.getGrowGrassInfo() != null) {
							// The result's extra value becomes the new count, and the combined
							// info text is regenerated from it.
							mGrowGrassDetailInfo.getGrowGrassInfo().setNum(responseBean.getGrowPlantResultInfo().getExtra());
							mComplexInfo.setText(mGrowGrassDetailInfo.getGrowGrassInfo().getComplexDescription());
						}
					}
				} else {
					ToastUtils.showLongToast(this, responseBean.getMessage());
				}
			}
		}
	}
	
	private void dealWithSendComment() {
		String text = mInputEditText.getText().toString().trim();
		// The empty check runs on the trimmed text, and the trimmed text is what gets sent.
		if (TextUtils.isEmpty(text)) {
			ToastUtils.showLongToast(this, R.string.send_comment_tip);
		} else if (!ZinTaoApplication.isLogin()) {
			forward2Login();
		} else {
			KeyBoardUtils.closeKeybord(mInputEditText, this);
			IHttpResponseCallback<BaseBean> callback = new IHttpResponseCallback<BaseBean>() {

				@Override
				public void httpResponseSuccess(int statusCode, BaseBean responseBean) {
					dealWithAfterCommentSuccess(statusCode, responseBean);
				}

				@Override
				public void httpResponseEror(int statusCode, String message) {
					ToastUtils.showLongToast(GrowGrassDetailActivity.this, message);
				}
			}; 
			// With no item id nothing is sent, although the keyboard has already been closed.
			if (!TextUtils.isEmpty(mGrowId)) {
				if (mClickCommentInfo == null) {
					GrowGrassDetailManager.sendGrowComments(this, text.trim(), ZinTaoApplication.getUserId_2(), mGrowId, callback);
				} else {
					GrowGrassDetailManager.sendGrowReplyComments(this, text.trim(), ZinTaoApplication.getUserId_2(), mClickCommentInfo.getUserId(),mGrowId, callback);
					// Cleared as soon as the reply is sent, whatever the result, so the next send
					// is top-level unless another comment is chosen.
					mClickCommentInfo = null;
				}
			}
		}
	}

	private void dealWithAfterCommentSuccess(int statusCode, BaseBean responseBean) {
		if (responseBean != null) {
			// The input is emptied for any non-null response; the list reloads from page 1 only
			// when the status is 1.
			mInputEditText.setText("");
			ToastUtils.showLongToast(this, responseBean.getMessage());
			if (statusCode == 0 && responseBean.getStatus() == 1) {
				mCurrentPage = 1;
				loadGrowGrassComments(mCurrentPage);
			}
		}
	}
	
	private void setAdapter() {
		mCommentsAdapter = new GrowGrassCommentsAdapter();
		mCommentsAdapter.setOnClickAvatarAndReply(new IonClickAvatarAndReply() {
			@Override
			public void onClickAvatarAndReply(boolean isClickAvatar, CommentInfo commentInfo) {
				// An avatar tap opens the commenter's profile; any other tap on a comment starts a
				// reply to it.
				if (isClickAvatar) {
					forward2ProfileIndex(commentInfo.getUserId());
				} else {
					if (commentInfo != null) {
						replyOtherComment(commentInfo);
					}
				}
			}
		});
		mPullRefreshListView.setAdapter(mCommentsAdapter);
	}
	
	/**
	 * 处理回复他人评论
	 */
	private void replyOtherComment(CommentInfo commentInfo) {
		// Tapping one's own comment does nothing; only other users' comments become reply targets
		// with an "@ nickname" hint.
		if (!commentInfo.getUserId().equals(ZinTaoApplication.getUserId_2())) {
			autoOpenKeyboard();
			mClickCommentInfo = commentInfo;
			if (mClickCommentInfo != null) {
				mInputEditText.setHint("@ " + mClickCommentInfo.getNickname());
			}
		}
	}

	private void autoOpenKeyboard() {
		// The input is made focusable and given focus before the keyboard is asked to open, so the
		// keyboard attaches to it.
		mInputEditText.setFocusable(true);
		mInputEditText.requestFocus();
		mInputEditText.setFocusableInTouchMode(true);
		KeyBoardUtils.openKeybord(mInputEditText, this);
	}
	
	/**
	 * 进入个人主页
	 */
	private void forward2ProfileIndex(String userId) {
		// If the tapped user is the item owner and this screen was opened from a profile,
		// finishing goes back to it instead of stacking a duplicate profile.
		if (mUserId.equals(userId) && isFromProfileIndex) {
			finish();
		} else {
			Intent intent = new Intent(this, ProfileIndexActivity.class);
			intent.putExtra("user_id", userId);
			startActivity(intent);
		}
	}
	
	@SuppressLint("InflateParams")
	private void inflateListHeaderView() {
		// Inflated without a parent because it is attached as a list header, not put inside a
		// layout.
		View headerView = LayoutInflater.from(this).inflate(R.layout.activity_grow_grass_detail_header_layout, null);
		mDotViews = (DotViews) headerView.findViewById(R.id.activity_grow_grass_header_dots);
		mGoodsName = (TextView) headerView.findViewById(R.id.activity_grow_grass_header_goods_name);
		mBtnExpand = (ImageButton) headerView.findViewById(R.id.activity_grow_grass_header_expand);
		mPlantGrass = (Button) headerView.findViewById(R.id.activity_grow_grass_header_plant_status);
		mTvDescription = (TextView) headerView.findViewById(R.id.activity_grow_grass_header_desciption);
		mAvatar = (CircleImageView) headerView.findViewById(R.id.activity_grow_grass_header_user_avatar);
		mAdViewPager = (ADViewPager) headerView.findViewById(R.id.activity_grow_grass_header_ad_viewpager);
		mComplexInfo = (TextView) headerView.findViewById(R.id.activity_grow_grass_header_user_complex_info);
		// 设置viewPager的高度
		final float scale = (11.0f / 16.0f);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) (ScreenUtils.getScreenWidth(this) * scale));
		mAdViewPager.setLayoutParams(lp);
		mPullRefreshListView.addHeaderView(headerView);
	}
	
	private void loadGrowGrassDetailDatas() {
		if (!TextUtils.isEmpty(mGrowId)) {
			GrowGrassDetailManager.loadGrowGrassDetailById(this, mGrowId, ZinTaoApplication.getUserId_2(), new IHttpResponseCallback<GrowGrassDetailInfo>() {

				@Override
				public void httpResponseSuccess(int statusCode, GrowGrassDetailInfo responseBean) {
					// Progress is hidden on any success; a null body also stops the refresh and
					// load-more indicators.
					mProgressLayout.showContent();
					if (responseBean != null) {
						// The header is filled only for HTTP code 0 with body status 1.
						if (statusCode == 0 && responseBean.getStatus() == 1) {
							displayHeaderDatas(responseBean);
						}
					} else {
						displayRefreshStatus();
					}
				}

				@Override
				public void httpResponseEror(int statusCode, String message) {
					displayRefreshStatus();
					mProgressLayout.showContent();
					ToastUtils.showLongToast(GrowGrassDetailActivity.this, message);
				}
			});
		}
	}

	private void displayHeaderDatas(GrowGrassDetailInfo responseBean) {
		GrowGrassInfo growGrassInfo = responseBean.getGrowGrassInfo();
		if (growGrassInfo != null) {
			setBannerDatas(responseBean, growGrassInfo);
			mGoodsName.setText(growGrassInfo.getGoodsName());
			mTvDescription.setText(growGrassInfo.getSummary());
			// Stored so the plant toggle and the share builder can read the loaded item.
			mGrowGrassDetailInfo.setGrowGrassInfo(growGrassInfo);
			mComplexInfo.setText(growGrassInfo.getComplexDescription());
			if (growGrassInfo.getIsNum() == 1) {
				mPlantGrass.setBackgroundResource(R.drawable.grow_grass_detail_yet_growed);
			} else {
				mPlantGrass.setBackgroundResource(R.drawable.grow_grass_detail_no_grow);
			}
			mGrowGrassDetailInfo.setAttachmentPath(responseBean.getAttachmentPath());
			// Avatar URL is the attachment path prefix followed by the logo name.
			GlideImageLoader.loadAvatarImageWithString(this, responseBean.getAttachmentPath() + growGrassInfo.getLogo(), mAvatar);
		}
	}

	private void setBannerDatas(GrowGrassDetailInfo responseBean, GrowGrassInfo growGrassInfo) {
		if (growGrassInfo.getPic() != null) {
			// Any running autoplay stops before the adapter is replaced; it restarts below only
			// for more than one image.
			mAdViewPager.stop();
			mAdViewPager.setAdapter(new GrowGrassDetailBannerAdapter(this, growGrassInfo.getPic(), responseBean.getAttachmentPath()));
			// One dot per banner image.
			mDotViews.setSize(growGrassInfo.getPic().size());
			if (growGrassInfo.getPic().size() > 1) {
				mAdViewPager.play(3000);
				mAdViewPager.setOnPageChangeListener(new OnPageChangeListener() {
					@Override
					public void onPageSelected(int position) { mDotViews.select(position);}
					
					@Override
					public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
					
					@Override
					public void onPageScrollStateChanged(int state) {}
				});
			}
		}
	}

	/**
	 * Stops whichever list indicator is active; both the success and the failure paths call this.
	 */
	private void displayRefreshStatus() {
		if (mPullRefreshListView.isRefreshing()) {
			mPullRefreshListView.stopPullRefresh();
		}
		if (mPullRefreshListView.isLoadingMore()) {
			mPullRefreshListView.stopLoadMore();
		}
	}
	
	private void loadGrowGrassComments(int currentPage) {
		if (!TextUtils.isEmpty(mGrowId)) {
			GrowGrassDetailManager.loadGrowGrassCommentsByPage(this, currentPage, mGrowId, new IHttpResponseCallback<CommentListInfo>() {
				@Override
				public void httpResponseSuccess(int statusCode, CommentListInfo responseBean) {
					mProgressLayout.showContent();
					displayGrowGrassCommentsDatas(statusCode, responseBean);
				}

				@Override
				public void httpResponseEror(int statusCode, String message) {
					displayRefreshStatus();
					mProgressLayout.showContent();
					ToastUtils.showLongToast(GrowGrassDetailActivity.this, message);
				}
			});
		}
	}
	
	private void displayLoadMoreStatus() {
		// This runs before mCurrentPage is incremented, so it compares the pages loaded so far
		// with the merged comment count. With a page size of 10 and page 2 just loaded, 20 > 18
		// comments disables load-more, while exactly 20 keeps it enabled.
		if (mCurrentPage * GrowGrassDetailManager.PAGE_SIZE > mGrowGrassDetailInfo.commentSize()) {
			mPullRefreshListView.setLoadMoreEnable(false);
		} else {
			mPullRefreshListView.setLoadMoreEnable(true);
		}
	}

	private void displayGrowGrassCommentsDatas(int statusCode, CommentListInfo responseBean) {
		if (responseBean != null) {
			if (statusCode == 0 && responseBean.getStatus() == 1) {
				// Page 1 replaces the accumulated comments; later pages are appended to them.
				if (mCurrentPage == 1) mGrowGrassDetailInfo.clear();
				mGrowGrassDetailInfo.addComments(responseBean);
				// Each page updates the adapter's server time and attachment path before the
				// merged list is reset into it.
				mCommentsAdapter.setNowTime(responseBean.getNowTime());
				mCommentsAdapter.setAttachPath(responseBean.getAttachmentPath());
				if (mGrowGrassDetailInfo.getCommentListInfo() != null) {
					mCommentsAdapter.resetDatas(mGrowGrassDetailInfo.getCommentListInfo().getCommentInfos());
				}
				displayRefreshStatus();
				displayLoadMoreStatus();
				// Incremented only on success, so a failed page is requested again on the next
				// load-more.
				mCurrentPage++;
			}
		} else {
			// A null body still stops the indicators so the list does not stay stuck refreshing.
			displayRefreshStatus();
		}
	}
}
