/*
 * Response type for a shop's common questions; its data key holds a list of ChatTipListDataBean
 * entries, parsed alongside whatever BaseBean declares.
 */
package com.brinofen.app.bean.koubei.shop;

import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.bean.group.ChatTipListDataBean;

import java.util.List;

/**
 * 店铺常见问题接口
 */
public class ShopQuestBean extends BaseBean {

	private static final long serialVersionUID = 8404064828728948120L;

	private List<ChatTipListDataBean> data;

	public List<ChatTipListDataBean> getData() {
		return data;
	}

	public void setData(List<ChatTipListDataBean> data) {
		this.data = data;
	}
}
