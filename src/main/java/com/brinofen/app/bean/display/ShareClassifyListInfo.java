/*
 * Response wrapper whose "data" array becomes a list of ShareClassifyInfo entries, on top of the
 * BaseBean fields. The accessors are named "sharenfos" to match the field.
 */
package com.brinofen.app.bean.display;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @ClassName ShareClassifyListInfo 分享分类
 * @Description <br>该类封装了分类界面服务器返回的源数据<br>
 *                
 * */
public class ShareClassifyListInfo extends BaseBean {
	private static final long serialVersionUID = 7027691830819343498L;
	/**
	 * The list is null when "data" is missing from the response.
	 */
	@SerializedName("data")
	private List<ShareClassifyInfo> sharenfos;
	public List<ShareClassifyInfo> getSharenfos() {
		return sharenfos;
	}
	public void setSharenfos(List<ShareClassifyInfo> sharenfos) {
		this.sharenfos = sharenfos;
	}
}
