/*
 * Stand-in for the old Umeng share SDK's QQShareContent: QQ share content, only kept.
 */
package com.umeng.socialize.media;

public class QQShareContent extends BaseShareContent {
}
