/*
 * Header for the goods-source list that shows one of two modes, depending on which
 * setSpecialBannerDatas overload is called. With banner data it shows CargoBannerLayout and passes
 * the whole bean to it. With topic data it hides that banner, shows an auto-playing slide pager
 * with page dots when slides exist, and hands the topic list to CargoSpecialLayout. Child views
 * are looked up once in init, which both constructors share.
 */
package com.brinofen.app.widget.logic.cargo;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.brinofen.app.R;
import com.brinofen.app.adapter.SlidingAdapter;
import com.brinofen.app.bean.cargo.banner.CargoBannerBaseBean;
import com.brinofen.app.bean.cargo.special.SpecialBannerDataInfo;
import com.brinofen.app.bean.cargo.special.SpecialBannerInfo;
import com.brinofen.app.bean.display.SlideInfo;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.widget.banner.ADViewPager;
import com.brinofen.app.widget.banner.DotViews;

import java.util.List;

/**
 * 货源页列表头部:轮播横幅 + 专题.
 * 货源横幅数据(CargoBannerBaseBean)交给CargoBannerLayout显示;专题数据(SpecialBannerInfo)的
 * 幻灯片自动轮播,专题列表交给CargoSpecialLayout显示.
 */
public class CargoSpecialBannerLayout extends LinearLayout {

    /**
     * Interval passed to ADViewPager.play, used only when there is more than one slide.
     */
    private static final int PLAY_INTERVAL = 3000;

    private CargoBannerLayout mBannerLayout;
    private View mSlideLayout;
    private ADViewPager mSlidePager;
    private DotViews mSlideDots;
    private CargoSpecialLayout mSpecialLayout;

    public CargoSpecialBannerLayout(Context context) {
        super(context);
        init(context);
    }

    public CargoSpecialBannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Shared by both constructors: it inflates into this view, resolves the children, and changes
     * the slide area's height before its first layout (for example, 540 px on a 1080 px wide
     * screen).
     */
    private void init(Context context) {
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.widget_cargo_special_banner_layout, this, true);
        mBannerLayout = (CargoBannerLayout) findViewById(R.id.widget_special_banner_banner_layout);
        mSlideLayout = findViewById(R.id.widget_special_banner_slide_layout);
        mSlidePager = (ADViewPager) findViewById(R.id.widget_special_banner_slide_pager);
        mSlideDots = (DotViews) findViewById(R.id.widget_special_banner_slide_dots);
        mSpecialLayout = (CargoSpecialLayout) findViewById(R.id.widget_special_banner_special_layout);
        // 幻灯片高度为屏幕宽度的一半
        mSlideLayout.getLayoutParams().height = ScreenUtils.getScreenWidth(context) / 2;
        mSlidePager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mSlideDots.select(position);
            }
        });
    }

    /** 货源横幅(轮播、中部图片、功能入口) */
    public void setSpecialBannerDatas(Activity activity, CargoBannerBaseBean bannerBaseBean) {
        // Banner mode only makes the banner visible. The slide and topic sections keep whatever
        // visibility an earlier call left them with.
        mBannerLayout.setVisibility(VISIBLE);
        mBannerLayout.setBannerRelativeDatas(activity, bannerBaseBean.getAttachmentPath(), bannerBaseBean);
    }

    /** 专题:幻灯片与专题列表 */
    public void setSpecialBannerDatas(Activity activity, SpecialBannerInfo specialBannerInfo) {
        // The banner is hidden before the null check. If dataInfo is null, the banner is gone but
        // the slide and topic sections stay as they were.
        mBannerLayout.setVisibility(GONE);
        SpecialBannerDataInfo dataInfo = specialBannerInfo.getDataInfo();
        if (dataInfo == null) return;
        String attachmentPath = specialBannerInfo.getAttachmentPath();
        List<SlideInfo> slideInfos = dataInfo.getSlideInfos();
        if (slideInfos != null && !slideInfos.isEmpty()) {
            mSlideLayout.setVisibility(VISIBLE);
            // The dot count, adapter and play decision all come from the same list, so they stay
            // in step; each call builds a fresh adapter.
            mSlideDots.setSize(slideInfos.size());
            mSlidePager.setAdapter(new SlidingAdapter(activity, attachmentPath, slideInfos));
            // A single slide is not cycled. stop is also called when there are no slides, so
            // playback started by an earlier call does not carry over.
            if (slideInfos.size() > 1) {
                mSlidePager.play(PLAY_INTERVAL);
            } else {
                mSlidePager.stop();
            }
        } else {
            mSlideLayout.setVisibility(GONE);
            mSlidePager.stop();
        }
        // The topic list is shown only when non-empty, and it gets the same attachmentPath as the
        // slides.
        if (dataInfo.getSpecialInfos() != null && !dataInfo.getSpecialInfos().isEmpty()) {
            mSpecialLayout.setVisibility(VISIBLE);
            mSpecialLayout.setSpecialRelativeDatas(activity, attachmentPath, dataInfo.getSpecialInfos());
        } else {
            mSpecialLayout.setVisibility(GONE);
        }
    }
}
