/*
 * Lays out a horizontally scrolling row of goods cards with no scroll bar and no overscroll
 * effect. setGoodsListData rebuilds the row on each call: it detaches the inner LinearLayout,
 * creates one EssayGoodsItemView per list entry, then attaches the row as the scroll view's only
 * child.
 */
package com.brinofen.app.activity.community.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.brinofen.app.bean.cargo.goods.GoodsInfo;

import java.util.List;

public class EssayGoodsView extends HorizontalScrollView {

    private Context mContext;
    /**
     * Grows only when a longer list arrives, e.g. a list of 5 leaves 5 slots that a later list of
     * 3 reuses.
     */
    private EssayGoodsItemView[] mEssayGoodsItemViewps;
    private LinearLayout mLinearLayout;

    public EssayGoodsView(Context context) {
        super(context);
        initLayout(context);
    }

    public EssayGoodsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    public EssayGoodsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }

    private void initLayout(Context context) {
        mContext = context;
        mLinearLayout = new LinearLayout(context);
        removeAllViews();
        mLinearLayout.removeAllViews();
        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public void setGoodsListData(List<GoodsInfo> goodsList, String attachement){
        // A null or empty list returns early, leaving whatever row was shown before.
        if (goodsList == null || goodsList.size() == 0){
            return;
        }
        mLinearLayout.removeAllViews();
        // HorizontalScrollView accepts only one direct child, so the old row must be removed
        // before it is added again.
        removeAllViews();
        if (mEssayGoodsItemViewps == null || mEssayGoodsItemViewps.length < goodsList.size()){
            mEssayGoodsItemViewps = new EssayGoodsItemView[goodsList.size()];
        }
        for (int i=0,len=goodsList.size(); i<len; i++){
            mEssayGoodsItemViewps[i] = new EssayGoodsItemView(mContext);
            mLinearLayout.addView(mEssayGoodsItemViewps[i]);
            // A null entry keeps an invisible placeholder card that still takes up its slot's
            // width.
            mEssayGoodsItemViewps[i].setVisibility(INVISIBLE);
            GoodsInfo goodsBean = goodsList.get(i);
            if (goodsBean != null){
                mEssayGoodsItemViewps[i].setVisibility(VISIBLE);
                mEssayGoodsItemViewps[i].setData(goodsBean,attachement);
            }

        }
        addView(mLinearLayout);
    }

}
