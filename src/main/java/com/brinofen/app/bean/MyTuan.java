/*
 * Holds a message, status, long timestamp and path with a list of TuanData rows, all as public
 * fields that are read and written directly with no accessors or checks.
 */
package com.brinofen.app.bean;

import java.util.List;

public class MyTuan {
	
		public String message;
		public String status;
		public long now_time;
		public String attachment_path;
		public List<TuanData> data;
		/**
		 * This class is not static, so each TuanData needs an enclosing MyTuan instance and is
		 * created as outer.new TuanData().
		 */
		public class TuanData {
				public String group_id;
				public long start_time;
				public long end_time;
				public String bargain_id;
				public String leader_id;
				public String leader_name;
				public int people_limit;
				public String logo;
				public String banner;
				public String status;
				public String buy_people;
				public String money_total;
				public int people;
				public int group_status;
				public int commission_status;
			}
			
		
}
