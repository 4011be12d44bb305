/*
 * Holds string keys naming the id and name fields of five content categories: food, record, bask,
 * inspiration and other.
 */
package com.brinofen.app.db.constant;

/**
 * Fields of an interface are implicitly public static final.
 */
public interface CategoryConstant{
	//种类 - 美食
	public static final String CATEGORY_FOODID = "foodId";
	public static final String CATEGORY_FOODNAME = "foodName";
	//种类 - 笔记
	public static final String CATEGORY_RECORDID = "recordId";
	public static final String CATEGORY_RECORDNAME = "recordName";
	//种类 - 织晒
	public static final String CATEGORY_BASKID = "baskId";
	public static final String CATEGORY_BASKNAME = "baskName";
	//种类 - 灵感
	public static final String CATEGORY_INSPIRATIONID = "inspirationId";
	public static final String CATEGORY_INSPIRATIONNAME = "inspirationName";
	//种类 - 其他
	public static final String CATEGORY_OTHERID = "otherId";
	public static final String CATEGORY_OTHERNAME = "otherName";
	
}
