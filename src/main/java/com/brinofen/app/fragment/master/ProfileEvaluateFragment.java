package com.brinofen.app.fragment.master;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.brinofen.app.R;
import com.brinofen.app.activity.cargo.CargoGoodsDetailActivity;
import com.brinofen.app.activity.profile.evaluate.AdditionalEvaluateActivity;
import com.brinofen.app.activity.profile.evaluate.ModifyEvaluateActivity;
import com.brinofen.app.activity.profile.evaluate.ProfileEvaluateDetailActivity;
import com.brinofen.app.adapter.profile.order.evaluate.ProfileEvaluateAdapter;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.bean.profile.order.evaluate.EvaluateBean;
import com.brinofen.app.bean.profile.order.evaluate.ProfileEvaluateNumBean;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.profile.order.evaluate.EvaluateDeleteManager;
import com.brinofen.app.manager.profile.order.evaluate.ProfileEvaluateManager;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.actionsheet.MaterialDialog;
import com.brinofen.app.widget.listview.OnLoadMoreListener;
import com.brinofen.app.widget.listview.OnPullRefreshListener;
import com.brinofen.app.widget.listview.PullRefreshListView;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's submitted evaluations ten per page. A row can open the goods page, or the
 * detail, append, modify or delete actions.
 */
public class ProfileEvaluateFragment extends BaseMasterFragment implements OnPullRefreshListener, OnLoadMoreListener,
		AdapterView.OnItemLongClickListener, ProfileEvaluateAdapter.onClickAction, AdapterView.OnItemClickListener {
	/** 数据源 */
	private List<EvaluateBean.DataBean> data;
	/** 适配器 */
	private ProfileEvaluateAdapter mProfileEvaluateAdapter;
	/** 刷新用控件 */
	private PullRefreshListView mPullRefreshListView;
	/** 请求加载失败显示 */
	private ProgressLayout mProgressLayout;
	/** 分页参数 */
	private int page = 1;
	/**
	 * Set only after a successful response, so a failed first load is retried the next time the
	 * fragment becomes visible.
	 */
	private boolean hasLoadOnce;

	@Override
	protected int getFragmentLayout() {
		return R.layout.fragment_profile_un_evaluate_layout;
	}

	@Override
	protected void prepareData() {
	}

	@Override
	protected void initViews() {
		data = new ArrayList<EvaluateBean.DataBean>();
		mProfileEvaluateAdapter = new ProfileEvaluateAdapter();
		mPullRefreshListView = (PullRefreshListView) fragmentView.findViewById(R.id.profile_evaluate_list_view);
		mProgressLayout = (ProgressLayout) fragmentView.findViewById(R.id.profile_evaluate_progress_layout);
	}

	@Override
	protected void registerListener() {
		mPullRefreshListView.setOnPullRefreshListener(this);
		mPullRefreshListView.setOnLoadMoreListener(this);
		// Kept off until the first page arrives; isLoadMore decides after that.
		mPullRefreshListView.setLoadMoreEnable(false);
		mPullRefreshListView.setOnItemLongClickListener(this);
		mProfileEvaluateAdapter.setOnClickAction(this);
		mPullRefreshListView.setOnItemClickListener(this);
	}

	@Override
	protected void initRequireDatas() {
	}

	@Override
	protected void LoadData() {
		// Nothing is requested until the view is prepared and the fragment is shown.
		if (!isPrepared || !isVisible) {
			return;
		}

		if (!hasLoadOnce) {
			mProgressLayout.showProgress();
			// The adapter is attached on the first visible load, not in initViews.
			mPullRefreshListView.setAdapter(mProfileEvaluateAdapter);
			loadEvaluateData(page);
		}
	}

	@Override
	public void onLoadMore(AbsListView view) {
		// Uses the field page, which already points at the next page after each success.
		loadEvaluateData(page);
	}

	@Override
	public void onPullDownRefresh(AbsListView view) {
		// Resetting to 1 makes displayData clear the list before adding the fresh rows.
		page = 1;
		loadEvaluateData(page);
	}

	/**
	 * 加载评价列表数据
	 * 
	 * @param page
	 */
	private void loadEvaluateData(int page) {
		// Page size 10 must match the 10 used in isLoadMore.
		ProfileEvaluateManager.loadEvaluate(getActivity(), "1",
				ZinTaoApplication.getUserId_2(), page, ProfileEvaluateManager.PAGE_SIZE,
				new GsonHttpRequestProxy.IHttpResponseCallback<EvaluateBean>() {
					@Override
					public void httpResponseSuccess(int statusCode, EvaluateBean result) {
						mProgressLayout.showContent();
						// Called on both outcomes so neither the refresh nor the load-more spinner
						// is left running.
						dealPullRefreshStatus();
						displayData(statusCode, result);
					}

					@Override
					public void httpResponseEror(int stateCode, String ex) {
						mProgressLayout.showContent();
						dealPullRefreshStatus();
						ToastUtils.showLongToast(getActivity(), ex);
					}
				});
	}

	/**
	 * 显示正常返回数据
	 * 
	 * @param statusCode
	 * @param result
	 */
	private void displayData(int statusCode, EvaluateBean result) {
		if (result != null) {
			if (statusCode == 0 && result.getStatus() == 1) {
				hasLoadOnce = true;
				// Reads the field page, not the request parameter, so any page-1 response replaces
				// the list.
				if (page == 1) {
					data.clear();
				}
				data.addAll(result.getData());
				mProfileEvaluateAdapter.setData(data, result.getAttachmentPath());
				isLoadMore();
				// Advanced only on success, so a failed load-more asks for the same page again.
				page++;
			} else {
				ToastUtils.showLongToast(getActivity(), result.getMessage());
			}
		}
	}

	/**
	 * 处理下拉、上拉控件状态
	 */
	protected void dealPullRefreshStatus() {
		if (mPullRefreshListView.isRefreshing()) {
			mPullRefreshListView.stopPullRefresh();
		}

		if (mPullRefreshListView.isLoadingMore()) {
			mPullRefreshListView.stopLoadMore();
		}
	}

	/**
	 * 判断是否能进行上拉加载
	 */
	private void isLoadMore() {
		// Runs before page++. A page shorter than ten rows means there is no more data. Example:
		// page 2 with 17 rows gives 20 > 17, so load-more turns off; with 20 rows it stays on.
		if (page * 10 > data.size()) {
			mPullRefreshListView.setLoadMoreEnable(false);
		} else {
			mPullRefreshListView.setLoadMoreEnable(true);
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int pos, long id) {
		if (data.size() > 0) {
			// pos counts header views, so subtract them to index data; a negative result means a
			// header was pressed.
			int position = pos - mPullRefreshListView.getHeaderViewsCount();
			if (position > -1) {
				String appriseId = data.get(position).getAppraise_id();
				if (TextUtils.equals(data.get(position).getDelete(), "1")) {
				}
			}
		}

		return true;
	}

	/**
	 * 删除单条评价信息
	 * 
	 * @param position
	 * @param appriseId
	 */
	private void deleteEvaluate(final int position, final String appriseId) {
		new MaterialDialog(getActivity()).setTitle(getResources().getString(R.string.delete_good_remind_title))
				.setMessage(getResources().getString(R.string.delete_single_evaluate_dialog_remind))
				.setPositiveButton(getResources().getString(R.string.dialog_remove_tag_positive_button_text), new MaterialDialog.OnClickListener() {
					@Override
					public void onClick(MaterialDialog dialog) {
						// position is the index the adapter reported when delete was tapped, and
						// it is removed from data on success.
						operationDelete(appriseId, position);
						dialog.dismiss();
					}
				}).setNegativeButton(getResources().getString(R.string.dialog_remove_tag_negative_button_text), new MaterialDialog.OnClickListener() {
					@Override
					public void onClick(MaterialDialog dialog) {
						dialog.dismiss();
					}
				}).show();

	}

	/**
	 * 删除操作网络请求
	 * 
	 * @param appriseId
	 * @param position
	 *            当前位置
	 */
	private void operationDelete(String appriseId, final int position) {
		EvaluateDeleteManager.deleteEvaluate(getActivity(), appriseId, ZinTaoApplication.getUserId_2(),
				new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>() {
					@Override
					public void httpResponseSuccess(int statusCode, BaseBean result) {
						dealWithDelete(statusCode, result, position);
					}

					@Override
					public void httpResponseEror(int stateCode, String ex) {
						ToastUtils.showLongToast(getActivity(), ex);
					}
				});
	}

	/**
	 * 处理网络返回
	 * 
	 * @param statusCode
	 * @param result
	 * @param position
	 */
	private void dealWithDelete(int statusCode, BaseBean result, final int position) {
		if (result != null) {
			// The server message is shown whether or not the delete succeeded.
			ToastUtils.showShortToast(getActivity(), result.getMessage());
			if (statusCode == 0 && result.getStatus() == 1) {
				// 从列表中删除当前的评论对象
				data.remove(position);
				// 数据更新成功传递EventBus更新商品位置的数量标签
				ProfileEvaluateNumBean.DataBean bean = new ProfileEvaluateNumBean.DataBean();
				bean.setHave("-1");
				EventBus.getDefault().post(bean);
				mProfileEvaluateAdapter.setData(data, result.getAttachmentPath());
				// Later pages shift by one after a removal, so the list is requested again from
				// the first page.
				page = 1;
				loadEvaluateData(page);
			}
		}
	}

	@Override
	public void onClickAciont(EvaluateBean.DataBean bean, String action) {
		// 在这里处理点击事件，适配器用一个参数传递点击事件
		if (bean != null) {
			// Detail opens only with a non-empty appraise id; append and change pass whatever id
			// the bean holds.
			if (TextUtils.equals(action, "detail")
					&& !TextUtils.isEmpty(bean.getAppraise_id())) {
				Intent intent = new Intent(getActivity(), ProfileEvaluateDetailActivity.class);
				intent.putExtra("appraise_id", bean.getAppraise_id());
				getActivity().startActivity(intent);
			}
			if (TextUtils.equals(action, "append")) {
				Intent intent = new Intent(getActivity(), AdditionalEvaluateActivity.class);
				intent.putExtra("appraise_id", bean.getAppraise_id());
				getActivity().startActivity(intent);
			}
			if (TextUtils.equals(action, "change")) {
				Intent intent = new Intent(getActivity(), ModifyEvaluateActivity.class);
				intent.putExtra("appraise_id", bean.getAppraise_id());
				getActivity().startActivity(intent);
			}
		}
	}

	@Override
	public void onDelete(EvaluateBean.DataBean bean, int position) {
		if (bean != null) {
			deleteEvaluate(position, bean.getAppraise_id());
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		// Header rows are subtracted the same way as for long clicks.
		int position = pos - mPullRefreshListView.getHeaderViewsCount();
		if (position > -1) {
			Intent intent = new Intent(getActivity(), CargoGoodsDetailActivity.class);
			intent.putExtra("goodId", data.get(position).getGoods_id());
			// If the goods page is already in the task, the activities above it are finished and
			// that instance is brought forward.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			getActivity().startActivity(intent);
		}
	}
}
