/*
 * Shows one row per GrouponInfo entry: a banner photo, an optional sign image, a strip of the
 * entry's goods and a countdown to its end time. resetDatas swaps in the list, the attachment path
 * and the ad flag. getView reuses a tagged holder or inflates one, and bindDatas fills it. The
 * callback set through setOnViewAllCargoGoodsCallBack goes to each goods strip, along with the row
 * position plus an offset that depends on the ad flag.
 */
package com.brinofen.app.adapter.cargo;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brinofen.app.R;
import com.brinofen.app.bean.cargo.sale.groupon.GrouponInfo;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.utils.Utils;
import com.brinofen.app.widget.TimerTextView;
import com.brinofen.app.widget.logic.cargo.CargoGoodsImageContainerLayout;

import java.util.Calendar;
import java.util.List;

public class CargoGoingOnAdapter extends BaseAdapter {


    private String mAttachmentPath;
    private LayoutInflater mLayoutInflater;
    /**
     * Holds the caller's list itself, so later changes by the caller appear on the next refresh. A
     * null list counts as zero rows.
     */
    private List<GrouponInfo> grouponInfos;

    private ViewAllCargoGoodsCallBack viewAllCallBack;
    /**
     * Picks the position offset passed to each goods strip: 3 when true and 2 when false.
     */
    private boolean isLoadAD;

    public int getCount() {
        return grouponInfos == null ? 0 : grouponInfos.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder ;

        if(convertView == null){
            if(mLayoutInflater == null){
                mLayoutInflater = LayoutInflater.from(parent.getContext());
            }
            convertView = mLayoutInflater.inflate(R.layout.activity_cargo_tab_going_on_sale_item_layout, parent, false);
            holder = new ViewHolder(parent.getContext(),convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        bindDatas(position, parent, holder);

        return convertView;
    }

    /**
     * 设置数据
     * @param grouponInfos
     * @param mAttachmentPath
     * @param isLoadAD
     */
    public void resetDatas(List<GrouponInfo> grouponInfos,String mAttachmentPath,boolean isLoadAD){
        this.mAttachmentPath = mAttachmentPath;
        this.grouponInfos = grouponInfos;
        notifyDataSetChanged();
        this.isLoadAD = isLoadAD;
    }

    private void bindDatas(final int position, ViewGroup parent, ViewHolder holder) {

        GrouponInfo current = grouponInfos.get(position);
        if(current != null){

            Activity mContext = (Activity) parent.getContext();

            //回调的position加上偏移量：加载广告时+3，否则+2
            holder.mContainerLayout.smoothScrollTo(0,0);
            // For example, row 0 reports position 3 when ads are loaded and position 2 otherwise.
            // The count from the entry is passed along with the goods.
            if(isLoadAD){
                holder.mContainerLayout.setGoodsRelativeDatas(mContext, mAttachmentPath, current.getGoodsInfos(), viewAllCallBack, (position + 3),current.getCount());
            }else{
                holder.mContainerLayout.setGoodsRelativeDatas(mContext, mAttachmentPath, current.getGoodsInfos(), viewAllCallBack, (position + 2),current.getCount());
            }

            GlideImageLoader.loadImageWithString(mContext,mAttachmentPath + current.getPhoto(),holder.mThumbnail);

            // A null or empty sign image hides the view with INVISIBLE, which keeps its space in
            // the layout.
            if(current.getSign_img() !=null && !TextUtils.equals(current.getSign_img(),"")){
                holder.mSignImage.setVisibility(View.VISIBLE);
                GlideImageLoader.loadImageWithString(mContext,mAttachmentPath + current.getSign_img(),holder.mSignImage);
            }else {
                holder.mSignImage.setVisibility(View.INVISIBLE);
            }

            Calendar calendar = Calendar.getInstance();
            // End time is in seconds, so the current time is converted from milliseconds. An end
            // 90 seconds from now leaves 90. A past end time gives a negative value, which is
            // still passed to Utils.formatDHMS.
            long reaminSeconds = current.getEndTime() - (calendar.getTimeInMillis()/1000);
            long[] times = Utils.formatDHMS(reaminSeconds);
            holder.mTimer_text.setTimes(times, R.string.finish);
            // The new times are set on every bind, but the timer starts only if it is not already
            // running, so rebinding a recycled row does not start it a second time.
            if(!holder.mTimer_text.isRun())holder.mTimer_text.beginRun();
        }
    }

    public void setOnViewAllCargoGoodsCallBack(ViewAllCargoGoodsCallBack viewAllCallBack){
        this.viewAllCallBack = viewAllCallBack;
    }

    private class ViewHolder {
        private ImageView mThumbnail;
        private ImageView mSignImage;
        private CargoGoodsImageContainerLayout mContainerLayout;
        private TimerTextView mTimer_text;
        public ViewHolder(Context context, View itemView) {
            mThumbnail = (ImageView) itemView.findViewById(R.id.activity_cargo_tab_going_item_thumbnail);
            int screenWidth = ScreenUtils.getScreenWidth(context);
            // The banner height is the screen width divided by 2.2 and truncated. A
            // 1080-pixel-wide screen gives 490.
            int screenHeight = (int) (screenWidth / 2.2f);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, screenHeight);
            mThumbnail.setLayoutParams(params);
            mContainerLayout = (CargoGoodsImageContainerLayout) itemView.findViewById(R.id.activity_cargo_tab_going_item_container);
            mSignImage = (ImageView) itemView.findViewById(R.id.cargo_tab_going_sign);
            // Starts hidden, and bindDatas shows it only when the entry has a sign image.
            mSignImage.setVisibility(View.INVISIBLE);
            mTimer_text = (TimerTextView) itemView.findViewById(R.id.timer_text);
        }
    }

    public interface ViewAllCargoGoodsCallBack{
        /**
         * 查看全部商品回调事件
         * @param position 当前组Item的position
         */
        public void clickViewAll(int position);
    }

}
