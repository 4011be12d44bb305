/*
 * Product cell for a grid, showing a square picture, a name, a price and an optional bonded or
 * cross-border tag; tapping it opens the product's detail page. The code-only constructor sizes
 * the cell for three per row with 10 dp gaps, while the XML constructor leaves sizing to the
 * layout. All three data setters go through bindGoods, which fills the views, loads the image and
 * replaces the click listener, so a cell can be bound again with new goods.
 */
package com.brinofen.app.widget.logic.cargo;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.bean.cargo.goods.GoodsInfo;
import com.brinofen.app.bean.cargo.pay.PaySucceedCommListInfo;
import com.brinofen.app.help.DensityUtils;
import com.brinofen.app.help.IntentUtils;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.manager.image.GlideImageLoader;

/**
 * 单个商品格子:图片、名称、价格,保税/跨境商品带标识,点击进入商品详情.
 * 一行放三个,宽度为(屏幕宽 - 3个间距)/3
 */
public class CargoGoodsImageItem extends LinearLayout {

    /** 跨境商品(GoodsInfo.type) */
    private static final int TYPE_CROSS_BORDER = 2;

    protected ImageView mImage;
    protected TextView mName;
    protected TextView mPrice;
    protected TextView mFlag;
    protected View mImageLayout;

    public CargoGoodsImageItem(Context context) {
        super(context);
        init(context);
        int space = DensityUtils.dp2px(context, 10);
        // Example: a 1080 px screen at 3x density makes space 30 px, so the width is (1080 - 90) /
        // 3 = 330 px.
        setParams((ScreenUtils.getScreenWidth(context) - space * 3) / 3);
        // setParams has just installed new LinearLayout params, so the margins edit those. Each
        // cell has its gap on the left, so three cells with their gaps fill the screen width
        // exactly.
        LayoutParams params = (LayoutParams) getLayoutParams();
        params.leftMargin = space;
        params.topMargin = space;
    }

    public CargoGoodsImageItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.widget_cargo_goods_item_layout, this, true);
        mImageLayout = findViewById(R.id.cargo_goods_item_image_layout);
        mImage = (ImageView) findViewById(R.id.cargo_goods_item_image);
        mName = (TextView) findViewById(R.id.cargo_goods_item_name);
        mPrice = (TextView) findViewById(R.id.cargo_goods_item_price);
        mFlag = (TextView) findViewById(R.id.cargo_goods_item_flag);
    }

    /** 设置格子宽度,图片为正方形 */
    public void setParams(int width) {
        LayoutParams params = new LayoutParams(width, LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);
        // The image container's height is set to the cell width, which keeps the picture square.
        mImageLayout.getLayoutParams().height = width;
        mImageLayout.requestLayout();
    }

    /** 显示商品,点击进入商品详情 */
    public void setGoodsRelativeDatas(Context context, String imagePrefix, GoodsInfo goodsInfo) {
        // Here the tag type comes from the goods itself.
        bindGoods(context, imagePrefix, goodsInfo, goodsInfo.getType());
    }

    /**
     * 显示商品,goodsType为商品类型(1:普通商品,2:跨境商品)
     */
    public void setGoodsRelativeDatas(Context context, String imagePrefix, GoodsInfo goodsInfo, int goodsType) {
        bindGoods(context, imagePrefix, goodsInfo, goodsType);
    }

    /** 支付成功页推荐的商品 */
    public void setData(Activity activity, String imagePrefix, PaySucceedCommListInfo goodsInfo) {
        bindGoods(activity, imagePrefix, goodsInfo, goodsInfo.getType());
    }

    private void bindGoods(Context context, String imagePrefix, final GoodsInfo goodsInfo, int goodsType) {
        mName.setVisibility(VISIBLE);
        mPrice.setVisibility(VISIBLE);
        mName.setText(goodsInfo.getName());
        mPrice.setText("\uffe5" + goodsInfo.getPrice());
        // Bonded means getIsBonded() == 1. The tag shows when the goods are bonded or when
        // goodsType is 2, and the bonded label wins when both hold.
        boolean bonded = goodsInfo.getIsBonded() == 1;
        mFlag.setVisibility(bonded || goodsType == TYPE_CROSS_BORDER ? VISIBLE : GONE);
        mFlag.setText(bonded ? "保税" : "跨境");
        // The image address is the prefix followed by the photo path.
        GlideImageLoader.loadImageWithString(context, imagePrefix + goodsInfo.getPhoto(), mImage);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the detail page with getGoodId, or with getId when getGoodId is null or
                // empty.
                IntentUtils.toGoodsDetail(getContext(), TextUtils.isEmpty(goodsInfo.getGoodId())
                        ? goodsInfo.getId() : goodsInfo.getGoodId());
            }
        });
    }
}
