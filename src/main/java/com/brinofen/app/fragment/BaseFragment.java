/*
 * Template for fragments whose whole view comes from createLoadedView; the inflater, container and
 * saved state are ignored, so subclasses build their views themselves.
 */
package com.brinofen.app.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return createLoadedView();
	}
	protected abstract View createLoadedView();
}
