/*
 * Shows one store's home page, with a collapsing header, a five-tab pager and menu actions; the
 * store is named by the "koubei_store_id" intent extra. requestRelativeDatas reads the id, builds
 * the views in initView, then calls loadStoregetDetail to fetch the store detail. The header, the
 * tab fragments and initViewPager are set up only when that request succeeds with status 1, so the
 * pager stays empty until then. The loaded mShopAllGoodsListInfo is shared state that the share
 * action and the follow toggle read later. Customer service taps go through loadService and
 * displayService, which cache the manager list in mDataInfo and open ChatActivity through
 * JumpChatActivity.
 */
package com.brinofen.app.activity.koubei;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseCompatActivity;
import com.brinofen.app.activity.chat.ChatActivity;
import com.brinofen.app.activity.koubei.shop.ShopClassifyActivity;
import com.brinofen.app.activity.koubei.shop.ShopSearchGoodActivity;
import com.brinofen.app.activity.koubei.shop.newshop.ShopDetailAllGoodsFragment;
import com.brinofen.app.activity.koubei.shop.newshop.ShopDetailHomeFragment;
import com.brinofen.app.activity.koubei.shop.newshop.ShopHotlamasFragment;
import com.brinofen.app.activity.koubei.shop.newshop.ShopPromotionFragment;
import com.brinofen.app.activity.koubei.shop.newshop.ShopUpdateGoodsFragment;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.bean.cargo.order.ManagerDataInfo;
import com.brinofen.app.bean.help.share.WebShareInfo;
import com.brinofen.app.bean.koubei.shop.ShopAllGoodsListInfo;
import com.brinofen.app.help.FastBlur;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.help.SystemUtils;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.help.share.NewShareUtils;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;
import com.brinofen.app.manager.find.SpecialAddConcernManager;
import com.brinofen.app.manager.find.SpecialCancelManager;
import com.brinofen.app.manager.help.app.PageStatisticsManager;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.manager.koubei.shop.KouBeiShopSaleManager;
import com.brinofen.app.widget.ConcernText;
import com.brinofen.app.widget.dialog.ActionSheetDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.Map;

public class KouBeiShopActivity extends BaseCompatActivity {

	private ImageView mImageView,mLogo;
	private TextView mTip_tv, mShopName;
	private ConcernText shop_concern;

	private Toolbar mToolbar;
	private TabLayout mTabLayout;
	private ViewPager mViewPager;
	private ArrayList<Fragment> mFragments;
	private MyPagerAdapter mFragmentAdapter;
	private ActionBar mActionbar;
	private CollapsingToolbarLayout mCollapsingToolbarLayout;

	/**
	 * Read from the intent in requestRelativeDatas and reused as the key for the detail, follow,
	 * service, classify and search actions; it is null if the extra is absent.
	 */
	private String mStoreId;
	/**
	 * The array reference is final but its entries are not: on a successful load, entries 1 to 4
	 * become a count, a newline and the label, e.g. a goods total of 128 gives "128\n全部". Entry 0
	 * keeps its plain label.
	 */
	private final String[] mTitles = { "首页", "全部", "促销", "上新", "掌柜说" };
	/**
	 * Null until the detail request succeeds. The share action checks for that, and the follow
	 * click listener is only attached after this field is set.
	 */
	private ShopAllGoodsListInfo mShopAllGoodsListInfo;
	/**
	 * Caches the customer service response after the first successful lookup, so later taps skip
	 * the network request.
	 */
	private ManagerDataInfo mDataInfo = null;
	
