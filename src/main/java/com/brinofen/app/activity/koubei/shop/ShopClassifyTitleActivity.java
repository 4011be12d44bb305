/*
 * Lists a store's goods page by page, filtered by category and brand ids from the intent and by a
 * sort code and a price range chosen on screen. Every load goes through loadClassifyTitle, which
 * sends the current filter fields together with a page number. displayClassifyTitle then replaces
 * or extends dataList and advances page. Sort buttons restart from page 1 with no price range. The
 * drawer's confirm button restarts from page 1 with a range and no sort. Load more is switched on
 * or off after each successful page by comparing the loaded count with page times the manager's
 * page size.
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

public class ShopClassifyTitleActivity extends BaseActivity implements OnLoadMoreListener,View.OnClickListener,CustomRadioGroup.OnCheckedChangeListener
{
	private PullRefreshListView mPullRefreshListView;
	private ShopClassifyTitleAdapter mShopClassifyTitleAdapter;
	private ProgressLayout mProgressLayout;
	/**
	 * Next page to request. It starts at 1, returns to 1 whenever the query changes, and advances
	 * only after a non-empty successful page.
	 */
	private int page = 1;
	private String mStoreId;
	private String mTitle;
	private String classId;

	private EditText mLowestPriceEdt;
	private EditText mHeighestPriceEdt;
	private Button mResetData;
	private Button mConfirm;
	private Button mCancel;
	private DrawerLayout mDrawerLayout;
	private LinearLayout mMenuLayout;
	/**
	 * Price bounds sent with each request; null means no range, and only the confirm button sets
	 * them.
	 */
	private String mLowestPrice;
	private String mHeighestPrice;
	private TextView mClassifyTitle;
	private RadioButton[] mRadioButtons;
	private CustomRadioGroup mCustomRadioGroup;
	private ImageView mPriceImage;
	/**
	 * Sort code sent with each request: 2 on the default tab, 1 on sales, 4 or 5 for the two price
	 * directions, and null while a price range is applied.
	 */
	private String sortBy = "2";
	private String cid;
	private String bid;
	/**
	 * All items loaded for the current query across pages; after each page the whole list is
	 * handed to the adapter.
	 */
	private List<GoodsInfo> dataList;
	
	@Override
	protected int getCurrentLayoutId()
	{
		return R.layout.activity_shop_classify_title_layout;
	}
    
	@Override
	protected void clearRequestTask()
	{
		ShopClassifyTitleManager.cancelTask();
	}
	
	@Override
	protected void requestRelativeDatas()
	{
		mProgressLayout.showProgress();
		loadClassifyTitle(page);
	}

	@Override
	protected void initializeViews()
	{
		super.initializeViews();
		mShopClassifyTitleAdapter = new ShopClassifyTitleAdapter();
		dataList = new ArrayList<GoodsInfo>();
		mTitle = getIntent().getStringExtra("shop_classify_title");
		classId = getIntent().getStringExtra("shop_classify_id");
		mStoreId = getIntent().getStringExtra("koubei_store_id");		
		
		cid = getIntent().getStringExtra("shop_class_id");
		bid = getIntent().getStringExtra("shop_brand_id");
		
		mClassifyTitle = (TextView) findViewById(R.id.shop_classify_title_title);
		
		if (!TextUtils.isEmpty(mTitle))
		{
			mClassifyTitle.setText(mTitle);
		}
		else
		{
			mClassifyTitle.setText("因淘优品");
		}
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
		Logger.e("classId"+classId+"mStoreId"+mStoreId + "cid" + cid + "bid" + bid);
	}
	
	@Override
	protected void registerListener()
	{
		super.registerListener();
		// Load more stays off until the first successful response lets isLoadMore decide.
		mPullRefreshListView.setLoadMoreEnable(false);
		mPullRefreshListView.setOnLoadMoreListener(this);
		mResetData.setOnClickListener(this);
		mConfirm.setOnClickListener(this);
		mCancel.setOnClickListener(this);
		mCustomRadioGroup.setOnCheckedChangeListener(this);
		
		// A click listener runs on every tap, unlike onCheckedChanged, so tapping the price button
		// again flips the direction. The image's selected flag holds the direction: the first tap
		// sets it and sends 5 with the price_to_low image, and the next tap clears it and sends 4.
		mRadioButtons[1].setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				MobclickAgent.onEvent(ShopClassifyTitleActivity.this, "cate_goods_filter");
				displayRefrashStatus(mPullRefreshListView);
				if (mPriceImage.isSelected())
				{
					mPriceImage.setSelected(false);
					mPriceImage.setImageResource(R.mipmap.price_to_height);
					sortBy = "4";
				}
				else
				{
					mPriceImage.setSelected(true);
					sortBy = "5";
					mPriceImage.setImageResource(R.mipmap.price_to_low);
				}
				setSelectLoad();
			}
		});
		
		// Opens the filter drawer without starting a request; the list reloads only when confirm
		// is pressed.
		mRadioButtons[3].setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				displayRefrashStatus(mPullRefreshListView);
				MobclickAgent.onEvent(ShopClassifyTitleActivity.this, "cate_goods_filter");
				mPriceImage.setImageResource(R.mipmap.price_no_select);
				if (!mDrawerLayout.isDrawerOpen(mMenuLayout))
				{
					mDrawerLayout.openDrawer(mMenuLayout);
	            }
			}
		});
	}

	@Override
	public void onClick(View filter)
	{
		switch (filter.getId())
		{
		// Reset empties the fields and the range whether or not the drawer was open. It does not
		// reload, so the shown list keeps its last filter until the next load.
		case R.id.reset_data://重置
			toggleMenuStatus();
			mLowestPriceEdt.setText("");
			mHeighestPriceEdt.setText("");
			mLowestPrice = null;
			mHeighestPrice = null;
			break;
		case R.id.confirm://确定
			// Both bounds must be entered, and they are sent as typed. Confirm drops the sort code
			// and restarts at page 1 so the range applies to a fresh list. If a bound is missing,
			// a toast shows and the drawer stays open.
			if (!TextUtils.isEmpty(mLowestPriceEdt.getText().toString()) && !TextUtils.isEmpty(mHeighestPriceEdt.getText().toString()))
			{
				mLowestPrice = mLowestPriceEdt.getText().toString();
				mHeighestPrice = mHeighestPriceEdt.getText().toString();
				sortBy = null;
				page = 1;
				Logger.e("价格区间>>>>" +mLowestPrice + "高价" + mHeighestPrice);
				loadClassifyTitle(page);
				if (mDrawerLayout.isDrawerOpen(mMenuLayout))
				{
					mDrawerLayout.closeDrawer(mMenuLayout);
				}
			}
			else 
			{
				ToastUtils.showShortToast(this, "请输入价格");
				return;
			}
			break;
		// Cancel clears the range only if the drawer is open, through toggleMenuStatus.
		case R.id.cancel_select://取消
			toggleMenuStatus();
			break;
		}
	}

	@Override
	public void onLoadMore(AbsListView absListView)
	{
		// After each successful non-empty load, page already points at the following page.
		loadClassifyTitle(page);
	}

	@Override
	public void onCheckedChanged(CustomRadioGroup group, int checkedId)
	{
		// Default and sales changes restart from page 1 through setSelectLoad, which also drops
		// any price range.
		switch (checkedId)
		{
			case R.id.shop_default:
				displayRefrashStatus(mPullRefreshListView);
				MobclickAgent.onEvent(ShopClassifyTitleActivity.this, "cate_goods_filter");
				mPriceImage.setImageResource(R.mipmap.price_no_select);
				sortBy = "2";
				setSelectLoad();
				break;
			case R.id.shop_sell:
				displayRefrashStatus(mPullRefreshListView);
				MobclickAgent.onEvent(ShopClassifyTitleActivity.this, "cate_goods_filter");
				//销量最高:1
				sortBy = "1";
				mPriceImage.setImageResource(R.mipmap.price_no_select);
				setSelectLoad();
				break;
		}
	}
	
	/**
	 * Enables load more while the list holds at least page full pages. Example with a page size of
	 * 20: after page 1 returns 20 items, 1*20 > 20 is false and load more turns on; after 15 items
	 * it turns off. This runs before page is advanced, so page still holds the page just loaded.
	 */
	private void isLoadMore()
	{
		if (page * ShopClassifyTitleManager.PAGE_SIZE > dataList.size())
		{
			mPullRefreshListView.setLoadMoreEnable(false);
		}
		else
		{
			mPullRefreshListView.setLoadMoreEnable(true);
		}
	}
	
	/**
	 * currentPage is captured so the response is handled against the page it asked for, while the
	 * filter fields are read when the request is made.
	 */
	private void loadClassifyTitle(final int currentPage)
	{
		ShopClassifyTitleManager.loadShopClassifyTitle(this, mStoreId, classId,
				mLowestPrice, mHeighestPrice, currentPage, sortBy, cid, bid, new GsonHttpRequestProxy.IHttpResponseCallback<ShopClassifyTitleDataInfo>()
		{
			@Override
			public void httpResponseSuccess(int returnStatus,ShopClassifyTitleDataInfo responseData)
			{
				mProgressLayout.showContent();
				displayRefrashStatus(mPullRefreshListView);
				displayClassifyTitle(currentPage,returnStatus,responseData);
			}

			@Override
			public void httpResponseEror(int errorCode,String errorMessage)
			{
				// On failure page is unchanged, so the next load more asks for the same page
				// again.
				mProgressLayout.showContent();
				displayRefrashStatus(mPullRefreshListView);
				ToastUtils.showLongToast(ShopClassifyTitleActivity.this,errorMessage);
			}
		});
	}
	
	private void displayClassifyTitle(final int currentPage, int returnStatus, ShopClassifyTitleDataInfo responseData)
	{
		// A response with a transport status other than 0 or a body status other than 1 leaves the
		// list, page and load-more state untouched.
		if (responseData != null && returnStatus == 0 && responseData.getStatus() == 1)
		{
			// The first page of a query replaces the list and later pages append to it.
			if (currentPage == 1)
			{
				dataList.clear();
			}
			dataList.addAll(responseData.getData());
			if (dataList == null || dataList.size() == 0)
			{
				// With nothing to show, the adapter shows its empty tip, loading more stops and page
				// stays unchanged, so another load asks for the same page.
				mShopClassifyTitleAdapter.resetDatas(dataList,responseData.getAttachmentPath());
				isLoadMore();
				return;
			}
			mShopClassifyTitleAdapter.resetDatas(dataList,responseData.getAttachmentPath());
			isLoadMore();
			page = currentPage + 1;
		}
	}
	
	/**
	 * Acts only while the drawer is open; when it is closed, the range fields keep their values.
	 */
	private void toggleMenuStatus()
	{
		if (mDrawerLayout.isDrawerOpen(mMenuLayout))
		{
			mLowestPriceEdt.setText("");
			mHeighestPriceEdt.setText("");
			mLowestPrice = null;
			mHeighestPrice = null;
			mDrawerLayout.closeDrawer(mMenuLayout);
        }
	}
	
	/**
	 * Shared restart for sort changes: page goes back to 1 with no price range, so the first
	 * response replaces dataList.
	 */
	private void setSelectLoad()
	{
		page = 1;
		mLowestPrice = null;
		mHeighestPrice = null;
		loadClassifyTitle(page);
	}

}
