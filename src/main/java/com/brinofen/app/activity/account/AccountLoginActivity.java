/*
 * Logs in with phone number and password. requestRelativeDatas reads a source flag from the
 * intent; when it equals 1, it prefills both fields with the phone and password extras.
 * accountLogin checks that both fields are non-empty, then accountLoginWithPhone shows the
 * progress dialog and sends the trimmed credentials. A reply with Code 0 and status at least 1
 * stores the account with the entered password, logs into chat, sets the avatar and saves the
 * authorization code. The same flag then picks the exit: flag 1 opens TabMainActivity with tab 3,
 * otherwise the account is posted on EventBus and the screen finishes.
 */
package com.brinofen.app.activity.account;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.brinofen.app.R;
import com.brinofen.app.activity.TabMainActivity;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.activity.chat.EaseHelper;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.account.AccountInfo;
import com.brinofen.app.bean.account.AccountLoginInfo;
import com.brinofen.app.help.KeyBoardUtils;
import com.brinofen.app.help.LoginStoreHelper;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.account.AccountLoginManager;
import com.brinofen.app.manager.account.RefreshAuthoCodeManager;
import com.brinofen.app.widget.actionsheet.MaterialDialog;
import com.google.gson.Gson;
import com.ypy.eventbus.EventBus;

public class AccountLoginActivity extends BaseActivity {


    private EditText mInputPhone, mInputPwd;
    /**
     * Flag value meaning the screen was opened from password modification; compared against flag.
     */
    private final int  modifyType = 1;
    /**
     * Set in requestRelativeDatas, -1 when the extra is absent, and read again in
     * dealWithLoginSuccess to choose where to go after login.
     */
    private int flag;
    private String phoneNumber;
    private String pwd;

    @Override
    protected void clearRequestTask() {
        // Cancels the pending phone login so its callback does not act on this activity.
        AccountLoginManager.clearAccountLoginWithPhoneNoTask();
    }

    @Override
    protected void requestRelativeDatas() {
        Intent intent = getIntent();
        flag = intent.getIntExtra(AccountConstants.KEY_INTENT_PUT_FROM_MODIFY_PWD_TO_LOGIN, -1);
        if(flag == modifyType){
            phoneNumber = intent.getStringExtra(AccountConstants.KEY_INTENT_PUT_FROM_MODIFY_PWD_TO_LOGIN_PHONE);
            pwd = intent.getStringExtra(AccountConstants.KEY_INTENT_PUT_FROM_MODIFY_PWD_TO_LOGIN_PWD);
            // Relies on initializeViews having assigned the EditText fields before this runs, or
            // setText would throw NullPointerException.
            mInputPhone.setText(phoneNumber);
            mInputPwd.setText(pwd);
        }
    }

    @Override
    protected void initializeViews() {
        super.initializeViews();
        mInputPwd = (EditText) findViewById(R.id.activity_account_login_password);
        mInputPhone = (EditText) findViewById(R.id.activity_account_login_phone_number);
    }

    @Override
    protected void onPause() {
        hiddleKeyBoard();
        super.onPause();
    }

    /**
     * 方法概要:忘记密码<br />
     *
     * @param <br /><b>参数:</b>
     *                        <ul><li>view【忘记密码布局】</li></ul>
     *                        <br /><b>返回:</b>
     *                        <br />
     */
    public void forward2FindPwd(View v) {
        startActivity(new Intent(this, AccountFindPwdActivity.class));
    }

    /**
     * 方法概要: 前往注册<br />
     *
     * @param <br /><b>参数:</b>
     *                        <ul><li>view【注册布局】</li></ul>
     *                        <br /><b>返回:</b>
     *                        <br />
     */
    public void forward2AccountRegister(View v) {
        startActivity(new Intent(this, AccountRegisterActivity.class));
    }

