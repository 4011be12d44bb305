/*
 * Binds a phone number to an account. The user first requests an SMS check code, which starts a
 * 60-second countdown on the button, then submits phone, code and password. If ZinTaoApplication
 * reports a logged-in user, the bind goes through AccountBindPhoneManager. Otherwise the
 * third-party data read from the intent in initializeViews (openId, token, name, type, logo) is
 * sent with the phone credentials through AccountLoginManager, and a successful reply stores the
 * account, logs into chat and finishes. The countdown timer and its label format are built lazily
 * once and shared by the start, cancel and tick code.
 */
package com.brinofen.app.activity.account;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.activity.chat.EaseHelper;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.bean.account.AccountInfo;
import com.brinofen.app.bean.account.AccountLoginInfo;
import com.brinofen.app.help.KeyBoardUtils;
import com.brinofen.app.help.LoginStoreHelper;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.account.AccountBindPhoneManager;
import com.brinofen.app.manager.account.AccountLoginManager;
import com.brinofen.app.manager.account.AccountRegisterManager;
import com.brinofen.app.manager.account.RefreshAuthoCodeManager;
import com.brinofen.app.utils.Utils;
import com.brinofen.app.widget.actionsheet.MaterialDialog;
import com.google.gson.Gson;
import com.ypy.eventbus.EventBus;

/**
 * 绑定手机号
 */
public class AccountBindActivity extends BaseActivity  {

    /**
     * Tick interval in milliseconds; also the divisor that turns remaining milliseconds into whole
     * seconds for the button label.
     */
    private final long OFFEST = 1000;//倒计时间隔
    /**
     * Countdown length in milliseconds; 60000 / 1000 gives the 60 seconds shown when the countdown
     * starts.
     */
    private final long COUNT_DOWN = 60000;//验证码重新获取倒计时时长
    private EditText mInputPhone,mInputPwd,mInputCheckCode;
    private TextView mBtnCheckCode;
    private CountDownTimer mDownTimer;
    /**
     * Format string for the remaining-seconds label, loaded once by initCountDown.
     */
    private String mLeftTip;
    /**
     * Third-party login values copied from intent extras in initializeViews and sent only on the
     * not-logged-in path of accountRegister.
     */
    private String token,name,logo,openId;
    /**
     * Defaults to -1 when the "finalType" extra is absent.
     */
    private int type;

    @Override
    protected void clearRequestTask() {
        // Cancels pending bind and third-party login requests so their callbacks do not act on
        // this activity.
        AccountBindPhoneManager.cancelTask();
        AccountLoginManager.clearAccountLoginWithThreePlatformTask();
    }

    @Override
    protected void requestRelativeDatas() {
        // The timer is null until the first check code request, hence the check.
        if (mDownTimer != null) {
            mDownTimer.cancel();
        }
    }

    @Override
    protected void initializeViews() {
        super.initializeViews();
        Logger.e(getIntent().toString());
        token = getIntent().getStringExtra("finalAccessToken");
        name = getIntent().getStringExtra("finalNickName");
        type = getIntent().getIntExtra("finalType",-1);
        openId = getIntent().getStringExtra("finalOpenId");
        logo = getIntent().getStringExtra("finalLogo");
        mInputPhone = (EditText) findViewById(R.id.activity_account_register_phone_number);
        mInputPwd = (EditText) findViewById(R.id.activity_account_register_password);
        mInputCheckCode = (EditText) findViewById(R.id.activity_account_register_check_code);
        mBtnCheckCode = (TextView) findViewById(R.id.activity_account_register_get_check_code);
        Logger.e("type"+type);
        Logger.e("name" + name);
        Logger.e("openId"+openId);
    }


    @Override
    protected int getCurrentLayoutId() {
        return R.layout.activity_account_bind_layout;
    }

    @Override
    protected void registerListener() {
        super.registerListener();
    }


    /**
     * initCountDown must run first because mDownTimer and mLeftTip stay null until it does; the
     * button stays disabled until onFinish or cancelCountDown re-enables it.
     */
    private void startCountDown() {
        initCountDown();
        mDownTimer.start();
        //避免重复点击
        mBtnCheckCode.setEnabled(false);
        // Shows the full 60 seconds at once, before the first tick updates the label.
        mBtnCheckCode.setText(String.format(mLeftTip, COUNT_DOWN / 1000));
    }

    /**
     * Re-enables the button after a failed code request so the user can retry; the null check
     * covers a timer that was never created.
     */
    private void cancelCountDown() {
        if (mDownTimer != null) {
            mDownTimer.cancel();
        }
        mBtnCheckCode.setEnabled(true);
        mBtnCheckCode.setText(R.string.account_register_get_check_code_tip);
    }

