/*
 * Builds a MaseratiRecyclerView with a header and thirty 50 px rows inside a 400 px frame. It
 * checks where the header sits and when the load-more listener fires. The recycler is driven by
 * synthetic slow drags, with the main looper run for 500 ms after each step. The count of loads
 * rises by one per arrival at the end while the footer allows it, and stays put after THE_END.
 */
package com.brinofen.app.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brinofen.app.widget.recyclerview.LoadMoreFooterView;
import com.brinofen.app.widget.recyclerview.MaseratiRecyclerView;
import com.brinofen.app.widget.recyclerview.OnLoadMoreListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The community feeds' recycler: a header above the items, load more at the end until THE_END. */
@RunWith(RobolectricTestRunner.class)
public class MaseratiRecyclerViewRulesTest {

    private MaseratiRecyclerView recycler;
    /**
     * loads counts the listener's calls. It is a field so that the anonymous listener can
     * increment it.
     */
    private int loads;

    @Test
    public void loadsMoreAtTheEndWhileTheFooterIsIdleAndStopsAtTheEnd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        recycler = new MaseratiRecyclerView(activity);
        TextView header = new TextView(activity);
        header.setText("header");
        recycler.addHeaderView(header);
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        recycler.setAdapter(new RowsAdapter());
        FrameLayout root = new FrameLayout(activity);
        root.addView(recycler, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 400));
        activity.setContentView(root);
        recycler.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(View view) {
                loads++;
            }
        });
        // Idling lets the first layout run, so the children can be read.
        idle();
        // the header sits above the first item, which keeps its own position
        assertEquals("header", ((TextView) recycler.getChildAt(0)).getText().toString());
        // The header takes child 0, yet the first item still binds as position 0, so the header
        // does not shift adapter positions.
        assertEquals("item 0", ((TextView) recycler.getChildAt(1)).getText().toString());

        // Load more is off until it is enabled, so reaching the end here calls nothing.
        scrollToEnd();
        assertEquals("load more is off until enabled", 0, loads);

        recycler.setLoadMoreEnabled(true);
        idle();
        scrollToEnd();
        assertEquals(1, loads);
        // Dragging from 50 to 300 moves the content back down, away from the end, so the next
        // scroll arrives at the end again.
        drag(50, 300);
        scrollToEnd();
        assertEquals("not again while LOADING", 1, loads);

        // Setting the footer to GONE releases the LOADING state, so the next arrival at the end
        // loads again.
        recycler.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
        drag(50, 300);
        scrollToEnd();
        assertEquals(2, loads);

        recycler.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
        drag(50, 300);
        scrollToEnd();
        assertEquals("no more after THE_END", 2, loads);
    }

    private void scrollToEnd() {
        // Each drag moves 320 px, from 350 to 30, so fifteen give 4800 px, well past the 1500 px
        // of thirty 50 px rows plus the header.
        for (int i = 0; i < 15; i++) drag(350, 30);
    }

    private void drag(float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        recycler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 20; i++) {
            // Positions are interpolated linearly. For example, from 350 to 30 at i = 10 gives 350
            // - 320 × 10 / 20 = 190.
            float y = fromY + (toY - fromY) * i / 20;
            recycler.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, 100, y, 0));
            // Idling after every move lets the scroll and layout follow the finger before the next
            // event.
            idle();
        }
        // The finger lifts 500 ms after the last move at 2000 ms, so the gesture stays slow and
        // should not fling.
        recycler.dispatchTouchEvent(MotionEvent.obtain(t, t + 2500, MotionEvent.ACTION_UP, 100, toY, 0));
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static class RowsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText("item " + position);
        }

        @Override
        public int getItemCount() {
            return 30;
        }
    }
}
