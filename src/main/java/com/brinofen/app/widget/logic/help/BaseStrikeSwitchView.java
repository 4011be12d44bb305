/*
 * A row of four radio-button tabs with a line under them that slides to the chosen tab.
 * Construction inflates the layout, sizes one slot per quarter of the screen width and hooks the
 * click listeners, and setUp then copies in the texts a subclass returns from getSwitchTips. A tap
 * on a different tab, or a call to check, animates the line from the slot in mCurrentTab to the
 * new one and then stores the new tab there. Only taps notify the registered IonSwitchCallback,
 * and they do so before the line starts moving.
 */
package com.brinofen.app.widget.logic.help;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.brinofen.app.R;
import com.brinofen.app.help.DensityUtils;
import com.brinofen.app.help.ScreenUtils;

/**
 *
 * 四个Tab切换的View，带滑动的指示线
 *
 */
public abstract class BaseStrikeSwitchView extends LinearLayout {

    /**細線*/
    private ImageView mLine;
    /**Tab*/
    private RadioButton mRbTabFirst;
    private RadioButton mRbTabSecond;
    private RadioButton mRbTabThird;
    private RadioButton mRbTabFour;

    /**Tab下标*/
    public static final int TAB_FIRST = 1;
    public static final int TAB_SECOND = 2;
    public static final int TAB_THIRD = 3;
    public static final int TAB_FOUR = 4;

    /**容器的Layout*/
    private LayoutInflater layoutInflater;

    /**
     * Width of the sliding line in pixels, 60dp converted for the device.
     */
    private int mScrollWidth = 0;

    /**
     * Gap in pixels between a slot's left edge and the line, which centres the line in a quarter
     * of the screen: (screenWidth − 4·width) / 8. With a 1080px screen and a 180px line this is
     * (1080 − 720) / 8 = 45. One slot step is then 180 + 2·45 = 270, a quarter of 1080.
     */
    private float mScrollOffest = 0;

    /**
     * Tab the line currently sits under. Both check and the click listeners compare against it,
     * and they overwrite it only after starting the animation.
     */
    private int mCurrentTab = TAB_FIRST;

    /**
     * Tab that was current before the last call to check; tab clicks never change it.
     */
    private int mCurrentIndex = TAB_FIRST;

    /**
     *
     * back callback
     *
     */
    private IonSwitchCallback switchCallback = null;

    /**
     *
     * 切换的回调
     *
     */
    public interface IonSwitchCallback{

        /**
         *
         * 切换回调
         *
         * @param view    view
         * @param index   index
         *
         */
        public void onSwitch(BaseStrikeSwitchView view , int index);

    }

    public BaseStrikeSwitchView(Context context) {
        super(context);
        initViews(context);
    }

