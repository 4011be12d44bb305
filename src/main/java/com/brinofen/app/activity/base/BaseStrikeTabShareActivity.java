/*
 * Gives a sharing screen the same two-tab list behaviour, plus a second pair of selectors: a brand
 * header and a pinned brand view beside the header and pinned operation views. Scrolling past
 * getShowOverlayPosition() swaps the header operation view for the pinned one, reveals the brand
 * header, then passes the event to setStrike for subclasses. Each kind of selector reports through
 * its own onSwitch overload. Both paths save the scroll offset of the tab being left, record the
 * new tab, check their own pair of selectors, call switchDatas and restore the new tab's saved
 * position.
 */
package com.brinofen.app.activity.base;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.brinofen.app.help.log.Logger;
import com.brinofen.app.widget.logic.help.BaseBrandSwitchView;
import com.brinofen.app.widget.logic.help.BaseStrikeSwitchView;

/**
 * 这是自定义每一部分数据在不同ListView的基类 
 * 
 * 但是集成这个会有一定的局限性，就是需要预留子类控件id的方法
 * 
 */
public abstract class BaseStrikeTabShareActivity extends BaseShareActivity implements AbsListView.OnScrollListener,BaseStrikeSwitchView.IonSwitchCallback ,BaseBrandSwitchView.IonSwitchCallback {

	//当前标签页(默认是第一个标签页)
	private int mCurrentTab = 1;

	//标签页的默认滚动(隐藏)量
	private int mFirstTabFirstItem = 0 , mSecondTabFirstItem = 0;
	//标签页的滚动量
	private int mFirstTabScrollY = 0 , mSecondTabScrollY = 0;
	
	@Override
	protected void registerListener() {
		super.registerListener();
		registerSwitchListener();
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		//重置当前标签页滚动量
		if(mCurrentTab == 1){
        	mFirstTabFirstItem = firstVisibleItem;
        }else{
        	mSecondTabFirstItem = firstVisibleItem;
        }

		// At or past the threshold the pinned and header operation views trade visibility, so only
		// one of the two is showing at a time.
		if (firstVisibleItem >= getShowOverlayPosition()) {
			if (getStrikeOperationView() != null && !getStrikeOperationView().isShown()) {
				getStrikeOperationView().setVisibility(View.VISIBLE);
				getHeaderOperationView().setVisibility(View.GONE);
			}
			// The brand header follows the same threshold on its own: visible at or past the
			// position, gone before it.
			if (getHeaderBrandView() != null && !getHeaderBrandView().isShown()) {
				getHeaderBrandView().setVisibility(View.VISIBLE);
			}
		} else {
			if (getStrikeOperationView() != null && getStrikeOperationView().isShown()) {
				getStrikeOperationView().setVisibility(View.GONE);
				getHeaderOperationView().setVisibility(View.VISIBLE);
			}
			if (getHeaderBrandView() != null && getHeaderBrandView().isShown()) {
				getHeaderBrandView().setVisibility(View.GONE);
			}
		}

		// Called after visibility has been updated, on every scroll event.
		setStrike(view, firstVisibleItem, visibleItemCount, totalItemCount);
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}
	
	@Override
	public void onSwitch(BaseStrikeSwitchView view, int position){
		// Two overloads exist because the class implements two callback interfaces that share a
		// method name but take different view types; registerSwitchListener wires both.
		switchTabOption(view,position);
	}

	@Override
	public void onSwitch(BaseBrandSwitchView view, int position){
		switchTabOption1(view,position);
	}

	/** 判断悬浮头部显示出来的Position */
	public abstract int getShowOverlayPosition();
	
	/** 悬浮到顶部的View */
	public abstract BaseStrikeSwitchView getStrikeOperationView();

	/** 头部品牌View */
	public abstract BaseBrandSwitchView getHeaderBrandView();

	/** 悬浮到顶部Brand View */
	public abstract BaseBrandSwitchView getBrandView();

