/*
 * Shows chat tips as a paged pop-up window sized from the screen width. The tip data arrives in
 * the launching intent and feeds a fragment pager adapter. A dot indicator is sized to the tip
 * count and kept on the selected page through the page-change callback. Opening the screen also
 * sends a statistics event whose result is ignored. registerListener uses the pager that
 * initializeViews looks up, so views must be initialized first.
 */
package com.brinofen.app.activity.chat;

import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.adapter.group.ChatTipsDetailAdapter;
import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.bean.group.ChatTipDataBean;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.AppStatisticsManager;
import com.brinofen.app.widget.banner.DotViews;

public class ChatTipDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private ChatTipDataBean tipsData;

    @Override
    protected void requestRelativeDatas() {
        // Reports the screen opening; both callbacks are empty, so failures pass silently.
        AppStatisticsManager.AppStatis(this,"1","0",null,AppStatisticsManager.CHATOP, new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>() {
            @Override
            public void httpResponseSuccess(int requestId, BaseBean baseBean) {

            }

            @Override
            public void httpResponseEror(int requestId, String error) {

            }
        });
    }

    @Override
    protected void clearRequestTask() {

    }

    @Override
    protected int getCurrentLayoutId() {
        return R.layout.activity_chat_tips_detial;
    }

    private DotViews mDotViews;

    @Override
    protected boolean isDisableSettingStatusBar() {
        return true;
    }

    private ViewPager mViewPager;

    @Override
    protected void initializeViews() {
        super.initializeViews();

        setUpPositionAndSize();

        // The launching intent must carry extras with a ChatTipDataBean stored under
        // "chat_tips_detail".
        tipsData = (ChatTipDataBean) this.getIntent().getExtras().getSerializable("chat_tips_detail");

        mDotViews = (DotViews) findViewById(R.id.activity_chat_tip_detail_dots);
        mViewPager = (ViewPager) findViewById(R.id.activity_chat_tip_detail_view_pager);

        /**
         * 设置背景
         */
        mDotViews.setViewerBG(
                R.drawable.shape_normal_chat_detail
                , R.drawable.shape_dots_selected_drawable);
        // Dots are sized only when the tip list exists; the first dot is then marked to match page
        // 0.
        if (tipsData.getList() != null)
            mDotViews.setSize(tipsData.getList().size());
        mDotViews.select(0);

        mViewPager.setAdapter(new ChatTipsDetailAdapter(getSupportFragmentManager(), tipsData.getList()));
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        mViewPager.setOnPageChangeListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back closes the screen here and the key is not handed to the base class.
                finish();
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void setUpPositionAndSize() {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        double screenWidth = ScreenUtils.getScreenWidth(this);
        // Both sides scale from the screen width: at 1080 px the window is 864 px high and 842 px
        // wide, centered.
        attrs.height = (int) (0.8 * screenWidth);
        attrs.width = (int) (screenWidth * 0.78);
        getWindow().setAttributes(attrs);
        getWindow().setGravity(Gravity.CENTER);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        // Moves the highlighted dot to the page the pager settled on.
        mDotViews.select(arg0);
    }

}
