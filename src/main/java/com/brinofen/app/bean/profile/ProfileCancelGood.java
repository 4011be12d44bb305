/*
 * Adds no fields to BaseBean; it only gives the cancel-favorite response its own type.
 */
package com.brinofen.app.bean.profile;

import com.brinofen.app.bean.BaseBean;

/**
 * 取消收藏商品接口
 */
public class ProfileCancelGood extends BaseBean {

	private static final long serialVersionUID = 8539451331389374222L;
}
