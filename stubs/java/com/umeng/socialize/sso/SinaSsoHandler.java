/*
 * Stand-in for the old Umeng share SDK's SinaSsoHandler (Weibo sign-on): does nothing here.
 */
package com.umeng.socialize.sso;

public class SinaSsoHandler extends UMSsoHandler {
}
