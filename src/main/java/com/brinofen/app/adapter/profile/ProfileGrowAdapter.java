/*
 * Shows a profile's growth entries as rows with a thumbnail, goods name, status and time tip, or a
 * single empty-state row when there are none. Data arrives through resetDatas, which swaps the
 * list and refreshes. setProfileName and setAttachmentPath supply the name used in the time tip
 * and the prefix joined to each entry's first picture. The inflater and empty text are created
 * lazily from the parent's context on the first getView. Rows are recycled through a holder tagged
 * under the layout id, and bindDatas fills them.
 */
package com.brinofen.app.adapter.profile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.adapter.empty.CommonEmptyViewHolder;
import com.brinofen.app.bean.profile.index.ProfileDynamicInfo;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.manager.image.GlideImageLoader;

import java.util.List;

/**
 * <pre>
 * 个人主页成长列表的 Adapter
 * </pre>
 */
@SuppressWarnings("all")
public class ProfileGrowAdapter extends BaseAdapter {
    private LayoutInflater mLayoutInflater;
    /**
     * Null or empty switches the whole list to the empty-state row.
     */
    private List<ProfileDynamicInfo> mProfileDynamicInfos;

    private String mProfileName;
    
    private String mEmpty;
    /**
     * Prefix joined before each first picture name; String.valueOf turns a null prefix into the
     * text "null".
     */
    private String mAttachmentPath;

    public void resetDatas(List<ProfileDynamicInfo> dynamicInfos) {
        this.mProfileDynamicInfos = dynamicInfos;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // One row is still counted when there is no data, so the empty view has a slot to appear
        // in.
        return mProfileDynamicInfos == null || mProfileDynamicInfos.size() == 0 ? 1 :mProfileDynamicInfos.size();
    }

    @Override
    public Object getItem(int position) {
        // No item objects or stable ids are exposed; rows are addressed only by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    @SuppressLint("InflateParams")
    public View getView(int position, View convertView, ViewGroup parent) {

        if (TextUtils.isEmpty(mEmpty)) {
            mEmpty = parent.getContext().getString(R.string.common_empty_grass_tip);
        }

        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(parent.getContext());
        }
        
        // Must use the same empty test as getCount, so the single counted row is always the empty
        // view.
        return (mProfileDynamicInfos == null || mProfileDynamicInfos.isEmpty()) ? CommonEmptyViewHolder.getEmptyView(
                mLayoutInflater, convertView, mEmpty, parent): createDataConvertView(position, convertView, parent);
    }

    @SuppressLint({"ViewTag", "InflateParams"})
    private View createDataConvertView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null || convertView.getTag(R.layout.profile_grow_list_layout) == null) {
            // Inflating with a null parent means the parent does not supply layout params for the
            // row's root.
            convertView = mLayoutInflater.inflate(R.layout.profile_grow_list_layout, null);
            viewHolder = new ViewHolder(convertView, parent.getContext());
            convertView.setTag(R.layout.profile_grow_list_layout, viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag(R.layout.profile_grow_list_layout);
        }

        // The parent's context is cast to Activity for the image loader.
        bindDatas((Activity) (parent.getContext()), position, viewHolder);

        return convertView;
    }

    private void bindDatas(Activity activity, int position, ViewHolder holder) {
        // A null entry leaves the recycled row's views as they were.
        ProfileDynamicInfo profileDynamicInfo = mProfileDynamicInfos.get(position);
        if (profileDynamicInfo != null) {

            // Without format info the time text is cleared, so a recycled row shows no old tip.
            if (profileDynamicInfo.getTimeFormatInfo() != null) {
                // The tip text is built with mProfileName, which stays null until setProfileName
                // is called.
                holder.mTimeTip.setText(profileDynamicInfo.getTimeFormatInfo().getFriendTip(mProfileName));
            } else {
                holder.mTimeTip.setText("");
            }

            // Only the first picture is shown, loaded from prefix plus name, so "img/" and "a.jpg"
            // give "img/a.jpg".
            if (profileDynamicInfo.getPics() != null && !profileDynamicInfo.getPics().isEmpty()) {
                GlideImageLoader.loadImageWithString(activity ,
                        new StringBuilder(String.valueOf(mAttachmentPath)).append(profileDynamicInfo.getPics().get(0)).toString(), holder.mGrowThumb);
            }

            holder.mGoodsName.setText(profileDynamicInfo.getGoodsName());
            holder.mGrowStatus.setText(profileDynamicInfo.getGrowStatusString());

        }
    }

    /**
     * @param mProfileName
     *            the mProfileName to set
     */
    public void setProfileName(String mProfileName) {
        this.mProfileName = mProfileName;
    }

    public void setAttachmentPath(String attachment) {
        this.mAttachmentPath = attachment;
    }

    private class ViewHolder {
        private TextView mGoodsName;
        private TextView mGrowStatus;
        private TextView mTimeTip;
        private ImageView mGrowThumb;

        public ViewHolder(View view, Context context) {
            mGoodsName = (TextView) view.findViewById(R.id.profile_grow_item_goods_name);
            mGrowStatus = (TextView) view.findViewById(R.id.profile_grow_item_grow_status);
            mTimeTip = (TextView) view.findViewById(R.id.profile_grow_item_tip_name);

            mGrowThumb = (ImageView) view.findViewById(R.id.profile_grow_item_thumb);
            // The thumbnail fills the width and is 11/16 of the screen width tall: on a 1080px
            // screen, 742.5 truncates to 742.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) ((ScreenUtils.getScreenWidth(context) * (11f/16))));
            mGrowThumb.setLayoutParams(lp);
        }
    }

}
