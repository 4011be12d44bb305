/*
 * Holds one order's record as read by Gson: ids, store, status and type codes, amounts kept as
 * strings, timestamps as longs, a list of ManagerInfo and an optional group-buy Fight. Fields with
 * @SerializedName take their JSON key from it, and the rest, including the two cached tip strings,
 * map by field name. getAddTimeTip and getOrderSnTip build display text on first use and keep it,
 * so addTime and orderSn should be set before either is called. copyOrder builds a new OrderInfo
 * from part of another's fields.
 */
package com.brinofen.app.bean.cargo.order;

import android.text.TextUtils;

import com.brinofen.app.help.DateUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 订单详细信息
 * 
 */
public class OrderInfo implements Serializable {

	private static final long serialVersionUID = 1721430399401311107L;

	/**
	 * Identifier fields are strings taken as sent; copyOrder carries payId, orderSn, storeId and
	 * storeName over to the copy.
	 */
	@SerializedName("pay_id")
	private String payId;
	
	/**
	 * getOrderSnTip reads this once, and the tip built then does not follow later setOrderSn
	 * calls.
	 */
	@SerializedName("order_sn")
	private String orderSn;
	
	@SerializedName("store_id")
	private String storeId;
	
	@SerializedName("store_name")
	private String storeName;

	private String wangwang;

	/**
	 * Stored as a plain int; this class gives no meaning to any value and does no range check.
	 */
	@SerializedName("order_status")
	private int orderStatus;

	/**
	 * Amounts are kept as the strings sent, so no rounding or parsing happens here. The
	 * getOrderTotalPrice methods of the order and list data types append this text as is, and show
	 * "0" only when the whole OrderInfo is missing.
	 */
	@SerializedName("order_amount")
	private String orderAmount;

	/**
	 * Like orderStatus, this defaults to 0 when the key is absent, so 0 cannot tell a missing
	 * value from a real code of 0.
	 */
	@SerializedName("order_type")
	private int orderType;

	/**
	 * 时间戳, 格式化见:{@link DateUtils#dateTimeFormatWithTimestamp(long,String)}
	 */
	@SerializedName("add_time")
	private long addTime;

	/**
	 * Shipping name and invoice number are plain strings that copyOrder copies; shippingPrice
	 * below supplies the fee shown by OrderListDataInfo.
	 */
	@SerializedName("shipping_name")
	private String shippingName;
	
	/**
	 * 运单编号
	 */
	@SerializedName("invoice_no")
	private String invoiceNo;
	
	/**
	 * 运费
	 */
	@SerializedName("shipping_fee")
	private String shippingPrice;

	/**
	 * 收货时间
	 */
	@SerializedName("receive_time")
	private long receiveTime;
	
	/**
	 * 提醒收货时间
	 */
	@SerializedName("remind_time")
	private long remindTime;
	
	/**
	 * 订单关闭时间
	 */
	@SerializedName("close_time")
	private long closeTime;
	
	/**
	 * 支付时间戳
	 */
	@SerializedName("pay_time")
	private long payTime;
	
	/**
	 * 外币支付金额
	 */
	@SerializedName("forex_amount")
	private String forexAmount;
	
	/**
	 * 订单留言
	 */
	@SerializedName("messsage")
	private String message;
	
	/**
	 * The only money field held as a double; it is 0.0 when the key is absent, and copyOrder does
	 * not copy it.
	 */
	@SerializedName("cheap_price")
	private double cheapPrice;
	
	/**
	 * storeLogo, hx_user, reduction_amount and managers are read and printed by toString, but
	 * copyOrder does not carry them over.
	 */
	@SerializedName("store_logo")
	private String storeLogo;
	
	@SerializedName("hx_user")
	private String hx_user;

	/**
	 * 优惠券使用明细
	 */
	@SerializedName("reduction_amount")
	private String reduction_amount;

