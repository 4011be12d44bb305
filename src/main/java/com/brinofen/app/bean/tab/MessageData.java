/*
 * Message statistics response; it adds nothing to BaseBean.
 */
package com.brinofen.app.bean.tab;

import com.brinofen.app.bean.BaseBean;

/**
 * 消息统计接口
 */
public class MessageData extends BaseBean {

	private static final long serialVersionUID = 3807831905569624332L;
}
