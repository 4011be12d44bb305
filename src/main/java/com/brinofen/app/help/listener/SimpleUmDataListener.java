/*
 * Implements both social SDK data callbacks as empty methods, so subclasses override only what
 * they need.
 */
package com.brinofen.app.help.listener;

import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;

public class SimpleUmDataListener implements SocializeListeners.UMDataListener {

	@Override
	public void onStart() {
		
	}

	@Override
	public void onComplete(int status, Map<String, Object> info) {
		
	}
}
