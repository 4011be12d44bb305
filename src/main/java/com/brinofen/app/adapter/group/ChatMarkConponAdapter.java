/*
 * Lists marketing coupons, each with a name, an end-of-use time and a send button. setData swaps
 * in the list and redraws. initSend registers the SendMark receiver, which gets the clicked row
 * position. The inflater is created lazily from the first parent seen.
 */
package com.brinofen.app.adapter.group;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.bean.marketing.MarkListDataBean;

import java.util.List;

public class ChatMarkConponAdapter extends BaseAdapter {
	private List<MarkListDataBean> listData;
	private SendMark mSendMark;
	private LayoutInflater mLayoutInflater;

	@Override
	public int getCount() {
		// A null or empty list both give zero rows, so getView is never asked for a row before
		// setData supplies data.
		return (listData != null && listData.size() != 0) ? listData.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Neither getItem nor getItemId identifies a row, so callers map a position back to the
		// list they passed to setData.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView,ViewGroup parent) {
		ViewHolder mHolder;
		if (mLayoutInflater == null) {
			mLayoutInflater = LayoutInflater.from(parent.getContext());
		}
		if (convertView == null) {
			// Inflated with no parent, so the root layout params from the XML are not applied
			// against the list.
			convertView = mLayoutInflater.inflate(
					R.layout.adapter_chat_mark_conpon, null, false);
			mHolder = new ViewHolder(convertView);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		if (listData != null) {
			MarkListDataBean listDataBean = listData.get(position);
			if (listDataBean != null) {
				mHolder.mMarkType.setText(listDataBean.getPackName());
				// The label is the string resource text joined directly to the raw end time, e.g.
				// prefix followed by whatever getUseEndTime returns.
				mHolder.mMartUseTime.setText(parent.getContext().getText(R.string.chat_coupon_time_tips)+ listDataBean.getUseEndTime());
				// A new listener is attached on every bind so a recycled row reports its current
				// position, not the one it first showed; initSend must have run before the first
				// click.
				mHolder.mMarkSend.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						mSendMark.sendMark(position);
					}

				});
			}
		}
		return convertView;
	}

	private static class ViewHolder {
		private TextView mMarkType;
		private TextView mMartUseTime;
		private Button mMarkSend;

		public ViewHolder(View convertView) {
			mMarkType = (TextView) convertView.findViewById(R.id.conpon_acount);
			mMartUseTime = (TextView) convertView.findViewById(R.id.conpon_use_time);
			mMarkSend = (Button) convertView.findViewById(R.id.chat_mark_send);
		}
	}

	/**
	 * Keeps the caller's list reference rather than a copy, then notifies the view to rebuild all
	 * visible rows.
	 */
	public void setData(List<MarkListDataBean> listData, String sendTips) {
		this.listData = listData;
		notifyDataSetChanged();
	}

	public void initSend(SendMark mSendMark) {
		this.mSendMark = mSendMark;
	}

	public static interface SendMark {
		public void sendMark(int position);
	}

}
