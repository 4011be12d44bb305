/*
 * Builds the message-center header, with one row each for comments, likes, system notices,
 * activity earnings, private chats, friends and trades, each with a count badge. resetData hides
 * every badge, then shows those whose count is above zero and stores the exact count in each
 * badge's tag. A tap on a row reads the count back from its visible badge and opens the matching
 * screen with it. Five rows start their screen for a result from the hosting
 * MessageNoticeActivity; friends and trades use a plain startActivity and pass the counts kept
 * from the last resetData.
 */
package com.brinofen.app.widget.logic.profile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.chat.ConversationListActivity;
import com.brinofen.app.activity.chat.MessageNoticeActivity;
import com.brinofen.app.activity.profile.NewFriendActivity;
import com.brinofen.app.activity.profile.message.EarningMessageListActivity;
import com.brinofen.app.activity.profile.message.ProfileCommentMessageActivity;
import com.brinofen.app.activity.profile.message.ProfileGovernmentMessageActivity;
import com.brinofen.app.activity.profile.message.ProfileLoveMessageActivity;
import com.brinofen.app.activity.profile.message.ProfileTradeActivity;
import com.brinofen.app.bean.profile.message.MessageNumDataInfo;
import com.brinofen.app.utils.MessageUtils;

/**
 * 封装消息通知的各视图(好友,评论,点赞,系统消息等)
 */
