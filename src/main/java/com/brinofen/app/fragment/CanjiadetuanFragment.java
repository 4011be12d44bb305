/*
 * Lists the groups the current user has joined, ten per page, in a pull-to-refresh XListView.
 * Pulling down and the adapter's refresher set page to 1 and isReflash to true; pulling up sets
 * isReflash to false and advances page before getMytuan runs. getMytuan parses the response with
 * Gson into MyTuan and then feeds the adapter, shows the empty view whose button opens
 * TabMainActivity, or toasts that there is nothing more. A failed request steps page back, so the
 * next pull-up asks for the same page again.
 */
package com.brinofen.app.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.brinofen.app.R;
import com.brinofen.app.activity.TabMainActivity;
import com.brinofen.app.adapter.CanjiatuanAdapter;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.MyTuan;
import com.brinofen.app.http.afinal.AjaxCallBack;
import com.brinofen.app.net.HttpRequestManager;
import com.brinofen.app.utils.Utils;
import com.brinofen.app.view.CustomProgressDialog;
import com.brinofen.app.widget.xlistview.XListView;
import com.google.gson.Gson;

public class CanjiadetuanFragment extends BaseFragment {
	
	/**
	 * 这个页面用于显示界面,创建界面
	 */
	/**
	 * listview_mytuan 接受用户参加的团的数据
	 * view 用来布局
	 * mytuan 接收数据
	 * adapter 适配器
	 * isReflash  是否加载
	 * page 页面
	 * mytuan_empteyView  参加团的数据为零时显示的界面
	 * tuan_qukankan  可点击按钮去广场,跳转到tab页面
	 */
	private XListView listview_mytuan;
	private View view;
	private MyTuan mytuan;
	private CanjiatuanAdapter adapter;
	private boolean isReflash = true;
	private int page = 1;
	private LinearLayout mytuan_empteyView;
	private Button tuan_qukankan;
	
	
	/**
	 * Given to the adapter so it can reload page 1. It restarts paging and marks the result as a refresh.
	 */
	CanjiatuanAdapter.RefresherData mRefresherData = new CanjiatuanAdapter.RefresherData() {
		@Override
		public void refresh() {
			page = 1;
			isReflash = true;
			getMytuan(1);
		}
	};

	@Override
	protected View createLoadedView() {
		view = View.inflate(getActivity(), R.layout.fragment_wodetuan, null);
		listview_mytuan = (XListView) view.findViewById(R.id.listview_mytuan);
		mytuan_empteyView = (LinearLayout) view.findViewById(R.id.tuan_empteyView);
		tuan_qukankan = (Button) view.findViewById(R.id.tuan_qukankan);
		tuan_qukankan.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				//点击按钮, 跳转到tab主界面
				startActivity(new Intent(getActivity(),TabMainActivity.class));
			}
		});
		//用户参加团的界面可以进行上拉,下拉刷新
		listview_mytuan.setPullRefreshEnable(true);
		listview_mytuan.setPullLoadEnable(true);
		listview_mytuan.setXListViewListener(new XListView.IXListViewListener() {
			// 下拉刷新
			@Override
			public void onRefresh() {
				page = 1;
				isReflash = true;
				getMytuan(1);
				// The request is asynchronous, so this notify and onstopLoad run before any
				// response arrives; the list's indicators stop at once and the progress dialog
				// shows the wait.
				adapter.notifyDataSetChanged();
				onstopLoad();
			}

			// 上啦加载更多
			@Override
			public void onLoadMore() {
				isReflash = false;
				// The page advances before the request, so the first load-more asks for page 2 and
				// the next for page 3. The page is rolled back when the request fails, not when it
				// returns nothing.
				page++;
				getMytuan(page);
				System.out.println("---------参加的团----"+page);
				adapter.notifyDataSetChanged();
				onstopLoad();
			}
		});

		adapter = new CanjiatuanAdapter(getActivity());
		listview_mytuan.setAdapter(adapter);
		// The first load runs with isReflash at its initial true, as a pull-down would.
		getMytuan(1);
		return view;
	}

	/**
	 * 获取网络数据
	 * @param page
	 */
	
	public void getMytuan(int page) {
		// Each call makes its own dialog; onStart shows it, and onSuccess and onFailure dismiss
		// it.
		final CustomProgressDialog progress = new CustomProgressDialog(
				getActivity());
		// request请求网络
		HttpRequestManager
				.create()
				.getMyTuan(getActivity(),  ZinTaoApplication.getUserId_2(),
						page, "10", "1", new AjaxCallBack<String>() {

							@Override
							public void onStart() {
								super.onStart();
								progress.show();
							}

							@Override
							public void onSuccess(String t) {
								super.onSuccess(t);
								progress.dismiss();
								System.out.println("--------参加的团的数据-------------"+t);
								try {
									//解析的数据
									Gson gson = new Gson();
									mytuan = gson.fromJson(t, MyTuan.class);
									// Here page is the requested page passed to getMytuan, not the
									// field. A nonempty page goes to the adapter with isReflash as
									// it stands when the response arrives. A malformed body or a
									// missing data list falls into the catch, which toasts a
									// connection failure and leaves page unchanged.
									if (mytuan.data.size() != 0) {
										adapter.setData(mytuan.data,
												isReflash, mytuan.now_time);
										adapter.setCanjiadetuanListenner(mRefresherData);
										listview_mytuan.setVisibility(View.VISIBLE);
										mytuan_empteyView.setVisibility(View.GONE);
										listview_mytuan.stopRefresh();
										adapter.notifyDataSetChanged();
									} else if (page == 1&& mytuan.data.size() == 0) {
										// The empty view replaces the list only when page 1 is
										// empty; an empty later page only toasts.
										listview_mytuan.setVisibility(View.INVISIBLE);
										mytuan_empteyView.setVisibility(View.VISIBLE);
									} else if (mytuan.data.size() == 0) {
										Toast.makeText(getActivity(),
												"已经没更多数据了!",Toast.LENGTH_SHORT).show();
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
								// Steps back only while the field still holds this request's page.
								// After pull-ups to 3, a failed page 3 leaves 2, so the next
								// pull-up retries 3; if a pull-down set 1 meanwhile, the 1 is
								// kept.
								if (page > 1 && page == CanjiadetuanFragment.this.page) {
									CanjiadetuanFragment.this.page--;
								}
								listview_mytuan.stopRefresh();
								
							}
						});

	}

	private void onstopLoad() {
		listview_mytuan.stopRefresh();
		listview_mytuan.stopLoadMore();
		listview_mytuan.setRefreshTime("刚刚");
	}
	
	/**
	 * Reloads page 1 but leaves page and isReflash as they are, so the adapter gets whatever flag
	 * the last pull action set.
	 */
	public void refreshData(){
		getMytuan(1);
	}
	
}
