/*
 * Specializes the base sale adapter for a cart in an ExpandableListView grouped by store. For each
 * store it builds a summary row of shipping-fee reminders from ShoppingCartStoreData. For each
 * goods row it binds price, quantity and checkbox state from CartGoods. Clickable views carry
 * their group position, and goods views also their child position, as tags; onClick turns the
 * tapped view id into a call on callBackGoodOperateEvent.
 */
package com.brinofen.app.adapter.sale.shoppingcart;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.brinofen.app.R;
import com.brinofen.app.adapter.sale.confirmorder.BaseSaleAdapter;
import com.brinofen.app.bean.sale.CartGoods;
import com.brinofen.app.bean.sale.shoppingcart.ShoppingCartStoreData;

public class ShoppingCartAdapter extends BaseSaleAdapter<ShoppingCartStoreData>{
    /**
     * Shared by every summary row; its content only means something during one
     * initChildBondedDatas call, which empties it before appending.
     */
    private StringBuilder sbBondedMessage = new StringBuilder();

    public ShoppingCartAdapter(Activity mActivity, ExpandableListView mExpandableListView) {
        super(mActivity, mExpandableListView);
    }

    @Override
    protected View getChildBondedView(int groupPosition, int childPosition,
            View convertView, ViewGroup parent) {
        ViewHolderShoppingCartChildBonded viewHolderChildBonded = null;
        // The holder is stored with the layout id as its tag key, so a recycled view that lacks
        // that tag, such as another child type, is not reused and a new row is inflated.
        if(convertView != null && convertView.getTag(R.layout.expandable_list_view_shopping_cart_child_bonded_view) != null)
            viewHolderChildBonded = (ViewHolderShoppingCartChildBonded) convertView.getTag(R.layout.expandable_list_view_shopping_cart_child_bonded_view);
        else{
            convertView = mLayoutInflater.inflate(R.layout.expandable_list_view_shopping_cart_child_bonded_view,parent,false);
            viewHolderChildBonded = new ViewHolderShoppingCartChildBonded(convertView);
            convertView.setTag(R.layout.expandable_list_view_shopping_cart_child_bonded_view,viewHolderChildBonded);
        }

        // Runs on both paths, because a recycled row still shows the previous store's values until
        // it is rebound.
        initChildBondedDatas(viewHolderChildBonded,groupPosition);

        return convertView;
    }

    protected void initChildBondedDatas(ViewHolderShoppingCartChildBonded viewHolderChildBonded,int groupPosition) {
        // onClick reads this tag back to know which store's forward link was tapped.
        viewHolderChildBonded.txForward2Sale.setTag(R.id.group_position_tag,groupPosition);
        viewHolderChildBonded.txForward2Sale.setOnClickListener(this);

        ShoppingCartStoreData storeDatum = storeDatas.get(groupPosition);

        // Without this reset, text from the previously bound store would stay in front of this
        // store's text.
        sbBondedMessage.delete(0,sbBondedMessage.length());

        // The second format argument is the amount still missing to reach the threshold, clamped
        // at zero: with a threshold of 99 and goods worth 60 it is 39; with goods worth 120 it is
        // 0 rather than -21.
        if(storeDatum.getNormalGoodCount() > 0){
            sbBondedMessage.append(String.format(mActivity.getResources().getString(R.string.normal_good_price_remind_for_shipping_fee),
                    storeDatum.getNormalFree(),
                    storeDatum.getNormalFree() - storeDatum.getNormalGoodPrice() < 0 ? 0 : storeDatum.getNormalFree() - storeDatum.getNormalGoodPrice()));
        }
        if(storeDatum.getBondedGoodCount() > 0){
            // The break is added only when the normal-goods line exists, so a store with bonded
            // goods alone gets no leading blank line.
            if(sbBondedMessage.length() > 0) sbBondedMessage.append("<br>");
            sbBondedMessage.append(String.format(mActivity.getResources().getString(R.string.bonded_good_price_remind_for_shipping_fee),
                                                storeDatum.getBondedFree(),
                                                storeDatum.getBondedFree() - storeDatum.getBondedGoodPrice() < 0 ? 0 : storeDatum.getBondedFree() - storeDatum.getBondedGoodPrice()));
        }
        // Html.fromHtml renders the <br> separator and any markup in the string resources.
        viewHolderChildBonded.txBondedMessage.setText(Html.fromHtml(sbBondedMessage.toString()));
    }

    class ViewHolderShoppingCartChildBonded extends ViewHolderChildBonded{

        public ViewHolderShoppingCartChildBonded(View convertView) {
            super(convertView);
        }

    }


    @Override
    protected void resetChildGoodViewData(ViewHolderChildGood viewHolderChildGood, CartGoods cartGoods) {
        viewHolderChildGood.txGoodName.setEms(8);
        viewHolderChildGood.txGoodPrice.setText(String.format(mActivity.getResources().getString(R.string.tx_shopping_cart_good_price), cartGoods.getPrice()));
        viewHolderChildGood.goodNumOperateView.setGoodNumData(cartGoods.getGoodsNum());
    }


    @Override
    protected void resetChildGoodViewShow(ViewHolderChildGood viewHolderChildGood, CartGoods cartGoods) {
        // Both branches are needed because the row may be recycled; setting only true would leave
        // another item's check showing.
        if(cartGoods.isSelect()) viewHolderChildGood.cbChildSelect.setChecked(true);
        else viewHolderChildGood.cbChildSelect.setChecked(false);
    }


    @Override
    protected void registerChildGoodListener(ViewHolderChildGood viewHolderChildGood) {
        // The base registration runs first, then delete, select and icon taps are routed to this
        // adapter's onClick.
        super.registerChildGoodListener(viewHolderChildGood);

        viewHolderChildGood.btnGoodDelete.setOnClickListener(this);
        viewHolderChildGood.cbChildSelect.setOnClickListener(this);
        viewHolderChildGood.flGoodIcon.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);

        // Every view routed here must carry group_position_tag, since unboxing a missing tag
        // throws.
        int groupPosition = (int) v.getTag(R.id.group_position_tag);
        // -1 marks a group-level view, such as the forward link set up in initChildBondedDatas,
        // which carries no child tag.
        int childPosition = -1;
        if(v.getTag(R.id.child_position_tag) != null){
            childPosition = (int) v.getTag(R.id.child_position_tag);
        }

        // The base onClick has already run, so with no callback registered only its handling
        // happens.
        if(callBackGoodOperateEvent == null) return;
        switch (v.getId()) {
        case R.id.cb_shopping_cart_group_select:
            callBackGoodOperateEvent.callBackGroupSelectEvent(groupPosition, v);
            break;
        case R.id.cb_shopping_cart_child_select:
            callBackGoodOperateEvent.callBackGoodSelectEvent(groupPosition, childPosition, v);
            break;
        case R.id.btn_shopping_cart_good_delete:
            callBackGoodOperateEvent.callBackGoodDeleteEvent(groupPosition, childPosition);
            break;
        case R.id.tx_right_arraw_forward_sale:
            callBackGoodOperateEvent.callBackForward2SaleEvent(groupPosition);
            break;
        case R.id.fl_good_icon:
            callBackGoodOperateEvent.callBackGoodIconClickEvent(groupPosition, childPosition);
            break;

        default:
            break;
        }
    }

}
