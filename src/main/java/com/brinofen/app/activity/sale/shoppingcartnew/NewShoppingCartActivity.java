/*
 * Shows the user's shopping cart and keeps the set of selected cart ids locally, asking the server
 * for the cart again after every selection change. Select-all taps and EventBus events (one sku, a
 * whole store, or a refresh signal) update mCartIds, rebuild the id string ids from it, and call
 * loadShoppingCartDatas. Its response goes through displayCartDatas, which refreshes the totals,
 * the select-all state, the list adapter and the empty view. Deletes and quantity changes use
 * their own requests but end in the same display step. Checkout sends ids to the order form, but
 * first rejects an empty selection and a bonded selection spread over several stores.
 */
package com.brinofen.app.activity.sale.shoppingcartnew;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.TabMainActivity;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.activity.cargo.CargoGoodsDetailActivity;
import com.brinofen.app.activity.sale.filloutorder.FillOutOrderFromCartActivity;
import com.brinofen.app.activity.sale.shoppingcart.ShoppingCartConstants;
import com.brinofen.app.adapter.sale.SaleCartA.SaleCartAdapter;
import com.brinofen.app.adapter.sale.shoppingcartnew.CartWelcomeAdapter;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.koubei.shop.ShopClassifyTitleDataInfo;
import com.brinofen.app.bean.sale.CartGoods;
import com.brinofen.app.bean.sale.cart.SaleCartBean;
import com.brinofen.app.bean.sale.cart.SaleCartBean.DataBean.CartsBean;
import com.brinofen.app.bean.sale.shoppingcart.ShoppingCartData;
import com.brinofen.app.bean.sale.shoppingcart.ShoppingCartStoreData;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.koubei.shop.ShopClassifyTitleManager;
import com.brinofen.app.manager.sale.shoppingcart.ShoppingCartManager;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.actionsheet.MaterialDialog;
import com.brinofen.app.widget.listview.PullRefreshListView;
import com.ypy.eventbus.EventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 购物车主页--新
 */
public class NewShoppingCartActivity extends BaseActivity implements View.OnClickListener, ExpandableListView.OnChildClickListener, SaleCartAdapter.ToCartCoupon{

    /**
     * Shows progress until the first cart response or error arrives, and content after that.
     */
    private ProgressLayout mProgressLayout;

    // 编辑、全选
    private Button mCartEidt, mCheckAll;
    // payment
    private Button mPayment;
    // 尾部
    private RelativeLayout mFooterView;
    // 暂无商品 空页面
    private View mShoppingCartNullView;
    // 购物车列表listview
    private PullRefreshListView mCartListView;
  //   购物车列表Adapter
    private SaleCartAdapter mSaleCartAdapter;
    // 去商城逛逛
    private TextView mCart2Shop;
    private PullRefreshListView mPullRefreshListView;
    private CartWelcomeAdapter mCartWelcomeAdapter;
    /**
     * Selected cart ids joined as "id1, id2" and sent with every cart, quantity and delete
     * request; it is rebuilt from mCartIds or cleared along with it, and is empty when nothing is
     * selected.
     */
    private String ids = "";
    /**
     * Stores from the latest response that had data; it starts as an empty list so the select-all,
     * edit and checkout code can loop over it before any response.
     */
    List<CartsBean> carts;
    private boolean isShowAll = false;
    /**
     * Selected cart ids used as an insertion-ordered set, each key equal to its value. Adding an
     * id twice keeps one entry, and ids keeps the order in which ids were first selected.
     */
    private Map<String,String> mCartIds;

    private TextView mTotalPrice;//合计
    private TextView mPrice;//总价
    private TextView mCoupon;//优惠

    @Override
    protected int getCurrentLayoutId() {
        return R.layout.activity_shopping_cart_layout;
    }

