/*
 * Runs the launch screen: it waits one second by default, or longer when the server returns a
 * launch ad, then routes to either the guide or the main tab screen. One CountDownTimer field
 * drives the wait. The skip label, the ad response and the ad image each cancel or replace that
 * timer before navigating, so only one countdown runs at a time. Navigation decides first-run by
 * version code and, for a stored account, logs the chat client in when needed. A background task
 * refreshes the location and the daily-use timestamp.
 */
package com.brinofen.app.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.LaunchBaseData;
import com.brinofen.app.bean.account.AccountInfo;
import com.brinofen.app.help.DateUtils;
import com.brinofen.app.help.LoginStoreHelper;
import com.brinofen.app.help.PackageUtils;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.account.AccountWebLoginManager;
import com.brinofen.app.manager.account.RefreshAuthoCodeManager;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.utils.LocationUtils;
import com.brinofen.app.utils.ThreadUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.umeng.analytics.MobclickAgent;

public class AppSplashActivity extends BaseActivity {

    private AccountInfo sAccountInfo;
    private CountDownTimer mDownTimer;
    private String mLeftTip;

    private TextView mJump;
    private ImageView mSplashImageView;
    private boolean isFirst = false;
    private View view;

    @Override
    protected int getCurrentLayoutId() {
        Logger.e("启动页getCurrentLayoutId");
        return R.layout.activity_app_splash_layout;
    }

