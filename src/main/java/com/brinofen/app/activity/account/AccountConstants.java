/*
 * Intent extra keys that AccountLoginActivity reads; when the flag key holds 1, the phone and
 * password keys prefill its login fields.
 */
package com.brinofen.app.activity.account;

public class AccountConstants {


    /**手机号*/
    public static final String KEY_INTENT_PUT_FROM_MODIFY_PWD_TO_LOGIN_PHONE = "phoneNumber";
    /**密码*/
    public static final String KEY_INTENT_PUT_FROM_MODIFY_PWD_TO_LOGIN_PWD = "password";
    /**标志活动来源*/
    public static final String KEY_INTENT_PUT_FROM_MODIFY_PWD_TO_LOGIN = "modifyPwd2Login";
}
