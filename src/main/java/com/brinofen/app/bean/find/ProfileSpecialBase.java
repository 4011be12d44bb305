/*
 * Response bean whose "data" object, bound by field name, is parsed into a ProfileSpecialListBase,
 * which in turn holds the list of specials.
 */
package com.brinofen.app.bean.find;

import com.brinofen.app.bean.BaseBean;

/**
 * 发现页面 特辑信息
 *
 */
public class ProfileSpecialBase extends BaseBean {

	private static final long serialVersionUID = 5932685224138163684L;
	private ProfileSpecialListBase data;

	public ProfileSpecialListBase getData() {
		return data;
	}

	public void setData(ProfileSpecialListBase data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "ProfileSpecialBase [data=" + data + "]";
	}

	
}