    @Override
    protected void requestRelativeDatas() {
        Logger.e("启动页requestRelativeDatas");
        mLeftTip = getString(R.string.account_check_code_left_tip);
        MobclickAgent.setDebugMode(false);
        MobclickAgent.openActivityDurationTrack(false);
        // Default wait with no ad: one second with an empty tick, after which the main tabs open
        // without ad data; a successful ad response replaces this timer.
        mDownTimer = new CountDownTimer(1 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                forward2MainTab(false, new LaunchBaseData());
            }
        };
        mDownTimer.start();
        loadLaunchBanner();
    }
    @Override
    protected void initializeViews() {
        super.initializeViews();
        mSplashImageView = (ImageView) findViewById(R.id.activity_app_splash_imageview);
        view = findViewById(R.id.view);
        mJump = (TextView) findViewById(R.id.jump);
        mJump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDownTimer != null) {
                    mDownTimer.cancel();
                }
                forward2MainTab(false, null);
            }
        });
        // Runs off the main thread so the location lookup and the synchronous preference commits
        // do not block the UI thread.
        ThreadUtils.runOnSubThread(new Runnable() {


            @Override
            public void run() {
                LocationUtils.getBDlocation(ZinTaoApplication.getInstance().getAppContext());        //获取经纬度
                SharedPreferences preferences1 = getSharedPreferences("app.info", MODE_PRIVATE);
                SharedPreferences.Editor editor1 = preferences1.edit();
                // Each launch replaces the stored timestamp with the current one, so the key holds
                // the time of this launch.
                editor1.remove("is_first_today");
                editor1.commit();
                editor1.putString("is_first_today", DateUtils.timeStamp());// 用户每天首次使用时间
                editor1.commit();
            }
        });
    }
    private void forward2MainTab(boolean isAd, LaunchBaseData launchBaseData) {

        // Reads the version code saved when the guide was last completed, or 0 when none has been
        // saved yet.
        int versionCode = (int) SharedPreferencesUtil.get(this, "versioncode", 0);
        Logger.e("versionCode>>>>" + versionCode);
        Logger.e("getVersionCode>>>>" + PackageUtils.getVersionCode());

        // Example: nothing saved (0) and installed version 12 gives 12 > 0, so the guide opens;
        // once the guide stores 12, the next launch compares 12 > 12 and goes straight to the main
        // tabs.
        if (PackageUtils.getVersionCode() > versionCode) {
            isFirst = true;
        } else {
            isFirst = false;
        }

        sAccountInfo = LoginStoreHelper.parseAccount(getApplicationContext());
        if (null != sAccountInfo) {
            // Logs into the chat server when the client has never logged in or is not currently
            // connected, using the stored account id and password.
            if (!EMClient.getInstance().isLoggedInBefore() || !EMClient.getInstance().isConnected()) {
                Logger.e("还未登录，准备去登录");
                ZinTaoApplication.getInstance().createRandomAccountAndLoginChatServer(sAccountInfo.getId(), sAccountInfo.getPwd());
            } else {
                Logger.e("已经在登录状态了");
            }
            RefreshAuthoCodeManager.saveAuthoCode(this);
        }
        Intent intent;
        if (isFirst) {
            intent = new Intent(AppSplashActivity.this, AppGuideActivity.class);

        } else {
            intent = new Intent(AppSplashActivity.this, TabMainActivity.class);
            // Ad extras are attached only on the main-tab path and only for an ad click; the guide
            // path drops them.
            if (isAd) {
                intent.putExtra("is_ad", isAd);
                intent.putExtra("start_launch", launchBaseData);
            }
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(R.anim.screen_zoom_in, R.anim.screen_zoom_out);
        finish();
    }

    @Override
    protected void clearRequestTask() {
        // finish() runs this, so a banner that answers after the splash has moved on starts no
        // second countdown.
        HttpRequestManager.cancelHttpRequestByTag("loadLaunchData");
    }

    @Override
    protected boolean isStatusBarTranslucent() {
        return true;
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any dialog the base class still shows so it is not left attached to a destroyed
        // window.
        if (null != mDialog && mDialog.isShowing()) {
            mDialog.cancel();
        }
        // A countdown left running after back would open the next screen once the user has left.
        if (mDownTimer != null) {
            mDownTimer.cancel();
        }
    }

    private void loadLaunchBanner() {
        AccountWebLoginManager.loadLaunchData(this, new GsonHttpRequestProxy.IHttpResponseCallback<LaunchBaseData>() {

            @Override
            public void httpResponseSuccess(int arg0, LaunchBaseData launchBaseData) {
                // Only a status of 1 with a non-empty dwell time turns on the ad; otherwise the
                // default one-second timer keeps running and nothing is shown.
                if (launchBaseData.getStatus() == 1) {
                    if (TextUtils.isEmpty(launchBaseData.getData().getDwell_time())) {
                        return;
                    }
                    mJump.setVisibility(View.VISIBLE);
                    mSplashImageView.setVisibility(View.VISIBLE);

                    // The default timer must be stopped before it is replaced, or it would still
                    // fire after one second and leave while the ad is showing.
                    mDownTimer.cancel();
                    // dwell_time is whole seconds as text: "5" gives a 5000 ms countdown ticking
                    // every second, and Integer.valueOf throws on anything non-numeric.
                    mDownTimer = new CountDownTimer(Integer.valueOf(launchBaseData.getData().getDwell_time()) * 1000, 1000) {


                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Integer division truncates the remaining time, so 4999 ms left shows
                            // as 4 in the formatted tip.
                            mJump.setText("跳过 " + String.format(mLeftTip, millisUntilFinished / 1000));
                        }

                        @Override
                        public void onFinish() {
                            forward2MainTab(false, null);
                        }
                    };
                    mDownTimer.start();

                    // The full image address is the attachment path prefix joined directly to the
                    // ad's relative image URL.
                    GlideImageLoader.loadWithStringAnimateLaunch(AppSplashActivity.this, launchBaseData.getAttachmentPath() + launchBaseData.getData().getImg_url(), mSplashImageView);
                    mSplashImageView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            // Taps on an ad with no type do nothing and the countdown keeps
                            // running; an ad with a type stops it and opens the main tabs with the
                            // ad data.
                            if (!TextUtils.isEmpty(launchBaseData.getData().getType())) {
                                if (mDownTimer != null) {
                                    mDownTimer.cancel();
                                }
                                forward2MainTab(true, launchBaseData);
                            }
                        }
                    });
                }
            }

            @Override
            public void httpResponseEror(int arg0, String arg1) {

            }
        });
    }
}
