/*
 * Binds the JSON "data" array to a ShareInfo list and merges pages: addAll moves a source's items
 * onto this list and then empties the source.
 */
package com.brinofen.app.bean.koubei;

import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.bean.display.ShareInfo;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class KouBeiShareListInfo extends BaseBean {

	private static final long serialVersionUID = -551130296940311114L;

	@SerializedName("data")
	private List<ShareInfo> shareInfos;

	public List<ShareInfo> getShareInfos() {
		return shareInfos;
	}

	public void setShareInfos(List<ShareInfo> shareInfos) {
		this.shareInfos = shareInfos;
	}

	@Override
	public String toString() {
		return "KouBeiShareListInfo [shareInfos="
				+ shareInfos
				+ "]";
	}

	public void clear() {
		if (shareInfos != null) {
			shareInfos.clear();
		}
	}

	public void addAll(KouBeiShareListInfo shareListInfo) {
		if (null != shareListInfo && null != shareListInfo.getShareInfos()) {
			if(null == shareInfos) {
				// A new list is made instead of adopting the source's list, because the source is
				// cleared right after and that would empty the adopted list too.
				shareInfos = new ArrayList<>();
			}
			shareInfos.addAll(shareListInfo.getShareInfos());
			shareListInfo.clear();
		}
	}
}
