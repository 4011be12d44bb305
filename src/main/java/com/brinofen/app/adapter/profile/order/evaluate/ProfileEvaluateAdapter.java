/*
 * Fills the list of the user's own reviews. Each row shows the goods image, name and spec, and up
 * to four action buttons. setData supplies the rows and the image address prefix. getView reuses a
 * ViewHolder stored under the layout id and calls bindData, which fills the row and wires each
 * button to the onClickAction callback. The callback gets a type string ("detail", "append" or
 * "change") or a delete call with the row position. With no data, a single empty-message row is
 * shown instead.
 */
package com.brinofen.app.adapter.profile.order.evaluate;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.adapter.empty.CommonEmptyViewHolder;
import com.brinofen.app.bean.profile.order.evaluate.EvaluateBean;
import com.brinofen.app.manager.image.GlideImageLoader;

import java.util.List;

/**
 * 我发布的评价适配器
 */
public class ProfileEvaluateAdapter extends BaseAdapter {

    /**
     * Rows as given by setData; null and empty both switch the list to its single empty row.
     */
    private List<EvaluateBean.DataBean> data;
    private LayoutInflater mLayoutInflater;
    private String mAttachment;

    @Override
    public int getCount() {
        if (data == null || data.size() == 0) {
            // One row stays in the list when there is no data, so bindData can swap in the
            // empty-message view at position 0.
            return 1;
        } else {
            return data.size();
        }
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (null == mLayoutInflater) {
            mLayoutInflater = LayoutInflater.from(parent.getContext());
        }

        ViewHolder mViewHolder;
        // The holder is stored under the layout id as a key. A recycled view without that key,
        // such as the empty view, is not reused and a fresh row is inflated instead.
        if (convertView != null && convertView.getTag(R.layout.adapter_profile_evaluate_layout) != null) {
            mViewHolder = (ViewHolder) convertView.getTag(R.layout.adapter_profile_evaluate_layout);
        } else {
            convertView = mLayoutInflater.inflate(R.layout.adapter_profile_evaluate_layout, null, false);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(R.layout.adapter_profile_evaluate_layout, mViewHolder);
        }

        // bindData may return a different view from the one passed in, so its result is returned
        // rather than convertView.
        return bindData(position, convertView, parent, mViewHolder);
    }

    /**
     * 填充数据
     */
    private View bindData(final int position, View convertView, final ViewGroup parent, ViewHolder viewHolder) {
        if (null != data && data.size() > 0) {
            // A null entry returns the inflated row unchanged.
            final EvaluateBean.DataBean dataBean = data.get(position);

            if (dataBean != null) {
                viewHolder.mGoodsName.setText(dataBean.getGoods_name());
                viewHolder.mGoodsSku.setText(dataBean.getAttr_string());

                GlideImageLoader.loadImageWithString(parent.getContext(), mAttachment + dataBean.getPic(), viewHolder.mGoodsLogo);

                // The change button shows only when the edit flag is exactly "1" and reports type
                // "change".
                if (TextUtils.equals(dataBean.getEdit(), "1")) {
                    viewHolder.mGoodsActionThree.setText(R.string.my_evaluate_change_goods);
                    viewHolder.mGoodsActionThree.setVisibility(View.VISIBLE);
                    viewHolder.mGoodsActionThree.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnClickAction.onClickAciont(dataBean, "change");
                        }
                    });
                } else {
                    viewHolder.mGoodsActionThree.setVisibility(View.GONE);
                }

                // The append button shows only when the append flag is exactly "1" and reports
                // type "append".
                if (TextUtils.equals(dataBean.getAppend_appraise(), "1")) {
                    viewHolder.mGoodsActionTwo.setText(R.string.my_evaluate_forward);
                    viewHolder.mGoodsActionTwo.setVisibility(View.VISIBLE);
                    /**
                     * 追加评论
                     */
                    viewHolder.mGoodsActionTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnClickAction.onClickAciont(dataBean, "append");
                        }
                    });
                } else {
                    viewHolder.mGoodsActionTwo.setVisibility(View.GONE);
                }
                // The detail button is always visible, set up in the ViewHolder, and reports type
                // "detail".
                viewHolder.mGoodsAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnClickAction.onClickAciont(dataBean, "detail");
                    }
                });

                /**
                 * 删除评论
                 */
                if (TextUtils.equals(dataBean.getDelete(), "0")) {
                    // Only an exact "0" hides delete; any other value, including null, shows it. A
                    // click passes the review and its row position to onDelete.
                    viewHolder.mGoodsActionZero.setVisibility(View.GONE);
                } else {
                    viewHolder.mGoodsActionZero.setText("删除评价");
                    viewHolder.mGoodsActionZero.setVisibility(View.VISIBLE);
                    viewHolder.mGoodsActionZero.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnClickAction.onDelete(dataBean, position);
                        }
                    });
                }
            }
        } else {
            // Swaps the recycled or fresh row for the shared empty-message view.
            convertView = CommonEmptyViewHolder.getEmptyView(mLayoutInflater, convertView, "当前没有更多评价信息~~", parent);
        }
        return convertView;
    }

    /**
     * Replaces rows and prefix together, then redraws.
     */
    public void setData(List<EvaluateBean.DataBean> data, String imageUrl) {
        this.data = data;
        this.mAttachment = imageUrl;
        notifyDataSetChanged();
    }

    private static class ViewHolder {
        private ImageView mGoodsLogo;
        private TextView mGoodsName;
        private TextView mGoodsSku;
        private TextView mGoodsAction;
        private TextView mGoodsActionTwo;
        private TextView mGoodsActionThree;
        private TextView mGoodsActionZero;

        public ViewHolder(View view) {
            mGoodsLogo = (ImageView) view.findViewById(R.id.goods_logo);
            mGoodsName = (TextView) view.findViewById(R.id.goods_name);
            mGoodsSku = (TextView) view.findViewById(R.id.goods_sku);
            mGoodsAction = (TextView) view.findViewById(R.id.action_one);
            mGoodsActionTwo = (TextView) view.findViewById(R.id.action_two);
            mGoodsActionThree = (TextView) view.findViewById(R.id.action_three);
            mGoodsActionZero = (TextView) view.findViewById(R.id.action_zero);
            // Detail label and visibility are fixed once per inflated row, because bindData never
            // hides this button.
            mGoodsAction.setText(R.string.my_evaluate_detail);
            mGoodsAction.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 商品评论板块点击的类型
     */
    public interface onClickAction {
        /**
         * type is "detail", "append" or "change", depending on which button was tapped.
         */
        void onClickAciont(EvaluateBean.DataBean dataBean, String type);

        void onDelete(EvaluateBean.DataBean dataBean, int position);
    }

    public void setOnClickAction(onClickAction onClickAction) {
        this.mOnClickAction = onClickAction;
    }

    /**
     * Set by setOnClickAction; it is read only when a button is tapped.
     */
    private ProfileEvaluateAdapter.onClickAction mOnClickAction;

}
