/*
 * Shows a product tile for a suggested-goods list: an image, the name, the current price, a
 * struck-through original price and the first promotion flag. init inflates the layout and gives
 * the image box and the name column a 106dp width with 20px margins, adding right margins when
 * isShow is true. displayYouLikeData fills the views from a GoodsInfo and makes a tap on the tile
 * open the goods detail page by the goods id. The two XML constructors always pass false for
 * isShow.
 */
package com.brinofen.app.widget.logic.display;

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
import com.brinofen.app.help.DensityUtils;
import com.brinofen.app.help.IntentUtils;
import com.brinofen.app.manager.image.GlideImageLoader;

import java.util.List;

public class YouLikeGoodView extends LinearLayout {
	
	
	private RelativeLayout mLayout;
	private ImageView mImageView;
	private TextView mTextView;
	private TextView mFlag;
	private TextView widget_you_like_now_price;
	private TextView widget_you_like_original_price;
	
	public YouLikeGoodView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context,false);
	}

	public YouLikeGoodView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context,false);
	}

	public YouLikeGoodView(Context context, boolean isShow) {
		super(context);
		init(context,isShow);
	}

	private void init(Context context, boolean isShow) {
		// The width is doubled here and halved again below, so imageWidth ends up equal to
		// dp2px(106); for example, 318px at a density of 3.
		int width = 2 * DensityUtils.dp2px(context, 106);
		LayoutInflater.from(context).inflate(R.layout.widget_you_like_good_layout, this,true);
		widget_you_like_original_price = (TextView) findViewById(R.id.widget_you_like_original_price);
		widget_you_like_now_price = (TextView) findViewById(R.id.widget_you_like_now_price);
		mTextView = (TextView) findViewById(R.id.widget_hot_topic_layout_textview);
		mFlag = (TextView) findViewById(R.id.goods_flag);
		mImageView = (ImageView) findViewById(R.id.widget_hot_topic_layout_imageview);
		mLayout = (RelativeLayout) findViewById(R.id.layout);
		
		int imageWidth = (int) (width/2f);
		LinearLayout.LayoutParams RLParams = new LinearLayout.LayoutParams(imageWidth,imageWidth);
		// The margins are raw pixels, not converted from dp, so their visual size changes with
		// screen density.
		RLParams.leftMargin = 20;
		
		// Only the boolean constructor can set isShow; when it is true, the image box and the name
		// both get a 20px right margin as well.
		if(isShow){
			RLParams.rightMargin = 20;
		}
	      
		LinearLayout.LayoutParams LLParams =  new LinearLayout.LayoutParams(imageWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
		LLParams.leftMargin = 20;
		LLParams.topMargin = 20;
		if(isShow){
			LLParams.rightMargin = 20;
		}
		mTextView.setLayoutParams(LLParams);
		
		// The RelativeLayout with id layout gets the square imageWidth-by-imageWidth box.
		mLayout.setLayoutParams(RLParams);
	}
	
	public void displayYouLikeData(final Context context, String prefix,final GoodsInfo mGoodsInfo) {
		if(mGoodsInfo != null){
			// The price is appended after the yen sign exactly as returned, with no number
			// formatting.
			widget_you_like_now_price.setText("￥"+mGoodsInfo.getPrice());
			// An empty or null del_price hides the original price with INVISIBLE, so the view
			// still takes up its space.
			if(TextUtils.isEmpty(mGoodsInfo.getDel_price())){
				widget_you_like_original_price.setVisibility(INVISIBLE);
			}else{
				widget_you_like_original_price.setVisibility(VISIBLE);
				widget_you_like_original_price.setText("￥"+mGoodsInfo.getDel_price());
			}
			
			List<String> promotionFlag = mGoodsInfo.getPromotionFlag();
			
            // Only the first flag is shown; with no flags, the label is removed with GONE.
            if(promotionFlag != null && promotionFlag.size()>0){
                mFlag.setVisibility(View.VISIBLE);
                mFlag.setText(promotionFlag.get(0));
            }else{
                mFlag.setVisibility(View.GONE);
            }
			
			// The strike-through bit is ORed in on every bind; setting it again leaves the flags
			// unchanged.
			widget_you_like_original_price.getPaint().setFlags(widget_you_like_original_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			mTextView.setText(mGoodsInfo.getName());
			// The listener captures this call's goods and replaces the one from the previous bind;
			// a null goods leaves the older listener in place.
			setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					IntentUtils.toGoodsDetail(context, mGoodsInfo.getGoodId());
				}
			});
			
			GlideImageLoader.loadImageWithString(context,prefix + mGoodsInfo.getPhoto(), mImageView);
		}
	}
}
