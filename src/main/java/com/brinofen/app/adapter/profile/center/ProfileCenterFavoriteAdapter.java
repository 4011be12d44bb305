/*
 * Favorite list adapter that differs from its base only by returning true from isShowNewOption.
 */
package com.brinofen.app.adapter.profile.center;

import com.brinofen.app.adapter.profile.BaseProfileFavoriteAdapter;

public class ProfileCenterFavoriteAdapter extends BaseProfileFavoriteAdapter{
	@Override
	public boolean isShowNewOption() {
		return true;
	}
}
