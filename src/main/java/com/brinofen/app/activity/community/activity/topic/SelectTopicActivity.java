/*
 * Lets the user pick up to three topics. Hot topics from the server appear in one flow layout and
 * selected topics in another, and tapping a view moves it between the two. The list topicInfos
 * holds the current selection and is shared by the load callback, dealWithSelect and saveTopic.
 * initializeViews first reads draft topics from the intent, converts them to TopicInfo and places
 * them as selected; requestRelativeDatas then shows a dialog and loads the hot list, leaving out
 * topics already selected as drafts. saveTopic returns the selection to the caller and closes the
 * screen.
 */
package com.brinofen.app.activity.community.activity.topic;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.activity.community.wedgit.AddTopicBGView;
import com.brinofen.app.activity.community.wedgit.HotTopicBGView;
import com.brinofen.app.bean.display.topic.TopicInfo;
import com.brinofen.app.bean.display.topic.TopicSelectListInfo;
import com.brinofen.app.bean.plus.draft.DraftTopicInfo;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.display.topic.TopicSelectManager;
import com.brinofen.app.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SelectTopicActivity extends BaseActivity {
	private FlowLayout mAddFlowLayout; // 添加布局
	private FlowLayout mHotFlowLayout; // 热门话题

	/**
	 * Current selection in tap order; its size drives the three-topic limit, and saveTopic sends
	 * it back.
	 */
	private ArrayList<TopicInfo> topicInfos;// 页面上显示的话题

	private List<DraftTopicInfo> mDraftTopicInfos;// 传过来的话题
	private boolean isLoad = true;

	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_new_select_topic_layout;
	}

	@Override
	protected void clearRequestTask() {
		TopicSelectManager.clearLoadSelectTopicTask();
	}

	@Override
	protected void requestRelativeDatas() {
		mDialog.show();
		loadTopicData();
	}

	/** 获取数据 */
	private void loadTopicData() {
		TopicSelectManager.loadSelectTopic(this, new GsonHttpRequestProxy.IHttpResponseCallback<TopicSelectListInfo>() {

			@Override
			public void httpResponseSuccess(int arg0, final TopicSelectListInfo info) {
				mDialog.dismiss();
				// The hot list is shown only when the response code is 0 and the body status is 1;
				// any other result toasts the server's message.
				if (info.getStatus() == 1 && arg0 == 0) {
					// 设置Margin
					ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
					params.leftMargin = 0;
					params.rightMargin = 30;
					params.topMargin = 0;
					params.bottomMargin = 20;
					List<TopicInfo> topicInfos = info.getTopicInfos();
					if (topicInfos != null && topicInfos.size() > 0) {
						int size = topicInfos.size();
						
						for (int i = 0; i < size; i++) {
							final TopicInfo topicInfo = topicInfos.get(i);
							final HotTopicBGView hotTopicBGView = new HotTopicBGView(SelectTopicActivity.this);
							hotTopicBGView.setData(topicInfo);
							hotTopicBGView.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									dealWithSelect(topicInfo, hotTopicBGView, false);
								}
							});
							boolean isShow = true; // 是否添加到热门话题
							// A hot topic whose id matches any draft id is not added to the hot
							// layout, because initializeViews already placed that topic among the
							// selected ones.
							if (mDraftTopicInfos != null && mDraftTopicInfos.size() > 0) {
								int draftSize = mDraftTopicInfos.size();
								for (int j = 0; j < draftSize; j++) {
									if (topicInfo.getTopicId().equals(mDraftTopicInfos.get(j).getTopicId())) {
										isShow = false;
									}
								}
							}
							if (isShow) {
								mHotFlowLayout.addView(hotTopicBGView, params);
							}
						}
					}
				} else {
					ToastUtils.showLongToast(SelectTopicActivity.this, info.getMessage());
				}
			}

			@Override
			public void httpResponseEror(int arg0, String arg1) {
				mDialog.dismiss();
				ToastUtils.showLongToast(SelectTopicActivity.this, arg1);
			}
		});
	}

	/** 处理单击事件 */
	private void dealWithSelect(final TopicInfo topicInfo, final HotTopicBGView hotTopicBGView, final boolean  isDraft) {
		// 点击事件，切换
		if (topicInfos.size() > 2 && !isDraft) {
			ToastUtils.showShortToast(SelectTopicActivity.this, "最多选择三个话题~~");
			return;
		} else {
			if (!isDraft) {
				topicInfos.add(topicInfo);
			}
		}
		final ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.leftMargin = 0;
		lp.rightMargin = 30;
		lp.topMargin = 0;
		lp.bottomMargin = 20;
		// Each selection gets a fresh selected view. Tapping it undoes the move: it puts the same
		// hot view back at the end of the hot layout, removes itself and drops the topic from the
		// selection.
		final AddTopicBGView addTopicBGView = new AddTopicBGView(SelectTopicActivity.this);
		addTopicBGView.setData(topicInfo);
		addTopicBGView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mHotFlowLayout.addView(hotTopicBGView, lp);
				mAddFlowLayout.removeView(addTopicBGView);
				topicInfos.remove(topicInfo);
			}
		});
		mAddFlowLayout.addView(addTopicBGView, lp);
		mHotFlowLayout.removeView(hotTopicBGView);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void initializeViews() {
		super.initializeViews();
		// init data
		mDraftTopicInfos = (List<DraftTopicInfo>) getIntent().getSerializableExtra("topicBean");
		topicInfos = new ArrayList<TopicInfo>();

		// view
		mAddFlowLayout = (FlowLayout) findViewById(R.id.select_topic_flow_layout);
		mHotFlowLayout = (FlowLayout) findViewById(R.id.hot_topic_flow_layout);
		// Both layouts are emptied before drafts are placed, so only views added here and in the
		// load callback appear.
		mAddFlowLayout.removeAllViews();
		mHotFlowLayout.removeAllViews();

		// 将类型转换赋值 DraftTopicInfo->TopicInfo
		if (mDraftTopicInfos != null && mDraftTopicInfos.size() > 0) {
			int size = mDraftTopicInfos.size();
			for (int i = 0; i < size; i++) {
				// Only the id and name are copied from each draft, so selected drafts carry no
				// other topic fields.
				TopicInfo topicInfo = new TopicInfo();
				topicInfo.setTopicId(mDraftTopicInfos.get(i).getTopicId());
				topicInfo.setTopicName(mDraftTopicInfos.get(i).getTopicName());
				topicInfos.add(topicInfo);
			}
			// 添加默认选中的
			// Draft topics are already in the selection, so they go through with isDraft true.
			// This skips adding them twice and skips the three-topic limit. Each one gets a new
			// hot view, which joins the hot list if it is deselected.
			if (topicInfos.size() > 0 && isLoad) {
				int size1 = topicInfos.size();
				for (int i = 0; i < size1; i++) {
					final TopicInfo topicInfo = topicInfos.get(i);
					final HotTopicBGView hotTopicBGView1 = new HotTopicBGView(SelectTopicActivity.this);
					hotTopicBGView1.setData(topicInfo);
					hotTopicBGView1.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dealWithSelect(topicInfo, hotTopicBGView1, false);
						}
					});
					dealWithSelect(topicInfo, hotTopicBGView1, true);
				}
			}
		}
	}

	@Override
	protected void registerListener() {
		super.registerListener();
	}

	/** 点击保存按钮，回传数据 */
	public void saveTopic(View v) {
		Logger.e("topicInfos" + topicInfos);
		Intent resultIntent = new Intent();
		// The selection goes back under the key the drafts arrived in, now as a list of TopicInfo,
		// with result code 1109 for the caller to match.
		resultIntent.putExtra("topicBean", topicInfos);
		setResult(1109, resultIntent);
		finish();
	}
}
