/*
 * Plain serializable data holder with no logic of its own: the outer class carries a message, an
 * attachment path, two int fields and a DataEntity. DataEntity holds one GrouponEntity and a list
 * of GrouponGoodsEntity entries. Each GrouponEntity owns a list of GrouponPhotoEntity items, and
 * each GrouponGoodsEntity wraps a single GoodsEntity, so callers reach any value by walking
 * getters down from the outer object. Every nested class is static, so each one can be built,
 * filled through setters and serialized without an outer instance. No field is checked or given a
 * value beyond Java's own defaults.
 */
package com.brinofen.app.bean;

import java.io.Serializable;
import java.util.List;

public class Zhongcaochengggongtiaozhuan implements Serializable{

	/**
	 * Fixes the stream version for the outer class only; changing it makes instances serialized
	 * earlier fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -911056203499379732L;

	private String message;
	private String attachment_path;
	/**
	 * Stored as a 32-bit int, so it reads 0 when never set, which looks the same as an explicit
	 * zero, and it cannot hold values above 2,147,483,647.
	 */
	private int now_time;
	/**
	 * An int here, while the status fields of the nested classes are Strings, so this one is
	 * compared with == and those need equals.
	 */
	private int status;
	/**
	 * Null until setData is called; code walking into data, then groupon or groupon_goods, must
	 * check each level for null because no getter supplies a default.
	 */
	private DataEntity data;

	public void setMessage(String message) {
		this.message = message;
	}

	public void setAttachment_path(String attachment_path) {
		this.attachment_path = attachment_path;
	}

