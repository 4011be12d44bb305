package com.brinofen.app.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.brinofen.app.bean.sale.emoji.Emojicon;

/**
 * 一页表情：点表情交给宿主界面输入，最后一格是删除
 */
public class EmojiconGridFragment extends Fragment implements AdapterView.OnItemClickListener {

	private static final String ARG_EMOJICONS = "emojicons";

	private Emojicon[] mData;

	public static EmojiconGridFragment newInstance(Emojicon[] emojicons) {
		EmojiconGridFragment fragment = new EmojiconGridFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable(ARG_EMOJICONS, emojicons);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Object data = getArguments().getSerializable(ARG_EMOJICONS);
		mData = data instanceof Emojicon[] ? (Emojicon[]) data : new Emojicon[0];
		int size = (int) (40 * getResources().getDisplayMetrics().density);
		GridView gridView = new GridView(inflater.getContext());
		gridView.setNumColumns(GridView.AUTO_FIT);
		gridView.setColumnWidth(size);
		gridView.setGravity(Gravity.CENTER);
		gridView.setAdapter(new EmojiAdapter(size));
		gridView.setOnItemClickListener(this);
		return gridView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position == mData.length) {
			if (getActivity() instanceof OnEmojiconBackspaceClickedListener) {
				((OnEmojiconBackspaceClickedListener) getActivity()).onEmojiconBackspaceClicked(view);
			}
		} else if (getActivity() instanceof OnEmojiconClickedListener) {
			((OnEmojiconClickedListener) getActivity()).onEmojiconClicked(mData[position]);
		}
	}

	private class EmojiAdapter extends BaseAdapter {

		private final int size;

		EmojiAdapter(int size) {
			this.size = size;
		}

		@Override
		public int getCount() {
			return mData.length + 1;
		}

		@Override
		public Object getItem(int position) {
			return position < mData.length ? mData[position] : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView textView = (TextView) convertView;
			if (textView == null) {
				textView = new TextView(parent.getContext());
				textView.setLayoutParams(new GridView.LayoutParams(size, size));
				textView.setGravity(Gravity.CENTER);
				textView.setTextSize(22);
			}
			textView.setText(position < mData.length ? mData[position].getEmoji() : "\u232B");
			return textView;
		}
	}

	public interface OnEmojiconClickedListener {
		void onEmojiconClicked(Emojicon emojicon);
	}

	public interface OnEmojiconBackspaceClickedListener {
		void onEmojiconBackspaceClicked(View v);
	}
}
