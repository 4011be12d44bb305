/*
 * Lists, ten per page, the entries that getZhongcao_weitongguo returns for the current user, in a
 * pull-to-refresh XListView. Pull-down and the adapter's refresher set page to 1 and isReflash to
 * true; pull-up sets isReflash to false and advances page before getWeitongguo runs. The response
 * is parsed with Gson into Zhongcao_weitongguo, and rollbackPage undoes the advance when the
 * request fails or its body cannot be parsed.
 */
package com.brinofen.app.fragment;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.brinofen.app.R;
import com.brinofen.app.adapter.Zhongcao_weitongguoAdapter;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.Zhongcao_weitongguo;
import com.brinofen.app.http.afinal.AjaxCallBack;
import com.brinofen.app.net.HttpRequestManager;
import com.brinofen.app.utils.Utils;
import com.brinofen.app.view.CustomProgressDialog;
import com.brinofen.app.widget.xlistview.XListView;
import com.google.gson.Gson;

/**
 * 该页面用来布局和展示种草未通过的详情界面,未通过的界面
 *
 */
public class Grass_WeitongguoFragment extends BaseFragment {
	private View view;
	private XListView XListView;
	public boolean isReflash = true;
	private Zhongcao_weitongguoAdapter adapter;
	int page = 1;
	private Zhongcao_weitongguo weitongguo;
	private LinearLayout cao_empteyView;
	
	/**
	 * Handed to the adapter on each nonempty response so that the adapter can reload page 1 as a
	 * refresh.
	 */
	Zhongcao_weitongguoAdapter.RefresherData mRefresherData = new Zhongcao_weitongguoAdapter.RefresherData() {
		
		@Override
		public void refresh() {
			isReflash = true;
			page = 1;
			getWeitongguo(1);
		}
	};
	
	
	@Override
	protected View createLoadedView() {
		view = View.inflate(getActivity(), R.layout.fragment_caotuan, null);
		//当数据为0时，显示的界面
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
				getWeitongguo(page);
				// This runs right after the asynchronous request is sent, so the header and footer
				// stop before the response arrives.
				stopLoad();
			}

			// 上啦加载更多
			@Override
			public void onLoadMore() {
				isReflash = false;
				// The page advances before the request and is kept even if that page is empty;
				// it is stepped back if the request fails.
				page++;
				getWeitongguo(page);
				Log.e("待审核加载的页数", page + "");
				stopLoad();
			}
		});
		adapter = new Zhongcao_weitongguoAdapter(getActivity());
		XListView.setAdapter(adapter);
		getWeitongguo(1);
		return view;
	}

	/**
	 * 网络请求数据
	 * @param page
	 */
	private void getWeitongguo(int page) {
		final CustomProgressDialog progress = new CustomProgressDialog(getActivity());
		HttpRequestManager
				.create()
				.getZhongcao_weitongguo(getActivity(),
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
								Log.e("未通过", t);
								try {
									Gson gson = new Gson();
									weitongguo = gson.fromJson(t,
											Zhongcao_weitongguo.class);
									if (weitongguo.data.size() != 0) {
										// Here page is the requested page, while isReflash is read
										// from the field when the response arrives.
										adapter.setWeitongguoListenner(mRefresherData);
										adapter.setData(weitongguo.data,
												isReflash);
										adapter.notifyDataSetChanged();
									}
									
									if (page == 1&& weitongguo.data.size() == 0) {
										Log.e("weitongguo", "1");
										XListView.setVisibility(View.INVISIBLE);
										Log.e("weitongguo", "2");
										cao_empteyView.setVisibility(View.VISIBLE);
										Log.e("weitongguo", "3");
										
									} 
									// This is a separate if, not an else, so an empty first page
									// shows the empty view and this toast too.
									if (weitongguo.data.size() == 0) {
										Toast.makeText(getActivity(),"已经没更多数据了!",Toast.LENGTH_SHORT).show();
									}

								} catch (Exception e1) {
									// Parse failures, including a response with no data list, also
									// step page back, so the next pull-up retries the same page.
									rollbackPage(page);
									Utils.toastShowTips(
											getActivity(), "网络连接失败");
								}
							}

							@Override
							public void onFailure(Throwable t, int errorNo,
									String strMsg) {
								super.onFailure(t, errorNo, strMsg);
								progress.dismiss();
								rollbackPage(page);
							}
						});
	}

	/**
	 * Undoes a pull-up's advance only while the field still holds the failed page. Example: page 4
	 * fails with the field at 4, so the field becomes 3; if a pull-down has already set it to 1,
	 * nothing changes. Page 1 is never stepped back.
	 */
	private void rollbackPage(int requestedPage) {
		if (requestedPage > 1 && page == requestedPage) {
			page--;
		}
	}

	/**
	 * listview停止加载，重置
	 */
	private void stopLoad() {
		XListView.stopRefresh();
		XListView.stopLoadMore();
	}
	
	/**
	 * Reloads page 1 but leaves page and isReflash untouched.
	 */
	public void refreshData(){
		getWeitongguo(1);
	}

}
