/*
 * Parses a response string into a BasicJio with status, message and data. It also stores the
 * response's attachment_path in the static BasicActivity.IMAGE_URL, so every parse overwrites that
 * shared value.
 */
package com.brinofen.app.parser;

import com.brinofen.app.activity.base.BasicActivity;
import com.brinofen.app.parser.jio.BasicJio;
import com.brinofen.app.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直接返回result字段的
 */
class BasicParser implements IParse {

    @Override
    public BasicJio parser(String jsonString) throws JSONException {
        // Null or empty input returns null. Malformed JSON throws JSONException from the
        // constructor below, because that call sits outside every try.
        if (StringUtils.isEmpty(jsonString)) {
            return null;
        }
        JSONObject obj = new JSONObject(jsonString);
        BasicJio basic = new BasicJio();
        try {
            basic.setStatus(obj.optInt("status"));
        } catch (Exception e) {
        }

        try {
            basic.setMsg(obj.optString("message"));
            BasicActivity.IMAGE_URL = obj.optString("attachment_path");
        } catch (Exception e) {
        }
        // Keeps the raw text of data whatever its type. The block below adds result, src,
        // src_thumb and url only when data is a JSON object.
        basic.setData(obj.optString("data"));
        //读取data字段的
        try {
            JSONObject objData = obj.optJSONObject("data");
            if (objData != null) {

                basic.setResult(objData.optString("result"));
                basic.setSrc(objData.optString("src"));
                basic.setSrcThumb(objData.optString("src_thumb"));
                basic.setUrl(objData.optString("url"));
            }
        } catch (Exception e) {
        }

        return basic;
    }

}
