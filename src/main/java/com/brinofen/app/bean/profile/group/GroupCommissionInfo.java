/*
 * Declares no fields, so it carries only what the response base class declares.
 */
package com.brinofen.app.bean.profile.group;

import com.brinofen.app.bean.BaseBean;

public class GroupCommissionInfo extends BaseBean {

	private static final long serialVersionUID = -7123340911706951551L;

}
