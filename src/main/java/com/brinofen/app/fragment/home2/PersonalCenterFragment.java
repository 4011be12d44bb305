/*
 * Builds the personal-center screen: a list whose only rows are two inflated header views, below
 * an action bar that changes with scrolling. initializeViews finds the views, wires every entry to
 * the shared onClick router and installs the pull-to-refresh listener. onResume and each refresh
 * fire two independent requests, one for the profile summary and one for per-state order counts.
 * Their callbacks fill the header texts and badges and stop the refresh spinner. onScrollChanged
 * fades the action bar from transparent to opaque white as the list scrolls, using the fields set
 * by setUpActionBar.
 */
package com.brinofen.app.fragment.home2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.badgeview.BGABadgeLinearLayout;
import cn.bingoogolapple.badgeview.BGABadgeTextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.WebViewActivity;
import com.brinofen.app.activity.address.AddressActivity;
import com.brinofen.app.activity.display.ShareLotteryActivity;
import com.brinofen.app.activity.invite.InviteFriendsActivity;
import com.brinofen.app.activity.profile.GoodsCollectActivity;
import com.brinofen.app.activity.profile.ProfileIndexActivity;
import com.brinofen.app.activity.profile.ProfileSettingActivity;
import com.brinofen.app.activity.profile.contactus.FeedBackActivity;
import com.brinofen.app.activity.profile.evaluate.ProfileEvaluateActivity;
import com.brinofen.app.activity.profile.marketing.ProfileMarketingActivity;
import com.brinofen.app.activity.profile.order.ProfileGrouponOrderActivity;
import com.brinofen.app.activity.profile.order.ProfileOrderActivity;
import com.brinofen.app.activity.sale.coupon.CouponActivity;
import com.brinofen.app.activity.sale.shoppingcartnew.NewShoppingCartActivity;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.display.ShareInfo;
import com.brinofen.app.bean.profile.ProfileCenterInfo;
import com.brinofen.app.bean.profile.index.ProfileInfo;
import com.brinofen.app.bean.profile.order.ProfileOrderTypeNumData;
import com.brinofen.app.bean.synchronous.FansSynchronousInfo;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.help.WebCacheClear;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.ServerConfig;
import com.brinofen.app.manager.help.app.PageStatisticsManager;
import com.brinofen.app.manager.profile.ProfileCenterUserMessageManager;
import com.brinofen.app.widget.actionsheet.ShareActionSheet;
import com.brinofen.app.widget.listview.DirectionPullListView;
import com.brinofen.app.widget.listview.OnPullRefreshListener;
import com.brinofen.app.widget.logic.profile.ProfileHeaderView;
import com.brinofen.app.widget.observable.ObservableScrollViewCallbacks;
import com.brinofen.app.widget.observable.ScrollState;
import com.brinofen.app.widget.observable.ScrollUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * Acts as its own click, share-sheet, scroll and pull-refresh listener, so each view and callback
 * below routes back into this one instance.
 */
public class PersonalCenterFragment extends BaseFragment implements View.OnClickListener, ShareActionSheet.IonClickItemCallback, ObservableScrollViewCallbacks,OnPullRefreshListener
{
	private static final String TAG = "PersonalCenterFragment";
	
	/**
	 * Takes no arguments and puts nothing in a Bundle, so every instance starts with default field
	 * values and builds its state in initializeViews.
	 */
	public static PersonalCenterFragment newInstance()
	{
		return new PersonalCenterFragment();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
	}

	@Override
	public String getFragmentName()
	{
		return TAG;
	}

	//必备的控件
	protected View mActionBarLayout;

	/** 返回当前页面布局 */
	@Override
	protected int getCurrentLayoutId()
	{
		// This layout must hold the action bar, the list, the swipe layout and both top buttons,
		// since initializeViews and setUpActionBar look them up by id.
		return R.layout.fragment_setting;
	}

	@Override
	public void onClickItem(int type, ShareInfo shareInfo)
	{

	}

