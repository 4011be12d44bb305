package com.brinofen.app.adapter.profile;

import com.brinofen.app.adapter.pay.PaySucceedFinishAdapter;

/**
 * 我的资料列表的适配器：资料都显示在列表的头部和底部，列表本身没有行（同支付完成页的空列表）
 */
public class ProfileUserDataAdapter extends PaySucceedFinishAdapter {
}
