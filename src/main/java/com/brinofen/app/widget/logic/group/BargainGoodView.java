/*
 * Shows one bargain-group product card with an image, title, price, a bonded marker, an optional
 * struck-through original price and a sold-out marker. The constructors inflate the layout and
 * look up the child views. setData then fills those views from a BargainGroupGoodsDataGood, and
 * setClickListener sends taps on the card's container to the caller's listener. Images load
 * through Universal Image Loader, with one placeholder for the loading, empty and failed cases,
 * and are cached in memory and on disk.
 */
package com.brinofen.app.widget.logic.group;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.bean.group.bargain.BargainGroupGoodsDataGood;
import com.brinofen.app.utils.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.math.BigDecimal;

/**
 * 砍价商品展示界面
 *
 */
public class BargainGoodView extends LinearLayout{
	private ImageView imageGoodIcon;  //商品图标
	private TextView txGoodTitle;     //商品标题
	private TextView txGoodPrice;     //商品价格
	private LinearLayout llBargainGood;   
	private View.OnClickListener onClickListener;
	private DisplayImageOptions options = new DisplayImageOptions.Builder()
	.showStubImage(R.drawable.v2_goods_img_def)
	.showImageForEmptyUri(R.drawable.v2_goods_img_def)
	.showImageOnFail(R.drawable.v2_goods_img_def)
	.cacheInMemory()
	.cacheOnDisc()
	.build();         //图片加载选项
	private ImageView goodMarker;
	private TextView txSoldOutMarker;
	private TextView txOriginalPrice;
	private Context context;
	
	public BargainGoodView(Context context) {
		super(context);
		this.context = context;
		initView(context);
	}

	public BargainGoodView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView(context);
	}
	
	@SuppressLint("NewApi")
	public BargainGoodView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView(context);
	}

	private void initView(Context context){
		LayoutInflater.from(context).inflate(R.layout.view_bargain_good, this, true);
		imageGoodIcon = (ImageView) findViewById(R.id.image_bargain_good_icon);
		txGoodTitle = (TextView) findViewById(R.id.tx_bargain_good_title);
		txGoodPrice = (TextView) findViewById(R.id.tx_bargain_good_price);
		llBargainGood = (LinearLayout) findViewById(R.id.ll_bargain_good);
		goodMarker = (ImageView) findViewById(R.id.ranking_list_good_baoshui_marker);
		txSoldOutMarker = (TextView) findViewById(R.id.tx_sold_out_marker);
		txOriginalPrice = (TextView) findViewById(R.id.tx_bargain_good_original_price);
	}
	
	public void setClickListener(View.OnClickListener onClickListener){
		this.onClickListener = onClickListener;
		// Only the container view receives the listener.
		llBargainGood.setOnClickListener(onClickListener);
	}
	
	/**
	 * 封装控件显示的数据
	 * @param bargainGroupGoodsDataGood 商品具体信息
	 * @param cheapPrice 已砍掉的金额
	 * @param isShowCheapPrice 是否显示砍价后的价格及划线原价
	 * @param serverAdress 商品图片地址前缀
	 */
	public void setData(BargainGroupGoodsDataGood bargainGroupGoodsDataGood, String cheapPrice, boolean isShowCheapPrice, String serverAdress){
		// Null goods leave the card exactly as it was.
		if(bargainGroupGoodsDataGood != null){
			// With an empty photo path no load starts, so the icon keeps whatever it showed
			// before.
			if(!StringUtils.isEmpty(bargainGroupGoodsDataGood.getPhoto())){
				ImageLoader.getInstance().displayImage(serverAdress + bargainGroupGoodsDataGood.getPhoto(), imageGoodIcon, options);
			}
			// The bonded flag is the string "1"; any other value, including null, hides the
			// marker.
			if("1".equals(bargainGroupGoodsDataGood.getIs_bonded())){
				goodMarker.setVisibility(View.VISIBLE);
			}else{
				goodMarker.setVisibility(View.GONE);
			}
			txGoodTitle.setText(bargainGroupGoodsDataGood.getName());
			if(isShowCheapPrice){
				// cheapPrice must parse as a number, or parseDouble throws. Price 99.0 with
				// cheapPrice "20.5" gives 78.5, rounded half-up to two places and turned back into
				// a double, so the text reads "¥78.5（已砍掉20.5元）". Trailing zeros are dropped: 100
				// minus 20 shows "¥80.0".
				txGoodPrice.setText("¥" + new BigDecimal((bargainGroupGoodsDataGood.getPrice() - Double.parseDouble(cheapPrice))).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "（已砍掉"+ Double.parseDouble(cheapPrice) + "元）");
				// The strike-through flag is ORed into the existing flags, so the paint's other
				// flags stay set.
				txOriginalPrice.getPaint().setFlags(txOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
				txOriginalPrice.setText("¥" + bargainGroupGoodsDataGood.getPrice());
				txOriginalPrice.setVisibility(View.VISIBLE);
			}else{
				txGoodPrice.setText("¥" + bargainGroupGoodsDataGood.getPrice());
				txOriginalPrice.setVisibility(View.GONE);
			}
			// A stock of zero or less counts as sold out.
			if(bargainGroupGoodsDataGood.getSurplus_stock() <= 0){
				txSoldOutMarker.setVisibility(View.VISIBLE);	
			}else{
				txSoldOutMarker.setVisibility(View.GONE);	
			}
		}
	}
	
}
