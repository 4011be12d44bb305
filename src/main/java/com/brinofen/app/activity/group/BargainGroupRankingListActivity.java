/*
 * Shows the ranking of group leaders for one bargain, with a banner carousel, a rules and summary
 * header, and the bargain's goods list below it. It also lets the user organize, quit or share a
 * group. A load runs in two steps: getRankingList fetches and parses the ranking, then on success
 * initTuanBargainGoods fetches the goods, and initHeaderData rebuilds the header before it is
 * placed above the goods adapter. The static groupIdJoined ("0" for no group) and hasJoinedGroup
 * decide whether the confirm dialog quits or organizes. A Timer posts to a main-thread Handler to
 * advance the banner, and pull-to-refresh stops that timer and repeats the load.
 */
package com.brinofen.app.activity.group;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.Html;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.brinofen.app.R;
import com.brinofen.app.activity.BasicActivity;
import com.brinofen.app.activity.TabMainActivity;
import com.brinofen.app.activity.account.AccountLoginActivity;
import com.brinofen.app.activity.profile.ProfileTuanActivity;
import com.brinofen.app.adapter.group.BargainGroupDetailAdapter;
import com.brinofen.app.bean.OrganizeTuan;
import com.brinofen.app.bean.group.bargain.BargainGroupGoods;
import com.brinofen.app.bean.group.bargain.BargainGroupGoodsDataGood;
import com.brinofen.app.bean.group.bargain.BargainGroupId;
import com.brinofen.app.bean.group.bargain.BargainGroupRankingList;
import com.brinofen.app.bean.group.bargain.BargainGroupRankingListDataRank;
import com.brinofen.app.http.afinal.AjaxCallBack;
import com.brinofen.app.manager.ServerConfig;
import com.brinofen.app.net.HttpRequestManager;
import com.brinofen.app.parser.JoinGroupParser;
import com.brinofen.app.parser.OrganizeTuanParser;
import com.brinofen.app.parser.TuanBargainGoodsParser;
import com.brinofen.app.parser.TuanGroupIdParser;
import com.brinofen.app.parser.TuanRankingListParser;
import com.brinofen.app.utils.LoginService;
import com.brinofen.app.utils.StringUtils;
import com.brinofen.app.utils.Utils;
import com.brinofen.app.view.CustomProgressDialog;
import com.brinofen.app.widget.dialog.CustomShareBoard;
import com.brinofen.app.widget.dialog.group.JoinGroupDialog;
import com.brinofen.app.widget.dialog.group.JoinGroupRuleDialog;
import com.brinofen.app.widget.dialog.group.LayerDialog;
import com.brinofen.app.widget.pullrefresh.PullToRefreshBase;
import com.brinofen.app.widget.pullrefresh.PullToRefreshBase.Mode;
import com.brinofen.app.widget.pullrefresh.PullToRefreshBase.OnRefreshListener2;
import com.brinofen.app.widget.pullrefresh.PullToRefreshListView;
import com.brinofen.app.widget.CircleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.PauseOnScrollListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements OnClickListener so one onClick, switching on view id, serves the title buttons, the
 * two bottom buttons and the header's rule button.
 */
