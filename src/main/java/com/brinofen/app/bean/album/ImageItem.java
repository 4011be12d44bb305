/*
 * Holds one album image as a mutable, serializable value: an id, a thumbnail path and an
 * original-image path, plus a rotation degree, a width and height, and a selection flag, each with
 * a plain getter and setter that does no checks.
 */
package com.brinofen.app.bean.album;

import java.io.Serializable;

/** 
 * ImageItem.java:图片对象，包括当前图片的Id和对应的缩略图和原图两种不同的路径，若假图片为选中那么图片无缩略图之分
 */
public class ImageItem implements Serializable{

	/**
	 * Java serialization compares this value when reading, so changing it makes copies serialized
	 * earlier unreadable.
	 */
	private static final long serialVersionUID = 4070446879280027287L;
	private int degree;
	/**
	 * Width and height are floats and are stored as given, with no range check.
	 */
	private float resWidth;
	private float resHeight;
	private String imageId;// 这里的标识为图片Id
	private String thumbnailsPath;// 缩略图路径，相册从系统缩略获取的缩略图
	private String imagePath;// 原始图路径
	private boolean isSelect;// 该图片是否被选中
	
	public int getDegree() {
		return degree;
	}
	public void setDegree(int degree) {
		this.degree = degree;
	}
	
	public float getResWidth() {
		return resWidth;
	}
	public void setResWidth(float resWidth) {
		this.resWidth = resWidth;
	}
	
	public float getResHeight() {
		return resHeight;
	}
	public void setResHeight(float resHeight) {
		this.resHeight = resHeight;
	}
	public String getImageId() {
		return imageId;
	}
	public void setImageId(String imageId) {
		this.imageId = imageId;
	}
	public String getThumbnailsPath() {
		return thumbnailsPath;
	}
	public void setThumbnailsPath(String thumbnailsPath) {
		this.thumbnailsPath = thumbnailsPath;
	}
	public String getImagePath() {
		return imagePath;
	}
	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}
	public boolean isSelect() {
		return isSelect;
	}
	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}
	
	
}
