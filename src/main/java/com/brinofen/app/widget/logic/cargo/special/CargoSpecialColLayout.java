/*
 * Shows one discounted goods tile, sized to half the screen width minus padding with a square
 * thumbnail. It fills in the name, prices, first promotion tag, sold-out state and an optional
 * sign image from a GoodsInfo. setGoodsRelativeData is the entry point: it binds the text and
 * flags, sets a click listener that opens the goods detail screen, and then loads the images.
 * Setting any visibility other than VISIBLE clears the selection flags and the thumbnail bitmap,
 * so a reused tile does not show a stale picture.
 */
package com.brinofen.app.widget.logic.cargo.special;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.cargo.CargoGoodsDetailActivity;
import com.brinofen.app.bean.cargo.goods.GoodsInfo;
import com.brinofen.app.help.DensityUtils;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.manager.image.GlideImageLoader;

import java.util.List;

/**
 * 单列特价货品布局
 */

public class CargoSpecialColLayout extends LinearLayout {

    private ImageView mBondedFlag;
    /**
     * Its selected state marks the item as sold out. It is cleared and re-evaluated on every bind,
     * and cleared again whenever the tile is hidden.
     */
    private ImageView mSaleOutFlag;
    private ImageView mGoodsThumbnail;
    private TextView mGoodsShortName;
    private TextView mGoodsSalePrice;
    private TextView mGoodsOrginPrice;

    private TextView mGoodsFlag;
    private ImageView mGoodsSign;

    /**
     * The item currently bound. Each setGoodsRelativeData call replaces it, even when the new
     * value is null.
     */
    private GoodsInfo mGoodsInfo;