public class BargainGroupRankingListActivity extends BasicActivity implements
		OnClickListener
{
	/**
	 * Boolean extra set to true on every intent this screen sends to BargainGroupDetailActivity,
	 * whether from a rank row or after organizing a group.
	 */
	public static final String FOR_TUAN_DETAIL_FROM_RANKING_LIST = "fromRankingListForDetail";
	/**
	 * Boolean extra read from the login result in onActivityResult; only a true value triggers the
	 * group id lookup.
	 */
	public static final String IS_LOGIN_SUCCESS = "isLoginSuccess";
	/**
	 * Extra key carrying the group id of the tapped rank row, or of the group just organized.
	 */
	public static final String RANKING_LIST_GROUP_ID = "groupId";
	/**
	 * Request code for both login launches; onActivityResult reacts to login data only when the
	 * result carries this code.
	 */
	public static final int FOR_LOGIN_IN_REQUEST_CODE = 701;
	private PullToRefreshListView mPullRefreshListView;
	
	private ListView lvRankingList;
	/**
	 * Sent with the ranking, group id, organize and quit requests. initContent replaces it with
	 * the stored uid when logged in, or with an empty string otherwise, and a successful login
	 * replaces it again.
	 */
	private String USER_ID = "2";
	
	/**
	 * Comes from the "bargainId" extra, or from the "id" query parameter of a VIEW intent. It keys
	 * every request here and the share target URL.
	 */
	private String bargainId;
	/**
	 * Holds the last ranking whose status was "1"; a failed response never overwrites it. Stays
	 * null until the first success, which is why the share button checks it.
	 */
	private BargainGroupRankingList tuanRankingList;
	/**
	 * Stays false until the first non-empty goods response. While false, both chained requests
	 * show a blocking progress dialog; afterwards pull-to-refresh shows only its own indicator.
	 */
	private boolean hasLoadOnce;
	
	/**
	 * One page view per banner, in the same order as imageUrls; MyPagerAdapter hands these out
	 * instead of inflating new pages.
	 */
	private List<ImageView> imageViews;
	private View headView;
	private LinearLayout llPoints;
	private ViewPager vpTuanImage;
	private List<String> imageUrls;
	private LinearLayout llRankingList;
	private Button btnJoinTuan;
	private Button btnMyTuan;
	private Button btnRule;
	/**
	 * Rule lines joined by initHeaderData or setTuanRankingList and shown by the rule dialog;
	 * empty before the first load.
	 */
	private String rule = "";
	private TextView txRankingListNull;
	private TextView txJoinDetail;
	private boolean isLoginSuccess;
	private ImageButton imageTitleBack;
	private ImageView imageTitleShare;
	private JoinGroupDialog joinTuanDialog;
	/**
	 * Static, so it is shared by every instance of this screen. "0" means the user is in no group
	 * for this bargain. It is written by the ranking response, the post-login group lookup,
	 * organize success and quit success.
	 */
	public static String groupIdJoined;
	/**
	 * Chooses what the dialog's confirm button does through MyDialogOkListener: true quits the
	 * current group, false organizes a new one.
	 */
	private boolean hasJoinedGroup;
	private JoinGroupRuleDialog joinTuanRuleDialog;
	/**
	 * Set when the screen was opened by a VIEW intent with a URI; the back button then opens
	 * TabMainActivity instead of finishing.
	 */
	private boolean isFromBrowser;
	private LayerDialog layerDialog;
	/**
	 * Null whenever the banner is not auto-advancing; pull refresh and onDestroy cancel it and
	 * null it.
	 */
	private Timer timer;
	/**
	 * Target page for the banner; written on the Timer thread and read by the handler on the main
	 * thread. It is unbounded there and wrapped with a modulo in the handler.
	 */
	private int index = 0;
	/**
	 * When true, a ranking or goods response with a non-"1" status shows an expired toast and
	 * closes the screen; the flag is cleared first so this happens once.
	 */
	private boolean isFromGrass;
	/**
	 * When true, the "my group" button only finishes this screen instead of opening
	 * ProfileTuanActivity.
	 */
	private boolean isFromQuitTuan;
	private boolean isOrganizeTuanFromDetail;
	
	/**
	 * Loader settings for banners and leader avatars: a transparent placeholder, a view reset
	 * before each load, and disk caching.
	 */
	DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showStubImage(android.R.color.transparent).resetViewBeforeLoading()
			.cacheOnDisc().build();
	
	/**
	 * Created in a field initializer while the activity is constructed on the main thread, so
	 * messages sent from the Timer thread run where ViewPager may be changed.
	 */
	private Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch(msg.what)
			{
				// What code 2 is the banner-advance message posted by startBannerTimer.
				case 2 :
					if (imageViews != null && !imageViews.isEmpty())
					{
						// The modulo wraps past the end. With 3 banners on page 2, the timer sets
						// index to 3, and 3 % 3 = 0 returns to the first page. The emptiness check
						// keeps the modulo from dividing by zero.
						vpTuanImage.setCurrentItem(index % imageViews.size());
					}
					break;
				
				default :
					break;
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bargain_group_ranking_list);
		MobclickAgent.onEvent(getContext(), "粉丝团长");
		
		init();
		
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		MobclickAgent.onPageStart("排行榜");
		MobclickAgent.onResume(this);
		
		// BargainGroupDetailActivity sets this static flag to ask for the join dialog when
		// returning here. It is cleared below, so the dialog appears only once per request.
		if (BargainGroupDetailActivity.IS_FOR_ORGANIZE_TUAN_FROM_DETAIL)
		{
			// With no group ("0") the dialog offers to organize one. Otherwise it offers to leave
			// the current group, which MyDialogOkListener turns into a quit followed by a new
			// organize.
			if ("0".equals(groupIdJoined))
			{
				hasJoinedGroup = false;
				
				joinTuanDialog = new JoinGroupDialog(getContext(), getResources()
						.getString(R.string.dialog_join_tuan_text_remind),
						View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE,
						"是哒", "手滑，不组...", new MyDialogOkListener());
				joinTuanDialog.show();
			}
			else
			{
				hasJoinedGroup = true;
				joinTuanDialog = new JoinGroupDialog(getContext(), getResources()
						.getString(R.string.dialog_has_join_tuan_text_remind),
						View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE,
						"嗯，再见", "点错，不退", new MyDialogOkListener());
				joinTuanDialog.show();
			}
			BargainGroupDetailActivity.IS_FOR_ORGANIZE_TUAN_FROM_DETAIL = false;
		}
		// Another static flag from the detail screen. When set, only the rank rows, rules and
		// summary are reloaded; banners and goods stay as they are.
		if (BargainGroupDetailActivity.IS_BACK_TO_RANKING_LIST)
		{
			setTuanRankingList();
		}
		
		SharedPreferences sp = getSharedPreferences("app.info",
				Context.MODE_PRIVATE);
		// The key defaults to true, so the first-run overlay appears every time unless
		// "isFirstInContent" has been stored as false.
		boolean isFirstInContent = sp.getBoolean("isFirstInContent", true);
		if (isFirstInContent)
		{
			layerDialog = new LayerDialog(getContext(), android.R.style.Theme_NoTitleBar);
			LayoutParams lp = layerDialog.getWindow().getAttributes();
			// Alpha 1 keeps the overlay window fully opaque.
			lp.alpha = 1;
			layerDialog.getWindow().setAttributes(lp);
			layerDialog.show();
		}
	}
	
	@Override
	protected void prepareData()
	{
		// The extra is read first. If the intent is a VIEW action with a data URI, the URI's "id"
		// query parameter replaces it, so a URI ending in "?id=42" yields "42".
		bargainId = getIntent().getStringExtra("bargainId");
		isFromGrass = getIntent().getBooleanExtra("IS_FROM_ZHONGCAOTUAN", false);
		Log.e("bargainId", bargainId + ">>>");
		isFromQuitTuan = getIntent().getBooleanExtra("IS_FROM_TUIDETUAN", false);
		Intent intent = getIntent();
		if (intent != null)
		{
			String action = intent.getAction();
			if (Intent.ACTION_VIEW.equals(action))
			{
				Uri uri = intent.getData();
				if (uri != null)
				{
					isFromBrowser = true;
					bargainId = uri.getQueryParameter("id");
					Log.e("bargainId", ">>>>" + bargainId);
					Toast.makeText(this, "URI>>>>" + bargainId, Toast.LENGTH_LONG)
							.show();
				}
			}
		}
	}
	
	@Override
	protected void initVariable()
	{
		// Binds views from the layout set in onCreate; initContent relies on titleTV and
		// imageTitleBack being assigned here.
		imageTitleBack = (ImageButton) findViewById(R.id.title_back);
		imageTitleBack.setOnClickListener(this);
		titleTV = (TextView) findViewById(R.id.title);
		imageTitleShare = (ImageButton) findViewById(R.id.title_share);
		imageTitleShare.setOnClickListener(this);
		
		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.lv_tuan_ranking_list);
		// Set a listener to be invoked when the list should be refreshed.
		mPullRefreshListView.setMode(Mode.PULL_FROM_START);
		mPullRefreshListView.setOnRefreshListener(new OnRefreshListener2<ListView>()
		{
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
			{
				// Do work to refresh the list here.
				String label = DateUtils.formatDateTime(getApplicationContext(),
						System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				refreshView.getLoadingLayoutProxy().setRefreshingLabel(
						"正在加载...");
				refreshView.getLoadingLayoutProxy().setReleaseLabel("释放刷新");
				refreshView.getLoadingLayoutProxy().setPullLabel("下拉刷新");
				
				// Stops the banner before reloading. initHeaderData, or stopRefreshAndResumeBanner
				// on failure, starts a fresh timer, so at most one timer is assigned to the field.
				if (timer != null)
				{
					timer.cancel();
					timer = null;
				}
				getRankingList();
				
			}
			
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
			{
				String label = DateUtils.formatDateTime(getApplicationContext(),
						System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);
			}
		});
		
		lvRankingList = mPullRefreshListView.getRefreshableView();
		// Pauses image loading while the list is scrolled or flung, so avatars and goods images
		// load once scrolling stops.
		lvRankingList.setOnScrollListener(new PauseOnScrollListener(
				ImageLoader.getInstance(), true, true));
		
		lvRankingList = mPullRefreshListView.getRefreshableView();
		
		// The header is inflated once and reused; each successful goods load detaches and re-adds
		// it after refilling it.
		headView = LayoutInflater.from(getContext()).inflate(
				R.layout.bargain_group_ranking_list_header, null, false);
		initHeadView(headView);
		
		btnJoinTuan = (Button) findViewById(R.id.btn_ranking_list_join_tuan);
		btnJoinTuan.setOnClickListener(this);
		btnMyTuan = (Button) findViewById(R.id.btn_ranking_list_my_tuan);
		btnMyTuan.setOnClickListener(this);
	}
	
	/**
	 * Binds the header's views and installs the page listener that keeps the dots in step and
	 * wraps the carousel at both ends.
	 */
	private void initHeadView(View headView)
	{
		llPoints = (LinearLayout) headView.findViewById(R.id.ll_points);
		txRankingListNull = (TextView) headView.findViewById(R.id.tx_tuan_ranking_list_null);
		txJoinDetail = (TextView) headView
				.findViewById(R.id.tx_tuan_ranking_list_join_tuan_detail);
		btnRule = (Button) headView.findViewById(R.id.btn_ranking_list_join_rule);
		btnRule.setOnClickListener(this);
		
		imageUrls = new ArrayList<String>();
		imageViews = new ArrayList<ImageView>();
		
		vpTuanImage = (ViewPager) headView
				.findViewById(R.id.vp_tuan_image_take_turns);
		vpTuanImage.setOnPageChangeListener(new OnPageChangeListener()
		{
			// Becomes true once the pager starts settling after a drag, and is reset to false by
			// each new drag.
			boolean isScrolled = false;
			
			@Override
			public void onPageSelected(int position)
			{
				// Exactly one dot is focused, the one matching the selected page; initHeaderData
				// adds one dot per banner.
				for (int i = 0; i < llPoints.getChildCount(); i++)
				{
					ImageView imageView = (ImageView) llPoints.getChildAt(i);
					if (i == position)
					{
						imageView.setImageResource(R.drawable.point_focused);
					}
					else
					{
						imageView.setImageResource(R.drawable.point_unfocused);
					}
				}
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
			{
			}
			
			@Override
			public void onPageScrollStateChanged(int status)
			{
				switch(status)
				{
					case ViewPager.SCROLL_STATE_IDLE :
						// Idle reached with no settling since the last drag, as when a drag pushes
						// against an end, wraps the carousel. For example, with 3 pages a drag
						// past page 2 jumps to page 0, and a drag back from page 0 jumps to page
						// 2.
						if ((vpTuanImage.getCurrentItem() == vpTuanImage.getAdapter()
								.getCount() - 1) && !isScrolled)
						{
							vpTuanImage.setCurrentItem(0);
						}
						else if (vpTuanImage.getCurrentItem() == 0 && !isScrolled)
						{
							vpTuanImage.setCurrentItem(vpTuanImage.getAdapter()
									.getCount() - 1);
						}
						break;
					case ViewPager.SCROLL_STATE_DRAGGING :
						isScrolled = false;
						break;
					case ViewPager.SCROLL_STATE_SETTLING :
						isScrolled = true;
						break;
					
					default :
						break;
				}
			}
		});
		llRankingList = (LinearLayout) headView
				.findViewById(R.id.ll_ranking_list_rank);
	}
	
	@Override
	protected void initContent()
	{
		// Sets the fixed title, picks the user id from the login state, and starts the first load.
		titleTV.setText("粉丝团长");
		imageTitleBack.setVisibility(View.VISIBLE);
		imageTitleShare.setVisibility(View.VISIBLE);
		imageTitleShare.setOnClickListener(this);
		
		if (Utils.isLogin())
		{
			// Uses the uid from the stored login properties, so requests carry the signed-in user.
			USER_ID = LoginService.getProObject(getContext()).getProperty("uid");
		}
		else
		{
			USER_ID = "";
		}
		getRankingList();
	}
	
	/**
	 * First step of the load chain: fetches the ranking and, on status "1", hands over to
	 * initTuanBargainGoods.
	 */
	private void getRankingList()
	{
		// A new dialog is made per call; onStart shows it only before the first successful goods
		// load.
		final CustomProgressDialog progress = new CustomProgressDialog(this);
		
		HttpRequestManager.create().getTuanRankingList(getContext(), bargainId,
				USER_ID, new AjaxCallBack<String>()
				{
					@Override
					public void onStart()
					{
						super.onStart();
						if (!hasLoadOnce)
						{
							progress.show();
						}
						
					}
					
					@SuppressLint("InlinedApi")
					@Override
					public void onSuccess(String t)
					{
						super.onSuccess(t);
						progress.dismiss();
						
						Log.e("*********************getTuanRankingList*********", t);
						try
						{
							if (!StringUtils.isEmpty(t))
							{
								TuanRankingListParser tuanRankingListParser = new TuanRankingListParser();
								BargainGroupRankingList parsedRankingList = tuanRankingListParser.parseTuanRankingList(t);
								
								// Only status "1" replaces tuanRankingList and groupIdJoined. The
								// dialog was already dismissed, and the goods request shows its
								// own.
								if ("1".equals(parsedRankingList.getStatus()))
								{
									tuanRankingList = parsedRankingList;
									groupIdJoined = tuanRankingList.getData()
											.getGroup_id();
									
									initTuanBargainGoods();
								}
								else
								{
									// An entry from the grass flow treats any failed status as an
									// expired group and closes the screen. Other entries only show
									// a failure toast.
									if (isFromGrass)
									{
										isFromGrass = false;
										Utils.toastShowTips(getActivity(), "该团已过期~");
										finish();
									}
									else
									{
										Utils.toastShowTips(getActivity(), "获取数据失败");
									}
									// Ends the pull indicator and restarts the banner that pull
									// refresh had stopped, since no header rebuild will follow.
									stopRefreshAndResumeBanner();
								}
							}
							else
							{
								Utils.toastShowTips(getActivity(), "网络连接失败");
								stopRefreshAndResumeBanner();
							}
						}
						catch (Exception e)
						{
							Utils.toastShowTips(getActivity(), "系统异常");
							e.printStackTrace();
							// Parse or data errors end the pull indicator; the banner timer is
							// left as it is.
							mPullRefreshListView.onRefreshComplete();
						}
					}
					
					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg)
					{
						super.onFailure(t, errorNo, strMsg);
						Utils.toastShowTips(getActivity(), "网络不可用");
						progress.dismiss();
						
						mPullRefreshListView.onRefreshComplete();
					}
					
				});
	}
	
	/**
	 * Starts a timer only when none is assigned and banners exist. Before the first successful
	 * load, imageViews is empty, so nothing starts.
	 */
	private void stopRefreshAndResumeBanner()
	{
		mPullRefreshListView.onRefreshComplete();
		if (timer == null && !imageViews.isEmpty())
		{
			startBannerTimer();
		}
	}
	
	/**
	 * Assigns a new Timer without cancelling an earlier one. Callers reach it either with the
	 * field null or right after pull refresh cancelled it.
	 */
	private void startBannerTimer()
	{
		timer = new Timer();
		timer.schedule(new TimerTask()
		{
			
			@Override
			public void run()
			{
				Message msg = new Message();
				msg.what = 2;
				
				// The page after the current one; the handler reduces it modulo the banner count.
				index = vpTuanImage.getCurrentItem() + 1;
				handler.sendMessage(msg);
			}
			
		}, 2000, 2000);// 2秒后开始执行，每2秒执行一次
	}
	
	/**
	 * Rebuilds the whole header from tuanRankingList. It clears the URLs, pages, dots and rows
	 * first so repeated loads do not pile up entries.
	 */
	private void initHeaderData()
	{
		imageUrls.clear();
		imageViews.clear();
		llPoints.removeAllViews();
		llRankingList.removeAllViews();
		
		// Each banner entry yields one URL, one full-width page and one dot, keeping the three
		// collections the same size.
		for (int i = 0; i < tuanRankingList.getData().getBanner().size(); i++)
		{
			imageUrls.add(tuanRankingList.getData().getBanner().get(i));
			
			final ImageView imageView = new ImageView(getContext());
			ViewPager.LayoutParams params = new ViewPager.LayoutParams();
			
			DisplayMetrics dm = getResources().getDisplayMetrics();
			int mScreenWidth = dm.widthPixels;
			// Starts at screen width and parent height; initBannerParams resizes it once the
			// bitmap arrives.
			params.width = mScreenWidth;
			params.height = ViewPager.LayoutParams.MATCH_PARENT;
			imageView.setLayoutParams(params);
			imageView.setScaleType(ScaleType.FIT_XY);
			
			// The full URL is the response's attachment path followed by the banner entry.
			ImageLoader.getInstance().displayImage(
					tuanRankingList.getAttachment_path()
							+ tuanRankingList.getData().getBanner().get(i), imageView,
					options, new ImageLoadingListener()
					{
						@Override
						public void onLoadingStarted(String imageUri, View view)
						{
							
						}
						
						@Override
						public void onLoadingFailed(String imageUri, View view,
								FailReason failReason)
						{
							
						}
						
						@Override
						public void onLoadingComplete(String imageUri, View view,
								Bitmap loadedImage)
						{
							// Sizes the page and the pager to the loaded bitmap's proportions.
							initBannerParams(imageView, loadedImage);
						}
						
						@Override
						public void onLoadingCancelled(String imageUri, View view)
						{
							
						}
					});
			imageViews.add(imageView);
			
			ImageView imageViewPoint = new ImageView(getContext());
			// The first dot starts focused because the new adapter shows page 0.
			if (0 == i)
			{
				imageViewPoint.setImageResource(R.drawable.point_focused);
			}
			else
			{
				imageViewPoint.setImageResource(R.drawable.point_unfocused);
			}
			
			imageViewPoint.setLayoutParams(new LinearLayout.LayoutParams(
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
			imageViewPoint.setPadding(5, 0, 5, 0);
			llPoints.addView(imageViewPoint, i);
		}
		
		// A fresh adapter resets the pager to page 0 before the timer starts advancing it.
		vpTuanImage.setAdapter(new MyPagerAdapter());
		startBannerTimer();
		
		List<String> rules = tuanRankingList.getData().getRule();
		rule = "";
		for (int i = 0; i < rules.size(); i++)
		{
			// Each rule is followed by a space and a blank line, so rules ["A", "B"] become "A
			// \n\nB \n\n".
			rule += rules.get(i) + " " + "\n" + "\n";
		}
		
		String group = tuanRankingList.getData().getGroup();
		String totalPeople = tuanRankingList.getData().getTotal_people();
		// Values are inserted into the markup as received. The &nbsp; entities keep the spacing,
		// which Html.fromHtml would otherwise collapse.
		String resource = "已成团&nbsp;&nbsp;<font color='#ff6ea5'>" + group
				+ "&nbsp;&nbsp;</font>参团人数&nbsp;&nbsp;<font color='#ff6ea5'>"
				+ totalPeople + "&nbsp;&nbsp;</font>";
		txJoinDetail.setText(Html.fromHtml(resource));
		
		// Stored as a double so the division below keeps its fraction. parseInt throws on a
		// non-numeric limit, which lands in the caller's catch block and shows the error toast.
		final double limitPeople = Integer.parseInt(tuanRankingList.getData()
				.getPeople_limit());
		if (tuanRankingList.getData().getRank() != null
				&& tuanRankingList.getData().getRank().size() > 0)
		{
			llRankingList.setVisibility(View.VISIBLE);
			txRankingListNull.setVisibility(View.GONE);
			
			for (int i = 0; i < tuanRankingList.getData().getRank().size(); i++)
			{
				// This captured local shadows the banner field index and only tells the click
				// listener which row was tapped.
				final int index = i;
				BargainGroupRankingListDataRank rank = tuanRankingList.getData()
						.getRank().get(i);
				final double tuanPeople = Integer.parseInt(rank.getPeople());
				
				View rankItemView = LayoutInflater.from(getContext()).inflate(
						R.layout.list_view_bargain_group_ranking_list, null, false);
				rankItemView.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						Intent intent = new Intent(
								BargainGroupRankingListActivity.this,
								BargainGroupDetailActivity.class);
						// Reads tuanRankingList when tapped, not when built, so after a refresh
						// the row index points into the newer list.
						intent.putExtra(RANKING_LIST_GROUP_ID, tuanRankingList
								.getData().getRank().get(index).getGroup_id());
						intent.putExtra("bargainId", bargainId);
						intent.putExtra(FOR_TUAN_DETAIL_FROM_RANKING_LIST, true);
						startActivity(intent);
					}
				});
				CircleImageView imageCommanderIcon = (CircleImageView) rankItemView
						.findViewById(R.id.image_tuan_ranking_list_commander_icon);
				TextView txCommanderName = (TextView) rankItemView
						.findViewById(R.id.tx_tuan_ranking_commander_name);
				TextView txRankNumber = (TextView) rankItemView
						.findViewById(R.id.tx_tuan_ranking_list_number);
				ProgressBar progressBar = (ProgressBar) rankItemView
						.findViewById(R.id.pb_tuan_ranking_list_bili);
				TextView txRankingListBili = (TextView) rankItemView
						.findViewById(R.id.tx_tuan_ranking_list_bili_text);
				
				ImageView imageChampion = (ImageView) rankItemView
						.findViewById(R.id.image_tuan_ranking_list_champion);
				
				// Only the top row gets the gold number color and the champion icon.
				if (i == 0)
				{
					txRankNumber.setTextColor(Color.parseColor("#ffc200"));
					imageChampion.setVisibility(View.VISIBLE);
				}
				else
				{
					imageChampion.setVisibility(View.GONE);
				}
				txRankNumber.setText(String.valueOf(i + 1));
				txCommanderName.setText(rank.getLeader_name());
				// Progress is the member share of the limit: 3 of 10 gives 30, and 12 of 10 is
				// capped at 100.
				if (tuanPeople >= limitPeople)
				{
					progressBar.setProgress(100);
				}
				else
				{
					progressBar.setProgress((int) ((tuanPeople / limitPeople) * 100));
				}
				// Shows the raw counts, for example "3/10".
				txRankingListBili.setText(rank.getPeople() + "/"
						+ tuanRankingList.getData().getPeople_limit());
				ImageLoader.getInstance().displayImage(
						tuanRankingList.getAttachment_path() + rank.getLogo(),
						imageCommanderIcon, options);
				
				// Rows are inserted in rank order at position i, then stretched to the parent's
				// width.
				llRankingList.addView(rankItemView, i);
				rankItemView.setLayoutParams(new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			}
		}
		else
		{
			llRankingList.setVisibility(View.GONE);
			txRankingListNull.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Second step of the load chain: fetches the bargain's goods and, on status "1", rebuilds and
	 * reattaches the header and installs the goods adapter.
	 */
	private void initTuanBargainGoods()
	{
		final CustomProgressDialog progress = new CustomProgressDialog(this);
		HttpRequestManager.create().getTuanBargainGoods(getContext(), bargainId,
				new AjaxCallBack<String>()
				{
					@Override
					public void onStart()
					{
						super.onStart();
						if (!hasLoadOnce)
						{
							progress.show();
						}
						
					}
					
					@Override
					public void onSuccess(String t)
					{
						super.onSuccess(t);
						progress.dismiss();
						// Every response ends the pull indicator, whatever its content.
						mPullRefreshListView.onRefreshComplete();
						
						Log.e("*********************getTuanBargainGoods*********", t);
						try
						{
							if (!StringUtils.isEmpty(t))
							{
								// Any non-empty response ends the first-load phase, even one whose
								// status is not "1".
								hasLoadOnce = true;
								TuanBargainGoodsParser tuanBargainGoodsParser = new TuanBargainGoodsParser();
								BargainGroupGoods tuanBargainGoods = tuanBargainGoodsParser
										.parseTuanBargainGoods(t);
								if ("1".equals(tuanBargainGoods.getStatus()))
								{
									// The header is detached before being filled and added again,
									// so repeated loads do not stack a second copy.
									if (lvRankingList.getHeaderViewsCount() > 0)
									{
										lvRankingList.removeHeaderView(headView);
									}
									if (llRankingList.getChildCount() > 0)
									{
										llRankingList.removeAllViews();
									}
									// The header is filled before being attached, and attached
									// before setAdapter, the order older ListView versions
									// require.
									initHeaderData();
									lvRankingList.addHeaderView(headView);
									
									BargainGroupDetailAdapter tuanDetailAdapter = new BargainGroupDetailAdapter(
											tuanBargainGoods, getContext(), false);
									tuanDetailAdapter.setCheapPrice("0");
									lvRankingList.setAdapter(tuanDetailAdapter);
								}
								else
								{
									// Same expired-group handling as the ranking step, for entries
									// from the grass flow.
									if (isFromGrass)
									{
										Utils.toastShowTips(getActivity(), "该团已过期~");
										isFromGrass = false;
										finish();
									}
									else
									{
										Utils.toastShowTips(getActivity(), "获取数据失败");
									}
									stopRefreshAndResumeBanner();
								}
							}
							else
							{
								Utils.toastShowTips(getActivity(), "网络连接失败");
								stopRefreshAndResumeBanner();
							}
						}
						catch (Exception e)
						{
							Utils.toastShowTips(getActivity(), "系统异常");
							e.printStackTrace();
							mPullRefreshListView.onRefreshComplete();
						}
					}
					
					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg)
					{
						super.onFailure(t, errorNo, strMsg);
						Utils.toastShowTips(getActivity(), "网络不可用");
						progress.dismiss();
						
						mPullRefreshListView.onRefreshComplete();
					}
					
				});
	}
	
	/**
	 * Reloads only the ranking rows, rules and summary, for returns from the detail screen.
	 * Banners, goods, groupIdJoined and the pull indicator are left untouched.
	 */
	@SuppressLint("InlinedApi")
	private void setTuanRankingList()
	{
		CustomProgressDialog progress = new CustomProgressDialog(this);
		HttpRequestManager.create().getTuanRankingList(
				getApplicationContext(), bargainId, USER_ID,
				new AjaxCallBack<String>()
				{
					@Override
					public void onStart()
					{
						super.onStart();
						progress.show();
						
					}
					
					@Override
					public void onSuccess(String t)
					{
						super.onSuccess(t);
						progress.dismiss();
						
						Log.e("*********************getTuanRankingList*********", t);
						try
						{
							if (!StringUtils.isEmpty(t))
							{
								TuanRankingListParser tuanRankingListParser = new TuanRankingListParser();
								BargainGroupRankingList parsedRankingList = tuanRankingListParser.parseTuanRankingList(t);
								// A failed status only shows a toast here; the screen stays open
								// even for entries from the grass flow.
								if ("1".equals(parsedRankingList.getStatus()))
								{
									tuanRankingList = parsedRankingList;
									// Old rows are cleared before the rebuild, which follows the
									// same rules as initHeaderData.
									llRankingList.removeAllViews();
									
									double limitPeople = Integer
											.parseInt(tuanRankingList.getData()
													.getPeople_limit());
									if (tuanRankingList.getData().getRank() != null
											&& tuanRankingList.getData()
													.getRank().size() > 0)
									{
										llRankingList.setVisibility(View.VISIBLE);
										txRankingListNull.setVisibility(View.GONE);
										
										for (int i = 0; i < tuanRankingList
												.getData().getRank().size(); i++)
										{
											final int index = i;
											BargainGroupRankingListDataRank rank = tuanRankingList
													.getData().getRank().get(i);
											final double tuanPeople = Integer
													.parseInt(rank.getPeople());
											
											View rankItemView = LayoutInflater
													.from(getContext())
													.inflate(
															R.layout.list_view_bargain_group_ranking_list,
															null, false);
											rankItemView
													.setOnClickListener(new OnClickListener()
													{
														
														@Override
														public void onClick(View v)
														{
															Intent intent = new Intent(
																	BargainGroupRankingListActivity.this,
																	BargainGroupDetailActivity.class);
															intent.putExtra(
																	RANKING_LIST_GROUP_ID,
																	tuanRankingList
																			.getData()
																			.getRank()
																			.get(index)
																			.getGroup_id());
															intent.putExtra(
																	"bargainId",
																	bargainId);
															intent.putExtra(
																	FOR_TUAN_DETAIL_FROM_RANKING_LIST,
																	true);
															startActivity(intent);
														}
													});
											CircleImageView imageCommanderIcon = (CircleImageView) rankItemView
													.findViewById(R.id.image_tuan_ranking_list_commander_icon);
											TextView txCommanderName = (TextView) rankItemView
													.findViewById(R.id.tx_tuan_ranking_commander_name);
											TextView txRankNumber = (TextView) rankItemView
													.findViewById(R.id.tx_tuan_ranking_list_number);
											ProgressBar progressBar = (ProgressBar) rankItemView
													.findViewById(R.id.pb_tuan_ranking_list_bili);
											TextView txRankingListBili = (TextView) rankItemView
													.findViewById(R.id.tx_tuan_ranking_list_bili_text);
											ImageView imageChampion = (ImageView) rankItemView
													.findViewById(R.id.image_tuan_ranking_list_champion);
											
											if (i == 0)
											{
												txRankNumber.setTextColor(Color
														.parseColor("#ffc200"));
												imageChampion.setVisibility(View.VISIBLE);
											}
											else
											{
												imageChampion.setVisibility(View.GONE);
											}
											txRankNumber.setText(String.valueOf(i + 1));
											txCommanderName.setText(rank
													.getLeader_name());
											if (tuanPeople >= limitPeople)
											{
												progressBar.setProgress(100);
											}
											else
											{
												progressBar.setProgress((int) ((tuanPeople / limitPeople) * 100));
											}
											txRankingListBili
													.setText(rank.getPeople()
															+ "/"
															+ tuanRankingList
																	.getData()
																	.getPeople_limit());
											ImageLoader.getInstance()
													.displayImage(
															tuanRankingList
																	.getAttachment_path()
																	+ rank.getLogo(),
															imageCommanderIcon,
															options);
											
											llRankingList.addView(rankItemView, i);
											rankItemView
													.setLayoutParams(new LinearLayout.LayoutParams(
															LayoutParams.MATCH_PARENT,
															LayoutParams.MATCH_PARENT));
										}
									}
									else
									{
										llRankingList.setVisibility(View.GONE);
										txRankingListNull.setVisibility(View.VISIBLE);
									}
									
									List<String> rules = tuanRankingList.getData()
											.getRule();
									rule = "";
									for (int i = 0; i < rules.size(); i++)
									{
										rule += rules.get(i) + " " + "\n" + "\n";
									}
									
									String group = tuanRankingList.getData().getGroup();
									String totalPeople = tuanRankingList.getData()
											.getTotal_people();
									// Unlike initHeaderData, this summary is built with plain
									// spaces and no &nbsp; entities.
									String resource = "已成团<font color='#ff6ea5'>"
											+ group
											+ "</font>"
											+ "         参团人数"
											+ "<font color='#ff6ea5'>"
											+ totalPeople
											+ "</font>";
									txJoinDetail.setText(Html.fromHtml(resource));
								}
								else
								{
									Utils.toastShowTips(getActivity(), "获取数据失败");
								}
							}
							else
							{
								Utils.toastShowTips(getActivity(), "网络连接失败");
							}
						}
						catch (Exception e)
						{
							Utils.toastShowTips(getActivity(), "系统异常");
							e.printStackTrace();
						}
					}
					
					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg)
					{
						super.onFailure(t, errorNo, strMsg);
						Utils.toastShowTips(getActivity(), "网络不可用");
						progress.dismiss();
					}
					
				});
	}
	
	/**
	 * Serves the prebuilt banner views. The count comes from imageUrls, which initHeaderData fills
	 * in step with imageViews.
	 */
	class MyPagerAdapter extends PagerAdapter
	{
		@Override
		public int getCount()
		{
			return imageUrls.size();
		}
		
		@Override
		public boolean isViewFromObject(View view, Object object)
		{
			return view == object;
		}
		
		@Override
		public Object instantiateItem(ViewGroup container, int position)
		{
			// Adds the existing view for the position and returns that same view as the page key,
			// matching the identity test in isViewFromObject.
			container.addView(imageViews.get(position));
			return imageViews.get(position);
		}
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object)
		{
			// Only detaches the view; it stays in imageViews for reuse.
			container.removeView((View) object);
		}
	}
	
	@Override
	public void onClick(View v)
	{
		switch(v.getId())
		{
			case R.id.title_share :
				
				// Sharing needs the loaded ranking for its title, text and image, so the button
				// does nothing before the first success.
				if (tuanRankingList == null)
				{
					break;
				}
				// initConfig must run first because it creates the content objects that
				// setShareContent fills; the platform handlers are registered in between.
				initConfig();
				
				addWXPlatform();
				addQQQZonePlatform();
				
				setShareContent();
				
				CustomShareBoard shareBoard = new CustomShareBoard(this);
				shareBoard.showAtLocation(getActivity().getWindow().getDecorView(),
						Gravity.BOTTOM, 0, 0);
				
				break;
			
			case R.id.btn_ranking_list_join_tuan :
				// A logged-in user gets the organize or quit dialog, chosen by groupIdJoined.
				// Others are sent to login for a result.
				if (Utils.isLogin())
				{
					if ("0".equals(groupIdJoined))
					{
						hasJoinedGroup = false;
						
						joinTuanDialog = new JoinGroupDialog(getContext(), getResources()
								.getString(R.string.dialog_join_tuan_text_remind),
								View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE,
								"是哒", "手滑，不组...", new MyDialogOkListener());
						joinTuanDialog.show();
					}
					else
					{
						hasJoinedGroup = true;
						joinTuanDialog = new JoinGroupDialog(getContext(), getResources()
								.getString(R.string.dialog_has_join_tuan_text_remind),
								View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE,
								"嗯，再见", "点错，不退", new MyDialogOkListener());
						joinTuanDialog.show();
					}
				}
				else
				{
					Intent intent = new Intent(getContext(),
							AccountLoginActivity.class);
					startActivityForResult(intent, FOR_LOGIN_IN_REQUEST_CODE);
				}
				
				break;
			
			case R.id.btn_ranking_list_my_tuan :
				if (Utils.isLogin())
				{
					// Entered from the quit flow, so returning simply finishes this screen instead
					// of opening the profile group list on top.
					if (isFromQuitTuan)
					{
						finish();
					}
					else
					{
						Intent intent = new Intent(this, ProfileTuanActivity.class);
						startActivity(intent);
					}
				}
				else
				{
					Intent intent = new Intent(getContext(),
							AccountLoginActivity.class);
					startActivityForResult(intent, FOR_LOGIN_IN_REQUEST_CODE);
				}
				
				break;
			
			case R.id.btn_ranking_list_join_rule :
				// Shows the rule text built at load time; it is empty if no load has succeeded
				// yet.
				joinTuanRuleDialog = new JoinGroupRuleDialog(getContext(), rule);
				joinTuanRuleDialog.show();
				break;
			
			case R.id.title_back :
				// Opened from a link, so going to TabMainActivity is the way back into the app
				// rather than finishing to the browser.
				if (isFromBrowser)
				{
					isFromBrowser = false;
					Intent intent = new Intent(this, TabMainActivity.class);
					// 如果已运行在团购的activity就从这个task返回主界面
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					
				}
				else
				{
					finish();
				}
				
				break;
			
			default :
				break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Only login results that carry data are handled; a true success flag refreshes the uid
		// and fetches the user's group for this bargain.
		if (requestCode == FOR_LOGIN_IN_REQUEST_CODE && data != null)
		{
			isLoginSuccess = data.getBooleanExtra(IS_LOGIN_SUCCESS, false);
			if (isLoginSuccess)
			{
				USER_ID = LoginService.getProObject(getContext()).getProperty("uid");
				
				final CustomProgressDialog progress = new CustomProgressDialog(
						BargainGroupRankingListActivity.this);
				HttpRequestManager.create().getGroupId(getContext(), bargainId,
						USER_ID, new AjaxCallBack<String>()
						{
							@Override
							public void onStart()
							{
								super.onStart();
								progress.show();
								
							}
							
							@Override
							public void onSuccess(String t)
							{
								super.onSuccess(t);
								progress.dismiss();
								
								Log.e("*********************getGroupId*********", t);
								try
								{
									if (!StringUtils.isEmpty(t))
									{
										TuanGroupIdParser tuanGroupIdParser = new TuanGroupIdParser();
										BargainGroupId tuanGroupId = tuanGroupIdParser
												.parseTuanGroupId(t);
										// Stores the returned group id without checking a status,
										// so the next join tap offers organize or quit
										// accordingly. The ranking itself is not reloaded.
										groupIdJoined = tuanGroupId.getData()
												.getGroup_id();
										
									}
									else
									{
										Utils.toastShowTips(getActivity(), "网络连接失败");
									}
								}
								catch (Exception e)
								{
									Utils.toastShowTips(getActivity(), "系统异常");
									e.printStackTrace();
								}
							}
							
							@Override
							public void onFailure(Throwable t, int errorNo,
									String strMsg)
							{
								super.onFailure(t, errorNo, strMsg);
								Utils.toastShowTips(getActivity(), "网络不可用");
								progress.dismiss();
							}
							
						});
			}
		}
		
		/** 使用SSO授权必须添加如下代码 */
		mController = UMServiceFactory
				.getUMSocialService("com.umeng.share");
		// Every result, not only login, is passed to the SSO handler registered for its request
		// code; when none is registered, the lookup returns null and nothing is forwarded.
		UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(
				requestCode);
		if (ssoHandler != null)
		{
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}
	
	/**
	 * Creates a group for this user and bargain. On status "1" it stores the new id, opens its
	 * detail screen and marks the user as joined.
	 */
	private void organizeTuan()
	{
		final CustomProgressDialog progress = new CustomProgressDialog(this);
		HttpRequestManager.create().organizeTuan(getApplicationContext(),
				USER_ID, bargainId, new AjaxCallBack<String>()
				{
					@Override
					public void onStart()
					{
						super.onStart();
						progress.show();
						
					}
					
					@Override
					public void onSuccess(String t)
					{
						super.onSuccess(t);
						progress.dismiss();
						
						Log.e("*********************organizeTuan*********", t);
						try
						{
							if (!StringUtils.isEmpty(t))
							{
								OrganizeTuanParser organizeTuanParser = new OrganizeTuanParser();
								OrganizeTuan organizeTuan = organizeTuanParser
										.parseOrganizeTuan(t);
								
								if ("1".equals(organizeTuan.getStatus()))
								{
									Utils.toastShowTips(getActivity(), "组团成功！");
									groupIdJoined = organizeTuan.getData().getGroup_id();
									Intent intent = new Intent(
											BargainGroupRankingListActivity.this,
											BargainGroupDetailActivity.class);
									intent.putExtra("bargainId", bargainId);
									intent.putExtra(RANKING_LIST_GROUP_ID, organizeTuan
											.getData().getGroup_id());
									
									intent.putExtra(FOR_TUAN_DETAIL_FROM_RANKING_LIST,
											true);
									startActivity(intent);
									// After this, the next confirm through the dialog quits this
									// group.
									hasJoinedGroup = true;
								}
								else
								{
									Utils.toastShowTips(getActivity(), "组团失败，请检查您的网络环境！");
								}
								
							}
							else
							{
								Utils.toastShowTips(getActivity(), "网络连接失败");
							}
						}
						catch (Exception e)
						{
							Utils.toastShowTips(getActivity(), "系统异常");
							e.printStackTrace();
						}
					}
					
					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg)
					{
						super.onFailure(t, errorNo, strMsg);
						Utils.toastShowTips(getActivity(), "网络不可用");
						progress.dismiss();
					}
					
				});
		
	}
	
	/**
	 * Leaves the given group. On status "1" it resets groupIdJoined to "0" and may organize a new
	 * group.
	 */
	private void quitGroup(String groupId)
	{
		final CustomProgressDialog progress = new CustomProgressDialog(this);
		HttpRequestManager.create().quitGroup(getApplicationContext(),
				USER_ID, bargainId, groupId, new AjaxCallBack<String>()
				{
					@Override
					public void onStart()
					{
						super.onStart();
						progress.show();
						
					}
					
					@Override
					public void onSuccess(String t)
					{
						super.onSuccess(t);
						progress.dismiss();
						
						Log.e("*********************quitGroup*********", t);
						try
						{
							if (!StringUtils.isEmpty(t))
							{
								JoinGroupParser joinGroupParser = new JoinGroupParser();
								
								if ("1".equals(joinGroupParser.parseJoinGroup(t).getStatus()))
								{
									Utils.toastShowTips(getActivity(), "退团成功！");
									groupIdJoined = "0";
									// On the dialog's quit path hasJoinedGroup is still true here,
									// so a confirmed quit is followed by organizeTuan. The user
									// leaves group 15, for example, and then leads a new one.
									if (hasJoinedGroup)
									{
										organizeTuan();
									}
								}
								else
								{
									Utils.toastShowTips(getActivity(), "操作失败");
								}
							}
							else
							{
								Utils.toastShowTips(getActivity(), "网络连接失败");
							}
						}
						catch (Exception e)
						{
							Utils.toastShowTips(getActivity(), "系统异常");
							e.printStackTrace();
						}
					}
					
					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg)
					{
						super.onFailure(t, errorNo, strMsg);
						Utils.toastShowTips(getActivity(), "网络不可用");
						progress.dismiss();
					}
					
				});
	}
	
	/**
	 * Confirm button of the join dialog: it dismisses the dialog, then quits when hasJoinedGroup
	 * is true and organizes otherwise.
	 */
	class MyDialogOkListener implements View.OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			joinTuanDialog.dismiss();
			
			if (hasJoinedGroup)
			{
				quitGroup(groupIdJoined);
			}
			else
			{
				organizeTuan();
			}
		}
	}
	
	// 处理banner图片
	private void initBannerParams(ImageView imageView, Bitmap loadedImage)
	{
		// A failed decode passes no bitmap, and the page then keeps its initial screen-width,
		// parent-height layout.
		if (loadedImage != null)
		{
			DisplayMetrics dm = getResources().getDisplayMetrics();
			int mScreenWidth = dm.widthPixels;
			int bitmapWidth = loadedImage.getWidth();
			int bitmapHeight = loadedImage.getHeight();
			
			float widthFinalScale = 1;
			// Only landscape images are scaled to screen width. With a 1080 px screen, a 720x360
			// bitmap scales by 1.5 to 540 px high, and a 2160x720 one by 0.5 to 360 px. Portrait
			// or square images keep scale 1, so a 400x800 one stays 800 px high.
			if (bitmapWidth > bitmapHeight && bitmapWidth > mScreenWidth)
			{
				widthFinalScale = (float) mScreenWidth / bitmapWidth;
			}
			else if (bitmapWidth > bitmapHeight && bitmapWidth < mScreenWidth)
			{
				widthFinalScale = (float) mScreenWidth / bitmapWidth;
			}
			if (widthFinalScale <= 0)
			{
				widthFinalScale = 1;
			}
			if (imageView != null)
			{
				ViewPager.LayoutParams layoutParams = (ViewPager.LayoutParams) imageView
						.getLayoutParams();
				// The pager takes the height of whichever banner finishes loading last. Its params
				// are cast to FrameLayout.LayoutParams, so the pager must sit inside a
				// FrameLayout.
				layoutParams.width = mScreenWidth;
				layoutParams.height = (int) ((bitmapHeight) * widthFinalScale);
				imageView.setLayoutParams(layoutParams);
				
				FrameLayout.LayoutParams viewPagerLayoutParams = (FrameLayout.LayoutParams) vpTuanImage
						.getLayoutParams();
				viewPagerLayoutParams.width = mScreenWidth;
				viewPagerLayoutParams.height = (int) ((bitmapHeight) * widthFinalScale);
				vpTuanImage.setLayoutParams(viewPagerLayoutParams);
				imageView.setImageBitmap(loadedImage);
			}
		}
	}
	
	/**
	 * Share service, fetched by the same descriptor in initConfig and in onActivityResult.
	 */
	private UMSocialService mController = null;
	UMImage mUMImgBitmap;
	WeiXinShareContent weixinContent;
	CircleShareContent circleMedia;
	QQShareContent qqShareContent;
	
	/**
	 * Registers the Sina SSO handler and builds the share image and the three empty content
	 * objects that setShareContent fills.
	 */
	private void initConfig()
	{
		mController = UMServiceFactory.getUMSocialService("com.umeng.share");
		mController.getConfig().setSsoHandler(new SinaSsoHandler());
		
		// The share image is IMAGE_URL followed by the first banner path, so it needs at least one
		// banner.
		mUMImgBitmap = new UMImage(getActivity(), IMAGE_URL
				+ tuanRankingList.getData().getBanner().get(0));
		
		weixinContent = new WeiXinShareContent();
		mController.setShareMedia(weixinContent);
		
		circleMedia = new CircleShareContent();
		mController.setShareMedia(circleMedia);
		
		qqShareContent = new QQShareContent();
		mController.setShareMedia(qqShareContent);
	}
	
	/**
	 * Every platform gets the same target: SHARE_BASE_URL plus
	 * "/topgroup/index?id=<bargainId>&tp=n", so bargain 42 yields ".../topgroup/index?id=42&tp=n".
	 * The WX, circle and QQ contents use the response's share title and text; the general content
	 * uses the fixed prefix and the URL.
	 */
	private void setShareContent()
	{
		/**
		 * 分享的文字内容
		 */
		mController.setShareContent("樱桃优品－" + String.format(
				ServerConfig.SHARE_BASE_URL + "/topgroup/index?id=%s&tp=n", bargainId));
		
		mController.setShareMedia(mUMImgBitmap);
		
		weixinContent.setShareContent(tuanRankingList.getData().getShare_content());
		weixinContent.setTitle(tuanRankingList.getData().getShare_title());
		weixinContent.setTargetUrl(String.format(ServerConfig.SHARE_BASE_URL
				+ "/topgroup/index?id=%s&tp=n", bargainId));
		weixinContent.setShareImage(mUMImgBitmap);
		
		circleMedia.setShareContent(tuanRankingList.getData().getShare_content());
		circleMedia.setTitle(tuanRankingList.getData().getShare_title());
		circleMedia.setShareImage(mUMImgBitmap);
		circleMedia.setTargetUrl(String.format(ServerConfig.SHARE_BASE_URL
				+ "/topgroup/index?id=%s&tp=n", bargainId));
		
		qqShareContent.setTitle(tuanRankingList.getData().getShare_title());
		qqShareContent.setShareContent(tuanRankingList.getData().getShare_content());
		qqShareContent.setTargetUrl(String.format(ServerConfig.SHARE_BASE_URL
				+ "/topgroup/index?id=%s&tp=n", bargainId));
		qqShareContent.setShareImage(mUMImgBitmap);
		
	}
	
	/**
	 * @功能描述 : 添加QQ平台和Qzone分享内容
	 */
	private void addQQQZonePlatform()
	{
		// 参数1为当前Activity， 参数2为开发者在QQ互联申请的APP ID，参数3为开发者在QQ互联申请的APP kEY.
		String appId = "YOUR_QQ_APP_ID";
		String appKey = "YOUR_QQ_APP_KEY";
		// The QQ handler gets the share target URL. The Qzone handler uses the same id and key but
		// has no target URL set here.
		UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(getActivity(), appId, appKey);
		qqSsoHandler.setTargetUrl(String.format(ServerConfig.SHARE_BASE_URL
				+ "/topgroup/index?id=%s&tp=n", bargainId));
		qqSsoHandler.addToSocialSDK();
		
		// 添加Qzone平台
		QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(getActivity(),
				appId, appKey);
		qZoneSsoHandler.addToSocialSDK();
	}
	
	/**
	 * @功能描述 : 添加微信平台分享
	 */
	private void addWXPlatform()
	{
		// 注意：在微信授权的时候，必须传递appSecret
		String appId = "YOUR_WEIXIN_APP_ID";
		String appSecret = "YOUR_WEIXIN_APP_SECRET";
		// 添加微信平台
		UMWXHandler wxHandler = new UMWXHandler(getActivity(), appId, appSecret);
		// Two WX handlers share the same credentials; the second is marked for the circle target
		// and registered separately.
		wxHandler.addToSocialSDK();
		
		// 支持微信朋友圈
		UMWXHandler wxCircleHandler = new UMWXHandler(getActivity(), appId, appSecret);
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		// Ends the analytics page opened in onResume under the same name, keeping the start and
		// end calls paired.
		MobclickAgent.onPageEnd("排行榜");
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected Context getContext()
	{
		return this;
	}
	
	@Override
	protected Activity getActivity()
	{
		return this;
	}
	
	/**
	 * Dismisses the first-run overlay shown from onResume.
	 */
	class MyLayerDialogOkListener implements View.OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			layerDialog.dismiss();
		}
	}
	
	/**
	 * Opens BargainGoodDetailActivity for one good, passing its id together with this screen's
	 * bargainId.
	 */
	class BargainGoodClickListener implements View.OnClickListener
	{
		private BargainGroupGoodsDataGood bargainGood;
		
		public BargainGoodClickListener(BargainGroupGoodsDataGood bargainGood)
		{
			this.bargainGood = bargainGood;
		}
		
		@Override
		public void onClick(View v)
		{
			Intent intent = new Intent(BargainGroupRankingListActivity.this,
					BargainGoodDetailActivity.class);
			intent.putExtra("goodId", bargainGood.getId());
			intent.putExtra("bargainId", bargainId);
			startActivity(intent);
		}
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Drops queued banner messages so no page change runs after destroy, then stops the Timer
		// thread so it posts no more.
		handler.removeCallbacksAndMessages(null);
		if (timer != null)
		{
			timer.cancel();
			timer = null;
		}
	}
}
