/*
 * Vertical LinearLayout holding a header layout, the wrapped scrollable child and a footer layout,
 * and turning an over-pull at either edge into a refresh. onInterceptTouchEvent watches drags and,
 * once the child reports it is at the matching edge, takes the gesture by setting mPullingStart.
 * onTouchEvent then grows the header or footer to half the drag distance. On release it either
 * calls startRefresh or collapses through onRefreshComplete. mRefreshing blocks new pulls until
 * the caller invokes onRefreshComplete, and subclasses supply the child view and both edge checks.
 */
package com.brinofen.app.widget.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * 下拉刷新/上拉加载的容器:上方头部、中间可刷新的View(getRefreshableView)、下方底部.
 * 可刷新的View滚到顶部后下拉(或滚到底部后上拉)超过刷新距离松手,即进入刷新状态并回调
 * OnRefreshListener/OnRefreshListener2,直到onRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** 允许的拉动方向 */
    public enum Mode {
        /** 不能拉动 */
        DISABLED,
        /** 从顶部下拉 */
        PULL_FROM_START,
        /** 从底部上拉 */
        PULL_FROM_END,
        /** 两个方向都可以 */
        BOTH,
        /** 不能拉动,只能由代码刷新 */
        MANUAL_REFRESH_ONLY;

        /**
         * DISABLED and MANUAL_REFRESH_ONLY permit neither direction; onInterceptTouchEvent also
         * rejects them before these checks.
         */
        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    /** 任一方向刷新都回调onRefresh */
    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /** 下拉回调onPullDownToRefresh,上拉回调onPullUpToRefresh */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T mRefreshableView;
    private final LoadingLayout mHeaderLayout;
    private final LoadingLayout mFooterLayout;
    /**
     * Minimum vertical travel in pixels before a drag counts as a pull.
     */
    private final int mTouchSlop;
    /**
     * Height, 60 dp in pixels, that a pulled layout must reach for a release to refresh;
     * startRefresh also holds the layout at this height.
     */
    private final int mRefreshDistance;
    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> mOnRefreshListener;
    private OnRefreshListener2<T> mOnRefreshListener2;
    /**
     * True from startRefresh until onRefreshComplete; while set, every touch event goes to the
     * child untouched.
     */
    private boolean mRefreshing;
    /** 当前拉动的是头部(true)还是底部(false),未拉动时为null */
    private Boolean mPullingStart;
    /**
     * Reference Y: the down position, re-based at interception so the layout grows from zero.
     */
    private float mDownY;

    /**
     * Fans each label setter out to both header and footer, so callers set the text once for both
     * directions.
     */
    private final ILoadingLayout mLoadingLayoutProxy = new ILoadingLayout() {
        @Override
        public void setLastUpdatedLabel(CharSequence label) {
            mHeaderLayout.setLastUpdatedLabel(label);
            mFooterLayout.setLastUpdatedLabel(label);
        }

        @Override
        public void setPullLabel(CharSequence pullLabel) {
            mHeaderLayout.setPullLabel(pullLabel);
            mFooterLayout.setPullLabel(pullLabel);
        }

        @Override
        public void setRefreshingLabel(CharSequence refreshingLabel) {
            mHeaderLayout.setRefreshingLabel(refreshingLabel);
            mFooterLayout.setRefreshingLabel(refreshingLabel);
        }

        @Override
        public void setReleaseLabel(CharSequence releaseLabel) {
            mHeaderLayout.setReleaseLabel(releaseLabel);
            mFooterLayout.setReleaseLabel(releaseLabel);
        }
    };

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mRefreshDistance = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                getResources().getDisplayMetrics());
        mHeaderLayout = new LoadingLayout(context, true);
        mFooterLayout = new LoadingLayout(context, false);
        // Called from the constructor before subclass field initialisers run, so implementations
        // should rely only on their arguments.
        mRefreshableView = createRefreshableView(context, attrs);
        // Header and footer start at height 0 and take no space until a pull sets their height;
        // the child's weight of 1 fills the rest.
        addView(mHeaderLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(mFooterLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    /** 创建被包裹的可刷新View */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** 可刷新的View是否已滚到顶部 */
    protected abstract boolean isReadyForPullStart();

    /** 可刷新的View是否已滚到底部 */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final ILoadingLayout getLoadingLayoutProxy() {
        return mLoadingLayoutProxy;
    }

    public final void setMode(Mode mode) {
        mMode = mode;
    }

    public final Mode getMode() {
        return mMode;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        // Setting either listener kind clears the other, so at most one is called.
        mOnRefreshListener = listener;
        mOnRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
        mOnRefreshListener = null;
    }

    /** 当前刷新的方向: 上拉时为PULL_FROM_END,否则为PULL_FROM_START */
    public final Mode getCurrentMode() {
        // A null mPullingStart, meaning no pull or a completed refresh, also maps to
        // PULL_FROM_START, so after onRefreshComplete this no longer reflects the last direction.
        return Boolean.FALSE.equals(mPullingStart) ? Mode.PULL_FROM_END : Mode.PULL_FROM_START;
    }

    public final boolean isRefreshing() {
        return mRefreshing;
    }

    /** 刷新结束,收起头部和底部 */
    public final void onRefreshComplete() {
        mRefreshing = false;
        // Clearing the direction makes onTouchEvent ignore events until the next intercepted pull;
        // both layouts are reset because either may have been shown.
        mPullingStart = null;
        setLayoutHeight(mHeaderLayout, 0);
        setLayoutHeight(mFooterLayout, 0);
        mHeaderLayout.setState(LoadingLayout.STATE_PULL);
        mFooterLayout.setState(LoadingLayout.STATE_PULL);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mRefreshing || mMode == Mode.DISABLED || mMode == Mode.MANUAL_REFRESH_ONLY) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                // A new gesture forgets any previous pull direction.
                mPullingStart = null;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                // A downward drag past the slop picks the header if the mode allows it and the
                // child is at its top; e.g. with a 16 px slop, a 20 px drag qualifies and a 10 px
                // drag does not.
                if (dy > mTouchSlop && mMode.permitsPullFromStart() && isReadyForPullStart()) {
                    mPullingStart = Boolean.TRUE;
                } else if (dy < -mTouchSlop && mMode.permitsPullFromEnd() && isReadyForPullEnd()) {
                    mPullingStart = Boolean.FALSE;
                }
                if (mPullingStart != null) {
                    // Re-basing here makes onTouchEvent measure from the point of interception
                    // rather than from the original down.
                    mDownY = ev.getY();
                    // Returning true takes the rest of the gesture from the child, so later events
                    // arrive at onTouchEvent.
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mPullingStart == null) return false;
        LoadingLayout layout = mPullingStart ? mHeaderLayout : mFooterLayout;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Distance is positive in the pull direction: a 100 px downward drag gives 100 for
                // the header and -100 for the footer.
                float distance = (ev.getY() - mDownY) * (mPullingStart ? 1 : -1);
                // Half the drag becomes the height, clamped at 0; e.g. a 130 px drag gives 65 px,
                // which passes a 60 px refresh distance and shows the release state.
                int height = (int) Math.max(0, distance / 2);
                setLayoutHeight(layout, height);
                layout.setState(height >= mRefreshDistance ? LoadingLayout.STATE_RELEASE : LoadingLayout.STATE_PULL);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release or cancel decides by the height reached, not by the last move.
                if (layout.getLayoutParams().height >= mRefreshDistance) {
                    startRefresh(mPullingStart);
                } else {
                    onRefreshComplete();
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * Snaps the active layout to exactly mRefreshDistance and calls whichever listener is set,
     * with the direction choosing the OnRefreshListener2 callback. With no listener set, the view
     * stays refreshing until onRefreshComplete is called.
     */
    private void startRefresh(boolean fromStart) {
        mRefreshing = true;
        LoadingLayout layout = fromStart ? mHeaderLayout : mFooterLayout;
        setLayoutHeight(layout, mRefreshDistance);
        layout.setState(LoadingLayout.STATE_REFRESHING);
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        } else if (mOnRefreshListener2 != null) {
            if (fromStart) {
                mOnRefreshListener2.onPullDownToRefresh(this);
            } else {
                mOnRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    private static void setLayoutHeight(View view, int height) {
        // The cast relies on the layout having been added by the constructor with LinearLayout
        // params; reapplying them triggers a relayout.
        LayoutParams lp = (LayoutParams) view.getLayoutParams();
        lp.height = height;
        view.setLayoutParams(lp);
    }
}
