/*
 * Runs pull-to-refresh and load-more for a scrolling view, judging position through the Target it
 * is given. The owner passes touch events to handleTouchEvent, which grows the header during a
 * downward drag that starts at the top and starts a refresh on release past the threshold. The
 * same object is installed as the scroll listener and checks for load-more while scrolling and
 * when scrolling stops. The refreshing and loading-more flags block new triggers until
 * stopPullRefresh and stopLoadMore clear them, and a refresh in progress also blocks load-more.
 */
package com.brinofen.app.widget.listview;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.brinofen.app.widget.pullrefresh.LoadingLayout;

/**
 * 下拉刷新与加载更多的公共逻辑,由PullRefreshListView、DirectionPullExpandableListview、XListView、
 * XScrollView持有.
 * <p>
 * 最上方是刷新头(高度随下拉变化),最下方是PullRefreshFooter.头部拉过刷新高度后松手即回调
 * OnPullRefreshListener并保持"正在刷新"直到stopPullRefresh;滚动到底部(底部条目可见)时回调
 * OnLoadMoreListener,直到stopLoadMore之前不再回调.
 */
public class PullRefreshHelper implements AbsListView.OnScrollListener {

    /** 持有本类的可滚动View的位置判断 */
    public interface Target {
        /** 内容已滚到顶部,刷新头完全露出 */
        boolean isAtTop();

        /** 有内容且底部条目已显示出来 */
        boolean isFooterVisible();
    }

    /** 列表父类的onTouchEvent */
    public interface TouchTarget {
        boolean onTouchEvent(MotionEvent ev);
    }

    /** onTouchEvent的结果:交给列表自己处理 */
    private static final int TOUCH_PASS = 0;
    /** onTouchEvent的结果:已处理 */
    private static final int TOUCH_CONSUMED = 1;
    /** onTouchEvent的结果:已处理,列表需先取消自身的滚动/按下状态 */
    private static final int TOUCH_CANCEL_LIST = 2;

    private final Target mTarget;
    private final ListView mListView;
    private final HeaderView mHeader;
    private final PullRefreshFooter mFooter;
    /**
     * Header height that triggers a refresh: 60 dp in pixels, which takes 120 dp of finger travel
     * because the header grows at half the finger's speed.
     */
    private final int mRefreshHeight;
    /**
     * Minimum downward travel before a drag counts as a pull.
     */
    private final int mTouchSlop;

    private OnPullRefreshListener mOnPullRefreshListener;
    private OnLoadMoreListener mOnLoadMoreListener;
    private AbsListView.OnScrollListener mOnScrollListener;

    private boolean mPullEnable = true;
    private boolean mLoadMoreEnable = false;
    private boolean mRefreshing = false;
    private boolean mLoadingMore = false;
    private boolean mFooterGone = false;
    /**
     * True while this helper owns the drag and resizes the header.
     */
    private boolean mPulling = false;
    /**
     * -1 means no down position is known, so the next MOVE uses its own Y as the base.
     */
    private float mDownY = -1;
    private float mPullStartY;
    /**
     * Last state seen by onScrollStateChanged; onScroll uses it to tell user scrolling from plain
     * layout passes.
     */
    private int mScrollState = SCROLL_STATE_IDLE;

    /** 列表:刷新头作为第一个HeaderView,底部条目作为FooterView加入列表 */
    public PullRefreshHelper(final ListView listView) {
        this(listView.getContext(), listView, new Target() {
            @Override
            public boolean isAtTop() {
                // Position 0 must be visible with its top not above the top padding; a list with
                // no children counts as at the top.
                if (listView.getFirstVisiblePosition() != 0) return false;
                android.view.View first = listView.getChildAt(0);
                return first == null || first.getTop() >= listView.getPaddingTop();
            }

            @Override
            public boolean isFooterVisible() {
                int count = listView.getCount();
                // Example: 23 rows with one header and one footer leave 21 data rows, so lastData
                // is index 21 and the footer sits at 22.
                int dataCount = count - listView.getHeaderViewsCount() - listView.getFooterViewsCount();
                if (dataCount <= 0) return false;
                // The footer row itself is laid out on screen.
                if (listView.getLastVisiblePosition() >= count - 1) return true;
                // 隐藏的底部条目高度为0,不一定被排出来,所以最后一项完整显示也算
                int lastData = count - listView.getFooterViewsCount() - 1;
                // Converts the adapter position to a child index; the result is null when that row
                // is off screen.
                android.view.View last = listView.getChildAt(lastData - listView.getFirstVisiblePosition());
                return listView.getLastVisiblePosition() >= lastData && last != null
                        && last.getBottom() <= listView.getHeight() - listView.getPaddingBottom();
            }
        });
        // These run after this() has built the header and footer; both are added as non-selectable
        // rows.
        listView.addHeaderView(mHeader, null, false);
        listView.addFooterView(mFooter, null, false);
    }

