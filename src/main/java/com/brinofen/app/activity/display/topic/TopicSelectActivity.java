/*
 * Shows a list of topics fetched from the server and returns the one the user taps to the calling
 * screen. initializeViews finds the views and creates the result Intent, which
 * requestRelativeDatas and onItemClick both depend on. requestRelativeDatas attaches an empty
 * adapter and starts the request. The success callback fills the adapter and stores the attachment
 * path. onItemClick then packs that path and the chosen TopicInfo into the Intent and closes the
 * screen.
 */
package com.brinofen.app.activity.display.topic;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.adapter.display.topic.TopicSelectAdapter;
import com.brinofen.app.bean.display.topic.TopicInfo;
import com.brinofen.app.bean.display.topic.TopicSelectListInfo;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.display.topic.TopicSelectManager;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.listview.NoFageColorListView;

import java.util.List;

/**
 * 选择话题
 */
public class TopicSelectActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	private ProgressLayout mProgressLayout;
	private ImageView mTopicSelectLayout;

	private NoFageColorListView mSelectTopicList;
	private TopicSelectAdapter mSelectTopicAdapter;
	/**
	 * Result Intent built once in initializeViews and filled only when a topic is tapped.
	 */
	private Intent data = null;

	/**
	 * Attachment path from the latest successful load, sent back with the chosen topic under the
	 * key "w".
	 */
	private String mAttech;

	@Override
	protected void initializeViews() {
		super.initializeViews();
		mProgressLayout = (ProgressLayout) findViewById(R.id.topic_select_progres_layout);
		mSelectTopicList = (NoFageColorListView) findViewById(R.id.mSelectTopicList);
		mTopicSelectLayout = (ImageView) findViewById(R.id.topic_select_bg_layout);
		GlideImageLoader.loadImageWithResid(getApplicationContext(), R.mipmap.bg_select_topic, mTopicSelectLayout);
		data = new Intent();
	}

	@Override
	protected void clearRequestTask() {
		TopicSelectManager.clearLoadSelectTopicTask();
	}

	@Override
	protected void registerListener() {
		super.registerListener();
		mSelectTopicList.setOnItemClickListener(this);
	}

	@Override
	protected void requestRelativeDatas() {
		mProgressLayout.showProgress();
		// The adapter is attached before the request starts, so the list and resetDatas have
		// something to work on; it stays empty until a reply arrives.
		mSelectTopicAdapter = new TopicSelectAdapter();
		mSelectTopicList.setAdapter(mSelectTopicAdapter);
		loadSelectTopicData();
	}

	private void loadSelectTopicData() {
		TopicSelectManager.loadSelectTopic(this, new GsonHttpRequestProxy.IHttpResponseCallback<TopicSelectListInfo>() {
			@Override
			public void httpResponseSuccess(int code, TopicSelectListInfo info) {
				if (info != null) {
					mProgressLayout.showContent();
					// Success needs both a zero code and status 1, and anything else shows the
					// server message. A successful reply with no attachment path leaves the list
					// unchanged.
					if (code == 0 && info.getStatus() == 1) {
						if (info.getAttachmentPath() != null) {
							mAttech = info.getAttachmentPath();
							displaySelectTopicData(code, info.getTopicInfos(), info.getAttachmentPath());
						}
					} else {
						ToastUtils.showLongToast(TopicSelectActivity.this, info.getMessage());
					}
				}
			}

			@Override
			public void httpResponseEror(int code, String message) {
				mProgressLayout.showContent();
				ToastUtils.showLongToast(TopicSelectActivity.this, message);
			}
		});
	}

	private void displaySelectTopicData(int code, List<TopicInfo> infos, String attachmentPath) {
		mSelectTopicAdapter.resetDatas(infos, attachmentPath);
	}

	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_select_topic;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		TopicInfo bean = ((TopicInfo) mSelectTopicAdapter.getItem(position));
		// A null item sets no result, but the screen still closes, so the caller receives no 1109
		// result.
		if (bean != null) {
			data.putExtra("w", mAttech);
			data.putExtra("topicBean", bean);
			setResult(1109, data);
		}
		finish();
	}
}
