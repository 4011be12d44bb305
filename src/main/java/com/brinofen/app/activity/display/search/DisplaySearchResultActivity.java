/*
 * Shows search results for a keyword in one pull-to-refresh list: a header of recommended stores,
 * a header with a row of goods, and share entries as the paged list rows. initKeyWords takes the
 * "key" extra, splits it into words for the SearchWidget and rebuilds mKey from them;
 * getDisplaySearchData then fetches page mCurrentPage with the optional "tag" extra. On page 1 the
 * goods and store headers are rebuilt and the share list is reset; every page appends its shares,
 * and load-more stays on only while a page returns a full page of shares. Callbacks from the
 * SearchWidget restart the search with a new key, close the screen, or return the key to the
 * caller.
 */
package com.brinofen.app.activity.display.search;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.adapter.display.search.DisplaySearchAdapter;
import com.brinofen.app.bean.cargo.goods.GoodsInfo;
import com.brinofen.app.bean.display.ShareInfo;
import com.brinofen.app.bean.display.search.DisplaySearchResultData;
import com.brinofen.app.bean.display.search.DisplaySearchResultDatas;
import com.brinofen.app.bean.display.search.DisplaySearchResultDatasGoods;
import com.brinofen.app.bean.display.search.DisplaySearchResultDatasShares;
import com.brinofen.app.bean.display.search.DisplaySearchResultDatasStores;
import com.brinofen.app.bean.koubei.find.BestShopListInfo;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.display.search.DisplaySearchManager;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.listview.OnLoadMoreListener;
import com.brinofen.app.widget.listview.OnPullRefreshListener;
import com.brinofen.app.widget.listview.PullRefreshListView;
import com.brinofen.app.widget.logic.cargo.CargoGoodsImageItem;
import com.brinofen.app.widget.logic.display.MustShopView;
import com.brinofen.app.widget.logic.display.search.SearchWidget;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 发现搜索结果界面，包括相关分享，商品，店铺
 */

public class DisplaySearchResultActivity extends BaseActivity implements OnPullRefreshListener, OnLoadMoreListener, SearchWidget.SearchWidgetOperationCallBack, View.OnClickListener {

	private PullRefreshListView mRefreshListView;
	/**
	 * Page of shares to request next; reset to 1 by a refresh or a new keyword and advanced after
	 * each shown result.
	 */
	private int mCurrentPage  = 1;
	/**
	 * Page size: a full page of shares keeps load-more on, and a goods total above it shows the
	 * more-goods link.
	 */
	private final int MAX_NUM = 10;
	private String mKey;
	private DisplaySearchResultData mDisplaySearchResultData;
	private DisplaySearchAdapter mDisplaySearchAdapter;
	private View headView,search_result_store_header;
	private ImageView imageNull;
	private ProgressLayout mProgressLayout;
	private TextView txResultEssay;
	private TextView txMoreGoods;
	private LinearLayout mGoodContainer,mStoreContainer; //商品容器,推荐店铺容器
	private TextView txGoodsTitle;
	private TextView link_shop_more;    //页脚
	/**
	 * Shares from every page loaded so far, cleared when page 1 arrives.
	 */
	private List<ShareInfo> mShareInfos;
	private List<String> mKeyWords;
	private SearchWidget mSearchWidget;
	/**
	 * Optional filter from the intent extra "tag", sent unchanged with every search request.
	 */
	private String tag;
	private RelativeLayout layout;
	private View line;
	/**
	 * Item views for the goods row, rebuilt each time the goods header is filled.
	 */
	private CargoGoodsImageItem[] imageItems;
	@Override
	protected void clearRequestTask() {
		DisplaySearchManager.cancerRequestTask();
	}
	
	@Override
	protected void initializeViews() {
		super.initializeViews();
		tag = getIntent().getStringExtra("tag");
		mProgressLayout = (ProgressLayout) findViewById(R.id.progress_layout_display_search);
		mRefreshListView = (PullRefreshListView) findViewById(R.id.lv_display_search_result);
		mSearchWidget = (SearchWidget) findViewById(R.id.search_widget);
		imageNull = (ImageView) findViewById(R.id.image_display_search_default_result);
		// Must run before the headers and the request, because initKeyWords sets mKey.
		initSearchWidgetView();
		inflateHeaderViews();
		inflateFooterViews();
	}