	/**
	 * 个人中心各入口的点击跳转
	 */
	@Override
	public void onClick(View v)
	{
		Intent profileCenterIntent = null;
		switch (v.getId())
		{
		// The avatar button and the settings button share one case, so both open the settings
		// screen.
		case R.id.profile_center_user:
		case R.id.profile_center_user_set:
			profileCenterIntent = new Intent(getActivity(), ProfileSettingActivity.class);
			startActivity(profileCenterIntent);
			break;
		case R.id.center_home:
			profileCenterIntent = new Intent(getActivity(), ProfileIndexActivity.class);
			profileCenterIntent.putExtra("user_id",ZinTaoApplication.getUserId_2());
			profileCenterIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(profileCenterIntent);
			break;
		case R.id.cornucopia:
			// Clears the web view cache before opening the page, then picks the page from a
			// first-visit flag kept in private preferences.
			WebCacheClear.clearWebViewCache(getActivity());
			 profileCenterIntent = new Intent(getContext(), ProfileMarketingActivity.class);
			SharedPreferences preferences = getContext().getSharedPreferences("app.info", Activity.MODE_PRIVATE);
			// The flag defaults to true, so the first tap ever opens the introduce page. Later
			// taps read the stored false and open the index page.
			Boolean isFirst =preferences.getBoolean("isMarketingFirst", true);
			if (isFirst) {
				 SharedPreferences.Editor edit = preferences.edit();
				edit.putBoolean("isMarketingFirst", false);
				// commit writes synchronously before the activity starts, so a quick second tap
				// already sees false.
				edit.commit();
				profileCenterIntent.putExtra("webview_url_data", ServerConfig.SHARE_BASE_URL+"/jubao/introduce");
			}else {
				profileCenterIntent.putExtra("webview_url_data", ServerConfig.SHARE_BASE_URL+"/jubao/index");
			}
			profileCenterIntent.putExtra("user_id",ZinTaoApplication.getUserId_2());
			profileCenterIntent.putExtra("user_nickname",ZinTaoApplication.getAccount().getNickname());
			profileCenterIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(profileCenterIntent);
			break;
		case R.id.share_app:
			Intent sharelotteryintent = new Intent(getActivity(),
					InviteFriendsActivity.class);
			startActivity(sharelotteryintent);
			break;
		// Each order shortcut sends a different string under the "TAG" extra to the same order
		// activity. Without login, each one calls forward2Login instead of opening it.
		case R.id.wait_pay:
			if (ZinTaoApplication.isLogin()) {
				Intent unPlayIntent = new Intent(getContext(), ProfileOrderActivity.class);
				unPlayIntent.putExtra("TAG", "order_unplay");
				unPlayIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(unPlayIntent);
			}else {
				forward2Login();
			}

			break;
		case R.id.wait_deliver_goods:
			if (ZinTaoApplication.isLogin()) {
				Intent waitdeliverIntent = new Intent(getActivity(), ProfileOrderActivity.class);
				waitdeliverIntent.putExtra("TAG", "order_wait_deliver");
				waitdeliverIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(waitdeliverIntent);
			}else {
				forward2Login();
			}

			break;
		case R.id.wait_receive:
			if (ZinTaoApplication.isLogin()) {
				Intent waitIntent = new Intent(getActivity(), ProfileOrderActivity.class);
				waitIntent.putExtra("TAG", "order_wait_receive");
				waitIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(waitIntent);
			}else {
				forward2Login();
			}

			break;
		case R.id.refund:
			if (ZinTaoApplication.isLogin()) {
				Intent refund = new Intent(getActivity(), ProfileOrderActivity.class);
				refund.putExtra("TAG", "order_refund");
				refund.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(refund);
			}else {
				forward2Login();
			}

			break;
		// Evaluate, groupon, cart, address, coupon and collection entries start their screens
		// without any login check.
		case R.id.mine_evaluate:
			startActivity(new Intent(getActivity(), ProfileEvaluateActivity.class));
			break;
		case R.id.mine_groupon:
			startActivity(new Intent(getActivity(), ProfileGrouponOrderActivity.class));
			break;
		case R.id.shop_car:
			Intent carIntent = new Intent(getActivity(), NewShoppingCartActivity.class);
			startActivity(carIntent);
			break;
		case R.id.address_layout:
			Intent intentAdd = new Intent(getActivity(), AddressActivity.class);
			startActivity(intentAdd);
			break;
		case R.id.coupon_layout:
			Intent couponIntent = new Intent(getActivity(),
					CouponActivity.class);
			startActivity(couponIntent);
			break;
		case R.id.goods_collect:
			Intent intent2 = new Intent(getActivity(), GoodsCollectActivity.class);
			startActivity(intent2);
			break;
		// Works like the cornucopia case but always opens the redpack path, with no first-visit
		// flag.
		case R.id.mine_red:
			WebCacheClear.clearWebViewCache(getContext());
			Intent intentMarket = new Intent(getContext(), ProfileMarketingActivity.class);
			intentMarket.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intentMarket.putExtra("user_id",ZinTaoApplication.getUserId_2());
			intentMarket.putExtra("user_nickname",ZinTaoApplication.getAccount().getNickname());
			intentMarket.putExtra("webview_url_data", ServerConfig.SHARE_BASE_URL+"/jubao/redpack");
			startActivity(intentMarket);

			break;
		// The full order list gets no "TAG" extra, unlike the four shortcuts above.
		case R.id.mine_order_layout:
			if (ZinTaoApplication.isLogin()) {
				Intent intent = new Intent(getContext(), ProfileOrderActivity.class);
				startActivity(intent);
			}else {
				forward2Login();
			}
			break;
		case R.id.feedback:
			// The feedback, quality and service entries log an analytics event through
			// MobclickAgent before starting their screen.
			MobclickAgent.onEvent(getActivity(), "my_feedback_click");
			Intent intent = new Intent(getActivity(), FeedBackActivity.class);
			startActivity(intent);
			break;
		case R.id.quality_assurance:
			MobclickAgent.onEvent(getActivity(), "my_service_click");
			Intent qualityIntent = new Intent(getActivity(), WebViewActivity.class);
			qualityIntent.putExtra("url", "https://m.store.example/gs/qaidx");
			qualityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(qualityIntent);
			break;
		case R.id.service_center:
			MobclickAgent.onEvent(getActivity(), "my_zheng_click");
			Intent serviceIntent = new Intent(getActivity(), ShareLotteryActivity.class);
			serviceIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			serviceIntent.putExtra("url",ServerConfig.SHARE_BASE_URL+ "/service/home?from=app");
			// Here "title" is passed as the boolean true, while the points-store case below passes
			// a string under the same key.
			serviceIntent.putExtra("title",true);
			startActivity(serviceIntent);
			break;
		case R.id.integral_detail:
			Intent jifen = new Intent(getActivity(),
					ShareLotteryActivity.class);
			jifen.putExtra("title", "积分商城");
			jifen.putExtra("url", ServerConfig.SHARE_BASE_URL + "/integral/store");
			startActivity(jifen);
			break;
		default:
			break;
		}
	}

