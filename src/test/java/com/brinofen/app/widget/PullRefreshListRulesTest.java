/*
 * Puts a DirectionPullListView with forty rows into a 400 px frame and counts the calls of its
 * refresh and load-more listeners. It drives the list only with synthetic slow drags, idling the
 * main looper after each step. A pull from the top starts one refresh until stopPullRefresh, and
 * reaching the end starts one load until stopLoadMore. Each happens only while it is enabled.
 */
package com.brinofen.app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;

import com.brinofen.app.widget.listview.DirectionPullListView;
import com.brinofen.app.widget.listview.OnLoadMoreListener;
import com.brinofen.app.widget.listview.OnPullRefreshListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The pull-to-refresh list of ~70 list screens: refresh by pulling, load more at the end, once at a time. */
@RunWith(RobolectricTestRunner.class)
public class PullRefreshListRulesTest {

    private DirectionPullListView list;
    /**
     * refreshes and loads count the listener calls and are fields so the anonymous listeners can
     * increment them. They start at zero because JUnit makes a new instance for each test.
     */
    private int refreshes;
    private int loads;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new DirectionPullListView(activity);
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < 40; i++) rows.add("row " + i);
        list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, rows));
        FrameLayout root = new FrameLayout(activity);
        root.addView(list, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 400));
        activity.setContentView(root);
        list.setOnPullRefreshListener(new OnPullRefreshListener() {
            @Override
            public void onPullDownRefresh(AbsListView view) {
                refreshes++;
            }
        });
        list.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(AbsListView view) {
                loads++;
            }
        });
        // Idling lets the first layout run, so positions and header rows exist before the first
        // drag.
        idle();
    }

    @Test
    public void pullingDownFromTheTopRefreshesUntilStopped() {
        // the refresh header is the list's first header row
        assertEquals(1, list.getHeaderViewsCount());
        // A 250 px pull down from near the top is long enough to start a refresh.
        drag(50, 300);
        assertEquals(1, refreshes);
        assertTrue(list.isRefreshing());
        // A second pull while refreshing must not call the listener again.
        drag(50, 300);
        assertEquals("no second refresh while one runs", 1, refreshes);
        list.stopPullRefresh();
        assertFalse(list.isRefreshing());

        // a short pull springs back without refreshing
        drag(50, 100);
        assertEquals(1, refreshes);
        assertFalse(list.isRefreshing());

        // With pulling disabled, even the long pull leaves the count at 1.
        list.setOnPullEnable(false);
        drag(50, 300);
        assertEquals(1, refreshes);
    }

    @Test
    public void scrollingToTheEndLoadsMoreOnceUntilLoadingStops() {
        // Load more starts disabled, so dragging towards the end calls nothing.
        drag(350, 50);
        assertEquals("load more is off until enabled", 0, loads);

        list.setLoadMoreEnable(true);
        scrollToEnd();
        assertEquals(1, loads);
        assertTrue(list.isLoadingMore());
        // A small drag back down, then a long drag up, returns to the end without a stopLoadMore
        // in between, so the count must stay at 1.
        drag(350, 300);
        drag(300, 50);
        assertEquals("not again before stopLoadMore", 1, loads);

        list.stopLoadMore();
        assertFalse(list.isLoadingMore());
        drag(350, 300);
        drag(300, 50);
        assertEquals(2, loads);

        list.stopLoadMore();
        // Disabling load more after stopping it means the next arrival at the end calls nothing.
        list.setLoadMoreEnable(false);
        drag(350, 300);
        drag(300, 50);
        assertEquals(2, loads);

        // a hidden footer (zero height) still loads more at the end
        list.setLoadMoreEnable(true);
        // With the footer hidden at zero height, the end must still set off a load.
        list.setGoneFooterView();
        drag(350, 300);
        scrollToEnd();
        assertEquals(3, loads);
    }

    private void scrollToEnd() {
        // Drags until the last visible position is within one of the final position, with at most
        // 20 drags. The extra drag after the loop then pushes past the end to set off the load.
        for (int i = 0; i < 20 && list.getLastVisiblePosition() < list.getCount() - 2; i++) {
            drag(350, 30);
        }
        drag(350, 30);
    }

    /** A slow vertical drag (no fling) from fromY to toY. */
    private void drag(float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        int steps = 20;
        for (int i = 1; i <= steps; i++) {
            // The finger moves 1/20 of the distance each step. For 350 to 50 that is 15 px per
            // move.
            float y = fromY + (toY - fromY) * i / steps;
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, 100, y, 0));
            idle();
        }
        // The finger lifts at 2500 ms, 500 ms after the last move at 2000 ms, which keeps the drag
        // slow.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + steps * 100 + 500, MotionEvent.ACTION_UP, 100, toY, 0));
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
