/*
 * Declares only a serialVersionUID and no data fields.
 */
package com.brinofen.app.bean.group.bargain.detail;

import java.io.Serializable;

/**
 * 砍价团排行榜
 */
public class BargainGroupRankingListDatas implements Serializable {

	private static final long serialVersionUID = 5232545223024333136L;
}
