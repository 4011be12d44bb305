/*
 * Declares five callbacks, each taking an item index: camera or album picture, delete, text,
 * beautify.
 */
package com.brinofen.app.activity.plus.editimage;

/**
 * 回调
 */
public interface CallBackEditImage {
	void callBackAddPicFromCamera(int index);
	
	void callBackAddPicFromAlbum(int index);
	
	void callBackDeleteItem(int index);
	
	void callBackAddText(int index);
	
	void callBackBeautifyImage(int index);
}
