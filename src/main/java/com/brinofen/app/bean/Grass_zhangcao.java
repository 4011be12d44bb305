package com.brinofen.app.bean;

public class Grass_zhangcao {

	public String message ;

	public String now_time ;

	/**
	 * This is the response status. The claim result (1, 0 or -1) is in data.status.
	 */
	public int status ;
	
	public String attachment_path ;
	
	public Dataas data;
	
	public class Dataas {
		/*
		status	int	1	状态值 1是已领取 0未领取 -1领取错误
		extra	string		提示信息
		 */
		public int status ;

		public String extra ;
		
	}
}
