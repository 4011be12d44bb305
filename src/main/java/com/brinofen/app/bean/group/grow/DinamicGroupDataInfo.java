/*
 * Declares no data fields and sets only the serialization version id.
 */
package com.brinofen.app.bean.group.grow;

import java.io.Serializable;

/**
 * 种草团动态
 */
public class DinamicGroupDataInfo implements Serializable {

	private static final long serialVersionUID = 288721096535214874L;
}
