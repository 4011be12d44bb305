/*
 * Adds nothing to CoverContentInfo and exists only as a separately named cover content type.
 */
package com.brinofen.app.bean.find;

import com.brinofen.app.bean.display.CoverContentInfo;

/**
 * 帖子封面内容
 */
public class SpecialShareContent extends CoverContentInfo {

	private static final long serialVersionUID = 4221650381181771931L;
}
