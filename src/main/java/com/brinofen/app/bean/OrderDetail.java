package com.brinofen.app.bean;

import java.util.List;

public class OrderDetail {

	public String message ;

	public String now_time ;

	public String status ;
	
	public String attachment_path ;
	
	public UserData data;
	
	public class UserData {
		
		//address
		public class Conginsee{
			public String area_name;
			
			public String province;
			
			public String city;
			
			public String address;
			
			public String consignee;
			
			public String district;
			
			public String id_card;
			
			public String mobile;
			
			public String real_name;
		}
		/*goods
		 goods_id	string	258	商品id
		photo	string		商品图片
		goods_name	string		商品名称
		code	string	bg1	商品码
		goods_num	integer	1	商品数量
		price	float	148	商品价格

		 */
		public class UserGoods {
			public String goods_id ;
			public String photo ;
			public String goods_name ;
			public String code ;
			/**
			 * goods_num is an int and price a float here, while most other values stay strings.
			 */
			public int goods_num;
			public float price ;
			public String source_id;
			
		}
		/* order_info
		 * pay_id	integer	2	支付方式ID
 	shipping_name	string	EMS	物流名称
 	receive_time	integer	0	删除倒计时时间,为0不显示
 	invoice_no	string	9876543211234	物流单号
 	order_status	integer	1	订单状态 0未确认（未付款未确认）1已确认（已收款）2无效（客户取消订单）3已撤单（商家后台已撤销）4待审核（货到付款订单）7已发货（确认收货）8 已收货（当前确认暂不取消）11已完成
 	order_amount	float	31	订单总额
 	shipping_id	integer	16	物流ID
 	pay_time	integer	0	支付倒计时时间，为0不显示
 	order_sn	string	1234567890	订单号
 	remind_time	string		催单剩余时间
 	close_time	string		倒计时结束时间戳
 		messsage	string		提示信息
 	shipping_fee	float	0	运费
 	add_time	string	1436764199	下单时间

		 */
		public class OrderInfo {
			public String order_sn ;
			//remind_time
			public String remind_time;
			
			public String close_time;
			
			/**
			 * Status codes follow the notes above. 5, 6, 9 and 10 are not listed there.
			 */
			public int order_status ;
			
			
			/**
			 * shipping_fee is a float, but order_amount below is a String, so the two need
			 * different handling when added.
			 */
			public float shipping_fee ;
			
			public String add_time;
			
			/**
			 * Named exactly as the key listed in the order_info notes.
			 */
			public String messsage;
			
			public String invoice_no;
			
			public String order_amount;
			
			public String pay_id;
			
			/**
			 * pay_time and receive_time are strings. "0" means no countdown is shown.
			 */
			public String pay_time;
			
			public String receive_time;
			
			public String shipping_id;
			
			public String shipping_name;
			
			public String store_id;
			
			public String store_name;
			
		}
		public List<UserGoods> goods;

		public OrderInfo order_info;

		public Conginsee conginsee ;
		
	}
	

}
