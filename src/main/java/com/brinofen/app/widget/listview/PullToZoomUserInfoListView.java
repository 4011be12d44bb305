/*
 * A list whose header row, one inflated user-info layout, grows as the user drags down at the top
 * of the list and springs back on release. On each down, beginPull records the finger. Moves scale
 * the header while it is fully shown. On up, or on lifting the tracked finger, finishPull may call
 * the refresh listener and then animates the height back. The running pull-back animator is kept
 * in a field, so a new touch can stop it and take the header's current height as its starting
 * scale. The footer row is added only in onFinishInflate; when the list is built in code there is
 * none, and the counts pass rows through unchanged.
 */
package com.brinofen.app.widget.listview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;

import com.brinofen.app.R;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.widget.CircleImageView;
import com.nineoldandroids.animation.ValueAnimator;

public class PullToZoomUserInfoListView extends NoFageColorListView {
    /**
     * Base duration in ms. The pull-back lasts this times the scale it starts from.
     */
    private static final int MIN_SETTLE_DURATION = 200;
    public static final int SCROLL_DURATION_DOWN = 600;
    public static final int SCROLL_DURATION_UP = 400;
    private static final int INVALID_POINTER = -1;
    protected int mActivePointerId = INVALID_POINTER;
    /**
     * Resting header height, five eighths of the screen width. Every scale is a ratio to it.
     */
    private int mHeaderHeight;
    private FrameLayout mContainer;
    private int mScreenWidth;
    private AbsListView.OnScrollListener mScrollListener;
    private float mLastMotionY;
    /**
     * Header scale at the last step: bottom over resting height at a down, and the unclamped
     * result after each zooming move.
     */
    private float mLastScale;
    /**
     * Clamped scale last applied. finishPull reads it for the refresh check, and pullBackAnimation
     * starts from it.
     */
    private float mScale;
    private final float mMaxScale = 5;
    /**
     * Releasing above this scale calls the refresh listener; for a 450 px header that means a
     * height above 1350 px.
     */
    private final float REFRESH_SCALE = 3.0f;


    private OnScrollListener mOnScrollListener;
    private PullRefreshFooter mFooterView;
    // 注册刷新UI回调
    private OnRefreshListener mRefreshListener;
    // 监听刚开始下拉的时候,是否需要取消父View的事件响应
    private boolean isNeedCancelParent;

    private RelativeLayout mRelativeLayout;
    private CircleImageView mUserInfoLogo;
    /**
     * The latest pull-back, kept so a new touch or a new pull-back can cancel it.
     */
    private ValueAnimator mPullBackAnimator;


    /**
     * Quintic ease-out, 1 + (t - 1)^5. It is about 0.97 already at t = 0.5, so the header snaps
     * back fast and then settles slowly.
     */
    private static final Interpolator sInterpolator = new Interpolator() {

        @Override
        public float getInterpolation(float input) {
            input -= 1.0f;
            return input * input * input * input * input + 1.0f;
        }
    };

    public PullToZoomUserInfoListView(Context context) {
        super(context);
        init(context);
    }


