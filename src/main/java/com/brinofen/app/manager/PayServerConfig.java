package com.brinofen.app.manager;

/**
 * 支付的回调
 * 
 */

public class PayServerConfig {

    /**
     * @Fields ALIPAY_NOTICE_URL : 支付宝的回调
     */
    public static String ALIPAY_NOTICE_URL = ServerConfig.NEW_BASE_URL + "/Apistore/Trade/forexAlipayAsyncNotice";

    /**
     * @Fields WCHAT_PAY_NOTICE_URL : 微信的结果回调
     */
    public static String WCHAT_PAY_NOTICE_URL = ServerConfig.NEW_BASE_URL + "/Apistore/Trade/weixinPayAsyncNotice";
}
