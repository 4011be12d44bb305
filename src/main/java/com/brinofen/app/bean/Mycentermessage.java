package com.brinofen.app.bean;

public class Mycentermessage {

	public String message ;

	public String now_time ;

	public String status ;
	
	public String attachment_path ;
	
	public Gerenxinxi data;
	
	public class Gerenxinxi {
		/*
		id	integer	1	用户id
		nickname	string	用户昵称
		logo	string	用户头像
		integral_sum	int		用户总积分
		level	string		用户等级
		warning	string		颜色值暂时不用
		baby_birthday	string	1411319502	宝宝的生日，如果为0就是未设置
		baby_sex	int	1	宝宝的性别1是男2是女3代表未设置
		cover	string		背景
		sign	string		个性签名
		fans	string		粉丝数量
		idol	string		关注数量
		 */
		
		public String id ;

		public String nickname;
		
		public String logo;
		
		public String integral_sum;

		public String level;
		
		public String warning;

		/**
		 * Kept as a String. "0" means not set, so check for it before converting to a date.
		 */
		public String baby_birthday;
		
		/**
		 * Kept as a String although the notes above list it as int. "3" means not set.
		 */
		public String baby_sex;
		
		public String cover;
		
		public String sign;
		
		public String fans;

		public String idol;
		
		
	}

}
