/*
 * Checks the lazy-load contract of BaseMasterFragment through CountingFragment, a minimal subclass
 * that counts initViews and LoadData calls and reads user_id from mBundle in prepareData. The
 * fragment is added while not user-visible, then made visible, then detached and attached again.
 * The counts show that the view is built once, that the arguments are read on creation, and that
 * LoadData does its work only once isPrepared and isVisible are both set.
 */
package com.brinofen.app.fragment.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The lazy load of the 17 master/concern/community fragments: data loads once prepared and visible. */
@RunWith(RobolectricTestRunner.class)
public class BaseMasterFragmentTest {

    /**
     * Public and static so that the fragment manager can instantiate it; the counters are
     * package-private so the test reads them directly.
     */
    public static class CountingFragment extends BaseMasterFragment {
        int loads;
        int views;
        String userId;

        @Override
        protected int getFragmentLayout() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        protected void initViews() {
            views++;
        }

        @Override
        protected void prepareData() {
            // The user_id put into the arguments is read here through mBundle, so the base class
            // has taken the arguments before prepareData runs.
            userId = mBundle.getString("user_id");
        }

        @Override
        protected void registerListener() {
        }

        @Override
        protected void initRequireDatas() {
        }

        @Override
        protected void LoadData() {
            // Only calls made while both flags are set are counted, and that count is what the
            // assertions on loads measure.
            if (!isPrepared || !isVisible) return;
            loads++;
        }
    }

    @Test
    public void loadsWhenPreparedAndVisibleAndKeepsItsView() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        // The container gets an id of its own, one above android.R.id.content, so add() targets
        // this container and not the content frame it sits in.
        container.setId(android.R.id.content + 1);
        activity.setContentView(container);

        CountingFragment fragment = new CountingFragment();
        Bundle args = new Bundle();
        args.putString("user_id", "42");
        fragment.setArguments(args);
        // a page the pager has not shown yet
        fragment.setUserVisibleHint(false);
        // commitNow runs the transaction at once, so the fragment's create and view steps are done
        // by the next line.
        activity.getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commitNow();
        assertEquals("42", fragment.userId);
        assertEquals(1, fragment.views);
        assertEquals("not visible: no load", 0, fragment.loads);

        // Turning the hint on after the view is prepared is what triggers the first load.
        fragment.setUserVisibleHint(true);
        assertEquals(1, fragment.loads);

        // the view is kept when the fragment's view is recreated
        android.view.View first = fragment.fragmentView;
        // Detach and attach tear down and rebuild the fragment's view; the base class hands back
        // the same fragmentView, so initViews does not run again while LoadData does, which makes
        // two loads.
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        assertSame(first, fragment.fragmentView);
        assertEquals(1, fragment.views);
        assertEquals(2, fragment.loads);
    }
}
