/*
 * Builds the message screen's header, where each badge sits beside a tappable label. The badges
 * show unread comment, like, notice, earnings and chat counts, and a tips label is also present.
 * getConvertView reuses or creates the holder, hides every badge, then shows each badge whose
 * count is above zero. Tapping a label starts the matching screen for a result, passing the count
 * stored on its badge. The most recent parent's context is kept in a static field that all click
 * handlers use.
 */
package com.brinofen.app.adapter.profile.center;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.chat.ConversationListActivity;
import com.brinofen.app.activity.chat.MessageNoticeActivity;
import com.brinofen.app.activity.profile.message.EarningMessageListActivity;
import com.brinofen.app.activity.profile.message.ProfileCommentMessageActivity;
import com.brinofen.app.activity.profile.message.ProfileGovernmentMessageActivity;
import com.brinofen.app.activity.profile.message.ProfileLoveMessageActivity;
import com.brinofen.app.bean.profile.message.MessageNumDataInfo;
import com.brinofen.app.utils.MessageUtils;

public class StartViewHolder implements View.OnClickListener {

	private TextView mCommentNum;

	private TextView mCommentContainer;

	private TextView mLoveNum;

	private TextView mLoveContainer;

	private TextView mNoticeNum;

	private TextView mNoticeContainer;
	
	private TextView mEarningsNum;
	
	private TextView mEarningsContainer;
	
	private TextView mChatNum; 
	
	private TextView mChatContainer;
	
	private TextView mTipsMessage;

	/**
	 * The field is static and overwritten by each getConvertView call, so clicks on any header use
	 * the context passed in last. The handlers cast that context to MessageNoticeActivity.
	 */
	private static Context mContext;

	/**
	 * These are the request codes for startActivityForResult: comment 1, like 2, notice 3 and
	 * earnings 4. The chat and tips screens pass 5 directly.
	 */
	private static int CommentRequestCode = 1;
	private static int LoveRequest = 2;
	private static int MessageRequest = 3;
	private static int EarningRequest = 4;
	public StartViewHolder(Context context, View view) {
		mCommentNum = (TextView) view.findViewById(R.id.profile_center_message_comment_num);
		mCommentContainer = (TextView) view.findViewById(R.id.profile_center_message_comment);
		mLoveNum = (TextView) view.findViewById(R.id.profile_center_message_love_num);
		mLoveContainer = (TextView) view.findViewById(R.id.profile_center_message_love);
		mNoticeNum = (TextView) view.findViewById(R.id.profile_center_message_notification_num);
		mNoticeContainer = (TextView) view.findViewById(R.id.profile_center_message_notification);
		mEarningsNum = (TextView) view.findViewById(R.id.mine_earnings_message_num);
		mEarningsContainer = (TextView) view.findViewById(R.id.mine_earnings_message);
		mChatNum = (TextView) view.findViewById(R.id.chat_session_message_num);
		mChatContainer = (TextView) view.findViewById(R.id.chat_session_message); 
		mTipsMessage = (TextView) view.findViewById(R.id.tips_message); 
		
		// This holder is the single listener for all six labels, and onClick dispatches on the
		// view id.
		mTipsMessage.setOnClickListener(this);
		mCommentContainer.setOnClickListener(this);
		mLoveContainer.setOnClickListener(this);
		mNoticeContainer.setOnClickListener(this);
		mEarningsContainer.setOnClickListener(this);
		mChatContainer.setOnClickListener(this);

		// Badges start hidden; only setMessageNum makes one visible.
		mCommentNum.setVisibility(View.GONE);
		mLoveNum.setVisibility(View.GONE);
		mNoticeNum.setVisibility(View.GONE);
		mEarningsNum.setVisibility(View.GONE);
		mChatNum.setVisibility(View.GONE);
	}

