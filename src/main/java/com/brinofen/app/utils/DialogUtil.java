/*
 * Creates a new CustomProgressDialog with no message on each call. The caller shows and dismisses
 * it.
 */
package com.brinofen.app.utils;

import android.app.Dialog;
import android.content.Context;

import com.brinofen.app.view.CustomProgressDialog;

/**
 * 页面加载时居中显示的进度对话框
 */
public class DialogUtil {

	public static Dialog getCenterProgressDialog(Context context) {
		return new CustomProgressDialog(context);
	}
}
