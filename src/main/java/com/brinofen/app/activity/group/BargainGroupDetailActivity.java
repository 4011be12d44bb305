/*
 * Shows one bargain group and lets the user share it, join, quit, start a new group or go to
 * checkout. It takes the bargain and group ids from intent extras or from a VIEW deep link. It
 * then fetches the group detail, and on success chains a goods request that fills the list and
 * starts the round progress animation. Every join, quit or organize call goes through
 * BargainGroupDetailManager and, on success, fetches the detail again so the header shows the
 * server state. mGroupId is shared state: it is replaced when the user organizes a group or when
 * the joined-id lookup after login reports a different group.
 */
package com.brinofen.app.activity.group;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.account.AccountLoginHelpActivity;
import com.brinofen.app.activity.base.BaseShareActivity;
import com.brinofen.app.activity.profile.ProfileIndexActivity;
import com.brinofen.app.activity.profile.ProfileTuanActivity;
import com.brinofen.app.adapter.group.BargainGroupNewAdapter;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.group.bargain.detail.BargainGroupDetailData;
import com.brinofen.app.bean.group.bargain.detail.BargainGroupDetailDatas;
import com.brinofen.app.bean.group.bargain.detail.BargainGroupGoodsData;
import com.brinofen.app.bean.group.bargain.detail.BargainGroupJoinedIdData;
import com.brinofen.app.bean.group.bargain.detail.JoinBargainGroupData;
import com.brinofen.app.bean.group.bargain.detail.OrganizeBargainGroupData;
import com.brinofen.app.bean.group.bargain.detail.QuitBargainGroupData;
import com.brinofen.app.bean.help.share.WebShareInfo;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.ServerConfig;
import com.brinofen.app.manager.group.BargainGroupDetailManager;
import com.brinofen.app.manager.group.BargainGroupManager;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.dialog.group.JoinGroupDialog;
import com.brinofen.app.widget.dialog.group.JoinGroupRuleDialog;
import com.brinofen.app.widget.listview.OnPullRefreshListener;
import com.brinofen.app.widget.listview.PullRefreshListView;
import com.brinofen.app.widget.round.RoundProgressBars;
import com.umeng.socialize.media.UMImage;

import java.util.List;

/**
 * 拼团
 */
public class BargainGroupDetailActivity extends BaseShareActivity implements View.OnClickListener,OnPullRefreshListener {
	/**排行榜界面读取后复位：从详情去组团*/
	public static boolean IS_FOR_ORGANIZE_TUAN_FROM_DETAIL = false;
	/**排行榜界面读取：从详情返回时刷新排行*/
	public static boolean IS_BACK_TO_RANKING_LIST = false;
	/**进度条动画的Handler*/
	private  Handler mHandler = new Handler();
    /**逐步更新进度条*/
	private Runnable mRunnable = new Runnable() {
		// Posted by initProgress and onResume, and re-posted by setProgress itself until the bar
		// reaches currentProgress.
		@Override
		public void run() {
			setProgress();
		}
	};
	
	/**拼团ID*/
	private String mBargainId;
	/**团ID*/
	private String mGroupId;
	/**
	 * 立即购买
	 */
	private Button btnBuy;
	/**
	 * 我的团
	 */
	private Button btnMyGroup;
	/**
	 * Its label is chosen by initGroupFlag: share for the leader, join for anyone else. A click
	 * goes to handlerOrganizeOrShare, which branches on the same leader test.
	 */
	private Button btnGroupFlag;

	private ImageView imageTitleBack;
	private ProgressLayout mProgressLayout;
	private PullRefreshListView mPullRefreshListView;
	private ImageButton imageBtnShare;
	
	
	private Button btnRule;
	private ImageView imageGroupMainIcon;
	private TextView txGroupTitle;
	private TextView txGroupDesc;
	private TextView txTimeRemain;
	private ImageView imageHeaderIcon;
	private TextView txHeaderName;
	private RoundProgressBars roundProgressBar;
	private TextView txPecentage;
	private ImageView imageJoinGroupFlag;
	
	private TextView txCurrentPrice;
	private TextView txOriginalPrice;
	
	
	/**
	 * Created once in requestRelativeDatas and then filled in place by the goods callback. The
	 * adapter receives this same instance.
	 */
	private BargainGroupGoodsData mBargainGroupGoodsData;
	/**
	 * Filled in place by the detail callback. Click handlers, share and the progress calculation
	 * read it, and only getShareParams and showRuleDialog check its inner data for null first.
	 */
	private BargainGroupDetailData  mBargainGroupDetailData;
	/**
	 * Filled by getBargainGroupJoinedIdData after the user returns from login with RESULT_OK.
	 */
	private BargainGroupJoinedIdData mBargainGroupJoinedIdData;
	/**
	 * Inflated in initHeadView and added as the list header in setAdapter, so the whole header
	 * scrolls with the rows.
	 */
	private View headView;