    /** 其它可滚动View:由其自己放置getHeaderView与getFooterView */
    public PullRefreshHelper(Context context, Target target) {
        // No list is stored, so listener callbacks receive null as their view argument.
        this(context, null, target);
    }

    private PullRefreshHelper(Context context, ListView listView, Target target) {
        mListView = listView;
        mTarget = target;
        mRefreshHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                context.getResources().getDisplayMetrics());
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeader = new HeaderView(context);
        mFooter = new PullRefreshFooter(context);
    }

    public LinearLayout getHeaderView() {
        return mHeader;
    }

    public PullRefreshFooter getFooterView() {
        return mFooter;
    }

    public void setOnPullRefreshListener(OnPullRefreshListener l) {
        mOnPullRefreshListener = l;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener l) {
        mOnLoadMoreListener = l;
    }

    /** 列表使用者自己的滚动监听,由本类转发 */
    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        mOnScrollListener = l;
    }

    public void setOnPullEnable(boolean enable) {
        mPullEnable = enable;
    }

    public void setLoadMoreEnable(boolean enable) {
        mLoadMoreEnable = enable;
        // Once the footer is gone, only the flag changes and the footer stays hidden.
        if (!mFooterGone) {
            mFooter.setEnabledLoadMore(enable);
        }
    }

    /** 隐藏底部条目(加载更多本身的开关不变) */
    public void setGoneFooterView() {
        mFooterGone = true;
        mFooter.setEnabledLoadMore(false);
    }

    /** 刷新头上显示的上次刷新时间 */
    public void setRefreshTime(CharSequence time) {
        mHeader.setTime(time);
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public boolean isLoadingMore() {
        return mLoadingMore;
    }

    public void stopPullRefresh() {
        mRefreshing = false;
        // Collapses the header and resets its label, ready for the next pull.
        mHeader.setVisibleHeight(0);
        mHeader.setState(LoadingLayout.STATE_PULL);
    }

    public void stopLoadMore() {
        mLoadingMore = false;
        mFooter.setLoading(false);
    }

    /**
     * 列表的onTouchEvent先交给本方法;返回null时由列表自己处理.superTouch为列表父类的onTouchEvent
     */
    public Boolean handleTouchEvent(MotionEvent ev, TouchTarget superTouch) {
        int result = onTouchEvent(ev);
        if (result == TOUCH_CANCEL_LIST) {
            // A copy of the event marked ACTION_CANCEL goes to the list's own handler so it drops
            // the press and scroll it had started; the copy is recycled afterwards.
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            superTouch.onTouchEvent(cancel);
            cancel.recycle();
            return Boolean.TRUE;
        }
        // null rather than FALSE tells the caller to run its normal handling.
        return result == TOUCH_CONSUMED ? Boolean.TRUE : null;
    }

    private int onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // While pulling is disabled, a refresh is running or no listener is set, every
                // move passes straight to the list.
                if (!mPullEnable || mRefreshing || mOnPullRefreshListener == null) break;
                if (mDownY < 0) mDownY = ev.getY();
                if (!mPulling) {
                    // A pull begins only on a downward move past the slop while the content is at
                    // the top. The list is cancelled once, and later moves are consumed here.
                    if (ev.getY() - mDownY > mTouchSlop && mTarget.isAtTop()) {
                        mPulling = true;
                        mPullStartY = ev.getY();
                        return TOUCH_CANCEL_LIST;
                    }
                    break;
                }
                // 手指移动距离的一半作为刷新头的高度
                int height = (int) Math.max(0, (ev.getY() - mPullStartY) / 2);
                mHeader.setVisibleHeight(height);
                mHeader.setState(height >= mRefreshHeight ? LoadingLayout.STATE_RELEASE : LoadingLayout.STATE_PULL);
                if (height == 0) {
                    // 推回顶部后交还给列表滚动
                    mPulling = false;
                    // A new base means the slop must be crossed again before pulling resumes.
                    mDownY = ev.getY();
                    break;
                }
                return TOUCH_CONSUMED;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing the base lets the next gesture's first MOVE set it if its DOWN is never
                // seen here.
                mDownY = -1;
                if (mPulling) {
                    mPulling = false;
                    // At or past the threshold the refresh starts; below it the header snaps shut.
                    if (mHeader.getVisibleHeight() >= mRefreshHeight) {
                        startRefresh();
                    } else {
                        mHeader.setVisibleHeight(0);
                    }
                    // Consumed, so the list never handles the release of a pull.
                    return TOUCH_CONSUMED;
                }
                break;
            default:
                break;
        }
        return TOUCH_PASS;
    }

    void startRefresh() {
        // The flag and header are set before the callback, so a stopPullRefresh made inside the
        // callback is not overwritten afterwards.
        mRefreshing = true;
        mHeader.setVisibleHeight(mRefreshHeight);
        mHeader.setState(LoadingLayout.STATE_REFRESHING);
        mOnPullRefreshListener.onPullDownRefresh(mListView);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        mScrollState = scrollState;
        if (mOnScrollListener != null) {
            mOnScrollListener.onScrollStateChanged(view, scrollState);
        }
        // A list that has just gone idle gets one more check, so a fling that stops at the bottom
        // also loads more.
        if (scrollState == SCROLL_STATE_IDLE) {
            checkLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        // 只在用户滚动列表时判断,数据刚显示出来时不自动加载
        if (mScrollState != SCROLL_STATE_IDLE) {
            checkLoadMore();
        }
    }

    /**
     * 底部条目可见、有数据、未在刷新或加载时回调加载更多;回调前置位,stopLoadMore后才会再次回调.
     * 非列表的View在滚动时调用.
     */
    public void checkLoadMore() {
        if (!mLoadMoreEnable || mLoadingMore || mRefreshing || mOnLoadMoreListener == null) return;
        if (mTarget.isFooterVisible()) {
            // The flag and spinner are set before the callback, so scroll events during or after
            // it cannot start a second load before stopLoadMore.
            mLoadingMore = true;
            mFooter.setLoading(true);
            mOnLoadMoreListener.onLoadMore(mListView);
        }
    }

    /**
     * 刷新头:高度随下拉变化,内容为LoadingLayout(进度圈、提示文字与上次刷新时间)
     */
    static class HeaderView extends LinearLayout {
        private final LoadingLayout mContent;
        private int mVisibleHeight;

        HeaderView(Context context) {
            super(context);
            setOrientation(VERTICAL);
            // Bottom gravity pins the content to the lower edge while the header is shorter than
            // it, so the content slides into view as the pull grows.
            setGravity(Gravity.BOTTOM);
            mContent = new LoadingLayout(context, true);
            mContent.setRefreshingLabel("正在刷新...");
            addView(mContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // The list needs AbsListView params on a header row; setVisibleHeight later edits only
            // their height.
            setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
            setVisibleHeight(0);
        }

        void setVisibleHeight(int height) {
            mVisibleHeight = height;
            ViewGroup.LayoutParams lp = getLayoutParams();
            lp.height = height;
            setLayoutParams(lp);
            // The content is hidden at zero height, so the collapsed row draws nothing.
            mContent.setVisibility(height > 0 ? VISIBLE : GONE);
        }

        int getVisibleHeight() {
            return mVisibleHeight;
        }

        void setTime(CharSequence time) {
            mContent.setLastUpdatedLabel(time);
        }

        void setState(int state) {
            mContent.setState(state);
        }
    }
}