    @Override
    protected void clearRequestTask() {
        // Stops event delivery and asks ShoppingCartManager to clear three of its request tasks.
        EventBus.getDefault().unregister( this );
        ShoppingCartManager.clearDeleteSingleShoppingCartGoodTask();
        ShoppingCartManager.clearShoppingCartDetailRequest();
        ShoppingCartManager.clearUpdateShoppingCartGoodNumTask();

    }

    @Override
    protected void onDestroy() {
        // Unregisters here as well, so events stop at destroy whichever of the two methods runs.
        EventBus.getDefault().unregister( this );
        super.onDestroy();
    }

    /*
    初始化控件
     */
    @Override
    protected void initializeViews() {
        super.initializeViews();
        // Registration happens here and unregistration in clearRequestTask and onDestroy. The
        // onEventMainThread handlers receive events only in between.
        EventBus.getDefault().register( this );//EventBus订阅
        // Created up front because showShoppingCartNull attaches it to the empty view's list and
        // loadWelComeData fills it.
        mCartWelcomeAdapter = new CartWelcomeAdapter();
        carts = new ArrayList<>();
        // Keeps a selection map that already exists instead of replacing it.
        if (mCartIds==null){
            mCartIds = new LinkedHashMap<>();
        }

        mProgressLayout = (ProgressLayout) findViewById(R.id.activity_shopping_cart_progress_layout);
        mCartListView = (PullRefreshListView) findViewById(R.id.pull_refresh_list_view);
        // checkBox:全选
        mCheckAll= (Button) findViewById(R.id.activity_shopping_cart_select_all_btn);
        mPayment = (Button) findViewById(R.id.activity_shopping_cart_payment);

        //底部背景
        mFooterView = (RelativeLayout) findViewById(R.id.shopping_cart_footer);
        //编辑
        mCartEidt = (Button) findViewById(R.id.cart_edit);
        //合计
        mTotalPrice = (TextView) findViewById(R.id.total);
        //总价
        mPrice = (TextView) findViewById(R.id.amount_to);
        //优惠
        mCoupon = (TextView) findViewById(R.id.amount_coupon);

        setAdapter();

    }

    /**
     * 设置购物车列表的Adapter
     */
    private void setAdapter() {
        // Registering this activity lets the adapter call toCartCoupon with a store id to open the
        // coupon screen.
        mSaleCartAdapter = new SaleCartAdapter();
        mCartListView.setAdapter(mSaleCartAdapter);
        //优惠券
        mSaleCartAdapter.setCartCoupon(this);
    }

    /**
     * 请求数据
     */
    @Override
    protected void requestRelativeDatas() {

        // The progress view stays until the callback of loadShoppingCartDatas switches to content,
        // on success or on error.
        mProgressLayout.showProgress();
        loadShoppingCartDatas();
    }

    /**
     * 注册点击事件
     */
    @Override
    protected void registerListener() {
        // mCart2Shop is not registered here; it gets its listener when the empty view is inflated.
        super.registerListener();
        mCheckAll.setOnClickListener(this);//全选
        mPayment.setOnClickListener(this);//结算
        mCartEidt.setOnClickListener(this);//编辑
    }

