/*
 * Public-field holder for a message, status, path, a String now_time and a list of ZhongcaoData
 * rows, with no accessors or checks.
 */
package com.brinofen.app.bean;

import java.util.List;

public class Zhongcao_tongguo {
	
	    public String message;
	    public String status;
	    public String attachment_path;
	    public String now_time;
	    public List<ZhongcaoData> data;
	    /**
	     * Non-static inner class, so each row needs an enclosing instance, created as outer.new
	     * ZhongcaoData(). Its int fields read 0 when unset.
	     */
	    public class ZhongcaoData {
	    	
	        public int groupon_type;
	        public String nick_name;
	        
	        public String main_pic;
	        public String goods_name;
	        
	        public String new_groupon_id;
	        public int grow_status;
	        public String user_id;
	        public String add_time;
	        public String pic;
	        public String price;
	        public String grow_id;
	        
	        public int num;
	
	    }
	
}
