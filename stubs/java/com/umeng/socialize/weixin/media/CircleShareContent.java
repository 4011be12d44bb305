/*
 * Stand-in for the old Umeng share SDK's CircleShareContent: WeChat Moments share content, only
 * kept.
 */
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;

public class CircleShareContent extends BaseShareContent {
}
