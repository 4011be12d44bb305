/*
 * Feeds a list view with goods awaiting a review, where each entry carries its own order number
 * rather than sharing one. setData stores the list and an image prefix and refreshes the list.
 * getView inflates or reuses a row, then bindData fills it or swaps in a placeholder. Each row's
 * action button opens PublishEvaluateActivity with that entry's product id, order number and full
 * photo path. A null or empty list produces exactly one placeholder row from
 * CommonEmptyViewHolder.
 */
package com.brinofen.app.adapter.profile.order.evaluate;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.profile.evaluate.PublishEvaluateActivity;
import com.brinofen.app.adapter.empty.CommonEmptyViewHolder;
import com.brinofen.app.bean.profile.order.evaluate.UnEvaluateBean;
import com.brinofen.app.manager.image.GlideImageLoader;

import java.util.List;

public class ProfileUnEvaluateAdapter extends BaseAdapter {

    /**
     * Prefix joined in front of each photo path, both for the thumbnail and for the photo extra
     * passed to the review screen.
     */
    private String mAttachment;
    private List<UnEvaluateBean.DataBean> data;
    /**
     * Built lazily from the first parent's context, then reused.
     */
    private LayoutInflater mLayoutInflater;

    @Override
    public int getCount() {
        // One row is reported for a null or empty list so the placeholder can be shown; otherwise
        // the count equals the list size.
        return (null == data || data.size() == 0) ? 1 : data.size();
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
    public View getView(int position, View convertView, final ViewGroup parent) {
        if (null == mLayoutInflater) {
            mLayoutInflater = LayoutInflater.from(parent.getContext());
        }
        ViewHolder holder;
        // The holder is keyed by the layout id, so a recycled placeholder, which has no such tag,
        // is not reused as a goods row and a new one is inflated.
        if (null == convertView || null == convertView.getTag(R.layout.adapter_profile_evaluate_layout)) {
            convertView = mLayoutInflater.inflate(R.layout.adapter_profile_evaluate_layout, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(R.layout.adapter_profile_evaluate_layout, holder);
        } else {
            holder = (ViewHolder) convertView.getTag(R.layout.adapter_profile_evaluate_layout);
        }
        return bindData(position, convertView, parent, holder);
    }

    /**
     * Returns either the bound goods row or a placeholder view, so callers must use its result
     * rather than the view they passed in.
     */
    private View bindData(int position, View convertView, final ViewGroup parent, ViewHolder holder) {
        if (null != data && data.size() > 0) {
            // Reached only when the list is non-empty, so the placeholder position never indexes
            // into the list.
            final UnEvaluateBean.DataBean dataBean = data.get(position);
            if (null != dataBean){
                holder.mGoodsName.setText(dataBean.getGoods_name());
                holder.mGoodsSku.setText(dataBean.getAttr_string());
                GlideImageLoader.loadImageWithString(parent.getContext(), mAttachment + dataBean.getGoods_photo(), holder.mGoodsLogo);
                // Rebinding replaces the listener, so a recycled row opens the review screen for
                // its current entry.
                holder.mGoodsAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(parent.getContext(), PublishEvaluateActivity.class);
                        intent.putExtra("appraise_product_id", dataBean.getProduct_id());
                        // The order number comes from the entry itself, so rows from different
                        // orders each pass their own.
                        intent.putExtra("appraise_order_sn", dataBean.getOrder_sn());
                        intent.putExtra("appraise_goods_photo", mAttachment + dataBean.getGoods_photo());
                        parent.getContext().startActivity(intent);
                    }
                });
            }
        } else {
            // The placeholder replaces the goods layout inflated in getView for this position.
            convertView = CommonEmptyViewHolder.getEmptyView(mLayoutInflater,
                    convertView, "当前没有更多评价信息~~", parent);
        }
        return convertView;
    }

    private static class ViewHolder {
        private ImageView mGoodsLogo;
        private TextView mGoodsName;
        private TextView mGoodsSku;
        private TextView mGoodsAction;

        public ViewHolder(View view) {
            mGoodsLogo = (ImageView) view.findViewById(R.id.goods_logo);
            mGoodsName = (TextView) view.findViewById(R.id.goods_name);
            mGoodsSku = (TextView) view.findViewById(R.id.goods_sku);
            mGoodsAction = (TextView) view.findViewById(R.id.action_one);
            // Text and visibility are fixed once per inflated row since every row offers the same
            // action.
            mGoodsAction.setText(R.string.order_wait_evaluate);
            mGoodsAction.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces the list and prefix together and asks the list to redraw every row.
     */
    public void setData(List<UnEvaluateBean.DataBean> data, String attachment) {
        this.data = data;
        this.mAttachment = attachment;
        notifyDataSetChanged();
    }
}
