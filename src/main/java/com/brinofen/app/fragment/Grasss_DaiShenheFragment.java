/*
 * Lists, ten per page, the entries that getZhongcao_daishenhe returns for the current user; Gson
 * parses them into the Zhongcao_tongguo bean and Zhongcao_daishehenAdapter shows them. Pull-down
 * sets page to 1 and isReflash to true; pull-up sets isReflash to false and advances page before
 * getDaishenhe runs. The handlers roll page back when the request fails or its body cannot be
 * parsed.
 */
package com.brinofen.app.fragment;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.brinofen.app.R;
import com.brinofen.app.adapter.Zhongcao_daishehenAdapter;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.Zhongcao_tongguo;
import com.brinofen.app.http.afinal.AjaxCallBack;
import com.brinofen.app.net.HttpRequestManager;
import com.brinofen.app.utils.Utils;
import com.brinofen.app.view.CustomProgressDialog;
import com.brinofen.app.widget.xlistview.XListView;
import com.google.gson.Gson;

/**
 * 进入待审核页面
 */
public class Grasss_DaiShenheFragment extends BaseFragment {
	private View view;
	private XListView XListView;
	private int page = 1;
	private boolean isReflash = true;
	private Zhongcao_daishehenAdapter adapter;
	private Zhongcao_tongguo tongguo;
	private LinearLayout cao_empteyView;

	@Override
	protected View createLoadedView() {
		view = View.inflate(getActivity(), R.layout.fragment_caotuan, null);
		cao_empteyView = (LinearLayout) view.findViewById(R.id.cao_empteyView);
		XListView = (XListView) view.findViewById(R.id.listview_mytuan);
		XListView.setPullRefreshEnable(true);
		XListView.setPullLoadEnable(true);
		XListView.setXListViewListener(new XListView.IXListViewListener() {

			// 下拉刷新
			@Override
			public void onRefresh() {
				isReflash = true;
				page = 1;
				getDaishenhe(page);
				// This runs right after the asynchronous request is sent, so the header and footer
				// stop before any data arrives.
				stopLoad();
			}

			// 上啦加载更多
			@Override
			public void onLoadMore() {
				isReflash = false;
				// The page advances before the request and stays advanced even if that page is
				// empty. It is rolled back if that request fails.
				page++;
				getDaishenhe(page);
				Log.e("待审核加载的页数", page + "");
				stopLoad();
			}
		});
		adapter = new Zhongcao_daishehenAdapter(getActivity());
		XListView.setAdapter(adapter);
		// The first load runs with isReflash at its initial true.
		getDaishenhe(1);
		return view;
	}

	/**
	 * 网络请求,获取数据展示,这里有一句判断,当网络请求下来的数据为零并且这个种草团为第一页时
	 * 用来展示没有这个页面没有数据. 当种草团为其他页面时,提示吐丝消息为----已经没更多数据!
	 * @param page
	 */
	private void getDaishenhe(int page) {
		// Each call makes its own dialog; onStart shows it, and the success and failure handlers
		// dismiss it.
		final CustomProgressDialog progress = new CustomProgressDialog(
				getActivity());
		HttpRequestManager
				.create()
				.getZhongcao_daishenhe(getActivity(),
						ZinTaoApplication.getUserId_2(), page, "10",
						new AjaxCallBack<String>() {

							@Override
							public void onStart() {
								super.onStart();
								progress.show();
							}

							@Override
							public void onSuccess(String t) {
								progress.dismiss();
								super.onSuccess(t);
								Log.e("待审核", t);
								try {
									// 解析数据
									Gson gson = new Gson();
									tongguo = gson.fromJson(t,
											Zhongcao_tongguo.class);
									// 当网络请求下来的数据不为零时
									if (tongguo.data.size() != 0) {
										// isReflash is read when the response arrives, so a pull
										// action started in the meantime decides which flag the
										// adapter gets for this page.
										adapter.setData(tongguo.data, isReflash);
										adapter.notifyDataSetChanged();
									} else if (page == 1 && tongguo.data.size() == 0) {
										XListView.setVisibility(View.INVISIBLE);
										cao_empteyView
												.setVisibility(View.VISIBLE);
									} else if (tongguo.data.size() == 0) {
										Toast.makeText(getActivity(),
												"已经没更多数据了!",
												Toast.LENGTH_SHORT).show();
									}

								} catch (Exception e) {
									// Logs the parse error with its stack trace, then steps page
									// back only if the field still equals the requested page. For
									// example, a failed page 3 after two pull-ups leaves 2 for the
									// next pull-up to retry.
									Log.e("待审核", "解析失败", e);
									if (page > 1 && Grasss_DaiShenheFragment.this.page == page)
										Grasss_DaiShenheFragment.this.page--;
									Utils.toastShowTips(getActivity(),
											"网络连接失败");
								}
							}

							@Override
							public void onFailure(Throwable t, int errorNo,
									String strMsg) {
								super.onFailure(t, errorNo, strMsg);
								progress.dismiss();
								// The same rollback applies on request failure. A pull-down that
								// reset page to 1 in the meantime is not undone, and page 1 is
								// never decremented.
								if (page > 1 && Grasss_DaiShenheFragment.this.page == page)
									Grasss_DaiShenheFragment.this.page--;
							}
						});
	}

	/**
	 * 停止刷新，重置。
	 */
	private void stopLoad() {
		XListView.stopRefresh();
		XListView.stopLoadMore();
	}

}
