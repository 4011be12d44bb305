/*
 * A response wrapper whose data key holds one BargainGroupRankingListData object with group
 * details, banners, rules and ranked groups.
 */
package com.brinofen.app.bean.group.bargain;

import com.brinofen.app.bean.BaseJsonBean;

/**
 * 砍价团排行榜接口
 */
public class BargainGroupRankingList extends BaseJsonBean {

	private static final long serialVersionUID = 1424497447091663012L;

	private BargainGroupRankingListData data;

	public BargainGroupRankingListData getData() {
		return data;
	}

	public void setData(BargainGroupRankingListData data) {
		this.data = data;
	}
}
