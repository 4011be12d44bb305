/*
 * Extends BaseBean with a single CargoBannerDataBean payload under data, and toString prints it
 * through the payload's own toString.
 */
package com.brinofen.app.bean.cargo.banner;

import com.brinofen.app.bean.BaseBean;

public class CargoBannerBaseBean extends BaseBean{

	private static final long serialVersionUID = 3715977252066260858L;
	
	private CargoBannerDataBean data;

	public CargoBannerDataBean getData() {
		return data;
	}

	public void setData(CargoBannerDataBean data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "CargoBannerBaseBean [data=" + data + "]";
	}

}
