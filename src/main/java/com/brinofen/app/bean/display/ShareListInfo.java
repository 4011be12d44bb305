/*
 * Wraps one page of shares from the "data" key and merges later pages into it through addAll.
 * getLastTimeStamp reads the picked_time of the last entry.
 */
package com.brinofen.app.bean.display;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ShareListInfo extends BaseBean {

	private static final long serialVersionUID = 7027691830819343498L;

	@SerializedName("data")
	private List<ShareInfo> sharenfos;

	public List<ShareInfo> getSharenfos() {
		return sharenfos;
	}

	public void setSharenfos(List<ShareInfo> sharenfos) {
		this.sharenfos = sharenfos;
	}

	@Override
	public String toString() {
		return "ShareListInfo [sharenfos=" + sharenfos + "]";
	}

	/**
	 * Appends the other page's entries and takes its nowTime and attachment path, then empties its
	 * list. The entries were already copied, so only the argument loses them. A null argument or
	 * list is ignored.
	 */
	public void addAll(ShareListInfo shareListInfo) {
		if (shareListInfo != null && shareListInfo.getSharenfos() != null) {
			if (this.sharenfos == null) {
				this.sharenfos = new ArrayList<ShareInfo>();
			}
			this.setNowTime(shareListInfo.getNowTime());
			this.sharenfos.addAll(shareListInfo.getSharenfos());
			this.setAttachmentPath(shareListInfo.getAttachmentPath());
			shareListInfo.clear();
		}
	}

	public void clear() {
		if (this.sharenfos != null)
			this.sharenfos.clear();
	}

	public int size() {
		if (sharenfos != null) {
			return sharenfos.size();
		}
		return 0;
	}

	/**
	 * Returns null when the list is null or empty, or when its last entry is null.
	 */
	public String getLastTimeStamp() {
		if (this.sharenfos != null && !this.sharenfos.isEmpty()) {
			ShareInfo shareInfo = this.sharenfos.get(this.size() - 1);
			if (shareInfo != null) {
				return shareInfo.getPageTime();
			}
		}
		return null;
	}

}
