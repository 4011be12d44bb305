/*
 * Renders a topic name wrapped in # marks, e.g. #food#, using the hot-topic layout. All four
 * constructors funnel into initLayout, so the label exists before setData is called whether the
 * view is built in code or from XML; the four-argument form needs API 21 or later.
 */
package com.brinofen.app.activity.community.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.bean.display.topic.TopicInfo;

public class HotTopicBGView extends LinearLayout {

    private TextView mTopicName;

    public HotTopicBGView(Context context) {
        super(context);
        initLayout(context);
    }

    public HotTopicBGView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    public HotTopicBGView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }

    public HotTopicBGView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initLayout(context);
    }

    private void initLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_hot_select_topic,this, true);

        mTopicName = (TextView) findViewById(R.id.item_topic_name);
    }

    public void setData(TopicInfo data){
        // With null data nothing changes, so the label keeps its previous text and visibility.
        if (data != null){
            mTopicName.setVisibility(VISIBLE);
            mTopicName.setText("#"+data.getTopicName()+"#");
        }
    }
}
