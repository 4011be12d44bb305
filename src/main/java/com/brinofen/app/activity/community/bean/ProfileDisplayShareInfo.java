/*
 * Response bean whose payload, the nested ProfileShareData, groups one user's ProfileInfo with
 * that user's list of shares and the share and favorite totals. The totals are plain ints set on
 * their own, so nothing here ties them to the size of the share list.
 */
package com.brinofen.app.activity.community.bean;

import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.bean.display.ShareInfo;
import com.brinofen.app.bean.profile.index.ProfileInfo;

import java.util.List;

public class ProfileDisplayShareInfo extends BaseBean {

	private static final long serialVersionUID = -8434188783654883057L;
	private  ProfileShareData data;
	
	public ProfileShareData getData() {
		return data;
	}

	public void setData(ProfileShareData data) {
		this.data = data;
	}
	
	/**
	 * Plain holder with no checks: each field stays null or zero until its setter is called.
	 */
	public static  class ProfileShareData {

		private int share_total;
		private int favorite_total;
		private  ProfileInfo user_info;
		/**
		 * Null until setUser_share is called; the getter returns the stored list object itself, so
		 * edits through it change this holder's list.
		 */
		private List<ShareInfo>user_share;

		public ProfileInfo getUser_info() {
			return user_info;
		}

		public void setUser_info(ProfileInfo user_info) {
			this.user_info = user_info;
		}
		
		public int getShare_total() {
			return share_total;
		}

		public void setShare_total(int share_total) {
			this.share_total = share_total;
		}

		public int getFavorite_total() {
			return favorite_total;
		}

		public void setFavorite_total(int favorite_total) {
			this.favorite_total = favorite_total;
		}

		public List<ShareInfo> getUser_share() {
			return user_share;
		}

		public void setUser_share(List<ShareInfo> user_share) {
			this.user_share = user_share;
		}

	}
}
