/*
 * A floating confirm dialog. The message, button visibilities, OK label and customs-fee link are
 * fixed in the constructor and applied when onCreate builds the view. OK only notifies the
 * listener and passes it the dialog, leaving dismissal to the listener. Cancel dismisses the
 * dialog. The customs-fee link dismisses it and opens the customs fee explanation screen.
 */
package com.brinofen.app.widget.logic.plus.pictures;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.sale.confirmorder.CustomsFeeExplanActivity;

public class CustomAlertDialog extends Dialog {

    private String remindText;
    private String btnOkText;
    /**
     * The visibility fields take View.VISIBLE, View.INVISIBLE or View.GONE and are passed straight
     * to setVisibility.
     */
    private int btnOkVisibity;
    private int btnCancerVisibity;
    private int txCustomsFeeVisibity;

    private Button btnOk,btnCancer;
    private TextView txRemindText, txCustomsFeeExplan;

    private Window window;


    private OnDialogOkListener onDialogOkListener;

    public void setOnDialogOkListener(OnDialogOkListener onDialogOkListener) {
        this.onDialogOkListener = onDialogOkListener;
    }

    /**
     * 自定义对话框
     *
     * @param context           上下文
     * @param remindText        提醒文本
     * @param btnOkVisibity     确认按钮显示状态：显示View.VISIBLE  隐藏：View.GONE
     * @param btnCancerVisibity 取消按钮显示状态：显示View.VISIBLE  隐藏：View.GONE
     * @param btnOkText 确认按钮文本        
     */
    public CustomAlertDialog(Context context, String remindText, int btnOkVisibity, int btnCancerVisibity, String btnOkText, int txCustomsFeeVisibity) {
        // Only stores the values. The views do not exist until onCreate, so the values are applied
        // there.
        super(context);
        this.remindText = remindText;
        this.btnOkVisibity = btnOkVisibity;
        this.btnCancerVisibity = btnCancerVisibity;
        this.btnOkText = btnOkText;
        this.txCustomsFeeVisibity = txCustomsFeeVisibity;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);

        window = getWindow();
        //经过这三行代码的调用,最终的效果将会向一个浮框。
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Decor padding combined with a match-parent width leaves an 80-pixel margin on each side.
        // On a 1080-pixel-wide screen the content is 920 pixels wide.
        window.getDecorView().setPadding(80, 0, 80, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        getWindow().getAttributes().gravity = Gravity.CENTER;


        txRemindText = (TextView) this.findViewById(R.id.tx_dialog_remind_text);
        txRemindText.setText(remindText);

        btnOk = (Button) this.findViewById(R.id.btn_dialog_ok);
        btnOk.setVisibility(btnOkVisibity);
        // A null label keeps the text from the layout.
        if(null != btnOkText){
            btnOk.setText(btnOkText);
        }
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener must be set before this button is tapped, because it is called
                // directly. The dialog stays open unless the listener dismisses it.
                onDialogOkListener.onDialogOkListener(v, CustomAlertDialog.this);
            }
        });

        btnCancer = (Button) this.findViewById(R.id.btn_dialog_cancer);
        btnCancer.setVisibility(btnCancerVisibity);
        btnCancer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        txCustomsFeeExplan = (TextView) this.findViewById(R.id.tx_customs_fees_explan);
        txCustomsFeeExplan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog before leaving for the explanation screen.
                dismiss();
                forward2CustomsFeeExplan();
            }
        });
        txCustomsFeeExplan.setVisibility(txCustomsFeeVisibity);
    }

    /**
     * 跳转至关税说明页
     */
    private void forward2CustomsFeeExplan() {
        Intent intent = new Intent(getContext(), CustomsFeeExplanActivity.class);
        // Starts the screen from the dialog's own context.
        getContext().startActivity(intent);
    }

    public interface OnDialogOkListener {
        /**
         * 点击确定回调
         * @param v 产生该事件的View
         * @param dialog
         */
        public void onDialogOkListener(View v, CustomAlertDialog dialog);
    }

}
