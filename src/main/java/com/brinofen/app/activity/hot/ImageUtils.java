/*
 * Static helpers that load a URL into an ImageView through Glide, showing the launcher icon on
 * error. Two variants use the source disk cache, and two bypass memory and disk caching.
 */
package com.brinofen.app.activity.hot;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brinofen.app.R;
import com.brinofen.app.application.ZinTaoApplication;

public class ImageUtils {
    public static void load(Activity activity, String url, ImageView imageView){
        // isDestroyed() exists only from API 17 (JELLY_BEAN_MR1), so older devices load nothing.
        // The request is tied to the application context, not the activity.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1&&!activity.isDestroyed()){
            Glide.with(ZinTaoApplication.getInstance().getAppContext()).load(url)

                .error(R.mipmap.ic_launcher).crossFade()

                .diskCacheStrategy(DiskCacheStrategy.SOURCE)

                .into(imageView);
        }
    }

    public static void load(Context con, String url, ImageView imageView){
        // Only the API level is checked here; the request follows the lifecycle of whatever
        // context is passed.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Glide.with(con).load(url)
                .crossFade()

                .diskCacheStrategy(DiskCacheStrategy.SOURCE)

                .error(R.mipmap.ic_launcher)

                .into(imageView);
        }
    }

    public static void loadAll(Context con, String url, ImageView imageView){
        // Nothing is cached, so each call downloads the image again; there is no API check.
        Glide.with(con).load(url)
            .crossFade()
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)

            .error(R.mipmap.ic_launcher)

            .into(imageView);
    }

    public static void loadAll(Activity activity, String url, ImageView imageView){
        // The same destroyed-activity guard as load, but the request is bound to the activity
        // itself.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1&&!activity.isDestroyed()){
            Glide.with(activity).load(url).error(R.mipmap.ic_launcher).crossFade().skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
        }
    }
}
