/*
 * A horizontally scrolling strip that holds a fixed pool of eight CargoGoodsImageItem views plus a
 * trailing "view all" image. All of them are created once in initViews and reused for every bind.
 * Each data setter first hides items, then shows and fills one item per goods entry by index, so
 * the pool never grows. The general setGoodsRelativeDatas shows the view-all image only when
 * goods_size is above eight, and it reports its position to a callback. The recommendation
 * overload never shows that image. resetDataCommend fills at most three items.
 */
package com.brinofen.app.widget.logic.cargo;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brinofen.app.R;
import com.brinofen.app.adapter.cargo.CargoGoingOnAdapter;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.cargo.goods.GoodsInfo;
import com.brinofen.app.bean.cargo.pay.PaySucceedCommListInfo;
import com.brinofen.app.help.DensityUtils;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.manager.image.GlideImageLoader;

import java.util.List;

/**
 * 文件描述：货源页面用于显示商品图片的父布局
 */
public class CargoGoodsImageContainerLayout extends HorizontalScrollView {
    /**
     * 容纳所有item 的容器
     */
    private LinearLayout mLinearLayout;
    /**
     * 容纳所有item的集合
     */
    private CargoGoodsImageItem[] imageItems;
    /**
     * 最大数量--避免越界
     */
    private final int MAX_NUM = 8;
    /**
     * 全部商品按钮
     */
    private ImageView mIvViewAll;

    public CargoGoodsImageContainerLayout(Context context) {
        super(context);
        initViews(context);
    }

    public CargoGoodsImageContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public CargoGoodsImageContainerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * 初始化所有布局
     *
     * @param context
     */
    private void initViews(Context context) {
        removeAllViews();
        imageItems = new CargoGoodsImageItem[MAX_NUM];
        mLinearLayout = new LinearLayout(context);
        mLinearLayout.removeAllViews();

        // Each item's index in imageItems equals its child index in mLinearLayout, which the
        // display methods rely on when binding by index.
        for (int i = 0; i < MAX_NUM; i++) {
            imageItems[i] = new CargoGoodsImageItem(context);
            mLinearLayout.addView(imageItems[i]);
        }
        // The view-all image is added after the eight items, so it always sits at the end of the
        // strip.
        mIvViewAll = getImageView(context);
        mLinearLayout.addView(mIvViewAll);
        addView(mLinearLayout);
        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * 设置每个图片的属性
     *
     * @param context
     * @return
     */
    private ImageView getImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int space = DensityUtils.dp2px(context, 10);
        // Three items plus three gaps fill the screen width. With a 1080 px screen and a 30 px
        // gap, the image is (1080 - 90) / 3 = 330 px square, with 30 px margins on the left, right
        // and top.
        int itemWidth = (ScreenUtils.getScreenWidth(context) - (space * 3)) / 3;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, itemWidth);
        params.leftMargin = space;
        params.rightMargin = space;
        params.topMargin = space;
        imageView.setLayoutParams(params);

