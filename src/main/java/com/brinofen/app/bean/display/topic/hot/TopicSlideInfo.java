/*
 * Reuses the topic list response shape unchanged and gives the hot topic response its own type.
 */
package com.brinofen.app.bean.display.topic.hot;

import com.brinofen.app.bean.display.topic.TopicSelectListInfo;

/**
 * 热门话题接口
 */
public class TopicSlideInfo extends TopicSelectListInfo {

	private static final long serialVersionUID = 6794421321866133181L;
}
