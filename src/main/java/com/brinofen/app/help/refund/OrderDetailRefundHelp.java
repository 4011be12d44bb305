/*
 * Opens the refund detail screen for an order item whose refund status is one of eighteen fixed
 * codes. setRefundStatus logs the status, then walks an if/else chain of string comparisons; each
 * matching branch builds the same intent to RefundDetailActivity with the item's refund serial
 * number, and the activity is started once after the chain.
 */
package com.brinofen.app.help.refund;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.brinofen.app.activity.profile.order.refund.RefundDetailActivity;
import com.brinofen.app.bean.cargo.order.OrderGoodsInfo;
import com.brinofen.app.help.log.Logger;

public class OrderDetailRefundHelp {


    /**
     * data must be non-null, since its status is read before any check; context is used both to
     * build the intent and to start the activity.
     */
    public static void setRefundStatus( OrderGoodsInfo data,Context context) {

        // Logs at error level on each call; a null status prints as "null" through string
        // concatenation.
        Logger.e("退款状态》》》》"+data.getmRefundStatus());

        // Stays null when no branch matches, which is how the method skips starting anything.
        Intent intent = null;

        // Every known refund status opens the refund detail page
        if(TextUtils.equals(data.getmRefundStatus(), "101")){
            // TextUtils.equals compares by content and is false when the status is null, so for
            // example "305" matches the branch for "305" below, while null, "" or an unlisted code
            // such as "105" falls through every branch.
            intent = new Intent(context, RefundDetailActivity.class);
            // The refund serial number is stored under the key "refund_order_sn" exactly as the
            // getter returns it; all eighteen branches use the same key and value.
            intent.putExtra("refund_order_sn", data.getRefund_sn());
        }else if(TextUtils.equals(data.getmRefundStatus(), "102")){
            intent = new Intent(context, RefundDetailActivity.class);
            intent.putExtra("refund_order_sn", data.getRefund_sn());
        }else if(TextUtils.equals(data.getmRefundStatus(), "103")){
            intent = new Intent(context, RefundDetailActivity.class);
            intent.putExtra("refund_order_sn", data.getRefund_sn());
        }else if(TextUtils.equals(data.getmRefundStatus(), "104")){
            intent = new Intent(context, RefundDetailActivity.class);
            intent.putExtra("refund_order_sn", data.getRefund_sn());
        }else if(TextUtils.equals(data.getmRefundStatus(), "201")){
            intent = new Intent(context, RefundDetailActivity.class);
            intent.putExtra("refund_order_sn", data.getRefund_sn());
        }else if(TextUtils.equals(data.getmRefundStatus(), "202")){
            intent = new Intent(context, RefundDetailActivity.class);
            intent.putExtra("refund_order_sn", data.getRefund_sn());
        }else if(TextUtils.equals(data.getmRefundStatus(), "203")){
            intent = new Intent(context, RefundDetailActivity.class);
            intent.putExtra("refund_order_sn", data.getRefund_sn());
        }else if(TextUtils.equals(data.getmRefundStatus(), "204")){
            intent = new Intent(context, RefundDetailActivity.class);
            intent.putExtra("refund_order_sn", data.getRefund_sn());
        }else if(TextUtils.equals(data.getmRefundStatus(), "301")){
            intent = new Intent(context, RefundDetailActivity.class);
            intent.putExtra("refund_order_sn", data.getRefund_sn());
        }else if(TextUtils.equals(data.getmRefundStatus(), "302")){
            intent = new Intent(context, RefundDetailActivity.class);
            intent.putExtra("refund_order_sn", data.getRefund_sn());
        }else if(TextUtils.equals(data.getmRefundStatus(), "303")){
            intent = new Intent(context, RefundDetailActivity.class);
            intent.putExtra("refund_order_sn", data.getRefund_sn());
        }else if(TextUtils.equals(data.getmRefundStatus(), "304")){
            intent = new Intent(context, RefundDetailActivity.class);
            intent.putExtra("refund_order_sn", data.getRefund_sn());
        }else if(TextUtils.equals(data.getmRefundStatus(), "305")){
            intent = new Intent(context, RefundDetailActivity.class);
            intent.putExtra("refund_order_sn", data.getRefund_sn());
        }else if(TextUtils.equals(data.getmRefundStatus(), "306")){
            intent = new Intent(context, RefundDetailActivity.class);
            intent.putExtra("refund_order_sn", data.getRefund_sn());
        }else if(TextUtils.equals(data.getmRefundStatus(), "401")){
            intent = new Intent(context, RefundDetailActivity.class);
            intent.putExtra("refund_order_sn", data.getRefund_sn());
        }else if(TextUtils.equals(data.getmRefundStatus(), "501")){
            intent = new Intent(context, RefundDetailActivity.class);
            intent.putExtra("refund_order_sn", data.getRefund_sn());
        }else if(TextUtils.equals(data.getmRefundStatus(), "502")){
            intent = new Intent(context, RefundDetailActivity.class);
            intent.putExtra("refund_order_sn", data.getRefund_sn());
        }else if(TextUtils.equals(data.getmRefundStatus(), "503")){
            intent = new Intent(context, RefundDetailActivity.class);
            intent.putExtra("refund_order_sn", data.getRefund_sn());
        }
        // Starts the activity only when a branch matched; with an unlisted status the call does
        // nothing.
        if(intent!=null){
            context.startActivity(intent);
        }
    }

}
