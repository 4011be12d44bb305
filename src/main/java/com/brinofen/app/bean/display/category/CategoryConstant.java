/*
 * String keys in id/name pairs for five kinds of category; as interface fields they are implicitly
 * public static final.
 */
package com.brinofen.app.bean.display.category;

public interface CategoryConstant {

	static final String CATEGORY_FOODID = "foodId";
	static final String CATEGORY_FOODNAME = "foodName";
	static final String CATEGORY_RECORDID = "recordId";
	static final String CATEGORY_RECORDNAME = "recordName";
	static final String CATEGORY_INSPIRATIONID = "inspirationId";
	static final String CATEGORY_INSPIRATIONNAME = "inspirationName";
	static final String CATEGORY_BASKID = "baskId";
	static final String CATEGORY_BASKNAME = "baskName";
	static final String CATEGORY_OTHERID = "otherId";
	static final String CATEGORY_OTHERNAME = "otherName";
}
