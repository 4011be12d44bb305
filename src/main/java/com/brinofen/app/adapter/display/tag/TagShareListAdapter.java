/*
 * Shows ShareInfo items two per list row: getCount turns the item count into a row count, and
 * createTempDatas slices the items for each row out of mSharenfos. Each slice is cached in mCache
 * by row position. getView reuses a row view through the holder stored under the row layout id, or
 * shows a single empty-tip row when there is no data. resetDatas drops the cache and replaces the
 * items. A love click inside a row is passed on to the IonLoveClickAction set through
 * setOnLoveClickAction.
 */
package com.brinofen.app.adapter.display.tag;

import android.app.Activity;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brinofen.app.R;
import com.brinofen.app.adapter.empty.CommonEmptyViewHolder;
import com.brinofen.app.bean.display.ShareInfo;
import com.brinofen.app.widget.logic.display.logic.tag.TagShareRowLayout;

import java.util.ArrayList;
import java.util.List;

/***
 * 标签作品列表的adapter
 *
 */
public class TagShareListAdapter extends BaseAdapter {

    // 缓存临时列表数据
    private SparseArray<List<ShareInfo>> mCache = new SparseArray<List<ShareInfo>>();
    /**
     * Initialised here and only cleared or refilled afterwards, so it is never null after
     * construction.
     */
    private List<ShareInfo> mSharenfos = new ArrayList<ShareInfo>();// 动态集合
    private String mAttachPath;
    private LayoutInflater mLayoutInflater;
    private IonLoveClickAction ionLoveClickAction;

    @Override
    public int getCount() {
        // With no items, one row is still reported so the empty tip can be shown in it.
        if (mSharenfos == null || mSharenfos.size() == 0) {
            return 1;
        } else {
            // Rounds up so an odd last item gets its own row: 4 items give 2 rows, 5 items give
            // 5/2 + 1 = 3 rows.
            if (mSharenfos.size() % 2 == 0) {
                return mSharenfos.size() / 2;
            } else {
                return mSharenfos.size() / 2 + 1;
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (null == mLayoutInflater) {
            mLayoutInflater = LayoutInflater.from(parent.getContext());
        }
        if (mSharenfos == null || mSharenfos.size() == 0) {
            String tip = parent.getContext().getString(R.string.common_empty_share_tip);
            convertView = CommonEmptyViewHolder.getEmptyView(mLayoutInflater, convertView, tip, parent);
        } else {
            ViewHolder holder = null;
            // The holder is stored under the layout id as key, so a recycled view that lacks it
            // under this key is replaced by a fresh inflation instead of being cast.
            if (null == convertView || null == convertView.getTag(R.layout.tag_share_list_item_layout)) {
                convertView = mLayoutInflater.inflate(R.layout.tag_share_list_item_layout, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(R.layout.tag_share_list_item_layout, holder);
            } else {
                holder = (ViewHolder) convertView.getTag(R.layout.tag_share_list_item_layout);
            }
            bindDatas(position, parent, holder);
        }
        return convertView;
    }

    /***
     * 重置当前ListView显示的列表数据
     *
     * @param datas 要刷新的列表数据
     */
    public void resetDatas(List<ShareInfo> datas) {
        // A null argument is ignored and keeps the current items and cache.
        if (null != datas) {
            // The cache must be cleared before mSharenfos changes: the old subList views would no
            // longer match the list, and using them would throw ConcurrentModificationException.
            mCache.clear();
            mSharenfos.clear();
            mSharenfos.addAll(datas);
            notifyDataSetChanged();
        }
    }

    /***
     * 设置资源的地址
     *
     * @param attachPath 地址前缀
     */
    public void setAttachPath(String attachPath) {
        this.mAttachPath = attachPath;
    }

    /**
     * 点赞
     *
     * @param ionLoveClickAction 点赞事件
     */
    public void setOnLoveClickAction(IonLoveClickAction ionLoveClickAction) {
        this.ionLoveClickAction = ionLoveClickAction;
    }


    private class ViewHolder {

        private TagShareRowLayout mTagShareRowLayout;

        public ViewHolder(View view) {
            mTagShareRowLayout = (TagShareRowLayout) view.findViewById(R.id.activity_tag_share_list_item_container);
        }
    }

    /**
     * The parent's context is cast to Activity, so the list must be hosted with an Activity
     * context.
     */
    private void bindDatas(int position, ViewGroup parent, ViewHolder holder) {
        List<ShareInfo> subList = createTempDatas(position);
        if (subList != null) {
            holder.mTagShareRowLayout.setTagShareDatas((Activity) parent.getContext(), mAttachPath, subList);
            // The listener is set again on every bind so a recycled row forwards clicks for its
            // current data, and it reads ionLoveClickAction at click time, so a listener set after
            // binding still applies.
            holder.mTagShareRowLayout.setOnTagClickLoveAction(new TagShareRowLayout.IonTagClickLoveAction() {

                @Override
                public void onTagClickLoveAction(ShareInfo shareInfo) {
                    if (null != ionLoveClickAction) {
                        ionLoveClickAction.onLoveClickAction(shareInfo);
                    }
                }
            });
        }
    }

    /***
     * 创建临时列表
     *
     * @param position 当前位置
     * @return 当前位置的临时作品集合
     */
    private List<ShareInfo> createTempDatas(int position) {
        List<ShareInfo> subList = null;
        int startIndex = position * 2;
        int endIndex;
        // A cached slice for this row is returned as is, and mSharenfos is not sliced again.
        if (null != mCache.get(position)) {
            subList = mCache.get(position);
            return subList;
        }
        // Every row but the last takes exactly two items. For 5 items, row 0 is subList(0, 2), and
        // the last row, row 2, starts at 4 and is subList(4, 5) with a single item.
        if (position != getCount() - 1) {
            endIndex = startIndex + 2;
            subList = mSharenfos.subList(startIndex, endIndex);
        } else {
            subList = mSharenfos.subList(startIndex, mSharenfos.size());
        }
        mCache.put(position, subList);
        return subList;
    }

    @Override
    public Object getItem(int position) {
        // Each row stands for up to two items, so there is no single item object to return.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public interface IonLoveClickAction {
        /***
         * 点赞回调
         *
         * @param shareInfo 要点赞的作品推荐信息
         */
        void onLoveClickAction(ShareInfo shareInfo);
    }

}
