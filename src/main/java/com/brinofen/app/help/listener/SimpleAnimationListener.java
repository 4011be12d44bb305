/*
 * Implements all three AnimationListener callbacks as no-ops, so subclasses override only the ones
 * they need.
 */
package com.brinofen.app.help.listener;

import android.view.animation.Animation;

/**
 * 动画监听的空实现，按需覆盖
 */
public class SimpleAnimationListener implements Animation.AnimationListener {

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
