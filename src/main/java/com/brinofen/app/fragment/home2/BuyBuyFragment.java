/*
 * Purchasing home screen that loads the goods categories from the server and shows each one as a
 * tab page in a ViewPager with a tab indicator. The category response fills a title list and a
 * fragment list in step, so index i in both refers to the same category, and the inner pager
 * adapter reads both lists directly. A header row opens search, the category screen, the cart
 * (login required) and a drop-down grid of all tab titles that switches the indicator to the tab
 * the user picks. On each resume it asks the server whether a chat room entry should be shown.
 * Tapping that entry checks app login, the chat client session and a block status before opening
 * the group chat.
 */
package com.brinofen.app.fragment.home2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brinofen.app.R;
import com.brinofen.app.activity.buy.CategoryActivity;
import com.brinofen.app.activity.cargo.CargoSearchActivity;
import com.brinofen.app.activity.chat.ChatActivity;
import com.brinofen.app.activity.chat.EaseConnectUtils;
import com.brinofen.app.activity.hot.HotSellRecycleNoHeaderFragment;
import com.brinofen.app.activity.sale.shoppingcartnew.NewShoppingCartActivity;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.BlackNameData;
import com.brinofen.app.bean.cargo.sale.SaleClassifyInfo;
import com.brinofen.app.bean.cargo.sale.SaleClassifyListInfo;
import com.brinofen.app.fragment.home.PagerTitle;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.cargo.CargoManager;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.banner.TitleBar;
import com.brinofen.app.widget.dialog.CustomPopWindow;
import com.brinofen.app.widget.fragmentviewpager.TabPageIndicator;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.AvatarNameExtUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/***
 * 主页采购中心
 */
public class BuyBuyFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {
    /**
     * Returned by getFragmentName; the text differs from the class name.
     */
    public final static String TAG = "Home2Fragment";
    private final int pagesize = 50;
    private ImageButton forward2essayClassify;

    private LinearLayout mApp_action_bar;
    private LinearLayout mForward2search;//进入搜索按钮
    private ImageView forward2ProfileCart;//获取购物车按钮
    private TabPageIndicator mIndicator;
    private ViewPager mViewPager2;
    private ProgressLayout mProgressLayout;

    /**
     * One page fragment per category, in the same order as mTitles; the pager adapter reads it by
     * position.
     */
    private List<Fragment> mFragments = new ArrayList<>();//新的累表集合
    /**
     * Tab titles, also shown in the drop-down grid; while it is empty, a failed load shows the
     * error view instead of the content.
     */
    private List<PagerTitle> mTitles = new ArrayList<>();
    private TabPagerAdapter mPagerAdapter;

    //加入聊天室的button
    private ImageView mChatRoomImage;
    private String cursor;
    /**
     * Response from the last show-check that enabled the chat room; loadGroupsData reads the group
     * id from it and returns at once while it is null.
     */
    private BlackNameData mIsShow;
    /**
     * Drop-down built on the first tap of the more button and reused after that.
     */
    private CustomPopWindow mListPopWindow;
    private ImageView mMore;


