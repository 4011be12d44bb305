/*
 * Models a response envelope made of an attachment path, message, numeric time, status and a list
 * of entries. Each entry holds activity, time, goods and grow details, a list of picture strings
 * and a nested object with day and hour strings. All state is private and reached only through
 * paired setters and getters that do no checks, so a field left unset stays null or zero. Every
 * class here implements Serializable, so a whole instance can go through Java serialization as
 * long as the lists assigned to it are serializable too.
 */
package com.brinofen.app.bean;

import java.io.Serializable;
import java.util.List;

public class UserDynamic implements Serializable {
	private static final long serialVersionUID = -6158922574049184838L;
	private String attachment_path;
	private String message;
	/**
	 * Here the time is an int, while the other envelope beans keep now_time as a String.
	 */
	private int now_time;
	private int status;
	/**
	 * Stays null until setData is called; the setter keeps the caller's list by reference.
	 */
	private List<DataEntity> data;

	public void setAttachment_path(String attachment_path) {
		this.attachment_path = attachment_path;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setNow_time(int now_time) {
		this.now_time = now_time;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setData(List<DataEntity> data) {
		this.data = data;
	}

	public String getAttachment_path() {
		return attachment_path;
	}

	public String getMessage() {
		return message;
	}

	public int getNow_time() {
		return now_time;
	}

	public int getStatus() {
		return status;
	}

	public List<DataEntity> getData() {
		return data;
	}

	/**
	 * Static nested class, so entries can be created without an enclosing UserDynamic. It declares
	 * no serialVersionUID, so Java derives one from the class structure, and changing its fields
	 * changes that id.
	 */
	public static class DataEntity implements Serializable {
		private String activity_type;
		private String add_time;
		/**
		 * Nested time object that holds separate day and hour strings.
		 */
		private AddTimeFormatEntity add_time_format;
		private String goods_name;
		private String grow_id;
		private String grow_type;
		/**
		 * The status is an int, while grow_type and grow_id are strings.
		 */
		private int grow_status;
		private String is_leader;
		private int num;
		/**
		 * Keeps whatever list was set, by reference, and is null if never set.
		 */
		private List<String> pic;

		public void setNum(int num) {
			this.num = num;
		}

		public void setAdd_time_format(AddTimeFormatEntity add_time_format) {
			this.add_time_format = add_time_format;
		}

		public void setIs_leader(String is_leader) {
			this.is_leader = is_leader;
		}

		public void setGrow_status(int grow_status) {
			this.grow_status = grow_status;
		}

		public void setGoods_name(String goods_name) {
			this.goods_name = goods_name;
		}

		public void setAdd_time(String add_time) {
			this.add_time = add_time;
		}

		public void setPic(List<String> pic) {
			this.pic = pic;
		}

		public void setActivity_type(String activity_type) {
			this.activity_type = activity_type;
		}

		public void setGrow_type(String grow_type) {
			this.grow_type = grow_type;
		}

		public void setGrow_id(String grow_id) {
			this.grow_id = grow_id;
		}

		public int getNum() {
			return num;
		}

		public AddTimeFormatEntity getAdd_time_format() {
			return add_time_format;
		}

		public String getIs_leader() {
			return is_leader;
		}

		public int getGrow_status() {
			return grow_status;
		}

		public String getGoods_name() {
			return goods_name;
		}

		public String getAdd_time() {
			return add_time;
		}

		public List<String> getPic() {
			return pic;
		}

		public String getActivity_type() {
			return activity_type;
		}

		public String getGrow_type() {
			return grow_type;
		}

		public String getGrow_id() {
			return grow_id;
		}

		/**
		 * Also lacks a serialVersionUID, so its serialized form is tied to its current fields.
		 */
		public static class AddTimeFormatEntity implements Serializable {
			private String day;
			private String hour;

			public void setDay(String day) {
				this.day = day;
			}

			public void setHour(String hour) {
				this.hour = hour;
			}

			public String getDay() {
				return day;
			}

			public String getHour() {
				return hour;
			}
		}
	}
}
