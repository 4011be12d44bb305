/*
 * A bottom-anchored dialog that lets the user pick product attribute values and a quantity, then
 * adds the matching product to the cart or opens an order screen. The views are looked up in
 * onCreate, so requestRelativeDatas, setSelectAttr and the other view-touching calls only work
 * once the dialog has been created or shown. requestRelativeDatas builds one CargoAttrWidget row
 * per attribute, and each row reports picks back through attrClickCallBack. Picks are kept in
 * attrIds and in three value-id fields, and getProductByAttrId joins those ids to find the
 * matching product, which becomes mCurrentProductListItem. That product's stock then limits the
 * quantity steps and enables or disables the buttons, and onClick uses checkGoodsAttr to resolve
 * the product before acting.
 */
package com.brinofen.app.widget.logic.cargo.attr;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.sale.filloutorder.FillOutOrderFromBuyPromptlyActivity;
import com.brinofen.app.activity.sale.filloutorder.GrouponCommitOrderActivity;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.cargo.attr.AttrValueItem;
import com.brinofen.app.bean.cargo.attr.CargoAttrData;
import com.brinofen.app.bean.cargo.attr.ProductListItem;
import com.brinofen.app.bean.sale.specialsession.AddToCartData;
import com.brinofen.app.help.IntentUtils;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.manager.sale.specialsession.SpecialSessionDetailManager;
import com.brinofen.app.widget.logic.sale.shoppingcart.GoodNumOperateView;

import java.util.HashMap;
import java.util.Map;

