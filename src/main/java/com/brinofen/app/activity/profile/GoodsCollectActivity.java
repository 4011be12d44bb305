/*
 * Shows the favourite goods of the user id from ZinTaoApplication.getUserId_2() in a
 * pull-to-refresh list, fetched page by page through FravoriteGoodsManager. The first load,
 * pull-down refresh and load-more all go through loadFravoriteList. Its callback passes the result
 * to displayData, which merges the rows into list, hands them to the adapter, sets load-more
 * through isLoadMore and advances page. A long press asks for confirmation, then PostCancel
 * removes the favourite on the server and, on success, drops it from list by id. A tap opens the
 * goods detail screen. list and page are state shared by every response.
 */
package com.brinofen.app.activity.profile;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.activity.cargo.CargoGoodsDetailActivity;
import com.brinofen.app.adapter.profile.GoodsCollectAdapter;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.cargo.goods.GoodsInfo;
import com.brinofen.app.bean.profile.FavoriteGoodsInfo;
import com.brinofen.app.bean.profile.ProfileCancelGood;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.profile.FravoriteGoodsManager;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.actionsheet.MaterialDialog;
import com.brinofen.app.widget.listview.OnLoadMoreListener;
import com.brinofen.app.widget.listview.OnPullRefreshListener;
import com.brinofen.app.widget.listview.PullRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏商品
 *
 */
public class GoodsCollectActivity extends BaseActivity implements OnPullRefreshListener, OnLoadMoreListener, AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener{
	
	private PullRefreshListView mPullRefreshListView;
	private GoodsCollectAdapter mGoodsCollectAdapter;
	private ProgressLayout mProgressLayout;

	/**
	 * Rows that back the adapter: emptied when page 1 comes back, appended to for later pages. Its
	 * positions match list rows once header views are subtracted.
	 */
	private List<GoodsInfo> list;
	
	/**
	 * Next page number to request. It starts at FravoriteGoodsManager.PAGE, is reset to that on
	 * pull-down refresh, and moves on only after a successful response that carries data.
	 */
	private int page = FravoriteGoodsManager.PAGE;
	
	@Override
	protected void clearRequestTask() {
		FravoriteGoodsManager.cancelTask();
	}

	@Override
	protected void requestRelativeDatas() {
		mProgressLayout.showProgress();
		// The progress view is replaced by content in both the success and the error callback.
		loadFravoriteList(page);
	}

	@Override
	protected void initializeViews() {
		super.initializeViews();
		
		list = new ArrayList<GoodsInfo>();
		
		mGoodsCollectAdapter = new GoodsCollectAdapter();
		mProgressLayout = (ProgressLayout) findViewById(R.id.collect_progress_layout);
		mPullRefreshListView = (PullRefreshListView) findViewById(R.id.collect_list_view);
		mPullRefreshListView.setAdapter(mGoodsCollectAdapter);
	}