        return imageView;
    }

    /**
     * 商品id，以及图片地址，请求成功之后所有的数据首先隐藏，如果返回的数据大于MAX_NUM
     * 则显示MAX_NUM和查看更多，否则直接显示goods_size数量的图片
     * @param context 上下文
     * @param goodsImagePrefix 图片前缀
     * @param goodsInfos 每张图片的加载路径
     * @param viewAllCallBack viewAll的回调
     * @param goods_size 商品个数
     */
    public void setGoodsRelativeDatas(Context context, String goodsImagePrefix, final List<GoodsInfo>
            goodsInfos, final CargoGoingOnAdapter.ViewAllCargoGoodsCallBack viewAllCallBack, final
                                      int position, int goods_size) {
        // Hiding everything first keeps goods from a previous bind from showing when this bind has
        // fewer entries or a null list.
        for (int j = 0; j < MAX_NUM; j++) {
            imageItems[j].setVisibility(View.GONE);
        }
        mIvViewAll.setVisibility(View.GONE);
        if (goodsInfos == null) return;
        // The branch uses goods_size, not goodsInfos.size(). The list must hold at least eight
        // entries here, and at least goods_size entries in the else branch, or get and subList
        // throw.
        if (goods_size > MAX_NUM) {
            List<GoodsInfo> subList = goodsInfos.subList(0, MAX_NUM);

            for (int i = 0; i < MAX_NUM; i++) {
                displaySignalGoods(context, goodsImagePrefix, subList, i);
            }
            mIvViewAll.setVisibility(View.VISIBLE);
            GlideImageLoader.loadImageWithResid(ZinTaoApplication.getInstance().getAppContext(), R.mipmap.view_all_goods_cargo, mIvViewAll);
            mIvViewAll.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback receives position - 1, not the position passed in.
                    viewAllCallBack.clickViewAll(position - 1);
                }
            });
        } else {
            // The view-all bitmap is cleared when eight or fewer goods are shown.
            mIvViewAll.setImageBitmap(null);
            for (int i = 0; i < goods_size; i++) {
                displaySignalGoods(context, goodsImagePrefix, goodsInfos, i);
            }
        }
    }

    /**
     * 推荐专用方法
     * @param activity
     * @param goodsImagePrefix
     * @param goodsInfos
     * @param goodsType
     */
    public void setGoodsRelativeDatas(Activity activity, String goodsImagePrefix,
                                      List<GoodsInfo> goodsInfos,
                                      int goodsType) {
        for (int j = 0; j < MAX_NUM; j++) {
            imageItems[j].setVisibility(View.GONE);
        }
        mIvViewAll.setVisibility(View.GONE);
        if (goodsInfos == null) return;
        // Here the list's own size decides the count. Twelve goods show the first eight, with no
        // view-all image.
        int size = goodsInfos.size();
        Logger.e("goods===>size==>"+size);
        if (size > MAX_NUM) {
            List<GoodsInfo> subList = goodsInfos.subList(0, MAX_NUM);
            for (int i = 0; i < MAX_NUM; i++) {
                displaySignalGoods(activity, goodsImagePrefix, subList, i,goodsType);
            }
        }else{
            for (int i = 0; i < size; i++) {
                displaySignalGoods(activity, goodsImagePrefix, goodsInfos, i,goodsType);
            }
        }

    }

    /**
     * 单个商品处理
     *
     * @param context
     * @param goodsImagePrefix
     * @param goodsInfos
     * @param i
     */
    private void displaySignalGoods(Context context, String goodsImagePrefix, List<GoodsInfo> goodsInfos, int i) {
        // A null entry leaves its item hidden, so the visible items can have gaps.
        GoodsInfo goodsInfo = goodsInfos.get(i);
        if (goodsInfo != null) {
            imageItems[i].setVisibility(VISIBLE);
            imageItems[i].setGoodsRelativeDatas(context, goodsImagePrefix, goodsInfo);
        }
    }

    /**
     * 单个商品处理，
     * @param activity
     * @param goodsImagePrefix
     * @param goodsInfos
     * @param i
     * @param goodsType
     */
    private void displaySignalGoods(Activity activity, String goodsImagePrefix, List<GoodsInfo> goodsInfos, int i,
                                    int goodsType) {
        GoodsInfo goodsInfo = goodsInfos.get(i);
        if (goodsInfo != null) {
            imageItems[i].setVisibility(VISIBLE);
            imageItems[i].setGoodsRelativeDatas(activity, goodsImagePrefix, goodsInfo, goodsType);
        }
    }

    /**
     * 重置推荐数据，最多显示3个
     * @param activity
     * @param goodsImagePrefix
     * @param goodsInfos
     */
    public void resetDataCommend(Activity activity, String goodsImagePrefix,
                                 List<PaySucceedCommListInfo> goodsInfos) {
        // Only the first three items are hidden. Items 3 to 7 and the view-all image keep their
        // previous state.
        for (int j = 0; j < 3; j++) {
            imageItems[j].setVisibility(View.GONE);
        }
        if (goodsInfos == null) return;
        // The loop stops at three entries or at the end of the list, whichever comes first, so a
        // shorter list shows fewer items.
        for (int i = 0; i < 3 && i < goodsInfos.size(); i++) {
            PaySucceedCommListInfo goodsInfo = goodsInfos.get(i);
            imageItems[i].setVisibility(VISIBLE);
            imageItems[i].setData(activity, goodsImagePrefix, goodsInfo);
        }
    }
}
