/*
 * Shows one guide image: newInstance stores a drawable resource id in the arguments bundle, and
 * onCreateView inflates the item layout and has GlideImageLoader load that id into its ImageView.
 */
package com.brinofen.app.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brinofen.app.R;
import com.brinofen.app.manager.image.GlideImageLoader;

public class AppGuideFragment extends Fragment {

	public static final String ARGS = "args";
	/**
	 * The id goes into the arguments because Android restores a fragment's arguments when it
	 * recreates the fragment.
	 */
	public static AppGuideFragment newInstance(int imageResId) {
		AppGuideFragment fragment = new AppGuideFragment();
		Bundle args = new Bundle();
		args.putInt(ARGS, imageResId);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_guide_item_layout, container,
				false);
		ImageView backImage = (ImageView) view.findViewById(R.id.activity_guide_item_image_view);
		int imageResId = getArguments().getInt(ARGS);
		GlideImageLoader.loadImageWithResid(getActivity().getApplicationContext(), imageResId, backImage);
		return view;
	}
	
}
