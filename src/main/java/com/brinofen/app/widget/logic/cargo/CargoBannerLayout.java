/*
 * Inflates one fixed layout and fills it from a single CargoBannerBaseBean: an auto-switching
 * carousel that is half as tall as the screen is wide, a top strip image, up to two centre tiles
 * and up to five icon entries. setBannerRelativeDatas is the one public entry point. It sets up
 * the carousel, then calls setCenterData and setFiveImageTvData. Every image URL is the caller's
 * IMAGE_PATH plus the bean's image path. Every click, from the carousel, top strip, centre tiles
 * or icons, turns the tapped bean into a SlideInfo and passes it to
 * BannerForwardHelper.forward2DiffWithType.
 */
package com.brinofen.app.widget.logic.cargo;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;
import com.brinofen.app.R;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.cargo.banner.BannerCarouselBean;
import com.brinofen.app.bean.cargo.banner.BannerCenterBean;
import com.brinofen.app.bean.cargo.banner.CargoBannerBaseBean;
import com.brinofen.app.bean.display.SlideInfo;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.help.banner.BannerForwardHelper;
import com.brinofen.app.manager.ImagePathConfig;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.utils.Utils;
import com.brinofen.app.widget.banner.RecyclerViewBanner;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件描述：货源页面Banner以及与其相关的数据显示
 */
public class CargoBannerLayout extends LinearLayout {
    /**
     * 带轮播的Banner
     */
    private RecyclerViewBanner recyclerViewBanner;
    /**
     * 中部的左右两个图片
     */
    private ImageView[] imageViews;
    /**
     * 中部的左右两个图片的文字布局
     */
    private TextView mLeftTile, mLeftContent, mRightTile, mRightContent;
    /**
     * 左右两个的倒计时控件
     */
    private CountdownView mLeftTime, mRightTime;
    /**
     * 左右两个的整个布局
     */
    private LinearLayout mRightLayout, mLeftLayout;
    /**
     * 上图
     */
    private ImageView mTopImage;
    /**
     * 下部的5个图标
     */
    private ImageView[] mFiveImageViews;
    /**
     * 下部的5个图标的文字
     */
    private TextView[] mFiveText;
    /**
     * 左右两个的文字布局
     */
    private LinearLayout mRightTextLayout, mLeftTextLayout;

