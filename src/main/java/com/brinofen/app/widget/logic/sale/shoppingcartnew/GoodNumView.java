/*
 * Cart quantity editor that shows the count in a label and, when the label is tapped, swaps it for
 * an editable field with the soft keyboard open. Add and subtract taps go to the listener with the
 * row's group and child positions, which setPositionTag stores as tags on the buttons and the
 * field. The text watcher checks typed text against a range from 1 to the stock set by
 * setGoodStock; out-of-range input shows a toast and falls back to the count last given to
 * setGoodNumData. Accepted counts go out through callBackInputGoodNum on each valid edit and again
 * when the field loses focus, but only when this view's own tag matches the stored positions.
 */
package com.brinofen.app.widget.logic.sale.shoppingcartnew;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.help.log.Logger;

/**
 * 购物车商品数量新的view
 */
public class GoodNumView extends FrameLayout implements View.OnClickListener, TextWatcher, View.OnFocusChangeListener {

    private ImageView txGoodNumAdd, txGoodNumSubtract;
    /**
     * Must be set before the field is edited or loses focus, since both input paths call it
     * without a null check.
     */
    private CallBackGoodNumOperateEvent callBack;
    private TextView txGoodNum;//默认显示控件
    private EditText etInputGoodNum;//获取焦点后可以输入的控件

    public interface CallBackGoodNumOperateEvent {

        /**
         * 购物车商品数量修改回调
         *
         * @param operateType   操作类型 1 添加 其他 减少
         * @param groupPosition 商品位置
         * @param childPosition 子商品位置
         */
        public void callBackGoodNumOperateEvent(int operateType, int groupPosition, int childPosition);

        /**
         * 输入商品回调
         *
         * @param num
         * @param groupPosition
         * @param childPosition
         */
        public void callBackInputGoodNum(int num, int groupPosition, int childPosition);

    }

    public void setGoodNumOperateEventCallBack(CallBackGoodNumOperateEvent event) {
        this.callBack = event;
    }

