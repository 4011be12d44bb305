/*
 * Shows brands as a header of recommended brands above a list grouped under letter headers, with a
 * side letter bar for jumping between groups. Once the fragment is prepared and visible, LoadData
 * sends a single request. On a successful reply, displayCommend fills the header and calls
 * initData to build the letter sections and the row each one starts at. It then hands those to the
 * list adapter and wires the letter bar to the same index. initViews must run first, since it
 * creates the list and adds the header that the letter bar's row offset counts on.
 */
package com.brinofen.app.fragment.master;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;

import com.brinofen.app.R;
import com.brinofen.app.adapter.buy.BuyBrandAdapter;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.buy.brand.BrandBaseInfo;
import com.brinofen.app.bean.buy.brand.BrandCatesListInfo;
import com.brinofen.app.bean.buy.brand.BrandRecomsListInfo;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.buy.BrandManager;
import com.brinofen.app.widget.logic.koubei.BladeView;
import com.brinofen.app.widget.logic.koubei.BrandCommendLayout;
import com.brinofen.app.widget.logic.koubei.PinnedHeaderListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 品牌界面
 *
 */
public class BrandFragment extends BaseMasterFragment {

	/** 头部推荐品牌*/
	private BrandCommendLayout mBrandCommendHeaderView;
	/** 侧边字母指示器*/
	private BladeView mBladeView;
	/** 展示的品牌列表*/
	private PinnedHeaderListView mBrandListView;
	/** 品牌列表适配器*/
	private BuyBrandAdapter brandAdapter;
	/** 推荐品牌列表*/
	private List<BrandRecomsListInfo> recoms;
	/** 品牌列表*/
	private List<BrandCatesListInfo> cates;
	/** 存放分组的字母*/
	private List<String> mSections;
	/** 存放字母的位置*/
	private List<Integer> mPositions;
	/** 存放字母和字母所对应的集合,用于累加分组个数*/
	private Map<String, List<String>> mMap;
	/** 存放字母和该字母分组首条在列表中的位置*/
	private Map<String, Integer> mIndexer;
	/** 判断是否已加载过数据在屏幕可见的情况下*/
	private boolean hasLoadOnce;

	/**字母筛选匹配*/
	HashMap <String, Integer >letters = new HashMap<String, Integer>();

	/** 字母**/
	private static final String FORMAT = "^[A-Z].*$";

	@Override
	protected int getFragmentLayout() {
		return R.layout.fragment_brand_layout;
	}

	@Override
	protected void initViews() {
		recoms = new ArrayList<BrandRecomsListInfo>();
		cates = new ArrayList<BrandCatesListInfo>();
		mBrandListView = (PinnedHeaderListView) fragmentView.findViewById(R.id.brand_pinned_listview);
		mBladeView = (BladeView) fragmentView.findViewById(R.id.brand_bladeview);
		initHeader();
	}

	@Override
	protected void initRequireDatas() {

	}

	@Override
	protected void prepareData() {

	}

	@Override
	protected void registerListener() {

	}

