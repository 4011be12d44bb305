/*
 * Resets a forgotten password by phone. sendFindPwdCheckCode validates the number, starts a
 * 60-second countdown on the send button and requests an SMS code, cancelling the countdown if
 * that request fails. resetProfilePassword checks phone and code, plus a trimmed password of at
 * least 6 characters. It then sends them through AccountPasswordManager and, on success, returns
 * to TabMainActivity. The timer and its label format are created lazily once and shared by the
 * start, cancel and tick code. clearRequestTask stops the timer and both pending requests.
 */
package com.brinofen.app.activity.account;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.brinofen.app.R;
import com.brinofen.app.activity.TabMainActivity;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.help.KeyBoardUtils;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.account.AccountPasswordManager;
import com.brinofen.app.utils.Utils;
import com.brinofen.app.widget.actionsheet.MaterialDialog;

/**
 * 找回密码
 *
 */
public class AccountFindPwdActivity extends BaseActivity {


    /**
     * Tick interval in milliseconds; also the divisor that converts remaining milliseconds to
     * seconds.
     */
    private final long OFFEST = 1000;//倒计时间隔
    /**
     * 60000 ms, shown as 60 seconds when the countdown starts.
     */
    private final long COUNT_DOWN = 60000;//验证码重新获取倒计时时长
    private CountDownTimer mDownTimer;
    private EditText mInputPassword, mInputCheckCode, mInputPhoneNum;
    private Button mBtnSendCheckCode;

    private String mLeftTip;

    @Override
    protected void clearRequestTask() {
        // The timer is null until the first code request, hence the check.
        if (mDownTimer != null) {
            mDownTimer.cancel();
        }
        AccountPasswordManager.clearResetProfileSelfPasswordTask();
        AccountPasswordManager.clearLoadCheckCodeWithPhoneNoTask();
    }


    @Override
    protected int getCurrentLayoutId() {
        return R.layout.activity_account_find_pwd_layout;
    }

    @Override
    protected void onPause() {
        // Closes the keyboard before the activity leaves the foreground.
        hiddleKeyBoard();
        super.onPause();
    }

    @Override
    protected void requestRelativeDatas() {

    }

    @Override
    protected void initializeViews() {
        super.initializeViews();
        mInputPassword = (EditText) findViewById(R.id.activity_account_find_pwd_password);
        mInputCheckCode = (EditText) findViewById(R.id.activity_account_find_pwd_check_code);
        mInputPhoneNum = (EditText) findViewById(R.id.activity_account_find_pwd_phone_number);
        mBtnSendCheckCode = (Button) findViewById(R.id.activity_account_find_pwd_get_check_code);
    }

