/*
 * Shows one special session: it reads the session id from an intent extra or from a VIEW link's
 * "id" query parameter, requests the session detail, and, for logged-in users, requests the cart
 * count. A successful detail response fills the title, the header image and the list adapter, and
 * it also becomes the source of the share parameters. Clicks on list items come back through
 * callBackGoodViewClickEvent and lead to add-to-cart, the goods detail screen or login. cartNum is
 * shared by the count response, which sets it, and successful adds, which raise it by one. A
 * pull-down refresh sends the same requests again.
 */
package com.brinofen.app.activity.sale.specialsession;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.account.AccountLoginHelpActivity;
import com.brinofen.app.activity.base.BaseShareActivity;
import com.brinofen.app.activity.sale.shoppingcartnew.NewShoppingCartActivity;
import com.brinofen.app.adapter.sale.specialsession.SpecialSessionDetailAdapter;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.help.share.WebShareInfo;
import com.brinofen.app.bean.sale.specialsession.AddToCartData;
import com.brinofen.app.bean.sale.specialsession.ShoppingCartCountData;
import com.brinofen.app.bean.sale.specialsession.SpecialSessionDetailData;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.ServerConfig;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.manager.sale.specialsession.SpecialSessionDetailManager;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.listview.OnPullRefreshListener;
import com.brinofen.app.widget.listview.PullRefreshListView;
import com.umeng.socialize.media.UMImage;

/**
 * @Description 专场详情
 */
