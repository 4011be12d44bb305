/*
 * Parses a comment-detail response into a CommentDetailJio. It reads the envelope status, message
 * and server time, then from data the goods record, the comment list with each comment's
 * attachments, and the paging values. The goods mapping matches the one in CategoryGoodsListParser
 * field for field. Parsing also overwrites the shared BasicActivity.IMAGE_URL from
 * attachment_path.
 */
package com.brinofen.app.parser;

import com.brinofen.app.activity.base.BasicActivity;
import com.brinofen.app.parser.jio.AttJio;
import com.brinofen.app.parser.jio.CommentDetailJio;
import com.brinofen.app.parser.jio.CommentJio;
import com.brinofen.app.parser.jio.GoodsJio;
import com.brinofen.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单个评论详情
 */
class CommentDetailParser implements IParse {

	@Override
    public CommentDetailJio parser(String jsonString) throws JSONException {
    	// Null or empty input returns null. Malformed JSON throws JSONException to the caller,
    	// because the constructor is outside every try.
    	if (StringUtils.isEmpty(jsonString)) {
			return null;
		}
	    JSONObject obj = new JSONObject(jsonString);
	    CommentDetailJio jio = new CommentDetailJio();
	    try {
	        jio.setStatus(obj.optInt("status"));
	    } catch (Exception e) {
	    }
	    
	    try {
	    	BasicActivity.IMAGE_URL = obj.optString("attachment_path");
	        jio.setMsg(obj.optString("message"));
	    } catch (Exception e) {
	    }
	        
	    try {
	        jio.setNowTime(obj.optLong("now_time"));
	    } catch (Exception e) {
	    }
	    
	    // Goods, comments and paging sit in one try, read in that order. If reading a comment
	    // throws, for example because an entry of comment is not an object, the list is never set
	    // and pages and count are skipped. Goods, already set by then, is kept.
	    try {
	    	JSONObject data = obj.optJSONObject("data");
			if (data != null) {
				// 商品信息
				JSONObject goods = data.optJSONObject("goods");
				// Without a goods object the goods field stays unset, but the comments are still
				// read.
				if ( goods != null ) {
					GoodsJio item = new GoodsJio();
					item.setId(goods.optString("id"));
					item.setGid(goods.optString("id"));
					item.setShopId(goods.optString("shop_id"));
					item.setName(goods.optString("name"));//标题/名称
					item.setReallyPrice(goods.optString("price"));//实际售价
					item.setCid(goods.optString("cid"));//所属分类主id
					item.setBid(goods.optString("bid"));//品牌id
					
					item.setGooduseExp(goods.optString("gooduse_exp"));
					item.setCostsExp(goods.optString("costs_exp"));
					item.setViewSum(goods.optString("view_sum"));
					
					item.setCollectSum(goods.optString("collect_sum"));
					item.setZolSum(goods.optString("zol_sum"));
					item.setPhoto(goods.optString("photo"));
					
					item.setWishSum(goods.optString("wish_sum"));
					item.setSort(goods.optString("sort"));
					item.setIsRe(goods.optString("is_re"));
					
					item.setGoodsStatus(goods.optString("status"));
					item.setDes(goods.optString("des"));
					item.setGoodsAddtime(goods.optString("addtime"));
					item.setGoodsUpdatetime(goods.optString("updatetime"));
					
					item.setCommentSum(goods.optString("comment_sum"));
					item.setTryExp(goods.optString("try_exp"));
					item.setSafetyExp(goods.optString("safety_exp"));
					item.setCode(goods.optString("code"));
					item.setBarCode(goods.optString("bar_code"));
					item.setGooduseAvg(goods.optString("gooduse_avg"));
					
					// groupon_status may be absent; in that case isGroupon and isCommented are not
					// set.
					JSONObject attObject = goods.optJSONObject("groupon_status");
					if ( attObject != null ) {
						item.setIsGroupon(attObject.optInt("is_groupon"));
						item.setIsCommented(attObject.optInt("is_commented"));
					}
					
					item.setIs_bonded(goods.optString("is_bonded"));
				
					jio.setGoods(item);
				}
				
				
				// 评论
				JSONArray comment = data.optJSONArray("comment");
				// An absent or empty comment array leaves the list unset rather than empty.
				if ( comment != null && comment.length() > 0) {
					List<CommentJio> list = new ArrayList<CommentJio>();
					CommentJio item = null;
					for (int i = 0; i < comment.length(); i++) {
						JSONObject temp = comment.getJSONObject(i);
						if ( temp == null ) {
							continue;
						}

						item = new CommentJio();
						item.setId(temp.optString("id"));
						item.setGid(temp.optString("gid"));
						item.setMid(temp.optString("mid"));
						item.setContent(temp.optString("content"));
						item.setAddtime(temp.optString("addtime"));
						
						item.setUpdatetime(temp.optString("updatetime"));
						// A comment's own status goes to setCommentStatus, apart from the envelope
						// status.
						item.setCommentStatus(temp.optString("status"));
						item.setGooduseExp(temp.optString("gooduse_exp"));
						item.setTryExp(temp.optString("try_exp"));
						
						item.setCostsExp(temp.optString("costs_exp"));
						item.setSafetyExp(temp.optString("safety_exp"));
						item.setUsefulSum(temp.optString("useful_sum"));
						item.setSort(temp.optString("sort"));
						
						item.setIsTop(temp.optString("is_top"));
						item.setIsDigest(temp.optString("is_digest"));
						item.setNickname(temp.optString("nickname"));
						item.setLevel(temp.optString("level"));
						
						item.setLogo(temp.optString("logo"));
						item.setBabyBirthday(temp.optString("baby_birthday"));
						item.setBabySex(temp.optString("baby_sex"));
						
						// 附件
						JSONArray attArray = temp.optJSONArray("att");
						// Attachments are optional per comment. Only comments with a non-empty att
						// array get an attachment list.
						if ( attArray != null && attArray.length() > 0) {
							List<AttJio> attList = new ArrayList<AttJio>();
							for ( int j = 0 ; j < attArray.length() ; j++ ) {
								// If getJSONObject fails here, it throws out to the outer catch.
								// That ends the whole comment list, not just this comment's
								// attachments.
								JSONObject atttemp = attArray.getJSONObject(j);
								if ( atttemp != null ) {
									AttJio att = new AttJio();
									att.setId(atttemp.optString("id"));
									att.setFid(atttemp.optString("fid"));
									att.setMid(atttemp.optString("mid"));
									att.setType(atttemp.optString("type"));
									att.setUrl(atttemp.optString("url"));
									
									att.setFileType(atttemp.optString("file_type"));
									att.setAddtime(atttemp.optString("addtime"));
									att.setUpdatetime(atttemp.optString("updatetime"));
									att.setAttStatus(atttemp.optString("status"));
									
									attList.add(att);
								}
							}
							item.setAttList(attList);
						}
						
						list.add(item);
					}
					jio.setList(list);
				}
				
				//分页数据
				jio.setPages(data.optInt("pages"));
				// count is stored as a string here, while pages, and count in the list parser, are
				// read as ints.
				jio.setCount(data.optString("count"));
			}
		} catch (Exception e) {
		}
	    
	    return jio;
    }

}
