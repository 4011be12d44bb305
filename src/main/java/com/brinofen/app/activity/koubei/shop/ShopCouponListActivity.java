/*
 * Shows the goods of one promotion in a list with sort tabs, a price toggle and a price-range
 * drawer. requestRelativeDatas first fetches the promotion detail, which fills the title and
 * description and stores the store, goods and excluded-goods ids. Only after that does
 * loadPromotionDetailList request pages, so every list request carries those ids. Sort changes and
 * the drawer's confirm button set sortBy and the price bounds and restart from page 1, while
 * onLoadMore requests the stored page; displayClassifyTitle merges each page into dataList and
 * advances page.
 */
package com.brinofen.app.activity.koubei.shop;

import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.adapter.koubei.shop.ShopClassifyTitleAdapter;
import com.brinofen.app.bean.cargo.goods.GoodsInfo;
import com.brinofen.app.bean.koubei.shop.PromotionDetailDataInfo;
import com.brinofen.app.bean.koubei.shop.ShopClassifyTitleDataInfo;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.koubei.shop.ShopClassifyTitleManager;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.listview.OnLoadMoreListener;
import com.brinofen.app.widget.listview.PullRefreshListView;
import com.brinofen.app.widget.logic.tab.CustomRadioGroup;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ShopCouponListActivity extends BaseActivity implements OnLoadMoreListener, View.OnClickListener ,CustomRadioGroup.OnCheckedChangeListener{
	private PullRefreshListView mPullRefreshListView;
	private ShopClassifyTitleAdapter mShopClassifyTitleAdapter;
	/**
	 * Holds every page loaded for the current query, in order; the adapter is always reset with
	 * this whole list rather than with just the new page.
	 */
	private List<GoodsInfo> dataList;
	private ProgressLayout mProgressLayout;

	/**
	 * The page number the next list request uses. It moves to index + 1 only after a successful
	 * non-empty response, so a failed or empty load leaves it unchanged.
	 */
	private int page = 1;
	private String act_id;
	private String act_type;
	private String mTitle;
	private String mStoreId;
	private String mPromotionText;
	private String mGoodId;
	private String mNoGoodId;
	private String mLowestPrice;
	private String mHeighestPrice;
	private TextView mActivityDes;
	private TextView mClassifyTitle;
	
	private EditText mLowestPriceEdt;
	private EditText mHeighestPriceEdt;
	private Button mResetData;
	private Button mConfirm;
	private Button mCancel;
	
	private CustomRadioGroup mCustomRadioGroup;
	private RadioButton [] mRadioButtons;
	private DrawerLayout mDrawerLayout;
	private ImageView mPriceImage;
	private LinearLayout mMenuLayout;
	/**
	 * Sort code sent with each list request: 2 for the default tab, 1 for the sell tab, 4 or 5
	 * from the price toggle, and null while a price range is applied; it starts at 2 to match the
	 * default tab.
	 */
	private String sortBy = "2";

	
	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_promotion_detail_list_layout;
	}
	
	@Override
	protected void clearRequestTask() {
		ShopClassifyTitleManager.cancelTask();
	}

	@Override
	protected void requestRelativeDatas() {
		// The progress view gives way to content in the goods list callbacks, or when the detail
		// fails. The goods list callbacks are reached only after the detail returns status 1.
		mProgressLayout.showProgress();
		loadPromotionDetail();
	}

	@Override
	protected void initializeViews() {
		super.initializeViews();

		mShopClassifyTitleAdapter = new ShopClassifyTitleAdapter();
		dataList = new ArrayList<GoodsInfo>();
		
		act_id = getIntent().getStringExtra("act_id");
		Logger.e("actid"+act_id);
		act_type = getIntent().getStringExtra("act_type");

		mClassifyTitle = (TextView) findViewById(R.id.shop_classify_title_title);
		mActivityDes = (TextView) findViewById(R.id.activity_des);
		mProgressLayout = (ProgressLayout) findViewById(R.id.shop_title_progres_layout);
		
		mPullRefreshListView = (PullRefreshListView) findViewById(R.id.shop_title_refresh_listview);
		mPullRefreshListView.setAdapter(mShopClassifyTitleAdapter);
		
		mLowestPriceEdt = (EditText) findViewById(R.id.lowest_price);
		mHeighestPriceEdt = (EditText) findViewById(R.id.heighest_price);
		mResetData = (Button) findViewById(R.id.reset_data);
		mConfirm = (Button) findViewById(R.id.confirm);
		mCancel = (Button) findViewById(R.id.cancel_select);
		
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mMenuLayout = (LinearLayout) findViewById(R.id.menuLayout);
		
		mRadioButtons = new RadioButton[4];
		mCustomRadioGroup = (CustomRadioGroup) findViewById(R.id.shop_main_nav);
		mRadioButtons[0] = (RadioButton) findViewById(R.id.shop_default);
		mRadioButtons[1] = (RadioButton) findViewById(R.id.shop_price);
		mRadioButtons[2] = (RadioButton) findViewById(R.id.shop_sell);
		mRadioButtons[3] = (RadioButton) findViewById(R.id.shop_select);
		
		mPriceImage = (ImageView) findViewById(R.id.price_right_image);
		mPriceImage.setImageResource(R.mipmap.price_no_select);
	}

	@Override
	protected void registerListener() {
		super.registerListener();
		
		// Load more stays off until the first page arrives and isLoadMore decides from its size.
		mPullRefreshListView.setLoadMoreEnable(false);
		mPullRefreshListView.setOnLoadMoreListener(this);
		mResetData.setOnClickListener(this);
		mConfirm.setOnClickListener(this);
		mCancel.setOnClickListener(this);
		mCustomRadioGroup.setOnCheckedChangeListener(this);
		// A click listener runs on every tap, so tapping the price tab while it is already checked
		// still flips the direction. The selected state of mPriceImage stores that direction: from
		// unselected a tap gives 5 with the price_to_low icon, and the next tap gives 4 with
		// price_to_height.
		mRadioButtons[1].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(ShopCouponListActivity.this, "cate_goods_filter");
				displayRefrashStatus(mPullRefreshListView);
				if (mPriceImage.isSelected()) {
					mPriceImage.setSelected(false);
					mPriceImage.setImageResource(R.mipmap.price_to_height);
					sortBy = "4";
				} else {
					mPriceImage.setSelected(true);
					sortBy = "5";
					mPriceImage.setImageResource(R.mipmap.price_to_low);
				}
				setSelectLoad();
			}
		});
		
		// The filter tab only opens the price drawer; nothing is requested until confirm is
		// pressed, and sortBy keeps its value.
		mRadioButtons[3].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				displayRefrashStatus(mPullRefreshListView);
				MobclickAgent.onEvent(ShopCouponListActivity.this, "cate_goods_filter");
				mPriceImage.setImageResource(R.mipmap.price_no_select);
				if(!mDrawerLayout.isDrawerOpen(mMenuLayout)){
					mDrawerLayout.openDrawer(mMenuLayout);
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.reset_data:
			// The fields and bounds are cleared again after toggleMenuStatus, so reset also clears
			// them when the drawer is closed; no request is sent.
			toggleMenuStatus();
			mLowestPriceEdt.setText("");
			mHeighestPriceEdt.setText("");
			mLowestPrice = null;
			mHeighestPrice = null;
			break;

		case R.id.confirm:
			// Both bounds must be filled in, or a toast asks for a price and nothing changes. A
			// confirmed range drops the sort code, restarts at page 1 and stays applied to later
			// load-more requests until reset, cancel or a sort tab clears it.
			if (!TextUtils.isEmpty(mLowestPriceEdt.getText().toString())&& !TextUtils.isEmpty(mHeighestPriceEdt.getText().toString())) {
				mLowestPrice = mLowestPriceEdt.getText().toString();
				mHeighestPrice = mHeighestPriceEdt.getText().toString();
				sortBy = null;
				page = 1;
				Logger.e("价格区间>>>>"+mLowestPrice+"高价"+mHeighestPrice);
				loadPromotionDetailList(page);
				if(mDrawerLayout.isDrawerOpen(mMenuLayout)){
					mDrawerLayout.closeDrawer(mMenuLayout);
				}
			}else{
				ToastUtils.showShortToast(ShopCouponListActivity.this,"请输入价格");
				return;
			}
			break;
		case R.id.cancel_select:
			toggleMenuStatus();
			break;
		}
		
	}

	@Override
	public void onLoadMore(AbsListView view) {
		// page already holds the next page to fetch, set by the last successful response.
		loadPromotionDetailList(page);
	}
	
	@Override
	public void onCheckedChanged(CustomRadioGroup group, int checkedId) {
		// Only the default and sell tabs are handled here; the price and filter tabs have their
		// own click listeners.
		switch (checkedId) {
		case R.id.shop_default:
			displayRefrashStatus(mPullRefreshListView);
			MobclickAgent.onEvent(ShopCouponListActivity.this, "cate_goods_filter");
			mPriceImage.setImageResource(R.mipmap.price_no_select);
			sortBy = "2";
			setSelectLoad();
			break;
		case R.id.shop_sell:
			displayRefrashStatus(mPullRefreshListView);
			MobclickAgent.onEvent(ShopCouponListActivity.this, "cate_goods_filter");
			sortBy = "1";
			mPriceImage.setImageResource(R.mipmap.price_no_select);
			setSelectLoad();
			break;
		}
		
	}

	/**
	 * 判断是否需要加载下一页
	 */
	private void isLoadMore() {

		// page still equals the index just loaded, because every request is made with page and it
		// advances only afterwards. E.g. after page 2, load more stays on only if dataList holds
		// at least 2 × PAGE_SIZE items, that is, only if the second page was full.
		if (page * ShopClassifyTitleManager.PAGE_SIZE > dataList.size()) {
			mPullRefreshListView.setLoadMoreEnable(false);
		} else {
			mPullRefreshListView.setLoadMoreEnable(true);
		}

	}

	/**
	 * 网络请求，获取活动的详细内容
	 */
	private void loadPromotionDetail() {
		ShopClassifyTitleManager.loadPromotionDetail(this, act_id, act_type,
				new GsonHttpRequestProxy.IHttpResponseCallback<PromotionDetailDataInfo>() {

					@Override
					public void httpResponseSuccess(int requestCode, PromotionDetailDataInfo result) {
						// Any status other than 1 shows the server message, reveals the content
						// and skips the goods list.
						if (result.getStatus() == 1) {
							mTitle = result.getData().getTitle();
							mStoreId = result.getData().getStore_id();
							mPromotionText = result.getData().getText();
							if (!TextUtils.isEmpty(mTitle)) {
								mClassifyTitle.setText(mTitle);
							} else {
								mClassifyTitle.setText("示例商城");
							}
							mActivityDes.setText(mPromotionText);
							mGoodId = result.getData().getGoods_id();
							mNoGoodId = result.getData().getNo_goods_id();

							// The first goods page is requested only now, because it needs the ids
							// stored above.
							loadPromotionDetailList(page);
						} else {
							mProgressLayout.showContent();
							ToastUtils.showLongToast(ShopCouponListActivity.this,result.getMessage());
						}

					}

					@Override
					public void httpResponseEror(int errorCode, String errorMessage) {
						mProgressLayout.showContent();
						ToastUtils.showLongToast(ShopCouponListActivity.this,errorMessage);
					}
				});
	}

	/**
	 * 网络请求，获取商品列表
	 * @param index  请求的page
	 */
	private void loadPromotionDetailList(final int index) {
		ShopClassifyTitleManager.loadPromotionDetailLists(this, act_id,
				act_type, mStoreId, mGoodId, mLowestPrice, mHeighestPrice,
				index,sortBy,mNoGoodId,
				new GsonHttpRequestProxy.IHttpResponseCallback<ShopClassifyTitleDataInfo>() {

					@Override
					public void httpResponseSuccess(int requestCode,
							ShopClassifyTitleDataInfo result) {
						// Both callbacks clear the progress view and the refresh indicator, so a
						// failed request does not leave the list loading.
						mProgressLayout.showContent();			
						displayRefrashStatus(mPullRefreshListView);
						displayClassifyTitle(index,requestCode,result);
					}

					@Override
					public void httpResponseEror(int errorCode,
							String errorMessage) {
						mProgressLayout.showContent();
						displayRefrashStatus(mPullRefreshListView);
						ToastUtils.showLongToast(ShopCouponListActivity.this,errorMessage);
					}
				});
	}
	
	private void displayClassifyTitle(int index, int requestCode,
			ShopClassifyTitleDataInfo result) {
		if (result != null) {
			// A non-zero requestCode or a status other than 1 is ignored without a message; the
			// list, page and load-more state stay as they were.
			if (requestCode == 0 && result.getStatus() == 1) {
				// The first page of a query replaces the list, and later pages append.
				if(index == 1){
					dataList.clear();
				}
				dataList.addAll(result.getData());
				// This path is taken only when the whole list is empty, as with an empty first
				// page: the adapter shows nothing, load more turns off and page is not advanced.
				if (dataList == null || dataList.size() == 0) {
					mShopClassifyTitleAdapter.resetDatas(dataList,
							result.getAttachmentPath());
					mPullRefreshListView.setLoadMoreEnable(false);
					return;
				}
				mShopClassifyTitleAdapter.resetDatas(dataList,
						result.getAttachmentPath());
				isLoadMore();
				page = index + 1;
			}
		}
	}

	/**
	 * 菜单栏打开时，清空价格并关闭菜单栏
	 */
	private void toggleMenuStatus() {
		// Acts only while the drawer is open, so cancel leaves the bounds alone when the drawer is
		// already closed.
		if(mDrawerLayout.isDrawerOpen(mMenuLayout)){
			mLowestPriceEdt.setText("");
			mHeighestPriceEdt.setText("");
			mLowestPrice = null;
			mHeighestPrice = null;
			mDrawerLayout.closeDrawer(mMenuLayout);
		}
	}

	/**
	 * 清除价格筛选，从第一页重新加载
	 */
	private void setSelectLoad() {
		// Every sort change goes through here, so a sort tab and a price range are not applied
		// together.
		page = 1;
		mLowestPrice = null;
		mHeighestPrice = null;
		loadPromotionDetailList(page);
	}
	
}
