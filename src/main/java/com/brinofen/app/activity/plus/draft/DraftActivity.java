/*
 * Lists the current user's saved drafts, read through DBService, with a progress view shown until
 * the query answers. Tapping a row opens NewPublishLongEssayActivity with that Draft under "draft"
 * and closes the list. A row's delete removes the draft from the database and then from the list.
 * The clear action deletes all of the user's drafts and closes the screen on success. Cancel and
 * the back key both set result code 2, the value TabBarAddActivity compares as REQUEST_DRAFT.
 */
package com.brinofen.app.activity.plus.draft;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.activity.plus.newessay.NewPublishLongEssayActivity;
import com.brinofen.app.activity.plus.picture.PicturesConstant;
import com.brinofen.app.adapter.plus.draft.DraftAdapter;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.db.bean.Draft;
import com.brinofen.app.db.constant.DBConstant;
import com.brinofen.app.db.service.DBService;
import com.brinofen.app.db.service.DBServiceCallBack;
import com.brinofen.app.widget.ProgressLayout;

import java.util.List;

public class DraftActivity extends BaseActivity implements DraftAdapter.DraftDeleteCallBack,View.OnClickListener {

    private DBService dbService;
    private TextView txCancer;
    private TextView txClear;
    private ProgressLayout mProgressLayout;
    private ListView lvDraft;
    private List<Draft> draftsData;
    private DraftAdapter draftAdapter;
    
    /**
     * Sent with setResult as the result code by both cancel and back.
     */
    private final static int REQUEST_TAB = 0x2;

    @Override
    protected void initializeViews() {
        super.initializeViews();
        mProgressLayout = (ProgressLayout) findViewById(R.id.progress_layout);
        lvDraft = (ListView) findViewById(R.id.lv_draft);
        txCancer = (TextView) findViewById(R.id.tx_title_cancer);
        txCancer.setVisibility(View.VISIBLE);
        txCancer.setOnClickListener(this);
        txClear = (TextView) findViewById(R.id.tx_title_clear);
        txClear.setVisibility(View.VISIBLE);
        txClear.setOnClickListener(this);
        lvDraft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                forward2EditImage( position);
            }
        });
    }

    private void forward2EditImage( int firstVisibleIn){
        // The position indexes draftsData, which is the same list handed to the adapter, so rows
        // and entries line up; this needs the query callback to have run, since draftsData is null
        // before it.
        Draft draft = draftsData.get(firstVisibleIn);
        Intent longEssayIntent = new Intent(this,NewPublishLongEssayActivity.class);
        longEssayIntent.setFlags(PicturesConstant.INTENT_FLAG_TO_EDITIMAGE_FROM_DRAFT);
        longEssayIntent.putExtra("draft", draft);
        startActivity(longEssayIntent);
        // The list closes after handing off to the editor.
        DraftActivity.this.finish();
    }

    @Override
    protected void clearRequestTask() {

    }

    @Override
    protected void requestRelativeDatas() {
        // dbService is first set here; the delete and clear handlers use it, so they rely on this
        // method having run.
        dbService = DBService.getInstance(getApplicationContext());
        mProgressLayout.showProgress();
        dbService.queryDrafts(DraftActivity.this, ZinTaoApplication.getUserId_2(), new DBServiceCallBack<List<Draft>>() {
            @Override
            public void dbServiceCallBack(List<Draft> data) {
                // draftsData is kept even when null, in which case initData builds no adapter and
                // the list stays empty.
                draftsData = data;
                initData(data);
                mProgressLayout.showContent();
            }
        });
    }

    private void initData(List<Draft> data){
        if( data != null) {
            draftAdapter = new DraftAdapter(data, DraftActivity.this);
            draftAdapter.setDraftDeleteCallBack(this);
            lvDraft.setAdapter(draftAdapter);
        }
    }

    @Override
    protected int getCurrentLayoutId() {
        return R.layout.activity_draft_layout;
    }

    @Override
    public void draftDeleteCallBack(final int position) {
        // The row is removed from the shared list only when the delete reports SUCCESS_CODE. The
        // draft removed is the one captured when delete was tapped.
        final Draft draft = draftsData.get(position);
        // The Draft's database id is unboxed to a long for the delete call.
        dbService.deleteDraft(this,draft.getId().longValue(), new DBServiceCallBack<Long>() {
            @Override
            public void dbServiceCallBack(Long data) {
                if( data.equals(DBConstant.SUCCESS_CODE) ){
                    // Removal is by object, not by index, so if rows shifted while the delete ran,
                    // the captured draft is still the one removed.
                    draftsData.remove(draft);
                    draftAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tx_title_cancer:
                setResult(REQUEST_TAB);
                this.finish();
                break;
            case R.id.tx_title_clear:
                // The progress view stays up and the screen stays open unless the clear reports
                // SUCCESS_CODE.
                mProgressLayout.showProgress();
                dbService.deleteAllDraft(DraftActivity.this, ZinTaoApplication.getUserId_2(), new DBServiceCallBack<Long>() {
                    @Override
                    public void dbServiceCallBack(Long data) {
                        if( data == DBConstant.SUCCESS_CODE ){
                            mProgressLayout.showContent();
                            DraftActivity.this.finish();
                        }
                    }
                });
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if(keyCode==KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
        {
            setResult(REQUEST_TAB);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