	@Override
	public void onDownMotionEvent() {

	}

	@Override
	public void onUpOrCancelMotionEvent(ScrollState scrollState) {

	}

	@Override
	protected void registerListener() {
		// Uses mExpandableListview, which stays null until initializeViews has assigned it.
		mExpandableListview.setScrollViewCallbacks(this);
	}

	@Override
	protected void initializeViews(View currentView)
	{
		// 设置标题栏
		setUpActionBar(currentView);
		final ImageButton profileCenterIntent =  (ImageButton) currentView.findViewById(R.id.profile_center_user);
		profileCenterIntent.setOnClickListener(this);
		// The same settings button is looked up again in setUpActionBar, so both references point
		// to one view.
		final ImageButton profileCenterIntent_set =  (ImageButton) currentView.findViewById(R.id.profile_center_user_set);
		profileCenterIntent_set.setOnClickListener(this);
		mExpandableListview = (DirectionPullListView) currentView.findViewById(R.id.display_share_details_pull_listview);
		// The list and the swipe layout must be assigned before the next two calls, since both
		// dereference them.
		user_swipe_layout=(SwipeRefreshLayout) currentView.findViewById(R.id.user_swipe_layout);
		setRefreshLayoutListener();
		initProfileHeaderView();
	}
	/**
	 * Serves as the scroll container; its rows are only the two header views added in
	 * initProfileHeaderView.
	 */
	private DirectionPullListView mExpandableListview;
	private ProfileHeaderView mProfileHeaderView;

