/*
 * Lists, ten per page, the entries that getZhongcao_tongguo returns for the current user, in a
 * pull-to-refresh XListView. Pull-down sets page to 1 and isReflash to true; pull-up sets
 * isReflash to false and advances page before getTongguo runs. The response is parsed with Gson
 * into Zhongcao_tongguo. A nonempty page goes to the adapter, an empty first page swaps the list
 * for the empty view, and an empty later page only toasts. A failed request or a body that cannot
 * be parsed steps page back.
 */
package com.brinofen.app.fragment;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.brinofen.app.R;
import com.brinofen.app.adapter.Zhongcao_tongguoAdapter;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.Zhongcao_tongguo;
import com.brinofen.app.http.afinal.AjaxCallBack;
import com.brinofen.app.net.HttpRequestManager;
import com.brinofen.app.utils.Utils;
import com.brinofen.app.view.CustomProgressDialog;
import com.brinofen.app.widget.xlistview.XListView;
import com.google.gson.Gson;

public class Grasss_ChenggongFragment extends BaseFragment {
	
	/**
	 * view 种草成功页面布局
	 * Xlisiview 用来显示数据
	 * isReflash 是否刷新
	 * page 页面
	 * tongguo 请求到的数据
	 * tongguoAdapter 适配器
	 * cao_empteyView 当数据为空时显示这个view
	 */
	private Zhongcao_tongguo tongguo;
	private XListView Xlisiview;
	private boolean isReflash = true;
	private int page = 1;
	private Zhongcao_tongguoAdapter tongguoAdapter;
	private LinearLayout cao_empteyView;

	@Override
	protected View createLoadedView() {
		View view = View.inflate(getActivity(), R.layout.fragment_caotuan, null);
		//当数据为0时显示的界面
		cao_empteyView = (LinearLayout) view.findViewById(R.id.cao_empteyView);
		Xlisiview = (XListView) view.findViewById(R.id.listview_mytuan);
		Xlisiview.setPullRefreshEnable(true);
		Xlisiview.setPullLoadEnable(true);
		Xlisiview.setXListViewListener(new XListView.IXListViewListener() {
			
			//下拉刷新
			@Override
			public void onRefresh() {
				isReflash = true;
				page = 1;
				getTongguo(page);
				// Called right after the request is sent, so the indicators stop before the
				// response arrives and the progress dialog shows the wait.
				stopLoad();
			}
			
			//上啦加载更多
			@Override
			public void onLoadMore() {
				isReflash = false;
				// The page advances before the request. For example, two load-mores ask for pages
				// 2 and 3. It is rolled back if that request fails.
				page++;
				getTongguo(page);
				Log.e("种草成功", page+"");
				stopLoad();
			}
		});
		tongguoAdapter = new Zhongcao_tongguoAdapter(getActivity());
		Xlisiview.setAdapter(tongguoAdapter);
		// The initial load uses isReflash at its starting value of true.
		getTongguo(1);
		return view;
	}

	/**
	 * 网络请求,展示数据
	 * @param page
	 */
	
	private void getTongguo(int page) {
		final CustomProgressDialog progress = new CustomProgressDialog(getActivity());
		HttpRequestManager
				.create()
				.getZhongcao_tongguo(getActivity(),
						ZinTaoApplication.getUserId_2(), page, "10",
						new AjaxCallBack<String>() {

							@Override
							public void onStart() {
								super.onStart();
								progress.show();
							}

							@Override
							public void onSuccess(String t) {
								super.onSuccess(t);
								Log.e("成功", t);
								progress.dismiss();
								try {
									Gson gson = new Gson();
									tongguo = gson.fromJson(t,
											Zhongcao_tongguo.class);
									// Inside the callback, page is getTongguo's argument, while
									// isReflash is the field as it stands when the response
									// arrives.
									if (tongguo.data.size() != 0) {
										tongguoAdapter.setData(tongguo.data,
												isReflash);
										tongguoAdapter.notifyDataSetChanged();
									} else if (page == 1&& tongguo.data.size() == 0) {
										Xlisiview.setVisibility(View.INVISIBLE);
										cao_empteyView.setVisibility(View.VISIBLE);
									} else if (tongguo.data.size() == 0) {
										Toast.makeText(getActivity(),"已经没更多数据了!",Toast.LENGTH_SHORT).show();
									}

								} catch (Exception e) {
									// Steps back only if no later action has moved the field.
									// After pull-ups to page 3, a parse failure there leaves 2; if
									// a pull-down set 1 meanwhile, it stays 1.
									if (page > 1 && Grasss_ChenggongFragment.this.page == page)
										Grasss_ChenggongFragment.this.page--;
									Utils.toastShowTips(
											getActivity(), "网络连接失败");
								}
							}

							@Override
							public void onFailure(Throwable t, int errorNo,
									String strMsg) {
								super.onFailure(t, errorNo, strMsg);
								progress.dismiss();
								// The same rule applies to a failed request, and page 1 is never
								// decremented.
								if (page > 1 && Grasss_ChenggongFragment.this.page == page)
									Grasss_ChenggongFragment.this.page--;
							}
						});
	}

	/**
	 * Ends both the pull-down header and the load-more footer.
	 */
	private void stopLoad() {
		Xlisiview.stopRefresh();
		Xlisiview.stopLoadMore();
	}

}
