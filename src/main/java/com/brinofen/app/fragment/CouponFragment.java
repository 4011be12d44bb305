/*
 * Shows a pull-to-refresh, paged list of coupons fetched from the server, loading lazily the first
 * time the fragment is both laid out and visible. getCouponDetail sends the user id, the page type
 * from the "couponPage" argument, the page index and the page size. Its AjaxCallBack parses the
 * reply with CouponParser and then appends to coupons, shows an empty view, or shows a failure
 * view. The flags isPrepared, isVisible and hasLoadOnce gate initData, while page and
 * isFristRefresh are shared by the pull handlers, the callback and the failure view's refresh
 * button.
 */
package com.brinofen.app.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.brinofen.app.R;
import com.brinofen.app.adapter.profile.coupon.CouponAdapter;
import com.brinofen.app.bean.Coupon;
import com.brinofen.app.bean.CouponData;
import com.brinofen.app.http.afinal.AjaxCallBack;
import com.brinofen.app.net.HttpRequestManager;
import com.brinofen.app.parser.CouponParser;
import com.brinofen.app.utils.LoginService;
import com.brinofen.app.utils.StringUtils;
import com.brinofen.app.utils.Utils;
import com.brinofen.app.view.CustomProgressDialog;
import com.brinofen.app.widget.pullrefresh.PullToRefreshBase;
import com.brinofen.app.widget.pullrefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券列表
 */
public class CouponFragment extends Fragment {

	/**
	 * 选择的结果
	 */
	private String pageType;
	/**
	 * 优惠券的内容
	 */
	private List<CouponData> coupons;
	private CouponAdapter couponAdapter;
	
	private PullToRefreshListView mPullRefreshListView;
	
	/**
	 * Zero-based page index sent as a string; pull-down and the refresh button reset it to 0, and
	 * pull-up adds 1.
	 */
	private int page = 0;// 起始页
	private int pageCount = 10;// 每页条数
	/**
	 * 是否第一次刷新
	 */
	private boolean isFristRefresh = true;
	
	private LinearLayout llCouponContent;
	private ListView lvCoupon;
	
	private String USER_ID;

