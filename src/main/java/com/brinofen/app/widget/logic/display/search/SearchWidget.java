/*
 * Search bar that inflates a cancel text and a keyword container and forwards their events to one
 * operation callback. Keywords are set with setKeyWords and only shown once
 * initSearchWidgetContents hands the same list to the container, which later removes entries from
 * it in place. The operation callback has to be set before the user taps cancel, removes a keyword
 * or taps the container.
 */
package com.brinofen.app.widget.logic.display.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinofen.app.R;

import java.util.List;

/**
 * 搜索结果页布局    
 */
public class SearchWidget extends LinearLayout implements View.OnClickListener, SearchKeyContainer.UpdateKeyWordsCallBack{

    private LayoutInflater mLayoutInflater;
    private TextView txCancer;
    private SearchKeyContainer mSearchKeyContainer;
    /**
     * Same list object the container edits, so it reflects keyword removals.
     */
    private List<String> mKeyWords;
    private SearchWidgetOperationCallBack mSearchWidgetOperationCallBack;

    public void setSearchWidgetOperationCallBack(SearchWidgetOperationCallBack mSearchWidgetOperationCallBack) {
        this.mSearchWidgetOperationCallBack = mSearchWidgetOperationCallBack;
    }

    public SearchWidget(Context context) {
        this(context,null);
    }

    public SearchWidget(Context context, AttributeSet attrs) {
        this(context, attrs,-1);
    }

    public SearchWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs,defStyle);
        initViews(context);
        registerListener();
    }

    private void initViews(Context context) {
        if(mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(context);
        }
        // Inflating against this view without attaching keeps the layout root's parameters, which
        // addView then applies.
        View child = mLayoutInflater.inflate(R.layout.view_search_widget,this,false);
        this.addView(child);
        txCancer = (TextView) child.findViewById(R.id.tx_search_cancer);
        mSearchKeyContainer = (SearchKeyContainer) child.findViewById(R.id.search_key_container);
    }

    public void setKeyWords(List<String> keyWords){
        this.mKeyWords = keyWords;
    }

    public void initSearchWidgetContents(){
        // Needs setKeyWords to have been called first, since the container iterates over the list.
        mSearchKeyContainer.setContents(mKeyWords);
    }

    private void registerListener() {
        txCancer.setOnClickListener(this);
        mSearchKeyContainer.setUpdateKeyWordsCallBack(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tx_search_cancer :
                mSearchWidgetOperationCallBack.searchCancerCallBack();
                break;
        }
    }

    @Override
    public void updateKeyWordsCallBack(String restKeyWords) {
        mSearchWidgetOperationCallBack.searchKeyWordsUpdateCallBack(restKeyWords);
    }

    @Override
    public void keyContainerClickCallBack() {
        mSearchWidgetOperationCallBack.searchkeyContainerClickCallBack();
    }

    public interface SearchWidgetOperationCallBack{
        public void searchCancerCallBack();
        public void searchKeyWordsUpdateCallBack(String restKeys);
        public void searchkeyContainerClickCallBack();
    }

}
