/*
 * Inherits the string group id from the detail package's bean and adds no fields.
 */
package com.brinofen.app.bean.group.bargain2;

/**
 * 开团后返回的团id
 */
public class OrganizeBargainGroupDatas extends com.brinofen.app.bean.group.bargain.detail.OrganizeBargainGroupDatas {

	private static final long serialVersionUID = 2740747509312240609L;
}
