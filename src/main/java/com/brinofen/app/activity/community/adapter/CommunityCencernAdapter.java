/*
 * Adapter with no rows: getItemCount returns 0, so RecyclerView never asks it to create or bind a
 * view holder.
 */
package com.brinofen.app.activity.community.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class CommunityCencernAdapter extends RecyclerView.Adapter<CommunityCencernAdapter.ViewHolderHelp> {

	@Override
	public ViewHolderHelp onCreateViewHolder(ViewGroup parent, int viewType) {
		return null;
	}

	/** 返回行数 */
	@Override
	public int getItemCount() {
		return 0;
	}

	public class ViewHolderHelp extends RecyclerView.ViewHolder {
		public ViewHolderHelp(View itemView) {
			super(itemView);
		}
	}

	@Override
	public void onBindViewHolder(ViewHolderHelp holder, final int position) {

	}
}