    public CargoSpecialColLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context);
    }

    public CargoSpecialColLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews(context);
    }

    public CargoSpecialColLayout(Context context) {
        super(context);

        initViews(context);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Both INVISIBLE and GONE reach this branch. CargoSpecialRowLayout relies on it by hiding
        // both tiles with INVISIBLE before rebinding them.
        if (View.VISIBLE != visibility) {
            //清空数据
            mBondedFlag.setSelected(false);
            mSaleOutFlag.setSelected(false);
            mGoodsThumbnail.setImageBitmap(null);
        }
    }

    /**
     * 初始化视图内容
     */
    private void initViews(Context context) {
        // Because attachToRoot is true, inflate returns this layout itself, so rootView at the end
        // of this method is this view.
        View rootView = LayoutInflater.from(context).inflate(R.layout.widget_cargo_special_col_layout, this, true);

        //计算自定义ItemView的宽度
        int windowWidth = ScreenUtils.getScreenWidth(context);
        float padding = DensityUtils.dp2px(context, 24);
        // Worked example: if the screen is 1080 px wide and dp2px(24) gives 72, then itemWidth =
        // (1080 - 72) / 2 = 504 px. The tile becomes 504 px wide and the thumbnail 504 x 504.
        float itemWidth = (windowWidth - padding) / 2.0F;

        LayoutParams viewLp = new LayoutParams(
                (int) itemWidth,
                LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams logoLp = new RelativeLayout.LayoutParams((int) itemWidth, (int) itemWidth);

        // This must run after inflating so findViewById can find the children, and before the
        // thumbnail below is given its size.
        loadAllViews();

        rootView.setLayoutParams(viewLp);
        mGoodsThumbnail.setLayoutParams(logoLp);
    }

    /**
     * 加载视图组件
     */
    private void loadAllViews() {
        mGoodsFlag = (TextView) findViewById(R.id.goods_flag);
        mBondedFlag = (ImageView) findViewById(R.id.widget_cargo_special_col_bonded_flag);
        mSaleOutFlag = (ImageView) findViewById(R.id.widget_cargo_special_col_sale_out_flag);
        mGoodsThumbnail = (ImageView) findViewById(R.id.widget_cargo_special_col_goods_thumbnail);

        mGoodsShortName = (TextView) findViewById(R.id.widget_cargo_special_col_goods_short_name);
        mGoodsSalePrice = (TextView) findViewById(R.id.widget_cargo_special_col_goods_sale_price);
        mGoodsOrginPrice = (TextView) findViewById(R.id.widget_cargo_special_col_goods_orgin_price);
        mGoodsSign = (ImageView) findViewById(R.id.cargo_sign_image);

        // setFlags replaces all paint flags with strike-through plus anti-alias. bindGoodsData
        // applies the same flags again on every bind.
        mGoodsOrginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        //sign imageView
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mGoodsSign.getLayoutParams();
        // This needs the XML to give the sign image a fixed pixel width, and the cast above needs
        // its parent to be a RelativeLayout. Height keeps a 48:90 ratio, so a width of 180 px
        // gives (180 * 48) / 90 = 96 px.
        lp.height = (lp.width * 48) / 90;
        mGoodsSign.setLayoutParams(lp);

        mBondedFlag.setVisibility(View.INVISIBLE);
    }

    /**
     * 内容填充
     * @param goodsInfo 货品信息
     */
    public void setGoodsRelativeData(final Context context, final boolean isEnterFromShop, String attachment, GoodsInfo goodsInfo, boolean isBonded) {
        if (null != mGoodsInfo) {
            mGoodsInfo = null;
        }
        mGoodsInfo = goodsInfo;

        // A null item returns before anything is rebound, so the views keep whatever they showed
        // before.
        if (null == mGoodsInfo) {
            return;
        }

        // Text and flags are bound first; the listener then captures this same item. The thumbnail
        // URL is attachment followed by the item's photo path.
        bindGoodsData(mGoodsInfo);
        registerClickListener(context, mGoodsInfo, isEnterFromShop, isBonded);

        //load thumbnail
        GlideImageLoader.loadImageWithString(context, attachment + goodsInfo.getPhoto(), mGoodsThumbnail);

        // The sign is hidden first so a tile reused for an item without a sign does not keep the
        // previous one. It is shown again only for a non-null, non-empty sign path, loaded with
        // the same attachment prefix.
        mGoodsSign.setVisibility(View.INVISIBLE);

        if (!TextUtils.isEmpty(mGoodsInfo.getSign_img())
                &&
                !TextUtils.equals("", mGoodsInfo.getSign_img())
                ) {
            mGoodsSign.setVisibility(View.VISIBLE);
            GlideImageLoader.loadImageWithString(context, attachment + goodsInfo.getSign_img(), mGoodsSign);
        }
    }

    /**
     * 绑定视图数据
     * @param goodsInfo 货品信息
     */
    private void bindGoodsData(GoodsInfo goodsInfo) {
        if (null == goodsInfo) {
            return;
        }

        // The reset comes first because the tile is reused. A stock of 0 or -1 marks the item sold
        // out; a stock of 1 does not.
        mSaleOutFlag.setSelected(false);
        if (goodsInfo.getSurplusStock() <= 0) {
            mSaleOutFlag.setSelected(true);
        }

        List<String> promotion_flag = goodsInfo.getPromotionFlag();
        // Only the first promotion flag is shown. A null or empty list hides the tag with
        // INVISIBLE, so its space is kept.
        if (null != promotion_flag && 0 < promotion_flag.size()) {
            mGoodsFlag.setVisibility(VISIBLE);
            mGoodsFlag.setText(promotion_flag.get(0));
        } else {
            mGoodsFlag.setVisibility(INVISIBLE);
        }

        // With no struck price, the original-price view is GONE and only the sale price shows.
        // Example: price "59" with del price "99" shows "99" struck through above "59", each with
        // the same escaped currency prefix.
        if (TextUtils.isEmpty(goodsInfo.getDel_price())) {
            mGoodsOrginPrice.setVisibility(GONE);
            mGoodsSalePrice.setText("\uffe5" + goodsInfo.getPrice());
        } else {
            //划线价格
            mGoodsOrginPrice.setVisibility(VISIBLE);
            mGoodsOrginPrice.setText("\uffe5" + goodsInfo.getDel_price());
            //售卖价格
            mGoodsSalePrice.setText("\uffe5" + goodsInfo.getPrice());
        }

        mGoodsOrginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        //货品短名称
        mGoodsShortName.setText(goodsInfo.getName());
    }

    /**
     * 注册货品点击监听
     */
    private void registerClickListener(final Context context, final GoodsInfo goodsInfo, final boolean isShop, final boolean isBonded) {
        // The listener captures isShop and this item. Each bind replaces the previous listener, so
        // a tap always opens the latest item.
        OnClickListener goodsClickListener = new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent detailIntent = new Intent(getContext(), CargoGoodsDetailActivity.class);
                detailIntent.putExtra("goods_detail_enter_type", isShop);

                // goodId is preferred and getId is the fallback when goodId is null or empty. Both
                // go under the same "goodId" extra.
                if (!TextUtils.isEmpty(goodsInfo.getGoodId())) {
                    detailIntent.putExtra("goodId", goodsInfo.getGoodId());
                } else {
                    detailIntent.putExtra("goodId", goodsInfo.getId());
                }

                // The activity is started from the view's own context.
                getContext().startActivity(detailIntent);

            }
        };

        setOnClickListener(goodsClickListener);
    }
}
