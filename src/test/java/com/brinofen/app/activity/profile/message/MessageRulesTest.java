/*
 * Tests the message centre's count badges and the chat coupon picker against a ShopServer built on
 * a data folder that holds only the message counts. Every other request fails, so both screens are
 * tested with their follow-up loads failing. The badge test logs in and checks the capped, plain
 * and hidden counts plus the error toast. The coupon test first runs logged out to show the picker
 * asks nothing, then logs in to see it survive a failed request.
 */
package com.brinofen.app.activity.profile.message;

import static com.brinofen.app.activity.chat.ChatTestSupport.root;
import static com.brinofen.app.activity.chat.ChatTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.chat.ChatMarkCouponActivity;
import com.brinofen.app.activity.chat.ChatTestSupport;
import com.brinofen.app.activity.chat.MessageNoticeActivity;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.testutil.ShopServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Rules of the message centre and the chat coupon picker, over a server with few documents. */
@RunWith(RobolectricTestRunner.class)
public class MessageRulesTest {

    /** A data folder holding only the message counts: every other request fails (HTTP 404). */
    private static File countsOnly() {
        // Called from a field initializer, which cannot throw a checked exception, so an
        // IOException is rethrown as IllegalStateException.
        try {
            File dir = Files.createTempDirectory("message-rules").toFile();
            File counts = new File(dir, "Social/Message/message_statistics.json");
            counts.getParentFile().mkdirs();
            // The counts are chosen to hit each badge rule: 150 comments to show the cap, 7
            // notices shown as is, and 0 likes.
            Files.write(counts.toPath(), ("{\"status\":1,\"message\":\"\",\"data\":"
                    + "{\"sum\":150,\"cmt\":150,\"love\":0,\"notice\":7,\"social\":0,\"shipping\":0,\"activity\":0}}")
                    .getBytes(StandardCharsets.UTF_8));
            // The file and its folders are marked for removal when the JVM exits, since no rule
            // cleans them up.
            counts.deleteOnExit();
            counts.getParentFile().deleteOnExit();
            counts.getParentFile().getParentFile().deleteOnExit();
            dir.deleteOnExit();
            return dir;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Each test gets a server on a new counts-only folder.
     */
    @Rule
    public final ShopServer server = new ShopServer(countsOnly());

    @After
    public void logOut() {
        ZinTaoApplication.setAccount(null);
    }

    /** A count over 99 shows "99+", a zero count shows no badge; a failed event request shows its error. */
    @Test
    public void messageCounts_capAt99AndHideZero_failedEventsShowTheError() {
        // Logging in inside the test, not in a @Before, lets the coupon test start logged out.
        ChatTestSupport.logIn();
        MessageNoticeActivity centre = Robolectric.buildActivity(MessageNoticeActivity.class).setup().get();
        TextView comments = centre.findViewById(R.id.profile_center_message_comment_num);
        assertTrue(ShopServer.idleUntil(() -> comments.getVisibility() == View.VISIBLE));
        // 150 comments show as "99+".
        assertEquals("99+", comments.getText().toString());
        assertEquals("7", ((TextView) centre.findViewById(R.id.profile_center_message_notification_num)).getText().toString());
        // A zero count hides its badge entirely, rather than showing 0.
        assertEquals(View.GONE, centre.findViewById(R.id.profile_center_message_love_num).getVisibility());
        // The event notices request finds no document and fails, and the failure surfaces as a
        // toast.
        assertTrue(ShopServer.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null));
    }

    /** Not logged in, the coupon picker asks nothing; a failed request leaves an empty list and a toast. */
    @Test
    public void couponPicker_asksOnlyWhenLoggedIn_andSurvivesAFailedRequest() {
        Robolectric.buildActivity(ChatMarkCouponActivity.class).setup();
        server.settle();
        // Logged out, the picker sends no coupon request at all.
        assertEquals(null, server.last("/Market/UserCoupon/chat_coupon"));

        ChatTestSupport.logIn();
        ChatMarkCouponActivity coupons = Robolectric.buildActivity(ChatMarkCouponActivity.class).setup().get();
        // Logged in, the request goes out, fails and leaves a toast.
        assertTrue(ShopServer.idleUntil(() -> server.last("/Market/UserCoupon/chat_coupon") != null
                && ShadowToast.getTextOfLatestToast() != null));
        // The screen stays up and still shows its title after the failure.
        assertTrue(texts(root(coupons)).contains("优惠券"));
    }
}
