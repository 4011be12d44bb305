/*
 * Glide transformation that returns the bitmap unchanged, meant as a base whose subclasses
 * override transform.
 */
package com.brinofen.app.manager.image;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * 不改变图片的Glide变换，需要在加载后处理位图时覆盖transform
 */
public class CustomBitmapTransformation extends BitmapTransformation {

	public CustomBitmapTransformation(Context context) {
		super(context);
	}

	@Override
	protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
		// Returns the input bitmap itself, so no pooled bitmap is taken or changed.
		return toTransform;
	}

	@Override
	public String getId() {
		// Glide puts this id in its cache key. Since it uses the runtime class name, each subclass
		// gets a different id and its own cache entries.
		return getClass().getName();
	}
}
