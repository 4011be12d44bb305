/*
 * Lists all evaluations of one goods item, with a filter header, paging, pull-refresh and a
 * "useful" toggle for each evaluation. initializeViews reads the goods id and builds the header,
 * list and adapter, and registerListener wires the listeners. requestRelativeDatas reads mGoodsId
 * and mProgressLayout, so initializeViews must run before it; it loads the count for each filter
 * and the first page. Every page load goes through loadAppriese into displayData, which shares
 * page, filter and data with the refresh, load-more and radio handlers. Those handlers reset page
 * before reloading, and displayData advances it after each successful page.
 */
package com.brinofen.app.activity.profile.evaluate;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.brinofen.app.R;
import com.brinofen.app.activity.account.ProfileLoginActivity;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.adapter.profile.order.evaluate.ProfileAllEvaluateAdapter;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.bean.profile.order.evaluate.EvaluateAllBean;
import com.brinofen.app.bean.profile.order.evaluate.EvaluateAllNumBean;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.help.app.PageStatisticsManager;
import com.brinofen.app.manager.profile.order.evaluate.EvaluateAllManager;
import com.brinofen.app.manager.profile.order.evaluate.EvaluateAllNumManager;
import com.brinofen.app.manager.profile.order.evaluate.EvaluateUseFullManager;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.listview.OnLoadMoreListener;
import com.brinofen.app.widget.listview.OnPullRefreshListener;
import com.brinofen.app.widget.listview.PullRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class EvauateAllActivity extends BaseActivity implements OnPullRefreshListener, OnLoadMoreListener,
        ProfileAllEvaluateAdapter.OnClickUseFull, RadioGroup.OnCheckedChangeListener, AdapterView.OnItemClickListener {

    private PullRefreshListView mPullRefreshListView;
    private ProfileAllEvaluateAdapter mProfileAllEvaluateAdapter;
    private ProgressLayout mProgressLayout;

    /**
     * The goods whose evaluations are listed. If the intent does not carry it,
     * requestRelativeDatas returns before any request is made.
     */
    private String mGoodsId;
    private String userId = "0";//未登录取0   还有参数 filter 过滤类型：0：全部；1：追加；2：有图

    private List<EvaluateAllBean.EvaluateList> data;

    /**
     * Next page to request. It starts at EvaluateAllManager.PAGE and returns there on refresh or
     * on a filter change.
     */
    private int page = EvaluateAllManager.PAGE;
    private RadioGroup mEvaluateGroup;
    private RadioButton mAllRadio;
    private RadioButton mAppendRadio;
    private RadioButton mPicRadio;

    /**
     * Filter sent with every page request. It starts as "0" and only onCheckedChanged changes it.
     */
    private String filter = "0";

    @Override
    protected int getCurrentLayoutId() {
        return R.layout.activity_all_evaluate_layout;
    }

    @Override
    protected void clearRequestTask() {
        // Cancels any pending requests of the three managers this screen uses.
        EvaluateAllManager.cancelTask();
        EvaluateUseFullManager.cancelTask();
        EvaluateAllNumManager.cancelTask();
    }

    @Override
    protected void requestRelativeDatas() {

        // A logged-out user keeps userId "0" for both requests below.
        if (ZinTaoApplication.isLogin()) {
            userId = ZinTaoApplication.getUserId_2();
        }

        if (TextUtils.isEmpty(mGoodsId)) {
            return;
        }

        PageStatisticsManager.markPage(this, "goods_id=" + mGoodsId, "2_18");

        // The progress view stays up until a page callback shows the content; the count request
        // never changes it.
        mProgressLayout.showProgress();

        EvaluateAllNumManager.loadNum(this, mGoodsId, userId, new GsonHttpRequestProxy.IHttpResponseCallback<EvaluateAllNumBean>() {
            @Override
            public void httpResponseSuccess(int code, EvaluateAllNumBean bean) {
                if (bean != null) {
                    if (code == 0 && bean.getStatus() == 1) {
                        EvaluateAllNumBean.DataBean data = bean.getData();
                        // Each radio label is its filter name followed by the count, so a total of
                        // 12 shows as "全部 12".
                        mAllRadio.setText("全部 " + data.getTotal());
                        mAppendRadio.setText("追加 " + data.getAppend());
                        mPicRadio.setText("有图 " + data.getHave_pic());
                    } else {
                        ToastUtils.showLongToast(EvauateAllActivity.this, bean.getMessage());
                    }
                }
            }

            @Override
            public void httpResponseEror(int code, String error) {
                ToastUtils.showLongToast(EvauateAllActivity.this, error);
            }
        });
        // The first page is requested together with the counts, not after them, so the two
        // responses can arrive in either order.
        loadAppriese(page, filter);

    }

    @Override
    protected void initializeViews() {
        super.initializeViews();

        mGoodsId = getIntent().getStringExtra("appraise_product_id");
        Logger.e("goodsId" + mGoodsId);
        data = new ArrayList<>();
        mProfileAllEvaluateAdapter = new ProfileAllEvaluateAdapter();
        mProgressLayout = (ProgressLayout) findViewById(R.id.all_evaluate_progress);
        mPullRefreshListView = (PullRefreshListView) findViewById(R.id.all_evaluate_list_view);

        View evaluateView = LayoutInflater.from(this).inflate(R.layout.view_all_evaluate_header, null, false);
        mEvaluateGroup = (RadioGroup) evaluateView.findViewById(R.id.evaluate_group);
        mAllRadio = (RadioButton) evaluateView.findViewById(R.id.all_evaluate);
        mAppendRadio = (RadioButton) evaluateView.findViewById(R.id.append_evaluate);
        mPicRadio = (RadioButton) evaluateView.findViewById(R.id.have_pic_evaluate);

        mPullRefreshListView.addHeaderView(evaluateView);

        // The header is added before the adapter is set, so list positions start with it (see
        // onItemClick).
        mPullRefreshListView.setAdapter(mProfileAllEvaluateAdapter);
    }

    @Override
    protected void registerListener() {
        super.registerListener();

        mPullRefreshListView.setOnLoadMoreListener(this);
        mPullRefreshListView.setOnPullRefreshListener(this);
        // Load-more stays off until displayData sees a full page.
        mPullRefreshListView.setLoadMoreEnable(false);
        mProfileAllEvaluateAdapter.setUseFull(this);
        mEvaluateGroup.setOnCheckedChangeListener(this);
        mPullRefreshListView.setOnItemClickListener(this);

    }

    @Override
    public void onLoadMore(AbsListView view) {
        loadAppriese(page, filter);
    }

    @Override
    public void onPullDownRefresh(AbsListView view) {
        page = EvaluateAllManager.PAGE;
        loadAppriese(page, filter);
    }

    /**
     * The parameters hide the fields of the same name, but displayData still reads the page field
     * when it handles the response.
     */
    private void loadAppriese(int page, String filter) {
        EvaluateAllManager.loadAppraiseList(EvauateAllActivity.this, mGoodsId,
                userId, filter, page, EvaluateAllManager.PAGE_SIZE,
                new GsonHttpRequestProxy.IHttpResponseCallback<EvaluateAllBean>() {
            @Override
            public void httpResponseSuccess(int code, EvaluateAllBean bean) {
                // Both outcomes show the content and close the refresh state, so a failed request
                // does not leave the progress view up.
                mProgressLayout.showContent();
                displayRefrashStatus(mPullRefreshListView);
                displayData(code, bean);
            }

            @Override
            public void httpResponseEror(int code, String error) {
                mProgressLayout.showContent();
                displayRefrashStatus(mPullRefreshListView);
                ToastUtils.showLongToast(EvauateAllActivity.this, error);
            }
        });
    }

    /**
     * A null bean does nothing. A response with code 0 and status 1 is added to data; any other
     * response only shows the server message.
     */
    private void displayData(int code, EvaluateAllBean bean) {
        if (bean != null) {
            if (code == 0 && bean.getStatus() == 1) {
                // Page 1 replaces the loaded list, and later pages append to it.
                if (page == 1) {
                    data.clear();
                }
                data.addAll(bean.getData());
                mProfileAllEvaluateAdapter.setData(data, bean.getAttachmentPath());
                isLoadMore();
                // The page advances only on success, so a failed load-more asks for the same page
                // again.
                page++;
            } else {
                ToastUtils.showLongToast(EvauateAllActivity.this, bean.getMessage());
            }
        }
    }

    private void isLoadMore() {
        // For example, if PAGE_SIZE were 20, on page 2 a list of 40 items keeps load-more on,
        // while 35 items (2 * 20 > 35) turns it off.
        if (page * EvaluateAllManager.PAGE_SIZE > data.size()) {
            mPullRefreshListView.setLoadMoreEnable(false);
        } else {
            mPullRefreshListView.setLoadMoreEnable(true);
        }
    }

    @Override
    public void onUseFull(String useFull, final String appriaseId) {
        if (ZinTaoApplication.isLogin()) {
            mDialog.show();
            EvaluateUseFullManager.loadUseFull(this, appriaseId, ZinTaoApplication.getUserId_2(), useFull, new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>() {
                @Override
                public void httpResponseSuccess(int code, BaseBean bean) {
                    if (code == 0 && bean.getStatus() == 1) {
                        // Scans every loaded item for the matching appraise id, flips its useful
                        // flag and moves its count by one.
                        int size = data.size();
                        for (int i = 0; i < size; i++) {
                            if (data.get(i).getAppraise_id().equals(appriaseId)) {
                                if (data.get(i).getHave_userfull().equals("1")) {
                                    data.get(i).setHave_userfull("0");
                                    int i1 = Integer.parseInt(data.get(i).getUserfull_num()) - 1;
                                    // This keeps the count from going negative: "0" minus one
                                    // gives -1, which is not written back, so the count stays "0".
                                    if (i1 > -1) {
                                        data.get(i).setUserfull_num(String.valueOf(i1));
                                    }
                                    mProfileAllEvaluateAdapter.setData(data, bean.getAttachmentPath());
                                } else {
                                    data.get(i).setHave_userfull("1");
                                    int i1 = Integer.parseInt(data.get(i).getUserfull_num()) + 1;
                                    if (i1 > -1) {
                                        data.get(i).setUserfull_num(String.valueOf(i1));
                                    }
                                    mProfileAllEvaluateAdapter.setData(data, bean.getAttachmentPath());
                                }
                            }
                        }
                    }

                    mDialog.dismiss();
                    // The server message is shown whatever the status, after the dialog is closed.
                    ToastUtils.showShortToast(EvauateAllActivity.this, bean.getMessage());
                }

                @Override
                public void httpResponseEror(int code, String error) {
                    mDialog.dismiss();
                    ToastUtils.showLongToast(EvauateAllActivity.this, error);
                }
            });
        }else{
            Intent intent = new Intent(this, ProfileLoginActivity.class);
            // CLEAR_TOP brings an existing login screen in this task to the front and closes the
            // activities above it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        if (checkedId == R.id.all_evaluate) {
            Logger.e("全部 ");

            page = EvaluateAllManager.PAGE;
            filter = "0";
            loadAppriese(page, filter);
        }
        if (checkedId == R.id.append_evaluate) {
            Logger.e("追加 ");
            page = EvaluateAllManager.PAGE;
            filter = "1";
            loadAppriese(page, filter);
        }
        if (checkedId == R.id.have_pic_evaluate) {
            Logger.e("有图 ");
            filter = "2";
            page = EvaluateAllManager.PAGE;
            loadAppriese(page, filter);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int headerViewsCount = mPullRefreshListView.getHeaderViewsCount();
        // Positions count the header view. With one header, position 3 maps to data item 2; a tap
        // on the header gives -1 and is ignored.
        int index = position - headerViewsCount;
        Logger.e("index>>>>>>>>" + index);
        if (index > -1) {
            Intent evaluateIntent = new Intent(this, ProfileEvaluateDetailActivity.class);
            evaluateIntent.putExtra("appraise_id", data.get(index).getAppraise_id());

            parent.getContext().startActivity(evaluateIntent);
        }
    }


}
