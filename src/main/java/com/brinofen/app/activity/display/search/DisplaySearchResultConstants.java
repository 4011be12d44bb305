/*
 * Holds the intent extra key that carries the search keywords between the search screens.
 */
package com.brinofen.app.activity.display.search;

/**
 * 搜索结果界面相关常量
 * 
 */

public class DisplaySearchResultConstants {
	
	public static String KEY_INTENT_PUT_SEARCH_KEY_WORDS = "keyWords";

}
