/*
 * A list whose header row grows as the user drags down at the top of the list and springs back on
 * release. The header is a frame holding a cropped background image under two inflated profile
 * layouts, and a footer row drives load-more. On each down, beginPull records the finger. Moves
 * scale the header while it is fully shown. On up, cancel or lifting the tracked finger,
 * finishPull may fire the refresh callback and then animates the height back. An internal scroll
 * listener, which setOnScrollListener cannot replace, shifts the background for parallax and
 * starts load-more when the footer is visible at rest. It forwards scroll events to the caller's
 * listener with the footer left out. After each load, stopLoadMore must be called before another
 * load can start.
 */
package com.brinofen.app.widget.listview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;

import com.brinofen.app.R;
import com.brinofen.app.help.ScreenUtils;
import com.nineoldandroids.animation.ValueAnimator;

public class PullToZoomListView extends NoFageColorListView {
    /**
     * Base duration in ms. The pull-back lasts this times the scale at release, so a release at
     * scale 2.5 springs back over 500 ms.
     */
    private static final int MIN_SETTLE_DURATION = 200;
    /**
     * Duration in ms of the scroll that stopLoadMore uses to push the footer back out of view.
     */
    public static final int SCROLL_DURATION_DOWN = 600;
    public static final int SCROLL_DURATION_UP = 400;
    /**
     * Means no finger is tracked. finishPull sets it, so moves after a release find no pointer
     * index and are ignored until the next down.
     */
    private static final int INVALID_POINTER = -1;
    protected int mActivePointerId = INVALID_POINTER;
    /**
     * Resting header height, five eighths of the screen width (450 px on a 720 px wide screen).
     * Every scale below is a ratio to it.
     */
    private int mHeaderHeight;
    private FrameLayout mContainer;
    private ImageView mProfileCenterHeaderBG;
    private View mUserMessageLayout;
    private View mUserBottomLayout;

    private int mScreenWidth;
    private AbsListView.OnScrollListener mScrollListener;
    /**
     * Y of the tracked finger at the last handled down or move.
     */
    private float mLastMotionY;
    /**
     * Header scale at the last step: bottom over resting height at a down, and the unclamped
     * result after each zooming move.
     */
    private float mLastScale;
    /**
     * Clamped scale last applied to the header. finishPull reads it for the refresh check and as
     * the start of the pull-back.
     */
    private float mScale;
    /**
     * The header never grows past five times its resting height.
     */
    private final float mMaxScale = 5;
    /**
     * Releasing above this scale calls the refresh listener; for a 450 px header that means a
     * height above 1350 px.
     */
    private final float REFRESH_SCALE = 3.0f;
    private boolean isRefreshing = false;
    /**
     * Set just before onLoadMore is called and cleared by stopLoadMore, so the listener is not
     * called again while a load runs.
     */
    private boolean isLoagingMore = false;
    private boolean mEnableLoadMore = false;
    private OnScrollListener mOnScrollListener;
    private OnLoadMoreListener mOnLoadMoreListener;
    private PullRefreshFooter mFooterView;
    // 注册刷新UI回调
    private OnRefreshListener mRefreshListener;
    // 监听刚开始下拉的时候,是否需要取消父View的事件响应
    private boolean isNeedCancelParent;

    /**
     * Quintic ease-out, 1 + (t - 1)^5. It is 0 at t = 0 and 1 at t = 1, and already about 0.97 at
     * t = 0.5, so the header snaps back fast and then settles slowly.
     */
    private static final Interpolator sInterpolator = new Interpolator() {

        @Override
        public float getInterpolation(float input) {
            input -= 1.0f;
            return input * input * input * input * input + 1.0f;
        }
    };


    public PullToZoomListView(Context context) {
        super(context);
        init(context);
    }


