/*
 * Wraps a list of OrderShipListInfo items as the data of a BaseBean subclass; toString prints
 * under the label OrderShipListInfo and formats each element through the list's own toString.
 */
package com.brinofen.app.bean.profile.order;

import com.brinofen.app.bean.BaseBean;

import java.util.List;

public class OrderShipDataInfo extends BaseBean {

	private static final long serialVersionUID = -108594197683765907L;

	private List<OrderShipListInfo> data;

	public List<OrderShipListInfo> getData() {
		return data;
	}

	public void setData(List<OrderShipListInfo> data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "OrderShipListInfo [data=" + data + "]";
	}

}
