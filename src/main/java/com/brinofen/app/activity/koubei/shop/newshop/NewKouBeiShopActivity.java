/*
 * Shows a single store page: reads a store id from the launching intent, sets up the toolbar,
 * status bar and tabs, then requests the store detail. When the detail arrives with status 1, it
 * fills the header, wires the follow view and builds five tab pages. The stored response,
 * mShopAllGoodsListInfo, is shared by the header, the follow toggling and sharing, and sharing
 * refuses to run until it is present with status 1. Customer service fetches the store managers
 * once and caches them in mDataInfo, then either opens chat directly when there is a single
 * manager or lists them in an action sheet. Menu items and click handlers open the classify,
 * search and chat screens with the same store id.
 */
package com.brinofen.app.activity.koubei.shop.newshop;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseCompatActivity;
import com.brinofen.app.activity.chat.ChatActivity;
import com.brinofen.app.activity.koubei.shop.ShopClassifyActivity;
import com.brinofen.app.activity.koubei.shop.ShopSearchGoodActivity;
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

public class NewKouBeiShopActivity extends BaseCompatActivity {
    /**
     * 标题
     **/
    private final String[] mTitles = {"首页", "全部", "促销", "上新", "掌柜说"};
    private Toolbar mToolbar;
    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    /**
     * Built only in the detail callback, with one fragment per title, then handed to
     * MyPagerAdapter by reference; it stays null until a status-1 response arrives.
     */
    private ArrayList<Fragment> mFragments;
    private MyPagerAdapter mFragmentAdapter;
    private ActionBar mActionbar;
    private CollapsingToolbarLayout mCollapsingToolbarLayout;
    private ImageView mImageView;
    private ImageView mLogo;
    private ConcernText shop_concern;
    private TextView mTip_tv;
    private TextView mShopName;
    private AppBarLayout mAppbarlayout;
    private boolean mIsNotfiy = true;
    /**
     * Last store detail response. It is set on every successful reply, even one whose status is
     * not 1, and is read by sharing and by the follow click handler, which updates its isFollow
     * flag in place.
     */
    private ShopAllGoodsListInfo mShopAllGoodsListInfo;
    private LinearLayout mBottomLayout;
    /**
     * This store id is used by every request and screen launched from here: detail, follow, share
     * key, classify, search and chat. It is read from the launching intent.
     */
    private String mStoreId;
    /**
     * Manager list that displayService caches after the first successful fetch, so later service
     * taps skip the request; it is kept even when its data or manager list is null.
     */
    private ManagerDataInfo mDataInfo = null;

    @Override
    protected void clearRequestTask() {

    }

    /**
     * The store id must be read before loadStoregetDetail, which skips the request when the id is
     * empty. initView must run first so the response callback finds its views.
     */
    @Override
    protected void requestRelativeDatas() {
        mStoreId = getIntent().getStringExtra("koubei_store_id");
        initView();

        loadStoregetDetail();
    }

    @Override
    protected int getCurrentLayoutId() {
        return R.layout.activity_new_kou_bei_shop;
    }

