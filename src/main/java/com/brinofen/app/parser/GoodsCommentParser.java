/*
 * Turns a goods-comment JSON response into one GoodsCommentJio. It reads the top-level status,
 * message and server time, then from data the ids, wish, notice and is_commented flag, the comment
 * list with each comment's attachments, the aggregate experience scores, the goods photos and the
 * goods record. Each top-level field is read in its own try block, so one failing leaves the
 * others set. Everything under data shares a single try block and stops at the first exception. As
 * a side effect the static BasicActivity.IMAGE_URL is overwritten with the response's
 * attachment_path, which is shared state for the whole app.
 */
package com.brinofen.app.parser;

import com.brinofen.app.activity.base.BasicActivity;
import com.brinofen.app.parser.jio.AttJio;
import com.brinofen.app.parser.jio.CommentJio;
import com.brinofen.app.parser.jio.GoodsCommentJio;
import com.brinofen.app.parser.jio.GoodsJio;
import com.brinofen.app.parser.jio.PhotoJio;
import com.brinofen.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Function: 解析商品评论信息
 */

class GoodsCommentParser implements IParse{

	public GoodsCommentJio parser(String response) throws JSONException {

		// Empty input returns null rather than an empty jio, so callers must handle both null and
		// a jio whose fields hold the opt defaults.
		if (StringUtils.isEmpty(response)) {
			return null;
		}
		GoodsCommentJio goodsCommentJio = null;

		// Built outside any try block, so text that is not a JSON object throws JSONException to
		// the caller instead of yielding a partial result.
		JSONObject root = new JSONObject(response);

		// 新建一个评论jio
		goodsCommentJio = new GoodsCommentJio();

		try {
			// The static image base URL is replaced on every parse, even when attachment_path is
			// absent (optString then gives its default), so whichever parser ran last decides the
			// value.
			BasicActivity.IMAGE_URL = root.optString("attachment_path");
			goodsCommentJio.setStatus(root.optInt("status"));	
		} catch (Exception e) {
		}
		
		try {
			goodsCommentJio.setMsg(root.optString("message"));	
		} catch (Exception e) {
		}
		
		try {
			goodsCommentJio.setNowTime(root.optLong("now_time"));	
		} catch (Exception e) {
		}
		
		// All data parsing shares this one try. For example, if comments[1] is a string,
		// getJSONObject throws and the catch skips setComments, exp, GoodsPhoto and goods. The id,
		// mid, wish, notice and is_commented already set stay, and the jio is still returned.
		try {
			// 解析data
			JSONObject data = root.optJSONObject("data");
			if (data != null) {
				goodsCommentJio.setId(data.optString("id"));
				goodsCommentJio.setMid(data.optString("mid"));
				goodsCommentJio.setWish(data.optString("wish"));
				goodsCommentJio.setNotice(data.optString("notice"));
				goodsCommentJio.setIsCommented(data.optInt("is_commented"));

				// 解析comment
				JSONArray commentArray = data.optJSONArray("comments");
				// A missing or empty comments array leaves setComments uncalled rather than
				// setting an empty list.
				if (commentArray != null && commentArray.length() > 0) {
					List<CommentJio> commentJios = new ArrayList<CommentJio>();
					CommentJio commentJio;
					JSONObject commentObject;
					for (int i = 0; i < commentArray.length(); i++) {
						commentObject = commentArray.getJSONObject(i);
						if (commentObject != null) {
							commentJio = new CommentJio();
							commentJio.setId(commentObject.optString("id"));
							commentJio.setMid(commentObject.optString("mid"));
							commentJio.setGid(commentObject.optString("gid"));
							commentJio.setContent(commentObject.optString("content"));
							commentJio.setAddtime(commentObject.optString("addtime"));
							commentJio.setUpdatetime(commentObject.optString("updatetime"));
							commentJio.setSort(commentObject.optString("sort"));
							// The comment's own status key goes to setCommentStatus, kept apart
							// from the response status on the outer jio.
							commentJio.setCommentStatus(commentObject.optString("status"));
							commentJio.setGooduseExp(commentObject.optString("gooduse_exp"));
							commentJio.setTryExp(commentObject.optString("try_exp"));
							commentJio.setCostsExp(commentObject.optString("costs_exp"));
							commentJio.setSafetyExp(commentObject.optString("safety_exp"));
							commentJio.setUsefulSum(commentObject.optString("useful_sum"));
							commentJio.setIsDigest(commentObject.optString("is_digest"));
							commentJio.setIsTop(commentObject.optString("is_top"));
							commentJio.setNickname(commentObject.optString("nickname"));
							commentJio.setLevel(commentObject.optString("level"));
							commentJio.setLogo(commentObject.optString("logo"));
							commentJio.setBabyBirthday(commentObject.optString("baby_birthday"));
							commentJio.setBabySex(commentObject.optString("baby_sex"));
							commentJio.setUrl(commentObject.optString("url"));
							commentJio.setShare(commentObject.optString("share"));
							// 解析Att
							JSONArray attArray = commentObject.optJSONArray("att");
							// Attachments are nested per comment; setAttList is called only when
							// the att array has at least one entry.
							if (attArray != null && attArray.length() > 0) {
								List<AttJio> attJios = new ArrayList<AttJio>();
								AttJio attJio;
								JSONObject attObject;
								for (int j = 0; j < attArray.length(); j++) {
									attObject = attArray.getJSONObject(j);
									if (attObject != null) {
										attJio = new AttJio();
										attJio.setId(attObject.optString("id"));
										attJio.setAddtime(attObject.optString("addtime"));
										attJio.setUpdatetime(attObject.optString("updatetime"));
										attJio.setAttStatus(attObject.optString("status"));
										attJio.setFid(attObject.optString("fid"));
										attJio.setMid(attObject.optString("mid"));
										attJio.setUrl(attObject.optString("url"));
										attJio.setType(attObject.optString("type"));
										attJio.setFileType(attObject.optString("file_type"));
										attJios.add(attJio);
									}
								}
								commentJio.setAttList(attJios);
							}
							commentJios.add(commentJio);
						}
					}
					// The list is attached only after the whole loop, so a throw on any entry or
					// any of its attachments leaves the result with no comments at all, not a
					// partial list.
					goodsCommentJio.setComments(commentJios);
				}

				// 解析exp
				JSONObject exp = data.optJSONObject("exp");
				if (exp != null) {
					goodsCommentJio.setCostsExp(exp.optString("costs_exp"));
					goodsCommentJio.setGooduseExp(exp.optString("gooduse_exp"));
					goodsCommentJio.setSafetyExp(exp.optString("safety_exp"));
					goodsCommentJio.setTryExp(exp.optString("try_exp"));
				}

				// 解析GoodsPhoto
				JSONArray goodsPhotoArray = data.optJSONArray("GoodsPhoto");
				if (goodsPhotoArray != null && goodsPhotoArray.length() > 0) {
					List<PhotoJio> photoJios = new ArrayList<PhotoJio>();
					PhotoJio photoJio;
					JSONObject goodsPhotoObject;
					for (int i = 0; i < goodsPhotoArray.length(); i++) {
						goodsPhotoObject = goodsPhotoArray.getJSONObject(i);
						if (goodsPhotoObject != null) {
							photoJio = new PhotoJio();
							photoJio.setId(goodsPhotoObject.optString("id"));
							photoJio.setgId(goodsPhotoObject.optString("gid"));
							photoJio.setImg(goodsPhotoObject.optString("img"));
							photoJio.setAddtime(goodsPhotoObject.optString("addtime"));
							photoJio.setUpdatetime(goodsPhotoObject.optString("updatetime"));
							photoJio.setSort(goodsPhotoObject.optString("sort"));
							photoJio.setPhotoStatus(goodsPhotoObject.optString("status"));
							photoJios.add(photoJio);
						}
					}
					goodsCommentJio.setGoodsPhoto(photoJios);
				}

				// 解析goods
				JSONObject goodsObject = data.optJSONObject("goods");
				if (goodsObject != null) {
					GoodsJio goodsJio = new GoodsJio();
					// The goods id feeds both setId and setGid, so either field gives the same
					// value.
					goodsJio.setId(goodsObject.optString("id"));
					
					goodsJio.setGid(goodsObject.optString("id"));
					goodsJio.setShopId(goodsObject.optString("shop_id"));
					goodsJio.setName(goodsObject.optString("name"));
					// The price key is stored through setReallyPrice.
					goodsJio.setReallyPrice(goodsObject.optString("price"));
					goodsJio.setCid(goodsObject.optString("cid"));
					goodsJio.setBid(goodsObject.optString("bid"));
					goodsJio.setGooduseExp(goodsObject.optString("gooduse_exp"));
					goodsJio.setCostsExp(goodsObject.optString("costs_exp"));
					goodsJio.setViewSum(goodsObject.optString("view_sum"));
					goodsJio.setCollectSum(goodsObject.optString("collect_sum"));
					goodsJio.setZolSum(goodsObject.optString("zol_sum"));
					goodsJio.setPhoto(goodsObject.optString("photo"));
					goodsJio.setWishSum(goodsObject.optString("wish_sum"));
					goodsJio.setSort(goodsObject.optString("sort"));
					goodsJio.setIsRe(goodsObject.optString("is_re"));
					goodsJio.setGoodsStatus(goodsObject.optString("status"));
					goodsJio.setDes(goodsObject.optString("des"));
					goodsJio.setGoodsAddtime(goodsObject.optString("addtime"));
					goodsJio.setGoodsUpdatetime(goodsObject.optString("updatetime"));
					goodsJio.setCommentSum(goodsObject.optString("comment_sum"));
					goodsJio.setTryExp(goodsObject.optString("try_exp"));
					goodsJio.setSafetyExp(goodsObject.optString("safety_exp"));
					goodsJio.setCode(goodsObject.optString("code"));
					goodsJio.setBarCode(goodsObject.optString("bar_code"));
					goodsJio.setGooduseAvg(goodsObject.optString("gooduse_avg"));
					goodsJio.setIs_bonded(goodsObject.optString("is_bonded"));

					goodsCommentJio.setGoodsJio(goodsJio);
				}
			}
		} catch (Exception e) {
		}

		// Returned even when the data try failed midway, so the object may hold top-level fields
		// with only some of data filled in.
		return goodsCommentJio;
	}
}