    /**
     * All three constructors end in initViews, so the child views and arrays exist however the
     * view is created, including from XML.
     */
    public CargoBannerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public CargoBannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public CargoBannerLayout(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * The arrays are sized 2 and 5 to match the fixed ids looked up below. Inflating with
     * attachToRoot true adds the layout's children to this LinearLayout, which is why findViewById
     * on this view can resolve them.
     */
    private void initViews(Context context) {
        imageViews = new ImageView[2];
        mFiveImageViews = new ImageView[5];
        mFiveText = new TextView[5];
        LayoutInflater.from(context).inflate(R.layout.widget_cargo_banner_layout, this, true);
        recyclerViewBanner = (RecyclerViewBanner) findViewById(R.id.activity_best_select_header_banner);
        imageViews[0] = (ImageView) findViewById(R.id.widget_cargo_banner_layout_second);
        imageViews[1] = (ImageView) findViewById(R.id.widget_cargo_banner_layout_thrid);
        mFiveImageViews[0] = (ImageView) findViewById(R.id.image1);
        mFiveImageViews[1] = (ImageView) findViewById(R.id.image2);
        mFiveImageViews[2] = (ImageView) findViewById(R.id.image3);
        mFiveImageViews[3] = (ImageView) findViewById(R.id.image4);
        mFiveImageViews[4] = (ImageView) findViewById(R.id.image5);

        mFiveText[0] = (TextView) findViewById(R.id.text1);
        mFiveText[1] = (TextView) findViewById(R.id.text2);
        mFiveText[2] = (TextView) findViewById(R.id.text3);
        mFiveText[3] = (TextView) findViewById(R.id.text4);
        mFiveText[4] = (TextView) findViewById(R.id.text5);

        mLeftTile = (TextView) findViewById(R.id.left_title);
        mLeftContent = (TextView) findViewById(R.id.left_content);
        mLeftTime = (CountdownView) findViewById(R.id.left_time);

        mRightTile = (TextView) findViewById(R.id.right_title);
        mRightContent = (TextView) findViewById(R.id.right_content);
        mRightTime = (CountdownView) findViewById(R.id.right_time);

        mRightLayout = (LinearLayout) findViewById(R.id.type_right_layout);
        mLeftLayout = (LinearLayout) findViewById(R.id.type_left_layout);

        mTopImage = (ImageView) findViewById(R.id.top_image);
        mRightTextLayout = (LinearLayout) findViewById(R.id.right_text_layout);
        mLeftTextLayout = (LinearLayout) findViewById(R.id.left_text_layout);

        // This runs last because it needs recyclerViewBanner to be looked up already.
        setBannerWidthWithHeight(context);
    }

    /**
     * 设置banner的比例，高度为屏幕宽度的一半
     *
     * @param context
     */
    private void setBannerWidthWithHeight(Context context) {
        // The width is the full screen width and the height is half of it, using integer division:
        // a 1080 px wide screen gives a 1080 x 540 banner.
        LayoutParams bannerParams = new LayoutParams(ScreenUtils.getScreenWidth(context), ScreenUtils.getScreenWidth(context) / 2);
        recyclerViewBanner.setLayoutParams(bannerParams);
    }

    /**
     * 设置banner相关的数据
     *
     * @param activity
     * @param IMAGE_PATH
     * @param cargoBannerBaseBean
     */
    public void setBannerRelativeDatas(Activity activity, final String IMAGE_PATH,
                                       CargoBannerBaseBean cargoBannerBaseBean) {
        // Returning here leaves every section untouched, including the centre tiles and icons, so
        // content from an earlier call stays on screen.
        if (cargoBannerBaseBean == null || cargoBannerBaseBean.getData() == null) return;
        final List<BannerCarouselBean> banners = cargoBannerBaseBean.getData().getCarousel();
        List<BannerCenterBean> bannerFiveBeen = cargoBannerBaseBean.getData().getFunc_entry();
        // A null or empty carousel list skips only the carousel. The centre and icon sections are
        // still filled below.
        if (banners != null && banners.size() > 0) {
            List<String> strings = new ArrayList<>();
            for (int i = 0; i < banners.size(); i++) {
                strings.add(IMAGE_PATH + banners.get(i).getImageUrl());
            }
            // The banner receives the beans themselves. Images are loaded lazily through the
            // switch listener, which is handed the index of the item being shown.
            recyclerViewBanner.setRvBannerData(banners);
            recyclerViewBanner.setIndicatorInterval(3000);
            recyclerViewBanner.setOnSwitchRvBannerListener(new RecyclerViewBanner
                    .OnSwitchRvBannerListener() {
                @Override
                public void switchBanner(int currentItem, final AppCompatImageView view) {
                    // currentItem indexes the same captured banners list passed to
                    // setRvBannerData. The URL is IMAGE_PATH + image path + PATH_750, and a
                    // placeholder shape shows while the image loads.
                    Glide.with(ZinTaoApplication.getInstance().getAppContext())
                            .load(IMAGE_PATH + banners.get(currentItem).getImageUrl() + ImagePathConfig
                                    .PATH_750).placeholder(R.drawable.shape_place_holder_drawable)
                            .into(view);
                }
            });
            recyclerViewBanner.setOnRvBannerClickListener(new RecyclerViewBanner
                    .OnRvBannerClickListener() {
                @Override
                public void onClick(int position) {
                    // position indexes the captured banners list. Unlike setCenterOnclick, this
                    // path also copies the module id into the SlideInfo.
                    BannerCarouselBean carouselBean = banners.get(position);
                    SlideInfo info = new SlideInfo();
                    info.setImageUrl(carouselBean.getImageUrl());
                    info.setInfoId(carouselBean.getInfoId());
                    info.setModule_id(carouselBean.getModuleId());
                    info.setRedirec(carouselBean.getRedirec());
                    info.setTitle(carouselBean.getTitle());
                    // The carousel type is set only when it is non-empty, as in the centre click
                    // path; otherwise SlideInfo keeps its default type.
                    if (!TextUtils.isEmpty(carouselBean.getType()))
                        info.setType(Integer.parseInt(carouselBean.getType()));
                    info.setCircle_id(carouselBean.getCircle_id());
                    BannerForwardHelper.forward2DiffWithType(getContext(), info);
                }
            });
        }
        // Both calls happen whether or not a carousel was present, so the centre and icon sections
        // depend only on their own lists.
        setCenterData(IMAGE_PATH, cargoBannerBaseBean);
        setFiveImageTvData(IMAGE_PATH, bannerFiveBeen);
    }

    /**
     * 设置中间两个图片的数据
     *
     * @param IMAGE_PATH
     * @param cargoBannerBaseBean
     */
    private void setCenterData(String IMAGE_PATH, CargoBannerBaseBean cargoBannerBaseBean) {
        // Only the first element of center_banner is used, for the top strip. center supplies the
        // left and right tiles.
        final List<BannerCenterBean> bannerCenterBeen = cargoBannerBaseBean.getData().getCenter();
        final List<BannerCenterBean> bannerTopBeen = cargoBannerBaseBean.getData().getCenter_banner();

        if (bannerTopBeen != null && bannerTopBeen.size() > 0) {
            int width = ScreenUtils.getScreenWidth(mTopImage.getContext());
            // The strip keeps a 750:108 ratio. A 1080 px screen gives 1080 * 108 / 750 = 155 px of
            // height after integer division.
            int height = width * 108 / 750;
            LayoutParams layoutParams = new LayoutParams(width, height);
            mTopImage.setLayoutParams(layoutParams);
            GlideImageLoader.loadImageWithStringFit(ZinTaoApplication.getInstance().getAppContext(), IMAGE_PATH + bannerTopBeen.get(0).getImageUrl(), mTopImage);
            // The top strip forwards its first bean through the same path as the centre tiles and
            // icons.
            mTopImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCenterOnclick(bannerTopBeen.get(0));
                }
            });
        }

        if (bannerCenterBeen != null && bannerCenterBeen.size() > 0) {
            int size = bannerCenterBeen.size();
            // Index 0 fills the left tile and index 1 the right tile. Later entries fall into
            // default and are ignored. A null entry is skipped, so its tile keeps its earlier
            // state.
            for (int i = 0; i < size; i++) {
                final BannerCenterBean centerBean = bannerCenterBeen.get(i);
                if (centerBean == null) continue;
                switch (i) {
                    case 0:
                        mLeftLayout.setVisibility(VISIBLE);
                        mLeftLayout.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setCenterOnclick(centerBean);
                            }
                        });
                        // Type 15 selects a square image with title, description and countdown.
                        // Any other type hides the text block and shows a wide image.
                        int type = Integer.valueOf(centerBean.getType());
                        // The 75 dp starting size is always overwritten by one of the two branches
                        // below.
                        LayoutParams leftParams = new LayoutParams(Utils.dp2px(75), Utils.dp2px(75));
                        if (type == 15) {
                            mLeftTime.setVisibility(VISIBLE);
                            mLeftTile.setText(centerBean.getInfo().getTitle());
                            mLeftContent.setText(centerBean.getInfo().getDesc());
                            mLeftTextLayout.setVisibility(VISIBLE);
                            // getEnd_time is treated as seconds and turned into milliseconds left
                            // from now. An end 100 s ahead gives 100000 ms; an end now or in the
                            // past starts the countdown at 0.
                            long end_time = Long.valueOf(centerBean.getInfo().getEnd_time()) * 1000- System.currentTimeMillis();
                            if (end_time > 0) {
                                mLeftTime.start(end_time);
                            } else {
                                mLeftTime.start(0);
                            }
                            // Square side is half the screen width / 2.2 - 20. With a 1080 px
                            // screen this is 540 / 2.2 - 20 = 225.45, truncated to 225 px.
                            leftParams.height = leftParams.width = (int)(ScreenUtils.getScreenWidth(getContext()) / 2 / 2.2 - 20);
                        } else {
                            mLeftTextLayout.setVisibility(GONE);
                            // A wide image is half the screen width by that width / 2.2. A 1080 px
                            // screen gives 540 x 245.
                            leftParams.width = ScreenUtils.getScreenWidth(getContext()) / 2;
                            leftParams.height = (int) (leftParams.width / 2.2);
                        }
                        imageViews[0].setLayoutParams(leftParams);
                        GlideImageLoader.loadImageWithStringFit(ZinTaoApplication.getInstance().getAppContext(), IMAGE_PATH + centerBean.getImageUrl(), imageViews[0]);
                        break;
                    case 1:
                        // The right tile repeats the left-tile logic using the right-hand views
                        // and imageViews[1].
                        mRightLayout.setVisibility(VISIBLE);
                        mRightLayout.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setCenterOnclick(centerBean);
                            }
                        });
                        int type1 = Integer.valueOf(centerBean.getType());
                        LayoutParams rightParams = new LayoutParams(Utils.dp2px(75), Utils.dp2px(75));
                        if (type1 == 15) {
                            mRightTime.setVisibility(VISIBLE);
                            mRightTile.setText(centerBean.getInfo().getTitle());
                            mRightContent.setText(centerBean.getInfo().getDesc());
                            mRightTextLayout.setVisibility(VISIBLE);
                            long end_time = Long.valueOf(centerBean.getInfo().getEnd_time()) * 1000- System.currentTimeMillis();
                            if (end_time > 0) {
                                mRightTime.start(end_time);
                            } else {
                                mRightTime.start(0);
                            }
                            rightParams.height = rightParams.width = (int)(ScreenUtils.getScreenWidth(getContext()) / 2 / 2.2 - 20);
                        } else {
                            mRightTextLayout.setVisibility(GONE);
                            rightParams.width = ScreenUtils.getScreenWidth(getContext()) / 2;
                            rightParams.height = (int) (rightParams.width / 2.2);
                        }
                        imageViews[1].setLayoutParams(rightParams);
                        GlideImageLoader.loadImageWithStringFit(ZinTaoApplication.getInstance().getAppContext(), IMAGE_PATH + centerBean.getImageUrl(), imageViews[1]);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * 设置下部5个图标的数据以及点击事件
     *
     * @param IMAGE_URL
     * @param bannerFiveBeen
     */
    private void setFiveImageTvData(String IMAGE_URL, List<BannerCenterBean> bannerFiveBeen) {
        // A null list leaves the icons as they were. Each entry is bound to the icon and label
        // with the same index.
        if (bannerFiveBeen == null) return;
        int size = bannerFiveBeen.size();
        for (int i = 0; i < size; i++) {
            // Only five icon and label views exist, so with seven entries only the first five are
            // shown and the rest are ignored.
            if (i > 4) break;
            final BannerCenterBean mbanner = bannerFiveBeen.get(i);
             // Icon URLs add the PATH_100 suffix and load through the avatar loader, not the fit
             // loader used for the centre images.
             GlideImageLoader.loadAvatarImageWithString(getContext(), IMAGE_URL + mbanner.getImageUrl() + ImagePathConfig.PATH_100, mFiveImageViews[i]);
            mFiveText[i].setText(mbanner.getTitle());
            mFiveImageViews[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCenterOnclick(mbanner);
                }
            });
        }
    }

    /**
     * 处理点击事件
     *
     * @param centerBean
     */
    private void setCenterOnclick(BannerCenterBean centerBean) {
        // Shared by the top strip, the centre tiles and the icons. The type is parsed only when
        // non-empty; otherwise SlideInfo keeps its default type.
        SlideInfo info = new SlideInfo();
        info.setImageUrl(centerBean.getImageUrl());
        info.setInfoId(centerBean.getInfoId());
        info.setRedirec(centerBean.getRedirec());
        info.setTitle(centerBean.getTitle());
        info.setCircle_id(centerBean.getCircle_id());
        if (!TextUtils.isEmpty(centerBean.getType()))
            info.setType(Integer.parseInt(centerBean.getType()));
        BannerForwardHelper.forward2DiffWithType(getContext(), info);
    }

    /**
     * Adds nothing beyond the superclass behaviour.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
