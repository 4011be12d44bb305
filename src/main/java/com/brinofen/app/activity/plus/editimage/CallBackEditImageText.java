/*
 * Declares four index-keyed click callbacks; only the title callback also receives an EditText.
 */
package com.brinofen.app.activity.plus.editimage;

import android.widget.EditText;

/**
 * 回调
 */
public interface CallBackEditImageText {
	void callBackClickTitle(int index,EditText view);
	
	void callBackClickText(int index);
	
	void callBackClickGood(int index);
	
	void callBackClickImage(int index);
}
