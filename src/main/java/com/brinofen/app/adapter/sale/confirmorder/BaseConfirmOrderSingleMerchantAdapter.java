/*
 * Shows the goods of one merchant on the confirm-order screen, one row per CartGoods item of type
 * T. setData and setAttachmentPath only store values, so refreshData must be called afterwards to
 * redraw. getView inflates or reuses a row, and initChildGoodViewDatas fills in the image, name,
 * formatted price and quantity, plus the bonded and out-of-stock markers. Rows reuse the
 * shopping-cart child layout with its select, delete, quantity and expiry controls hidden.
 */
package com.brinofen.app.adapter.sale.confirmorder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.bean.sale.CartGoods;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.widget.logic.sale.shoppingcart.GoodNumOperateView;

import java.util.List;

/**
 * 单商家多商品的适配器(保税商品还是总站商品)
 */
public class BaseConfirmOrderSingleMerchantAdapter <T extends CartGoods> extends BaseAdapter {


    /**
     * Null until setData runs; getCount treats null as zero rows.
     */
    private List<T> goods;


    private LayoutInflater mLayoutInflater;

    /**
     * Prefix joined with each item's photo path to form the image URL.
     */
    private String attachmentPath;

    /**
     * Context used both for image loading and for the price format string.
     */
    private Activity mActivity;


    public BaseConfirmOrderSingleMerchantAdapter(Activity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * Stores the list without notifying the view; call refreshData next.
     */
    public void setData (List<T> goods) {
        this.goods = goods;
    }

    public void setAttachmentPath(String attachmentPath) {
        this.attachmentPath = attachmentPath;
    }

    public void refreshData () {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return goods == null ? 0 : goods.size();
    }

    @Override
    public Object getItem(int i) {
        return goods.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the row id.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(viewGroup.getContext());
        }

        ViewHolderChildGood viewHolderChildGood = null;
        if (view == null) {
            // Passing the parent with attachToRoot false keeps the layout params of the row's root
            // view.
            view = mLayoutInflater.inflate(R.layout.expandable_list_view_shopping_cart_child_good_view, viewGroup, false);
            viewHolderChildGood = new ViewHolderChildGood(view);
            view.setTag(viewHolderChildGood);

        } else {
            viewHolderChildGood = (ViewHolderChildGood) view.getTag();

        }

        // Every bind rewrites each shown field and marker, so a recycled row shows nothing of its
        // previous item.
        initChildGoodViewDatas(viewHolderChildGood, goods.get(position));

        return view;
    }

    private void initChildGoodViewDatas(ViewHolderChildGood viewHolder, CartGoods goodDetailMessage) {
        GlideImageLoader.loadImageWithString(mActivity, attachmentPath + goodDetailMessage.getPhoto(), viewHolder.imageGoodIcon);
        viewHolder.txGoodName.setText(goodDetailMessage.getGoodsName());
        // The template tx_conform_order_goods_price receives the price first and the goods count
        // second, and its placeholders must follow that order.
        viewHolder.txGoodPrice.setText(String.format(mActivity.getResources().getString(R.string.tx_conform_order_goods_price),
                goodDetailMessage.getPrice(), goodDetailMessage.getGoodsNum()));

        // The bonded icon shows only when getIsBonded is exactly 1; any other value hides it with
        // GONE, which also removes its space.
        if (goodDetailMessage.getIsBonded() == 1) {
            viewHolder.imageBondedIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.imageBondedIcon.setVisibility(View.GONE);
        }

        // The out-of-stock label shows only when surplus stock is exactly 0.
        if (goodDetailMessage.getSurplusStock() == 0) {
            viewHolder.txOutofStock.setVisibility(View.VISIBLE);
        } else {
            viewHolder.txOutofStock.setVisibility(View.GONE);
        }
    }

    /**
     * 子Item显示View
     *
     */
    class ViewHolderChildGood {

        /* expandable_list_view_shopping_cart_child_good_view上的控件 */
        public CheckBox cbChildSelect;
        public ImageView imageGoodIcon;
        public FrameLayout flGoodIcon;
        public TextView txGoodName;
        public TextView txGoodPrice;
        public Button btnGoodDelete;
        public TextView txOutofDate;
        public ImageView imageBondedIcon;
        public GoodNumOperateView goodNumOperateView;

        /** 是否售完显示 */
        public TextView txOutofStock;

        /**
         * Looks up every control once per inflated row, then hides the cart-only ones; nothing
         * later shows them again, so recycled rows keep them hidden.
         */
        public ViewHolderChildGood(View view) {
            cbChildSelect = (CheckBox) view.findViewById(R.id.cb_shopping_cart_child_select);
            imageGoodIcon = (ImageView) view.findViewById(R.id.image_shopping_cart_good_icon);
            flGoodIcon = (FrameLayout) view.findViewById(R.id.fl_good_icon);
            txGoodName = (TextView) view.findViewById(R.id.tx_shopping_cart_good_name);
            txGoodPrice = (TextView) view.findViewById(R.id.tx_shopping_cart_good_price);
            btnGoodDelete = (Button) view.findViewById(R.id.btn_shopping_cart_good_delete);
            txOutofDate = (TextView) view.findViewById(R.id.tx_shopping_cart_good_out_of_date);
            imageBondedIcon = (ImageView) view.findViewById(R.id.image_shopping_cart_good_bonded_icon);
            goodNumOperateView = (GoodNumOperateView) view.findViewById(R.id.good_num_operate_view);
            txOutofStock = (TextView) view.findViewById(R.id.tx_shopping_cart_good_out_of_stock);

            goodNumOperateView.setVisibility(View.GONE);
            cbChildSelect.setVisibility(View.GONE);
            btnGoodDelete.setVisibility(View.GONE);
            txOutofDate.setVisibility(View.GONE);
        }
    }
}