    /**
     * 点击事件
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_shopping_cart_payment:{//结算
                forward2Payment();
            }
            break;
            case R.id.activity_shopping_cart_select_all_btn: {//全选
                // mDialog is dismissed by the callback of loadShoppingCartDatas, which both
                // branches below end with.
                mDialog.show();

                // If some available sku (status 1, stock above 0) is not yet selected, every
                // available sku is added; otherwise the tap clears the whole selection,
                // unavailable ids included. Example: available ids 5 and 7 with only 5 selected
                // gives ids "5, 7"; tapping again with both selected gives "".
                if (hasUnselectedSku()){
                    int cartSize = carts.size();
                    for (int i=0;i<cartSize;i++){
                        int itemSize = carts.get( i ).getItems().size();
                        for (int j=0;j<itemSize;j++){
                            int skuSize = carts.get( i ).getItems().get( j ).getSkus().size();
                            for (int k=0 ;k<skuSize;k++){
                                // Status and stock are parsed as integers, so a non-numeric value
                                // throws NumberFormatException here.
                                if (Integer.parseInt( carts.get( i ).getItems().get( j ).getSkus().get( k ).getStatusX() ) == 1 &&
                                        Integer.parseInt( carts.get( i ).getItems().get( j ).getSkus().get( k ).getSurplus_stock() ) > 0) {
                                    mCartIds.put( carts.get( i ).getItems().get( j ).getSkus().get( k ).getCart_id(),carts.get( i ).getItems().get( j ).getSkus().get( k ).getCart_id() );

                                }
                            }

                        }

                    }
                    String s = mCartIds.values().toString();
                    // AbstractCollection.toString gives "[a, b]", so the text between the brackets
                    // is "a, b", and an empty map's "[]" leaves "".
                    ids = s.substring( s.indexOf( "[" )+ 1, s.indexOf( "]" ) );
                    loadShoppingCartDatas();
                }else {
                    ids = "";
                    mCartIds.clear();
                    loadShoppingCartDatas();
                }

            }
            break;
            case R.id.cart_edit:{//编辑
                // The edit screen opens only when the last stored cart list has at least one
                // store.
                if (carts!=null && carts.size()>0){
                    startActivity( new Intent( NewShoppingCartActivity.this,ShoppingCartEditActivity.class ) );
                }

            }
            break;
            // This id belongs to the header inflated in showShoppingCartNull, which registers this
            // listener on it.
            case R.id.cart_null_to_shop: { //去商城逛逛
              forward2Sale();
            }
            break;
            default:
                break;
        }
    }

    /**
     * 结算
     */
    private void forward2Payment() {
        // ids is rebuilt from mCartIds so checkout uses the local selection, not the server's
        // is_checked flags.
        String s = mCartIds.values().toString();
        ids = s.substring( s.indexOf( "[" )+ 1, s.indexOf( "]" ) );
        if( TextUtils.isEmpty(ids) ) {
            ToastUtils.showLongToast(this, getResources().getString(R.string.selected_cart_null));
            return;
        }
        // Checkout is refused when a bonded sku is selected and the checked skus span more than
        // one store.
        Map<String, Boolean> shopHasBond = isShopHasBond();// 店铺是否有保税商品
        boolean mutiBondedGoods = getMutiBondedGoods(shopHasBond);
        if (mutiBondedGoods){
            showNoticeDialog( R.string.has_bonded_goods_merchant_remind );
            return;
        }

        // The order form receives the comma-space id string under the settle-account key.
        Intent intent = new Intent( this, FillOutOrderFromCartActivity.class );
        intent.putExtra( ShoppingCartConstants.KEY_INTENT_PUT_SETTLE_ACCOUNT_CARTIDS, ids );
        startActivity( intent );

    }
    /**
     * Maps each store that has at least one checked sku (server is_checked "1") to whether any
     * checked sku has type 2; stores with no checked sku get no entry. A type-2 sku sets true and
     * ends the scan of that item's skus, and the containsKey test stops a later non-type-2 sku
     * from turning true back to false. Example: store A with checked types 1 and 2 and store B
     * with checked type 1 gives {A: true, B: false}.
     */
    private Map<String,Boolean> isShopHasBond(){

        Map<String,Boolean> bondMap = new HashMap<>();//用来存储店铺是否存在保税商品
        int cartSize = carts.size();
        for (int i =0 ;i<cartSize;i++){
            CartsBean cartsBean = carts.get( i );
            List<CartsBean.ItemsBean> items = cartsBean.getItems();
            int itemSize = items.size();
            for (int j=0;j<itemSize;j++){

                List<CartsBean.ItemsBean.SkusBean> skus = items.get( j ).getSkus();
                for (CartsBean.ItemsBean.SkusBean skusBean :skus){
                    if (TextUtils.equals(skusBean.getIs_checked(), "1")){
                        if (2==Integer.parseInt( skusBean.getType() )){
                            bondMap.put( cartsBean.getStore_id(),true );
                            break;
                        }else if (!bondMap.containsKey( cartsBean.getStore_id() )){

                            bondMap.put( cartsBean.getStore_id(),false );
                        }
                    }
                }
            }
        }

        return bondMap;
    }

