/*
 * Shows a store's goods in a two-column staggered grid with paged loading and four sort and filter
 * buttons. requestRelativeDatas reads the store id and fetches page 1. loadKouBeiShopAllGood sends
 * the current sort_by and price range, and upDataAdapter builds the adapter on the first success
 * and appends later pages. mPage, sort_by and the price strings are shared state: onClick changes
 * them, resets mPage to 1 and reloads, while load-more increments mPage before each request.
 */
package com.brinofen.app.activity.koubei.shop.newshop;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brinofen.app.R;
import com.brinofen.app.bean.koubei.shop.ShopNewAllGoodsListInfo;
import com.brinofen.app.fragment.home2.BaseFragment;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.koubei.shop.KouBeiShopAllGoodManager;

public class ShopDetailAllGoodsFragment extends BaseFragment implements View.OnClickListener {

	private String mStoreId;
	/**
	 * Sort code sent with each request: "2" for the default button, "1" for sales, "4" or "5" for
	 * price, and null after the filter dialog is confirmed.
	 */
	private String sort_by = "2";
	/**
	 * Both stay null unless the filter dialog was confirmed with both fields filled; only the
	 * default button clears them again.
	 */
	private String mLowestPrice;
	private String mHeighestPrice;
	private ImageView mPriceImage_top; 

	RecyclerView recyclerview;
	ShopAllGoodsAdapter mShopAllAdapter;
	/**
	 * Page of the newest request, starting at 1; a failed later page decrements it so the next
	 * scroll asks for that page again.
	 */
	private int mPage = 1;
	private RadioButton[] mRadioButtons_top = new RadioButton[4];

	@Override protected void initializeViews(View view) {
		recyclerview = (RecyclerView) view.findViewById(R.id.recyclerview);
		mRadioButtons_top[0] = (RadioButton) view.findViewById(R.id.shop_default_top);
		mRadioButtons_top[1] = (RadioButton) view.findViewById(R.id.shop_price_top);
		mRadioButtons_top[2] = (RadioButton) view.findViewById(R.id.shop_sell_top);
		mRadioButtons_top[3] = (RadioButton) view.findViewById(R.id.shop_select_top);
		mPriceImage_top = (ImageView) view.findViewById(R.id.price_right_image_top);
		mPriceImage_top.setImageResource(R.mipmap.price_no_select);
		mRadioButtons_top[0].setOnClickListener(this);
		mRadioButtons_top[1].setOnClickListener(this);
		mRadioButtons_top[2].setOnClickListener(this);
		mRadioButtons_top[3].setOnClickListener(this);
	}

	@Override protected void registerListener() {}

	@Override protected void requestRelativeDatas() {
		// Without a store id loadKouBeiShopAllGood sends nothing, so the list stays empty.
		mStoreId = getArguments().getString("koubei_store_id");
		StaggeredGridLayoutManager mStaggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
		recyclerview.setLayoutManager(mStaggeredGridLayoutManager);
		loadKouBeiShopAllGood(mPage);
	}

	/**
	 * page is final so the callbacks can compare it with mPage and tell whether the reply is still
	 * current.
	 */
	private void loadKouBeiShopAllGood(final int page) {
		if (!TextUtils.isEmpty(mStoreId)) {
			KouBeiShopAllGoodManager.loadNewKouBeiShopAllGood(getActivity(), mStoreId, page, sort_by, mLowestPrice, mHeighestPrice,
			                                                  new GsonHttpRequestProxy.IHttpResponseCallback<ShopNewAllGoodsListInfo>() {

				                                                  @Override
				                                                  public void httpResponseSuccess(int code, ShopNewAllGoodsListInfo newListInfo) {
					                                                  // A sort or filter click resets mPage to 1 while an
					                                                  // older request is in flight; for example, a page-3
					                                                  // reply that arrives after mPage became 1 is
					                                                  // discarded here.
					                                                  if (page != mPage) {
						                                                  return;
					                                                  }
					                                                  if (newListInfo.getStatus() == 1) {
						                                                  // A new first page replaces the list, so old items
						                                                  // are cleared before upDataAdapter appends the new
						                                                  // ones.
						                                                  if (page == 1) {
							                                                  if (mShopAllAdapter != null) {
								                                                  mShopAllAdapter.getData().clear();
								                                                  mShopAllAdapter.notifyDataSetChanged();
							                                                  }
						                                                  }
						                                                  upDataAdapter(newListInfo);
					                                                  } else {
						                                                  // Undo the load-more increment so the failed page is
						                                                  // requested again; page 1 is never decremented.
						                                                  if (page > 1) {
							                                                  mPage--;
						                                                  }
						                                                  showTipError(newListInfo.getMessage());
					                                                  }
				                                                  }

				                                                  @Override
				                                                  public void httpResponseEror(int status, String errorMsg) {
					                                                  // Only an error for the current page rolls mPage
					                                                  // back; an outdated request must not move it.
					                                                  if (page > 1 && page == mPage) {
						                                                  mPage--;
					                                                  }
					                                                  showTipError(errorMsg);
				                                                  }
			                                                  });
		}
	}

