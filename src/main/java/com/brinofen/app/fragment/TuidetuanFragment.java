/*
 * Shows the current user's groups of state "2" in a pull-to-refresh XListView, ten rows per page.
 * createLoadedView builds the views and asks for page 1. Pull-down, pull-up and the adapter's
 * refresh callback each set isReflash and call getMytuan, whose success handler parses the JSON
 * and passes the rows and that flag to the adapter. The page field is the shared cursor: load-more
 * advances it before sending the request, and a failed request steps it back. An empty first page
 * swaps the list for the empty view, while an empty later page only shows a toast.
 */
package com.brinofen.app.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.brinofen.app.R;
import com.brinofen.app.activity.TabMainActivity;
import com.brinofen.app.adapter.TuidetuanAdapter;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.MyTuan;
import com.brinofen.app.http.afinal.AjaxCallBack;
import com.brinofen.app.net.HttpRequestManager;
import com.brinofen.app.utils.Utils;
import com.brinofen.app.view.CustomProgressDialog;
import com.brinofen.app.widget.xlistview.XListView;
import com.google.gson.Gson;

/**
 * 退的团
 * 
 */
public class TuidetuanFragment extends BaseFragment {

	/**
	 * True when the next response answers a reload of page 1 and false for a load-more; each
	 * non-empty response passes it to the adapter's setData.
	 */
	private boolean isReflash = true;

	private TuidetuanAdapter adapter;

	private XListView listview_mytuan;

	private MyTuan mytuan;

	private Button tuan_qukankan;

	private LinearLayout mytuan_empteyView;
	private View view;

	@Override
	protected View createLoadedView() {

		view = View.inflate(getActivity(), R.layout.fragment_wodetuan, null);
		listview_mytuan = (XListView) view.findViewById(R.id.listview_mytuan);

		tuan_qukankan = (Button) view.findViewById(R.id.tuan_qukankan);
		tuan_qukankan.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				startActivity(new Intent(getActivity(), TabMainActivity.class));
			}
		});

		mytuan_empteyView = (LinearLayout) view
				.findViewById(R.id.tuan_empteyView);
		listview_mytuan.setPullRefreshEnable(true);
		listview_mytuan.setPullLoadEnable(true);
		listview_mytuan.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				page = 1; // 从第一页开始
				isReflash = true;

				getMytuan(1);
				adapter.notifyDataSetChanged();
				onLoad();
			}

			@Override
			public void onLoadMore() {
				isReflash = false;

				// The counter moves before the request is sent. For example, going from page 2
				// this asks for page 3, and onFailure brings the counter back to 2 if that call
				// fails.
				page++;
				getMytuan(page);
				System.out.println("---------" + page);
				adapter.notifyDataSetChanged();
				onLoad();
			}
		});

		adapter = new TuidetuanAdapter(getActivity());
		listview_mytuan.setAdapter(adapter);
		getMytuan(1);
		return view;
	}

	int page = 1;
	/**
	 * Handed to the adapter with each non-empty page, so the adapter can make this fragment reload
	 * from page 1.
	 */
	TuidetuanAdapter.RefresherData mRefresherData = new TuidetuanAdapter.RefresherData() {

		@Override
		public void refresh() {

			// Asks for page 1 as a fresh first page and resets the page counter.
			page = 1;
			isReflash = true;
			getMytuan(1);

		}
	};

	/**
	 * 返回我的团 参数说明 user_id 用户id page 当前页码 limit=10 每页条数 state=2 退的团
	 */
	private void getMytuan(int page) {
		final CustomProgressDialog progress = new CustomProgressDialog(
				getActivity());

		HttpRequestManager.create().getMyTuan(getActivity(),
				ZinTaoApplication.getUserId_2(), page, "10", "2",
				new AjaxCallBack<String>() {

					@Override
					public void onStart() {
						super.onStart();
						progress.show();
					}

					@Override
					public void onSuccess(String t) {

						super.onSuccess(t);
						progress.dismiss();
						try {

							System.out.println("--------退的团的数据-------------" + t);
							Gson gson = new Gson();
							mytuan = gson.fromJson(t, MyTuan.class);
							// Rows go to the adapter. No rows on page 1 hides the list behind the
							// empty view, and no rows on a later page only shows a toast. A
							// response without a data list throws here, and the catch shows the
							// network failure tip.
							if (mytuan.data.size() != 0) {

								adapter.setData(mytuan.data, isReflash,
										mytuan.now_time);
								adapter.setTuidedetuanListenner(mRefresherData);// 这是自己的刷新数据接口
								listview_mytuan.stopRefresh();
								adapter.notifyDataSetChanged();
							} else if (page == 1 && mytuan.data.size() == 0) {
								listview_mytuan.setVisibility(View.INVISIBLE);
								mytuan_empteyView.setVisibility(View.VISIBLE);
							} else if (mytuan.data.size() == 0) {
								Toast.makeText(getActivity(), "已经没更多数据了!", Toast.LENGTH_LONG)
										.show();
							}

						} catch (Exception e) {

							e.printStackTrace();
							Utils.toastShowTips(getActivity(), "网络连接失败");
						}

					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						progress.dismiss();
						// Only rolls back when this request's page is above 1 and still equals the
						// field, so a failed load-more can be retried without skipping a page.
						if (page > 1 && page == TuidetuanFragment.this.page) {
							TuidetuanFragment.this.page--;
						}
						listview_mytuan.stopRefresh();
					}

				});

	}

	/**
	 * 加载完毕
	 * */
	private void onLoad() {
		listview_mytuan.stopRefresh();
		listview_mytuan.stopLoadMore();
		listview_mytuan.setRefreshTime("刚刚");
	}

}
