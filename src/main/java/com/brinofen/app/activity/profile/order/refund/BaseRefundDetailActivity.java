/*
 * Shared actions for refund and return detail screens. Subclasses pass in the server's list of
 * action codes and their buttons. Each displayActionX method labels one button and wires its click
 * to one of the navigation methods here, or to the subclass's LoadRevocation. The subclass sends
 * the cancel request in LoadRevocation and hands the result to displayRevocation, which on success
 * hides the given layout and calls the subclass's reLoadData to refresh. Every navigation method
 * only builds an Intent with string extras and starts the target screen.
 */
package com.brinofen.app.activity.profile.order.refund;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.activity.chat.ChatActivity;
import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.bean.cargo.order.ManagerDataInfo;
import com.brinofen.app.help.ToastUtils;

import java.util.List;

/**
 *	退款退货详情页面抽出出来的通用动作
 */
public abstract class BaseRefundDetailActivity extends BaseActivity {



    /**
     * 跳转到子淘介入
     */
    public void toZintaoIntervence(String refund_sn) {
        // The refund number is put under the key apply_sales rather than refund_sn, the same key
        // ToApplyForSales uses for it.
        Intent mIntent = new Intent(this, ZinTaoInterveneActivity.class);
        mIntent.putExtra("apply_sales", refund_sn);
        startActivity(mIntent);
    }

    /**
     * 跳转到申请售后
     */
    public void ToApplyForSales(String refund_sn, String order_sn) {
        // Both the refund number and the order number are passed; the order number goes under
        // order_detail_order_sn.
        Intent mIntent = new Intent(this, ApplyForSalesReturnActivity.class);
        mIntent.putExtra("apply_sales", refund_sn);
        mIntent.putExtra("order_detail_order_sn", order_sn);
        startActivity(mIntent);
    }

    /**
     * 跳转到申请退款页面
     */
    public void ToChangeApply(String refund_sn) {
        // isedit is set to true and the refund number goes under refund_sn, unlike the apply_sales
        // key used by the other two forms.
        Intent intent = new Intent(this, ApplyRefundActivity.class);
        intent.putExtra("isedit", true);
        intent.putExtra("refund_sn", refund_sn);
        startActivity(intent);
    }

    /**
     * 跳转到与第一个客服的聊天
     */
    public void ToChat1(ManagerDataInfo managerDataInfo) {
        // Takes the first manager, so the list must hold at least one entry or get(0) throws
        // IndexOutOfBoundsException. The chat title joins the store name and that manager's name
        // with an underscore: store A and manager B give A_B.
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("userId", managerDataInfo.getData().getManagers().get(0).getManager_id());
        intent.putExtra("storeName", managerDataInfo.getData().getStore_name() + "_" + managerDataInfo.getData().getManagers().get(0).getManager_name());
        startActivity(intent);
    }

    /**
     * 跳转到与指定客服的聊天（index 从 1 开始）
     */
    public void ToChat2(ManagerDataInfo managerDataInfo, int index) {
        Intent intent = new Intent(this, ChatActivity.class);
        // index is one-based: index 1 selects element 0. index must lie between 1 and the number
        // of managers, or get throws.
        int indexs = index - 1;
        intent.putExtra("userId", managerDataInfo.getData().getManagers().get(indexs).getManager_id());
        intent.putExtra("storeName", managerDataInfo.getData().getStore_name() + "_" + managerDataInfo.getData().getManagers().get(indexs).getManager_name());
        startActivity(intent);
    }

    /**
     * 跳转到子淘助手所在页面
     */
    public void ConsultRecord(final String refund_sn) {
        // The refund number goes under refund_sn, which ConsultRecordListActivity reads with
        // getIntent().getStringExtra to load and post its records.
        Intent intent = new Intent(this, ConsultRecordListActivity.class);
        intent.putExtra("refund_sn", refund_sn);
        startActivity(intent);
    }

    /**
     * 请求网络撤销申请
     */
    public abstract void LoadRevocation();

    /**
     * 处理撤销申请
     */
    public void displayRevocation(int flog, BaseBean bean, RelativeLayout relativeLayout) {
        // Success needs both a server status of 1 and flog equal to 0. Any other combination only
        // shows the server message as a long toast and leaves the layout and data as they are.
        if (bean.getStatus() == 1 && flog == 0) {
            // INVISIBLE keeps the layout's space, so the surrounding views do not shift when it is
            // hidden.
            relativeLayout.setVisibility(View.INVISIBLE);
            ToastUtils.showShortToast(this, bean.getMessage());
            // reLoadData is the subclass hook that refreshes the detail screen after a successful
            // cancel.
            reLoadData();
        } else {
            ToastUtils.showLongToast(this, bean.getMessage());
        }
    }

