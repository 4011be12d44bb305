/*
 * Displays the title and content of one chat tip, chosen by position from a list, and keeps those
 * two texts across recreation. newInstance hands over the list and index in plain fields, so they
 * exist only on the instance it built. When the system recreates the fragment, those fields are
 * null. onCreateView then reads the texts that onSaveInstanceState stored under the
 * chat_tips_title and chat_tips_content keys.
 */
package com.brinofen.app.fragment.group;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.bean.group.ChatTipListDataBean;

import java.util.List;

public class ChatTipsDetailFragment extends Fragment {
	
	private TextView mTipsDetailTitle;
	private TextView mTipsDetailContent;
	private List<ChatTipListDataBean> listData;
	private int position;
	private CharSequence mTitle;
	private CharSequence mContent;

	public static ChatTipsDetailFragment newInstance(List<ChatTipListDataBean> listData, int position) {
		ChatTipsDetailFragment fragment = new ChatTipsDetailFragment();
		fragment.listData = listData;
		fragment.position = position;
		return fragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_chat_tips_detail, container, false);
		mTipsDetailTitle = (TextView) view.findViewById(R.id.chat_tips_title);
		mTipsDetailContent = (TextView) view.findViewById(R.id.chat_tips_content);
		// position must be a valid index into listData when the list is present; if neither source
		// is available, both texts stay null and the views show nothing.
		if (listData != null) {
			mTitle = listData.get(position).getTitle();
			mContent = listData.get(position).getContent();
		} else if (savedInstanceState != null) {
			mTitle = savedInstanceState.getCharSequence("chat_tips_title");
			mContent = savedInstanceState.getCharSequence("chat_tips_content");
		}
		mTipsDetailTitle.setText(mTitle);
		mTipsDetailContent.setText(mContent);
		return view;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves whatever onCreateView resolved, so the texts survive later recreations even though
		// listData is never restored.
		outState.putCharSequence("chat_tips_title", mTitle);
		outState.putCharSequence("chat_tips_content", mContent);
	}
}
