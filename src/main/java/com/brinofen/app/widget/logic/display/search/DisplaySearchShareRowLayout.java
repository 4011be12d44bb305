/*
 * Holds two share cards side by side and binds up to two items to them. Each bind first hides both
 * cards, then shows and fills one card per list entry in order, so a one-item list leaves the
 * second card invisible but still taking its space.
 */
package com.brinofen.app.widget.logic.display.search;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.brinofen.app.R;
import com.brinofen.app.bean.display.ShareInfo;

import java.util.List;

/**
 * 分享结果Item的容器
 */
public class DisplaySearchShareRowLayout extends LinearLayout {

    private DisplaySearchShareColLayout[] displaySearchShareColLayouts;
    
    public DisplaySearchShareRowLayout(Context context) {
        this(context, null);
    }

    public DisplaySearchShareRowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public DisplaySearchShareRowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        // Fixed at two slots; the inflated layout has to contain both column ids.
        displaySearchShareColLayouts = new DisplaySearchShareColLayout[2];
        LayoutInflater.from(context).inflate(R.layout.view_display_search_share_row , this , true);
        displaySearchShareColLayouts[0] = (DisplaySearchShareColLayout) findViewById(R.id.display_search_share_col_first);
        displaySearchShareColLayouts[1] = (DisplaySearchShareColLayout) findViewById(R.id.display_search_share_col_second);
    }
    
    /**
     * shareInfos may hold at most two entries, because each index addresses a slot in the
     * two-element array; a null or empty list leaves both cards invisible.
     */
    public void setShareRelativeDatas(int flag , Activity activity ,String cpatureDomin , List<ShareInfo> shareInfos) {
        displaySearchShareColLayouts[0].setVisibility(INVISIBLE);
        displaySearchShareColLayouts[1].setVisibility(INVISIBLE);
        if(shareInfos != null){
            for(int index = 0 ; index < shareInfos.size() ; index ++){
                ShareInfo shareInfo = shareInfos.get(index);
                displaySearchShareColLayouts[index].setVisibility(VISIBLE);
                displaySearchShareColLayouts[index].setShareRelativeData(flag ,activity , cpatureDomin ,shareInfo);
            }
        }
    }
}
