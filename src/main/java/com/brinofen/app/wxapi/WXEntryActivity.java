/*
 * Receives WeChat callbacks entirely through inherited Umeng WXCallbackActivity behaviour.
 */
package com.brinofen.app.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
