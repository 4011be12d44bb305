/*
 * Extends BaseBean and adds an AccountInfo that Gson reads from the JSON key "data". Because of
 * that, the field name account never appears in the JSON.
 */
package com.brinofen.app.bean.account;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

/**
 * 登录接口
 */
public class AccountLoginInfo extends BaseBean {

	private static final long serialVersionUID = 3320739845294645542L;

	/** 账号信息 */
	@SerializedName("data")
	private AccountInfo account;

	public AccountInfo getAccount() {
		return account;
	}

	public void setAccount(AccountInfo account) {
		this.account = account;
	}
}
