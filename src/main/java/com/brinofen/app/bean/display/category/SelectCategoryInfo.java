/*
 * Response bean whose JSON "data" array Gson reads into a list of CategoryInfo, alongside whatever
 * BaseBean declares.
 */
package com.brinofen.app.bean.display.category;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SelectCategoryInfo extends BaseBean implements Serializable
{
	private static final long serialVersionUID = -698426508884229699L;
	@SerializedName("data")
	private List<CategoryInfo> categoryInfo;

	public SelectCategoryInfo()
	{
	}

	public List<CategoryInfo> getCategoryInfo()
	{
		return categoryInfo;
	}

	public void setCategoryInfo(List<CategoryInfo> categoryInfo)
	{
		this.categoryInfo = categoryInfo;
	}

	@Override
	public String toString()
	{
		return "SelectCategoryInfo [categoryInfo=" + categoryInfo + "]";
	}

	/**
	 * Returns 0 when the list is null, for example when the response had no "data".
	 */
	public int size()
	{
		if(categoryInfo != null)
			return categoryInfo.size();
		
		return 0;
	}
	
}
