/*
 * Shows the user's grass posts in three tabs that share one pull-to-refresh list: the audit tab,
 * the succeed tab and the fail tab. Each tab keeps its own cached ProfileGrassInfo, its own
 * adapter and its own next-page counter. Switching tabs swaps the list's adapter instead of
 * reloading, so only a tab's first visit requests its first page. Each successful reply clears the
 * cache on page 1, appends the page, pushes the whole list to the tab's adapter, recomputes
 * load-more and raises the counter. An underline image slides between three equal tab slots to
 * mark the chosen tab.
 */
package com.brinofen.app.activity.profile.group;

import android.content.Intent;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.activity.group.GrowGrassDetailActivity;
import com.brinofen.app.adapter.profile.grass.ProfileGrassCheckAdapter;
import com.brinofen.app.adapter.profile.grass.ProfileGrassPassAdapter;
import com.brinofen.app.adapter.profile.grass.ProfileGrassSucceedAdapter;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.group.grow.ProfileGrassDataInfo;
import com.brinofen.app.bean.group.grow.ProfileGrassInfo;
import com.brinofen.app.help.DensityUtils;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.profile.ProfileGrassManager;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.listview.OnLoadMoreListener;
import com.brinofen.app.widget.listview.OnPullRefreshListener;
import com.brinofen.app.widget.listview.PullRefreshListView;

import java.util.List;

/**
 * 用户中心的草；
 */
