/*
 * One fee row as a display label and a value, both strings, so the value is shown as received and
 * parsed only when arithmetic is needed.
 */
package com.brinofen.app.bean.sale.confirmorder;

import java.io.Serializable;

/**
 * 费用项
 */
public class OrderFeeListBean implements Serializable {

	private static final long serialVersionUID = 1018000129222126598L;

	private String label;
	private String value;

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
