/*
 * Exercises the profile editor, the settings pages, the message switches and feedback through
 * Robolectric, checking dialogs, toasts, started intents and the requests the app sends to a stub
 * shop server. Every test logs in first, and nickname edits go through enterInDialog, which drives
 * the edit dialog that a label opens. Tests that need different server replies start a second
 * StubShopServer on a folder from the TemporaryFolder rule, point the app at it with pointAppAt,
 * and stop it in a finally block so that a failed assertion still shuts it down. Refusals are
 * checked by toast text and, where it matters, by the absence or count of requests.
 */
package com.brinofen.app.profile;

import static com.brinofen.app.profile.ProfileTestSupport.login;
import static com.brinofen.app.profile.ProfileTestSupport.next;
import static com.brinofen.app.profile.ProfileTestSupport.start;
import static com.brinofen.app.profile.ProfileTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.brinofen.app.R;
import com.brinofen.app.activity.V2UserSetActivity;
import com.brinofen.app.activity.profile.ProfileContectUsActivity;
import com.brinofen.app.activity.profile.ProfileSettingActivity;
import com.brinofen.app.activity.profile.contactus.FeedBackActivity;
import com.brinofen.app.activity.profile.setting.NewMessageSettingActivity;
import com.brinofen.app.activity.profile.userinfo.ProfileUserInfoActivity;
import com.brinofen.app.stubserver.StubShopServer;
import com.brinofen.app.testutil.ShopServer;
import com.brinofen.app.view.V2UpdateNotDialog;
import com.hyphenate.easeui.utils.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Edit profile and avatar, settings, feedback, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditAndSettingsJobsTest {

    @Rule
    public final ShopServer server = new ShopServer();

    /**
     * Supplies the folders the extra stub servers are started on; TemporaryFolder deletes them
     * after each test.
     */
    @Rule
    public final TemporaryFolder empty = new TemporaryFolder();

    @Before
    public void logIn() {
        login();
    }

    @Test
    public void editProfileShowsTheUserAndChangesTheNickname() {
        ProfileUserInfoActivity editor = start(ProfileUserInfoActivity.class, intent(ProfileUserInfoActivity.class));
        TextView name = editor.findViewById(R.id.user_info_name);
        // The nickname label is filled asynchronously from the profile reply, so the test waits
        // for the expected name before editing it.
        ShopServer.idleUntil(() -> "小桃".equals(name.getText().toString()));
        assertEquals("爱生活爱分享", ((TextView) editor.findViewById(R.id.user_info_signature_txt)).getText().toString());

        enterInDialog(name, "桃子");
        ShopServer.idleUntil(() -> server.last("/member/set_profile") != null);
        // The new nickname is sent to set_profile as the "nickname" field.
        assertEquals("桃子", server.last("/member/set_profile").field("nickname"));
    }

    @Test
    public void anAvatarPickedFromTheGalleryIsCroppedAndUploaded() {
        ProfileUserInfoActivity editor = start(ProfileUserInfoActivity.class, intent(ProfileUserInfoActivity.class));
        // Tapping the avatar opens a bottom popup menu, and its sdcard entry starts a gallery
        // pick.
        editor.findViewById(R.id.user_info_logo).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.bottom_menu_sdcard).performClick();
        Intent gallery = next(editor);
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // receiveResult hands the picked image's content Uri back to the editor as if the gallery
        // had returned it, which makes the editor start a crop.
        shadowOf(editor).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/5")));
        Intent crop = next(editor);
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop result carries the image as a Bitmap in the "data" extra; a blank 300 by 300
        // bitmap is enough to trigger the upload.
        shadowOf(editor).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)));
        ShopServer.idleUntil(() -> "修改头像成功".equals(toast()));
        // The photo field holds a file name, which shows the cropped bitmap is written to a cache
        // file before it is uploaded.
        assertEquals("avatar_cache.jpg", server.last("/member/upload_avatar").field("photo"));
    }

    @Test
    public void anEmptyOrTooLongNicknameIsRefused() {
        ProfileUserInfoActivity editor = start(ProfileUserInfoActivity.class, intent(ProfileUserInfoActivity.class));
        TextView name = editor.findViewById(R.id.user_info_name);
        // A name made only of spaces gets the empty-name toast.
        enterInDialog(name, "  ");
        assertEquals("请输入昵称", toast());
        enterInDialog(name, "一二三四五六七八九十");
        assertEquals("昵称不能超过10个字", toast());
        // settle is called before checking that neither refused entry produced a set_profile
        // request.
        server.settle();
        assertNull(server.last("/member/set_profile"));
    }

    @Test
    public void settingsClearTheCacheAndLeadToContactUs() throws Exception {
        // A file is placed in the cache directory's webviewCache folder so that clearing has
        // something to remove and the test can see it go.
        File webCache = new File(RuntimeEnvironment.getApplication().getCacheDir(), "webviewCache/page.html");
        webCache.getParentFile().mkdirs();
        assertTrue(webCache.createNewFile());
        ProfileSettingActivity settings = start(ProfileSettingActivity.class, intent(ProfileSettingActivity.class));
        assertTrue(((TextView) settings.findViewById(R.id.app_achae)).getText().toString().startsWith("已使用"));

        // clearCacheRes and forwardTocontact are click handlers called directly with a null View.
        settings.clearCacheRes(null);
        assertEquals("缓存已清除", toast());
        assertFalse(webCache.exists());
        // Clearing also records a ClearCache analytics event, which is sent asynchronously, hence
        // the wait.
        ShopServer.idleUntil(() -> server.last("/Apistore/Sensors/event_record") != null);
        assertEquals("ClearCache", server.last("/Apistore/Sensors/event_record").field("event"));

        settings.forwardTocontact(null);
        Intent contact = next(settings);
        assertEquals(ProfileContectUsActivity.class.getName(), contact.getComponent().getClassName());
        ProfileContectUsActivity contactUs = start(ProfileContectUsActivity.class, contact);
        contactUs.findViewById(R.id.activity_contact_us_feedback_item).performClick();
        assertEquals(FeedBackActivity.class.getName(), next(contactUs).getComponent().getClassName());
    }

    /** The version row of the profile settings asks the server for the newest version. */
    @Test
    public void theVersionRowChecksForAnUpdate() {
        V2UserSetActivity settings = start(V2UserSetActivity.class, intent(V2UserSetActivity.class));
        ListView list = settings.findViewById(R.id.listview);
        // The position just past the header views is requested because, once headers are added,
        // ListView.getAdapter returns a wrapper that counts headers as positions; with one header,
        // position 1 is the first settings row, and that row holds version_ll.
        list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.version_ll).performClick();
        // The result of idleUntil is asserted, so a dialog that never appears fails the test here.
        assertTrue(ShopServer.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof V2UpdateNotDialog));
        assertNotNull(server.last("/member/version_check"));
    }

    @Test
    public void aNewerVersionFromTheVersionRowIsDownloadedAndOfferedForInstall() throws Exception {
        File data = empty.newFolder();
        File check = new File(data, "app/member/version_check.json");
        check.getParentFile().mkdirs();
        // The reply announces version 9.9 together with an apk URL to download.
        Files.write(check.toPath(), "{\"status\":1,\"message\":\"\",\"data\":{\"version\":\"9.9\",\"url\":\"http://127.0.0.1/app-9.9.apk\"}}"
                .getBytes(StandardCharsets.UTF_8));
        StubShopServer newer = new StubShopServer(data).start();
        try {
            // From here on the app talks to the second stub, whose folder holds only this version
            // check reply.
            ShopServer.pointAppAt(newer.baseUrl());
            Application app = RuntimeEnvironment.getApplication();
            PackageInfo downloads = new PackageInfo();
            downloads.packageName = "com.android.providers.downloads";
            shadowOf(app.getPackageManager()).installPackage(downloads);
            V2UserSetActivity settings = start(V2UserSetActivity.class, intent(V2UserSetActivity.class));
            ListView list = settings.findViewById(R.id.listview);
            list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.version_ll).performClick();
            assertTrue(ShopServer.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().findViewById(R.id.material_dialog_positive) != null));
            // Confirming the dialog queues the download with DownloadManager and stores its id in
            // preferences.
            ShadowDialog.getLatestDialog().findViewById(R.id.material_dialog_positive).performClick();

            android.app.DownloadManager dm = (android.app.DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
            // The id is read back from the preferences under "download_id", with -1 as the
            // fallback if nothing was saved.
            long id = (Long) SharedPreferencesUtil.get(app, "download_id", -1L);
            File apk = new File(shadowOf(shadowOf(dm).getRequest(id)).getDestination().getPath());
            apk.getParentFile().mkdirs();
            // Robolectric does not perform the download, so the test creates the file at the
            // requested destination itself.
            assertTrue(apk.createNewFile());
            // The completion broadcast carries the same id, and idling the main looper lets the
            // app's receiver handle it.
            app.sendBroadcast(new Intent(android.app.DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(android.app.DownloadManager.EXTRA_DOWNLOAD_ID, id));
            ShadowLooper.idleMainLooper();
            Intent install = shadowOf(app).getNextStartedActivity();
            // The install intent refers to the apk through the app's FileProvider under the
            // update_apk path, followed by the apk's file name.
            assertEquals("content://com.brinofen.app.fileprovider/update_apk/" + apk.getName(), install.getData().toString());
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
            // non-activity context, as it is here after the broadcast.
            assertTrue((install.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        } finally {
            newer.stop();
        }
    }

    @Test
    public void messageSoundAndVibrationSwitchesAreKeptPerUser() {
        NewMessageSettingActivity first = start(NewMessageSettingActivity.class, intent(NewMessageSettingActivity.class));
        ToggleButton voice = first.findViewById(R.id.voice_toggle);
        ToggleButton shake = first.findViewById(R.id.shake_toggle);
        // The defaults are sound on and vibration off.
        assertTrue(voice.isChecked());
        assertFalse(shake.isChecked());
        voice.performClick();
        shake.performClick();

        // A second instance shows both switches flipped, so the clicks were saved outside the
        // first activity rather than held only in its views.
        NewMessageSettingActivity again = start(NewMessageSettingActivity.class, intent(NewMessageSettingActivity.class));
        assertFalse(((ToggleButton) again.findViewById(R.id.voice_toggle)).isChecked());
        assertTrue(((ToggleButton) again.findViewById(R.id.shake_toggle)).isChecked());
    }

    @Test
    public void feedbackIsSentAndAnEmptyOneRefused() {
        FeedBackActivity feedback = start(FeedBackActivity.class, intent(FeedBackActivity.class));
        EditText input = feedback.findViewById(R.id.et_shurukuango);
        // An empty input is refused with a toast before any request is made.
        feedback.findViewById(R.id.bt_fabiao).performClick();
        assertEquals("请输入评价内容！", toast());

        input.setText("希望多一些母婴用品");
        feedback.findViewById(R.id.bt_fabiao).performClick();
        ShopServer.idleUntil(() -> "发表成功！".equals(toast()));
        StubShopServer.Request sent = server.last("/member/feedback");
        assertEquals("希望多一些母婴用品", sent.field("content"));
        // Exactly one feedback request shows that the empty attempt sent nothing.
        assertEquals(1, server.requests("/member/feedback").size());
        // A successful send clears the input.
        assertEquals("", input.getText().toString());
    }

    @Test
    public void aFailedRequestKeepsTheFeedbackAndTellsTheUser() throws Exception {
        // The app is pointed at a stub started on an empty folder, and under it the feedback
        // request ends in the network failure toast.
        StubShopServer down = new StubShopServer(empty.newFolder()).start();
        try {
            ShopServer.pointAppAt(down.baseUrl());
            FeedBackActivity feedback = start(FeedBackActivity.class, intent(FeedBackActivity.class));
            EditText input = feedback.findViewById(R.id.et_shurukuango);
            input.setText("页面打不开");
            feedback.findViewById(R.id.bt_fabiao).performClick();
            ShopServer.idleUntil(() -> "网络连接失败！".equals(toast()));
            // The result of idleUntil is not checked here, so this assertion is what fails the
            // test if the toast never appears.
            assertEquals("网络连接失败！", toast());
            // The typed text stays in the box after the failure.
            assertEquals("页面打不开", input.getText().toString());
        } finally {
            down.stop();
        }
    }

    /** Taps the label, types text into the edit dialog it opens and confirms. */
    private static void enterInDialog(TextView label, String text) {
        label.performClick();
        // The label's click must have shown its dialog synchronously, and getLatestDialog returns
        // the one shown most recently.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_dialog_content)).setText(text);
        dialog.findViewById(R.id.edit_dialog_ok).performClick();
    }

    /**
     * Builds an explicit intent from the application context, used to start each screen directly.
     */
    private static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }
}
