/*
 * Builds a tabbed pager whose tabs come from a server list of share classifications: two fixed
 * tabs first, then one tab per classification, each showing a DisplayOtherFragment that receives
 * its classification id in its arguments. initializeViews leads to initViews, which registers with
 * EventBus and sends the classification request. A successful response fills mTitles and
 * mFragments in the same order and only then attaches the adapter. An UploadStatusInfo event
 * switches the pager to the second tab, and the progress layout's retry re-sends the request.
 */
package com.brinofen.app.fragment.home2;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brinofen.app.R;
import com.brinofen.app.activity.account.ProfileLoginActivity;
import com.brinofen.app.activity.cargo.CargoSearchActivity;
import com.brinofen.app.activity.community.fragment.DiaplayFollowFragment;
import com.brinofen.app.activity.community.fragment.DisplayMainFragment;
import com.brinofen.app.activity.community.fragment.DisplayOtherFragment;
import com.brinofen.app.activity.display.EssayClassifyActivity;
import com.brinofen.app.bean.display.ShareClassifyInfo;
import com.brinofen.app.bean.display.ShareClassifyListInfo;
import com.brinofen.app.bean.synchronous.UploadStatusInfo;
import com.brinofen.app.fragment.home.PagerTitle;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.display.BestSelectManager;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.banner.TitleBar;
import com.brinofen.app.widget.dialog.CustomPopWindow;
import com.brinofen.app.widget.fragmentviewpager.TabPageIndicator;
import com.umeng.analytics.MobclickAgent;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements ViewPager.OnPageChangeListener,View.OnClickListener {

  public static final String TAG                   = "HomeFragment";

  public static HomeFragment newInstance() {

    return new HomeFragment();
  }

  private ViewPager mViewPager;
  private TabPageIndicator mIndicator;
  private TabPagerAdapter mPagerAdapter;
  /**
   * Tab titles; must stay index-aligned with mFragments, because getPageTitle and getItem read the
   * same position.
   */
  private List<PagerTitle> mTitles                                = new ArrayList<>();

  private List<Fragment> mFragments                               = new ArrayList<>();

  private LinearLayout mForward2search;

  private LinearLayout mApp_action_bar;

  /**
   * Created on the first "more" click and reused after that.
   */
  private CustomPopWindow mListPopWindow;
  private ImageView mMore;
  private ImageButton mForward2essayClassify;
  private ProgressLayout mProgressLayout;

  private void initViews(View rootView) {
    // Registered here and unregistered in onDestroy, so UploadStatusInfo events reach
    // onEventMainThread while the fragment exists.
    EventBus.getDefault().register(this);
    mViewPager                          = (ViewPager) rootView.findViewById(R.id.view_pager);
    // mViewPager must already be assigned, because the adapter's constructor registers itself as
    // the pager's page-change listener.
    mPagerAdapter =  new TabPagerAdapter(getChildFragmentManager());

    mIndicator                          = (TabPageIndicator) rootView.findViewById(R.id.view_pager_Indicator);
    mForward2search = (LinearLayout) rootView.findViewById(R.id.forward2search);
    mApp_action_bar = (LinearLayout) rootView.findViewById(R.id.action_bar);
    mForward2essayClassify = (ImageButton) rootView.findViewById(R.id.forward2essayClassify);
    mProgressLayout = (ProgressLayout) rootView.findViewById(R.id.fragment_home_progres_layout);
    mMore = (ImageView) rootView.findViewById(R.id.buy_more);
    mForward2search.setOnClickListener(this);
    mForward2essayClassify.setOnClickListener(this);
    mMore.setOnClickListener(this);
    // Sends the classification request; no tabs exist until it succeeds.
    initData();

  }

  private void initDisplay() {

    // Runs only after bindClassifyData has filled both lists, so the adapter's first count already
    // includes every tab.
    mViewPager.setAdapter(mPagerAdapter);
    mIndicator.setViewPager(mViewPager);
    mIndicator.setOnPageChangeListener(this);
    mViewPager.invalidate();
    mPagerAdapter.notifyDataSetChanged();
  }


  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
  }
  private void initData() {

    loadClassifyListData();
  }

  @Override
  public void forward2Login(){
    Intent intent = new Intent(getActivity(), ProfileLoginActivity.class);
    startActivity(intent);
  }



  /**
   * Serves pages from the prebuilt mFragments list instead of creating a fragment for each
   * position.
   */
  private class TabPagerAdapter extends FragmentStatePagerAdapter implements ViewPager.OnPageChangeListener {

    public TabPagerAdapter(FragmentManager fm) {
      super(fm);
      mViewPager.setOnPageChangeListener(this);
    }

    @Override
    public Fragment getItem(int index) {
      // Returns the instance created in bindClassifyData, whose arguments already hold its
      // classification id.
      return mFragments.get(index);
    }

    @Override
    public int getCount() {
      return mFragments.size();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public CharSequence getPageTitle(int position)
    {
      return mTitles.get(position).title;
    }

    // pages are kept alive instead of being destroyed
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
  }

  private PagerTitle setPagerTitle(String title){
    PagerTitle pagerTitle = new PagerTitle();
    pagerTitle.title = title;
    // Every title built here gets an empty id; this file reads only the title.
    pagerTitle.id = "";
    return pagerTitle;
  }
  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  @Override
  public void onPageSelected(int position) {
  }

  @Override
  public void onPageScrollStateChanged(int state) {

  }

  @Override
  public void onClick(View v) {

    switch (v.getId()) {
      case R.id.forward2essayClassify:
        MobclickAgent.onEvent(getActivity(),"share_cate_click");
        Intent intent = new Intent(getActivity(), EssayClassifyActivity.class);
        startActivity(intent);
        break;
      case R.id.forward2search :
        Intent searchIntent = new Intent(getActivity(), CargoSearchActivity.class);
        searchIntent.putExtra("flag",1);
        startActivity(searchIntent);
        break;
      case R.id.buy_more:
        if(mListPopWindow == null){
          // The popup is built once, with mTitles and a callback that moves the indicator to the
          // tapped tab's index.
          mListPopWindow = BuyBuyFragment.initPopwindowTop(getActivity(),mTitles,mApp_action_bar,new BuyBuyFragment.TabItemClick() {
            @Override
            public void selectTabPosition(int position) {
              mIndicator.setCurrentItem(position);
            }
          });
        }
        // Shown directly under the action bar with no offset.
        mListPopWindow.showAsDropDown(mApp_action_bar, 0, 0);
        break;
    }
  }

  public void forward2essayClassify(View v){

  }

  private void loadClassifyListData() {
    BestSelectManager.loadEssayClassifyDatas(getActivity(), new GsonHttpRequestProxy.IHttpResponseCallback<ShareClassifyListInfo>() {

      @Override
      public void httpResponseSuccess(int flag,ShareClassifyListInfo response) {
        mProgressLayout.showContent();
        // Status 1 builds the tabs; any other status only toasts, leaving the content view shown
        // without tabs.
        if (response.getStatus() == 1) {
          bindClassifyData(response);

        } else {
          showToast(response.getMessage());
        }
      }

      @Override
      public void httpResponseEror(int errorNo, String errorInfo) {
        showToast(errorInfo);
        // The error view with its retry is shown only while no tab exists; once tabs are built, a
        // later failure keeps them visible.
        if (mTitles.size() == 0)
        {
          mProgressLayout.showErrorText(errorInfo);
        } else
        {
          mProgressLayout.showContent();
        }

      }
    });

  }

  private void bindClassifyData(ShareClassifyListInfo response) {
    // The two fixed tabs come first, so server classification i becomes tab i + 2; for example,
    // three classifications give five tabs.
    mTitles.add(setPagerTitle("推荐"));
    mTitles.add(setPagerTitle("关注"));
    DisplayMainFragment mainFragment = new DisplayMainFragment();
    mFragments.add(mainFragment);
    // Added second, so it sits at index 1, the tab that onEventMainThread selects.
    DiaplayFollowFragment followFrdamgent =new DiaplayFollowFragment();
    mFragments.add(followFrdamgent);
    List<ShareClassifyInfo> fragList = response.getSharenfos();
    int length = fragList.size();
    for (int i = 0; i < length; i++) {
      PagerTitle pagerTitle = setPagerTitle(fragList.get(i).getName());
      mTitles.add(pagerTitle);
    }

    // A second loop in the same order as the title loop keeps fragments aligned with titles; the
    // id is passed as a string under share_bundle_classify.
    for (int i = 0; i < length; i++) {
      DisplayOtherFragment df = new DisplayOtherFragment();
      Bundle bundle = new Bundle();
      bundle.putString("share_bundle_classify", String.valueOf(fragList.get(i).getId()));
      df.setArguments(bundle);
      mFragments.add(df);
    }
    initDisplay();
  }

  @Override
  protected void registerListener() {
    // Retry sends the classification request again.
    mProgressLayout.setOnTryLoadDatasCallback(new ProgressLayout.IonRetryLoadDatasCallback() {
      @Override
      public void onRetryLoadDatas() {
        loadClassifyListData();
      }
    });

  }


  @Override
  protected void initializeViews(View rootView) {
      TitleBar title = (TitleBar) rootView.findViewById(R.id.title_bar);
      title.setImmersive(true);
      initViews(rootView);

  }

  //接收来自发布进入的消息
  public void onEventMainThread(UploadStatusInfo event) {
    if(null != event){
      // Index 1 is the follow tab added second in bindClassifyData; false switches tabs without
      // the scroll animation.
      mViewPager.setCurrentItem(1, false);
    }
  }

  @Override
  protected void clearRequestTask() {
  }

  @Override
  protected void requestRelativeDatas() {

  }

  @Override
  protected int getCurrentLayoutId() {
    return R.layout.fragment_home;
  }

  @Override
  public String getFragmentName() {
    return TAG;
  }
}