	/**
	 * Created in setAdapter. It is given data, attachment path and cheap price in
	 * showBargainGroupDetailData before each refresh.
	 */
	private BargainGroupNewAdapter bargainGroupNewAdapter;

	private int currentPeopleNum;//当前拼团人数
	private int litmitPeopleNum;//限制拼团人数
	/**
	 * Target percentage from 0 to 100, set in initProgress. setProgress moves the bar one step at
	 * a time toward it.
	 */
	private int currentProgress;
	/**
	 * Kept as a field so the confirm listener created with the dialog can dismiss it.
	 */
	private JoinGroupDialog mJoinGroupDialog;
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops pending progress steps so the runnable cannot touch the bar after the activity is
		// gone.
		mHandler.removeCallbacksAndMessages(null);
		mHandler = null;
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Stops the progress animation while the screen is not visible. onResume restarts it if
		// the bar has not yet reached its target.
		mHandler.removeCallbacksAndMessages(null);
	}
    @Override
	protected void onResume() {
		super.onResume();
		// The bar is null until initHeadView runs. The animation is resumed only when it is below
		// the target; a bar above the target is left as it is here.
		if(null!=roundProgressBar){
			if(roundProgressBar.getProgress() < currentProgress){
				mHandler.postDelayed(mRunnable,500);
			}
		}
	}
	@Override
	protected void clearRequestTask() {
		BargainGroupDetailManager.clearRequest();
	}

	@Override
	protected boolean isDisableSettingStatusBar(){
		return true;
	}
	
	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_bargain_group_detail_new;
	}


	@Override
	protected  WebShareInfo getShareParams() {
	     WebShareInfo webShareInfo = null;
		// Returns null until the detail request has succeeded, so sharing has no data before the
		// first load.
		if (mBargainGroupDetailData != null && mBargainGroupDetailData.getBargainGroupDetailDatas() != null) {
			webShareInfo = new WebShareInfo();
			String pic =  mBargainGroupDetailData.getBargainGroupDetailDatas().getDetailPic() ;
			UMImage umImage = null;
			String mMainImagePath = mBargainGroupDetailData.getAttachmentPath() + pic;
			umImage = new UMImage(this, mMainImagePath);
			webShareInfo.setShareImage(umImage);
			webShareInfo.setShareTitle(mBargainGroupDetailData.getBargainGroupDetailDatas().getShareTitle());
			webShareInfo.setShareContent(mBargainGroupDetailData.getBargainGroupDetailDatas().getShareContent());
			// The link carries the current bargain and group ids, so after the user organizes or
			// switches groups it points to the new mGroupId.
			String url = String.format(ServerConfig.SHARE_BASE_URL + "/bargaindetail/appindex?bargain_id=%s&group_id=%s&tp=n", mBargainId, mGroupId);
			webShareInfo.setShareTargetUrl(url);
		}
		return  webShareInfo;
	}
	
	@Override
	protected void initializeViews() {
		super.initializeViews();
    	btnBuy = (Button) findViewById(R.id.btn_bargain_group_detail_buy);
    	btnMyGroup = (Button) findViewById(R.id.btn_bargain_group_detail_my_group);
    	btnGroupFlag = (Button) findViewById(R.id.btn_bargain_group_detail_organize_or_share);
    	imageTitleBack = (ImageView) findViewById(R.id.image_title_back);
    	mProgressLayout = (ProgressLayout) findViewById(R.id.progress_layout_bargain_group_detail);
    	mPullRefreshListView = (PullRefreshListView) findViewById(R.id.lv_bargain_group_detail);
    	imageBtnShare = (ImageButton) findViewById(R.id.image_btn_share);
    	
		initHeadView();
	}
	
	@Override
	protected void registerListener() {
		super.registerListener();
    	imageTitleBack.setOnClickListener(this);
    	imageJoinGroupFlag.setOnClickListener(this);
		btnRule.setOnClickListener(this);
    	btnMyGroup.setOnClickListener(this);
    	btnGroupFlag.setOnClickListener(this);
    	btnBuy.setOnClickListener(this);
    	imageBtnShare.setOnClickListener(this);
    	imageHeaderIcon.setOnClickListener(this);
    	mPullRefreshListView.setOnPullRefreshListener(this);
	}
	
	private void initHeadView() {
		headView = LayoutInflater.from(this).inflate(R.layout.view_header_bargain_group_detail_new, null, false);
		btnRule = (Button) headView.findViewById(R.id.btn_bargain_group_detail_rule);
		imageGroupMainIcon = (ImageView) headView.findViewById(R.id.image_bargain_group_detail_main_picture);
    	FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imageGroupMainIcon.getLayoutParams();
       	// The main picture fills the screen width with a 640:450 ratio. For example, a width of
       	// 1080 gives 1080*450/640 = 759 after integer division.
       	params.width = ScreenUtils.getScreenWidth(this);
    	params.height = params.width * 450 / 640;
    	imageGroupMainIcon.setLayoutParams(params);
		txGroupTitle = (TextView) headView.findViewById(R.id.tx_bargain_group_detail_title);
		txGroupDesc = (TextView) headView.findViewById(R.id.tx_bargain_group_detail_describe);
		txTimeRemain = (TextView) headView.findViewById(R.id.tx_bargain_group_detail_time_remain);
		imageHeaderIcon = (ImageView) headView.findViewById(R.id.image_bargain_group_detail_header_icon);
		txHeaderName = (TextView) headView.findViewById(R.id.tx_bargain_group_detail_header_name);
		roundProgressBar = (RoundProgressBars) headView.findViewById(R.id.bargain_group_detail_progressbar);
		txPecentage = (TextView) headView.findViewById(R.id.tx_bargain_group_percentage);
		imageJoinGroupFlag = (ImageView) headView.findViewById(R.id.image_bargain_group_detail_join_group_flag);
		txCurrentPrice = (TextView) headView.findViewById(R.id.tx_bargain_group_detail_current_price);
		txOriginalPrice = (TextView) headView.findViewById(R.id.tx_bargain_group_detail_original_price);
		// Draws a line through the original price so it reads as the struck-out price beside the
		// current one.
		txOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
	}

	@Override
	protected void requestRelativeDatas() {
		Intent intent = getIntent();
		// Extras are read first. A VIEW intent then replaces both ids with its bargain_id and
		// group_id query parameters, which may be null when a parameter is missing.
		mBargainId = intent.getStringExtra("bargainId");
		mGroupId = intent.getStringExtra("groupId");
		if(null!=intent){
			  String action = intent.getAction();  
			    if (Intent.ACTION_VIEW.equals(action)) {  
			    	 Uri uri = intent.getData();  
					 if(null!=uri){
						 mBargainId = uri.getQueryParameter("bargain_id");
						 mGroupId= uri.getQueryParameter("group_id");
					 }
			    	}
			}
		
		// Fresh holders are made before any request, because the callbacks copy results into these
		// instances rather than replacing them.
		mBargainGroupDetailData = new BargainGroupDetailData();
		mBargainGroupGoodsData = new BargainGroupGoodsData();
		mBargainGroupJoinedIdData = new BargainGroupJoinedIdData();
		mProgressLayout.showProgress();
				
		// The header is attached and the adapter set before the first request, so the callbacks
		// always have a list to fill.
		setAdapter();
		getBargainGroupDetaliData(false);
	}
	
	private void setAdapter() {
		mPullRefreshListView.addHeaderView(headView);
		bargainGroupNewAdapter = new BargainGroupNewAdapter(this);
		mPullRefreshListView.setAdapter(bargainGroupNewAdapter);
	}

	private void getBargainGroupDetaliData(final boolean isNeedForward2ShoppingCart) {
		BargainGroupDetailManager.getBargainGroupDetail(getApplicationContext(), ZinTaoApplication.getUserId_2(),mGroupId, mBargainId, new GsonHttpRequestProxy.IHttpResponseCallback<BargainGroupDetailData>() {
			@Override
			public void httpResponseSuccess(int code,BargainGroupDetailData bargainGroupDetailData) {
				mProgressLayout.showContent();
				if (bargainGroupDetailData != null) {
					// A response counts as good only if the code is 0 and the status is 1;
					// anything else shows the server message and hides the action footer.
					if (code == 0 && bargainGroupDetailData.getStatus() == 1) {
						findViewById(R.id.include_bargain_group_detail_footer).setVisibility(View.VISIBLE);
						// The result is copied into the shared holder instead of replacing it, so
						// the click handlers and getShareParams read the latest detail.
						mBargainGroupDetailData.setBargainGroupDetailDatas(bargainGroupDetailData.getBargainGroupDetailDatas());
						mBargainGroupDetailData.setAttachmentPath(bargainGroupDetailData.getAttachmentPath());
						initHeadViewData(bargainGroupDetailData);
						// The goods request starts only after the detail succeeds. It passes on
						// the checkout flag, so checkout opens only after both loads finish.
						getBargainGroupGoodsData(isNeedForward2ShoppingCart);
					} else {
						ToastUtils.showLongToast(BargainGroupDetailActivity.this, bargainGroupDetailData.getMessage());
						// Hiding the footer removes the buy, my-group and organize buttons when
						// the group cannot be shown.
						findViewById(R.id.include_bargain_group_detail_footer).setVisibility(View.GONE);
						mPullRefreshListView.stopPullRefresh();
					}
				}else{
					mPullRefreshListView.stopPullRefresh();
				}
			}
			@Override
			public void httpResponseEror(int code, String errorTip) {
				mProgressLayout.showContent();
				mPullRefreshListView.stopPullRefresh();
				ToastUtils.showLongToast(BargainGroupDetailActivity.this, errorTip);
			}
		});
	}

	private void initHeadViewData(BargainGroupDetailData bargainGroupDetailData) {
		BargainGroupDetailDatas bargainGroupDetailDatas = bargainGroupDetailData.getBargainGroupDetailDatas();
		// Image paths from the server are relative; the response's attachment path is put in front
		// of each one.
		GlideImageLoader.loadImageWithString(getApplicationContext(),bargainGroupDetailData.getAttachmentPath() + bargainGroupDetailDatas.getDetailPic(), imageGroupMainIcon);
		txGroupTitle.setText(bargainGroupDetailDatas.getBargainName());
		txGroupDesc.setText(bargainGroupDetailDatas.getSummary());
		GlideImageLoader.loadImageWithString(getApplicationContext(),bargainGroupDetailData.getAttachmentPath() + bargainGroupDetailDatas.getGroup().getLogo(), imageHeaderIcon);
		txHeaderName.setText(bargainGroupDetailDatas.getGroup().getLeaderName());
		// The current price is the lowest price minus the group's discount, for example 99.0 -
		// 20.0 = 79.0, formatted through an HTML string resource.
		double currentPrice = bargainGroupDetailDatas.getGroup().getLowestPrice() - bargainGroupDetailDatas.getGroup().getCheapPrice();
		txCurrentPrice.setText(Html.fromHtml(String.format(getResources().getString(R.string.bargain_group_detail_current_price), currentPrice)));
		txOriginalPrice.setText(String.valueOf(bargainGroupDetailDatas.getGroup().getLowestPrice()));
		
		// These helpers each read the fresh response passed in, not the shared holder.
		initRemainedTime(bargainGroupDetailData, bargainGroupDetailDatas);
		initJoinGroupFlag(bargainGroupDetailData.getBargainGroupDetailDatas().getGroupId());
		initGroupFlag(bargainGroupDetailData);
		initPecentage(bargainGroupDetailData);
	}
	
   private void initPecentage(BargainGroupDetailData bargainGroupDetailData) {
		// Shows the raw member count and the limit, for example "3" and "8", through a format
		// resource. The percentage bar is computed separately in initProgress.
		int currentPeople = bargainGroupDetailData.getBargainGroupDetailDatas().getGroup().getPeople();
		int limitPeople = bargainGroupDetailData.getBargainGroupDetailDatas().getPeopleLimit();
		txPecentage.setText(String.format(getResources().getString(R.string.bargain_group_detail_pecentage), currentPeople, limitPeople));
	}

	private void initGroupFlag(BargainGroupDetailData  bargainGroupDetailData) {
	  // An isLeader value of 1 marks the current user as leader.
	  if(bargainGroupDetailData.getBargainGroupDetailDatas().getIsLeader() == 1){//用户是否是团长
		  btnGroupFlag.setText(getResources().getString(R.string.bargain_group_detail_share));
	  }else{
		  btnGroupFlag.setText(getResources().getString(R.string.bargain_group_detail_join_group));
	 }
	  
	}

	private void initJoinGroupFlag(int groupId) {
		// groupId is the group the user has joined (0 means none). mGroupId is compared as a
		// string, so a missing id counts as not joined.
		if(groupId!=0&&String.valueOf(groupId).equals(mGroupId)){
			imageJoinGroupFlag.setImageResource(R.drawable.has_joined_group);
		}else{
			imageJoinGroupFlag.setImageResource(R.drawable.unjoined_group);

		}
	}
    /**
     * 进度条
     */
	private void initProgress() {
		// Reads the shared holder, so it must run after the detail callback has filled it;
		// showBargainGroupDetailData is only reached through that chain.
		currentPeopleNum = mBargainGroupDetailData.getBargainGroupDetailDatas().getGroup().getPeople();
		litmitPeopleNum = mBargainGroupDetailData.getBargainGroupDetailDatas().getPeopleLimit();
		// A full or over-full group, or a limit of 0 with 0 members, is pinned to 100, which also
		// avoids dividing by zero.
		if(currentPeopleNum>=litmitPeopleNum){
			currentProgress = 100;
		}else{
			// The fraction is truncated to an integer, for example 3 of 8 gives 0.375*100 = 37.5,
			// shown as 37.
			currentProgress = (int)(((double)currentPeopleNum/litmitPeopleNum) * 100);
		}
		// The first step starts after 500 ms; setProgress then moves one unit every 25 ms, so 0 to
		// 37 takes about 0.9 s more.
		mHandler.postDelayed(mRunnable,500);
	}

	private void initRemainedTime(BargainGroupDetailData bargainGroupDetailData, BargainGroupDetailDatas bargainGroupDetailDatas) {
		// endTime must be a numeric string, or Long.parseLong throws NumberFormatException. A
		// negative difference is clamped to 0.
		long timeRemain = Long.parseLong(bargainGroupDetailDatas.getEndTime()) - bargainGroupDetailData.getNowTime();
		if (timeRemain <= 0) {
			timeRemain = 0;
		}
		// Integer division by 3600 gives whole hours, for example 9000 gives 2; the remaining part
		// of an hour is dropped.
		long  time = timeRemain/3600;//小时
		txTimeRemain.setText(Html.fromHtml(String.format(getResources().getString(R.string.bargain_group_detail_remain_time),time)));
	}

	protected void getBargainGroupGoodsData(final boolean isNeedForward2ShoppingCart) {
		BargainGroupManager.getBargainGoodsDetail(getApplicationContext(),mBargainId, new GsonHttpRequestProxy.IHttpResponseCallback<BargainGroupGoodsData>() {
			@Override
			public void httpResponseSuccess(int code,BargainGroupGoodsData bargainGroupGoodsData) {
				if (bargainGroupGoodsData != null) {
					// The same success rule as the detail call applies: code 0 and status 1.
					if (code == 0 && bargainGroupGoodsData.getStatus() == 1) {
						mBargainGroupGoodsData.setBargainGroupGoodsDatas(bargainGroupGoodsData.getBargainGroupGoodsDatas());
						showBargainGroupDetailData(bargainGroupGoodsData);
						// Set when the user asked to buy but first had to join. Checkout opens
						// with the data just reloaded.
						if(isNeedForward2ShoppingCart){
							forward2ShoppingCart();
						}
					} else {
						ToastUtils.showLongToast(BargainGroupDetailActivity.this, bargainGroupGoodsData.getMessage());
					}
				}
				// Ends the pull refresh for any non-null or null success body. The error path also
				// ends it.
				mPullRefreshListView.stopPullRefresh();
			}
			@Override
			public void httpResponseEror(int code, String errorTip) {
				mProgressLayout.showContent();
				mPullRefreshListView.stopPullRefresh();
				ToastUtils.showLongToast(BargainGroupDetailActivity.this, errorTip);
			}
		});
	}

	protected void showBargainGroupDetailData(BargainGroupGoodsData bargainGroupGoodsData) {
		// The adapter gets the shared holder, the attachment path from the goods response and the
		// discount from the detail, so both responses must already be loaded.
		bargainGroupNewAdapter.setData(mBargainGroupGoodsData);
		bargainGroupNewAdapter.setAttachmentPath(bargainGroupGoodsData.getAttachmentPath());
		bargainGroupNewAdapter.setCheapPrice(mBargainGroupDetailData.getBargainGroupDetailDatas().getGroup().getCheapPrice());
		bargainGroupNewAdapter.refreshData();
		// The progress bar is animated again on every reload, moving up or down from its current
		// value.
		initProgress();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any child activity that ends with RESULT_OK, including the login started with request
		// code 1111, triggers a lookup of which group the user is in.
		if(resultCode==RESULT_OK){
			getBargainGroupJoinedIdData();
		}
	}
	private void getBargainGroupJoinedIdData() {
		
		BargainGroupDetailManager.getBargainGroupJoinedId(getApplicationContext(), ZinTaoApplication.getUserId_2(),mBargainId, new GsonHttpRequestProxy.IHttpResponseCallback<BargainGroupJoinedIdData> () {
			@Override
			public void httpResponseSuccess(int code,BargainGroupJoinedIdData bargainGroupJoinedIdData) {
				if (bargainGroupJoinedIdData != null) {
					if (code == 0 && bargainGroupJoinedIdData.getStatus() == 1) {
						// Copied into the shared holder before the header is refreshed.
						mBargainGroupJoinedIdData.setBargainGroupJoinedIdDatas(bargainGroupJoinedIdData.getBargainGroupJoinedIdDatas());
						initJoinedGroup(bargainGroupJoinedIdData);
					} else {
						ToastUtils.showLongToast(BargainGroupDetailActivity.this, bargainGroupJoinedIdData.getMessage());
					}
				}
			}
			@Override
			public void httpResponseEror(int code, String errorTip) {
				ToastUtils.showLongToast(BargainGroupDetailActivity.this, errorTip);
			}
		});
	}
	
	protected void initJoinedGroup(BargainGroupJoinedIdData bargainGroupJoinedIdData) {
		// A group id of 0 means the user is in no group for this bargain; in that case nothing is
		// reloaded.
		if(bargainGroupJoinedIdData.getBargainGroupJoinedIdDatas().getGroupId()!=0){//有所加入的团
		   if(String.valueOf(bargainGroupJoinedIdData.getBargainGroupJoinedIdDatas().getGroupId()).equals(mGroupId)){//所加入的团相同
			   getBargainGroupDetaliData(false);
		   }else{//所加入的团id不同，需返回id更新头部数据
			   // Switching mGroupId before the reload makes the page show the group the user
			   // already belongs to instead of the one that was opened.
			   mGroupId = String.valueOf(bargainGroupJoinedIdData.getBargainGroupJoinedIdDatas().getGroupId());
			   getBargainGroupDetaliData(false);
		   }
		}
	}

	@Override
	public void onClick(View v) {
		// Every branch reads state loaded by the detail call. The leader, join-flag and organize
		// branches dereference it without a null check.
		switch (v.getId()) {
		case R.id.image_title_back:
			forward2BargainGroupInProgress();
			break;
		case R.id.image_btn_share:
			showCommonShareActionSheet(null);
			break;
		case R.id.btn_bargain_group_detail_my_group:
			forward2MyGroup();
			break;
		case R.id.btn_bargain_group_detail_organize_or_share:
			handlerOrganizeOrShare();
			break;
		case R.id.btn_bargain_group_detail_buy:
			handlerForward2ShoppingCartData();
			break;
		case R.id.btn_bargain_group_detail_rule:
			showRuleDialog();
			break;
		case R.id.image_bargain_group_detail_header_icon:
			forward2LeaderHomePage();
			break;
		case R.id.image_bargain_group_detail_join_group_flag:
			handlerJoinGroupFlagData();
			break;
		default:
			break;
		}
	}
	
	private void forward2LeaderHomePage() {
		Intent intent = new Intent(this, ProfileIndexActivity.class);
		// The leader id from the detail is passed as the "user_id" extra.
		intent.putExtra("user_id", mBargainGroupDetailData.getBargainGroupDetailDatas().getGroup().getLeaderId());
		startActivity(intent);
	}

	private void handlerOrganizeOrShare() {
		// A leader only shares. Other users either leave their current group and start a new one,
		// or start one directly.
		if(mBargainGroupDetailData.getBargainGroupDetailDatas().getIsLeader()==1){//用户是团长
			showCommonShareActionSheet(null);
		}else{//用户非团长
			if(ZinTaoApplication.isLogin()){
				final int groupId = mBargainGroupDetailData.getBargainGroupDetailDatas().getGroupId();
				int isCreater = mBargainGroupDetailData.getBargainGroupDetailDatas().getIsCreater();
				if(groupId != 0){//用户已加入团
					String remindText = "";
					// isCreater chooses between the leader and member wording of the quit warning.
					// handlerJoinGroupFlagData uses isLeader for the same choice.
					if(isCreater==1){
						remindText = getResources().getString(R.string.bargain_group_leader_quit_remind);
					}else{
						remindText = getResources().getString(R.string.bargain_group_quit_remind);
					}
				   // The visibility and numeric arguments keep the dialog text-only, showing just
				   // the warning and its two buttons.
				   mJoinGroupDialog = new JoinGroupDialog(this,
						   remindText, View.GONE, 0, 0, 0, View.GONE,
						   getResources().getString(R.string.has_joined_other_group_positive_button),
						   getResources().getString(R.string.has_joined_other_group_negative_button),new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								mJoinGroupDialog.dismiss();
								// The single-argument quitGroup organizes a new group after a
								// successful quit, so confirming here replaces membership with a
								// fresh group.
								quitGroup(String.valueOf(groupId));
								}
							});
						mJoinGroupDialog.show();
				}else if(groupId == 0){//用户未加入团
					// When groupId is 0, organizing starts at once with no confirmation dialog.
					organizeBargainGroupData();
				}
			}else{//未登陆
				// Login is started for a result; onActivityResult then refreshes the joined group
				// id.
				forward2Login();
			}
		}
	}

	private void organizeBargainGroupData() {
		BargainGroupDetailManager.organizeBargainGroup(getApplicationContext(), ZinTaoApplication.getUserId_2(),mBargainId, new GsonHttpRequestProxy.IHttpResponseCallback<OrganizeBargainGroupData>() {
			@Override
			public void httpResponseSuccess(int code,OrganizeBargainGroupData organizeBargainGroupData) {
				if (organizeBargainGroupData != null) {
					if (code == 0 && organizeBargainGroupData.getStatus() == 1) {
						// On success, showOrganizeBargainGroupData switches mGroupId to the new
						// group and reloads the page.
						showOrganizeBargainGroupData(organizeBargainGroupData);
					} else {
						ToastUtils.showLongToast(BargainGroupDetailActivity.this, organizeBargainGroupData.getMessage());
					}
				}
			}
			@Override
			public void httpResponseEror(int code, String errorTip) {
				ToastUtils.showLongToast(BargainGroupDetailActivity.this, errorTip);
			}
		});
	}
	
	protected void showOrganizeBargainGroupData(OrganizeBargainGroupData organizeBargainGroupData) {
		// The page now follows the newly organized group, so later share links, joins and checkout
		// use its id.
		mGroupId = organizeBargainGroupData.getOrganizeBargainGroupDatas().getGroupId();
		getBargainGroupDetaliData(false);
	}

	private void handlerJoinGroupFlagData() {
		if(ZinTaoApplication.isLogin()){
			// getGroupId here is the user's current group, not necessarily mGroupId, so a member
			// of another group is also offered the quit dialog.
			final int groupId = mBargainGroupDetailData.getBargainGroupDetailDatas().getGroupId();
			String remindText;
			// An isLeader value of 1 selects the leader wording, which warns about the effect of a
			// leader leaving.
			if(mBargainGroupDetailData.getBargainGroupDetailDatas().getIsLeader() == 1){//用户是团长
				remindText = getResources().getString(R.string.bargain_group_leader_quit_remind);
			}else{
				remindText = getResources().getString(R.string.bargain_group_quit_remind);
			}
			if(groupId!=0){//用户已加入团
			   mJoinGroupDialog = new JoinGroupDialog(this,
					   remindText, View.GONE, 0, 0, 0, View.GONE,
					   getResources().getString(R.string.has_joined_other_group_positive_button),
					   getResources().getString(R.string.has_joined_other_group_negative_button),new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							mJoinGroupDialog.dismiss();
							// Quitting from the flag neither rejoins nor opens checkout. It either
							// reloads the page or leaves it when the group becomes empty.
							quitGroup(String.valueOf(groupId),false,false);
							}
						});
					mJoinGroupDialog.show();
			}else if(groupId == 0){//用户未加入团
				// Joins the displayed group without going on to checkout afterwards.
				joinGroup(false);
			}
		}else{//未登陆
			forward2Login();
		}
	}
	
	private void handlerForward2ShoppingCartData() {
		if(ZinTaoApplication.isLogin()){
			final int groupId = mBargainGroupDetailData.getBargainGroupDetailDatas().getGroupId();
			// A user already in a group goes straight to checkout with the current mGroupId, even
			// if that group differs from their own.
			if(groupId != 0 ){//用户已加入团
				forward2ShoppingCart();
			}else if(groupId == 0){//用户未加入团
				// Joins first with the checkout flag set, so checkout opens only after the join
				// succeeds and both loads have finished.
				joinGroup(true);
			}
		}else{//未登陆
			forward2Login();
		}
	}
	
	private void forward2MyGroup(){
		if(ZinTaoApplication.isLogin()){
			Intent intent = new Intent(BargainGroupDetailActivity.this,ProfileTuanActivity.class);
			startActivity(intent); 
		}else{
			forward2Login();
		}
	}
	
	private void forward2ShoppingCart(){
		Intent intent = new Intent(BargainGroupDetailActivity.this, BargainGroupShoppingCartActivity.class);
		// Uses the same "groupId" and "bargainId" keys this screen reads from its own intent.
		intent.putExtra("groupId", mGroupId);
		intent.putExtra("bargainId", mBargainId);
		startActivity(intent);
	}

	private void joinGroup(final boolean isNeedForward2ShoppingCart) {
		// Joins the group currently in mGroupId. On success the detail is reloaded, and the flag
		// decides whether checkout follows.
		BargainGroupDetailManager.joinGroup(getApplicationContext(), ZinTaoApplication.getUserId_2(),mBargainId, mGroupId, new GsonHttpRequestProxy.IHttpResponseCallback<JoinBargainGroupData>() {
			@Override
			public void httpResponseSuccess(int code,JoinBargainGroupData joinBargainGroupData) {
				if (joinBargainGroupData != null) {
					if (code == 0 && joinBargainGroupData.getStatus() == 1) {
						ToastUtils.showLongToast(BargainGroupDetailActivity.this, getResources().getString(R.string.join_group_success));
						getBargainGroupDetaliData(isNeedForward2ShoppingCart);
					} else {
						ToastUtils.showLongToast(BargainGroupDetailActivity.this, joinBargainGroupData.getMessage());
					}
				}
			}
			@Override
			public void httpResponseEror(int code, String errorTip) {
				ToastUtils.showLongToast(BargainGroupDetailActivity.this, errorTip);
			}
		});
	}
	private void quitGroup(String groupId,final boolean isNeedJoinCurrentGroup,final boolean isNeedForward2ShoppingCart) {
		BargainGroupDetailManager.quitGroup(getApplicationContext(), ZinTaoApplication.getUserId_2(),mBargainId, groupId, new GsonHttpRequestProxy.IHttpResponseCallback<QuitBargainGroupData>() {
			@Override
			public void httpResponseSuccess(int code,QuitBargainGroupData quitBargainGroupData) {
				if (quitBargainGroupData != null) {
					if (code == 0 && quitBargainGroupData.getStatus() == 1) {
						ToastUtils.showLongToast(BargainGroupDetailActivity.this, getResources().getString(R.string.quit_group_success));
						// With the rejoin flag set, a successful quit is followed directly by
						// joining the displayed group.
						if(isNeedJoinCurrentGroup){
							joinGroup(isNeedForward2ShoppingCart);
						}else{
							// A people count below 1 means the group is now empty, so the page
							// sends result code 1223 and closes instead of reloading.
							if(quitBargainGroupData.getQuitBargainGroupDatas().getPeople()<1){//团内已无人,返回正在拼
								forward2BargainGroupInProgress();
							}else{
							   getBargainGroupDetaliData(isNeedForward2ShoppingCart);//更新头布局信息
							}
						  }
					} else {
						ToastUtils.showLongToast(BargainGroupDetailActivity.this, quitBargainGroupData.getMessage());
					}
				}
			}
			@Override
			public void httpResponseEror(int code, String errorTip) {
				ToastUtils.showLongToast(BargainGroupDetailActivity.this, errorTip);
			}
		});
	}
	
	/**
	 * 进入正在拼页面
	 */
	protected void forward2BargainGroupInProgress() {
		// The intent serves only as result data for the caller; finish() returns to the previous
		// screen and nothing new is started.
		Intent intent = new Intent(this,FansCommanderActivity.class);
   		setResult(1223, intent);
   		finish();		
	}
	
	private void quitGroup(String groupId) {
		BargainGroupDetailManager.quitGroup(getApplicationContext(), ZinTaoApplication.getUserId_2(),mBargainId, groupId, new GsonHttpRequestProxy.IHttpResponseCallback<QuitBargainGroupData>() {
			@Override
			public void httpResponseSuccess(int code,QuitBargainGroupData quitBargainGroupData) {
				if (quitBargainGroupData != null) {
					if (code == 0 && quitBargainGroupData.getStatus() == 1) {
						ToastUtils.showLongToast(BargainGroupDetailActivity.this, getResources().getString(R.string.quit_group_success));
						// A successful quit leads straight into organizing a new group, completing
						// the leave-and-create flow from handlerOrganizeOrShare.
						organizeBargainGroupData();
					} else {
						ToastUtils.showLongToast(BargainGroupDetailActivity.this, quitBargainGroupData.getMessage());
					}
				}
			}
			@Override
			public void httpResponseEror(int code, String errorTip) {
				ToastUtils.showLongToast(BargainGroupDetailActivity.this, errorTip);
			}
		});
	}
	
	@Override
	public void forward2Login() {
		Intent intent = new Intent(this, AccountLoginHelpActivity.class);
		// Request code 1111 is not checked in onActivityResult; only RESULT_OK matters there.
		startActivityForResult(intent,1111);
	}
	
	/**
	 * 显示规则弹窗
	 */
	private void showRuleDialog() {
		String rule = "";
		if(mBargainGroupDetailData!=null&&mBargainGroupDetailData.getBargainGroupDetailDatas()!=null){
			List<String> rules = mBargainGroupDetailData.getBargainGroupDetailDatas().getRule();
			// Each rule is followed by two newlines, for example ["A","B"] becomes "A\n\nB\n\n",
			// leaving a blank line between entries.
			for(int i = 0; i < rules.size(); i++){
				rule =  rule + rules.get(i) + "\n" +"\n";
			}
			JoinGroupRuleDialog joinGroupRuleDialog = new JoinGroupRuleDialog(this, rule);
			joinGroupRuleDialog.show();
		}
	}
	
	private void setProgress() {
		// Moves the bar one unit toward the target in either direction, re-posting itself every 25
		// ms. Once the bar equals currentProgress nothing is posted and the animation stops.
		if(roundProgressBar.getProgress()<=currentProgress){
			if(roundProgressBar.getProgress()<currentProgress){
				roundProgressBar.setProgress(roundProgressBar.getProgress()+1);
				mHandler.postDelayed(mRunnable, 25);
			}
		}else{
			     // This branch runs when a reload lowers the target, for example after a member
			     // quits, so the bar counts down.
			     if(roundProgressBar.getProgress()>currentProgress){
			    	 roundProgressBar.setProgress(roundProgressBar.getProgress()-1);
			    	 mHandler.postDelayed(mRunnable, 25);
			     }
		  }
		
	 }

	@Override
	public void onPullDownRefresh(AbsListView pullRefreshView) {
		// A pull reloads the detail and then the goods. Both callbacks end the refresh indicator,
		// and checkout is never opened from here.
		getBargainGroupDetaliData(false);
	}
	
}
