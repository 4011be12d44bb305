/*
 * ViewPager fed by a BaseAdapter through the inner LoopPagerAdapter, which reports LOOP_COUNT
 * pages when there are two or more items and maps each page back by remainder. play posts
 * mNextPage on a main-thread handler; it advances one page and reposts itself every mInterval ms,
 * and touch dispatch pauses it while a finger is down. The data observer is created and registered
 * by LoopPagerAdapter, dropped on detach and registered again on attach, with mObserverRegistered
 * tracking its state.
 */
package com.brinofen.app.widget.banner;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.LinkedList;

/**
 * 广告轮播:页面来自一个BaseAdapter,多于一页时可无限向后滑动(页面位置按个数取余),
 * play(间隔)后自动翻页,手指按住时暂停.
 */
public class ADViewPager extends ViewPager {

    /** 无限轮播时的页数,起始页在中间 */
    private static final int LOOP_COUNT = 10000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private BaseAdapter mAdapter;
    private DataSetObserver mObserver;
    /**
     * Keeps register and unregister calls paired across setAdapter, detach and attach.
     */
    private boolean mObserverRegistered;
    /**
     * Records that play was requested; stays true while paused by touch or detachment, so attach
     * can resume.
     */
    private boolean mPlaying;
    private int mInterval;

    private final Runnable mNextPage = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            // With zero or one item there is nothing to advance, yet the runnable still reposts
            // itself.
            if (adapter != null && adapter.getCount() > 1) {
                setCurrentItem(getCurrentItem() + 1, true);
            }
            // Reposting from run keeps the cycle going until stop or detach removes it.
            mHandler.postDelayed(this, mInterval);
        }
    };

    public ADViewPager(Context context) {
        super(context);
    }

    public ADViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(BaseAdapter adapter) {
        // Unregisters from the previous adapter before it is replaced.
        if (mObserverRegistered) {
            mAdapter.unregisterDataSetObserver(mObserver);
            mObserverRegistered = false;
        }
        mAdapter = adapter;
        // The LoopPagerAdapter constructor registers mObserver with mAdapter, so mAdapter must be
        // assigned first.
        LoopPagerAdapter pagerAdapter = new LoopPagerAdapter();
        super.setAdapter(pagerAdapter);
        if (pagerAdapter.getCount() > 1) {
            int size = mAdapter.getCount();
            // Starts at a multiple of the item count near the middle, so the first page shows item
            // 0 with room to swipe both ways; e.g. 3 items: 5000 - 5000 % 3 = 4998, and 4998 % 3 =
            // 0.
            setCurrentItem(LOOP_COUNT / 2 - (LOOP_COUNT / 2) % size, false);
        }
    }

    /** 每隔interval毫秒翻到下一页 */
    public void play(int interval) {
        mInterval = interval;
        // Removing first keeps a second play call from leaving two copies posted.
        mHandler.removeCallbacks(mNextPage);
        mHandler.postDelayed(mNextPage, interval);
        mPlaying = true;
    }

    public void stop() {
        mHandler.removeCallbacks(mNextPage);
        mPlaying = false;
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mPlaying) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                // A finger down cancels the pending flip; lift or cancel restarts the full
                // interval.
                mHandler.removeCallbacks(mNextPage);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                mHandler.removeCallbacks(mNextPage);
                mHandler.postDelayed(mNextPage, mInterval);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mNextPage);
        if (mObserverRegistered) {
            mAdapter.unregisterDataSetObserver(mObserver);
            mObserverRegistered = false;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!mObserverRegistered && mObserver != null) {
            mAdapter.registerDataSetObserver(mObserver);
            mObserverRegistered = true;
            // Refreshes the pages, since data may have changed while no observer was registered.
            getAdapter().notifyDataSetChanged();
        }
        // Restarts auto-play that detach stopped.
        if (mPlaying) play(mInterval);
    }

    /**
     * 把BaseAdapter的条目作为页面,移除的页面留作下次getView的convertView
     */
    private class LoopPagerAdapter extends PagerAdapter {
        private final LinkedList<View> mRecycled = new LinkedList<View>();

        LoopPagerAdapter() {
            mObserver = new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }
            };
            mAdapter.registerDataSetObserver(mObserver);
            mObserverRegistered = true;
        }

        @Override
        public int getCount() {
            int size = mAdapter.getCount();
            return size > 1 ? LOOP_COUNT : size;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A view saved by destroyItem is offered as convertView to the adapter.
            View convertView = mRecycled.isEmpty() ? null : mRecycled.removeFirst();
            // Example: with 3 items, page 4999 shows item 4999 % 3 = 1.
            View view = mAdapter.getView(position % mAdapter.getCount(), convertView, container);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
            mRecycled.add(view);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged rebuild every page, so changed data is
            // shown.
            return POSITION_NONE;
        }
    }
}
