/*
 * Holds one DinamicGroupDataInfo payload on top of whatever BaseBean carries. It has no
 * @SerializedName, so under Gson's default naming it is read from a JSON key spelled like the
 * field.
 */
package com.brinofen.app.bean.group.grow;

import com.brinofen.app.bean.BaseBean;

public class GrowDinamicGroupInfo extends BaseBean{

	private static final long serialVersionUID = -5451136407371385558L;
	
	private DinamicGroupDataInfo dinamicGroupDataInfo;

	public DinamicGroupDataInfo getDinamicGroupDataInfo() {
		return dinamicGroupDataInfo;
	}

	public void setDinamicGroupDataInfo(DinamicGroupDataInfo dinamicGroupDataInfo) {
		this.dinamicGroupDataInfo = dinamicGroupDataInfo;
	}

	@Override
	public String toString() {
		return "GrowDinamicGroupInfo [dinamicGroupDataInfo="
				+ dinamicGroupDataInfo + "]";
	}

	
	
}