	@Override
	protected void registerListener() {
		super.registerListener();
		
		mPullRefreshListView.setOnItemLongClickListener(this);
		mPullRefreshListView.setOnLoadMoreListener(this);
		mPullRefreshListView.setOnPullRefreshListener(this);
		// Load-more stays off until isLoadMore decides from the first successful response.
		mPullRefreshListView.setLoadMoreEnable(false);
		mPullRefreshListView.setOnItemClickListener(this);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		if(list.size() > 0){
			// Subtracting header views maps a list position onto list. A press on a header gives a
			// negative index and is ignored.
			final int index = position - mPullRefreshListView.getHeaderViewsCount();
			if(index >= 0){
				// The id and index are fixed at press time. The later removal looks the item up by
				// this id.
				final String goodsId = list.get(index).getGoodId();
				
				MaterialDialog dialog = new MaterialDialog(this);
				dialog.setTitle(getResources().getString(R.string.delete_good_remind_title))
				.setMessage(getResources().getString(R.string.delete_single_cancel_goods))
				.setPositiveButton(getResources().getString(R.string.dialog_remove_tag_positive_button_text), 
						new MaterialDialog.OnClickListener(){
							@Override
							public void onClick(MaterialDialog dialog) {
								dialog.dismiss();
								
								// The captured index is passed along, but PostCancel finds the row
								// to remove by goodsId.
								PostCancel(goodsId, index);
							}
				})
				.setNegativeButton(getResources().getString(R.string.dialog_remove_tag_negative_button_text), new MaterialDialog.OnClickListener(){

							@Override
							public void onClick(MaterialDialog dialog) {
								dialog.dismiss();
							}
					
				}).show();
			}
		}
		// Returning true consumes the long press, so onItemClick is not fired for the same
		// gesture.
		return true;
	}

	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_profile_collect_goods_layout;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if(list.size() > 0){
			final int index = position - mPullRefreshListView.getHeaderViewsCount();
			if(index >= 0){
				String goodId = list.get(index).getGoodId();
				
				Intent intent = new Intent(GoodsCollectActivity.this, CargoGoodsDetailActivity.class);
				intent.putExtra("goodId", goodId);
				// With CLEAR_TOP, if a detail screen is already in the task, the screens above it
				// are finished and that screen is reused instead of stacking another one.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		        startActivity(intent);
			}
		}
	}

	@Override
	public void onLoadMore(AbsListView view) {
		loadFravoriteList(page);
	}

	@Override
	public void onPullDownRefresh(AbsListView view) {
		page = FravoriteGoodsManager.PAGE;
		loadFravoriteList(page);
	}
	
	/**
	 * index is final so the callbacks hand displayData the page that was requested, not whatever
	 * the field page holds when the response arrives.
	 */
	private void loadFravoriteList(final int index){
		FravoriteGoodsManager.loadFravorite(this, ZinTaoApplication.getUserId_2(), index, 
				new GsonHttpRequestProxy.IHttpResponseCallback<FavoriteGoodsInfo>(){

					@Override
					public void httpResponseSuccess(int code,
							FavoriteGoodsInfo t) {
						mProgressLayout.showContent();
						displayRefrashStatus(mPullRefreshListView);
						
						displayData(code, t ,index);
					}

					@Override
					public void httpResponseEror(int code, String result) {
						mProgressLayout.showContent();
						displayRefrashStatus(mPullRefreshListView);
						ToastUtils.showLongToast(GoodsCollectActivity.this, result);
					}
					
				});
	}
	
	private void displayData(int code, FavoriteGoodsInfo t, int index){
		// Only code 0 together with status 1 counts as success. Otherwise the server message is
		// shown and neither list nor page changes. A successful response with null data changes
		// nothing.
		if(code == 0 && t.getStatus() == 1){
			if(null != t.getData()){
				// Page 1 replaces the current rows; any other page appends to them.
				if(index==1){
					list.clear();
				}
				
				if(null != t.getData()){
					list.addAll(t.getData());
				}
				
				// The adapter is refreshed when rows exist or page 1 was loaded, so an empty first
				// page still clears rows shown earlier.
				if(list.size()>0 || index==1){
					mGoodsCollectAdapter.setData(list, t.getAttachmentPath());
				}
				
				isLoadMore();
				
				// page is incremented after isLoadMore, so isLoadMore compares the row count
				// against the page that was just loaded.
				page++;
			}
		}else{
			ToastUtils.showLongToast(this, t.getMessage());
		}
	}
	
	private void PostCancel(final String goodsId, final int index){
		mDialog.show();
		FravoriteGoodsManager.loadCancel(this, ZinTaoApplication.getUserId_2(), goodsId, 
				new GsonHttpRequestProxy.IHttpResponseCallback<ProfileCancelGood>(){

					@Override
					public void httpResponseSuccess(int code,
							ProfileCancelGood t) {
						mDialog.dismiss();
						
						if(code == 0 && t.getStatus() == 1){
							// Removal searches by id rather than by the pressed index, so a
							// refresh between the press and the response cannot remove the wrong
							// row. Only the first match is removed.
							for(int i = 0; i < list.size(); i++){
								if(TextUtils.equals(goodsId, list.get(i).getGoodId())){
									list.remove(i);
									break;
								}
							}
							
							mGoodsCollectAdapter.setData(list, t.getAttachmentPath());
						}else{
							ToastUtils.showLongToast(GoodsCollectActivity.this, t.getMessage());
						}
					}

					@Override
					public void httpResponseEror(int code, String result) {
						ToastUtils.showLongToast(GoodsCollectActivity.this, result);
						
						mDialog.dismiss();
					}
			
		});
	}
	
	private void isLoadMore(){
		// Load-more stays on only while list holds at least page times PAGE_SIZE rows, meaning
		// every page so far came back full. If PAGE_SIZE were 10, then after page 2, 20 rows
		// enable it and 17 disable it.
		if(page*FravoriteGoodsManager.PAGE_SIZE>list.size()){
			mPullRefreshListView.setLoadMoreEnable(false);
		}else{
			mPullRefreshListView.setLoadMoreEnable(true);
		}
	}

}