    public GoodNumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        registerListener();
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.good_num_view, this, true);
        txGoodNum = (TextView) findViewById(R.id.tx_good_num);
        txGoodNum.setText("1");
        etInputGoodNum = (EditText) findViewById(R.id.et_input_good_num);
        // The editable field starts hidden; only the label shows until it is tapped.
        etInputGoodNum.setVisibility(INVISIBLE);
        txGoodNumAdd = (ImageView) findViewById(R.id.tx_good_num_operate_add);
        txGoodNumSubtract = (ImageView) findViewById(R.id.tx_good_num_operate_subtract);
    }

    private void registerListener() {
        txGoodNumAdd.setOnClickListener(this);
        txGoodNumSubtract.setOnClickListener(this);
        // The label also gets a click listener, so a tap can switch it into edit mode.
        txGoodNum.setOnClickListener(this);
        etInputGoodNum.addTextChangedListener(this);
        etInputGoodNum.setOnFocusChangeListener(this);
    }

    /**
     * Count last set by setGoodNumData; it is written back into the field when typed input is out
     * of range.
     */
    private int initGoodNum;

    /**
     * 初始化数量
     *
     * @param num
     */
    public void setGoodNumData(int num) {
        // Zero is accepted here, unlike GoodNumOperateView; negatives are ignored. Each accepted
        // call also leaves edit mode by showing the label and hiding the field.
        if (num >= 0) {
            this.initGoodNum = num;
            txGoodNum.setVisibility(VISIBLE);
            etInputGoodNum.setVisibility(INVISIBLE);
            txGoodNum.setText(String.valueOf(num));
        }
    }

    public void setPositionTag(int groupPosition, int childPosition) {
        txGoodNumSubtract.setTag(R.id.group_position_tag, groupPosition);
        txGoodNumSubtract.setTag(R.id.child_position_tag, childPosition);
        txGoodNumAdd.setTag(R.id.group_position_tag, groupPosition);
        txGoodNumAdd.setTag(R.id.child_position_tag, childPosition);
        // The field is tagged too, because the watcher and the focus listener read positions from
        // it rather than from a clicked view.
        etInputGoodNum.setTag(R.id.group_position_tag, groupPosition);
        etInputGoodNum.setTag(R.id.child_position_tag, childPosition);
    }

    @Override
    public void onClick(View v) {
        int groupPosition = 0, childPosition = 0;
        if (v.getTag(R.id.group_position_tag) != null) {
            groupPosition = (Integer) v.getTag(R.id.group_position_tag);
        }
        if (v.getTag(R.id.child_position_tag) != null) {
            childPosition = (Integer) v.getTag(R.id.child_position_tag);
        }
        switch (v.getId()) {
            case R.id.tx_good_num_operate_add:
                if (callBack != null) {
                    callBack.callBackGoodNumOperateEvent(1, groupPosition, childPosition);
                }
                break;

            case R.id.tx_good_num_operate_subtract:
                if (callBack != null) {
                    callBack.callBackGoodNumOperateEvent(0, groupPosition, childPosition);
                }
                break;

            case R.id.tx_good_num://点击后数量显示框变为可输入框
                if (txGoodNum.getVisibility() == View.VISIBLE) {
                    txGoodNum.setVisibility(INVISIBLE);
                    etInputGoodNum.setVisibility(View.VISIBLE);
                    InputMethodManager imm = (InputMethodManager) etInputGoodNum.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(etInputGoodNum, InputMethodManager.SHOW_FORCED);
                    etInputGoodNum.setFocusable(true);//这里一定要设置，不然获取不了焦点
                    etInputGoodNum.setFocusableInTouchMode(true);
                    etInputGoodNum.requestFocus();
                    // Copying the label into the field runs the text watcher, so the shown count
                    // goes through the same range check and may be reported; the cursor is then
                    // moved to the end.
                    etInputGoodNum.setText(txGoodNum.getText());
                    etInputGoodNum.setSelection(etInputGoodNum.getText().toString().length());
                }
                break;

            default:
                break;
        }
    }

    public TextView getGoodNumTextView() {
        return txGoodNum;
    }

    public ImageView getTxGoodNumSubtract() {
        return txGoodNumSubtract;
    }

    public ImageView getTxGoodNumAdd() {
        return txGoodNumAdd;
    }

    /**
     * Upper bound for typed counts; it stays 0 until setGoodStock is called, and -1 turns off the
     * checks in both text callbacks.
     */
    private int MAX_NUM;
    /**
     * Lower bound of 1; goodStock only holds the last stock value passed in.
     */
    private int MIN_NUM = 1, goodStock;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Clamping happens only when the edit starts past index 1 and both bounds are active; for
        // example, with stock 50, typing a third digit so the text reads 123 rewrites the field to
        // 50.
        if (start > 1 && MIN_NUM != -1 && MAX_NUM != -1) {
            int num;
            try {
                num = Integer.parseInt(s.toString());
            } catch (NumberFormatException e) {
                // Non-numeric text is left for afterTextChanged to handle.
                return;
            }
            if (num > MAX_NUM) {
                num = MAX_NUM;
                etInputGoodNum.setText(String.valueOf(num));
            } else if (num < MIN_NUM) {
                num = MIN_NUM;
                String needTxt = String.valueOf(num);
            }
        }
    }

    /**
     * 临时output的商品数量
     */
    private int inputGoodNum;

    @Override
    public void afterTextChanged(Editable s) {
        // Keeps the cursor at the end after every change, including text set by code.
        etInputGoodNum.setSelection(etInputGoodNum.getText().toString().length());
        String output = s.toString();
        Logger.e("g改变了值》》》》》》》》》》》》》》");
        // A cleared field reports nothing, so the last accepted count stays in inputGoodNum.
        if (TextUtils.isEmpty(output)) {
            return;
        }

        // Text equal to the last accepted count is skipped. The setText calls below re-enter this
        // method after inputGoodNum is updated, so the nested pass returns here.
        if (TextUtils.equals(s, String.valueOf(inputGoodNum))) {
            Logger.e("xiangdengle》》》》》》》》》》》》》》");
            return;
        }

        //只判断输入的
        if (MIN_NUM != -1 && MAX_NUM != -1) {
            // Text that cannot be parsed counts as 1.
            int num = 1;
            try {
                num = Integer.parseInt(output);
            } catch (NumberFormatException e) {
            }
            // Example: stock 10 and initial count 3; typing 12 shows the toast, puts 3 back in the
            // field, and then this pass reports 3.
            if (num > MAX_NUM) {
                ToastUtils.showShortToast(getContext(), "输入的商品数量不得超过库存！");

                //恢复原来的值
                inputGoodNum = initGoodNum;
                etInputGoodNum.setText(String.valueOf(initGoodNum));
            } else if (num < MIN_NUM) {
                ToastUtils.showShortToast(getContext(), "输入的商品数量必须大于0！");

                //恢复原来的值
                inputGoodNum = initGoodNum;
                etInputGoodNum.setText(String.valueOf(initGoodNum));
            } else {
                inputGoodNum = num;
            }
            int groupPosition = 0, childPosition = 0;
            if (etInputGoodNum.getTag(R.id.group_position_tag) != null) {
                groupPosition = (Integer) etInputGoodNum.getTag(R.id.group_position_tag);
            }
            if (etInputGoodNum.getTag(R.id.child_position_tag) != null) {
                childPosition = (Integer) etInputGoodNum.getTag(R.id.child_position_tag);
            }
            // Reports only when this view's own tag equals group * 1000 + child; group 2 with
            // child 5 must match a tag of 2005, and any other tag suppresses the callback.
            if ((Integer) getTag() == (groupPosition * 1000 + childPosition)) {
                if (!TextUtils.isEmpty(output))
                    callBack.callBackInputGoodNum(inputGoodNum, groupPosition, childPosition);
            }
        } else {
            return;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {//输入false表示失去焦点，输入true表示获取焦点
        Logger.e("hasFocus>>>" + hasFocus);
        int groupPosition = 0, childPosition = 0;
        if (etInputGoodNum.getTag(R.id.group_position_tag) != null) {
            groupPosition = (Integer) etInputGoodNum.getTag(R.id.group_position_tag);
        }
        if (etInputGoodNum.getTag(R.id.child_position_tag) != null) {
            childPosition = (Integer) etInputGoodNum.getTag(R.id.child_position_tag);
        }
        // Same tag check as the watcher; when focus is lost, the last accepted count is sent again
        // even if the text did not change.
        if ((Integer) getTag() == (groupPosition * 1000 + childPosition)) {
            if (!hasFocus) {//失去焦点的时候才去请求
                callBack.callBackInputGoodNum(inputGoodNum, groupPosition, childPosition);
            }
        }
    }

    public void setGoodStock(int goodStock) {
        this.goodStock = goodStock;
        // Stock becomes the upper bound for typed counts; passing -1 turns off the range checks in
        // both text callbacks.
        MAX_NUM = this.goodStock;
    }

}
