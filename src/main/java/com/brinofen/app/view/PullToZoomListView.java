/*
 * List whose first header is a full-width frame holding a background image and an avatar; at the
 * top of the list a downward pull grows that frame's height, and releasing animates it back.
 * onTouchEvent keeps the last Y, turns downward motion into extra header height and consumes moves
 * while the header is taller than normal; on up or cancel springBack returns the height to
 * mHeaderHeight. HeadPhotoView can draw a white ring over the circle-clipped avatar.
 */
package com.brinofen.app.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brinofen.app.widget.CircleImageView;
import com.brinofen.app.widget.listview.NoFageColorListView;

/**
 * 个人资料页的列表:第一行是背景图(宽度的5/8高)和头像,在顶部下拉时背景图随之放大,松手回弹
 */
public class PullToZoomListView extends NoFageColorListView {

    /** 头像,可带白色外圈 */
    public static class HeadPhotoView extends CircleImageView {
        private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private boolean mHasOut;

        public HeadPhotoView(Context context) {
            super(context);
            // Stroke style 2dp wide; onDraw insets the ring by half the stroke.
            mRingPaint.setStyle(Paint.Style.STROKE);
            mRingPaint.setColor(0xffffffff);
            mRingPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                    getResources().getDisplayMetrics()));
        }

        /** 是否画白色外圈 */
        public void setHasOut(boolean hasOut) {
            mHasOut = hasOut;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (mHasOut) {
                // Radius is cut by half the stroke so the whole stroke falls inside the view; e.g.
                // an 80px view with a 6px stroke gives radius 37.
                float radius = Math.min(getWidth(), getHeight()) / 2f - mRingPaint.getStrokeWidth() / 2;
                canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, mRingPaint);
            }
        }
    }

    /**
     * The header may grow to at most twice its normal height.
     */
    private static final float MAX_ZOOM = 2f;

    private FrameLayout mContainer;
    private ImageView mHeaderView;
    private HeadPhotoView mHeadPhotoView;
    /**
     * Normal header height, fixed at construction from the screen width.
     */
    private int mHeaderHeight;
    /**
     * -1 means no gesture baseline yet; reset on up or cancel.
     */
    private float mLastY = -1;
    /**
     * True while the current pull has made the header taller than normal.
     */
    private boolean mZooming;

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

    private void init(Context context) {
        int width = getResources().getDisplayMetrics().widthPixels;
        // Example: a 1080px wide screen gives 675px, so a pull can reach 1350px.
        mHeaderHeight = width * 5 / 8;
        mContainer = new FrameLayout(context);
        // The header's height lives in these AbsListView params, which onTouchEvent and springBack
        // change in place.
        mContainer.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, mHeaderHeight));
        mHeaderView = new ImageView(context);
        mHeaderView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mHeaderView.setBackgroundColor(0xffff8fa6);
        mContainer.addView(mHeaderView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        mHeadPhotoView = new HeadPhotoView(context);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, getResources().getDisplayMetrics());
        FrameLayout.LayoutParams photoParams = new FrameLayout.LayoutParams(size, size, Gravity.LEFT | Gravity.BOTTOM);
        // The avatar sits a quarter of its own size in from the bottom-left corner.
        photoParams.leftMargin = photoParams.bottomMargin = size / 4;
        mContainer.addView(mHeadPhotoView, photoParams);
        // Added as the list's first header, which the getFirstVisiblePosition() == 0 test in
        // onTouchEvent relies on.
        addHeaderView(mContainer);
    }

    /** 背景图 */
    public ImageView getHeaderView() {
        return mHeaderView;
    }

    /** 头像 */
    public HeadPhotoView getHeadPhotoView() {
        return mHeadPhotoView;
    }

    /** 头像放在背景图正中 */
    public void setHeadPhotoMid() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mHeadPhotoView.getLayoutParams();
        params.gravity = Gravity.CENTER;
        // Margins are cleared so the centred avatar is not shifted.
        params.leftMargin = params.bottomMargin = 0;
        mHeadPhotoView.setLayoutParams(params);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE: {
                // A move with no down seen first uses the current point as its baseline.
                if (mLastY < 0) mLastY = ev.getY();
                float dy = ev.getY() - mLastY;
                mLastY = ev.getY();
                AbsListView.LayoutParams lp = (AbsListView.LayoutParams) mContainer.getLayoutParams();
                // The header must be the first visible row and not partly scrolled off before a
                // pull can zoom.
                boolean atTop = getFirstVisiblePosition() == 0 && mContainer.getTop() >= 0;
                // While the header is enlarged, upward moves also go to the zoom, so pushing back
                // shrinks the header before the list scrolls.
                if (atTop && (dy > 0 || lp.height > mHeaderHeight)) {
                    // Height grows by half the finger distance and is clamped between normal and
                    // MAX_ZOOM times normal; e.g. a 100px pull adds 50px.
                    lp.height = (int) Math.max(mHeaderHeight, Math.min(mHeaderHeight * MAX_ZOOM, lp.height + dy / 2));
                    mContainer.setLayoutParams(lp);
                    mZooming = lp.height > mHeaderHeight;
                    // Moves that only resize the header are consumed so the list does not scroll
                    // at the same time; once back at normal height the event reaches the list.
                    if (mZooming) return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastY = -1;
                // Only a release from an enlarged header starts springBack and is consumed.
                if (mZooming) {
                    mZooming = false;
                    springBack();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void springBack() {
        final AbsListView.LayoutParams lp = (AbsListView.LayoutParams) mContainer.getLayoutParams();
        // Animates from the current height back to normal over 300ms, writing each value into the
        // same params object.
        ValueAnimator animator = ValueAnimator.ofInt(lp.height, mHeaderHeight);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                lp.height = (Integer) animation.getAnimatedValue();
                mContainer.setLayoutParams(lp);
            }
        });
        animator.start();
    }
}
