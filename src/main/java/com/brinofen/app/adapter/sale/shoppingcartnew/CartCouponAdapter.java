/*
 * Shows a list of shop coupons and lets the user claim each one. setData stores the list and
 * refreshes it. getView inflates or reuses a row, and bindData fills the name, minimum order,
 * validity period and claim-button state from one ShopCouponListBase. Tapping the claim button
 * sends the coupon id and the current user id through ShopGetCouponManager. The response goes to
 * dealWithCoupon, which shows the server message and marks the button selected on success.
 */
package com.brinofen.app.adapter.sale.shoppingcartnew;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.bean.koubei.shop.ShopCouponListBase;
import com.brinofen.app.help.DateUtils;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.koubei.shop.ShopGetCouponManager;

import java.util.List;

/**
 * 购物车优惠券adapter
 */
public class CartCouponAdapter extends BaseAdapter {
    private LayoutInflater mLayoutInflater;

    /**
     * Null until setData is called; getCount reports 0 for a null or empty list, so no rows are
     * built then.
     */
    private List<ShopCouponListBase> data;
    @Override
    public int getCount() {
        return data != null && data.size() != 0 ? data.size() : 0;
    }
    @Override
    public Object getItem(int i) { return null; }
    @Override
    public long getItemId(int i) { return 0; }
    @Override
    @SuppressLint("InflateParams")
    public View getView(int i, View view, final ViewGroup viewGroup) {
        // Created once from the first parent's context and reused for every later row.
        if(mLayoutInflater == null) mLayoutInflater = LayoutInflater.from(viewGroup.getContext());
        ViewHolder viewHolder;
        if (view == null) {
            // Inflated with no parent, so no parent applies the root element's layout attributes.
            view = mLayoutInflater.inflate(R.layout.adapter_cart_coupon_layout, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        if(data != null) bindData(i, viewGroup, viewHolder);
        return view;
    }

    private void bindData(int i, final ViewGroup viewGroup, final ViewHolder viewHolder) {

        final ShopCouponListBase mCouponData = data.get(i);
        // A null entry returns early and leaves the row showing whatever it was last bound to.
        if(mCouponData == null) return;
        Logger.e("mCouponData"+mCouponData.toString());
        // Type "2" gets the 代金券 label and "1" gets the 现金券 label after the amount; any other type
        // leaves the name text untouched.
        if(TextUtils.equals(mCouponData.getCouponType(), "2")){
            //代金券
            viewHolder.mCartCouponName.
                    setText(mCouponData.getWorthAmout()+"代金券");
        } else if(TextUtils.equals(mCouponData.getCouponType(),"1")){
            viewHolder.mCartCouponName.
                    setText(mCouponData.getWorthAmout()+"现金券");
        }
        viewHolder.mCartCouponSelect.
                setText("订单商品大于"+mCouponData.getMinOrderAmount()+"元使用");
        // Restores the background captured when the row was created, because the finished-status
        // branch below replaces it; without this a recycled row would keep that image.
        viewHolder.mCartCouponGet.setBackgroundDrawable(viewHolder.mGetBackground);
        // Status "1" shows the button unselected, "-1" shows it selected, and any other value
        // swaps in the cart_coupon_finish image.
        if(TextUtils.equals(mCouponData.getDrawStatus(),"1")){
            viewHolder.mCartCouponGet.setSelected(false);

        } else if(TextUtils.equals(mCouponData.getDrawStatus(), "-1")){
            viewHolder.mCartCouponGet.setSelected(true);
        } else {
            viewHolder.mCartCouponGet.setBackgroundResource(R.mipmap.cart_coupon_finish);
        }

        String startTime = DateUtils.timeStamp2Date(mCouponData.getUserStartTime(),"yyyy.MM.dd");
        String endTime = DateUtils.timeStamp2Date(mCouponData.getUserEndTime(),"yyyy.MM.dd");
        viewHolder.mCartCouponUserTime.
                setText(viewGroup.getContext().getText(R.string.user_time) + startTime + " — "+endTime);

        //点击事件
        viewHolder.mCartCouponGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the coupon and holder captured at bind time; a later bind of this row
                // installs a new listener with new ones.
                getCartCoupon(viewGroup,viewHolder,mCouponData);
            }
        });
    }

    /**
     *获取优惠券
     */
    private void getCartCoupon(final ViewGroup viewGroup, final ViewHolder viewHolder, ShopCouponListBase mCouponData) {
        ShopGetCouponManager.getCouponData(viewGroup.getContext(), mCouponData.getCouponId(),
                ZinTaoApplication.getUserId_2(), new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>() {
            @Override
            public void httpResponseSuccess(int requestId, BaseBean baseBean) {
                // A null body is dropped without any message.
                if (baseBean != null) dealWithCoupon(viewGroup,viewHolder,requestId,baseBean);
            }

            @Override
            public void httpResponseEror(int requestId, String msg) {
                ToastUtils.showLongToast(viewGroup.getContext(), msg);
            }
        });
    }

    /**
     *处理优惠券领取结果 1代表成功
     */
    private void dealWithCoupon(final ViewGroup viewGroup, final ViewHolder viewHolder, int requestId, BaseBean baseBean) {
        // Success needs both status 1 and requestId 0; anything else shows the server message as a
        // long toast.
        if((baseBean.getStatus() == 1) && (requestId == 0)) {
            ToastUtils.showShortToast(viewGroup.getContext(),baseBean.getMessage());
            // Only the button changes; mCouponData is not updated, so rebinding this position
            // draws from getDrawStatus again.
            viewHolder.mCartCouponGet.setSelected(true);
        } else {
            ToastUtils.showLongToast(viewGroup.getContext(), baseBean.getMessage());
        }
    }

    private static class ViewHolder {
        private TextView mCartCouponName;
        private TextView mCartCouponSelect;
        private TextView mCartCouponUserTime;
        private TextView mCartCouponGet;
        private Drawable mGetBackground;

        public ViewHolder(View view) {
            mCartCouponName = (TextView) view.findViewById(R.id.cart_coupon_tips);
            mCartCouponSelect = (TextView) view.findViewById(R.id.cart_coupon_select);
            mCartCouponUserTime = (TextView) view.findViewById(R.id.user_end_time);
            mCartCouponGet = (TextView) view.findViewById(R.id.cart_coupon_get);
            // Kept so bindData can undo the finished-status background when the row is reused.
            mGetBackground = mCartCouponGet.getBackground();
        }
    }

    /** 传送过来的数据 **/
    public void setData(List<ShopCouponListBase> couponList) {
        // Keeps the caller's list reference rather than a copy, then asks the list to redraw.
        this.data = couponList;
        notifyDataSetChanged();
    }
}
