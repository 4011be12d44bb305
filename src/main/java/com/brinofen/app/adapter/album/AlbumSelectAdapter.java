/*
 * Shows photo albums as grid cells with a cover image, the album name and its image count. The
 * cover is the first image in the bucket's list, loaded through GlideImageLoader, and its height
 * is half the screen width read once in the constructor. Cells are reused through a holder kept in
 * each view's tag.
 */
package com.brinofen.app.adapter.album;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.bean.album.ImageBucket;
import com.brinofen.app.manager.image.GlideImageLoader;

import java.util.List;

public class AlbumSelectAdapter extends BaseAdapter{

    private List<ImageBucket> imageBuckets;
    private Context context;
    private int screenWidth;
    /**
     * Holds the holder of the cell being bound; it is reassigned at the start of every getView.
     */
    private ViewHolder viewHolder;

    public AlbumSelectAdapter(List<ImageBucket> imageBuckets, Context context) {
        this.imageBuckets = imageBuckets;
        this.context = context;
        // Measured once, so later width changes are not picked up by cells.
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public int getCount() {
        return imageBuckets.size();
    }

    @Override
    public Object getItem(int position) {
        return imageBuckets.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView){
            convertView = LayoutInflater.from(context).inflate(R.layout.grid_view_album_select_show,parent,false);
            viewHolder = new ViewHolder();
            viewHolder.imageBucketCover = (ImageView) convertView.findViewById(R.id.image_album_cover);
            // The cast requires the cover's parent in the layout to be a LinearLayout; the height
            // is changed in place before the cell is attached, e.g. 1080 px width gives 540 px.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder.imageBucketCover.getLayoutParams();
            params.height = screenWidth / 2 ;
            viewHolder.txImageBucketName = (TextView)convertView.findViewById(R.id.tx_album_name);
            viewHolder.txBucketSize = (TextView)convertView.findViewById(R.id.tx_album_image_count);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ImageBucket imageBucket = imageBuckets.get(position);
        viewHolder.txImageBucketName.setText(imageBucket.getBucketName());
        // Appending "" turns the int count into text, so the CharSequence overload of setText is
        // used instead of the resource-id one.
        viewHolder.txBucketSize.setText(imageBucket.getImageCount() + "");
        // Requires each bucket to hold at least one image, since the cover is index 0.
        GlideImageLoader.loadImageWithString(context, imageBucket.getImageList().get(0).getImagePath(), viewHolder.imageBucketCover);
        return convertView;
    }

    class ViewHolder{
        public ImageView imageBucketCover;
        public TextView txImageBucketName;
        public TextView txBucketSize;
    }
}