	private void upDataAdapter(ShopNewAllGoodsListInfo newListInfo) {
		// The first success creates the adapter and registers load-more with the RecyclerView;
		// later pages are appended and the loading footer is reset.
		if (mShopAllAdapter == null) {
			mShopAllAdapter = new ShopAllGoodsAdapter(newListInfo.getGoodsInfos(), newListInfo.getAttachmentPath(), getActivity());
			recyclerview.setAdapter(mShopAllAdapter);
			mShopAllAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
				@Override public void onLoadMoreRequested() {
					loadKouBeiShopAllGood(++mPage);
				}
			}, recyclerview);
		} else {
			mShopAllAdapter.addData(newListInfo.getGoodsInfos());
			mShopAllAdapter.loadMoreComplete();
		}
		int pageSize = KouBeiShopAllGoodManager.PAGE_SIZE1;
		// A page with fewer items than PAGE_SIZE1 is treated as the last one, so loadMoreEnd stops
		// further requests.
		if (newListInfo.getGoodsInfos().size() < pageSize) {
			mShopAllAdapter.loadMoreEnd();
		}
		// The empty text is set only when page 1 comes back with no items.
		if (mPage == 1 && newListInfo.getGoodsInfos().size() == 0) {
			TextView emptyView = new TextView(getActivity());
			emptyView.setText("暂无数据~");
			emptyView.setGravity(Gravity.CENTER);
			emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			mShopAllAdapter.setEmptyView(emptyView);
		}
	}

	/**
	 * Resets the footer so loading can be triggered again, then shows the message as a long toast.
	 */
	private void showTipError(String errorMsg) {
		if (mShopAllAdapter != null) {
			mShopAllAdapter.loadMoreComplete();
		}
		ToastUtils.showLongToast(getActivity(), errorMsg);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.shop_default_top:
				mLowestPrice = null;
				mHeighestPrice = null;
				mPriceImage_top.setImageResource(R.mipmap.price_no_select);
				mRadioButtons_top[0].setChecked(true);
				sort_by = "2";
				mPage = 1;
				loadKouBeiShopAllGood(mPage);
				break;
			case R.id.shop_sell_top:
				mPriceImage_top.setImageResource(R.mipmap.price_no_select);
				mRadioButtons_top[2].setChecked(true);
				sort_by = "1";
				mPage = 1;
				loadKouBeiShopAllGood(mPage);
				break;
			case R.id.shop_select_top:
				mPriceImage_top.setImageResource(R.mipmap.price_no_select);
				mRadioButtons_top[3].setChecked(true);
				// The dialog applies prices only when both fields are non-empty, and otherwise
				// returns without touching sort or page; confirming sets sort_by to null, so only
				// the price range drives the request.
				new MaterialDialog.Builder(getActivity()).title("筛选").customView(R.layout.dialog_shop_select, true).positiveText("确定").negativeText("取消").onPositive(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
						if (which == DialogAction.POSITIVE) {
							EditText lowest_price = (EditText) dialog.findViewById(R.id.lowest_price);
							EditText heighest_price = (EditText) dialog.findViewById(R.id.heighest_price);
							if (TextUtils.isEmpty(lowest_price.getText().toString()) || TextUtils.isEmpty(heighest_price.getText().toString())) {
								return;
							}
							mLowestPrice = lowest_price.getText().toString();
							mHeighestPrice = heighest_price.getText().toString();
							sort_by = null;
							mPage = 1;
							loadKouBeiShopAllGood(mPage);
						}
					}
				}).show();
				break;
			case R.id.shop_price_top:
				mRadioButtons_top[1].setChecked(true);
				// The arrow's selected flag holds the direction: while selected a tap sets "4" and
				// deselects it, otherwise a tap sets "5" and selects it, so repeated taps
				// alternate.
				if (mPriceImage_top.isSelected()) {
					mPriceImage_top.setSelected(false);
					mPriceImage_top.setImageResource(R.mipmap.price_to_height);
					sort_by = "4";
				} else {
					mPriceImage_top.setSelected(true);
					mPriceImage_top.setImageResource(R.mipmap.price_to_low);
					sort_by = "5";
				}
				mPage = 1;
				loadKouBeiShopAllGood(mPage);
				break;
		}
	}

	@Override protected void clearRequestTask() {}

	@Override protected int getCurrentLayoutId() {
		return R.layout.fragment_shop_home_allgoods;
	}

	@Override public String getFragmentName() {
		return "ShopDetailAllGoodsFragment";
	}
}
