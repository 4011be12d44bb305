/*
 * Static helpers that start Glide image loads into an ImageView, plus helpers that pass lifecycle
 * and memory events on to Glide. Each load helper fixes its own placeholder, error image, scaling,
 * animation and disk caching. Most loads go through the application context, so their requests
 * follow the application's lifecycle rather than a screen's; the ones built with
 * Glide.with(fragment) stop with that fragment. initGlideWithOkHttpClient registers an
 * OkHttp-backed URL loader, so it has to run before any network load that should use OkHttp.
 */
package com.brinofen.app.manager.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.MemoryCategory;
import com.bumptech.glide.integration.okhttp.OkHttpUrlLoader;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.util.Util;
import com.brinofen.app.R;
import com.brinofen.app.application.ZinTaoApplication;
import com.hyphenate.easeui.utils.GlideCircleTransform;
import com.hyphenate.easeui.utils.GlideRoundTransform;
import com.squareup.okhttp.OkHttpClient;

import java.io.File;
import java.io.InputStream;

public class GlideImageLoader {

    /**
     * The shared placeholder shape covers both loading and failure. fitCenter scales the whole
     * image to fit inside the view, and dontAnimate swaps the result in with no fade.
     */
    public static void loadImageWithString(final Activity activity, final String url, final ImageView imageView) {
        Glide.with(ZinTaoApplication.getInstance().getAppContext()).load(url)
                .placeholder(R.drawable.shape_place_holder_drawable)
                .error(R.drawable.shape_place_holder_drawable)
                .fitCenter()
                .dontAnimate()
                .into(imageView);
    }

    /**
     * DiskCacheStrategy.SOURCE keeps the downloaded original on disk rather than the resized
     * result. The same URL can then be decoded again at another size without fetching it again.
     */
    public static void loadImageWithStringFit(final Context activity, final String url, final ImageView imageView) {
        Glide.with(ZinTaoApplication.getInstance().getAppContext()).load(url)
                .placeholder(R.drawable.shape_place_holder_drawable)
                .error(R.drawable.shape_place_holder_drawable)
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .dontAnimate()
                .into(imageView);
    }

    /**
     * centerCrop fills the whole view and cuts off whatever overflows, unlike the fit-center
     * loaders, which can leave empty bands.
     */
    public static void loadEditImageWithString(final Context activity, final String url, final ImageView imageView) {
        Glide.with(ZinTaoApplication.getInstance().getAppContext()).load(url)
                .placeholder(R.drawable.shape_place_holder_drawable)
                .error(R.drawable.shape_place_holder_drawable)
                .centerCrop()
                .dontAnimate()
                .into(imageView);
    }

    /**
     * Builds the same request as the Activity overload above.
     */
    public static void loadImageWithString(final Context activity, final String url, final ImageView imageView) {
        Glide.with(ZinTaoApplication.getInstance().getAppContext()).load(url)
                .placeholder(R.drawable.shape_place_holder_drawable)
                .error(R.drawable.shape_place_holder_drawable)
                .fitCenter()
                .dontAnimate()
                .into(imageView);
    }


    /**
     * crossFade fades from the placeholder to the loaded image instead of switching at once.
     */
    public static void loadImageWithStringAnimate(final Context activity, final String url, final ImageView imageView) {
        Glide.with(ZinTaoApplication.getInstance().getAppContext()).load(url)
                .placeholder(R.drawable.shape_place_holder_drawable)
                .error(R.drawable.shape_place_holder_drawable)
                .fitCenter()
                .crossFade()
                .into(imageView);
    }

    /**
     * The black color resource serves as both placeholder and error image, so the view stays black
     * until the image arrives, and stays black if it never does.
     */
    public static void loadImageWithStringAnimateBlack(final Context activity, final String url, final ImageView imageView) {
        Glide.with(ZinTaoApplication.getInstance().getAppContext()).load(url)
                .placeholder(R.color.black)
                .error(R.color.black)
                .fitCenter()
                .crossFade()
                .into(imageView);
    }

