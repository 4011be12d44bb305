/*
 * Lists saved delivery addresses from an AllAddressData, one row per Consignees, showing
 * recipient, mobile, area plus street, an optional postcode, and a check box that is ticked for
 * the default address. The adapter itself is the click listener for the check box and the modify
 * and delete buttons of every row. Each of those views carries its row position as a tag, so
 * onClick reads it back, looks up the consignee and dispatches by view id to the registered
 * CallBackAddressOperateEvent. Callers set the data and the callback before any click, and call
 * refreshData after changing the data.
 */
package com.brinofen.app.adapter.address;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.bean.address.AllAddressData;
import com.brinofen.app.bean.sale.confirmorder.Consignees;

@SuppressLint("NewApi")
public class ChangeAddressAdapter extends BaseAdapter implements View.OnClickListener{

    private AllAddressData allAddressData;

    public final static String CONFORM_ORDER_FOR_CHANGE_ADDRESS = "address";
    public static final String IS_UPDATE_ADDRESS = "isUpdateAddress";
    public static final String ADDRESS_ID = "addressId";
    public static final String ADDRESS_DATA_TO_UPDATE = "allAddressData";

    /**
     * Called directly from onClick, so it must be set before the user can tap a row.
     */
    private CallBackAddressOperateEvent callBackAddressOperateEvent;
    /**
     * 点击选择地址和删除地址时候的回调接口
     */
    public void setAddressOperateEventCallBack(CallBackAddressOperateEvent callBackAddressOperateEvent){
        this.callBackAddressOperateEvent = callBackAddressOperateEvent;
    }

    /**
     * 点击选择地址和删除地址时候的回调接口
     *
     */
    public interface CallBackAddressOperateEvent{
        /**
         * Receives the row position as id, not an address identifier.
         */
        public void callBackSelectAddress(Consignees consignees, int id);
        public void callBackDeleteAddress(Consignees consignees);
        public void callBackModifyAddress(Consignees consignees,int position);
    }

    /**
     * Only stores the reference; the list redraws after refreshData.
     */
    public void setData(AllAddressData allAddressData){
        this.allAddressData = allAddressData;
    }

    public void refreshData(){
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null container or null list both yield zero rows.
        if(null != allAddressData && null != allAddressData.getAllAddressDatas()){
            return allAddressData.getAllAddressDatas().size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // Assumes setData has been called with a non-null list.
        return allAddressData.getAllAddressDatas().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolderAddress viewHolderAddress;
        if(null == convertView){
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_view_change_address_item, parent, false);
            viewHolderAddress = new ViewHolderAddress();
            viewHolderAddress.txShouhuoPerson = (TextView) convertView.findViewById(R.id.tx_edit_shouhuo_shouhuo_person);
            viewHolderAddress.txPhoneNumber = (TextView)convertView.findViewById(R.id.tx_edit_shuohuo_phone_number);
            viewHolderAddress.txAddress = (TextView)convertView.findViewById(R.id.tx_edit_shuohuo_address_address);
            viewHolderAddress.cbSelectAddress = (CheckBox) convertView.findViewById(R.id.cb_change_address_delete_address);
            viewHolderAddress.btnModifyAddress = (TextView) convertView.findViewById(R.id.btn_change_address_modify);
            viewHolderAddress.btnDeleteAddress = (TextView) convertView.findViewById(R.id.btn_change_address_delete);
            viewHolderAddress.mAddressPostCode = (TextView)convertView.findViewById(R.id.address_postcode);
            convertView.setTag(viewHolderAddress);
        } else {
            viewHolderAddress = ((ViewHolderAddress)convertView.getTag());
        }

        // Tags are rewritten on every bind so a recycled row reports its current position to
        // onClick.
        viewHolderAddress.cbSelectAddress.setTag(position);
        viewHolderAddress.btnModifyAddress.setTag(position);
        viewHolderAddress.btnDeleteAddress.setTag(position);
        // The same list and position are read again in onClick through the tags set above.
        final Consignees consignees = allAddressData.getAllAddressDatas().get(position);

        viewHolderAddress.btnModifyAddress.setOnClickListener(this);
        viewHolderAddress.btnDeleteAddress.setOnClickListener(this);
        viewHolderAddress.txShouhuoPerson.setText("收件人：" + consignees.getConsignee());
        viewHolderAddress.txPhoneNumber.setText(consignees.getMobile());
        viewHolderAddress.txAddress.setText(consignees
                .getAreaName() + " " + consignees.getAddress());

        // An empty or null postcode hides the label with INVISIBLE, which keeps its space in the
        // layout; otherwise the label string is prefixed to the code.
        if(TextUtils.isEmpty(consignees.getPostcode())){
                viewHolderAddress.mAddressPostCode.setVisibility(View.INVISIBLE);
        }else{
            viewHolderAddress.mAddressPostCode.setText(parent.getContext().getString(R.string.address_postcode) + consignees.getPostcode());
            viewHolderAddress.mAddressPostCode.setVisibility(View.VISIBLE);
        }

        // 如果为默认地址，把默认地址选择为true
        if (consignees.getDefaultAddress() == 1) {
            viewHolderAddress.cbSelectAddress.setChecked(true);
        } else {
            viewHolderAddress.cbSelectAddress.setChecked(false);
        }
        // A click toggles the box before onClick runs, but the next bind resets it from
        // getDefaultAddress, so the shown state follows the data, not the tap.
        viewHolderAddress.cbSelectAddress.setOnClickListener(this);
        return convertView;
    }

    /**
     * 按钮点击事件响应
     * @param view
     */
    @Override
    public void onClick(View view) {
        // The tag is the Integer position stored in getView; all three clickable views carry one.
        int position = (Integer)view.getTag();
        Consignees consignees = allAddressData.getAllAddressDatas().get(position);
        // Every row's views share these ids, so the id selects the action and the tag selects the
        // row.
        switch (view.getId()){
            case R.id.btn_change_address_modify:
                // 编辑按钮响应
                callBackAddressOperateEvent.callBackModifyAddress(consignees,position);
                break;
            case R.id.btn_change_address_delete:
                // 删除该收货地址响应
                callBackAddressOperateEvent.callBackDeleteAddress(consignees);
                break;
            case R.id.cb_change_address_delete_address:
                // 选择该订单地址响应
                callBackAddressOperateEvent.callBackSelectAddress(consignees, position);
                break;
            default:
                break;
        }
    }

    /**
     * Inner holder whose views are looked up once per inflated row and reused on recycle.
     */
    class ViewHolderAddress{
        public CheckBox cbSelectAddress;
        public TextView txShouhuoPerson,txShouhuoRemind;
        public TextView txPhoneNumber;
        public TextView txAddress;
        public TextView mAddressPostCode;
        public TextView btnModifyAddress,btnDeleteAddress;
    }
}
