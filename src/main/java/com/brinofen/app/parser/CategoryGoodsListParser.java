/*
 * Parses a paged goods-list response into a GroupBuyJio. It reads the envelope status, message and
 * server time, then the page count, total count and one GoodsJio per entry of data.goods. Like the
 * other parsers, it rewrites the shared BasicActivity.IMAGE_URL from attachment_path. A missing
 * key falls back to the opt* default instead of failing. Each group of fields has its own try, so
 * a failure in one group does not stop the others.
 */
package com.brinofen.app.parser;

import com.brinofen.app.activity.base.BasicActivity;
import com.brinofen.app.parser.jio.GoodsJio;
import com.brinofen.app.parser.jio.GroupBuyJio;
import com.brinofen.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分类最内层的list item列表解析
 */
class CategoryGoodsListParser implements IParse {

    @Override
    public GroupBuyJio parser(String jsonString) throws JSONException {
        // Null or empty input yields null rather than an empty GroupBuyJio, so callers must check
        // for null.
        if (StringUtils.isEmpty(jsonString)) {
            return null;
        }
        JSONObject obj = new JSONObject(jsonString);
        GroupBuyJio jio = new GroupBuyJio();
        try {
            jio.setStatus(obj.optInt("status"));
        } catch (Exception e) {
        }

        try {
            jio.setMsg(obj.optString("message"));
            BasicActivity.IMAGE_URL = obj.optString("attachment_path");
        } catch (Exception e) {
        }

        try {
            // now_time is read as a long; when the key is absent, optLong gives 0.
            jio.setNowTime(obj.optLong("now_time"));
        } catch (Exception e) {
        }

        // Pages, count and the goods list share one try. An exception anywhere in it skips
        // setGoodsList, so the result has no list at all rather than a partial one. For example,
        // getJSONObject throws on an entry that is not an object.
        try {
            JSONObject data = obj.optJSONObject("data");
            if (data != null) {

                // 分页数据
                jio.setPages(data.optInt("pages"));
                jio.setCount(data.optInt("count"));

                // 分类列表
                JSONArray array = data.optJSONArray("goods");
                // An absent or empty goods array leaves the goods list unset instead of setting an
                // empty list.
                if (array != null && array.length() > 0) {
                    List<GoodsJio> list = new ArrayList<GoodsJio>();
                    GoodsJio item = null;
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject temp = array.getJSONObject(i);
                        if (temp == null) {
                            continue;
                        }
                        item = new GoodsJio();
                        item.setId(temp.optString("id"));
                        item.setGid(temp.optString("id"));
                        item.setShopId(temp.optString("shop_id"));
                        item.setName(temp.optString("name"));//标题/名称
                        item.setReallyPrice(temp.optString("price"));//实际售价
                        item.setCid(temp.optString("cid"));//所属分类主id
                        item.setBid(temp.optString("bid"));//品牌id

                        item.setGooduseExp(temp.optString("gooduse_exp"));
                        item.setCostsExp(temp.optString("costs_exp"));
                        item.setViewSum(temp.optString("view_sum"));

                        item.setCollectSum(temp.optString("collect_sum"));
                        item.setZolSum(temp.optString("zol_sum"));
                        item.setPhoto(temp.optString("photo"));

                        item.setWishSum(temp.optString("wish_sum"));
                        item.setSort(temp.optString("sort"));
                        item.setIsRe(temp.optString("is_re"));

                        // The entry's own status goes to setGoodsStatus, kept apart from the
                        // envelope status set on jio.
                        item.setGoodsStatus(temp.optString("status"));
                        item.setDes(temp.optString("des"));
                        item.setGoodsAddtime(temp.optString("addtime"));
                        item.setGoodsUpdatetime(temp.optString("updatetime"));

                        item.setCommentSum(temp.optString("comment_sum"));
                        item.setTryExp(temp.optString("try_exp"));
                        item.setSafetyExp(temp.optString("safety_exp"));
                        item.setCode(temp.optString("code"));
                        item.setBarCode(temp.optString("bar_code"));
                        item.setGooduseAvg(temp.optString("gooduse_avg"));
                        // groupon_status is optional. Without it, isGroupon and isCommented keep
                        // whatever GoodsJio holds by default.
                        JSONObject attObject = temp.optJSONObject("groupon_status");
                        if (attObject != null) {
                            item.setIsGroupon(attObject.optInt("is_groupon"));
                            item.setIsCommented(attObject.optInt("is_commented"));
                        }
                        item.setIs_bonded(temp.optString("is_bonded"));

                        list.add(item);
                    }
                    jio.setGoodsList(list);
                }
            }

        } catch (Exception e) {
        }

        return jio;
    }

}
