/*
 * Same shape as Zhongcao_tongguo, but its row class keeps every value, including num and
 * grow_status, as a String. Callers therefore parse them and see null rather than 0 when a value
 * is unset.
 */
package com.brinofen.app.bean;

import java.util.List;

public class Zhongcao_weitongguo {
	
	 public String message;
	    public String status;
	    public String attachment_path;
	    public String now_time;
        public List<ZhongcaoweitongguoData> data;
        /**
         * Non-static inner class, so each row needs an enclosing Zhongcao_weitongguo and is
         * created as outer.new ZhongcaoweitongguoData().
         */
        public class ZhongcaoweitongguoData {
        	
        	public String groupon_id;
            public String nick_name;
            public String link;
            public String main_pic;
            public String goods_name;
            public String add_type;
            public String detail;
            public String pass_time;
            public String num;
            public String comment;
            public String tips;
            public String praise;
            public String grow_status;
            public String grow_type;
            public String user_id;
            public String add_time;
            public String summary;
            public String grow_id;
            public String pic;
            public String price;
		
		}
}
