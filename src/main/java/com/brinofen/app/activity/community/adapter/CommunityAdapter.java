/*
 * Binds a list of shared posts to cards in a RecyclerView; ComunityItemView draws each item from
 * the post and an attachment prefix given through setData. A card tap hands that post to the
 * listener set through setOnClickItem, if one is set.
 */
package com.brinofen.app.activity.community.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brinofen.app.R;
import com.brinofen.app.bean.display.ShareInfo;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.widget.logic.display.ComunityItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页分类表单
 * 
 */
public class CommunityAdapter extends RecyclerView.Adapter<CommunityAdapter.ViewHolderHelp> {

	private List<ShareInfo> communityLists; // 数据源
	private String mAttachment;
	private OnItemClick mOnItemClick; // 监听事件
	private List<Integer> positionList = new ArrayList<Integer>();
	private List<Integer> tagLsit = new ArrayList<Integer>();

	/** 设置监听事件 */
	public void setOnClickItem(OnItemClick onItemClick) {
		mOnItemClick = onItemClick;
	}

	@Override
	public ViewHolderHelp onCreateViewHolder(ViewGroup parent, int viewType) {
		View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.community_item_layout, parent, false);
		return new ViewHolderHelp(inflate, parent.getContext());
	}

	/** 返回行数 */
	@Override
	public int getItemCount() {
		// Null and empty lists both give zero rows, so no bind runs before setData.
		return communityLists == null || communityLists.size() == 0 ? 0 : communityLists.size();
	}

	public static class ViewHolderHelp extends RecyclerView.ViewHolder {
		private ComunityItemView mComunityItemView;
		private CardView cardview;

		public ViewHolderHelp(View itemView, Context context) {
			super(itemView);
			mComunityItemView = (ComunityItemView) itemView.findViewById(R.id.community_itemt_layout);
			cardview = (CardView) itemView.findViewById(R.id.cardview);
			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			// Sizes each item to half the screen width after 60 pixels of spacing: on a 1080-pixel
			// screen, (1080 - 60) / 2 = 510.
			layoutParams.width = (ScreenUtils.getScreenWidth(context) - 60) / 2;
			mComunityItemView.setLayoutParams(layoutParams);
		}
	}

	/** 绑定条目数据 */
	@Override
	public void onBindViewHolder(ViewHolderHelp holder, final int position) {

		holder.mComunityItemView.setData(communityLists.get(position), mAttachment);
		// 点击事件 跳详情页面 该条目
		holder.cardview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (null == mOnItemClick)
					return;
				// The position is the one captured at bind time, and the post is looked up in
				// whatever list is held at click time.
				mOnItemClick.onClickItem(communityLists.get(position));
			}
		});
	}

	/** 定义一个条目点击事件的接口 */
	public interface OnItemClick {
		public void onClickItem(ShareInfo imageInfo);
	}

	/** 设置list */
	public void setData(List<ShareInfo> list, String attachment) {
		// Keeps the caller's list reference rather than a copy, then redraws every row.
		communityLists = list;
		mAttachment = attachment;
		notifyDataSetChanged();
	}
}
