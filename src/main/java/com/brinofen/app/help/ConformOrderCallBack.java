/*
 * Declares three callbacks that report a total and difference price, an item count, and a list of
 * CouponData.
 */
package com.brinofen.app.help;

import com.brinofen.app.bean.CouponData;

import java.util.List;

public interface ConformOrderCallBack {
    void callBackTotalGoodPrice(double totalPrice,double goodDifferPrice);
    void callBackGoodCount(int  count);
    void callBackCouponDatas(List<CouponData> couponDatas);
}
