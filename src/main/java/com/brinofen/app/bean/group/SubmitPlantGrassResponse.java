/*
 * Declares no fields of its own, so the response carries only the base bean's fields.
 */
package com.brinofen.app.bean.group;

import com.brinofen.app.bean.BaseBean;

/**
 * 提交种草申请接口
 */
public class SubmitPlantGrassResponse extends BaseBean {

	private static final long serialVersionUID = 3769790199412766838L;
}
