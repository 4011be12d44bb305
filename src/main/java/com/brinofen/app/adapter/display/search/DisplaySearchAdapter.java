/*
 * Lays out search results two to a row: each list row passes a slice of up to two ShareInfo items
 * to a DisplaySearchShareRowLayout, along with the flag and attachment path given to resetDatas.
 * When there are no results it reports one row and shows a shared empty view. That view carries a
 * tip only when a non-empty tag was passed to the constructor. Row slices are computed once per
 * position and cached in a SparseArray until the next resetDatas, which clears the cache before
 * refilling the internal list.
 */
package com.brinofen.app.adapter.display.search;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brinofen.app.R;
import com.brinofen.app.adapter.empty.CommonEmptyViewHolder;
import com.brinofen.app.bean.display.ShareInfo;
import com.brinofen.app.widget.logic.display.search.DisplaySearchShareRowLayout;

import java.util.ArrayList;
import java.util.List;

public class DisplaySearchAdapter extends BaseAdapter {
    private List<ShareInfo> mShareInfos;
    private SparseArray<List<ShareInfo>> mCache;
    private LayoutInflater mLayoutInflater;
    private String mAttachmentPath;
    /**
     * Decides only whether the empty view shows a tip text.
     */
    private String tag;
    /**
     * Passed unchanged to each row layout on every bind.
     */
    private int flag;

    public DisplaySearchAdapter(String tag){
        this.tag = tag;
        this.mShareInfos = new ArrayList<>();
        this.mCache = new SparseArray<>();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getCount() {
        // An empty list still yields one row so the empty view has a place.
        if(mShareInfos == null || mShareInfos.size() == 0)
            return 1;
        int size = mShareInfos.size();
        // Rounds up: 5 items give 3 rows, and the last row holds one item.
        return size%2 == 0 ? size/2 : size/2 + 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(mLayoutInflater == null){
            mLayoutInflater = LayoutInflater.from(parent.getContext());
        }
        if(mShareInfos != null && mShareInfos.size() > 0){
            ViewHolder holder;
            // The holder is stored under the layout id as its tag key; a recycled view without it,
            // such as the empty view, is replaced by a fresh inflate.
            if(convertView == null || ((ViewHolder)convertView.getTag(R.layout.list_view_display_search_share_item)) == null){
                convertView = mLayoutInflater.inflate(R.layout.list_view_display_search_share_item, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(R.layout.list_view_display_search_share_item, holder);
            }else{
                holder = (ViewHolder) convertView.getTag(R.layout.list_view_display_search_share_item);
            }
            bindDatas(position, parent, holder,flag);
        }else{
            String noInfoStr = TextUtils.isEmpty(tag) ? "" : parent.getContext().getString(R.string.common_empty_shop_share_tip);
            // The empty view helper gets the recycled view and may reuse it.
            convertView = CommonEmptyViewHolder.getEmptyView(mLayoutInflater, convertView, noInfoStr, parent);
        }
        return convertView;
    }

    private void bindDatas(int position, ViewGroup parent, ViewHolder holder,int flag){

        List<ShareInfo> shareInfos = createTempDatas(position);
        if(shareInfos != null){
            holder.mDisplaySearchShareRowLayout.setShareRelativeDatas(flag, (Activity) parent.getContext(), mAttachmentPath, shareInfos);
        }
    }

    /**
     * Returns the slice for one row: row 1 covers items 2 and 3, and the last row takes whatever
     * remains, so with 5 items row 2 is item 4 alone.
     */
    private List<ShareInfo> createTempDatas(int position){
        int start = position * 2;
        if(mCache.get(position) != null)
            return mCache.get(position);
        List<ShareInfo> shareInfos;
        if(position != getCount() -1)
            shareInfos = mShareInfos.subList(start, start + 2);
        else
            shareInfos = mShareInfos.subList(start, mShareInfos.size());
        // Slices are views onto mShareInfos, so the cache has to be cleared whenever that list
        // changes, as resetDatas does.
        mCache.put(position, shareInfos);
        return shareInfos;
    }

    public void resetDatas(int flag,List<ShareInfo> infos, String path){
        this.mAttachmentPath = path;
        this.flag=flag;
        // A null list still updates path and flag but keeps the old rows and does not redraw.
        if(infos != null){
            mCache.clear();
            mShareInfos.clear();
            mShareInfos.addAll(infos);
            notifyDataSetChanged();
        }
    }

    private class ViewHolder{
        private DisplaySearchShareRowLayout mDisplaySearchShareRowLayout;

        public ViewHolder(View view){
            mDisplaySearchShareRowLayout = (DisplaySearchShareRowLayout) view.findViewById(R.id.display_search_share_tab_item_row);
            // Each row gets a white background, set once when its holder is created.
            mDisplaySearchShareRowLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        }
    }
}
