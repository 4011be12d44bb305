/*
 * Displays one goods item of a special session inside a FrameLayout. Construction inflates the
 * layout, makes the image a square sized from the screen width and strikes through the original
 * price. The caller then sets the image server path and a click callback and calls setData with a
 * SpecialSessionDetailGrouponGoods. setData fills the image, texts, bonded marker and either the
 * sold-out button or the cart-and-buy row. It also wires the two buttons to report event type 0 or
 * 1 with the item's gid and gnId. setAttachmentPath must come before setData. The callback must be
 * set before any button is clicked, because the handlers call it without a null check.
 */
package com.brinofen.app.widget.logic.sale.specialsession;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.bean.sale.specialsession.SpecialSessionDetailGrouponGoods;
import com.brinofen.app.help.DensityUtils;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.manager.image.GlideImageLoader;

/**
 * <p>Description: 专场 - 专场商品信息的自定义View </p>
 * <p>SpecialSessionGoodView.java</p>
 *
 */

public class SpecialSessionGoodView extends FrameLayout{
    /**商品图标*/
    private ImageView imageGoodIcon;
    /**商品名称*/
    private TextView txGoodTitle;
    /**商品现价*/
    private TextView txGoodPrice;
    /**商品原价*/
    private TextView txOriginalPrice;
    /**保税标签*/
    private ImageView bondedIcon;
    /**加入购物车按钮*/
    private Button btnAddToCart;
    /**立即购买按钮*/
    private Button btnBuy;
    /**卖光了按钮*/
    private Button btnSoldOut;
    /**购物车与立即购买CONTENTER*/
    private LinearLayout llCartAndBuy;
    /**CONTEXT*/
    private Context context;
    /**静态文件路径*/
    private String attachmentPath;
    /**
     * Public, so it can be assigned directly as well as through the setter; the click handlers
     * read it at click time.
     */
    public CallBackGoodViewClickEvent callBackGoodViewClickEvent;

    public SpecialSessionGoodView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    /**
     * 初始化控件
     * @param context CONTEXT
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_special_session_good, this, true);
        
        imageGoodIcon = ((ImageView) findViewById(R.id.image_special_session_good_icon));
        // 计算商品图标图片框的大小并为其设置宽高均等
        FrameLayout.LayoutParams layoutParams = (LayoutParams) imageGoodIcon.getLayoutParams();
        // Half the screen width minus 20dp, for a two-column grid. For example, on a 1080px screen
        // where dp2px(20) gives 60, the result is 540 − 60 = 480px, and the height is copied to
        // make the image square.
        layoutParams.width = ScreenUtils.getScreenWidth(context) / 2 - DensityUtils.dp2px(context, 20);
        layoutParams.height = layoutParams.width;
        imageGoodIcon.setLayoutParams(layoutParams);
        
        txGoodTitle = ((TextView) findViewById(R.id.tx_special_session_good_name));
        txGoodPrice = ((TextView) findViewById(R.id.tx_special_session_good_current_price));
        txOriginalPrice = ((TextView) findViewById(R.id.tx_special_session_good_original_price));
        // Adds the strike-through flag with OR so existing paint flags are kept. The flag is on
        // the TextView's own paint, so it applies to every price set later.
        txOriginalPrice.getPaint().setFlags(txOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        bondedIcon = ((ImageView) findViewById(R.id.image_special_session_bonded_icon));

        btnAddToCart = ((Button) findViewById(R.id.btn_special_session_add_to_cart));
        btnBuy = ((Button) findViewById(R.id.btn_special_session_buy));
        llCartAndBuy = ((LinearLayout) findViewById(R.id.ll_cart_and_buy));
        
        btnSoldOut = ((Button) findViewById(R.id.btn_special_session_sold_out));
        
    }

    /**
     * 设置商品View中按钮的点击事件结果回调
     * @param callBackGoodViewClickEvent 商品View按钮点击事件回调
     */
    public void setCallBackGoodViewClickEvent(CallBackGoodViewClickEvent callBackGoodViewClickEvent){
        this.callBackGoodViewClickEvent = callBackGoodViewClickEvent;
    }

    /**
     * 设置图片服务器路径
     * @param attachmentPath 图片服务器路径
     */
    public void setAttachmentPath(String attachmentPath){
        this.attachmentPath = attachmentPath;
    }

    /**
     * 为商品View填充数据，请先调用{@link #setAttachmentPath(String)}将服务器路径设定
     * @param grouponGoods 商品数据，不得为空
     */
    public void setData(final SpecialSessionDetailGrouponGoods grouponGoods){
        // 显示图标
        String imageUrl = new StringBuilder(String.valueOf(attachmentPath)).append(grouponGoods.getGrouponGoods().getPhoto()).toString();
        GlideImageLoader.loadImageWithString(context,imageUrl,imageGoodIcon);

        // 显示标题
        txGoodTitle.setText(grouponGoods.getGrouponGoods().getName());
        // 显示原价
        txOriginalPrice.setText(String.format(context.getResources().getString(R.string.tx_price), 
        		grouponGoods.getGrouponGoods().getPrice()));
        // 显示当前价
        txGoodPrice.setText(String.format(context.getResources().getString(R.string.tx_price), 
        		grouponGoods.getPrice()));
        // 显示保税标志
        if("1".equals(grouponGoods.getGrouponGoods().getIsBonded())){
        	bondedIcon.setVisibility(View.VISIBLE);
        }else{
        	bondedIcon.setVisibility(View.GONE);
        }
        
        // 是否显示普通按钮
        if("1".equals(grouponGoods.getSoldOut())){
        	btnSoldOut.setVisibility(View.VISIBLE);
        	llCartAndBuy.setVisibility(View.GONE);
        }else{
        	btnSoldOut.setVisibility(View.GONE);
        	llCartAndBuy.setVisibility(View.VISIBLE);
        }
        
        // 加入购物车按钮添加事件响应
        btnAddToCart.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Event type 0 means add to cart.
				SpecialSessionGoodView.this.callBackGoodViewClickEvent.
				callBackGoodViewClickEvent(0x0,
						grouponGoods.getGid(),grouponGoods.getGnId());
			}
		});
        // 立即购买按钮添加事件响应
        btnBuy.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Event type 1 means buy now.
				SpecialSessionGoodView.this.callBackGoodViewClickEvent.
				callBackGoodViewClickEvent(0x1,
						grouponGoods.getGid(),grouponGoods.getGnId());
			}
		});
    }

    /**
     * 商品View中按钮的点击事件回调
     */
    public interface CallBackGoodViewClickEvent{
        /**
         * 商品View按钮点击事件响应回调
         * @param eventType 0: 表示点击了加入购物车
         *                  1：表示点击了立即购买
         * @param gid 商品ID
         * @param gnId 团购ID
         */
        void callBackGoodViewClickEvent(int eventType,String gid,String gnId);
    }
}
