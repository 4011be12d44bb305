/*
 * Serializable item type with no fields beyond its fixed serial version id.
 */
package com.brinofen.app.bean.account;

import java.io.Serializable;

/**
 * 修改密码确认身份获取验证码接口
 * 
 */
public class AccountModifyPwdCheckCodeDatas implements Serializable {

	private static final long serialVersionUID = 3868885718243358494L;

	
}
