/*
 * Shows one image, named by the intent's "url" extra, full screen with no title in a zoomable
 * view. The activity closes when the image is tapped.
 */
package com.brinofen.app.activity.album;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.brinofen.app.R;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.github.chrisbanes.photoview.PhotoView;

/**
 * 查看大图
 *
 */
public class SingleBigImageActivity extends Activity{

    private PhotoView imageview;
    private String mUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature and the full-screen flag are set before setContentView so that they
		// apply to this window.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.show_single_image);
		imageview = (PhotoView) findViewById(R.id.photo_view);
		mUrl = getIntent().getStringExtra("url");
		GlideImageLoader.loadImageWithStringAnimateBlack(this, mUrl, imageview);
		imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
		});
	}

}
