/*
 * Extends BaseBean with one list of result items, reached through a plain getter and setter.
 */
package com.brinofen.app.bean.account;

import com.brinofen.app.bean.BaseBean;

import java.util.List;

/**
 * 修改密码确认身份获取验证码接口
 * 
 */
public class AccountModifyPwdCheckCodeData extends BaseBean {

	private static final long serialVersionUID = -8753210047178204132L;
	
	/** 返回数据  */
	private List<AccountModifyPwdCheckCodeDatas> accountModifyPwdCheckCodeDatas;

	/**
	 * @return the accountModifyPwdCheckCodeDatas
	 */
	public List<AccountModifyPwdCheckCodeDatas> getAccountModifyPwdCheckCodeDatas() {
		// Returns the stored list itself, so a caller's changes show up here; null until set.
		return accountModifyPwdCheckCodeDatas;
	}

	/**
	 * @param accountModifyPwdCheckCodeDatas the accountModifyPwdCheckCodeDatas to set
	 */
	public void setAccountModifyPwdCheckCodeDatas(List<AccountModifyPwdCheckCodeDatas> accountModifyPwdCheckCodeDatas) {
		// Keeps the caller's list by reference rather than copying it.
		this.accountModifyPwdCheckCodeDatas = accountModifyPwdCheckCodeDatas;
	}


	
}
