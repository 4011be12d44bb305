/*
 * Screen for adding a follow-up to an existing product review. The review id comes from the
 * "appraise_id" intent extra. Once the views are bound, it loads that review's avatar, text, date
 * and rating through EvaluateManager and shows them read-only. Pressing publish sends the new text
 * for the same id while a dialog is shown. A status of 1 closes the screen; any other result shows
 * the server or error message and keeps the screen open.
 */
package com.brinofen.app.activity.profile.evaluate;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.bean.profile.order.evaluate.EvaluateMessageBean;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.manager.profile.order.evaluate.EvaluateManager;
import com.brinofen.app.utils.Utils;
import com.github.ornolfr.ratingview.RatingView;

/**
 * 追加评论
 */
public class AdditionalEvaluateActivity extends BaseActivity {

    @BindView(R.id.publish)
    TextView publish;
    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.goods_rating)
    RatingView goodsRating;
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.date_time)
    TextView dateTime;

    @Override
    protected int getCurrentLayoutId() {
        return R.layout.activity_additional_evaluate;
    }

    @Override
    protected void requestRelativeDatas() {
        // Binding must happen before getEvaluateDetail(), because its callback writes to the bound
        // views.
        ButterKnife.bind(this);

        getEvaluateDetail();
    }

    @Override
    protected void clearRequestTask() {
    }

    @OnClick({R.id.publish, R.id.avatar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.publish:
                // Blank input stops here, before the dialog is shown, so no request is made for
                // it.
                if (editText.getText().toString().isEmpty()) {
                    showToast("请输入评价内容");
                    return;
                }

                // mDialog is dismissed in both callback paths, so the dialog cannot stay open
                // after a reply or an error.
                mDialog.show();
                appendEvaluate();
                break;
        }
    }

    /**
     * 提交追加的评价
     */
    private void appendEvaluate() {

        // The same "appraise_id" extra used to load the detail picks which review gets the
        // appended text.
        EvaluateManager.appendEvaluate(this, getIntent().getStringExtra("appraise_id"), editText.getText().toString(), new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>() {
            @Override
            public void httpResponseSuccess(int what, BaseBean obj) {
                mDialog.dismiss();
                // Both branches show the server message, but only status 1 ends the screen; other
                // statuses leave the text in place so it can be edited and sent again.
                if (obj.getStatus() == 1) {
                    showToast(obj.getMessage());
                    finish();
                } else {
                    showToast(obj.getMessage());
                }

            }

            @Override
            public void httpResponseEror(int what, String error) {
                mDialog.dismiss();
                showToast(error);
            }
        });
    }

    private void getEvaluateDetail() {

        EvaluateManager.evaluateDetailMessage(this, getIntent().getStringExtra("appraise_id"), new GsonHttpRequestProxy.IHttpResponseCallback<EvaluateMessageBean>() {
            @Override
            public void httpResponseSuccess(int what, EvaluateMessageBean obj) {
                if (obj.getStatus() == 1) {
                    // The avatar URL is built by joining the response's attachment path with the
                    // relative picture path.
                    GlideImageLoader.loadAvatarImageWithString(AdditionalEvaluateActivity.this, obj.getAttachmentPath() + obj.getData().getPic(), avatar);
                    content.setText(obj.getData().getAppraise_content());
                    // The appraise time is in seconds and is multiplied to milliseconds before
                    // formatting, so 1500000000 becomes 1500000000000.
                    dateTime.setText(Utils.getDateFormat(Long.valueOf(obj.getData().getAppraise_time()) * 1000));
                    goodsRating.setRating(Float.valueOf(obj.getData().getGoods_score()));
                    // Disabling the rating keeps the loaded score display-only.
                    goodsRating.setEnabled(false);
                } else {
                    showToast(obj.getMessage());
                }
            }

            @Override
            public void httpResponseEror(int what, String error) {
                showToast(error);
            }
        });
    }
}
