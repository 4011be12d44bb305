/*
 * Compact quantity stepper for a cart row: it inflates a layout with a count label and add and
 * subtract buttons, and turns button clicks into callbacks that carry the row's group and child
 * positions. setPositionTag stores the positions as tags on the buttons, and onClick reads them
 * back, so it must be called before clicks can report the right row. The view never changes the
 * count itself; the listener decides the new value and pushes it back with setGoodNumData.
 */
package com.brinofen.app.widget.logic.sale.shoppingcart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brinofen.app.R;

/**
 * 购物车商品数量操作
 */
public class GoodNumOperateView extends FrameLayout implements View.OnClickListener {

    private TextView txGoodNum, txGoodNumAdd, txGoodNumSubtract;
    /**
     * Optional listener; clicks made while none is set are dropped.
     */
    private CallBackGoodNumOperateEvent callBack;

    public interface CallBackGoodNumOperateEvent {

        /**
         * 购物车商品数量修改回调
         *
         * @param operateType 操作类型 1 添加 其他 减少
         * @param groupPosition 商品位置
         * @param childPosition 子商品位置
         */
        public void callBackGoodNumOperateEvent(int operateType , int groupPosition , int childPosition);

    }

    public void setGoodNumOperateEventCallBack(CallBackGoodNumOperateEvent event){
        this.callBack = event;
    }

    public GoodNumOperateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation must come first, because registerListener attaches to views found in the
        // inflated layout.
        initView(context);
        registerListener();
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_good_num_operate, this , true);
        txGoodNum = (TextView) findViewById(R.id.tx_good_num);
        txGoodNum.setText("1");
        txGoodNumAdd = (TextView) findViewById(R.id.tx_good_num_operate_add);
        txGoodNumSubtract = (TextView) findViewById(R.id.tx_good_num_operate_subtract);
    }

    private void registerListener() {
        txGoodNumAdd.setOnClickListener(this);
        txGoodNumSubtract.setOnClickListener(this);
    }

    public void setGoodNumData(int num) {
        // Only positive counts are shown; 0 or a negative value leaves the previous text, which
        // starts as 1.
        if (num >0){
            txGoodNum.setText(String.valueOf(num));
        }
    }

    public void setPositionTag(int groupPosition , int childPosition) {
        txGoodNumSubtract.setTag(R.id.group_position_tag , groupPosition);
        txGoodNumSubtract.setTag(R.id.child_position_tag , childPosition);
        txGoodNumAdd.setTag(R.id.group_position_tag , groupPosition);
        txGoodNumAdd.setTag(R.id.child_position_tag , childPosition);
    }

    @Override
    public void onClick(View v) {
        // A button that was never tagged reports position 0 for that index.
        int groupPosition = 0 , childPosition = 0;
        if (v.getTag(R.id.group_position_tag) != null){
            groupPosition = (Integer) v.getTag(R.id.group_position_tag);
        }
        if (v.getTag(R.id.child_position_tag) != null){
            childPosition = (Integer) v.getTag(R.id.child_position_tag);
        }
        switch (v.getId()){
            case R.id.tx_good_num_operate_add :
                if (callBack != null){
                    // Add reports operation type 1 and subtract reports 0.
                    callBack.callBackGoodNumOperateEvent(1 , groupPosition , childPosition);
                }
                break;

            case R.id.tx_good_num_operate_subtract :
                if (callBack != null){
                    callBack.callBackGoodNumOperateEvent(0 , groupPosition , childPosition);
                }
                break;

            default:
                break;
        }
    }

    /**
     * The getters hand out the inner views themselves, so changes made through them show in this
     * widget.
     */
    public TextView getGoodNumTextView(){
        return txGoodNum;
    }

    public TextView getTxGoodNumSubtract() {
        return txGoodNumSubtract;
    }

    public TextView getTxGoodNumAdd() {
        return txGoodNumAdd;
    }

}
