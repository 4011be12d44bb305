/*
 * Base fragment that fixes the order of view setup for its subclasses. onCreateView inflates the
 * layout the subclass names, then has the subclass find its views, attach listeners and start
 * loading data, in that order. onCreate prepares a shared centered progress dialog, and onDestroy
 * asks the subclass to drop its pending requests. It also offers helpers for toasts, ending
 * refresh and load-more states on two pull list widgets, scrolling a list to the top, toggling a
 * back-to-top control and opening the login screen.
 */
package com.brinofen.app.fragment.home2;

import android.app.Activity;
import android.app.Dialog;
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
import com.brinofen.app.utils.DialogUtil;
import com.brinofen.app.widget.listview.DirectionPullListView;
import com.brinofen.app.widget.listview.PullRefreshListView;

public abstract class BaseFragment extends Fragment {

    /**
     * Progress dialog created in onCreate and shared with subclasses, which show and dismiss it
     * around their requests; it is null until onCreate has run.
     */
    protected Dialog mDialog;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDialog = DialogUtil.getCenterProgressDialog(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View fragmentView = inflater.inflate(getCurrentLayoutId(), container, false);
        // The order matters: listeners are registered on views found here, and the data request
        // started next may update those views when its response arrives.
        initializeViews(fragmentView);
        registerListener();
        requestRelativeDatas();//异步加载数据
        return fragmentView;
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

    /**
     * 在Fragment重新加载视图层次结构的时候，集体调用
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Fragment声明周期结束的时候调用
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the subclass cancel requests still in flight once the fragment's lifecycle has
        // ended.
        clearRequestTask();
    }


    /**
     * Fragment 销毁(结束声明周期的时候)调用，一般对应的是onAttach()来调（解除与Activity中的关联）
     */
    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * 清理Fragment中所执行的请求任务
     */
    protected abstract void clearRequestTask();



    /**
     * initializeViews(inflate 的布局) 为布局文件注册匹配的控件
     */
    protected abstract void initializeViews(View fragmentView);

    /**
     * registerListener 为各控件注册监听程序
     */
    protected abstract void registerListener();

    /**
     * requestRelativeDatas 在onCreateView 中 调用(去加载远程数据)
     */
    protected abstract void requestRelativeDatas();

    /**
     * 设置当前页面填充的布局文件id
     */
    protected abstract int getCurrentLayoutId();

    public abstract String getFragmentName();

    /**
     * Toast 提示
     */
    public void showToast(String msg) {
        // Uses getActivity(), so it only works while the fragment is attached.
        ToastUtils.showShortToast(getActivity(), msg);
    }

    /**
     * 下拉刷新控件
     */
    public void displayRefrashStatus(PullRefreshListView mPullToRefreshListView) {
        // Accepts null and stops only the states that are active, so it can be called after any
        // response, whether it came from a refresh or from a load-more.
        if(null != mPullToRefreshListView) {
            if(mPullToRefreshListView.isRefreshing()) {
                mPullToRefreshListView.stopPullRefresh();
            }

            if(mPullToRefreshListView.isLoadingMore()) {
                mPullToRefreshListView.stopLoadMore();
            }
        }
    }

    /**
     * Same handling as the overload above, for the directional pull list.
     */
    public void displayRefrashStatus(DirectionPullListView mDirectionPullListView) {
        if(null != mDirectionPullListView) {
            if(mDirectionPullListView.isRefreshing()) {
                mDirectionPullListView.stopPullRefresh();
            }

            if(mDirectionPullListView.isLoadingMore()) {
                mDirectionPullListView.stopLoadMore();
            }
        }
    }

    /**
     * By default there is no list, so smoothScrollTop does nothing unless a subclass overrides
     * this.
     */
    protected AbsListView getAbsListView() { return null;}

    /**
     * The view argument is not read; the list to scroll comes from getAbsListView.
     */
    public void smoothScrollTop(View view) {
        AbsListView absListView = getAbsListView();
        if(null != absListView) {
            absListView.smoothScrollToPosition(0);
        }
    }

    /**
     * Shows the control when the position is past the header rows plus one row, and hides it
     * otherwise. For example, with 2 headers it shows from position 3 and hides at 0 to 2. Views
     * that are not a ListView leave it unchanged.
     */
    public void displayTopController(AbsListView view,int position,final View topController) {
        if(view instanceof ListView) {
            ListView mListView = (ListView) view;
            if(null != mListView) {
                if(position >= (mListView.getHeaderViewsCount() + 1)) {
                    if(!topController.isShown()) {
                        topController.setVisibility(View.VISIBLE);
                    }
                } else {
                    if(topController.isShown()) {
                        topController.setVisibility(View.GONE);
                    }
                }

            }
        }
    }

    public void forward2Login() {
        Intent toLogin = new Intent(getActivity(),ProfileLoginActivity.class);
        // With CLEAR_TOP, if the login activity is already in the task, the activities above it
        // are closed and that instance is reused instead of a second one being stacked.
        toLogin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(toLogin);
    }
}
