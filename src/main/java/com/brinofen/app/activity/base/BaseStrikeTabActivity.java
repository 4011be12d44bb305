/*
 * Keeps a list page with two tabs whose selector appears both as a list header and as a copy
 * pinned above the list. Subclasses supply the list, both selector views and the row index at
 * which the pinned copy should appear, and registerListener wires the scroll and switch callbacks.
 * Scrolling records the first visible row for the active tab and shows or hides the pinned
 * selector. Switching a tab swaps the data, syncs both selectors and restores that tab's saved row
 * and pixel offset.
 */
package com.brinofen.app.activity.base;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.brinofen.app.help.log.Logger;
import com.brinofen.app.widget.logic.help.BaseStrikeSwitchView;

/**
 * 这是自定义每一部分数据在不同ListView的基类 
 * 
 * 但是集成这个会有一定的局限性，就是需要预留子类控件id的方法
 * 
 */
public abstract class BaseStrikeTabActivity extends BaseActivity implements AbsListView.OnScrollListener,BaseStrikeSwitchView.IonSwitchCallback {

	//当前标签页(默认是第一个标签页)
	private int mCurrentTab = 1;

	//标签页的默认滚动(隐藏)量
	private int mFirstTabFirstItem = 0 , mSecondTabFirstItem = 0;
	//标签页的滚动量
	private int mFirstTabScrollY = 0 , mSecondTabScrollY = 0;
	
	@Override
	protected void registerListener() {
		super.registerListener();
		// Runs after the parent's listeners, so the abstract view getters should return inflated
		// views by now; any getter that returns null is skipped.
		registerSwitchListener();
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		//重置当前标签页滚动量
		if(mCurrentTab == 1){
        	// Tab 1 is the first tab and any other value counts as the second, so positions 0 and
        	// 2 both land here.
        	mFirstTabFirstItem = firstVisibleItem;
        }else{
        	mSecondTabFirstItem = firstVisibleItem;
        }

		// Example: with getShowOverlayPosition() returning 1, the pinned selector shows once row 1
		// reaches the top and hides again when row 0 is first; the isShown checks avoid resetting
		// visibility on every scroll event.
		if (firstVisibleItem >= getShowOverlayPosition()) {
			if (getStrikeOperationView() != null && !getStrikeOperationView().isShown()) {
				getStrikeOperationView().setVisibility(View.VISIBLE);
			}
		} else {
			if (getStrikeOperationView() != null && getStrikeOperationView().isShown()) {
				getStrikeOperationView().setVisibility(View.GONE);
			}
		}
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}
	
	@Override
	public void onSwitch(BaseStrikeSwitchView view, int position){
		// mCurrentTab changes before switchTabOption runs, so the offset captured there and the
		// position restored afterward both use the newly selected tab's fields.
		mCurrentTab = position;
		switchTabOption(view,position);
	}

	/** 判断悬浮头部显示出来的Position */
	public abstract int getShowOverlayPosition();
	
	/** 悬浮到顶部的View */
	public abstract BaseStrikeSwitchView getStrikeOperationView();
	
	/** 在ListView头部的View */
	public abstract BaseStrikeSwitchView getHeaderOperationView();
	
	/** 主要的ListView */
	public abstract ListView getListView();
	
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
	}
	

	/** 重写切换数据的实现情况 */
	public abstract void switchDatas(int position);
	
	/** 标签页切换的选项进行判断 */
	private void switchTabOption(BaseStrikeSwitchView view,int position) {
		//根据选中不同的View选中不同的类型
		switchDatas(position);
		
		//重置标签页的滚动量
		if(mCurrentTab == 1){
			mFirstTabScrollY = getOffestTop();
		}else{
			mSecondTabScrollY = getOffestTop();
		}
		//开始匹配选中项
		if(getStrikeOperationView() != null){
			Logger.e("执行上浮滑动view");
			// Both copies get the same position so the header and pinned selectors always agree.
			getStrikeOperationView().check(position);
		}
		if(getHeaderOperationView() != null){
			Logger.e("执行位于头部view");
			getHeaderOperationView().check(position);
		}

		//切换标签页，更新到上次已滚动的位置
		updateLastScrollPosition();
	}
	
	/** 得到需要减去的滚动高度 */
	private int getOffestTop() {
		if(getListView() == null){
			return 0;
		}
		// Child 0 is the topmost visible row, whose top is zero or negative when it is partly
		// scrolled off; with no children the offset is 0.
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
			// Example: a saved row 5 with offset -40 puts row 5 at the top with 40 pixels of it
			// hidden.
			getListView().setSelectionFromTop(mFirstTabFirstItem, mFirstTabScrollY);
		}else{
			getListView().setSelectionFromTop(mSecondTabFirstItem, mSecondTabScrollY);
		}
	}


}
