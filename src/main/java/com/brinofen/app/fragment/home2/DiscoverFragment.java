/*
 * Builds a discover screen as a pull-to-refresh list. The list header holds a banner and three
 * sections: must-shop entries, masters and hot topics, each with a "more" button. The list rows
 * are pages of hot albums. requestRelativeDatas sends five independent requests, and each callback
 * fills only its own part, clearing its container first. Album pages build up in shareInfos while
 * page tracks the last page requested; load-more advances page, and pull refresh resets both and
 * reloads every part except the banner. Only the master and album callbacks hide the progress
 * layout and end the refresh indicator.
 */
package com.brinofen.app.fragment.home2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.brinofen.app.R;
import com.brinofen.app.activity.cargo.CargoSearchActivity;
import com.brinofen.app.activity.find.BestShopActivity;
import com.brinofen.app.activity.find.FindHotTopicActivity;
import com.brinofen.app.activity.koubei.KouBeiMasterActivity;
import com.brinofen.app.adapter.display.topic.AlbumHotAdapter;
import com.brinofen.app.bean.display.SlideInfo;
import com.brinofen.app.bean.display.SlideListInfo;
import com.brinofen.app.bean.display.topic.TopicInfo;
import com.brinofen.app.bean.display.topic.hot.MustShopListInfo;
import com.brinofen.app.bean.display.topic.hot.TopicSlideInfo;
import com.brinofen.app.bean.koubei.AlbumInfo;
import com.brinofen.app.bean.koubei.AlbumListInfo;
import com.brinofen.app.bean.koubei.find.BestShopListInfo;
import com.brinofen.app.bean.koubei.master.KouBeiMasterListInfo;
import com.brinofen.app.bean.koubei.master.MasterInfo;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.help.banner.BannerForwardHelper;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.ImagePathConfig;
import com.brinofen.app.manager.display.BestSelectManager;
import com.brinofen.app.manager.display.topic.TopicHotMananger;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.manager.koubei.KouBeiManager;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.banner.TitleBar;
import com.brinofen.app.widget.listview.OnLoadMoreListener;
import com.brinofen.app.widget.listview.OnPullRefreshListener;
import com.brinofen.app.widget.listview.PullRefreshListView;
import com.brinofen.app.widget.logic.display.ActivityMasterView;
import com.brinofen.app.widget.logic.display.HotTopicView;
import com.brinofen.app.widget.logic.display.MustShopView;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens for clicks on the header buttons and the search bar, and receives the list's
 * pull-refresh and load-more events.
 */
public class DiscoverFragment extends BaseFragment implements View.OnClickListener,OnPullRefreshListener, OnLoadMoreListener {

    /**
     * getFragmentName returns this constant as the fragment's name.
     */
    private static final String TAG                   = "CollectFragment";

    public static DiscoverFragment newInstance() {
        return new DiscoverFragment();
    }

    /**
     * Album row adapter; each successful page hands it the whole accumulated shareInfos list, not
     * just the new page.
     */
    private AlbumHotAdapter mAlbumHotAdapter;
    private PullRefreshListView mRefreshListView;

    private Button must_good_shop_more;
    private Button activity_master_more;
    private Button hot_topic_more;
    private ProgressLayout mProgressLayout;

    private LinearLayout must_good_shop_container;
    private LinearLayout activity_master_container;
    private BGABanner                           mBGABanner;
    private LinearLayout hot_topic_container;
    private LinearLayout forward2search;
    private Button mHotSpecial;


    /**
     * All album entries loaded since the last pull refresh, in page order; only onPullDownRefresh
     * clears it.
     */
    private List<AlbumInfo> shareInfos = new ArrayList<AlbumInfo>();

    /**
     * Number of the last album page requested; starts at 1, goes up in onLoadMore, is reset by
     * pull refresh and drops back by one when a later page fails.
     */
    private int page = 1;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void registerListener() {
        must_good_shop_more.setOnClickListener(this);
        activity_master_more.setOnClickListener(this);
        hot_topic_more.setOnClickListener(this);
        forward2search.setOnClickListener(this);
        mRefreshListView.setOnPullRefreshListener(this);
        mRefreshListView.setOnLoadMoreListener(this);
        mRefreshListView.setLoadMoreEnable(true);
        mHotSpecial.setOnClickListener(this);
    }

