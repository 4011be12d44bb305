/*
 * Inherits the int group id from the detail package's bean and adds nothing.
 */
package com.brinofen.app.bean.group.bargain2;

/**
 * 已加入的团
 */
public class BargainGroupJoinedIdDatas extends com.brinofen.app.bean.group.bargain.detail.BargainGroupJoinedIdDatas {

	private static final long serialVersionUID = 8931994592438845801L;
}
