/*
 * Favorite adapter that answers true to isShowNewOption.
 */
package com.brinofen.app.adapter.profile;

public class ProfileIndexFavoriteAdapter extends BaseProfileFavoriteAdapter {

	@Override
	public boolean isShowNewOption() {
		
		return true;
	}

}
