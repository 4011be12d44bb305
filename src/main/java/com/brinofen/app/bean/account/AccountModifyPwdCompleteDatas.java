/*
 * Serializable item type with no fields beyond its fixed serial version id.
 */
package com.brinofen.app.bean.account;

import java.io.Serializable;

/**
 * 修改密码完成(第二次)接口
 * 
 */
public class AccountModifyPwdCompleteDatas implements Serializable {

	private static final long serialVersionUID = -8976812210991900648L;
	
}