    public static BuyBuyFragment newInstance() {
        return new BuyBuyFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Runs once both lists are filled. Binding the indicator builds the tabs from the adapter's
     * titles, page events are passed through the indicator to this fragment, and the final notify
     * makes the pager pick up the new page count.
     */
    private void initDisplay() {
        mViewPager2.setAdapter(mPagerAdapter);
        mIndicator.setViewPager(mViewPager2);

        mIndicator.setOnPageChangeListener(this);
        mViewPager2.invalidate();
        mPagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    //* Pager标题设置
    private PagerTitle setPagerTitle(String title) {
        // Only the name is known at this point, so id stays empty.
        PagerTitle pagerTitle = new PagerTitle();
        pagerTitle.title = title;
        pagerTitle.id = "";
        return pagerTitle;
    }

    /**
     * 注册监听器
     */
    protected void registerListener() {
        mForward2search.setOnClickListener(this);
        forward2ProfileCart.setOnClickListener(this);
        mChatRoomImage.setOnClickListener(this);
        mMore.setOnClickListener(this);
        forward2essayClassify.setOnClickListener(this);
        // Retrying from the error view repeats the category request.
        mProgressLayout.setOnTryLoadDatasCallback(new ProgressLayout.IonRetryLoadDatasCallback() {

            @Override
            public void onRetryLoadDatas() {
                getSaleClassify();
            }
        });
    }

    /**
     * 初始化控件
     */
    protected void initializeViews(View fragmentView) {
        TitleBar mTitleBar = (TitleBar) fragmentView.findViewById(R.id.title_bar);
        mTitleBar.setImmersive(true);
        mViewPager2 = (ViewPager) fragmentView.findViewById(R.id.view_pager2);
        // The adapter constructor registers itself on mViewPager2, so the pager must be found
        // before this line.
        mPagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        mIndicator = (TabPageIndicator) fragmentView.findViewById(R.id.view_pager_Indicator);
        mForward2search = (LinearLayout) fragmentView.findViewById(R.id.forward2search);
        mApp_action_bar = (LinearLayout) fragmentView.findViewById(R.id.action_bar);
        forward2ProfileCart = (ImageView) fragmentView.findViewById(R.id.forward2ProfileCart);
        forward2essayClassify = (ImageButton) fragmentView.findViewById(R.id.forward2essayClassify);
        mChatRoomImage = (ImageView) fragmentView.findViewById(R.id.activity_buy_chat_room);
        mMore = (ImageView) fragmentView.findViewById(R.id.more);
        mProgressLayout = (ProgressLayout) fragmentView.findViewById(R.id.fragment_home_progres_layout);
    }

    /**
     * 初始化数据
     */
    protected void requestRelativeDatas() {
        getSaleClassify();
    }

    /**
     * 获取商品分类的网络请求
     */
    private void getSaleClassify() {
        CargoManager.saleClassify(getActivity(), "0", new GsonHttpRequestProxy.IHttpResponseCallback<SaleClassifyListInfo>() {
            @Override
            public void httpResponseSuccess(int loadingId, SaleClassifyListInfo saleClassifyListInfo) {
                // Any HTTP success replaces the loading view; status 1 means category data is
                // present, and any other status shows the server message as a toast.
                mProgressLayout.showContent();
                if (saleClassifyListInfo.getStatus() == 1) {
                    bindClassifyData(saleClassifyListInfo);
                } else {
                    showToast(saleClassifyListInfo.getMessage());
                }

            }

            @Override
            public void httpResponseEror(int loadingId, String message) {
                showToast(message);
                // The error view appears only when no tabs exist yet; if tabs are already loaded,
                // the content stays and only the toast is shown.
                if (mTitles.size() == 0) {
                    mProgressLayout.showErrorText(message);
                } else {
                    mProgressLayout.showContent();
                }
            }
        });
    }

    //加载商品数据
    private void bindClassifyData(SaleClassifyListInfo dataInfo) {
        // The lists are appended to, titles first and then one fragment per category, so both grow
        // by the same count and stay aligned by index.
        List<SaleClassifyInfo> classifyInfos = dataInfo.getSaleData().getSaleinfos();
        int sizeSize = classifyInfos.size();

        for (int index = 0; index < sizeSize; index++) {
            mTitles.add(setPagerTitle(classifyInfos.get(index).getName()));
        }

        for (int index = 0; index < sizeSize; index++) {
            // Type "2" gets a WillBeginSellFragment carrying only the category id and type; every
            // other type gets a HotSellRecycleNoHeaderFragment.
            if (classifyInfos.get(index).getType().equals("2")) {
                WillBeginSellFragment willBeginSellFragment = new WillBeginSellFragment();
                Bundle bundle = new Bundle();
                bundle.putString("sale_bundle_classify", String.valueOf(classifyInfos.get(index).getCid()));
                bundle.putString("sale_bundle_ytpe", classifyInfos.get(index).getType());
                willBeginSellFragment.setArguments(bundle);
                mFragments.add(willBeginSellFragment);
            } else {
                Bundle bundle = new Bundle();
                // Type "1" sets the flag true and any other non-"2" type sets it false. For
                // example, types "1", "2", "3" give hot-sell(true), will-begin and
                // hot-sell(false).
                if (classifyInfos.get(index).getType().equals("1")) {
                    bundle.putBoolean("buy_bundle_isloadad", true);
                } else {
                    bundle.putBoolean("buy_bundle_isloadad", false);
                }
                HotSellRecycleNoHeaderFragment hotSellRecycleNoHeaderFragment = new HotSellRecycleNoHeaderFragment();
                // The same goods category id is stored under two keys.
                bundle.putString("sale_bundle_p_p_cid", classifyInfos.get(index).getGoods_cid());
                bundle.putString("sale_bundle_classify", String.valueOf(classifyInfos.get(index).getCid()));
                bundle.putString("sale_bundle_ytpe", classifyInfos.get(index).getType());
                bundle.putString("sale_goods_cid", classifyInfos.get(index).getGoods_cid());
                hotSellRecycleNoHeaderFragment.setArguments(bundle);
                mFragments.add(hotSellRecycleNoHeaderFragment);
            }
        }
        // Attaches adapter and indicator only after both lists have their entries.
        initDisplay();
    }

    @Override
    protected int getCurrentLayoutId() {
        return R.layout.fragment_home2;
    }

    public String getFragmentName() {
        return TAG;
    }

    /* ###########################################################################################
     * 9999999999999999999999999999999  事件监听层    9999999999999999999999999999999999999999999999999
     * ###########################################################################################
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
    }

    /**
     * Lets the drop-down grid report the index of the tapped title.
     */
    interface TabItemClick {
        void selectTabPosition(int position);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forward2search:
                Intent searchIntent = new Intent(getActivity(), CargoSearchActivity.class);
                searchIntent.putExtra("flag", 2);
                startActivity(searchIntent);
                break;
            case R.id.forward2essayClassify:
                // Records an analytics event before opening the category screen.
                MobclickAgent.onEvent(getActivity(),"goods_cate_click");
                startActivity(new Intent(getActivity(),CategoryActivity.class));
                break;
            case R.id.forward2ProfileCart:
                // The cart requires app login; otherwise the login screen opens and the method
                // returns without starting the cart.
                if (!ZinTaoApplication.isLogin()) {
                    forward2Login();
                    return;
                }
                Intent intent = new Intent(getActivity(), NewShoppingCartActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            case R.id.activity_buy_chat_room:
                forward2ChatRoom();
                MobclickAgent.onEvent(getActivity(),"zhibojian_click");
                break;
            case R.id.more:
                if (mListPopWindow == null) {
                    // The grid adapter keeps a reference to mTitles rather than a copy.
                    mListPopWindow = initPopwindowTop(getActivity(), mTitles, mApp_action_bar, new TabItemClick() {
                        @Override
                        public void selectTabPosition(int position) {
                            // Grid positions match mTitles indices, so the tapped title's index is
                            // the tab to select.
                            mIndicator.setCurrentItem(position);
                        }
                    });
                    // The popup layout's title view is given a fixed heading.
                    TextView textView = (TextView) (mListPopWindow.getPopupWindow().getContentView().findViewById(R.id.title));
                    textView.setText("尖货专场");
                }
                // Anchored directly under the action bar with no offset.
                mListPopWindow.showAsDropDown(mApp_action_bar, 0, 0);
                break;
            default:
                break;
        }
    }

    //进入聊天室
    public void forward2ChatRoom() {
        // App login is checked first, then the chat client session; without a prior chat session
        // the dialog is closed and a prompt offers to connect it (isHXtoLogin true).
        if (!ZinTaoApplication.isLogin()) {
            forward2Login();
        } else {
            // Shown here and closed either by the else branch below or by the callbacks in
            // loadGroupsData.
            mDialog.show();
            if (EMClient.getInstance().isLoggedInBefore()) {
                loadGroupsData();
            } else {
                mDialog.dismiss();
                ShowBlackName(getResources().getString(R.string.default_dialog_title_tip), getResources().getString(R.string.join_group_fail_tip), true);
            }
        }

    }

    private void loadGroupsData() {
        if (mIsShow == null) {
            return;
        }
        // Asks whether the current user is blocked from the group named in the stored show-check
        // response.
        CargoManager.checkBlackUser(getActivity(), ZinTaoApplication.getUserId_2(), mIsShow.getData().getGroupid(), new GsonHttpRequestProxy.IHttpResponseCallback<BlackNameData>() {
            @Override
            public void httpResponseSuccess(int loadingId, BlackNameData userModel) {
                mDialog.dismiss();
                // Status 1 with is_backed "0" opens the group chat with chatType 2 and the group
                // id. Any other is_backed value shows the server message in a dialog without the
                // reconnect action. A status other than 1 shows the message as a toast.
                if (userModel.getStatus() == 1) {
                    if (userModel.getData().getIs_backed().equals("0")) {

                        startActivity(new Intent(getActivity(), ChatActivity.class).putExtra("chatType", 2).putExtra("userId", mIsShow.getData().getGroupid()));
                    } else {
                        ShowBlackName(getResources().getString(R.string.default_dialog_title_tip), userModel.getMessage(), false);
                    }
                } else {
                    showToast(userModel.getMessage());
                }
            }

            @Override
            public void httpResponseEror(int loadingId, String message) {
                // On a network error only the progress dialog is closed; no message is shown.
                mDialog.dismiss();
            }
        });
    }


    private void checkIsshowChatRoom() {
        // When is_show is "1", the response is stored, the entry shows the group logo, and the
        // group name and logo are saved under conversation id "<userId>_<groupId>" (user 42 and
        // group 7 give "42_7"). Otherwise the entry is hidden. Errors are ignored, leaving the
        // entry as it was.
        CargoManager.checkIsshow(getActivity(), "1", new GsonHttpRequestProxy.IHttpResponseCallback<BlackNameData>() {
            @Override
            public void httpResponseSuccess(int loadingId, final BlackNameData userModel) {
                if (userModel.getStatus() == 1) {
                    if (userModel.getData().getIs_show().equals("1")) {
                        mIsShow = userModel;
                        mChatRoomImage.setVisibility(View.VISIBLE);
                        GlideImageLoader.loadAvatarImageWithString(getActivity(), userModel.getData().getLogo(), mChatRoomImage);
                        String conversationId = ZinTaoApplication.getUserId_2() + "_" + userModel.getData().getGroupid();
                        AvatarNameExtUtil.saveAvatarName(ZinTaoApplication.getInstance().getAppContext(), conversationId, userModel.getData().getGroupname(), userModel.getData().getLogo());

                    } else {
                        mChatRoomImage.setVisibility(View.GONE);
                    }
                } else {
                    showToast(userModel.getMessage());
                }


            }

            @Override
            public void httpResponseEror(int loadingId, String message) {
            }
        });
    }

    /**
     * With isHXtoLogin true, the positive button starts a chat client login under the progress
     * dialog; on success the dialog is only closed and the chat is not opened.
     */
    private void ShowBlackName(String title, String content, final boolean isHXtoLogin) {
        new MaterialDialog.Builder(getActivity())
                .title(title)
                .content(content)
                .positiveText("确定")
                .negativeText("取消")
                .onAny(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // onAny receives every button; only the positive button with the flag set
                        // starts any action.
                        if (which == DialogAction.NEUTRAL) {
                        } else if (which == DialogAction.POSITIVE) {
                            if (isHXtoLogin) {
                                mDialog.show();
                                EaseConnectUtils.ConnectHxLogin(new EaseConnectUtils.ConnectLoginCall() {
                                    @Override
                                    public void onError(int i, String s) {
                                        mDialog.dismiss();
                                        showToast(s);
                                    }

                                    @Override
                                    public void onProgress(int i, String s) {

                                    }

                                    @Override
                                    public void onsuccess() {
                                        mDialog.dismiss();
                                    }
                                });

                            }
                        } else {
                            DialogAction.NEGATIVE
                                    .equals(which);
                        }
                    }

                })

                .show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the entry follows the server setting each time the screen
        // returns.
        checkIsshowChatRoom();
    }


