/*
 * Holds the database file name and the result codes that DBService callbacks report.
 */
package com.brinofen.app.db.constant;

public class DBConstant {

	//数据库名
	public static final String DB_NAME = "db_cherry";

	/** 成功错误码  */
	public static final Long SUCCESS_CODE = 1L;
	
	/** 失败错误码  */
	public static final Long ERROR_CODE = -1L;
}
