/*
 * Builds the second header of the hot-sale list from two data sets. One is promoted group buys,
 * each shown as a full-width, half-height banner with a title; the other is a horizontal row of
 * goods cells. Each setter clears its container, hides its title when the list is null or empty,
 * then creates views in code and loads images through GlideImageLoader from attachmentPath joined
 * with the item's image path. Banner taps go through forward2Sale, which opens either a web page
 * or the group-buy screen; goods-cell taps open the goods detail.
 */
package com.brinofen.app.widget.logic.cargo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.cargo.CargoSaleActivity;
import com.brinofen.app.activity.display.ShareLotteryActivity;
import com.brinofen.app.bean.cargo.goods.HotChopHandGoodInfo;
import com.brinofen.app.bean.cargo.goods.HotSightData;
import com.brinofen.app.bean.cargo.sale.groupon.GrouponInfo;
import com.brinofen.app.bean.cargo.sale.groupon.GrouponListInfo;
import com.brinofen.app.help.IntentUtils;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.manager.image.GlideImageLoader;

import java.util.List;

/**
 * 热卖页的第二个列表头部:正在热卖的团购(点击进入团购)与剁手好货(点击进入商品详情)
 */
public class CargoHotHeader2Layout extends LinearLayout {

    /**
     * The titles and containers come from the inflated layout. Each setter rebuilds its
     * container's children from scratch on every call.
     */
    private TextView mSaleTitle;
    private LinearLayout mSaleContainer;
    private TextView mChopTitle;
    private LinearLayout mChopContainer;

    public CargoHotHeader2Layout(Activity activity) {
        super(activity);
        setOrientation(VERTICAL);
        LayoutInflater.from(activity).inflate(R.layout.widget_cargo_hot_header2_layout, this, true);
        mSaleTitle = (TextView) findViewById(R.id.hot_header2_sale_title);
        mSaleContainer = (LinearLayout) findViewById(R.id.hot_header2_sale_container);
        mChopTitle = (TextView) findViewById(R.id.hot_header2_chop_title);
        mChopContainer = (LinearLayout) findViewById(R.id.hot_header2_chop_container);
    }

    /**
     * 正在热卖的团购,每个一张大图;isLoadAd为true时有广告图的团购显示广告图
     */
    public void setHotHeader2SaleDatas(Context context, String attachmentPath, GrouponListInfo listInfo, boolean isLoadAd) {
        // Clearing first makes repeated calls replace the banners rather than append to them.
        mSaleContainer.removeAllViews();
        List<GrouponInfo> groupons = listInfo.getGrouponDataInfo() == null ? null
                : listInfo.getGrouponDataInfo().getGrouponInfos();
        // The title is hidden for a null or empty list. The empty case still falls through to a
        // loop that adds nothing.
        mSaleTitle.setVisibility(groupons == null || groupons.isEmpty() ? GONE : VISIBLE);
        if (groupons == null) return;
        // Each banner spans the screen width at half its height; for example, a 1080 px screen
        // gives a 1080×540 banner.
        int width = ScreenUtils.getScreenWidth(context);
        for (final GrouponInfo groupon : groupons) {
            if (groupon == null) continue;
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mSaleContainer.addView(image, new LayoutParams(width, width / 2));
            // The ad image is used only when isLoadAd is true and this group buy has a non-empty
            // one; otherwise the regular photo is shown.
            String img = isLoadAd && !TextUtils.isEmpty(groupon.getAdver_img()) ? groupon.getAdver_img() : groupon.getPhoto();
            GlideImageLoader.loadImageWithString(context, attachmentPath + img, image);
            TextView title = new TextView(context);
            title.setText(groupon.getTitle());
            title.setPadding(dp(10), dp(6), dp(10), dp(10));
            title.setTextColor(0xff333333);
            mSaleContainer.addView(title);
            // Only the image is clickable; the title below it is not.
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    forward2Sale(groupon);
                }
            });
        }
    }

    /**
     * 剁手好货:横向排列的商品格子
     */
    public void setHotHeader2SChopDatas(Context context, String attachmentPath, HotSightData sightData) {
        mChopContainer.removeAllViews();
        List<HotChopHandGoodInfo> goods = sightData.getData() == null ? null : sightData.getData().getGoods_list();
        mChopTitle.setVisibility(goods == null || goods.isEmpty() ? GONE : VISIBLE);
        if (goods == null) return;
        int space = dp(10);
        // Fits three cells into the screen width with four dp(10) gaps reserved. At density 3 on a
        // 1080 px screen this is (1080 − 4×30) / 3 = 320 px per cell.
        int itemWidth = (ScreenUtils.getScreenWidth(context) - space * 4) / 3;
        for (final HotChopHandGoodInfo good : goods) {
            if (good == null) continue;
            LinearLayout cell = new LinearLayout(context);
            cell.setOrientation(VERTICAL);
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(image, new LayoutParams(itemWidth, itemWidth));
            TextView name = new TextView(context);
            name.setSingleLine(true);
            name.setText(good.getName());
            cell.addView(name);
            TextView price = new TextView(context);
            price.setTextColor(0xffff4a6e);
            price.setText("\uffe5" + good.getPrice());
            cell.addView(price);
            LayoutParams params = new LayoutParams(itemWidth, LayoutParams.WRAP_CONTENT);
            // Each cell has only a left margin, so a gap sits before every cell, including the
            // first.
            params.leftMargin = space;
            mChopContainer.addView(cell, params);
            GlideImageLoader.loadImageWithString(context, attachmentPath + good.getPhoto(), image);
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtils.toGoodsDetail(getContext(), good.getGoods_id());
                }
            });
        }
    }

    /** 有活动链接的打开网页,否则进入团购详情 */
    private void forward2Sale(GrouponInfo groupon) {
        // A null or empty activity_url opens the in-app group-buy screen with the title and id as
        // extras. Otherwise the URL and title go to ShareLotteryActivity.
        Intent intent;
        if (TextUtils.isEmpty(groupon.getActivity_url())) {
            intent = new Intent(getContext(), CargoSaleActivity.class);
            intent.putExtra("cargo_specail_name", groupon.getTitle());
            intent.putExtra("cargo_specail_id", groupon.getGrouponId());
        } else {
            intent = new Intent(getContext(), ShareLotteryActivity.class);
            intent.putExtra("title", groupon.getTitle());
            intent.putExtra("url", groupon.getActivity_url());
        }
        // Started from the view's context, which is the Activity given to the constructor.
        getContext().startActivity(intent);
    }

    /**
     * Converts dp to pixels for the current density, dropping any fraction; for example, dp(10) at
     * density 2.75 is 27.5, which gives 27.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
