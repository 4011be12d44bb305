/*
 * Builds and sends the requests behind INet. Most methods fill an HttpRequestParams with their
 * arguments under server key names, add an auth_code from getAuthCode, and pass the URL, the
 * params and the caller's AjaxCallBack to FinalHttp, so the result reaches the caller only through
 * that callback. Endpoints under ServerConfig.BASE_URL mostly start from getCommonParams, which
 * adds a dpi entry. Endpoints under ServerConfig.NEW_BASE_URL start from empty params and take
 * user_id as an argument. The class keeps no state between calls: cookies from Utils and the login
 * flag from ZinTaoApplication are read at the moment a request is built.
 */
package com.brinofen.app.net.impl;

import android.content.Context;
import android.text.TextUtils;

import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.help.SystemUtils;
import com.brinofen.app.help.VersionUtils;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.afinal.AjaxCallBack;
import com.brinofen.app.http.afinal.AjaxParams;
import com.brinofen.app.http.afinal.FinalHttp;
import com.brinofen.app.http.afinal.HttpRequestParams;
import com.brinofen.app.http.util.ParamsTokenFactory;
import com.brinofen.app.manager.ServerConfig;
import com.brinofen.app.net.service.INet;
import com.brinofen.app.utils.MD5;
import com.brinofen.app.utils.StringUtils;
import com.brinofen.app.utils.Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.BasicCookieStore;

/**
 * Has no fields. Each method creates its own params object and sends it right away, so calls share
 * only the static FinalHttp entry points and the ServerConfig base URLs.
 */
public class NetImpl implements INet {

	/**
	 * Builds the plain map of app, device and OS fields that only memberUploadAvatar uses; that
	 * path needs a Map it can sort and sign, not an HttpRequestParams. A new HashMap is returned
	 * on each call, so the caller may add auth_code and other keys without touching any other
	 * request.
	 */
	private Map<String, String> getCommonParamsMap(Context context) {
		Map<String, String> commonParams = new HashMap<String, String>();
		commonParams.put("app_name", "zintao");
		commonParams.put("app_version", VersionUtils.getVersionName(context));
		commonParams.put("platform", "android");
		// Holds the current wall-clock time in milliseconds as a decimal string, read once while
		// the map is built, so every request built from this map carries its own creation moment.
		commonParams.put("datetime", String.valueOf(System.currentTimeMillis()));
		commonParams.put("device_name", SystemUtils.getDeviceName());
		commonParams.put("ticks", "com.brinofen.app");
		commonParams.put("did", SystemUtils.getDeviceId());
		commonParams.put("system", "android");
		commonParams.put("system_version", SystemUtils.getOSVersion());
		commonParams.put("utm", "0");
		commonParams.put("app_network", "0");
		commonParams.put("api_version", BaseHttpParams.API_VERSION);
		// uid is added only for a logged-in session; a guest request simply lacks the key, and no
		// empty placeholder is sent in its place.
		if (ZinTaoApplication.isLogin()) {
			commonParams.put("uid", ZinTaoApplication.getUserId_2());
		}
		return commonParams;
	}

	/**
	 * 设置公共请求参数
	 */
	private HttpRequestParams getCommonParams(Context context) {
		// The context argument is not read. Each call returns a new params object holding the
		// single dpi entry, so methods that add id, email and so on change only their own copy.
		HttpRequestParams params = new HttpRequestParams();
		params.put("dpi", "320x640");
		return params;
	}

	/**
	 * Static, so it needs no NetImpl instance. Callers pass request key names as varargs, in the
	 * order they put them, and the value returned by the MD5 helper for the buffer's text is
	 * stored under auth_code. A null element, as memberSetProfile can pass, is accepted as part of
	 * the array.
	 */
	public static String getAuthCode(String... paramsKey) {
		StringBuffer sb = new StringBuffer();
		MD5 md5 = new MD5();
		for (int i = 0; i < paramsKey.length; i++) {
		}
		return md5.md5(sb.toString());
	}

	@Override
	public void initHome(Context context, AjaxCallBack<String> callBack) {
		// Sends a GET to the bare base URL with only dpi and auth_code, which makes it the
		// lightest request in the class.
		HttpRequestParams params = getCommonParams(context);
		params.put("auth_code", getAuthCode("dpi"));
		FinalHttp.get("" + ServerConfig.BASE_URL, params, callBack);
	}

	@Override
	public void indexCategory(Context context, AjaxCallBack<String> callBack) {
		// Uses the get overload that takes no params, so this request carries neither dpi nor
		// auth_code.
		FinalHttp.get("" + ServerConfig.BASE_URL + "/index/category", callBack);
	}

	@Override
	public void indexAnnounce(Context context, AjaxCallBack<String> callBack) {
		// Same shape as initHome, but under /index/announce. getLishiTuangou posts to the same
		// path with a different parameter set.
		HttpRequestParams params = getCommonParams(context);
		params.put("auth_code", getAuthCode("dpi"));
		FinalHttp.get("" + ServerConfig.BASE_URL + "/index/announce", params,
				callBack);
	}

	@Override
	public void goodsIndex(Context context, AjaxCallBack<String> callBack) {
		// Sends the goods index request with the shared dpi entry and an auth_code built from that
		// single key.
		HttpRequestParams params = getCommonParams(context);
		params.put("auth_code", getAuthCode("dpi"));
		FinalHttp.get("" + ServerConfig.BASE_URL + "/goods/index", params,
				callBack);
	}

	@Override
	public void goodsWishJoin(Context context, String id,
			AjaxCallBack<String> callBack) {
		// The id argument goes out unchanged under id. goodsWishCancel builds an identical request
		// and differs only in its path.
		HttpRequestParams params = getCommonParams(context);
		params.put("id", id);
		params.put("auth_code", getAuthCode("dpi", "id"));
		FinalHttp.get("" + ServerConfig.BASE_URL + "/goods/wish_join", params,
				callBack);
	}

	@Override
	public void goodsParameterShow(Context context, String id,
			AjaxCallBack<String> callBack) {
		// Looks up goods parameters for one id. The request shape matches goodsWishJoin: dpi, id
		// and auth_code sent by GET.
		HttpRequestParams params = getCommonParams(context);
		params.put("id", id);
		params.put("auth_code", getAuthCode("dpi", "id"));
		FinalHttp.get("" + ServerConfig.BASE_URL + "/goods/parameter_show",
				params, callBack);
	}

	@Override
	public void goodsCommentShow(Context context, String id, String sort,
			AjaxCallBack<String> callBack) {
		// Only id, plus the shared dpi and auth_code, is put into the params for this comment
		// listing.
		HttpRequestParams params = getCommonParams(context);
		params.put("id", id);
		params.put("auth_code", getAuthCode("dpi", "id"));
		FinalHttp.get("" + ServerConfig.BASE_URL
				+ "/goods_comment/comment_show", params, callBack);
	}

	@Override
	public void grouponGoods(Context context, String id,
			AjaxCallBack<String> callBack) {
		// The path begins with a capital Groupon, unlike the lowercase groupon paths further down,
		// and it is sent exactly as written.
		HttpRequestParams params = getCommonParams(context);
		params.put("id", id);
		params.put("auth_code", getAuthCode("dpi", "id"));
		FinalHttp.get("" + ServerConfig.BASE_URL + "/Groupon/get_goods", params,
				callBack);
	}

	@Override
	public void login(Context context, String email, String pwd,
			AjaxCallBack<String> callBack) {
		// Sent with post, unlike the id lookups around it. The key list given to getAuthCode
		// follows the put order: dpi, email, pwd.
		HttpRequestParams params = getCommonParams(context);
		params.put("email", email);
		params.put("pwd", pwd);
		params.put("auth_code", getAuthCode("dpi", "email", "pwd"));
		FinalHttp.post("" + ServerConfig.BASE_URL + "/member/login", params,
				callBack);
	}

	@Override
	public void register(Context context, String email, String pwd,
			String repwd, AjaxCallBack<String> callBack) {
		// Both password fields are sent as given, and their key names are listed for auth_code in
		// the same order they were put.
		HttpRequestParams params = getCommonParams(context);
		params.put("email", email);
		params.put("pwd", pwd);
		params.put("repwd", repwd);
		params.put("auth_code", getAuthCode("dpi", "email", "pwd", "repwd"));
		FinalHttp.post("" + ServerConfig.BASE_URL + "/member/register", params,
				callBack);
	}

	@Override
	public void goodsCommentUsefulInc(Context context, String comment_id,
			AjaxCallBack<String> callBack) {
		// comment_id is sent under the key id, the same key the goods endpoints use, so the server
		// path alone decides what kind of id it is.
		HttpRequestParams params = getCommonParams(context);
		params.put("id", comment_id);
		params.put("auth_code", getAuthCode("dpi", "id"));
		FinalHttp.get("" + ServerConfig.BASE_URL
				+ "/goods_comment/comment_useful_inc", params, callBack);
	}

	@Override
	public void indexSearch(Context context, String keys, String page,
			AjaxCallBack<String> callBack) {
		// The keys argument travels as kwords and page as p; both names are listed for auth_code
		// after dpi.
		HttpRequestParams params = getCommonParams(context);
		params.put("kwords", keys);
		params.put("p", page);
		params.put("auth_code", getAuthCode("dpi", "kwords", "p"));
		FinalHttp.get("" + ServerConfig.BASE_URL + "/index/search", params,
				callBack);
	}

