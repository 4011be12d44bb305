/*
 * Wraps a single EvaluateMessageInfo under data on a BaseBean subclass; data stays null until
 * setData is called, and getData returns that same object.
 */
package com.brinofen.app.bean.profile.order.evaluate;

import com.brinofen.app.bean.BaseBean;

public class EvaluateMessageBean extends BaseBean{
	private static final long serialVersionUID = 2957453615448431468L;

	private EvaluateMessageInfo data;

	public EvaluateMessageInfo getData() {
		return data;
	}

	public void setData(EvaluateMessageInfo data) {
		this.data = data;
	}
	
	
}
