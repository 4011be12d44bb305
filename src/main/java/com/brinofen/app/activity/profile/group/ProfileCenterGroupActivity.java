/*
 * Shows the signed-in user's groups in one pull-to-refresh list split across three radio-button
 * tabs. Each tab has its own adapter, accumulated GroupDataInfo and page counter, and is fetched
 * through ProfileCenterGroupManager.loadGroupData with type "1" (joined), "3" (org) or "2" (exit).
 * A tab click goes through switchTab, which swaps the list adapter and lazily creates the org or
 * exit state and starts its first load; updateTabState then checks the matching button and
 * startMoveLine slides the underline. Pull-down refresh resets the active tab to page 1, and
 * load-more requests its next page. Each successful response is merged into that tab's data, the
 * adapter is reset, load-more is re-evaluated and the page counter advances.
 */
package com.brinofen.app.activity.profile.group;

import android.graphics.Matrix;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.adapter.profile.group.GroupExitGroupAdapter;
import com.brinofen.app.adapter.profile.group.GroupJoinGroupAdapter;
import com.brinofen.app.adapter.profile.group.GroupOrgGroupAdapter;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.profile.group.GroupDataInfo;
import com.brinofen.app.bean.profile.group.GroupDataListInfo;
import com.brinofen.app.help.DensityUtils;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.profile.group.ProfileCenterGroupManager;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.listview.OnLoadMoreListener;
import com.brinofen.app.widget.listview.OnPullRefreshListener;
import com.brinofen.app.widget.listview.PullRefreshListView;

import java.util.List;

