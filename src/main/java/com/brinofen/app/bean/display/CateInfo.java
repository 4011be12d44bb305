/*
 * Serializable holder for class_id and cn. Without annotations, the field names themselves serve
 * as the JSON keys, so renaming a field breaks parsing.
 */
package com.brinofen.app.bean.display;

import java.io.Serializable;

public class CateInfo  implements Serializable  {
	private static final long serialVersionUID = -7603941605741638527L;
	private String class_id;
	private String cn;
	public void setClass_id(String class_id) {
		this.class_id = class_id;
	}
	public String getClass_id() {
		return class_id;
	}
	public void setCn(String cn) {
		this.cn = cn;
	}
	public String getCn() {
		return cn;
	}  
}
