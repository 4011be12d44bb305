/*
 * Gives subclasses universal-image-loader display options built in the constructor (transparent
 * placeholder, view reset before loading, memory and disc caching), and makes getContext return
 * the host activity.
 */
package com.brinofen.app.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public abstract class BasicFragment extends Fragment{
	
	protected DisplayImageOptions options;
	
	public BasicFragment() {
		options = new DisplayImageOptions.Builder()
		.showStubImage(android.R.color.transparent)
		.cacheInMemory()
		.resetViewBeforeLoading()
		.cacheOnDisc()
		.build();
	}
	
	@Override
	public Context getContext() {
		return getActivity();
	}
}
