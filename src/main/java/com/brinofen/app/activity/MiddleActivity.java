/*
 * Acts as an invisible deep-link entry point: it reads the link properties passed under
 * "lmLinkProperties", picks a target screen from the "type" control parameter, copies the needed
 * parameters into that screen's extras, and finishes itself. No layout is set, and finish() runs
 * on every path, so the activity never stays on the back stack, whether or not a target was
 * started. A missing intent, missing properties, a missing type or an unknown type all end with no
 * screen opened.
 */
package com.brinofen.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.brinofen.app.activity.buy.FightGroupActivity;
import com.brinofen.app.activity.cargo.CargoGoodsDetailActivity;
import com.brinofen.app.activity.cargo.CargoSaleActivity;
import com.brinofen.app.activity.cargo.GrouponGoodsDetailActivity;
import com.brinofen.app.activity.display.ShareLotteryActivity;
import com.brinofen.app.activity.display.topic.TopicDetailActivity;
import com.brinofen.app.activity.find.FindSpecialActivity;
import com.brinofen.app.activity.koubei.KouBeiBrandActivity;
import com.brinofen.app.activity.koubei.KouBeiShopActivity;
import com.brinofen.app.activity.koubei.shop.ShopCouponListActivity;
import com.brinofen.app.activity.profile.ProfileIndexActivity;
import com.brinofen.app.help.DisplayToDetailHelp;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.shop.theme.activity.ShopThemeDetailActivity;
import com.microquation.linkedme.android.util.LinkProperties;

import java.util.HashMap;

public class MiddleActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            LinkProperties linkProperties = getIntent().getParcelableExtra("lmLinkProperties");
            if (linkProperties != null) {
                // Logs the channel, the full control parameters, the link itself and whether the
                // link arrived with a new install, for diagnosing incoming links.
                Logger.e("LinkedME-Demo" + "Channel " + linkProperties.getChannel());
                Logger.e("LinkedME-Demo" + "control params " + linkProperties.getControlParams());
                Logger.e("LinkedME-Demo" + "link(深度链接) " + linkProperties.getLMLink());
                Logger.e("LinkedME-Demo" + "是否为新安装 " + linkProperties.isLMNewUser());

                HashMap<String, String> control_params = linkProperties.getControlParams();
                // Missing keys come back from the map as null, here and in every later lookup, so
                // a target may receive null extras.
                String type = control_params.get("type");
                // Switching on a null String throws NullPointerException, which this check
                // prevents.
                if (type != null) {
                    switch (type) {

                        // Most cases copy the generic "id" parameter under the key the target
                        // screen reads, such as "topic_id" here or "user_id" for a personal
                        // homepage.
                        case "topic_detail":
                            Intent intent = new Intent(MiddleActivity.this, TopicDetailActivity.class);
                            intent.putExtra("topic_id", control_params.get("id"));
                            startActivity(intent);
                            break;
                        case "personal_homepage":
                            Intent intent2 = new Intent(MiddleActivity.this, ProfileIndexActivity.class);
                            intent2.putExtra("user_id", control_params.get("id"));
                            startActivity(intent2);
                            break;
                        // An album needs two values: "id" becomes "favorite_id", and the owner's
                        // "user_id" is passed through unchanged.
                        case "album_page":
                            Intent intent3 = new Intent(MiddleActivity.this, FindSpecialActivity.class);
                            intent3.putExtra("favorite_id", control_params.get("id"));
                            intent3.putExtra("user_id", control_params.get("user_id"));
                            startActivity(intent3);
                            break;
                        case "sale_detail":
                            Intent intentSale = new Intent(MiddleActivity.this, CargoSaleActivity.class);
                            intentSale.putExtra("cargo_specail_id", control_params.get("id"));
                            // A fixed marker extra, whose value equals its key, goes along with
                            // the id; the brand case below adds one the same way.
                            intentSale.putExtra("from_lottery_to_sale", "from_lottery_to_sale");
                            startActivity(intentSale);
                            break;
                        case "theme_detail":
                            // Unlike the id-based cases, this one forwards a "url" parameter to
                            // the share screen.
                            Intent intentLottery = new Intent(MiddleActivity.this, ShareLotteryActivity.class);
                            intentLottery.putExtra("url", control_params.get("url"));
                            startActivity(intentLottery);
                            break;
                        case "brand_detail":
                            Intent intentBrand = new Intent(MiddleActivity.this, KouBeiBrandActivity.class);
                            intentBrand.putExtra("koubei_brand_id", control_params.get("id"));
                            intentBrand.putExtra("from_lottery_to_brand", "from_lottery_to_brand");
                            startActivity(intentBrand);
                            break;
                        case "goods_detail":
                            // Example: circle_id absent or "" opens the plain goods detail with
                            // only the id, while circle_id "7" opens the group-buy detail with
                            // both the id and the circle id.
                            if (TextUtils.isEmpty(control_params.get("circle_id"))) {
                                Intent intentGoodsDetail = new Intent(MiddleActivity.this, CargoGoodsDetailActivity.class);
                                intentGoodsDetail.putExtra("goodId", control_params.get("id"));
                                startActivity(intentGoodsDetail);
                            } else {
                                Intent intentGoodsDetail = new Intent(MiddleActivity.this, GrouponGoodsDetailActivity.class);
                                intentGoodsDetail.putExtra("goodId", control_params.get("id"));
                                intentGoodsDetail.putExtra("circle_id", control_params.get("circle_id"));
                                startActivity(intentGoodsDetail);
                            }
                            break;
                        case "group_goods_detail":
                            // This type always opens the group-buy detail, even when circle_id is
                            // missing, in which case that extra is null.
                            Intent intentGoodsDetail = new Intent(MiddleActivity.this, GrouponGoodsDetailActivity.class);
                            intentGoodsDetail.putExtra("goodId", control_params.get("id"));
                            intentGoodsDetail.putExtra("circle_id", control_params.get("circle_id"));
                            startActivity(intentGoodsDetail);
                            break;
                        case "group_list":
                            // The group list needs no parameters.
                            Intent intentFightGroupActivity = new Intent(MiddleActivity.this, FightGroupActivity.class);
                            startActivity(intentFightGroupActivity);
                            break;
                        case "store_detail":
                            Intent intentShopInfo = new Intent(MiddleActivity.this, KouBeiShopActivity.class);
                            intentShopInfo.putExtra("koubei_store_id", control_params.get("id"));
                            startActivity(intentShopInfo);
                            break;
                        case "discount_active":
                            Intent intentCouponList = new Intent(MiddleActivity.this, ShopCouponListActivity.class);
                            intentCouponList.putExtra("act_id", control_params.get("id"));
                            // Both the activity id and its "act_type" are forwarded to the coupon
                            // list.
                            intentCouponList.putExtra("act_type", control_params.get("act_type"));
                            startActivity(intentCouponList);
                            break;
                        case "theme_recommend_detail":
                            // These last two cases hand the context and the id to helpers that do
                            // their own navigation.
                            ShopThemeDetailActivity.startActivityThemeDetail(this,control_params.get("id"));
                            break;
                        case "share_detail":
                            DisplayToDetailHelp.urlToDisplayDetial(this, control_params.get("id"));
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        // The target has already been started above, so finishing removes only this dispatcher
        // from the stack.
        finish();
    }
}
