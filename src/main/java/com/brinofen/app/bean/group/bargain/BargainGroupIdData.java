/*
 * A serializable bean holding one group id, kept as a string and read from the JSON key group_id.
 */
package com.brinofen.app.bean.group.bargain;

import java.io.Serializable;

/**
 * 团id
 */
public class BargainGroupIdData implements Serializable {

	private static final long serialVersionUID = 5725512231876321721L;

	private String group_id;

	public String getGroup_id() {
		return group_id;
	}

	public void setGroup_id(String group_id) {
		this.group_id = group_id;
	}
}
