/*
 * Opens a screen for a launch payload according to its numeric type, passing each case to
 * IntentUtils, DisplayToDetailHelp or HttpCommonForward. Types not listed do nothing.
 */
package com.brinofen.app.help.banner;

import android.content.Context;

import com.brinofen.app.bean.LaunchBaseData;
import com.brinofen.app.help.DisplayToDetailHelp;
import com.brinofen.app.help.HttpCommonForward;
import com.brinofen.app.help.IntentUtils;
import com.brinofen.app.manager.ServerConfig;

public class InterruptIntentUrils {
	
	public static void interceptToX(Context context, LaunchBaseData data)
	{
		
		String redirect = data.getData().getRedirec();
    	String title = data.getData().getTitle();
    	String entryId = data.getData().getInfo_id();
    	String circle_id = data.getData().getCircle_id();
    	// The type string is parsed with Integer.valueOf. A null or non-numeric type throws
    	// NumberFormatException, which is not caught here.
    	switch (Integer.valueOf(data.getData().getType())) {
		case 11:	//跳转到聊天详情页面
				HttpCommonForward.loadGroupsData(context, entryId);
			break;
		case 3:	//链接地址
			// Types 3, 5 and 14 follow the same URL rule: a redirect containing "http" is used as
			// is, and any other value is prefixed with SHARE_BASE_URL.
			IntentUtils.forward2WebView(context, redirect.contains("http") ? redirect : ServerConfig.SHARE_BASE_URL + redirect, title);
			break;
		case 4:	//话题
			IntentUtils.forward2Topic(context,	//发现详情
							entryId);
			break;
		case 5:	//网络地址
			IntentUtils.forward2WebView(context, redirect.contains("http") ? redirect : ServerConfig.SHARE_BASE_URL + redirect, title);
			break;
		case 14:	//拼团链接地址
			IntentUtils.forward2WebView(context, redirect.contains("http") ? redirect : ServerConfig.SHARE_BASE_URL + redirect, title);
			break;
		case 6:	//商品-文章id 链接
			DisplayToDetailHelp.urlToDisplayDetial(context, entryId);
			break;
		case 7:	//特卖详情
			IntentUtils.forward2SaleDetail(context, entryId);
			break;
		case 12:		// 商品id（资讯）跳转到商品详情  （完整的信息）
			IntentUtils.toGoodsDetail(context, entryId);
			break;
		case 10:	//分会场
			IntentUtils.forward2CargoSpecial(context, entryId);
			break;
		case 13:	//商品分类
			IntentUtils.forward2GoodCategory(context);
			break;
		case 16:
			// The circle id goes before the entry id in this call.
			IntentUtils.forward2GrouponGoodDetail(context, circle_id, entryId);// 拼单详情
			
			break;
		default:
			break;
		}
	}

}
