/*
 * Drives the favourite-album screens under Robolectric against the ShopServer rule and checks the
 * fields each album request carries. Each test starts an activity, acts on its views or calls its
 * handlers directly, then reads the last request recorded for an endpoint through server.last and
 * field. The @Before and @After pair keeps every test logged in as user 7. The edit helper builds
 * album 32 for the rename and delete tests. The last test adds a second server that answers the
 * album list with an empty id.
 */
package com.brinofen.app.activity.community;

import static com.brinofen.app.activity.community.CommunityTestSupport.forgetLastClick;
import static com.brinofen.app.activity.community.CommunityTestSupport.intent;
import static com.brinofen.app.activity.community.CommunityTestSupport.logIn;
import static com.brinofen.app.activity.community.CommunityTestSupport.logOut;
import static com.brinofen.app.activity.community.CommunityTestSupport.serverAnswering;
import static com.brinofen.app.activity.community.CommunityTestSupport.shows;
import static com.brinofen.app.activity.community.CommunityTestSupport.showsWhenLoaded;
import static com.brinofen.app.activity.community.CommunityTestSupport.start;
import static com.brinofen.app.activity.community.CommunityTestSupport.startByIntent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.brinofen.app.R;
import com.brinofen.app.activity.community.activity.detail.EssayDetailActivity;
import com.brinofen.app.activity.display.favorite.FavoriteEditActivity;
import com.brinofen.app.activity.display.favorite.FavoriteListActivity;
import com.brinofen.app.activity.display.favorite.FavoriteNewActivity;
import com.brinofen.app.activity.profile.ProfileIndexActivity;
import com.brinofen.app.bean.display.favorite.FavoriteInfo;
import com.brinofen.app.stubserver.StubShopServer;
import com.brinofen.app.testutil.ShopServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Collecting a share into an album, and creating, renaming and deleting albums. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class FavoriteTest {

    /**
     * JUnit 4 creates a new test instance for each test method, so each test gets its own
     * ShopServer, and every server.last check reads only that test's requests.
     */
    @Rule
    public final ShopServer server = new ShopServer();

    @Before
    public void loggedIn() {
        // User 7 is the id that creatingAnAlbumNeedsAName expects in user_id.
        logIn("7");
    }

    @After
    public void loggedOut() {
        // Runs after each test whether it passed or failed, undoing the login from the @Before.
        logOut();
    }

    @Test
    public void collectingAShareIntoAnAlbum() {
        // Share 101's title must show before the collect tap, and the tap must then ask for the
        // album list screen.
        EssayDetailActivity detail = start(EssayDetailActivity.class, intent(EssayDetailActivity.class).putExtra("essay_id", "101"));
        assertTrue(showsWhenLoaded(detail, "周末穿搭分享"));
        server.settle();
        detail.findViewById(R.id.collect_layout).performClick();
        // Robolectric records the started intent but does not launch it, so the album list is
        // started by hand from that intent.
        Intent pick = shadowOf(detail).getNextStartedActivity();
        assertEquals(FavoriteListActivity.class.getName(), pick.getComponent().getClassName());

        FavoriteListActivity albums = (FavoriteListActivity) startByIntent(pick);
        assertTrue(showsWhenLoaded(albums, "早餐灵感"));
        ListView list = (ListView) albums.findViewById(R.id.activity_favorite_list_list_view);
        // Item positions count header views, so with one header this taps position 2, the second
        // album row, which the test expects to be album 32.
        list.performItemClick(null, list.getHeaderViewsCount() + 1, 0);
        server.settle();
        // The add request must pair album 32 with share 101, the id passed to the detail screen,
        // and the list must close itself after adding.
        assertEquals("32", server.last("/Social/Favorite/add_favorite_list").field("fa_id"));
        assertEquals("101", server.last("/Social/Favorite/add_favorite_list").field("share_id"));
        assertTrue(albums.isFinishing());
    }

    @Test
    public void creatingAnAlbumNeedsAName() {
        FavoriteNewActivity create = start(FavoriteNewActivity.class, intent(FavoriteNewActivity.class));
        // With the name field still empty, saving must show a dialog and send no add_favorite
        // request.
        create.newFavorite(create.findViewById(R.id.activity_favorite_new_save));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(server.last("/Social/Favorite/add_favorite"));

        ((EditText) create.findViewById(R.id.activity_favorite_new_favorite_name)).setText(" 周末 ");
        forgetLastClick();
        create.newFavorite(create.findViewById(R.id.activity_favorite_new_save));
        server.settle();
        // The name was typed as " 周末 " with spaces around it, but the request must carry 周末
        // trimmed, together with the logged-in user 7.
        assertEquals("周末", server.last("/Social/Favorite/add_favorite").field("fa_name"));
        assertEquals("7", server.last("/Social/Favorite/add_favorite").field("user_id"));
        assertTrue(create.isFinishing());
    }

    /**
     * Builds the album in memory with id 32, name 早餐灵感 and description 好吃的, and passes it as the
     * favorite extra. Both edit tests expect their requests to name id 32.
     */
    private FavoriteEditActivity edit() {
        FavoriteInfo album = new FavoriteInfo();
        album.setFavoriteId("32");
        album.setFavoriteName("早餐灵感");
        album.setFavoriteDesc("好吃的");
        return start(FavoriteEditActivity.class, intent(FavoriteEditActivity.class).putExtra("favorite", album));
    }

    @Test
    public void renamingAnAlbum() {
        FavoriteEditActivity edit = edit();
        // Saving while the name is unchanged must send no update_favorite request. Only after the
        // name becomes 午餐灵感 does the second save send id 32 with the new name and close the
        // screen.
        edit.modifyFavoriteInfo(null);
        assertNull(server.last("/Social/Favorite/update_favorite"));

        ((EditText) edit.findViewById(R.id.activity_favorite_edit_favorite_name)).setText("午餐灵感");
        forgetLastClick();
        edit.modifyFavoriteInfo(null);
        server.settle();
        assertEquals("32", server.last("/Social/Favorite/update_favorite").field("fa_id"));
        assertEquals("午餐灵感", server.last("/Social/Favorite/update_favorite").field("fa_name"));
        assertTrue(edit.isFinishing());
    }

    @Test
    public void deletingAnAlbumAfterConfirming() {
        FavoriteEditActivity edit = edit();
        // Deleting asks for confirmation first; the delete request is expected only after the
        // dialog's positive button is pressed.
        edit.deleteFavorite(null);
        ShadowDialog.getLatestDialog().findViewById(R.id.material_dialog_positive).performClick();
        server.settle();
        assertEquals("32", server.last("/Social/Favorite/delete_favorite").field("fa_id"));
    }

    @Test
    public void anotherUsersFavoriteWithoutAnIdLeavesNoOldAlbumInItsTile() throws Exception {
        // Opens user 9's profile rather than the logged-in user 7's. The grow header tab must
        // bring up the album tile 默认收藏夹 before the refresh.
        ProfileIndexActivity page = start(ProfileIndexActivity.class, intent(ProfileIndexActivity.class).putExtra("user_id", "9"));
        page.findViewById(R.id.activity_profile_index_header_grow).performClick();
        assertTrue(showsWhenLoaded(page, "默认收藏夹"));
        // The second server replies to get_favorites with one favorite whose favorite_id is empty.
        // After the pull-down refresh, the earlier album name must no longer show. The finally
        // block stops this server even when an assertion fails.
        StubShopServer noId = serverAnswering("/Social/Favorite/get_favorites",
                "{\"status\":1,\"message\":\"\",\"attachment_path\":\"${base}/Attachment/\",\"data\":[{\"favorite_id\":\"\",\"favorite_user_id\":\"9\"}]}");
        try {
            page.onPullDownRefresh(null);
            // idleUntil keeps idling until the refresh has reached the second server; only then
            // does the test settle and check the tile.
            assertTrue(ShopServer.idleUntil(() -> !noId.requests("/Social/Favorite/get_favorites").isEmpty()));
            server.settle();
            assertFalse(shows(page.getWindow().getDecorView(), "默认收藏夹"));
        } finally {
            noId.stop();
        }
    }
}
