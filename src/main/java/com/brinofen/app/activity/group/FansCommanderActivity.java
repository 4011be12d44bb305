/*
 * Two-page screen switched by a RadioGroup, with bargain groups on page 0 and planted-grass groups
 * on page 1. Both pages live in one container and are toggled by hide and show. The tags
 * "fans_page_0" and "fans_page_1" let restored fragments be reused after recreation. showPage also
 * sets each page's user-visible hint, and getImageViewRequest hands the request button to the
 * pages.
 */
package com.brinofen.app.activity.group;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.bean.album.ImageItem;
import com.brinofen.app.fragment.group.BargainGroupInProgressFragment;
import com.brinofen.app.fragment.group.PlantedGrassFragment;

import java.util.ArrayList;

/**
 * 粉丝团：正在拼的砍价团、种草团两页，种草团页显示“申请种草”
 */
public class FansCommanderActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

	private ImageView mImageViewRequest;
	private RadioGroup mRadioGroup;
	private Fragment[] mFragments;

	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_fans_commander;
	}

	@Override
	protected void initializeViews() {
		super.initializeViews();
		mImageViewRequest = (ImageView) findViewById(R.id.fans_commander_request);
		mRadioGroup = (RadioGroup) findViewById(R.id.fans_commander_tabs);
		mFragments = new Fragment[] { getSupportFragmentManager().findFragmentByTag("fans_page_0"),
				getSupportFragmentManager().findFragmentByTag("fans_page_1") };
		// Unless both restored pages are found, a new pair is created and added with page 1
		// hidden.
		if (mFragments[0] == null || mFragments[1] == null) {
			mFragments = new Fragment[] { new BargainGroupInProgressFragment(), new PlantedGrassFragment() };
			// commitNow attaches both fragments before showPage runs its own transaction on them.
			getSupportFragmentManager().beginTransaction()
					.add(R.id.fans_commander_container, mFragments[0], "fans_page_0")
					.add(R.id.fans_commander_container, mFragments[1], "fans_page_1")
					.hide(mFragments[1])
					.commitNow();
		}
		// 两页加入后才能告诉它们是否可见（它们在可见时取宿主的“申请种草”按钮）
		showPage(0);
	}

	@Override
	protected void registerListener() {
		super.registerListener();
		mRadioGroup.setOnCheckedChangeListener(this);
		mImageViewRequest.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Starts the request screen with an empty selected-image list.
				startActivity(new Intent(FansCommanderActivity.this, PlantGrassRequestActivity.class)
						.putExtra("imageSelected", new ArrayList<ImageItem>()));
			}
		});
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any checked id other than the grass tab maps to page 0.
		showPage(checkedId == R.id.fans_commander_tab_grass ? 1 : 0);
	}

	private void showPage(int index) {
		Fragment show = mFragments[index];
		// index must be 0 or 1; 1 - index picks the other page, so index 0 hides page 1.
		Fragment hide = mFragments[1 - index];
		getSupportFragmentManager().beginTransaction().hide(hide).show(show).commitNow();
		// The hints are set after the synchronous commit, so each page already has its new hidden
		// or shown state when told.
		hide.setUserVisibleHint(false);
		show.setUserVisibleHint(true);
	}

	public ImageView getImageViewRequest() {
		return mImageViewRequest;
	}

	@Override
	protected void requestRelativeDatas() {

	}

	@Override
	protected void clearRequestTask() {

	}
}
