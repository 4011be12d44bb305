/*
 * Maps each fixed category title to the drawable resource ID of its icon, held in a static table
 * filled once when the class loads. Callers can test a title with containsKey before fetching its
 * icon ID.
 */
package com.brinofen.app.utils;

import com.brinofen.app.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 分类名称与图标的对应关系
 * 
 *
 */
public class Categorys {
	/**
	 * Keys must match the titles exactly, character for character; eight titles are registered in
	 * the static block below.
	 */
	private static final Map<String, Integer> rCategoryMap = new HashMap<String, Integer>();
	
	static {
		rCategoryMap.put("宝宝美食", R.drawable.v2_koubei_meishi);
		rCategoryMap.put("宝宝健康", R.drawable.v2_koubei_jiankang);
		rCategoryMap.put("时尚生活", R.drawable.v2_koubei_shenghuo);
		rCategoryMap.put("宝宝用品", R.drawable.v2_koubei_yongpin);
		rCategoryMap.put("宝宝护理", R.drawable.v2_koubei_huli);
		rCategoryMap.put("宝宝玩具", R.drawable.v2_koubei_wanju);
		rCategoryMap.put("宝宝靓丽", R.drawable.v2_koubei_liangli);
		rCategoryMap.put("孕妈必备", R.drawable.v2_koubei_bibei);
	}
	
	/**
	 * Map.get returns null for a title that is not registered, and unboxing that null to int
	 * throws NullPointerException, so check containsKey first.
	 */
	public static int getCategoryImgId(String categoryTitle) {
		return rCategoryMap.get(categoryTitle);
	}
	
	public static boolean containsKey(String categoryTitle) {
		// Titles that StringUtils.isEmpty accepts return false at once, without a map lookup.
		return StringUtils.isEmpty(categoryTitle) ? false : rCategoryMap.containsKey(categoryTitle);
	}
}
