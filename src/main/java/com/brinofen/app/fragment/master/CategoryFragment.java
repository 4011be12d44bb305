/*
 * Shows a two-column category browser, with top-level categories on the left and the children of
 * the selected one on the right. LoadData requests the categories once the fragment is prepared
 * and visible. On success, displayData fills the left adapter and shows the first category's
 * children on the right. Tapping a left row highlights it and swaps the right list to that row's
 * children, read from the same list field the response filled.
 */
package com.brinofen.app.fragment.master;

import android.view.View;
import android.widget.AdapterView;

import com.brinofen.app.R;
import com.brinofen.app.adapter.buy.CategoryLeftAdapter;
import com.brinofen.app.adapter.buy.CategoryRightAdapter;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.buy.category.CategoryBase;
import com.brinofen.app.bean.buy.category.CategoryChildList;
import com.brinofen.app.bean.buy.category.CategoryStairList;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.buy.CategoryManager;
import com.brinofen.app.widget.listview.PullRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 品类界面
 *
 */
public class CategoryFragment extends BaseMasterFragment implements AdapterView.OnItemClickListener {
	/**左侧菜单*/
	private PullRefreshListView mLestListView;
	/**右侧子菜单*/
	private PullRefreshListView mRightListView;
	/**左侧品类菜单适配器*/
	private CategoryLeftAdapter mCategoryLeftAdapter;
	/**右侧品类菜单适配器*/
	private CategoryRightAdapter mCategoryRightAdapter;
	/**品类list*/
	private List<CategoryStairList> list;
	/**右侧品类list*/
	private List<CategoryChildList> childList;
	/** 判断是否已加载过数据在屏幕可见的情况下*/
	private boolean hasLoadOnce;
	/**
	 * Attachment path from the last successful response, handed to the right adapter together with
	 * every child list.
	 */
	private String mAttachment;
	
	@Override
	protected int getFragmentLayout() {
		return R.layout.fragment_category_layout;
	}

	@Override
	protected void initViews() {
		mCategoryLeftAdapter = new CategoryLeftAdapter();
		mCategoryRightAdapter = new CategoryRightAdapter();
		list=new ArrayList<CategoryStairList>();
		childList=new ArrayList<CategoryChildList>();
		mLestListView = (PullRefreshListView) fragmentView.findViewById(R.id.category_left_listview);
		mRightListView = (PullRefreshListView) fragmentView.findViewById(R.id.category_right_listview);
		mLestListView.setVerticalScrollBarEnabled(false);
		mLestListView.setFastScrollEnabled(false);
		mRightListView.setVerticalScrollBarEnabled(false);
		mRightListView.setFastScrollEnabled(false);
		// Both adapters are attached while still empty and are filled later through setData.
		mLestListView.setAdapter(mCategoryLeftAdapter);
		mRightListView.setAdapter(mCategoryRightAdapter);
	}

	@Override
	protected void initRequireDatas() {
		
	}

	@Override
	protected void prepareData() {
		
	}

	@Override
	protected void registerListener() {
		// Only the left list reacts to taps here; the right list gets no click listener in this
		// class.
		mLestListView.setOnItemClickListener(this);
	}

	@Override
	protected void LoadData() {
		// hasLoadOnce is set right after the request is sent, so the categories are requested at
		// most once, even if that request fails.
		if(!isPrepared||!isVisible||hasLoadOnce){
			return;
		}
		loadCateData();
		hasLoadOnce = true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		MobclickAgent.onEvent(getActivity(), "goods_cate_list_choose");
		// Subtracting the header rows turns the tap into an index in list; a tap on a header gives
		// a negative value and is ignored.
		position=position-mLestListView.getHeaderViewsCount();
		if(position>=0){
			mCategoryLeftAdapter.setItemPosition(position);
			// Redraws the left rows so the highlight follows the newly chosen position.
			mCategoryLeftAdapter.notifyDataSetInvalidated();
			mCategoryRightAdapter.setData(list.get(position).getChild(),mAttachment);
		}
	}
	/**
	 * 加载品类
	 */
	private void loadCateData(){
		CategoryManager.loadCategoryData(getActivity(), ZinTaoApplication.getUserId_2(), new GsonHttpRequestProxy.IHttpResponseCallback<CategoryBase>() {
			@Override
			public void httpResponseSuccess(int resultCode, CategoryBase data) {
				if(data!=null){
					displayData(resultCode,data);
				}
			}

			@Override
			public void httpResponseEror(int resultCode, String Message) {
				ToastUtils.showLongToast(getActivity(), Message);
			}
		});
	}
	
	/**
	 * 展示数据
	 * @param resultCode
	 * @param data
	 */
	private void displayData(int resultCode,CategoryBase data){
		// A zero result code and status 1 are both required; otherwise the server's message is
		// shown.
		if(resultCode==0&&data.getStatus()==1){
			if(data.getData()!=null){
				list=data.getData().getList();
				mAttachment=data.getAttachmentPath();
				// With an empty list both adapters keep whatever they showed before.
				if (list.size()!=0) {
					mCategoryLeftAdapter.setData(list);
					// The first category's children fill the right side before any tap.
					childList=list.get(0).getChild();
					mCategoryRightAdapter.setData(childList,mAttachment);
				}
			}
		}else{
			ToastUtils.showLongToast(getActivity(), data.getMessage());
		}
	}
}
