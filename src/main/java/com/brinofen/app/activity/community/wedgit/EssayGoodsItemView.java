/*
 * Displays one goods card: square photo, name, selling price, an optional struck-through original
 * price and the first promotion flag. initLayout inflates the layout and sizes the card from the
 * screen width, and setData then fills the fields and makes the whole card open the goods detail
 * screen. EssayGoodsView places several of these cards in a horizontal row.
 */
package com.brinofen.app.activity.community.wedgit;

import android.content.Context;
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
import com.brinofen.app.bean.cargo.goods.GoodsInfo;
import com.brinofen.app.help.IntentUtils;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.manager.image.GlideImageLoader;

import java.util.List;

public class EssayGoodsItemView extends LinearLayout {

    /**
     * Kept for image loading and for the click handler that opens the goods detail.
     */
    private Context mContext;
    private ImageView mGoodsLogo;
    private TextView  mGoodsName;
    private TextView mSellPrice;
    private TextView mPrice;
    private LinearLayout mLinearLayout;
    private TextView mGoodsFlag;

    public EssayGoodsItemView(Context context) {
        super(context);
        initLayout(context);
    }

    public EssayGoodsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    public EssayGoodsItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }

    private void initLayout(Context context) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.view_essay_goods_layout,this, true);

        initView(context);
    }


    private void initView(Context context){

        mLinearLayout = (LinearLayout) findViewById(R.id.goods_layout);
        LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Card width is a third of the screen less 60 px, e.g. (1080 - 60) / 3 = 340 px on a 1080
        // px screen; the 20 px margins come on top of that.
        params.width = (ScreenUtils.getScreenWidth(context)-60)/3;
        params.setMargins(20,20,20,20);
        mLinearLayout.setLayoutParams(params);

        mGoodsLogo = (ImageView) findViewById(R.id.goods_logo);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        params2.width = (ScreenUtils.getScreenWidth(context)-60)/3;
        // Height copies the width so the photo is square and as wide as the card.
        params2.height = params2.width;
        mGoodsLogo.setLayoutParams(params2);

        mGoodsName = (TextView) findViewById(R.id.goods_name);
        mSellPrice = (TextView) findViewById(R.id.sell_price);
        mPrice = (TextView) findViewById(R.id.price);
        mGoodsFlag = (TextView) findViewById(R.id.goods_flag);
    }
    public void setData(final GoodsInfo goodsBean, String attachment){
        // Null goods leaves the card exactly as it was, with no listener attached.
        if (goodsBean != null){
            // The photo URL is the attachment prefix joined directly to the goods' photo path.
            GlideImageLoader.loadImageWithString(mContext,attachment+goodsBean.getPhoto(),mGoodsLogo);

            mGoodsName.setText(goodsBean.getName());
            mSellPrice.setText("￥"+goodsBean.getPrice());
            if(TextUtils.isEmpty(goodsBean.getDel_price())){
                // INVISIBLE rather than GONE keeps the price row's space, so cards with and
                // without an original price line up.
                mPrice.setVisibility(INVISIBLE);
            }else {
                mPrice.setVisibility(VISIBLE);
                mPrice.setText("￥"+goodsBean.getDel_price());
            }

            // Applied on every bind so the original price is drawn with a strike-through.
            mPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            mLinearLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // goodsBean is captured by this listener, and each setData call replaces the
                    // listener, so a tap opens the goods from the latest bind.
                    IntentUtils.toGoodsDetail(mContext, goodsBean.getGoodId());
                }
            });

            List<String> promotionFlag = goodsBean.getPromotionFlag();
            // Only the first promotion flag is shown; a null or empty list hides the flag.
            if (promotionFlag != null && promotionFlag.size() > 0) {
                mGoodsFlag.setVisibility(VISIBLE);
                mGoodsFlag.setText(promotionFlag.get(0));
            } else {
                mGoodsFlag.setVisibility(GONE);
            }
        }
    }
}