    /**
     * 第四个按钮点击的动作
     */
    public void displayActionFour(final List<String> action, Button actionFour_Button, final String mRefundSn, final String mOrderSn) {
        // Reads the fourth code, action.get(3), so the list must hold at least four entries. The
        // button is made visible before its label is chosen. A code other than the four known ones
        // leaves the current text, and a click then does nothing.
        actionFour_Button.setVisibility(View.VISIBLE);
        if (TextUtils.equals(action.get(3), "edit")) {
            actionFour_Button.setText("修改退款申请");
        }
        if (TextUtils.equals(action.get(3), "involvement")) {
            actionFour_Button.setText("申请平台介入");
        }
        if (TextUtils.equals(action.get(3), "returngoods")) {
            actionFour_Button.setText("填写发货信息");
        }
        if (TextUtils.equals(action.get(3), "user_cancel")) {
            actionFour_Button.setText("撤销申请");
        }
        // The listener reads action.get(3) again at click time instead of keeping the label, so it
        // acts on whatever that list holds when tapped.
        actionFour_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.equals(action.get(3), "edit")) {
                    ToChangeApply(mRefundSn);
                }
                if (TextUtils.equals(action.get(3), "involvement")) {
                    toZintaoIntervence(mRefundSn);
                }
                if (TextUtils.equals(action.get(3), "returngoods")) {
                    ToApplyForSales(mRefundSn, mOrderSn);
                }
                if (TextUtils.equals(action.get(3), "user_cancel")) {
                    // user_cancel does not navigate; it calls the subclass's LoadRevocation, which
                    // sends the cancel request.
                    LoadRevocation();
                }
            }
        });
    }

    /**
     *  第一个按钮点击的动作
     */
    public void displayActionOne(final List<String> action, Button actionOne_Button, final String mRefundSn, final String mOrderSn) {
        // This button reads the third code, action.get(2), so the list needs at least three
        // entries; labels and click mapping match displayActionFour.
        actionOne_Button.setVisibility(View.VISIBLE);
        if (TextUtils.equals(action.get(2), "edit")) {
            actionOne_Button.setText("修改退款申请");
        }
        if (TextUtils.equals(action.get(2), "involvement")) {
            actionOne_Button.setText("申请平台介入");
        }
        if (TextUtils.equals(action.get(2), "returngoods")) {
            actionOne_Button.setText("填写发货信息");
        }
        if (TextUtils.equals(action.get(2), "user_cancel")) {
            actionOne_Button.setText("撤销申请");
        }
        actionOne_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.equals(action.get(2), "edit")) {
                    ToChangeApply(mRefundSn);
                }
                if (TextUtils.equals(action.get(2), "involvement")) {
                    toZintaoIntervence(mRefundSn);
                }
                if (TextUtils.equals(action.get(2), "returngoods")) {
                    ToApplyForSales(mRefundSn, mOrderSn);
                }
                if (TextUtils.equals(action.get(2), "user_cancel")) {
                    LoadRevocation();
                }
            }
        });
    }

    /**
     * 第二按钮点击的动作
     */
    public void displayActionTwo(final List<String> action, Button actionTwo_Button, final String mRefundSn, final String mOrderSn) {
        // Reads the second code, action.get(1); labels and click mapping match displayActionFour.
        actionTwo_Button.setVisibility(View.VISIBLE);
        if (TextUtils.equals(action.get(1), "edit")) {
            actionTwo_Button.setText("修改退款申请");
        }
        if (TextUtils.equals(action.get(1), "involvement")) {
            actionTwo_Button.setText("申请平台介入");
        }
        if (TextUtils.equals(action.get(1), "returngoods")) {
            actionTwo_Button.setText("填写发货信息");
        }
        if (TextUtils.equals(action.get(1), "user_cancel")) {
            actionTwo_Button.setText("撤销申请");
        }
        actionTwo_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.equals(action.get(1), "edit")) {
                    ToChangeApply(mRefundSn);
                }
                if (TextUtils.equals(action.get(1), "involvement")) {
                    toZintaoIntervence(mRefundSn);
                }
                if (TextUtils.equals(action.get(1), "returngoods")) {
                    ToApplyForSales(mRefundSn, mOrderSn);
                }
                if (TextUtils.equals(action.get(1), "user_cancel")) {
                    LoadRevocation();
                }
            }
        });
    }

    /**
     *  第三个按钮点击的动作
     */
    public void displayActionThree(final List<String> action, Button actionThree_Button, final String mRefundSn, final String mOrderSn) {
        // Reads the first code, action.get(0), so an action list with a single entry can be shown
        // with this method alone.
        actionThree_Button.setVisibility(View.VISIBLE);
        if (TextUtils.equals(action.get(0), "edit")) {
            actionThree_Button.setText("修改退款申请");
        }
        if (TextUtils.equals(action.get(0), "involvement")) {
            actionThree_Button.setText("申请平台介入");
        }
        if (TextUtils.equals(action.get(0), "returngoods")) {
            actionThree_Button.setText("填写发货信息");
        }
        if (TextUtils.equals(action.get(0), "user_cancel")) {
            actionThree_Button.setText("撤销申请");
        }
        actionThree_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.equals(action.get(0), "edit")) {
                    ToChangeApply(mRefundSn);
                }
                if (TextUtils.equals(action.get(0), "involvement")) {
                    toZintaoIntervence(mRefundSn);
                }
                if (TextUtils.equals(action.get(0), "returngoods")) {
                    ToApplyForSales(mRefundSn, mOrderSn);
                }
                if (TextUtils.equals(action.get(0), "user_cancel")) {
                    LoadRevocation();
                }
            }
        });
    }

    /**
     * 退款退货信息界面刷新UI回调
     */
    public abstract void reLoadData();
}
