/*
 * Reuses DraftContentInfo unchanged, so detail content and draft content share one shape.
 */
package com.brinofen.app.bean.display;

import com.brinofen.app.bean.plus.draft.DraftContentInfo;

/**
 * 文章详情中的一段内容（与草稿内容同一结构）
 */
public class DetailContentInfo extends DraftContentInfo {

	private static final long serialVersionUID = 863345851285092249L;
}