	/** 在ListView头部的View */
	public abstract BaseStrikeSwitchView getHeaderOperationView();
	
	/** 主要的ListView */
	public abstract ListView getListView();

	public abstract void switchDatas(int position);
	
	/** 注册所需的监听器 */
	private void registerSwitchListener() {
		if(getListView() != null){
			getListView().setOnScrollListener(this);
		}
		if(getHeaderOperationView() != null){
			getHeaderOperationView().setOnSwitchCallback(this);
		}
		if(getStrikeOperationView() != null){
			getStrikeOperationView().setOnSwitchCallback(this);
		}

		if (getHeaderBrandView() != null) {
			getHeaderBrandView().setOnSwitchCallback(this);
		}

		if (getBrandView() != null) {
			getBrandView().setOnSwitchCallback(this);
		}
	}
	

	/** 标签页切换的选项进行判断 */
	private void switchTabOption(BaseStrikeSwitchView view,int position) {
		//重置标签页的滚动量
		if(mCurrentTab == 1){
			// The offset is saved before mCurrentTab changes, so it goes into the slot of the tab
			// being left. Example: leaving tab 1 with its top row 30 pixels scrolled off stores
			// -30 in mFirstTabScrollY.
			mFirstTabScrollY = getOffestTop();
		}else{
			mSecondTabScrollY = getOffestTop();
		}
		// Any position other than 1 is then treated as the second tab by onScroll and
		// updateLastScrollPosition.
		mCurrentTab = position;

		//开始匹配选中项
		if(getHeaderOperationView() != null){
			Logger.e("执行位于头部的view");
			getHeaderOperationView().check(position);
		}

		if(getStrikeOperationView() != null){
			Logger.e("执行上浮的view");
			getStrikeOperationView().check(position);
		}

		//根据选中不同的View选中不同的类型
		switchDatas(position);
		
		//切换标签页，更新到上次已滚动的位置
		updateLastScrollPosition();
	}
	

	/** 标签页切换的选项进行判断 */
	private void switchTabOption1(BaseBrandSwitchView view,int position) {
		//重置标签页的滚动量
		if(mCurrentTab == 1){
			// Same save-then-switch order as switchTabOption, so brand and operation switches
			// share the same two tab slots.
			mFirstTabScrollY = getOffestTop();
		}else{
			mSecondTabScrollY = getOffestTop();
		}
		mCurrentTab = position;

		//开始匹配选中项
		if(getHeaderBrandView() != null){
			Logger.e("执行位于头部的view");
			// Only the brand pair is checked here; the operation selectors keep their current
			// selection.
			getHeaderBrandView().check(position);
		}

		if(getBrandView() != null){
			Logger.e("执行上浮的view");
			getBrandView().check(position);
		}

		//根据选中不同的View选中不同的类型
		switchDatas(position);

		//切换标签页，更新到上次已滚动的位置
		updateLastScrollPosition();
	}

	/** 得到需要减去的滚动高度 */
	private int getOffestTop() {
		if(getListView() == null){
			return 0;
		}
		View selectedView = getListView().getChildAt(0);
		if (selectedView != null) {
			return selectedView.getTop();
		}
		return 0;
	}
	
	/** 切换标签页时更新到上次已滚动的位置 */
	private void updateLastScrollPosition() {
		if(getListView() == null){
			return ;
		}
		if(mCurrentTab == 1){
			// Restores the saved first row and pixel offset of whichever tab is now current.
			getListView().setSelectionFromTop(mFirstTabFirstItem, mFirstTabScrollY);
		}else{
			getListView().setSelectionFromTop(mSecondTabFirstItem, mSecondTabScrollY);
		}
	}
	
	/**
	 * Empty by default; subclasses override it to react to each scroll after the selector
	 * visibility has been set.
	 */
	public void setStrike(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount){

	}
}
