/*
 * Horizontal scrolling strip that shows a search icon followed by one removable tag view per
 * keyword. setContents stores the caller's keyword list by reference and rebuilds the views. When
 * a tag reports a tap on its delete icon, the matching keyword is removed from that same list, and
 * the remaining keywords, joined by spaces, go to the update callback. A touch that stays within a
 * few pixels of where it started is reported as a click on the container.
 */
package com.brinofen.app.widget.logic.display.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brinofen.app.R;
import com.brinofen.app.help.DensityUtils;

import java.util.List;

/**
 * 搜索界面Keyword容器    
 */
public class SearchKeyContainer extends HorizontalScrollView implements SearchKeyTextView.TextViewRemoveCallBack {
    /**
     * Shared with the caller rather than copied, so removals here also change the caller's list.
     */
    private List<String> mKeyWords;

    private SearchKeyTextView[] mSearchKeyTextViews;
    private LinearLayout mLinearLayout;
    private UpdateKeyWordsCallBack mUpdateKeyWordsCallBack;
    /**
     * Maximum finger travel, in raw screen pixels, for a touch to still count as a click.
     */
    private static final int CLICK_RANGE =  5;
    private float startX,startY;
    private boolean isMoved = false;

    public SearchKeyContainer(Context context) {
        this(context, null);
    }

    public SearchKeyContainer(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    @SuppressLint("NewApi")
    public SearchKeyContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs,defStyle);
        this.setBackground(getResources().getDrawable(R.drawable.shape_search_container_bg));
        this.setPadding(DensityUtils.dp2px(context, 10), DensityUtils.dp2px(context, 5), DensityUtils.dp2px(context, 10), DensityUtils.dp2px(context, 5));
    }

    public void setContents(List<String> mKeyWords) {
        this.mKeyWords = mKeyWords;
        initViews();
    }


    public void setUpdateKeyWordsCallBack(UpdateKeyWordsCallBack mUpdateKeyWordsCallBack) {
        this.mUpdateKeyWordsCallBack = mUpdateKeyWordsCallBack;
    }

    /**
     * Rebuilds everything from mKeyWords, which must be set first; the update callback must be
     * registered before any tag is removed or the container is tapped.
     */
    public void initViews(){
        removeAllViews();
        // The array only grows; a shorter list reuses the old array and leaves the slots beyond
        // the list as they were.
        if(mSearchKeyTextViews == null || mSearchKeyTextViews.length < mKeyWords.size()) {
            mSearchKeyTextViews = new SearchKeyTextView[mKeyWords.size()];
        }
        if(mLinearLayout == null) {
            mLinearLayout = new LinearLayout(getContext());
        }
        // The inner row is reused across rebuilds, so its old children are cleared before the icon
        // and the new tags go in.
        mLinearLayout.removeAllViews();
        addSearchIconView(mLinearLayout,getContext());
        for (int i = 0 ; i < mKeyWords.size() ; i ++) {
            mSearchKeyTextViews[i] = new SearchKeyTextView(getContext());
            mSearchKeyTextViews[i].setText(mKeyWords.get(i));
            mSearchKeyTextViews[i].setTextColor(ContextCompat.getColor(getContext() , R.color.white));
            mSearchKeyTextViews[i].setTag(mKeyWords.get(i));
            mSearchKeyTextViews[i].setTextViewRemoveCallBack(this);
            mLinearLayout.addView(mSearchKeyTextViews[i]);
            // Layout params exist only after addView, which is why the margins are set after
            // adding.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mSearchKeyTextViews[i].getLayoutParams();
            layoutParams.leftMargin = DensityUtils.dp2px(getContext() , 5);
            layoutParams.rightMargin = DensityUtils.dp2px(getContext() , 5);
            mSearchKeyTextViews[i].setLayoutParams(layoutParams);
        }
        this.addView(mLinearLayout);
        this.setHorizontalScrollBarEnabled(false);
        this.setOverScrollMode(OVER_SCROLL_NEVER);
    }

    private void addSearchIconView(LinearLayout mLinearLayout, Context context) {
        View searchIcon = getSearchIcon(context);
        mLinearLayout.addView(searchIcon,0);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) searchIcon.getLayoutParams();
        layoutParams.leftMargin = DensityUtils.dp2px(context , 5);
        layoutParams.rightMargin = DensityUtils.dp2px(context , 5);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        searchIcon.setLayoutParams(layoutParams);
    }

    private View getSearchIcon(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setImageDrawable(getResources().getDrawable(R.mipmap.search_icon_small));
        return imageView;
    }

    @Override
    public void textViewRemoveCallBack(View childView) {
        String tag = (String) childView.getTag();
        // List.remove(Object) drops only the first equal string, so duplicate keywords lose one
        // copy per removed tag.
        mKeyWords.remove(tag);
        mLinearLayout.removeView(childView);
        mUpdateKeyWordsCallBack.updateKeyWordsCallBack(resetKey());
    }

    private String resetKey(){
        StringBuilder sb = new StringBuilder();
        // E.g. ["red", "shoe"] gives "red shoe", and an empty list gives "".
        for(int index = 0 ; index < mKeyWords.size() ; index ++){
            if(index != 0){
                sb.append(" ");
            }
            sb.append(mKeyWords.get(index));
        }
        return sb.toString();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float evX = ev.getRawX();
        float evY = ev.getRawY();
        int action = ev.getAction();
        int actionCode = action & MotionEvent.ACTION_MASK;
        switch (actionCode) {
            case MotionEvent.ACTION_DOWN:
                isMoved = false;
                startX = ev.getRawX();
                startY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                double moveX = Math.pow((evX - startX), 2);
                double moveY = Math.pow((evY - startY), 2);
                // Uses straight-line distance; a move of 3px across and 4px down is exactly 5,
                // which is not less than CLICK_RANGE, so it counts as moved.
                if (Math.sqrt(moveX + moveY) < CLICK_RANGE) {
                    isMoved = false;
                } else {
                    isMoved = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                float endX = ev.getRawX();
                float endY = ev.getRawY();
                double moveXX = Math.pow((endX - startX), 2);
                double moveYY = Math.pow((endY - startY), 2);
                // isMoved is overwritten on every move event, so a finger that strays and comes
                // back within range before the last move and the lift still counts as a click.
                if (Math.sqrt(moveXX + moveYY) < CLICK_RANGE && !isMoved) {
                    mUpdateKeyWordsCallBack.keyContainerClickCallBack();
                }
                break;
        }
        // The superclass still receives every event, so scrolling keeps working.
        return super.onTouchEvent(ev);
    }

    public interface UpdateKeyWordsCallBack{
        public void updateKeyWordsCallBack(String keyWord);
        public void keyContainerClickCallBack();
    }

}
