/*
 * Shows, in a pull-to-refresh list, the followed stores fetched page by page with the user_id and
 * t_user_id values from the fragment's bundle. LoadData starts the first request only when the
 * fragment is prepared and visible and no page with data has yet arrived. Pull-down and reload
 * events reset to page 1, while load-more asks for mCurrent, which already names the next page.
 * Each response stops the spinners, then displayStoreData merges items into the shared list,
 * advances mCurrent and decides whether load-more stays on. Tapping an item opens its shop page,
 * and a long press offers to unfollow it and drop it from the list.
 */
package com.brinofen.app.fragment.concern;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.brinofen.app.R;
import com.brinofen.app.activity.koubei.KouBeiShopActivity;
import com.brinofen.app.adapter.profile.ProfileStoreAdapter;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.bean.find.StoreBaseBean;
import com.brinofen.app.bean.find.StoreListDataBean;
import com.brinofen.app.fragment.master.BaseMasterFragment;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.find.ProfileStoreManager;
import com.brinofen.app.manager.find.SpecialCancelManager;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.actionsheet.MaterialDialog;
import com.brinofen.app.widget.listview.OnLoadMoreListener;
import com.brinofen.app.widget.listview.OnPullRefreshListener;
import com.brinofen.app.widget.listview.PullRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心 -> TA的关注 ->店铺
 */
public class ProfileStoreFragment extends BaseMasterFragment implements OnPullRefreshListener,OnLoadMoreListener,AdapterView.OnItemLongClickListener,AdapterView.OnItemClickListener{

	private PullRefreshListView mPullRefreshListView;
	private ProfileStoreAdapter mProfileStoreAdapter;
	private ProgressLayout mProgressLayout ;

	//  当前页码
	private int mCurrent = 1;
	/**
	 * Attachment path from the latest successful page, handed to the adapter together with the
	 * list.
	 */
	private String mAttach;
	private String userId;
	private String tUserId;
	/**
	 * Items shown by the adapter; both click handlers and the unfollow dialog index into it by
	 * adapter position minus headers.
	 */
	private List<StoreListDataBean> list;
	/**
	 * Set only when a response carries non-null data, so a failed or empty-data response lets a
	 * later visible call try again.
	 */
	private boolean hasLoadOnce;

	@Override
	protected void initViews() {
		mProgressLayout = (ProgressLayout) fragmentView.findViewById(R.id.profile_shop_progres_layout);
		mPullRefreshListView = (PullRefreshListView) fragmentView.findViewById(R.id.profile_shop_refresh_listview);
		mProfileStoreAdapter = new ProfileStoreAdapter();
		list = new ArrayList<StoreListDataBean>();
		mPullRefreshListView.setAdapter(mProfileStoreAdapter);
		// The spinner stays up until the first response arrives or loadStoreData finds an id
		// missing.
		mProgressLayout.showProgress();
	}

	@Override
	protected void initRequireDatas() {}

	@Override
	protected void prepareData() {
		// Both ids must be non-empty, or loadStoreData makes no request at all.
		userId = mBundle.getString("user_id");
		tUserId = mBundle.getString("t_user_id");
	}

	@Override
	protected void registerListener() {
		mPullRefreshListView.setOnPullRefreshListener(this);
		mPullRefreshListView.setOnLoadMoreListener(this);
		// Load-more stays off until a full page suggests there may be more.
		mPullRefreshListView.setLoadMoreEnable(false);
		mPullRefreshListView.setOnItemLongClickListener(this);
		mPullRefreshListView.setOnItemClickListener(this);
	}

	@Override
	protected int getFragmentLayout() {
		return R.layout.fragment_profile_store;
	}

	@Override
	protected void LoadData() {
		// hasLoadOnce is set once a valid page has arrived, so later visible calls do not request
		// again.
		if(!isPrepared || !isVisible || hasLoadOnce){
			return;
		}
		loadStoreData(mCurrent);
	}

	@Override
	public void onLoadMore(AbsListView view) {
		// mCurrent was advanced after the last successful page, so this requests the next one; a
		// failed request leaves it unchanged and the same page is asked for again.
		loadStoreData(mCurrent);
	}

	@Override
	public void onPullDownRefresh(AbsListView view) {
		// Resetting to 1 makes displayStoreData clear the list before adding the fresh page.
		mCurrent = 1;
		loadStoreData(mCurrent);
	}

	/**
	 * 显示PullRefreshListView刷新状态
	 */
	private void displayPullRefreshListViewStatus(){
		// Both indicators are checked so one response ends whichever gesture started the request.
		if(mPullRefreshListView.isRefreshing()){
			mPullRefreshListView.stopPullRefresh();
		}
		if(mPullRefreshListView.isLoadingMore()){
			mPullRefreshListView.stopLoadMore();
		}
	}

