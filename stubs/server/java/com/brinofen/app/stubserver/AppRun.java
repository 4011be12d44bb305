/*
 * Walks the app through up to five screens. It builds each activity to the resumed state and
 * advances the main looper in half-second steps until that activity starts another screen. On the
 * first-run guide it clicks the enter button instead of waiting. Each screen is then printed with
 * its fragment tree, visible texts, any open dialog, the latest toast and the server requests made
 * since the previous print. server.settle() follows every step that advances the app.
 */
package com.brinofen.app.stubserver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinofen.app.testutil.ShopServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The run command (not a test: surefire runs it only by name, -Dtest=AppRun). Plays the host:
 * Robolectric creates the manifest's Application, this starts the stand-in shop server on
 * stubs/server/data, points the app at it, starts the launcher activity, lets time pass and follows
 * each activity it starts, and prints what every screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {

    @Rule
    public final ShopServer server = new ShopServer();

    @Test
    public void run() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName() + " over " + server.baseUrl());
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The walk ends after five screens or when a screen starts nothing: launcher, then guide,
        // then a main screen that starts nothing gives three passes.
        for (int screen = 0; intent != null && screen < 5; screen++) {
            String name = intent.getComponent().getClassName();
            Class<? extends Activity> type;
            try {
                // An activity class that is absent ends the run with a note instead of failing it.
                type = Class.forName(name).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                System.out.println("== " + name + " is not in the build yet");
                return;
            }
            // setup() takes the activity through create, start, resume and visible, so its first
            // layout and requests happen here.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            server.settle();
            // Cleared so the wait below runs and the next screen comes only from what this
            // activity starts.
            intent = null;
            // Let up to 6 s of app time pass (timers), half a second at a time.
            for (int step = 0; step < 12 && intent == null; step++) {
                // idleFor moves the clock forward and runs every task and timer that falls due
                // within that half second.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                server.settle();
                intent = shadowOf(activity).getNextStartedActivity();
                // An intent with no component (an implicit one) names no screen to build, so it is
                // logged and the wait goes on.
                if (intent != null && intent.getComponent() == null) {
                    System.out.println("   started (no screen here): " + intent);
                    intent = null;
                }
            }
            // The first-run guide waits for its enter button, as the user presses it.
            View enter = activity.findViewById(com.brinofen.app.R.id.activity_guide_start);
            // The button is pressed only when the timers started nothing and the button is in this
            // layout and visible.
            if (intent == null && enter != null && enter.isShown()) {
                System.out.println("   presses: " + ((TextView) enter).getText());
                enter.performClick();
                server.settle();
                // The click may start the next screen; null here ends the walk after this print.
                intent = shadowOf(activity).getNextStartedActivity();
            }
            print(activity);
        }
    }

    private void print(Activity activity) {
        System.out.println("== activity: " + activity.getClass().getName()
                + (activity.isFinishing() ? " (finished)" : ""));
        if (activity instanceof FragmentActivity) {
            printFragments(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), "   ");
        }
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        // The latest dialog may come from an earlier screen or be dismissed already, so only a
        // showing one is printed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("   dialog: " + dialog.getClass().getName());
            collectTexts(dialog.getWindow().getDecorView(), texts);
        }
        System.out.println("   texts: " + String.join(" | ", texts));
        // This is the latest toast of the whole run, so a toast from an earlier screen is printed
        // again until a new one appears.
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
        }
        System.out.println("   server requests:");
        for (StubShopServer.Request r : server.server().requests()) {
            System.out.println("     " + r);
        }
        // Cleared so the next screen lists only its own requests.
        server.server().clearRequests();
    }

    private static void printFragments(List<Fragment> fragments, String indent) {
        for (Fragment f : fragments) {
            // The list can hold null entries for removed fragments, and fragments no longer added
            // are skipped with them.
            if (f == null || !f.isAdded()) {
                continue;
            }
            // A fragment counts as shown only when it is visible and its user-visible hint is
            // still true.
            System.out.println(indent + "fragment: " + f.getClass().getName()
                    + (f.isVisible() && f.getUserVisibleHint() ? " (shown)" : " (hidden)"));
            // Recurses into child fragments with a deeper indent, so nested fragments print under
            // their parent.
            printFragments(f.getChildFragmentManager().getFragments(), indent + "   ");
        }
    }

    private static void collectTexts(View view, List<String> out) {
        // isShown also checks every ancestor, so a hidden subtree adds no text.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Blank texts are dropped; the rest are trimmed, so "  Login " is listed as "Login".
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }
}