    /**
     * Looks up the views and sets up the toolbar, tabs and status bar; the pager adapter is
     * attached later, in initViewPager, only after the store detail arrives.
     */
    private void initView() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        mActionbar = getSupportActionBar();
        if (mActionbar != null) {
            mActionbar.setDisplayHomeAsUpEnabled(true);
            mActionbar.setHomeAsUpIndicator(R.drawable.ic_arrow_white_24dp);
        }
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        //标题渐变的
        mCollapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.shop_collapsingtoolbarlayout);
        mTabLayout = (TabLayout) findViewById(R.id.tabLayout);
        mImageView = (ImageView) findViewById(R.id.shop_imageview_bg);
        mLogo = (ImageView) findViewById(R.id.logo);
        mTip_tv = (TextView) findViewById(R.id.tip_tv);
        mShopName = (TextView) findViewById(R.id.shop_name);
        mViewPager = (ViewPager) findViewById(R.id.vp);
        shop_concern = (ConcernText) findViewById(R.id.shop_concern);
        mBottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
        mAppbarlayout = (AppBarLayout) findViewById(R.id.shop_appbarlayout);
        // This local background shows until the detail response loads the store's own image into
        // the same view.
        mImageView.setImageResource(R.mipmap.profile_center_bg);

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        //设置默认图片
        Glide.with(this)
                .load(R.mipmap.profile_center_bg)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    // Blurs the default background with radius 10 and uses it as the collapsing
                    // toolbar's content scrim, until the detail response replaces it with a
                    // radius-60 blur of the store image.
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        Bitmap blurBitmap = FastBlur.doBlur(resource, 10, true);
                        BitmapDrawable drawable = new BitmapDrawable(blurBitmap);
                        mCollapsingToolbarLayout.setContentScrim(drawable); //设置伸缩标题栏的背景图

                    }
                });

        //设置TabLayout的点击时的颜色
        mTabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.colorAccent));
        //将TabLayout和ViewPager建立关联起来
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mTabLayout.setupWithViewPager(mViewPager);
        // On API 21 and up the content is laid out under a transparent status bar, and on API 19
        // and 20 the translucent status flag is used instead; below 19 neither is applied.
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);//状态栏透明
        } else if (Build.VERSION.SDK_INT >= 19) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }


        // The toolbar is pushed down by the status bar height so it does not sit under the status
        // bar drawn over the content, which happens only on API 19 and above.
        if (mToolbar != null && Build.VERSION.SDK_INT >= 19) {
            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) mToolbar.getLayoutParams();
            // For example, with a status bar of 63 pixels and a top margin of 0, the toolbar's top
            // margin becomes 63.
            margin.setMargins(margin.leftMargin, margin.topMargin + getStatusBarHeight(this),
                    margin.rightMargin, margin.bottomMargin);
        }

    }

    /** The store id that the all-goods and new-goods pages read, as KouBeiShopActivity hands it on. */
    private Bundle storeIdArguments() {
        Bundle bundle = new Bundle();
        bundle.putString("koubei_store_id", mStoreId);
        return bundle;
    }

    /**
     * Called only from the detail callback, after mFragments is filled and mTitles holds the
     * counts, because the adapter reads both by reference.
     */
    private void initViewPager() {
        mFragmentAdapter = new MyPagerAdapter(getSupportFragmentManager(), mFragments, mTitles);
        // With five pages, a limit of 3 keeps up to three neighbours on each side alive; from the
        // first page that covers pages 1 to 3, so only the last page is created on demand.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(mFragmentAdapter);

        // Each tab gets a custom view whose tab_text shows the two-line titles. The first tab uses
        // the icon layout and starts selected to match the pager's initial page.
        for (int i = 0; i < mFragmentAdapter.getCount(); i++) {
            TabLayout.Tab tabAt = mTabLayout.getTabAt(i);
            if (i == 0) {
                tabAt.setCustomView(R.layout.item_tab_icon);
                tabAt.getCustomView().findViewById(R.id.tab_text).setSelected(true);//第一个tab被选中
                ((TextView) tabAt.getCustomView().findViewById(R.id.tab_text)).setText(mTitles[i]);
            } else {
                tabAt.setCustomView(R.layout.item_tab);
                tabAt.getCustomView().findViewById(R.id.tab_text).setSelected(false);
                ((TextView) tabAt.getCustomView().findViewById(R.id.tab_text)).setText(mTitles[i]);
            }
        }


        // The selected state on tab_text is toggled by hand because the custom views replace the
        // default tab rendering; selecting a tab also moves the pager to it.
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.getCustomView().findViewById(R.id.tab_text).setSelected(true);
                mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.getCustomView().findViewById(R.id.tab_text).setSelected(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        //计算出默认高度
        int height = ScreenUtils.getScreenWidth(this) * 300 / 750;
        // The header height keeps a 300:750 ratio to the screen width using integer division; a
        // screen 1080 pixels wide gives 1080 * 300 / 750 = 432 pixels.
        ViewGroup.LayoutParams params = mCollapsingToolbarLayout.getLayoutParams();
        params.height = height;
        mCollapsingToolbarLayout.setLayoutParams(params);

        // Only logs the vertical offset; nothing else reacts to the app bar scrolling.
        mAppbarlayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                Logger.e("verticalOffset》》》》" + verticalOffset);
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_shop, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Looks up the platform's status_bar_height dimension by name. getIdentifier returns 0 when
     * the dimension is absent, and then this method returns 0, so no margin is added.
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mTip_tv.setSelected(true);
    }

    /**
     * Classify and search open screens keyed by the store id, and share builds a WebShareInfo from
     * the stored detail response. Every path except a blocked share falls through to the
     * superclass result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.classfiy) {
            forwardToShopClassify(null);
        } else if (id == R.id.search) {
            searchGoods();
        } else if (id == R.id.share) {

            //点击分享
            if (mShopAllGoodsListInfo == null || mShopAllGoodsListInfo.getStatus() != 1) {
                // Share is ignored until a detail response with status 1 has arrived, because the
                // image, link and title below all come from it.
                return false;
            }

            WebShareInfo webShareInfo = new WebShareInfo();

            String attachmentPath = mShopAllGoodsListInfo.getAttachmentPath();
            String logo = mShopAllGoodsListInfo.getShopAllGoodsDataInfo().getLogo();
            // The image URL is the attachment base path joined directly to the logo path, with no
            // separator added; the header images are built the same way.
            String imgUrl = attachmentPath + logo;
            webShareInfo.setShareImage(new UMImage(this, imgUrl));
            // The link uses the store id from the response, not mStoreId, and adds a fixed tp
            // parameter.
            webShareInfo.setShareTargetUrl(ServerConfig.SHARE_BASE_URL + "/store/index?store_id=" + mShopAllGoodsListInfo.getShopAllGoodsDataInfo().getStoreId() + "&tp=n");
            webShareInfo.setShareTitle(getString(R.string.share_koubei_shop) + mShopAllGoodsListInfo.getShopAllGoodsDataInfo().getStoreName());
            webShareInfo.setShareContent(getString(R.string.share_koubei_shop_content));
            // The primary key is set only when the intent supplied a store id.
            if (mStoreId != null) {
                webShareInfo.setPrimarykey(mStoreId);
            }
            webShareInfo.setDid(SystemUtils.getDeviceId());
            webShareInfo.setFrom(103);
            webShareInfo.setUserId(ZinTaoApplication.getUserId_2());

            // Toasts report start and success; errors and cancellation show nothing.
            NewShareUtils.mGlobalShare(this, webShareInfo, new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {
                    ToastUtils.showLongToast(NewKouBeiShopActivity.this, R.string.share_start_tip);
                }

                @Override
                public void onResult(SHARE_MEDIA share_media) {
                    ToastUtils.showLongToast(NewKouBeiShopActivity.this, R.string.share_success_tip);

                }

                @Override
                public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                }

                @Override
                public void onCancel(SHARE_MEDIA share_media) {

                }
            });

        }
        return super.onOptionsItemSelected(item);
    }

    //加载店铺数据
    private void loadStoregetDetail() {
        // Without a store id no request is sent, so the page keeps its default background and
        // never gets tabs.
        if (!TextUtils.isEmpty(mStoreId)) {
            KouBeiShopSaleManager.loadStoregetDetail(this, mStoreId, ZinTaoApplication.getUserId_2(), new GsonHttpRequestProxy.IHttpResponseCallback<ShopAllGoodsListInfo>() {
                @Override
                public void httpResponseSuccess(int code, ShopAllGoodsListInfo data) {
                    // The response is stored before the status check; sharing checks the status
                    // itself, since the pager is never built when it is not 1.
                    mShopAllGoodsListInfo = data;
                    // Everything below, including building the pager, happens only for status 1.
                    // Any other status leaves the page without tabs and shows no message.
                    if (mShopAllGoodsListInfo.getStatus() == 1) {
                        //公告
                        if (TextUtils.isEmpty(mShopAllGoodsListInfo.getShopAllGoodsDataInfo().getAnnouncements())) {
                            mTip_tv.setVisibility(View.GONE);
                        } else {
                            mTip_tv.setText(mShopAllGoodsListInfo.getShopAllGoodsDataInfo().getAnnouncements());
                            mTip_tv.setVisibility(View.VISIBLE);
                        }

                        //店铺头像和名称
                        mShopName.setText(mShopAllGoodsListInfo.getShopAllGoodsDataInfo().getStoreName());

                        // Both header images and the blurred scrim below are loaded from the
                        // attachment path joined to the image path from the response.
                        GlideImageLoader.loadImageWithString(
                                NewKouBeiShopActivity.this,
                                mShopAllGoodsListInfo.getAttachmentPath() + mShopAllGoodsListInfo.getShopAllGoodsDataInfo().getStoreBgImage(),
                                mImageView);

                        //logo
                        GlideImageLoader.loadImageWithString(
                                NewKouBeiShopActivity.this,
                                mShopAllGoodsListInfo.getAttachmentPath() + mShopAllGoodsListInfo.getShopAllGoodsDataInfo().getLogo(),
                                mLogo);

                        //用模糊后的店铺背景图作为伸缩标题栏的背景
                        Glide.with(ZinTaoApplication.getInstance().getAppContext())
                                .load(mShopAllGoodsListInfo.getAttachmentPath() + mShopAllGoodsListInfo.getShopAllGoodsDataInfo().getStoreBgImage())
                                .asBitmap()
                                .fitCenter()
                                .dontAnimate()
                                .into(new SimpleTarget<Bitmap>() {
                                    // Blurs the store background with radius 60, a stronger blur
                                    // than the default's 10, and replaces the content scrim that
                                    // was set in initView; the load uses the application context.
                                    @Override
                                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                        Bitmap blurBitmap = FastBlur.doBlur(resource, 60, true);
                                        BitmapDrawable drawable = new BitmapDrawable(blurBitmap);
                                        mCollapsingToolbarLayout.setContentScrim(drawable); //设置伸缩标题栏的背景图

                                    }
                                });

                        //关注我的小心心
                        if ("1".equals(mShopAllGoodsListInfo.getShopAllGoodsDataInfo().getIsFollow())) {
                            // The string "1" means followed; any other value, including null,
                            // shows as not followed.
                            shop_concern.setSelected(true);
                        } else {
                            shop_concern.setSelected(false);
                        }
                        // The click reads isFollow from the stored response at click time, and the
                        // follow calls update that flag on success, so repeated taps alternate
                        // between follow and unfollow.
                        shop_concern.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Logger.e("hhhhhhhahha哈哈哈哈");
                                if ("1".equals(mShopAllGoodsListInfo.getShopAllGoodsDataInfo().getIsFollow())) {
                                    //已关注的时候，想取消关注
                                    loadCancelConcern();
                                } else {
                                    loadAddConcern();
                                }
                            }
                        });
                        // The five fragments are built in title order, and titles 1 to 4 are
                        // rewritten in place as a count, a newline, then the label; for example, a
                        // goods_total of 12 gives 12 over the "all" label.
                        mFragments = new ArrayList<Fragment>();
                        for (int i = 0; i < mTitles.length; i++) {
                            if (i == 0) {
                                // The home page receives the whole response serialized under
                                // shop_home_data instead of making a fresh request.
                                ShopDetailHomeFragment shopDetailHomeFragment = new ShopDetailHomeFragment();
                                Bundle bundleHome = new Bundle();
                                bundleHome.putSerializable("shop_home_data", mShopAllGoodsListInfo);
                                shopDetailHomeFragment.setArguments(bundleHome);
                                mFragments.add(shopDetailHomeFragment);
                            } else if (i == 1) {
                                //全部
                                mTitles[i] = mShopAllGoodsListInfo.getShopAllGoodsDataInfo().getGoods_total() + "\n全部";
                                ShopDetailAllGoodsFragment allGoodsFragment = new ShopDetailAllGoodsFragment();
                                allGoodsFragment.setArguments(storeIdArguments());
                                mFragments.add(allGoodsFragment);
                            } else if (i == 2) {
                                //促销
                                mTitles[i] = mShopAllGoodsListInfo.getShopAllGoodsDataInfo().getPromotion_cnt() + "\n促销";
                                // The promotion page gets both the response and the store id taken
                                // from the response, converted with String.valueOf.
                                ShopPromotionFragment shopPromotionFragment = new ShopPromotionFragment();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("shop_promotion_data", mShopAllGoodsListInfo);
                                bundle.putString("koubei_store_id", String.valueOf(mShopAllGoodsListInfo.getShopAllGoodsDataInfo().getStoreId()));
                                shopPromotionFragment.setArguments(bundle);
                                mFragments.add(shopPromotionFragment);
                            } else if (i == 3) {
                                //上新
                                mTitles[i] = mShopAllGoodsListInfo.getShopAllGoodsDataInfo().getNew_goods_total() + "\n上新";
                                ShopUpdateGoodsFragment shopUpdateGoodsFragment = new ShopUpdateGoodsFragment();
                                shopUpdateGoodsFragment.setArguments(storeIdArguments());
                                mFragments.add(shopUpdateGoodsFragment);
                            } else if (i == 4) {
                                //掌柜说
                                mTitles[i] = mShopAllGoodsListInfo.getShopAllGoodsDataInfo().getShare_sum() + "\n掌柜说";
                                // The shopkeeper page is keyed by the store's member id, not the
                                // store id.
                                ShopHotlamasFragment shopHotlamasFragment = new ShopHotlamasFragment();
                                Bundle bundle1 = new Bundle();
                                bundle1.putString("shop_member_id", mShopAllGoodsListInfo.getShopAllGoodsDataInfo().getMember_id());
                                shopHotlamasFragment.setArguments(bundle1);
                                mFragments.add(shopHotlamasFragment);
                            }
                        }

                        // Must come after the loop, because the adapter and the tab custom views
                        // read mFragments and the updated mTitles.
                        initViewPager();
                    }
                }

                @Override
                public void httpResponseEror(int state, String eror) {
                    // A request error only shows its message; the page keeps its defaults and has
                    // no tabs.
                    ToastUtils.showLongToast(NewKouBeiShopActivity.this, eror);
                }
            });
        }
    }

    //加关注
    private void loadAddConcern() {
        // Follows the store with a fixed type value of "2". On status 1, both the follow view and
        // the stored isFollow flag change to followed, and the server message is shown whatever
        // the status.
        SpecialAddConcernManager.loadAddConcern(this, mStoreId, ZinTaoApplication.getUserId_2(), "2", new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>() {
            @Override
            public void httpResponseSuccess(int i, BaseBean baseBean) {
                if (baseBean.getStatus() == 1) {
                    shop_concern.setSelected(true);
                    mShopAllGoodsListInfo.getShopAllGoodsDataInfo().setIsFollow("1");
                }
                showToast(baseBean.getMessage());
            }

            @Override
            public void httpResponseEror(int i, String eror) {
                ToastUtils.showLongToast(NewKouBeiShopActivity.this, eror);
            }
        });
    }

    //取消关注
    private void loadCancelConcern() {
        // Mirrors loadAddConcern: on status 1 the follow view is cleared and isFollow becomes "0",
        // and the message is always shown.
        SpecialCancelManager.loadCancelConcern(this, mStoreId, ZinTaoApplication.getUserId_2(), "2", new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>() {
            @Override
            public void httpResponseSuccess(int i, BaseBean baseBean) {
                if (baseBean.getStatus() == 1) {
                    shop_concern.setSelected(false);
                    mShopAllGoodsListInfo.getShopAllGoodsDataInfo().setIsFollow("0");
                }
                showToast(baseBean.getMessage());
            }

            @Override
            public void httpResponseEror(int i, String eror) {
                ToastUtils.showLongToast(NewKouBeiShopActivity.this, eror);
            }
        });
    }

    /**
     * Takes a View so it matches a click handler signature, and the menu path passes null. The
     * analytics event is logged even when there is no store id and nothing opens.
     */
    public void forwardToShopClassify(View v) {
        MobclickAgent.onEvent(this, "store_cate_click");
        if (!TextUtils.isEmpty(mStoreId)) {
            Intent intent = new Intent(NewKouBeiShopActivity.this, ShopClassifyActivity.class);
            intent.putExtra("koubei_store_id", mStoreId);
            startActivity(intent);
        }
    }

    /**
     * Users who are not logged in go to login. Otherwise an action sheet is prepared and filled by
     * loadService, and no sheet appears when the store id is null.
     */
    public void forward2Service(View v) {
        if (ZinTaoApplication.isLogin()) {
            final ActionSheetDialog dialog = new ActionSheetDialog(NewKouBeiShopActivity.this);
            dialog.builder();
            dialog.setTitle("请选择客服");
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(true);
            if (mStoreId != null) {
                loadService(dialog, mStoreId);
            }
        } else {
            forward2Login();
        }
    }

    /**
     * The first call posts store_id to the manager endpoint and hands a successful reply (code 0,
     * status 1) to displayService, which caches it. Later calls reuse mDataInfo and repeat the
     * same single-manager or sheet logic without a request.
     */
    private void loadService(final ActionSheetDialog dialogcao, final String storeId) {
        if (mDataInfo == null) {
            BaseHttpParams mParam = new BaseHttpParams(this) {
                @Override
                public void addOtherParams(Map<String, String> params) {
                    params.put("store_id", storeId);
                }
            };
            HttpRequestManager.luanchPostHttpRequest(this, "Zintao",
                    ServerConfig.NEW_BASE_URL + "/Shop/store/get_store_manager", ManagerDataInfo.class,
                    mParam, new GsonHttpRequestProxy.IHttpResponseCallback<ManagerDataInfo>() {
                        @Override
                        public void httpResponseSuccess(int code, ManagerDataInfo data) {
                            // A null reply is dropped without a message, and a reply with any
                            // other code or status shows its message.
                            if (data != null) {
                                if (code == 0 && data.getStatus() == 1) {
                                    displayService(dialogcao, data);
                                } else {
                                    showToast(data.getMessage());
                                }
                            }

                        }

                        @Override
                        public void httpResponseEror(int code, String eror) {
                            showToast(eror);
                        }
                    });
        } else {
            // With no data or no manager list, the tap does nothing.
            if (mDataInfo.getData() == null || mDataInfo.getData().getManagers() == null) {
                return;
            }
            // A single manager opens chat directly without showing the sheet.
            if (mDataInfo.getData().getManagers().size() == 1) {
                JumpChatActivity(mDataInfo.getData().getManagers().get(0).getManager_id(), mDataInfo.getData().getStore_name() + "_" + mDataInfo.getData().getManagers().get(0).getManager_name(), mDataInfo.getAttachmentPath() + mDataInfo.getData().getLogo());
            } else {
                for (int i = 0; i < mDataInfo.getData().getManagers().size(); i++) {
                    dialogcao.addSheetItem(mDataInfo.getData().getStore_name() + "_" + mDataInfo.getData().getManagers().get(i).getManager_name(),
                            ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int position) {
                                    // The sheet position is reduced by one before it indexes the
                                    // managers, so the first item is taken as position 1.
                                    JumpChatActivity(mDataInfo.getData().getManagers().get(position - 1).getManager_id(), mDataInfo.getData().getStore_name() + "_" + mDataInfo.getData().getManagers().get(position - 1).getManager_name(), mDataInfo.getAttachmentPath() + mDataInfo.getData().getLogo());
                                }
                            });
                }
                dialogcao.show();

            }
        }
    }


    /**
     * Caches the reply first, even if it turns out to be empty, then chooses between direct chat
     * and the sheet the same way as the cached path in loadService. With an empty manager list the
     * loop adds no items and the sheet is still shown.
     */
    private void displayService(ActionSheetDialog dialog, final ManagerDataInfo managerDataInfo) {
        mDataInfo = managerDataInfo;
        if (managerDataInfo.getData() == null || managerDataInfo.getData().getManagers() == null) {
            return;
        }
        if (managerDataInfo.getData().getManagers().size() == 1) {
            // The chat title is the store name, an underscore, then the manager name; for example,
            // store A with manager B gives "A_B". The logo URL is the attachment path joined to
            // the store logo.
            JumpChatActivity(managerDataInfo.getData().getManagers().get(0).getManager_id(), managerDataInfo.getData().getStore_name() + "_" + managerDataInfo.getData().getManagers().get(0).getManager_name(), managerDataInfo.getAttachmentPath() + managerDataInfo.getData().getLogo());
        } else {
            for (int i = 0; i < managerDataInfo.getData().getManagers().size(); i++) {
                dialog.addSheetItem(managerDataInfo.getData().getStore_name() + "_" + managerDataInfo.getData().getManagers().get(i).getManager_name(),
                        ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int position) {
                                JumpChatActivity(managerDataInfo.getData().getManagers().get(position - 1).getManager_id(), managerDataInfo.getData().getStore_name() + "_" + managerDataInfo.getData().getManagers().get(position - 1).getManager_name(), managerDataInfo.getAttachmentPath() + managerDataInfo.getData().getLogo());
                            }
                        });
            }

            dialog.show();

        }
    }

    /**
     * Opens chat with the manager id as the user id, marks it as coming from goods, and passes
     * this page's store id.
     */
    private void JumpChatActivity(String managerId, String storename, String logoUrl) {
        Intent intent = new Intent(NewKouBeiShopActivity.this, ChatActivity.class);
        intent.putExtra("userId", managerId);
        intent.putExtra("storeName", storename);
        intent.putExtra("storeLogo", logoUrl);
        intent.putExtra("from_goods", true);
        intent.putExtra("koubei_store_id", mStoreId);
        startActivity(intent);
    }

    /**
     * Opens in-store search even when mStoreId is null, whereas forwardToShopClassify checks for
     * an empty id.
     */
    public void searchGoods() {
        Intent intent = new Intent(this, ShopSearchGoodActivity.class);
        intent.putExtra("koubei_store_id", mStoreId);
        startActivity(intent);
    }

    /**
     * Clears pending store sale tasks whenever the page finishes, including through the toolbar
     * back arrow, which calls onBackPressed.
     */
    @Override
    public void finish() {
        super.finish();
        KouBeiShopSaleManager.clearKouBeiSaleTask();
    }

    /**
     * Holds the activity's fragment list and title array by reference, so the tabs show the titles
     * as rewritten before construction; the count comes from the fragment list, which has five
     * entries here.
     */
    static class MyPagerAdapter extends FragmentPagerAdapter {

        private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
        private final String[] mTitles;

        public MyPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] titles) {
            super(fm);
            // Replaces the empty list from the field initializer with the caller's list.
            mFragments = fragments;
            mTitles = titles;
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        /**
         * Leaves out the base class's detach, so a page that leaves the offscreen range keeps its
         * fragment attached to the fragment manager.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }

}
