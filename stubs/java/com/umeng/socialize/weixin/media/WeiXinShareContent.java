/*
 * Stand-in for the old Umeng share SDK's WeiXinShareContent: WeChat chat share content, only kept.
 */
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;

public class WeiXinShareContent extends BaseShareContent {
}
