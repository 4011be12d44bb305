/*
 * Shows and hides the soft keyboard through InputMethodManager; the View-only and Window variants
 * derive a context and a view, then call openKeybord or closeKeybord.
 */
package com.brinofen.app.help;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import com.brinofen.app.application.ZinTaoApplication;

/**
 * 软键盘的打开与关闭
 */
public class KeyBoardUtils {

	public static void openKeybord(View editText, Context context) {
		// Focus is requested first so this view is the input method's target when it is asked to
		// show.
		editText.requestFocus();
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
	}

	public static void closeKeybord(View editText, Context context) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hiding needs only the window token, so any view attached to the window works.
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}

	public static void showSoftKeyboard(View view) {
		openKeybord(view, view.getContext());
	}

	public static void hideSoftKeyboard(View view) {
		closeKeybord(view, view.getContext());
	}

	/**
	 * 关闭窗口当前焦点所在的软键盘
	 */
	public static void hideSoftKeyBoard(Window window) {
		View focus = window.getCurrentFocus();
		if (focus == null) {
			// With nothing focused, the decor view still supplies the window's token.
			focus = window.getDecorView();
		}
		closeKeybord(focus, window.getContext());
	}

	/**
	 * 软键盘是否打开
	 */
	public static boolean isKeybordOpen() {
		InputMethodManager imm = (InputMethodManager) ZinTaoApplication.getInstance().getAppContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The answer is InputMethodManager.isActive() with no view, taken from the application
		// context.
		return imm.isActive();
	}
}
