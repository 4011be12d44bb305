/*
 * Header for a favorite folder's detail screen. setFavoriteRelativeData fills the name, an
 * optional description and a formatted count from a FavoriteInfo. It shows an edit button only for
 * the current user's own non-default folder. Tapping that button opens the edit activity with the
 * whole FavoriteInfo as an extra.
 */
package com.brinofen.app.widget.logic.display.logic;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.display.favorite.FavoriteEditActivity;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.display.favorite.FavoriteInfo;

public class FavoriteDetailHeaderView extends LinearLayout {

	private TextView mName;
	private TextView mDesc;
	private TextView mCount;
	/**
	 * Format string read once in initViews; the count is fed into it with String.format on each
	 * bind.
	 */
	private String mCountTip;
	private ImageButton mEdit;

	public FavoriteDetailHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews(context);
	}

	public FavoriteDetailHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public FavoriteDetailHeaderView(Context context) {
		super(context);
		initViews(context);
	}

	private void initViews(Context context) {
		LayoutInflater from = LayoutInflater.from(context);
		mCountTip = context.getString(R.string.title_favorite_num_tip);
		from.inflate(R.layout.activity_favorite_detail_header_layout, this, true);
		mName = (TextView) findViewById(R.id.activity_favorite_detail_header_name);
		mDesc = (TextView) findViewById(R.id.activity_favorite_detail_header_desc);
		mCount = (TextView) findViewById(R.id.activity_favorite_detail_header_count);
		mEdit = (ImageButton) findViewById(R.id.activity_favorite_detail_header_edit);
	}

	public void setFavoriteRelativeData(final FavoriteInfo favoriteInfo) {
		// Hidden first, so a header bound again for another folder does not keep the button from
		// an earlier bind. A null FavoriteInfo leaves the button hidden and the texts unchanged.
		mEdit.setVisibility(View.INVISIBLE);
		if (favoriteInfo != null) {
			// Attached before the ownership check, so the listener is set whether or not the
			// button ends up visible.
			registerClickListener(favoriteInfo);
			mName.setText(favoriteInfo.getFavoriteName());
			// An empty or null description hides the line entirely instead of showing it blank.
			if (TextUtils.isEmpty(favoriteInfo.getFavoriteDesc())) {
				mDesc.setVisibility(View.GONE);
			} else {
				mDesc.setVisibility(View.VISIBLE);
				mDesc.setText(favoriteInfo.getFavoriteDesc());
			}
			mCount.setText(String.format(mCountTip, favoriteInfo.getCount()));
			//1.是自己创建的 2.非默认收藏夹
			if (favoriteInfo.getFavoriteUserId().equals(ZinTaoApplication.getUserId_2())
					&& favoriteInfo.getIsDefault() != 1) {
				mEdit.setVisibility(View.VISIBLE);
			}
		}
	}

	private void registerClickListener(final FavoriteInfo favoriteInfo) {
		mEdit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				forward2FavoriteEdit(favoriteInfo);
			}
		});
	}

	private void forward2FavoriteEdit(FavoriteInfo favoriteInfo) {
		Intent intent = new Intent(getContext(), FavoriteEditActivity.class);
		// With CLEAR_TOP, if the edit activity already exists in the task, the activities above it
		// are closed.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// FavoriteInfo travels under the key favorite, so it must be Parcelable or Serializable.
		intent.putExtra("favorite", favoriteInfo);
		getContext().startActivity(intent);
	}
}
