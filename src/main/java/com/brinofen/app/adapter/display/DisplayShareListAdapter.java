/*
 * Backs a ListView of share entries, each drawn by a ShareListItemView inside an inflated row
 * layout. resetDatas swaps in the list together with the attachment path and current time that
 * every row is rendered with, then triggers a redraw. getView reuses tagged rows, and bindDatas
 * pushes one entry into the row's item view. Concern clicks from any row are forwarded to a single
 * adapter-level callback, and the two constructor flags set options that apply to all rows.
 */
package com.brinofen.app.adapter.display;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brinofen.app.R;
import com.brinofen.app.bean.display.ShareInfo;
import com.brinofen.app.widget.logic.display.logic.ShareListItemView;

import java.util.List;

@SuppressLint("InflateParams")
public class DisplayShareListAdapter extends BaseAdapter {

    private List<ShareInfo> mSharenfos;

    private LayoutInflater mLayoutInflater;
    
    /**
     * Passed to every row's setShareItemDatas call.
     */
    private boolean isShowConcernOption = false;
    
    /**
     * Applied to a row only once, when its holder is created in ViewHolder.
     */
    private boolean isDisableCategoryClick = false;
    
    private IOnClickConcernAction mClickConcernAction;
    
    /**
     * Timestamp supplied by the caller in resetDatas and passed unchanged to every row, so all
     * rows are rendered against the same moment.
     */
    private long mNowTime;
    
    private String mAttachPath;

    public DisplayShareListAdapter(boolean isShowOption) {
        this.isShowConcernOption = isShowOption;
    }

    public DisplayShareListAdapter(boolean isShowOption, boolean isDisableClick) {
        this.isShowConcernOption = isShowOption;
        this.isDisableCategoryClick = isDisableClick;
    }
    
    /**
     * Stores the given list itself, so any later change the caller makes to it shows on the next
     * redraw. A null list makes getCount return 0.
     */
    public void resetDatas(List<ShareInfo> sharenfos, String attachPath, long nowTime) {
        this.mSharenfos = sharenfos;
        this.mNowTime = nowTime;
        this.mAttachPath = attachPath;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mSharenfos == null ? 0 : mSharenfos.size();
    }

    @Override
    public ShareInfo getItem(int position) {
        // Needs a list already set by resetDatas, since the field starts out null.
        return mSharenfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view is reused only if it carries a holder tag. Otherwise a new row is
        // inflated, with the inflater created lazily from the parent's context.
        if (convertView != null && convertView.getTag() != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            if (mLayoutInflater == null) {
                mLayoutInflater = LayoutInflater.from(parent.getContext());
            }
            convertView = mLayoutInflater.inflate(R.layout.activity_display_best_select_item_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        bindDatas(position, parent, holder);
        return convertView;
    }
    
    public void setOnClickConcernAction(IOnClickConcernAction clickConcernAction) {
        this.mClickConcernAction = clickConcernAction;
    }

    private void bindDatas(int position, ViewGroup parent, ViewHolder holder) {
        // A null entry skips binding, so a recycled row keeps whatever it showed before.
        ShareInfo sharenfo = mSharenfos.get(position);
        if (sharenfo != null) {
            holder.mBestSelectItemLayout.hidePublishDate();
            // The parent's context is cast to Activity, so the list must be hosted in an Activity.
            holder.mBestSelectItemLayout.setShareItemDatas(
                    (Activity) parent.getContext(), isShowConcernOption, mAttachPath, mNowTime, sharenfo);
            // A new forwarding listener is set on every bind. It reads mClickConcernAction only
            // when the click happens, so the callback can be set or changed after rows are already
            // shown.
            holder.mBestSelectItemLayout.setOnClickConcernAction(new ShareListItemView.IonClickConcernAction() {
                @Override
                public void onClickConcernAction(ShareListItemView.CLICK_ACTION_TYPE clickActionType, ShareInfo sharenfo) {
                    if (null != mClickConcernAction) {
                        mClickConcernAction.onClickConcernAction(clickActionType, sharenfo);
                    }
                }
            });
        }
    }

    private class ViewHolder {
        private ShareListItemView mBestSelectItemLayout;

        public ViewHolder(View convertView) {
            mBestSelectItemLayout = (ShareListItemView) convertView.findViewById(R.id.activity_best_select_item_layout);
            mBestSelectItemLayout.setDisableClickCategory(isDisableCategoryClick);
        }
    }
    
    /**
     * 点击操作回调接口
     */
    public interface IOnClickConcernAction {
        public void onClickConcernAction(ShareListItemView.CLICK_ACTION_TYPE clickAction, ShareInfo shareInfo);
        
    }
}
