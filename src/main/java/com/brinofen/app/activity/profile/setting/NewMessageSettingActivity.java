/*
 * Shows two toggles for message sound and vibration, and stores each one in shared preferences for
 * the current user. Each key joins the user id with a fixed suffix, so every account keeps its own
 * choice. When nothing is stored, sound defaults to on and vibration to off. Each toggle change
 * writes the new value and then calls EaseCommonUtils.setMessageProvider so the chat layer picks
 * up the settings.
 */
package com.brinofen.app.activity.profile.setting;

import android.widget.CompoundButton;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.help.log.Logger;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.SharedPreferencesUtil;

public class NewMessageSettingActivity extends BaseActivity {

    @BindView(R.id.voice_toggle)
    ToggleButton voiceToggle;
    @BindView(R.id.shake_toggle)
    ToggleButton shakeToggle;

    @Override
    protected int getCurrentLayoutId() {
        return R.layout.new_message_setting_layout;
    }

    @Override
    protected void initializeViews() {
        super.initializeViews();
        // Binds voiceToggle and shakeToggle; this must run before the fields are used below, or
        // they are still null.
        ButterKnife.bind(this);

        // Because the keys include the user id, values stored under another account are never read
        // here.
        final String mVoicekey = ZinTaoApplication.getUserId_2()+"message_voice";
        final String mShakekey = ZinTaoApplication.getUserId_2()+"message_shake";

        boolean mVoice = (boolean) SharedPreferencesUtil.get(this, mVoicekey, true);
        boolean mShake = (boolean) SharedPreferencesUtil.get(this, mShakekey, false);

        // The stored state is applied before the listeners are attached, so loading it writes
        // nothing back to preferences.
        voiceToggle.setChecked(mVoice);
        shakeToggle.setChecked(mShake);

        voiceToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Both branches store the same value as the new checked state b.
                if (b){
                    Logger.e("选中了");
                    SharedPreferencesUtil.put(NewMessageSettingActivity.this, mVoicekey, true);
                }else {
                    Logger.e("没有选中了");
                    SharedPreferencesUtil.put(NewMessageSettingActivity.this, mVoicekey, false);
                }
                //刷新设置
                EaseCommonUtils.setMessageProvider(NewMessageSettingActivity.this);
            }
        });

        shakeToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    Logger.e("选中了");
                    SharedPreferencesUtil.put(NewMessageSettingActivity.this, mShakekey, true);
                }else {
                    Logger.e("没有选中了");
                    SharedPreferencesUtil.put(NewMessageSettingActivity.this, mShakekey, false);
                }

                // Refreshes the message provider after the vibration value is stored, the same as
                // the sound toggle does.
                EaseCommonUtils.setMessageProvider(NewMessageSettingActivity.this);
            }
        });
    }

    @Override
    protected void requestRelativeDatas() {

    }
    @Override
    protected void clearRequestTask() {

    }

}