	/** 初始化搜索widget */
	private void initSearchWidgetView() {
		initKeyWords();
		mSearchWidget.setKeyWords(mKeyWords);
		mSearchWidget.initSearchWidgetContents();
		mSearchWidget.setSearchWidgetOperationCallBack(this);
	}
	
	@Override
	protected void registerListener() {
		super.registerListener();
		mRefreshListView.setOnPullRefreshListener(this);
		mRefreshListView.setOnLoadMoreListener(this);
		mRefreshListView.setLoadMoreEnable(false);
	}
	

	private void inflateHeaderViews() {
		LayoutInflater inflater = LayoutInflater.from(this);
		headView = inflater.inflate(R.layout.header_display_search_result_goods, null, false);
		search_result_store_header = inflater.inflate(R.layout.search_result_store_header, null, false);
		txResultEssay = (TextView) headView.findViewById(R.id.tx_display_search_result_essay);
		txMoreGoods = (TextView) headView.findViewById(R.id.tx_display_search_result_more);
		mGoodContainer = (LinearLayout) headView.findViewById(R.id.display_search_goods_container);
		txGoodsTitle = (TextView) headView.findViewById(R.id.tx_display_search_result_goods_title);
		link_shop_more = (TextView)search_result_store_header.findViewById(R.id.link_shop_more);
		line = search_result_store_header.findViewById(R.id.line);
		mStoreContainer = (LinearLayout) search_result_store_header.findViewById(R.id.link_shop_container);
		layout = (RelativeLayout)search_result_store_header.findViewById(R.id.layout);
		
		txMoreGoods.setOnClickListener(this);
		link_shop_more.setOnClickListener(this);
		
		// The store header is added before the goods header.
		mRefreshListView.addHeaderView(search_result_store_header);
		mRefreshListView.addHeaderView(headView);
	}
	
