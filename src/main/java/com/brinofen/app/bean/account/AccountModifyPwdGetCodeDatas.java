/*
 * Serializable item type with no fields beyond its fixed serial version id.
 */
package com.brinofen.app.bean.account;

import java.io.Serializable;

/**
 * 忘记密码重设密码 (第一步：发送验证码) 接口
 * 
 */
public class AccountModifyPwdGetCodeDatas implements Serializable {

	private static final long serialVersionUID = 4117539033286873932L;
	

}
