/*
 * Inflates a goods card layout into this LinearLayout and keeps references to its image, text,
 * button and container children. The constructor builds image display options, then inflates, then
 * looks up children; that order matters because the lookups search the inflated children. Callers
 * attach one click listener that serves both the image and the clickable row. A private routine
 * also requests a groupon buy log for a term id behind a progress dialog. When the response parses
 * with status 1, it opens WebViewActivity on the returned url.
 */
package com.brinofen.app.widget.logic.sale.specialsession;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.WebViewActivity;
import com.brinofen.app.http.afinal.AjaxCallBack;
import com.brinofen.app.net.HttpRequestManager;
import com.brinofen.app.parser.ParserManager;
import com.brinofen.app.parser.jio.BasicJio;
import com.brinofen.app.utils.LogUtils;
import com.brinofen.app.utils.StringUtils;
import com.brinofen.app.utils.Utils;
import com.brinofen.app.view.CustomProgressDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class GoodsGridEnable extends LinearLayout{

	private ImageView goodsImg;
	private TextView goodsTitle;
	private TextView goodsPrice;
	private TextView goodsRealPrice;
	private ImageView goodsBaoshuiIcon;

	private Button btnAddCart;
	private Button btnBuy;
	private Button btnUnsell;

	private LinearLayout llCanBuy;
	private RelativeLayout clickRl;
	
	public static String USER_ID = "2";
	/**
	 * Keys under which a goods id, a groupon id and an immediate-buy flag can be put into an
	 * Intent as extras.
	 */
	public static final String INTENT_PUT_GOOD_ID = "goodId";
	public static final String INTENT_PUT_GROUPON_ID = "grouponId";
	public static final String INTENT_PUT_IS_IMMEDIATELY_BUY = "immediatelyBuy";
	
	DisplayImageOptions options;
	Context context;
	
	public GoodsGridEnable(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		
		// Shows a transparent stub while an image loads and resets the view before loading, so a
		// reused card does not briefly show its previous image. Loaded images are cached on disc.
		options = new DisplayImageOptions.Builder()
        .showStubImage(android.R.color.transparent)
        .resetViewBeforeLoading()
        .cacheOnDisc()
        .build();
		// attachToRoot is true, so the layout's views become children of this view; init() must
		// run after this or its findViewById calls find nothing.
		LayoutInflater.from(context).inflate(
				R.layout.view_special_session_good_enable, this, true);
		init();
	}

	OnClickListener clickListener; 
	
	/**
	 * The same listener goes on the image and the row, so taps on either reach one handler. The
	 * buttons get no listener here.
	 */
	public void setOnclickListener(OnClickListener clickListener){
		this.clickListener = clickListener;
		goodsImg.setOnClickListener(clickListener);
		clickRl.setOnClickListener(clickListener);
	}
	
	private void init() {
		
		clickRl = findViewById(R.id.click1);
		
		llCanBuy = findViewById(R.id.ll_can_buy);

		goodsImg = findViewById(R.id.goodsImg_enable);
		goodsBaoshuiIcon = findViewById(R.id.image_special_session_good_marker);
		goodsTitle = findViewById(R.id.title1);
		goodsPrice = findViewById(R.id.price1);
		goodsRealPrice = findViewById(R.id.realPrice1);

		btnAddCart = findViewById(R.id.btn_special_session_join_shopping_cart1);
		btnBuy = findViewById(R.id.btn_special_session_immediately_buy1);
		
		btnUnsell = findViewById(R.id.btn_special_session_unsell1);
		
	}

	/**
	 * The dialog is shown before the request and again in onStart, and it is dismissed in both
	 * onSuccess and onFailure.
	 */
	private void getGroupBuyLog(final String termId){
		
		final CustomProgressDialog progress = new CustomProgressDialog(getContext());
		progress.show();
		HttpRequestManager.create().grouponBuyLog(getContext(), termId, new AjaxCallBack<String>() {
			
			@Override
			public void onStart() {
				super.onStart();
				progress.show();
			}
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				progress.dismiss();
				LogUtils.i("finalLearn", t.toString());
				try {
					// An empty body shows a "network connection failed" toast. A body that parses
					// with status 1 opens the web page, and any other status shows nothing.
					if(!StringUtils.isEmpty(t.toString())){
						BasicJio basicJio = ParserManager.getInstance().parseCommon(t.toString());
						if(null != basicJio && basicJio.getStatus() == 1){
							Intent in = new Intent(getContext(),WebViewActivity.class);
							in.putExtra("url", basicJio.getUrl());
							getContext().startActivity(in);
						}
					}else{
						Utils.toastShowTips(getContext(), "网络连接失败");
					}
				} catch (Exception e) {
					LogUtils.i("finalLearn", String.valueOf(e));
					Utils.toastShowTips(getContext(), "网络连接失败");
				}
			}
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				progress.dismiss();
				LogUtils.i("finalLearn", strMsg);
			}
		});
		
	}
	
}
