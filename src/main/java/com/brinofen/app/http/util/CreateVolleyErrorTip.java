/*
 * Maps a Volley error type to a user-facing Chinese tip; the first matching instanceof branch
 * wins, and ParseError, any unlisted type or a null error all yield an empty string.
 */
package com.brinofen.app.http.util;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

public class CreateVolleyErrorTip {

	public static String createErrorTipByType(VolleyError error){
		String errTip = "";
		if (error instanceof ServerError) {
			errTip = "服务器正忙，请稍后再试";
		} else if (error instanceof ParseError) {
			errTip = "";
		} else if (error instanceof TimeoutError) {
			errTip = "网络好像不太给力，请稍后再试";
		} else if (error instanceof NetworkError) {
			errTip = "网络好像不太给力，请检查网络连接";
		} else if (error instanceof AuthFailureError) {
			errTip = "用户认证错误，请稍后再试";
		}
		return errTip;
		
	}
}
