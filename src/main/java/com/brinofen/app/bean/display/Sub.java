/*
 * Holds one second-level category as classify_id, name and pic strings; CategoryListInfo has the
 * same three values but maps classify_id onto a camelCase field.
 */
package com.brinofen.app.bean.display;

import java.io.Serializable;

/**
 * 二级分类
 */
public class Sub implements Serializable {

	private static final long serialVersionUID = 7669791269938673100L;

	private String classify_id;
	private String name;
	private String pic;

	public String getClassify_id() {
		return classify_id;
	}

	public void setClassify_id(String classify_id) {
		this.classify_id = classify_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}
}