    //加入pop
    public static class GridAdapter extends BaseAdapter {
        List<PagerTitle> mTitleList = new ArrayList<PagerTitle>();
        private LayoutInflater inflater;

        public GridAdapter(Context context, List<PagerTitle> mTitleList) {
            this.inflater = LayoutInflater.from(context);
            this.mTitleList = mTitleList;
        }


        @Override
        public int getCount() {
            return mTitleList.size();
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        @Override
        public View getView(int arg0, View arg1, ViewGroup arg2) {
            ViewHolder viewHolder = null;

            // Rows are recycled: a row is inflated and tagged with a new holder only when no
            // reusable view is passed in.
            if (arg1 == null) {
                arg1 = inflater.inflate(R.layout.popwindow_grid_view_text_item, arg2, false);
                viewHolder = new ViewHolder();
                viewHolder.tab_text = (TextView) arg1.findViewById(R.id.tab_text);
                arg1.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) arg1.getTag();
            }
            viewHolder.tab_text.setText(mTitleList.get(arg0).title);
            return arg1;
        }

        public class ViewHolder {
            public TextView tab_text;
        }
    }

    /**
     *  加载内容
     */
    public static CustomPopWindow initPopwindowTop(Context mActivity, final List<PagerTitle> items, View mCustomPopWindow, final TabItemClick mTabItemClick) {
        // Inflated with no parent because the popup window has none when the content is built.
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.popwindow_buy_top_view, null);
        GridView gridView = (GridView) contentView.findViewById(R.id.gridview);
        ImageView mDismiss = (ImageView) contentView.findViewById(R.id.dismiss);
        GridAdapter mGridAdapter = new GridAdapter(mActivity, items);
        gridView.setAdapter(mGridAdapter);
        // The popup is final so both click listeners below can dismiss it.
        final CustomPopWindow mListPopWindow = new CustomPopWindow.PopupWindowBuilder(mActivity).setView(contentView).size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).setAnimationStyle(R.style.popwin_anim_style)
                .create();
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reports the tapped index to the caller first, then closes the popup.
                mTabItemClick.selectTabPosition(position);
                mListPopWindow.dissmiss();
            }

        });
        mDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListPopWindow.dissmiss();
            }
        });
        return mListPopWindow;
    }

    @Override
    protected void clearRequestTask() {
    }

    /* ###########################################################################################
     * 7777777777777777777777777777777  适配器层    77777777777777777777777777777777777777777777777777
     * ###########################################################################################
     */
    private class TabPagerAdapter extends FragmentStatePagerAdapter implements ViewPager.OnPageChangeListener {

        /*+++++++++++++++++++++++++++++++++ 初始化布局 +++++++++++++++++++++++++++++++++*/
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
            // Registers itself as the pager's page listener, which relies on mViewPager2 already
            // being set in initializeViews.
            mViewPager2.setOnPageChangeListener(this);
        }

        //填充完整的fragment
        @Override
        public Fragment getItem(int position) {
            // Returns the instances built in bindClassifyData instead of creating pages on demand.
            return mFragments.get(position);
        }

        //返回数目
        @Override
        public int getCount() {
            return mFragments.size();
        }

        //为不同的fragment提供相对于的的标题
        @Override
        public CharSequence getPageTitle(int position) {
            // Titles share indices with mFragments, so the two lists must stay the same length.
            return mTitles.get(position).title;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

        }
    }

}
