/*
 * Sends the user's shipping-address requests as POSTs, one static method per server endpoint, and
 * keeps no state of its own. Each method builds an anonymous BaseHttpParams whose addOtherParams
 * puts the request-specific fields into the map it receives. It then passes that object to
 * HttpRequestManager.luanchPostHttpRequest with a string tag, the endpoint under
 * ServerConfig.NEW_BASE_URL, the response class and the caller's callback. The tag links a request
 * to its cancellation: the two cancel methods pass the add and update tags to
 * cancelHttpRequestByTag, so those strings must match exactly on both sides.
 */
package com.brinofen.app.manager.address;

import android.content.Context;
import android.text.TextUtils;

import com.brinofen.app.bean.address.AddAddressData;
import com.brinofen.app.bean.address.AllAddressData;
import com.brinofen.app.bean.address.DeleteSingleAddressData;
import com.brinofen.app.bean.address.SetDefaultAddressData;
import com.brinofen.app.bean.address.UpdateAddressData;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy.IHttpResponseCallback;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

public class AddressManager {
    /**
     * 获取用户地址列表
     *
     * @param context
     * @param userId  用户Id
     */
    public static void getAllAddress(final Context context, final String userId,
                                     IHttpResponseCallback<AllAddressData> callback) {
        // The parameters are declared final so that this anonymous subclass can read them when it
        // fills the map.
        BaseHttpParams params = new BaseHttpParams(context) {
            @Override
            public void addOtherParams(Map<String, String> paramsMap) {
                // Only user_id is sent, and the reply is parsed into AllAddressData.
                paramsMap.put("user_id", userId);
            }
        };
        HttpRequestManager.luanchPostHttpRequest(context, "getAllAddress", ServerConfig.NEW_BASE_URL + "/Apistore/UserAddress/get_user_address", AllAddressData.class,
                params, callback);
    }

    public static void setDefaultAddress(final Context context, final String userId, final String addressId,
                                         IHttpResponseCallback<SetDefaultAddressData> callback) {
        BaseHttpParams params = new BaseHttpParams(context) {
            @Override
            public void addOtherParams(Map<String, String> paramsMap) {
                // setDefaultAddress and deleteSingleAddress send the same two fields and differ
                // only in their tag, endpoint and response class.
                paramsMap.put("user_id", userId);
                paramsMap.put("address_id", addressId);
            }
        };
        HttpRequestManager.luanchPostHttpRequest(context, "setDefaultAddress", ServerConfig.NEW_BASE_URL + "/Apistore/UserAddress/set_default_address", SetDefaultAddressData.class,
                params, callback);
    }

    public static void deleteSingleAddress(final Context context, final String userId, final String addressId,
                                           IHttpResponseCallback<DeleteSingleAddressData> callback) {
        BaseHttpParams params = new BaseHttpParams(context) {
            @Override
            public void addOtherParams(Map<String, String> paramsMap) {
                paramsMap.put("user_id", userId);
                paramsMap.put("address_id", addressId);
            }
        };
        HttpRequestManager.luanchPostHttpRequest(context, "deleteSingleAddress", ServerConfig.NEW_BASE_URL + "/Apistore/UserAddress/del_address", DeleteSingleAddressData.class,
                params, callback);
    }

    /**
     * Sends every field of an existing address; it mirrors addAddress but adds address_id and
     * posts to update_address. idCard comes before realName in the parameter list, and both are
     * Strings, so swapped arguments still compile and each value is sent under the other's key.
     */
    public static void updateAddress(final Context context, final String userId, final String addressId,
                                     final String mobile, final String consignee, final String provinceId, final String cityId,
                                     final String districtId, final String address, final String idCard,
                                     final String realName, final String postCode,
                                     IHttpResponseCallback<UpdateAddressData> callback) {
        BaseHttpParams params = new BaseHttpParams(context) {
            @Override
            public void addOtherParams(Map<String, String> paramsMap) {
                paramsMap.put("user_id", userId);
                paramsMap.put("address_id", addressId);
                // These required fields are put unconditionally, whatever their value, unlike the
                // three optional ones below.
                paramsMap.put("mobile", mobile);
                paramsMap.put("consignee", consignee);
                // The map keys drop the Id suffix: provinceId goes out as province, cityId as city
                // and districtId as district.
                paramsMap.put("province", provinceId);
                paramsMap.put("city", cityId);
                paramsMap.put("district", districtId);
                paramsMap.put("address", address);
                // TextUtils.isEmpty is true for null and for a zero-length string. For example, a
                // postCode of "" leaves the postcode key out of the request entirely rather than
                // sending an empty value.
                if (!TextUtils.isEmpty(realName)) {//收件人真实姓名
                    paramsMap.put("real_name", realName);
                }
                if (!TextUtils.isEmpty(idCard)) {//身份证号
                    paramsMap.put("id_card", idCard);
                }
                if (!TextUtils.isEmpty(postCode)) {//邮编
                    paramsMap.put("postcode", postCode);
                }
            }
        };
        // The tag "updateAddress" is the string that cancerUpdateAddressTask looks up.
        HttpRequestManager.luanchPostHttpRequest(context, "updateAddress", ServerConfig.NEW_BASE_URL + "/Apistore/UserAddress/update_address", UpdateAddressData.class,
                params, callback);
    }

    /**
     * 添加地址
     *
     * @param mobile     收货人手机号码
     * @param consignee  收货人姓名
     * @param provinceId 省份ID
     * @param cityId     城市ID
     * @param districtId 区域ID
     * @param address    详细地址
     * @param idCard     身份证号
     * @param realName   真实姓名
     */
    public static void addAddress(final Context context, final String userId,
                                  final String mobile, final String consignee, final String provinceId, final String cityId,
                                  final String districtId, final String address, final String idCard,
                                  final String realName, final String postCode,
                                  IHttpResponseCallback<AddAddressData> callback) {
        // No address_id is sent here; otherwise the fields and the optional-key rules are the same
        // as in updateAddress.
        BaseHttpParams params = new BaseHttpParams(context) {
            @Override
            public void addOtherParams(Map<String, String> paramsMap) {
                paramsMap.put("user_id", userId);
                paramsMap.put("mobile", mobile);
                paramsMap.put("consignee", consignee);
                paramsMap.put("province", provinceId);
                paramsMap.put("city", cityId);
                paramsMap.put("district", districtId);
                paramsMap.put("address", address);
                if (!TextUtils.isEmpty(realName)) {//收件人真实姓名
                    paramsMap.put("real_name", realName);
                }
                if (!TextUtils.isEmpty(idCard)) {//身份证号
                    paramsMap.put("id_card", idCard);
                }
                if (!TextUtils.isEmpty(postCode)) {//邮编
                    paramsMap.put("postcode", postCode);
                }
            }
        };
        // The tag "addAddress" must match the one in cancerAddAddressTask.
        HttpRequestManager.luanchPostHttpRequest(context, "addAddress", ServerConfig.NEW_BASE_URL + "/Apistore/UserAddress/add_address", AddAddressData.class,
                params, callback);
    }

    /**
     * Cancels by the tag string rather than by a request handle, so it matches any add request
     * launched under "addAddress".
     */
    public static void cancerAddAddressTask() {
        HttpRequestManager.cancelHttpRequestByTag("addAddress");
    }

    /**
     * Uses the same tag-based cancel, here for update requests.
     */
    public static void cancerUpdateAddressTask() {
        HttpRequestManager.cancelHttpRequestByTag("updateAddress");
    }
}
