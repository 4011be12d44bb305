package com.brinofen.app.activity.community;

import static com.brinofen.app.activity.community.CommunityTestSupport.allowButterKnifeClicks;
import static com.brinofen.app.activity.community.CommunityTestSupport.click;
import static com.brinofen.app.activity.community.CommunityTestSupport.intent;
import static com.brinofen.app.activity.community.CommunityTestSupport.logIn;
import static com.brinofen.app.activity.community.CommunityTestSupport.logOut;
import static com.brinofen.app.activity.community.CommunityTestSupport.start;
import static com.brinofen.app.activity.community.CommunityTestSupport.startByIntent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.brinofen.app.R;
import com.brinofen.app.activity.TabMainActivity;
import com.brinofen.app.activity.plus.TabBarAddActivity;
import com.brinofen.app.activity.plus.newessay.PublishShortEssayActivity;
import com.brinofen.app.stubserver.StubShopServer;
import com.brinofen.app.testutil.ShopServer;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.ui.AlbumActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

/** Jobs 33 and 34: the publish menu and publishing a short share through the upload stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class PublishTest {

    @Rule
    public final ShopServer server = new ShopServer();

    @Before
    public void loggedIn() {
        logIn("7");
        allowButterKnifeClicks();
    }

    @After
    public void loggedOut() {
        logOut();
    }

    /** A picture in the phone's gallery. */
    static String photo(String name, int w, int h) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), name);
        ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", f);
        return f.getAbsolutePath();
    }

    /** The user picks these pictures in the album screen the publisher opened. */
    static void pick(String... paths) {
        ArrayList<AlbumFile> picked = new ArrayList<>();
        for (String p : paths) {
            AlbumFile f = new AlbumFile();
            f.setPath(p);
            picked.add(f);
        }
        AlbumActivity.sResult.onAction(999, picked);
    }

    private PublishShortEssayActivity shortFromMenu() {
        TabBarAddActivity menu = start(TabBarAddActivity.class, intent(TabBarAddActivity.class));
        menu.shortDisplayEdit(null);
        Intent next = shadowOf(menu).getNextStartedActivity();
        PublishShortEssayActivity publish = (PublishShortEssayActivity) startByIntent(next);
        assertEquals(AlbumActivity.class.getName(), shadowOf(publish).getNextStartedActivity().getComponent().getClassName());
        return publish;
    }

    /** The user picks a class in the category screen the publisher opened. */
    static void chooseCategory(Activity publish, String id, String name) {
        Intent chosen = new Intent().putExtra("category_id", id).putExtra("category_name", name);
        click(publish.findViewById(R.id.add_class));
        shadowOf(publish).receiveResult(shadowOf(publish).getNextStartedActivity(), 1101, chosen);
    }

    @Test
    public void publishingAShortShareUploadsThePictureAndSendsWhatWasEntered() throws Exception {
        PublishShortEssayActivity publish = shortFromMenu();
        pick(photo("p1.png", 300, 300));
        chooseCategory(publish, "11", "上衣");
        ((EditText) publish.findViewById(R.id.title)).setText("春天的白衬衫");
        ((EditText) publish.findViewById(R.id.content)).setText("清爽好搭");

        click(publish.findViewById(R.id.publish));
        assertTrue(ShopServer.idleUntil(() -> server.last("/Social/ShareIssue/share_issue") != null));
        StubShopServer.Request sent = server.last("/Social/ShareIssue/share_issue");
        assertEquals("春天的白衬衫", sent.field("share_title"));
        assertEquals("11", sent.field("class_id"));
        assertEquals("2", sent.field("share_type"));
        assertEquals("7", sent.field("user_id"));
        assertTrue(sent.field("cover").contains("清爽好搭"));
        Intent home = shadowOf(publish).getNextStartedActivity();
        assertEquals(TabMainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(0, home.getIntExtra("publish_2_tab_main", -1));
    }

    @Test
    public void publishingIsRefusedWithoutCategoryTitleOrPicture() throws Exception {
        PublishShortEssayActivity publish = shortFromMenu();
        click(publish.findViewById(R.id.publish));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        chooseCategory(publish, "11", "上衣");
        click(publish.findViewById(R.id.publish));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        ((EditText) publish.findViewById(R.id.title)).setText("没有图片");
        click(publish.findViewById(R.id.publish));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        server.settle();
        assertNull(server.last("/Social/ShareIssue/share_issue"));
        assertNotNull(publish);
    }
}
