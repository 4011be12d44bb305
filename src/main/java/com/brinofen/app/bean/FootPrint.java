/*
 * Mirrors a footprint response with public fields. Message, time, status and attachment path sit
 * at the top, and data holds a feed list plus a User_info with level and logo. The inner classes
 * are non-static.
 */
package com.brinofen.app.bean;

import java.util.List;

public class FootPrint {

	public String message ;

	public String now_time ;

	public String status ;

	public String attachment_path ;

	public UserData data;

	public class Feed {
		public String assist_id;

		public String day ;

		public String end_time;

		public String title;

		public String photo;

		public String hour;

		public int type;

		public String target_id ;
	}

	public class User_info {

		public String level ;

		public String logo;

	}

	public class UserData {
		public List<Feed> feed;

		public User_info userinfo ;

	}


}
