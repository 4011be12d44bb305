/*
 * Drives an ExpandableListView for one share's detail page. Groups are the share's content blocks,
 * text or picture, followed by its topic groups, which take the last getTopicNum positions. Only
 * the last group has children: a love row, a comment header given the comment count, then one row
 * per comment. Each kind of view is built by its own static ViewHolder helper. resetDatas stores
 * the data, redraws and expands every group, and comment rows receive the IonReplyComment set
 * here.
 */
package com.brinofen.app.adapter.display.shareDetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import com.brinofen.app.adapter.display.shareDetail.viewholder.CommentEmptyViewHolder;
import com.brinofen.app.adapter.display.shareDetail.viewholder.CommentViewHolder;
import com.brinofen.app.adapter.display.shareDetail.viewholder.ImageViewHolder;
import com.brinofen.app.adapter.display.shareDetail.viewholder.LoveViewHolder;
import com.brinofen.app.adapter.display.shareDetail.viewholder.TextViewHolder;
import com.brinofen.app.adapter.display.shareDetail.viewholder.TopicViewHolder;
import com.brinofen.app.bean.display.CommentInfo;
import com.brinofen.app.bean.display.CommentListInfo;
import com.brinofen.app.bean.display.DetailContentInfo;
import com.brinofen.app.bean.display.ShareDetailInfo;
import com.brinofen.app.bean.display.ShareInfo;
import com.brinofen.app.help.DensityUtils;
import com.brinofen.app.help.ScreenUtils;

public class DisplayShareDetailsAdapter extends BaseExpandableListAdapter {
    private LayoutInflater mLayoutInflater;
    private ShareDetailInfo mShareDetailInfo;
    /**
     * Width for picture blocks: screen width minus 20 dp, computed once in the constructor.
     */
    private int mDisplayWith;
    /**
     * A bare View reused as the single group when the share has no content, so the comments still
     * have a group to sit under.
     */
    private View mPlaceHolderView;
    /**
     * The ShareInfo passed to resetDatas; it is handed only to comment rows, while group views use
     * the one read from mShareDetailInfo.
     */
    private ShareInfo shareInfo ;
    private ExpandableListView mExpandableListView;
    private IonReplyComment mIonReplyComment;

    public void setmIonReplyComment(IonReplyComment ionReplyComment){
        this.mIonReplyComment = ionReplyComment;
    }