	private AppBarLayout mAppbarlayout;

	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_new_kou_bei_shop;
	}

	@Override
	protected void requestRelativeDatas() {
		// IntentShop writes the extra under this same key.
		mStoreId = getIntent().getStringExtra("koubei_store_id");
		Logger.e("这是店铺首页》》》》》" + mStoreId);
		PageStatisticsManager.markPage(this, "store_id=" + mStoreId,
				"2_10");
		// Views must be bound before the request is sent, because the success callback writes into
		// them.
		initView();
		loadStoregetDetail();
	}

	@SuppressLint("NewApi")
	private void initView() {

		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);
		mActionbar = getSupportActionBar();
		if (mActionbar != null) {
			mActionbar.setDisplayHomeAsUpEnabled(true);
			mActionbar.setHomeAsUpIndicator(R.drawable.ic_arrow_white_24dp);
		}
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		mCollapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.shop_collapsingtoolbarlayout);
		mTabLayout = (TabLayout) findViewById(R.id.tabLayout);
		mImageView = (ImageView) findViewById(R.id.shop_imageview_bg);
		mLogo = (ImageView) findViewById(R.id.logo);
		mTip_tv = (TextView) findViewById(R.id.tip_tv);
		mShopName = (TextView) findViewById(R.id.shop_name);
		mViewPager = (ViewPager) findViewById(R.id.vp);
		shop_concern=(ConcernText) findViewById(R.id.shop_concern);
		mAppbarlayout= (AppBarLayout) findViewById(R.id.shop_appbarlayout);
		mImageView.setImageResource(R.color.white);
		mToolbar.setNavigationOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				KouBeiShopActivity.this.onBackPressed();
			}
		});
		// Until the store's own background arrives, a blurred copy of a bundled image serves as
		// the collapsed toolbar scrim. The success callback later replaces it with a stronger blur
		// of the store background.
		Glide.with(this)
		.load(R.mipmap.profile_center_bg)
		.asBitmap()
		.into(new SimpleTarget<Bitmap>() {
			@Override
			public void onResourceReady(Bitmap resource,
					GlideAnimation<? super Bitmap> glideAnimation) {
				//获取bitmao
				Bitmap bitmap = FastBlur.doBlur(resource, 10, true);
				//创建BitmapDrawable对象  
				BitmapDrawable bd =new BitmapDrawable(bitmap); 
				mCollapsingToolbarLayout
				.setContentScrim(bd);
			}
		});
		mTabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this,R.color.colorAccent));
		mViewPager
				.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(
						mTabLayout));
		// Links the tabs to the pager before any adapter exists; the tabs are filled once
		// initViewPager sets the adapter.
		mTabLayout.setupWithViewPager(mViewPager);

		// On API 21 and up, the status bar is made transparent and content is laid out beneath it.
		// On 19 and 20, the translucent status flag has the same effect. Below 19 neither applies,
		// which matches the version check on the toolbar margin further down.
		if (Build.VERSION.SDK_INT >= 21) {
			getWindow().setStatusBarColor(Color.TRANSPARENT);
			getWindow()
					.getDecorView()
					.setSystemUiVisibility(
							View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
		} else if (Build.VERSION.SDK_INT >= 19) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}

		// Pushes the toolbar down by the status bar height so it is not drawn under the status
		// bar. The margin is added only on API 19 and above, where content is drawn under it.
		if (mToolbar != null && Build.VERSION.SDK_INT >= 19) {
			ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) mToolbar
					.getLayoutParams();
			mlp.setMargins(mlp.leftMargin, mlp.topMargin
					+ getStatusBarHeight(this), mlp.rightMargin, mlp.bottomMargin);
		}

	}

	/**
	 * Called only from the detail success callback, after mFragments holds all five fragments;
	 * calling it earlier would hand the adapter a null list.
	 */
	private void initViewPager() {

		mFragmentAdapter = new MyPagerAdapter(getSupportFragmentManager(),
				mFragments, mTitles);
		// With five pages, a limit of three keeps every page within three positions of the current
		// one alive, so from the middle page all five stay loaded.
		mViewPager.setOffscreenPageLimit(3);
		mViewPager.setAdapter(mFragmentAdapter);
		// Assumes the TabLayout holds one tab per page once the adapter is set, since getTabAt is
		// used without a null check. The first tab gets the icon layout and starts selected; the
		// rest use the plain layout.
		for (int i = 0; i < mFragmentAdapter.getCount(); i++) {
			TabLayout.Tab tabAt = mTabLayout.getTabAt(i);
			if (i == 0) {

				tabAt.setCustomView(R.layout.item_tab_icon);
				tabAt.getCustomView().findViewById(R.id.tab_text)
						.setSelected(true);
				((TextView) tabAt.getCustomView().findViewById(R.id.tab_text))
						.setText(mTitles[i]);
			} else {
				tabAt.setCustomView(R.layout.item_tab);
				tabAt.getCustomView().findViewById(R.id.tab_text)
						.setSelected(false);
				((TextView) tabAt.getCustomView().findViewById(R.id.tab_text))
						.setText(mTitles[i]);
			}
		}
		// Keeps the custom text view's selected flag in step with the tab, and moves the pager
		// itself when a tab is tapped.
		mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
				tab.getCustomView().findViewById(R.id.tab_text)
						.setSelected(false);
			}

			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				tab.getCustomView().findViewById(R.id.tab_text)
						.setSelected(true);
				mViewPager.setCurrentItem(tab.getPosition());
			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {

			}
		});

		// The header height follows a 300:750 ratio of the screen width. Multiplying before
		// dividing keeps integer precision, e.g. a 1080 px width gives 1080*300/750 = 432 px.
		int screenWidth = ScreenUtils.getScreenWidth(this)*300/750;
		ViewGroup.LayoutParams linearParams = mCollapsingToolbarLayout
				.getLayoutParams();
		linearParams.height = screenWidth;
		mCollapsingToolbarLayout.setLayoutParams(linearParams);
		
		mAppbarlayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
			
			@Override
			public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
				Logger.e("verticalOffset》》》》"+verticalOffset);
			}
		});
	}

	/**
	 * Serves fixed fragment instances from a list it does not copy, so getCount and getItem follow
	 * the list the activity passes in. Titles come from the same array the activity edits.
	 */
	static class MyPagerAdapter extends FragmentPagerAdapter {

		private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
		private final String[] mTitles;

		public MyPagerAdapter(FragmentManager fm,
				ArrayList<Fragment> mFragments, String[] mTitles) {
			super(fm);
			this.mFragments = mFragments;
			this.mTitles = mTitles;
		}

		@Override
		public int getCount() {
			return mFragments.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// The position must be below the title array length; with five titles and five
			// fragments, the two stay aligned.
			return mTitles[position];
		}

		@Override
		public Fragment getItem(int position) {
			return mFragments.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_shop, menu);
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Looks up the platform's "status_bar_height" dimension by name and returns its pixel size. It
	 * returns 0 when the resource id is not found, which leaves the toolbar margin unchanged.
	 */
	public static int getStatusBarHeight(Context context){
	       int result = 0;
	       int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
	       if (resourceId > 0) {
	           result = context.getResources().getDimensionPixelSize(resourceId);
	       }
	       return result;
	   }
	
	protected void onResume() {
		super.onResume();
		mTip_tv.setSelected(true);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Classify passes null because forwardToShopClassify never reads its view argument.
		int id = item.getItemId();
		if (id == R.id.classfiy) {
			forwardToShopClassify(null);
		} else if (id == R.id.search) {// 搜索
			searchGoods();
		} else if (id == R.id.share) {// 分享

			// Sharing needs the loaded store data. Before a successful load, or when the load
			// returned another status, it returns false without calling super.
			if (mShopAllGoodsListInfo == null || mShopAllGoodsListInfo.getStatus() != 1) {
				return false;
			}
			WebShareInfo shareInfo = new WebShareInfo();
			// The logo URL is the attachment base path followed by the stored logo path, the same
			// join used for the header images.
			String logo=mShopAllGoodsListInfo.getAttachmentPath()+ mShopAllGoodsListInfo.getShopAllGoodsDataInfo().getLogo();
			shareInfo.setShareImage(new UMImage(this, logo));
			// The target URL takes the store id from the loaded data rather than mStoreId, and
			// adds a fixed tp=n parameter.
			shareInfo.setShareTargetUrl(ServerConfig.SHARE_BASE_URL+ "/store/index?store_id="
			+mShopAllGoodsListInfo.getShopAllGoodsDataInfo().getStoreId() + "&tp=n");
			
			shareInfo.setShareTitle(getString(R.string.share_koubei_shop) + mShopAllGoodsListInfo.getShopAllGoodsDataInfo().getStoreName() );
			shareInfo.setShareContent(getString(R.string.share_koubei_shop_content));
			// The primary key is set only when the intent carried an id.
			if(mStoreId != null){
				shareInfo.setPrimarykey(mStoreId);
			}
			shareInfo.setDid(SystemUtils.getDeviceId());
			shareInfo.setFrom(103);//口碑
			shareInfo.setUserId(ZinTaoApplication.getUserId_2());
			// Only the start and success callbacks show toasts; errors and cancellations pass
			// silently.
			NewShareUtils.mGlobalShare(this, shareInfo,new UMShareListener() {
				
				@Override
				public void onStart(SHARE_MEDIA arg0) {
					ToastUtils.showLongToast(KouBeiShopActivity.this, R.string.share_start_tip);
					
				}
				
				@Override
				public void onResult(SHARE_MEDIA arg0) {
					ToastUtils.showLongToast(KouBeiShopActivity.this, R.string.share_success_tip);
					
				}
				
				@Override
				public void onError(SHARE_MEDIA arg0, Throwable arg1) {
					
					
				}
				
				@Override
				public void onCancel(SHARE_MEDIA arg0) {
					
				}
			});
		}
		// Classify, search and any other item fall through to the base handling after acting.
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void clearRequestTask() {

	}

	// 获取店铺主页详情
	private void loadStoregetDetail() {
		// With no store id, no request is sent, and the screen keeps its placeholder header and
		// empty pager.
		if (!TextUtils.isEmpty(mStoreId)) {

			KouBeiShopSaleManager.loadStoregetDetail(this, mStoreId,
					ZinTaoApplication.getUserId_2(),
					new GsonHttpRequestProxy.IHttpResponseCallback<ShopAllGoodsListInfo>() {
						@Override
						public void httpResponseSuccess(int httpCode,
								ShopAllGoodsListInfo responseEntity) {
							// Stored before the status check, so a non-1 response still replaces
							// the field; the share action then refuses because it checks the
							// status.
							mShopAllGoodsListInfo = responseEntity;
							if (mShopAllGoodsListInfo.getStatus() == 1) {
								// An empty announcement hides the bar entirely rather than showing
								// an empty line.
								if (TextUtils
										.isEmpty(mShopAllGoodsListInfo
												.getShopAllGoodsDataInfo()
												.getAnnouncements())) {
									mTip_tv.setVisibility(View.GONE);
								} else {
									mTip_tv.setText(mShopAllGoodsListInfo
											.getShopAllGoodsDataInfo()
											.getAnnouncements());
									mTip_tv.setVisibility(View.VISIBLE);
								}
								mShopName.setText(mShopAllGoodsListInfo
										.getShopAllGoodsDataInfo()
										.getStoreName());
								GlideImageLoader.loadImageWithString(
										KouBeiShopActivity.this,
										mShopAllGoodsListInfo.getAttachmentPath()+mShopAllGoodsListInfo.getShopAllGoodsDataInfo().getStoreBgImage(),
										mImageView);
								GlideImageLoader.loadImageWithString(
										KouBeiShopActivity.this,
										mShopAllGoodsListInfo.getAttachmentPath()
										+ mShopAllGoodsListInfo.getShopAllGoodsDataInfo().getLogo(),
										mLogo);

								// Loaded with the application context, so this request is not
								// bound to the activity lifecycle. The result is blurred at radius
								// 60 and replaces the placeholder scrim set in initView.
								Glide.with(ZinTaoApplication.getInstance().getAppContext())
								.load(mShopAllGoodsListInfo.getAttachmentPath()+mShopAllGoodsListInfo.getShopAllGoodsDataInfo().getStoreBgImage())
								.asBitmap()
								.fitCenter()
								.dontAnimate()
								.into(new SimpleTarget<Bitmap>() {
									@Override
									public void onResourceReady(Bitmap resource,
											GlideAnimation<? super Bitmap> glideAnimation) {
										//获取bitmao
										Bitmap bitmap = FastBlur.doBlur(resource, 60, true);
										//创建BitmapDrawable对象  
										BitmapDrawable bd =new BitmapDrawable(bitmap); 
										mCollapsingToolbarLayout
										.setContentScrim(bd);
									}
								});

								//关注
								if("1".equals(mShopAllGoodsListInfo.getShopAllGoodsDataInfo().getIsFollow())){
									shop_concern.setSelected(true);
								}else{
									shop_concern.setSelected(false);
								}
								shop_concern.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										Logger.e("hhhhhhhahha哈哈哈哈");
										if(ZinTaoApplication.isLogin()){
											// The follow state is read at click time, and the add
											// and cancel callbacks write "1" or "0" back, so
											// successive taps alternate between following and
											// unfollowing.
											if("1".equals(mShopAllGoodsListInfo.getShopAllGoodsDataInfo().getIsFollow())){
												loadCancelConcern();
											}else{
												loadAddConcern();
											}
										}else{
											// Logged-out users are sent to login and no request is
											// made.
											forward2Login();
										}
									}
								});
								// Fragments are created in title order, so position i of
								// mFragments matches mTitles[i]. Home and promotions get the whole
								// response, all goods, promotions and new goods get the store id,
								// and the last tab gets the member id.
								mFragments = new ArrayList<Fragment>();
								for (int i = 0; i < mTitles.length; i++) {
									if (i == 0) {
										ShopDetailHomeFragment fragment = new ShopDetailHomeFragment();
										Bundle bundle = new Bundle();
										bundle.putSerializable("shop_home_data",
												mShopAllGoodsListInfo);
										fragment.setArguments(bundle);
										mFragments.add(fragment);
									} else if (i == 1) {
										mTitles[i] = mShopAllGoodsListInfo
												.getShopAllGoodsDataInfo()
												.getGoods_total()
												+ "\n全部";
										ShopDetailAllGoodsFragment fragment = new ShopDetailAllGoodsFragment();
										Bundle bundle = new Bundle();
										bundle.putString(
												"koubei_store_id",
												mStoreId);
										fragment.setArguments(bundle);
										mFragments.add(fragment);
									} else if (i == 2) {
										mTitles[i] = mShopAllGoodsListInfo
												.getShopAllGoodsDataInfo()
												.getPromotion_cnt()
												+ "\n促销";
										ShopPromotionFragment fragment = new ShopPromotionFragment();
										Bundle bundle = new Bundle();
										bundle.putSerializable("shop_promotion_data",
												mShopAllGoodsListInfo);
										bundle.putString(
												"koubei_store_id",
												mStoreId);
										fragment.setArguments(bundle);
										mFragments.add(fragment);
									} else if (i == 3) {
										mTitles[i] = mShopAllGoodsListInfo
												.getShopAllGoodsDataInfo()
												.getNew_goods_total()
												+ "\n上新";

										ShopUpdateGoodsFragment fragment = new ShopUpdateGoodsFragment();
										Bundle bundle = new Bundle();
										bundle.putString(
												"koubei_store_id",
												mStoreId);
										fragment.setArguments(bundle);
										mFragments.add(fragment);
									} else if (i == 4) {
										mTitles[i] = mShopAllGoodsListInfo
												.getShopAllGoodsDataInfo()
												.getShare_sum()
												+ "\n掌柜说";
										ShopHotlamasFragment fragment = new ShopHotlamasFragment();
										Bundle bundle = new Bundle();
										bundle.putString("shop_member_id",
												mShopAllGoodsListInfo
												.getShopAllGoodsDataInfo()
												.getMember_id());
										fragment.setArguments(bundle);
										mFragments.add(fragment);
									}
								}
								// Reached only on status 1, so the pager and tabs exist only after
								// a successful load.
								initViewPager();
							}
						}

						@Override
						public void httpResponseEror(int httpCode, String msg) {
							ToastUtils.showLongToast(KouBeiShopActivity.this, msg);
						}
					});
		}
	}
	
	/**
	 * 添加关注
	 * 
	 */
	private void loadAddConcern(){
		// Sends mStoreId with a fixed type argument "2"; loadCancelConcern sends the same
		// arguments. On status 1, the button and the cached isFollow flag both switch to followed.
		// The server message is shown whatever the status.
		SpecialAddConcernManager.loadAddConcern(this, mStoreId, ZinTaoApplication.getUserId_2(), "2", new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>() {
			
			@Override
			public void httpResponseSuccess(int httpCode, BaseBean responseEntity) {
				if(responseEntity.getStatus()==1){
					shop_concern.setSelected(true);
					mShopAllGoodsListInfo.getShopAllGoodsDataInfo().setIsFollow("1");
				}
				showToast(responseEntity.getMessage());
			}
			
			@Override
			public void httpResponseEror(int httpCode, String msg) {
				ToastUtils.showLongToast(KouBeiShopActivity.this, msg);
			}
		});
	}
	
	/**
	 * 取消关注
	 */
	private void loadCancelConcern(){
		// Mirrors loadAddConcern: status 1 clears the button and sets the cached isFollow to "0".
		SpecialCancelManager.loadCancelConcern(this, mStoreId, ZinTaoApplication.getUserId_2(), "2", new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>() {
			
			@Override
			public void httpResponseSuccess(int httpCode, BaseBean responseEntity) {
				if(responseEntity.getStatus()==1){
					shop_concern.setSelected(false);
					mShopAllGoodsListInfo.getShopAllGoodsDataInfo().setIsFollow("0");
				}
				showToast(responseEntity.getMessage());
			}
			
			@Override
			public void httpResponseEror(int httpCode, String msg) {
				ToastUtils.showLongToast(KouBeiShopActivity.this, msg);
			}
		});
	}

	/**
	 * 店铺分类
	 * 
	 * @param view
	 */
	public void forwardToShopClassify(View view) {
		// The analytics event is recorded even when no store id is present and nothing opens.
		MobclickAgent.onEvent(this, "store_cate_click");
		if (!TextUtils.isEmpty(mStoreId)) {
			Intent it = new Intent(this, ShopClassifyActivity.class);
			it.putExtra("koubei_store_id", mStoreId);
			startActivity(it);
		}
	}

	public void forward2Service(View view) {
		// The dialog is built fresh on each tap, so items added by loadService or displayService
		// do not pile up across taps.
		if (ZinTaoApplication.isLogin()) {
			//初始化dialog
			final ActionSheetDialog actionSheet = new ActionSheetDialog(this);
			actionSheet.builder();
			actionSheet.setTitle("请选择客服");
			actionSheet.setCancelable(false);
			actionSheet.setCanceledOnTouchOutside(true);
			// Without a store id, the dialog is built but never shown.
			if(mStoreId != null){
				loadService(actionSheet,mStoreId);
			}
		} else {
			forward2Login();
		}
	}

	/**
	 * 加载客服人员信息
	 */
	private void loadService(final ActionSheetDialog dialogcao,final String storeId) {
		// The first call fetches the manager list, and on success displayService stores it in
		// mDataInfo. Later calls use that cache directly.
		if(mDataInfo == null){
			BaseHttpParams mParams = new BaseHttpParams(KouBeiShopActivity.this){
				@Override
				public void addOtherParams(Map<String, String> params) {
					params.put("store_id", storeId);
				}
			};
			HttpRequestManager.luanchPostHttpRequest(this,"Zintao",ServerConfig.NEW_BASE_URL+ "/Shop/store/get_store_manager",
					ManagerDataInfo.class,
					mParams,new GsonHttpRequestProxy.IHttpResponseCallback<ManagerDataInfo>() {
				@Override
				public void httpResponseSuccess(int httpCode, ManagerDataInfo responseEntity) {
					if(responseEntity != null){
						// Only a transport code of 0 with status 1 counts as success; otherwise
						// the server message is shown. A null entity does nothing.
						if(httpCode == 0 && responseEntity.getStatus() == 1){
							displayService(dialogcao,responseEntity);
						} else {
							showToast(responseEntity.getMessage());
						}
					}
				}

				@Override
				public void httpResponseEror(int httpCode, String msg) {
					showToast(msg);
				}
			});
		}else{
			if(mDataInfo.getData() != null && mDataInfo.getData().getManagers() != null){
				// One manager opens the chat directly without the sheet. Otherwise one entry is
				// added per manager and the sheet is shown; an empty list shows the sheet with
				// only its title.
				if(mDataInfo.getData().getManagers().size() == 1){
					JumpChatActivity(
							mDataInfo.getData().getManagers().get(0).getManager_id(),
							mDataInfo.getData().getStore_name()+"_"+mDataInfo.getData().getManagers().get(0).getManager_name(),
							mDataInfo.getAttachmentPath()+mDataInfo.getData().getLogo()
					);
				} else {
					for(int i=0;i<mDataInfo.getData().getManagers().size();i++){
						dialogcao.addSheetItem(mDataInfo.getData().getStore_name()+"_"+mDataInfo.getData().getManagers().get(i).getManager_name(), ActionSheetDialog.SheetItemColor.Blue,
								new ActionSheetDialog.OnSheetItemClickListener() {
							@Override
							public void onClick(int which) {
								// which is treated as 1-based, so entry 1 maps to managers index
								// 0.
								JumpChatActivity(
										mDataInfo.getData().getManagers().get(which - 1).getManager_id(),
										mDataInfo.getData().getStore_name()+"_"+mDataInfo.getData().getManagers().get(which - 1).getManager_name(),
										mDataInfo.getAttachmentPath()+mDataInfo.getData().getLogo()
								);
							}
						});
					}
					dialogcao.show();
				}
			}
		}
	}

	/**
	 * 显示客服信息
	 * @param managerDataInfo
	 */
	private void displayService(final ActionSheetDialog dialog,final ManagerDataInfo managerDataInfo) {
		// Cached before the content is checked, so even a response without data is reused on later
		// taps and no new request is made.
		mDataInfo = managerDataInfo;
		if(managerDataInfo.getData() != null && managerDataInfo.getData().getManagers() != null){
			final int size = managerDataInfo.getData().getManagers().size();
			if(size == 1){
				// The chat title joins the store and manager names with an underscore, e.g. store
				// "A" and manager "B" give "A_B".
				JumpChatActivity(
						managerDataInfo.getData().getManagers().get(0).getManager_id(),
						managerDataInfo.getData().getStore_name()+"_"+managerDataInfo.getData().getManagers().get(0).getManager_name(),
						managerDataInfo.getAttachmentPath()+managerDataInfo.getData().getLogo()
				);
			} else {
				for(int i=0;i<managerDataInfo.getData().getManagers().size();i++){
					dialog.addSheetItem(managerDataInfo.getData().getStore_name()+"_"+managerDataInfo.getData().getManagers().get(i).getManager_name(), ActionSheetDialog.SheetItemColor.Blue,
							new ActionSheetDialog.OnSheetItemClickListener() {
						@Override
						public void onClick(int which) {
							JumpChatActivity(
									managerDataInfo.getData().getManagers().get(which - 1).getManager_id(),
									managerDataInfo.getData().getStore_name()+"_"+managerDataInfo.getData().getManagers().get(which - 1).getManager_name(),
									managerDataInfo.getAttachmentPath()+managerDataInfo.getData().getLogo()
							);
						}
					});
				}
				dialog.show();
			}
		}
	}

	/**
	 * Opens the chat with the manager id as the peer, the display name and the full logo URL. The
	 * intent is flagged as coming from goods and carries the current store id.
	 */
	private void JumpChatActivity(String manageid,String cname,String logo) {
		Intent intent = new Intent(KouBeiShopActivity.this,ChatActivity.class);
		intent.putExtra("userId", manageid);
		intent.putExtra("storeName", cname);
		intent.putExtra("storeLogo", logo);
		intent.putExtra("from_goods", true);
		intent.putExtra("koubei_store_id", mStoreId);
		startActivity(intent);
	}
	
	//搜索商品
	public void searchGoods(){
		// Opens the search scoped to this store; a null id is passed through as is.
		Intent intent=new Intent(KouBeiShopActivity.this, ShopSearchGoodActivity.class);
		intent.putExtra("koubei_store_id", mStoreId);
		startActivity(intent);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}

	@Override
	public void finish() {
		super.finish();
		// Runs after super.finish, so the store-sale tasks are cleared whenever this screen is
		// finished.
		KouBeiShopSaleManager.clearKouBeiSaleTask();
	}

	/**
	 * Entry point for other screens; it writes the same extra that requestRelativeDatas reads.
	 * FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing instance of this screen in
	 * the task.
	 */
	public static void IntentShop(Context context, String storeID) {
		Intent intent = new Intent(context, KouBeiShopActivity.class);
		intent.putExtra("koubei_store_id", storeID);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}

}
