/*
 * Fills a list of all reviews, one row per review, with the reviewer's avatar and name, date and
 * spec text, content, rating, seller reply and follow-up review. A row can also hold a nested grid
 * of review pictures. setData supplies the rows and the image address prefix. getView reuses a
 * ViewHolder per row and hands it to bindData, which fills every part and wires its clicks. Taps
 * on the comment count open the review detail screen. Taps on the useful count go through
 * dealWithUseFull to the OnClickUseFull callback set by setUseFull.
 */
package com.brinofen.app.adapter.profile.order.evaluate;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.profile.evaluate.ProfileEvaluateDetailActivity;
import com.brinofen.app.bean.profile.order.evaluate.EvaluateAllBean;
import com.brinofen.app.help.DateUtils;
import com.brinofen.app.help.IntentUtils;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.widget.CircleImageView;
import com.brinofen.app.widget.listview.NoScrollGridView;
import com.github.ornolfr.ratingview.RatingView;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看所有评价列表的数据适配器
 */
public class ProfileAllEvaluateAdapter extends BaseAdapter {

    /**
     * Created lazily from the first parent's context and reused for every later row.
     */
    private LayoutInflater mLayoutInflater;
    /**
     * Rows as given by setData; null and empty both make the list show nothing.
     */
    private List<EvaluateAllBean.EvaluateList> data;
    /**
     * Prefix joined in front of avatar and picture paths to form their load addresses.
     */
    private String mAttachment;

