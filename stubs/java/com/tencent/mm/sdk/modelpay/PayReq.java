/*
 * Stand-in for the old WeChat SDK's PayReq: the fields of a WeChat pay request. The stand-in
 * IWXAPI refuses it (WeChat is not installed), so an order stays unpaid.
 */
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class PayReq extends BaseReq {

    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
    public String extData;
}
