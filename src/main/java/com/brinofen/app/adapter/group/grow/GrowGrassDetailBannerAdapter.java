package com.brinofen.app.adapter.group.grow;

import android.app.Activity;

import com.brinofen.app.adapter.SlidingAdapter;
import com.brinofen.app.bean.display.SlideInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 种草详情的滚动图：图片名前加附件路径，点击不跳转
 */
public class GrowGrassDetailBannerAdapter extends SlidingAdapter {

	public GrowGrassDetailBannerAdapter(Activity activity, List<String> pics, String attachmentPath) {
		super(activity, attachmentPath, toSlideInfos(pics));
	}

	private static List<SlideInfo> toSlideInfos(List<String> pics) {
		if (pics == null) {
			return null;
		}
		List<SlideInfo> slideInfos = new ArrayList<SlideInfo>();
		for (String pic : pics) {
			SlideInfo slideInfo = new SlideInfo();
			slideInfo.setImageUrl(pic);
			slideInfos.add(slideInfo);
		}
		return slideInfos;
	}
}
