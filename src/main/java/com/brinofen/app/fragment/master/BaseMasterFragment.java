/*
 * Base for lazily loaded pager fragments. The inflated view is cached in fragmentView and reused
 * when the view is recreated, so the setup hooks run once per instance while LoadData may run many
 * times.
 */
package com.brinofen.app.fragment.master;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 懒加载的Fragment父类.
 * onCreate时取参数(mBundle)并调用prepareData;第一次onCreateView时加载布局
 * (fragmentView)并调用initViews、initRequireDatas(子类在这里给控件设置适配器)、registerListener,之后isPrepared为true.
 * 视图准备好、或对用户可见(isVisible)时都会调用LoadData,由子类判断两者都满足时加载数据.
 */
public abstract class BaseMasterFragment extends Fragment {

    protected View fragmentView;
    protected Bundle mBundle;
    /** 视图已初始化 */
    protected boolean isPrepared;
    /** 对用户可见 */
    protected boolean isVisible;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to an empty Bundle, so prepareData and subclasses can read mBundle without a
        // null check.
        mBundle = getArguments() != null ? getArguments() : new Bundle();
        prepareData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Setup runs only on the first inflate. Later calls detach the cached view from its old
        // parent, because a view that still has a parent cannot be added to the new container.
        if (fragmentView == null) {
            fragmentView = inflater.inflate(getFragmentLayout(), container, false);
            initViews();
            initRequireDatas();
            registerListener();
        } else if (fragmentView.getParent() instanceof ViewGroup) {
            // 重新创建视图时复用原来的View
            ((ViewGroup) fragmentView.getParent()).removeView(fragmentView);
        }
        isPrepared = true;
        // Read here because setUserVisibleHint may have run before the view existed, when LoadData
        // saw isPrepared still false.
        isVisible = getUserVisibleHint();
        LoadData();
        return fragmentView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            // Only becoming visible triggers a load; hiding just clears isVisible.
            LoadData();
        }
    }

    /** 布局id */
    protected abstract int getFragmentLayout();

    /** 查找并初始化控件,fragmentView已加载 */
    protected abstract void initViews();

    /** 读取参数等数据准备,mBundle已赋值 */
    protected abstract void prepareData();

    /** 注册监听 */
    protected abstract void registerListener();

    /** 加载数据前需要的其它数据 */
    protected abstract void initRequireDatas();

    /** 加载数据;由子类判断isPrepared与isVisible */
    protected abstract void LoadData();
}
