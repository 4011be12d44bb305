/*
 * Drives a RecyclerView that shows one essay's detail page as a list of typed rows followed by a
 * load-more footer. Each row is a HashMap whose Integer under "type" picks a holder in
 * getItemViewType and onCreateViewHolder. Its other key, which depends on the type, supplies the
 * bean that the matching init or bind method reads in onBindViewHolder. The footer always sits at
 * position allListData.size() and shows the load state held in the static status field, which
 * updateLoadStatus changes. Cover and image rows also feed a lazily built URL list, so a tap opens
 * the full-screen image viewer at the tapped picture, while concern, comment and like taps go to
 * host callbacks or start other activities.
 */
package com.brinofen.app.activity.display;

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
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brinofen.app.R;
import com.brinofen.app.activity.community.activity.detail.EssayShareListActivity;
import com.brinofen.app.activity.koubei.shop.ShopClassifyTitleActivity;
import com.brinofen.app.adapter.display.shareDetail.DisplayShareDetailsAdapter;
import com.brinofen.app.adapter.display.shareDetail.viewholder.TopicViewHolder;
import com.brinofen.app.bean.cargo.goods.GoodsInfo;
import com.brinofen.app.bean.display.BrandInfo;
import com.brinofen.app.bean.display.CateInfo;
import com.brinofen.app.bean.display.CommentInfo;
import com.brinofen.app.bean.display.DetailContentInfo;
import com.brinofen.app.bean.display.EassyDetailmiddleInfo;
import com.brinofen.app.bean.display.ShareDetailInfo;
import com.brinofen.app.bean.display.ShareInfo;
import com.brinofen.app.bean.display.TagsInfo;
import com.brinofen.app.bean.display.TopicsInfo;
import com.brinofen.app.bean.display.love.LoveInfo;
import com.brinofen.app.help.DensityUtils;
import com.brinofen.app.help.DisplayToDetailHelp;
import com.brinofen.app.help.IntentUtils;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.view.FlowLayout;
import com.brinofen.app.widget.listview.NoScrollListView;
import com.brinofen.app.widget.logic.display.ComunityItemView;
import com.brinofen.app.widget.logic.display.ShareDetailLoveAvatarContainer;
import com.brinofen.app.widget.logic.display.YouLikeGoodView;
import com.brinofen.app.widget.logic.display.logic.GoodsTagView;
import com.brinofen.app.widget.logic.display.logic.PictureDetailTagView;
import com.brinofen.app.widget.logic.display.logic.ShareDetailHeaderView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class NewEssayDetailRecycleAdapter extends RecyclerView.Adapter{
    private LayoutInflater inflater;
    public static final int LOAD_MORE = 0;
    public static final int LOAD_PULL_TO = 1;
    public static final int LOAD_NONE = 2;
    public static final int LOAD_END = 3;
    /**
     * Static, so every adapter instance and the static FooterViewHolder read the same value;
     * constructing an adapter resets it, and updateLoadStatus is the only other writer.
     */
    private static int status = 1;//上拉加载status=1,

    private String mAttachmentPath;
    /**
     * One map per row, in display order. Each map holds an Integer under "type" and the row's bean
     * under a key that depends on the type: "cover", "TYPE_IMAGE", "TYPE_TEXT", "TYPE_GOODS",
     * "comment_you_like" or "link_eassy". The list is held, not copied, so the caller must notify
     * the adapter after changing it.
     */
    private List<HashMap<String, Object>> allListData;
    /**
     * Width in pixels given to every image row; set once in the constructor.
     */
    private int mDisplayWith;
    private final Context mContext;
    private Activity mActivity;
    /**
     * Header view of the most recently bound top row, handed out by getHeaderView; null until a
     * top row has been bound.
     */
    ShareDetailHeaderView mHeaderView;
    /**
     * Cache for getUrlList: filled on first use and never rebuilt, so image rows added to
     * allListData later are missing from it.
     */
    ArrayList<String> urlList = new ArrayList<String>();
    /**
     * onCreateViewHolder switches on the literals 0 to 5 rather than on these fields, so
     * their values must stay as they are.
     */
    public static int TYPE_HEADER_ITEM = 0;//头部文字区域
    public static int TYPE_IMAGE_ITEM = 1;//头部片即标签区域
    public static int TYPE_TEXT_ITEM = 2; //描述文字
    public static int TYPE_GOOD_ITEM = 3;  //商品
    public static int TYPE_YOULIKE_ITEM = 4; //用户喜爱的商品
    public static int TYPE_LINKEASSY_ITEM = 5; //文章推荐
    /**
     * Negative so it cannot collide with the row type values 0 to 5 read from the data.
     */
    private static final int TYPE_FOOTER_BOOK = -2;

    public NewEssayDetailRecycleAdapter(Context context ,Activity activity, String attachmentPath, List<HashMap<String, Object>> allListData, ConcernCallback callback){
        mContext = context;
        mActivity = activity;
        this.inflater = LayoutInflater.from(mContext);
        mAttachmentPath = attachmentPath;
        this.allListData = allListData;
        // Screen width less the pixel size of 20dp returned by dp2px; for example, if dp2px gives
        // 60, a 1080px screen yields 1020px.
        mDisplayWith = ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 20.0F);
        this.mConcernCallback = callback;
        // Resets the shared static status, so a new adapter's footer starts with the pull-to-load
        // prompt whatever state another instance left behind.
        status = LOAD_PULL_TO;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        StaggeredGridLayoutManager.LayoutParams lp1;
            View mView;
       // Values other than -2 and 0 to 4 all get a linked-essay holder, matching how
       // getItemViewType maps unknown data types to 5.
       switch (viewType){
           case TYPE_FOOTER_BOOK:
               mView = inflater.inflate(R.layout.footer_item_book, parent, false);
               return new FooterViewHolder(mView);
           case 0:
               mView = inflater.inflate(R.layout.essay_detail_top_view, parent, false);
                // The cast holds only when the RecyclerView uses a StaggeredGridLayoutManager,
                // because inflating against the parent gives the view layout params made by the
                // parent's layout manager; with another manager this throws ClassCastException.
                lp1 = (StaggeredGridLayoutManager.LayoutParams) mView
                        .getLayoutParams();
               // Only the top row also forces WRAP_CONTENT height; the other full-span rows keep
               // the height from their layouts.
               lp1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
               // 不设置的话，头部局无法占用一行空间
               lp1.setFullSpan(true);
               mView.setLayoutParams(lp1);
               return new TypeTopHolder(mView);

           case 1:
               mView = inflater.inflate(R.layout.display_share_details_group_image_layout, parent,
                       false);
               lp1 = (StaggeredGridLayoutManager.LayoutParams) mView
                       .getLayoutParams();
               lp1.setFullSpan(true);
               mView.setLayoutParams(lp1);
               return new TypeImageHolder(mView);
           case 2:
               mView = inflater.inflate(R.layout.display_share_details_group_text_layout, parent,
                       false);
               lp1 = (StaggeredGridLayoutManager.LayoutParams) mView
                       .getLayoutParams();
               lp1.setFullSpan(true);
               mView.setLayoutParams(lp1);
               return new TypeTextHolder(mView);

           case 3:
               mView = inflater.inflate(R.layout.display_share_details_goods_layout, parent,
                       false);
               lp1 = (StaggeredGridLayoutManager.LayoutParams) mView
                       .getLayoutParams();
               lp1.setFullSpan(true);
               mView.setLayoutParams(lp1);
               return new TypeGoodHolder(mView);

           case 4:
               mView = inflater.inflate(R.layout.share_detail_header_view, parent, false);
               lp1 = (StaggeredGridLayoutManager.LayoutParams) mView
                       .getLayoutParams();
               lp1.setFullSpan(true);
               mView.setLayoutParams(lp1);
               return new TypeMiddleHolder(mView);
           // Linked-essay rows are the only content rows left without full span, so each is placed
           // in a single grid column instead of across the whole width.
           case 5:
               return new TypeRefresh(inflater.inflate(R.layout.link_essay_item_layout, parent, false));

           default:
               return new TypeRefresh(inflater.inflate(R.layout.link_essay_item_layout, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Dispatch is by holder class, not by viewType; each init method reads the bean for this
        // position under the key that matches its row type.
        if (holder instanceof TypeTopHolder) {
            initHeaderView((TypeTopHolder)holder, position);
        }
        else if(holder instanceof TypeImageHolder){
            bindImageDatas((TypeImageHolder)holder, position);
        }

        else  if(holder instanceof  TypeTextHolder){
            initTextBean((TypeTextHolder) holder, position);
        }
        else if(holder instanceof  TypeGoodHolder){
            initGoodData((TypeGoodHolder)holder, position);
        }
        else if(holder instanceof TypeMiddleHolder){
            initMiddleData((TypeMiddleHolder)holder, position);
        }
        else if(holder instanceof TypeRefresh){
            initrefreshdata((TypeRefresh)holder, position);
        }

        else  if (holder instanceof  FooterViewHolder){
            ((FooterViewHolder) holder).bindItem();
        }
    }
    private void initHeaderView(TypeTopHolder holder, int position){
          // A type-0 row must carry a ShareDetailInfo under "cover"; without it the next call
          // throws NullPointerException.
          final ShareDetailInfo mShareDetailInfo = (ShareDetailInfo) allListData.get(position).get("cover");
           mHeaderView = holder.headerView;
          holder.headerView.setShareRelativeDatas(mActivity, mAttachmentPath, 1L, mShareDetailInfo.getSharenfo());
          holder.headerView.setOnClickConcernCallback(new ShareDetailHeaderView.IonClickConcernCallback() {
              @Override
              public void onClickConcern(ShareInfo info) {
                  // Null infos are dropped; otherwise the tap goes straight to the ConcernCallback
                  // given to the constructor, which must then be non-null.
                  if (info !=null){
                      mConcernCallback.onNewClickConcern(info);
                  }
              }
          });

        if(holder.headerView.getHeaderView() != null) {
            holder.headerView.getHeaderView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The URL is built the same way getUrlList builds the cover entry, so the
                    // string comparison in getImagePosition finds it; with rows typed [0, 1, 1],
                    // the cover is index 0 of three URLs.
                    int currentPosition = getImagePosition(getUrlList(), mAttachmentPath + mShareDetailInfo.getSharenfo().getCoverContentInfo().getPic());
                    IntentUtils.toBigImage(mContext, currentPosition, getUrlList(), false);
                }
            });
        }
    }
    /**
     * Returns null until a top row has been bound; afterwards, returns the header view from the
     * latest bind.
     */
    public ShareDetailHeaderView getHeaderView(){
        return mHeaderView;
    }
    private void bindImageDatas(TypeImageHolder holder, int position){
        final DetailContentInfo detailContentInfo = (DetailContentInfo) allListData.get(position).get("TYPE_IMAGE");
        // The height is whatever the tag view computes for the fixed display width and the image's
        // stored width and height; the width stays mDisplayWith for every image row.
        int scaleHeight = holder.mPictureTagView.getScaleHeight(mDisplayWith, detailContentInfo.getWidth(), detailContentInfo.getHeight());
       final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mDisplayWith, scaleHeight);
        holder.mPictureTagView.setLayoutParams(params);
        holder.mPictureTagView.setRelativeDatas(mActivity, mAttachmentPath + detailContentInfo.getPic(), detailContentInfo.getWidth(), detailContentInfo.getHeight(), detailContentInfo.getTagInfos());
        holder.mPictureTagView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Same lookup as the header: a tap on the second image row of rows typed [0,
                    // 1, 1] opens the viewer at index 2, since the cover comes first in the URL
                    // list.
                    int currentPosition = getImagePosition(getUrlList(), mAttachmentPath + detailContentInfo.getPic());
                    IntentUtils.toBigImage(mContext, currentPosition, getUrlList(), false);
            }
        });
    }

    private  void initTextBean(TypeTextHolder holder, int position){
         DetailContentInfo info  =(DetailContentInfo) allListData.get(position).get("TYPE_TEXT");
        // A text row missing its "TYPE_TEXT" bean keeps whatever text the reused holder showed
        // before.
        if (info !=null){
            holder.mContentText.setText(info.getText());
        }
    }
    private  void initGoodData(TypeGoodHolder holder, int position){
        DetailContentInfo info  =(DetailContentInfo) allListData.get(position).get("TYPE_GOODS");
        // As with text rows, a goods row without its "TYPE_GOODS" bean keeps the reused view's
        // previous data.
        if (info != null){
            holder.goodsTagView.setRelativeDatas(mActivity, mAttachmentPath + info.getPic(), info);
        }
    }



    private void initMiddleData(TypeMiddleHolder holder, int position){
       // Unlike the text and goods rows, there is no null check here: the "comment_you_like" bean,
       // its ShareDetailInfo and its share info must all be present.
       final EassyDetailmiddleInfo middleInf =(EassyDetailmiddleInfo) allListData.get(position).get("comment_you_like");
        initTagsChildViews(middleInf.getShareDetailInfo().getSharenfo().getTags(), holder.tagsFlowLayout);
        // Both branches set the visibility because holders are reused; an empty or null location
        // hides the line.
        if(TextUtils.isEmpty(middleInf.getShareDetailInfo().getSharenfo().getLocation())){
            holder.gpsAddress.setVisibility(View.GONE);
        }
        else {
            holder.gpsAddress.setVisibility(View.VISIBLE);
            holder.gpsAddress.setText(middleInf.getShareDetailInfo().getSharenfo().getLocation());
        }
        initLoveLayout(holder, middleInf);
        initCommentList(holder, middleInf);
        displayYouLikeGoodsDatas(holder, middleInf);

    }
    private void initrefreshdata(TypeRefresh mrefresh, int position){
      final ShareInfo mShareInfo =(ShareInfo) allListData.get(position).get("link_eassy");
        // The item view gets the bean even when it is null; only the card's tap checks for null
        // before opening the essay detail.
        mrefresh.mLinkEssayItem.setData(mShareInfo, mAttachmentPath);
        mrefresh.mCardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShareInfo != null) {
                    DisplayToDetailHelp.toDisplayDetial(mContext, mShareInfo.getShareId(), mShareInfo.getShare_type(), null);
                }
            }
        });
    }


    /**
     * Example: with four data rows getItemCount is 5, so position 4 is the footer and positions 0
     * to 3 use each map's "type"; a type outside 0 to 5 is shown as a linked essay.
     */
    public  int getItemViewType(int position)
    {

        // 最后一个item设置为footerView
        if (position + 1 == getItemCount()) {//包含footerView
            return TYPE_FOOTER_BOOK;
        }
     // Unboxes the Integer under "type", so every row map must carry one; a missing key throws
     // NullPointerException.
     int sign =(Integer) allListData.get(position).get("type");
        switch (sign){
            case 0: return  TYPE_HEADER_ITEM;
            case 1 : return  TYPE_IMAGE_ITEM;
            case 2 : return  TYPE_TEXT_ITEM;
            case  3 : return TYPE_GOOD_ITEM;
            case 4: return TYPE_YOULIKE_ITEM;
            case 5 : return TYPE_LINKEASSY_ITEM;
            default:return TYPE_LINKEASSY_ITEM;
        }
    }
    public class TypeImageHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.display_share_detail_group_image_tag_view)
        PictureDetailTagView mPictureTagView;

        public TypeImageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    public class TypeTextHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.display_share_detail_group_text_view)
        TextView mContentText;

        public TypeTextHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    public class TypeGoodHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.display_share_detail_goods_view)
        GoodsTagView goodsTagView;
        public TypeGoodHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

  public class TypeTopHolder extends RecyclerView.ViewHolder{
      @BindView(R.id.header_view)
      ShareDetailHeaderView headerView;
      public TypeTopHolder(View itemView) {
          super(itemView);
          ButterKnife.bind(this, itemView);
      }
  }
    public class TypeMiddleHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.topic_text_noScrollgridview)
        NoScrollListView topicTextNoScrollgridview;
        @BindView(R.id.tags_flow_layout)
        FlowLayout tagsFlowLayout;
        @BindView(R.id.gps_address)
        TextView gpsAddress;
        @BindView(R.id.display_share_detail_group_love_avatar_container)
        ShareDetailLoveAvatarContainer mAvatarContainer;
        @BindView(R.id.like_list_image)
        ImageView likeListImage;
        @BindView(R.id.no_love_tip)
        TextView noLoveTip;
        @BindView(R.id.comment_noScrollgridview)
        NoScrollListView commentNoScrollgridview;
        @BindView(R.id.more_good)
        Button moreGood;
        @BindView(R.id.you_like_layout)
        RelativeLayout youLikeLayout;
        @BindView(R.id.you_like_good_container)
        LinearLayout youLikeGoodContainer;
        @BindView(R.id.you_like_hslayout)
        HorizontalScrollView youLikeHslayout;
        @BindView(R.id.essay_title)
        TextView essayTitle;
        @BindView(R.id.essay_title_layout)
        LinearLayout essayTitleLayout;

        public TypeMiddleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The topic list is hidden on creation and no bind step shows it again; topics appear
            // instead as tags in the flow layout.
            topicTextNoScrollgridview.setVisibility(View.GONE);

        }
    }
    public class TypeRefresh extends RecyclerView.ViewHolder {
        @BindView(R.id.cardview)
        CardView mCardview;
        @BindView(R.id.community_itemt_layout)
        ComunityItemView mLinkEssayItem;

        TypeRefresh(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Static so it reads the adapter's static status directly; it holds no reference to an adapter
     * instance.
     */
    static class FooterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_more)
        RelativeLayout rl_more;
        @BindView(R.id.materialprogressbar)
        MaterialProgressBar  progress;
        @BindView(R.id.tv_load_prompt)
        TextView tvLoadPrompt;
        FooterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
        /**
         * 设置上拉刷新文字
         */
        private void bindItem() {
            // Every status except LOAD_END shows the footer again after LOAD_END hid it.
            switch (status) {
                // Each visible state sets both the prompt and the progress bar, because a reused
                // footer may still show another state's settings.
                case LOAD_MORE:
                    progress.setVisibility(View.VISIBLE);
                    tvLoadPrompt.setText("正在加载...");
                    itemView.setVisibility(View.VISIBLE);
                    break;
                case LOAD_PULL_TO:
                    progress.setVisibility(View.GONE);
                    tvLoadPrompt.setText("上拉加载更多");
                    itemView.setVisibility(View.VISIBLE);
                    break;
                case LOAD_NONE:
                    System.out.println("LOAD_NONE----");
                    progress.setVisibility(View.GONE);
                    tvLoadPrompt.setText(R.string.not_has_more_datas);
                    itemView.setVisibility(View.VISIBLE);
                    break;
                case LOAD_END:
                    itemView.setVisibility(View.GONE);
                    break;
                // An unknown status changes nothing, so the footer keeps its last drawn state.
                default:
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer, so an empty list still shows one row: the footer at
        // position 0.
        return allListData.size()+1;
    }
    public void updateLoadStatus(int sta) {
        status = sta;
        // Rebinds every position, footer included, since the range covers size + 1 items; content
        // rows are rebound too, not only the footer.
        notifyItemRangeChanged(0, allListData.size() + 1);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Footer rows get full span here rather than in onCreateViewHolder; the other full-span
        // rows got it when created, and linked essays are excluded by isFooter.
        if (null != lp && lp instanceof StaggeredGridLayoutManager.LayoutParams && isFooter(holder.getLayoutPosition())) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            p.setFullSpan(true);
        }
    }
    /**
     * True only for the last position: with getItemCount 6, position 5 passes both tests, while 4
     * fails the lower bound.
     */
    private boolean isFooter(int position) {
        if (position < getItemCount() && position >= getItemCount()-1) {
            return true;
        } else {
            return false;
        }
    }

    private void initTagsChildViews(TagsInfo tags, FlowLayout tagsFlowLayout) {
        // Cleared first because holders are reused; otherwise tags from a previous bind would
        // remain.
        tagsFlowLayout.removeAllViews();
        final List<CateInfo> cate = tags.getCate();
        List<BrandInfo> brand = tags.getBrand();
        List<TopicsInfo> topics = tags.getTopics();
        // Tags are added in a fixed order, topics then brands then categories; all three lists
        // must be non-null.
        for (int i = 0; i < topics.size(); i++) {
            final String topId = topics.get(i).getTopic_id();
            TextView tagView = (TextView) inflater.inflate(R.layout.flowlayout_tagview, tagsFlowLayout, false);
            tagView.setText("#" + topics.get(i).getTopic_name() + "#");
            tagView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TopicViewHolder.forward2TopicDetail(mContext, topId);
                }
            });
            tagsFlowLayout.addView(tagView);
        }


        for (int i = 0; i < brand.size(); i++) {
            final String brandId = brand.get(i).getBid();
            TextView tagView = (TextView) inflater.inflate(R.layout.flowlayout_tagview, tagsFlowLayout, false);
            tagView.setText(brand.get(i).getBn());
            tagView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtils.toBrand(mContext, brandId);
                }
            });
            tagsFlowLayout.addView(tagView);
        }

        for (int i = 0; i < cate.size(); i++) {
            // An effectively final copy of i is needed for the inner class; the click reads cate
            // at that index when tapped.
            final int finalI = i;

            TextView tagView = (TextView) inflater.inflate(R.layout.flowlayout_tagview, tagsFlowLayout, false);
            tagView.setText(cate.get(i).getCn());
            tagView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    Intent intent = new Intent(mContext, EssayShareListActivity.class);
                    intent.putExtra("category_name", cate.get(finalI).getCn());
                    intent.putExtra("clazz_id", cate.get(finalI).getClass_id());
                    mContext.startActivity(intent);
                }
            });
            tagsFlowLayout.addView(tagView);
        }
    }
    private void displayYouLikeGoodsDatas(TypeMiddleHolder holder ,final EassyDetailmiddleInfo middleInf) {
        // The chain assumes the link-good bean is present; only its goods list may be null or
        // empty, which hides the section.
        List<GoodsInfo> goodInfos = middleInf.getShareDetailInfo().getSharenfo().getLinkGood().getGoodInfos();
        holder.youLikeGoodContainer.removeAllViews();
        if (goodInfos != null && goodInfos.size() > 0) {
            holder.youLikeLayout.setVisibility(View.VISIBLE);
            holder.youLikeHslayout.setVisibility(View.VISIBLE);
            int size = goodInfos.size();
            for (int i = 0; i < size; i++) {
                GoodsInfo goodsInfo = goodInfos.get(i);
                if (goodsInfo != null) {
                    // The second argument is true only for the entry at the last list index; null
                    // entries are skipped without adding a view.
                    YouLikeGoodView youLikeView = new YouLikeGoodView(mContext, i == size - 1);
                    youLikeView.displayYouLikeData(mContext, mAttachmentPath, goodsInfo);
                    holder.youLikeGoodContainer.addView(youLikeView);
                }
            }
            // The more button opens the shop category named by the link-good bean; its listener is
            // set only in this branch.
            holder.moreGood.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ShopClassifyTitleActivity.class);
                    intent.putExtra("shop_classify_title", middleInf.getShareDetailInfo().getSharenfo().getLinkGood().getCn());
                    intent.putExtra("shop_class_id", middleInf.getShareDetailInfo().getSharenfo().getLinkGood().getCid());
                    mContext.startActivity(intent);
                }
            });
        } else {
            holder.youLikeLayout.setVisibility(View.GONE);
            holder.youLikeHslayout.setVisibility(View.GONE);
        }
    }

    private void initLoveLayout(TypeMiddleHolder holder ,final EassyDetailmiddleInfo middleInf){
        List<LoveInfo> loveInfos =middleInf.getLoveInfos();
        // A null or empty like list shows the no-likes tip and hides the list image; the avatar
        // container is not updated in that case.
        if (loveInfos != null && 0 < loveInfos.size()){
            holder.noLoveTip.setVisibility(View.GONE);
            holder.likeListImage.setVisibility(View.VISIBLE);
            holder.mAvatarContainer.setLoveUserInfos(mActivity, mAttachmentPath, loveInfos);
            //查看所有喜爱列表
            holder.likeListImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        // Logs the "share_more_love" event to Umeng analytics before opening the
                        // like list for this share id.
                        MobclickAgent.onEvent(mContext, "share_more_love");
                        Intent intent = new Intent(mContext, DisplayLoveListActivity.class);
                        intent.putExtra("share_id", middleInf.getShareDetailInfo().getSharenfo().getShareId());
                        mContext.startActivity(intent);

                }
            });
        }
        else {
            holder.noLoveTip.setVisibility(View.VISIBLE);
            holder.likeListImage.setVisibility(View.GONE);
        }
    }
    /**
     * Optional: set through setmCommentCallback, and reply taps are dropped while it is null.
     */
    CommentCallback mCommentCallback;
    public interface  CommentCallback{
        void onComment(CommentInfo commentInfo);
    }
    public void setmCommentCallback(CommentCallback Callback){
        mCommentCallback = Callback;
    }
    private void initCommentList(TypeMiddleHolder holder,EassyDetailmiddleInfo middleInf) {
        // A new comment adapter is created on every bind, so nothing from a previous bind carries
        // over.
        final ShareDetailCommentAdapter adapter = new ShareDetailCommentAdapter();
        holder.commentNoScrollgridview.setAdapter(adapter);

        adapter.resetDatas(middleInf.getShareDetailInfo(), mContext);
        adapter.setmIonReplyComment(new DisplayShareDetailsAdapter.IonReplyComment() {
            @Override
            public void onReplyComment(CommentInfo info) {
                   if (mCommentCallback != null){
                       mCommentCallback.onComment(info);
                   }
            }
        });
    }

    //点击文章列表获得图像位置
    private ArrayList<String> getUrlList() {
        if (urlList.size() > 0) {
            return urlList;
        }
        // Collects cover and image URLs in row order, each prefixed with mAttachmentPath; rows
        // typed [0, 2, 1, 5, 1] give three URLs, with the cover first.
        int listSize = allListData.size();
        for (int i = 0; i < listSize; i++) {
            HashMap<String, Object> objectMap = allListData.get(i);
            int type = (int) objectMap.get("type");
            if (type == TYPE_HEADER_ITEM) {
                ShareDetailInfo mInfo = (ShareDetailInfo) objectMap.get("cover");
                urlList.add(mAttachmentPath + mInfo.getSharenfo().getCoverContentInfo().getPic());
            }
            if (type == TYPE_IMAGE_ITEM) {
                DetailContentInfo detailContentInfo = (DetailContentInfo) objectMap.get("TYPE_IMAGE");
                urlList.add(mAttachmentPath + detailContentInfo.getPic());
            }
        }
        return urlList;
    }

    /**
     * Linear scan that keeps the last match; when nothing matches it returns 0, so the viewer
     * opens at the first picture.
     */
    private int getImagePosition(ArrayList<String> urlList, String currentPic) {
        int currentPosition =0;
        int listSize = urlList.size();
        for (int i = 0; i < listSize; i++) {
            String url = urlList.get(i);
            if (url.equals(currentPic)) {
                currentPosition = i;
            }
        }
        return currentPosition;

    }
    /**
     * Set only in the constructor; initHeaderView calls it directly without a null check.
     */
    ConcernCallback mConcernCallback;
    public interface  ConcernCallback{
        void onNewClickConcern(ShareInfo info);
    }
    }
