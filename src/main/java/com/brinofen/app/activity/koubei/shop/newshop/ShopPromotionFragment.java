/*
 * Builds a tab bar with one ShopPromotionChildFragment for each promotion entry in the shop data
 * passed through the arguments. requestRelativeDatas takes the promotion bar from that data,
 * toggles the empty tip, and fills the title and fragment lists in the same order. It then hands
 * both lists to a pager adapter that the TabLayout is bound to. Each child gets its own promotion
 * item plus the shared store id.
 */
package com.brinofen.app.activity.koubei.shop.newshop;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.bean.koubei.shop.ShopAllGoodsListInfo;
import com.brinofen.app.bean.koubei.shop.ShopPromotionListItemInfo;
import com.brinofen.app.fragment.home2.BaseFragment;
import com.brinofen.app.help.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class ShopPromotionFragment extends BaseFragment {

    TabLayout tabLayout;
    ViewPager viewpager;
    TextView empty_tips;

    ShopAllGoodsListInfo mShopAllGoodsListInfo;
    List<ShopPromotionListItemInfo> promotion_bar;
    /**
     * Owned by this instance; both lists are cleared before each rebuild so they hold
     * only the current bar.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<String> mTitles = new ArrayList<>();
    private String mStoreId;
    @Override
    protected void initializeViews(View view) {
        tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
        viewpager = (ViewPager) view.findViewById(R.id.viewpager);
        empty_tips = (TextView) view.findViewById(R.id.empty_tips);
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
    }

    @Override
    protected int getCurrentLayoutId() {
        return R.layout.fragment_shop_promotion;
    }

    @Override
    public String getFragmentName() {
        return "ShopPromotionFragment";
    }

    @Override
    protected void registerListener() {
        
    }

    @Override
    protected void requestRelativeDatas() {
        mShopAllGoodsListInfo = (ShopAllGoodsListInfo) getArguments().getSerializable("shop_promotion_data");
        mStoreId = getArguments().getString("koubei_store_id");
        // Assumes the argument holds shop data with a non-null promotion bar, since size() is
        // called on it directly.
        promotion_bar = mShopAllGoodsListInfo.getShopAllGoodsDataInfo().getPromotion_bar();
        // With no entries, the tip is shown and the tab strip turns transparent. The loop then
        // adds nothing, so the pager ends up with zero pages.
        if (promotion_bar.size() == 0) {
            empty_tips.setVisibility(View.VISIBLE);
            tabLayout.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.transparent));
        } else {
            empty_tips.setVisibility(View.GONE);
            tabLayout.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.text_color));
        }
        mTitles.clear();
        mFragments.clear();
        // Titles and fragments are added in one pass, so index i in each list belongs to the same
        // promotion entry, and the pager adapter relies on that pairing.
        for (ShopPromotionListItemInfo info : promotion_bar) {
            Logger.e("mTitles这个title是>>>>" + info.getMarket_name());
            mTitles.add(info.getMarket_name());
            ShopPromotionChildFragment fragment = new ShopPromotionChildFragment();
            Bundle mBundle = new Bundle();
            // The child reads these two keys in its own requestRelativeDatas.
            mBundle.putSerializable("shop_promotion_child_data", info);
            mBundle.putString("koubei_store_id", mStoreId);
            fragment.setArguments(mBundle);
            mFragments.add(fragment);
        }
        initViewPager();
    }

    private void initViewPager() {
        MyPagerAdapter mPagerAdapter = new MyPagerAdapter(getChildFragmentManager(), mFragments, mTitles);
        // Keeps up to three pages on each side of the current one alive, so moving between nearby
        // tabs does not rebuild them.
        viewpager.setOffscreenPageLimit(3);
        viewpager.setAdapter(mPagerAdapter);
        // The page listener moves the tab indicator as the pager scrolls, and setupWithViewPager
        // then fills the tabs from getPageTitle.
        viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setupWithViewPager(viewpager);
    }

    @Override
    protected void clearRequestTask() {

    }

    /**
     * Holds the passed lists by reference, so it sees the fragment's lists as they are filled.
     */
    static class MyPagerAdapter extends FragmentPagerAdapter {

        private ArrayList<Fragment> mFragments = new ArrayList<>();
        private ArrayList<String> Titles = new ArrayList<>();

        /**
         * The passed lists replace the field initialisers, so the count, titles and items all come
         * from the fragment's lists.
         */
        public MyPagerAdapter(FragmentManager fm, ArrayList<Fragment> mArrayList, ArrayList<String> titles) {
            super(fm);
            this.mFragments = mArrayList;
            this.Titles = titles;
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Reads the title list passed in as titles.
            return Titles.get(position);
        }

        @Override
        public Fragment getItem(int arg0) {
            return mFragments.get(arg0);
        }

        /**
         * Left empty, so pages the pager drops are not detached by this adapter, which
         * FragmentPagerAdapter would otherwise do.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    }
}
