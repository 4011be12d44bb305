/*
 * Plugs into Glide as a CenterCrop transformation but never crops. It passes the decoded bitmap's
 * width and height to an optional ImageInfoCallback and returns the bitmap unchanged.
 */
package com.brinofen.app.manager.image;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public class ImageInfoTransform extends CenterCrop
{
    private ImageInfoCallback imageInfoCallback;//callback

    public ImageInfoTransform(Context context,ImageInfoCallback imageInfoCallback) {
        super(context);
        this.imageInfoCallback = imageInfoCallback;
    }

    /**
     * Because the id is fixed, every instance shares one cache key, whatever its callback.
     */
    @Override public String getId(){
        return getClass().getName();
    }

    // 只回调图片尺寸，不做裁剪
    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // A null input gives a null result, and the callback is not called.
        if (toTransform == null)
        {
            return null;
        }

        if(imageInfoCallback!=null){
            imageInfoCallback.onImageWidthWithHeight(toTransform.getWidth(), toTransform.getHeight());
        }

        return toTransform;
    }
}
