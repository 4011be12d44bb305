/*
 * Fills the comment list under a review with the author's avatar, name, date, content and a
 * reply/delete button. setData supplies the comments and the image address prefix. getView reuses
 * a ViewHolder stored under the layout id and calls bindData. bindData compares each comment's
 * user id with the current user's id. That result picks the button text and visibility, and later
 * whether a tap calls onDelete or onReply on the ReplyEvaluate callback. With no data, a single
 * empty-message row is shown.
 */
package com.brinofen.app.adapter.profile.order.evaluate;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.adapter.empty.CommonEmptyViewHolder;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.profile.order.evaluate.EvaluateDetailEvaluateBean;
import com.brinofen.app.help.DateUtils;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.widget.CircleImageView;

import java.util.List;

public class ProfileEvaluateDetailAdapter extends BaseAdapter {

    private List<EvaluateDetailEvaluateBean.DataBean> data;
    private LayoutInflater mLayoutInflater;
    /**
     * Prefix joined in front of each author's logo path to form the avatar load address.
     */
    private String mAttachemnt;

    @Override
    public int getCount() {
        if (data == null || data.size() == 0) {
            // One row stays in the list when there is no data, so bindData can return the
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
        ProfileEvaluateDetailAdapter.ViewHolder viewHolder;
        // The holder is stored under the layout id as a key, so any recycled view without it, such
        // as the empty view, is inflated fresh instead of reused.
        if (convertView != null && convertView.getTag(R.layout.adapter_evaluate_detail_layout) != null) {
            viewHolder = (ProfileEvaluateDetailAdapter.ViewHolder) convertView.getTag(R.layout.adapter_evaluate_detail_layout);
        } else {
            convertView = mLayoutInflater.inflate(R.layout.adapter_evaluate_detail_layout, null, false);
            viewHolder = new ProfileEvaluateDetailAdapter.ViewHolder(convertView);
            convertView.setTag(R.layout.adapter_evaluate_detail_layout, viewHolder);
        }
        return bindData(position, convertView, parent, viewHolder);
    }

    /**
     * 绑定数据
     */
    private View bindData(int position, View convertView, ViewGroup parent, ViewHolder viewHolder) {
        if (data != null && data.size() > 0) {
            final EvaluateDetailEvaluateBean.DataBean dataBean = data.get(position);
            if (dataBean != null) {
                if (!TextUtils.isEmpty(dataBean.getParent_user_nickname()) && !TextUtils.equals(dataBean.getParent_user_nickname(), "")) {
                    // A comment that answers someone shows "author@parent"; e.g. "A" replying to
                    // "B" shows "A@B".
                    viewHolder.mUserName.setText(dataBean.getSelf_nickname() + "@" + dataBean.getParent_user_nickname());
                } else {
                    viewHolder.mUserName.setText(dataBean.getSelf_nickname());
                }
                // The add-time timestamp is shown as a date only.
                String asData = DateUtils.timeStamp2Date(dataBean.getAdd_time(), "yyyy-MM-dd");
                viewHolder.mEvaluateTime.setText(asData);
                viewHolder.mContent.setText(dataBean.getContent());

                GlideImageLoader.loadAvatarImageWithString(parent.getContext(), mAttachemnt + dataBean.getSelf_logo(), viewHolder.mUserLogo);
                // For the current user's own comment the button is labelled "删除" but made
                // invisible, so it cannot be tapped; other users' comments show a visible "回复"
                // button.
                if (dataBean.getUser_id().equals(ZinTaoApplication.getUserId_2())) {
                    viewHolder.mReplyEvaluate.setVisibility(View.INVISIBLE);
                    viewHolder.mReplyEvaluate.setText("删除");
                } else {
                    viewHolder.mReplyEvaluate.setVisibility(View.VISIBLE);
                    viewHolder.mReplyEvaluate.setText("回复");
                }

                viewHolder.mReplyEvaluate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The id is compared again at tap time, and the result chooses between
                        // onDelete and onReply on the callback set by setReply.
                        if (dataBean.getUser_id().equals(ZinTaoApplication.getUserId_2())) {
                            mReplyEvaluate.onDelete(dataBean);
                        } else {
                            mReplyEvaluate.onReply(dataBean);
                        }
                    }
                });
            }
        } else {
            // Swaps the row for the shared empty-message view.
            convertView = CommonEmptyViewHolder.getEmptyView(mLayoutInflater, convertView, "当前没有更多评论信息~~", parent);
        }
        return convertView;
    }

    /**
     * Replaces comments and prefix together, then redraws.
     */
    public void setData(List<EvaluateDetailEvaluateBean.DataBean> data, String imageUrl) {
        this.data = data;
        this.mAttachemnt = imageUrl;
        notifyDataSetChanged();
    }

    public interface ReplyEvaluate {
        void onReply(EvaluateDetailEvaluateBean.DataBean data);
        void onDelete(EvaluateDetailEvaluateBean.DataBean data);
    }

    /**
     * Set by setReply; it is read only when the button is tapped.
     */
    private ReplyEvaluate mReplyEvaluate;

    public void setReply(ReplyEvaluate reply) {
        this.mReplyEvaluate = reply;
    }

    private static class ViewHolder {
        private CircleImageView mUserLogo;
        private TextView mUserName;
        private TextView mEvaluateTime;
        private TextView mContent;
        private Button mReplyEvaluate;

        public ViewHolder(View view) {
            mUserLogo = (CircleImageView) view.findViewById(R.id.user_logo);
            mUserName = (TextView) view.findViewById(R.id.user_name);
            mEvaluateTime = (TextView) view.findViewById(R.id.evaluate_time);
            mContent = (TextView) view.findViewById(R.id.evaluate_content);
            mReplyEvaluate = (Button) view.findViewById(R.id.reply_evaluate);
        }
    }
}
