/*
 * Shows one goods row on the order confirmation page, and resetData fills its image, name, price,
 * attributes and quantity from a CartGoods. When the source equals
 * FillOutOrderFromBuyPromptlyActivity.TAG, the fixed quantity label gives way to an editable field
 * with minus and plus buttons. The buttons only write new text into the field. A TextWatcher then
 * checks that text against 1 and the surplus stock, stores an accepted count in the CartGoods,
 * goodsNum and the label, and posts a new CartGoods carrying count and price on the default
 * EventBus.
 */
package com.brinofen.app.widget.logic.help;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.sale.filloutorder.FillOutOrderFromBuyPromptlyActivity;
import com.brinofen.app.bean.sale.CartGoods;
import com.brinofen.app.help.DoubleClickUtils;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.ypy.eventbus.EventBus;

/**
 * @ClassName FillOutOrderChildItemView
 * @Description 订单确认页，child显示布局
 */
public class FillOutOrderChildItemView extends LinearLayout implements
		View.OnClickListener {

	private Context mContext;
	/** 商品图片 */
	private ImageView mGoodsImage;
	/** 物品标识 */
	private ImageView mBondedFlag;
	/** 货号名称 */
	private TextView mFillOutBrandName;
	/** 货单价格 */
	private TextView mFillOutGoodPrice;
	/** 货物数量 */
	private TextView mFillOutGoodNum;
	/** 跳转布局 */
	private LinearLayout mLinearLayout;
	/** 分类id */
	private TextView mAtrrString;
	/** 点击购买时显示的布局 */
	private LinearLayout mChangeNumLayout;
	/**手动添加数量*/
	private EditText mFillOutNum;
	/**减*/
	private ImageButton mFillOutmimus;
	/**加*/
	private ImageButton mFillOutAdd;
	/**
	 * 商品数量
	 */
	private int goodsNum = 1;
	/**覆盖参数值变化前的参数*/
	private String beforeChange = "";
	/**
	 * Image URL prefix from resetData; the goods photo path is appended to it.
	 */
	private String mAttachment;
	/**
	 * Goods shown by this row. The watcher and the plus button read it, so resetData must have run
	 * with a non-null goods before either fires.
	 */
	private CartGoods carts;

	public FillOutOrderChildItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayout(context);
	}

	public FillOutOrderChildItemView(Context context) {
		super(context);
		initLayout(context);
	}

	public FillOutOrderChildItemView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initLayout(context);
	}

	@SuppressLint("InflateParams")
	private void initLayout(Context context) {
		removeAllViews();
		mContext = context;
		// Inflating without a parent drops the XML root's layout parameters, so the row is added
		// with this LinearLayout's defaults.
		View view = LayoutInflater.from(context).inflate(
				R.layout.view_fillout_child_item, null);
		// 设置商品图片
		mGoodsImage = (ImageView) view.findViewById(R.id.goods_image);
		// 标识
		mBondedFlag = (ImageView) view
				.findViewById(R.id.widget_cargo_special_col_bonded_flag);
		// 设置货号名称商品名称
		mFillOutBrandName = (TextView) view
				.findViewById(R.id.fillout_brand_name);
		// 商品单价
		mFillOutGoodPrice = (TextView) view
				.findViewById(R.id.fillout_goods_price);
		// 商品数量
		mFillOutGoodNum = (TextView) view.findViewById(R.id.fillout_goods_num);
		// 跳转布局
		mLinearLayout = (LinearLayout) view
				.findViewById(R.id.child_to_shop_layout);
		// 分类参数
		mAtrrString = (TextView) view.findViewById(R.id.fillout_color_classify);
		//显示输入数量的layout
		mChangeNumLayout = (LinearLayout) view.findViewById(R.id.change_num_layout);
		mFillOutNum=(EditText) view.findViewById(R.id.fillout_show_num);
		mFillOutmimus=(ImageButton) view.findViewById(R.id.fillout_mimus);
		mFillOutAdd=(ImageButton) view.findViewById(R.id.fillout_add);
		
		mFillOutmimus.setOnClickListener(this);
		mFillOutAdd.setOnClickListener(this);
		
		mLinearLayout.setOnClickListener(this);
		addView(view);
	}

	/**

	 * @param newImgUrl 商品图片地址的前缀
	 * @param cartGoods 商品的实体类
	 * @param source 来源标识
	 */
	public void resetData(String newImgUrl,CartGoods cartGoods,String source) {
		this.mAttachment=newImgUrl;
		this.carts=cartGoods;
		// With a null prefix or null goods the display fields keep their previous contents, but
		// the source check below still runs.
		if (mAttachment != null&&carts!=null) {
			mBondedFlag.setSelected(false);
			if(carts.getGoodType()==2){
				
			}else if(carts.getGoodType()==1){
				
			}
			
			//图片
			GlideImageLoader.loadImageWithString(mContext, mAttachment
					+ carts.getPhoto(), mGoodsImage);
			mFillOutBrandName.setText("" + carts.getGoodsName());
			// Shows getPrice; the market price is only tested for null.
			if(carts.getMarketPrice()!=null){
				mFillOutGoodPrice.setText("￥" + carts.getPrice());
			}
			mFillOutGoodNum.setText("x" + carts.getGoodsNum());
			mAtrrString.setText("" + carts.getAttrString());
		} 
		// source must not be null, and the editable mode also reads carts, so it needs a non-null
		// goods.
		if(source.equals(FillOutOrderFromBuyPromptlyActivity.TAG)){
			//显示自己输入的UI
			mFillOutGoodNum.setVisibility(View.INVISIBLE);
			mChangeNumLayout.setVisibility(View.VISIBLE);
			// The field is filled before this call's watcher is attached. goodsNum takes the cart
			// count as the baseline that the watcher and the buttons compare against.
			mFillOutNum.setText(""+carts.getGoodsNum());
			goodsNum=carts.getGoodsNum();
			mFillOutNum.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
				}
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,
						int after) {
					 beforeChange = s.toString();
					 Logger.e("覆盖前的值"+beforeChange);
				}
				@Override
				public void afterTextChanged(Editable s) {
					 boolean isSuccess=true;
					  // Text equal to goodsNum is skipped. Rewriting the value goodsNum already
					  // holds, as the minus button does at 1, therefore neither changes the cart
					  // nor posts.
					  if((goodsNum+"").equals(s.toString())){
						  Logger.e("值相等"+beforeChange+"<<<<sss>>>"+s.toString());
					  }else{
						  // An empty field counts as 1 for the cart and posts 1, while the field
						  // itself stays empty. The bounds are read as a double, so a count with more
						  // digits than an int holds counts as over the stock instead of throwing.
						  if(s.toString().isEmpty()){
							  isSuccess=true;
							  carts.setGoodsNum(1);
						  }else if(Double.valueOf(s.toString())<=0){
							  // Zero or less sets the field to 1, which re-enters this watcher and
							  // updates the cart, goodsNum, the label and subscribers.
							  isSuccess=false;
							  mFillOutNum.setText("1");
							  ToastUtils.showShortToast(mContext,"商品数量至少为1");
						  }else if(Double.valueOf(s.toString())>carts.getSurplusStock()){
							  isSuccess=false;
							  mFillOutNum.setText(""+goodsNum);
							  ToastUtils.showShortToast(mContext,"商品最大库存为："+carts.getSurplusStock());
						  }else {
							  isSuccess=true;
							  carts.setGoodsNum(Integer.valueOf(s.toString()));
						  }
							 if(isSuccess==true){
								  //更新每个值的修改
								  CartGoods goods=new CartGoods();
								  goodsNum=carts.getGoodsNum();
								 goods.setGoodsNum(carts.getGoodsNum());
								 goods.setPrice(carts.getPrice());
								 EventBus.getDefault().post(goods);
								 mFillOutGoodNum.setText("x"+goodsNum);
								 }
					  }
					 
				}
			});
			
		}
			

	}

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Taps on the row itself do nothing.
		case R.id.child_to_shop_layout:
			break;
		case R.id.fillout_mimus:
			if(!DoubleClickUtils.isFastDoubleClick()){
				 // Minus never goes below 1. At 1 it rewrites "1", and the watcher ignores that
				 // text while goodsNum is 1.
				 if(goodsNum==1){
					 ToastUtils.showShortToast(mContext,"商品数量至少为1");
					 mFillOutNum.setText("1");
				 }else{
			    	 mFillOutNum.setText(""+(goodsNum-1));
			    	 mFillOutGoodNum.setText("x"+(goodsNum-1));
				 }
				
			}
			break;
			
		case R.id.fillout_add:
			if(!DoubleClickUtils.isFastDoubleClick()){
				 // Plus stops at the surplus stock. With 5 in stock and goodsNum 5, 6 > 5 shows
				 // the toast and changes nothing.
				 if((goodsNum+1)>carts.getSurplusStock()){
				    	 ToastUtils.showShortToast(mContext,"商品最大库存为："+carts.getSurplusStock());
				    }else{
				    	mFillOutNum.setText(""+(goodsNum+1));
				    	// setText runs the attached watcher synchronously, so by this line
				    	// goodsNum already holds the new count.
				    	mFillOutGoodNum.setText("x"+goodsNum);
				    }
			}
			break;
			
		default:
			break;
		}
	}

}