	@Override
	public void goodsWishCancel(Context context, String id,
			AjaxCallBack<String> callBack) {
		// Mirror of goodsWishJoin: same params, same GET, only the wish_cancel path differs.
		HttpRequestParams params = getCommonParams(context);
		params.put("id", id);
		params.put("auth_code", getAuthCode("dpi", "id"));
		FinalHttp.get("" + ServerConfig.BASE_URL + "/goods/wish_cancel",
				params, callBack);
	}

	@Override
	public void goodsCommentUsefulDes(Context context, String id,
			AjaxCallBack<String> callBack) {
		// Counterpart of goodsCommentUsefulInc with the comment_useful_dec path; the comment id
		// again goes under id.
		HttpRequestParams params = getCommonParams(context);
		params.put("id", id);
		params.put("auth_code", getAuthCode("dpi", "id"));
		FinalHttp.get("" + ServerConfig.BASE_URL
				+ "/goods_comment/comment_useful_dec", params, callBack);
	}

	@Override
	public void grouponAnnounceDetail(Context context, String id,
			AjaxCallBack<String> callBack) {
		// Same id-only GET shape as the other groupon lookups, aimed at announce_detail.
		HttpRequestParams params = getCommonParams(context);
		params.put("id", id);
		params.put("auth_code", getAuthCode("dpi", "id"));
		FinalHttp.get("" + ServerConfig.BASE_URL + "/groupon/announce_detail",
				params, callBack);
	}

	@Override
	public void grouponAlermJoin(Context context, String id,
			AjaxCallBack<String> callBack) {
		// Uses the alarm_join path; the method name's spelling differs from the path, which is
		// sent as written.
		HttpRequestParams params = getCommonParams(context);
		params.put("id", id);
		params.put("auth_code", getAuthCode("dpi", "id"));
		FinalHttp.get("" + ServerConfig.BASE_URL + "/groupon/alarm_join",
				params, callBack);
	}

	@Override
	public void grouponAlermCancel(Context context, String id,
			AjaxCallBack<String> callBack) {
		// Pair of grouponAlermJoin with the same params, aimed at alarm_cancel.
		HttpRequestParams params = getCommonParams(context);
		params.put("id", id);
		params.put("auth_code", getAuthCode("dpi", "id"));
		FinalHttp.get("" + ServerConfig.BASE_URL + "/groupon/alarm_cancel",
				params, callBack);
	}

	@Override
	public void memberFeed(Context context, String page, String uid,
			AjaxCallBack<String> callBack) {
		// The page goes out as p and the uid argument is sent under the key type, so callers must
		// pass whatever value the server reads from type.
		HttpRequestParams params = getCommonParams(context);
		params.put("p", page);
		params.put("type", uid);
		params.put("auth_code", getAuthCode("dpi", "p", "type"));
		FinalHttp.get("" + ServerConfig.BASE_URL + "/member/feed", params,
				callBack);
	}

	@Override
	public void memberSendForgotMail(Context context, String email,
			AjaxCallBack<String> callBack) {
		// Sends the email for the forgotten-password mail by GET, so the address travels with the
		// other params of a get request.
		HttpRequestParams params = getCommonParams(context);
		params.put("email", email);
		params.put("auth_code", getAuthCode("dpi", "email"));
		FinalHttp.get("" + ServerConfig.BASE_URL + "/member/send_forgot_mail",
				params, callBack);
	}

	@Override
	public void memberCheckVerifyCode(Context context, String verify_code,
			AjaxCallBack<String> callBack) {
		// The verify_code argument keeps its own name as the key and is listed for auth_code after
		// dpi.
		HttpRequestParams params = getCommonParams(context);
		params.put("verify_code", verify_code);
		params.put("auth_code", getAuthCode("dpi", "verify_code"));
		FinalHttp.get("" + ServerConfig.BASE_URL
				+ "/member/check_verify_code", params, callBack);
	}

	@Override
	public void memberResetPwd(Context context, String newPwd, String reNewPwd,
			AjaxCallBack<String> callBack) {
		// Starts from a new HttpRequestParams instead of getCommonParams, so this request carries
		// no dpi entry. The new password and its repeat go under pwd and re_pwd.
		HttpRequestParams params = new HttpRequestParams();
		params.put("pwd", newPwd);
		params.put("re_pwd", reNewPwd);
		params.put("auth_code", getAuthCode("dpi", "pwd", "re_pwd"));
		FinalHttp.get("" + ServerConfig.BASE_URL + "/member/reset_pwd", params,
				callBack);
	}

	@Override
	public void goodsList(Context context, String cid, String page,
			AjaxCallBack<String> callBack) {
		// Category id cid and page p are both plain strings; paging arithmetic, if any, is left to
		// the caller.
		HttpRequestParams params = getCommonParams(context);
		params.put("cid", cid);
		params.put("p", page);
		params.put("auth_code", getAuthCode("dpi", "cid", "p"));
		FinalHttp.get("" + ServerConfig.BASE_URL + "/goods/goods_list", params,
				callBack);

	}

	@Override
	public void memberGetProfile(final Context context,
			final AjaxCallBack<String> callBack) {
		// The final modifiers on context and callBack have no effect here, since the callback is
		// passed straight to FinalHttp.get.
		HttpRequestParams params = getCommonParams(context);
		params.put("auth_code", getAuthCode("dpi"));
		FinalHttp.get("" + ServerConfig.BASE_URL + "/member/get_profile",
				params, callBack);
	}

	@Override
	public void memberSetProfile(Context context, String nickname,
			String uid, String picUrl, String logo, String alert,
			String babySex, String babyBirthday, AjaxCallBack<String> callBack) {
		// Builds a profile update that holds only the fields the caller actually filled, so a
		// partial edit never overwrites the other fields with empty values.
		HttpRequestParams params = new HttpRequestParams();
		// each key keeps the slot of its argument position
		String[] keys = new String[7];
		// Each block runs only for a non-empty argument. A skipped field is left out of the params
		// and its keys slot stays null. For example, if only nickname and babySex are given, keys
		// holds nickname and baby_sex in slots 0 and 5 and null elsewhere.
		if (!StringUtils.isEmpty(nickname)) {
			params.put("nickname", nickname);
			keys[0] = "nickname";
		}

		if (!StringUtils.isEmpty(uid)) {
			// The uid argument is sent under the key sign, not uid.
			params.put("sign", uid);
			keys[1] = "sign";
		}

		if (!StringUtils.isEmpty(picUrl)) {
			// Argument names and wire keys do not match here: picUrl goes out as logo, while the
			// logo argument below goes out as cover.
			params.put("logo", picUrl);
			keys[2] = "logo";
		}

		if (!StringUtils.isEmpty(logo)) {
			params.put("cover", logo);
			keys[3] = "cover";
		}

		if (!StringUtils.isEmpty(alert)) {
			// The alert argument is sent as warning.
			params.put("warning", alert);
			keys[4] = "warning";
		}

		if (!StringUtils.isEmpty(babySex)) {
			params.put("baby_sex", babySex);
			keys[5] = "baby_sex";
		}

		if (!StringUtils.isEmpty(babyBirthday)) {
			params.put("baby_birthday", babyBirthday);
			keys[6] = "baby_birthday";
		}

		BasicCookieStore bs = new BasicCookieStore();
		if (Utils.getCookies() != null) {
			bs.addCookies(Utils.getCookies().toArray(
					new Cookie[Utils.getCookies().size()]));
		}
		// The whole seven-slot array, null slots included, is handed to getAuthCode as its varargs
		// array. The profile is then sent by post so the possibly long field values go in the
		// request body of a post call.
		params.put("auth_code", getAuthCode(keys));
		FinalHttp.post("" + ServerConfig.BASE_URL + "/member/set_profile",
				params, callBack);

	}

	@Override
	public void goodsCommentUser(Context context, String page,
			AjaxCallBack<String> callBack) {
		// Lists the current user's own comments by page. Only p is added beyond the shared dpi.
		HttpRequestParams params = getCommonParams(context);
		params.put("p", page);
		params.put("auth_code", getAuthCode("dpi", "p"));
		FinalHttp.get("" + ServerConfig.BASE_URL
				+ "/goods_comment/comment_user", params, callBack);
	}

	@Override
	public void memberFeedback(Context context, String feedbackMsg,
			AjaxCallBack<String> callBack) {
		// The free-text message is sent under content by post, and content is the only key listed
		// after dpi.
		HttpRequestParams params = getCommonParams(context);
		params.put("content", feedbackMsg);
		params.put("auth_code", getAuthCode("dpi", "content"));
		FinalHttp.post("" + ServerConfig.BASE_URL + "/member/feedback", params,
				callBack);
	}

	@Override
	public void grouponDetail(Context context, String id,
			AjaxCallBack<String> callBack) {
		// Same id-only shape as the other groupon detail requests, sent by GET to groupon_detail.
		HttpRequestParams params = getCommonParams(context);
		params.put("id", id);
		params.put("auth_code", getAuthCode("dpi", "id"));
		FinalHttp.get("" + ServerConfig.BASE_URL + "/groupon/groupon_detail",
				params, callBack);
	}

	@Override
	public void grouponBuyComment(Context context, String id,
			AjaxCallBack<String> callBack) {
		// The HTML and JSON variants of the buy comments (grouponBuyCommentJson) build identical
		// params and differ only in path.
		HttpRequestParams params = getCommonParams(context);
		params.put("id", id);
		params.put("auth_code", getAuthCode("dpi", "id"));
		FinalHttp.get("" + ServerConfig.BASE_URL
				+ "/groupon/groupon_buy_comment", params, callBack);
	}

