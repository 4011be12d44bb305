/*
 * Stand-in for PhotoView 2.x (com.github.chrisbanes.photoview): the zoomable image view of
 * photoview 1.2.4 (uk.co.senab.photoview), with a click listener that also hears single taps,
 * as 2.x hands taps on the image to it.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoView extends uk.co.senab.photoview.PhotoView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setOnClickListener(final View.OnClickListener l) {
        super.setOnClickListener(l);
        if (l == null) {
            setOnViewTapListener(null);
            return;
        }
        setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                l.onClick(PhotoView.this);
            }
        });
    }
}
