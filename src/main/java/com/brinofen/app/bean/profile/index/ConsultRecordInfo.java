/*
 * Carries a list of consultation log entries and a flag for whether publishing is allowed. Gson
 * fills both by their exact field names, because no @SerializedName is used here.
 */
package com.brinofen.app.bean.profile.index;

import com.brinofen.app.bean.profile.order.Log_data_Info;

import java.io.Serializable;
import java.util.List;

public class ConsultRecordInfo implements Serializable {

	private static final long serialVersionUID = -6158450619657093821L;
	
	private List<Log_data_Info> log_data;
	
	/**
	 * Held as a String, so callers compare its text rather than test a boolean.
	 */
	private String allow_publish_negotiate;
	
	public void setLog_data(List<Log_data_Info> log_data) {
		this.log_data = log_data;
	}
	
	public List<Log_data_Info> getLog_data() {
		return log_data;
	}
	
	public void setAllow_publish_negotiate(String allow_publish_negotiate) {
		this.allow_publish_negotiate = allow_publish_negotiate;
	}
	
	public String getAllow_publish_negotiate() {
		return allow_publish_negotiate;
	}

}