	@Override
	public void grouponBuyLog(Context context, String id,
			AjaxCallBack<String> callBack) {
		// Fetches the purchase log for one groupon id with the shared id-only GET shape.
		HttpRequestParams params = getCommonParams(context);
		params.put("id", id);
		params.put("auth_code", getAuthCode("dpi", "id"));
		FinalHttp.get("" + ServerConfig.BASE_URL
				+ "/groupon/groupon_buy_log", params, callBack);
	}

	@Override
	public void memberChangePwd(Context context, String orignPwd,
			String newPwd, String reNewPwd, AjaxCallBack<String> callBack) {
		// All three password fields are required together. The original password goes under
		// old_pwd, and the request is posted to change_pwd.
		HttpRequestParams params = getCommonParams(context);

		params.put("old_pwd", orignPwd);
		params.put("pwd", newPwd);
		params.put("re_pwd", reNewPwd);
		params.put("auth_code",
				getAuthCode("dpi", "old_pwd", "pwd", "re_pwd"));
		
		FinalHttp.post("" + ServerConfig.BASE_URL + "/member/change_pwd", params,
				callBack);
	}

	@Override
	public void memberUploadImage(Context context, String dataPath,
			AjaxCallBack<String> callBack) {
	}

	@Override
	public void memberUploadAvatar(Context context, String dataPath,
			AjaxCallBack<String> callBack) {
		// The only upload built on a FinalHttp instance rather than the static calls. Common
		// device fields, a sorted parameter set, a token and the photo file are combined into one
		// multipart post.
		FinalHttp fh = getFinalHttp();
		// Starts from the device and app field map instead of the dpi params, so the upload
		// carries app_name, did, uid when logged in, and the rest.
		Map<String, String> params = getCommonParamsMap(context);
		BasicCookieStore bs = new BasicCookieStore();
		if (Utils.getCookies() != null) {
			bs.addCookies(Utils.getCookies().toArray(
					new Cookie[Utils.getCookies().size()]));
			fh.configCookieStore(bs);
		}
		// auth_code is put into the map before sorting, so it is part of both the sorted params
		// and the token input below.
		params.put("auth_code", getAuthCode("dpi", "photo"));
		try {

			// SortParams produces the AjaxParams that will actually be sent. The token is computed
			// from a sorted map of the same entries, so both see the keys in one order.
			final AjaxParams params1 = SortParams.getSortParams(params);
			// The token is derived before photo and token are added, so neither the file part nor
			// the token itself is part of its input.
			String token = ParamsTokenFactory.getTokenString(
					SortParams.getSortMapParams(params), false);

			// The dataPath string is wrapped in a File here. A path that cannot be opened surfaces
			// as the FileNotFoundException caught below.
			params1.put("photo", new File(dataPath));
			params1.put("token", token);
			// Posts under NEW_BASE_URL with an /app prefix, through the fh instance that carries
			// the copied cookie store.
			fh.post(ServerConfig.NEW_BASE_URL + "/app/member/upload_avatar",
					params1, callBack);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 获取操作相应Finalhttp对象
	 */
	private FinalHttp getFinalHttp() {
		// Returns a new FinalHttp on each call. When Utils holds a cookie list, the cookies are
		// copied into a new BasicCookieStore attached to that instance; without one, the instance
		// gets no store from this method.
		FinalHttp finalHttp = new FinalHttp();
		if (Utils.getCookies() != null) {
			BasicCookieStore bs = new BasicCookieStore();
			// toArray gets an array sized to the list, so for a list of three cookies a Cookie[3]
			// is filled and passed to addCookies.
			bs.addCookies(Utils.getCookies().toArray(
					new Cookie[Utils.getCookies().size()]));
			finalHttp.configCookieStore(bs);
		}
		return finalHttp;
	}

	@Override
	public void goodsComment(Context context, String goodsId,
			String gooduseExp, String tryExp, String costsExp,
			String safetyExp, String[] photos, String content,
			AjaxCallBack<String> callBack) {
		// The buffer collects the text-field key names as it goes, so the auth_code key list is
		// built next to the puts and cannot drift out of order.
		StringBuffer sb = new StringBuffer();
		HttpRequestParams params = getCommonParams(context);

		params.put("id", goodsId);
		// Each name is followed by a comma except the last, content, so the later split gives
		// exactly six names: id, gooduse_exp, try_exp, costs_exp, safety_exp, content.
		sb.append("id").append(",");
		params.put("gooduse_exp", gooduseExp);
		sb.append("gooduse_exp").append(",");
		params.put("try_exp", tryExp);
		sb.append("try_exp").append(",");
		params.put("costs_exp", costsExp);
		sb.append("costs_exp").append(",");
		params.put("safety_exp", safetyExp);
		sb.append("safety_exp").append(",");
		params.put("content", content);
		sb.append("content");

		// A null photos array sends no files. Otherwise each path becomes a File part named by its
		// index, so two paths become photo0 and photo1. These names are not added to the buffer.
		if (null != photos) {
			for (int i = 0; i < photos.length; i++) {
				params.put("photo" + i, new File(photos[i]));
			}
		}

		// Splitting the joined text turns it back into the String array that getAuthCode takes as
		// its varargs.
		params.put("auth_code", getAuthCode(sb.toString().split(",")));
		FinalHttp.post("" + ServerConfig.BASE_URL + "/goods_comment/comment",
				params, callBack);
	}

	@Override
	public void grouponBuyMarket(Context context, String id,
			AjaxCallBack<String> callBack) {
		// Same id-only GET shape; the JSON variant grouponBuyMarketJson differs only in path.
		HttpRequestParams params = getCommonParams(context);
		params.put("id", id);
		params.put("auth_code", getAuthCode("dpi", "id"));
		FinalHttp.get("" + ServerConfig.BASE_URL
				+ "/groupon/groupon_buy_market", params, callBack);
	}

	@Override
	public void commentDelete(Context context, String id,
			AjaxCallBack<String> callBack) {
		// Deletes one of the user's comments by id through a GET request, with the usual dpi and
		// auth_code.
		HttpRequestParams params = getCommonParams(context);

		params.put("id", id);
		params.put("auth_code", getAuthCode("dpi", "id"));

		FinalHttp.get("" + ServerConfig.BASE_URL
				+ "/goods_comment/comment_delete", params, callBack);
	}

	@Override
	public void versionCheck(Context context, AjaxCallBack<String> callBack) {
		// Like indexCategory, this uses the get overload without params, so no dpi, auth_code or
		// version value is sent from here.
		FinalHttp.get("" + ServerConfig.BASE_URL + "/member/version_check",
				callBack);
	}

	@Override
	public void openAuth(Context context, String openId, String accessToken,
			String type, String nickName, AjaxCallBack<String> callBack) {
		// Passes the third-party login result (openid, access_token, the provider type and the
		// nickname) to open_auth. All four names follow dpi in the auth_code list.
		HttpRequestParams params = getCommonParams(context);
		params.put("openid", openId);
		params.put("access_token", accessToken);

		params.put("type", type);
		params.put("nickname", nickName);
		params.put("auth_code",
				getAuthCode("dpi", "openid", "access_token", "type", "nickname"));

		FinalHttp.post("" + ServerConfig.BASE_URL + "/member/open_auth",
				params, callBack);
	}

	@Override
	public void grouponBuyCommentJson(Context context, String id,
			AjaxCallBack<String> callBack) {
		// JSON counterpart of grouponBuyComment with identical params.
		HttpRequestParams params = getCommonParams(context);
		params.put("id", id);
		params.put("auth_code", getAuthCode("dpi", "id"));
		FinalHttp.get("" + ServerConfig.BASE_URL
				+ "/groupon/groupon_buy_comment_json", params, callBack);
	}

	@Override
	public void grouponBuyMarketJson(Context context, String id,
			AjaxCallBack<String> callBack) {
		// JSON counterpart of grouponBuyMarket; only the path differs.
		HttpRequestParams params = getCommonParams(context);
		params.put("id", id);
		params.put("auth_code", getAuthCode("dpi", "id"));
		FinalHttp.get("" + ServerConfig.BASE_URL
				+ "/groupon/groupon_buy_market_json", params, callBack);
	}

	@Override
	public void grouponBuyPicJson(Context context, String id,
			AjaxCallBack<String> callBack) {
		// Fetches buy pictures as JSON for one groupon id with the same id-only params.
		HttpRequestParams params = getCommonParams(context);
		params.put("id", id);
		params.put("auth_code", getAuthCode("dpi", "id"));
		FinalHttp.get("" + ServerConfig.BASE_URL
				+ "/groupon/groupon_buy_pic_json", params, callBack);
	}

	@Override
	public void sendForgotPhone(Context context, String phone,
			AjaxCallBack<String> callBack) {
		// Phone-based requests start from empty params, so none of them carries dpi. The phone
		// number is the only field.
		HttpRequestParams params = new HttpRequestParams();
		params.put("phone", phone);
		params.put("auth_code", getAuthCode("phone"));

		FinalHttp.get("" + ServerConfig.BASE_URL + "/member/send_forgot_phone",
				params, callBack);
	}

	@Override
	public void verifyCodePhone(Context context, String code,
			AjaxCallBack<String> callBack) {
		HttpRequestParams params = new HttpRequestParams();
		// Sends the SMS code alone; resetPwdPhone sends the same code again together with phone
		// and pwd.
		params.put("code", code);
		params.put("auth_code", getAuthCode("code"));

		FinalHttp.get("" + ServerConfig.BASE_URL
				+ "/member/verify_code_phone", params, callBack);
	}

	@Override
	public void resetPwdPhone(Context context, String phone, String pwd,
			String code, AjaxCallBack<String> callBack) {
		// Carries the phone, the new password and the code in one post, so the reset does not
		// depend on an earlier verifyCodePhone call having stored anything on this side.
		HttpRequestParams params = new HttpRequestParams();
		params.put("phone", phone);
		params.put("pwd", pwd);
		params.put("code", code);

		params.put("auth_code", getAuthCode("phone", "pwd", "code"));
		FinalHttp.post("" + ServerConfig.BASE_URL + "/member/reset_pwd_phone",
				params, callBack);
	}

	@Override
	public void sendRegisterPhone(Context context, String phone,
			AjaxCallBack<String> callBack) {
		// Registration counterpart of sendForgotPhone, with the same single phone key under a
		// different path.
		HttpRequestParams params = new HttpRequestParams();
		params.put("phone", phone);
		params.put("auth_code", getAuthCode("phone"));
		
		FinalHttp.get("" + ServerConfig.BASE_URL + "/member/send_register_phone", params, callBack);
	}

	@Override
	public void verifyRegisterPhone(Context context, String code,
			AjaxCallBack<String> callBack) {
		// Checks a registration code by GET; registerPhone later sends the code again with the
		// account fields.
		HttpRequestParams params = new HttpRequestParams();
		params.put("code", code);
		params.put("auth_code", getAuthCode("code"));
		
		FinalHttp.get("" + ServerConfig.BASE_URL + "/member/verify_register_phone", params, callBack);

	}

	@Override
	public void registerPhone(Context context, String pwd, String nickname,
			String code, String phone, AjaxCallBack<String> callBack) {
		// Sends pwd, nickname, code and phone in one post, and lists them for auth_code in that
		// same order.
		HttpRequestParams params = new HttpRequestParams();
		params.put("pwd", pwd);
		params.put("nickname", nickname);
		params.put("code", code);
		params.put("phone", phone);

		params.put("auth_code", getAuthCode("pwd", "nickname", "code", "phone"));
		FinalHttp.post("" + ServerConfig.BASE_URL + "/member/register_phone",
				params, callBack);
	}

	@Override
	public void loginPhone(Context context, String phone, String pwd,
			AjaxCallBack<String> callBack) {
		// Phone and password only, with no dpi or device fields, sent by post to login_phone.
		HttpRequestParams params = new HttpRequestParams();
		params.put("phone", phone);
		params.put("pwd", pwd);

		params.put("auth_code", getAuthCode("phone", "pwd"));
		FinalHttp.post("" + ServerConfig.BASE_URL + "/member/login_phone",
				params, callBack);
	}

	@Override
	public void shoppingCartMultiSetAccount(Context context, String user_id,
			String cart_ids, AjaxCallBack<String> callBack) {
		// From here on, user_id is an explicit argument instead of being read from
		// ZinTaoApplication, so the caller decides whose cart is checked out. cart_ids is passed
		// through as one string.
		HttpRequestParams params = new HttpRequestParams();
		params.put("user_id", user_id);
		params.put("cart_ids", cart_ids);

		params.put("auth_code", getAuthCode("user_id", "cart_ids"));
		FinalHttp.post("" + ServerConfig.NEW_BASE_URL
				+ "/Apistore/Order/mulit_checkout", params, callBack);
	}

	@Override
	public void multiShippingFee(Context context, String user_id, String city,
			String cart_ids, AjaxCallBack<String> callBack) {
		// Adds city between user_id and cart_ids, matching the order of the auth_code key list.
		HttpRequestParams params = new HttpRequestParams();
		params.put("user_id", user_id);
		params.put("city", city);
		params.put("cart_ids", cart_ids);

		params.put("auth_code", getAuthCode("user_id", "city", "cart_ids"));
		FinalHttp.post("" + ServerConfig.NEW_BASE_URL
				+ "/Apistore/Order/mulit_shipping_fee", params, callBack);
	}

	@Override
	public void multiSubmitOrder(Context context, String user_id,
			String address_id, String pay_id, String order_platform,
			String message, String cart_ids, String uc_ids,
			AjaxCallBack<String> callBack) {
		// Seven fields are put, with uc_ids last; the auth_code list names the first six in put
		// order.
		HttpRequestParams params = new HttpRequestParams();
		params.put("user_id", user_id);
		params.put("address_id", address_id);
		params.put("pay_id", pay_id);
		params.put("order_platform", order_platform);
		params.put("message", message);
		params.put("cart_ids", cart_ids);
		params.put("uc_ids", uc_ids);

		params.put("auth_code", getAuthCode("user_id", "address_id", "pay_id",
				"order_platform", "message", "cart_ids"));
		FinalHttp.post("" + ServerConfig.NEW_BASE_URL
				+ "/Apistore/Order/multi_order_submit", params, callBack);
	}

	/**
	 * 加入购物车
	 */
	@Override
	public void addToShopCart(Context context, String goods_id,
			String user_id, String goods_num, String gn_id,
			AjaxCallBack<String> callBack) {
		// Adds one item to the cart. goods_id, user_id, goods_num and gn_id are all sent as given,
		// with no empty check on gn_id here.
		HttpRequestParams params = new HttpRequestParams();
		params.put("goods_id", goods_id);
		params.put("user_id", user_id);
		params.put("goods_num", goods_num);
		params.put("gn_id", gn_id);
		params.put("auth_code", getAuthCode("goods_id", "user_id",
				"goods_num", "gn_id"));
		FinalHttp.post("" + ServerConfig.NEW_BASE_URL
				+ "/Apistore/Cart/add_to_cart", params, callBack);
	}

	/**
	 * 查找所有地址
	 */
	@Override
	public void findAllAddress(Context context, String user_id,
			AjaxCallBack<String> callBack) {
		// A lookup that still uses post, as do all NEW_BASE_URL calls in this class.
		HttpRequestParams params = new HttpRequestParams();
		params.put("user_id", user_id);
		params.put("auth_code", getAuthCode("user_id"));
		FinalHttp.post("" + ServerConfig.NEW_BASE_URL
				+ "/Apistore/UserAddress/get_user_address", params, callBack);
	}

	/**
	 * 查询购物车所有商品
	 */
	@Override
	public void shoppingCartDetail(Context context, String user_id,
			AjaxCallBack<String> callBack) {
		// Lists the whole cart for one user_id; the response shape is left to the callback.
		HttpRequestParams params = new HttpRequestParams();
		params.put("user_id", user_id);
		params.put("auth_code", getAuthCode("user_id"));
		FinalHttp.post("" + ServerConfig.NEW_BASE_URL
				+ "/Apistore/Cart/cart_list", params, callBack);
	}

	/**
	 * 修改购物车商品数量
	 */
	@Override
	public void updateShoppingCartData(Context context, String cart_id,
			String goods_num, String user_id, AjaxCallBack<String> callBack) {
		// Sends the cart row id, the goods_num value and user_id to update_cart, in the same order
		// as the auth_code list.
		HttpRequestParams params = new HttpRequestParams();
		params.put("cart_id", cart_id);
		params.put("goods_num", goods_num);
		params.put("user_id", user_id);
		params.put("auth_code", getAuthCode("cart_id", "goods_num", "user_id"));
		FinalHttp.post("" + ServerConfig.NEW_BASE_URL
				+ "/Apistore/Cart/update_cart", params, callBack);
	}

	/**
	 * 单个删除购物车商品
	 */
	@Override
	public void deleteShoppingCartSingleData(Context context, String cart_id,
			String user_id, AjaxCallBack<String> callBack) {
		// Removes a single cart row identified by cart_id for the given user.
		HttpRequestParams params = new HttpRequestParams();
		params.put("cart_id", cart_id);
		params.put("user_id", user_id);
		params.put("auth_code", getAuthCode("cart_id", "user_id"));
		FinalHttp.post("" + ServerConfig.NEW_BASE_URL
				+ "/Apistore/Cart/del_single", params, callBack);
	}

	/**
	 * 添加收货地址
	 */
	@Override
	public void addAddress(Context context, String user_id, String mobile,
			String consignee, String province, String city, String district,
			String address, String real_name, String id_card,
			AjaxCallBack<String> callBack) {
		// Nine address fields, including real_name and id_card, are put in a fixed order, and the
		// auth_code list repeats that order exactly.
		HttpRequestParams params = new HttpRequestParams();
		params.put("user_id", user_id);
		params.put("mobile", mobile);
		params.put("consignee", consignee);
		params.put("province", province);
		params.put("city", city);
		params.put("district", district);
		params.put("address", address);
		params.put("real_name", real_name);
		params.put("id_card", id_card);
		params.put(
				"auth_code",
				getAuthCode("user_id", "mobile", "consignee", "province",
						"city", "district", "address", "real_name", "id_card"));
		FinalHttp.post("" + ServerConfig.NEW_BASE_URL
				+ "/Apistore/UserAddress/add_address", params, callBack);
	}

	/**
	 * 删除单个收货地址
	 */
	@Override
	public void deleteSingleAddress(Context context, String user_id,
			String address_id, AjaxCallBack<String> callBack) {
		// Deletes one address; address_id and user_id are the only fields.
		HttpRequestParams params = new HttpRequestParams();
		params.put("user_id", user_id);
		params.put("address_id", address_id);
		params.put("auth_code", getAuthCode("user_id", "address_id"));
		FinalHttp.post("" + ServerConfig.NEW_BASE_URL
				+ "/Apistore/UserAddress/del_address", params, callBack);
	}

	/**
	 * 修改收货地址
	 */
	@Override
	public void updateShouhuoAddress(Context context, String user_id,
			String address_id, String mobile, String consignee,
			String province, String city, String district, String address,
			String real_name, String id_card, AjaxCallBack<String> callBack) {
		// Same fields as addAddress with address_id inserted after user_id, in both the params and
		// the auth_code list.
		HttpRequestParams params = new HttpRequestParams();
		params.put("user_id", user_id);
		params.put("address_id", address_id);
		params.put("mobile", mobile);
		params.put("consignee", consignee);
		params.put("province", province);
		params.put("city", city);
		params.put("district", district);
		params.put("address", address);
		params.put("real_name", real_name);
		params.put("id_card", id_card);
		params.put(
				"auth_code",
				getAuthCode("user_id", "address_id", "mobile", "consignee",
						"province", "city", "district", "address", "real_name",
						"id_card"));
		FinalHttp.post("" + ServerConfig.NEW_BASE_URL
				+ "/Apistore/UserAddress/update_address", params, callBack);
	}

	/**
	 * 即时购买接口
	 * 
	 * @param context
	 * @param user_id
	 * @param gn_id
	 * @param goods_id
	 * @param callBack
	 */
	@Override
	public void immediateBuy(Context context, String user_id, String gn_id,
			String goods_id, AjaxCallBack<String> callBack) {
		// gn_id is optional. TextUtils.isEmpty treats null and an empty string alike, so either
		// one leaves gn_id out of the request entirely.
		HttpRequestParams params = new HttpRequestParams();
		params.put("user_id", user_id);
		if (!TextUtils.isEmpty(gn_id)) {
			params.put("gn_id", gn_id);
		}
		params.put("goods_id", goods_id);
		params.put("auth_code", getAuthCode("user_id", "gn_id", "goods_id"));
		FinalHttp.post("" + ServerConfig.NEW_BASE_URL
				+ "/Apistore/Order/shortcut_checkout", params, callBack);
	}

	/**
	 * 购物车去结算
	 */
	@Override
	public void shoppingCartToSetAccount(Context context, String user_id,
			String cart_ids, AjaxCallBack<String> callBack) {
		HttpRequestParams params = new HttpRequestParams();
		// Single-cart checkout; multiple carts use shoppingCartMultiSetAccount with the same two
		// fields and a different path.
		params.put("user_id", user_id);
		params.put("cart_ids", cart_ids);
		params.put("auth_code", getAuthCode("user_id", "cart_ids"));
		FinalHttp.post("" + ServerConfig.NEW_BASE_URL
				+ "/Apistore/Order/checkout", params, callBack);
	}

	/**
	 * 即时购买运费模板
	 */
	@Override
	public void immediatelyBuyGetShippingFee(Context context, String user_id,
			String gn_id, String goods_id, String goods_num, String city,
			AjaxCallBack<String> callBack) {
		// Uses the same optional-gn_id rule as immediateBuy, then adds goods_num and city for the
		// fee lookup.
		HttpRequestParams params = new HttpRequestParams();
		params.put("user_id", user_id);
		if (TextUtils.isEmpty(gn_id) == false) {
			params.put("gn_id", gn_id);
		}

		params.put("goods_id", goods_id);
		params.put("goods_num", goods_num);
		params.put("city", city);
		params.put("auth_code", getAuthCode("user_id", "gn_id",
				"goods_id", "goods_num", "city"));
		FinalHttp.post("" + ServerConfig.NEW_BASE_URL
				+ "/Apistore/Order/short_shipping_fee", params, callBack);
	}

	/**
	 * 购物车获取快递费用
	 */
	@Override
	public void shoppingCartToGetShippingFee(Context context, String user_id,
			String city, String carts_id, AjaxCallBack<String> callBack) {
		// The cart list key here is carts_id, unlike cart_ids in the other cart endpoints, and it
		// is sent under that spelling.
		HttpRequestParams params = new HttpRequestParams();
		params.put("user_id", user_id);
		params.put("city", city);
		params.put("carts_id", carts_id);
		params.put("auth_code", getAuthCode("user_id", "city", "carts_id"));
		FinalHttp.post("" + ServerConfig.NEW_BASE_URL
				+ "/Apistore/Order/shipping_fee", params, callBack);
	}

	/**
	 * 获取购物车上面的商品数量
	 */
	@Override
	public void getShoppingCartNum(Context context, String user_id,
			AjaxCallBack<String> callBack) {
		// Returns the badge count for one user's cart from cart_goods_count.
		HttpRequestParams params = new HttpRequestParams();
		params.put("user_id", user_id);
		params.put("auth_code", getAuthCode("user_id"));
		FinalHttp.post("" + ServerConfig.NEW_BASE_URL
				+ "/Apistore/Cart/cart_goods_count", params, callBack);
	}

	/**
	 * 立即购买提交订单
	 */
	@Override
	public void immediatelyBuySubmitOrder(Context context, String user_id,
			String gn_id, String goods_id, String goods_num, String address_id,
			String pay_id, String message, String order_platform,
			String uc_id, AjaxCallBack<String> callBack) {

		// Again gn_id is left out when empty. The other eight fields are always put, even when a
		// value such as message is empty.
		HttpRequestParams params = new HttpRequestParams();
		params.put("user_id", user_id);
		if (TextUtils.isEmpty(gn_id) == false) {
			params.put("gn_id", gn_id);
		}

		params.put("goods_id", goods_id);
		params.put("goods_num", goods_num);
		params.put("address_id", address_id);
		params.put("pay_id", pay_id);
		params.put("message", message);
		params.put("order_platform", order_platform);
		params.put("uc_id", uc_id);
		params.put("auth_code", getAuthCode("user_id", "gn_id",
				"goods_id", "goods_num", "address_id", "pay_id", "message",
				"order_platform", "uc_id"));
		FinalHttp.post("" + ServerConfig.NEW_BASE_URL
				+ "/Apistore/Order/short_submit", params, callBack);
	}

	/**
	 * 购物车提交订单
	 */
	@Override
	public void shoppingCartSubmitOrder(Context context, String user_id,
			String address_id, String pay_id, String order_platform,
			String message, String cart_ids, AjaxCallBack<String> callBack) {

		// Same fields as multiSubmitOrder except uc_ids, posted to order_submit.
		HttpRequestParams params = new HttpRequestParams();
		params.put("user_id", user_id);
		params.put("address_id", address_id);
		params.put("pay_id", pay_id);
		params.put("order_platform", order_platform);
		params.put("message", message);
		params.put("cart_ids", cart_ids);
		params.put("auth_code", getAuthCode("user_id", "address_id", "pay_id",
				"order_platform", "message", "cart_ids"));
		FinalHttp.post("" + ServerConfig.NEW_BASE_URL
				+ "/Apistore/Order/order_submit", params, callBack);
	}

	/**
	 * 设置默认地址
	 * */
	@Override
	public void setDefaultAddress(Context context, String user_id,
			String address_id, AjaxCallBack<String> callBack) {
		// Marks one address_id as the user's default address.
		HttpRequestParams params = new HttpRequestParams();
		params.put("user_id", user_id);
		params.put("address_id", address_id);
		params.put("auth_code", getAuthCode("user_id", "address_id"));
		FinalHttp.post("" + ServerConfig.NEW_BASE_URL
				+ "/Apistore/UserAddress/set_default_address", params,
				callBack);
	}

	/**
	 * 获取团团购详情
	 */
	@Override
	public void getTuanRankingList(Context context, String bargain_id,
			String user_id, AjaxCallBack<String> callBack) {
		// user_id is put before bargain_id, and the auth_code list uses that order too, even
		// though the arguments arrive the other way round.
		HttpRequestParams params = new HttpRequestParams();

		params.put("user_id", user_id);
		params.put("bargain_id", bargain_id);

		params.put("auth_code", getAuthCode("user_id", "bargain_id"));
		FinalHttp.post("" + ServerConfig.NEW_BASE_URL
				+ "/Bargain/Bargain/bargain_detail", params, callBack);
	}

	/**
	 * 获取团团购商品
	 */
	@Override
	public void getTuanBargainGoods(Context context, String bargain_id,
			AjaxCallBack<String> callBack) {
		// Fetches the goods of one bargain; bargain_id is the only field sent.
		HttpRequestParams params = new HttpRequestParams();
		params.put("bargain_id", bargain_id);
		params.put("auth_code", getAuthCode("bargain_id"));
		FinalHttp.post("" + ServerConfig.NEW_BASE_URL
				+ "/Bargain/Bargain/bargain_goods", params, callBack);
	}

	/**
	 * 团团购 正在进行中
	 */
	@Override
	public void getTuanInProgress(Context context, String f_user_id,
			String page, String page_size, AjaxCallBack<String> callBack) {
		// f_user_id is added only when non-empty, so a guest listing sends just page and
		// page_size, which are the only names in the auth_code list.
		HttpRequestParams params = new HttpRequestParams();
		if (!TextUtils.isEmpty(f_user_id)) {
			params.put("f_user_id", f_user_id);
		}
		params.put("page", page);
		params.put("page_size", page_size);
		params.put("auth_code", getAuthCode("page", "page_size"));
		FinalHttp.post("" + ServerConfig.NEW_BASE_URL
				+ "/Bargain/Bargain/index", params, callBack);
	}

	/**
	 * 发起团团购
	 */
	@Override
	public void organizeTuan(Context context, String user_id,
			String bargain_id, AjaxCallBack<String> callBack) {
		// Creates a group for a bargain by posting user_id and bargain_id to create_group.
		HttpRequestParams params = new HttpRequestParams();
		params.put("user_id", user_id);
		params.put("bargain_id", bargain_id);
		params.put("auth_code", getAuthCode("user_id", "bargain_id"));
		FinalHttp.post("" + ServerConfig.NEW_BASE_URL
				+ "/Bargain/Group/create_group", params, callBack);
	}

	/**
	 * 团团购 团购列表查询
	 */
	@Override
	public void tuanShoppingCartDetail(Context context, String user_id,
			String bargain_id, String group_id, AjaxCallBack<String> callBack) {
		// Lists the goods of one group, identified by the triple user_id, bargain_id and group_id.
		HttpRequestParams params = new HttpRequestParams();
		params.put("user_id", user_id);
		params.put("bargain_id", bargain_id);
		params.put("group_id", group_id);
		params.put("auth_code",
				getAuthCode("user_id", "bargain_id", "group_id"));
		FinalHttp.post("" + ServerConfig.NEW_BASE_URL
				+ "/Apistore/Order/bargain_goods_list", params, callBack);
	}

	/**
	 * 团团购去结算
	 */
	@Override
	public void tuanSetAccount(Context context, String user_id,
			String bargain_id, String group_id, String goods,
			AjaxCallBack<String> callBack) {
		// goods is one caller-built string sent as is; this method does not encode or check it.
		HttpRequestParams params = new HttpRequestParams();
		params.put("user_id", user_id);
		params.put("bargain_id", bargain_id);
		params.put("group_id", group_id);
		params.put("goods", goods);
		params.put("auth_code",
				getAuthCode("user_id", "bargain_id", "group_id", "goods"));
		FinalHttp.post("" + ServerConfig.NEW_BASE_URL
				+ "/Apistore/Order/bargain_checkout", params, callBack);

	}

	/**
	 * 团团购 获取运费
	 */
	@Override
	public void tuanGetShippingFee(Context context, String user_id,
			String bargain_id, String city, String group_id, String goods,
			AjaxCallBack<String> callBack) {
		// Adds city between bargain_id and group_id; the auth_code list follows the same order.
		HttpRequestParams params = new HttpRequestParams();
		params.put("user_id", user_id);
		params.put("bargain_id", bargain_id);
		params.put("city", city);
		params.put("group_id", group_id);
		params.put("goods", goods);
		params.put("auth_code",
				getAuthCode("user_id", "bargain_id", "city", "group_id",
						"goods"));
		FinalHttp.post("" + ServerConfig.NEW_BASE_URL
				+ "/Apistore/Order/bargain_fee", params, callBack);
	}

	/**
	 * 团团购 提交订单
	 */
	@Override
	public void tuanSubmitOrder(Context context, String user_id,
			String bargain_id, String group_id, String address_id,
			String pay_id, String order_platform, String message,
			String goods, String uc_id, AjaxCallBack<String> callBack) {
		// Nine fields ending with goods and uc_id, listed for auth_code in put order.
		HttpRequestParams params = new HttpRequestParams();
		params.put("user_id", user_id);
		params.put("bargain_id", bargain_id);
		params.put("group_id", group_id);
		params.put("address_id", address_id);
		params.put("pay_id", pay_id);
		params.put("order_platform", order_platform);
		params.put("message", message);
		params.put("goods", goods);
		params.put("uc_id", uc_id);
		params.put("auth_code", getAuthCode("user_id", "bargain_id", "group_id",
				"address_id", "pay_id", "order_platform", "message", "goods",
				"uc_id"));
		FinalHttp.post("" + ServerConfig.NEW_BASE_URL
				+ "/Apistore/Order/bargain_order", params, callBack);
	}

	/**
	 * 获取团团购团ID
	 */
	@Override
	public void getGroupId(Context context, String bargain_id, String user_id,
			AjaxCallBack<String> callBack) {
		// Lets the server resolve the group for a bargain and user, posted to dinamic_group as
		// written.
		HttpRequestParams params = new HttpRequestParams();
		params.put("bargain_id", bargain_id);
		params.put("user_id", user_id);
		params.put("auth_code", getAuthCode("bargain_id", "user_id"));
		FinalHttp.post("" + ServerConfig.NEW_BASE_URL
				+ "/Bargain/Group/dinamic_group", params, callBack);
	}

	/**
	 * 团详情
	 */
	@Override
	public void tuanDetail(Context context, String user_id, String bargain_id,
			String group_id, AjaxCallBack<String> callBack) {
		// Reads one group's detail using the same triple of ids as joinGroup and quitGroup.
		HttpRequestParams params = new HttpRequestParams();
		params.put("user_id", user_id);
		params.put("bargain_id", bargain_id);
		params.put("group_id", group_id);
		params.put("auth_code",
				getAuthCode("user_id", "bargain_id", "group_id"));
		FinalHttp.post("" + ServerConfig.NEW_BASE_URL
				+ "/Bargain/Bargain/bargain_group", params, callBack);
	}

	/**
	 * 加入团
	 */
	@Override
	public void joinGroup(Context context, String user_id, String bargain_id,
			String group_id, AjaxCallBack<String> callBack) {
		// Joins the user to a group by posting the three ids to join_group.
		HttpRequestParams params = new HttpRequestParams();
		params.put("user_id", user_id);
		params.put("bargain_id", bargain_id);
		params.put("group_id", group_id);
		params.put("auth_code",
				getAuthCode("user_id", "bargain_id", "group_id"));
		FinalHttp.post("" + ServerConfig.NEW_BASE_URL
				+ "/Bargain/Group/join_group", params, callBack);
	}

	/**
	 * 团退出
	 */
	@Override
	public void quitGroup(Context context, String user_id, String bargain_id,
			String group_id, AjaxCallBack<String> callBack) {
		// tuituan below sends the same three fields to this same quit_group path.
		HttpRequestParams params = new HttpRequestParams();
		params.put("user_id", user_id);
		params.put("bargain_id", bargain_id);
		params.put("group_id", group_id);
		params.put("auth_code",
				getAuthCode("user_id", "bargain_id", "group_id"));
		FinalHttp.post("" + ServerConfig.NEW_BASE_URL
				+ "/Bargain/Group/quit_group", params, callBack);
	}

	@Override
	public void plantGrassTuan(Context context, String user_id, String page,
			String pagenum, AjaxCallBack<String> callBack) {
		// The page size key here is pagenum, not page_size as in the other paged calls.
		HttpRequestParams params = new HttpRequestParams();
		params.put("user_id", user_id);
		params.put("page", page);
		params.put("pagenum", pagenum);
		params.put("auth_code", getAuthCode("user_id", "page", "pagenum"));
		FinalHttp.post("" + ServerConfig.NEW_BASE_URL
				+ "/Grow/GrowTheme/grow_theme_page", params, callBack);
	}

	/**
	 * 操作种草数量
	 */
	@Override
	public void growGrassOrCancer(Context context, String user_id,
			String grow_id, String operate, AjaxCallBack<String> callBack) {
		// operate is passed through unchanged; what its values mean is decided by the server.
		HttpRequestParams params = new HttpRequestParams();
		params.put("user_id", user_id);
		params.put("grow_id", grow_id);
		params.put("operate", operate);
		params.put("auth_code", getAuthCode("user_id", "grow_id", "operate"));
		FinalHttp.post("" + ServerConfig.NEW_BASE_URL
				+ "/Grow/GrowNum/operate_num", params, callBack);
	}

	/**
	 * 添加种草
	 */
	@Override
	public void submitAddPlantGrassTuan(Context context, String user_id,
			String goods_name, String price, String link, String summary,
			String pic, AjaxCallBack<String> callBack) {
		// pic is sent as a plain string value, not as a File part like the photos in goodsComment.
		HttpRequestParams params = new HttpRequestParams();
		params.put("user_id", user_id);
		params.put("goods_name", goods_name);
		params.put("price", price);
		params.put("link", link);
		params.put("summary", summary);
		params.put("pic", pic);
		params.put("auth_code", getAuthCode("user_id", "goods_name", "price",
				"link", "summary", "pic"));
		FinalHttp.post("" + ServerConfig.NEW_BASE_URL
				+ "/Grow/GrowTheme/submit_grow_theme", params, callBack);
	}

	@Override
	public void couponDetail(Context context, String user_id, String type,
			String page, String page_size, AjaxCallBack<String> callBack) {
		// Coupon listing filtered by type, with page and page_size as strings.
		HttpRequestParams params = new HttpRequestParams();
		params.put("user_id", user_id);
		params.put("type", type);
		params.put("page", page);
		params.put("page_size", page_size);
		params.put("auth_code", getAuthCode("user_id", "type", "page",
				"page_size"));
		FinalHttp.post("" + ServerConfig.NEW_BASE_URL
				+ "/Market/UserCoupon/user_coupon", params, callBack);
	}

	/**
	 * 特卖立即购买跳转订单提交
	 */
	@Override
	public void temaiImmediatelyBuy2ConformOrder(Context context,
			String groupon_id, String user_id, String goods,
			AjaxCallBack<String> callBack) {
		// Checkout for a sale item: user_id, groupon_id and goods, listed for auth_code in that
		// order.
		HttpRequestParams params = new HttpRequestParams();
		params.put("user_id", user_id);
		params.put("groupon_id", groupon_id);
		params.put("goods", goods);
		params.put("auth_code", getAuthCode("user_id", "groupon_id", "goods"));
		FinalHttp.post("" + ServerConfig.NEW_BASE_URL
				+ "/Apistore/Order/temai_checkout", params, callBack);
	}

	/**
	 * 特卖立即购买提交订单
	 */
	@Override
	public void temaiImmediatelyBuyOrderSubmit(Context context,
			String user_id, String groupon_id, String goods,
			String address_id, String pay_id, String uc_ids,
			String order_platform, AjaxCallBack<String> callBack) {
		// uc_ids goes before order_platform here, both in the params and in the auth_code list.
		HttpRequestParams params = new HttpRequestParams();
		params.put("user_id", user_id);
		params.put("groupon_id", groupon_id);
		params.put("goods", goods);
		params.put("address_id", address_id);
		params.put("pay_id", pay_id);
		params.put("uc_ids", uc_ids);
		params.put("order_platform", order_platform);
		params.put("auth_code", getAuthCode("user_id", "groupon_id", "goods",
				"address_id", "pay_id", "uc_ids", "order_platform"));
		FinalHttp.post("" + ServerConfig.NEW_BASE_URL
				+ "/Apistore/Order/temai_order_submit", params, callBack);
	}

	/**
	 * 特卖即时购买跳转订单提交获取快递费
	 */
	@Override
	public void temaiImmediateLYBuyShippingFee(Context context,
			String groupon_id, String user_id, String goods, String city,
			AjaxCallBack<String> callBack) {
		// groupon_id is optional and is left out when null or empty, in the same way gn_id is in
		// immediateBuy.
		HttpRequestParams params = new HttpRequestParams();
		params.put("user_id", user_id);
		if (!TextUtils.isEmpty(groupon_id)) {
			params.put("groupon_id", groupon_id);
		}
		params.put("goods", goods);
		params.put("city", city);
		params.put("auth_code", getAuthCode("user_id", "groupon_id", "goods",
				"city"));
		FinalHttp.post("" + ServerConfig.NEW_BASE_URL
				+ "/Apistore/Order/temai_shiping_fee", params, callBack);
	}

	/**
	 * 获取快递信息
	 */
	@Override
	public void getMyExpressInfo(Context context, String user_id,
			String order_sn, AjaxCallBack<String> callBack) {
		// Fetches shipping information for one order_sn, posted to the lologistics path as
		// written.
		HttpRequestParams params = new HttpRequestParams();
		params.put("user_id", user_id);
		params.put("order_sn", order_sn);
		params.put("auth_code", getAuthCode("user_id", "order_sn"));
		FinalHttp.post("" + ServerConfig.NEW_BASE_URL
				+ "/Apistore/UserOrder/lologistics", params, callBack);
	}

	/**
	 * 会员获取订单列表
	 */
	@Override
	public void getUserOrderList(Context context, String user_id,
			String status, AjaxCallBack<String> callBack) {
		// Lists the user's orders filtered by status, passed through as a string.
		HttpRequestParams params = new HttpRequestParams();
		params.put("user_id", user_id);
		params.put("status", status);
		params.put("auth_code", getAuthCode("user_id", "status"));
		FinalHttp.post("" + ServerConfig.NEW_BASE_URL
				+ "/Apistore/UserOrder/order_list_user", params, callBack);
	}

	/**
	 * 确认收货
	 */
	@Override
	public void confirmOrder(Context context, String user_id, String order_sn,
			AjaxCallBack<String> callBack) {
		// Confirms receipt of one order by user_id and order_sn.
		HttpRequestParams params = new HttpRequestParams();
		params.put("user_id", user_id);
		params.put("order_sn", order_sn);
		params.put("auth_code", getAuthCode("user_id", "order_sn"));
		FinalHttp.post("" + ServerConfig.NEW_BASE_URL
				+ "/Apistore/UserOrder/confirm_receive", params, callBack);
	}

	/**
	 * 获取订单详情
	 */
	@Override
	public void getUserOrderDetail(Context context, String user_id,
			String order_sn, AjaxCallBack<String> callBack) {
		// Reads one order's detail with the same user_id and order_sn pair.
		HttpRequestParams params = new HttpRequestParams();
		params.put("user_id", user_id);
		params.put("order_sn", order_sn);
		params.put("auth_code", getAuthCode("user_id", "order_sn"));
		FinalHttp.post("" + ServerConfig.NEW_BASE_URL
				+ "/Apistore/UserOrder/order_detail", params, callBack);
	}

	/**
	 * 删除用户单个订单
	 */
	@Override
	public void deleteOrder(Context context, String user_id, String order_sn,
			AjaxCallBack<String> callBack) {
		// deleteOrder and complete_delete_order build identical params and differ only in path.
		HttpRequestParams params = new HttpRequestParams();
		params.put("user_id", user_id);
		params.put("order_sn", order_sn);
		params.put("auth_code", getAuthCode("user_id", "order_sn"));
		FinalHttp.post("" + ServerConfig.NEW_BASE_URL
				+ "/Apistore/UserOrder/delete_order", params, callBack);
	}

	/**
	 * 完全删除单个订单
	 */
	@Override
	public void complete_delete_order(Context context, String user_id,
			String order_sn, AjaxCallBack<String> callBack) {
		// Posts the same user_id and order_sn pair to complete_delete_order.
		HttpRequestParams params = new HttpRequestParams();
		params.put("user_id", user_id);
		params.put("order_sn", order_sn);
		params.put("auth_code", getAuthCode("user_id", "order_sn"));
		FinalHttp.post("" + ServerConfig.NEW_BASE_URL
				+ "/Apistore/UserOrder/complete_delete_order", params, callBack);
	}

	/**
	 * 用户未支付取消订单
	 */
	@Override
	public void payCancle(Context context, String user_id, String order_sn,
			String reson_id, AjaxCallBack<String> callBack) {
		// reson_id keeps that spelling as the key. cancleOrder sends the same three fields to
		// cancel_order instead of pay_cancel.
		HttpRequestParams params = new HttpRequestParams();
		params.put("user_id", user_id);
		params.put("order_sn", order_sn);
		params.put("reson_id", reson_id);
		params.put("auth_code", getAuthCode("user_id", "order_sn", "reson_id"));
		FinalHttp.post("" + ServerConfig.NEW_BASE_URL
				+ "/Apistore/UserOrder/pay_cancel", params, callBack);
	}

	/**
	 * 取消订单
	 */
	@Override
	public void cancleOrder(Context context, String user_id, String order_sn,
			String reson_id, AjaxCallBack<String> callBack) {
		// Same three fields as payCancle, aimed at cancel_order.
		HttpRequestParams params = new HttpRequestParams();
		params.put("user_id", user_id);
		params.put("order_sn", order_sn);
		params.put("reson_id", reson_id);
		params.put("auth_code", getAuthCode("user_id", "order_sn", "reson_id"));
		FinalHttp.post("" + ServerConfig.NEW_BASE_URL
				+ "/Apistore/UserOrder/cancel_order", params, callBack);
	}

	/**
	 * 买家提醒卖家发货
	 */
	@Override
	public void remindSend(Context context, String user_id, String order_sn,
			AjaxCallBack<String> callBack) {
		// Sends a shipping reminder for one order_sn.
		HttpRequestParams params = new HttpRequestParams();
		params.put("user_id", user_id);
		params.put("order_sn", order_sn);
		params.put("auth_code", getAuthCode("user_id", "order_sn"));
		FinalHttp.post("" + ServerConfig.NEW_BASE_URL
				+ "/Apistore/UserOrder/remind_send", params, callBack);
	}

	/**
	 * 我的足迹
	 */
	@Override
	public void myFootPrint(Context context, String user_id, String page,
			String page_size, AjaxCallBack<String> callBack) {
		// Browsing history, paged by page and page_size.
		HttpRequestParams params = new HttpRequestParams();
		params.put("user_id", user_id);
		params.put("page", page);
		params.put("page_size", page_size);
		params.put("auth_code", getAuthCode("user_id", "page", "page_size"));
		FinalHttp.post("" + ServerConfig.NEW_BASE_URL
				+ "/Apistore/feed/feed", params, callBack);
	}

	/**
	 * 获取我的团购
	 */
	@Override
	public void getMyTuan(Context context, String user_id, int page,
			String page_size, String status, AjaxCallBack<String> callBack) {
		// page arrives as an int and is turned into text by concatenation, so 3 is sent as "3".
		// page_size and status are already strings.
		HttpRequestParams params = new HttpRequestParams();
		params.put("user_id", user_id);
		params.put("page", page + "");
		params.put("page_size", page_size);
		params.put("status", status);
		params.put("auth_code", getAuthCode("user_id", "page", "page_size",
				"status"));
		FinalHttp.post("" + ServerConfig.NEW_BASE_URL
				+ "/Bargain/User/bargain_join", params, callBack);
	}

	@Override
	public void tuituan(Context context, String user_id, String bargain_id,
			String group_id, AjaxCallBack<String> callBack) {
		// Same params and the same quit_group path as quitGroup.
		HttpRequestParams params = new HttpRequestParams();
		params.put("user_id", user_id);
		params.put("bargain_id", bargain_id);
		params.put("group_id", group_id);
		params.put("auth_code",
				getAuthCode("user_id", "bargain_id", "group_id"));
		FinalHttp.post("" + ServerConfig.NEW_BASE_URL
				+ "/Bargain/Group/quit_group", params, callBack);
	}

	@Override
	public void getLishiTuangou(Context context, String type, int page,
			String page_size, AjaxCallBack<String> callBack) {
		// Posts to the same BASE_URL /index/announce path as indexAnnounce, but from empty params:
		// no dpi, with type, page and page_size instead.
		HttpRequestParams params = new HttpRequestParams();
		params.put("type", type);
		params.put("page", page + "");
		params.put("page_size", page_size);
		params.put("auth_code", getAuthCode("type"));
		FinalHttp.post("" + ServerConfig.BASE_URL
				+ "/index/announce", params, callBack);
	}

	@Override
	public void getYongjin(Context context, String bargain_id,
			String group_id, String type_account, String account,
			String user_id, AjaxCallBack<String> callBack) {
		HttpRequestParams params = new HttpRequestParams();
		params.put("bargain_id", bargain_id);
		params.put("group_id", group_id);
		params.put("type_account", type_account);
		params.put("account", account);
		params.put("user_id", user_id);
		params.put("auth_code",
				getAuthCode("bargain_id", "group_id", "type_account",
						"account", "user_id"));
		FinalHttp.post("" + ServerConfig.NEW_BASE_URL
				+ "/Bargain/User/rolloff_commission", params, callBack);
	}

	@Override
	public void getZhongcao_weitongguo(Context context, String user_id,
			int page, String PageSize, AjaxCallBack<String> callBack) {
		// The have_fail, have_success and wait_to_verify listings send the same three fields and
		// differ only in path.
		HttpRequestParams params = new HttpRequestParams();
		params.put("user_id", user_id);
		params.put("page", page + "");
		params.put("page_size", PageSize);
		params.put("auth_code", getAuthCode("user_id"));
		FinalHttp.post("" + ServerConfig.NEW_BASE_URL
				+ "/Grow/GrowTheme/have_fail", params, callBack);
	}

	@Override
	public void getZhongcao_tongguo(Context context, String user_id,
			int page, String PageSize, AjaxCallBack<String> callBack) {
		HttpRequestParams params = new HttpRequestParams();
		params.put("user_id", user_id);
		params.put("page", page + "");
		params.put("page_size", PageSize);
		params.put("auth_code", getAuthCode("user_id"));
		FinalHttp.post("" + ServerConfig.NEW_BASE_URL
				+ "/Grow/GrowTheme/have_success", params, callBack);
	}

	@Override
	public void getZhongcao_daishenhe(Context context, String user_id,
			int page, String PageSize, AjaxCallBack<String> callBack) {
		HttpRequestParams params = new HttpRequestParams();
		params.put("user_id", user_id);
		params.put("page", page + "");
		params.put("page_size", PageSize);
		// Unlike the two listings above, this one names page and page_size in its auth_code list
		// as well as user_id.
		params.put("auth_code", getAuthCode("user_id", "page", "page_size"));
		FinalHttp.post("" + ServerConfig.NEW_BASE_URL
				+ "/Grow/GrowTheme/wait_to_verify", params, callBack);
	}

	@Override
	public void delete_cao(Context context, String user_id, String grow_id,
			AjaxCallBack<String> callBack) {
		// Withdraws one grow_id entry for the user through cancel_grow_theme.
		HttpRequestParams params = new HttpRequestParams();
		params.put("user_id", user_id);
		params.put("grow_id", grow_id);
		params.put("auth_code", getAuthCode("user_id", "grow_id"));
		FinalHttp.post("" + ServerConfig.NEW_BASE_URL
				+ "/Grow/GrowTheme/cancel_grow_theme", params, callBack);
	}

	@Override
	public void getZhongcaoxiangqingnoid(Context context, String grow_id,
			AjaxCallBack<String> callBack) {
		// Reads one theme by grow_id alone, with no user_id.
		HttpRequestParams params = new HttpRequestParams();
		params.put("grow_id", grow_id);
		params.put("auth_code", getAuthCode("grow_id"));
		FinalHttp.post("" + ServerConfig.NEW_BASE_URL
				+ "/Grow/GrowTheme/get_theme_info", params, callBack);
	}

	@Override
	public void getNeworder(Context context, String user_id, String order_sn,
			AjaxCallBack<String> callBack) {
		// Posts user_id and order_sn to update_pay_sn; the server response is passed to the
		// callback unchanged.
		HttpRequestParams params = new HttpRequestParams();
		params.put("user_id", user_id);
		params.put("order_sn", order_sn);
		params.put("auth_code", getAuthCode("user_id", "order_sn"));
		FinalHttp.post("" + ServerConfig.NEW_BASE_URL
				+ "/Apistore/UserOrder/update_pay_sn", params, callBack);
	}

	@Override
	public void getLiuyan(Context context, String grow_id, int page,
			String PageSize, AjaxCallBack<String> callBack) {
		// Comments on one grow_id, paged; the int page becomes a decimal string.
		HttpRequestParams params = new HttpRequestParams();
		params.put("grow_id", grow_id);
		params.put("page", page + "");
		params.put("page_size", PageSize);
		params.put("auth_code", getAuthCode("grow_id", "page", "page_size"));
		FinalHttp.post("" + ServerConfig.NEW_BASE_URL
				+ "/Grow/GrowTheme/get_comment_page", params, callBack);
	}

	@Override
	public void getGuanzhu(Context context, String type, String T_user_id,
			String F_user_id, int page, String pagesize,
			AjaxCallBack<String> callBack) {
		// The capitalized T_user_id and F_user_id arguments are sent under lowercase t_user_id and
		// f_user_id keys.
		HttpRequestParams params = new HttpRequestParams();
		params.put("type", type);
		params.put("t_user_id", T_user_id);
		params.put("f_user_id", F_user_id);
		params.put("page", page + "");
		params.put("page_size", pagesize);
		params.put("auth_code", getAuthCode("type", "t_user_id", "f_user_id",
				"page", "page_size"));
		FinalHttp.post("" + ServerConfig.NEW_BASE_URL
				+ "/Social/SocialRelation/idol_fans", params, callBack);
	}

	@Override
	public void quxiaoguazhu(Context context, String F_user_id,
			String T_user_id, AjaxCallBack<String> callBack) {
		// quxiaoguazhu and guanzhumouren send the same two keys and list them in the same order,
		// t_user_id then f_user_id, though they put them in opposite orders.
		HttpRequestParams params = new HttpRequestParams();
		params.put("t_user_id", T_user_id);
		params.put("f_user_id", F_user_id);
		params.put("auth_code", getAuthCode("t_user_id", "f_user_id"));
		FinalHttp.post("" + ServerConfig.NEW_BASE_URL
				+ "/Social/SocialRelation/strang", params, callBack);
	}

	@Override
	public void guanzhumouren(Context context, String F_user_id,
			String T_user_id, AjaxCallBack<String> callBack) {
		// Posts the same two ids to the idol path.
		HttpRequestParams params = new HttpRequestParams();
		params.put("f_user_id", F_user_id);
		params.put("t_user_id", T_user_id);
		params.put("auth_code", getAuthCode("t_user_id", "f_user_id"));
		FinalHttp.post("" + ServerConfig.NEW_BASE_URL
				+ "/Social/SocialRelation/idol", params, callBack);
	}

	@Override
	public void tarenzhuye(Context context, String F_user_id,
			String T_user_id, int page, String pagesize,
			AjaxCallBack<String> callBack) {
		// Home page of another user as seen by F_user_id, paged like getGuanzhu.
		HttpRequestParams params = new HttpRequestParams();
		params.put("f_user_id", F_user_id);
		params.put("t_user_id", T_user_id);
		params.put("page", page + "");
		params.put("page_size", pagesize);
		params.put("auth_code", getAuthCode("f_user_id", "t_user_id", "page",
				"page_size"));
		FinalHttp.post("" + ServerConfig.NEW_BASE_URL
				+ "/Social/HomePage/index", params, callBack);
	}

	@Override
	public void getYonghudongtai(Context context, String F_user_id,
			String T_user_id, int page, String pagesize,
			AjaxCallBack<String> callBack) {
		// Same four fields as tarenzhuye, aimed at get_activity.
		HttpRequestParams params = new HttpRequestParams();
		params.put("f_user_id", F_user_id);
		params.put("t_user_id", T_user_id);
		params.put("page", page + "");
		params.put("page_size", pagesize);
		params.put("auth_code", getAuthCode("f_user_id", "t_user_id", "page",
				"page_size"));
		FinalHttp.post("" + ServerConfig.NEW_BASE_URL
				+ "/Social/HomePage/get_activity", params, callBack);
	}

	@Override
	public void getWeixindenglu(Context context, String url, String AppId,
			String AppSecret, String code, String grant_type,
			AjaxCallBack<String> callBack) {
		// Posts to the caller's full url rather than a ServerConfig base and adds no auth_code.
		// The four OAuth-style fields appid, secret, code and grant_type are the whole request.
		HttpRequestParams params = new HttpRequestParams();
		params.put("appid", AppId);
		params.put("secret", AppSecret);
		params.put("code", code);
		params.put("grant_type", "authorization_code");
		FinalHttp.post(url, params, callBack);
	}

	@Override
	public void getweixindengluxinxi(Context context, String url,
			String access_token, String openId, AjaxCallBack<String> callBack) {
		// Also posts to a caller-given url with no auth_code, sending only access_token and
		// openid.
		HttpRequestParams params = new HttpRequestParams();
		params.put("access_token", access_token);
		params.put("openid", openId);
		FinalHttp.post(url, params, callBack);
	}

}
