/*
 * Wraps the "list" array of a specials response, with each element parsed into ProfileSpecailList.
 * The getter hands out the stored list itself, which is null when the key is absent.
 */
package com.brinofen.app.bean.find;

import java.io.Serializable;
import java.util.List;

public class ProfileSpecialListBase implements Serializable {

	private static final long serialVersionUID = -2500046939995037437L;
	private List<ProfileSpecailList> list;

	public List<ProfileSpecailList> getList() {
		return list;
	}

	public void setList(List<ProfileSpecailList> list) {
		this.list = list;
	}

	@Override
	public String toString() {
		return "ProfileSpecialListBase [list=" + list + "]";
	}

}