public class HotActivityHeaderView extends LinearLayout implements
		View.OnClickListener {
	/**
	 * Holds the context this header was constructed with. Every click handler
	 * starts activities from that context.
	 */
	private Context mContext;
	/**
	 * Request codes 1 to 4 go to the comment, like, notice and earning screens, and the chat
	 * screen uses the literal 5, so the host can tell the five results apart.
	 */
	private static int CommentRequestCode = 1;
	private static int LoveRequest = 2;
	private static int MessageRequest = 3;
	private static int EarningRequest = 4;
	/**
	 * Trade count kept from the last non-null resetData and passed to the trade screen; it stays 0
	 * until then.
	 */
	private int shipping;
	/**
	 * Friend count kept the same way and passed to the new-friend screen.
	 */
	private int mSocialNum;

	private TextView mFriendNum;
	private TextView mFriendContainer;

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

	private TextView mTradeContainer;
	private TextView mTreadeNum;//订单提醒数

	public HotActivityHeaderView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	public HotActivityHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public HotActivityHeaderView(Context context) {
		super(context);
		init(context);
	}

	@SuppressLint("InflateParams")
	private void init(Context context) {
		// Clears any children before the inflated header is added, so this layout holds just that
		// one header.
		removeAllViews();
		mContext = context;
		LayoutParams layoutParams = new LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		// Inflated with no parent and added below with match-parent params, so those params set
		// its size rather than the layout root's own.
		View headerView = LayoutInflater.from(mContext).inflate(
				R.layout.activity_profile_center_message_header, null);
		initUI(context, headerView);
		addView(headerView, layoutParams);
	}

	/**
	 * 初始化各视图
	 *
	 * @param context
	 * @param headerView
	 */
	private void initUI(Context context, View headerView) {
		mFriendNum = (TextView) headerView
				.findViewById(R.id.profile_center_message_friends_num);
		mFriendContainer = (TextView) headerView
				.findViewById(R.id.profile_center_message_friends);

		mCommentNum = (TextView) headerView
				.findViewById(R.id.profile_center_message_comment_num);
		mCommentContainer = (TextView) headerView
				.findViewById(R.id.profile_center_message_comment);

		mLoveNum = (TextView) headerView
				.findViewById(R.id.profile_center_message_love_num);
		mLoveContainer = (TextView) headerView
				.findViewById(R.id.profile_center_message_love);

		mNoticeNum = (TextView) headerView
				.findViewById(R.id.profile_center_message_notification_num);
		mNoticeContainer = (TextView) headerView
				.findViewById(R.id.profile_center_message_notification);

		mEarningsNum = (TextView) headerView
				.findViewById(R.id.mine_earnings_message_num);
		mEarningsContainer = (TextView) headerView
				.findViewById(R.id.mine_earnings_message);

		mChatNum = (TextView) headerView
				.findViewById(R.id.chat_session_message_num);
		mChatContainer = (TextView) headerView
				.findViewById(R.id.chat_session_message);

		mTradeContainer = (TextView) headerView
				.findViewById(R.id.profile_center_message_trade_notification);


		mTreadeNum = (TextView) headerView
				.findViewById(R.id.profile_center_message_trade_notification_num);

		// Only the label views take clicks, and onClick dispatches on the label's id; the number
		// badges take no clicks.
		mCommentContainer.setOnClickListener(this);
		mLoveContainer.setOnClickListener(this);
		mNoticeContainer.setOnClickListener(this);
		mEarningsContainer.setOnClickListener(this);
		mChatContainer.setOnClickListener(this);
		mFriendContainer.setOnClickListener(this);
		mTradeContainer.setOnClickListener(this);
		// Badges start hidden, so no count shows before the first resetData.
		mCommentNum.setVisibility(View.GONE);
		mLoveNum.setVisibility(View.GONE);
		mNoticeNum.setVisibility(View.GONE);
		mEarningsNum.setVisibility(View.GONE);
		mChatNum.setVisibility(View.GONE);
		mTreadeNum.setVisibility(View.GONE);


	}

	/**
	 * 设置消息数据
	 *
	 * @param messageNumData
	 */
	public void resetData(MessageNumDataInfo messageNumData) {
		// Every badge is hidden first so that counts from an earlier call do not linger. With null
		// data they all stay hidden, and the stored friend and trade counts keep their previous
		// values.
		mCommentNum.setVisibility(View.GONE);
		mLoveNum.setVisibility(View.GONE);
		mNoticeNum.setVisibility(View.GONE);
		mEarningsNum.setVisibility(View.GONE);
		mChatNum.setVisibility(View.GONE);
		mFriendNum.setVisibility(View.GONE);
		mTreadeNum.setVisibility(View.GONE);

		if (null != messageNumData) {
			shipping = messageNumData.getShipping();
			mSocialNum= messageNumData.getSocial();
			setMessageNum(messageNumData.getCmt(), mCommentNum);
			setMessageNum(messageNumData.getLove(), mLoveNum);
			setMessageNum(messageNumData.getNotice(), mNoticeNum);
			setMessageNum(messageNumData.getActivity(), mEarningsNum);
			// The chat badge takes its count from MessageUtils' unread total rather than from the
			// supplied data.
			setMessageNum(MessageUtils.getUnreadMsgCountTotal(), mChatNum);
			setMessageNum(messageNumData.getSocial(), mFriendNum);
			setMessageNum(messageNumData.getShipping(), mTreadeNum);
		}
	}

	/**
	 * 设置对应视图的数据
	 *
	 * @param size
	 * @param view
	 */
	private static void setMessageNum(int size, TextView view) {
		// A count of zero or below leaves the badge untouched, which after resetData means it
		// stays hidden.
		if (size > 0) {
			view.setVisibility(View.VISIBLE);
			// Counts above 99 show as "99+" while the tag keeps the exact number; for 150 the text
			// is "99+" and the tag is 150.
			if (size > 99) {
				view.setText("99+");
			} else {
				view.setText("" + size);
			}

			// Set only for positive counts; the forward2 methods parse this value back into the
			// intent extra.
			view.setTag(size);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.profile_center_message_comment: // 评论
			forward2CommentMessage();
			break;

		case R.id.profile_center_message_notification: // 系统通知
			forward2NoticeMessage();
			break;

		case R.id.profile_center_message_love: // 点赞
			forward2LoveMessage();
			break;

		case R.id.mine_earnings_message: // 活动中心
			forward2EarningMessage();
			break;

		case R.id.chat_session_message: // 私信
			forward2ChatMessage();
			break;

		case R.id.profile_center_message_friends: // 好友
			// The friend and trade screens get the stored fields rather than badge tags, so even a
			// hidden badge passes its last stored count.
			Intent intent = new Intent(mContext, NewFriendActivity.class);
			intent.putExtra("mSocialNum", mSocialNum);
			mContext.startActivity(intent);
			break;

		case R.id.profile_center_message_trade_notification: //交易提醒
			Intent orderIntent = new Intent(mContext, ProfileTradeActivity.class);
			orderIntent.putExtra("trade_num",shipping);
			mContext.startActivity(orderIntent);

		}
	}

	/**
	 * 转到点赞消息界面
	 */
	private void forward2LoveMessage() {
		int messageNum = 0;
		// The badge is only shown together with setting the tag, so a visible badge means the tag holds the count.
		// The tag is read instead of the text because the text may be "99+".
		if (mLoveNum.getVisibility() == View.VISIBLE) {
			messageNum = Integer.parseInt(mLoveNum.getTag().toString());
		}
		// The context must be a MessageNoticeActivity or the cast below throws; that activity
		// receives the result under LoveRequest (2).
		Intent loveIntent = new Intent(mContext, ProfileLoveMessageActivity.class);
		loveIntent.putExtra("message_num", messageNum);
		((MessageNoticeActivity) mContext).startActivityForResult(loveIntent,
				LoveRequest);
	}

	/**
	 * 转到评论消息界面
	 */
	private void forward2CommentMessage() {
		Intent commentIntent = new Intent(mContext, ProfileCommentMessageActivity.class);
		// As in the other forward2 methods, a hidden badge gives 0, so the screen always receives
		// a message_num extra.
		int messageNum = 0;
		if (mCommentNum.getVisibility() == View.VISIBLE) {
			messageNum = Integer.parseInt(mCommentNum.getTag().toString());
		}
		commentIntent.putExtra("message_num", messageNum);
		((MessageNoticeActivity) mContext).startActivityForResult(
				commentIntent, CommentRequestCode);
	}

	/**
	 * 转到系统消息界面
	 */
	private void forward2NoticeMessage() {
		int messageNum = 0;
		if (mNoticeNum.getVisibility() == View.VISIBLE) {
			messageNum = Integer.parseInt(mNoticeNum.getTag().toString());
		}
		Intent messageIntent = new Intent(mContext, ProfileGovernmentMessageActivity.class);
		messageIntent.putExtra("message_num", messageNum);
		((MessageNoticeActivity) mContext).startActivityForResult(
				messageIntent, MessageRequest);
	}

	/**
	 * 转到私信消息界面
	 */
	private void forward2ChatMessage() {
		// No count is passed here; the chat screen is started for result with code 5, and the
		// context again has to be a MessageNoticeActivity.
		Intent intent1 = new Intent(mContext, ConversationListActivity.class);
		((MessageNoticeActivity) mContext).startActivityForResult(intent1, 5);
	}

	/**
	 * 转到酬劳,活动界面
	 */
	private void forward2EarningMessage() {
		// Activity and earning notices follow the same badge-to-extra rule and return under
		// EarningRequest (4).
		int messageNum = 0;
		if (mEarningsNum.getVisibility() == View.VISIBLE) {
			messageNum = Integer.parseInt(mEarningsNum.getTag().toString());
		}
		Intent intent2 = new Intent(mContext, EarningMessageListActivity.class);
		intent2.putExtra("message_num", messageNum);
		((MessageNoticeActivity) mContext).startActivityForResult(intent2,
				EarningRequest);
	}

}
