/*
 * Read-only preview of a draft passed in the intent as draftInfo. It sets the base to preview
 * mode, adds a cover header built from the draft's cover info, and lists the content through
 * PreAdapter. Publish returns result 1111 to the caller and closes the screen, while preview and
 * footer do nothing.
 */
package com.brinofen.app.activity.plus.editimage;

import android.os.Bundle;
import android.view.View;

import com.brinofen.app.adapter.plus.editimage.PreAdapter;
import com.brinofen.app.bean.plus.draft.DraftInfo;
import com.brinofen.app.widget.logic.plus.editimage.PreCoverView;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

public class PreActivity extends BaseEditAndPreviewActivity {
	
	private PreCoverView preCover;
	
	private PreAdapter mPreAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Both the draft and the image loader are set up before super.onCreate, so they are ready
		// for any view or data setup the base class runs during creation.
		mDraftInfo = (DraftInfo) getIntent().getSerializableExtra("draftInfo");
		initImageLoader();
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void inflaterHeaderView() {
		preCover = new PreCoverView(this, mDraftInfo.getDraftCoverInfo());
		View preHeadView = preCover.getView();
		mListview.addHeaderView(preHeadView);
	}

	@Override
	protected void inflaterFooterView() {
	}

	protected void initImageLoader() {
		// The loader is a process-wide singleton, so it is configured only once and later previews
		// reuse it.
		if (!ImageLoader.getInstance().isInited()) {
			File cacheDir = StorageUtils.getOwnCacheDirectory(this, "cherry/cache");
			// Three low-priority threads, LIFO so the newest requests load first, one in-memory
			// size per image, and an unbounded disk cache with MD5 file names.
			ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).threadPoolSize(3)
					.threadPriority(Thread.NORM_PRIORITY - 2).denyCacheImageMultipleSizesInMemory()
					.discCache(new UnlimitedDiscCache(cacheDir))
					.discCacheFileNameGenerator(new Md5FileNameGenerator())
					.tasksProcessingOrder(QueueProcessingType.LIFO).build();
			ImageLoader.getInstance().init(config);
		}
	}

	@Override
	protected boolean isShowEditPage() {
		return false;
	}

	@Override
	protected boolean isShowPreviewPage() {
		return true;
	}

	@Override
	public void clickPublish() {
		setResult(1111);
        finish();
	}

	@Override
	public void clickPreview() {
		
	}
	
	@Override
	protected void requestRelativeDatas() {
		// The adapter is built here rather than in initializeViews, and it reads the same
		// mDraftInfo as the header.
		mPreAdapter = new PreAdapter(this, mDraftInfo);
		mListview.setAdapter(mPreAdapter);
	}

	@Override
	protected void clearRequestTask() {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only the memory cache is cleared on exit; the disk cache and the loader configuration
		// remain.
		if (ImageLoader.getInstance().isInited()) ImageLoader.getInstance().clearMemoryCache();
	}
}