    @Override
    protected void initializeViews(View rootView) {
        TitleBar title = (TitleBar) rootView.findViewById(R.id.title_bar);
        title.setImmersive(true);

        mProgressLayout = (ProgressLayout) rootView.findViewById(R.id.activity_koubei_tab_layout_progress_layout);
        mRefreshListView = (PullRefreshListView) rootView.findViewById(R.id.activity_koubei_tab_layout_list_view);
        forward2search = (LinearLayout) rootView.findViewById(R.id.forward2search);
        // The header is inflated without a parent and attached through addHeaderView, so every
        // header widget is looked up in headerView rather than rootView.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_discover_header_layout, null);
        must_good_shop_container = (LinearLayout) headerView.findViewById(R.id.must_good_shop_container);
        must_good_shop_more = (Button) headerView.findViewById(R.id.must_good_shop_more);
        activity_master_container = (LinearLayout) headerView.findViewById(R.id.activity_master_container);
        activity_master_more = (Button) headerView.findViewById(R.id.activity_master_more);
        hot_topic_container = (LinearLayout) headerView.findViewById(R.id.hot_topic_container);
        hot_topic_more = (Button) headerView.findViewById(R.id.hot_topic_more);
        mBGABanner = (BGABanner) headerView.findViewById(R.id.activity_best_select_header_banner);
        mHotSpecial = (Button) headerView.findViewById(R.id.hot_album_header_more);
        // banner height is 7/16 of the screen width
        int screenW = ScreenUtils.getScreenWidth(getActivity());
        // The cast truncates: a 1080 px wide screen gives 472.5, so the banner is 472 px tall.
        int moreH = (int) (screenW * 7.0f / 16f);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, moreH);
        mBGABanner.setLayoutParams(layoutParams);
        // The header is added before setAdapter; older Android ListView versions throw if
        // addHeaderView comes after an adapter is set.
        mRefreshListView.addHeaderView(headerView);

