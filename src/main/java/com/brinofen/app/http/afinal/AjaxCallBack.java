/*
 * Callback base whose methods all do nothing, so a subclass overrides only the events it needs.
 */
package com.brinofen.app.http.afinal;

/**
 * FinalHttp请求的回调，三个方法都在主线程调用：
 * 开始时onStart，成功时onSuccess(响应内容)，失败时onFailure(异常, HTTP状态码(没有响应时为0), 错误信息)
 */
public abstract class AjaxCallBack<T> {

	public void onStart() {
	}

	public void onSuccess(T t) {
	}

	public void onFailure(Throwable t, int errorNo, String strMsg) {
	}
}
