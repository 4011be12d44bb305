/*
 * Stand-in for com.yanzhenjie:fragment 1.0.1's NoFragment (not served), which album 2.0.2's
 * fragments extend: a support Fragment inside a CompatActivity that can start another one for a
 * result, hand a result back, finish itself and drive its own Toolbar (options menu, title, home).
 */
package com.yanzhenjie.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.view.menu.ActionMenuItem;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

public class NoFragment extends Fragment {

    private CompatActivity compatActivity;
    private Toolbar toolbar;
    private NoFragment resultTarget;
    private int requestCode;
    private int resultCode = Activity.RESULT_CANCELED;
    private Bundle resultData;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        compatActivity = (CompatActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        compatActivity = null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public <T extends NoFragment> T fragment(Class<T> clazz, Bundle args) {
        return compatActivity.fragment(clazz, args);
    }

    public void startFragmentForResult(NoFragment fragment, int requestCode) {
        fragment.resultTarget = this;
        fragment.requestCode = requestCode;
        compatActivity.startFragment(fragment);
    }

    /** Called with the result of a fragment this one started by startFragmentForResult. */
    public void onFragmentResult(int requestCode, int resultCode, Bundle result) {
    }

    public void setResult(int resultCode) {
        setResult(resultCode, null);
    }

    public void setResult(int resultCode, Bundle result) {
        this.resultCode = resultCode;
        this.resultData = result;
    }

    /** Leaves this fragment (the activity, when it is the last one) and hands its result back. */
    public void finish() {
        CompatActivity activity = compatActivity;
        if (activity == null) {
            return;
        }
        if (!activity.onBackStackFragment()) {
            activity.finish();
        }
        if (resultTarget != null) {
            resultTarget.onFragmentResult(requestCode, resultCode, resultData);
        }
    }

    /** The fragment's own toolbar: its options menu is built into it and its items come back to onOptionsItemSelected. */
    public void setToolbar(Toolbar toolbar) {
        this.toolbar = toolbar;
        toolbar.getMenu().clear();
        onCreateOptionsMenu(toolbar.getMenu(), getActivity().getMenuInflater());
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                return onOptionsItemSelected(item);
            }
        });
    }

    /** A navigation icon that acts as "home": onOptionsItemSelected, else finish(). */
    public void displayHomeAsUpEnabled(Drawable icon) {
        if (toolbar == null) {
            return;
        }
        toolbar.setNavigationIcon(icon);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MenuItem home = new ActionMenuItem(getContext(), 0, android.R.id.home, 0, 0, null);
                if (!onOptionsItemSelected(home)) {
                    finish();
                }
            }
        });
    }

    public void displayHomeAsUpEnabled(int iconRes) {
        displayHomeAsUpEnabled(ContextCompat.getDrawable(getContext(), iconRes));
    }

    public void setTitle(CharSequence title) {
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }
}
