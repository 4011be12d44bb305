/*
 * Edits the name and description of a favorite passed in the "favorite" extra, or deletes it after
 * a confirmation dialog. modifyFavoriteInfo and deleteFavorite take a View so they can serve as
 * click handlers. Editing rejects a blank name, shows a notice when nothing changed, and otherwise
 * sends trimmed values. On success (code 0 and status 1), either path updates the same
 * FavoriteInfo object, sets its action to 0 for modified or 1 for deleted, posts it on EventBus
 * and closes. These are the same codes that FavoriteDetailActivity.syncFavoriteInfo handles.
 */
package com.brinofen.app.activity.display.favorite;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.bean.display.favorite.FavoriteInfo;
import com.brinofen.app.help.DoubleClickUtils;
import com.brinofen.app.help.KeyBoardUtils;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.display.favorite.FavoriteManager;
import com.brinofen.app.widget.actionsheet.MaterialDialog;
import com.ypy.eventbus.EventBus;

/**********************************************
 * <p/>
 * 编辑页面
 * <p/>
 **********************************************/
public class FavoriteEditActivity extends BaseActivity {

    /**
     * controller
     */
    private EditText mName;
    private EditText mDesc;

    /**
     * data
     */
    private FavoriteInfo mFavoriteInfo;

    @Override
    protected int getCurrentLayoutId() {
        return R.layout.activity_favorite_edit_layout;
    }

    @Override
    protected void clearRequestTask() {
        // Cancels both pending delete and modify requests when the screen clears its tasks.
        FavoriteManager.clearDeleteSelfFavoriteByIdTask();
        FavoriteManager.clearModifySelfFavoriteByIdTask();
    }

    @Override
    protected void requestRelativeDatas() {
        // If the extra is missing, the fields stay empty, and both modify and delete quietly do
        // nothing.
        mFavoriteInfo = (FavoriteInfo) getIntent().getSerializableExtra("favorite");
        if (mFavoriteInfo != null) {
            mName.setText(mFavoriteInfo.getFavoriteName());
            mDesc.setText(mFavoriteInfo.getFavoriteDesc());
        }
    }

    @Override
    protected void initializeViews() {
        super.initializeViews();
        this.mName = (EditText) findViewById(R.id.activity_favorite_edit_favorite_name);
        this.mDesc = (EditText) findViewById(R.id.activity_favorite_edit_favorite_desc);
    }

    @Override
    protected void onStop() {
        // Closes the soft keyboard before the activity stops.
        closeKeybord();
        super.onStop();
    }

    public void modifyFavoriteInfo(View v) {
        String name = mName.getText().toString();
        // This check runs on the trimmed text; the name itself is trimmed only when the request is sent.
        if (TextUtils.isEmpty(name.trim())) {
            closeKeybord();
            showNoticeDialog(R.string.message_please_input_favorite_name_tip);
            return;
        }
        // The description is not trimmed here; isNoChanged compares trimmed values and
        // lanuchModifyRequest trims before sending.
        String desc = mDesc.getText().toString();

        if (mFavoriteInfo != null) {
            // For example, a stored description "a" and typed " a " with the same name count as
            // unchanged, so the notice dialog appears instead of a request.
            if (isNoChanged(name, desc)) {
                closeKeybord();
                showNoticeDialog(R.string.message_no_change_tip);
            } else {
                lanuchModifyRequest(name, desc);
            }
        }
    }

    private void lanuchModifyRequest(String name, String desc) {
        // Ignores a tap that comes too soon after the previous one, so repeated taps do not send
        // duplicate requests.
        if (!DoubleClickUtils.isFastDoubleClick()) {
            // An empty description is sent as "", and any other is trimmed.
            desc = TextUtils.isEmpty(desc) ? "" : desc.trim();
            closeKeybord();
            // 启动提交
            modifyFavorite(mFavoriteInfo.getFavoriteId(), name.trim(), desc);
        }
    }

