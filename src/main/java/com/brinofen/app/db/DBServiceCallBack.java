package com.brinofen.app.db;

/**
 * 任务在数据库线程中操作后回调主线程中返回数据
 */
public interface DBServiceCallBack<T> {
	//数据库操作完成后返回结果
	public void dbServiceCallBack(T result);
}
