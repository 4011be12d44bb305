/*
 * Renders one row per shop in a sale cart, showing the shop name, logo, coupon button and a select
 * marker, with a nested expandable list of that shop's activity groups and SKUs. setData stores
 * the cart data and image URL prefix and triggers a redraw. getView reads the shop at each
 * position and builds a fresh CartExpandListAdapter for the nested list. Taps open a shop page or
 * a group's coupon list, or pass the store id to the ToCartCoupon callback set through
 * setCartCoupon. The select marker posts the shop bean on the default EventBus.
 */
package com.brinofen.app.adapter.sale.SaleCartA;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.koubei.KouBeiShopActivity;
import com.brinofen.app.activity.koubei.shop.ShopCouponListActivity;
import com.brinofen.app.bean.sale.cart.SaleCartBean;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.widget.listview.CartExpandableListView;
import com.ypy.eventbus.EventBus;

import java.util.List;

public class SaleCartAdapter extends BaseAdapter {


    /**
     * Starts as an empty DataBean, so getCount returns 0 before setData; a null value set later is
     * also treated as empty.
     */
    private SaleCartBean.DataBean data;

    private SaleCartBean.DataBean.CartsBean.ItemsBean itemsBean;

    private LayoutInflater mLayoutInflater;
    /**
     * Base URL joined with each shop logo path, and handed to the nested adapter for SKU images.
     */
    private String mAttachment;
    /**
     * Called only from the coupon button, which is shown only for shops whose have_coupon is "1".
     */
    private ToCartCoupon toCartCoupon;

    public SaleCartAdapter() {
        data = new SaleCartBean.DataBean();
    }

    @Override
    public int getCount() {

        // Zero when there is no data or no cart list, so getView is never asked for a position it
        // cannot read.
        return data == null || data.getCarts() == null ? 0 : data.getCarts().size();
    }

    @Override
    public Object getItem(int i) {
        // Always null; getView reads the shop from data.getCarts() by position instead.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, final ViewGroup parent) {
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(parent.getContext());
        }
        ViewHolder viewHolder = null;
        // A new row gets its ViewHolder stored in its tag and a recycled row reuses it, so view
        // lookups run once per inflated row.
        if (view == null) {
            view = mLayoutInflater.inflate(R.layout.adapter_sale_cart_item, null, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        List<SaleCartBean.DataBean.CartsBean> carts = data.getCarts();
        if (carts == null) return view;
        final SaleCartBean.DataBean.CartsBean cartsBean = carts.get(position);
        if (cartsBean == null) return view;
        viewHolder.mShopName.setText(cartsBean.getStore_name());
        GlideImageLoader.loadImageWithString(parent.getContext(),
                mAttachment + cartsBean.getLogo(), viewHolder.mShopLogo);
        // A new nested adapter on every bind, so a recycled row never keeps another shop's groups.
        CartExpandListAdapter cartExpandListAdapter = new CartExpandListAdapter();
        viewHolder.mDirectionPullExpandableListview.setAdapter(cartExpandListAdapter);
        cartExpandListAdapter.setData(carts.get(position).getItems(), mAttachment, viewHolder.mDirectionPullExpandableListview);
        //点击展开二级菜单进入扩展活动
        viewHolder.mDirectionPullExpandableListview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                Intent intent = new Intent(parent.getContext(), ShopCouponListActivity.class);
                intent.putExtra("act_id", cartsBean.getItems().get(groupPosition).getAct_id());
                intent.putExtra("act_type", cartsBean.getItems().get(groupPosition).getAct_type());
                parent.getContext().startActivity(intent);
                return true;
            }
        });
        //跳转koubei_shop页面
        viewHolder.mShopName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(parent.getContext(), KouBeiShopActivity.class);
                intent.putExtra("koubei_store_id", cartsBean.getStore_id());
                parent.getContext().startActivity(intent);
            }
        });
        //跳转koubei_shop页面
        viewHolder.mShopLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(parent.getContext(), KouBeiShopActivity.class);
                intent.putExtra("koubei_store_id", cartsBean.getStore_id());
                parent.getContext().startActivity(intent);
            }
        });
        //判断是否有优惠券
        if (!TextUtils.isEmpty(cartsBean.getHave_coupon()) && cartsBean.getHave_coupon().equals("1")) {
            viewHolder.mShopCoupon.setVisibility(View.VISIBLE);
            viewHolder.mShopCoupon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toCartCoupon.toCartCoupon(cartsBean.getStore_id());
                }
            });
        } else {
            viewHolder.mShopCoupon.setVisibility(View.INVISIBLE);
        }
        //选择
        int isItem = 1;
        for (int j = 0, lenI = cartsBean.getItems().size(); j < lenI; j++) {
            for (int i = 0, len = cartsBean.getItems().get(j).getSkus().size(); i < len; i++) {
                if (TextUtils.equals("0", cartsBean.getItems().get(j).getSkus().get(i).getIs_checked())) {
                    isItem = 0;
                }
                if (cartsBean.getItems().get(j).getSkus().get(i).getStatusX().equals(String.valueOf(0))) {
                    isItem = 0;
                }
                if (Integer.parseInt(cartsBean.getItems().get(j).getSkus().get(i).getSurplus_stock()) <= 0) {
                    isItem = 0;
                }
            }
        }
        if (isItem != 0) {
            viewHolder.mCheckView.setSelected(true);
        } else {
            viewHolder.mCheckView.setSelected(false);
        }
        final ViewHolder finalViewHolder = viewHolder;

        // Sets is_check to "1" only when the marker is currently selected, then posts the bean in
        // either case; the adapter itself does not change the marker.
        viewHolder.mCheckView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (finalViewHolder.mCheckView.isSelected()) {
                    cartsBean.setIs_check("1");
                }
                EventBus.getDefault().post(cartsBean);
            }
        });
        return view;
    }

    public void setData(SaleCartBean.DataBean data, String attachment_url, String addr) {
        this.data = data;
        mAttachment = attachment_url;
        notifyDataSetChanged();
    }

    private static class ViewHolder {
        private RelativeLayout mShopLayout;
        private CartExpandableListView mDirectionPullExpandableListview;
        private TextView mShopName;
        private ImageView mShopLogo;
        private Button mShopCoupon;
        private ImageView mCheckView;


        public ViewHolder(View view) {
            mShopLayout = (RelativeLayout) view.findViewById(R.id.shop_layout);
            mCheckView = (ImageView)mShopLayout.findViewById(R.id.activity_shopping_cart_group_check);
            mDirectionPullExpandableListview = (CartExpandableListView) view.findViewById(R.id.expandable_list_view);
            mShopName = (TextView) mShopLayout.findViewById(R.id.activity_shopping_cart_group_store_name);
            mShopLogo = (ImageView) mShopLayout.findViewById(R.id.activity_shopping_cart_group_store_icon);
            mShopCoupon = (Button) mShopLayout.findViewById(R.id.cart_coupon);
            mShopCoupon.setVisibility(View.INVISIBLE);
            // FOCUS_AFTER_DESCENDANTS lets the nested list take focus only when none of its
            // children want it.
            mDirectionPullExpandableListview.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);

        }
    }

    public interface ToCartCoupon {
        public void toCartCoupon(String POST_STORE_ID);
    }

    public void setCartCoupon(ToCartCoupon carCoupon) {
        toCartCoupon = carCoupon;
    }
}