    public DisplayShareDetailsAdapter(Context context, ExpandableListView expandableListView){
        this.mExpandableListView = expandableListView;
        mDisplayWith = ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 20);
    }

    public void resetDatas(ShareDetailInfo mShareDetailInfo,ShareInfo shareInfo1){
        this.mShareDetailInfo = mShareDetailInfo;
        this.shareInfo=shareInfo1;
        notifyDataSetChanged();
        // Expanding comes after notifyDataSetChanged so the new group count is used; since only
        // the last group has children, this is what makes the comments show.
        for(int i = 0; i < getGroupCount(); i++){
            mExpandableListView.expandGroup(i);
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return getChildConvertView(groupPosition, childPosition, convertView, parent);
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Children exist only in the last group: with 3 comments it has 5 children, the love row,
        // the header, then comments 0 to 2.
        return groupPosition == getGroupCount() - 1 ? mShareDetailInfo == null ? 0 : mShareDetailInfo.commentSize() + 2 : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public int getGroupCount() {
        // No data gives 0 groups; a share whose size() is 0 still gets 1 group so the comment
        // children have a parent.
        return mShareDetailInfo == null ||  mShareDetailInfo.getSharenfo() == null ? 0 : mShareDetailInfo.getSharenfo().size() == 0 ? 1 : mShareDetailInfo.getSharenfo().size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The inflater is created here and in getChildConvertView, because the group helpers below
        // use it without a check.
        if(mLayoutInflater == null){
            mLayoutInflater = LayoutInflater.from(parent.getContext());
        }
        return getGroupConvertView(groupPosition, convertView, parent);
    }

    private View getGroupConvertView(int groupPosition, View convertView, ViewGroup parent){
        return createDatasConvertView(groupPosition, convertView, parent);
    }

    private View createDatasConvertView(int groupPosition, View convertView, ViewGroup parent) {
        // Reached only when getGroupCount is above 0, so mShareDetailInfo and its share are
        // non-null here.
        if(mShareDetailInfo.getSharenfo().size() == 0){
            if(mPlaceHolderView == null){
                mPlaceHolderView = new View(parent.getContext());
            }
            return mPlaceHolderView;
        }
        ShareInfo shareInfo = mShareDetailInfo.getSharenfo();

        if(shareInfo != null){
            if(shareInfo.getTopicNum() == 0)
                return getShareDetailGroupView(mLayoutInflater, groupPosition, convertView, parent, shareInfo);

            // With 5 groups and 2 topics, positions 0 to 2 are content blocks and positions 3 and
            // 4 are topics with topicIndex 0 and 1.
            if(groupPosition <= getGroupCount() - shareInfo.getTopicNum() -1)
                return getShareDetailGroupView(mLayoutInflater, groupPosition, convertView, parent, shareInfo);

            int topicIndex = groupPosition - (getGroupCount() - shareInfo.getTopicNum());
            return TopicViewHolder.getTopicConvertView(mLayoutInflater, groupPosition, convertView, parent, mShareDetailInfo.getAttachmentPath(), shareInfo, topicIndex);
        }
        return null;
    }

    /**
     * 根据类型的不同 创建不同的展现模式
     */
    private View getShareDetailGroupView(LayoutInflater factory, int groupPosition, View convertView, ViewGroup parent, ShareInfo shareInfo) {
        // groupPosition indexes the content list directly, which holds because every topic group
        // comes after all content groups.
        DetailContentInfo detailContentInfo = shareInfo.getDetailContentInfos().get(groupPosition);
        if(detailContentInfo != null){
            // 1: text, 2: picture
            if(detailContentInfo.getType() == 1)
                return TextViewHolder.getTextConvertView(factory, convertView, parent, detailContentInfo);
            else if(detailContentInfo.getType() == 2)
                return ImageViewHolder.getImageConvertView(factory, convertView, parent, mShareDetailInfo.getAttachmentPath(), mDisplayWith, detailContentInfo);
        }
        return null;
    }

    @Override
    public int getChildTypeCount() {
        return 3;
    }

    private View getChildConvertView(int groupPosition, int childPosition, View convertView, ViewGroup parent) {
        if(mLayoutInflater == null){
            mLayoutInflater = LayoutInflater.from(parent.getContext());
        }
        // Only the last group builds child views, matching getChildrenCount.
        if(groupPosition == getGroupCount() - 1)
            return getLastChildConvertView(childPosition, convertView, parent);

        return null;
    }

    /**
     * 获取最后一个数据版块的评论VIEW
     */
    private View getLastChildConvertView(int childPosition, View convertView, ViewGroup parent){
        // Child 0 is the love row, child 1 the comment header that receives the comment count, and
        // each later child shows comment childPosition - 2.
        if(childPosition == 0){
            mShareDetailInfo.getLoveListInfo();
            return LoveViewHolder.getLoveConvertView(mLayoutInflater, convertView, parent, mShareDetailInfo.getAttachmentPath(), mShareDetailInfo);
        }else if(childPosition == 1){
            return CommentEmptyViewHolder.getCommentEmptyConvertView(mLayoutInflater, convertView, parent, mShareDetailInfo.commentSize());
        }else{
            long nowTime = mShareDetailInfo.getNowTime();
            CommentListInfo commentListInfo = mShareDetailInfo.getcommentListInfo();
            return CommentViewHolder.getCommentConvertView(mLayoutInflater, childPosition - 2, nowTime, convertView, parent, commentListInfo,mIonReplyComment,shareInfo);
        }
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are not selectable, so the list's own child click handling does not fire for
        // them.
        return false;
    }

    @Override
    public int getGroupTypeCount() {
        return 3;
    }

    /**
     * 回掉函数
     */
    public interface IonReplyComment{

        /**
         * Called by comment rows with the comment being replied to.
         */
        void onReplyComment(CommentInfo commentInfo);
    }

}
