/*
 * A response bean whose data key is parsed into the nested GrowPlantResultInfo, which holds two
 * ints; the base bean supplies the other response fields.
 */
package com.brinofen.app.bean.group.grow;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 种草/取消种草接口
 */
public class GrowPlantStatusInfo extends BaseBean {

	private static final long serialVersionUID = 2959461513690494654L;

	/**
	 * The Java name differs from the JSON key data, so the annotation must stay if this field is
	 * renamed.
	 */
	@SerializedName("data")
	private GrowPlantResultInfo growPlantResultInfo;

	/**
	 * 种草结果：status 1 为已种草，extra 为种草数
	 */
	public static class GrowPlantResultInfo implements Serializable {

		private static final long serialVersionUID = 1344259029620404738L;

		/**
		 * Both ints read 0 when their keys are absent, so a missing status reads as 0 and never as
		 * 1.
		 */
		private int status;
		private int extra;

		public int getStatus() {
			return status;
		}

		public void setStatus(int status) {
			this.status = status;
		}

		public int getExtra() {
			return extra;
		}

		public void setExtra(int extra) {
			this.extra = extra;
		}
	}

	public GrowPlantResultInfo getGrowPlantResultInfo() {
		return growPlantResultInfo;
	}

	public void setGrowPlantResultInfo(GrowPlantResultInfo growPlantResultInfo) {
		this.growPlantResultInfo = growPlantResultInfo;
	}
}