    /**
     * 判断是否包含多个保税商品
     * @param isShopHasBond
     * @return
     */
    public boolean getMutiBondedGoods(Map<String,Boolean> isShopHasBond){
        // Returns true only when the map holds more than one store and at least one of them is
        // true. Examples: {A: true, B: false} gives true, {A: true} gives false, {A: false, B:
        // false} gives false.
        boolean isMutiBseded = false;
        int hasBseded = 0;
        if( isShopHasBond != null && isShopHasBond.size() > 1 ) {
            for( Map.Entry<String,Boolean> entry : isShopHasBond.entrySet() ) {
                if( entry != null ) {
                    if( entry.getValue() ) {
                        hasBseded ++;
                    }
                }
            }
        }
        // For a null map hasBseded stays 0, so the && stops before size() is called.
        if( hasBseded > 0 && isShopHasBond.size() > 1) {
            isMutiBseded = true;
        }
        return isMutiBseded;
    }

    private void showNoticeDialog(int messageResId) {
        // One-button notice; the positive button gets a null listener.
        new MaterialDialog(this)
                .setTitle(R.string.default_dialog_title_tip)
                .setMessage( messageResId )
                .setPositiveButton(R.string.commission_sure, null)
                .show();
    }

    /**
     * 请求购物车数据
     */
    private void loadShoppingCartDatas() {

        // Sends the user id and the current ids, then shows the answer through displayCartDatas,
        // so every selection change is displayed by requesting the cart again with the new ids.
        ShoppingCartManager.loadCartIndex( this,ZinTaoApplication.getUserId_2(),ids, new GsonHttpRequestProxy.IHttpResponseCallback<SaleCartBean>() {
            @Override
            public void httpResponseSuccess(int resultCode, SaleCartBean entity) {
                // On success the progress view, the pull-refresh state and mDialog are reset
                // before the data is shown, even when the status inside the response is a failure.
                mProgressLayout.showContent();
                displayRefrashStatus( mCartListView );
                mDialog.dismiss();
                displayCartDatas(resultCode,entity);

            }

            @Override
            public void httpResponseEror(int resultCode, String errorMsg) {
                // On error the list keeps its previous content and only a toast with the error
                // text appears.
                mProgressLayout.showContent();
                mDialog.dismiss();
                ToastUtils.showLongToast( NewShoppingCartActivity.this,errorMsg );

            }
        } );
    }

