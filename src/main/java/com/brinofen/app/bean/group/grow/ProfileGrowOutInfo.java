/*
 * Wraps one GrowOutData, read by Gson from the "data" key, alongside whatever BaseBean carries.
 * The accessors and toString only pass that object through.
 */
package com.brinofen.app.bean.group.grow;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

public class ProfileGrowOutInfo extends BaseBean{

	private static final long serialVersionUID = 4912733120713094626L;
	
	@SerializedName("data")
	private GrowOutData mGrowOutData;

	public GrowOutData getmGrowOutData() {
		return mGrowOutData;
	}

	public void setmGrowOutData(GrowOutData mGrowOutData) {
		this.mGrowOutData = mGrowOutData;
	}

	@Override
	public String toString() {
		return "ProfileGrowOutInfo [mGrowOutData=" + mGrowOutData + "]";
	}
	
	
}
