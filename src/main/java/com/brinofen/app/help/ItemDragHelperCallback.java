/*
 * Gives ItemTouchHelper drag-only movement flags chosen by layout manager type, and forwards each
 * drag step to an OnItemMoveListener as a pair of adapter positions.
 */
package com.brinofen.app.help;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * RecyclerView 拖拽排序的回调，移动交给 OnItemMoveListener 处理
 */
public class ItemDragHelperCallback extends ItemTouchHelper.Callback {

    private final OnItemMoveListener mOnItemMoveListener;

    public ItemDragHelperCallback(OnItemMoveListener onItemMoveListener) {
        mOnItemMoveListener = onItemMoveListener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        int dragFlags;
        // Grid and staggered-grid items can move toward neighbours on all four sides; other
        // layouts get up and down only.
        if (manager instanceof GridLayoutManager || manager instanceof StaggeredGridLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }
        // A swipe flag of 0 means ItemTouchHelper never starts a swipe, so onSwiped has nothing to
        // do.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // The listener's return value tells ItemTouchHelper whether the item moved; the listener
        // is called here without a null check.
        return mOnItemMoveListener.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    /**
     * Receives each drag step as adapter positions; returning true reports the move as done.
     */
    public interface OnItemMoveListener {
        boolean onItemMove(int fromPosition, int toPosition);
    }
}
