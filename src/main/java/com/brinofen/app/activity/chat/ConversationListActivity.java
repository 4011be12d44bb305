/*
 * Lists the chat conversations stored on the device and opens ChatActivity for the tapped one.
 * onResume rebuilds mConversations from the chat client, keeping only conversations that have a
 * last message. The adapter and onItemClick both read that same list, so a list position always
 * points at the same conversation. The empty view appears when the filtered list is empty.
 */
package com.brinofen.app.activity.chat;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.application.ZinTaoApplication;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.utils.AvatarNameExtUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 私信：会话列表，点击进入聊天
 */
public class ConversationListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	private ListView mListView;
	private View mEmptyView;
	/**
	 * The same list is refilled in place, so the adapter keeps its reference and only needs
	 * notifyDataSetChanged.
	 */
	private final List<EMConversation> mConversations = new ArrayList<EMConversation>();
	private ConversationAdapter mAdapter;

	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_conversation_list;
	}

	@Override
	protected void initializeViews() {
		super.initializeViews();
		mListView = (ListView) findViewById(R.id.conversation_list);
		mEmptyView = findViewById(R.id.conversation_empty);
		// The ListView switches to this view on its own whenever the adapter count is 0.
		mListView.setEmptyView(mEmptyView);
		mAdapter = new ConversationAdapter();
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(this);
	}

	@Override
	protected void requestRelativeDatas() {

	}

	@Override
	protected void onResume() {
		super.onResume();
		// 本机的会话，返回时刷新
		mConversations.clear();
		for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
			// Conversations with no messages are dropped. getView reads the last message without a
			// null check and depends on this filter.
			if (conversation.getLastMessage() != null) {
				mConversations.add(conversation);
			}
		}
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		EMConversation conversation = mConversations.get(position);
		Intent intent = new Intent(this, ChatActivity.class);
		// The conversation id becomes the "userId" extra that ChatActivity passes to ChatFragment.
		intent.putExtra("userId", conversation.conversationId());
		// Any type other than a single chat is opened as a group chat.
		if (conversation.getType() != EMConversation.EMConversationType.Chat) {
			intent.putExtra("chatType", EaseConstant.CHATTYPE_GROUP);
		}
		startActivity(intent);
	}

	@Override
	protected void clearRequestTask() {

	}

	private class ConversationAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mConversations.size();
		}

		@Override
		public EMConversation getItem(int position) {
			return mConversations.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Items are identified only by position, since the list is rebuilt on every resume.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// Reuses a recycled row when one is given, so each row inflates the layout only
				// once.
				convertView = LayoutInflater.from(ConversationListActivity.this).inflate(R.layout.item_conversation_list, parent, false);
			}
			EMConversation conversation = getItem(position);
			// 名字：进入聊天时保存的店铺名，没有时是对方id
			String name = AvatarNameExtUtil.getName(ConversationListActivity.this, ZinTaoApplication.getUserId_2() + "_" + conversation.conversationId());
			((TextView) convertView.findViewById(R.id.conversation_name)).setText(TextUtils.isEmpty(name) ? conversation.conversationId() : name);
			EMMessage last = conversation.getLastMessage();
			((TextView) convertView.findViewById(R.id.conversation_message)).setText(
					last.getBody() instanceof EMTextMessageBody ? ((EMTextMessageBody) last.getBody()).getMessage() : "");
			return convertView;
		}
	}
}
