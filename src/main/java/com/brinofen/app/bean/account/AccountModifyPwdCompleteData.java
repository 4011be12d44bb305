/*
 * Extends BaseBean with one list of result items, reached through a plain getter and setter.
 */
package com.brinofen.app.bean.account;

import com.brinofen.app.bean.BaseBean;

import java.util.List;

/**
 * 修改密码完成(第二次)接口
 * 
 */
public class AccountModifyPwdCompleteData extends BaseBean {

	private static final long serialVersionUID = -4949138591863910176L;
	
	/** 返回数据  */
	private List<AccountModifyPwdCompleteDatas> accountModifyPwdCompleteDatas;

	/**
	 * @return the accountModifyPwdCompleteDatas
	 */
	public List<AccountModifyPwdCompleteDatas> getAccountModifyPwdCompleteDatas() {
		// Returns the stored list itself, so a caller's changes show up here; null until set.
		return accountModifyPwdCompleteDatas;
	}

	/**
	 * @param accountModifyPwdCompleteDatas the accountModifyPwdCompleteDatas to set
	 */
	public void setAccountModifyPwdCompleteDatas(List<AccountModifyPwdCompleteDatas> accountModifyPwdCompleteDatas) {
		// Keeps the caller's list by reference rather than copying it.
		this.accountModifyPwdCompleteDatas = accountModifyPwdCompleteDatas;
	}

	
}
