/*
 * Renders an essay detail screen as a RecyclerView list built from a list of hash maps, where each
 * map holds an Integer under "type" (0 to 5) and that row's data under a key chosen by the type.
 * getItemViewType reads the type, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills the holder from the map. In the StaggeredGridLayoutManager, every row
 * except type 4 spans the full width. setData must run before the list lays out, because it
 * supplies the context, image path prefix, rows, reference time and comment count that binding
 * reads, and it triggers a full refresh. Taps open other activities, or for the all-comments link
 * call back through OnMoreComment.
 */
package com.brinofen.app.adapter.community;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.community.activity.detail.EssayShareListActivity;
import com.brinofen.app.activity.community.adapter.CommunityAdapter;
import com.brinofen.app.activity.community.wedgit.EssayGoodsView;
import com.brinofen.app.activity.display.DisplayLoveListActivity;
import com.brinofen.app.activity.koubei.shop.ShopClassifyTitleActivity;
import com.brinofen.app.adapter.display.shareDetail.viewholder.TopicViewHolder;
import com.brinofen.app.bean.cargo.goods.LinkGoodsInfo;
import com.brinofen.app.bean.display.BrandInfo;
import com.brinofen.app.bean.display.CateInfo;
import com.brinofen.app.bean.display.CommentInfo;
import com.brinofen.app.bean.display.ShareInfo;
import com.brinofen.app.bean.display.TopicsInfo;
import com.brinofen.app.bean.display.love.LoveListDataInfo;
import com.brinofen.app.help.DisplayToDetailHelp;
import com.brinofen.app.help.IntentUtils;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.view.FlowLayout;
import com.brinofen.app.widget.CircleImageView;
import com.brinofen.app.widget.logic.display.ComunityItemView;
import com.brinofen.app.widget.logic.display.ShareDetailLoveAvatarContainer;

import java.util.HashMap;
import java.util.List;

/**
 * 注意：TYPE具体的数字和allListData中的数字有关系
 */
