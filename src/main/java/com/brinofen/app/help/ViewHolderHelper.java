/*
 * Caches child views by id after the first findViewById, so repeated getView calls during binding
 * skip the tree search; the setters return the holder for chaining.
 */
package com.brinofen.app.help;

import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * RecyclerView 通用的 ViewHolder，按 id 缓存子控件
 */
public class ViewHolderHelper extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();

    public ViewHolderHelper(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int viewId) {
        // A null entry means the id has not been looked up yet, so an id missing from the layout
        // is searched again on every call and returns null.
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked: the caller picks the type, and a wrong type fails with
        // ClassCastException where the result is assigned.
        return (T) view;
    }

    public ViewHolderHelper setText(@IdRes int viewId, String text) {
        // The id must name a TextView.
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public ViewHolderHelper setTextColor(@IdRes int viewId, int color) {
        TextView tv = getView(viewId);
        tv.setTextColor(color);
        return this;
    }
}
