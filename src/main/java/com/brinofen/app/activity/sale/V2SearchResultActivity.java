/*
 * Lists the goods found for one keyword, page by page, with pull-to-refresh. The first page
 * arrives through the intent from V2SearchActivity and is shown without a request. Pulling down
 * reloads page 1, and pulling up asks for currentPage + 1. search replaces the rows for page 1 and
 * appends them for later pages. When the loaded page reaches the reply's page count, pull-up is
 * switched off and the footer shows the total count. Tapping a row opens V2GoodsDetailActivity
 * with that item.
 */
package com.brinofen.app.activity.sale;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.BasicActivity;
import com.brinofen.app.activity.sale.goods.V2GoodsDetailActivity;
import com.brinofen.app.adapter.sale.serach.V2SearchGoodsAdapter;
import com.brinofen.app.http.afinal.AjaxCallBack;
import com.brinofen.app.net.HttpRequestManager;
import com.brinofen.app.parser.ParserManager;
import com.brinofen.app.parser.jio.GoodsJio;
import com.brinofen.app.parser.jio.SearchResultJio;
import com.brinofen.app.utils.LogUtils;
import com.brinofen.app.utils.StringUtils;
import com.brinofen.app.utils.Utils;
import com.brinofen.app.widget.pullrefresh.PullToRefreshBase;
import com.brinofen.app.widget.pullrefresh.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.PauseOnScrollListener;

public class V2SearchResultActivity extends BasicActivity {

	String titleStr;
	private PullToRefreshListView mPtrListView;
	private ListView listView;
	private V2SearchGoodsAdapter goodsAdapter;
	/**
	 * 当前是第几页
	 */
	private int currentPage = 1;

	/**
	 * 搜索结果对象
	 */
	private SearchResultJio searchResultJio;

	// 脚布局
	private TextView footerText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.v2_activity_search_result);

		init();
	}

	@Override
	protected void prepareData() {

		// Both extras are written by V2SearchActivity.search; without "jio", searchResultJio stays
		// null and the list starts empty.
		titleStr = in.getStringExtra("title");
		searchResultJio = (SearchResultJio) in.getSerializableExtra("jio");
	}

	@Override
	protected void initVariable() {
		titleBack = (ImageButton) findViewById(R.id.title_back);
		titleTV = (TextView) findViewById(R.id.title);
		mPtrListView = (PullToRefreshListView) findViewById(R.id.ptrListView);
		// The plain ListView inside the pull-to-refresh wrapper; the footer, adapter and listeners
		// are attached to it.
		listView = mPtrListView.getRefreshableView();

	}

	@Override
	protected void initContent() {
		titleBack.setVisibility(View.VISIBLE);
		titleTV.setText(titleStr);
		// The footer is added before setAdapter because older ListView versions refuse
		// addFooterView once an adapter is set.
		initFooter();
		goodsAdapter = new V2SearchGoodsAdapter(getContext(), options);
		listView.setAdapter(goodsAdapter);

		// Image loading through the shared ImageLoader pauses while the list scrolls or flings.
		listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));

		// 默认可以上拉加载更多，没有更多数据时只允许下拉刷新
		mPtrListView.setMode(PullToRefreshBase.Mode.BOTH);

		// 第一次创建的时候给一个数据
		if (searchResultJio != null) {
			goodsAdapter.setData(searchResultJio.getGoods());
			
			// 判断有没有更多数据
			if (currentPage >= searchResultJio.getPages()) {
				// Example: with currentPage 1 and getPages() 1, pull-up is disabled and the footer
				// shows the total; with getPages() 3 the mode stays BOTH.
				mPtrListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				footerText.setVisibility(View.VISIBLE);
				footerText.setText("共" + searchResultJio.getCount() + "个商品");
			}
		}

		mPtrListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				// search is passed page 1 explicitly, so its reply takes the replace branch and a
				// refresh does not duplicate rows.
				currentPage = 1;
				search(titleStr, currentPage);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// currentPage is not changed here; it moves only when the reply is accepted, so a
				// failed pull-up asks for the same page again. Example: after page 2 loads, the
				// next pull-up requests page 3.
				search(titleStr, currentPage + 1);
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// parent.getAdapter() is the list's adapter, which ListView wraps once a footer
				// exists, so the position is looked up there rather than in goodsAdapter.
				GoodsJio goodsJio = (GoodsJio) parent.getAdapter().getItem(position);

				// 启动activity
				Intent in = new Intent(getContext(), V2GoodsDetailActivity.class);
				in.putExtra("jio", goodsJio);
				startActivity(in);

			}
		});

	}

	private void initFooter() {

		View footerView = LayoutInflater.from(getContext()).inflate(R.layout.v2_text_footer, null);
		footerText = (TextView) footerView.findViewById(R.id.text);
		listView.addFooterView(footerView);

	}

	/**
	 * 搜索商品列表
	 * 
	 * @param Kwords
	 *            关键字
	 * @param page
	 *            当前是第几页
	 */
	private void search(final String Kwords, final int page) {
		HttpRequestManager.create().indexSearch(getContext(), Kwords, String.valueOf(page), new AjaxCallBack<String>() {

			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				// The refresh indicator is ended on both the success and failure paths, whatever
				// the reply holds.
				mPtrListView.onRefreshComplete();
				LogUtils.i("finalLearn", t);
				try {
					if (!StringUtils.isEmpty(t)) {
						SearchResultJio jio = ParserManager.getInstance().parseGoodsList(t);

						if (jio != null && jio.getStatus() == 1) {
							// The page counter advances only for a status-1 reply, which keeps
							// pull-up requests in step with the rows actually shown.
							currentPage = page;
							// Page 1 replaces the rows and any later page appends to them.
							if (page == 1) {
								goodsAdapter.setData(jio.getGoods());
							} else {
								goodsAdapter.addData(jio.getGoods());
							}

							// 判断有没有更多数据
							if (page >= jio.getPages()) {
								// Example: page 3 of 3 disables pull-up and sets the footer text;
								// page 2 of 3 sets BOTH, so a pull-down refresh after the last
								// page re-enables loading more.
								mPtrListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
								footerText.setVisibility(View.VISIBLE);
								footerText.setText("共" + jio.getCount() + "个商品");
							} else {
								mPtrListView.setMode(PullToRefreshBase.Mode.BOTH);
							}

						} else {
							Utils.toastShowTips(getActivity(), "加载失败");
						}

					} else {
						Utils.toastShowTips(getActivity(), "网络连接失败");
					}

				} catch (Exception e) {
					// Parsing or adapter errors end up here and are shown as a system error rather
					// than a network one.
					Utils.toastShowTips(getActivity(), "系统异常");
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				mPtrListView.onRefreshComplete();
				// Unlike a status other than 1, which reports a load failure, a request failure
				// reports the network as unavailable.
				Utils.toastShowTips(getActivity(), "网络不可用");
				LogUtils.i("finalLearn", strMsg);

			}

		});
	}

	@Override
	protected Context getContext() {
		return this;
	}

	@Override
	protected Activity getActivity() {
		return this;
	}

}
