/*
 * Shows one topic name as a hashtag-style label, e.g. a topic called travel appears as #travel#.
 * Every constructor inflates the same layout into this view and looks up the text field, so
 * setData works whether the view is built from XML or in code.
 */
package com.brinofen.app.activity.community.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.bean.display.topic.TopicInfo;

public class AddTopicBGView extends LinearLayout {

    private TextView mTopicName;

    public AddTopicBGView(Context context) {
        super(context);
        initLayout(context);
    }

    public AddTopicBGView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    public AddTopicBGView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }

    public AddTopicBGView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initLayout(context);
    }

    private void initLayout(Context context) {
        // Inflating with attachToRoot true puts the layout's content inside this view rather than
        // returning it separately.
        LayoutInflater.from(context).inflate(R.layout.view_add_select_topic,this, true);

        mTopicName = (TextView) findViewById(R.id.item_add_select_topic);
    }

    public void setData(TopicInfo topicInfo){
        // A null topic leaves the label untouched, including its text and visibility.
        if (topicInfo != null){
            mTopicName.setVisibility(VISIBLE);
            mTopicName.setText("#"+topicInfo.getTopicName()+"#");
        }
    }
}