    /**
     * 方法概要:初始化倒计时<br />
     * <b>参数:</b><br />
     * <br />
     * <b>返回:</b><br />
     * <br />
     */
    private void initCountDown() {
        // Creates the label format and a single timer only once, so every later start() reuses the
        // same 60-second timer.
        if (mLeftTip == null) {
            mLeftTip = getString(R.string.account_check_code_left_tip);
        }
        if (mDownTimer == null) {
            mDownTimer = new CountDownTimer(COUNT_DOWN, OFFEST) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division truncates, e.g. 59400 ms left shows 59.
                    mBtnCheckCode.setText(String.format(mLeftTip, millisUntilFinished / OFFEST));
                }

                @Override
                public void onFinish() {
                    //倒计时结束,恢复按钮
                    mBtnCheckCode.setEnabled(true);
                    mBtnCheckCode.setText(R.string.account_register_get_check_code_tip);
                }
            };
        }
    }

    /**
     * The keyboard is hidden first; the confirm button has no listener and only closes the dialog.
     */
    private void showNoticeDialog(int message) {
        hiddleKeyBoard();
        MaterialDialog dialog = new MaterialDialog(this);
        dialog.setMessage(message);
        dialog.setTitle(R.string.default_dialog_title_tip);
        dialog.setPositiveButton(R.string.account_confirm_tip, null);
        dialog.show();
    }

    /**
     * Passes the focused field, or the phone field when neither other field has focus, to
     * KeyBoardUtils.closeKeybord.
     */
    private void hiddleKeyBoard() {
        EditText editText = mInputPhone;
        if (mInputCheckCode.hasFocus()) {
            editText = mInputCheckCode;
        } else if (mInputPwd.hasFocus()) {
            editText = mInputPwd;
        }
        KeyBoardUtils.closeKeybord(editText, this);
    }

    /**
     * 方法概要:获取验证码<br />
     * 方法描述:开始倒计时；加载注册验证码<br />
     *
     * @param <br /><b>参数:</b>
     *                        <ul><li>view【获取验证码按钮布局】</li></ul>
     *                        <br /><b>返回:</b>
     *                        <br />
     */
    public void loadRegisterCheckCode(View v) {
        String phone = mInputPhone.getText().toString();
        // Only a non-empty number that passes Utils.checkPhoneNum after trimming starts the
        // countdown and request; anything else shows the invalid-number dialog.
        if (!TextUtils.isEmpty(phone) && Utils.checkPhoneNum(phone.trim())) {
            startCountDown();
            // Calls the private String overload, not this View handler.
            loadRegisterCheckCode(phone.trim());
        } else {
            showNoticeDialog(R.string.account_input_right_phone_no_tip);
        }
    }

    /**
     * 方法概要:绑定手机 <br />
     *
     * @param <br /><b>参数:</b>
     *                        <ul>
     *                        <li>view【立即注册按钮布局】</li>
     *                        </ul>
     *                        <br /><b>返回:</b>
     *                        <br />
     */
    public void accountRegister(View v) {
        String phone = mInputPhone.getText().toString();
        // Checks run in the order phone, code, password, length and stop at the first failure,
        // each with its own dialog; an empty phone asks the user to get a check code first.
        if (TextUtils.isEmpty(phone)) {
            showNoticeDialog(R.string.account_first_get_check_code_tip);
            return;
        }
        String code = mInputCheckCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            showNoticeDialog(R.string.account_register_input_check_code_hint_tip);
            return;
        }
        String pwd = mInputPwd.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
            showNoticeDialog(R.string.account_register_input_pwd_tip);
            return;
        }
        // Length is measured after trimming, so "12345 " (five characters plus a space) is
        // rejected.
        if (pwd.trim().length() < 6) {
            showNoticeDialog(R.string.account_find_pwd_input_shuzi_tip);
            return;
        }
        hiddleKeyBoard();
        // A logged-in user gets the phone bound to the existing user id; otherwise the phone is
        // bound while logging in with the third-party identity from the intent.
        if(ZinTaoApplication.isLogin()){
            AccountBindPhoneManager.bindPhone(this, ZinTaoApplication.getUserId_2(), phone.trim(), pwd.trim(), code.trim(), new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>() {
                @Override
                public void httpResponseSuccess(int Code, BaseBean t) {
                    if (t != null) {
                        ToastUtils.showShortToast(AccountBindActivity.this, t.getMessage());
                        // The toast always shows the server message, but the screen closes only
                        // when Code is 0 and status is exactly 1.
                        if (Code == 0 && t.getStatus() == 1) {
                            finish();
                        }
                    }
                }

                @Override
                public void httpResponseEror(int errorCode, String errorMsg) {
                    ToastUtils.showShortToast(AccountBindActivity.this, errorMsg);
                }
            });
        }else{
            // The literal "android" is sent along with the credentials.
            AccountLoginManager.accountLoginWithThreePlatform(this, openId, token, name, type, logo, phone.trim(), pwd.trim(), code.trim(), "android", new GsonHttpRequestProxy.IHttpResponseCallback<AccountLoginInfo>() {
                @Override
                public void httpResponseSuccess(int Code, AccountLoginInfo t) {
                    // No password is passed on this path, so dealWithLoginSuccess calls
                    // setPassword with null.
                    dealWithLoginResult(Code, t, null);
                }

                @Override
                public void httpResponseEror(int errorCode, String errorMsg) {
                    ToastUtils.showLongToast(AccountBindActivity.this, errorMsg);
                }
            });
        }
    }

    /**
     * 方法概要:加载注册验证码<br />
     *
     * @param <br /><b>参数:</b>
     *                        <ul><li>phone【手机号】</li></ul>
     *                        <br /><b>返回:</b>
     *                        <br />
     */
    private void loadRegisterCheckCode(String phone) {
        AccountRegisterManager.loadRegisterCheckCode(this, phone, new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>() {
            @Override
            public void httpResponseSuccess(int Code, BaseBean t) {
                if (t != null) {
                    ToastUtils.showLongToast(AccountBindActivity.this, t.getMessage());
                    // Success (Code 0, status at least 1) moves focus to the code field; any other
                    // reply cancels the countdown so a new code can be requested at once.
                    if (Code == 0 && t.getStatus() >= 1) {
                        mInputCheckCode.requestFocus();
                    } else {
                        cancelCountDown();
                    }
                }
            }

            @Override
            public void httpResponseEror(int errorCode, String errorMsg) {
                //加载失败, 需要取消倒计时
                cancelCountDown();
                ToastUtils.showLongToast(AccountBindActivity.this, errorMsg);
            }
        });
    }

    /**
     * 方法概要: 处理登录结果<br />
     *
     * @param <br /><b>参数:</b>
     *                        <ul>
     *                        <li>Code【服务器响应值】</li>
     *                        <li>t【登录信息】</li>
     *                        <li>pwd【登录密码】</li></ul>
     *                        <br /><b>返回:</b>
     *                        <br />
     */
    private void dealWithLoginResult(int Code, AccountLoginInfo t, String pwd) {
        // A null reply does nothing; a reply with Code other than 0 or status below 1 shows its
        // message and keeps the screen open.
        if (t != null) {
            if (Code == 0 && t.getStatus() >= 1) {
                dealWithLoginSuccess(t, pwd);
            } else {
                ToastUtils.showLongToast(AccountBindActivity.this, t.getMessage());
            }
        }
    }

    /**
     * 方法概要: 保存登录信息,存储登录信息字段<br />
     *
     * @param <br /><b>参数:</b>
     *                        <ul><li>t【登录信息】</li></ul>
     *                        <br /><b>返回:</b>
     *                        <br />
     */
    private void dealWithLoginSuccess(AccountLoginInfo t, String pwd) {
        // Keeps the account in memory and stores it as Gson JSON through LoginStoreHelper, then
        // logs into chat with its id and password, sets the avatar and saves the authorization
        // code.
        AccountInfo account = t.getAccount();
        if (account != null) {
            account.setPassword(pwd);
            ZinTaoApplication.setAccount(account);
            LoginStoreHelper.storeAccount(AccountBindActivity.this, new Gson().toJson(account));
            //登录聊天服务器
            ZinTaoApplication.getInstance().createRandomAccountAndLoginChatServer(account.getId(), account.getPwd());
            //设置当前登陆用户的头像
            String avatarUrl = t.getAttachmentPath() + account.getLogo();
            // The avatar URL is the attachment path and logo joined directly, with no separator
            // added.
            EaseHelper.getInstance().getUserProfileManager().setCurrentUserAvatar(avatarUrl);
            // 保存授权码
            RefreshAuthoCodeManager.saveAuthoCode(AccountBindActivity.this);
            // The account is posted on EventBus only if isLogin() reports true after setAccount.
            if (ZinTaoApplication.isLogin()) {
                EventBus.getDefault().post(account);
            }
        }
        // Finishes even when the reply holds no account.
        finish();
    }
}