    public BaseStrikeSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public BaseStrikeSwitchView(Context context, AttributeSet attrs,
                                int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    /**
     *
     * 获得Tab的提示
     *
     */
    public abstract String [] getSwitchTips();

    /**
     *
     * 初始化View
     *
     * @param context    context
     *
     */
    private void initViews(Context context){
        //初始化X轴需要滚动的距离
        mScrollWidth = DensityUtils.dp2px(context, 60);
        layoutInflater = LayoutInflater.from(context);
        //初始化X轴距离需要滚动的距离
        mScrollOffest = (ScreenUtils.getScreenWidth(context) - mScrollWidth * 4) / 8.0f;
        layoutInflater.inflate(R.layout.widget_base_strike_switch_view_layout , this ,true );
        mLine = (ImageView) findViewById(R.id.widget_base_strike_switch_tab_line);
        mRbTabFirst = (RadioButton) findViewById(R.id.widget_base_strike_switch_tab_one);
        mRbTabSecond = (RadioButton) findViewById(R.id.widget_base_strike_switch_tab_two);
        mRbTabThird = (RadioButton) findViewById(R.id.widget_base_strike_switch_tab_third);
        mRbTabFour = (RadioButton) findViewById(R.id.widget_base_strike_switch_tab_four);
        // The image matrix shifts the drawn line right by the offset so that at rest it is centred
        // under the first tab. The translate animations move the whole view on top of this shift.
        Matrix matrix = new Matrix();
        matrix.postTranslate(mScrollOffest, 0);
        mLine.setImageMatrix(matrix);
        registerClickListener();
    }

    /**
     * Passing null removes the callback, and taps then only move the line.
     */
    public void setOnSwitchCallback(IonSwitchCallback switchCallback){
        this.switchCallback = switchCallback;
    }

    /**
     *
     * 切换Tab
     *
     * @param index    index
     *
     */
    public void check(int index){
        // Any index other than 1, 2 or 3 checks the fourth tab and moves the line there, while
        // mCurrentTab stores the index as given.
        if(TAB_FIRST == index) {
            mRbTabFirst.setChecked(true);
            mRbTabSecond.setChecked(false);
            mRbTabThird.setChecked(false);
            mRbTabFour.setChecked(false);
        } else if(TAB_SECOND == index){
            mRbTabFirst.setChecked(false);
            mRbTabSecond.setChecked(true);
            mRbTabThird.setChecked(false);
            mRbTabFour.setChecked(false);
        } else if(TAB_THIRD == index){
            mRbTabFirst.setChecked(false);
            mRbTabSecond.setChecked(false);
            mRbTabThird.setChecked(true);
            mRbTabFour.setChecked(false);
        } else {
            mRbTabFirst.setChecked(false);
            mRbTabSecond.setChecked(false);
            mRbTabThird.setChecked(false);
            mRbTabFour.setChecked(true);
        }
        // Saved before mCurrentTab is overwritten, so getTabNum reports the previous tab. Checking
        // the tab that is already current builds no animation, because from and to match.
        mCurrentIndex = mCurrentTab;
        startMoveAnimation(mCurrentTab, index);
        mCurrentTab = index;
    }

    private void registerClickListener(){
        // Each listener ignores a tap on the current tab. Otherwise it notifies and animates
        // through backCall and records the new tab only afterwards, so during the callback
        // mCurrentTab still holds the old tab.
        mRbTabFirst.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mCurrentTab == TAB_FIRST) return;
                backCall(mCurrentTab, TAB_FIRST);
                mCurrentTab = TAB_FIRST;
            }
        });
        mRbTabSecond.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mCurrentTab == TAB_SECOND) return;
                backCall(mCurrentTab, TAB_SECOND);
                mCurrentTab = TAB_SECOND;
            }
        });
        mRbTabThird.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mCurrentTab == TAB_THIRD) return;
                backCall(mCurrentTab, TAB_THIRD);
                mCurrentTab = TAB_THIRD;
            }
        });
        mRbTabFour.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mCurrentTab == TAB_FOUR) return;
                backCall(mCurrentTab, TAB_FOUR);
                mCurrentTab = TAB_FOUR;
            }
        });
    }

    /**
     *
     * 切换回调
     *
     * @param fromIndex    fromIndex
     * @param toIndex      toIndex
     *
     */
    public void backCall(int fromIndex, int toIndex){
        // Only toIndex reaches the callback; fromIndex serves just as the line's start position.
        if(switchCallback != null) this.switchCallback.onSwitch(BaseStrikeSwitchView.this, toIndex);
        startMoveAnimation(fromIndex, toIndex);
    }

    /**
     *
     * 开始滚动动画
     *
     * @param fromIndex    fromIndex
     * @param toIndex      toIndex
     *
     */
    private void startMoveAnimation(int fromIndex, int toIndex){
        // Slot k starts (k − 1)·(width + 2·offset) right of the line's laid-out position, which is
        // slot 1. Each animation moves along X only, from the slot of fromIndex to the slot of
        // toIndex. With the numbers above, going from tab 2 to tab 4 runs from 270 to 810.
        Animation animation = null;
        if(toIndex == TAB_FIRST){
            if(fromIndex == TAB_SECOND) animation = new TranslateAnimation(mScrollWidth + (mScrollOffest * 2), 0, 0, 0);
            if(fromIndex == TAB_THIRD) animation = new TranslateAnimation(mScrollWidth * 2 + (mScrollOffest * 4), 0, 0, 0);
            if(fromIndex == TAB_FOUR) animation = new TranslateAnimation(mScrollWidth * 3 + (mScrollOffest * 6), 0, 0, 0);
        }else if(toIndex == TAB_SECOND){
            if(fromIndex == TAB_FIRST) animation = new TranslateAnimation(0, mScrollWidth + (mScrollOffest * 2), 0, 0);
            else if(fromIndex == TAB_THIRD) animation = new TranslateAnimation(mScrollWidth * 2 + (mScrollOffest * 4), mScrollWidth + (mScrollOffest * 2), 0, 0);
            // A move from the fourth tab starts at the fourth
            // slot.
            if(fromIndex == TAB_FOUR) animation = new TranslateAnimation(mScrollWidth * 3 + (mScrollOffest * 6), mScrollWidth + (mScrollOffest * 2), 0, 0);
        }else if(toIndex == TAB_THIRD){
            if(fromIndex == TAB_FIRST) animation = new TranslateAnimation(0, mScrollWidth * 2 + (mScrollOffest * 4), 0, 0);
            if(fromIndex == TAB_SECOND) animation = new TranslateAnimation(mScrollWidth + (mScrollOffest * 2), mScrollWidth * 2 + (mScrollOffest * 4), 0, 0);
            if(fromIndex == TAB_FOUR) animation = new TranslateAnimation(mScrollWidth * 3 + (mScrollOffest * 6), mScrollWidth * 2 + (mScrollOffest * 4), 0, 0);
        }else{
            if(fromIndex == TAB_FIRST)animation = new TranslateAnimation(0, mScrollWidth * 3 + (mScrollOffest * 6), 0, 0);
            else if(fromIndex == TAB_SECOND)animation = new TranslateAnimation(mScrollWidth + (mScrollOffest * 2), mScrollWidth * 3 + (mScrollOffest * 6), 0, 0);
            else if(fromIndex == TAB_THIRD)animation = new TranslateAnimation(mScrollWidth * 2 + (mScrollOffest * 4), mScrollWidth * 3 + (mScrollOffest * 6), 0, 0);
        }
        // 切换到当前所在的Tab时没有动画
        if(animation == null) return;
        // Fill-after holds the line at the end position. Without it the line would jump back to
        // the first slot when the 300ms animation ends, since a TranslateAnimation moves only the
        // drawing and not the view.
        animation.setFillEnabled(true);
        animation.setFillAfter(true);
        animation.setDuration(300);
        mLine.startAnimation(animation);
    }

    public void setUp(){
        // Tips are read here, not in the constructor, because subclasses fill them only after the
        // base constructor returns. Null leaves the texts unchanged. Otherwise each tip names
        // the tab at its index (the cargo view has two).
        String [] tips = getSwitchTips();
        if(tips != null){
            // More than four tips would index past this array; fewer leave the remaining tabs'
            // texts unchanged.
            RadioButton[] tabs = {mRbTabFirst, mRbTabSecond, mRbTabThird, mRbTabFour};
            for (int i = 0; i < tips.length; i++) {
                tabs[i].setText(tips[i]);
            }
        }
    }

    /**
     * Returns mCurrentIndex, the tab current before the most recent check, not mCurrentTab.
     */
    public int getTabNum(){
        return mCurrentIndex;
    }

}
