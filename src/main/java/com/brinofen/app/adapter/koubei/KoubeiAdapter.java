/*
 * Pairs a list of shares into rows of two and passes each pair to a row layout. getCount rounds
 * the share count up to whole rows. createTempDatas cuts each row's subList and caches it by
 * position. resetDatas swaps in a new list and attachment path, drops the cache and redraws.
 * getItem and getItemId return null and 0 for every row, so rows are only reachable through
 * getView.
 */
package com.brinofen.app.adapter.koubei;

import android.app.Activity;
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

/**
 * 口碑界面的适配器
 */
public class KoubeiAdapter extends BaseAdapter {
    private List<ShareInfo> mShareInfos = new ArrayList<ShareInfo>();
    private String mAttachmentPath;
    private LayoutInflater mLayoutInflater;
    private SparseArray<List<ShareInfo>> mCache = new SparseArray<List<ShareInfo>>();

    @Override
    public int getCount() {
        if (mShareInfos == null) {
            return 0;
        }

        int shareSize = mShareInfos.size();
        // Rounds up for an odd count: 5 shares gives 5 % 2 = 1, so 5 / 2 + 1 = 3 rows.
        return shareSize % 2 == 0 ? shareSize / 2 : shareSize / 2 + 1;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        if (convertView == null) {
            if (mLayoutInflater == null) {
                mLayoutInflater = LayoutInflater.from(parent.getContext());
            }

            View rootView = mLayoutInflater.inflate(R.layout.activity_kou_bei_tab_item_layout, parent, false);
            viewHolder = new ViewHolder(rootView);

            rootView.setTag(viewHolder);
            convertView = rootView;
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        bindDatas(position, parent, viewHolder);

        return convertView;
    }

    private void bindDatas(int position, ViewGroup parent, ViewHolder holder) {
        List<ShareInfo> tmpInfos = createTempDatas(position);

        if (tmpInfos != null) {
            // The parent's context is cast to Activity for the row layout.
            holder.mShareRowLayout.setShareRelativeDatas((Activity) parent.getContext(), mAttachmentPath, tmpInfos);
        }
    }

    private List<ShareInfo> createTempDatas(int position) {
        int startIndex = position * 2, tempNum = 2;
        List<ShareInfo> tmpList;

        // A cached slice is reused until resetDatas clears the cache.
        if (mCache.get(position) != null) {
            return mCache.get(position);
        }

        // each row shows two shares; the last row takes the remainder
        if (position != getCount() - 1) {
            // With 5 shares, position 1 takes indexes 2 and 3, and the last row, position 2, takes
            // only index 4.
            tmpList = mShareInfos.subList(startIndex, startIndex + tempNum);
        } else {
            tmpList = mShareInfos.subList(startIndex, mShareInfos.size());
        }

        mCache.put(position, tmpList);

        return tmpList;
    }

    private class ViewHolder {
        private KouBeiShareRowLayout mShareRowLayout;

        public ViewHolder(View rootView) {
            mShareRowLayout = (KouBeiShareRowLayout) rootView
                    .findViewById(R.id.activity_kou_bei_tab_item_row);
        }
    }

    public void resetDatas(List<ShareInfo> shareInfos, String attachmentPath) {
        mAttachmentPath = attachmentPath;
        // The list is kept, not copied, and cached rows are subList views over it. A null list
        // empties the adapter.
        mShareInfos = shareInfos;

        // Cached slices are views over the previous list, so they are dropped before redrawing.
        mCache.clear();
        notifyDataSetChanged();
    }
}
