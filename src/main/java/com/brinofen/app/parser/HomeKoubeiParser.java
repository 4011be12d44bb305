/*
 * Turns a word-of-mouth listing response into a HomeKoubeiJio holding paging numbers, a two-level
 * category tree and a list of goods. The tree is built from f_class and its s_class children. Each
 * GoodsJio may carry its category, an experience block and a list of UserInfoJio members. The
 * top-level status, message and server time are set first, and attachment_path is written to the
 * static BasicActivity.IMAGE_URL that each parser here writes. Everything under data runs in one
 * try whose catch swallows errors, so a failure part way leaves later sections unset and the
 * partly filled result is still returned.
 */
package com.brinofen.app.parser;

import com.brinofen.app.activity.base.BasicActivity;
import com.brinofen.app.parser.jio.CategoryJio;
import com.brinofen.app.parser.jio.GoodsJio;
import com.brinofen.app.parser.jio.HomeKoubeiJio;
import com.brinofen.app.parser.jio.UserInfoJio;
import com.brinofen.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 口碑列表页解析类
 */
class HomeKoubeiParser implements IParse {

	@Override
	public HomeKoubeiJio parser(String json) throws JSONException {
		if (StringUtils.isEmpty(json)) {
			return null;
		}

		JSONObject jObject = new JSONObject(json);
		HomeKoubeiJio infoJio = new HomeKoubeiJio();
		try {
			infoJio.setStatus(jObject.optInt("status"));
		} catch (Exception e) {
		}

		try {
			// 后台图片路径
			BasicActivity.IMAGE_URL = jObject.optString("attachment_path");
			infoJio.setMsg(jObject.optString("message"));
		} catch (Exception e) {
		}
		try {
			infoJio.setNowTime(jObject.optLong("now_time"));
		} catch (Exception e) {
		}
		try {
			// getJSONObject throws when data is missing or is not an object, unlike the opt calls
			// used elsewhere. The catch swallows that exception, so pages, count, categories and
			// goods all stay unset.
			JSONObject dataObject = jObject.getJSONObject("data");
			if (dataObject != null) {
				// optInt yields 0 when pages or count is absent, so a zero here cannot tell a
				// missing key from a real zero.
				infoJio.setPages(dataObject.optInt("pages"));
				infoJio.setCount(dataObject.optInt("count"));
				JSONArray classArray = dataObject.optJSONArray("f_class");
				// A missing or empty f_class skips setCategoryList. A non-object entry throws from
				// getJSONObject, and because it is inside the same try, the goods section below is
				// skipped too.
				if(classArray != null && classArray.length() >0){
					List<CategoryJio> gettingClassList=new ArrayList<CategoryJio>();
					for(int classCount=0;classCount<classArray.length();classCount++){
						JSONObject classObject=classArray.getJSONObject(classCount);
						if(classObject !=null){
							CategoryJio classJio=new CategoryJio( );
							classJio.setId(classObject.optString("id"));
							classJio.setTitle(classObject.optString("title"));
							// The title is written to both title and name, so either getter
							// returns the category label.
							classJio.setName(classObject.optString("title"));
							classJio.setPid(classObject.optString("pid"));
							classJio.setSort(classObject.optString("sort"));
							classJio.setImg(classObject.optString("img"));
							classJio.setColor(classObject.optString("color"));//角标颜色
							classJio.setAddtime(classObject.optString("addtime"));
							classJio.setUpdatetime(classObject.optString("updatetime"));
							classJio.setGroupStatus(classObject.optString("status"));
							classJio.setLevel(classObject.optString("level"));
							JSONArray sonClassArray=classObject.optJSONArray("s_class");
							// Child categories go only one level deep: s_class entries are read
							// without their own s_class, and the child list is attached only when
							// it is non-empty.
							if(sonClassArray !=null && sonClassArray.length() >0){
								List<CategoryJio>sonList=new ArrayList<CategoryJio>();
								for(int sonClassCount=0;sonClassCount<sonClassArray.length();sonClassCount++){
									// Child entries go through getJSONObject, which throws rather
									// than returning null for a non-object, so one bad child ends
									// the whole data section, goods included.
									JSONObject sonClassObject=sonClassArray.getJSONObject(sonClassCount);
									CategoryJio sonClassJio=new CategoryJio();
									sonClassJio.setId(sonClassObject.optString("id"));
									sonClassJio.setTitle(sonClassObject.optString("title"));
									sonClassJio.setName(sonClassObject.optString("title"));
									sonClassJio.setPid(sonClassObject.optString("pid"));
									sonClassJio.setImg(sonClassObject.optString("img"));
									sonClassJio.setSort(sonClassObject.optString("sort"));
									sonClassJio.setColor(sonClassObject.optString("color"));//角标颜色
									sonClassJio.setAddtime(sonClassObject.optString("addtime"));
									sonClassJio.setUpdatetime(sonClassObject.optString("updatetime"));
									sonClassJio.setGroupStatus(sonClassObject.optString("status"));
									sonClassJio.setLevel(sonClassObject.optString("level"));
									sonList.add(sonClassJio);
								}
								classJio.setSubList(sonList);
							}
							gettingClassList.add(classJio);
						}
					}
					infoJio.setCategoryList(gettingClassList);
				}
				JSONArray goodsArray = dataObject.optJSONArray("goods");
				if (goodsArray != null && goodsArray.length() > 0) {
					List<GoodsJio> dataList = new ArrayList<GoodsJio>();
					for (int i = 0; i < goodsArray.length(); i++) {
						// Goods entries use optJSONObject, which returns null for a non-object
						// element. Such an element is skipped here rather than aborting the parse,
						// as a bad category entry would.
						JSONObject goodsObject = goodsArray.optJSONObject(i);
						if (goodsObject != null) {
							GoodsJio jio = new GoodsJio();
							jio.setGid(goodsObject.optString("id"));
							jio.setShopId(goodsObject.optString("shop_id"));
							jio.setName(goodsObject.optString("name"));
							jio.setReallyPrice(goodsObject.optString("price"));
							jio.setCid(goodsObject.optString("cid"));						
							// The value stored from bid is replaced when photo is written a few
							// lines below, so the final photo always comes from the photo key.
							jio.setPhoto(goodsObject.optString("bid"));
							jio.setGooduseExp(goodsObject.optString("gooduse_exp"));
							jio.setCostsExp(goodsObject.optString("costs_exp"));
							jio.setViewSum(goodsObject.optString("view_sum"));
							jio.setCollectSum(goodsObject.optString("collect_sum"));
							jio.setZolSum(goodsObject.optString("zol_sum"));
							jio.setPhoto(goodsObject.optString("photo"));
							jio.setWishSum(goodsObject.optString("wish_sum"));
							jio.setSort(goodsObject.optString("sort"));
							jio.setIsRe(goodsObject.optString("is_re"));
							jio.setGoodsStatus(goodsObject.optString("status"));
							jio.setDes(goodsObject.optString("des"));
							jio.setGoodsAddtime(goodsObject.optString("addtime"));
							jio.setGoodsUpdatetime(goodsObject.optString("updatetime"));
							jio.setCommentSum(goodsObject.optString("comment_sum"));
							jio.setTryExp(goodsObject.optString("try_exp"));
							jio.setSafetyExp(goodsObject.optString("safety_exp"));
							jio.setCode(goodsObject.optString("code"));
							jio.setBarCode(goodsObject.optString("bar_code"));
							jio.setGooduseAvg(goodsObject.optString("gooduse_avg"));
							jio.setIs_bonded(goodsObject.optString("is_bonded"));
							// A nested class object overrides the cid just read from the goods row
							// and adds the class title. Without one, the row's cid stays.
							JSONObject classObject =goodsObject.optJSONObject("class");
							if(classObject !=null){
								jio.setCid(classObject.optString("id"));
								jio.setClassTitle(classObject.optString("title"));
							}
							JSONObject goodExpObject =goodsObject.optJSONObject("goods_exp");
							// Fields in goods_exp replace the four experience values read from the
							// goods row. For example, a row costs_exp of 2 with a goods_exp
							// costs_exp of 4 leaves 4. Without goods_exp, the row values stay.
							if(goodExpObject !=null){
								jio.setCostsExp(goodExpObject.optString("costs_exp"));
								jio.setGooduseExp(goodExpObject.optString("gooduse_exp"));
								jio.setSafetyExp(goodExpObject.optString("safety_exp"));
								jio.setTryExp(goodExpObject.optString("try_exp"));
							}
							/**
							 * 用户List数组
							 */
							JSONArray memberArray = goodsObject.optJSONArray("member");
							// Members are read only from a non-empty member array, and
							// optJSONObject skips any element that is not an object, so the list
							// can hold fewer entries than the array.
							if (memberArray != null && memberArray.length() > 0) {
								List<UserInfoJio> memberList = new ArrayList<UserInfoJio>();
								for (int j = 0; j < memberArray.length(); j++) {
									JSONObject memberObject = memberArray.optJSONObject(j);
									if (memberObject != null) {
										// Each member's fields are copied key by key into a fresh
										// UserInfoJio. Absent keys get optString's default instead
										// of failing.
										UserInfoJio userJio = new UserInfoJio();
										userJio.setId(memberObject.optString("id"));
										userJio.setName(memberObject.optString("name"));/* 会员名称 */
										userJio.setPwd(memberObject.optString("pwd"));/* 会员密码 */
										userJio.setPhone(memberObject.optString("phone"));/* 会员手机号 */
										userJio.setEmail(memberObject.optString("email"));/* 会员邮箱 */
										userJio.setAddtime(memberObject.optString("addtime"));/* 时间 */
										userJio.setUpdatetime(memberObject.optString("updatetime"));/* 修改时间 */
										userJio.setUserStatus(memberObject.optString("status"));
										userJio.setIntegralSum(memberObject.optString("integral_sum"));/*
																										 * 会员近期积分
																										 */
										userJio.setAttentionSum(memberObject.optString("attention_sum"));/* 会员关注次数 */
										userJio.setFansSum(memberObject.optString("fans_sum"));/* 会员粉丝次数 */
										userJio.setLastIp(memberObject.optString("last_ip"));/* 会员最后登陆的ip */
										userJio.setRegDevice(memberObject.optString("reg_device"));/*
																									 * 会员注册的设备
																									 */
										userJio.setLastDevice(memberObject.optString("last_device"));/*
																									 * 会员最后登陆的设备
																									 */
										userJio.setLastTime(memberObject.optString("last_time"));/*
																								 * 会员最后登陆时间
																								 */
										userJio.setLoginSum(memberObject.optString("login_sum"));/*
																								 * 会员总共登陆次数
																								 */
										userJio.setSubjectSum(memberObject.optString("subject_sum"));/* 会员发表话题总数 */
										userJio.setZolSum(memberObject.optString("zol_sum"));/* 会员点赞总数 */
										userJio.setCommentSum(memberObject.optString("comment_sum"));/* 会员评论总数 */

										userJio.setLogo(memberObject.optString("logo"));/* 会员头像 */
										userJio.setSort(memberObject.optString("sort"));
										userJio.setIsRe(memberObject.optString("is_re")); /* 是否推荐 */
										userJio.setNickname(memberObject.optString("nickname"));
										userJio.setSign(memberObject.optString("sign"));/* 会员签名 */
										userJio.setWarning(memberObject.optString("warning"));/*
																							 * 会员警告值
																							 */
										userJio.setBabySex(memberObject.optString("baby_sex"));/* 宝宝性别 */
										userJio.setBabyBirthday(memberObject.optString("baby_birthday"));/*
																										 * 宝宝生日
																										 */
										userJio.setCover(memberObject.optString("cover"));/*
																						 * 个人中心封面
																						 */
										userJio.setWishSum(memberObject.optString("wish_sum"));/*
																								 * 心愿总数
																								 */
										userJio.setOrderSum(memberObject.optString("order_sum"));/*
																								 * 订单总数
																								 */
										userJio.setCollectSum(memberObject.optString("collect_sum"));/*
																									 * 收藏总数
																									 */
										userJio.setCharm(memberObject.optString("charm"));/*
																							 * 魅力
																							 */
										userJio.setJpushId(memberObject.optString("jpush_id"));/* 极光用户ID */
										userJio.setIsDemo(memberObject.optString("is_demo"));/* 是否测试账号 */
										userJio.setIsCommentTop(memberObject.optString("is_comment_top"));
										userJio.setOpenid(memberObject.optString("openid")); /*
																							 * 用户第三方openid
																							 */
										userJio.setType(memberObject.optString("type"));

										memberList.add(userJio);
									}
								}
								// setMemberList is called only when the array had entries, so
								// goods without members never get a member list set.
								jio.setMemberList(memberList);
							}
							dataList.add(jio);
						}
					}
					// setList runs once, after all goods are read. Non-object elements are simply
					// left out, and an empty or absent goods array leaves the list unset.
					infoJio.setList(dataList);
				}
			}
		} catch (Exception e) {
		}
		// The result is returned even when the data section failed part way, carrying whatever was
		// filled before the error.
		return infoJio;
	}
}
