/*
 * Shows a list of favorites, one row per FavoriteInfo, with its name and a thumbnail. Callers push
 * data through either resetDatas overload, which replaces the list reference and redraws. getView
 * inflates or reuses a row, and bindDatas fills it, building the thumbnail URL from the stored
 * attachment path. A favorite with no picture gets the default favorite icon instead.
 */
package com.brinofen.app.adapter.display.favorite;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.display.favorite.FavoriteInfo;
import com.brinofen.app.manager.image.GlideImageLoader;

import java.util.List;

public class FavoriteListAdapter extends BaseAdapter {
    /**
     * Held by reference from resetDatas; null means the list shows no rows.
     */
    private List<FavoriteInfo> mFavoriteInfos;
    private LayoutInflater mLayoutInflater;
    private String mAttachmentPath;

    public void resetDatas(List<FavoriteInfo> infos){
        this.mFavoriteInfos = infos;
        notifyDataSetChanged();
    }

    /**
     * Unlike the one-argument overload, this also replaces the prefix used for thumbnail URLs; the
     * one-argument form keeps whatever prefix was last set.
     */
    public void resetDatas(List<FavoriteInfo> infos, String path){
        this.mFavoriteInfos = infos;
        this.mAttachmentPath = path;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mFavoriteInfos == null ? 0 : mFavoriteInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
            // Created lazily from the first parent's context and reused for every later row.
            if(mLayoutInflater == null){
                mLayoutInflater = LayoutInflater.from(parent.getContext());
            }
            convertView = mLayoutInflater.inflate(R.layout.activity_favorite_list_item_layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        // Binding runs on every call, because a recycled row still shows the favorite it held
        // before.
        bindDatas(position, parent, holder);

        return convertView;
    }

    private void bindDatas(int position, ViewGroup viewGroup, ViewHolder holder){
        FavoriteInfo info = mFavoriteInfos.get(position);
        // A null entry leaves the row untouched, so a recycled view keeps its previous name and
        // picture.
        if(info != null){
            holder.mName.setText(info.getFavoriteName());
            if(!TextUtils.isEmpty(info.getFavoritePic()))
            {
                // The picture value is appended to the prefix: prefix "att/" and picture "a.png"
                // give "att/a.png".
                String logo_url = mAttachmentPath + info.getFavoritePic();
                // The parent's context is cast to Activity, so the list must be hosted in an
                // Activity.
                GlideImageLoader.loadImageWithString((Activity) viewGroup.getContext(), logo_url, holder.mThumb);
            }else
                GlideImageLoader.loadImageWithResid(ZinTaoApplication.getInstance().getAppContext(), R.mipmap.default_favorite_icon, holder.mThumb);
        }
    }

    private final class ViewHolder{
        private ImageView mThumb;
        private TextView mName;


        public ViewHolder(View view) {
            mName = (TextView) view.findViewById(R.id.activity_favorite_list_item_name);
            mThumb = (ImageView) view.findViewById(R.id.activity_favorite_list_item_thumb);
        }
    }
}
