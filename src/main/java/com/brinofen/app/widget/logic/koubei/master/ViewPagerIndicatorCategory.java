/*
 * Draws a horizontal tab strip for a ViewPager, with a highlight bar under the current tab and a
 * grey line along the bottom. Tabs come from inflated children or from setTabItemTitles. Each tab
 * gets a fixed width and a click listener that selects its page by an index tag. setViewPager must
 * be called before any tab is clicked, because onClick uses the stored pager. It also installs a
 * page listener that moves the bar through scroll, recolours titles on selection and forwards each
 * event to the optional PageChangeListener.
 */
package com.brinofen.app.widget.logic.koubei.master;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinofen.app.R;

import java.util.List;

public class ViewPagerIndicatorCategory extends LinearLayout implements
		View.OnClickListener {

	/**
	 * Caps the highlight bar width at the screen width less 78px, split four ways; the same
	 * expression sizes every tab. On a 1080px screen this gives (1080 - 78) / 4 = 250.
	 */
	private final int DEFAULT_LINE_WIDTH = (getScreenWidth() - 78) / 4;
	private float DEFAULT_LINE_HEIGHT = 5;

	private int NORMAL_TEXT_COLOR = 0xFF666666;
	private int HIGH_LIGHT_TEXT_COLOR = 0xFFFF0084;

	private Paint mPaint;
	private Path mPath;

	private PageChangeListener onPageChangeListener;
	private static final int TAB_DEFAULT_COUNT = 4;

	/**
	 * Sets how many slots the view width is split into for the bar and scroll math; the
	 * constructor reads it from item_count.
	 */
	private int mTabVisibleCount = TAB_DEFAULT_COUNT;
	/**
	 * While true, the next scroll call may jump the strip once so that a far starting tab is in
	 * view; the flag then clears itself.
	 */
	private boolean isFirstInit;
	/**
	 * Holds the bar offset derived from the page position; dispatchDraw adds it to mInitOffsetX.
	 */
	private float mOffsetX;
	private float mInitOffsetX;

	private ViewPager mViewPager;
	private int mLineWidth;

	public interface PageChangeListener {
		public void onPageScrollStateChanged(int state);

		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels);

		public void onPageSelected(int position);
	}

	public void setOnPageChangeListener(PageChangeListener onPageChangeListener) {
		this.onPageChangeListener = onPageChangeListener;
	}

	public ViewPagerIndicatorCategory(Context context) {
		this(context, null);
	}

	public ViewPagerIndicatorCategory(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.ViewPager_Indicator);
		int count = a.getIndexCount();
		for (int i = 0; i < count; i++) {
			int attr = a.getIndex(i);
			switch (attr) {
			case R.styleable.ViewPager_Indicator_item_count:
				// The item_count attribute sets how many tabs fit; zero or negative
				// values fall back to 4.
				mTabVisibleCount = a.getInt(attr, TAB_DEFAULT_COUNT);
				if (mTabVisibleCount <= 0) {
					mTabVisibleCount = TAB_DEFAULT_COUNT;
				}
				break;
			}
		}
		a.recycle();

		mPaint = new Paint();
		mPath = new Path();
		mPaint.setAntiAlias(true);
		mPaint.setColor(HIGH_LIGHT_TEXT_COLOR);
		mPaint.setStyle(Paint.Style.FILL);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		mLineWidth = w / mTabVisibleCount;//屏幕1份的宽度
		// With w = 1080 and four tabs the slot is 270, capped to 250 on a 1080px screen.
		// mInitOffsetX is then 135 - 125 = 10, which centres the bar in the first slot.
		mLineWidth = Math.min(mLineWidth, DEFAULT_LINE_WIDTH);
		initLine();
		mInitOffsetX = (w / mTabVisibleCount) / 2 - mLineWidth / 2;
	}

	/**
	 * Builds a rectangle from y = 0 up to y = -5. After the translate in dispatchDraw, the bar
	 * sits on the bottom edge.
	 */
	private void initLine() {
		mPath.reset();
		mPath.moveTo(0, 0);
		mPath.lineTo(mLineWidth, 0);
		mPath.lineTo(mLineWidth, -DEFAULT_LINE_HEIGHT);
		mPath.lineTo(0, -DEFAULT_LINE_HEIGHT);
		mPath.close();
	}
	
	@Override
	protected void onDraw(Canvas canvas) 
	{
		super.onDraw(canvas);
		// The shared paint is switched to grey here and back to the highlight colour in
		// dispatchDraw, so each draw sets its colour before use.
		mPaint.setColor(Color.parseColor("#cccccc"));
		canvas.drawLine(0, getHeight() + 1,
				getScreenWidth(), getHeight() + 1, mPaint);
	}

	/**
	 * Drawing after super.dispatchDraw puts the bar on top of the tab titles.
	 */
	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		canvas.save();
		canvas.translate(mInitOffsetX + mOffsetX , getHeight() + 1);
		mPaint.setColor(HIGH_LIGHT_TEXT_COLOR);
		canvas.drawPath(mPath, mPaint);
		canvas.restore();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Inflated children lose any weight and take the fixed tab width. They then get their
		// index tags and click listeners.
		int cCount = getChildCount();
		if (cCount <= 0)
			return;

		for (int i = 0; i < cCount; i++) {
			View childView = getChildAt(i);
			LayoutParams layoutParams = (LayoutParams) childView
					.getLayoutParams();
			layoutParams.weight = 0;// 相应的布局没有设置权重
			layoutParams.width = (getScreenWidth() - 78) / 4;
			childView.setLayoutParams(layoutParams);
		}
		setTabTitleClickEvent();
	}

	public void setTabItemTitles(List<String> datas) {
		if (datas != null && datas.size() > 0) {
			// Only a non-empty list replaces the tabs; null or empty input leaves the current
			// children unchanged.
			this.removeAllViews();
			for (String title : datas) {
				this.addView(createTextView(title));
			}

			// set click event
			setTabTitleClickEvent();
		}
	}

	/**
	 * Tags each child with its index so onClick can turn a tap into a page number.
	 */
	private void setTabTitleClickEvent() {
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View childView = getChildAt(i);
			childView.setTag(Integer.valueOf(i));
			childView.setOnClickListener(this);
		}
	}

	/**
	 * create a TextView by title
	 * 
	 * @param itemText
	 * @return
	 */
	private View createTextView(String itemText) {
		TextView textView = new TextView(getContext());
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		layoutParams.width = (getScreenWidth() - 78) / 4;
		textView.setGravity(Gravity.CENTER);
		textView.setTextColor(NORMAL_TEXT_COLOR);
		textView.setText(itemText);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		textView.setLayoutParams(layoutParams);
		return textView;
	}

	public void setViewPager(ViewPager mViewPager, int position) {
		setViewPager(mViewPager, position, true);
	}

	public void setViewPager(ViewPager mViewPager, int position,
			boolean isFirstInit) {
		this.mViewPager = mViewPager;
		// True lets the first scroll jump to a far tab once; the two-argument overload always
		// passes true.
		this.isFirstInit = isFirstInit;
		this.mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int arg0) {
				resetTextColor();
				highLightTextColor(arg0);
				if (onPageChangeListener != null) {
					onPageChangeListener.onPageSelected(arg0);
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
				scroll(position, positionOffset);
				if (onPageChangeListener != null) {
					onPageChangeListener.onPageScrolled(position,
							positionOffset, positionOffsetPixels);
				}
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
				if (onPageChangeListener != null) {
					onPageChangeListener.onPageScrollStateChanged(arg0);
				}
			}
		});
		// This can fire the page listener just installed. highLightTextColor then colours the
		// starting tab without resetting the others.
		this.mViewPager.setCurrentItem(position);
		highLightTextColor(position);
	}

	/**
	 * Moves the bar by position + positionOffset slots. With a 1080px view and four tabs, position
	 * 1 at offset 0.5 gives mOffsetX = 270 * 1.5 = 405. The strip scrolls in screen-width slots.
	 * During drags it keeps the current tab in slot mTabVisibleCount - 2 from the left while more
	 * tabs remain past it.
	 */
	protected void scroll(int position, float positionOffset) {
		/**
		 * <pre>
		 *  0-1:position=0 ;1-0:position=0;
		 * 
		 *  <pre>
		 */
		mOffsetX = getWidth() / mTabVisibleCount * (position + positionOffset);
		
		//每个的宽度
		int tabWidth = getScreenWidth() / mTabVisibleCount;

		// 容器滚动
		if (isFirstInit && position >= mTabVisibleCount) {
			// For position 5 with four visible tabs, this scrolls two slots, which leaves tabs 2
			// to 5 in view.
			scrollTo((position - mTabVisibleCount + 1) * tabWidth, 0);
			isFirstInit = false;
		}

		if (positionOffset >= 0f && position >= mTabVisibleCount - 2
				&& getChildCount() > mTabVisibleCount
				&& position < getChildCount() - 2) {
			// With one visible tab, mTabVisibleCount - 2 is -1, so that case scrolls by position
			// alone instead.
			if (mTabVisibleCount != 1) {
				scrollTo((position - (mTabVisibleCount - 2)) * tabWidth
						+ (int) (tabWidth * positionOffset), 0);
			} else// 为count为1时 的特殊处理
			{
				scrollTo(
						(int) (position * tabWidth + tabWidth * positionOffset),
						0);
			}
		}
		// Redraws so that dispatchDraw paints the bar at the new offset.
		invalidate();
	}

	/**
	 * Colours only the given tab, and skips an index with no child. onPageSelected calls
	 * resetTextColor first, so one tab stays highlighted.
	 */
	protected void highLightTextColor(int index) {
		View view = getChildAt(index);
		if (view instanceof TextView) {
			((TextView) getChildAt(index)).setTextColor(HIGH_LIGHT_TEXT_COLOR);
		}
	}

	protected void resetTextColor() {
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View view = getChildAt(i);
			if (view instanceof TextView) {
				((TextView) view).setTextColor(NORMAL_TEXT_COLOR);
			}
		}
	}

	/**
	 * 分标题 获取屏幕宽度
	 * 
	 * @return
	 */
	public int getScreenWidth() {
		// Uses the full display width rather than this view's width, so tab sizes and the bar cap
		// follow the screen.
		WindowManager wm = (WindowManager) getContext().getSystemService(
				Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(outMetrics);
		return outMetrics.widthPixels;
	}

	@Override
	public void onClick(View v) {
		// The tag is the child index set in setTabTitleClickEvent. mViewPager must already have
		// been set by setViewPager.
		int position = (Integer) v.getTag();
		mViewPager.setCurrentItem(position);
	}

}
