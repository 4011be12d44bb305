/*
 * Heads a shop page with a square banner, the shop logo and name, a coupon row and a follow
 * button. initLayout inflates the layout, keeps the context for image loading, toasts and
 * navigation, and sizes the banner to the screen width. resetData stores the shop data that the
 * follow button reads, and setCouponData hands coupons to the coupon row. A follow click sends
 * users who are not logged in to the login screen. Otherwise it asks the server to follow or
 * unfollow based on the stored flag. On success it flips the button, updates the flag and posts
 * the shop on the EventBus.
 */
package com.brinofen.app.widget.logic.koubei;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.account.ProfileLoginActivity;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.bean.find.StoreListDataBean;
import com.brinofen.app.bean.koubei.shop.ShopAllGoodsDataInfo;
import com.brinofen.app.bean.koubei.shop.ShopCouponListBase;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.find.SpecialAddConcernManager;
import com.brinofen.app.manager.find.SpecialCancelManager;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.ypy.eventbus.EventBus;

import java.util.List;

/**
 * 此HeaderView为口袋 - 商店页面的HeaderView，包括banner，优惠券和店铺详情
 */
public class KouBeiShopHeaderView extends LinearLayout implements View.OnClickListener{

	private Context mContext;
	
	private ImageView mBannerLogo;
	private ImageView mShopLogo;
	private TextView mShopDes;
	
	private ShowCouponRowLayout mShowCouponRowLayout;
	
	/**
	 * The last shop passed to resetData. It is null until then, and a follow click does nothing
	 * while it is null.
	 */
	private ShopAllGoodsDataInfo dataInfo;
	
	/**
	 * Its selected state mirrors the shop's follow flag; selected means followed.
	 */
	private ImageButton mShopConcern;
	
