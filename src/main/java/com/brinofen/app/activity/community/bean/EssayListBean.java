/*
 * Response bean with no fields of its own, so all it carries comes from BaseBean.
 */
package com.brinofen.app.activity.community.bean;

import com.brinofen.app.bean.BaseBean;

public class EssayListBean extends BaseBean {

	private static final long serialVersionUID = 2429121840165099435L;

}
