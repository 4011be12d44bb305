/*
 * Parses the category response into a two-level tree of CategoryJio objects. The returned jio
 * carries the envelope fields and holds the top-level categories as its sub-list. Each top-level
 * category holds its second-level categories from s_class in its own sub-list. The same
 * CategoryJio type serves as envelope, parent and child. Parsing also overwrites the shared
 * BasicActivity.IMAGE_URL.
 */
package com.brinofen.app.parser;

import com.brinofen.app.activity.base.BasicActivity;
import com.brinofen.app.parser.jio.CategoryJio;
import com.brinofen.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分类列表
 *
 * <p>
 * 分类显示里面有两级分类<br>
 */
class CategoryParser implements IParse {

    @Override
    public CategoryJio parser(String jsonString) throws JSONException {
        // Null or empty input returns null. Malformed JSON throws JSONException to the caller.
        if (StringUtils.isEmpty(jsonString)) {
            return null;
        }
        JSONObject obj = new JSONObject(jsonString);
        CategoryJio jio = new CategoryJio();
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

        try {
            // Unlike the goods parsers, data is read here as an array. If data is an object or
            // missing, optJSONArray gives null and no categories are set.
            JSONArray arrData = obj.optJSONArray("data");
            if (arrData != null && arrData.length() > 0) {

                // 分类列表
                List<CategoryJio> categoryList = new ArrayList<CategoryJio>();
                CategoryJio item = null;
                for (int i = 0; i < arrData.length(); i++) {
                    JSONObject temp = arrData.getJSONObject(i);
                    if (temp == null) {
                        continue;
                    }
                    item = new CategoryJio();
                    item.setId(temp.optString("id"));
                    item.setTitle(temp.optString("title"));
                    item.setPid(temp.optString("pid"));
                    item.setSort(temp.optString("sort"));
                    item.setImg(temp.optString("img"));
                    item.setColor(temp.optString("color"));
                    item.setAddtime(temp.optString("addtime"));
                    item.setUpdatetime(temp.optString("updatetime"));
                    // A category's status goes to setGroupStatus, so it stays apart from the
                    // envelope status held through setStatus on the outer jio.
                    item.setGroupStatus(temp.optString("status"));
                    item.setLevel(temp.optString("level"));

                    // 二级分类
                    JSONArray attArray = temp.optJSONArray("s_class");
                    if (attArray != null && attArray.length() > 0) {
                        List<CategoryJio> subCategoryList = new ArrayList<CategoryJio>();
                        // getJSONObject throws on an entry that is not an object, and the outer
                        // catch swallows it. Because jio.setSubList runs only after the loop, the
                        // result then has no categories at all.
                        for (int j = 0; j < attArray.length(); j++) {
                            JSONObject temp1 = attArray.getJSONObject(j);
                            CategoryJio jio1 = new CategoryJio();
                            jio1.setId(temp1.optString("id"));
                            jio1.setTitle(temp1.optString("title"));
                            jio1.setPid(temp1.optString("pid"));
                            jio1.setImg(temp1.optString("img"));
                            jio1.setSort(temp1.optString("sort"));
                            jio1.setColor(temp1.optString("color"));
                            jio1.setAddtime(temp1.optString("addtime"));
                            jio1.setUpdatetime(temp1.optString("updatetime"));
                            jio1.setGroupStatus(temp1.optString("status"));
                            jio1.setLevel(temp1.optString("level"));
                            subCategoryList.add(jio1);
                        }
                        item.setSubList(subCategoryList);
                    }

                    categoryList.add(item);
                }
                jio.setSubList(categoryList);
            }

        } catch (Exception e) {
        }
        return jio;
    }

}
