/*
 * Declares no fields, so parsing JSON into it keeps nothing.
 */
package com.brinofen.app.bean.profile;

import java.io.Serializable;

/**
 * 用户资料
 */
public class ProfileUserDataInfo implements Serializable {

	private static final long serialVersionUID = 2039316126334405990L;
}
