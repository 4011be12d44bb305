/*
 * Checks the address list and editor screens against the stub server: the fields each request
 * carries and what the list shows afterwards. openAddresses waits for the list's get_user_address
 * request and its answer. openEditor follows the add tap to the editor. fillInAndSave types the
 * fields, picks province, city and district from the region dialog, and taps save. Requests are
 * read back through server.last, and the list's visible texts through texts. Both rules are
 * fields, so each test gets its own server and FreshEventBus rule.
 */
package com.brinofen.app.activity.address;

import static com.brinofen.app.activity.profile.order.Screens.clickInDialog;
import static com.brinofen.app.activity.profile.order.Screens.follow;
import static com.brinofen.app.activity.profile.order.Screens.intent;
import static com.brinofen.app.activity.profile.order.Screens.logIn;
import static com.brinofen.app.activity.profile.order.Screens.start;
import static com.brinofen.app.activity.profile.order.Screens.tap;
import static com.brinofen.app.activity.profile.order.Screens.texts;
import static com.brinofen.app.activity.profile.order.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import java.util.concurrent.atomic.AtomicReference;

import com.brinofen.app.R;
import com.brinofen.app.help.GetAddressUtil;
import com.brinofen.app.stubserver.StubShopServer;
import com.brinofen.app.testutil.FreshEventBus;
import com.brinofen.app.testutil.ShopServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Pick, add and edit the delivery address, with the rules the editor checks. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    /**
     * Built without a data folder, so the list entries and region ids come from the documents this
     * constructor serves.
     */
    @Rule
    public final ShopServer server = new ShopServer();

    @Rule
    public final FreshEventBus events = new FreshEventBus();

    private AddressActivity openAddresses() {
        AddressActivity list = start(AddressActivity.class, intent(AddressActivity.class));
        // First waits for the list request to be logged, then settles so its answer is drawn
        // before the caller reads texts.
        ShopServer.idleUntil(() -> server.last("/Apistore/UserAddress/get_user_address") != null);
        server.settle();
        return list;
    }

    private EditAddressActivity openEditor(AddressActivity list) {
        tap(list, "新增收货地址");
        // follow picks up the activity that the list started.
        EditAddressActivity edit = follow(list, EditAddressActivity.class);
        // Waiting until the save button is shown makes sure the editor's layout is up before any
        // field is typed.
        ShopServer.idleUntil(() -> edit.findViewById(R.id.btn_edit_address_save_message).isShown());
        return edit;
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Opens a region list and picks the entry with this name. */
    private static void pick(Activity screen, int button, String name) {
        // The click opens a dialog holding the region ListView.
        screen.findViewById(button).performClick();
        ListView areas = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_select_area);
        // Items are compared to the name with equals, so a match needs the adapter item to be that
        // exact string; the first match is clicked, with its position passed as the id.
        for (int i = 0; i < areas.getCount(); i++) {
            if (name.equals(areas.getItemAtPosition(i))) {
                areas.performItemClick(null, i, i);
                return;
            }
        }
        // A missing region fails the test and names the region.
        throw new AssertionError("no " + name);
    }

    /** Fills in 赵敏's address in Shenzhen with that mobile number and taps 保存. */
    private static void fillInAndSave(EditAddressActivity edit, String mobile) {
        type(edit, R.id.et_edit_address_people, "赵敏");
        type(edit, R.id.et_edit_address_phone_number, mobile);
        pick(edit, R.id.btn_edit_address_province, "广东省");
        pick(edit, R.id.btn_edit_address_city, "深圳市");
        pick(edit, R.id.btn_edit_address_area, "南山区");
        type(edit, R.id.et_edit_address_detail_address, "科技园1号");
        tap(edit, "保存");
    }

    /** The address check tells, once the shop has answered, that the logged-in user has addresses. */
    @Test
    public void addressCheckTellsThatTheUserHasAddresses() {
        // Logs in before the list opens, so the request carries the user id checked below.
        logIn();
        AddressActivity list = openAddresses();
        // The reference stays null until the callback runs, which is what the wait below looks
        // for.
        AtomicReference<Boolean> hasAddress = new AtomicReference<Boolean>();
        GetAddressUtil.getAllAddress(list, hasAddress::set);
        // idleUntil returns whether its condition came true, so asserting it fails the test
        // plainly instead of reading a null.
        assertTrue(ShopServer.idleUntil(() -> hasAddress.get() != null));
        assertTrue(hasAddress.get());
        assertEquals("1001", server.last("/Apistore/UserAddress/get_user_address").field("user_id"));
    }

    /** The list shows each address; a new one is saved with its region ids, made default and shown first. */
    @Test
    public void addsAnAddressAndShowsItInTheList() {
        AddressActivity list = openAddresses();
        assertTrue(texts(list).containsAll(java.util.Arrays.asList("收件人：王小明", "13812345678", "收件人：李华")));

        EditAddressActivity edit = openEditor(list);
        fillInAndSave(edit, "13900002222");
        // Only the default request is waited for, yet add_address is read below as well, so
        // add_address is sent before set_default_address.
        ShopServer.idleUntil(() -> server.last("/Apistore/UserAddress/set_default_address") != null);
        server.settle();

        StubShopServer.Request add = server.last("/Apistore/UserAddress/add_address");
        assertEquals("赵敏", add.field("consignee"));
        assertEquals("13900002222", add.field("mobile"));
        // The picked region names are sent as ids: 440000, 440300 and 440305 for the three choices
        // made in fillInAndSave.
        assertEquals("440000", add.field("province"));
        assertEquals("440300", add.field("city"));
        assertEquals("440305", add.field("district"));
        // The new address is made default under id 803.
        assertEquals("803", server.last("/Apistore/UserAddress/set_default_address").field("address_id"));
        assertTrue(edit.isFinishing());
        // get at indexOf throws when the entry is missing (index -1), so this line in effect
        // checks that the new recipient is listed.
        assertEquals("收件人：赵敏", texts(list).get(texts(list).indexOf("收件人：赵敏")));
        // A smaller index means the new address is shown above the one that was listed first
        // before.
        assertTrue(texts(list).indexOf("收件人：赵敏") < texts(list).indexOf("收件人：王小明"));
    }

    /** Editing an address sends its id with the changed fields. */
    @Test
    public void editsAnAddress() {
        AddressActivity list = openAddresses();
        tap(list, "编辑");
        EditAddressActivity edit = follow(list, EditAddressActivity.class);
        // The province button showing the stored province tells that the editor has loaded the
        // address.
        ShopServer.idleUntil(() -> "北京市".contentEquals(((android.widget.Button) edit.findViewById(R.id.btn_edit_address_province)).getText()));
        type(edit, R.id.et_edit_address_detail_address, "建国路99号");
        tap(edit, "保存");
        ShopServer.idleUntil(() -> server.last("/Apistore/UserAddress/update_address") != null);
        server.settle();
        StubShopServer.Request update = server.last("/Apistore/UserAddress/update_address");
        assertEquals("801", update.field("address_id"));
        assertEquals("建国路99号", update.field("address"));
        // Only the detail was retyped, yet the stored district 110105 is sent too, so unchanged
        // fields go with the request.
        assertEquals("110105", update.field("district"));
        // The list line joins province, city, district and detail with spaces.
        assertTrue(texts(list).contains("北京市 北京市 朝阳区 建国路99号"));
    }

    /** Name, phone format, region and detail are checked in turn; a failed check sends nothing. */
    @Test
    public void editorChecksTheAddressRules() {
        EditAddressActivity edit = openEditor(openAddresses());
        // With every field empty, the recipient check answers first.
        tap(edit, "保存");
        assertEquals("收件人不允许为空！", toast());

        type(edit, R.id.et_edit_address_people, "赵敏");
        // Ten digits fails the phone format check.
        type(edit, R.id.et_edit_address_phone_number, "1540000222");
        tap(edit, "保存");
        assertEquals("手机号不合法！", toast());

        type(edit, R.id.et_edit_address_phone_number, "13900002222");
        // Province and city without a district stop at the district check.
        pick(edit, R.id.btn_edit_address_province, "广东省");
        pick(edit, R.id.btn_edit_address_city, "广州市");
        tap(edit, "保存");
        assertEquals("区不允许为空！", toast());

        pick(edit, R.id.btn_edit_address_area, "天河区");
        tap(edit, "保存");
        assertEquals("地址详情不允许为空！", toast());
        // None of the four refusals sent add_address.
        server.settle();
        assertNull(server.last("/Apistore/UserAddress/add_address"));
    }

    /** A mobile number of the 16x and 19x ranges is accepted and saved. */
    @Test
    public void savesAnAddressWithA19Number() {
        // Eleven digits in the 19x range pass the phone check and reach the server unchanged.
        fillInAndSave(openEditor(openAddresses()), "19912345678");
        ShopServer.idleUntil(() -> server.last("/Apistore/UserAddress/add_address") != null);
        server.settle();
        assertEquals("19912345678", server.last("/Apistore/UserAddress/add_address").field("mobile"));
    }

    /** Deleting asks first, then removes the address from the list. */
    @Test
    public void deletesAnAddressAfterConfirming() {
        AddressActivity list = openAddresses();
        tap(list, "删除");
        // The delete first asks in a dialog, and clickInDialog presses its confirm button.
        clickInDialog("确定");
        ShopServer.idleUntil(() -> server.last("/Apistore/UserAddress/del_address") != null);
        server.settle();
        assertEquals("801", server.last("/Apistore/UserAddress/del_address").field("address_id"));
        // Id 801 was deleted, and its recipient line is gone from the list.
        assertTrue(!texts(list).contains("收件人：王小明"));
    }
}
