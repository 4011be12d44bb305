/*
 * One sharing category: a name, a classify_id and a nested sub list. No annotations are used, so
 * each field name must match its JSON key exactly. Every element of sub must be Serializable for
 * this object to serialize.
 */
package com.brinofen.app.bean.display;

import java.io.Serializable;
import java.util.List;

/**
 * @ClassName ShareClassifysecondInfo
 * @Description <br>该类数分享里的分类类型<br>
 *              
 * */
public class ShareClassifysecondInfo implements Serializable {
	private static final long serialVersionUID = -7603941605741638527L;
	/**
	 * Null when the key is absent, so callers must check before iterating.
	 */
	private List<Sub> sub;
	private String name;
	private String classify_id;
	
	public void setSub(List<Sub> sub) {
		this.sub = sub;
	}
	public List<Sub> getSub() {
		return sub;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getName() {
		return name;
	}
	public void setClassify_id(String classify_id) {
		this.classify_id = classify_id;
	}
	public String getClassify_id() {
		return classify_id;
	}
	
}
