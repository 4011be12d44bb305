/*
 * Adds nothing to Logistic except its own serialVersionUID, which gives the type a separate name.
 */
package com.brinofen.app.bean.cargo.order.logistics;

import com.brinofen.app.bean.Logistic;

/**
 * 物流信息（time、context）
 */
public class LogisticsInfo extends Logistic {

	private static final long serialVersionUID = 1994893765689202128L;
}
