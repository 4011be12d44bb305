/*
 * Shows the images of one album in a grid, each cell's image one third of the screen width tall,
 * measured once at construction. A cell's look follows ImageItem.isSelect: selected cells get a
 * shaped background and a check icon. This adapter only reads the flag, so whoever changes it must
 * ask the view to redraw. Cells are reused through a holder kept in each view's tag.
 */
package com.brinofen.app.adapter.album;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brinofen.app.R;
import com.brinofen.app.bean.album.ImageItem;
import com.brinofen.app.manager.image.GlideImageLoader;

import java.util.List;

public class ImageOfAlbumAdapter extends BaseAdapter{
    private List<ImageItem> imageList;
    private Context context;
    /**
     * Reassigned at the start of every getView to the holder of the cell being bound.
     */
    private ViewHolder viewHolder;
    private int screenWidth;

    public ImageOfAlbumAdapter(List<ImageItem> imageList, Context context) {
        this.imageList = imageList;
        this.context = context;
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public int getCount() {
        return imageList.size();
    }

    @Override
    public Object getItem(int position) {
        return imageList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView){
            convertView = LayoutInflater.from(context).inflate(R.layout.grid_view_image_of_album,parent,false);
            viewHolder = new ViewHolder();
            viewHolder.imageItem = (ImageView) convertView.findViewById(R.id.image_image_of_album);
            // The cast requires the image's parent to be a FrameLayout; e.g. 1080 px width gives
            // 360 px height.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)viewHolder.imageItem.getLayoutParams();
            params.height = screenWidth / 3;
            viewHolder.rlImageItemBg = (FrameLayout) convertView.findViewById(R.id.fl_image_of_album_bg);
            viewHolder.imageSelected = (ImageView) convertView.findViewById(R.id.image_image_of_album_selected);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final ImageItem image = imageList.get(position);
        // Both branches set the background and the icon, so a recycled cell never keeps the
        // previous item's selection.
        if (image.isSelect()){
            viewHolder.rlImageItemBg.setBackgroundResource(R.drawable.shape_image_of_album_selected);
            viewHolder.imageSelected.setImageResource(R.mipmap.icon_image_select);
        } else {
            viewHolder.rlImageItemBg.setBackgroundColor(0xffffff);
            viewHolder.imageSelected.setImageResource(-1);
        }
        // The thumbnail is reloaded on every bind, whatever the selection state.
        GlideImageLoader.loadImageWithString(context, image.getImagePath(), viewHolder.imageItem);

        return convertView;
    }

    /**
     * Contract carrying a cell position and a selection flag.
     */
    public interface CallBackImageClick{
        public void callBackImageClick(int position,boolean isSelect);
    }

    class ViewHolder{
        public ImageView imageItem;
        public FrameLayout rlImageItemBg;
        public ImageView imageSelected;
    }
}