public class CargoAttrPopupWindow extends Dialog implements CargoAttrWidget.AttrClickCallBack,
		GoodNumOperateView.CallBackGoodNumOperateEvent, View.OnClickListener
{

	/**
	 * Root view inflated in onCreate; every findViewById lookup in initializeViews goes through
	 * it.
	 */
	private View attrView;

	private ImageView imageGoodIcon;

	private GoodNumOperateView mGoodNumOperateView;

	/**
	 * 用来接收选中的商品属性Key为binner的position
	 */
	private Map<Integer, String> attrIds;

	/**
	 * 所有商品相关数据
	 */
	private CargoAttrData mCargoAttrData;

	/**
	 * Must be set before add-to-cart runs, because the success handler calls it directly.
	 */
	public void setAdd2CartCallBack(CallBackAdd2Cart mCallBackAdd2Cart)
	{
		this.mCallBackAdd2Cart = mCallBackAdd2Cart;
	}

	/**
	 * Delegates to the theme constructor, which already applies bottom gravity, the window
	 * animation and cancel-on-outside-touch.
	 */
	public CargoAttrPopupWindow(Context context)
	{
		this(context, R.style.style_action_sheet_dialog_second);
		// context must be an Activity or the cast throws. The protected constructor leaves
		// mActivity null, yet inflation, image loading, toasts and order intents all use it.
		mActivity = (Activity) context;
	}

	/**
	 * Skips setDialogParams, so a dialog built this way has no bottom gravity, no animation and no
	 * outside-touch cancel.
	 */
	protected CargoAttrPopupWindow(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener)
	{
		super(context, cancelable, cancelListener);
	}

	/**
	 * Window parameters are set here, before any content exists; mActivity is set only when the
	 * context really is an Activity.
	 */
	public CargoAttrPopupWindow(Context context, int themeResId)
	{
		super(context, themeResId);
		if (context instanceof Activity)
		{
			mActivity = (Activity) context;
		}
		setDialogParams();
	}

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Content is built here rather than in a constructor, so the view fields stay null until
		// the dialog is created or shown.
		attrView = LayoutInflater.from(getContext()).inflate(R.layout.activity_goods_detail_attr, null, false);
		setContentView(attrView);
		Window window = getWindow();
		// A transparent background and zero decor padding let the inflated layout reach the window
		// edges.
		window.setBackgroundDrawableResource(android.R.color.transparent);
		window.getDecorView().setPadding(0, 0, 0, 0);
		setDialogFullScreen(window);
		initializeViews();
		registerListener();
	}

	private void setDialogFullScreen(Window window)
	{
		WindowManager.LayoutParams lp = window.getAttributes();
		// Width takes the whole screen width, and height is the screen height less a net 410
		// pixels (520 minus 110), e.g. 1920 gives 1510.
		lp.width = ScreenUtils.getScreenWidth(getContext());

		lp.height = ScreenUtils.getScreenHeight(getContext()) - 520 + 110;
		window.setAttributes(lp);
	}

	/**
	 * Uses the fields assigned in initializeViews, so it must run after that method.
	 */
	protected void registerListener()
	{
		btnConform.setOnClickListener(this);
		tx_good_detail_add_to_cart.setOnClickListener(this);
		tx_good_detail_immediately_to_buy.setOnClickListener(this);
		imageGoodIcon.setOnClickListener(this);
		dismiss_button.setOnClickListener(this);
	}

	protected void initializeViews()
	{
		imageGoodIcon = (ImageView) attrView.findViewById(R.id.image_goods_attr_icon);
		imageGoodBondedIcon = (ImageView) attrView.findViewById(R.id.image_goods_attr_bonded_icon);
		btnConform = (Button) attrView.findViewById(R.id.btn_good_attr_conform);
		txGoodsPriceAndStock = (TextView) attrView.findViewById(R.id.tx_goods_detail_attr_price_and_stock);
		mCargoAttrContainer = (LinearLayout) attrView.findViewById(R.id.ll_cargo_attr_container);
		mGoodNumOperateView = (GoodNumOperateView) attrView.findViewById(R.id.cargo_good_num_operate);
		// The quantity view only reports plus or minus taps; callBackGoodNumOperateEvent decides
		// the new count and writes it back.
		mGoodNumOperateView.setGoodNumOperateEventCallBack(this);

		selectattr_layout = (LinearLayout) attrView.findViewById(R.id.selectattr_layout);
		tx_good_detail_immediately_to_buy = (Button) attrView.findViewById(R.id.tx_good_detail_immediately_to_buy);
		tx_good_detail_add_to_cart = (Button) attrView.findViewById(R.id.tx_good_detail_add_to_cart);
		dismiss_button = (Button) attrView.findViewById(R.id.dismiss_button);
	}

	/**
	 * 设置商品数据并显示
	 */
	public void requestRelativeDatas(CargoAttrData cargoAttrData, int flag)
	{
		// The attribute container is not cleared here, so each call appends another full set of
		// rows; attrIds is reset, but the three value-id fields keep earlier picks.
		this.mCargoAttrData = cargoAttrData;
		this.flag = flag;
		attrIds = new HashMap<Integer, String>();
		showCargoAttrData();
	}

	private void setDialogParams()
	{
		this.setCanceledOnTouchOutside(true);
		Window window = this.getWindow(); // 得到对话框
		// Both the animation and the bottom gravity are applied to the window before
		// setContentView.
		window.setWindowAnimations(R.style.style_dialog_aniamtion);
		window.setGravity(Gravity.BOTTOM); // 设置对话框显示位置
	}

	protected void showCargoAttrData()
	{
		// Read first because showGoodIcon prefixes every icon path with it.
		attachmentPath = mCargoAttrData.getAttachmentPath();
		if (mCargoAttrData.getCargoAttrDatas() == null)
		{
			return;
		}
		showGoodIcon(mCargoAttrData.getCargoAttrDatas().getPhoto());
		showGoodDetail(mCargoAttrData.getCargoAttrDatas().getPrice(), mCargoAttrData.getCargoAttrDatas()
				.getSurplusStock());
		// With no attribute list, the icon and top-level price stay on screen, but no rows are
		// built and the confirm button keeps its layout state.
		if (mCargoAttrData.getCargoAttrDatas() == null || mCargoAttrData.getCargoAttrDatas().getProductAttr() == null)
		{
			return;
		}
		// The row index i is passed as the event, so row 0 reports as COLOR, row 1 as SIZE and row
		// 2 as STANDARD whatever the attribute is called; a fourth row matches no branch in
		// attrClickCallBack.
		for (int i = 0; i < mCargoAttrData.getCargoAttrDatas().getProductAttr().size(); i++)
		{
			View view = LayoutInflater.from(mActivity).inflate(R.layout.view_cargo_attr, null, false);
			CargoAttrWidget cargoAttrWidget = (CargoAttrWidget) view.findViewById(R.id.cargo_attr_widget);
			cargoAttrWidget.setAttrClickCallBack(this, i);
			cargoAttrWidget.initDatas(mCargoAttrData.getCargoAttrDatas().getProductAttr().get(i));
			mCargoAttrContainer.addView(view);
		}
		// With attributes, confirm stays disabled until picks resolve a product; with none, the
		// first product is selected at once and the button follows the current quantity.
		if (mCargoAttrData.getCargoAttrDatas().getProductAttr().size() > 0)
		{
			setFirstBtnConformUnClick();
		} else
		{
			if (mCargoAttrData.getCargoAttrDatas().getProductList() == null)
			{
				return;
			} else
			{
				mCurrentProductListItem = mCargoAttrData.getCargoAttrDatas().getProductList().get(0);
				setBtnConformStatus(Integer.parseInt(mGoodNumOperateView.getGoodNumTextView().getText().toString()));
			}
		}
	}

	/**
	 * Unlike setBtnConformUnClick, this keeps the current label instead of switching to the
	 * out-of-stock text.
	 */
	private void setFirstBtnConformUnClick()
	{
		btnConform.setClickable(false);
		btnConform.setEnabled(false);
	}

	private void setBtnConformUnClick()
	{
		btnConform.setText(R.string.good_out_of_stock);
		btnConform.setClickable(false);
		btnConform.setEnabled(false);
	}

	private void setBtnConformCanClick()
	{
		btnConform.setText(R.string.good_attr_conform);
		btnConform.setClickable(true);
		btnConform.setEnabled(true);
	}

	private void showGoodIcon(String iconPath)
	{
		if (mCargoAttrData.getCargoAttrDatas() != null)
		{
			// Type 2 shows the bonded badge; any other type clears the badge image.
			if (mCargoAttrData.getCargoAttrDatas().getType() == 2)
			{
				imageGoodBondedIcon.setImageResource(R.mipmap.good_bonded_icon);
			} else
			{
				imageGoodBondedIcon.setImageBitmap(null);
			}
		}
		// The path is appended with no separator, and the result is kept in mUrl so a tap on the
		// icon can open it full size.
		mUrl = attachmentPath + iconPath;
		Logger.e("商品的图片地址>>>>" + mUrl);
		GlideImageLoader.loadImageWithString(mActivity, mUrl, imageGoodIcon);

	}

	/**
	 * Last product resolved from the picks, and the source of the stock limits; while it is null,
	 * plus taps raise the quantity without a stock check.
	 */
	private ProductListItem mCurrentProductListItem;

	@Override
	public void onClick(View v)
	{
		// The image and dismiss clicks skip the attribute check, so no "choose attributes" toast
		// shows on those.
		ProductListItem productListItem = (v.getId() == R.id.image_goods_attr_icon || v.getId() == R.id.dismiss_button)
				? null : checkGoodsAttr();
		// The icon and dismiss cases never read productListItem; the other three return early when
		// it is null.
		switch (v.getId())
		{
		case R.id.image_goods_attr_icon:
			if (mUrl != null)
			{
				IntentUtils.toSingleBigImage(mActivity, mUrl);
			}
			break;
		// This button adds to the cart regardless of flag.
		case R.id.tx_good_detail_add_to_cart:
			if (productListItem == null)
			{
				return;
			}
			addToCartData(productListItem.getGoodsId(), productListItem.getProductId());
			break;
		case R.id.btn_good_attr_conform: // 确定
			if (productListItem == null)
			{
				return;
			}
			// flag 0 adds to the cart and 1 opens an order screen; any other value makes confirm
			// do nothing.
			if (flag == 0)
			{// 加入购物车
				addToCartData(productListItem.getGoodsId(), productListItem.getProductId());
			} else if (flag == 1)
			{// 立即购买
				// Only confirm routes by goods type; the immediate-buy button below always opens
				// the regular order screen.
				if (mGoodsType == 1)
				{
					// 团购订单
					Logger.e("mGoodsType等于1");
					forward2ConformGrouponOrder(productListItem.getProductId(), productListItem.getGoodsId());
				} else
				{
					Logger.e("mGoodsType不等于1走老订单");
					forward2ConformOrder(productListItem.getProductId(), productListItem.getGoodsId());
				}
			}
			break;
		case R.id.tx_good_detail_immediately_to_buy:// 立即购买
			if (productListItem == null)
			{
				return;
			}
			Logger.e("立即购买弹窗走了吗？");
			forward2ConformOrder(productListItem.getProductId(), productListItem.getGoodsId());
			break;

		case R.id.dismiss_button:
			this.dismiss();
			break;

		default:
			break;
		}
	}

	/**
	 * 立即购买去订单页
	 * 
	 * @param productId
	 * @param goodId
	 */
	private void forward2ConformOrder(String productId, String goodId)
	{
		// The quantity is parsed from the counter's text and passed on as a String extra.
		int goodsNum = Integer.parseInt(mGoodNumOperateView.getGoodNumTextView().getText().toString());
		Intent intent = new Intent(mActivity, FillOutOrderFromBuyPromptlyActivity.class);
		intent.putExtra("goodId", goodId);
		intent.putExtra("productId", productId);
		intent.putExtra("goodsNum", String.valueOf(goodsNum));
		mActivity.startActivity(intent);
		dismiss();
	}

	/**
	 * 团购立即购买去订单页
	 * 
	 * @param productId
	 * @param goodId
	 */
	private void forward2ConformGrouponOrder(String productId, String goodId)
	{
		int goodsNum = Integer.parseInt(mGoodNumOperateView.getGoodNumTextView().getText().toString());
		Intent intent = new Intent(mActivity, GrouponCommitOrderActivity.class);
		intent.putExtra("goodId", goodId);
		intent.putExtra("productId", productId);
		intent.putExtra("goodsNum", String.valueOf(goodsNum));
		// mCircleId is "0" unless setCircleId was called.
		intent.putExtra("circleId", mCircleId);
		mActivity.startActivity(intent);
		dismiss();
	}

	/**
	 * 把指定商品加入购物车
	 */
	private void addToCartData(String goodId, String productId)
	{
		// The groupon id is sent only when the data carries groupon info, and is null otherwise.
		String userId = ZinTaoApplication.getUserId_2();
		int goodsNum = Integer.parseInt(mGoodNumOperateView.getGoodNumTextView().getText().toString());
		String grouponId = null;
		if (mCargoAttrData.getCargoAttrDatas() != null && mCargoAttrData.getCargoAttrDatas().getGrouponInfo() != null)
		{
			grouponId = mCargoAttrData.getCargoAttrDatas().getGrouponInfo().getGrouponId();
		}
		SpecialSessionDetailManager.addToCartWithoutGn(mActivity, goodId, productId, userId, goodsNum, grouponId,
				new GsonHttpRequestProxy.IHttpResponseCallback<AddToCartData>()
				{

					@Override
					public void httpResponseSuccess(int responseCode, AddToCartData dataResult)
					{
						// Success is handed to the registered callback with this dialog as the
						// third argument; errors show the server message as a long toast.
						mCallBackAdd2Cart.add2CartCallBack(responseCode, dataResult, CargoAttrPopupWindow.this);
					}

					@Override
					public void httpResponseEror(int errorCode, String message)
					{
						ToastUtils.showLongToast(mActivity, message);
					}
				});
	}

	private LinearLayout mCargoAttrContainer;
	private TextView txGoodsPriceAndStock;
	private Button btnConform;
	private Activity mActivity;
	/**
	 * 0 加入购物车 1直接购买
	 */
	private int flag;

	/**
	 * 1 为团购商品
	 */
	private int mGoodsType = 0;
	private String mCircleId = "0";

	public void setFlag(int flag)
	{
		this.flag = flag;
	}

	public void setGoodsType(int goodsType)
	{
		this.mGoodsType = goodsType;
	}

	public void setCircleId(String circleId)
	{
		this.mCircleId = circleId;
	}

	/**
	 * 检查商品是否 有属性 属性是否选中
	 */
	private boolean checkAttrSelected()
	{
		// Only counts are compared, e.g. two attributes with only color picked gives attrIds size
		// 1 < 2, so false. Callers must ensure the product data and attribute list are non-null.
		if (mCargoAttrData.getCargoAttrDatas().getProductAttr().size() <= 0)
		{
			return true;
		}
		if (mCargoAttrData.getCargoAttrDatas().getProductAttr().size() > attrIds.size())
		{
			return false;
		}
		return true;
	}

	/**
	 * 检查商品属性是否选择（如果有商品属性）
	 * 
	 * @return
	 */
	private ProductListItem checkGoodsAttr()
	{
		// Returns null when the product data or attribute list is missing, when picks are
		// incomplete (after a toast) or when no product matches.
		ProductListItem productListItem = null;
		if (mCargoAttrData.getCargoAttrDatas() != null && mCargoAttrData.getCargoAttrDatas().getProductAttr() != null)
		{
			if (!checkAttrSelected())
			{
				ToastUtils.showShortToast(mActivity, "请选择商品属性~");
				return null;
			}
			// An empty attrIds here means the product has no attributes, so the first product is
			// used when there is a product list; an empty product list throws.
			if (attrIds.size() > 0)
			{
				productListItem = getProductByAttrId();
			} else if (mCargoAttrData.getCargoAttrDatas().getProductList() != null)
			{
				productListItem = mCargoAttrData.getCargoAttrDatas().getProductList().get(0);
			}
		}
		return productListItem;
	}

	/**
	 * 商品数量操作事件
	 */
	@Override
	public void callBackGoodNumOperateEvent(int goodsNum, int min, int max)
	{
		// goodsNum 0 means minus and any other value means plus; min and max are not used. With
		// stock 3 and count 3, plus shows the over-stock toast and leaves 3; with count 2, minus
		// gives 1.
		int currentGoodNum = Integer.parseInt(mGoodNumOperateView.getGoodNumTextView().getText().toString());
		if (goodsNum == 0)
		{
			if (currentGoodNum <= 1)
			{
				ToastUtils.showShortToast(mActivity, "商品数量最少为1");
			} else
			{
				currentGoodNum--;
			}
		} else
		{
			if (mCurrentProductListItem == null)
			{
				currentGoodNum++;
			} else
			{
				if (currentGoodNum < mCurrentProductListItem.getSurplusStock())
				{
					currentGoodNum++;
				} else
				{
					ToastUtils.showShortToast(mActivity, "超过库存");
				}
			}
		}
		// Button states change only once a product is resolved; the new count is written back
		// either way.
		if (mCurrentProductListItem != null)
		{
			setTxAddStatus(currentGoodNum);
			setBtnConformStatus(currentGoodNum);
		}
		mGoodNumOperateView.setGoodNumData(currentGoodNum);
	}

	/**
	 * 加入购物车接口回调
	 * 
	 */
	public interface CallBackAdd2Cart
	{
		/**
		 * Receives the add-to-cart response code and data together with the dialog that made the
		 * request.
		 */
		public void add2CartCallBack(int status, AddToCartData dataResult, Dialog alertDialog);
	}

	private CallBackAdd2Cart mCallBackAdd2Cart;
	private ImageView imageGoodBondedIcon;
	private String attachmentPath;
	private String mUrl;

	/**
	 * These three value ids persist across picks and are joined by getProductByAttrId into the
	 * product key.
	 */
	private String attrColorValueId = null;
	private String attrSizeValueId = null;
	private String attrStandardValueId = null;

	@Override
	public void attrClickCallBack(AttrValueItem valueItem, String attrId, int event)
	{
		// Any attribute pick resets the quantity to 1 before the lookup, so the stock checks below
		// work with 1.
		mGoodNumOperateView.setGoodNumData(1);
		if (event == CargoAttrWidget.EVENT_ATTR_COLOR)
		{
			attrColorValueId = valueItem.getAttrValueId();
			// The keys 0 to 2 mirror the event, so picking again in the same row overwrites its
			// entry rather than adding one.
			attrIds.put(0, attrColorValueId);
		} else if (event == CargoAttrWidget.EVENT_ATTR_SIZE)
		{
			attrSizeValueId = valueItem.getAttrValueId();
			attrIds.put(1, attrSizeValueId);
		} else if (event == CargoAttrWidget.EVENT_ATTR_STANDARD)
		{
			attrStandardValueId = valueItem.getAttrValueId();
			attrIds.put(2, attrStandardValueId);
		}
		ProductListItem productListItem = null;
		if (mCargoAttrData.getCargoAttrDatas() != null && mCargoAttrData.getCargoAttrDatas().getProductAttr() != null)
		{
			// The product is looked up only once every row has a pick.
			if (attrIds.size() >= mCargoAttrData.getCargoAttrDatas().getProductAttr().size())
			{
				productListItem = getProductByAttrId();
			}
		}
		// A value's own image replaces the icon even when no product is resolved yet.
		String imgUrl = valueItem.getImgUrl();
		if (!TextUtils.isEmpty(imgUrl))
		{
			showGoodIcon(imgUrl);
		}
		if (productListItem != null)
		{
			mCurrentProductListItem = productListItem;
			showGoodDetail(productListItem);
			int currentGoodNum = Integer.parseInt(mGoodNumOperateView.getGoodNumTextView().getText().toString());
			setTxAddStatus(currentGoodNum);
			setBtnConformStatus(currentGoodNum);
		} else
		{
			// Incomplete or unmatched picks disable plus and give confirm the out-of-stock label.
			setTxAddUnClick();
			setBtnConformUnClick();
		}
		// The listener is called on every pick, with null when no product resolved, so it must be
		// set before the first pick.
		callBackGetProduct.getProduce(productListItem);
	}

	private void showGoodDetail(ProductListItem productListItem)
	{
		// isTemai 1 shows the special price and 0 the market price; any other value leaves the
		// price text unchanged.
		if (productListItem.getIsTemai() == 1)
		{// 特卖
			showGoodDetail(productListItem.getTemaiPrice(), productListItem.getSurplusStock());
		} else if (productListItem.getIsTemai() == 0)
		{// 不是特卖
			showGoodDetail(String.valueOf(productListItem.getMarketPrice()), productListItem.getSurplusStock());
		}
	}

	/**
	 * 设置按钮是否可点击
	 * 
	 * @param currentGoodNum
	 */
	private void setBtnConformStatus(int currentGoodNum)
	{
		// Requires mCurrentProductListItem to be set. With stock 5, a quantity of 6 disables
		// confirm; with 5, confirm is enabled if every attribute is picked, and otherwise left as
		// it was.
		if (currentGoodNum > mCurrentProductListItem.getSurplusStock())
		{
			setBtnConformUnClick();
			return;
		}
		if (!checkAttrSelected())
		{
			return;
		}
		setBtnConformCanClick();
	}

	/**
	 * 设置按钮 是否可点击
	 * 
	 * @param currentGoodNum
	 */
	private void setTxAddStatus(int currentGoodNum)
	{
		// The strict comparison disables plus once the count reaches stock, e.g. stock 5 at count
		// 5.
		if (currentGoodNum < mCurrentProductListItem.getSurplusStock())
		{
			setTxAddCanClick();
		} else
		{
			setTxAddUnClick();
		}
	}

	private void setTxAddUnClick()
	{
		mGoodNumOperateView.getTxGoodNumAdd().setClickable(false);
	}

	private void setTxAddCanClick()
	{
		mGoodNumOperateView.getTxGoodNumAdd().setClickable(true);
	}

	private void showGoodDetail(String price, int surplusStock)
	{
		// surplusStock is not shown; only the price with a yen sign is displayed.
		txGoodsPriceAndStock.setText("\u00a5" + price);
	}

	/**
	 * 通过属性id 找到选中的商品
	 * 
	 * @return
	 */
	private ProductListItem getProductByAttrId()
	{
		// Returns null when there is no product list or no product whose attrId equals the key.
		ProductListItem productListItem = null;
		if (mCargoAttrData.getCargoAttrDatas() == null || mCargoAttrData.getCargoAttrDatas().getProductList() == null)
		{
			return productListItem;
		}
		// The key joins color, size and standard in that order with "_", e.g. color 12 and size 7
		// give "12_7", and size 7 alone gives "_7".
		StringBuilder builder = new StringBuilder();
		if (attrColorValueId != null)
		{
			builder.append(attrColorValueId);
		}
		if (attrSizeValueId != null)
		{
			builder.append("_");
			builder.append(attrSizeValueId);
		}
		if (attrStandardValueId != null)
		{
			builder.append("_");
			builder.append(attrStandardValueId);
		}
		String temp = builder.toString();
		for (int i = 0; i < mCargoAttrData.getCargoAttrDatas().getProductList().size(); i++)
		{
			ProductListItem product = mCargoAttrData.getCargoAttrDatas().getProductList().get(i);
			String attrId = product.getAttrId();
			// An empty key matches nothing, and the first exact match wins.
			if (!TextUtils.isEmpty(temp))
			{
				if (attrId.equals(temp))
				{
					productListItem = product;
					break;
				}
			}
		}
		return productListItem;
	}

	CallBackGetProduct callBackGetProduct;
	private Button tx_good_detail_immediately_to_buy;

	public void setCallBackGetProduct(CallBackGetProduct callBackGetProduct)
	{
		this.callBackGetProduct = callBackGetProduct;
	}

	public interface CallBackGetProduct
	{
		public void getProduce(ProductListItem productListItem);
	}

	public interface CallBack
	{
		public void execute();
	}

	private Button tx_good_detail_add_to_cart;
	private LinearLayout selectattr_layout;
	private Button dismiss_button;
	/*
	 * 是否选择了属性
	 */
	private boolean isSelectAttr = false;

	/**
	 * Calls showAddcarBuy at once, so it must come after the views exist.
	 */
	public void setSelectAttr(boolean isSelectAttr)
	{
		this.isSelectAttr = isSelectAttr;
		showAddcarBuy();
	}

	/**
	 * 显示 加入购物车 立即购买的按钮
	 */
	private void showAddcarBuy()
	{
		// true shows the separate add-to-cart and buy layout and hides confirm; false does the
		// reverse.
		if (isSelectAttr)
		{
			selectattr_layout.setVisibility(View.VISIBLE);
			btnConform.setVisibility(View.GONE);
		} else
		{
			selectattr_layout.setVisibility(View.GONE);
			btnConform.setVisibility(View.VISIBLE);
		}
	}

}