	/**
	 * Null when the key is absent; Gson fills each element as a ManagerInfo.
	 */
	@SerializedName("managers")
	private List<ManagerInfo> managers;
	
	/**
	 * 是否允许延迟收货
	 */
	private String is_allow_delay_receive;
	
	/**
	 * 订单是不是允许评价
	 */
	private String allow_appraise;

	/**
	 * The appraise and delay flags arrive as strings, not booleans, and are stored without any
	 * check; allow_appraise and is_allow_appraise come from two separate keys and are kept apart.
	 */
	private String is_allow_appraise;
	//订单状态描述
	private  String order_status_desc;
	/**
	 * order_status_desc, skill_notice, ext and fight map by field name, are left out of toString
	 * and are not copied by copyOrder.
	 */
	private  String skill_notice;
	private  String ext;
	//拼团信息
	private Fight fight;

	public String getOrder_status_desc() {
		return order_status_desc;
	}

	public void setOrder_status_desc(String order_status_desc) {
		this.order_status_desc = order_status_desc;
	}

	public Fight getFight() {
		return fight;
	}

	public void setFight(Fight fight) {
		this.fight = fight;
	}

	public String getSkill_notice() {
		return skill_notice;
	}

	public void setSkill_notice(String skill_notice) {
		this.skill_notice = skill_notice;
	}

	public String getExt() {
		return ext;
	}

	public void setExt(String ext) {
		this.ext = ext;
	}

	public String getIs_allow_appraise() {
		return is_allow_appraise;
	}

	public void setIs_allow_appraise(String is_allow_appraise) {
		this.is_allow_appraise = is_allow_appraise;
	}

	public String getAllow_appraise() {
		return allow_appraise;
	}

	public void setAllow_appraise(String allow_appraise) {
		this.allow_appraise = allow_appraise;
	}

	public String getStoreLogo() {
		return storeLogo;
	}

	public void setStoreLogo(String storeLogo) {
		this.storeLogo = storeLogo;
	}

	public String getHx_user() {
		return hx_user;
	}

	public void setHx_user(String hx_user) {
		this.hx_user = hx_user;
	}

	public double getCheapPrice() {
		return cheapPrice;
	}

	public String getIs_allow_delay_receive() {
		return is_allow_delay_receive;
	}

	public void setIs_allow_delay_receive(String is_allow_delay_receive) {
		this.is_allow_delay_receive = is_allow_delay_receive;
	}

	public void setCheapPrice(double cheapPrice) {
		this.cheapPrice = cheapPrice;
	}

	/**
	 * Display caches for the two getters below. They are not transient, so Gson and Java
	 * serialization carry them, and a non-empty value already present makes the getter skip
	 * rebuilding.
	 */
	private String addTimeTip,orderSnTip;
	
	/**
	 * 下单日期, 格式 yyyy-MM-dd
	 */
	public String getAddTimeTip() {
		// Rebuilt whenever the cache is null or empty, so an empty result from the formatter is
		// retried on the next call; a later setAddTime does not refresh a non-empty cached date.
		if(TextUtils.isEmpty(addTimeTip)) {
			addTimeTip = DateUtils.dateTimeFormatWithTimestamp(addTime, "yyyy-MM-dd");
		}
		return addTimeTip;
	}

	/**
	 * Builds 订单号： followed by orderSn once and caches it; a null orderSn is appended as the text
	 * null, and later setOrderSn calls leave a cached value unchanged.
	 */
	public String getOrderSnTip() {
		if(TextUtils.isEmpty(orderSnTip)) {
			StringBuilder sb = new StringBuilder();
			sb.append("订单号：");
			sb.append(orderSn);
			orderSnTip = sb.toString();
		}
		return orderSnTip;
	}
	
	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getOrderSn() {
		return orderSn;
	}

	public void setOrderSn(String orderSn) {
		this.orderSn = orderSn;
	}

