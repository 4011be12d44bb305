/*
 * Declares only a serialVersionUID and, unlike its sibling bargain2 beans, extends no other bean.
 */
package com.brinofen.app.bean.group.bargain2;

import java.io.Serializable;

/**
 * 砍价团排行榜
 */
public class BargainGroupRankingListDatas implements Serializable {

	private static final long serialVersionUID = 6342918332503567014L;
}