public class EssayDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids, each equal to the Integer stored under "type" in a row map; getItemViewType
     * maps 0 to 5 onto them one for one, with 5 (the load-more footer) used as a bare literal.
     */
    private static final int TYPE_DETAIL = 0;
    private static final int TYPE_LOVE = 1;
    private static final int TYPE_COMMENT = 2;
    private static final int TYPE_GOODS = 3;
    private static final int TYPE_DISPLAY = 4;

    private Context mContext;
    private CommunityAdapter.OnItemClick mOnItemClick;
    /**
     * Both inflaters come from the context given to setData; mLayoutInflater inflates whole rows
     * in onCreateViewHolder, and mInflater inflates the tag chips in the detail row.
     */
    private LayoutInflater mInflater,mLayoutInflater;
    //总数据
    private List<HashMap<String, Object>> allListData;
    /**
     * Prefix joined in front of image paths, as in mAttachment plus the logo for comment avatars,
     * and passed on to the love avatars, goods view and community item view.
     */
    private String mAttachment;
    /**
     * Reference time handed to CommentInfo.getFriendlyTime, so comment times are shown relative to
     * it.
     */
    private long mNowTime;
    /**
     * Total comment count as text; the goods row parses it with Integer.parseInt, so it must be
     * empty, null or a decimal integer.
     */
    private String mCommentNums;

    /**
     * Every bind reads the fields set here, and the love row casts the context to Activity, so the
     * context must be an Activity. The list is kept by reference, so later edits to it show only
     * after another notify call.
     */
    public void setData(Context context,String mAttachment,List<HashMap<String, Object>> listData, long nowTime, String comment_num) {
        this.mAttachment = mAttachment;
        mLayoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        allListData = listData;
        mNowTime = nowTime;
        mCommentNums = comment_num;
        notifyDataSetChanged();
        this.mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Registers the callback for the goods row's all-comments link; the click calls it without a
     * null check, so it must be set before that link can be tapped.
     */
    public void setOnClick(OnMoreComment onMoreComment){
        mOnMoreComment = onMoreComment;
    }

    private OnMoreComment mOnMoreComment;
    public interface OnMoreComment{
        /**
         * Receives the adapter position the goods row had when it was bound, as captured by the
         * click listener.
         */
        void onClickMore(int position);
    }


    /**
     * Header row holding a location tip, title, body text and a flow of tag chips that is rebuilt
     * on every bind.
     */
    private static class ViewHolderDetail extends RecyclerView.ViewHolder {

        private TextView mLocalShow;
        private TextView mContent;
        private TextView mTitle;
        private FlowLayout mTagFlowLayout;

        private ViewHolderDetail(View view) {
            super(view);
            mLocalShow = (TextView) view.findViewById(R.id.local_tips);
            mContent = (TextView) view.findViewById(R.id.essay_detail_content);
            mTitle = (TextView) view.findViewById(R.id.essay_detail_title);
            mTagFlowLayout = (FlowLayout) view.findViewById(R.id.essay_tags_flow_layout);
        }
    }

    /**
     * Likers row: an avatar strip and a more button inside mLoveLayout, with a tip view shown in
     * their place when nobody has liked.
     */
    private static class ViewHolderLove extends RecyclerView.ViewHolder {
        private TextView mCommentTips;
        private ShareDetailLoveAvatarContainer mShareDetailLoveAvatarContainer;
        private ImageView mShowMoreLove;
        private RelativeLayout mLoveLayout;
        private ViewHolderLove(View view) {
            super(view);
            mCommentTips = (TextView) view.findViewById(R.id.no_comment_tip);
            mShareDetailLoveAvatarContainer = (ShareDetailLoveAvatarContainer) view.findViewById(R.id.share_love_container);
            mShowMoreLove = (ImageView) view.findViewById(R.id.essay_list_love);
            mLoveLayout = (RelativeLayout) view.findViewById(R.id.love_layout);
        }
    }

    /**
     * Single comment row; mCommentLayout and mUserAvatar show a comment, and mNoCommentTips
     * replaces them when the row's comment is missing or has no id.
     */
    private static class ViewHolderComment extends RecyclerView.ViewHolder {
        private TextView mNoCommentTips;
        private LinearLayout mCommentLayout;
        private CircleImageView mUserAvatar;
        private TextView mUserName, mCommentContent, mCommentTime;
        private ViewHolderComment(View view) {
            super(view);
            mCommentLayout = (LinearLayout) view.findViewById(R.id.comment_layout);
            mNoCommentTips = (TextView) view.findViewById(R.id.no_love_tip);
            mUserAvatar = (CircleImageView) view.findViewById(R.id.essay_share_details_child_comment_avatar);
            mUserName = (TextView) view.findViewById(R.id.essay_share_details_child_comment_ninkname);
            mCommentContent = (TextView) view.findViewById(R.id.essay_share_details_child_comment_content);
            mCommentTime = (TextView) view.findViewById(R.id.essay_share_details_child_comment_add_time);
        }
    }

    private static class ViewHolderGoods extends RecyclerView.ViewHolder {

        private RelativeLayout mMayLoveLayout;
        private EssayGoodsView mEssayGoodsView;
        private LinearLayout mShowMoreComment;
        private TextView mMoreGoods;
        private TextView mCommentNum;
        private ViewHolderGoods(View view) {
            super(view);
            mMayLoveLayout = (RelativeLayout) view.findViewById(R.id.may_love_goods);
            mMoreGoods = (TextView) view.findViewById(R.id.more_goods);
            mEssayGoodsView = (EssayGoodsView) view.findViewById(R.id.essay_goods_view);
            mShowMoreComment = (LinearLayout)view.findViewById(R.id.all_comment_layout);
            mCommentNum = (TextView)view.findViewById(R.id.show_all_comment);
            // Starts hidden so a fresh holder shows no empty goods block; bind shows it again only
            // when goods data exists.
            mMayLoveLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Grid cell for one related post; the whole CardView is the click target.
     */
    private static class ViewHolderCommunity extends RecyclerView.ViewHolder {
        private ComunityItemView mComunityItemView;
        private CardView mCardview;
        private ViewHolderCommunity(View view) {
            super(view);
            mComunityItemView = (ComunityItemView) view.findViewById(R.id.community_itemt_layout);
            mCardview = (CardView)view.findViewById(R.id.cardview);
        }
    }


    /**
     * 加载更多的FOOTER
     */
    private static class ViewHolderLoadMore extends RecyclerView.ViewHolder {

        /**
         * Footer states; all start hidden, and bind then shows either the end view or the loading
         * view.
         */
        private View endView, errorView, loadView;

        public ViewHolderLoadMore(View view) {
            super(view);
            endView = view.findViewById(R.id.theEndView);
            errorView = view.findViewById(R.id.errorView);
            loadView = view.findViewById(R.id.loadingView);

            endView.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
            loadView.setVisibility(View.GONE);
        }
    }



    /**
     * Picks a branch by the holder's class rather than the view type, and each branch reads the
     * row map under its own key: "detial", "love", "comment_list", "goods", "display" or
     * "shouldLoadMore". A holder matches exactly one branch.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolderDetail) {
            final ShareInfo detailBean = (ShareInfo) allListData.get(position).get("detial");
            if(detailBean!=null){
                // The location tip is shown only for a non-empty location and hidden otherwise, so
                // a recycled holder never keeps an old one.
                if(!TextUtils.isEmpty(detailBean.getLocation())){
                    ((ViewHolderDetail)holder).mLocalShow.setVisibility(View.VISIBLE);
                    ((ViewHolderDetail)holder).mLocalShow.setText(detailBean.getLocation());
                }else{
                    ((ViewHolderDetail)holder).mLocalShow.setVisibility(View.GONE);
                }
                ((ViewHolderDetail)holder).mContent.setText(detailBean.getDesc());
                ((ViewHolderDetail)holder).mTitle.setText(detailBean.getShareTitle());

                ((ViewHolderDetail)holder).mTagFlowLayout.removeAllViews();

                // Chips were cleared just above so a recycled holder does not stack tags from an
                // earlier bind; with no tags object the method returns here and the flow stays
                // empty.
                if(detailBean.getTags() == null){
                    return;
                }
                // When tags exist, all three lists must be non-null because each loop calls size()
                // directly; an empty list just adds no chips.
                final List<CateInfo> cate = detailBean.getTags().getCate();
                final List<BrandInfo> brand = detailBean.getTags().getBrand();
                final List<TopicsInfo> topics = detailBean.getTags().getTopics();

                // Chips are added in the order topics, brands, categories. Topic text is wrapped
                // in hashes, so a topic named "travel" reads "#travel#", and a tap opens that
                // topic by id.
                for (int i = 0; i < topics.size(); i++) {
                    final String topId = topics.get(i).getTopic_id();
                    // Inflated with the flow layout as parent but not attached, so it gets the
                    // flow layout's params; addView below attaches it.
                    TextView tagView = (TextView) mInflater.inflate(R.layout.flowlayout_tagview, ((ViewHolderDetail)holder).mTagFlowLayout, false);
                    tagView.setText("#"+topics.get(i).getTopic_name()+"#");
                    tagView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TopicViewHolder.forward2TopicDetail(mContext,topId);
                        }
                    });
                    ((ViewHolderDetail)holder).mTagFlowLayout.addView(tagView);
                }

                // Brand chips show the brand name and open the brand page for that brand's id.
                for (int i = 0; i < brand.size(); i++) {
                    final String brandId = brand.get(i).getBid();
                    TextView tagView = (TextView) mInflater.inflate(R.layout.flowlayout_tagview, ((ViewHolderDetail)holder).mTagFlowLayout, false);
                    tagView.setText(brand.get(i).getBn());
                    tagView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            IntentUtils.toBrand(mContext,brandId);
                        }
                    });
                    ((ViewHolderDetail)holder).mTagFlowLayout.addView(tagView);
                }

                for (int i = 0; i < cate.size(); i++) {
                    TextView tagView = (TextView) mInflater.inflate(R.layout.flowlayout_tagview, ((ViewHolderDetail)holder).mTagFlowLayout, false);
                    tagView.setText(cate.get(i).getCn());
                    // An anonymous listener can capture only effectively final locals, so the loop
                    // index is copied; the click then reads the name and class id from the same
                    // cate entry.
                    final int finalI = i;
                    tagView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, EssayShareListActivity.class);
                            intent.putExtra("category_name", cate.get(finalI).getCn());
                            intent.putExtra("clazz_id",cate.get(finalI).getClass_id());
                            mContext.startActivity(intent);
                        }
                    });
                    ((ViewHolderDetail)holder).mTagFlowLayout.addView(tagView);
                }


            }
        }

        if(holder instanceof ViewHolderLove){

            // The likers block shows only when the info and its love list are non-null and the
            // list has at least one entry; otherwise the tip view replaces it.
            final LoveListDataInfo dataInfo = (LoveListDataInfo) allListData.get(position).get("love");
            // The avatar container is given the context cast to Activity, so the context passed to
            // setData must be an Activity.
            if(dataInfo!=null && dataInfo.getLoveInfos()!=null && dataInfo.getLoveInfos().size()>0){
                ((ViewHolderLove)holder).mCommentTips.setVisibility(View.GONE);
                ((ViewHolderLove)holder).mLoveLayout.setVisibility(View.VISIBLE);
                ((ViewHolderLove) holder).mShareDetailLoveAvatarContainer.setLoveUserInfos((Activity) mContext, mAttachment, dataInfo.getLoveInfos());
                ((ViewHolderLove)holder).mShowMoreLove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, DisplayLoveListActivity.class);
                        // share_id is added only when share number info exists; without it, the
                        // list activity starts with no share id extra.
                        if(dataInfo.getShareNumInfo()!=null)
                            intent.putExtra("share_id",dataInfo.getShareNumInfo().getShareId());
                        mContext.startActivity(intent);
                    }
                });
            }else{
                ((ViewHolderLove)holder).mLoveLayout.setVisibility(View.GONE);
                ((ViewHolderLove)holder).mCommentTips.setVisibility(View.VISIBLE);
            }
        }

        if (holder instanceof ViewHolderComment) {
            final CommentInfo commentInfo = (CommentInfo) allListData.get(position).get("comment_list");
            // Logs each bound comment at error level, including null ones.
            Logger.e("commentInfo"+commentInfo);
            // A comment object without an id counts as no comment, so the placeholder tip is
            // shown.
            if (commentInfo != null && commentInfo.getCommentId()!=null) {
                ((ViewHolderComment) holder).mCommentLayout.setVisibility(View.VISIBLE);
                ((ViewHolderComment) holder).mUserAvatar.setVisibility(View.VISIBLE);
                ((ViewHolderComment) holder).mNoCommentTips.setVisibility(View.GONE);
                // The avatar path is the attachment prefix plus the logo; prefix "P/" and logo
                // "a.png" give "P/a.png".
                GlideImageLoader.loadAvatarImageWithString(mContext, mAttachment + commentInfo.getLogo(), ((ViewHolderComment) holder).mUserAvatar);
                // A reply names both users: nickname "A" replying to "B" shows "A@B"; without a
                // parent username only the nickname shows.
                if (!TextUtils.isEmpty(commentInfo.getParentUsername())) {
                    ((ViewHolderComment) holder).mUserName.setText(commentInfo.getNickname() + "@" + commentInfo.getParentUsername());
                } else {
                    ((ViewHolderComment) holder).mUserName.setText(commentInfo.getNickname());
                }
                ((ViewHolderComment) holder).mCommentContent.setText(commentInfo.getContent());
                ((ViewHolderComment) holder).mCommentTime.setText(commentInfo.getFriendlyTime(mNowTime));
            }else {
                ((ViewHolderComment) holder).mUserAvatar.setVisibility(View.GONE);
                ((ViewHolderComment) holder).mCommentLayout.setVisibility(View.GONE);
                ((ViewHolderComment) holder).mNoCommentTips.setVisibility(View.VISIBLE);
            }

        }


        if (holder instanceof ViewHolderGoods) {

            ((ViewHolderGoods)holder).mShowMoreComment.setVisibility(View.GONE);
            // The all-comments link is hidden first and shown only if mCommentNums parses to more
            // than zero; "12" shows the link with "12", while "0" keeps it hidden.
            if(!TextUtils.isEmpty(mCommentNums)){
                // Throws NumberFormatException if the stored count is not a decimal integer.
                int comment_num = Integer.parseInt(mCommentNums);
                if(comment_num > 0){
                    ((ViewHolderGoods)holder).mShowMoreComment.setVisibility(View.VISIBLE);
                    ((ViewHolderGoods)holder).mCommentNum.setText(mCommentNums);
                    ((ViewHolderGoods)holder).mShowMoreComment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // position is the value captured at bind time; it is not refreshed if
                            // rows move without a rebind.
                            mOnMoreComment.onClickMore(position);
                        }
                    });
                }
            }

            // The goods block is hidden on every bind unless goods info with a goods list is
            // present.
            final LinkGoodsInfo linkGoodsBean = (LinkGoodsInfo) allListData.get(position).get("goods");
            ((ViewHolderGoods) holder).mMayLoveLayout.setVisibility(View.GONE);
            // A goods list counts even when empty, since only null is checked; the more-goods link
            // then opens the shop category using the goods info's cn and cid.
            if (linkGoodsBean != null && linkGoodsBean.getGoodInfos()!=null) {
                ((ViewHolderGoods) holder).mMayLoveLayout.setVisibility(View.VISIBLE);
                ((ViewHolderGoods) holder).mEssayGoodsView.setGoodsListData(linkGoodsBean.getGoodInfos(),mAttachment);
                ((ViewHolderGoods)holder).mMoreGoods.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext,ShopClassifyTitleActivity.class);
                        intent.putExtra("shop_classify_title",linkGoodsBean.getCn());
                        intent.putExtra("shop_class_id",linkGoodsBean.getCid());
                        mContext.startActivity(intent);
                    }
                });
            }
        }

        if(holder instanceof ViewHolderCommunity){
            // The row must hold a ShareInfo under "display", because the card click reads its
            // share id and type.
            final ShareInfo communityList = (ShareInfo) allListData.get(position).get("display");
            ((ViewHolderCommunity)holder).mComunityItemView.setData(communityList,mAttachment);
            ((ViewHolderCommunity)holder).mCardview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DisplayToDetailHelp.toDisplayDetial(mContext, communityList.getShareId(), communityList.getShare_type(), null);
                }
            });
        }
        

        if (holder instanceof ViewHolderLoadMore) {
            // Unboxing means the footer map must hold a Boolean under "shouldLoadMore"; a missing
            // key throws NullPointerException.
            boolean shouldLoadMore = (Boolean) allListData.get(position).get("shouldLoadMore");
            // false means no more pages, so the end view replaces the loading view; true shows the
            // loading view.
            if (!shouldLoadMore) {
                ((ViewHolderLoadMore) holder).loadView.setVisibility(View.GONE);
                ((ViewHolderLoadMore) holder).endView.setVisibility(View.VISIBLE);
            } else {
                ((ViewHolderLoadMore) holder).endView.setVisibility(View.GONE);
                ((ViewHolderLoadMore) holder).loadView.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row type except TYPE_DISPLAY is made full span, so the header, likers, comments,
        // goods and footer each take a whole line while related posts fill the columns.
        switch (viewType) {
            case TYPE_DETAIL:
                View detail = mLayoutInflater.inflate(R.layout.adapter_essay_detail_layout, parent, false);
                // The cast holds only when the parent RecyclerView uses a
                // StaggeredGridLayoutManager, because inflating with the parent lets that layout
                // manager generate the params; any other layout manager makes this throw
                // ClassCastException.
                StaggeredGridLayoutManager.LayoutParams detailLayoutParams = (StaggeredGridLayoutManager.LayoutParams) detail.getLayoutParams();
                detailLayoutParams.setFullSpan(true);
                detail.setLayoutParams(detailLayoutParams);
                return new ViewHolderDetail(detail);
            case TYPE_LOVE:
                View love = mLayoutInflater.inflate(R.layout.adapter_essay_love_layout, parent, false);
                StaggeredGridLayoutManager.LayoutParams loveLayoutParams = (StaggeredGridLayoutManager.LayoutParams) love.getLayoutParams();
                loveLayoutParams.setFullSpan(true);
                love.setLayoutParams(loveLayoutParams);
                return new ViewHolderLove(love);
            case TYPE_COMMENT:
                View comment = mLayoutInflater.inflate(R.layout.essay_share_detial_comment_layout, parent, false);
                StaggeredGridLayoutManager.LayoutParams commentLoveLayoutParams = (StaggeredGridLayoutManager.LayoutParams) comment.getLayoutParams();
                commentLoveLayoutParams.setFullSpan(true);
                comment.setLayoutParams(commentLoveLayoutParams);
                return new ViewHolderComment(comment);
            case TYPE_GOODS:
                View goodsLove = mLayoutInflater.inflate(R.layout.adapter_essay_goods, parent, false);
                StaggeredGridLayoutManager.LayoutParams enjoyLayoutParams = (StaggeredGridLayoutManager.LayoutParams) goodsLove.getLayoutParams();
                enjoyLayoutParams.setFullSpan(true);
                goodsLove.setLayoutParams(enjoyLayoutParams);
                return new ViewHolderGoods(goodsLove);
            case TYPE_DISPLAY:
                View displayLove = mLayoutInflater.inflate(R.layout.community_item_layout, parent, false);
                return new ViewHolderCommunity(displayLove);
            // The footer has no named constant; this 5 must stay in step with the 5 returned by
            // getItemViewType.
            case 5:
                View moreView = mLayoutInflater.inflate(R.layout.essay_footer, parent, false);
                StaggeredGridLayoutManager.LayoutParams moreLayoutParams = (StaggeredGridLayoutManager.LayoutParams) moreView.getLayoutParams();
                moreLayoutParams.setFullSpan(true);
                moreView.setLayoutParams(moreLayoutParams);
                return new ViewHolderLoadMore(moreView);
        }
        // Reached for any other view type, including the -1 that getItemViewType returns for an
        // unknown "type".
        return null;
    }


    @Override
    public int getItemViewType(int position) {
        // The "type" value is unboxed for the switch, so a missing key throws
        // NullPointerException; values outside 0 to 5 fall through to -1.
        switch ((Integer) allListData.get(position).get("type")) {
            case 0:
                return TYPE_DETAIL;
            case 1:
                return TYPE_LOVE;
            case 2:
                return TYPE_COMMENT;
            case 3:
                return TYPE_GOODS;
            case 4:
                return TYPE_DISPLAY;
            case 5:
                return 5;
        }
        return -1;
    }


    @Override
    public int getItemCount() {
        // A null list, as before the first setData call, gives zero rows, so nothing is bound
        // against it.
        if(allListData == null || allListData.size() == 0){
            return 0;
        }

        return allListData.size();
    }
}
