/*
 * Wraps one EvaluateInfo under data on a BaseBean subclass; getData returns null until setData is
 * called.
 */
package com.brinofen.app.bean.profile.order.evaluate;

import com.brinofen.app.bean.BaseBean;

public class EvaluateSucData extends BaseBean {
	private static final long serialVersionUID = -3561540518035991788L;
	private EvaluateInfo data;

	public EvaluateInfo getData() {
		return data;
	}

	public void setData(EvaluateInfo data) {
		this.data = data;
	}

}
