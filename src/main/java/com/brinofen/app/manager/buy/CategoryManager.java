/*
 * Requests the category list, parses the reply into CategoryBase and can cancel that request by
 * its tag. When no user id is given, it falls back to sending user_id "0".
 */
package com.brinofen.app.manager.buy;

import android.content.Context;
import android.text.TextUtils;

import com.brinofen.app.bean.buy.category.CategoryBase;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy.IHttpResponseCallback;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

public class CategoryManager {


    public static void loadCategoryData(Context context, final String userId, IHttpResponseCallback<CategoryBase> httpResponseCallback)
    {
        BaseHttpParams baseHttpParams = new BaseHttpParams(context)  {

            @Override
            public void addOtherParams(Map<String, String> paramsMap) {
                // Null and empty both fail this test; for example, userId "" sends user_id "0"
                // rather than an empty value.
                if (!TextUtils.isEmpty(userId)){
                    paramsMap.put("user_id", userId);
                }else{
                    paramsMap.put("user_id", "0");
                }
            }
        };
        HttpRequestManager.luanchPostHttpRequest(context, "loadCategoryData", ServerConfig.NEW_BASE_URL + "/Shop/Category/getlist",
                CategoryBase.class, baseHttpParams, httpResponseCallback);
    }


    public static void cancelTask(){
        // This string matches the tag passed in loadCategoryData. Renaming one without the other
        // leaves the request unreachable by this cancel.
        HttpRequestManager.cancelHttpRequestByTag("loadCategoryData");

    }

}
