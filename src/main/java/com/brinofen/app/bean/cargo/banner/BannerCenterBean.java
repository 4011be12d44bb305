/*
 * Extends the carousel slide with an optional Info block for a time-limited activity. The nested
 * class must stay Serializable because serializing a BannerCenterBean also writes its info field.
 */
package com.brinofen.app.bean.cargo.banner;

import java.io.Serializable;

/**
 * 中部入口图，info 为限时活动信息
 */
public class BannerCenterBean extends BannerCarouselBean {

	private static final long serialVersionUID = 3568582525392038586L;

	private Info info;

	public static class Info implements Serializable {

		private static final long serialVersionUID = 8266973386203311648L;

		private String title;
		private String desc;
		/** 结束时间（秒） */
		private String end_time;

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getDesc() {
			return desc;
		}

		public void setDesc(String desc) {
			this.desc = desc;
		}

		/**
		 * Returns the raw string; a caller has to parse it before doing any time arithmetic.
		 */
		public String getEnd_time() {
			return end_time;
		}

		public void setEnd_time(String end_time) {
			this.end_time = end_time;
		}
	}

	public Info getInfo() {
		return info;
	}

	public void setInfo(Info info) {
		this.info = info;
	}
}
