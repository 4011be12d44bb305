/*
 * Launches the POST requests behind the topic screens: two paged topic lists parsed as
 * TopicSlideInfo, a paged topic list parsed as TopicHotListInfo, and a store list parsed as
 * MustShopListInfo. Each method wraps its arguments in an anonymous BaseHttpParams whose
 * addOtherParams adds the paging keys. It then hands the endpoint, result class and callback to
 * HttpRequestManager under a string tag. The two clear methods cancel by those same tags, so a tag
 * renamed in one place must be renamed in the other.
 */
package com.brinofen.app.manager.display.topic;

import android.content.Context;

import com.brinofen.app.bean.display.topic.hot.MustShopListInfo;
import com.brinofen.app.bean.display.topic.hot.TopicHotListInfo;
import com.brinofen.app.bean.display.topic.hot.TopicSlideInfo;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

/**
 * 话题  数据加载
 */
public class TopicHotMananger {
	
	
	/**
	 * Within this class only loadAllTopicHotListDatas reads this value. The two TopicSlideInfo
	 * methods take page_size from the caller, and loadMustShopListDatas sends its own literal.
	 */
	public static final int PAGE_SIZE = 10; // 分页加载，每次加载10条数据
	public static final int FIRST_PAGE = 1;
	/**
	 * (热门)话题加载的数据请求
	 * @param context
	 * @param page
	 * @param page_size
	 * @param callback
	 */
	public static void loadTopicHotList(Context context, final int page,final int page_size, 
			GsonHttpRequestProxy.IHttpResponseCallback<TopicSlideInfo> callback) {
		
		//创建一个参数器
		BaseHttpParams httpParams = new BaseHttpParams(context) {
			
			// page and page_size are captured final arguments, read when addOtherParams fills the
			// request map.
			@Override
			public void addOtherParams(Map<String, String> params) {	
				
				params.put("page", String.valueOf(page));
				params.put("page_size", String.valueOf(page_size));
			}
		};
		
		//创建一个请求任务
		HttpRequestManager.luanchPostHttpRequest(context, 
				"loadTopicHotList", 
				ServerConfig.NEW_BASE_URL + "/Social/Topic/allTopicsList", 
				TopicSlideInfo.class, 
				httpParams, 
				callback);
	}
	/**
	 * Takes the same parameters and result type as loadTopicHotList but posts to the hotTopics
	 * endpoint under its own tag. That tag, loadRecommendTopicHotList, is not one of the tags the
	 * clear methods cancel.
	 */
	public static void loadRecommendTopicHotList(Context context, final int page,final int page_size, 
			GsonHttpRequestProxy.IHttpResponseCallback<TopicSlideInfo> callback) {
		
		//创建一个参数器
		BaseHttpParams httpParams = new BaseHttpParams(context) {
			
			@Override
			public void addOtherParams(Map<String, String> params) {	
				
				params.put("page", String.valueOf(page));
				params.put("page_size", String.valueOf(page_size));
			}
		};
		
		//创建一个请求任务
		HttpRequestManager.luanchPostHttpRequest(context, 
				"loadRecommendTopicHotList", 
				ServerConfig.NEW_BASE_URL + "/Social/Topic/hotTopics", 
				TopicSlideInfo.class, 
				httpParams, 
				callback);
	}
	
	
	/**
	 * 加载话题列表的数据请求
	 * @param context 上下文
	 */
	public static void loadAllTopicHotListDatas(Context context, final int page,
			GsonHttpRequestProxy.IHttpResponseCallback<TopicHotListInfo> callback) {
		
		//创建一个参数器
		BaseHttpParams httpParams = new BaseHttpParams(context) {
			
			@Override
			public void addOtherParams(Map<String, String> params) {	
				
				params.put("page", String.valueOf(page));
				params.put("page_size", String.valueOf(PAGE_SIZE));
			}
		};
		
		//创建一个请求任务
		HttpRequestManager.luanchPostHttpRequest(context, 
				"loadAllTopicHotListDatas", 
				ServerConfig.NEW_BASE_URL + "/Social/Topic/allTopics", 
				TopicHotListInfo.class, 
				httpParams, 
				callback);
	}
	
	/**
	 * 必买的商家店铺的数据请求
	 * @param context 上下文
	 */
	public static void loadMustShopListDatas(Context context, final int page,
			GsonHttpRequestProxy.IHttpResponseCallback<MustShopListInfo> callback) {
		
		//创建一个参数器
		BaseHttpParams httpParams = new BaseHttpParams(context) {
			
			@Override
			public void addOtherParams(Map<String, String> params) {	
				
				params.put("page", String.valueOf(page));
				// The page size here is the literal 10, so changing PAGE_SIZE does not change how
				// many stores each page asks for.
				params.put("page_size", "10");
			}
		};
		
		//创建一个请求任务
		HttpRequestManager.luanchPostHttpRequest(context, 
				"loadMustShopListDatas", 
				ServerConfig.NEW_BASE_URL + "/Shop/Store/getTopStoreList", 
				MustShopListInfo.class, 
				httpParams, 
				callback);
	}
	
	/**
	 * 清空话题列表数据请求任务
	 */
	public static void clearLoadAllTopicHotListDatasTask() {
		
		HttpRequestManager.cancelHttpRequestByTag("loadAllTopicHotListDatas");
	}
	
	
	/**
	 * 清空（热门）话题列表数据请求任务
	 */
	public static void clearLoadTopicHotListTask() {
		
		HttpRequestManager.cancelHttpRequestByTag("loadTopicHotList");
	}
}
