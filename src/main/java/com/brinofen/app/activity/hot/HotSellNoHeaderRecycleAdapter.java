/*
 * Feeds a RecyclerView on a staggered grid with a mixed list of banner, sale-group, theme,
 * chop-hand, section-title and goods-cell rows, followed by one load-more footer. Each row is a
 * HashMap whose Integer under "type" picks the view type in getItemViewType. A type-specific key
 * in the same map, such as "saleitemdata", holds the bean that onBindViewHolder hands to the
 * matching init method. getItemCount adds one to the list size for the footer. The footer's look
 * follows the static status, which updateLoadStatus changes before rebinding every row. Clicks on
 * rows start detail, sale, lottery or web view screens.
 */
package com.brinofen.app.activity.hot;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brinofen.app.R;
import com.brinofen.app.activity.cargo.CargoGoodsDetailActivity;
import com.brinofen.app.activity.cargo.CargoSaleActivity;
import com.brinofen.app.activity.display.ShareLotteryActivity;
import com.brinofen.app.adapter.cargo.CargoGoingOnAdapter;
import com.brinofen.app.bean.cargo.banner.CargoBannerBaseBean;
import com.brinofen.app.bean.cargo.goods.GoodsInfo;
import com.brinofen.app.bean.cargo.goods.HotChopHandGoodInfo;
import com.brinofen.app.bean.cargo.sale.groupon.GrouponInfo;
import com.brinofen.app.help.IntentUtils;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.manager.ImagePathConfig;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.utils.Utils;
import com.brinofen.app.widget.TimerTextView;
import com.brinofen.app.widget.logic.cargo.CargoBannerLayout;
import com.brinofen.app.widget.logic.cargo.CargoGoodsImageContainerLayout;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class HotSellNoHeaderRecycleAdapter extends RecyclerView.Adapter {

    private Activity mActivity;
    /**
     * Replaced on every banner bind with the bean from that row, so it holds the last banner bound
     * rather than the one made in the constructor.
     */
    private CargoBannerBaseBean bannerBaseBean;
    private final Context mContext;
    /**
     * Prefix joined in front of each relative photo or sign path before the image is loaded.
     */
    private String mAttachmentPath;
    private LayoutInflater inflater;
    /**
     * The constructor stores the caller's list itself, so later changes to it show after a notify
     * call; every row must carry an Integer under "type".
     */
    private List<HashMap<String, Object>> allListData;
    /**
     * Static, so every adapter instance shares one footer state; the constructor resets it to
     * LOAD_PULL_TO, which also affects any other live instance.
     */
    private static int status = 1;
    /**
     * Negative, so it cannot collide with the row types 0 to 5 read from the list.
     */
    private static final int TYPE_FOOTER_BOOK = -2;    // 底部加载更多

    /**
     * These values must equal the case labels in onCreateViewHolder, which switches on the
     * literals 0 to 5 rather than on these fields.
     */
    private int TYPE_HEADER_ITEM = 0;       //顶部轮播图
    private int TYPE_SALE_ITEM = 1;         //热卖专场
    private int TYPE_THEME_ITEM = 2;        //最新专题
    private int TYPE_CHOP_ITEM = 3;        //剁手精选
    private int TYPE_EVERYONE_ITEM = 4;     //大家都买的
    private int TYPE_TITLE_ITEM=5;


    //FooterViewHolder.bindItem里会用到(改变状态)
    public static final int LOAD_MORE = 0;//正在加载
    /**
     * These states, with LOAD_MORE above, are the four that FooterViewHolder.bindItem handles; any
     * other status leaves the footer as it was last drawn.
     */
    public static final int LOAD_PULL_TO = 1; //上拉加载
    public static final int LOAD_NONE = 2;//没有数据
    public static final int LOAD_END = 3;//隐藏底部

    /**
     * The inflater is taken from context once and reused for every holder; status is reset so a
     * new list starts with the pull-to-load prompt.
     */
    public HotSellNoHeaderRecycleAdapter(Context context, Activity activity, String attachmentPath, List<HashMap<String, Object>> allListData) {
        this.mContext = context;
        this.mActivity = activity;
        inflater = LayoutInflater.from(mContext);
        this.bannerBaseBean = new CargoBannerBaseBean();
        this.mAttachmentPath = attachmentPath;
        this.allListData = allListData;
        status = LOAD_PULL_TO;
    }

    /**
     * Return the view holder for the given view type.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The literal cases mirror the TYPE_ fields: -2 footer, 0 banner, 1 sale, 2 theme, 3 chop
        // hand, 4 goods cell, 5 title. Unknown types also get a goods cell.
        switch (viewType) {

            case -2:
                // The footer is not made full-span here; onViewAttachedToWindow does that once it
                // is attached.
                View footView = inflater.inflate(R.layout.footer_item_book, parent,
                        false);
                return new FooterViewHolder(footView);
            case 0://ITEM HEADER
                View view = inflater.inflate(R.layout.widget_cargo_special_banner_layout, parent, false);
                // Inflating with parent takes layout params from the RecyclerView's layout
                // manager, so this cast works only with a StaggeredGridLayoutManager. Full span
                // puts the row across every column.
                StaggeredGridLayoutManager.LayoutParams layoutParams0 = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                layoutParams0.setFullSpan(true);//占整行空间
                view.setLayoutParams(layoutParams0);
                return new TypeTopsliderHolder(view);
            case 1://ITEM SALE
                View view1 = inflater.inflate(R.layout.activity_cargo_tab_going_on_sale_item_layout, parent, false);
                StaggeredGridLayoutManager.LayoutParams layoutParams1 = (StaggeredGridLayoutManager.LayoutParams) view1.getLayoutParams();
                layoutParams1.setFullSpan(true);//占整行空间
                view1.setLayoutParams(layoutParams1);
                return new TypeSaleHolder(view1);
            case 2://ITEM THEME
                View view2 = inflater.inflate(R.layout.new_theme_sale_item_layout, parent, false);
                StaggeredGridLayoutManager.LayoutParams layoutParams2 = (StaggeredGridLayoutManager.LayoutParams) view2.getLayoutParams();
                layoutParams2.setFullSpan(true);//占整行空间
                view2.setLayoutParams(layoutParams2);
                return new TypeThemeHolder(view2);
            case 3://ITEM CHOP HAND
                View view3 = inflater.inflate(R.layout.chop_hand_item_layout, parent, false);
                StaggeredGridLayoutManager.LayoutParams layoutParams3 = (StaggeredGridLayoutManager.LayoutParams) view3.getLayoutParams();
                layoutParams3.setFullSpan(true);//占整行空间
                view3.setLayoutParams(layoutParams3);
                return new TypeChopHandHolder(view3);
            case 4://ITEM EVERYONE
                // Goods cells keep their default params and so fill one column each, which gives
                // the grid its multi-column part.
                return new TypeRefresh(inflater.inflate(R.layout.item_raiders2, parent, false));
            case 5:
                View view4=inflater.inflate(R.layout.item_homepagertypeheader_type,parent,false);
                StaggeredGridLayoutManager.LayoutParams layoutParams4 = (StaggeredGridLayoutManager.LayoutParams) view4.getLayoutParams();
                layoutParams4.setFullSpan(true);//占整行空间
                view4.setLayoutParams(layoutParams4);
                return new TypeTitleHolder(view4);
            default:
                return new TypeRefresh(inflater.inflate(R.layout.item_raiders2, parent, false));

        }
    }


    /**
     * 底部加载更多
     */
    static class FooterViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.tv_load_prompt)
        TextView tvLoadPrompt;

        @BindView(R.id.materialprogressbar)
        MaterialProgressBar progress;

        @BindView(R.id.rl_more)
        RelativeLayout rl_more;

        /**
         * ButterKnife.bind fills the three fields through the matching _ViewBinding class before
         * bindItem can use them.
         */
        FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * 改变状态
         */
        private void bindItem() {

            // Reads the shared static status, so the footer shows whatever state the last
            // updateLoadStatus or constructor call left.
            switch (status) {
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
                // This case shows the itemView again, since LOAD_END may have hidden it.
                case LOAD_NONE:
                    System.out.println("LOAD_NONE----");
                    progress.setVisibility(View.GONE);
                    tvLoadPrompt.setText(R.string.not_has_more_datas);
                    itemView.setVisibility(View.VISIBLE);
                    break;
                case LOAD_END:
                    // Only the row is hidden; progress and text keep their old values until a
                    // later state makes the row visible.
                    itemView.setVisibility(View.GONE);
                    break;
            }
        }

    }


    /**
     * Dispatches on the holder's class, not on getItemViewType, so TypeRefresh holders made for
     * the default type are bound like goods cells. Each init method reads its own key from the row
     * map at position.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TypeTopsliderHolder) {
            // Overwrites the bannerBaseBean field; a row without "banneritemdata" passes null on
            // to the banner layout.
            bannerBaseBean = (CargoBannerBaseBean) allListData.get(position).get("banneritemdata");
            initslider((TypeTopsliderHolder) holder, bannerBaseBean);
        } else if (holder instanceof TypeSaleHolder) {
            initSaleBean((TypeSaleHolder) holder, position);
        } else if (holder instanceof TypeThemeHolder) {
            initThemeBean((TypeThemeHolder) holder, position);
        } else if (holder instanceof TypeChopHandHolder) {
            initChopHand((TypeChopHandHolder) holder, position);
        } else if (holder instanceof TypeRefresh) {
            initrefreshdata((TypeRefresh) holder, position);
            Logger.e("onBindViewHolder>>>>>>>: " + position);
        }else if(holder instanceof TypeTitleHolder){
            initTitledata((TypeTitleHolder) holder,position);
        } else if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).bindItem();
        }
    }


    /**
     * Sizes the thumbnail before the null check, so even a row without "everyoneitemdata" gets the
     * square size.
     */
    private void initrefreshdata(TypeRefresh mTypeRefresh, int position) {
        ViewGroup.LayoutParams layoutParams2 = mTypeRefresh.mGoodsThumbnail.getLayoutParams();
        // Half the screen width after removing 20dp: on a 1080px screen where dp2px(20) returns
        // 60, both sides become (1080 - 60) / 2 = 510px, keeping the thumbnail square.
        layoutParams2.width = (ScreenUtils.getScreenWidth(mContext) - Utils.dp2px(20)) / 2;
        layoutParams2.height = (ScreenUtils.getScreenWidth(mContext) - Utils.dp2px(20)) / 2;
        mTypeRefresh.mGoodsThumbnail.setLayoutParams(layoutParams2);
        final GoodsInfo mGoodsInfo = (GoodsInfo) allListData.get(position).get("everyoneitemdata");
        if(mGoodsInfo!=null){

            Logger.e(mGoodsInfo.toString());
            bindGoodsData(mTypeRefresh, mGoodsInfo);
        // The URL is the path prefix, the relative photo path and the PATH_640 suffix joined
        // together.
        String thumbnailUrl = mAttachmentPath + mGoodsInfo.getPhoto() + ImagePathConfig.PATH_640;
        GlideImageLoader.loadImageWithStringAnimate(mContext, thumbnailUrl, mTypeRefresh.mGoodsThumbnail);

        // Reset to invisible first because holders are recycled; the sign is shown again only when
        // this goods item has a non-empty sign path.
        mTypeRefresh.mGoodsSign.setVisibility(View.INVISIBLE);
        if (!TextUtils.isEmpty(mGoodsInfo.getSign_img()) && !TextUtils.equals("", mGoodsInfo.getSign_img())) {
            mTypeRefresh.mGoodsSign.setVisibility(View.VISIBLE);
            String attach = mAttachmentPath + mGoodsInfo.getSign_img();
            GlideImageLoader.loadImageWithStringAnimate(mContext, attach, mTypeRefresh.mGoodsSign);

        }
        // Set on each bind that has data, so the captured mGoodsInfo matches the goods the cell
        // currently shows.
        mTypeRefresh.mGoodsThumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CargoGoodsDetailActivity.class);
                intent.putExtra("goods_detail_enter_type", false);
                // Uses goodId and falls back to id when goodId is null or empty.
                if (!TextUtils.isEmpty(mGoodsInfo.getGoodId())) {
                    intent.putExtra("goodId", mGoodsInfo.getGoodId());
                } else {
                    intent.putExtra("goodId", mGoodsInfo.getId());
                }
                mContext.startActivity(intent);
            }
        });
    }
    }


    /**
     * The row must hold a non-null String under "titleitemdata", since equals is called on it.
     * Only the exact title 剁手精选 turns the gray view on, and every other title turns it off, which
     * resets recycled headers.
     */
    private void initTitledata(TypeTitleHolder mTypeRefresh, int position) {
        String typestr= (String) allListData.get(position).get("titleitemdata");
        mTypeRefresh.hview.setTvImagetext(typestr);
        if(typestr.equals("剁手精选")){
            mTypeRefresh.hview.setGrayViewVisbilty(true);
        }else {
            mTypeRefresh.hview.setGrayViewVisbilty(false);

        }
    }

    /**
     * The whole bind is skipped when "saleitemdata" is missing, so the row keeps whatever a
     * previous bind put there.
     */
    private void initSaleBean(TypeSaleHolder mTypeSaleHolder, int position) {
        final GrouponInfo grouponInfo = (GrouponInfo) allListData.get(position).get("saleitemdata");
        if(grouponInfo!=null){
        // Returns the goods container to its origin, so a recycled row does not keep the previous
        // group's scroll offset.
        mTypeSaleHolder.mContainerLayout.smoothScrollTo(0, 0);
        // The view-all callback ignores the position it is given and opens this row's group
        // through forward2Sale, the same path a thumbnail click takes.
        CargoGoingOnAdapter.ViewAllCargoGoodsCallBack callBack = new CargoGoingOnAdapter.ViewAllCargoGoodsCallBack() {
            @Override
            public void clickViewAll(int position) {
                forward2Sale(grouponInfo);
            }
        };

        // The container receives the row position plus two, so position 3 passes 5, along with the
        // group's goods list and count.
        int postions = position + 2;
        mTypeSaleHolder.mContainerLayout.setGoodsRelativeDatas(mContext, mAttachmentPath, grouponInfo.getGoodsInfos(), callBack, postions, grouponInfo.getCount());

        String url = mAttachmentPath + grouponInfo.getPhoto() + ImagePathConfig.PATH_750;
        GlideImageLoader.loadImageWithStringAnimate(mContext, url, mTypeSaleHolder.mThumbnail);
        // A null or empty sign path hides the badge with INVISIBLE, keeping its space. Otherwise
        // the badge is shown and loaded, which also undoes a hide from an earlier bind.
        if (grouponInfo.getSign_img() == null || TextUtils.equals(grouponInfo.getSign_img(), "")) {
            mTypeSaleHolder.mSignImage.setVisibility(View.INVISIBLE);
        } else {
            mTypeSaleHolder.mSignImage.setVisibility(View.VISIBLE);
            GlideImageLoader.loadImageWithStringAnimate(mContext, mAttachmentPath + grouponInfo.getSign_img(), mTypeSaleHolder.mSignImage);
        }
        Calendar calendar = Calendar.getInstance();
        long timeNow = calendar.getTimeInMillis();
        long endTime = grouponInfo.getEndTime();
        // Division binds before subtraction, so only the current time is turned from milliseconds
        // into seconds. With endTime 1,000,100 and now 1,000,000,000 ms, the result is 1,000,100 -
        // 1,000,000 = 100 seconds, so endTime has to be in seconds.
        long time = (endTime - timeNow / 1000);
        long[] timesdata = Utils.formatDHMS(time);
        // The timer is started only when it is not already running, so rebinding a row does not
        // call beginRun on a running timer.
        mTypeSaleHolder.mTimer_text.setTimes(timesdata, R.string.finish);
        if (!mTypeSaleHolder.mTimer_text.isRun()) {
            mTypeSaleHolder.mTimer_text.beginRun();
        }
        mTypeSaleHolder.mThumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forward2Sale(grouponInfo);
            }
        });
        }
    }


    private void initThemeBean(TypeThemeHolder mTypeThemeHolder, int position) {
        final GrouponInfo grouponInfo = (GrouponInfo) allListData.get(position).get("themeitemdata");
        if(grouponInfo!=null){
        // Builds HTML that colors the goods count and minimum price: with 12 goods and minimum
        // price 9.9 the text reads 相关商品12款，最低价￥9.9, with 12 and ￥9.9 colored.
        String str = "相关商品" + "<font color='#fc3a9d'>" + grouponInfo.getGoods_count() + "</font>" + "款，最低价<font color='#fc3a9d'>" + "￥" + grouponInfo.getMin_price() + "</font>";

        mTypeThemeHolder.title_tv.setText(grouponInfo.getTitle());
        mTypeThemeHolder.content.setText(Html.fromHtml(str));
        String url = mAttachmentPath + grouponInfo.getPhoto();
        GlideImageLoader.loadImageWithStringAnimate(mContext, url, mTypeThemeHolder.mThumbnail);

        // Opens the theme's activity URL in a web view titled with the theme title.
        mTypeThemeHolder.theme_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.forward2WebView(mContext, grouponInfo.getActivity_url(), grouponInfo.getTitle());
            }
        });
    }}


    private void initChopHand(TypeChopHandHolder mTypeChophandHolder, int position) {
        final HotChopHandGoodInfo mChopHandGoodInfo = (HotChopHandGoodInfo) allListData.get(position).get("chophanditemdata");
        if(mChopHandGoodInfo!=null){
        // Replaces the image's params with a fresh square whose side is the full screen width, for
        // example 1080 by 1080 on a 1080px screen.
        mTypeChophandHolder.surface_image.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(mContext), ScreenUtils.getScreenWidth(mContext)));
        GlideImageLoader.loadImageWithStringAnimate(mContext, mAttachmentPath + mChopHandGoodInfo.getPhoto() + ImagePathConfig.PATH_750, mTypeChophandHolder.surface_image);
        mTypeChophandHolder.des.setText(mChopHandGoodInfo.getName());
        mTypeChophandHolder.sale_price.setText(mChopHandGoodInfo.getPrice());
        // The original price shows only when del_price is non-empty. The else branch makes it
        // visible again because a previous bind may have hidden it.
        if (TextUtils.isEmpty(mChopHandGoodInfo.getDel_price()))
            mTypeChophandHolder.price.setVisibility(View.GONE);
        else {
            mTypeChophandHolder.price.setText("￥" + mChopHandGoodInfo.getDel_price());
            mTypeChophandHolder.price.setVisibility(View.VISIBLE);
        }
        // Shows just the first promotion flag and hides the tag for an empty list; the list itself
        // must not be null.
        if (mChopHandGoodInfo.getPromotionFlag().size() > 0) {
            mTypeChophandHolder.promotion_flag.setText(mChopHandGoodInfo.getPromotionFlag().get(0));
            mTypeChophandHolder.promotion_flag.setVisibility(View.VISIBLE);
        } else {
            mTypeChophandHolder.promotion_flag.setVisibility(View.GONE);
        }
        // setFlags replaces the paint's flags with strike-through plus anti-alias on every bind,
        // rather than adding to them.
        mTypeChophandHolder.price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // The whole card and the buy button both open the same goods detail by goods_id.
        mTypeChophandHolder.chop_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.toGoodsDetail(mContext, mChopHandGoodInfo.getGoods_id());
            }
        });
        mTypeChophandHolder.now_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.toGoodsDetail(mContext, mChopHandGoodInfo.getGoods_id());
            }
        });
    }}
    /**
     * The last position is always the footer, since getItemCount is the list size plus one: with
     * 10 rows, position 10 returns TYPE_FOOTER_BOOK and positions 0 to 9 read their "type" entry.
     */
    @Override
    public int getItemViewType(int position) {
        //FOOT VIEW
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER_BOOK;
        }
        // A row without an Integer under "type" fails at this cast and unboxing; values outside 0
        // to 5 fall back to the goods-cell type.
        switch ((Integer) allListData.get(position).get("type")) {
            case 0:
                return TYPE_HEADER_ITEM;
            case 1:
                return TYPE_SALE_ITEM;
            case 2:
                return TYPE_THEME_ITEM;
            case 3:
                return TYPE_CHOP_ITEM;
            case 4:
                return TYPE_EVERYONE_ITEM;

            case 5:
                return TYPE_TITLE_ITEM;
            default:
                return TYPE_EVERYONE_ITEM;
        }
    }

    /**
     * Static, so it holds no adapter reference; ButterKnife fills its fields through its
     * _ViewBinding class.
     */
    static class TypeRefresh extends RecyclerView.ViewHolder {
        @BindView(R.id.widget_cargo_special_col_goods_thumbnail)
        ImageView mGoodsThumbnail;

        @BindView(R.id.widget_cargo_special_col_bonded_flag)
        ImageView mBondedFlag;

        @BindView(R.id.widget_cargo_special_col_sale_out_flag)
        ImageView mSaleOutFlag;

        @BindView(R.id.widget_cargo_special_col_goods_short_name)
        TextView mGoodsShortName;

        @BindView(R.id.widget_cargo_special_col_goods_sale_price)
        TextView mGoodsSalePrice;

        @BindView(R.id.widget_cargo_special_col_goods_orgin_price)
        TextView mGoodsOrginPrice;
        //促销标志
        @BindView(R.id.goods_flag_one)
        TextView mGoods_flag_one;
        //商品标志
        @BindView(R.id.cargo_sign_image)
        ImageView mGoodsSign;

        TypeRefresh(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * widget_cargo_special_banner_layout
     */
    public class TypeTopsliderHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.widget_special_banner_banner_layout)
        CargoBannerLayout linearLayout;

        public TypeTopsliderHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * An inner class, like the other holders apart from TypeRefresh and FooterViewHolder, so each
     * instance keeps a reference to the adapter.
     */
    public class TypeTitleHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.ashv_homepager)
        AsImageTextView hview;

        public TypeTitleHolder(View view){
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * 热卖专场
     */
    public class TypeSaleHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title_layout)
        LinearLayout title_layout;

        @BindView(R.id.title_tv)
        TextView title_tv;

        @BindView(R.id.activity_cargo_tab_going_item_thumbnail)
        ImageView mThumbnail;

        @BindView(R.id.cargo_tab_going_sign)
        ImageView mSignImage;

        @BindView(R.id.timer_text)
        TimerTextView mTimer_text;

        @BindView(R.id.activity_cargo_tab_going_item_container)
        CargoGoodsImageContainerLayout mContainerLayout;

        public TypeSaleHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            // 根据屏幕宽度设置缩略图高度
            int thumbnailWidth = ScreenUtils.getScreenWidth(mContext);
            // Height is width / 2.2 truncated, so a 1080px-wide screen gives 490px. Reading the
            // adapter's mContext requires this holder to stay a non-static inner class.
            int thumbnailHeight = (int) (thumbnailWidth / 2.2F);
            // MATCH_PARENT width with RelativeLayout params replaces whatever size the layout
            // declared for the thumbnail.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, thumbnailHeight);

            mThumbnail.setLayoutParams(params);
            // initSaleBean later shows it only when the group has a sign path.
            mSignImage.setVisibility(View.INVISIBLE);        // 隐藏标志图片

        }
    }


    /**
     * 最新专题
     */
    public class TypeThemeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.photo)
        ImageView mThumbnail;

        @BindView(R.id.title_tv)
        TextView title_tv;

        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.theme_layout)
        LinearLayout theme_layout;

        public TypeThemeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 剁手精选
     */
    public class TypeChopHandHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.surface_image)
        ImageView surface_image;
        @BindView(R.id.des)
        TextView des;
        @BindView(R.id.sale_price)
        TextView sale_price;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.chop_layout)
        LinearLayout chop_layout;
        @BindView(R.id.now_buy)
        TextView now_buy;
        @BindView(R.id.promotion_flag)
        TextView promotion_flag;

        public TypeChopHandHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Hands the activity, path prefix and this row's bean to the banner layout.
     */
    private void initslider(TypeTopsliderHolder mTypeTopsliderHolder, CargoBannerBaseBean beanData) {
        mTypeTopsliderHolder.linearLayout.setBannerRelativeDatas(mActivity, mAttachmentPath, beanData);
    }

    /**
     * Makes the same call as initslider.
     */
    private void setRefreshAutoScrollData(TypeTopsliderHolder mTypeTopsliderHolder, CargoBannerBaseBean autoScrollDatas) {
        mTypeTopsliderHolder.linearLayout.setBannerRelativeDatas(mActivity, mAttachmentPath, autoScrollDatas);
    }


    /**
     * Adds one slot for the footer, so an empty list still yields one row, the footer alone.
     */
    @Override
    public int getItemCount() {
        return allListData.size() + 1;

    }

    /**
     * 绑定商品数据
     */
    private void bindGoodsData(TypeRefresh holder, GoodsInfo discountGoodsInfo) {
        // Cleared first because cells are recycled; the sold-out flag is selected only when
        // surplus stock is zero or negative.
        holder.mSaleOutFlag.setSelected(false);
        if (discountGoodsInfo.getSurplusStock() <= 0) {
            holder.mSaleOutFlag.setSelected(true);
        }
        // Only the first promotion flag is shown; an empty list hides the tag.
        if (discountGoodsInfo.getPromotionFlag().size() > 0) {
            holder.mGoods_flag_one.setText(discountGoodsInfo.getPromotionFlag().get(0));
            holder.mGoods_flag_one.setVisibility(View.VISIBLE);
        } else {
            holder.mGoods_flag_one.setVisibility(View.GONE);
        }
        holder.mGoodsOrginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // The sale price gets a ￥ prefix, so 59 becomes ￥59, and is hidden when empty. The
        // original price follows the same rule and carries the strike-through set above.
        if (!TextUtils.isEmpty(discountGoodsInfo.getPrice())) {
            holder.mGoodsSalePrice.setText("￥" + discountGoodsInfo.getPrice());
            holder.mGoodsSalePrice.setVisibility(View.VISIBLE);
        } else holder.mGoodsSalePrice.setVisibility(View.GONE);
        if (TextUtils.isEmpty(discountGoodsInfo.getDel_price()))
            holder.mGoodsOrginPrice.setVisibility(View.GONE);
        else {
            holder.mGoodsOrginPrice.setText("￥" + discountGoodsInfo.getDel_price());
            holder.mGoodsOrginPrice.setVisibility(View.VISIBLE);
        }

        holder.mGoodsShortName.setText(discountGoodsInfo.getName());
    }


    /**
     * Null guard before forward2SaleGroupOn, which reads the group's fields without checking.
     */
    private void forward2Sale(GrouponInfo goodsInfo) {
        if (goodsInfo != null) {
            forward2SaleGroupOn(goodsInfo);
        }
    }

    private void forward2SaleGroupOn(GrouponInfo goodsInfo) {
        // An empty activity URL opens the sale screen by groupon id with CLEAR_TOP, which closes
        // activities above a running instance of it. A URL opens the lottery share page with that
        // URL and title instead.
        if (TextUtils.isEmpty(goodsInfo.getActivity_url())) {
            Intent intent = new Intent(mContext, CargoSaleActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("cargo_specail_name", goodsInfo.getTitle());
            intent.putExtra("cargo_specail_id", goodsInfo.getGrouponId());
            intent.putExtra("CARGO_is_going_on", false);
            mContext.startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, ShareLotteryActivity.class);
            intent.putExtra("title", goodsInfo.getTitle());
            intent.putExtra("url", goodsInfo.getActivity_url());
            mContext.startActivity(intent);
        }

    }


    /**
     * Writes the shared static status and rebinds every row, not just the footer; pass one of the
     * LOAD_ constants.
     */
    public void updateLoadStatus(int status) {
        HotSellNoHeaderRecycleAdapter.status = status;
        notifyDataSetChanged();
    }


    /**
     * Footer rows are made full-span here rather than in onCreateViewHolder. The check runs each
     * time any holder attaches, but only the holder at the last position is changed.
     */
    @Override
    //FooterView单独占据一整行
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp != null
                && lp instanceof StaggeredGridLayoutManager.LayoutParams
                && isFooter(holder.getLayoutPosition())) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            p.setFullSpan(true);
        }
    }

    /**
     * 判断FooterView的position
     */
    private boolean isFooter(int position) {
        // True only for the last position: with 11 items, position 10 passes and 9 fails.
        return position < getItemCount() && position >= getItemCount() - 1;
    }
}
