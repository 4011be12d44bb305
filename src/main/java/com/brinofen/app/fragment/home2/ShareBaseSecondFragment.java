/*
 * Abstract base fragment that builds its view from a layout id supplied by a subclass. It then
 * calls initializeViews, registerListener and requestRelativeDatas, in that order, so listener
 * setup can use the views just found and data requests start only once listeners exist. onDestroy
 * calls clearRequestTask so each subclass can drop its pending requests. Shared helpers stop
 * pull-to-refresh and load-more indicators, scroll the subclass's list to the top, toggle a
 * back-to-top control, and open the login screen.
 */
package com.brinofen.app.fragment.home2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.brinofen.app.activity.account.ProfileLoginActivity;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.widget.listview.DirectionPullListView;
import com.brinofen.app.widget.listview.PullRefreshListView;

public abstract class ShareBaseSecondFragment extends Fragment {

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		// attachToRoot is false because the fragment framework adds the returned view to the
		// container itself.
		View view = inflater.inflate(getCurrentLayoutId(), container, false);

		initializeViews(view);

		registerListener();

		requestRelativeDatas();

		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Runs after super.onDestroy, so subclasses release their request tasks at the very end of
		// the fragment's life.
		clearRequestTask();
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	public abstract String getFragmentName();

	protected abstract int getCurrentLayoutId();

	protected abstract void clearRequestTask();

	protected abstract void initializeViews(View view);

	protected abstract void registerListener();

	protected abstract void requestRelativeDatas();

	/**
	 * Defaults to null, so smoothScrollTop does nothing unless a subclass overrides this to return
	 * its list.
	 */
	protected AbsListView getAbsListView() {
		return null;
	}

	public void showToast(String message) {
		ToastUtils.showShortToast(getActivity(), message);
	}

	/**
	 * Stops only the indicator that is active, so this is safe to call after any response; a null
	 * list is ignored.
	 */
	public void displayRefrashStatus(PullRefreshListView pullRefreshListView) {
		if (null != pullRefreshListView) {
			if (pullRefreshListView.isRefreshing())
				pullRefreshListView.stopPullRefresh();
			if (pullRefreshListView.isLoadingMore())
				pullRefreshListView.stopLoadMore();
		}
	}

	/**
	 * Same logic as the PullRefreshListView overload, for the directional list widget.
	 */
	public void displayRefrashStatus(DirectionPullListView pullRefreshListView) {
		if (null != pullRefreshListView) {
			if (pullRefreshListView.isRefreshing())
				pullRefreshListView.stopPullRefresh();
			if (pullRefreshListView.isLoadingMore())
				pullRefreshListView.stopLoadMore();
		}
	}

	public void smoothScrollTop(View paramView) {
		AbsListView view = getAbsListView();
		if (view != null) {
			view.smoothScrollToPosition(0);
		}
	}

	/**
	 * Shows topController once firstVisibleItem reaches header count + 1 and hides it below that.
	 * For example, with one header it appears from index 2 onward. Views that are not ListView are
	 * ignored.
	 */
	public void displayTopController(AbsListView view, int firstVisibleItem,
			View topController) {
		if (view instanceof ListView) {
			ListView listView = (ListView) view;
			if (listView != null) {
				if (firstVisibleItem >= (listView.getHeaderViewsCount() + 1)) {
					// The isShown checks skip setVisibility calls when the control is already in
					// the wanted state.
					if (!topController.isShown())
						topController.setVisibility(android.view.View.VISIBLE);
				} else {
					if (topController.isShown())
						topController.setVisibility(android.view.View.GONE);
				}
			}
		}
	}

	public void forward2Login() {
		Intent i = new Intent(getActivity(), ProfileLoginActivity.class);
		// CLEAR_TOP finishes any activities above an existing login activity in the task instead
		// of stacking a new copy on top.
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
	}
}