	public void setNow_time(int now_time) {
		this.now_time = now_time;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setData(DataEntity data) {
		this.data = data;
	}

	public String getMessage() {
		return message;
	}

	public String getAttachment_path() {
		return attachment_path;
	}

	public int getNow_time() {
		return now_time;
	}

	public int getStatus() {
		return status;
	}

	public DataEntity getData() {
		return data;
	}

	/**
	 * Static nested class, so it holds no reference to an enclosing Zhongcaochengggongtiaozhuan
	 * and can be serialized on its own.
	 */
	public static class DataEntity implements Serializable {

		private GrouponEntity groupon;
		/**
		 * Serialization writes whatever List implementation was assigned, so that list and every
		 * element in it must be serializable or writeObject throws NotSerializableException.
		 */
		private List<GrouponGoodsEntity> groupon_goods;

		/**
		 * Stores the caller's list reference without copying, so later changes to that list show
		 * through getGroupon_goods and the reverse.
		 */
		public void setGroupon_goods(List<GrouponGoodsEntity> groupon_goods) {
			this.groupon_goods = groupon_goods;
		}

		public void setGroupon(GrouponEntity groupon) {
			this.groupon = groupon;
		}

		public List<GrouponGoodsEntity> getGroupon_goods() {
			return groupon_goods;
		}

		public GrouponEntity getGroupon() {
			return groupon;
		}

		/**
		 * Fields such as apply_num, buy_num, postage and the time fields are Strings, so
		 * arithmetic needs parsing first, and comparing them as text puts "10" before "9"; only
		 * is_start and is_finished are ints, and they read 0 when never set.
		 */
		public static class GrouponEntity implements Serializable {

			private String id;
			private String title;
			private String color;
			private String sort;
			private String addtime;
			private String apply_num;
			private String buy_num;
			private String start_time;
			private String end_time;
			private String updatetime;
			private String postage;
			/**
			 * Kept as a String, unlike the int is_start and is_finished, so a check on it must use
			 * equals against a text value rather than ==.
			 */
			private String is_alam;
			private String status;
			private String des;
			private String top_type;
			private String cid;
			private int is_start;
			private String focus_img;
			private String photo;
			private String today_time;
			private int is_finished;
			/**
			 * Handled like groupon_goods: the list is stored and returned without copying, and it
			 * must be serializable along with its elements.
			 */
			private List<GrouponPhotoEntity> groupon_photo;

			public void setDes(String des) {
				this.des = des;
			}

			public void setSort(String sort) {
				this.sort = sort;
			}

			public void setUpdatetime(String updatetime) {
				this.updatetime = updatetime;
			}

			public void setTop_type(String top_type) {
				this.top_type = top_type;
			}

			public void setStatus(String status) {
				this.status = status;
			}

			public void setIs_start(int is_start) {
				this.is_start = is_start;
			}

			public void setFocus_img(String focus_img) {
				this.focus_img = focus_img;
			}

			public void setPhoto(String photo) {
				this.photo = photo;
			}

			public void setCid(String cid) {
				this.cid = cid;
			}

			public void setPostage(String postage) {
				this.postage = postage;
			}

			public void setIs_alam(String is_alam) {
				this.is_alam = is_alam;
			}

			public void setId(String id) {
				this.id = id;
			}

			public void setTitle(String title) {
				this.title = title;
			}

			public void setAddtime(String addtime) {
				this.addtime = addtime;
			}

			public void setApply_num(String apply_num) {
				this.apply_num = apply_num;
			}

			public void setBuy_num(String buy_num) {
				this.buy_num = buy_num;
			}

			public void setColor(String color) {
				this.color = color;
			}

			public void setEnd_time(String end_time) {
				this.end_time = end_time;
			}

			public void setStart_time(String start_time) {
				this.start_time = start_time;
			}

			public void setToday_time(String today_time) {
				this.today_time = today_time;
			}

			public void setGroupon_photo(List<GrouponPhotoEntity> groupon_photo) {
				this.groupon_photo = groupon_photo;
			}

			public void setIs_finished(int is_finished) {
				this.is_finished = is_finished;
			}

			public String getDes() {
				return des;
			}

			public String getSort() {
				return sort;
			}

			public String getUpdatetime() {
				return updatetime;
			}

			public String getTop_type() {
				return top_type;
			}

			public String getStatus() {
				return status;
			}

			public int getIs_start() {
				return is_start;
			}

			public String getFocus_img() {
				return focus_img;
			}

			public String getPhoto() {
				return photo;
			}

			public String getCid() {
				return cid;
			}

			public String getPostage() {
				return postage;
			}

			public String getIs_alam() {
				return is_alam;
			}

			public String getId() {
				return id;
			}

			public String getTitle() {
				return title;
			}

			public String getAddtime() {
				return addtime;
			}

			public String getApply_num() {
				return apply_num;
			}

			public String getBuy_num() {
				return buy_num;
			}

			public String getColor() {
				return color;
			}

			public String getEnd_time() {
				return end_time;
			}

			public String getStart_time() {
				return start_time;
			}

			public String getToday_time() {
				return today_time;
			}

			public List<GrouponPhotoEntity> getGroupon_photo() {
				return groupon_photo;
			}

			public int getIs_finished() {
				return is_finished;
			}

			/**
			 * One entry of a GrouponEntity's groupon_photo list; its gn_id is a separate String,
			 * and nothing in this class checks it against the owning GrouponEntity's id.
			 */
			public static class GrouponPhotoEntity implements Serializable {

				private String id;
				private String gn_id;
				private String img;
				private String sort;
				private String status;
				private String addtime;
				private String updatetime;

				public void setId(String id) {
					this.id = id;
				}

				public void setAddtime(String addtime) {
					this.addtime = addtime;
				}

				public void setSort(String sort) {
					this.sort = sort;
				}

				public void setUpdatetime(String updatetime) {
					this.updatetime = updatetime;
				}

				public void setStatus(String status) {
					this.status = status;
				}

				public void setImg(String img) {
					this.img = img;
				}

				public void setGn_id(String gn_id) {
					this.gn_id = gn_id;
				}

				public String getId() {
					return id;
				}

				public String getAddtime() {
					return addtime;
				}

				public String getSort() {
					return sort;
				}

				public String getUpdatetime() {
					return updatetime;
				}

				public String getStatus() {
					return status;
				}

				public String getImg() {
					return img;
				}

				public String getGn_id() {
					return gn_id;
				}
			}
		}

		/**
		 * One entry of DataEntity.groupon_goods, wrapping a single GoodsEntity in goods; its own
		 * price is a String kept apart from GoodsEntity.price, and nothing here keeps the two
		 * equal.
		 */
		public static class GrouponGoodsEntity implements Serializable {

			private String id;
			private String gid;
			private String gn_id;
			private String price;
			private String sort;
			private String addtime;
			private String update_time;
			private String soldout;
			private String status;
			private String buy_url;
			/**
			 * The only int field of this class, so it reads 0 when never set, while every other
			 * field, soldout and status included, is a String that stays null when unset.
			 */
			private int is_commented;
			/**
			 * Null until setGoods is called, so a chain such as getGoods().getName() must check
			 * for null first.
			 */
			private GoodsEntity goods;

			public void setId(String id) {
				this.id = id;
			}

			public void setAddtime(String addtime) {
				this.addtime = addtime;
			}

			public void setSort(String sort) {
				this.sort = sort;
			}

			public void setPrice(String price) {
				this.price = price;
			}

			public void setBuy_url(String buy_url) {
				this.buy_url = buy_url;
			}

			public void setUpdate_time(String update_time) {
				this.update_time = update_time;
			}

			public void setStatus(String status) {
				this.status = status;
			}

			public void setIs_commented(int is_commented) {
				this.is_commented = is_commented;
			}

			public void setGoods(GoodsEntity goods) {
				this.goods = goods;
			}

			public void setGid(String gid) {
				this.gid = gid;
			}

			public void setGn_id(String gn_id) {
				this.gn_id = gn_id;
			}

			public void setSoldout(String soldout) {
				this.soldout = soldout;
			}

			public String getId() {
				return id;
			}

			public String getAddtime() {
				return addtime;
			}

			public String getSort() {
				return sort;
			}

			public String getPrice() {
				return price;
			}

			public String getBuy_url() {
				return buy_url;
			}

			public String getUpdate_time() {
				return update_time;
			}

			public String getStatus() {
				return status;
			}

			public int getIs_commented() {
				return is_commented;
			}

			public GoodsEntity getGoods() {
				return goods;
			}

			public String getGid() {
				return gid;
			}

			public String getGn_id() {
				return gn_id;
			}

			public String getSoldout() {
				return soldout;
			}

			/**
			 * Flat record of 27 String fields and no ints, so every value, price, weight and the
			 * *_sum fields included, stays null when unset and needs parsing before arithmetic;
			 * comparing price texts "100" and "25" as Strings puts "100" first.
			 */
			public static class GoodsEntity implements Serializable {

				private String id;
				private String name;
				private String photo;
				private String comment_sum;
				private String des;
				private String price;
				private String cid;
				private String bid;
				private String is_bonded;
				private String costs_exp;
				private String barea_id;
				private String bar_code;
				private String weight;
				private String safety_exp;
				private String gooduse_exp;
				private String try_exp;
				private String is_re;
				private String wish_sum;
				private String status;
				private String sort;
				private String store_id;
				private String code;
				private String view_sum;
				private String gooduse_avg;
				private String collect_sum;
				private String zol_sum;
				private String addtime;

				public void setDes(String des) {
					this.des = des;
				}

				public void setComment_sum(String comment_sum) {
					this.comment_sum = comment_sum;
				}

				public void setWeight(String weight) {
					this.weight = weight;
				}

				public void setSort(String sort) {
					this.sort = sort;
				}

				public void setIs_re(String is_re) {
					this.is_re = is_re;
				}

				public void setGooduse_exp(String gooduse_exp) {
					this.gooduse_exp = gooduse_exp;
				}

				public void setId(String id) {
					this.id = id;
				}

				public void setAddtime(String addtime) {
					this.addtime = addtime;
				}

				public void setName(String name) {
					this.name = name;
				}

				public void setTry_exp(String try_exp) {
					this.try_exp = try_exp;
				}

				public void setBid(String bid) {
					this.bid = bid;
				}

				public void setIs_bonded(String is_bonded) {
					this.is_bonded = is_bonded;
				}

				public void setCosts_exp(String costs_exp) {
					this.costs_exp = costs_exp;
				}

				public void setBarea_id(String barea_id) {
					this.barea_id = barea_id;
				}

				public void setBar_code(String bar_code) {
					this.bar_code = bar_code;
				}

				public void setSafety_exp(String safety_exp) {
					this.safety_exp = safety_exp;
				}

				public void setWish_sum(String wish_sum) {
					this.wish_sum = wish_sum;
				}

				public void setStatus(String status) {
					this.status = status;
				}

				public void setStore_id(String store_id) {
					this.store_id = store_id;
				}

				public void setCode(String code) {
					this.code = code;
				}

				public void setView_sum(String view_sum) {
					this.view_sum = view_sum;
				}

				public void setGooduse_avg(String gooduse_avg) {
					this.gooduse_avg = gooduse_avg;
				}

				public void setCid(String cid) {
					this.cid = cid;
				}

				public void setPhoto(String photo) {
					this.photo = photo;
				}

				public void setPrice(String price) {
					this.price = price;
				}

				public void setCollect_sum(String collect_sum) {
					this.collect_sum = collect_sum;
				}

				public void setZol_sum(String zol_sum) {
					this.zol_sum = zol_sum;
				}

				public String getDes() {
					return des;
				}

				public String getComment_sum() {
					return comment_sum;
				}

				public String getWeight() {
					return weight;
				}

				public String getSort() {
					return sort;
				}

				public String getIs_re() {
					return is_re;
				}

				public String getGooduse_exp() {
					return gooduse_exp;
				}

				public String getId() {
					return id;
				}

				public String getAddtime() {
					return addtime;
				}

				public String getName() {
					return name;
				}

				public String getTry_exp() {
					return try_exp;
				}

				public String getBid() {
					return bid;
				}

				public String getIs_bonded() {
					return is_bonded;
				}

				public String getCosts_exp() {
					return costs_exp;
				}

				public String getBarea_id() {
					return barea_id;
				}

				public String getBar_code() {
					return bar_code;
				}

				public String getSafety_exp() {
					return safety_exp;
				}

				public String getWish_sum() {
					return wish_sum;
				}

				public String getStatus() {
					return status;
				}

				public String getStore_id() {
					return store_id;
				}

				public String getCode() {
					return code;
				}

				public String getView_sum() {
					return view_sum;
				}

				public String getGooduse_avg() {
					return gooduse_avg;
				}

				public String getCid() {
					return cid;
				}

				public String getPhoto() {
					return photo;
				}

				/**
				 * Returns the stored text unchanged; turning "19.90" into a number is left to the
				 * caller, and Double.parseDouble throws NumberFormatException on non-numeric text
				 * and NullPointerException on null.
				 */
				public String getPrice() {
					return price;
				}

				public String getCollect_sum() {
					return collect_sum;
				}

				public String getZol_sum() {
					return zol_sum;
				}
			}
		}
	}
}