	private TextView now_profit,now_integral;
	/**
	 * Badge-capable order shortcuts, kept as fields so loadOrderTypeNum can show or hide their
	 * counts.
	 */
	private BGABadgeLinearLayout wait_pay,wait_deliver_goods,wait_receive,refund,mine_evaluate;
	private BGABadgeTextView mine_groupon_num;
	private LinearLayout mine_groupon;
	private SwipeRefreshLayout user_swipe_layout;
	/**
	 * Inflates the avatar header and the second header without a parent. It binds the badge and
	 * text fields, points every entry at onClick and adds both views to the list.
	 */
	@SuppressLint("InflateParams") private void initProfileHeaderView()
	{
		// 构建 ListView 的 header view
		View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.activity_profile_header_first_view, null, false);
		View secondView = LayoutInflater.from(getActivity()).inflate(R.layout.personal_second_headerview, null, false);
		LinearLayout center_home = (LinearLayout) headerView.findViewById(R.id.center_home);
		mProfileHeaderView = (ProfileHeaderView) headerView.findViewById(R.id.profile_header_first_view);
		//快捷订单
		LinearLayout mine_order_layout = (LinearLayout) secondView.findViewById(R.id.mine_order_layout);
		wait_pay = (BGABadgeLinearLayout) secondView.findViewById(R.id.wait_pay);
		wait_deliver_goods = (BGABadgeLinearLayout) secondView.findViewById(R.id.wait_deliver_goods);
		wait_receive = (BGABadgeLinearLayout) secondView.findViewById(R.id.wait_receive);
		refund = (BGABadgeLinearLayout) secondView.findViewById(R.id.refund);
		mine_evaluate = (BGABadgeLinearLayout) secondView.findViewById(R.id.mine_evaluate);
		mine_groupon_num = (BGABadgeTextView) secondView.findViewById(R.id.mine_groupon_num);
		mine_groupon = (LinearLayout) secondView.findViewById(R.id.mine_groupon);
		//快捷功能
		LinearLayout shop_car = (LinearLayout) secondView.findViewById(R.id.shop_car);
		LinearLayout address_layout = (LinearLayout) secondView.findViewById(R.id.address_layout);
		LinearLayout coupon_layout = (LinearLayout) secondView.findViewById(R.id.coupon_layout);
		LinearLayout mine_red = (LinearLayout) secondView.findViewById(R.id.mine_red);
		LinearLayout cornucopia = (LinearLayout) secondView.findViewById(R.id.cornucopia);
		LinearLayout integral_detail = (LinearLayout) secondView.findViewById(R.id.integral_detail);
		//底部其它
		LinearLayout quality_assurance = (LinearLayout) secondView.findViewById(R.id.quality_assurance);
		LinearLayout service_center = (LinearLayout) secondView.findViewById(R.id.service_center);
		LinearLayout feedback = (LinearLayout) secondView.findViewById(R.id.feedback);
		LinearLayout share_app = (LinearLayout) secondView.findViewById(R.id.share_app);
		LinearLayout goods_collect = (LinearLayout) secondView.findViewById(R.id.goods_collect);
		//收益、积分
		now_profit = (TextView) secondView.findViewById(R.id.now_profit);
		now_integral = (TextView) secondView.findViewById(R.id.now_integral);
		mine_order_layout.setOnClickListener(this);
		wait_pay.setOnClickListener(this);
		wait_deliver_goods.setOnClickListener(this);
		wait_receive.setOnClickListener(this);
		refund.setOnClickListener(this);
		shop_car.setOnClickListener(this);
		address_layout.setOnClickListener(this);
		coupon_layout.setOnClickListener(this);
		mine_red.setOnClickListener(this);
		cornucopia.setOnClickListener(this);
		integral_detail.setOnClickListener(this);
		quality_assurance.setOnClickListener(this);
		service_center.setOnClickListener(this);
		feedback.setOnClickListener(this);
		share_app.setOnClickListener(this);
		center_home.setOnClickListener(this);
		goods_collect.setOnClickListener(this);
		mine_evaluate.setOnClickListener(this);
		mine_groupon.setOnClickListener(this);
		// Headers show in the order they are added, so the avatar header sits above the order and
		// function entries.
		mExpandableListview.addHeaderView(headerView);  //头像
		mExpandableListview.addHeaderView(secondView);

