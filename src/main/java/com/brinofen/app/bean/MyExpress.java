/*
 * Holds an express record as public fields: order info with shipping name and invoice number,
 * logistics entries with text and times, and the goods with name, quantity, photo and price.
 */
package com.brinofen.app.bean;

import java.util.List;

public class MyExpress {

	/**
	 * This and the other nested classes are not static, so building one with new needs an
	 * enclosing MyExpress instance.
	 */
	public class UserData {
		public OrderInfo order_info;
		public List<Logistics> logistics;
		public List<UserGoods> goods;
	}

	public class Logistics {
		public String context;
		public String ftime;
		public String time;
	}

	public class OrderInfo {
		public String shipping_name;
		public String invoice_no;
		public String order_sn;
	}

	public class UserGoods {
		public String goods_id;
		public String goods_name;
		public int goods_num;
		public String photo;
		public float price;
	}

	public String message;
	public String attachment_path;
	public String now_time;
	public String status;
	public UserData data;
}
