/*
 * Response wrapper whose "data" array becomes a list of ShareClassifysecondInfo categories, each
 * carrying its own sub list.
 */
package com.brinofen.app.bean.display;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @ClassName ShareClassifysecondListInfo 分享分类
 * @Description <br>该类封装了分类界面服务器返回的源数据<br>
 *                
 * */
public class ShareClassifysecondListInfo extends BaseBean {
	private static final long serialVersionUID = 7027691830819343498L;
	/**
	 * Null when "data" is absent. The field and accessor names follow ShareClassifyListInfo.
	 */
	@SerializedName("data")
	private List<ShareClassifysecondInfo> sharenfos;
	public List<ShareClassifysecondInfo> getSharenfos() {
		return sharenfos;
	}
	public void setSharenfos(List<ShareClassifysecondInfo> sharenfos) {
		this.sharenfos = sharenfos;
	}
	
}
