/*
 * Shows search results as rows of two goods, using the same row count, slice cache and holder
 * reuse as the shared goods list adapter. This class does not extend it, however. It passes both
 * context flags as false and uses a bare ImageView as the empty state. resetDatas refills the list
 * and clears the cache. bindDatas takes a row's slice from createTempDatas and hands it to the row
 * layout.
 */
package com.brinofen.app.adapter.cargo;

import android.app.Activity;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.brinofen.app.R;
import com.brinofen.app.bean.cargo.goods.GoodsInfo;
import com.brinofen.app.widget.logic.cargo.special.CargoSpecialRowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果
 * 
 */
public class CargoSearchResultAdapter extends BaseAdapter {


	private LayoutInflater mLayoutInflater;
	private List<GoodsInfo> mGoodInfos = new ArrayList<GoodsInfo>();
	private String mAttachPath;
	/**
	 * Each row's subList view is cached here. The cache must be cleared before the list is
	 * changed, because a subList is invalid after its backing list changes structurally.
	 */
	private SparseArray<List<GoodsInfo>> mCache = new SparseArray<List<GoodsInfo>>();

    public int getCount() {

        // For example, 7 results give 4 rows. An empty list reports 1 row so the empty view can
        // appear.
        if (mGoodInfos.size() == 0 || mGoodInfos == null) {
            return 1;
        }

        int count = mGoodInfos.size();
        if (count % 2 == 0) {
            return (count / 2);
        } else {
            return (count / 2) + 1;
        }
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

        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(parent.getContext());
        }

        // Each call builds a new, empty ImageView. Because it has no holder under the layout key,
        // a later goods row inflates a fresh view instead of reusing it.
        if (mGoodInfos == null || mGoodInfos.size() == 0) {
            convertView = new ImageView(parent.getContext());
            return convertView;
        }


        ViewHolder holder;
        // The holder is looked up by the layout id as a key. A recycled view without it is
        // replaced by a newly inflated row.
        if (convertView != null && convertView.getTag(R.layout.base_goods_list_item_layout) != null) {
            holder = (ViewHolder) convertView.getTag(R.layout.base_goods_list_item_layout);
        } else {
            convertView = mLayoutInflater.inflate(R.layout.base_goods_list_item_layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(R.layout.base_goods_list_item_layout, holder);
        }

        bindDatas(position, parent, holder);
        return convertView;
    }

    public void resetDatas(List<GoodsInfo> goodsList, String attachmentPath) {
        this.mAttachPath = attachmentPath;
        // A null list only updates the path. The old results stay, and no refresh is requested.
        if (goodsList != null) {
            mCache.clear();
            mGoodInfos.clear();
            mGoodInfos.addAll(goodsList);
            notifyDataSetChanged();
        }
    }

    private void bindDatas(int postion, ViewGroup parent, ViewHolder holder) {

        List<GoodsInfo> tempList = createTempDatas(postion);

        if (tempList != null) {
            // Both flags are false, and the parent's context must be an Activity for the cast.
            holder.mCargoSpecialRowLayout.setGoodsRelativeDatas((Activity) parent.getContext(),false,mAttachPath, tempList,false);
        }
    }

    /**
     * 缓存机制
     *
     * @param position
     * @return
     */
    private List<GoodsInfo> createTempDatas(int position) {

        List<GoodsInfo> tempList = null;

        // With 7 results, row 3 is the last row and takes subList(6, 7). Row 1 takes subList(2,
        // 4).
        int index = position * 2;
        if (mCache.get(position) != null) {
            return mCache.get(position);
        }

        if (position != (getCount() - 1)) {
            tempList = mGoodInfos.subList(index, (index + 2));
        } else {
            tempList = mGoodInfos.subList(index, mGoodInfos.size());
        }

        mCache.put(position, tempList);

        return tempList;
    }


    private class ViewHolder {
        public CargoSpecialRowLayout mCargoSpecialRowLayout;

        public ViewHolder(View itemView) {
            mCargoSpecialRowLayout = (CargoSpecialRowLayout) itemView
                    .findViewById(R.id.base_goods_list_item_row_layout);
        }
    }

}
