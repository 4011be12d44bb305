/*
 * Extends BaseBean with one list of result items, reached through a plain getter and setter.
 */
package com.brinofen.app.bean.account;

import com.brinofen.app.bean.BaseBean;

import java.util.List;

/**
 * 忘记密码重设密码 (第一步：发送验证码) 接口
 * 
 */
public class AccountModifyPwdGetCodeData extends BaseBean {

	private static final long serialVersionUID = 4545967801884265663L;
	
	/** 返回数据  */
	private List<AccountModifyPwdGetCodeDatas> accountModifyPwdGetCodeDatas;

	/**
	 * @return the accountModifyPwdGetCodeDatas
	 */
	public List<AccountModifyPwdGetCodeDatas> getAccountModifyPwdGetCodeDatas() {
		// Returns the stored list itself, so a caller's changes show up here; null until set.
		return accountModifyPwdGetCodeDatas;
	}

	/**
	 * @param accountModifyPwdGetCodeDatas the accountModifyPwdGetCodeDatas to set
	 */
	public void setAccountModifyPwdGetCodeDatas(List<AccountModifyPwdGetCodeDatas> accountModifyPwdGetCodeDatas) {
		// Keeps the caller's list by reference rather than copying it.
		this.accountModifyPwdGetCodeDatas = accountModifyPwdGetCodeDatas;
	}

	
}
