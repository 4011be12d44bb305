/*
 * Result holder that adds a list of GroupBuyJio items to BasicJio's fields.
 */
package com.brinofen.app.parser.jio;

import java.util.List;

public class AllCategoryJio extends BasicJio {
	List<GroupBuyJio> list;

	public List<GroupBuyJio> getList() {
		return list;
	}

	public void setList(List<GroupBuyJio> list) {
		this.list = list;
	}
	
}
