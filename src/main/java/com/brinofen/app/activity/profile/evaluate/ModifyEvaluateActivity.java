/*
 * Lets the user rewrite an existing evaluation and submit it. A publish click rejects empty text,
 * then shows the dialog and sends the text with the intent's "appraise_id". On status 1 the server
 * message is shown and the screen closes; otherwise the message or error is shown and the user can
 * edit again.
 */
package com.brinofen.app.activity.profile.evaluate;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.profile.order.evaluate.EvaluateManager;

public class ModifyEvaluateActivity extends BaseActivity {

    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.publish)
    TextView publish;
    @Override
    protected int getCurrentLayoutId() {
        return R.layout.activity_modify_evaluate;
    }

    @Override
    protected void clearRequestTask() {


    }

    @Override
    protected void requestRelativeDatas() {
        // Views are bound here, so editText and publish can only be used after
        // requestRelativeDatas has run.
        ButterKnife.bind(this);
    }


    @OnClick(R.id.publish)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.publish:
                if (editText.getText().toString().isEmpty()){
                    showToast("请输入评价内容");
                    return;
                }
                mDialog.show();
                publishEvaluate();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void publishEvaluate() {
        // The appraise id is read from the intent on each publish, and "4" is passed to
        // editEvaluate as written.
        EvaluateManager.editEvaluate(this,getIntent().getStringExtra("appraise_id"),editText.getText().toString(),"4", new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>() {
            @Override
            public void httpResponseSuccess(int code, BaseBean bean) {
                // The dialog opened in onViewClicked is closed on both outcomes before the toast.
                mDialog.dismiss();
                if(bean.getStatus() == 1){
                    showToast(bean.getMessage());
                    finish();
                }else{
                    showToast(bean.getMessage());
                }
            }

            @Override
            public void httpResponseEror(int code, String error) {
                mDialog.dismiss();
                showToast(error);
            }
        });
    }
}