	//***************Fragment懒加载块***************
	private View fragmentView;
    protected boolean isVisible;
    /**
     * 标志位，标志已经初始化完成。
     */
    private boolean isPrepared;
    /**
     * 判断是否已经加载过一次,第二次不再加载
     */
    private boolean hasLoadOnce;
    
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This hint can arrive before onCreateView; initData then does nothing because isPrepared
        // is still false, and the initData call in onCreateView performs the load.
        if (getUserVisibleHint()) {
            // fragment可见时加载数据
            isVisible = true;
            initData();
        } else {
            // 不可见时不执行操作
            isVisible = false;
        }
    }
    /////////////////////////////////////////////////
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is cached, so a later onCreateView reuses it without calling initUI or
		// initData again.
		if (fragmentView == null) {
            //添加主布局
            fragmentView = inflater.inflate(R.layout.fragment_coupon, container,
                    false);
            initUI();
            //流程标志位
            isPrepared = true;
            //数据初始化
            initData();
        }
        //缓存的rootView需要判断是否已经被加过parent， 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误
        ViewGroup parent = (ViewGroup) fragmentView.getParent();
        // A cached view may still be attached to its previous container, and adding a view that
        // already has a parent throws, so it is detached first.
        if (parent != null) {
            parent.removeView(fragmentView);
        }
		return fragmentView;
	}

	private void initUI() {
		llCouponContent = (LinearLayout) fragmentView.findViewById(R.id.ll_coupon_content);
		coupons = new ArrayList<CouponData>();
		mPullRefreshListView = (PullToRefreshListView) fragmentView.findViewById(R.id.lv_coupon);
	    mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
	    // Set a listener to be invoked when the list should be refreshed.
	    mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
	            @Override
	            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
	            	String label = DateUtils.formatDateTime(getActivity().getApplicationContext(), System.currentTimeMillis(),
							DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
					// Update the LastUpdatedLabel
					refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
					// 文字修改
					refreshView.getLoadingLayoutProxy().setRefreshingLabel("正在加载...");
					refreshView.getLoadingLayoutProxy().setReleaseLabel("释放刷新");
					refreshView.getLoadingLayoutProxy().setPullLabel("下拉刷新");
					// Empties the list at once and sets isFristRefresh so the page-0 reply builds
					// a fresh adapter; hasLoadOnce stays true, so no progress dialog is shown.
					coupons.clear();
					if (couponAdapter != null) {
						couponAdapter.notifyDataSetChanged();
					}
					isFristRefresh = true;
					page = 0;
					getCouponDetail();
	            }
	            @Override
	            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
	            	String label = DateUtils.formatDateTime(getActivity().getApplicationContext(), System.currentTimeMillis(),
							DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
					// Update the LastUpdatedLabel
					refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
					// 文字修改
					refreshView.getLoadingLayoutProxy().setRefreshingLabel("正在加载...");
					refreshView.getLoadingLayoutProxy().setReleaseLabel("释放刷新");
					refreshView.getLoadingLayoutProxy().setPullLabel("下拉刷新");
					// Requests the next page; with page at 2, this asks for index 3 with pageCount
					// 10 items.
					page++;
					Log.e("onPullUpToRefresh", "onPullUpToRefresh>>>"+page);
					getCouponDetail();
	            }
	    });
	    lvCoupon = mPullRefreshListView.getRefreshableView();
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		//* isPrepared && isVisible && !hasLoadOnce为了实现懒加载
        if (isPrepared && isVisible && !hasLoadOnce) {
            //fragment创建成功和fragment对用户可见的时候才去加载数据
        	pageType = getArguments().getString("couponPage", "0");
    		if (Utils.isLogin()) {
    			USER_ID = LoginService.getProObject(getActivity()).getProperty("uid");
			}else {
				USER_ID = "";
			}
    		getCouponDetail();
        }
	}

	/**
	 * 请求优惠券数据
	 */
	private void getCouponDetail() {
		//如果不是登录  则UserID为空字符串
		if (Utils.isLogin()) {
			// USER_ID is read again before every request, so a login or logout since the first
			// load affects refreshes; an empty string is sent when not logged in.
			USER_ID = LoginService.getProObject(getActivity()).getProperty("uid");
		}else {
			USER_ID = "";
		}
		final CustomProgressDialog progress = new CustomProgressDialog(getActivity());
		HttpRequestManager.create().couponDetail(getActivity().getApplicationContext(), USER_ID,
				pageType, String.valueOf(page), String.valueOf(pageCount),
				new AjaxCallBack<String>() {
					@Override
					public void onStart() {
						super.onStart();
						// Only the first load, or a load after the failure view's button cleared
						// hasLoadOnce, shows the dialog; pull refreshes rely on the list's own
						// indicator.
						if (!hasLoadOnce) {
							progress.show();
						}
					}

					@Override
					public void onSuccess(String t) {
						super.onSuccess(t);
						progress.dismiss();
						mPullRefreshListView.onRefreshComplete();
						Log.e("*********************couponDetail*********",t);
						try {
							// An empty body leaves hasLoadOnce false, so the next time the
							// fragment becomes visible, initData fetches again.
							if (StringUtils.isEmpty(t)) {
								Utils.toastShowTips(getActivity(), "获取数据失败~");
								return;
							}
							hasLoadOnce = true;//标志位改为true
							CouponParser couponParser = new CouponParser();
					    	Coupon coupon = couponParser.parseCoupon(t);
					    	if ("1".equals(coupon.getStatus())) {
					    		// Example: page 0 returns 10 coupons and sets up the adapter, page
					    		// 1 returns 3 that are appended, and page 2 returns none and only
					    		// shows the no-more-data toast; had page 0 been empty, the empty
					    		// view would replace the list.
					    		if (coupon.getData().size() < 1) {
									if (isFristRefresh) {
										isFristRefresh = false;
										View couponNullView = LayoutInflater.from(getActivity()).inflate(R.layout.view_coupon_of_null, null, false);
										llCouponContent.removeAllViews();
										llCouponContent.addView(couponNullView);
										couponNullView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
										return ;
									}
									Utils.toastShowTips(getActivity(), "没有更多的数据了~");
									return;
								}
					    		// Appends rather than replaces, so each pull-up adds its page
					    		// below the ones already shown.
					    		coupons.addAll(coupon.getData());
					    		if (isFristRefresh) {
					    			isFristRefresh = false;
					    			couponAdapter = new CouponAdapter(coupons, getActivity(), pageType);
									lvCoupon.setAdapter(couponAdapter);
								}else {
									couponAdapter.notifyDataSetChanged();
								}
							}else {
								// Any status other than "1" replaces the whole content area, list
								// included, with the failure view.
								llCouponContent.removeAllViews();
								View couponNullView = LayoutInflater.from(getActivity()).inflate(R.layout.view_get_coupon_failed, null, false);
								initFailedView(couponNullView);
								llCouponContent.addView(couponNullView);
								couponNullView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
							}
						} catch (Exception e) {
							// Parsing errors end here; the dialog and pull refresh were already
							// finished above, so the list is not left spinning.
							Utils.toastShowTips(getActivity(), "系统异常");
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						// A network failure leaves coupons, page and the flags as they were, and
						// only ends the dialog and the refresh animation.
						Utils.toastShowTips(getActivity(), "网络不可用");
						progress.dismiss();
						mPullRefreshListView.onRefreshComplete();
					}
				});
	}


	/**
	 * 初始化显示获取数据失败的View的点击事件
	 */
	protected void initFailedView(View couponNullView) {
		Button btnRefresh = (Button) couponNullView.findViewById(R.id.btn_refresh);
		btnRefresh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Resets every paging flag, including hasLoadOnce, so initData passes its guard
				// and reloads page 0 with the progress dialog.
				isFristRefresh = true;
				page = 0;
				hasLoadOnce = false;
				coupons.clear();
				if (couponAdapter != null) {
					couponAdapter.notifyDataSetChanged();
				}
				llCouponContent.removeAllViews();
				// The failure branch removed the pull list from llCouponContent, so it is put back
				// before the reload fills it.
				llCouponContent.addView(mPullRefreshListView);
				initData();
			}
		});
	}
	
	
}