    public PullToZoomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    public PullToZoomListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }



    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // A down taken by a clickable header child never reaches onTouchEvent, though the list
        // takes over the moves that follow; the finger is tracked from here so the pull follows it.
        if ((event.getAction() & MotionEventCompat.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
            mActivePointerId = MotionEventCompat.getPointerId(event, 0);
            beginPull(event, 0);
        }
        return super.onInterceptTouchEvent(event);
    }

    /** Starts following the pointer at index from where the header stands now. */
    private void beginPull(MotionEvent event, int index) {
        mLastMotionY = MotionEventCompat.getY(event, index);
        // Bottom over resting height is 1 when the header sits fully shown at rest, and below 1
        // when it is partly scrolled off the top.
        mLastScale = (float) mContainer.getBottom() / mHeaderHeight;
        // This arms one cancel to the list's own handling on the first zooming move of the
        // gesture.
        isNeedCancelParent = true;
    }

    /**
     * 触摸事件回调,下拉时放大头部,松手后回弹
     */
    @SuppressLint({ "ClickableViewAccessibility", "Recycle" })
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEventCompat.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                final int downIndex = MotionEventCompat.getActionIndex(event);
                mActivePointerId = MotionEventCompat.getPointerId(event, downIndex);
                if (mActivePointerId == INVALID_POINTER)
                    break;
                beginPull(event, downIndex);
                break;
            case MotionEvent.ACTION_MOVE:
                final int moveIndex = MotionEventCompat.findPointerIndex(event, mActivePointerId);
                if (moveIndex < 0)
                    break;
                mActivePointerId = MotionEventCompat.getPointerId(event, moveIndex);
                if (mActivePointerId == INVALID_POINTER) {
                    finishPull();
                    isNeedCancelParent = true;
                    break;
                }
                // Zoom only while the header is fully on screen. A bottom below mHeaderHeight
                // means the list is scrolled, so the finger is only followed.
                if (mContainer.getBottom() >= mHeaderHeight) {

                    ViewGroup.LayoutParams headerParams = mContainer.getLayoutParams();

                    float moveY = MotionEventCompat.getY(event, moveIndex);
                    float deltaY = moveY - mLastMotionY;

                    // scaleTmp exceeds mLastScale exactly when scale is positive. The zoom branch
                    // is therefore taken for a downward pull, or whenever the header is already
                    // enlarged; a push at rest falls through to normal scrolling.
                    float scale = (moveY - mLastMotionY + mContainer.getBottom()) / (mHeaderHeight * 1f) - mLastScale;
                    float scaleTmp = mLastScale + scale / 2.0f;
                    if (mLastScale > 1.0 || scaleTmp > mLastScale) {
                        // The header grows by half the finger travel, damped by resting over
                        // current height. For a 450 px header at rest, a 40 px drag gives (20 +
                        // 450) / 450, about 1.044, and a height of 470 px.
                        mLastScale = (deltaY * 0.5f * (mHeaderHeight * 1.0f / headerParams.height) + headerParams.height) * 1f / mHeaderHeight;
                        // The lower bound of 1 means upward drags while enlarged shrink the header
                        // back to rest but never below it.
                        mScale = clamp(mLastScale, 1f, mMaxScale);
                        headerParams.height = (int) (mHeaderHeight * mScale);
                        mContainer.setLayoutParams(headerParams);
                        mLastMotionY = moveY;
                        // On the first zooming move, a copy of the event is sent as a cancel to
                        // the list's own handling, so it drops any press or scroll it had begun.
                        // Returning true then keeps the list from scrolling while the header
                        // grows.
                        if (isNeedCancelParent) {
                            // 取消父View事件
                            isNeedCancelParent = false;
                            MotionEvent evt = MotionEvent.obtain(event);
                            evt.setAction(MotionEvent.ACTION_CANCEL);
                            super.onTouchEvent(evt);
                        }
                        return true;

                    } else {
                        // Not zooming: restore the resting height and let the list scroll
                        // normally.
                        headerParams.height = mHeaderHeight;
                        mContainer.setLayoutParams(headerParams);
                        return super.onTouchEvent(event);
                    }

                } else {
                    // Keeps the start point current, so a zoom that begins once the header is
                    // fully shown does not jump by the distance already scrolled.
                    mLastMotionY = MotionEventCompat.getY(event, moveIndex);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                final int pointerId = MotionEventCompat.getPointerId(event, MotionEventCompat.getActionIndex(event));
                // Only lifting the tracked finger ends the pull. The remaining finger is not taken
                // over, since finishPull clears the tracked id.
                if (pointerId == mActivePointerId) {
                    finishPull();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                finishPull();
                break;
            default:
                // Any other action, such as a second pointer going down, switches the footer's
                // load-more state off while load more is enabled.
                if (mEnableLoadMore) mFooterView.setEnabledLoadMore(false);
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Only stores the caller's listener for forwarding, because the list's own slot holds the
     * InternalScrollerListener set in init.
     */
    @Override
    public void setOnScrollListener(OnScrollListener l) {
        mOnScrollListener = l;
    }

    public View getFooterView() {
        return mFooterView;
    }


    /**
     * Leaves out the footer row added in init; the zoom header row is still counted.
     */
    public int getCount() {
        return super.getCount() - 1;
    }


    /**
     * When the footer is the last visible row, this reports the row before it. For example, with
     * 12 raw rows (header, 10 items, footer) and row 11 visible, it returns 10.
     */
    public int getLastVisiblePosition() {
        if (super.getLastVisiblePosition() == super.getCount() - 1) {
            return super.getLastVisiblePosition() - 1;
        }
        // 其它情况
        return super.getLastVisiblePosition();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs only after XML inflation; the footer is normally already added by init.
        if (mFooterView == null) {
            mFooterView = new PullRefreshFooter(getContext());
            addFooterView(mFooterView);
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
    }

    public interface OnRefreshListener {
        public void onRefresh();
    }

    /**
     * Registering a listener also turns load-more on.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener l) {
        mOnLoadMoreListener = l;
        setLoadMoreEnable(true);
    }

    public void setLoadMoreEnable(boolean enable) {
        mEnableLoadMore = enable;
        // The footer's state follows the flag unless isRefreshing is set.
        if (!isRefreshing) mFooterView.setEnabledLoadMore(enable);
    }

    public boolean isLoadingMore() {
        return isLoagingMore;
    }

    /**
     * 停止加载更多数据
     */
    public void stopLoadMore() {
        // Does nothing unless the scroll listener started a load.
        if (isLoagingMore) {
            isLoagingMore = false;
            // 判断是否需要底部view复原
            if (super.getLastVisiblePosition() == super.getCount() - 1) {
                View bottomView = getFooterView();
                if (bottomView != null) {
                    int child_top = bottomView.getTop();
                    int footer_top = getHeight() - getPaddingBottom();
                    // The footer top minus the bottom of the content area is negative while the
                    // footer shows. With the footer top at 900 and the area ending at 1000, the
                    // list scrolls by -100 over 600 ms and pushes the footer just below the edge.
                    int realUp = child_top - footer_top;
                    smoothScrollBy(realUp, SCROLL_DURATION_DOWN);
                }
            }
        }
    }

    public void stopPullRefresh() {

        new CountDownTimer(MIN_SETTLE_DURATION, MIN_SETTLE_DURATION) {
            public void onTick(long time) {
            }

            public void onFinish() {
            }
        }.start();
    }

    /**
     * 结束刷新关会到原始位置,这里加了两个判定条件，通过当前的放大因子和下拉的高度
     */
    private void finishPull() {
        // Clearing the id makes the rest of this gesture's moves be ignored.
        mActivePointerId = INVALID_POINTER;
        // Only an enlarged header needs settling; at resting height nothing happens.
        if (mContainer.getBottom() > mHeaderHeight) {
            // Refresh is decided from the last clamped scale, before the header starts shrinking.
            if (mScale > REFRESH_SCALE && mRefreshListener != null) {
                mRefreshListener.onRefresh();
            }
            pullBackAnimation();
        }
    }

    /**
     * 滑动事件监听
     */
    private class InternalScrollerListener implements OnScrollListener {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (mOnScrollListener != null) {
                mOnScrollListener.onScrollStateChanged(view, scrollState);
            }
            // When scrolling comes to rest with load-more enabled, no load running and the footer
            // as the last visible raw row, the flag is set before the call, so a later idle event
            // cannot start a second load. With no listener, nothing happens.
            if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
                if (!isLoagingMore && mEnableLoadMore &&
                        PullToZoomListView.super.getLastVisiblePosition() == PullToZoomListView.super.getCount() - 1) {
                    if (mOnLoadMoreListener != null) {
                        isLoagingMore = true;
                        mOnLoadMoreListener.onLoadMore(PullToZoomListView.this);
                    }
                }
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                             int totalItemCount) {

            // gapV is how far the header has scrolled off the top. While it is partly off, the
            // background is scrolled by -0.3 gapV, which moves its content down; a 100 px gap
            // gives scrollTo(0, -30), a parallax effect.
            float gapV = mHeaderHeight - mContainer.getBottom();
            if (gapV > 0 && gapV < mHeaderHeight) {

                mProfileCenterHeaderBG.scrollTo(0, -(int) (gapV * 0.3));
            } else if (mProfileCenterHeaderBG.getScaleY() != 0) {
                mProfileCenterHeaderBG.scrollTo(0, 0);
            }

            if (mScrollListener != null) {
                mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
            if (mOnScrollListener != null) {
                // 不计入底部的footer
                int visibleCount = visibleItemCount - 1;
                // The footer is dropped from the visible count only when it is the last visible
                // row, but always from the total, matching getCount.
                if (PullToZoomListView.super.getLastVisiblePosition() != totalItemCount - 1) {
                    visibleCount = visibleItemCount;
                }
                mOnScrollListener.onScroll(view, firstVisibleItem, visibleCount,
                        totalItemCount - 1);
            }
        }
    }

    @SuppressLint("InflateParams")
    private void init(Context context) {
        mContainer = new FrameLayout(context);
        mUserMessageLayout = LayoutInflater.from(context).inflate(R.layout.profile_center_user_message_item, null);
        mUserBottomLayout = LayoutInflater.from(context).inflate(R.layout.profile_center_user_bottom, null);
        mScreenWidth = ScreenUtils.getScreenWidth(context);
        mHeaderHeight = (int) ((ScreenUtils.getScreenWidth(context) * 5) / (8.0f));
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(mScreenWidth, mHeaderHeight);
        mContainer.setLayoutParams(layoutParams);
        mProfileCenterHeaderBG = new ImageView(context);
        mProfileCenterHeaderBG.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mProfileCenterHeaderBG.setImageResource(R.mipmap.mycenter_newbg);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mProfileCenterHeaderBG.setLayoutParams(lp);
        mContainer.removeAllViews();
        // The background fills the frame under the two inflated layouts, since a FrameLayout draws
        // later children on top.
        mContainer.addView(mProfileCenterHeaderBG);
        mContainer.addView(mUserMessageLayout);
        mContainer.addView(mUserBottomLayout);
        // The header becomes raw row 0 and the footer the last raw row, which the count overrides
        // and the load-more check rely on.
        addHeaderView(mContainer);
        mFooterView = new PullRefreshFooter(context);
        addFooterView(mFooterView);
        // Installed through super, because the override of setOnScrollListener only stores the
        // caller's listener.
        super.setOnScrollListener(new InternalScrollerListener());
    }

    private void pullBackAnimation() {
        // Animates from the release scale down to 1 and writes the header height on every frame.
        // mScale is not changed by the animation.
        ValueAnimator animator = ValueAnimator.ofFloat(mScale, 1.0f);
        animator.setInterpolator(sInterpolator);
        animator
                .addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    @SuppressWarnings("deprecation")
                    @Override
                    public void onAnimationUpdate(ValueAnimator arg0) {
                        float scale = ((Float) arg0.getAnimatedValue()).floatValue();
                        AbsListView.LayoutParams params = (AbsListView.LayoutParams) mContainer.getLayoutParams();
                        params.height = (int) (mHeaderHeight * scale);
                        mContainer.setLayoutParams(params);
                    }
                });
        // Longer pulls settle more slowly: 200 ms per unit of scale, so 1 s from the maximum of 5.
        animator
                .setDuration((long) (MIN_SETTLE_DURATION * mScale));
        animator.start();
    }

    private float clamp(float value, float min, float max) {
        return Math.min(Math.max(value, min), max);
    }

    public ImageView getHeaderImageView() {
        return mProfileCenterHeaderBG;
    }


    public View getHeaderUserBottomLayout() {
        return mUserBottomLayout;
    }


    public View getHeaderUserMessageLayout() {
        return mUserMessageLayout;
    }

}
