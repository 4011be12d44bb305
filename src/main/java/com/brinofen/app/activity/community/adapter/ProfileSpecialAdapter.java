/*
 * Lists the user's favorites in a RecyclerView, one row per entry; each row's
 * ProfileFavoriteSignalLayout fills itself from the activity, the attachment prefix and that
 * entry. setData swaps the list reference and redraws all rows.
 */
package com.brinofen.app.activity.community.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinofen.app.R;
import com.brinofen.app.bean.display.favorite.FavoriteInfo;
import com.brinofen.app.widget.logic.profile.favorite.ProfileFavoriteSignalLayout;

import java.util.List;

/**
 * 活动专题我的收藏列表adapter
 */
public class ProfileSpecialAdapter extends RecyclerView.Adapter<ProfileSpecialAdapter.ViewHolder>{
	private Activity mActivity;
	private List<FavoriteInfo> favoriteInfos;
	private String mAttachment;

	public ProfileSpecialAdapter(Activity activity){
		mActivity = activity;
	}
	
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_favorite_layout, parent, false);
		return new ViewHolder(inflate);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		// Each bind passes the entry at the row's position, and the last argument is always null
		// here.
		holder.mProfileFavoriteSignalLayout.setFavoriteRelativeData(mActivity, mAttachment, favoriteInfos.get(position), null);
	}

	@Override
	public int getItemCount() {
		// Null and empty lists both give zero rows, so binding cannot run before setData.
		return favoriteInfos == null || favoriteInfos.size() == 0 ? 0 : favoriteInfos.size();
	}

	public void setData(List<FavoriteInfo> list, String attachment) {
		favoriteInfos = list;
		mAttachment = attachment;
		notifyDataSetChanged();
	}
	
	/** 定义ViewHolder */
	public static class ViewHolder extends RecyclerView.ViewHolder {
		private ProfileFavoriteSignalLayout mProfileFavoriteSignalLayout;

		public ViewHolder(View itemView) {
			super(itemView);
			mProfileFavoriteSignalLayout = (ProfileFavoriteSignalLayout) itemView.findViewById(R.id.widget_profile_favorite);
		}
	}
}
