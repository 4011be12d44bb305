/*
 * Launches the POST request that fetches the selectable topic list, parsed into
 * TopicSelectListInfo, and cancels it by the tag "loadSelectTopic".
 */
package com.brinofen.app.manager.display.topic;

import android.content.Context;

import com.brinofen.app.bean.display.topic.TopicSelectListInfo;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

/**
 * 选择话题的数据加载
 *
 */
public class TopicSelectManager {
	
	/**
	 * 选择话题加载的数据请求
	 * @param context 上下文
	 */
	public static void loadSelectTopic(Context context, 
			GsonHttpRequestProxy.IHttpResponseCallback<TopicSelectListInfo> callback) {
		
		//创建一个参数器
		BaseHttpParams httpParams = new BaseHttpParams(context) {
			
			// Left empty because this request adds no keys of its own. Only parameters set up by
			// BaseHttpParams, if any, are sent.
			@Override
			public void addOtherParams(Map<String, String> params) {}
		};
		
		//创建一个请求任务
		HttpRequestManager.luanchPostHttpRequest(context, 
				"loadSelectTopic", 
				ServerConfig.NEW_BASE_URL + "/Social/Topic/sharetopics", 
				TopicSelectListInfo.class, 
				httpParams, 
				callback);
	}
	
	/**
	 * 清空选择话题数据请求任务
	 */
	public static void clearLoadSelectTopicTask() {
		
		HttpRequestManager.cancelHttpRequestByTag("loadSelectTopic");
	}
}
