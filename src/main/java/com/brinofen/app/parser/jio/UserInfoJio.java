/*
 * Holds a member's profile as strings: login data, display data, counters, device and login
 * history, flags and baby details, plus an image path prefix. It extends BasicJio, so the response
 * status sits in the inherited status field, while the member's own status is kept in userStatus.
 * Its one method, checkHaveDetail, reports whether the profile has been filled in. It does this by
 * requiring both id and nickname to be non-empty.
 */
package com.brinofen.app.parser.jio;

/**
 * 会员信息
 */
public class UserInfoJio extends BasicJio {

	private static final long serialVersionUID = 5994241987902774829L;

	/**
	 * id is one of the two fields checkHaveDetail reads. Leaving it null or empty makes that check
	 * return false.
	 */
	private String id;
	/** 会员名称 */
	private String name;
	/** 会员密码 */
	private String pwd;
	/** 会员手机号 */
	private String phone;
	/** 会员邮箱 */
	private String email;
	/**
	 * nickname is the other field checkHaveDetail requires, so a profile that has an id but no
	 * nickname counts as lacking detail.
	 */
	private String nickname;
	/** 会员头像 */
	private String logo;
	/** 个人主页封面 */
	private String cover;
	/** 会员签名 */
	private String sign;
	/**
	 * warning, type, openid and jpushId are kept exactly as received. No format or value range is
	 * enforced here.
	 */
	private String warning;
	/** 登录方式 */
	private String type;
	private String openid;
	private String jpushId;
	/** 会员状态（与接口的 status 分开保存） */
	private String userStatus;
	/**
	 * All counters, from integralSum through loginSum, are strings. Parse them before doing
	 * arithmetic: as text, "10" compares below "9".
	 */
	private String integralSum;
	private String score;
	private String level;
	private String charm;
	/** 会员关注次数 */
	private String attentionSum;
	/** 会员粉丝次数 */
	private String fansSum;
	/** 会员发表话题总数 */
	private String subjectSum;
	/** 会员点赞总数 */
	private String zolSum;
	/** 会员评论总数 */
	private String commentSum;
	private String wishSum;
	private String orderSum;
	private String collectSum;
	private String loginSum;
	/** 会员最后登陆的ip */
	private String lastIp;
	/**
	 * The device fields, lastTime and lastIp are plain strings with no parsing. lastTime is not a
	 * long like BasicJio's nowTime, so the two cannot be compared directly.
	 */
	private String regDevice;
	private String lastDevice;
	private String lastTime;
	/** 是否推荐 */
	private String isRe;
	/**
	 * isDemo, isCommentTop, isRe and sort are string flags and keys. Check them by text, not as
	 * booleans or numbers.
	 */
	private String isDemo;
	private String isCommentTop;
	private String sort;
	/** 宝宝性别 */
	private String babySex;
	/** 宝宝生日 */
	private String babyBirthday;
	/**
	 * addtime and updatetime are strings, unlike the inherited long nowTime.
	 */
	private String addtime;
	private String updatetime;
	/** 图片地址前缀 */
	private String attachment_path;

	/**
	 * 是否已有会员详情（资料接口返回过 id 和昵称）
	 */
	public boolean checkHaveDetail() {
		// The null checks come before length(), so a missing field returns false instead of
		// throwing. For example, id "12" with nickname "" gives false, id null gives false without
		// reading nickname, and id "12" with nickname "Ann" gives true.
		return id != null && id.length() > 0 && nickname != null && nickname.length() > 0;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getWarning() {
		return warning;
	}

	public void setWarning(String warning) {
		this.warning = warning;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getOpenid() {
		return openid;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}

	public String getJpushId() {
		return jpushId;
	}

	public void setJpushId(String jpushId) {
		this.jpushId = jpushId;
	}

	/**
	 * This accessor pair reads and writes the member status string only. The inherited getStatus
	 * and setStatus handle the int response code, and neither pair affects the other.
	 */
	public String getUserStatus() {
		return userStatus;
	}

	public void setUserStatus(String userStatus) {
		this.userStatus = userStatus;
	}

	public String getIntegralSum() {
		return integralSum;
	}

	public void setIntegralSum(String integralSum) {
		this.integralSum = integralSum;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getCharm() {
		return charm;
	}

	public void setCharm(String charm) {
		this.charm = charm;
	}

	public String getAttentionSum() {
		return attentionSum;
	}

	public void setAttentionSum(String attentionSum) {
		this.attentionSum = attentionSum;
	}

	public String getFansSum() {
		return fansSum;
	}

	public void setFansSum(String fansSum) {
		this.fansSum = fansSum;
	}

	public String getSubjectSum() {
		return subjectSum;
	}

	public void setSubjectSum(String subjectSum) {
		this.subjectSum = subjectSum;
	}

	public String getZolSum() {
		return zolSum;
	}

	public void setZolSum(String zolSum) {
		this.zolSum = zolSum;
	}

	public String getCommentSum() {
		return commentSum;
	}

	public void setCommentSum(String commentSum) {
		this.commentSum = commentSum;
	}

	public String getWishSum() {
		return wishSum;
	}

	public void setWishSum(String wishSum) {
		this.wishSum = wishSum;
	}

	public String getOrderSum() {
		return orderSum;
	}

	public void setOrderSum(String orderSum) {
		this.orderSum = orderSum;
	}

	public String getCollectSum() {
		return collectSum;
	}

	public void setCollectSum(String collectSum) {
		this.collectSum = collectSum;
	}

	public String getLoginSum() {
		return loginSum;
	}

	public void setLoginSum(String loginSum) {
		this.loginSum = loginSum;
	}

	public String getLastIp() {
		return lastIp;
	}

	public void setLastIp(String lastIp) {
		this.lastIp = lastIp;
	}

	public String getRegDevice() {
		return regDevice;
	}

	public void setRegDevice(String regDevice) {
		this.regDevice = regDevice;
	}

	public String getLastDevice() {
		return lastDevice;
	}

	public void setLastDevice(String lastDevice) {
		this.lastDevice = lastDevice;
	}

	public String getLastTime() {
		return lastTime;
	}

	public void setLastTime(String lastTime) {
		this.lastTime = lastTime;
	}

	public String getIsRe() {
		return isRe;
	}

	public void setIsRe(String isRe) {
		this.isRe = isRe;
	}

	public String getIsDemo() {
		return isDemo;
	}

	public void setIsDemo(String isDemo) {
		this.isDemo = isDemo;
	}

	public String getIsCommentTop() {
		return isCommentTop;
	}

	public void setIsCommentTop(String isCommentTop) {
		this.isCommentTop = isCommentTop;
	}

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public String getBabySex() {
		return babySex;
	}

	public void setBabySex(String babySex) {
		this.babySex = babySex;
	}

	public String getBabyBirthday() {
		return babyBirthday;
	}

	public void setBabyBirthday(String babyBirthday) {
		this.babyBirthday = babyBirthday;
	}

	public String getAddtime() {
		return addtime;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	public String getUpdatetime() {
		return updatetime;
	}

	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}

	/**
	 * The accessors keep the field's underscore, as getAttachment_path and setAttachment_path, so
	 * callers must use that exact spelling.
	 */
	public String getAttachment_path() {
		return attachment_path;
	}

	public void setAttachment_path(String attachment_path) {
		this.attachment_path = attachment_path;
	}
}
