/*
 * Shows shares two to a row in KouBeiShareRowLayout views. resetDatas swaps in the caller's list
 * and attachment path and clears the per-row slice cache. getView inflates or reuses a row, and
 * bindDatas hands it the slice from createTempDatas, which cuts up to two items and remembers them
 * by row position. Unlike the search adapter it has no empty view: an empty or null list gives
 * zero rows.
 */
package com.brinofen.app.adapter.display.shareDetail;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brinofen.app.R;
import com.brinofen.app.bean.display.ShareInfo;
import com.brinofen.app.widget.logic.koubei.KouBeiShareRowLayout;

import java.util.ArrayList;
import java.util.List;

public class DisplayShareDetailsAdapter2 extends BaseAdapter{
    private List<ShareInfo> mShareInfos;
    private LayoutInflater mLayoutInflater;
    private Context context;
    private SparseArray<List<ShareInfo>> mCache;
    private String mAttachmentPath;

    public DisplayShareDetailsAdapter2(Context context) {
        this.context = context;
        mShareInfos = new ArrayList<>();
        mCache = new SparseArray<>();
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
        if (mShareInfos == null)
            return 0;
        int size = mShareInfos.size();
        // Rounds up: 3 items give 2 rows, the second holding one item.
        return size % 2 == 0 ? size / 2 : size / 2 + 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            if (mLayoutInflater == null) {
                mLayoutInflater = LayoutInflater.from(parent.getContext());
            }
            convertView = mLayoutInflater.inflate(R.layout.activity_kou_bei_tab_item_layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Binding runs on every call, since a recycled row still shows its previous pair.
        bindDatas(position, parent, holder);
        return convertView;
    }

    private void bindDatas(int position, ViewGroup parent, ViewHolder holder) {
        List<ShareInfo> shareInfos = createTempDatas(position);
        if (shareInfos != null) {
            // The parent's context is cast to Activity, so the list must be hosted in an Activity.
            holder.mShareRowLayout.setShareRelativeDatas((Activity) parent.getContext(), mAttachmentPath, shareInfos);
        }
    }

    /**
     * With 3 items, row 0 is items 0 and 1 and row 1, the last, is item 2 alone.
     */
    private List<ShareInfo> createTempDatas(int position) {
        int start = position * 2;
        if (mCache.get(position) != null)
            return mCache.get(position);
        List<ShareInfo> shareInfos;
        if (position != getCount() - 1) {
            shareInfos = mShareInfos.subList(start, start + 2);
        } else {
            shareInfos = mShareInfos.subList(start, mShareInfos.size());
        }
        // Cached slices are views of the caller's list and stay valid only until it changes; a
        // caller that edits its list in place must call resetDatas again to clear them.
        mCache.put(position, shareInfos);
        return shareInfos;
    }

    public void resetDatas(List<ShareInfo> infos, String path) {
        this.mAttachmentPath = path;
        // The caller's list is kept by reference. A null list empties the adapter.
        this.mShareInfos = infos;
        mCache.clear();
        notifyDataSetChanged();
    }

    private class ViewHolder {
        private KouBeiShareRowLayout mShareRowLayout;

        public ViewHolder(View view) {
            mShareRowLayout = (KouBeiShareRowLayout) view.findViewById(R.id.activity_kou_bei_tab_item_row);
        }
    }
}
