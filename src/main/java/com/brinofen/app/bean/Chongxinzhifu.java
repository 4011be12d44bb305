/*
 * Holds a response with a message, attachment path, integer time and status code, plus a nested
 * DataEntity carrying a total fee and a pay order number, all through plain setters and getters
 * with no checks.
 */
package com.brinofen.app.bean;

public class Chongxinzhifu {

    private String message;
    private String attachment_path;
    /**
     * Stored as an int, so it is limited to the int range.
     */
    private int now_time;
    private int status;
    private DataEntity data;

    public void setMessage(String message) {
        this.message = message;
    }

    public void setAttachment_path(String attachment_path) {
        this.attachment_path = attachment_path;
    }

    public void setNow_time(int now_time) {
        this.now_time = now_time;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public String getAttachment_path() {
        return attachment_path;
    }

    public int getNow_time() {
        return now_time;
    }

    public int getStatus() {
        return status;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * Both values are kept as strings, so the fee is not parsed or checked here.
     */
    public static class DataEntity {
        private String total_fee;
        private String pay_order_sn;

        public void setTotal_fee(String total_fee) {
            this.total_fee = total_fee;
        }

        public void setPay_order_sn(String pay_order_sn) {
            this.pay_order_sn = pay_order_sn;
        }

        public String getTotal_fee() {
            return total_fee;
        }

        public String getPay_order_sn() {
            return pay_order_sn;
        }
    }
}