    private void showNoticeDialog(int message_resid) {
        new MaterialDialog(this).setTitle(R.string.default_dialog_title_tip)
                .setMessage(message_resid)
                .setPositiveButton(R.string.clip_image_conform, null)
                .show();
    }

    private void modifyFavorite(final String favoriteId, final String name, final String desc) {
        FavoriteManager.modifySelfFavoriteById(this, favoriteId, name, desc,
                new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>() {
            @Override
            public void httpResponseSuccess(int code, BaseBean t) {
                // The trimmed values that were sent are the ones written back into the favorite on
                // success.
                dealWithModifyFavorite(name, desc, code, t);
            }

            @Override
            public void httpResponseEror(int code, String error) {
                ToastUtils.showLongToast(FavoriteEditActivity.this, error);
            }
        });
    }

    public void deleteFavorite(View v) {
        closeKeybord();
        new MaterialDialog(this).setTitle(R.string.default_dialog_title_tip)
                .setMessage(R.string.message_delete_favorite_tip)
                .setPositiveButton(R.string.button_label_delete_tip, new MaterialDialog.OnClickListener() {

                    @Override
                    public void onClick(MaterialDialog dialog) {
                        luanchDeleteFavoriteRequest();
                    }
                })
                .setNegativeButton(R.string.button_label_no_delete_tip, null)
                .show();
    }

    private void luanchDeleteFavoriteRequest() {
        if (mFavoriteInfo != null) {
            FavoriteManager.deleteSelfFavoriteById(this, mFavoriteInfo.getFavoriteId(),
                    new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>() {
                @Override
                public void httpResponseSuccess(int code, BaseBean t) {
                    dealWithDeleteFavorite(code, t);
                }

                @Override
                public void httpResponseEror(int code, String error) {
                    ToastUtils.showLongToast(FavoriteEditActivity.this, error);
                }
            });
        }
    }

    // action 0 marks the favorite as modified
    private void dealWithModifyFavorite(String name, String desc, int code, BaseBean t) {
        if (t != null) {
            // The server message is shown whether or not the change was accepted.
            ToastUtils.showLongToast(this, t.getMessage());
            if (code == 0 && 1 == t.getStatus()) {
                mFavoriteInfo.setFavoriteName(name);
                mFavoriteInfo.setFavoriteDesc(desc);
                mFavoriteInfo.setAction(0);
                EventBus.getDefault().post(mFavoriteInfo);
                finish();
            }
        }
    }

    // action 1 marks the favorite as deleted
    private void dealWithDeleteFavorite(int code, BaseBean t) {
        if (t != null) {
            ToastUtils.showLongToast(this, t.getMessage());
            // Success sets the favorite's action to 1 before posting so listeners treat it as
            // deleted.
            if (code == 0 && 1 == t.getStatus()) {
                mFavoriteInfo.setAction(1);
                EventBus.getDefault().post(mFavoriteInfo);
                finish();
            }
        }
    }

    private void closeKeybord() {
        // The keyboard is closed against whichever field has focus, falling back to mDesc when
        // mName does not.
        EditText focusView = mName.isFocused() ? mName : mDesc;
        KeyBoardUtils.closeKeybord(focusView, this);
    }

    private boolean isNoChanged(String name, String desc) {
        // The name is compared untrimmed, so a stored "abc" and a typed "abc " count as changed,
        // and the request then sends "abc". An empty description on one side only also counts as
        // changed.
        if (mFavoriteInfo.getFavoriteName().equals(name)) {
            if (TextUtils.isEmpty(desc) && TextUtils.isEmpty(mFavoriteInfo.getFavoriteDesc())) {
                return true;
            } else if (!TextUtils.isEmpty(desc) && !TextUtils.isEmpty(mFavoriteInfo.getFavoriteDesc())) {
                if (desc.trim().equals(mFavoriteInfo.getFavoriteDesc().trim())) {
                    return true;
                }
            }
        }
        return false;
    }

}
