/*
 * Shows the current user's groups of state "3" in a pull-to-refresh XListView, ten rows per page,
 * using the same layout and flow as the state-"2" list. createLoadedView wires the views and
 * requests page 1. Refresh, load-more and the adapter's RefresherData callback all go through
 * getMytuan with a page number, and isReflash tells the adapter whether the parsed rows start over
 * or follow the current ones. The page field is advanced before a load-more and decremented again
 * when that request fails. An empty first page shows the empty view, and an empty later page shows
 * a short toast.
 */
package com.brinofen.app.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.brinofen.app.R;
import com.brinofen.app.activity.TabMainActivity;
import com.brinofen.app.adapter.ZudetuanAdapter;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.MyTuan;
import com.brinofen.app.http.afinal.AjaxCallBack;
import com.brinofen.app.net.HttpRequestManager;
import com.brinofen.app.utils.Utils;
import com.brinofen.app.view.CustomProgressDialog;
import com.brinofen.app.widget.xlistview.XListView;
import com.google.gson.Gson;

/**
 * 组的团
 * 
 */
public class ZudetuanFragment extends BaseFragment {

	/**
	 * Set to true by pull-down and by the adapter callback, and to false by pull-up; read when a
	 * response arrives and passed to setData.
	 */
	private boolean isReflash = true;


	private ZudetuanAdapter adapter;

	private XListView listview_mytuan;

	private MyTuan mytuan;

	private Button tuan_qukankan;
	private LinearLayout mytuan_empteyView;
	private View view;

	@Override
	protected View createLoadedView() {

		view = View.inflate(getActivity(), R.layout.fragment_wodetuan, null);
		listview_mytuan = (XListView) view.findViewById(R.id.listview_mytuan);

		mytuan_empteyView = (LinearLayout) view
				.findViewById(R.id.tuan_empteyView);
		tuan_qukankan = (Button) view.findViewById(R.id.tuan_qukankan);
		tuan_qukankan.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				startActivity(new Intent(getActivity(), TabMainActivity.class));
			}
		});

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

				// Advanced before the request. For example, page 1 becomes 2 here, and if the
				// request fails onFailure sets it back to 1.
				page++;
				getMytuan(page);
				System.out.println("----------租的团---" + page);
				adapter.notifyDataSetChanged();
				onLoad();
			}
		});

		// mytuan is still null at this point because it is only assigned when a response is
		// parsed, so rows reach the adapter through setData.
		adapter = new ZudetuanAdapter(getActivity(), mytuan);
		listview_mytuan.setAdapter(adapter);

		getMytuan(1);

		return view;
	}

	int page = 1;
	/**
	 * Given to the adapter with every non-empty page so the adapter can trigger a reload from page
	 * 1.
	 */
	ZudetuanAdapter.RefresherData mRefresherData = new ZudetuanAdapter.RefresherData() {

		@Override
		public void refresh() {

			page = 1;
			isReflash = true;
			getMytuan(1);

		}
	};
	
	/**
	 * 返回我的团
	 参数说明
	 user_id 用户id
	 page 当前页码
	 limit=10 每页条数
	 state=3 组的团
	 */
	private void getMytuan(int page) {
		final CustomProgressDialog progress = new CustomProgressDialog(
				getActivity());

		HttpRequestManager.create().getMyTuan(getActivity(), ZinTaoApplication.getUserId_2(), page,"10", "3",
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
						System.out.println("--------组的团的数据-------------" + t);
						try {
							Gson gson = new Gson();
							mytuan = gson.fromJson(t, MyTuan.class);
							// Three outcomes: rows are handed to the adapter; no rows for page 1
							// swaps the list for the empty view; no rows for a later page shows a
							// toast. A missing data list throws and ends in the failure tip.
							if (mytuan.data.size() != 0) {// 数据集合不为空
								adapter.setData(mytuan.data, isReflash,
										mytuan.now_time);
								adapter.setZudetuanListenner(mRefresherData);
								listview_mytuan.stopRefresh();
								adapter.notifyDataSetChanged();
							} else if (page == 1 && mytuan.data.size() == 0) {
								listview_mytuan.setVisibility(View.INVISIBLE);
								mytuan_empteyView.setVisibility(View.VISIBLE);
							} else if (mytuan.data.size() == 0) {
								Toast.makeText(getActivity(), "已经没更多数据了!", Toast.LENGTH_SHORT)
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
						// Compares the request's page with the current field, so the counter is
						// only stepped back while no newer request has moved it, and never below
						// 1.
						if (page > 1 && page == ZudetuanFragment.this.page) {
							ZudetuanFragment.this.page--;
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