		// 设置进去 adapter
		ArrayAdapter adapter = new ArrayAdapter(getActivity(), R.layout.activity_profile_header_first_view);
		mExpandableListview.setAdapter(adapter);
	}

	@Override
	protected void requestRelativeDatas()
	{
	 	// Loads only the profile summary; order counts are fetched in onResume and on
	 	// pull-to-refresh.
	 	loadUserMessage();
	}

	@Override
	protected void clearRequestTask()
	{
	}

	/**
	 * mUserSet's selected state follows the scroll position: unselected near the top, selected
	 * once the bar has any white in it.
	 */
	private ImageButton mUserSet;
	private TextView mProfileCenterTitle;
	
	/** 白色的状态按钮 */
	private void setWhiteActionButton() {
		// The isSelected guard skips setSelected when the state already matches, because this runs
		// on every scroll event.
		if ( mUserSet.isSelected() ) {
			mUserSet.setSelected(false);
		}
	}
	
	/** 黑色的状态按钮 */
	private void setBlackActionButton() {
		if ( ! mUserSet.isSelected() ) {
			mUserSet.setSelected(true);
		}
	}
	
	public void setUpActionBar(View mainView)
	{
		mActionBarLayout 			= mainView.findViewById(R.id.app_action_bar);
		mUserSet 					= (ImageButton) mainView.findViewById(R.id.profile_center_user_set);
		mProfileCenterTitle 		= (TextView) mainView.findViewById(R.id.app_action_bar_title);
		
		// From KitKat on, the bar is padded by the status-bar height and made that much taller.
		// For example, a 24px status bar plus a 48px bar dimension gives a 72px bar with its
		// content shifted below the status bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT 
				&& mActionBarLayout != null)
		{
			int 	statusBarHeight 	= ScreenUtils.getStatusHeight(getActivity());
			mActionBarLayout.setPadding(0, statusBarHeight, 0, 0);
			
			int 	actionBarHeight 	= statusBarHeight + getResources().getDimensionPixelOffset(R.dimen.app_action_bar_height);
			// New RelativeLayout.LayoutParams replace any params the bar had, with full width and
			// the computed height.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					actionBarHeight);
			mActionBarLayout.setLayoutParams(params);
		}
	}

	/** scroll 事件回调处理 */
	@Override
	public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging)
	{
		// There are three bands. At 0 to 20 the bar is transparent with the unselected button, at
		// 21 to 300 it fades in white with the title hidden, and above 300 it is opaque white with
		// the title shown.
		if (scrollY <= 300) {
			mProfileCenterTitle.setVisibility(View.INVISIBLE);
			if (scrollY <= 20) {
				mActionBarLayout.setBackgroundColor(0);
				setWhiteActionButton();
			} else {
				//渐变颜色
				float yPercent = scrollY * 1.0f / 300;
				int color1 = ScrollUtils.getColorWithAlpha(yPercent, 0xffffffff);
				ScrollUtils.getColorWithAlpha(yPercent, 0x942CF5);
				mActionBarLayout.setBackgroundColor(color1);
				setBlackActionButton();
			}
		} else {
			// Past 300 the bar color, the title text and its color are set again on every event,
			// not just once.
			mActionBarLayout.setBackgroundColor(0xffffffff);
			setBlackActionButton();
			mProfileCenterTitle.setVisibility(View.VISIBLE);
			mProfileCenterTitle.setTextColor(getResources().getColor(R.color.black));
			mProfileCenterTitle.setText(getResources().getString(R.string.tab_bar_profile_center_tip));
		}
	}
	
	//---------------------------------------------------以上触摸事件-------------------------------------------------------//

	public void onEventMainThread(FansSynchronousInfo fansSynchronousInfo)
	{
		if (fansSynchronousInfo!=null){
			ZinTaoApplication.getUserId_2().equals(fansSynchronousInfo.getUserId());
		}
	}

	/**
	 * 网络请求用户信息显示
	 */
	private void loadUserMessage() {
		// Runs only when logged in. Both callbacks stop the swipe spinner, and on error the server
		// message appears in a long toast.
		if (ZinTaoApplication.isLogin()) {
			ProfileCenterUserMessageManager.loadProfileCenterUserMessage(getActivity(),ZinTaoApplication.getUserId_2(), new GsonHttpRequestProxy.IHttpResponseCallback<ProfileCenterInfo>() {

				@Override
				public void httpResponseSuccess(int status, ProfileCenterInfo responseObject) {
					user_swipe_layout.setRefreshing(false);
					displayUserMessage(status, responseObject);
				}

				@Override
				public void httpResponseEror(int status, String message) {
					user_swipe_layout.setRefreshing(false);
					ToastUtils.showLongToast(getActivity(), message);
				}
			});
		}
	}

	private void loadOrderTypeNum() {
		// Unlike loadUserMessage, this call has no login check. When run together with it,
		// whichever response arrives first stops the shared spinner.
		ProfileCenterUserMessageManager.loadOrderTypeNum(getActivity(),ZinTaoApplication.getUserId_2(),new GsonHttpRequestProxy.IHttpResponseCallback<ProfileOrderTypeNumData>() {

			@Override
			public void httpResponseSuccess(int status, ProfileOrderTypeNumData responseObject) {
				//刷新完成
				user_swipe_layout.setRefreshing(false);
				// Only body status 1 updates badges; any other status leaves the previous badges
				// as they were.
				if (responseObject.getStatus()==1) {
					// Each count shows as a text badge when positive and is hidden otherwise; for
					// example wait_pay 3 shows "3" and 0 hides the badge.
					if (responseObject.getData().getWait_pay()>0) {
						wait_pay.showTextBadge(String.valueOf(responseObject.getData().getWait_pay()));
					} else {
						wait_pay.hiddenBadge();
					}
					if (responseObject.getData().getWait_send()>0) {
						wait_deliver_goods.showTextBadge(String.valueOf(responseObject.getData().getWait_send()));
					} else {
						wait_deliver_goods.hiddenBadge();
					}
					if (responseObject.getData().getWait_receive()>0) {
						wait_receive.showTextBadge(String.valueOf(responseObject.getData().getWait_receive()));
					} else {
						wait_receive.hiddenBadge();
					}
					if (responseObject.getData().getWait_appraise()>0) {
						mine_evaluate.showTextBadge(String.valueOf(responseObject.getData().getWait_appraise()));
					} else {
						mine_evaluate.hiddenBadge();
					}
					if (responseObject.getData().getFighting_order()>0) {
						mine_groupon_num.showTextBadge(String.valueOf(responseObject.getData().getFighting_order()));
					} else {
						mine_groupon_num.hiddenBadge();
					}
				}
			}

			@Override
			public void httpResponseEror(int status, String message) {
				user_swipe_layout.setRefreshing(false);
				ToastUtils.showLongToast(getActivity(), message);
			}
		});
	}

	/**
	 * 网络请求数据完毕 填充到UI
	 */
	private void displayUserMessage(int status, ProfileCenterInfo responseObject) {
		// The UI changes only when the user is logged in, the callback status is 0, the body
		// status is 1, and both the profile info and the attachment path are non-null; any other
		// case leaves the screen unchanged.
		if (ZinTaoApplication.isLogin() && status == 0)
		{
			if (responseObject.getStatus() == 1) {

				String fileUrl = responseObject.getAttachmentPath();
				ProfileInfo info = responseObject.getmProfileInfo();

				if (info != null && fileUrl != null) {
					//界面上显示
					now_profit.setText("当前收益：￥" + info.getCur_earnings());
					now_integral.setText("当前积分："+info.getIntegral_sum());
					// The header also receives the account logo from the application's account
					// object alongside the fetched info.
					mProfileHeaderView.resetData(info, fileUrl,getActivity(),ZinTaoApplication.getAccount().getLogo());
				}
			}
		}
	}

	@Override
	public void onPullDownRefresh(AbsListView view) {
	}
	protected void setRefreshLayoutListener() {
		// A pull fires both requests at once, and each callback clears the spinner that the pull
		// started.
		user_swipe_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {
				loadUserMessage();
				loadOrderTypeNum();
			}
		});
	}
	@Override
	public void onResume() {
		super.onResume();
		// Both requests run on every resume, so the data reloads each time the page comes back
		// into view. A page view is then recorded with the current user id.
		loadUserMessage();
		loadOrderTypeNum();
		PageStatisticsManager.markPage(getContext(),"user_id="+ZinTaoApplication.getUserId_2(),"4_1");
	}
}
