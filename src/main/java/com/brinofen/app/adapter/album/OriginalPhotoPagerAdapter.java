package com.brinofen.app.adapter.album;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 原图浏览的 ViewPager 适配器，每页一个现成的 View
 */
public class OriginalPhotoPagerAdapter extends PagerAdapter {

    private List<View> mViews = new ArrayList<>();

    public OriginalPhotoPagerAdapter(List<View> views) {
        setViews(views);
    }

    public void setViews(List<View> views) {
        mViews = views == null ? new ArrayList<View>() : views;
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViews.get(position);
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
