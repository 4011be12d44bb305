/*
 * Toast with a custom view showing a favorite list's name and a thumbnail. The constructor builds
 * the view and setFavoriteData fills it, so data appears only if that call comes before the toast
 * is shown.
 */
package com.brinofen.app.widget.logic.display.logic.favorite;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brinofen.app.R;
import com.brinofen.app.bean.display.favorite.FavoriteInfo;
import com.brinofen.app.manager.image.GlideImageLoader;

/**
 * 喜欢列表的添加toast
 */
public class FavoriteAddToast extends Toast {

	private ImageView mThumb;
	private TextView mName;

	public FavoriteAddToast(Context context) {
		super(context);
		initView(context);
	}

	@SuppressLint("InflateParams")
	private void initView(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflated with no parent because the toast attaches its own view; the lint annotation
		// silences the warning about this.
		View toastView = inflater.inflate(R.layout.widget_favorite_add_toast_layout, null, false);
		mThumb = (ImageView) toastView.findViewById(R.id.widget_favorite_add_toast_imageview);
		mName = (TextView) toastView.findViewById(R.id.widget_favorite_add_toast_favorite_name);
		setView(toastView);
	}

	public void setFavoriteData(Context context, FavoriteInfo mFavoriteInfo, String nickIcon) {
		if (mFavoriteInfo != null) {
			// The thumbnail URL is a fixed attachment prefix plus nickIcon, not a field of the
			// favorite; a null favorite leaves both views unchanged.
			String newIcon = "http://attachments.example/Attachment/" + nickIcon;
			mName.setText(mFavoriteInfo.getFavoriteName());
			GlideImageLoader.loadImageWithString(context, newIcon, mThumb);
		}
	}
}