    @Override
    public int getCount() {
        if (data == null || data.size() == 0) {
            return 0;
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

        ViewHolder viewHolder;
        if (convertView == null) {
            // A new row keeps its holder in the view's plain tag, so a recycled row skips the
            // lookups.
            convertView = mLayoutInflater.inflate(R.layout.adapter_all_evaluate_layout, null, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Every visible field is set again on each bind, because a recycled row still carries the
        // previous review's text, visibility and listeners.
        bindData(position, parent, viewHolder);
        return convertView;
    }

    /**
     * Replaces the rows and prefix together, then redraws, so addresses are never built with a
     * stale prefix.
     */
    public void setData(List<EvaluateAllBean.EvaluateList> data, String imageUrl) {
        this.data = data;
        mAttachment = imageUrl;
        notifyDataSetChanged();
    }

    /**
     * 填充数据
     */
    private void bindData(int position, final ViewGroup parent, ViewHolder viewHolder) {
        if (data != null && data.size() > 0) {
            // Null entries leave the row as it was, which on a recycled view is still the previous
            // review's content.
            final EvaluateAllBean.EvaluateList dataList = data.get(position);

            if (dataList != null) {
                viewHolder.mUserName.setText(dataList.getNickname());

                // The appraisal timestamp is formatted as a date, then shown with the spec text
                // after a run of spaces.
                String assDate = DateUtils.timeStamp2Date(dataList.getAppraise_time(), "yyyy-MM-dd");

                viewHolder.mEvaluateTime.setText(assDate + "     " + dataList.getAttr_string());
                viewHolder.mEvaluateContent.setText(dataList.getAppraise_content());

                /**
                 * 当商家没有做出回复时候,商家回复人模块隐藏
                 */
                if (TextUtils.isEmpty(dataList.getStore_reply()) || TextUtils.equals(dataList.getStore_reply(), "")) {
                    // With no seller reply the whole reply block is hidden; otherwise the reply
                    // text is shown after a label.
                    viewHolder.mLinearLayout.setVisibility(View.GONE);
                } else {
                    viewHolder.mLinearLayout.setVisibility(View.VISIBLE);
                    viewHolder.mRePly.setText("商家回复：" + dataList.getStore_reply());
                }

                /**
                 * 追评
                 */
                if (!TextUtils.isEmpty(dataList.getAppend_appraise_content()) && !TextUtils.equals(dataList.getAppend_appraise_content(), "")) {
                    viewHolder.mAppendContent.setVisibility(View.VISIBLE);

                    // Both timestamps are formatted to dates only to check whether the follow-up
                    // came on the same calendar day as the review.
                    String appendTime = DateUtils.timeStamp2Date(dataList.getAppend_appraise_time(), "yyyy-MM-dd");
                    String appraiseTime = DateUtils.timeStamp2Date(dataList.getAppraise_time(), "yyyy-MM-dd");
                    // The timestamps are taken as seconds; their difference is divided by 86400
                    // and rounded up to whole days. For example, 90000 s apart gives 1.04, which
                    // rounds up to 2, so the label reads 2 days later.
                    double time = Double.parseDouble(dataList.getAppend_appraise_time()) - Double.parseDouble(dataList.getAppraise_time());
                    String divide = String.valueOf(Math.ceil(time / (24 * 3600)));
                    String text = "";
                    // Same-day follow-ups get a fixed label instead of a day count. Only the label
                    // part, from index 0 to its length, is coloured.
                    if (TextUtils.equals(appendTime, appraiseTime)) {
                        text = "用户当天后追评：" + dataList.getAppend_appraise_content();
                        String spanColor = "用户当天后追评：";
                        SpannableStringBuilder style = new SpannableStringBuilder(text);
                        style.setSpan(new ForegroundColorSpan(parent.getContext().getResources().getColor(R.color.evaluate)), 0, spanColor.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        viewHolder.mAppendContent.setText(style);
                    } else {
                        text = "用户" + (int) Math.ceil((Double.parseDouble(divide))) + "天后追评：" + dataList.getAppend_appraise_content();
                        String spanColor = "用户" + (int) Math.ceil((Double.parseDouble(divide))) + "天后追评：";
                        SpannableStringBuilder style = new SpannableStringBuilder(text);
                        style.setSpan(new ForegroundColorSpan(parent.getContext().getResources().getColor(R.color.evaluate)), 0, spanColor.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        viewHolder.mAppendContent.setText(style);
                    }
                } else {
                    viewHolder.mAppendContent.setVisibility(View.GONE);
                }

                /**
                 * 点击评论
                 */
                if (!TextUtils.isEmpty(dataList.getComment_num())) {
                    // A positive count is shown as the number; zero, negative or missing shows the
                    // plain "评论" label. For example, "3" shows "3" and "0" shows "评论".
                    int i = Integer.parseInt(dataList.getComment_num());
                    if (i > 0) {
                        viewHolder.mEvaluate.setText(dataList.getComment_num());
                    } else {
                        viewHolder.mEvaluate.setText("评论");
                    }
                } else {
                    viewHolder.mEvaluate.setText("评论");
                }
                // The listener is replaced on every bind, so it always opens the detail screen for
                // the review now in this row.
                viewHolder.mEvaluate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(parent.getContext(), ProfileEvaluateDetailActivity.class);
                        intent.putExtra("appraise_id", dataList.getAppraise_id());
                        parent.getContext().startActivity(intent);
                    }
                });

                /**
                 * 点击有用
                 */
                if (!TextUtils.isEmpty(dataList.getUserfull_num())) {
                    // Same rule as the comment count: a positive value shows the number, anything
                    // else shows the "有用" label.
                    int i = Integer.parseInt(dataList.getUserfull_num());
                    if (i > 0) {
                        viewHolder.mUseFull.setText(dataList.getUserfull_num());
                    } else {
                        viewHolder.mUseFull.setText("有用");
                    }
                } else {
                    viewHolder.mUseFull.setText("有用");
                }
                // The selected state and click action of the useful button depend on whether the
                // user has already marked this review.
                dealWithUseFull(viewHolder, dataList);

                // Avatar address is the prefix followed by the reviewer's logo path.
                GlideImageLoader.loadAvatarImageWithString(parent.getContext(), mAttachment + dataList.getLogo(), viewHolder.mUserAvatar);

                if (dataList.getAppraise_pic() == null || dataList.getAppraise_pic().size() == 0) {
                    // Rows without pictures hide the grid, so a recycled row does not show another
                    // review's images.
                    viewHolder.mNoScrollGridView.setVisibility(View.GONE);
                } else {
                    viewHolder.mNoScrollGridView.setVisibility(View.VISIBLE);
                    // A fresh grid adapter is made on each bind and gets the raw paths plus the
                    // prefix, which EvaluateGridAdapter joins itself.
                    EvaluateGridAdapter gridAdapter = new EvaluateGridAdapter();
                    viewHolder.mNoScrollGridView.setAdapter(gridAdapter);
                    gridAdapter.setData(dataList.getAppraise_pic(), mAttachment);
                    // Full addresses are built here for the large-image viewer, in the same order
                    // as the grid cells, so the clicked cell index selects the same picture.
                    final ArrayList<String> picList = new ArrayList<String>();
                    for (int i = 0, size = dataList.getAppraise_pic().size(); i < size; i++) {
                        picList.add(mAttachment + dataList.getAppraise_pic().get(i));
                    }
                    viewHolder.mNoScrollGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            Logger.e("data.getAppraise_pic()" + String.valueOf(picList));
                            IntentUtils.toBigImage(adapterView.getContext(), i, picList, true);
                        }
                    });
                }
                /**
                 * 有评分时才设置评分
                 */
                if (!TextUtils.isEmpty(dataList.getGoods_score())) {
                    // The score string is parsed as a float for the rating bar; an empty score
                    // resets the bar to 0 so a recycled row shows no old rating.
                    float score = Float.parseFloat(dataList.getGoods_score());
                    viewHolder.mRatingView.setRating(score);
                } else {
                    viewHolder.mRatingView.setRating(0);
                }
            }
        }
    }

    /**
     * 处理是否有用
     */
    private void dealWithUseFull(ViewHolder viewHolder, final EvaluateAllBean.EvaluateList dataList) {
        // A click sends the opposite of the current state: "1" sends "0", and any other non-empty
        // value sends "1". An empty value clears the selected state and the listener.
        // setUseFull must have been called before a click reaches here.
        if (!TextUtils.isEmpty(dataList.getHave_userfull())) {
            /**
             * 已经有用,再次点击表示没用
             */
            if (TextUtils.equals(dataList.getHave_userfull(), "1")) {
                viewHolder.mUseFull.setSelected(true);
                viewHolder.mUseFull.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnClickUseFull.onUseFull("0", dataList.getAppraise_id());
                    }
                });
            } else {
                viewHolder.mUseFull.setSelected(false);
                viewHolder.mUseFull.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnClickUseFull.onUseFull("1", dataList.getAppraise_id());
                    }
                });
            }
        } else {
            viewHolder.mUseFull.setSelected(false);
            viewHolder.mUseFull.setOnClickListener(null);
        }
    }

    /**
     * Receives useful-toggle clicks from every row; it is read when a click happens, not when the
     * row is bound.
     */
    private OnClickUseFull mOnClickUseFull;

    public interface OnClickUseFull {
        /**
         * useFull is the new state to send ("1" or "0"), and appraiseId names the review.
         */
        void onUseFull(String useFull, String appraiseId);
    }

    public void setUseFull(OnClickUseFull onClickUseFull) {
        mOnClickUseFull = onClickUseFull;
    }

    private static class ViewHolder {
        private CircleImageView mUserAvatar;
        private TextView mUserName;
        private TextView mEvaluateTime;
        private TextView mGoodsSku;
        private TextView mEvaluateContent;
        private NoScrollGridView mNoScrollGridView;
        private TextView mUseFull;
        private TextView mEvaluate;
        private RatingView mRatingView;
        /**
         * 商家回复板块
         */
        private LinearLayout mLinearLayout;
        private TextView mRePly;
        /**
         * 评价追加
         */
        private TextView mAppendContent;

        public ViewHolder(View view) {
            mUserAvatar = (CircleImageView) view.findViewById(R.id.user_avatar);
            mUserName = (TextView) view.findViewById(R.id.name);
            mEvaluateTime = (TextView) view.findViewById(R.id.evaluate_time);
            mGoodsSku = (TextView) view.findViewById(R.id.goods_sku);
            mEvaluateContent = (TextView) view.findViewById(R.id.evaluate_content);
            mNoScrollGridView = (NoScrollGridView) view.findViewById(R.id.ellavuate_grid);
            // The grid starts hidden; bindData shows it only for reviews that have pictures.
            mNoScrollGridView.setVisibility(View.GONE);
            mUseFull = (TextView) view.findViewById(R.id.usefull);
            mEvaluate = (TextView) view.findViewById(R.id.evaluate_commint);
            mLinearLayout = (LinearLayout) view.findViewById(R.id.seller_reply);
            mRePly = (TextView) view.findViewById(R.id.forward_evaluate);
            mAppendContent = (TextView) view.findViewById(R.id.append_content);
            mRatingView = (RatingView) view.findViewById(R.id.rating);
        }
    }

}