    /**
     * 方法概要: 账户登录<br />
     *
     * @param <br /><b>参数:</b>
     *                        <ul><li>view【登录布局】</li></ul>
     *                        <br /><b>返回:</b>
     *                        <br />
     */
    public void accountLogin(View v) {
        String phone = mInputPhone.getText().toString();
        // An empty phone or password shows a dialog and stops; no format or length check is done
        // here.
        if (TextUtils.isEmpty(phone)) {
            showNoticeDialog(R.string.account_register_input_phone_hint_tip);
            return;
        }
        String pwd = mInputPwd.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
            showNoticeDialog(R.string.account_register_input_pwd_tip);
            return;
        }
        hiddleKeyBoard();
        // Sends trimmed values.
        accountLoginWithPhone(phone.trim(), pwd.trim());
    }

    /**
     * 方法概要: 账号登录<br />
     *
     * @param <br /><b>参数:</b>
     *                        <ul><li>phoneNo【手机号】</li><li>pwd【密码】</li></ul>
     *                        <br /><b>返回:</b>
     *                        <br />
     */
    private void accountLoginWithPhone(String phoneNo, final String pwd) {
        // Dismissed in both callbacks, so every reply path closes the dialog.
        mDialog.show();
        AccountLoginManager.accountLoginWithPhoneNo(AccountLoginActivity.this, phoneNo, pwd,
                new GsonHttpRequestProxy.IHttpResponseCallback<AccountLoginInfo>() {
                    @Override
                    public void httpResponseSuccess(int Code, AccountLoginInfo t) {
                        mDialog.dismiss();
                        // The password given to this method is forwarded so the stored account
                        // keeps the entered password.
                        dealWithLoginResult(Code, t, pwd);
                    }

                    @Override
                    public void httpResponseEror(int errorCode, String errorMsg) {
                        mDialog.dismiss();
                        // Falls back to the generic login-failure text when the server sends an
                        // empty message.
                        errorMsg = TextUtils.isEmpty(errorMsg) ? getString(R.string.account_login_fail_tip) : errorMsg;
                        ToastUtils.showLongToast(AccountLoginActivity.this, errorMsg);
                    }
                });
    }


    @Override
    protected int getCurrentLayoutId() {
        return R.layout.activity_account_login_layout;
    }

    private void showNoticeDialog(int message) {
        hiddleKeyBoard();
        MaterialDialog dialog = new MaterialDialog(this);
        dialog.setMessage(message);
        dialog.setTitle(R.string.default_dialog_title_tip);
        dialog.setPositiveButton(R.string.account_confirm_tip, null);
        dialog.show();
    }

    /**
     * Passes the password field if it has focus, otherwise the phone field, to
     * KeyBoardUtils.closeKeybord.
     */
    private void hiddleKeyBoard() {
        EditText editText = mInputPhone;
        if (mInputPwd.hasFocus()) {
            editText = mInputPwd;
        }
        KeyBoardUtils.closeKeybord(editText, this);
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
        // A null reply does nothing; any reply other than Code 0 with status at least 1 shows the
        // server message and keeps the screen open.
        if (t != null) {
            if (Code == 0 && t.getStatus() >= 1) {
                dealWithLoginSuccess(t, pwd);
            } else {
                ToastUtils.showLongToast(AccountLoginActivity.this, t.getMessage());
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
        // Keeps the account in memory and as Gson JSON, logs into chat with its id and password,
        // and builds the avatar URL from the attachment path joined directly with the logo.
        AccountInfo account = t.getAccount();
        if (account != null) {
            account.setPassword(pwd);
            ZinTaoApplication.setAccount(account);
            LoginStoreHelper.storeAccount(AccountLoginActivity.this, new Gson().toJson(account));
            //登录聊天服务器
            ZinTaoApplication.getInstance().createRandomAccountAndLoginChatServer(account.getId(), account.getPwd());
            //设置当前登陆用户的头像
            String avatarUrl = t.getAttachmentPath() + account.getLogo();
            EaseHelper.getInstance().getUserProfileManager().setCurrentUserAvatar(avatarUrl);
            // 保存授权码
            RefreshAuthoCodeManager.saveAuthoCode(AccountLoginActivity.this);
        }
        // This branch runs even if the reply held no account; CLEAR_TOP brings back an existing
        // TabMainActivity with "tab" set to 3, and this activity is not finished here.
        if(flag == modifyType){
            Intent intent = new Intent(this,TabMainActivity.class);
            intent.putExtra("tab",3);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            if (account != null) {
                // Other screens receive the logged-in account through EventBus; a null account is
                // not posted.
                EventBus.getDefault().post(account);
            }
            finish();
        }
    }
}
