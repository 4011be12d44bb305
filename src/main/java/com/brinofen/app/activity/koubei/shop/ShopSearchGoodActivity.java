/*
 * Searches the goods of one store by keyword and shows them in a list with pull-to-refresh and
 * load more. searchOrder and pull-down refresh restart at ShopSearchGoodManager.PAGE and bump a
 * generation counter, and each request captures that counter so callbacks of superseded requests
 * are dropped. Successful pages are appended to goodsInfos and mCurrentIndex advances, which both
 * load more and controlLoadMoreStatus rely on.
 */
package com.brinofen.app.activity.koubei.shop;

import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.adapter.koubei.shop.ShopSearchGoodAdapter;
import com.brinofen.app.bean.cargo.goods.GoodsInfo;
import com.brinofen.app.bean.koubei.shop.ShopSearchBean;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.koubei.shop.ShopSearchGoodManager;
import com.brinofen.app.widget.listview.OnLoadMoreListener;
import com.brinofen.app.widget.listview.OnPullRefreshListener;
import com.brinofen.app.widget.listview.PullRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class ShopSearchGoodActivity extends BaseActivity implements OnPullRefreshListener, OnLoadMoreListener{
	private PullRefreshListView mPullRefreshListView;
	private ShopSearchGoodAdapter mShopSearchGoodAdapter;
	
	private int mCurrentIndex = ShopSearchGoodManager.PAGE;
	private String mStoreId;
	private String mKeyWord;
	
	private EditText mEditText;
	
	private List<GoodsInfo> goodsInfos;
	
	/**
	 * Counts search restarts; load more keeps the current value, so its response is still
	 * accepted, while a new search or refresh makes it stale.
	 */
	private int mRequestGeneration;
	
	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_shop_search_layout;
	}

	@Override
	protected void requestRelativeDatas() {
		
	}
	
	@Override
	protected void clearRequestTask() {
		ShopSearchGoodManager.cancelTask();
	}
	
	@Override
	protected void initializeViews() {
		super.initializeViews();
		
		goodsInfos = new ArrayList<GoodsInfo>();
		mShopSearchGoodAdapter = new ShopSearchGoodAdapter();
		
		mStoreId = getIntent().getStringExtra("koubei_store_id");
		
		mEditText = (EditText) findViewById(R.id.shop_key_word);
		mPullRefreshListView = (PullRefreshListView) findViewById(R.id.shop_search_goods_list_view);
		mPullRefreshListView.setAdapter(mShopSearchGoodAdapter);
	}
	
	@Override
	protected void registerListener() {
		super.registerListener();
		
		mPullRefreshListView.setOnPullRefreshListener(this);
		mPullRefreshListView.setOnLoadMoreListener(this);
		mPullRefreshListView.setLoadMoreEnable(false);
	}
	
	public void onFinishAction(View view){
		finish();
	}
	
	/**
	 * An empty keyword only shows a tip; otherwise mKeyWord is kept and reused by later load-more
	 * and refresh requests.
	 */
	public void searchOrder(View view){
		mKeyWord = null;
		mKeyWord =  mEditText.getText().toString();
		if(TextUtils.isEmpty(mKeyWord)){
			ToastUtils.showShortToast(this, R.string.order_search_tip);
			return;
		}
		mDialog.show();
		mCurrentIndex = ShopSearchGoodManager.PAGE;
		mRequestGeneration++;
		loadSearchData(mCurrentIndex);
	}
	
	private void loadSearchData(final int currentIndex){
		// Callbacks compare this captured value with the field and return at once if a newer
		// search or refresh has started, leaving the dialog and list to the newer request.
		final int generation = mRequestGeneration;
		// The page size here must match the one in controlLoadMoreStatus.
		ShopSearchGoodManager.loadGoodsData(this, mStoreId, mKeyWord, currentIndex, ShopSearchGoodManager.PAGE_SIZE,
				new GsonHttpRequestProxy.IHttpResponseCallback<ShopSearchBean>() {
					
					@Override
					public void httpResponseSuccess(int requestCode, ShopSearchBean result) {
						if(generation != mRequestGeneration){
							return;
						}
						displayRefrashStatus(mPullRefreshListView);
						mDialog.dismiss();
						displaySearchResult(requestCode,result,currentIndex);
					}

					@Override
					public void httpResponseEror(int errorCode, String errorMessage) {
						if(generation != mRequestGeneration){
							return;
						}
						displayRefrashStatus(mPullRefreshListView);
						mDialog.dismiss();
						ToastUtils.showLongToast(ShopSearchGoodActivity.this,errorMessage);
					}
				});
	}
	
	private void displaySearchResult(int requestCode, ShopSearchBean result, int currentIndex) {
		if(result != null){
			if(requestCode == 0 && 1 == result.getStatus()){
				// Page 1 replaces the list and later pages append. mCurrentIndex moves forward
				// only on this path, so a failed page is requested again on the next load more.
				if(currentIndex == 1){
					goodsInfos.clear();
				}
				goodsInfos.addAll(result.getData());
				mShopSearchGoodAdapter.resetDatas(goodsInfos,result.getAttachmentPath());
				controlLoadMoreStatus();
				mCurrentIndex++;
			}else{
				ToastUtils.showLongToast(this,result.getMessage());
			}
		}
	}
	
	private void controlLoadMoreStatus(){
		// Runs before mCurrentIndex is incremented, so it still equals the page just loaded; a
		// short page leaves fewer items than mCurrentIndex × PAGE_SIZE and turns load more off.
		if(goodsInfos.size() < mCurrentIndex*ShopSearchGoodManager.PAGE_SIZE){
			mPullRefreshListView.setLoadMoreEnable(false);
		}else{
			mPullRefreshListView.setLoadMoreEnable(true);
		}
	}

	@Override
	public void onLoadMore(AbsListView view) {
		loadSearchData(mCurrentIndex);
	}

	@Override
	public void onPullDownRefresh(AbsListView view) {
		// Refresh re-runs the last keyword from the first page.
		mCurrentIndex = ShopSearchGoodManager.PAGE;
		mRequestGeneration++;
		loadSearchData(mCurrentIndex);
	}
}
