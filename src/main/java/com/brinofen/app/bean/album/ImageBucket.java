/*
 * Describes one image folder by its name, an image count and a list of ImageItem. The count is
 * stored apart from the list, so imageCount and imageList.size() can disagree unless whoever fills
 * the object sets both together.
 */
package com.brinofen.app.bean.album;

import java.io.Serializable;
import java.util.List;

/**
 * 相册（一个图片文件夹）
 */
public class ImageBucket implements Serializable {

	private static final long serialVersionUID = 512563584006886985L;

	/** 文件夹名 */
	private String bucketName;
	/** 图片数量 */
	private int imageCount;
	/** 图片列表 */
	private List<ImageItem> imageList;

	public String getBucketName() {
		return bucketName;
	}

	public void setBucketName(String bucketName) {
		this.bucketName = bucketName;
	}

	public int getImageCount() {
		return imageCount;
	}

	public void setImageCount(int imageCount) {
		this.imageCount = imageCount;
	}

	public List<ImageItem> getImageList() {
		return imageList;
	}

	public void setImageList(List<ImageItem> imageList) {
		this.imageList = imageList;
	}
}
