/*
 * Shows one appraisal, named by the "appraise_id" intent extra: a header with its details and a
 * useful button with a count, and below it a paged, pull-to-refresh list of comments.
 * requestRelativeDatas loads the header and the first comment page together, load-more fetches the
 * following pages, and the field page holds the next page to request. Posting a comment or reply,
 * deleting a comment and toggling useful each show mDialog while the request runs. A successful
 * post or delete resets page and reloads the list. Posting and toggling useful open the login
 * screen when no user is logged in.
 */
package com.brinofen.app.activity.profile.evaluate;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.account.ProfileLoginActivity;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.adapter.profile.order.evaluate.ProfileEvaluateDetailAdapter;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.bean.profile.order.evaluate.EvaluateDetailBean;
import com.brinofen.app.bean.profile.order.evaluate.EvaluateDetailEvaluateBean;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.help.app.PageStatisticsManager;
import com.brinofen.app.manager.profile.order.evaluate.EvaluateDeleteOrderManager;
import com.brinofen.app.manager.profile.order.evaluate.EvaluateDetailManager;
import com.brinofen.app.manager.profile.order.evaluate.EvaluateReplyManager;
import com.brinofen.app.manager.profile.order.evaluate.EvaluateUseFullManager;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.actionsheet.MaterialDialog;
import com.brinofen.app.widget.actionsheet.ShareDetailInputDialog;
import com.brinofen.app.widget.listview.OnLoadMoreListener;
import com.brinofen.app.widget.listview.OnPullRefreshListener;
import com.brinofen.app.widget.listview.PullRefreshListView;
import com.brinofen.app.widget.logic.profile.order.EvaluateDetailHeaderView;

import java.util.ArrayList;
import java.util.List;

public class ProfileEvaluateDetailActivity extends BaseActivity implements OnPullRefreshListener,OnLoadMoreListener,View.OnClickListener,ShareDetailInputDialog.CommentAction ,ProfileEvaluateDetailAdapter.ReplyEvaluate{

	private String mAppaiseId;

	private TextView mShowInputDialog;
	private ProgressLayout mProgressLayout;
	private PullRefreshListView mPullRefreshListView;
	private EvaluateDetailHeaderView mEvaluateDetailHeaderView;
	private ProfileEvaluateDetailAdapter mProfileEvaluateDetailAdapter;
	/**
	 * The next page to request. Refresh, posting and deleting reset it to
	 * EvaluateDetailManager.PAGE, and displayData advances it after each successful load.
	 */
	private int page=EvaluateDetailManager.PAGE;
	private TextView mUseFullImage;
	/**
	 * Server flag for whether the current user marked this appraisal useful: "1" means marked, and
	 * while it is empty the useful button does nothing.
	 */
	private String mUseTag;
	private ShareDetailInputDialog mInputDialog;
	/**
	 * Local useful count, changed by one on each successful toggle so the label updates without
	 * reloading the header.
	 */
	private int useFullNum;