	private void inflateFooterViews() {
		
	}

	
	/*进入到推荐店铺中*/
	private void forward2MoreStores(){
		Intent intent = new Intent(this,SearchMoreStoresActivity.class);
		intent.putExtra(DisplaySearchResultConstants.KEY_INTENT_PUT_SEARCH_KEY_WORDS, mKey);
		startActivity(intent);
	}
	
	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_display_search_result;
	}
	
	@Override
	protected void requestRelativeDatas() {
		mProgressLayout.showProgress();
		// The adapter starts empty and is first filled when a result arrives.
		mDisplaySearchAdapter = new DisplaySearchAdapter(null);
		mRefreshListView.setAdapter(mDisplaySearchAdapter);
		getDisplaySearchData();
	}
	
	private void initKeyWords(){
		mKeyWords = new ArrayList<String>();
		// The "key" extra must be present. Example: "  face   cream " trims to "face   cream",
		// split(" ") gives "face", "", "", "cream", the empty parts are dropped, and resetKey
		// makes mKey "face cream".
		mKey = getIntent().getStringExtra("key").trim();
		String[] keyarrs = mKey.split(" ");
		List<String> keys = Arrays.asList(keyarrs);
		for(String key:keys){
			if(!TextUtils.isEmpty(key))
				mKeyWords.add(key);
		}
		mKey = resetKey();
	}
	
	private String resetKey(){
		// Joins mKeyWords with single spaces, so mKey never has leading, trailing or repeated
		// spaces.
		StringBuilder builder = new StringBuilder();
		for(int i=0;i<mKeyWords.size();i++){
			if(i!=0)
				builder.append(" ");
			builder.append(mKeyWords.get(i));
		}
		return builder.toString();
	}
	
	private void getDisplaySearchData() {
		// Created once and reused by later refreshes and pages.
		if(mDisplaySearchResultData==null)
			mDisplaySearchResultData = new DisplaySearchResultData();
		if(mShareInfos == null)
			mShareInfos = new ArrayList<ShareInfo>();
		DisplaySearchManager.getDisplaySearchResult(this, mKey, mCurrentPage, tag, new GsonHttpRequestProxy.IHttpResponseCallback<DisplaySearchResultData>() {
			@Override
			public void httpResponseSuccess(int statusCode, DisplaySearchResultData entity) {
				// Any successful response first clears the empty-result image.
				imageNull.setImageBitmap(null);
				mProgressLayout.showContent();
				displayRefrashStatus(mRefreshListView);
				if(entity!=null){
					 if(statusCode==0
					 &&entity.getStatus()>=1){
						 showDisplaySearchResultData(entity);
					 }else{
						 // Only page 1 switches to the empty-result view; a failed later page
						 // keeps the rows already shown and only toasts.
						 if(mCurrentPage==1){
							 setHeadViewGone();
							 imageNull.setImageResource(R.mipmap.display_search_default);
						 }
						 ToastUtils.showLongToast(DisplaySearchResultActivity.this, entity.getMessage());
					 }
				}
			}

			@Override
			public void httpResponseEror(int errorCode, String errorMessage) {
				mProgressLayout.showContent();
				// The same rule as a bad status: page 1 shows the empty-result view, later pages
				// just toast.
				if(mCurrentPage==1){
					setHeadViewGone();
					imageNull.setImageResource(R.mipmap.display_search_default);
				}
				displayRefrashStatus(mRefreshListView);
				ToastUtils.showLongToast(DisplaySearchResultActivity.this, errorMessage);
			}
		});
	}
	
	private void showDisplaySearchResultData(DisplaySearchResultData datas){
		mDisplaySearchResultData.setDisplaySearchResultDatas(datas.getDisplaySearchResultDatas());
		DisplaySearchResultDatas displaySearchResultDatas = datas.getDisplaySearchResultDatas();
		// Without a shares block, the headers are hidden and the empty image shown, but the
		// adapter is still reset and the page counter still advances.
		if(displaySearchResultDatas!=null&&displaySearchResultDatas.getDisplaySearchResultDatasShares()!=null){
			DisplaySearchResultDatasShares share = displaySearchResultDatas.getDisplaySearchResultDatasShares();
			DisplaySearchResultDatasGoods goods = displaySearchResultDatas.getDisplaySearchResultDatasGoods();
			DisplaySearchResultDatasStores stores = displaySearchResultDatas.getDisplaySearchResultDatasStores();
			// On page 1 the headers are rebuilt; if shares, goods and stores are all empty, the
			// empty-result image is shown.
			if(mCurrentPage==1){    //如果所有的都搜索不到
				 if(share.getList().size()==0
				  &&goods.getList().size()==0
				  &&stores.getList().size()==0){
					 setHeadViewGone();
					 imageNull.setImageResource(R.mipmap.display_search_default);
				 }
				// Cleared so a refresh or a new keyword replaces the shares instead of adding to
				// them.
				mShareInfos.clear();
				dealWithResultShow(datas.getAttachmentPath(),goods,share);
				//必备店铺的数据填充
				if(stores!=null)
					displayMustShopDatas(stores.getList(),datas.getAttachmentPath());
			}
			// Every page, the first included, appends its shares after the page-1 reset above.
			mShareInfos.addAll(share.getList());
		}else{
			setHeadViewGone();
			imageNull.setImageResource(R.mipmap.display_search_default);
		}
		// The adapter always gets the full accumulated share list.
		mDisplaySearchAdapter.resetDatas( 1, mShareInfos, datas.getAttachmentPath());
		dealLoadMoreStatus(datas);
		mCurrentPage ++;
	}
	
	
	/**
	 * With goods, the goods row is shown and the shares label is hidden when there are no shares;
	 * without goods, the goods header is hidden and the shares label shown again when shares
	 * exist.
	 */
	private void dealWithResultShow(String attachmentPath,DisplaySearchResultDatasGoods goods,DisplaySearchResultDatasShares shares){
		if(txResultEssay!=null)
			txResultEssay.setVisibility(View.VISIBLE);
		List<GoodsInfo> list = goods.getList();
		List<ShareInfo> list2 = shares.getList();
		if(list!=null&&list.size()>0){
			setHeadViewVisible(list,attachmentPath, goods.getTotal());
			if((list2==null||list2.size()<1)&&txResultEssay!=null){
				txResultEssay.setVisibility(View.GONE);
			}
		}else{
			setHeadViewGone();
			if(list2!=null&&list2.size()>0){
				txResultEssay.setVisibility(View.VISIBLE);
			}
		}
	}
	
	private void setHeadViewGone(){
		txResultEssay.setVisibility(View.GONE);
		txMoreGoods.setVisibility(View.GONE);
		txGoodsTitle.setVisibility(View.GONE);
	}
	
	
	private void setHeadViewVisible(final List<GoodsInfo> list,final String attachmentPath,int total){
		txResultEssay.setVisibility(View.VISIBLE);
		txGoodsTitle.setVisibility(View.VISIBLE);
		// Example: a total of 12 goods shows the more-goods link, while exactly 10 hides it.
		if(total>MAX_NUM)
			txMoreGoods.setVisibility(View.VISIBLE);
		else
			txMoreGoods.setVisibility(View.GONE);
		// The row is emptied and refilled on each call; a null entry still gets an item view
		// added, but that view gets no data.
		imageItems = new CargoGoodsImageItem[list.size()];
		mGoodContainer.removeAllViews();
		for(int i=0;i<list.size();i++) {
			imageItems[i] = new CargoGoodsImageItem(this);
			mGoodContainer.addView(imageItems[i]);
			GoodsInfo info = list.get(i);
			if(info != null) {
				imageItems[i].setVisibility(View.VISIBLE);
				imageItems[i].setGoodsRelativeDatas(this,attachmentPath, info, 1);
			}
		}
	}
	
	
	private void dealLoadMoreStatus(DisplaySearchResultData datas){
		if(datas.getDisplaySearchResultDatas()!=null&&datas.getDisplaySearchResultDatas().getDisplaySearchResultDatasShares()!=null){
			// Example: 10 or more shares on this page keep load-more on, while 7 turn it off; with
			// no shares block the current setting is left as it is.
			boolean enable = datas.getDisplaySearchResultDatas().getDisplaySearchResultDatasShares().getList().size() < MAX_NUM ? false : true;
			if(!enable)  //分享列表不足一页时不再加载更多
				mRefreshListView.setLoadMoreEnable(false);
			else
				mRefreshListView.setLoadMoreEnable(true);
		}
	}
	

	@Override
	public void onPullDownRefresh(AbsListView view) {
		// Unlike the more-goods screen, the running request is not cancelled first.
		mCurrentPage = 1;
		getDisplaySearchData();
	}
	
	@Override
	public void onLoadMore(AbsListView view) {
		getDisplaySearchData();
	}

	@Override
	public void searchCancerCallBack() {
		finish();
	}

	@Override
	public void searchKeyWordsUpdateCallBack(String key) {
		mKey = key;
		mCurrentPage = 1;
		// When mKeyWords, the list handed to the widget in initSearchWidgetView, is empty, the
		// screen closes instead of searching.
		if(mKeyWords.size()<1){
			finish();
			return;
		}
		getDisplaySearchData();
	}
	
	@Override
	public void searchkeyContainerClickCallBack() {
		// Returns result code 1 with the current mKey stored in the launching intent.
		setResult(1, getIntent().putExtra("key", mKey));    //将确切的关键字传回到发现界面中
		finish();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tx_display_search_result_more:
			forward2MoreGoods();
			break;
		case R.id.link_shop_more:     //推荐页脚单击事件
			forward2MoreStores();
			break;
		}
	}
	
	/*进入到更多商品界面.*/
	private void forward2MoreGoods(){
		Intent intent = new Intent(this,DisplaySearchMoreActivity.class);
		intent.putExtra(DisplaySearchResultConstants.KEY_INTENT_PUT_SEARCH_KEY_WORDS,mKey);
		startActivity(intent);
	}
	
	/**
	 * More than 7 stores shows the more-stores link; 1 to 7 shows the section without it; none
	 * hides the section and returns early. Example: with 8 stores the link is shown and all 8
	 * views are added, the last one built with true.
	 */
	private void displayMustShopDatas(List<BestShopListInfo> datas, String attachmentPath) {
		mStoreContainer.removeAllViews();
		int size = datas.size();
		if(size > 7) {
			link_shop_more.setVisibility(View.VISIBLE);
			layout.setVisibility(View.VISIBLE);
			mStoreContainer.setVisibility(View.VISIBLE);
			line.setVisibility(View.VISIBLE);
		}
		else{
			link_shop_more.setVisibility(View.GONE);
			if(size>0){
				layout.setVisibility(View.VISIBLE);
				mStoreContainer.setVisibility(View.VISIBLE);
				line.setVisibility(View.VISIBLE);
			}else{
				layout.setVisibility(View.GONE);
				mStoreContainer.setVisibility(View.GONE);
				line.setVisibility(View.GONE);
				return;
			}
		}
		if(datas!=null&&datas.size()>0){
			for(int i=0;i<size;i++) {
				BestShopListInfo data = datas.get(i);
				if(data != null) {
					MustShopView view = new MustShopView(this,i == size - 1);
					view.displayTopicData(DisplaySearchResultActivity.this, attachmentPath, data);
					mStoreContainer.addView(view);
				}
			}
		}
	}
}