    /**
     * 方法概要:重置个人密码<br />
     *
     * @param <br /> <b>参数:</b>
     *               <ul><li>view【重置密码按钮布局】</li></ul>
     *               <br /><b>返回:</b>
     *               <br />
     */
    public void resetProfilePassword(View v) {
        String phone = mInputPhoneNum.getText().toString();
        // Checks stop at the first failure, each with its own dialog; an empty phone asks the user
        // to get a check code first.
        if (TextUtils.isEmpty(phone)) {
            showNoticeDialog(R.string.account_first_get_check_code_tip);
            return;
        }
        String code = mInputCheckCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            showNoticeDialog(R.string.account_register_input_check_code_hint_tip);
            return;
        }
        String pwd = mInputPassword.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
            showNoticeDialog(R.string.account_find_pwd_input_new_pwd_tip);
            return;
        }
        // Measured after trimming, so "abc12 " counts 5 characters and is rejected.
        if (pwd.trim().length() < 6) {
            showNoticeDialog(R.string.account_find_pwd_input_shuzi_tip);
            return;
        }
        hiddleKeyBoard();
        // Trimmed values are sent, matching the trimmed length check.
        resetProfilePassword(phone.trim(), code.trim(), pwd.trim());
    }

    /**
     * 方法概要: 获取验证码<br />
     *
     * @param <br /><b>参数:</b>
     *                        <ul><li>view【获取验证码按钮布局】</li></ul>
     *                        <br /><b>返回:</b>
     *                        <br />
     */
    public void sendFindPwdCheckCode(View v) {
        String phone = mInputPhoneNum.getText().toString();
        // Only a non-empty number that passes Utils.checkPhoneNum after trimming starts the
        // countdown and the request.
        if (!TextUtils.isEmpty(phone) && Utils.checkPhoneNum(phone.trim())) {
            startCountDown();
            loadCheckCodeWithPhone(phone.trim());
        } else {
            showNoticeDialog(R.string.account_input_right_phone_no_tip);
        }
    }

    /**
     * initCountDown must run first since mDownTimer and mLeftTip stay null until it does; the
     * button stays disabled until onFinish or cancelCountDown re-enables it.
     */
    private void startCountDown() {
        initCountDown();
        mDownTimer.start();
        //避免重复点击
        mBtnSendCheckCode.setEnabled(false);
        mBtnSendCheckCode.setText(String.format(mLeftTip, COUNT_DOWN / 1000));
    }

    /**
     * Re-enables the button at once after a failed request so the user can retry without waiting.
     */
    private void cancelCountDown() {
        if (mDownTimer != null) {
            mDownTimer.cancel();
        }
        mBtnSendCheckCode.setEnabled(true);
        mBtnSendCheckCode.setText(R.string.account_register_get_check_code_tip);
    }

    /**
     * 方法概要:初始化倒计时<br />
     * <b>参数:</b><br />
     * <br />
     * <b>返回:</b><br />
     * <br />
     */
    private void initCountDown() {
        // Builds the label format and one timer only once; every later start reuses that timer.
        if (mLeftTip == null) {
            mLeftTip = getString(R.string.account_check_code_left_tip);
        }
        if (mDownTimer == null) {
            mDownTimer = new CountDownTimer(COUNT_DOWN, OFFEST) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division truncates, e.g. 42700 ms left shows 42.
                    mBtnSendCheckCode.setText(String.format(mLeftTip, millisUntilFinished / OFFEST));
                }

                @Override
                public void onFinish() {
                    //倒计时结束,恢复按钮
                    mBtnSendCheckCode.setEnabled(true);
                    mBtnSendCheckCode.setText(R.string.account_register_get_check_code_tip);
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
        EditText editText = mInputPhoneNum;
        if (mInputCheckCode.hasFocus()) {
            editText = mInputCheckCode;
        } else if (mInputPassword.hasFocus()) {
            editText = mInputPassword;
        }
        KeyBoardUtils.closeKeybord(editText, this);
    }

    private void forwardTabMain() {
        Intent intent = new Intent(this, TabMainActivity.class);
        // CLEAR_TOP removes activities above an existing TabMainActivity in the task; the "tab"
        // extra carries 0.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("tab", 0);
        startActivity(intent);
        finish();
    }

    private void resetProfilePassword(String phone, String code, String pwd) {
        AccountPasswordManager.resetProfileSelfPassword(AccountFindPwdActivity.this, phone,
                code, pwd, new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>() {
                    @Override
                    public void httpResponseSuccess(int Code, BaseBean t) {
                        if (t != null) {
                            ToastUtils.showLongToast(AccountFindPwdActivity.this, t.getMessage());
                            // The toast always shows the server message; navigation happens only
                            // when Code is 0 and status is at least 1.
                            if (Code == 0 && t.getStatus() >= 1) {
                                forwardTabMain();
                            }
                        }
                    }

                    @Override
                    public void httpResponseEror(int errorCode, String errorMsg) {
                        ToastUtils.showLongToast(AccountFindPwdActivity.this, errorMsg);
                    }
                });
    }

    private void loadCheckCodeWithPhone(String phone) {
        AccountPasswordManager.loadCheckCodeWithPhoneNo(AccountFindPwdActivity.this, phone,
                new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>() {
                    @Override
                    public void httpResponseSuccess(int Code, BaseBean t) {
                        if (t != null) {
                            ToastUtils.showLongToast(AccountFindPwdActivity.this, t.getMessage());
                            // On success focus moves to the code field; any other reply cancels
                            // the countdown.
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
                        ToastUtils.showLongToast(AccountFindPwdActivity.this, errorMsg);
                    }
                });
    }
}
