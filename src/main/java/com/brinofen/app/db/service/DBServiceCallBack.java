package com.brinofen.app.db.service;

/**
 * 数据库操作服务回调
 *
 * @param <T>
 */
public interface DBServiceCallBack<T> {
	
	/**
	 * DBService calls this on the UI thread. It passes the query result or a DBConstant status
	 * code.
	 */
	public void dbServiceCallBack(T data);
}