	/**
	 * 加载店铺列表信息
	 */
	private void loadStoreData(final int page){
		// Without both ids no request is sent; the spinner is swapped for the content view so it
		// does not keep spinning.
		if(TextUtils.isEmpty(userId) || TextUtils.isEmpty(tUserId)){
			mProgressLayout.showContent();
			return;
		}
		ProfileStoreManager.loadStoreData(getActivity(), userId, tUserId,page,
				new GsonHttpRequestProxy.IHttpResponseCallback<StoreBaseBean>() {

			@Override
			public void httpResponseSuccess(int code, StoreBaseBean bean) {
				mProgressLayout.showContent();
				displayPullRefreshListViewStatus();
				displayStoreData(code, bean,page);
			}

			@Override
			public void httpResponseEror(int code, String result) {
				mProgressLayout.showContent();
				displayPullRefreshListViewStatus();
				ToastUtils.showLongToast(getActivity(), result);
			}
		});
	}

	/**
	 * 显示店铺列表数据
	 * @param code 返回状态码
	 * @param bean 返回实体
	 */
	private void displayStoreData(int code, StoreBaseBean bean,int currentPage) {
		// A null bean is ignored silently; the spinners were already stopped by the caller.
		if(null == bean){
			return;
		}
		if(bean.getStatus() != 1 ||  0 != code){
			ToastUtils.showLongToast(getActivity(), bean.getMessage());
			return;
		}

		if(bean.getData() != null){
			if(currentPage == 1){
				// Page 1 replaces the list so a refresh does not duplicate items.
				list.clear();
			}
			list.addAll(bean.getData().getList());
			mAttach = bean.getAttachmentPath();
			if(null != list && list.size() > 0){
				mProfileStoreAdapter.setData(list,mAttach);
			}
			// Runs before mCurrent++ so the check is made against the page just loaded.
			loadMoreDatasEnabled();
			mCurrent ++;
			hasLoadOnce = true;
		}
	}

	private void loadMoreDatasEnabled() {	
		// Fewer items than pages loaded times page size means the last page was short. With a page
		// size of 10, 20 items after page 2 keeps load-more on, while 17 turns it off.
		if(list.size() < mCurrent * ProfileStoreManager.PAGE_SIZE){
			mPullRefreshListView.setLoadMoreEnable(false);
		}else {
			mPullRefreshListView.setLoadMoreEnable(true);
		}
	}

	/**
	 * 更新关注店铺数据
	 */
	public void onEventMainThread(StoreListDataBean bean){
		if(bean != null){
			// Any non-null event reloads from page 1; the event's own fields are not read.
			mCurrent = 1;
			loadStoreData(mCurrent);    
		}
	}


	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			final int position, long id) {
		// Header rows shift adapter positions, so subtracting them gives the list index, which is
		// negative for a header.
		final int index = position-mPullRefreshListView.getHeaderViewsCount();  
		if(index > -1){
			operaCancel(index);
		}
		// Returning true consumes the long press.
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		int index = position - mPullRefreshListView.getHeaderViewsCount();
		if(index > -1){
			String storeId = list.get(index).getStoreId();
			if (TextUtils.isEmpty(storeId)) {
				return;
			}
			Intent intent = new Intent(parent.getContext(), KouBeiShopActivity.class);
			intent.putExtra("koubei_store_id", storeId);
			// CLEAR_TOP closes any activities above an existing shop activity in the task instead
			// of stacking another copy on top.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			getActivity().startActivity(intent);
		}
	}

	/**
	 * 取消关注提示
	 */
	private void operaCancel(final int position){
		final MaterialDialog alertDialog = new MaterialDialog(getActivity()).
				setTitle(R.string.default_dialog_title_tip).
				setMessage(R.string.profile_shop_tips).
				setPositiveButton(R.string.account_confirm_tip, new MaterialDialog.OnClickListener() {
					@Override
					public void onClick(MaterialDialog dialog) {
						// The item is read when the user confirms and kept, so the success handler
						// removes that object rather than whatever sits at the index by then.
						final StoreListDataBean item = list.get(position);
						SpecialCancelManager.loadCancelConcern(getActivity(), item.getStoreId(), ZinTaoApplication.getUserId_2(), "2", 
								new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>() {
							@Override
							public void httpResponseSuccess(int code, BaseBean bean) {
								// A rejected unfollow is dropped without a message and the row
								// stays.
								if(bean.getStatus() != 1 || 0 != code){
									return;
								}
								ToastUtils.showShortToast(getActivity(), bean.getMessage());
								list.remove(item);
								mProfileStoreAdapter.notifyDataSetChanged();
							}
							@Override
							public void httpResponseEror(int code, String result) {
								ToastUtils.showLongToast(getActivity(), result);
							}

						});
						// The dialog closes as soon as the request is sent, without waiting for
						// the reply.
						dialog.dismiss();
					}
				}).
				setNegativeButton(R.string.account_cancel_tip, null);
		alertDialog.show();
	}
}