    /**
     * Only the failure image comes from the caller; while the image loads, the shared placeholder
     * shape still shows.
     */
    public static void loadImageWithString(final Context activity, final String url, final ImageView imageView, final Drawable errorDrawable) {
        Glide.with(ZinTaoApplication.getInstance().getAppContext()).load(url)
                .placeholder(R.drawable.shape_place_holder_drawable)
                .error(errorDrawable)
                .fitCenter()
                .dontAnimate()
                .into(imageView);
    }



    /**
     * Loads from local storage by wrapping path in a File. path must not be null, because the File
     * constructor throws NullPointerException on null. This request sets no error image.
     */
    public static void loadImageWithPath(final Context activity, final String path, final ImageView imageView) {
        Glide.with(ZinTaoApplication.getInstance().getAppContext()).load(new File(path))
                .placeholder(R.drawable.shape_place_holder_drawable)
                .fitCenter()
                .dontAnimate()
                .into(imageView);
    }


    /**
     * Glide.with(fragment) ties the request to the fragment, so Glide pauses it when the fragment
     * stops and clears it when the fragment is destroyed.
     */
    public static void loadImageWithString(final Fragment fragment, final String url, final ImageView imageView) {
        Glide.with(fragment).load(url)
                .placeholder(R.drawable.shape_place_holder_drawable)
                .error(R.drawable.shape_place_holder_drawable)
                .fitCenter()
                .dontAnimate()
                .into(imageView);
    }



    /**
     * Avatar loads use the default avatar icon as both placeholder and error image; all three
     * avatar overloads build the same request.
     */
    public static void loadAvatarImageWithString(final Activity activity, final String url, final ImageView imageView) {
        Glide.with(ZinTaoApplication.getInstance().getAppContext()).load(url)
                .placeholder(R.mipmap.default_avatar_icon)
                .error(R.mipmap.default_avatar_icon)
                .fitCenter()
                .dontAnimate()
                .into(imageView);
    }

    public static void loadAvatarImageWithString(final Context activity, final String url, final ImageView imageView) {
        Glide.with(ZinTaoApplication.getInstance().getAppContext()).load(url)
                .placeholder(R.mipmap.default_avatar_icon)
                .error(R.mipmap.default_avatar_icon)
                .fitCenter()
                .dontAnimate()
                .into(imageView);
    }

    public static void loadAvatarImageWithString(final Fragment fragment, final String url, final ImageView imageView) {
        Glide.with(ZinTaoApplication.getInstance().getAppContext()).load(url)
                .placeholder(R.mipmap.default_avatar_icon)
                .error(R.mipmap.default_avatar_icon)
                .fitCenter()
                .dontAnimate()
                .into(imageView);
    }

    /**
     * placeholderRes is shown by setting it on the view directly, before the request starts.
     */
    public static void loadImageWithString(final Activity activity, final String url, final int placeholderRes, final int errorRes, final ImageView imageView) {
        imageView.setImageResource(placeholderRes);
        Glide.with(ZinTaoApplication.getInstance().getAppContext()).load(url)
                .fitCenter()
                .dontAnimate()
                .into(imageView);
    }

    /**
     * The placeholder is set on the view at once and also handed to Glide, which shows it again
     * when the request starts. errorRes takes its place if the load fails.
     */
    public static void loadImageWithString(final Fragment fragment, final String url, final int placeholderRes, final int errorRes, final ImageView imageView) {
        imageView.setImageResource(placeholderRes);
        Glide.with(fragment).load(url)
                .placeholder(placeholderRes)
                .error(errorRes)
                .fitCenter()
                .dontAnimate()
                .into(imageView);
    }

