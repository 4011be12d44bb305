/*
 * Base for a two-tab switch bar with an indicator line under the tabs. Subclasses give the tab
 * labels through getSwitchTips, which setUp applies. A tap on a tab notifies the callback, slides
 * the line in a 300 ms translate animation and records the tab in mCurrentTab. check does the same
 * without the callback.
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

public abstract class BaseBrandSwitchView extends LinearLayout {

	public static final int TAB_FIRST = 1;

	public static final int TAB_SECOND = 2;
	
	private int mScrollWidth = 0;
	
	private float mScrollOffest = 0.0f;
	
	
	private ImageView mLine;
	
	private RadioButton mRbTabFirst;
	
	private RadioButton mRbTabSecond;
	
	private int mCurrentTab = TAB_FIRST;
	
	public BaseBrandSwitchView(Context context) {
		super(context);
		initViews(context);
	}

	public BaseBrandSwitchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public BaseBrandSwitchView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}
	
	private void initViews(Context context){
		
		mScrollWidth = DensityUtils.dp2px(context, 80);
		
		LayoutInflater inflater = LayoutInflater.from(context);
		
//		视图左右边距+内问名字*2 / (5等分 = 4 等缝) == 缝的宽度
		mScrollOffest = (ScreenUtils.getScreenWidth(context) - mScrollWidth * 2) / 4.0f;
		
		inflater.inflate(R.layout.widget_brand_switch_view_layout, this, true);
		
		mLine = (ImageView) findViewById(R.id.widget_base_strike_switch_tab_line);
		
		mRbTabFirst = (RadioButton) findViewById(R.id.widget_base_strike_switch_tab_one);
		mRbTabSecond = (RadioButton) findViewById(R.id.widget_base_strike_switch_tab_two);
		
		Matrix matrix = new Matrix();
		matrix.postTranslate(mScrollOffest, 0);
		// The line image is shifted right by one gap so that it rests over tab one, the point all
		// the animations are measured from.
		mLine.setImageMatrix(matrix);
		
		registerClickListener();
		
	}
	
	private IonSwitchCallback switchCallback;
	
	public void setOnSwitchCallback(IonSwitchCallback switchCallback){
		this.switchCallback = switchCallback;
	}
	
	/**
	 * 选中指定标签并把指示线移动到对应位置，可用于初始化。
	 */
	public void check(int tab){
		
		if(tab == TAB_FIRST){
			mRbTabFirst.setChecked(true);
			mRbTabSecond.setChecked(false);
		}else if(tab == TAB_SECOND){
			mRbTabFirst.setChecked(false);
			mRbTabSecond.setChecked(true);
		}
		// The animation starts from the stored tab and the new tab is recorded only after it, so
		// calling check with the current tab only sets the buttons.
		startMoveAnimation(mCurrentTab, tab);
		mCurrentTab = tab;
	}
	
	private void registerClickListener(){
		
		mRbTabFirst.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mRbTabFirst.setChecked(true);
				mRbTabSecond.setChecked(false);
				// A tap on the current tab still sets the checked states but fires no callback and
				// no animation.
				if(mCurrentTab == TAB_FIRST){
					return;
				}
				
				backCall(mCurrentTab, TAB_FIRST);
				
				mCurrentTab = TAB_FIRST;
				
			}
		});
		
		mRbTabSecond.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mRbTabFirst.setChecked(false);
				mRbTabSecond.setChecked(true);
				if(mCurrentTab == TAB_SECOND){
					return;
				}
				
				backCall(mCurrentTab, TAB_SECOND);
				
				mCurrentTab = TAB_SECOND;
			}
		});
	}
	
	/**
	 * The callback runs before the animation starts, and mCurrentTab is not changed here; each
	 * click handler updates it after this returns.
	 */
	public void backCall(int fromTab,int toTab){
		if(switchCallback!=null){
			switchCallback.onSwitch(this, toTab);
		}
		
		startMoveAnimation(fromTab, toTab);
		
	}
	
	private void startMoveAnimation(int fromTab,int toTab){

		Animation animation = null;
		
		if(toTab == TAB_FIRST){
			if(fromTab == TAB_SECOND){
				// Tab two is one tab width plus two gaps to the right of tab one, e.g. 240 + 2 *
				// 150 = 540 px.
				animation = new TranslateAnimation(mScrollWidth + mScrollOffest * 2, 0, 0, 0);
			}
		}else if(toTab == TAB_SECOND){
			if(fromTab == TAB_FIRST){
				animation = new TranslateAnimation(0, mScrollWidth + mScrollOffest * 2, 0, 0);
			}
		}
		
		// 位置未变化时无需动画
		if(animation == null){
			return;
		}
		
		animation.setFillEnabled(true);
		// fillAfter keeps the line at its end point, since the ImageView's own layout position
		// never moves.
		animation.setFillAfter(true);
		animation.setDuration(300);
		mLine.startAnimation(animation);
	}
	
	
	public void setUp(){
		String[] switchs = getSwitchTips();
		
		// A non-null array must hold at least two labels, first tab first.
		if(switchs!=null){
			mRbTabFirst.setText(switchs[0]);
			mRbTabSecond.setText(switchs[1]);
		}
	}
	
	
	public abstract String[] getSwitchTips();
	
	
	public interface IonSwitchCallback{
		public void onSwitch(BaseBrandSwitchView view,int tab);
	}
}
