/*
 * Splits a flat brand list into list rows of up to four brands each and hands each row's slice to
 * a row layout for display. getCount rounds the brand count up to whole rows. createTempDatas cuts
 * a subList for a row and keeps it in a per-position cache, so getItem and getView reuse the same
 * slice. resetDatas refills the adapter's own list after clearing that cache, then redraws. Rows
 * can only be bound under a parent whose context is an Activity.
 */
package com.brinofen.app.adapter.koubei;

import android.app.Activity;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brinofen.app.R;
import com.brinofen.app.bean.koubei.brand.BrandInfo;
import com.brinofen.app.widget.logic.koubei.BrandRecommendRowLayout;

import java.util.ArrayList;
import java.util.List;

public class KouBeiBrandAllAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<BrandInfo> mBrandInfos = new ArrayList<BrandInfo>();
    private SparseArray<List<BrandInfo>> mCache = new SparseArray<>();
    private String mAttachPath;

    @Override
    public int getCount() {
        if (mBrandInfos == null) {
            return 0;
        }

        // Rounds up so a partial group still gets a row: 9 brands gives 9 % 4 = 1, so 9 / 4 + 1 =
        // 3 rows.
        return mBrandInfos.size() % 4 == 0 ? mBrandInfos.size() / 4 : mBrandInfos.size() / 4 + 1;
    }

    @Override
    public Object getItem(int position) {
        if (mBrandInfos != null) {
            // Returns the row's slice of up to four brands rather than a single BrandInfo.
            return createTempDatas(position);
        }

        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            if (mInflater == null) {
                mInflater = LayoutInflater.from(parent.getContext());
            }

            View rootView = mInflater.inflate(R.layout.brand_recommend_list_item, parent, false);
            holder = new ViewHolder(rootView);
            rootView.setTag(holder);
            convertView = rootView;
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        bindBrandDatas(position, parent, holder);
        return convertView;
    }

    private void bindBrandDatas(int position, ViewGroup parent, ViewHolder holder) {
        List<BrandInfo> brandInfos = createTempDatas(position);

        if (brandInfos != null) {
            holder.mBrandRecommendRowLayout.setBrandRecommendDatas((Activity) parent.getContext(), mAttachPath, brandInfos);
        }
    }

    private List<BrandInfo> createTempDatas(int position) {
        int startIndex = position * 4;
        List<BrandInfo> tmpDatas;

        // A cached slice is returned as is until resetDatas clears the cache.
        if (mCache.get(position) != null) {
            return mCache.get(position);
        }

        // each row shows up to four brands; the last row takes the remainder
        if (position != getCount() - 1) {
            // With 9 brands, position 0 takes indexes 0 to 3 and the last row, position 2, takes
            // only index 8.
            tmpDatas = mBrandInfos.subList(startIndex, startIndex + 4);
        } else {
            tmpDatas = mBrandInfos.subList(startIndex, mBrandInfos.size());
        }
        mCache.put(position, tmpDatas);

        return tmpDatas;
    }

    class ViewHolder {
        private BrandRecommendRowLayout mBrandRecommendRowLayout;

        public ViewHolder(View rootView) {
            mBrandRecommendRowLayout = (BrandRecommendRowLayout) rootView
                    .findViewById(R.id.brand_recommend_list_item);
        }
    }

    public void setAttachPath(String attachPath) {
        mAttachPath = attachPath;
    }

    /**
     * A null list is ignored and the old data stays. The cache is cleared first because its slices
     * are subList views over mBrandInfos, which is about to be emptied and refilled.
     */
    public synchronized void resetDatas(List<BrandInfo> brandInfos) {
        if (brandInfos != null) {
            mCache.clear();
            mBrandInfos.clear();
            mBrandInfos.addAll(brandInfos);
            notifyDataSetChanged();
        }
    }
}