    /**
     * 购物车数据
     * @param resultCode
     * @param entity
     */
    private void displayCartDatas(int resultCode, SaleCartBean entity) {

        // Both HTTP result code 0 and status 1 in the body are required; anything else toasts the
        // response's message and leaves the screen as it was.
        if (resultCode == 0 && entity.getStatus() == 1) {
            // This flips on every successful response, including those started by item, store,
            // quantity and delete events. The select-all tap does not read it; it selects all when
            // an available sku is still unselected and clears otherwise.
            if (isShowAll){
                isShowAll = false;
            }else {
                isShowAll = true;
            }

            if (null != entity.getData() && null != entity.getData().getCarts()) {
                // carts is replaced only when the response has data and a cart list; otherwise the
                // previous list stays in use for select-all and checkout.
                carts = entity.getData().getCarts();

                // flag ends true only when every sku in every store is available (status 1, stock
                // above 0) and not marked "0", and the local selection is non-empty. A single
                // unavailable sku anywhere leaves the select-all button unselected.
                boolean flag = true;

                int cartSize = carts.size();

                for (int i=0;i<cartSize;i++){
                    int itemSize = carts.get( i ).getItems().size();
                    for (int j=0;j<itemSize;j++){
                        int skuSize = carts.get( i ).getItems().get( j ).getSkus().size();
                        for (int k=0 ;k<skuSize;k++){
                            if (Integer.parseInt(carts.get( i ).getItems().get( j ).getSkus().get( k ).getStatusX())!=1 ||
                                    Integer.parseInt( carts.get( i ).getItems().get( j ).getSkus().get( k ).getSurplus_stock() ) <= 0){
                                flag = false;
                            }
                            if (TextUtils.equals( carts.get( i ).getItems().get( j ).getSkus().get( k ).getIs_checked(),"0" )){
                                flag = false;
                            }
                        }

                    }

                }
                String s = mCartIds.values().toString();
                String idss = s.substring( s.indexOf( "[" )+ 1, s.indexOf( "]" ) );

                // With no skus the loops leave flag true; this check turns it off whenever
                // mCartIds is empty.
                if (TextUtils.isEmpty( idss )){
                    flag = false;
                }

                if (flag){
                    mCheckAll.setSelected( true );
                }else {
                    mCheckAll.setSelected( false );
                }
                //合计
                mTotalPrice.setText( entity.getData().getPrice() );
                //总价
                mPrice.setText( "总价 ¥"+entity.getData().getOriginal_price() );
                //优惠
                mCoupon.setText( "优惠 ¥"+entity.getData().getRe_pirce() );
                // The adapter gets the whole data bean, the attachment path and the string "cart".
                mSaleCartAdapter.setData( entity.getData(), entity.getAttachmentPath(),"cart" );

                // carts is now this response's list. A non-empty list shows the edit button and
                // footer, and hides the empty view if it was inflated earlier.
                if (carts != null && carts.size() > 0) {

                    mCartEidt.setVisibility(View.VISIBLE);//编辑显示
                    mFooterView.setVisibility(View.VISIBLE);//底部显示

                    // mShoppingCartNullView exists only after showShoppingCartNull has inflated
                    // the stub.
                    if (null != mShoppingCartNullView) {

                        mShoppingCartNullView.setVisibility(View.GONE);

                    }
                } else {
                    // INVISIBLE hides the edit button but keeps its space in the layout.
                    mCartEidt.setVisibility( View.INVISIBLE);
                    showShoppingCartNull();
                    if (null != mShoppingCartNullView) {
                        mShoppingCartNullView.setVisibility(View.VISIBLE);
                    }
                    loadWelComeData();//无数据界面
                }

            } else {

                // Without data or a cart list, the same empty state and recommendations are shown.
                mCartEidt.setVisibility( View.INVISIBLE);
                showShoppingCartNull();
                loadWelComeData();//无数据界面
            }

        } else {

            ToastUtils.showLongToast( this,entity.getMessage() );
        }
    }



    /**
     * 显示购物车为空时的视图
     */
    @SuppressLint("InflateParams")
    private void showShoppingCartNull() {

        // The footer is hidden on every call, even after the stub has been inflated.
        mFooterView.setVisibility(View.GONE);

        ViewStub shoppingCartNull = (ViewStub) findViewById(R.id.view_stub_shopping_cart_null);

        // ViewStub removes itself from the view tree when inflated, so later lookups return null
        // and the header, listener and adapter are set up only once.
        if( null != shoppingCartNull ) {
            mShoppingCartNullView = shoppingCartNull.inflate();
            // Inflated without a parent because it is added as a list header below.
            View headerView = LayoutInflater.from( this ).inflate(R.layout.view_cart_null_header_layout, null, false );//去商城逛逛
            mCart2Shop = (TextView) headerView.findViewById(R.id.cart_null_to_shop);
            mCart2Shop.setOnClickListener(this);

            mPullRefreshListView = (PullRefreshListView) mShoppingCartNullView.findViewById( R.id.sale_cart_null_refresh_listview );
            mPullRefreshListView.addHeaderView( headerView );
            // Only pull-to-refresh stays active; the recommendation list does not load more.
            mPullRefreshListView.setLoadMoreEnable(false);//不设置加载更多
            mPullRefreshListView.setAdapter( mCartWelcomeAdapter );

        }
    }

