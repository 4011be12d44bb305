/*
 * Feeds fixed server JSON to the two kinds of reader in the data layer: Gson beans that share the
 * status, message, attachment_path and now_time envelope, and the ParserManager and
 * AllShouhuoAddressParser parsers. The tests check which envelope fields each reader keeps and
 * where a key used at two levels ends up. They also check how missing or wrongly shaped data comes
 * back.
 */
package com.brinofen.app.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brinofen.app.activity.base.BasicActivity;
import com.brinofen.app.activity.community.bean.CommunityListBean;
import com.brinofen.app.bean.sale.address.AllAddress;
import com.brinofen.app.parser.jio.GoodsJio;
import com.brinofen.app.parser.jio.UserInfoJio;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** How the data layer reads server documents: Gson envelopes (BaseBean) and the org.json parsers. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerParsingTest {

    @Test
    public void gsonEnvelopeReadsStatusImagePathServerTimeAndData() {
        // Snake-case keys such as share_id and love_num map onto the bean's fields, and now_time
        // is read as a long.
        CommunityListBean list = new Gson().fromJson("{\"status\":1,\"message\":\"成功\","
                + "\"attachment_path\":\"http://img/\",\"now_time\":1500000000,"
                + "\"data\":[{\"share_id\":\"7\",\"share_title\":\"春游\",\"love_num\":3}]}", CommunityListBean.class);
        assertEquals(1, list.getStatus());
        assertEquals("成功", list.getMessage());
        assertEquals("http://img/", list.getAttachmentPath());
        assertEquals(1500000000L, list.getNowTime());
        assertEquals("7", list.getData().get(0).getShareId());
        assertEquals(3, list.getData().get(0).getLoveNum());
    }

    @Test
    public void loginKeepsTheUserStatusApartAndSharesTheImagePath() {
        // Both the envelope and the user data have a status key: the numeric envelope one is
        // getStatus, the user's string one is getUserStatus, and integral_sum is read as the
        // score.
        UserInfoJio user = ParserManager.getInstance().parseLogin("{\"status\":1,\"message\":\"ok\","
                + "\"attachment_path\":\"http://img/\",\"now_time\":9,"
                + "\"data\":{\"id\":\"42\",\"status\":\"3\",\"nickname\":\"小米\",\"integral_sum\":\"80\"}}");
        assertEquals(1, user.getStatus());
        assertEquals("3", user.getUserStatus());
        assertEquals("80", user.getScore());
        // parseLogin also writes attachment_path into the static BasicActivity.IMAGE_URL, so the
        // value outlives this parse.
        assertEquals("http://img/", BasicActivity.IMAGE_URL);
        assertTrue(user.checkHaveDetail());

        // Without a data object the message is still read, and checkHaveDetail reports no user
        // detail.
        UserInfoJio noData = ParserManager.getInstance().parseLogin("{\"status\":0,\"message\":\"请登录\"}");
        assertEquals("请登录", noData.getMsg());
        assertFalse(noData.checkHaveDetail());
    }

    @Test
    public void addressListIsReadOnlyFromAnArray() {
        // Here the envelope values are strings; the same head is reused with two different shapes
        // of data.
        String head = "{\"status\":\"1\",\"message\":\"\",\"now_time\":\"1\",\"attachment_path\":\"\",\"data\":";
        AllAddress all = new AllShouhuoAddressParser().parseAllAddress(head + "[{\"address\":\"人民路1号\","
                + "\"address_id\":\"5\",\"area_name\":\"浙江 杭州 西湖\",\"city\":\"2\",\"consignee\":\"张三\","
                + "\"default_address\":\"1\",\"district\":\"3\",\"id_card\":\"\",\"mobile\":\"13800000000\","
                + "\"province\":\"1\",\"real_name\":\"张三\"}]}");
        assertEquals("1", all.getStatus());
        assertEquals("5", all.getData().get(0).getAddress_id());
        assertEquals("浙江 杭州 西湖", all.getData().get(0).getArea_name());
        // user_id is absent from the item, so it stays null.
        assertNull(all.getData().get(0).getUser_id());

        // Data given as an object instead of an array yields null data rather than an empty list
        // or an exception.
        assertNull(new AllShouhuoAddressParser().parseAllAddress(head + "{}}").getData());
    }

    @Test
    public void groupBuyDetailKeepsTheGoodsBrandApartFromItsPhoto() {
        // The groupon item and its nested goods both have an id; bid and photo are read from the
        // nested goods object.
        GoodsJio goods = ParserManager.getInstance().parseGroupBuyDetail("{\"status\":1,\"data\":{\"groupon_goods\":"
                + "[{\"id\":\"3\",\"goods\":{\"id\":\"9001\",\"bid\":\"31\",\"photo\":\"goods/9001.jpg\"}}]}}").getGoodsList().get(0);
        assertEquals("31", goods.getBid());
        assertEquals("goods/9001.jpg", goods.getPhoto());
    }
}
