/*
 * Shows favorites two to a row: the item list is cut into pairs, and each pair goes to one row
 * layout. When the subclass opts in and the shown user is the logged-in user, an empty
 * FavoriteInfo is added at the end as a "new" slot. Each reset clears the pair cache first and
 * then rebuilds the list, so cached sublists never outlive a change to the list. getView needs the
 * parent's context to be an Activity.
 */
package com.brinofen.app.adapter.profile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brinofen.app.R;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.display.favorite.FavoriteInfo;
import com.brinofen.app.widget.logic.profile.favorite.ProfileFavoriteRowLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseProfileFavoriteAdapter extends BaseAdapter {

	private LayoutInflater mLayoutInflater;

	private String mAttachmentPath;

	private String mUserId;

	private List<FavoriteInfo> mFavoriteInfos;

	/**
	 * Maps a row position to its two-item sublist; the sublists are views backed by
	 * mFavoriteInfos.
	 */
	private SparseArray<List<FavoriteInfo>> mCache = new SparseArray<List<FavoriteInfo>>();

	public BaseProfileFavoriteAdapter() {
		super();
		mFavoriteInfos = new ArrayList<FavoriteInfo>();
	}

	public void resetDatas(String mAttachmentPath, List<FavoriteInfo> list, String userId) {

		// A null list is ignored and the current items stay on screen.
		if (list == null) {
			return;
		}

		// The user id is set before clearAndAddDatas because the "new" slot check reads it.
		mUserId = userId;

		clearAndAddDatas(list);

		this.mAttachmentPath = mAttachmentPath;
		notifyDataSetChanged();
	}

	/**
	 * 只填写数据，不改变userId
	 */
	public void resetDatas(List<FavoriteInfo> list) {
		if (list == null) {
			return;
		}
		// The "new" slot check uses the user id stored by the last three-argument call, or null if
		// there was none.
		clearAndAddDatas(list);
		notifyDataSetChanged();
	}

	/**
	 * 子类决定是否显示新建选项
	 * 
	 * @return true显示新建选项
	 */
	public abstract boolean isShowNewOption();

	private void clearAndAddDatas(List<FavoriteInfo> list) {
		// The cache is cleared before the list changes: a cached subList would fail once the list
		// it is backed by is structurally changed.
		mCache.clear();
		mFavoriteInfos.clear();
		mFavoriteInfos.addAll(list);
		// Only the logged-in user's own list gets the extra empty item.
		if (isShowNewOption() && TextUtils.equals(mUserId, ZinTaoApplication.getUserId_2())) {
			mFavoriteInfos.add(new FavoriteInfo());
		}
	}

	@Override
	public int getCount() {
		/**
		 * 逻辑上每一项对应原来的两项
		 */
		return returnSize();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			if (mLayoutInflater == null) {
				mLayoutInflater = LayoutInflater.from(parent.getContext());
			}

			convertView = mLayoutInflater.inflate(R.layout.activity_base_profile_favorite_item_layout, null, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// 两两显示图文需要的数据
		bindDatas(position, parent, holder);

		return convertView;
	}

	private void bindDatas(int position, ViewGroup parent, ViewHolder mHolder) {
		List<FavoriteInfo> mTempDatas = createTempDatas(position);
		if (mTempDatas != null) {
			// The cast assumes the list is hosted directly in an Activity context.
			mHolder.mFavoriteRowLayout.setFavoriteRelativeDatas((Activity) parent.getContext(), mAttachmentPath,
					mTempDatas, mUserId);
		}
	}

	/**
	 * 该方法依赖于mFavoriteInfos必须有序
	 */
	private List<FavoriteInfo> createTempDatas(int position) {
		List<FavoriteInfo> list = null;
		int start = 0;
		int end = 0;

		start = position * 2;

		if (mCache.get(position) != null) {
			return mCache.get(position);
		}

		// Every row but the last takes exactly two items; the last takes what is left, either one
		// or two.
		if (position != (getCount() - 1)) {
			end = start + 2;
			list = mFavoriteInfos.subList(start, end);
		} else {
			end = mFavoriteInfos.size();
			list = mFavoriteInfos.subList(start, end);
		}

		mCache.put(position, list);

		return list;
	}

	private int returnSize() {
		if (mFavoriteInfos == null) {
			return 0;
		} else {
			int size = mFavoriteInfos.size();
			// Rounds up, so 5 items give 3 rows and the last row is subList(4, 5); 0 items give 0
			// rows.
			return size % 2 == 0 ? size / 2 : (size / 2) + 1;
		}
	}

	private class ViewHolder {

		private ProfileFavoriteRowLayout mFavoriteRowLayout;

		public ViewHolder(View parent) {
			mFavoriteRowLayout = (ProfileFavoriteRowLayout) parent
					.findViewById(R.id.activity_base_profile_favorite_item_row);
		}

	}

}
