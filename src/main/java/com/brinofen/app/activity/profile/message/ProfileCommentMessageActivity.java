/*
 * Shows the signed-in user's comment messages in a pull-to-refresh list that pages through results
 * from CommentMessageManager, and lets the user reply to them or open them. requestRelativeDatas
 * attaches the adapter and fetches the first page. Pull-down resets the page counter, and
 * load-more requests whatever page the counter currently names. Each accepted response is merged
 * into mCommentMessageListInfo, which feeds both the adapter and the row-click lookup, and only
 * then does the counter advance. A reply tap opens a shared input dialog whose send callback posts
 * to either the evaluation-reply or the share-reply endpoint, chosen by message category.
 */
package com.brinofen.app.activity.profile.message;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.activity.community.bean.EssayDetailBean;
import com.brinofen.app.activity.community.manager.EssayDetailManager;
import com.brinofen.app.activity.profile.evaluate.ProfileEvaluateDetailActivity;
import com.brinofen.app.adapter.profile.message.ProfileCommentMessageAdapter;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.bean.profile.message.CommentMessageInfo;
import com.brinofen.app.bean.profile.message.CommentMessageListInfo;
import com.brinofen.app.help.DisplayToDetailHelp;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.display.ShareCommentManager;
import com.brinofen.app.manager.profile.message.CommentMessageManager;
import com.brinofen.app.manager.profile.order.evaluate.EvaluateReplyManager;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.listview.OnLoadMoreListener;
import com.brinofen.app.widget.listview.OnPullRefreshListener;
import com.brinofen.app.widget.listview.PullRefreshListView;
import com.brinofen.app.widget.logic.profile.message.CommentMesageReplyInputDialog;

import java.util.List;

