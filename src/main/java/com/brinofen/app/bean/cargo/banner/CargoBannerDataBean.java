/*
 * Groups four banner lists from one payload: carousel holds BannerCarouselBean entries, while
 * center, center_banner and func_entry all share the BannerCenterBean type.
 */
package com.brinofen.app.bean.cargo.banner;

import java.io.Serializable;
import java.util.List;

public class CargoBannerDataBean implements Serializable{

	private static final long serialVersionUID = 4594071018779933008L;
	
	private List<BannerCarouselBean> carousel;
	
	private List<BannerCenterBean> center;
	
	private List<BannerCenterBean> center_banner;
	
	private List<BannerCenterBean> func_entry;

	public List<BannerCenterBean> getFunc_entry() {
		return func_entry;
	}

	public void setFunc_entry(List<BannerCenterBean> func_entry) {
		this.func_entry = func_entry;
	}

	public List<BannerCarouselBean> getCarousel() {
		return carousel;
	}

	public void setCarousel(List<BannerCarouselBean> carousel) {
		this.carousel = carousel;
	}

	public List<BannerCenterBean> getCenter() {
		return center;
	}

	public void setCenter(List<BannerCenterBean> center) {
		this.center = center;
	}
	
	public List<BannerCenterBean> getCenter_banner() {
		return center_banner;
	}

	public void setCenter_banner(List<BannerCenterBean> center_banner) {
		this.center_banner = center_banner;
	}

	/**
	 * toString reports only carousel and center, and leaves center_banner and func_entry out of
	 * its output.
	 */
	@Override
	public String toString() {
		return "CargoBannerDataBean [carousel=" + carousel + ", center="
				+ center + "]";
	}
}
