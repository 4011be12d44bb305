/*
 * Displays a list of picture paths as a grid of image cells. Each image is loaded from the stored
 * prefix joined with the path. setData swaps in the list and prefix and asks the grid to redraw.
 * getView then inflates or reuses a cell and its ViewHolder, and loads the picture for that
 * position into the cell's ImageView. Cells are sized once, when their holder is built, from the
 * screen width.
 */
package com.brinofen.app.adapter.profile.order.evaluate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brinofen.app.R;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.manager.image.GlideImageLoader;

import java.util.List;

/**
 * 一个商品评价图片展示GridView的Adapter
 */
public class EvaluateGridAdapter extends BaseAdapter {

    /**
     * Created on the first getView call from that parent's context, then reused for every later
     * cell.
     */
    private LayoutInflater mLayoutInflater;
    private List<String> pic;
    private String mAttachment;

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows no cells and getView is not asked for any
        // position.
        return pic == null ? 0 : pic.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (null == mLayoutInflater) {
            mLayoutInflater = LayoutInflater.from(viewGroup.getContext());
        }
        ViewHolder viewHolder;
        if (view == null) {
            view = mLayoutInflater.inflate(R.layout.adapter_evaluate_grid_layout, null, false);
            viewHolder = new ViewHolder(view, viewGroup.getContext());
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        if (pic != null && pic.size() > 0) {
            // The full address is the prefix set in setData followed by the path at this position;
            // e.g. prefix "a/" and path "b.jpg" give "a/b.jpg".
            GlideImageLoader.loadImageWithString(viewGroup.getContext(), mAttachment + pic.get(position), viewHolder.mImageView);
        }
        return view;
    }

    public void setData(List<String> pic, String attachment) {
        this.pic = pic;
        mAttachment = attachment;
        notifyDataSetChanged();
    }

    private static class ViewHolder {
        private ImageView mImageView;

        /**
         * Fixes the image size when a cell is first inflated; recycled cells keep that size and
         * skip this constructor.
         */
        public ViewHolder(View view, Context context) {
            mImageView = (ImageView) view.findViewById(R.id.evaluate_pic);
            ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            int widthPix = ScreenUtils.getScreenWidth(context);
            // The screen width less a fixed 109 px is split among four columns. For example, a
            // 1080 px screen gives 971, then 242 per cell after integer division, and a height of
            // 242 - 40 = 202.
            int target = widthPix - 109;
            int width = target / 4;
            layoutParams.width = width;
            layoutParams.height = width - 40;
            mImageView.setLayoutParams(layoutParams);
        }
    }
}
