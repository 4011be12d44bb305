/*
 * Shows the all-orders page of the profile screen: it inflates the order layout once, keeps it
 * across view rebuilds, and detaches it from any earlier parent before returning it; no data is
 * loaded.
 */
package com.brinofen.app.fragment.profile;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinofen.app.R;

/**
 * @Description: 个人订单-全部订单
 */
public class OrderAllFragment extends Fragment {

	private Context mContext; // 上下文

	/************** UI ***************/

	private View OrderAllView; // 布局文件

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The application context is stored, not the activity, so this field does not hold the
		// activity.
		this.mContext = getActivity().getApplicationContext();
		
		if (OrderAllView == null) {
			OrderAllView = inflater.inflate(R.layout.profile_order, container,
					false);
			
		}

		ViewGroup parent = (ViewGroup) OrderAllView.getParent();
		if (parent != null) {
			parent.removeView(OrderAllView);
		}
		return OrderAllView;
	}

	

}
