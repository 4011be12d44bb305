/*
 * Turns raw response strings into typed result objects. Callers get the single shared instance
 * through getInstance and call the parse method that matches the response. That method builds a
 * new parser of the matching kind, hands it the string and returns whatever the parser produces. A
 * caught parse failure is printed as a stack trace and swallowed, so the caller gets null instead
 * of an exception and must check for it. Apart from the lazily created instance the class keeps no
 * state, and each call works with its own parser object.
 */
package com.brinofen.app.parser;

import com.brinofen.app.parser.jio.AttJio;
import com.brinofen.app.parser.jio.BasicJio;
import com.brinofen.app.parser.jio.CategoryJio;
import com.brinofen.app.parser.jio.CommentDetailJio;
import com.brinofen.app.parser.jio.GoodsCommentJio;
import com.brinofen.app.parser.jio.GoodsDetailJio;
import com.brinofen.app.parser.jio.GroupBuyJio;
import com.brinofen.app.parser.jio.HomeKoubeiJio;
import com.brinofen.app.parser.jio.HomeTodayJio;
import com.brinofen.app.parser.jio.MemberFeedJio;
import com.brinofen.app.parser.jio.SearchResultJio;
import com.brinofen.app.parser.jio.UserInfoJio;
import com.brinofen.app.parser.jio.VersionJio;

import org.json.JSONException;

public class ParserManager {
	/**
	 * Lazily created single instance, written and read only inside the synchronized getInstance.
	 */
	private static ParserManager manager;
	
	/**
	 * Private, so getInstance is the only way to obtain an instance.
	 */
	private ParserManager() {

	}

	/**
	 * Synchronized on the class so two threads calling at once cannot both see null and build two
	 * instances; every call after the first returns the same object.
	 */
	public synchronized static ParserManager getInstance() {
		if(manager==null) {
			manager = new ParserManager();
		}
		return manager;
	}

	/**
	 * 解析基本的返回的数据
	 * @param result 返回的值
	 */
	public BasicJio parseCommon(String result) {
		// A fresh parser per call means concurrent parses through the shared instance never share
		// a parser object.
		BasicParser parser = new BasicParser();
		BasicJio basicJio = null;
		try {
			basicJio = parser.parser(result);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return basicJio;
	}

	public UserInfoJio parseLogin(String result) {
		LoginParser parser = new LoginParser();
		UserInfoJio userJio = null;
		try {
			userJio = parser.parser(result);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return userJio;
	}
	/**
	 * 今日团解析
	 */
	public HomeTodayJio parseHomeToday(String result) {
		HomeTodayParser parser = new HomeTodayParser();
		HomeTodayJio todayJio = null;
		try {
			todayJio = parser.parser(result);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return todayJio;
	}
	
	/**
	 * 口碑
	 */
	public HomeKoubeiJio parseHomeKoubei(String result) {
		HomeKoubeiParser parser = new HomeKoubeiParser();
		HomeKoubeiJio koubeiJio = null;
		try {
			koubeiJio = parser.parser(result);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return koubeiJio;
	}
	/**
	 * 即降
	 */
	public HomeTodayJio parseHomeJijiang(String result) {
		// Uses its own parser but yields the same HomeTodayJio type as parseHomeToday, so both
		// responses can feed code that reads HomeTodayJio.
		HomeJijiangParser parser = new HomeJijiangParser();
		HomeTodayJio todayJio = null;
		try {
			todayJio = parser.parser(result);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return todayJio;
	}
	/**
	 * 分类
	 */
	public CategoryJio parseCategory(String result) {
		CategoryParser parser = new CategoryParser();
		CategoryJio categoryJio = null;
		try {
			categoryJio = parser.parser(result);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return categoryJio;
	}
	/**
	 * 团购详情
	 */
	public GroupBuyJio parseGroupBuyDetail(String result) {
		GroupBuyDetailParser parser = new GroupBuyDetailParser();
		GroupBuyJio groupBuyJio = null;
		try {
			groupBuyJio = parser.parser(result);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return groupBuyJio;
	}
	/**
	 * 他的赏解析
	 */
	public MemberFeedJio parseMemberFeed(String result) {
		MemberFeedParser parser = new MemberFeedParser();
		MemberFeedJio memberFeed = null;
		try {
			memberFeed = parser.parser(result);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return memberFeed;
	}
	/**
	 * 全部查询解析
	 */
	public SearchResultJio parseGoodsList(String result) {
		GoodsListParser parser = new GoodsListParser();
		SearchResultJio searchResultJio = null;
		try {
			searchResultJio = parser.parser(result);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return searchResultJio;
	}
	
	/**
	 * 某类别下所有商品解析
	 */
	public GroupBuyJio parseCategoryGoodsList(String result) {
		// Yields a GroupBuyJio, the same type as parseGroupBuyDetail, though a different parser
		// builds it.
		CategoryGoodsListParser parser = new CategoryGoodsListParser();
		GroupBuyJio groupBuyJio = null;
		try {
			groupBuyJio = parser.parser(result);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return groupBuyJio;
	}
	
	/**
	 * 赏详情解析
	 */
	public CommentDetailJio parseCommentDetail(String result) {
		CommentDetailParser parser = new CommentDetailParser();
		CommentDetailJio commentDetailJio = null;
		try {
			commentDetailJio = parser.parser(result);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return commentDetailJio;
	}
	
	/**
	 * 查询版本号
	 */
	public VersionJio parseVersion(String result) {
		VersionParser parser = new VersionParser();
		VersionJio versionJio = null;
		// VersionParser returns null for a string StringUtils.isEmpty accepts, and new JSONObject
		// throws JSONException on malformed text, which is caught here; both cases reach the
		// caller as null.
		try {
			versionJio = parser.parser(result);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return versionJio;
	}
	
	public GoodsCommentJio parseGoodsComment(String result) {
		GoodsCommentParser parser = new GoodsCommentParser();
		GoodsCommentJio goodsCommentJio = null;
		try {
			goodsCommentJio = parser.parser(result);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return goodsCommentJio;
	}
	
	
	public GoodsDetailJio parseGoodsDetail(String result) {
		GoodsDetailParser parser = new GoodsDetailParser();
		GoodsDetailJio goodsDetailJio = null;
		try {
			goodsDetailJio = parser.parser(result);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return goodsDetailJio;
	}
	
	/**
	 * 商品图片解析
	 */
	public AttJio parseGoodsImgs(String result) {
		// Returns one AttJio, whereas GoodsDetailJio holds a list of them.
		GoodsImgParser parser = new GoodsImgParser();
		AttJio attJio = null;
		try {
			attJio = parser.parser(result);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return attJio;
	}
	
	
}