    /**
     * 跳转到商品详情
     */
    private void forward2GoodDetail(CartGoods goods) {

        Intent intent = new Intent(this, CargoGoodsDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("goodId", goods.getGoodsId() );
        startActivity(intent);
    }

    private void showTotalPrice(double totalPrice) {

        DecimalFormat df1 = new DecimalFormat("0.00");
        df1.format(totalPrice);
    }

    /**
     * 计算购物车全部选中商品的总价
     *
     * @param shoppingCartData
     * @return
     */
    private double countDefaultAllGoodsPrice(ShoppingCartData shoppingCartData) {

        double totalPrice = 0.0;

        List<ShoppingCartStoreData> shoppingCartStoreDatas = shoppingCartData.getShoppingCartDatas();
        int size = shoppingCartStoreDatas.size();

        for (int i = 0; i < size; i++) {

            List<CartGoods> cartGoods = shoppingCartStoreDatas.get(i).getCarts();
            for (CartGoods cartGood : cartGoods) {

                if (cartGood.isSelect() && cartGood.getStatus() == 1 && cartGood.getSurplusStock() > 0) {

                    totalPrice += cartGood.getPrice() * cartGood.getGoodsNum();
                }
            }
        }

        return totalPrice;
    }

    /**
     * 计算购物车全部选中商品的总数量
     *
     * @param shoppingCartStoreDatas
     * @return
     */
    private int countSelectedGoodsNum(List<ShoppingCartStoreData> shoppingCartStoreDatas) {

        int totalGoodsNum = 0;

        int size = shoppingCartStoreDatas.size();

        for (int i = 0; i < size; i++) {

            List<CartGoods> cartGoods = shoppingCartStoreDatas.get(i).getCarts();
            for (CartGoods cartGood : cartGoods) {

                if (cartGood.isSelect() && cartGood.getStatus() == 1 && cartGood.getSurplusStock() > 0) {

                    totalGoodsNum += cartGood.getGoodsNum();

                }
            }
        }

        return totalGoodsNum;
    }

    /**
     * 去销售模块
     */
    private void forward2Sale() {

        Intent intent = new Intent(this, TabMainActivity.class);
        intent.putExtra("tab", 1);
        startActivity(intent);
    }

    /**
     * 请求购物车为空时展示的推荐数据
     */
    private void loadWelComeData() {
        // Fetches recommendations for the empty cart with fixed arguments and fills
        // mCartWelcomeAdapter, the adapter of the empty view's list. A null entity is ignored, a
        // failed status toasts its message, and a request error toasts the error text.
        ShopClassifyTitleManager.loadShopClassifyTitle(this,
                "",
                "",
                "",
                "",
                1,
                ShopClassifyTitleManager.SORT_BY,
                null,
                null,
                new GsonHttpRequestProxy.IHttpResponseCallback<ShopClassifyTitleDataInfo>() {
                    @Override
                    public void httpResponseSuccess(int resultCode, ShopClassifyTitleDataInfo entity) {

                        if (null != entity) {

                            if (resultCode == 0 && entity.getStatus() == 1) {

                                mCartWelcomeAdapter.resetDatas( entity.getData(), entity.getAttachmentPath() );

                            } else {

                                ToastUtils.showLongToast( NewShoppingCartActivity.this, entity.getMessage() );
                            }
                        }
                    }

                    @Override
                    public void httpResponseEror(int resultCode, String errorMsg) {
                        ToastUtils.showLongToast( NewShoppingCartActivity.this, errorMsg );
                    }
                });
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Returning true marks the child click as handled without doing anything.
        return true;
    }

    /**
     * 收到刷新事件时重新请求购物车数据
     *
     * @param event
     */
    public void onEventMainThread(ShoppingCartData event) {

        // Only an event whose getOutOfDateGoodCount() equals 101 triggers a reload; null events
        // and other values are ignored.
        if (null != event && event.getOutOfDateGoodCount() == 101) {

            loadShoppingCartDatas();
        }
    }

    @Override
    public void toCartCoupon(String storeId) {
        Intent intent = new Intent(this,CartCouponActivity.class);
        // The store id is passed under the "cart_coupon" extra.
        intent.putExtra( "cart_coupon",storeId );
        startActivity( intent );
        // An exit animation of 0 means the cart screen leaves with no animation, while the coupon
        // screen enters with tab_bar_in.
        overridePendingTransition(R.anim.tab_bar_in, 0);
    }

    /**
     * 单个商品选中、删除或修改数量
     * @param skusBean
     */
    public void onEventMainThread(final SaleCartBean.DataBean.CartsBean.ItemsBean.SkusBean skusBean){
        // An empty tag means a selection toggle, "delete" means a removal, and any other tag means
        // a quantity change; only the toggle changes mCartIds.
        if (skusBean!=null){

            if (mCartIds==null){
                mCartIds = new LinkedHashMap<>();
            }
            if (TextUtils.isEmpty( skusBean.getTag() )){
                // is_checked "0" means the sku was unchecked when the event was built, so the tap
                // selects it; any other value deselects it. Example: with mCartIds {3}, a tap on
                // unchecked id 8 gives ids "3, 8".
                if (TextUtils.equals( skusBean.getIs_checked(),"0" )){
                    mCartIds.put( skusBean.getCart_id(),skusBean.getCart_id() );
                }else {
                    // Keys equal values, so containsValue gives the same answer as containsKey,
                    // and removing an absent id would change nothing anyway.
                    if (mCartIds.containsValue( skusBean.getCart_id() )){
                        mCartIds.remove( skusBean.getCart_id() );
                    }
                }

            }

            // ids is rebuilt on every branch, so the delete and quantity requests below carry the
            // current selection.
            String s = mCartIds.values().toString();
            ids = s.substring( s.indexOf( "[" )+ 1, s.indexOf( "]" ) );
            Logger.e( "修改条目idddd"+ ids);

            if (TextUtils.isEmpty( skusBean.getTag() )){
                mDialog.show();
                loadShoppingCartDatas();
            }else {
                if (TextUtils.equals( skusBean.getTag(),"delete" )){
                    // Deletion waits for confirmation; cancelling leaves the cart and the
                    // selection unchanged.
                    new MaterialDialog( this )
                            .setTitle(R.string.default_dialog_title_tip)
                            .setMessage(R.string.shopping_cart_delete_item)
                            .setNegativeButton(R.string.commission_cencal, null)
                            .setPositiveButton(R.string.commission_sure,new MaterialDialog.OnClickListener() {
                                @Override
                                public void onClick(MaterialDialog dialog) {
                                    loadDelete( skusBean );
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }else {
                    mDialog.show();
                    // Sends the cart id, the sku's new goods_num and the selection; the response
                    // is shown like a normal cart load.
                    ShoppingCartManager.loadGoodsNum( NewShoppingCartActivity.this, ZinTaoApplication.getUserId_2(),skusBean.getCart_id(),
                            skusBean.getGoods_num(),ids, new GsonHttpRequestProxy.IHttpResponseCallback<SaleCartBean>() {
                                @Override
                                public void httpResponseSuccess(int resultCode, SaleCartBean entity) {
                                    mDialog.dismiss();
                                    displayCartDatas( resultCode,entity );
                                }

                                @Override
                                public void httpResponseEror(int resultCode, String errorMsg) {
                                    mDialog.dismiss();
                                    ToastUtils.showLongToast( NewShoppingCartActivity.this,errorMsg );
                                }
                            } );
                }
            }


        }

    }

    /**
     * 店铺全选
     * @param cartsBean
     */
    public void onEventMainThread(CartsBean cartsBean){

        // The store's is_check holds its state before the tap. "1" deselects every available sku
        // of the store, and any other value selects them. Example: an unchecked store with
        // available ids 4 and 6, and mCartIds {2}, gives ids "2, 4, 6".
        if (cartsBean!=null){
            if (mCartIds==null){
                mCartIds = new LinkedHashMap<>();
            }
            Logger.e( "cartsBean"+cartsBean.getIs_check());
            int itemSize = cartsBean.getItems().size();
            for (int i=0;i<itemSize;i++){
                List<CartsBean.ItemsBean.SkusBean> skus = cartsBean.getItems().get( i ).getSkus();
                int skuSize = skus.size();
                for (int j=0;j<skuSize;j++){
                    if (Integer.parseInt(skus.get( j ).getStatusX()) == 1 &&
                            Integer.parseInt( skus.get( j ).getSurplus_stock() )>0){

                        if (TextUtils.equals( cartsBean.getIs_check(),"1" )){//店铺已选中则取消选中
                            mCartIds.remove( skus.get( j ).getCart_id() );
                        }else {
                            mCartIds.put( skus.get( j ).getCart_id(), skus.get( j ).getCart_id() );
                        }

                    }else {
                        // Unavailable skus are dropped when the store is unchecked; when it is
                        // checked they toggle by their own is_checked.
                        if (TextUtils.equals( skus.get( j ).getIs_checked(),"1" ) || TextUtils.equals( cartsBean.getIs_check(),"1" )){
                            mCartIds.remove( skus.get( j ).getCart_id() );
                        }else {
                            mCartIds.put( skus.get( j ).getCart_id(), skus.get( j ).getCart_id() );
                        }


                    }
                }

            }

            String s = mCartIds.values().toString();
            ids = s.substring( s.indexOf( "[" )+ 1, s.indexOf( "]" ) );
            Logger.e( "店铺修改条目idddd"+ ids);
            // Like the other handlers, the store change is shown by reloading the cart with the
            // new ids.
            mDialog.show();
            loadShoppingCartDatas();
        }



    }

    /**
     * Returns true at the first available sku (status 1, stock above 0) whose id is missing from
     * mCartIds. An empty cart, or one whose available skus are all selected, gives false;
     * unavailable skus are not considered.
     */
    private boolean hasUnselectedSku() {
        for (CartsBean cartsBean : carts) {
            for (CartsBean.ItemsBean itemsBean : cartsBean.getItems()) {
                for (CartsBean.ItemsBean.SkusBean sku : itemsBean.getSkus()) {
                    if (Integer.parseInt( sku.getStatusX() ) == 1 && Integer.parseInt( sku.getSurplus_stock() ) > 0
                            && !mCartIds.containsKey( sku.getCart_id() )) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private void loadDelete(SaleCartBean.DataBean.CartsBean.ItemsBean.SkusBean skusBean){
        // cartId is kept for the callback. The request sends the current ids, which may still
        // include this id, together with the id to delete.
        final String cartId = skusBean.getCart_id();
        mDialog.show();
        ShoppingCartManager.laodDelete( NewShoppingCartActivity.this,ZinTaoApplication.getUserId_2(),ids ,
                skusBean.getCart_id(),
                new GsonHttpRequestProxy.IHttpResponseCallback<SaleCartBean>() {
                    @Override
                    public void httpResponseSuccess(int resultCode, SaleCartBean entity) {
                        mDialog.dismiss();
                        // The id leaves the selection only after a successful delete; on a failed
                        // status or an error, mCartIds and ids stay as they were.
                        if (resultCode == 0 && entity.getStatus() == 1) {
                            mCartIds.remove( cartId );
                            String s = mCartIds.values().toString();
                            ids = s.substring( s.indexOf( "[" )+ 1, s.indexOf( "]" ) );
                        }
                        // Called even when the status is a failure, so displayCartDatas shows the
                        // response's message.
                        displayCartDatas( resultCode,entity );
                    }

                    @Override
                    public void httpResponseEror(int resultCode, String errorMsg) {
                        mDialog.dismiss();
                        ToastUtils.showLongToast( NewShoppingCartActivity.this,errorMsg );
                    }
                } );
    }
}