    /**
     * Loads a bundled drawable by resource id. DiskCacheStrategy.NONE skips the disk cache, so the
     * drawable is decoded from resources each time it is not already in memory.
     */
    public static void loadImageWithResid(final Context context ,final int resid ,final ImageView imageView){
        Glide.with(context)
                .load(resid)
                .fitCenter()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView);
    }

    public static void loadImageWithResid(final Fragment fragment ,final int resid ,final ImageView imageView){
        Glide.with(ZinTaoApplication.getInstance().getAppContext())
                .load(resid)
                .fitCenter()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView);
    }

    /**
     * Applies the caller's transformation first and CenterCrop after it, in that order. uri can be
     * any string Glide can load, and with DiskCacheStrategy.NONE the results are never written to
     * disk.
     */
    public static void loadLocalImageWithTransform(final Context activity, final String uri, final ImageView imageView,final BitmapTransformation bitmapTransformation) {
        Glide.with(activity)
                .load(uri)
                .dontAnimate()
                .transform(bitmapTransformation, new CenterCrop(activity))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView);
    }

    /**
     * round is passed unchanged to GlideRoundTransform; this request sets no placeholder and no
     * error image.
     */
    public static void loadRoundImageWithUrl(final Context activity, final String url, final ImageView imageView, final int round) {
        Glide.with(activity)
                .load(url)
                .transform(new GlideRoundTransform(activity, round))
                .into(imageView);
    }

    /**
     * Runs each result through GlideCircleTransform; like the rounded loader, it sets no
     * placeholder and no error image.
     */
    public static void loadCircleImageWithUrl(final Context activity, final String url, final ImageView imageView) {
        Glide.with(activity)
                .load(url)
                .transform(new GlideCircleTransform(activity))
                .into(imageView);
    }


    /**
     * The splash image serves as both placeholder and error image, so a failed load still shows
     * the splash; crossFade fades the loaded image in.
     */
    public static void loadWithStringAnimateLaunch(final Context activity, final String url, final ImageView imageView) {
        Glide.with(ZinTaoApplication.getInstance().getAppContext()).load(url)
                .placeholder(R.mipmap.app_splash)
                .error(R.mipmap.app_splash)
                .fitCenter()
                .crossFade()
                .into(imageView);
    }



    /**
     * Pauses the requests of the activity and of its child fragments. They stay paused until
     * resumeRequestsRecursive runs for the same activity.
     */
    public static void pauseRequestsRecursive(final Activity activity) {
        Glide.with(activity).pauseRequestsRecursive();
    }

    /**
     * Counterpart of pauseRequestsRecursive: it restarts those paused requests that have not yet
     * completed.
     */
    public static void resumeRequestsRecursive(final Activity activity) {
        Glide.with(activity).resumeRequestsRecursive();
    }

    /**
     * Passes the system's low-memory signal on to Glide for this context.
     */
    public static void onLowMemory(final Context context){
        Glide.with(context).onLowMemory();
    }

    /**
     * level is the trim level from ComponentCallbacks2, passed through unchanged.
     */
    public static void onTrimMemory(final Context context, final int level){
        Glide.with(context).onTrimMemory(level);
    }

    /**
     * Runs only on the main thread; on any other thread the call does nothing.
     */
    public static void onDestory(final Context context) {
        if(Util.isOnMainThread()){
            Glide.with(context).onDestroy();
        }
    }

    /**
     * Glide's clearMemory must run on the main thread, which is why the guard is here; off the
     * main thread nothing in this method runs, and loads keep Glide's default URL loader.
     * Registering the OkHttp factory for GlideUrl to InputStream sends later network loads through
     * a new OkHttpClient. MemoryCategory.HIGH lets Glide's memory caches grow larger than their
     * default size.
     */
    public static void initGlideWithOkHttpClient(final Context context){
        if(Util.isOnMainThread()){
            Glide.get(context).clearMemory();
            Glide.get(context).setMemoryCategory(MemoryCategory.HIGH);//打开内存高速缓存
            Glide.get(context).register(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(new OkHttpClient()));
        }
    }
}
