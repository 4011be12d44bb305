/*
 * Shows two tabs, 品类 and 品牌, each backed by a fragment in a ViewPager linked to a
 * ViewPagerIndicatorCategory. initializeViews builds the title and fragment lists and sizes the
 * indicator to half the screen width. requestRelativeDatas then gives the titles to the indicator,
 * attaches the adapter and binds the indicator starting at tab 0. clearRequestTask cancels pending
 * CategoryManager and BrandManager work.
 */
package com.brinofen.app.activity.buy;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.fragment.master.BrandFragment;
import com.brinofen.app.fragment.master.CategoryFragment;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.manager.buy.BrandManager;
import com.brinofen.app.manager.buy.CategoryManager;
import com.brinofen.app.widget.logic.koubei.master.ViewPagerIndicatorCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * 品类与品牌页面
 *
 */
public class CategoryActivity extends BaseActivity {

    private Fragment mCategoryFragment;
    private Fragment mBrandFragment;

    private ViewPagerIndicatorCategory mViewPagerIndicator;
    private ViewPager mCategoryViewPager;

    private List<String> mTabTitles;
    private List<Fragment> mTabFragmentContents;

    @Override
    protected void clearRequestTask() {
        CategoryManager.cancelTask();
        BrandManager.cancelTask();
    }

    @Override
    protected void requestRelativeDatas() {

        // Depends on initializeViews having run first, because it uses the lists and views created
        // there.
        mViewPagerIndicator.setTabItemTitles(mTabTitles);
        mCategoryViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        mViewPagerIndicator.setViewPager(mCategoryViewPager, 0,true);

    }

    @Override
    protected void initializeViews() {
        super.initializeViews();

        mTabTitles = new ArrayList<String>();
        mTabFragmentContents = new ArrayList<Fragment>();

        mViewPagerIndicator = (ViewPagerIndicatorCategory) findViewById(R.id.cateory_viewpager_indicator);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mViewPagerIndicator
                .getLayoutParams();
        // For example, a 1080px-wide screen gives a 540px-wide indicator.
        layoutParams.width = ScreenUtils.getScreenWidth(this) / 2;
        mViewPagerIndicator.setLayoutParams(layoutParams);

        mCategoryViewPager = (ViewPager) findViewById(R.id.cateory_viewpager);

        mCategoryFragment = new CategoryFragment();
        mBrandFragment = new BrandFragment();


        mTabTitles.add("品类");
        mTabTitles.add("品牌");
        mTabFragmentContents.add(mCategoryFragment);
        mTabFragmentContents.add(mBrandFragment);
    }


    @Override
    protected int getCurrentLayoutId() {
        return R.layout.activity_category_layout;
    }

    /**
     * Serves fragments from mTabFragmentContents by position, so the page order matches the order
     * of mTabTitles.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mTabFragmentContents.get(position);
        }

        @Override
        public int getCount() {
            return mTabFragmentContents.size();
        }

    }

}
