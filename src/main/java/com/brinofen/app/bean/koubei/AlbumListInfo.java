/*
 * Wraps a list of AlbumInfo: Gson binds the JSON "data" array to shareInfos through
 * SerializedName, because the field name differs from the key.
 */
package com.brinofen.app.bean.koubei;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 分享 相册 信息
 */
public class AlbumListInfo extends BaseBean {

	private static final long serialVersionUID = -551130296940311114L;

	/** 分享列表信息 */
	@SerializedName("data")
	private List<AlbumInfo> shareInfos;

	public List<AlbumInfo> getShareInfos() {
		return shareInfos;
	}

	public void setShareInfos(List<AlbumInfo> shareInfos) {
		this.shareInfos = shareInfos;
	}

}