	public static View getConvertView(LayoutInflater layoutInflater, View convertView, ViewGroup parent,
			MessageNumDataInfo mMessageNumDataInfo) {
		// The context is stored before the holder lookup so that later clicks use this parent's
		// context.
		mContext = parent.getContext();
		StartViewHolder mStartViewHolder = null;
		// The tag is keyed by the header layout id, so a reused event row is not taken for a
		// header and is inflated anew.
		if (convertView == null || convertView.getTag(R.layout.activity_profile_center_message_header) == null) {
			convertView = layoutInflater.inflate(R.layout.activity_profile_center_message_header, parent, false);
			mStartViewHolder = new StartViewHolder(parent.getContext(), convertView);
			convertView.setTag(R.layout.activity_profile_center_message_header, mStartViewHolder);
		} else {
			mStartViewHolder = (StartViewHolder) convertView.getTag(R.layout.activity_profile_center_message_header);
		}

		// All badges are hidden first because setMessageNum leaves a badge untouched when its
		// count is zero or less. Without this step, a reused header would keep showing old counts.
		mStartViewHolder.mCommentNum.setVisibility(View.GONE);
		mStartViewHolder.mLoveNum.setVisibility(View.GONE);
		mStartViewHolder.mNoticeNum.setVisibility(View.GONE);
		mStartViewHolder.mEarningsNum.setVisibility(View.GONE);
		mStartViewHolder.mChatNum.setVisibility(View.GONE);
		
		if (mMessageNumDataInfo != null) {
			setMessageNum(mMessageNumDataInfo.getCmt(), mStartViewHolder.mCommentNum);
			setMessageNum(mMessageNumDataInfo.getLove(), mStartViewHolder.mLoveNum);
			setMessageNum(mMessageNumDataInfo.getNotice(), mStartViewHolder.mNoticeNum);
			setMessageNum(mMessageNumDataInfo.getActivity(),mStartViewHolder.mEarningsNum);
			// The chat count comes from MessageUtils' unread total rather than the supplied info,
			// yet it is only shown when that info is non-null.
			setMessageNum(MessageUtils.getUnreadMsgCountTotal(),mStartViewHolder.mChatNum);
		}
		
		return convertView;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.profile_center_message_comment:
			forward2CommentMessage();
			break;
		case R.id.profile_center_message_love:
			forward2LoveMessage();
			break;
		case R.id.profile_center_message_notification:
			forward2NoticeMessage();
			break;
		case R.id.mine_earnings_message:
			forward2EarningMessage();
			break;
		case R.id.chat_session_message:
			forward2ChatMessage();
			break;
		case R.id.tips_message:
			forward2HotActivity();
			break;
		default:
			break;
		}
	}
	
	/**
	 * 名称: forward2EarningMessage.
	 * 描述：收益信息.
	 */
	private void forward2EarningMessage() {
		int message_num = 0;
		// The count is read from the tag rather than the text, because the text may be "99+". An
		// empty badge text leaves the count at 0.
		if (!TextUtils.isEmpty(mEarningsNum.getText())) {
			message_num = Integer.parseInt(mEarningsNum.getTag().toString());
		}
		Intent intent = new Intent(mContext,EarningMessageListActivity.class);
		intent.putExtra("message_num", message_num);
		((MessageNoticeActivity)mContext).startActivityForResult(intent, EarningRequest);
	}

	/**
	 * 名称: forward2CommentMessage.
	 * 描述：跳到@消息列表页面.
	 */
	private void forward2CommentMessage() {
		Intent intent = new Intent(mContext, ProfileCommentMessageActivity.class);
		int message_num = 0;
		if (!TextUtils.isEmpty(mCommentNum.getText())) {
			message_num = Integer.parseInt(mCommentNum.getTag().toString());
		}
		intent.putExtra("message_num", message_num);
		((MessageNoticeActivity)mContext).startActivityForResult(intent, CommentRequestCode);
	}

	/**
	 * 名称: forward2LoveMessage.
	 * 描述：跳到赞消息列表页面.
	 */
	private void forward2LoveMessage() {
		int message_num = 0;
		if (!TextUtils.isEmpty(mLoveNum.getText())) {
			message_num = Integer.parseInt(mLoveNum.getTag().toString());
		}
		Intent intent = new Intent(mContext, ProfileLoveMessageActivity.class);
		intent.putExtra("message_num", message_num);
		((MessageNoticeActivity)mContext).startActivityForResult(intent, LoveRequest);
	}

	/**
	 * 名称: forward2NoticeMessage.
	 * 描述：通知消息列表页.
	 */
	private void forward2NoticeMessage() {
		int message_num = 0;
		if (!TextUtils.isEmpty(mNoticeNum.getText())) {
			message_num = Integer.parseInt(mNoticeNum.getTag().toString());
		}
		Intent intent = new Intent(mContext, ProfileGovernmentMessageActivity.class);
		intent.putExtra("message_num", message_num);
		((MessageNoticeActivity)mContext).startActivityForResult(intent, MessageRequest);
	}
	
	private void forward2ChatMessage(){
		Intent intent = new Intent(mContext,ConversationListActivity.class);
		((MessageNoticeActivity)mContext).startActivityForResult(intent,5);
	}
	
	private void forward2HotActivity(){
		Intent intent = new Intent(mContext,MessageNoticeActivity.class);
		((MessageNoticeActivity)mContext).startActivityForResult(intent,5);
	}
	
	/**
	 * A count above 99 shows as "99+" while the tag keeps the real number, so 150 displays "99+"
	 * yet is passed on as 150. A count of zero or below changes nothing.
	 */
	private static void setMessageNum(int num, TextView textView) {
		if (num > 0) {
			textView.setVisibility(View.VISIBLE);
			if(num >99){
				textView.setText("99+");
			}else{
				textView.setText(""+num);
			}
			textView.setTag(num);
		}
	}
}
