/*
 * Displays one group-buy goods card with image, title, group price and struck-through original
 * price, plus a join button. The constructor inflates the layout and init looks up the child
 * views, so setData can fill them right away. The click handler is installed in setData. For a
 * logged-in user it records the purchase with the server asynchronously and opens the returned
 * page in a web view. A user who is not logged in is sent to the login help screen instead.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.WebViewActivity;
import com.brinofen.app.activity.account.AccountLoginHelpActivity;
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

public class V2GoodsGridDisable extends RelativeLayout {
	private ImageView goodsImg;
	private TextView goodsTitle;
	private TextView goodsPrice;
	private TextView goodsRealPrice;
	private Button join_2;
	Context context;

	/**
	 * Shared display options: a transparent placeholder while loading, the view cleared before
	 * each load so a reused card does not show the previous image, and downloaded images cached on
	 * disk.
	 */
	DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showStubImage(android.R.color.transparent).resetViewBeforeLoading()
			.cacheOnDisc().build();

	public V2GoodsGridDisable(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		// Passing true attaches the inflated children to this card, which is why init can find
		// them by id straight after.
		LayoutInflater.from(context).inflate(R.layout.v2_goods_view_disable,
				this, true);
		init();
	}

	public V2GoodsGridDisable(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	private void init() {
		join_2 = (Button) findViewById(R.id.join_2);
		goodsImg = (ImageView) findViewById(R.id.goodsImg);
		goodsTitle = (TextView) findViewById(R.id.title);
		goodsPrice = (TextView) findViewById(R.id.price);
		goodsRealPrice = (TextView) findViewById(R.id.realPrice);

	}

	/**
	 * A null goods does nothing, leaving any earlier content and click handler in place.
	 */
	public void setData(final GoodsJio goods) {
		if (goods != null) {
			// An empty photo path skips the load, so goodsImg keeps whatever it last showed.
			// Otherwise the path is appended to the shared image base URL.
			if (!StringUtils.isEmpty(goods.getPhoto()))
				ImageLoader.getInstance().displayImage(
						BasicActivity.IMAGE_URL + goods.getPhoto(), goodsImg,
						options);
			goodsTitle.setText(goods.getName());
			goodsPrice.setText(goods.getGrouponPrice());
			goodsRealPrice.setText(goods.getReallyPrice());
			// Draws the original price crossed out so it contrasts with the group price shown
			// beside it.
			goodsRealPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

			join_2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// Login is checked at click time rather than when the card is bound, so a user
					// who logs in later can join without the card being rebound.
					if(ZinTaoApplication.isLogin()){
						MobclickAgent.onEvent(getContext(), "join_groupon");
						getGroupBuyLog(goods.getGid());
					}else{
						Intent in = new Intent(context,AccountLoginHelpActivity.class);
						context.startActivity(in);
					}
				}

				// Declared inside the listener so it can read the final goods captured by setData.
				// The progress dialog is shown here and again in onStart, and either result
				// callback dismisses it.
				private void getGroupBuyLog(String id) {
					final CustomProgressDialog progress =new CustomProgressDialog(getContext());
					progress.show();
					HttpRequestManager.create().grouponBuyLog(getContext(), id,
							new AjaxCallBack<String>() {

								@Override
								public void onStart() {
									super.onStart();
									progress.show();
								}

								@Override
								public void onSuccess(String t) {
									System.out.println("-----2-"+goods.getGid());
									super.onSuccess(t);
									progress.dismiss();
									LogUtils.i("finalLearn", t.toString());
									try{
										// A non-empty body is parsed into a BasicJio, and only
										// status 1 opens the response URL in WebViewActivity;
										// other statuses give no visible result. An empty body, or
										// any exception while parsing or launching, shows a
										// network-failure toast.
										if (!StringUtils.isEmpty(t.toString())){
											BasicJio jio = ParserManager
													.getInstance().parseCommon(
															t.toString());
											if (jio != null) {
												if(jio.getStatus() == 1){
													Intent in = new Intent(getContext(),WebViewActivity.class);
													in.putExtra("url", jio.getUrl());
													getContext().startActivity(in);
												}
											}
										}else{
											Utils.toastShowTips(
													getContext(),
													"网络连接失败");
										}
									}catch(Exception e){
										LogUtils.i("finalLearn", e.toString());
										Utils.toastShowTips(
												getContext(),
												"网络连接失败");
									}
								}

								@Override
								public void onFailure(Throwable t, int errorNo,
										String strMsg) {
									// The failure path only dismisses the progress dialog and logs
									// the message, so the user sees no toast here.
									super.onFailure(t, errorNo, strMsg);
									progress.dismiss();
									LogUtils.i("finalLearn", strMsg);
								}
							});

				}
			});

		}
	}
}