    public PullToZoomUserInfoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    public PullToZoomUserInfoListView(Context context, AttributeSet attrs, int defStyle) {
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
        // A touch during the spring-back stops it where it is and takes the current height as
        // mScale. For example, 675 px over 450 px gives 1.5, so the refresh check and the next
        // pull-back start from there rather than from the earlier release value.
        if (mPullBackAnimator != null && mPullBackAnimator.isRunning()) {
            mPullBackAnimator.cancel();
            mScale = (float) mContainer.getLayoutParams().height / mHeaderHeight;
        }
        // This is 1 when the header is fully shown at rest, and below 1 when it is partly scrolled
        // off.
        mLastScale = (float) mContainer.getBottom() / mHeaderHeight;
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
                if (moveIndex == INVALID_POINTER) {
                    // The tracked pointer has lifted, which already ended the pull.
                    isNeedCancelParent = true;
                    break;
                }
                // Zoom only while the header is fully on screen; otherwise the start point just
                // follows the finger.
                if (mContainer.getBottom() >= mHeaderHeight) {

                    ViewGroup.LayoutParams headerParams = mContainer.getLayoutParams();

                    float moveY = MotionEventCompat.getY(event, moveIndex);
                    float deltaY = moveY - mLastMotionY;

                    // scaleTmp exceeds mLastScale exactly when scale is positive. The zoom branch
                    // is therefore taken for a downward pull, or whenever the header is already
                    // enlarged.
                    float scale = (moveY - mLastMotionY + mContainer.getBottom()) / (mHeaderHeight * 1f) - mLastScale;
                    float scaleTmp = mLastScale + scale / 2.0f;
                    if (mLastScale > 1.0 || scaleTmp > mLastScale) {
                        // The header grows by half the finger travel, damped by resting over
                        // current height. For a 450 px header at rest, a 40 px drag gives a scale
                        // of about 1.044 and a height of 470 px.
                        mLastScale = (deltaY * 0.5f * (mHeaderHeight * 1.0f / headerParams.height) + headerParams.height) * 1f / mHeaderHeight;
                        mScale = clamp(mLastScale, 1f, mMaxScale);
                        headerParams.height = (int) (mHeaderHeight * mScale);
                        mContainer.setLayoutParams(headerParams);
                        mLastMotionY = moveY;
                        // The first zooming move sends a copy of the event as a cancel to the
                        // list's own handling, so it drops any press or scroll. Returning true
                        // then keeps the list from scrolling while zooming.
                        if (isNeedCancelParent) {
                            // 取消父View事件
                            isNeedCancelParent = false;
                            MotionEvent evt = MotionEvent.obtain(event);
                            evt.setAction(MotionEvent.ACTION_CANCEL);
                            super.onTouchEvent(evt);
                        }
                        return true;

                    } else {
                        // Not zooming: restore the resting height and scroll normally.
                        headerParams.height = mHeaderHeight;
                        mContainer.setLayoutParams(headerParams);
                        return super.onTouchEvent(event);
                    }

                } else {
                    mLastMotionY = MotionEventCompat.getY(event, moveIndex);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                final int pointerId = MotionEventCompat.getPointerId(event, MotionEventCompat.getActionIndex(event));
                // Only lifting the tracked finger ends the pull; the other finger is not taken
                // over.
                if (pointerId == mActivePointerId) {
                    finishPull();
                }
                break;
            case MotionEvent.ACTION_UP:
                finishPull();
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // Only stores the caller's listener, because the list's own slot holds
        // InternalScrollerListener from init.
        mOnScrollListener = l;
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
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                             int totalItemCount) {

            // gapV is how far the header has scrolled off the top. While it is partly off, the
            // header layout's content is shifted down by 30% of it (a 100 px gap gives scrollTo(0,
            // -30)).
            float gapV = mHeaderHeight - mContainer.getBottom();
            if (gapV > 0 && gapV < mHeaderHeight) {

                mRelativeLayout.scrollTo(0, -(int) (gapV * 0.3));
            } else if (mRelativeLayout.getScaleY() != 0) {
                mRelativeLayout.scrollTo(0, 0);
            }

            if (mScrollListener != null) {
                mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
            if (mOnScrollListener != null) {
                // 不计入底部的footer
                int visibleCount = visibleItemCount - 1;
                // When the footer is the last visible row it is removed from the visible count;
                // the total drops it whenever a footer exists.
                if (mFooterView == null || PullToZoomUserInfoListView.super.getLastVisiblePosition() != totalItemCount - 1) {
                    visibleCount = visibleItemCount;
                }
                mOnScrollListener.onScroll(view, firstVisibleItem, visibleCount,
                        mFooterView != null ? totalItemCount - 1 : totalItemCount);
            }
        }
    }

    /**
     * With a footer present, it is left out of the count; the zoom header is still counted.
     */
    public int getCount() {
        if (mFooterView == null) {
            return super.getCount();
        }
        return super.getCount() - 1;
    }

    /**
     * For example, with 12 raw rows and the footer at row 11 visible, this returns 10.
     */
    public int getLastVisiblePosition() {
        if (mFooterView != null && super.getLastVisiblePosition() == super.getCount() - 1) {
            return super.getLastVisiblePosition() - 1;
        }
        // 其它情况
        return super.getLastVisiblePosition();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The footer is created only here, after XML inflation, so a list built in code has none
        // and mFooterView stays null.
        mFooterView = new PullRefreshFooter(getContext());
        addFooterView(mFooterView);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
    }

    public interface OnRefreshListener {
        public void onRefresh();
    }

    private void finishPull() {
        // Clearing the id makes the rest of this gesture's moves find no pointer and be ignored.
        mActivePointerId = INVALID_POINTER;
        // Only an enlarged header needs settling.
        if (mContainer.getBottom() > mHeaderHeight) {
            // Refresh is decided from the last clamped scale, before shrinking starts.
            if (mScale > REFRESH_SCALE && mRefreshListener != null) {
                mRefreshListener.onRefresh();
            }
            pullBackAnimation();
        }
    }


    @SuppressLint("InflateParams")
    private void init(Context context) {
        mContainer = new FrameLayout(context);
        mRelativeLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.activity_user_info_header_view, null, false);
        // The avatar view is looked up once so resetAvatar can reach it later.
        mUserInfoLogo = (CircleImageView) mRelativeLayout.findViewById(R.id.profile_user_info_logo);
        mScreenWidth = ScreenUtils.getScreenWidth(context);
        mHeaderHeight = (int) ((ScreenUtils.getScreenWidth(context) * 5) / (8.0f));
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(mScreenWidth, mHeaderHeight);
        mContainer.setLayoutParams(layoutParams);
        mContainer.removeAllViews();
        mContainer.addView(mRelativeLayout);
        addHeaderView(mContainer);
        // Installed through super, because the override of setOnScrollListener only stores the
        // caller's listener.
        super.setOnScrollListener(new InternalScrollerListener());
    }

    private void pullBackAnimation() {
        // Cancels any earlier spring-back, so only one animator writes the header height.
        if (mPullBackAnimator != null) {
            mPullBackAnimator.cancel();
        }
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
        // 200 ms per unit of scale, so 1 s from the maximum of 5.
        animator
                .setDuration((long) (MIN_SETTLE_DURATION * mScale));
        // Kept so that beginPull can stop this animation mid-way.
        mPullBackAnimator = animator;
        animator.start();
    }

    private float clamp(float value, float min, float max) {
        return Math.min(Math.max(value, min), max);
    }

    /**
     * Hands the avatar string to the app's Glide loader, which shows it in the header's round
     * avatar view.
     */
    public void resetAvatar(String avatarStr){
        GlideImageLoader.loadAvatarImageWithString(getContext(), avatarStr, mUserInfoLogo);
    }
}
