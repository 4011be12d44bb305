/*
 * Shows the points-rule screen: a title, a visible back button and a rule image whose height is
 * scaled from the screen width.
 */
package com.brinofen.app.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BasicActivity;
import com.brinofen.app.utils.Utils;

public class V2UserRuleActivity extends BasicActivity {
    ImageView ruleView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         setContentView(R.layout.v2_activity_user_rule);
        init();
    }

    @Override
    protected void initVariable() {
        // titleBack and titleTV are inherited fields bound here, and initContent dereferences
        // them, so they must be set first.
        titleBack = (ImageButton) findViewById(R.id.title_back);
        titleTV = (TextView) findViewById(R.id.title);
        ruleView = (ImageView) findViewById(R.id.rule);
    }

    @Override
    protected void initContent() {
        titleTV.setText("积分规则");
        titleBack.setVisibility(View.VISIBLE);
        // The cast requires the image's parent to be a LinearLayout; any other parent type throws
        // ClassCastException.
        LinearLayout.LayoutParams ruleViewParams = (LinearLayout.LayoutParams) ruleView.getLayoutParams();
        // Keeps the image at a 640-wide by 1176-tall ratio, multiplying before dividing to keep
        // precision: a width of 1080 gives 1270080 / 640 = 1984 after truncation.
        ruleViewParams.height = 1176 * Utils.getScreenWidthPixels(getContext()) / 640;
        ruleView.setLayoutParams(ruleViewParams);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }




    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected void prepareData() {

    }
}