public class ProfileCenterGrassActivity extends BaseActivity implements OnPullRefreshListener,
        OnLoadMoreListener, AdapterView.OnItemClickListener, View.OnClickListener{
	
	private PullRefreshListView mPullRefreshListView ;
	private ProfileGrassCheckAdapter mProfileGrassCheckAdapter;
	private ProgressLayout mProgressLayout;
	
	private RadioButton mGrassAudit;
	private RadioButton mGrassSucceed;
	private RadioButton mGrassFail;
	
	private ImageView mOperationLine;
	private float mScrollWidth = 0;
	private float mScrollOffest = 0;
	
	private final int mCurrentAudit = 0;
	private final int mCurrentSucceed = 1;
	private final int mCurrentFail = 2;
	
	/**
	 * Tab now shown: 0 audit, 1 succeed, 2 fail. Taps, refresh, load-more and the load-more limit
	 * all branch on it.
	 */
	private int mCurrentIndex = 0;
	/**
	 * Tab the underline last moved to; startMoveLine compares it with mCurrentIndex to pick where
	 * the slide starts and ends.
	 */
	private int mPreIndex = 0;
	
	/**
	 * Only the audit cache is built at start. The other two stay null until switchTab first shows
	 * their tab, and that null is how switchTab knows a tab still needs its first page.
	 */
	private ProfileGrassInfo mGrassAduitInfo;
	private ProfileGrassInfo mGrassSucceedInfo;
	private ProfileGrassInfo mGrassFailInfo;
	
	private ProfileGrassSucceedAdapter mProfileGrassSucceedAdapter;
	private ProfileGrassPassAdapter mProfileGrassPassAdapter;

	/**
	 * Next page each tab will request, starting at 1. A successful page raises it by one and
	 * pull-down refresh resets it to 1, so after n good pages it holds n + 1.
	 */
	private int mCurrentDataAudio = 1;
	private int mCurrentDataSucceed = 1;
	private int mCurrentDataFail = 1;
	
	private String mUserId = null;
	
	@Override
	protected void clearRequestTask() {
		ProfileGrassManager.clearProfileGrassPassDataTask();
		ProfileGrassManager.clearProfileGrassCheckDataTask();
		ProfileGrassManager.clearProfileGrassSucceedDataTask();
	}
	
	@Override
	protected void registerListener() {
		super.registerListener();
		mPullRefreshListView.setOnLoadMoreListener(this);
		mPullRefreshListView.setOnItemClickListener(this);
		mPullRefreshListView.setOnPullRefreshListener(this);
		// Load-more starts off; the first successful page turns it on only if that page came back
		// full.
		mPullRefreshListView.setLoadMoreEnable(false);
		
		mGrassAudit.setOnClickListener(this);
		mGrassSucceed.setOnClickListener(this);
		mGrassFail.setOnClickListener(this);
	}
	
	@Override
	protected void initializeViews() {
		super.initializeViews();
		mUserId = ZinTaoApplication.getUserId_2();
		mGrassAduitInfo = new ProfileGrassInfo();
		mProfileGrassCheckAdapter = new ProfileGrassCheckAdapter();
		mProgressLayout = (ProgressLayout) findViewById(R.id.activity_profile_group_progress_layout);
		mPullRefreshListView = (PullRefreshListView) findViewById(R.id.activity_profile_group_listview);
		mPullRefreshListView.setAdapter(mProfileGrassCheckAdapter);
		
		mGrassAudit = (RadioButton) findViewById(R.id.profile_center_group_join);
		mGrassSucceed = (RadioButton) findViewById(R.id.profile_center_group_org);
		mGrassFail = (RadioButton) findViewById(R.id.profile_center_group_exit);
		
		mOperationLine = (ImageView) findViewById(R.id.profile_center_essay_under_line);
		mScrollWidth = DensityUtils.dp2px(this, 84);
		// Each of the three tabs gets a slot of screen width / 3, with the line centred in it and
		// this gap on each side. For a 1080 px screen and an 84 dp width of 252 px: (1080 - 756) /
		// 6 = 54, so a slot is 252 + 2 * 54 = 360.
		mScrollOffest = (ScreenUtils.getScreenWidth(this) - 3 * mScrollWidth) / 6;
		Matrix matrix = new Matrix();
		// The matrix puts the line under tab 0; later moves are animations measured from this
		// spot.
		matrix.postTranslate(mScrollOffest, 0);
		mOperationLine.setImageMatrix(matrix);
	}
	
	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_group_grass;
	}
	
	@Override
	protected void requestRelativeDatas() {
		// The audit tab is shown first, so only its first page is asked for here; the other tabs
		// load on their first visit.
		mProgressLayout.showProgress();
		loadGrassAudit(1);		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Taps on header rows give a negative value and are ignored.
		int pos = position - mPullRefreshListView.getHeaderViewsCount();
		if (pos < 0) {
			return;
		}
		Intent mIntent = new Intent(this, GrowGrassDetailActivity.class);
		mIntent.putExtra("user_id", mUserId);
		// The grow id comes from the cached list of whichever tab is shown.
		if (mCurrentIndex == 0) {
			mIntent.putExtra("grow_id", mGrassAduitInfo.getmProfileGrassDataInfo().get(position - 1).getGrow_id());
		} else if(mCurrentIndex == 1) {
			mIntent.putExtra("grow_id", mGrassSucceedInfo.getmProfileGrassDataInfo().get(position - 1).getGrow_id());
		} else {
			mIntent.putExtra("grow_id", mGrassFailInfo.getmProfileGrassDataInfo().get(position - 1).getGrow_id());
		}
		startActivity(mIntent);
	}

	@Override
	public void onLoadMore(AbsListView pullRefreshView) {
		
		// Asks for the tab's next page. The counter is raised only on success, so a failed page is
		// asked for again next time.
		if (mCurrentIndex == 0) {
			loadGrassAudit(mCurrentDataAudio);
		} else if(mCurrentIndex == 1) {
			loadGrassSucceed(mCurrentDataSucceed);
		} else if(mCurrentIndex == 2) {
			loadGrassFail(mCurrentDataFail);
		}
	}

	@Override
	public void onPullDownRefresh(AbsListView pullRefreshView) {
		// Resetting the counter to 1 makes the success callback clear that tab's cache before
		// adding the fresh page.
		if (mCurrentIndex == 0) {
			mCurrentDataAudio = 1;
			loadGrassAudit(mCurrentDataAudio);
		} else if(mCurrentIndex == 1) {
			mCurrentDataSucceed = 1;
			loadGrassSucceed(mCurrentDataSucceed);
		} else {
			mCurrentDataFail = 1;
			loadGrassFail(mCurrentDataFail);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.profile_center_group_join:
			switchTab(0);
			break;
		case R.id.profile_center_group_org:
			switchTab(1);
			break;
		case R.id.profile_center_group_exit:
			switchTab(2);
			break;
		default:
			break;
		}
	}

	/**
	 * Swaps the list to the tab's adapter. On first use it creates the succeed or fail adapter and
	 * cache, and starts that tab's first page behind the progress view. Tab 0 needs no such check
	 * because its adapter and cache exist from initializeViews.
	 */
	private void switchTab(int tab) {
		if (tab == 0) {
			mPullRefreshListView.setAdapter(mProfileGrassCheckAdapter);
		} else if(tab == 1) {
			if (mProfileGrassSucceedAdapter == null) {
				mProfileGrassSucceedAdapter = new ProfileGrassSucceedAdapter();
			}
			if (mGrassSucceedInfo == null) {
				mProgressLayout.showProgress();
				mGrassSucceedInfo = new ProfileGrassInfo();
				loadGrassSucceed(1);
			}
			mPullRefreshListView.setAdapter(mProfileGrassSucceedAdapter);
		} else if(tab == 2) {
			if (mProfileGrassPassAdapter == null) {
				mProfileGrassPassAdapter = new ProfileGrassPassAdapter();
			}
			if (mGrassFailInfo == null) {
				mProgressLayout.showProgress();
				mGrassFailInfo = new ProfileGrassInfo();
				loadGrassFail(1);
			}
			mPullRefreshListView.setAdapter(mProfileGrassPassAdapter);
		}
		
		// Set before the load-more check and updateTabState, which both read it. A first-page
		// request started above answers later, and its callback reads this value too.
		mCurrentIndex = tab;
		// Load-more follows the tab now shown: a cached tab gets back what its last loaded page
		// left (on while every page came back full), and a tab loading its first page keeps it off.
		ProfileGrassInfo info = (tab == 0) ? mGrassAduitInfo : (tab == 1) ? mGrassSucceedInfo : mGrassFailInfo;
		// Counter minus one is the number of pages already loaded. With a page size of 10, two
		// pages and 20 items give 20 <= 20, so load-more is on, while 15 items turn it off. A tab
		// whose first page is still pending has loaded 0.
		int loaded = ((tab == 0) ? mCurrentDataAudio : (tab == 1) ? mCurrentDataSucceed : mCurrentDataFail) - 1;
		mPullRefreshListView.setLoadMoreEnable(loaded > 0 && loaded * ProfileGrassManager.PAGE_SIZE <= info.size());
		updateTabState();
	}
	
	/**
	 * Loads one page of the fail tab into mGrassFailInfo and ProfileGrassPassAdapter. It relies on
	 * switchTab having created both of them first.
	 */
	private void loadGrassFail(int page) {
		ProfileGrassManager.loadProfileGrassPassData(this, mUserId, String.valueOf(page), new GsonHttpRequestProxy.IHttpResponseCallback<ProfileGrassInfo>() {

			@Override
			public void httpResponseSuccess(int resultCode, ProfileGrassInfo profileGrassInfo) {
				if (profileGrassInfo != null) {
					mProgressLayout.showContent();
					displayRefrashStatus(mPullRefreshListView);
					// A non-zero result code or a status other than 1 leaves the cache and counter
					// as they were, though the progress and refresh views are already closed.
					if (resultCode == 0) {
						if (profileGrassInfo.getStatus() == 1) {
							// Page 1, whether a first load or a pull-down refresh, replaces the
							// list; later pages append to it.
							if (page == 1) {
								mGrassFailInfo.clean();
							}
							mGrassFailInfo.addAll(profileGrassInfo);
							String mAttach = profileGrassInfo.getAttachmentPath();
							List<ProfileGrassDataInfo> mProfileGrassDataInfo = mGrassFailInfo.getmProfileGrassDataInfo();
							mProfileGrassPassAdapter.resetPassData(mProfileGrassDataInfo, mAttach);
							// Runs before the counter is raised, so it compares the page just
							// loaded with the item count. It reads mCurrentIndex, the tab shown
							// when the reply arrives.
							loadMoreDatasEnabled();
							mCurrentDataFail ++;
						} 
					}
				}
			}

			@Override
			public void httpResponseEror(int errorCode, String errorTip) {
				// Counters stay unchanged, so a retry asks for the same page.
				mProgressLayout.showContent();
				displayRefrashStatus(mPullRefreshListView);
				ToastUtils.showLongToast(ProfileCenterGrassActivity.this, errorTip);
			}
		});
	}
	
	/**
	 * Same flow as loadGrassFail for the succeed tab, writing into mGrassSucceedInfo and
	 * ProfileGrassSucceedAdapter.
	 */
	private void loadGrassSucceed(int page) {
		ProfileGrassManager.loadProfileGrassSucceedData(this, mUserId, String.valueOf(page), new GsonHttpRequestProxy.IHttpResponseCallback<ProfileGrassInfo>() {

			@Override
			public void httpResponseSuccess(int resultCode, ProfileGrassInfo mGrassDataInfo) {
				if (mGrassDataInfo != null) {
					mProgressLayout.showContent();
					displayRefrashStatus(mPullRefreshListView);
					if (resultCode == 0) {
						if (mGrassDataInfo.getStatus() == 1) {
							if (page == 1) {
								mGrassSucceedInfo.clean();
							}
							mGrassSucceedInfo.addAll(mGrassDataInfo);
							String mAttach = mGrassDataInfo.getAttachmentPath();
							List<ProfileGrassDataInfo> mProfileGrassDataInfo = mGrassSucceedInfo.getmProfileGrassDataInfo();
							mProfileGrassSucceedAdapter.resetData(mProfileGrassDataInfo, mAttach);
							loadMoreDatasEnabled();
							mCurrentDataSucceed ++;
						} 
					}
				}
			}

			@Override
			public void httpResponseEror(int errorCode, String errorTip) {
				mProgressLayout.showContent();
				displayRefrashStatus(mPullRefreshListView);
				ToastUtils.showLongToast(ProfileCenterGrassActivity.this, errorTip);
			}
		});
	}
	
	/**
	 * Same flow for the audit tab, writing into mGrassAduitInfo and ProfileGrassCheckAdapter.
	 * Nothing is sent and no callback runs while the user id is null.
	 */
	private void loadGrassAudit(int page) {
		if (mUserId != null) {
			ProfileGrassManager.loadProfileGrassCheckData(this, mUserId, String.valueOf(page), new GsonHttpRequestProxy.IHttpResponseCallback<ProfileGrassInfo>() {

				@Override
				public void httpResponseSuccess(int resultCode, ProfileGrassInfo mGrassData) {
					if (mGrassData != null) {
						mProgressLayout.showContent();
						displayRefrashStatus(mPullRefreshListView);
						if (resultCode == 0) {
							if (mGrassData.getStatus() == 1) {
								if (page == 1) {
									mGrassAduitInfo.clean();
								}
								mGrassAduitInfo.addAll(mGrassData);
								String mAttach = mGrassData.getAttachmentPath();
								List<ProfileGrassDataInfo> mProfileGrassDataInfo = mGrassAduitInfo.getmProfileGrassDataInfo();
								mProfileGrassCheckAdapter.resetData(mProfileGrassDataInfo, mAttach);
								loadMoreDatasEnabled();
								mCurrentDataAudio ++;
							} 
						}
					}
				}

				@Override
				public void httpResponseEror(int errorCode, String errorTip) {
					mProgressLayout.showContent();
					displayRefrashStatus(mPullRefreshListView);
					ToastUtils.showLongToast(ProfileCenterGrassActivity.this, errorTip);
				}
			});
		}
	}
	
	/**
	 * Checks only the radio button of mCurrentIndex, clears the other two, then moves the
	 * underline.
	 */
	private void updateTabState() {
		int mTabCuttent = mCurrentIndex;
		
		if (mTabCuttent == 0) {
			mGrassAudit.setChecked(true);
			mGrassSucceed.setChecked(false);
			mGrassFail.setChecked(false);
		} else if(mTabCuttent == 1) {
			
			mGrassAudit.setChecked(false);
			mGrassSucceed.setChecked(true);
			mGrassFail.setChecked(false);
		} else if(mTabCuttent == 2) {
			
			mGrassAudit.setChecked(false);
			mGrassSucceed.setChecked(false);
			mGrassFail.setChecked(true);
		}
		startMoveLine();
	}
	
	private void startMoveLine() {
		// Re-tapping the shown tab leaves the line where it is.
		if (mPreIndex == mCurrentIndex) {
			return;
		}
		
		Animation animation = createMoveAnimation();
		if (animation != null) {
			animation.setFillEnabled(true);
			// Fill-after holds the line at the animation's end, because the image matrix still
			// places it under tab 0.
			animation.setFillAfter(true);
			animation.setDuration(300);
			
			mOperationLine.startAnimation(animation);
		}
		// Recorded after the move starts so the next move begins from this tab.
		mPreIndex = mCurrentIndex;
	}
	
	/**
	 * The line's offset for tab k is k * (mScrollWidth + 2 * mScrollOffest): 0, w + 2o and 2w +
	 * 4o. Each animation runs from the old tab's offset to the new one, both measured from where
	 * the matrix put the line. startMoveLine has already ruled out equal tabs, so each else branch
	 * covers the one remaining previous tab.
	 */
	private Animation createMoveAnimation() {
		Animation animation = null;
		if (mCurrentIndex == 0) {
			if (mPreIndex == 1) {
				animation = new TranslateAnimation(mScrollWidth + mScrollOffest * 2, 0f, 0f, 0f);
			} else {
				animation = new TranslateAnimation(2 * mScrollWidth + 4 * mScrollOffest, 0f, 0f, 0f);
			}
		} else if(mCurrentIndex == 1) {
			
			if (mPreIndex == 0) {
				animation = new TranslateAnimation(0f, mScrollWidth + mScrollOffest * 2, 0f, 0f);
			} else {
				animation = new TranslateAnimation(2 * mScrollWidth + 4 * mScrollOffest,  mScrollWidth + 2 * mScrollOffest, 0f, 0f);
			}
			
		} else if(mCurrentIndex == 2) {
			
			if (mPreIndex == 0) {
				animation = new TranslateAnimation(0f, 2 * mScrollWidth + 4 * mScrollOffest, 0f, 0f);
			} else {
				animation = new TranslateAnimation(mScrollWidth + 2 * mScrollOffest,  2 * mScrollWidth + 4 * mScrollOffest, 0f, 0f);
			}	
		}
		return animation;
	}
	
	/**
	 * Turns load-more off once the last page came back short. The counter here is still the page
	 * just loaded. With a page size of 10, page 1 with 10 items gives 10 > 10, false, so more can
	 * load. With 7 items it gives 10 > 7, which stops it.
	 */
	private void loadMoreDatasEnabled() {
		
		if (mCurrentIndex == 0) {
			if (mCurrentDataAudio * ProfileGrassManager.PAGE_SIZE > mGrassAduitInfo.size()) {
				mPullRefreshListView.setLoadMoreEnable(false);
			} else {
				mPullRefreshListView.setLoadMoreEnable(true);
			}
		} else if (mCurrentIndex == 1) {
			if (mCurrentDataSucceed * ProfileGrassManager.PAGE_SIZE > mGrassSucceedInfo.size()) {
				mPullRefreshListView.setLoadMoreEnable(false);
			} else {
				mPullRefreshListView.setLoadMoreEnable(true);
			}
		} else {
			if (mCurrentDataFail * ProfileGrassManager.PAGE_SIZE > mGrassFailInfo.size()) {
				mPullRefreshListView.setLoadMoreEnable(false);
			} else {
				mPullRefreshListView.setLoadMoreEnable(true);
			}
		}
	}
	
}