	public KouBeiShopHeaderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initLayout(context);
	}

	public KouBeiShopHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayout(context);
	}

	public KouBeiShopHeaderView(Context context) {
		super(context);
		initLayout(context);
	}
	
	private void initLayout(Context context){
		mContext = context;

		LayoutInflater mInflater = LayoutInflater.from(context);
		mInflater.inflate(R.layout.activity_koubei_shop_first_header_layout, this, true);
		mBannerLogo = (ImageView) findViewById(R.id.koubei_shop_banner_logo);
		mShopLogo = (ImageView) findViewById(R.id.koubei_shop_logo);
		mShopDes = (TextView) findViewById(R.id.koubei_shop_des);
		mShowCouponRowLayout = (ShowCouponRowLayout) findViewById(R.id.coupon_layout);
		mShopConcern = (ImageButton)findViewById(R.id.shop_add_attent);
		mShopConcern.setOnClickListener(this);
		setLayoutParams(context);
	}
		
	private void setLayoutParams(Context context) {
		// The cast assumes the banner sits inside a RelativeLayout in the inflated layout. New
		// params are made only if none are set.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)mBannerLogo.getLayoutParams();
		if(layoutParams == null){
			layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		}
		int width = ScreenUtils.getScreenWidth(context);
		layoutParams.width = width;
		// Width and height both equal the screen width, so the banner is square, for example 1080
		// by 1080px.
		layoutParams.height = width;
		mBannerLogo.setLayoutParams(layoutParams);
	}
	
	public void resetData(ShopAllGoodsDataInfo dataInfo, String attchmentPathPrefix) {
		// A null shop leaves the previous data and the follow button state unchanged.
		if (dataInfo == null)
			return;
		
		this.dataInfo = dataInfo;
		if(this.dataInfo != null){
			// Only the string "1" counts as followed. Any other value, including null, shows the
			// button unselected.
			if(TextUtils.equals(this.dataInfo.getIsFollow(), "1")){
				mShopConcern.setSelected(true);
			}else{
				mShopConcern.setSelected(false);
			}
			
			mShopDes.setText(this.dataInfo.getStoreName());
			// Both images join the given prefix to the shop's own image paths.
			GlideImageLoader.loadImageWithString(mContext, attchmentPathPrefix + dataInfo.getLogo(), mShopLogo);
			GlideImageLoader.loadImageWithString(mContext, attchmentPathPrefix + dataInfo.getStoreBgImage(), mBannerLogo);
		}
	}
	
	/**
	 * 设置优惠券显示的数据
	 */
	public void setCouponData(List<ShopCouponListBase> koubeiShopCouponList){
		mShowCouponRowLayout.setData(koubeiShopCouponList);
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.shop_add_attent){
			// Login is checked at the time of each click.
			if(ZinTaoApplication.isLogin()){
				if(dataInfo != null) {
					if(TextUtils.equals(dataInfo.getIsFollow(), "1")){
						loadCancelConcern();
					}else{
						loadAddConcern();
					}
				}
			}else{
				Intent intent = new Intent(mContext,ProfileLoginActivity.class);
				mContext.startActivity(intent);
			}
		}
	}
	
	private void loadAddConcern(){
		// Sends the store id as a string, the user id and the fixed type "2". The reply goes to
		// dealWithConcern, and a request error shows its message as a long toast.
		SpecialAddConcernManager.loadAddConcern(mContext, String.valueOf(dataInfo.getStoreId()), ZinTaoApplication.getUserId_2(), "2", new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>() {

			@Override
			public void httpResponseSuccess(int code, BaseBean result) {
				dealWithConcern(code,result);
			}

			@Override
			public void httpResponseEror(int errorCode, String errorMsg) {
				ToastUtils.showLongToast(mContext, errorMsg);
			}
		});
	}
	
	private void dealWithConcern(int code,BaseBean result){
		if (result != null) {
			// Success needs both a status of 1 in the body and a code of 0. Anything else shows
			// the server's message as a long toast and leaves the button as it was.
			if (result.getStatus() == 1 && code == 0) {
				ToastUtils.showShortToast(mContext, result.getMessage());
				mShopConcern.setSelected(true);
				dataInfo.setIsFollow("1");
				StoreListDataBean dataBean = new StoreListDataBean();
				dataBean.setLogo(dataInfo.getLogo());
				dataBean.setStoreId(String.valueOf(dataInfo.getStoreId()));
				dataBean.setStoreName(dataInfo.getStoreName());
				// The posted bean carries the shop's logo, id and name so that EventBus
				// subscribers learn which shop changed.
				EventBus.getDefault().post(dataBean);
			} else {
				ToastUtils.showLongToast(mContext, result.getMessage());
			}
		}
	}
	
	private void loadCancelConcern(){
		// Works like loadAddConcern with the same arguments but sends the reply to dealWithCancel.
		SpecialCancelManager.loadCancelConcern(mContext, String.valueOf(dataInfo.getStoreId()), ZinTaoApplication.getUserId_2(), "2",  new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>() {

			@Override
			public void httpResponseSuccess(int code, BaseBean result) {
				dealWithCancel(code,result);
			}

			@Override
			public void httpResponseEror(int errorCode, String errorMsg) {
				ToastUtils.showLongToast(mContext, errorMsg);
			}
		});
	}
	
	private void dealWithCancel(int code,BaseBean result){
		if (result != null) {
			if (result.getStatus() == 1 && code == 0) {
				ToastUtils.showShortToast(mContext, result.getMessage());
				// On success the flag becomes "0", so the next click sends a follow request.
				dataInfo.setIsFollow("0");
				mShopConcern.setSelected(false);
				StoreListDataBean dataBean = new StoreListDataBean();
				dataBean.setLogo(dataInfo.getLogo());
				dataBean.setStoreId(String.valueOf(dataInfo.getStoreId()));
				dataBean.setStoreName(dataInfo.getStoreName());
				// Posts the same kind of bean as a successful follow does.
				EventBus.getDefault().post(dataBean);
			} else {
				ToastUtils.showLongToast(mContext, result.getMessage());
			}
		}
	}
}
