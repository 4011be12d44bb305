/*
 * Checks two widgets, each built by hand in a bare activity, with their callbacks logged as
 * strings in calls. The first test pulls a PullToRefreshListView at the start and at the end, and
 * checks that its mode decides which listener method runs. The second binds a TabPageIndicator to
 * a three-page ViewPager and checks the tab titles, tab clicks, programmatic selection and the
 * page-change callback. The main looper is idled for 500 ms after each step so layout and page
 * changes complete.
 */
package com.brinofen.app.widget;

import static com.brinofen.app.activity.profile.order.Screens.drag;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brinofen.app.widget.fragmentviewpager.TabPageIndicator;
import com.brinofen.app.widget.pullrefresh.PullToRefreshBase;
import com.brinofen.app.widget.pullrefresh.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The pull-to-refresh container of the groupon/topic lists, and the home tabs' indicator. */
@RunWith(RobolectricTestRunner.class)
public class PullToRefreshAndTabsRulesTest {

    /**
     * Each listener appends a word, so comparing calls.toString() checks both the order and the
     * number of callbacks.
     */
    private final List<String> calls = new ArrayList<String>();

    @Test
    public void pullDownAndUpCallTheirListenerByMode() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PullToRefreshListView view = new PullToRefreshListView(activity);
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < 30; i++) rows.add("row " + i);
        view.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, rows));
        LinearLayout root = new LinearLayout(activity);
        root.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 400));
        activity.setContentView(root);
        // BOTH lets a pull at the start and a pull at the end each reach the listener.
        view.setMode(PullToRefreshBase.Mode.BOTH);
        view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                calls.add("down");
                // Setting the refreshing label inside the listener checks that the loading layout
                // proxy can be used during a refresh.
                refreshView.getLoadingLayoutProxy().setRefreshingLabel("正在加载...");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                calls.add("up");
            }
        });
        idle();

        // The pull goes to the container, starting at the top, which gives one "down" call.
        drag(view, 50, 350);
        assertEquals("[down]", calls.toString());
        assertTrue(view.isRefreshing());
        // onRefreshComplete ends the refresh state, so a later pull can start another.
        view.onRefreshComplete();
        assertFalse(view.isRefreshing());

        // These drags go to the inner list, so they only scroll it towards its end. The next drag,
        // on the container, is then a pull from the end that gives "up".
        for (int i = 0; i < 12; i++) drag(view.getRefreshableView(), 350, 50);
        drag(view, 350, 50);
        assertEquals("[down, up]", calls.toString());
        view.onRefreshComplete();

        // at the end, with pulling from the start only, pulling up does nothing
        view.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        drag(view, 350, 50);
        // MANUAL_REFRESH_ONLY turns off pulling at either end, so neither pull adds a call.
        view.setMode(PullToRefreshBase.Mode.MANUAL_REFRESH_ONLY);
        drag(view, 350, 50);
        assertEquals("[down, up]", calls.toString());
    }

    @Test
    public void indicatorShowsThePageTitlesAndSwitchesPages() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final String[] titles = {"推荐", "关注", "达人"};
        ViewPager pager = new ViewPager(activity);
        pager.setId(View.generateViewId());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }

            // Each page is a TextView added to the container. It is returned as its own key, which
            // isViewFromObject matches by identity.
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                TextView page = new TextView(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        TabPageIndicator indicator = new TabPageIndicator(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(indicator, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 80));
        root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
        activity.setContentView(root);
        // Binding reads the adapter's page titles, so the indicator builds one tab per page.
        indicator.setViewPager(pager);
        // The listener is set on the indicator, and the test expects it to report the pager's
        // selection changes.
        indicator.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                calls.add("page " + position);
            }
        });
        idle();

        // The indicator is a HorizontalScrollView whose single child holds the tab views, one per
        // page.
        ViewGroup tabs = (ViewGroup) ((HorizontalScrollView) indicator).getChildAt(0);
        assertEquals(3, tabs.getChildCount());
        assertEquals("关注", ((TextView) tabs.getChildAt(1)).getText().toString());
        // Clicking the third tab must move the pager to page 2, mark that tab selected and report
        // exactly one page change.
        tabs.getChildAt(2).performClick();
        idle();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(2).isSelected());
        assertEquals("[page 2]", calls.toString());

        // Selecting through the indicator moves the pager too, and the selection mark leaves tab 2
        // for tab 0.
        indicator.setCurrentItem(0);
        idle();
        assertEquals(0, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(0).isSelected());
        assertFalse(tabs.getChildAt(2).isSelected());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