public class ProfileCenterGroupActivity extends BaseActivity implements
		OnLoadMoreListener, OnPullRefreshListener, View.OnClickListener {
	private ProgressLayout mProgressLayout;
	private PullRefreshListView mPullRefreshListView;
	private GroupJoinGroupAdapter mGroupJoinGroupAdapter;
	/**
	 * Created on the first switch to its tab and null until then.
	 */
	private GroupOrgGroupAdapter mGroupOrgGroupAdapter;
	private GroupExitGroupAdapter mGroupExitGroupAdapter;

	private RadioButton mGroupJoin;
	private RadioButton mGroupOrg;
	private RadioButton mGroupExit;

	private ImageView mOperationLine;// 改动切换的横线
	
	/**
	 * Underline geometry in pixels: mScrollWidth is one tab's width (84dp), and mScrollOffest is
	 * the margin on each side of a tab when three tabs share the screen width.
	 */
	private float mScrollWidth = 0;
	private float mScrollOffest = 0;

	protected void clearRequestTask() {
		ProfileCenterGroupManager.cleanLoadGroupTask();
	}

	protected int getCurrentLayoutId() {
		return R.layout.activity_profile_center_group;
	}

	/**
	 * Only the joined tab is fetched here, and initializeViews must already have run because this
	 * uses mProgressLayout and mGroupJoinDataInfo; the org and exit tabs load when first selected.
	 */
	protected void requestRelativeDatas() {
		mProgressLayout.showProgress();
		loadJoinData(mCurrentJoinIndex);
	}

	@Override
	public void onPullDownRefresh(AbsListView pullRefreshView) {
		if (this.mCurrentIndex == JOIN_GROUP) {
			mCurrentJoinIndex = 1;
			loadJoinData(mCurrentJoinIndex);
		} else if (mCurrentIndex == ORG_GROUP) {
			mCurrentOrgIndex = 1;
			loadOrgData(mCurrentOrgIndex);
		} else {
			mCurrentExitIndex = 1;
			loadExitData(mCurrentExitIndex);
		}
	}

	@Override
	public void onLoadMore(AbsListView pullRefreshView) {
		if (this.mCurrentIndex == JOIN_GROUP) {
			loadJoinData(mCurrentJoinIndex);
		} else if (mCurrentIndex == ORG_GROUP) {
			loadOrgData(mCurrentOrgIndex);
		} else {
			loadExitData(mCurrentExitIndex);
		}
	}

	protected void initializeViews() {
		super.initializeViews();
		
		// Only the joined data is created here; the org and exit holders stay null so switchTab
		// can tell that a tab was never loaded.
		mGroupJoinDataInfo = new GroupDataInfo();
		
		mProgressLayout = (ProgressLayout) findViewById(R.id.activity_profile_group_progress_layout);
		mPullRefreshListView = (PullRefreshListView) findViewById(R.id.activity_profile_group_listview);

		mGroupJoin = (RadioButton) findViewById(R.id.profile_center_group_join);
		mGroupOrg = (RadioButton) findViewById(R.id.profile_center_group_org);
		mGroupExit = (RadioButton) findViewById(R.id.profile_center_group_exit);

		mGroupJoinGroupAdapter = new GroupJoinGroupAdapter();
		mPullRefreshListView.setAdapter(mGroupJoinGroupAdapter);

		mOperationLine = (ImageView) findViewById(R.id.profile_center_essay_under_line);

		// Each tab is centred in a third of the screen. On a 1080px screen at 3x density, the
		// width is 252px and the offset is (1080 - 756) / 6 = 54px, so one tab step (width + 2 *
		// offset) is 360px, exactly a third.
		mScrollWidth = DensityUtils.dp2px(ProfileCenterGroupActivity.this, 84);
		mScrollOffest = (ScreenUtils
				.getScreenWidth(ProfileCenterGroupActivity.this) - 3 * mScrollWidth) / 6;

		// The matrix shifts the underline image right by one offset so it starts under the first
		// tab; the animations below then move the view by multiples of the tab step.
		Matrix matrix = new Matrix();
		matrix.postTranslate(mScrollOffest, 0);
		mOperationLine.setImageMatrix(matrix);

	}

	protected void registerListener() {
		super.registerListener();
		// Load-more starts off and is turned on only by loadMoreDatasEnabled after a successful
		// page.
		mPullRefreshListView.setLoadMoreEnable(false);
		mPullRefreshListView.setOnLoadMoreListener(this);
		mPullRefreshListView.setOnPullRefreshListener(this);

		mGroupJoin.setOnClickListener(this);
		mGroupOrg.setOnClickListener(this);
		mGroupExit.setOnClickListener(this);

	}

	private GroupDataInfo mGroupJoinDataInfo;// 已经加入的分组

	/**
	 * Decides for the active tab whether another page may exist: if the page index times PAGE_SIZE
	 * exceeds the accumulated size, the last page came back short. It runs before the index is
	 * incremented. For example, with a page size of 10 on page 1, 10 items give 10 > 10, which is
	 * false, so load-more stays on; 7 items give 10 > 7, which turns it off.
	 */
	private void loadMoreDatasEnabled() {
		if (mCurrentIndex == JOIN_GROUP) {
			if (mCurrentJoinIndex * ProfileCenterGroupManager.PAGE_SIZE > mGroupJoinDataInfo.size()) {
				mPullRefreshListView.setLoadMoreEnable(false);
			} else {
				mPullRefreshListView.setLoadMoreEnable(true);
			}
		} else if (mCurrentIndex == ORG_GROUP) {
			if (mCurrentOrgIndex * ProfileCenterGroupManager.PAGE_SIZE > mGroupOrgDataInfo.size()) {
				mPullRefreshListView.setLoadMoreEnable(false);
			} else {
				mPullRefreshListView.setLoadMoreEnable(true);
			}
		} else {
			// 退出的组
			if (mCurrentExitIndex * ProfileCenterGroupManager.PAGE_SIZE > mGroupExitDataInfo.size()) {
				mPullRefreshListView.setLoadMoreEnable(false);
			} else {
				mPullRefreshListView.setLoadMoreEnable(true);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Any click that is not on the join or org button is treated as the exit tab.
		if (v.getId() == R.id.profile_center_group_join) {
			switchTab(JOIN_GROUP);
		} else if (v.getId() == R.id.profile_center_group_org) {
			switchTab(ORG_GROUP);
		} else {
			switchTab(EXIT_GROUP);
		}

	}

	/**
	 * These have the same values 0, 1 and 2 as JOIN_GROUP, ORG_GROUP and EXIT_GROUP, so switchTab
	 * can compare tabValue against one set and mCurrentIndex against the other.
	 */
	private static final int GroupJoin = 0X0000;
	private static final int GroupOrg = 0X0001;
	private static final int GroupExit = 0X0002;
	private int mCurrentIndex = GroupJoin;

	/**
	 * Clicking the tab that is already active returns early, so nothing reloads and the underline
	 * does not move.
	 */
	private void switchTab(int tabValue) {
		if (tabValue == GroupJoin) {
			if (mCurrentIndex == JOIN_GROUP) {
				return;
			}

			mPullRefreshListView.setAdapter(mGroupJoinGroupAdapter);

		} else if (tabValue == GroupOrg) {
			if (ORG_GROUP == mCurrentIndex) {
				return;
			}
			
			
			if (mGroupOrgGroupAdapter == null) {
				mGroupOrgGroupAdapter = new GroupOrgGroupAdapter();
			}
			
			// A null data holder marks a tab that was never loaded: the holder is created and its
			// first page requested once, with the progress view shown. Later switches only
			// reattach the adapter with whatever it already holds.
			if (mGroupOrgDataInfo == null) {
				mGroupOrgDataInfo = new GroupDataInfo();
				mProgressLayout.showProgress();
				loadOrgData(mCurrentOrgIndex);
			}

			mPullRefreshListView.setAdapter(mGroupOrgGroupAdapter);

		} else {
			if (EXIT_GROUP == mCurrentIndex) {
				return;
			}
			if (mGroupExitGroupAdapter == null) {
				mGroupExitGroupAdapter = new GroupExitGroupAdapter();
			}
			
			if (mGroupExitDataInfo == null) {
				mGroupExitDataInfo = new GroupDataInfo();
				mProgressLayout.showProgress();
				loadExitData(mCurrentExitIndex);
			}

			mPullRefreshListView.setAdapter(mGroupExitGroupAdapter);
		}

		// This must be set before updateTabState, which reads it both to choose the checked button
		// and to animate the underline.
		this.mCurrentIndex = tabValue;

		updateTabState();
	}

	private int mCurrentJoinIndex = 1;// 已经加入的分组页码
	private int mCurrentOrgIndex = 1;// 组织的分组页码

	private int mCurrentExitIndex = 1;// 退出的分组页码

	private void updateTabState() {
		// Local copies that share their values with the class constants.
		final int JOIN_GROUP = 0;
		final int ORG_GROUP = 1;
		final int EXIT_GROUP = 2;
		int mTabCuttent = this.mCurrentIndex;

		if (mTabCuttent == JOIN_GROUP) {
			mGroupJoin.setChecked(true);
			mGroupOrg.setChecked(false);
			mGroupExit.setChecked(false);
		} else if (mTabCuttent == ORG_GROUP) {

			mGroupJoin.setChecked(false);
			mGroupOrg.setChecked(true);

			mGroupExit.setChecked(false);
		} else if (mTabCuttent == EXIT_GROUP) {
			mGroupJoin.setChecked(false);
			mGroupOrg.setChecked(false);
			mGroupExit.setChecked(true);
		}

		startMoveLine();
	}

	/**
	 * Records the tab the underline currently sits under, so createMoveAnimation can pick the
	 * start offset.
	 */
	private int mPreIndex = JOIN_GROUP;
	private static final int JOIN_GROUP = 0X0000;
	private static final int ORG_GROUP = 0X0001;
	private static final int EXIT_GROUP = 0X0002;

	private void startMoveLine() {
		// The underline animates only when the tab changed since the last move. Fill-after keeps
		// the view at the end offset once the 300ms animation finishes.
		if (mPreIndex != mCurrentIndex) {
			Animation mAnim = createMoveAnimation();
			if (null != mAnim) {
				mAnim.setFillEnabled(true);
				mAnim.setFillAfter(true);
				mAnim.setDuration(300);
				mOperationLine.startAnimation(mAnim);

			}

			// mPreIndex is updated even if no animation was built, which keeps it in step with
			// mCurrentIndex.
			mPreIndex = mCurrentIndex;
		}
	}

	/**
	 * Builds a horizontal translation from the previous tab's position to the current one, using
	 * positions 0, step and 2 * step, where step = mScrollWidth + 2 * mScrollOffest. In the 1080px
	 * example, moving from org to exit runs from 360 to 720. Each else branch covers the single
	 * remaining previous tab, because startMoveLine calls this only when the two indices differ.
	 */
	private Animation createMoveAnimation() {
		Animation mAnim = null;
		if (mCurrentIndex == JOIN_GROUP) {
			if (mPreIndex == ORG_GROUP) {
				mAnim = new TranslateAnimation(mScrollWidth + 2 * mScrollOffest,
						0, 0, 0);
			} else {
				mAnim = new TranslateAnimation(mScrollWidth * 2 + 4 * mScrollOffest,
						0, 0, 0);
			}
		} else if (mCurrentIndex == ORG_GROUP) {
			if (mPreIndex == JOIN_GROUP) {
				mAnim = new TranslateAnimation(0, mScrollWidth + 2
						* mScrollOffest, 0, 0);
			} else {
				mAnim = new TranslateAnimation(mScrollWidth * 2 + 4
						* mScrollOffest, mScrollWidth + 2 * mScrollOffest, 0, 0);
			}
		} else if (mCurrentIndex == EXIT_GROUP) {
			if (mPreIndex == JOIN_GROUP) {
				mAnim = new TranslateAnimation(0, mScrollWidth * 2 + 4
						* mScrollOffest, 0, 0);
			} else {
				mAnim = new TranslateAnimation(mScrollWidth + 2
						* mScrollOffest, mScrollWidth * 2 + 4
						* mScrollOffest, 0, 0);
			}

		}

		return mAnim;
	}
	
	private GroupDataInfo mGroupExitDataInfo;// 退出的组
	private GroupDataInfo mGroupOrgDataInfo;// 组织的组
	
	/**
	 * 加载退出分组详情
	 */
	private void loadExitData(final int currentExitIndex) {
		// When the user id from ZinTaoApplication is empty, no request is sent and no callback
		// updates the progress view.
		if (!ZinTaoApplication.getUserId_2().isEmpty()) {

			ProfileCenterGroupManager.loadGroupData(
					ProfileCenterGroupActivity.this, ZinTaoApplication.getUserId_2(), currentExitIndex,
					"2", new GsonHttpRequestProxy.IHttpResponseCallback<GroupDataInfo>() {
						@Override
						public void httpResponseSuccess(int status,
								GroupDataInfo datas) {
							// The content view and refresh state are restored for any non-null
							// response, but data is merged only when the transport status is 0 and
							// the body status is 1.
							if (null != datas) {
								mProgressLayout.showContent();
								displayRefrashStatus(mPullRefreshListView);
								if (status == 0
										&& datas.getStatus() == 1) {
									// Page 1 means an initial load or a pull-down refresh, so
									// earlier pages are discarded before the merge; later pages
									// are appended.
									if (currentExitIndex == 1) {
										mGroupExitDataInfo.clean();
									}
									
									mGroupExitDataInfo.addAll(datas);
									List<GroupDataListInfo> mGroupDataListInfo = mGroupExitDataInfo.getGroupDataListInfo();
									String mAttach = datas.getAttachmentPath();
									if (mGroupDataListInfo != null
											&& mAttach != null) {
										// The adapter receives the whole accumulated list, not
										// just this page.
										mGroupExitGroupAdapter.resetData(mGroupDataListInfo, mAttach);
									}
									loadMoreDatasEnabled();
									// The counter advances only on a successful merge, so after an
									// error the next load-more asks for the same page again.
									mCurrentExitIndex++;
								}

							}
						}

						@Override
						public void httpResponseEror(int errorCode,
								String errorMsg) {
							// An error restores the content view, stops the refresh indicator and
							// shows the server's message; the data and page counter are left
							// untouched.
							mProgressLayout.showContent();
							displayRefrashStatus(mPullRefreshListView);
							ToastUtils.showLongToast(
									ProfileCenterGroupActivity.this, errorMsg);
						}
					});

		}
	}

	/**
	 * 加载组织的分组
	 */

	private void loadOrgData(final int currentExitIndex) {
		if (!ZinTaoApplication.getUserId_2().isEmpty()) {

			// Here currentExitIndex carries the org page number, and type "3" separates this
			// request from the join ("1") and exit ("2") loads.
			ProfileCenterGroupManager.loadGroupData(
					ProfileCenterGroupActivity.this, ZinTaoApplication.getUserId_2(), currentExitIndex,
					"3", new GsonHttpRequestProxy.IHttpResponseCallback<GroupDataInfo>() {
						@Override
						public void httpResponseSuccess(int status,
								GroupDataInfo datas) {
							if (null != datas) {
								mProgressLayout.showContent();
								displayRefrashStatus(mPullRefreshListView);
								if (status == 0
										&& datas.getStatus() == 1) {
									if (currentExitIndex == 1) {
										mGroupOrgDataInfo.clean();
									}
									mGroupOrgDataInfo.addAll(datas);
									List<GroupDataListInfo> mGroupDataListInfo = mGroupOrgDataInfo.getGroupDataListInfo();
									String mAttach = datas.getAttachmentPath();
									long mNowTime = datas.getNowTime();
									if (mGroupDataListInfo != null
											&& mAttach != null) {
										// Unlike the exit adapter, this adapter also gets the
										// response's getNowTime value.
										mGroupOrgGroupAdapter.resetData(mGroupDataListInfo, mAttach, mNowTime);
									}
									loadMoreDatasEnabled();
									mCurrentOrgIndex++;
								}

							}
						}

						@Override
						public void httpResponseEror(int errorCode,
								String errorMsg) {
							mProgressLayout.showContent();
							displayRefrashStatus(mPullRefreshListView);
							ToastUtils.showLongToast(
									ProfileCenterGroupActivity.this, errorMsg);
						}
					});

		}
	}

	/**
	 * 加载已加入的分组
	 */
	private void loadJoinData(final int currentJoinIndex) {
		if (!ZinTaoApplication.getUserId_2().isEmpty()) {

			// Same flow as the other two loads with type "1"; it advances mCurrentJoinIndex, which
			// onLoadMore and loadMoreDatasEnabled read.
			ProfileCenterGroupManager.loadGroupData(
					ProfileCenterGroupActivity.this, ZinTaoApplication.getUserId_2(), currentJoinIndex,
					"1", new GsonHttpRequestProxy.IHttpResponseCallback<GroupDataInfo>() {
						@Override
						public void httpResponseSuccess(int status,
								GroupDataInfo datas) {
							if (null != datas) {
								mProgressLayout.showContent();
								displayRefrashStatus(mPullRefreshListView);
								if (status == 0
										&& datas.getStatus() == 1) {
									if (currentJoinIndex == 1) {
										mGroupJoinDataInfo.clean();
									}
									mGroupJoinDataInfo.addAll(datas);
									String mAttach = datas.getAttachmentPath();
									long mNowTime = datas.getNowTime();
									// The adapter gets the accumulated list in mGroupJoinDataInfo,
									// which is also what loadMoreDatasEnabled
									// counts.
									List<GroupDataListInfo> mGroupDataListInfo = mGroupJoinDataInfo.getGroupDataListInfo();
									if (mAttach != null
											&& mGroupDataListInfo != null) {
										mGroupJoinGroupAdapter.resetData(mGroupDataListInfo,
												mAttach, mNowTime);
									}
									loadMoreDatasEnabled();
									mCurrentJoinIndex++;
								}

							}
						}

						@Override
						public void httpResponseEror(int errorCode,
								String errorMsg) {
							mProgressLayout.showContent();
							displayRefrashStatus(mPullRefreshListView);
							ToastUtils.showLongToast(
									ProfileCenterGroupActivity.this, errorMsg);
						}
					});

		}
	}
}