public class ProfileCommentMessageActivity extends BaseActivity implements OnPullRefreshListener, OnLoadMoreListener,
AdapterView.OnItemClickListener, CommentMesageReplyInputDialog.IonSendCommentAction{

	/**
	 * Next page to request; it is incremented after each accepted response and reset on pull-down,
	 * so load-more asks for the page after the last merged one.
	 */
	private int mCurrentPage = CommentMessageManager.FIRST_PAGE;
	/**
	 * Unread count read from the "message_num" extra and sent with every page request; it stays 0
	 * when the extra is absent.
	 */
	private int mUnReadNum = 0;
	private ProgressLayout mProgressLayout;
	private PullRefreshListView mPullRefreshListView;
	private ProfileCommentMessageAdapter mCommentMessageAdapter;
	/**
	 * Created on the first reply tap and reused for every later one.
	 */
	private CommentMesageReplyInputDialog mReplyInputDialog;
	
	/**
	 * Messages accumulated across all loaded pages; the adapter and item clicks both read from it,
	 * so it must exist before the first response arrives.
	 */
	private CommentMessageListInfo mCommentMessageListInfo;
	
	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_profile_comment_message_layout;
	}

	@Override
	protected void initializeViews() {
		super.initializeViews();
		mProgressLayout = (ProgressLayout) findViewById(R.id.activity_profile_comment_message_progress_layout);
		mPullRefreshListView = (PullRefreshListView) findViewById(R.id.activity_profile_comment_message_listview);
	}

	@Override
	protected void registerListener() {
		super.registerListener();
		mPullRefreshListView.setOnLoadMoreListener(this);
		mPullRefreshListView.setOnPullRefreshListener(this);
		mPullRefreshListView.setOnItemClickListener(this);
		// Load-more stays off until a response returns a full page; see isLoadMoreEnable.
		mPullRefreshListView.setLoadMoreEnable(false);
	}
	
	@Override
	protected void clearRequestTask() {
		// Cancels pending list and reply requests so their callbacks do not run against a closed
		// screen.
		CommentMessageManager.clearCommentMessageListByPageTask();
		EvaluateReplyManager.cancelTask();
	}
	
	@Override
	protected void requestRelativeDatas() {
		// The adapter must exist before the first response calls resetDatas on it.
		setAdapter();
		mProgressLayout.showProgress();
		mCommentMessageListInfo = new CommentMessageListInfo();
		mUnReadNum = getIntent().getIntExtra("message_num", 0);
		// Asks for page 1 explicitly; mCurrentPage still holds its initial value at this point.
		loadCommentMessageByPage(1);
	}

	@Override
	public void onPullDownRefresh(AbsListView view) {
		// Resetting the counter before the request makes the response handler replace the old rows
		// instead of appending to them.
		mCurrentPage = CommentMessageManager.FIRST_PAGE;
		loadCommentMessageByPage(mCurrentPage);
	}
	
	@Override
	public void onLoadMore(AbsListView view) {
		// No increment here, because mCurrentPage already points past the last merged page.
		loadCommentMessageByPage(mCurrentPage);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		forward2ShareDetail(position);
	}
	
	@Override
	public void onSendCommentAction(CommentMessageInfo messageInfo,
			String content) {
		replyComment(messageInfo, content);
	}
	
	/**
	 * 设置适配器
	 */
	private void setAdapter() {
		mCommentMessageAdapter = new ProfileCommentMessageAdapter();
		mCommentMessageAdapter.setOnClickReply(new ProfileCommentMessageAdapter.IonClickReply(){
			@Override
			public void onClickReply(CommentMessageInfo messageInfo) {
				if (null != messageInfo) {
					// The dialog opens only when the sender differs from the current user, so
					// users cannot reply to their own messages.
					if (!messageInfo.getFromUserId().equals(ZinTaoApplication.getUserId_2())) {
						displayInputDialog(messageInfo);
					}
				}
			}
		});
		mPullRefreshListView.setAdapter(mCommentMessageAdapter);
	}
	
	/**
	 * 展示回复AlertDialog
	 * @param messageInfo
	 */
	private void displayInputDialog(CommentMessageInfo messageInfo) {
		if (null == mReplyInputDialog) {
			// Built once with this activity as the send callback, so every reply flows back
			// through onSendCommentAction.
			mReplyInputDialog = new CommentMesageReplyInputDialog(this,R.style.style_action_sheet_dialog);
			mReplyInputDialog.setOnSendCommentAction(this);
		}
		
		// A tap while the dialog is visible is ignored, so the message chosen first stays the
		// reply target; the target is set right after show.
		if (!mReplyInputDialog.isShowing()) {
			mReplyInputDialog.show();
			mReplyInputDialog.setCommentMessageInfo(messageInfo);
		}
	}
	
	/**
	 * 回复消息评论
	 * @param messageInfo
	 */
	private void replyComment(CommentMessageInfo messageInfo,String content) {
		if(null != messageInfo) {
			// Categories 1003 and 1004 go to the evaluation reply call, with the comment id as the
			// reply id and the sender as the parent user. Every other category goes to the share
			// reply call, which receives the message id instead. In both cases a toast is the only
			// feedback, and the list is not reloaded.
			if(1003 == messageInfo.getCate() || 1004 == messageInfo.getCate() ) {
				String reply_id = messageInfo.getCommentId();
				String parent_user_id = messageInfo.getFromUserId();
				Logger.e("replyid" + reply_id + "parent_user_id" + parent_user_id + "appraise_id" + messageInfo.getTargetId());
				EvaluateReplyManager.commintEvaluate(ProfileCommentMessageActivity.this,
					ZinTaoApplication.getUserId_2(),messageInfo.getTargetId(),
					content,reply_id,parent_user_id ,new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>() {
						@Override
						public void httpResponseSuccess(int statusCode, BaseBean t) {
							// The server's message is shown only when a body was parsed.
							if (null != t) {
								ToastUtils.showLongToast(ProfileCommentMessageActivity.this, t.getMessage());
							}
						}
						@Override
						public void httpResponseEror(int statusCode, String errorMsg) {
							ToastUtils.showLongToast(ProfileCommentMessageActivity.this, errorMsg);
						}
					});
			}else {
				ShareCommentManager.sendShareReplyComment(ProfileCommentMessageActivity.this, 
					messageInfo.getTargetId(), ZinTaoApplication.getUserId_2(),
					content, messageInfo.getFromUserId(), messageInfo.getMessageId(),
					new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>() {
						@Override
						public void httpResponseSuccess(int statusCode, BaseBean t) {
							if (null != t) {
								ToastUtils.showLongToast(ProfileCommentMessageActivity.this, t.getMessage());
							}
						}
						@Override
						public void httpResponseEror(int statusCode, String errorMsg) {
							ToastUtils.showLongToast(ProfileCommentMessageActivity.this, errorMsg);
						}
					});
			}
		}
	}
	
	/**
	 * 加载消息评论
	 * @param page
	 */
	private void loadCommentMessageByPage(int page) {
		CommentMessageManager.loadCommentMessageListByPage(ProfileCommentMessageActivity.this, 
				ZinTaoApplication.getUserId_2(), mUnReadNum, page, new GsonHttpRequestProxy.IHttpResponseCallback<CommentMessageListInfo>() {
					@Override
					public void httpResponseSuccess(int statusCode,
							CommentMessageListInfo t) {
						// Both callbacks hide the progress view and end the pull/load indicator,
						// so a failed request does not leave the list spinning.
						mProgressLayout.showContent();
						displayRefrashStatus(mPullRefreshListView);
						displayCommentMessageDatas(statusCode,t);
					}
					@Override
					public void httpResponseEror(int statusCode, String errorMsg) {
						mProgressLayout.showContent();
						displayRefrashStatus(mPullRefreshListView);
					}
				});
	}
	
	/**
	 * 展示评论消息列表
	 * @param commentMessageListInfo
	 */
	private void displayCommentMessageDatas(int statusCode,CommentMessageListInfo commentMessageListInfo) {
		if(null != commentMessageListInfo) {
			// The page is accepted only when the transport status is 0 and the body status is at
			// least 1. Otherwise nothing changes, including the counter, so the next load-more
			// retries the same page.
			if(commentMessageListInfo.getStatus() >= 1 && statusCode == 0) {
				// When the counter is 1 (first load or refresh), the rows are replaced; later
				// pages append.
				if(1 == mCurrentPage){
					mCommentMessageListInfo.clear();
				}
				mCommentMessageListInfo.addAll(commentMessageListInfo);
				
				long nowTime = commentMessageListInfo.getNowTime();
				String attachmentPath = commentMessageListInfo.getAttachmentPath();
				// The nowTime and attachmentPath from the newest response are applied to the whole
				// accumulated list.
				mCommentMessageAdapter.resetDatas(mCommentMessageListInfo.getCommentMessageInfos(), nowTime, attachmentPath);
				// This check runs before the increment, so the counter still names the page that
				// was just merged.
				mPullRefreshListView.setLoadMoreEnable(isLoadMoreEnable());
				++mCurrentPage;
			}
		}
	}
	
	/**
	 * 是否可加载更多
	 * @return
	 */
	private boolean isLoadMoreEnable() {
		// A full set of pages suggests more may exist. For example, with a page size of 10, after
		// page 1 a list of 10 rows gives 10 ≥ 1×10, which is true; 7 rows gives false. An exact
		// final page keeps load-more on, and the following empty response turns it off (10 ≥ 2×10
		// is false).
		if (mCommentMessageListInfo.size() >= (mCurrentPage * CommentMessageManager.PAGE_SIZE)) {
			return true;
		}else {
			return false;
		}
	}
	
	/**
	 * 跳转到消息分享详情
	 * @param position
	 */
	private void forward2ShareDetail(int position) {
		List<CommentMessageInfo> commentMessageInfos = mCommentMessageListInfo.getCommentMessageInfos();
		if(null != commentMessageInfos) {
			// ListView positions count header views, so these are subtracted to index the data
			// list; taps on headers give a negative index and are skipped.
			int headerViewCounts = mPullRefreshListView.getHeaderViewsCount();
			position = position - headerViewCounts;
			if(position >= 0) {
				if(position < commentMessageInfos.size()) {
					CommentMessageInfo commentMessageInfo = commentMessageInfos.get(position);
					if(null != commentMessageInfo) {
						// For categories 1001 and 1002, the essay detail is fetched first because
						// the detail screen needs its share type. For 1003–1005, the evaluation
						// detail opens directly with the target id as "appraise_id". Any other
						// category does nothing.
						if(1001 == commentMessageInfo.getCate() || 1002 == commentMessageInfo.getCate()) {
							String shareId = commentMessageInfo.getTargetId();
							EssayDetailManager.loadEssayDetial(ProfileCommentMessageActivity.this, shareId, 
									ZinTaoApplication.getUserId_2(), new GsonHttpRequestProxy.IHttpResponseCallback<EssayDetailBean>() {
										@Override
										public void httpResponseSuccess(int statusCode, EssayDetailBean t) {
											// Navigation happens only when the status is 0, the
											// body status is 1 and data is present; any other body
											// shows its message as a toast.
											if (statusCode == 0 && t.getStatus() == 1) {
												if (t.getData() != null) {
													DisplayToDetailHelp.toDisplayDetial(ProfileCommentMessageActivity.this,
															shareId, t.getData().getShare_type(), null);
												}
											}else {
												ToastUtils.showLongToast(ProfileCommentMessageActivity.this, t.getMessage());
											}
										}
										@Override
										public void httpResponseEror(int statusCode, String errorMsg) {
											ToastUtils.showLongToast(ProfileCommentMessageActivity.this, errorMsg);
										}
									});
						}else if(1003 <= commentMessageInfo.getCate() && commentMessageInfo.getCate() <= 1005) {
							Intent intent = new Intent(ProfileCommentMessageActivity.this,ProfileEvaluateDetailActivity.class);
							intent.putExtra("appraise_id", commentMessageInfo.getTargetId());
							// CLEAR_TOP reuses an existing evaluation detail in the back stack and
							// drops the activities above it.
							intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(intent);
						}
					}
				}
			}
		}
	}
}
