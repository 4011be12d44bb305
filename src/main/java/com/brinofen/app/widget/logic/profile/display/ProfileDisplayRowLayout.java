/*
 * Lays out two post cards side by side and binds them from a list, one entry per card. initLayout
 * inflates the row layout and picks out the left and right cards. setData hides both cards, then
 * shows and fills only the slots that have data, passing the shared url prefix down to each card.
 */
package com.brinofen.app.widget.logic.profile.display;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.brinofen.app.R;
import com.brinofen.app.bean.display.ShareInfo;

import java.util.List;

public class ProfileDisplayRowLayout extends LinearLayout {

    private ProfileDisplayColLayout[] mProfileDisplayColLayouts;

    public ProfileDisplayRowLayout(Context context) {
        super(context);
        initLayout(context);
    }

    public ProfileDisplayRowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    public ProfileDisplayRowLayout(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        initLayout(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ProfileDisplayRowLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes){
        super(context, attrs, defStyleAttr, defStyleRes);
        initLayout(context);
    }

    private void initLayout(Context context){
        // Index 0 is the left card and 1 is the right; setData addresses them by list position.
        mProfileDisplayColLayouts = new ProfileDisplayColLayout[2];
        LayoutInflater.from(context).inflate(R.layout.view_profile_display_row_layout, this, true);
        mProfileDisplayColLayouts[0] = (ProfileDisplayColLayout) findViewById(R.id.left_display_rol);
        mProfileDisplayColLayouts[1] = (ProfileDisplayColLayout) findViewById(R.id.right_display_rol);
    }

    public void setData(List<ShareInfo> shareInfos, String url){
        // Both cards are reset first, so rebinding with fewer items hides a card left over from
        // earlier data. INVISIBLE keeps the card's space in the row.
        mProfileDisplayColLayouts[0].setVisibility(View.INVISIBLE);
        mProfileDisplayColLayouts[1].setVisibility(View.INVISIBLE);
        if(null != shareInfos){
            int size = shareInfos.size();
            // Entry i goes to card i, so the list must hold at most two entries. A null list or a
            // null entry leaves that card hidden.
            for(int i = 0; i < size; i++){
                ShareInfo shareInfo = shareInfos.get(i);
                if(null != shareInfo){
                    mProfileDisplayColLayouts[i].setVisibility(View.VISIBLE);
                    mProfileDisplayColLayouts[i].setData(shareInfo, url);
                }
            }
        }
    }
}
