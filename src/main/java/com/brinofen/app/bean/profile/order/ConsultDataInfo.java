/*
 * Wraps one ConsultRecordInfo as the data field of a BaseBean subclass; the getter and setter
 * store and return the same reference.
 */
package com.brinofen.app.bean.profile.order;

import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.bean.profile.index.ConsultRecordInfo;

public class ConsultDataInfo extends BaseBean{
	
	private static final long serialVersionUID = -3561540518035991788L;
	
	private ConsultRecordInfo data;

	public ConsultRecordInfo getData() {
		return data;
	}

	public void setData(ConsultRecordInfo data) {
		this.data = data;
	}
	
}
