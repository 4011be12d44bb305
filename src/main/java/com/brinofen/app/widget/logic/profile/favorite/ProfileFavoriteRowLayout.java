/*
 * Holds a pair of favorite tiles in one row and binds them from a list of favorites. initViews
 * inflates the row and keeps both tiles. setFavoriteRelativeDatas hides the pair, then shows and
 * binds a tile for each list entry. It forwards the activity, the image path prefix and the
 * viewing user's id, which each tile uses for click handling and for choosing the add tile.
 */
package com.brinofen.app.widget.logic.profile.favorite;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.brinofen.app.R;
import com.brinofen.app.bean.display.favorite.FavoriteInfo;

import java.util.List;

public class ProfileFavoriteRowLayout extends LinearLayout{

    /**
     * Index 0 is the first tile and 1 the second, matching list positions.
     */
    private ProfileFavoriteSignalLayout[] signalLayouts = new ProfileFavoriteSignalLayout[2];

    public ProfileFavoriteRowLayout(Context context) {
        super(context);
        initViews(context);
    }

    public ProfileFavoriteRowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ProfileFavoriteRowLayout(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context){
        LayoutInflater.from(context).inflate(R.layout.widget_profile_favorite_row_layout, this, true);
        signalLayouts[0] = (ProfileFavoriteSignalLayout) findViewById(R.id.widget_profile_favorite_row_one);
        signalLayouts[1] = (ProfileFavoriteSignalLayout) findViewById(R.id.widget_profile_favorite_row_two);
    }

    /**
     * 设置数据
     * @param activity
     * @param attmentPath 精选路径
     * @param favoriteInfos
     * @param userId 用户Id
     */
    public void setFavoriteRelativeDatas(Activity activity, String attmentPath, List<FavoriteInfo> favoriteInfos, String userId){
        // Both tiles start hidden, so a tile left over from an earlier, longer list is not shown.
        // INVISIBLE keeps the slot's width.
        signalLayouts[0].setVisibility(View.INVISIBLE);
        signalLayouts[1].setVisibility(View.INVISIBLE);
        // favoriteInfos must be non-null and hold at most two entries. Each tile is made visible
        // before its entry is checked. The tile may then hide itself when its entry has an empty
        // id and userId does not match ZinTaoApplication.getUserId_2().
        int size = favoriteInfos.size();
        for(int i = 0; i < size; i++){
            signalLayouts[i].setVisibility(View.VISIBLE);
            FavoriteInfo favoriteInfo = favoriteInfos.get(i);
            if(null != favoriteInfo){
                signalLayouts[i].setFavoriteRelativeData(activity,attmentPath, favoriteInfo, userId);
            }
        }
    }
}
