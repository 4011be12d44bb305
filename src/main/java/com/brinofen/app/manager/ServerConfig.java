package com.brinofen.app.manager;

/**
 * 服务器地址， 传入接口 及返回值各类配置
 */

public class ServerConfig {
	
	/**
	 * [基础] url, 不变, 固定
	 */
	public static String BASE_URL = "https://api.mallapp.example/app";
	/**
	 * [新基础] url, 不变, 固定
	 */
	public static String NEW_BASE_URL = "https://api.mallapp.example";
	/**
     *  短信自己分享给朋友信息
     */
    public static String SHARE_BASE_URL ="https://m.mallapp.example"; 
    /**商品详情   立即购买url*/
    public static String WEB_URL_GOODS_DETAIL = "https://m.mallapp.example";
    /**百度地图 地点输入提示 url*/
    public static String MAP_BASE_URL = "http://api.map.baidu.com";
	/**
	 * 密匙, 不变, 固定
	 */
	public static String SECRETKEY = "YOUR_SECRET_KEY";

}