	public String getStoreId() {
		return storeId;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public String getWangwang() {
		return wangwang;
	}

	public void setWangwang(String wangwang) {
		this.wangwang = wangwang;
	}

	public int getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(int orderStatus) {
		this.orderStatus = orderStatus;
	}

	public String getOrderAmount() {
		return orderAmount;
	}

	public void setOrderAmount(String orderAmount) {
		this.orderAmount = orderAmount;
	}

	public int getOrderType() {
		return orderType;
	}

	public void setOrderType(int orderType) {
		this.orderType = orderType;
	}

	public long getAddTime() {
		return addTime;
	}

	public void setAddTime(long addTime) {
		this.addTime = addTime;
	}

	public String getShippingName() {
		return shippingName;
	}

	public void setShippingName(String shippingName) {
		this.shippingName = shippingName;
	}

	public String getInvoiceNo() {
		return invoiceNo;
	}

	public void setInvoiceNo(String invoiceNo) {
		this.invoiceNo = invoiceNo;
	}

	public String getShippingPrice() {
		return shippingPrice;
	}

	public void setShippingPrice(String shippingPrice) {
		this.shippingPrice = shippingPrice;
	}

	public long getReceiveTime() {
		return receiveTime;
	}

	public void setReceiveTime(long receiveTime) {
		this.receiveTime = receiveTime;
	}

	public long getRemindTime() {
		return remindTime;
	}

	public void setRemindTime(long remindTime) {
		this.remindTime = remindTime;
	}

	public long getCloseTime() {
		return closeTime;
	}

	public void setCloseTime(long closeTime) {
		this.closeTime = closeTime;
	}

	public long getPayTime() {
		return payTime;
	}

	public void setPayTime(long payTime) {
		this.payTime = payTime;
	}

	public String getForexAmount() {
		return forexAmount;
	}

	public void setForexAmount(String forexAmount) {
		this.forexAmount = forexAmount;
	}
	
	public String getPayId() {
		return payId;
	}

	public void setPayId(String payId) {
		this.payId = payId;
	}
	
	public List<ManagerInfo> getManagers() {
		return managers;
	}

	public void setManagers(List<ManagerInfo> managers) {
		this.managers = managers;
	}

	public String getReduction_amount() {
		return reduction_amount;
	}

	public void setReduction_amount(String reduction_amount) {
		this.reduction_amount = reduction_amount;
	}

	@Override
	public String toString() {
		// Prints the cached tips as they stand, so they read null before their getters have run;
		// order_status_desc, skill_notice, ext and fight are not printed.
		return "OrderInfo{" +
				"payId='" + payId + '\'' +
				", orderSn='" + orderSn + '\'' +
				", storeId='" + storeId + '\'' +
				", storeName='" + storeName + '\'' +
				", wangwang='" + wangwang + '\'' +
				", orderStatus=" + orderStatus +
				", orderAmount='" + orderAmount + '\'' +
				", orderType=" + orderType +
				", addTime=" + addTime +
				", shippingName='" + shippingName + '\'' +
				", invoiceNo='" + invoiceNo + '\'' +
				", shippingPrice='" + shippingPrice + '\'' +
				", receiveTime=" + receiveTime +
				", remindTime=" + remindTime +
				", closeTime=" + closeTime +
				", payTime=" + payTime +
				", forexAmount='" + forexAmount + '\'' +
				", message='" + message + '\'' +
				", addTimeTip='" + addTimeTip + '\'' +
				", orderSnTip='" + orderSnTip + '\'' +
				", cheapPrice=" + cheapPrice +
				", storeLogo='" + storeLogo + '\'' +
				", hx_user='" + hx_user + '\'' +
				", reduction_amount='" + reduction_amount + '\'' +
				", managers=" + managers +
				", is_allow_delay_receive='" + is_allow_delay_receive + '\'' +
				", allow_appraise='" + allow_appraise + '\'' +
				", is_allow_appraise='" + is_allow_appraise + '\'' +
				'}';
	}

	/**
	 * 复制订单的部分字段
	 */
	public static OrderInfo copyOrder(OrderInfo info) {
		// Always returns a new object and never null; for a null input every field keeps its
		// default (null, 0, 0L or 0.0).
		OrderInfo newOrder = new OrderInfo();
		if(info != null) {
			// Only String and primitive values are copied, so no list or nested object is shared
			// between original and copy. message, cheapPrice, storeLogo, hx_user,
			// reduction_amount, managers, order_status_desc, skill_notice, ext, fight and both
			// tips stay at their defaults. The copy therefore rebuilds its tips from the copied
			// addTime and orderSn.
			newOrder.setPayId(info.getPayId());
			newOrder.setOrderSn(info.getOrderSn());
			newOrder.setAddTime(info.getAddTime());
			newOrder.setStoreId(info.getStoreId());
			newOrder.setPayTime(info.getPayTime());
			newOrder.setWangwang(info.getWangwang());
			newOrder.setCloseTime(info.getCloseTime());
			newOrder.setStoreName(info.getStoreName());
			newOrder.setInvoiceNo(info.getInvoiceNo());
			newOrder.setOrderType(info.getOrderType());
			newOrder.setRemindTime(info.getRemindTime());
			newOrder.setReceiveTime(info.getReceiveTime());
			newOrder.setOrderAmount(info.getOrderAmount());
			newOrder.setOrderStatus(info.getOrderStatus());
			newOrder.setShippingName(info.getShippingName());
			newOrder.setShippingPrice(info.getShippingPrice());
			newOrder.setForexAmount(info.getForexAmount());
			newOrder.setIs_allow_delay_receive(info.getIs_allow_delay_receive());
			newOrder.setAllow_appraise(info.getAllow_appraise());
			newOrder.setIs_allow_appraise(info.getIs_allow_appraise());
		}
		return newOrder;
	}

	/**
	 * 拼团信息
	 */
	public static class Fight implements Serializable {
		/**
		 * All Fight fields are strings mapped by field name, including end_time and
		 * user_shortfall, so any time or count arithmetic must parse them first.
		 */
		private String end_time;//拼团结束时间
		private String fig;
		private String user_shortfall;//还差多少个人
		/**
		 * Null when the key is absent; Gson builds each JoinUser from an object with id, logo and
		 * nickname keys.
		 */
		private List<JoinUser> join_users;//已参团人员
		private String status;
		private String circle_id;
		private String goods_id;

		/**
		 * One participant of the group buy, with id, logo and nickname read by field name; a plain
		 * holder with no logic.
		 */
		public static class JoinUser implements Serializable {
			private String id;
			private String logo;
			private String nickname;

			public String getId() {
				return id;
			}

			public void setId(String id) {
				this.id = id;
			}

			public String getLogo() {
				return logo;
			}

			public void setLogo(String logo) {
				this.logo = logo;
			}

			public String getNickname() {
				return nickname;
			}

			public void setNickname(String nickname) {
				this.nickname = nickname;
			}
		}


		public String getEnd_time() {
			return end_time;
		}

		public void setEnd_time(String end_time) {
			this.end_time = end_time;
		}

		public String getFig() {
			return fig;
		}

		public void setFig(String fig) {
			this.fig = fig;
		}

		public String getUser_shortfall() {
			return user_shortfall;
		}

		public void setUser_shortfall(String user_shortfall) {
			this.user_shortfall = user_shortfall;
		}

		public List<JoinUser> getJoin_users() {
			return join_users;
		}

		public void setJoin_users(List<JoinUser> join_users) {
			this.join_users = join_users;
		}

		public String getStatus() {
			return status;
		}

		public void setStatus(String status) {
			this.status = status;
		}


        public String getCircle_id() {
            return circle_id;
        }

        public void setCircle_id(String circle_id) {
            this.circle_id = circle_id;
        }

        /**
         * circle_id and goods_id are strings as sent; nothing in Fight links goods_id to any
         * OrderGoodsInfo.
         */
        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }
    }

}
