/*
 * Renders a share's comments, one row per CommentInfo, with avatar, nickname, text and an age
 * measured against the time passed to resetDatas. Tapping the avatar or the nickname opens
 * ProfileIndexActivity with the comment's user id. Reply and delete taps go to the single
 * IonReplyComments callback, which must be set before those buttons are tapped. The delete button
 * is shown only when a user is logged in and the comment belongs to that user; otherwise it is
 * INVISIBLE, so it still takes its layout space.
 */
package com.brinofen.app.adapter.display.shareDetail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.profile.ProfileIndexActivity;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.display.CommentInfo;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.widget.CircleImageView;

import java.util.List;

/**
 * TA们的评论列表适配器类
 */
public class DisplayCommentListAdapter extends BaseAdapter {
    private LayoutInflater mLayoutInflater;
    /**
     * Set by either setmIonReplyComment or setDelete; both write this one field, so the later call
     * wins.
     */
    private IonReplyComments mIonReplyComment;
    private List<CommentInfo> mShareDetailInfo;
    /**
     * Reference time handed to getFriendlyTime, so every row's age is measured from the same
     * moment.
     */
    private long mNowTime;
    /**
     * Prefix that each comment's logo value is appended to for the avatar URL.
     */
    private String mAttachment;


    public void setmIonReplyComment(IonReplyComments ionReplyComment){
        this.mIonReplyComment = ionReplyComment;
    }

    public void setDelete(IonReplyComments isDelete){
        this.mIonReplyComment = isDelete;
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
        if(mShareDetailInfo == null || mShareDetailInfo.size() == 0)
            return 0;
        return mShareDetailInfo.size();
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        if(mLayoutInflater == null){
            mLayoutInflater = LayoutInflater.from(parent.getContext());
        }
        ViewHolder holder;
        if(convertView == null){
            // Inflated with no parent, so the layout params of the XML root are not applied; the
            // lint warning for this is suppressed above.
            convertView = mLayoutInflater.inflate(R.layout.adapter_display_comment_list, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        if(mShareDetailInfo != null && mShareDetailInfo.size() > 0){
            final CommentInfo commentInfo = mShareDetailInfo.get(position);
            if(commentInfo != null){
                // Prefix "att/" and logo "u.png" give "att/u.png".
                String logoUrl = mAttachment + commentInfo.getLogo();

                GlideImageLoader.loadAvatarImageWithString(parent.getContext(), logoUrl, holder.mUserAvatar);
                // A reply to another user shows as "nick@parentName", while a top-level comment
                // shows the nickname alone.
                if(!TextUtils.isEmpty(commentInfo.getParentUsername()))
                    holder.mUserNickName.setText(commentInfo.getNickname() +"@" + commentInfo.getParentUsername());
                else
                    holder.mUserNickName.setText(commentInfo.getNickname());
                holder.mCommentContent.setText(commentInfo.getContent());
                holder.mAddTime.setText(commentInfo.getFriendlyTime(mNowTime));
                // Listeners are set again on each bind, so a recycled row never opens the profile
                // of the comment it showed before.
                holder.mUserAvatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(parent.getContext(), ProfileIndexActivity.class);
                        intent.putExtra("user_id", commentInfo.getUserId());
                        parent.getContext().startActivity(intent);
                    }
                });

                holder.mUserNickName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(parent.getContext(), ProfileIndexActivity.class);
                        intent.putExtra("user_id", commentInfo.getUserId());
                        parent.getContext().startActivity(intent);
                    }
                });

                holder.mUserReply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Throws if no callback has been set, since the field is used without a
                        // null check.
                        mIonReplyComment.onReplyComments(commentInfo);
                    }
                });

                //////////////// delete ////////////////////////////////
                if (ZinTaoApplication.isLogin()){
                    // Comment ownership is a string comparison of user ids; TextUtils.equals
                    // treats two nulls as equal.
                    if (TextUtils.equals(commentInfo.getUserId(), ZinTaoApplication.getUserId_2())){
                        holder.mUserDelete.setVisibility(View.VISIBLE);
                        holder.mUserDelete.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // position is captured from this bind so the callback knows which
                                // row to remove.
                                mIonReplyComment.onDelete(commentInfo,position);
                            }
                        });
                    }else{
                        // Visibility is set in every branch because a recycled row may still be
                        // VISIBLE from an earlier comment by the current user.
                        holder.mUserDelete.setVisibility(View.INVISIBLE);
                    }
                }else{
                    holder.mUserDelete.setVisibility(View.INVISIBLE);
                }
            }
        }
        return convertView;
    }

    /**
     * 回掉函数
     */
    public interface IonReplyComments {

        /**
         * Called with the comment whose reply button was tapped.
         */
        void onReplyComments(CommentInfo commentInfo);

        /**
         * Called with the comment whose delete button was tapped and its row index.
         */
        void onDelete(CommentInfo commentInfo, int position);
    }

    /**
     * Replaces the list reference; a null or empty list gives zero rows.
     */
    public void resetDatas(List<CommentInfo> infos, String str, long nowTime){
        this.mNowTime = nowTime;
        this.mAttachment = str;
        this.mShareDetailInfo = infos;
        notifyDataSetChanged();
    }

    private static class ViewHolder {
        private CircleImageView mUserAvatar;
        private TextView mUserNickName;
        private TextView mCommentContent;
        private TextView mAddTime;
        private Button mUserReply;
        private ImageButton mUserDelete;// 删除按钮

        public ViewHolder(View view){
            mUserAvatar = (CircleImageView) view.findViewById(R.id.comment_list_user_logo);
            mUserNickName = (TextView) view.findViewById(R.id.comment_list_user_nickname);
            mCommentContent = (TextView) view.findViewById(R.id.comment_list_comment);
            mUserDelete = (ImageButton) view.findViewById(R.id.user_delete);
            mAddTime = (TextView) view.findViewById(R.id.comment_list_add_time);
            mUserReply = (Button) view.findViewById(R.id.comment_list_comment_reply);
            // Starts hidden; getView shows it only for the current user's own comments.
            mUserDelete.setVisibility(View.INVISIBLE);
        }
    }
}
