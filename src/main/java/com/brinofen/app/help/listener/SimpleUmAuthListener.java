/*
 * Implements every social SDK authorization callback as an empty method, so a subclass overrides
 * only the events it handles.
 */
package com.brinofen.app.help.listener;

import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

public class SimpleUmAuthListener implements SocializeListeners.UMAuthListener {

	@Override
	public void onStart(SHARE_MEDIA platform) {

	}

	@Override
	public void onError(SocializeException e, SHARE_MEDIA platform) {

	}

	@Override
	public void onComplete(Bundle value, SHARE_MEDIA platform) {

	}

	@Override
	public void onCancel(SHARE_MEDIA platform) {

	}
}
