/*
 * Wraps the slide list decoded from the response's "data" key; size reports its length, or 0 when
 * the list is null.
 */
package com.brinofen.app.bean.display;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SlideListInfo extends BaseBean {

	private static final long serialVersionUID = 8606758227231549675L;

	@SerializedName("data")
	private List<SlideInfo> slideInfos;

	public List<SlideInfo> getSlideInfos() {
		return slideInfos;
	}

	public void setSlideInfos(List<SlideInfo> slideInfos) {
		this.slideInfos = slideInfos;
	}

	@Override
	public String toString() {
		return "SlideListInfo [slideInfos=" + slideInfos + "]";
	}

	public int size() {
		return slideInfos != null ? slideInfos.size() : 0;
	}

}
