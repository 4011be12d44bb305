/*
 * Drives a grid of images picked for upload, followed by one trailing cell for adding more.
 * getCount reserves one slot past the list, getItemViewType assigns that last slot the add type,
 * and getView inflates the matching layout. Image cells load their file path through the image
 * loader, and the add cell hides its icon once the limit is reached. Each holder sizes its image
 * to a quarter of the screen width minus 15 dp.
 */
package com.brinofen.app.adapter.group.grow;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brinofen.app.R;
import com.brinofen.app.bean.album.ImageItem;
import com.brinofen.app.help.DensityUtils;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.manager.image.GlideImageLoader;

import java.util.List;

public class PlantGrassImageUploadAdapter extends BaseAdapter {

    private static final int LAYOUT_TYPE_IMAGE = 0;
    private static final int LAYOUT_TYPE_ADDIMAGE = 1;
    
    /**
     * Once the list holds this many images or more, the add icon is hidden, but its cell still
     * counts in getCount.
     */
    private static final int IMAGE_LIMIT_SIZE = 5;
    
    private LayoutInflater mLayoutInflater;

    /**
     * The caller's list is held by reference; changes take effect on the next redraw.
     */
    private List<ImageItem> imageItems;

    private Context context;

    public PlantGrassImageUploadAdapter(List<ImageItem> list, Context context) {
        this.imageItems = list;
        this.context = context;
    }

    @Override
    public int getCount() {

        // One extra slot for the add cell; e.g. 3 images give 4 cells, positions 0 to 2 show
        // images and 3 is the add cell. A null list gives 0 cells.
        return imageItems == null ? 0 : (imageItems.size() + 1);
    }

    @Override
    public Object getItem(int position) {

        return null;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public int getViewTypeCount() {

        // Two types let the list recycle image cells only into image cells and add cells only into
        // add cells.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Any position equal to the list size is the add cell; with size 3, positions 0 to 2 are
        // images and 3 is the add cell.
        return position < imageItems.size() ? LAYOUT_TYPE_IMAGE : LAYOUT_TYPE_ADDIMAGE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int number = LAYOUT_TYPE_IMAGE;
        number = getItemViewType(position);
        if (null == mLayoutInflater) {
            // Created once, from the first parent's context, and reused for later cells.
            mLayoutInflater = LayoutInflater.from(parent.getContext());
        }

        switch (number) {
            case LAYOUT_TYPE_ADDIMAGE:
                ViewHolderAddImage viewHolderAddImage = null;
                // A fresh view is inflated unless the recycled view carries a tag stored under
                // this layout id.
                if (convertView == null || convertView.getTag(R.layout.grid_view_plant_grass_request_add_image) == null) {
                    convertView = mLayoutInflater.inflate(R.layout.grid_view_plant_grass_request_add_image, parent, false);
                    viewHolderAddImage = new ViewHolderAddImage(convertView);
                    convertView.setTag(R.layout.grid_view_plant_grass_request_add_image);
                } else {
                    viewHolderAddImage = (ViewHolderAddImage) convertView.getTag(R.layout.grid_view_plant_grass_request_add_image);
                }
                
                // With 5 or more images the icon is hidden; with 0 to 4 it is shown again, which
                // resets recycled cells.
                if (imageItems.size() >= IMAGE_LIMIT_SIZE) {
                    viewHolderAddImage.imageAddIcon.setVisibility(View.GONE);
                } else {
                    viewHolderAddImage.imageAddIcon.setVisibility(View.VISIBLE);
                }
                
                break;
            case LAYOUT_TYPE_IMAGE:
                ViewHolderImage viewHolderImage = null;

                if (convertView == null || convertView.getTag(R.layout.grid_view_plant_grass_image_to_upload) == null) {
                    convertView = mLayoutInflater.inflate(R.layout.grid_view_plant_grass_image_to_upload, parent, false);
                    viewHolderImage = new ViewHolderImage(convertView);
                    convertView.setTag(R.layout.grid_view_plant_grass_image_to_upload);
                } else {
                    viewHolderImage = (ViewHolderImage) convertView.getTag(R.layout.grid_view_plant_grass_image_to_upload);
                }
                ImageItem imageItem = null;
                // Only positions inside the list fetch an item.
                if (position <= imageItems.size() - 1) {
                    imageItem = imageItems.get(position);
                }
                // The parent's context is cast to Activity for the image loader, so the grid must
                // sit directly in an Activity.
                GlideImageLoader.loadImageWithString((Activity)parent.getContext(), imageItem.getImagePath(), viewHolderImage.imageToUpload);
                break;
        }
        return convertView;
    }

    class ViewHolderImage {
        public ImageView imageToUpload;

        public ViewHolderImage(View view) {
            imageToUpload = (ImageView) view.findViewById(R.id.image_plant_grass_image_to_upload);
            
            LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) imageToUpload.getLayoutParams();
            // Width is a quarter of the screen minus 15 dp; e.g. a 1080 px screen at density 3
            // gives 270 - 45 = 225 px. The cast requires the image's parent to be a LinearLayout.
            ll.width = ScreenUtils.getScreenWidth(context) / 4 - DensityUtils.dp2px(context, 15F);
            ll.height = ll.width;// 宽与高一样大小
            imageToUpload.setLayoutParams(ll);
        }
    }

    class ViewHolderAddImage {
        public ImageView imageAddIcon;

        public ViewHolderAddImage(View view) {
            imageAddIcon = (ImageView) view.findViewById(R.id.image_plant_grass_request_add_icon);
            // Same quarter-width sizing as image cells, so the add cell lines up with them in the
            // grid.
            LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) imageAddIcon.getLayoutParams();
            ll.width = ScreenUtils.getScreenWidth(context) / 4 - DensityUtils.dp2px(context, 15F);
            ll.height = ll.width;// 宽与高一样大小
            imageAddIcon.setLayoutParams(ll);
        }
    }
}
