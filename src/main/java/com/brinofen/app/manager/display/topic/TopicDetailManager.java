/*
 * Builds and launches the paged POST request for one topic's share list and cancels it again. The
 * reply is parsed into TopicShareListInfo and handed to the caller's callback. The tag given at
 * launch and the tag in clearTopicDetailDatasTask must stay identical, or cancelling matches
 * nothing.
 */
package com.brinofen.app.manager.display.topic;

import android.content.Context;
import android.text.TextUtils;

import com.brinofen.app.bean.display.topic.TopicShareListInfo;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

/**
 * （晒一晒）详情数据加载
 */
public class TopicDetailManager {
	
	
	/**
	 * Every detail request sends this fixed page size, and callers count pages from FIRST_PAGE,
	 * which is 1.
	 */
	public static final int PAGE_SIZE = 20; // 分页加载，每次加载20条数据
	public static final int FIRST_PAGE = 1;
	
	/**
	 * 加载晒一晒（详情）数据
	 * @param context		上下文
	 */
	public static void loadTopicDetailDatas(Context context, final int page, final String topicId,  final String userId,
			GsonHttpRequestProxy.IHttpResponseCallback<TopicShareListInfo> callback) {

		//创建一个参数器
		BaseHttpParams httpParams = new BaseHttpParams(context) {
			
			@Override
			public void addOtherParams(Map<String, String> params) {	
				
				// TextUtils.isEmpty is true for both null and "", so in either case the f_user_id
				// key is left out of the request rather than sent blank.
				if(!TextUtils.isEmpty(userId)){
					params.put("f_user_id", userId);
				}
				params.put("page", String.valueOf(page));
				params.put("page_size", String.valueOf(PAGE_SIZE));
				//话题id
				
				params.put("topic_id", topicId);
			}
		};
		
		//创建一个请求任务
		HttpRequestManager.luanchPostHttpRequest(context, 
				"loadTopicDetailDatas", 
				ServerConfig.NEW_BASE_URL + "/Social/ShareShow/topic_share", 
				TopicShareListInfo.class, 
				httpParams, 
				callback);
	}
	
	/**
	 * 清空晒一晒（详情）的数据请求任务
	 */
	public static void clearTopicDetailDatasTask() {
		
		HttpRequestManager.cancelHttpRequestByTag("loadTopicDetailDatas");
	}
}
