/*
 * Displays one group-buy goods card and sets its join button from the goods status. The same view
 * can show joinable, sold-out, not-yet-open and ended deals. setData fills the text and image,
 * then picks the button label, background and click handler from the numeric status and the
 * soldout flag. For logged-in users, clicks go through getGroupBuyLog, which asks the server for a
 * purchase page and opens it in a web view. Other users, and every click on an ended deal, open
 * the goods' own buy URL instead.
 */
package com.brinofen.app.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.WebViewActivity;
import com.brinofen.app.activity.base.BasicActivity;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.http.afinal.AjaxCallBack;
import com.brinofen.app.net.HttpRequestManager;
import com.brinofen.app.parser.ParserManager;
import com.brinofen.app.parser.jio.BasicJio;
import com.brinofen.app.parser.jio.GoodsJio;
import com.brinofen.app.utils.LogUtils;
import com.brinofen.app.utils.StringUtils;
import com.brinofen.app.utils.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

public class V2GoodsGridEnable extends LinearLayout {
	private ImageView goodsImg;
	private TextView goodsTitle;
	private TextView goodsPrice;
	private TextView goodsRealPrice;
	private Button joinBtn;
	OnClickListener clickListener;
	Context context;
	    /**
	     * Each click that opens the buy page directly overwrites this field, so it holds the buy
	     * URL of the most recent such click.
	     */
	    private String url;
	/**
	 * Transparent placeholder, view reset before each load so a reused card never shows the old
	 * image, and disk caching.
	 */
	DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showStubImage(android.R.color.transparent).resetViewBeforeLoading()
			.cacheOnDisc().build();

	public V2GoodsGridEnable(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.v2_goods_view_enable,
				this, true);
		init();
	}

	/**
	 * The listener is attached only to goodsImg; the join button keeps the handler set by setData.
	 */
	public void setOnclickListener(OnClickListener l) {
		this.clickListener = l;
		goodsImg.setOnClickListener(l);
	}

	private void init() {
		goodsImg = (ImageView) findViewById(R.id.goodsImg);
		goodsTitle = (TextView) findViewById(R.id.title);
		goodsPrice = (TextView) findViewById(R.id.price);
		goodsRealPrice = (TextView) findViewById(R.id.realPrice);
		joinBtn = (Button) findViewById(R.id.join_2);
	}

	/**
	 * A null goods is ignored, leaving the card as it was last bound.
	 */
	public void setData(final GoodsJio goods) {
		if (goods != null) {
			if (!StringUtils.isEmpty(goods.getPhoto()))
				ImageLoader.getInstance().displayImage(
						BasicActivity.IMAGE_URL + goods.getPhoto(), goodsImg,
						options);
			goodsTitle.setText(goods.getName());
			goodsPrice.setText(goods.getGrouponPrice());
			goodsRealPrice.setText(goods.getReallyPrice());
			goodsRealPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

			// The status arrives as a string and is parsed to int. For example "1" and "5" both
			// reach the open-deal branch. Any value outside 1 to 5 leaves the button's text,
			// background and listener as previously set.
			int status = Integer.parseInt(goods.getGoodsStatus());
			if (status == 1 || status == 5) {
				// Only the exact string "1" counts as sold out, and null or any other value falls
				// to the join-now branch. The button stays enabled, so a sold-out card reacts to
				// clicks the same way as an open one.
				if ("1".equals(goods.getSoldout())) {
					joinBtn.setText("抢光");
					joinBtn.setEnabled(true);
					joinBtn.setBackgroundResource(R.drawable.w4);
					joinBtn.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							if(ZinTaoApplication.isLogin()){
								MobclickAgent.onEvent(getContext(), "join_groupon");
							getGroupBuyLog(goods.getGid());
							}else{
								url = goods.getBuyUrl();
								Intent in = new Intent(getContext(),WebViewActivity.class);
								in.putExtra("url", url);
								getContext().startActivity(in);
							}
						}
					});
				} else {
					joinBtn.setEnabled(true);
					// The embedded newline splits the label over two lines on the button.
					joinBtn.setText("立即\n参团");
					joinBtn.setBackgroundResource(R.drawable.w5);
					joinBtn.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							if(ZinTaoApplication.isLogin())
							{
							MobclickAgent.onEvent(getContext(), "join_groupon");
							getGroupBuyLog(goods.getGid());
							}else{
								url = goods.getBuyUrl();
								Intent in = new Intent(getContext(),WebViewActivity.class);
								in.putExtra("url", url);
								getContext().startActivity(in);
							}
						}
					});
				}
			} else if (status == 2 || status == 4) {
				// Not-yet-open deals keep the same click behaviour as open ones; only the label
				// and background differ.
				joinBtn.setEnabled(true);
				joinBtn.setText("暂未\n开团");
				joinBtn.setBackgroundResource(R.drawable.w4);
				joinBtn.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if(ZinTaoApplication.isLogin()){
							MobclickAgent.onEvent(getContext(), "join_groupon");
							getGroupBuyLog(goods.getGid());
						}else{
							url = goods.getBuyUrl();
							Intent in = new Intent(getContext(),WebViewActivity.class);
							in.putExtra("url", url);
							getContext().startActivity(in);
						}
					}
				});
			} else if (status == 3) {
				joinBtn.setEnabled(true);
				joinBtn.setText("团购\n结束");
				joinBtn.setBackgroundResource(R.drawable.w4);
				joinBtn.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Ended deals skip the login check and the server call, and open the
						// goods' buy URL directly.
						url = goods.getBuyUrl();
						Intent in = new Intent(getContext(),WebViewActivity.class);
						in.putExtra("url", url);
						getContext().startActivity(in);
					}
				});
			}

		}
	}
	/**
	 * Used by every status branch except the ended one. It shows a progress dialog, requests the
	 * purchase log for goodsGid, and opens the URL returned in a status-1 response in
	 * WebViewActivity.
	 */
	private void  getGroupBuyLog(String goodsGid){
		final CustomProgressDialog progress =new CustomProgressDialog(getContext());
		progress.show();
		HttpRequestManager.create().grouponBuyLog(getContext(), goodsGid, new AjaxCallBack<String>(){

			@Override
			public void onStart() {
				super.onStart();
				progress.show();
			}

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				System.out.println("------grouponBuyLog--" + t);
				progress.dismiss();
				try{
					// An empty body, or any exception while parsing or launching, shows a
					// network-failure toast. A parsed response whose status is not 1 is ignored
					// silently.
					if (!StringUtils.isEmpty(t.toString())){
						BasicJio jio = ParserManager
								.getInstance().parseCommon(
										t.toString());
						if (jio != null) {
							if(jio.getStatus() == 1){
								Intent in = new Intent(getContext(),WebViewActivity.class);
								in.putExtra("url", jio.getUrl());
								System.out.println("--------"+jio.getUrl());
								getContext().startActivity(in);
							}
						}
					}else{
						Utils.toastShowTips(
								getContext(),
								"网络连接失败");
					}
				}catch(Exception e){
					Utils.toastShowTips(
							getContext(),
							"网络连接失败");
					
				}
				
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				// On failure the progress dialog is dismissed and the message logged, with no
				// toast for the user.
				progress.dismiss();
				LogUtils.i("finalLearn", strMsg);
			}

		});
	}
}