	/**
	 * Every comment loaded so far across pages; the whole list is handed to the adapter each time.
	 */
	private List<EvaluateDetailEvaluateBean.DataBean> data;
	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_evaluate_detail_layout;
	}

	@Override
	protected void clearRequestTask() {
		EvaluateDetailManager.cancelTask();
		EvaluateReplyManager.cancelTask();
		EvaluateDeleteOrderManager.cancelTask();
	}

	@Override
	protected void requestRelativeDatas() {
		// Without an appraise_id nothing loads and the progress layout is never shown.
		if(!TextUtils.isEmpty(mAppaiseId)){
			mProgressLayout.showProgress();
			// The adapter is set after initializeViews added the header view, so the header stays
			// above the comments.
			mPullRefreshListView.setAdapter(mProfileEvaluateDetailAdapter);
			loadHeadDetail();
			loadDetailEvaluate(page);
			PageStatisticsManager.markPage(this, "appraise_id="+mAppaiseId, "2_19");
		}
	}

	@Override
	protected void initializeViews() {
		super.initializeViews();
		mAppaiseId=getIntent().getStringExtra("appraise_id");
		data = new ArrayList<EvaluateDetailEvaluateBean.DataBean>();
		mProfileEvaluateDetailAdapter = new ProfileEvaluateDetailAdapter();
		mProgressLayout=(ProgressLayout)findViewById(R.id.profile_evaluate_detail_progress_layout);
		mPullRefreshListView=(PullRefreshListView)findViewById(R.id.profile_evaluate_detail_list_view);
		mShowInputDialog = (TextView)findViewById(R.id.share_commint_evaluate);
		mUseFullImage = (TextView)findViewById(R.id.commint_use_full);
		mEvaluateDetailHeaderView = new EvaluateDetailHeaderView(this);
		mPullRefreshListView.addHeaderView(mEvaluateDetailHeaderView);
	}

	@Override
	protected void registerListener() {
		super.registerListener();
		mPullRefreshListView.setOnLoadMoreListener(this);
		mPullRefreshListView.setOnPullRefreshListener(this);
		// Load-more starts disabled; isLoadMore turns it on only after a full page arrives.
		mPullRefreshListView.setLoadMoreEnable(false);
		mShowInputDialog.setOnClickListener(this);
		mUseFullImage.setOnClickListener(this);
		mProfileEvaluateDetailAdapter.setReply(this);
	}
	

	@Override
	public void onLoadMore(AbsListView view) {
		// Passes the current page, which displayData has already moved past the last page it
		// loaded.
		loadDetailEvaluate(page);
	}

	@Override
	public void onPullDownRefresh(AbsListView view) {
		page=EvaluateDetailManager.PAGE;
		loadDetailEvaluate(page);
	}
	private void loadHeadDetail() {
		EvaluateDetailManager.loadDetail(ProfileEvaluateDetailActivity.this, mAppaiseId, ZinTaoApplication.getUserId_2(),new GsonHttpRequestProxy.IHttpResponseCallback<EvaluateDetailBean>() {

			@Override
			public void httpResponseSuccess(int requestCode, EvaluateDetailBean bean) {
				// The header updates only for requestCode 0 and status 1; any other response shows
				// the server message instead.
				if(requestCode==0&&bean.getStatus()==1){
					if (bean.getData() != null) {
						mUseTag = bean.getData().getHave_userfull();
						// The count label is set only for a positive number, so a zero leaves the
						// button text as laid out.
						if(!TextUtils.isEmpty(bean.getData().getUserfull_num())
								&&!(bean.getData().getUserfull_num().equals(""))){
							useFullNum=Integer.parseInt(bean.getData().getUserfull_num());
							if (useFullNum > 0) {
								mUseFullImage.setText("" + useFullNum);
							}
						}
						// The selected state mirrors the flag: "1" highlights the button, and any
						// other value, including null, clears it.
						if (TextUtils.equals(mUseTag, "1")) {
							mUseFullImage.setSelected(true);
						} else {
							mUseFullImage.setSelected(false);
						}
					}
					mEvaluateDetailHeaderView.setData(bean.getData(),bean.getAttachmentPath());
				}else{
					ToastUtils.showLongToast(ProfileEvaluateDetailActivity.this, bean.getMessage());
				}
			}

			@Override
			public void httpResponseEror(int requestCode, String errorMessage) {
				ToastUtils.showLongToast(ProfileEvaluateDetailActivity.this, errorMessage);
			}
		});
	}
	private void loadDetailEvaluate(int page){
		
		EvaluateDetailManager.loadDetailEvaluate(ProfileEvaluateDetailActivity.this, mAppaiseId, page, EvaluateDetailManager.PAGE_SIZE,new GsonHttpRequestProxy.IHttpResponseCallback<EvaluateDetailEvaluateBean>() {

			@Override
			public void httpResponseSuccess(int requestCode,	EvaluateDetailEvaluateBean bean) {
				// Both outcomes hide the progress layout and end the refresh or load-more
				// indicator before the result is handled.
				mProgressLayout.showContent();
				ProfileEvaluateDetailActivity.this.displayRefrashStatus(mPullRefreshListView);
				displayData(requestCode, bean);
			}

			@Override
			public void httpResponseEror(int requestCode, String errorMessage) {
				mProgressLayout.showContent();
				ProfileEvaluateDetailActivity.this.displayRefrashStatus(mPullRefreshListView);
				ToastUtils.showLongToast(ProfileEvaluateDetailActivity.this, errorMessage);
			}
		});
	}
	private void displayData(int requestCode, EvaluateDetailEvaluateBean bean) {
		if(bean!=null)	{
			if(requestCode==0&&bean.getStatus()==1){
				// On page 1 the earlier comments are dropped, so a reload replaces the list
				// instead of duplicating it; other pages append.
				if(page==1){
					data.clear();
				}
				data.addAll(bean.getData());
				mProfileEvaluateDetailAdapter.setData(data,bean.getAttachmentPath());
				// Called before page++, so page is still the page just loaded.
				isLoadMore();
				page++;
			}else{
				ToastUtils.showLongToast(ProfileEvaluateDetailActivity.this, bean.getMessage());
			}
		}
	}

	private void isLoadMore() {
		// With a page size of 10, after page 2 loads, 20 items keeps load-more on because 20 is
		// not greater than 20, while 15 items turns it off.
		if (page*EvaluateDetailManager.PAGE_SIZE> data.size()){
			mPullRefreshListView.setLoadMoreEnable(false);
		}else{
			mPullRefreshListView.setLoadMoreEnable(true);
		}
	}

	/**分享评论*/
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.share_commint_evaluate:
			// The dialog is created once and shared with onReply; setOnSendComment sends its send
			// action back to sendComment.
			if(mInputDialog==null){
				mInputDialog=new ShareDetailInputDialog(this,R.style.style_action_sheet_dialog);
				mInputDialog.setOnSendComment(this);
			}
			if (!mInputDialog.isShowing()) {
				mInputDialog.show();
				// Passes null here, unlike onReply, which passes the comment being answered.
				mInputDialog.setComment(null);
			}
			break;
		case R.id.commint_use_full:
			if (!TextUtils.isEmpty(mUseTag)) {
				if (TextUtils.isEmpty(mAppaiseId)) {
					return;
				}
				// Requests the opposite of the current flag: "1" sends "0" to unmark, and anything
				// else sends "1".
				operateUseFull(TextUtils.equals(mUseTag, "1") ? "0" : "1");
			}
			break;
		}

	}
	/**
	 * 有用操作
	 */
	private void operateUseFull(String operation) {

		// Logged-out users go to login instead; CLEAR_TOP reuses a login activity already in the
		// task and closes the activities above it.
		if(!ZinTaoApplication.isLogin()) {
			Intent intent=new Intent(ProfileEvaluateDetailActivity.this,ProfileLoginActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}else{
			mDialog.show();
			EvaluateUseFullManager.loadUseFull(ProfileEvaluateDetailActivity.this, mAppaiseId, ZinTaoApplication.getUserId_2(), operation,new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>() {

				@Override
				public void httpResponseSuccess(int requestCode,
						BaseBean bean) {

					// The count and flag change only on success, but the dialog is dismissed and
					// the server message is shown in every case.
					if(requestCode==0&&bean.getStatus()==1){
						if (TextUtils.equals(mUseTag, "1")) {
							useFullNum --;
							// Going down from 1 to 0 blanks the label instead of showing 0.
							if (useFullNum < 1) {
								mUseFullImage.setText("");
							} else {
								mUseFullImage.setText("" + useFullNum);
							}
							mUseFullImage.setSelected(false);
							mUseTag = "0";
						} else {
							useFullNum ++;
							mUseFullImage.setText("" + useFullNum);
							mUseFullImage.setSelected(true);
							mUseTag = "1";
						}
					}
					mDialog.dismiss();
					ToastUtils.showShortToast(ProfileEvaluateDetailActivity.this, bean.getMessage());
				}

				@Override
				public void httpResponseEror(int requestCode,
						String errorMessage) {

					mDialog.dismiss();
					ToastUtils.showLongToast(ProfileEvaluateDetailActivity.this, errorMessage);
				}
			});
		}
	}
	@Override
	public void sendComment(EvaluateDetailEvaluateBean.DataBean bean, String message) {

		if (ZinTaoApplication.isLogin()){
			// With no target comment both ids stay "0". A reply uses the target's comment id and
			// its author's user id.
			String commentId="0";
			String replyId="0";
			if (bean!=null){
				commentId=bean.getComment_id();
				replyId=bean.getUser_id();
			}
			mDialog.show();
			EvaluateReplyManager.commintEvaluate(ProfileEvaluateDetailActivity.this, ZinTaoApplication.getUserId_2(),mAppaiseId, message,commentId, replyId, new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>() {

				@Override
				public void httpResponseSuccess(int requestCode, BaseBean bean) {

					mDialog.dismiss();
					if (bean!=null){
						if(requestCode==0&&bean.getStatus()==1){
							ToastUtils.showShortToast(ProfileEvaluateDetailActivity.this, bean.getMessage());
							// Reloads from the first page so the new comment appears in the list.
							page=EvaluateDetailManager.PAGE;
							loadDetailEvaluate(page);
						}else{
							ToastUtils.showLongToast(ProfileEvaluateDetailActivity.this, bean.getMessage());
						}
					}
				}

				@Override
				public void httpResponseEror(int requestCode, String errorMessage) {

					mDialog.dismiss();
					ToastUtils.showLongToast(ProfileEvaluateDetailActivity.this, errorMessage);
				}
			});
		}else{
			Intent intent=new Intent(ProfileEvaluateDetailActivity.this,ProfileLoginActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
	}

	@Override
	public void onReply(EvaluateDetailEvaluateBean.DataBean bean) {
		// Logs the parent user id of the comment being answered.
		Logger.e("回复回调"+bean.getParent_user_id());
		if(mInputDialog==null){
			mInputDialog=new ShareDetailInputDialog(this,R.style.style_action_sheet_dialog);
			mInputDialog.setOnSendComment(this);
		}
		if (!mInputDialog.isShowing()) {
			mInputDialog.show();
			// Called after show with the comment being answered; when sendComment gets a non-null
			// bean, that bean supplies the comment and reply ids.
			mInputDialog.setComment(bean);
		}
	}
	@Override
	public void onDelete(final EvaluateDetailEvaluateBean.DataBean deleteBean) {

		// Asks for confirmation first; only the positive button calls evaluateDelete.
		if (deleteBean!=null) {
			new MaterialDialog(ProfileEvaluateDetailActivity.this)
			.setTitle(getResources().getString(R.string.delete_good_remind_title))
			.setMessage(getResources().getString(R.string.delete_single_evaluate_dialog_remind))
			.setPositiveButton(getResources().getString(R.string.dialog_remove_tag_positive_button_text), new MaterialDialog.OnClickListener() {
				@Override
				public void onClick(MaterialDialog dialog) {
					evaluateDelete(deleteBean);
					dialog.dismiss();
				}
			}).setNegativeButton(getResources().getString(R.string.dialog_remove_tag_negative_button_text), new MaterialDialog.OnClickListener() {
				@Override
				public void onClick(MaterialDialog dialog) {
					dialog.dismiss();
				}
			}).show();
		}
	}
	private void evaluateDelete(EvaluateDetailEvaluateBean.DataBean bean){
		mDialog.show();
		// The request takes the user id, appraise id and comment id from the comment being
		// deleted.
		EvaluateDeleteOrderManager.deleteEvaluate(ProfileEvaluateDetailActivity.this, bean.getUser_id(), bean.getAppraise_id(), bean.getComment_id(),
				new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>() {
			@Override
			public void httpResponseSuccess(int requestCode,BaseBean bean) {
				mDialog.dismiss();
				if (bean!=null){
					ToastUtils.showShortToast(ProfileEvaluateDetailActivity.this, bean.getMessage());
					// The message is shown whatever the status, but the list reloads from the
					// first page only on success.
					if (requestCode==0&&bean.getStatus()==1){
						page=EvaluateDetailManager.PAGE;
						loadDetailEvaluate(page);
					}
				}
			}

			@Override
			public void httpResponseEror(int requestCode,String errorMessage) {
				mDialog.dismiss();
				ToastUtils.showShortToast(ProfileEvaluateDetailActivity.this, errorMessage);
			}
		});
		
	}
}