public class SpecialSessionDetailNewActivity extends BaseShareActivity
		implements SpecialSessionDetailAdapter.CallBackGoodViewClickEvent,
		View.OnClickListener, OnPullRefreshListener {

	/**
	 * Session id, or null or empty if neither the intent extra nor the link provides one, in which
	 * case no detail request is sent.
	 */
	private String id;
	private TextView txTitle, txCartCount;
	private ProgressLayout mProgressLayout;
	private PullRefreshListView mPullRefreshListView;
	private SpecialSessionDetailAdapter specialSessionDetailAdapter;
	private SpecialSessionDetailData mSpecialSessionDetailData;
	private ImageView imageHeader;

	/**
	 * Badge count kept on the client: the cart count response sets it and each successful add
	 * raises it by one, so it can differ from the server until the next count request.
	 */
	private int cartNum;

	/**
	 * Clears pending requests of all three kinds this screen sends: add-to-cart, session detail
	 * and cart count.
	 */
	@Override
	protected void clearRequestTask() {
		SpecialSessionDetailManager.clearAddToCartRequestTask();
		SpecialSessionDetailManager.clearGetSpecialSessionDetailRequestTask();
		SpecialSessionDetailManager.clearShoppingCartCountRequestTask();
	}

	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_special_session_detail_new;
	}
	
	/**
	 * The list view must be found before initHeadView runs, because the header is added to it
	 * there, ahead of setAdapter in requestRelativeDatas.
	 */
	@Override
	protected void initializeViews() {
		super.initializeViews();
		txTitle = (TextView) findViewById(R.id.app_action_bar_title);
		txCartCount = (TextView) findViewById(R.id.tx_special_session_cart_counts);
		mProgressLayout = (ProgressLayout) findViewById(R.id.progress_layout_special_session_detail);
		mPullRefreshListView = (PullRefreshListView) findViewById(R.id.lv_special_session_detail);
		initHeadView();
	}
	
	@Override
	protected void registerListener() {
		super.registerListener();
		txCartCount.setOnClickListener(this);
		mPullRefreshListView.setOnPullRefreshListener(this);
	}
	
	@SuppressLint("InflateParams")
	private void initHeadView() {
		View headView = LayoutInflater.from(this).inflate(R.layout.head_view_special_session_detail, null, false);
		imageHeader = (ImageView) headView.findViewById(R.id.image_head_view_of_special_session_detail);
		// The cast only works while the image's parent in the header layout is a LinearLayout.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageHeader.getLayoutParams();
		params.width = ScreenUtils.getScreenWidth(this);
		// Keeps the image at 326:720 of the screen width with integer division, for example a
		// width of 1080 gives 1080 * 326 / 720 = 489.
		params.height = params.width * 326 / 720;
		mPullRefreshListView.addHeaderView(headView);
	}

	/**
	 * The order matters: initDatas sets id before the detail request, and the adapter is attached
	 * before any response can hand it data. The progress view stays until a detail callback or the
	 * no-id branch calls showContent.
	 */
	@Override
	protected void requestRelativeDatas() {
		initDatas();
		setAdapter();
		mProgressLayout.showProgress();
		getSpecialSessionDetailData();
		if (ZinTaoApplication.isLogin()) {
			getShoppingCartCountData();
		}
	}

	private void initDatas() {
		// The extra is read first, so a VIEW intent carrying a data URI replaces it with the URI's
		// "id" query parameter, even when that parameter is absent.
		id = getIntent().getStringExtra("specialSessionId");
		
		Intent intent = getIntent();
		if (intent != null) {
			String action = intent.getAction();
			if (Intent.ACTION_VIEW.equals(action)) {
				Uri uri = intent.getData();
				if (uri != null) {
					id = uri.getQueryParameter("id");
				}
			}
		}
		
		// Empty holder read by getShareParams. It is replaced by the response, and only after a
		// successful detail response.
		mSpecialSessionDetailData = new SpecialSessionDetailData();
	}

	private void setAdapter() {
		specialSessionDetailAdapter = new SpecialSessionDetailAdapter(this);
		specialSessionDetailAdapter.setGoodViewClickEventCallBack(this);
		mPullRefreshListView.setAdapter(specialSessionDetailAdapter);
	}

	/**
	 * Every path stops the pull-refresh indicator. A null success body does not call showContent.
	 */
	private void getSpecialSessionDetailData() {
		if (!TextUtils.isEmpty(id)) {
			SpecialSessionDetailManager.getSpecialSessionDetail(getApplicationContext(), id,
					new GsonHttpRequestProxy.IHttpResponseCallback<SpecialSessionDetailData>() {
						@Override
						public void httpResponseSuccess(int code, SpecialSessionDetailData specialSessionDetailData) {
							if (specialSessionDetailData != null) {
								// Success needs both the callback code 0 and body status 1. For
								// example, code 0 with status 0 only toasts the server message and
								// keeps the earlier data and list.
								if (code == 0 && specialSessionDetailData.getStatus() == 1) {
									mProgressLayout.showContent();
									mSpecialSessionDetailData = specialSessionDetailData;
									showSepcialSessionDetailData(specialSessionDetailData);
								} else {
									mProgressLayout.showContent();
									ToastUtils.showLongToast(SpecialSessionDetailNewActivity.this, specialSessionDetailData.getMessage());
								}
							}
							mPullRefreshListView.stopPullRefresh();
						}

						@Override
						public void httpResponseEror(int code, String errorTip) {
							mProgressLayout.showContent();
							mPullRefreshListView.stopPullRefresh();
							ToastUtils.showLongToast(SpecialSessionDetailNewActivity.this, errorTip);
						}
					});
		} else {
			// With no id nothing is requested: the content view shows whatever the adapter holds,
			// which is empty on first load.
			mProgressLayout.showContent();
			mPullRefreshListView.stopPullRefresh();
		}
	}
	
	/**
	 * The count is applied only on code 0 and status 1, and other successful responses are ignored
	 * without a message. The user id comes from the application's login state, so callers check
	 * isLogin first.
	 */
	private void getShoppingCartCountData() {
		SpecialSessionDetailManager.getShoppingCartCount(getApplicationContext(), 
				ZinTaoApplication.getUserId_2(), new GsonHttpRequestProxy.IHttpResponseCallback<ShoppingCartCountData>() {
			@Override
			public void httpResponseSuccess(int code, ShoppingCartCountData shoppingCartCountData) {
				if (shoppingCartCountData != null && code == 0 
						&& shoppingCartCountData.getStatus() == 1) {
					showShoppingCartCountData(shoppingCartCountData);
				}
			}

			@Override
			public void httpResponseEror(int code, String errorTip) {
				ToastUtils.showLongToast(SpecialSessionDetailNewActivity.this, errorTip);
			}
		});
	}

	/**
	 * Logged-out users go to the login screen, and onActivityResult then fetches the count.
	 */
	private void addToShoppingCart(String goodId, int goodNum, String gnId) {
		if (ZinTaoApplication.isLogin()) {
			SpecialSessionDetailManager.addToCart(getApplicationContext(),
					goodId,
					ZinTaoApplication.getUserId_2(),
					String.valueOf(goodNum), gnId,
					new GsonHttpRequestProxy.IHttpResponseCallback<AddToCartData>() {
						@Override
						public void httpResponseSuccess(int code,AddToCartData addToCartData) {
							if (addToCartData != null && code == 0
									&& addToCartData.getStatus() == 1) {
								// Raises the badge on the client instead of asking the server
								// again, for example 3 becomes 4 after one successful add.
								cartNum ++;
								txCartCount.setText(String.valueOf(cartNum));
								ToastUtils.showLongToast(SpecialSessionDetailNewActivity.this, addToCartData.getMessage());
							}
						}

						@Override
						public void httpResponseEror(int code, String errorTip) {
							ToastUtils.showLongToast(SpecialSessionDetailNewActivity.this, errorTip);
						}
					});
		} else {
			forward2Login();
		}
	}
	
	private void showShoppingCartCountData(ShoppingCartCountData shoppingCartCountData) {
		// Replaces any increments made on the client with the server's count.
		cartNum = shoppingCartCountData.getShoppingCartCount().getNum();
		txCartCount.setText(String.valueOf(shoppingCartCountData.getShoppingCartCount().getNum()));
	}

	private void showSepcialSessionDetailData(
			SpecialSessionDetailData specialSessionDetailData) {
		txTitle.setText(specialSessionDetailData.getSpecialSessionDetail().getSpecialSessionDetailGroupon().getTitle());
		// The header image URL is the attachment path followed directly by the groupon photo
		// value.
		GlideImageLoader.loadImageWithString(getApplicationContext(), specialSessionDetailData.getAttachmentPath() + specialSessionDetailData.getSpecialSessionDetail().getSpecialSessionDetailGroupon().getPhoto(), imageHeader);
		specialSessionDetailAdapter.setSpecialSessionDetailData(specialSessionDetailData);
		specialSessionDetailAdapter.refreshShowData();
	}

	/**
	 * The request code lets onActivityResult recognise the return from login.
	 */
	@Override
	public void forward2Login() {
		startActivityForResult(new Intent(this,
				AccountLoginHelpActivity.class), SpecialSessionConstants.REQUEST_CODE_FOR_LOGIN);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The count is fetched again only when login returns a data intent; a return without data
		// leaves the badge unchanged.
		if (data != null && requestCode == SpecialSessionConstants.REQUEST_CODE_FOR_LOGIN) {
			getShoppingCartCountData();
		}
	}

	@Override
	protected WebShareInfo getShareParams() {
		// Until a detail response succeeds, the holder created in initDatas has no detail, so
		// nothing can be shared and null is returned.
		if (mSpecialSessionDetailData.getSpecialSessionDetail() == null) {
			return null;
		}
		String pic = mSpecialSessionDetailData.getSpecialSessionDetail().getSpecialSessionDetailGroupon().getPhoto();
		UMImage umImage = new UMImage(this,mSpecialSessionDetailData.getAttachmentPath() + pic);
		WebShareInfo webShareInfo = new WebShareInfo();
		webShareInfo.setShareImage(umImage);
		webShareInfo.setShareTitle(getString(R.string.app_name));
		webShareInfo.setShareContent(getString(R.string.special_session_detail_share_content));
		// The groupon id fills the %s placeholder in the path appended to SHARE_BASE_URL.
		webShareInfo.setShareTargetUrl(String.format(ServerConfig.SHARE_BASE_URL + "/groupontopdetail/index?id=%s&tp=n",
				mSpecialSessionDetailData.getSpecialSessionDetail().getSpecialSessionDetailGroupon().getId())+"&tp=n");
		return webShareInfo;
	}

	/**
	 * Maps the adapter's event constants to actions: add-to-cart always asks for quantity 1, and
	 * events matching no constant are ignored.
	 */
	@Override
	public void callBackGoodViewClickEvent(int event, String goodId, String grouponId) {
		if (event == SpecialSessionConstants.SPECIAL_SESSION_ADD_TO_CART_EVENT) {
			addToShoppingCart(goodId, 1, grouponId);
		} else if (event == SpecialSessionConstants.SPECIAL_SESSION_BUY_EVENT) {
			forward2ConformOrder(goodId, grouponId);
		} else if (event == SpecialSessionConstants.SPECIAL_SESSION_GOOD_ITEM_EVENT) {
			forward2GoodDetail(goodId, grouponId);
		}
	}
	
	private void forward2GoodDetail(String goodId, String grouponId) {
		// The "grouponId" and "goodId" extra keys must match those read in
		// SpecialSessionGoodsDetailActivity.prepareData.
		Intent intent = new Intent(this, SpecialSessionGoodsDetailActivity.class);
		intent.putExtra("grouponId", grouponId);
		intent.putExtra("goodId", goodId);
		startActivity(intent);
	}

	private void forward2ConformOrder(String goodId, String grouponId) {
		if (ZinTaoApplication.isLogin()) {
			
		} else {
			forward2Login();
		}
	}

	@Override
	public void onClick(View v) {
		// Only the cart badge registers this listener here, so other ids fall through.
		switch (v.getId()) {
		case R.id.tx_special_session_cart_counts:
			forward2ShoppingCart();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Logged-out users are sent to login instead of the cart.
	 */
	private void forward2ShoppingCart() {
		if (ZinTaoApplication.isLogin()) {
			Intent intent = new Intent(this, NewShoppingCartActivity.class);
			startActivity(intent);
		} else {
			forward2Login();
		}
	}

	@Override
	public void onPullDownRefresh(AbsListView pullRefreshView) {
		getSpecialSessionDetailData();
		if (ZinTaoApplication.isLogin()) {
			getShoppingCartCountData();
		}
	}

}
