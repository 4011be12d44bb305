/*
 * Lists the selectable categories. On data request it attaches an empty adapter, shows progress
 * and asks CategorySelectManager for the categories. A status-1 response fills the adapter with
 * the categories and the attachment path, and an error shows a toast; clearRequestTask cancels
 * that load.
 */
package com.brinofen.app.activity.display.category;

import android.widget.ListView;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.adapter.display.category.CategorySelectAdapter;
import com.brinofen.app.bean.display.category.SelectCategoryInfo;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.display.category.CategorySelectManager;
import com.brinofen.app.widget.ProgressLayout;

public class CategorySelectActivity extends BaseActivity {
	private ListView mCategoryList;
	private CategorySelectAdapter mCategoryAdapter;
	private ProgressLayout mProgressLayout;

	@Override
	protected void clearRequestTask() {
		// Cancels the only request this screen starts.
		CategorySelectManager.clearLoadSelectCategoryTask();
	}

	@Override
	protected void initializeViews() {
		super.initializeViews();
		mCategoryList = (ListView) findViewById(R.id.activity_category_list);
		mProgressLayout = (ProgressLayout) findViewById(R.id.activity_category_progress_layout);
	}

	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_category_select_layout;
	}

	@Override
	protected void registerListener() {
		super.registerListener();
	}

	@Override
	protected void requestRelativeDatas() {
		mCategoryAdapter = new CategorySelectAdapter();
		mCategoryList.setAdapter(mCategoryAdapter);
		mProgressLayout.showProgress();
		CategorySelectManager.loadSelectCategory(this, new GsonHttpRequestProxy.IHttpResponseCallback<SelectCategoryInfo>() {

			@Override
			public void httpResponseSuccess(int requestCode,
					SelectCategoryInfo reponseInfo) {
				if(reponseInfo == null)
					return;
				mProgressLayout.showContent();
				// The content view is revealed whatever the status; the list only changes when the
				// request code is 0 and the status is 1.
				if(requestCode == 0 && reponseInfo.getStatus() == 1) {
					mCategoryAdapter.resetDate(reponseInfo.getCategoryInfo(), reponseInfo.getAttachmentPath());
				}
			}

			@Override
			public void httpResponseEror(int errorCode, String errorDescription) {
				// Errors reveal the content view and show the server's description; the adapter
				// keeps whatever it already had.
				mProgressLayout.showContent();
				ToastUtils.showLongToast(CategorySelectActivity.this, errorDescription);
			}
		});
	}
}