        mAlbumHotAdapter = new AlbumHotAdapter(getActivity());
        mRefreshListView.setAdapter(mAlbumHotAdapter);


    }

    @Override
    protected void requestRelativeDatas() {
        loadBestSelectBannerDatas();

        loadHotTopicListDatas();
        loadMustShopListDatas();
        loadMasterListDatas();
        // Usually page 1 here, since page changes only through load-more and pull refresh.
        loadHotAlbumListDatas(page);
    }

    @Override
    protected void clearRequestTask() {
    }

    @Override
    public void onClick(View v) {
        // Each header button opens its own screen; a click from any view id not listed here does
        // nothing.
        switch (v.getId()) {
            case R.id.must_good_shop_more:
                Intent intent = new Intent(getActivity(), BestShopActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing instance of the
                // target, so the target does not pile up on the back stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                getActivity().startActivity(intent);
                break;
            case R.id.activity_master_more:
                Intent intentMaster = new Intent(getActivity(), KouBeiMasterActivity.class);
                intentMaster.putExtra("koubei_master_sort", 1);
                startActivity(intentMaster);
                break;
            case R.id.hot_topic_more:
                Intent intentHot = new Intent(getActivity(),FindHotTopicActivity.class);
                intentHot.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intentHot);
                break;
            case R.id.forward2search:
                Intent searchIntent = new Intent(getActivity(), CargoSearchActivity.class);
                // This fragment opens the search screen with flag 3, while HomeFragment opens the
                // same screen with flag 1.
                searchIntent.putExtra("flag", 3);
                startActivity(searchIntent);
                break;
        }

    }

    @Override
    protected int getCurrentLayoutId() {
        return R.layout.fragment_discover;
    }

    /**
     * 加载热门话题数据
     */
    private void loadHotTopicListDatas(){
        // Asks for the first page of recommended topics at the manager's page size; no later topic
        // page is ever requested here.
        TopicHotMananger.loadRecommendTopicHotList(getActivity(),TopicHotMananger.FIRST_PAGE,TopicHotMananger.PAGE_SIZE,new GsonHttpRequestProxy.IHttpResponseCallback<TopicSlideInfo>(){

            @Override
            public void httpResponseSuccess(int flag, TopicSlideInfo responseInfo) {
                // A null response is dropped silently; topics are shown only when flag is 0 and
                // status is 1, otherwise the server message is toasted.
                if (null != responseInfo) {
                    if (flag == 0 && responseInfo.getStatus() == 1) {
                        displayTopicHotDatas(responseInfo);
                    } else {
                        ToastUtils.showLongToast(getActivity(), responseInfo.getMessage());

                    }
                }
            }

            @Override
            public void httpResponseEror(int errorNo, String errorInfo) {
                ToastUtils.showLongToast(getActivity(), errorInfo);
            }
        });

    }

    /**
     * 加载尖货展示数据
     */
    private void loadMustShopListDatas(){
        TopicHotMananger.loadMustShopListDatas(getActivity(), 1, new GsonHttpRequestProxy.IHttpResponseCallback<MustShopListInfo>() {
            @Override
            public void httpResponseSuccess(int flag, MustShopListInfo response) {
                // Unlike the topic and banner loaders, this callback does not check flag; status 1
                // alone decides.
                if(response.getStatus() == 1) {
                    displayMustShopDatas(response);
                } else {
                    showToast(response.getMessage());
                }
            }
            @Override
            public void httpResponseEror(int errorNo, String response) {
                showToast(response);
            }
        });
    }

    private void displayMustShopDatas(MustShopListInfo response) {
        // Clearing first means a repeated load, such as a pull refresh, replaces the rows instead
        // of adding duplicates.
        must_good_shop_container.removeAllViews();
        List<BestShopListInfo> mustShopInfos = response.getmMustShopInfos();
        if(null != mustShopInfos && mustShopInfos.size() > 0) {
            int length = mustShopInfos.size();
            for(int i = 0; i < length; i++) {
                BestShopListInfo shopListInfo = mustShopInfos.get(i);
                if(shopListInfo != null){
                    // The second argument is true only for the entry at the final index; if that
                    // entry is null it is skipped, and no view receives true.
                    MustShopView mustShopView = new MustShopView(getActivity(), (i == (length - 1)));
                    // Every view gets the same attachment path from the response, used as the
                    // prefix for its entry's images.
                    mustShopView.displayTopicData(getActivity(), response.getAttachmentPath(), shopListInfo);
                    must_good_shop_container.addView(mustShopView);

                }
            }
        }
    }


    private void displayTopicHotDatas(TopicSlideInfo responseInfo) {
        // Same pattern as the must-shop section: clear, then add one view per non-null topic, with
        // the final index flagged.
        hot_topic_container.removeAllViews();
        List<TopicInfo> topicInfos = responseInfo.getTopicInfos();

        if(null != topicInfos  && topicInfos.size() > 0) {
            int length = topicInfos.size();
            for(int i = 0; i < length; i++) {
                TopicInfo topicInfo = topicInfos.get(i);
                if(topicInfo != null){
                    HotTopicView topicView = new HotTopicView(getActivity(), (i == (length - 1)));
                    topicView.displayTopicData(getActivity(), responseInfo.getAttachmentPath(), topicInfo );
                    hot_topic_container.addView(topicView);

                }
            }
        }
    }

    /**
     * 加载达人bang排行榜数据
     */
    private void loadMasterListDatas(){
        KouBeiManager.loadRecommendMasterList(getActivity(), new GsonHttpRequestProxy.IHttpResponseCallback<KouBeiMasterListInfo>() {
            @Override
            public void httpResponseSuccess(int flag, KouBeiMasterListInfo masterListInfo) {
                // Both branches hide the progress layout and end the refresh indicator, so a
                // failed request never leaves the list stuck refreshing.
                mProgressLayout.showContent();
                displayRefrashStatus(mRefreshListView);
                if(masterListInfo.getStatus() == 1){
                    displayMasterDatas(masterListInfo);
                }else{
                    showToast(masterListInfo.getMessage());
                }
            }

            @Override
            public void httpResponseEror(int errorNo, String errorInfo) {
                mProgressLayout.showContent();
                displayRefrashStatus(mRefreshListView);
                ToastUtils.showLongToast(getActivity(), errorInfo);
            }
        });

    }

    private void displayMasterDatas(KouBeiMasterListInfo response) {
        // Cleared first for the same reason as the other sections, so a pull refresh replaces the
        // master views.
        activity_master_container.removeAllViews();
        List<MasterInfo> mMasterInfos = response.getMasterInfos();
        if(null != mMasterInfos && mMasterInfos.size() > 0) {
            int length = mMasterInfos.size();
            for(int i = 0; i < length; i++) {
                MasterInfo masterInfo = mMasterInfos.get(i);
                if(masterInfo != null){
                    ActivityMasterView activityMasterView = new ActivityMasterView(getActivity(), (i == (length - 1)));
                    activityMasterView.displayTopicData(getActivity(), response.getAttachmentPath(), masterInfo);
                    activity_master_container.addView(activityMasterView);

                }

            }
        }
    }

    /**
     * 加载专辑列表信息
     */
    private void loadHotAlbumListDatas(final int page) {
        // On status 1 the page is appended to the accumulated list. On any failure of a load-more
        // page, page is rolled back, so the next load-more asks for the failed page again.
        KouBeiManager.loadHotAlbumList(getActivity(), page, new GsonHttpRequestProxy.IHttpResponseCallback<AlbumListInfo>() {
            @Override
            public void httpResponseSuccess(int flag, AlbumListInfo albumListInfo) {
                mProgressLayout.showContent();
                displayRefrashStatus(mRefreshListView);
                if (albumListInfo.getStatus() == 1) {
                    // New entries are appended and the adapter is reset with the full list; for
                    // example, after pages 1 and 2 of 10 items each, the adapter receives 20.
                    shareInfos.addAll(albumListInfo.getShareInfos());
                    //显示数据
                    mAlbumHotAdapter.resetDatas(shareInfos, albumListInfo.getAttachmentPath());
                } else {
                    // Example: load-more raised page to 3 and page 3 returns a bad status, so page
                    // becomes 2 and the next load-more asks for 3 again. If a pull refresh has
                    // meanwhile reset page to 1, the equality check fails and page is left alone.
                    if (page > 1 && DiscoverFragment.this.page == page) DiscoverFragment.this.page = page - 1;
                    showToast(albumListInfo.getMessage());
                }
            }

            @Override
            public void httpResponseEror(int errorNo, String errorInfo) {
                mProgressLayout.showContent();
                displayRefrashStatus(mRefreshListView);
                // The same rollback as the bad-status branch, applied to transport errors.
                if (page > 1 && DiscoverFragment.this.page == page) DiscoverFragment.this.page = page - 1;
                ToastUtils.showLongToast(getActivity(), errorInfo);
            }
        });

    }


    @Override
    public void onLoadMore(AbsListView view) {
        // The pre-increment advances the field before the call, so from page 1 this requests page
        // 2 and page already holds 2 while the request is in flight.
        loadHotAlbumListDatas(++page);
    }

    @Override
    public void onPullDownRefresh(AbsListView view) {
        // The banner is not reloaded here; only requestRelativeDatas loads it.
        loadHotTopicListDatas();
        loadMustShopListDatas();
        loadMasterListDatas();
        // The reset comes before the request so the first page's entries land in an empty list,
        // and rollback checks in older in-flight callbacks no longer match.
        page = 1;
        shareInfos.clear();
        loadHotAlbumListDatas(page);
    }

    /**
     * 展示最佳banner数据
     *
     * @param slideListInfo
     */
    private void displayBannerDatas(SlideListInfo slideListInfo) {
        // An empty slide list changes nothing, so any banner already shown stays.
        if (slideListInfo.size() > 0) {
            final String headPath = slideListInfo.getAttachmentPath();
            final List<SlideInfo> slideInfos = slideListInfo.getSlideInfos();
            List<String> mImageUrls = new ArrayList<>();

            // Each URL is the shared attachment path followed by the slide's image path, in slide
            // order, so banner position i matches slideInfos index i.
            for(int i=0;i<slideInfos.size();i++){
                mImageUrls.add(headPath+slideInfos.get(i).getImageUrl());
            }


            mBGABanner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
                @Override
                public void fillBannerItem(BGABanner banner, ImageView itemView, String s, int position) {
                    // A fixed size suffix from ImagePathConfig is appended to every URL before the
                    // image is loaded.
                    GlideImageLoader.loadImageWithString(DiscoverFragment.this.getContext(),s + ImagePathConfig.PATH_750, itemView);
                }
            });



            // Only images are supplied; the second argument, the tips list, is null.
            mBGABanner.setData(mImageUrls,null);

            mBGABanner.setDelegate(new BGABanner.Delegate<ImageView, String>() {
                @Override
                public void onBannerItemClick(BGABanner banner, ImageView itemView, String s, int position) {

                    // position indexes slideInfos directly, relying on the one-to-one order of the
                    // URL list built above.
                    BannerForwardHelper.forward2DiffWithType(getContext(),slideInfos.get(position));
                }
            });

        }
    }

    /**
     * 加载最佳banner数据
     */
    private void loadBestSelectBannerDatas() {
        // Only requestRelativeDatas calls this, so the banner loads once per data request and not
        // on pull refresh.
        BestSelectManager.loadDiscoverSlideDatas(getActivity(), new GsonHttpRequestProxy.IHttpResponseCallback<SlideListInfo>() {
            @Override
            public void httpResponseSuccess(int flag, SlideListInfo slideListInfo) {
                if (null != slideListInfo) {
                    if (flag == 0 && slideListInfo.getStatus() == 1) {
                        displayBannerDatas(slideListInfo);
                    } else {
                        ToastUtils.showLongToast(getActivity(), slideListInfo.getMessage());

                    }
                }
            }

            @Override
            public void httpResponseEror(int errorNo, String errorInfo) {
                ToastUtils.showLongToast(getActivity(), errorInfo);
            }
        });
    }

    @Override
    public String getFragmentName(){
        return TAG;
    }
}
