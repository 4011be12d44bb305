/*
 * Response bean whose "data" JSON array is parsed into a list of BestShopListInfo entries. It only
 * stores that list, and the getter returns null when the response has no "data" key.
 */
package com.brinofen.app.bean.display.topic.hot;

import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.bean.koubei.find.BestShopListInfo;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 必逛店铺列表信息
 * 
 *
 */
public class MustShopListInfo extends BaseBean{

	private static final long serialVersionUID = -8078728495115149639L;
	
	@SerializedName("data")
	private List<BestShopListInfo> mMustShopInfos;

	public List<BestShopListInfo> getmMustShopInfos() {
		return mMustShopInfos;
	}

	public void setmMustShopInfos(List<BestShopListInfo> mMustShopInfos) {
		this.mMustShopInfos = mMustShopInfos;
	}

}