	@Override
	protected void LoadData() {

		// Loads only once: hasLoadOnce is set as soon as the request is sent, whatever its result,
		// so becoming visible again does not send another request.
		if(!isPrepared||!isVisible||hasLoadOnce){
			return;
		}
		loadCommendHeader();
		hasLoadOnce = true;
	}
	/**
	 * 初始化品牌头布局
	 */
	@SuppressLint("InflateParams")
	private void initHeader(){
		//头部推荐品牌展示区域
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_brand_header_layout, null,false);
		mBrandCommendHeaderView = (BrandCommendLayout)view.findViewById(R.id.brand_comment_view);
		// The header takes row 0 of the list, so every adapter row sits one position lower; the
		// letter bar click adds 1 for this.
		mBrandListView.addHeaderView(view);
	}

	/**
	 * 加载推荐品牌
	 */
	private void loadCommendHeader(){
		BrandManager.loadBrandData(getActivity(), ZinTaoApplication.getUserId_2(),new GsonHttpRequestProxy.IHttpResponseCallback<BrandBaseInfo>() {

			@Override
			public void httpResponseSuccess(int resultCode, BrandBaseInfo data) {
				// A null body is dropped without any message; only the error callback shows a
				// toast.
				if(data!=null){
					displayCommend(resultCode,data);
				}
			}
			@Override
			public void httpResponseEror(int resultCode, String Message) {
				ToastUtils.showLongToast(getActivity(), Message);
			}
		});
	}
	
	/**
	 * 展示商品品牌数据
	 * @param resultCode
	 * @param brand
	 */
	private void displayCommend(int resultCode, BrandBaseInfo brand) {
		// Both a zero result code and status 1 are needed; otherwise the server message is shown
		// and the list is left as it was.
		if(resultCode==0&&brand.getStatus()==1){
			if(brand.getData()!=null){
				recoms = brand.getData().getRecoms();
				// The header is only filled when at least one recommended brand came back.
				if(recoms!=null&&recoms.size()>0){
					mBrandCommendHeaderView.setData(recoms,brand.getAttachmentPath());
				}
				cates = brand.getData().getCates();
				//初始化数据
				initData();
				//侧边栏点击事件
				mBladeView.setOnItemClickListener(new BladeView.OnItemClickListener() {
					@Override
					public void onItemClick(String s) {
						if (mIndexer.get(s) != null) {
							Logger.e("#####");
							// Example: with marks A, A, B, tapping B gives index 2, and the list
							// jumps to row 3 because of the header row.
							mBrandListView.setSelection(mIndexer.get(s) + 1);
						}
					}
				});
				//获得品牌适配器
				brandAdapter = new BuyBrandAdapter(getActivity(), 
						cates, mSections, mPositions,brand.getAttachmentPath());
				// mSections and mPositions are created by initData just above, so this must come
				// after that call.
				mBrandListView.setAdapter(brandAdapter);
				mBrandListView.setOnScrollListener(brandAdapter);
				View viewBlade = LayoutInflater.from(getActivity()).inflate(R.layout.view_find_brand, mBrandListView, false);
				// The list is passed only as the layout parent; with false the pinned view is not
				// attached to it here.
				mBrandListView.setPinnedHeaderView(viewBlade);
			}
		}else{
			ToastUtils.showLongToast(getActivity(), brand.getMessage());
		}
	}

	/** 
	 * 初始化品牌数据, 按首字母分组并计算每组在列表中的起始位置
	 */
	private void initData() {
		// All four collections are recreated on each call so a new response does not add to the
		// previous groups.
		mSections = new ArrayList<String>();
		mMap = new HashMap<String, List<String>>();
		mPositions = new ArrayList<Integer>();
		mIndexer = new HashMap<String, Integer>();
		String mark = "";
		for (int i = 0; i < cates.size(); i++) {
			mark = cates.get(i).getMark();
			if (i ==0) {
				Logger.e("i====0" +mark);
			}
			// Marks that start with A–Z or contain '#' form sections; any other mark is left out
			// of every section and every count.
			if (mark.matches(FORMAT) || mark.contains("#") ) {
				// Only the size of each mark's list is read later, so this just counts entries per
				// mark.
				if (mSections.contains(mark)) {
					mMap.get(mark).add(cates.get(i).getMark());
				} else {
					mSections.add(mark);
					List<String> list1 = new ArrayList<String>();
					list1.add(cates.get(i).toString());
					mMap.put(mark, list1);
				}
			}
		}

		// Positions are running totals: marks A, A, B, # give sections A, B, # starting at 0, 2
		// and 3.
		int countCates = 0;
		for (int i = 0; i < mSections.size(); i++) {
			mIndexer.put(mSections.get(i), countCates);// 存入map中，key为首字母字符串，value为首字母在listview中位置
			mPositions.add(countCates);// 首字母在listview中位置，存入list中
			countCates += mMap.get(mSections.get(i)).size();// 计算下一个首字母在listview的位置
		}
	}

}
