/*
 * Base for a four-tab switch bar with a sliding indicator line under the tabs. Subclasses give the
 * labels through getSwitchTips, which setUp applies. A tap reports the new tab to the callback and
 * animates the line, and check selects a tab and animates it without any callback. Tab n rests (n
 * - 1) steps from tab one, a step being one tab width plus two gaps. Each animation starts at the
 * old tab's spot and ends at the new one, so the line moves without a jump.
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

public abstract class BaseShopStrikeSwitchView extends LinearLayout {

	public static final int TAB_FIRST = 1;

	public static final int TAB_SECOND = 2;
	
	public static final int TAB_THIRD = 3;
	
	public static final int TAB_FOUR = 4;
	
	private int mScrollWidth = 0;
	
	private float mScrollOffest = 0.0f;
	
	private ImageView mLine;

	private LayoutInflater layoutInflater;
	
	private RadioButton mRbTabFirst;
	
	private RadioButton mRbTabSecond;
	
	private RadioButton mRbTabThird;
	
	private RadioButton mRbTabFour;
	
	private int mCurrentTab = TAB_FIRST;
	
	public BaseShopStrikeSwitchView(Context context) {
		super(context);
		initViews(context);
	}

	public BaseShopStrikeSwitchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public BaseShopStrikeSwitchView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}
	
	private void initViews(Context context){
		
		// Each tab is 60 dp wide.
		mScrollWidth = DensityUtils.dp2px(context, 60);
		
		layoutInflater = LayoutInflater.from(context);
		
//		(屏幕宽度 - 标签宽度*4) / 8 == 缝的宽度
		mScrollOffest = (ScreenUtils.getScreenWidth(context) - mScrollWidth * 4) / 8.0f;
		
		layoutInflater.inflate(R.layout.widget_base_shop_strike_switch_view_layout, this, true);
		
		mLine = (ImageView) findViewById(R.id.widget_base_strike_switch_tab_line);
		
		mRbTabFirst = (RadioButton) findViewById(R.id.widget_base_strike_switch_tab_one);
		mRbTabSecond = (RadioButton) findViewById(R.id.widget_base_strike_switch_tab_two);
		mRbTabThird = (RadioButton) findViewById(R.id.widget_base_strike_switch_tab_third);
		mRbTabFour = (RadioButton) findViewById(R.id.widget_base_strike_switch_tab_four);
		
		Matrix matrix = new Matrix();
		matrix.postTranslate(mScrollOffest, 0);
		// Shifts the line image by one gap so it rests over tab one, the origin for every
		// animation.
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
		
		// Any value other than TAB_FIRST, TAB_SECOND or TAB_THIRD checks tab four.
		if(tab == TAB_FIRST){
			mRbTabFirst.setChecked(true);
			mRbTabSecond.setChecked(false);
			mRbTabThird.setChecked(false);
			mRbTabFour.setChecked(false);
		}else if(tab == TAB_SECOND){
			mRbTabFirst.setChecked(false);
			mRbTabSecond.setChecked(true);
			mRbTabThird.setChecked(false);
			mRbTabFour.setChecked(false);
		} else if(tab==TAB_THIRD){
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
		
		// The animation starts from the stored tab, and the new tab is recorded only afterwards.
		startMoveAnimation(mCurrentTab, tab);
		
		mCurrentTab = tab;
	}
	
	private void registerClickListener(){
		
		mRbTabFirst.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// These handlers set no checked state themselves; they skip a tap on the current
				// tab and otherwise report, animate and store the new tab.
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
			
				if(mCurrentTab == TAB_SECOND){
					return;
				}
				
				backCall(mCurrentTab, TAB_SECOND);
				
				mCurrentTab = TAB_SECOND;
			}
		});
		
		mRbTabThird.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				if(mCurrentTab == TAB_THIRD){
					return;
				}
				
				backCall(mCurrentTab, TAB_THIRD);
				
				mCurrentTab = TAB_THIRD;
			}
		});
		
		mRbTabFour.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				if(mCurrentTab == TAB_FOUR){
					return;
				}
				
				backCall(mCurrentTab, TAB_FOUR);
				
				mCurrentTab = TAB_FOUR;
			}
		});
		
	}
	
	/**
	 * Reports the new tab first, then animates; it does not store mCurrentTab, which each click
	 * handler does after this returns.
	 */
	public void backCall(int fromTab,int toTab){
		if(switchCallback!=null){
			switchCallback.onSwitch(this, toTab);
		}
		
		startMoveAnimation(fromTab, toTab);
		
	}
	
	private void startMoveAnimation(int fromTab,int toTab){

		Animation animation = null;
		
		// Both ends are offsets measured from tab one, so with the 270 px step a move from tab
		// three to tab one runs from 540 px to 0.
		if(toTab == TAB_FIRST){
			if(fromTab == TAB_SECOND){
				animation = new TranslateAnimation(mScrollWidth + mScrollOffest * 2, 0, 0, 0);
			}
			if(fromTab == TAB_THIRD) {
				animation = new TranslateAnimation(mScrollWidth * 2 + mScrollOffest * 4, 0, 0, 0);
			}
			if(fromTab == TAB_FOUR) {
				animation = new TranslateAnimation(mScrollWidth * 3 + mScrollOffest * 6, 0, 0, 0);
			}
		}else if(toTab == TAB_SECOND){
			if(fromTab == TAB_FIRST){
				animation = new TranslateAnimation(0, mScrollWidth + mScrollOffest * 2, 0, 0);
			} else if(fromTab != TAB_SECOND){
				animation = new TranslateAnimation(mScrollWidth * 2 + mScrollOffest * 4, mScrollWidth + mScrollOffest * 2, 0, 0);
			}
			
			if(fromTab == TAB_FOUR){
				animation = new TranslateAnimation(mScrollWidth * 3 + mScrollOffest * 6, mScrollWidth + mScrollOffest * 2, 0, 0);
			}
		} else if (toTab == TAB_THIRD) {
			if(fromTab == TAB_FIRST){
				animation = new TranslateAnimation(0, mScrollWidth * 2 + mScrollOffest * 4, 0, 0);
			}
			if(fromTab == TAB_SECOND){
				animation = new TranslateAnimation(mScrollWidth + mScrollOffest * 2, mScrollWidth * 2 + mScrollOffest * 4, 0, 0);
			}
			if(fromTab == TAB_FOUR){
				animation = new TranslateAnimation(mScrollWidth * 3 + mScrollOffest * 6, mScrollWidth * 2 + mScrollOffest * 4, 0, 0);
			}
		} else {
			if(fromTab == TAB_FIRST){
				animation = new TranslateAnimation(0, mScrollWidth * 3 + mScrollOffest * 6, 0, 0);
			}else if(fromTab == TAB_SECOND) {
				animation = new TranslateAnimation(mScrollWidth + mScrollOffest * 2, mScrollWidth * 3 + mScrollOffest * 6, 0, 0);
			} else if(fromTab != TAB_FOUR) {
				animation = new TranslateAnimation(mScrollWidth * 2 + mScrollOffest * 4, mScrollWidth * 3 + mScrollOffest * 6, 0, 0);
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
		
		// A non-null array needs at least four labels, one per tab in order.
		if(switchs!=null){
			mRbTabFirst.setText(switchs[0]);
			mRbTabSecond.setText(switchs[1]);
			mRbTabThird.setText(switchs[2]);
			mRbTabFour.setText(switchs[3]);
		}
	}
	
	
	public abstract String[] getSwitchTips();
	
	
	public interface IonSwitchCallback{
		public void onSwitch(BaseShopStrikeSwitchView view,int tab);
	}
}
