/*
 * Collects the user's order inputs and flattens them into parameter maps for the preview and
 * submit requests. These inputs are addresses, coordinates, fees, insurance, goods tags and
 * AB-test results. putCommonParam fills the keys both flows share. getBuyParams and getSendParams
 * add buy-only or send-only keys. getSubmitBuyParams and getSubmitSendParams call those and then
 * append the submit entrance, push token and address IDs. Most optional values go in only when
 * they are non-empty or non-zero, so zero and empty mean unset. getAddress maps the fetch or
 * recipient fields back into a UserAddress.
 */
package com.meituan.android.legwork.bean.preview;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.meituan.android.legwork.bean.UserAddress;
import com.meituan.android.legwork.bean.address.AddressTagBean;
import com.meituan.android.legwork.bean.homebuy.GoodsTag;
import com.meituan.android.legwork.common.hostInfo.HostInfo;
import com.meituan.android.legwork.net.util.GsonFactory;
import com.meituan.android.legwork.utils.LogUtils3;
import com.meituan.android.legwork.utils.PayTypeManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Keep
public class PreviewRequest {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String TAG = "PreviewRequest";

    /**
     * Same value as the literal 20 that getSendParams checks before it sends businessTypeTag.
     */
    public static final int BUSINESS_TYPE_TAG_DIRECT_DELIVER = 20;//直送快跑

    /**
     * These are non-final statics, so reassigning one changes it for every instance.
     * submitEntrance holds one of them.
     */
    public static int SUBMIT_FROM_ORDER = 1;
    public static int SUBMIT_FROM_AGREEMENT = 2;
    public static int SUBMIT_FROM_EXCEPTION = 3;
    /**
     * Sent as insuranceType in every getSendParams map. Because it is mutable and static, a change
     * affects all requests.
     */
    public static int GOOD_INSURANCE_TYPE = 5;


    /**
     * Always added by putCommonParam, including when it is 0.
     */
    public int businessType;
    public String orderToken;           // 预览接口返回的orderToken，提交参数
    public int submitEntrance;          // 提交来源入口：SUBMIT_FROM_ORDER、SUBMIT_FROM_AGREEMENT、SUBMIT_FROM_EXCEPTION
    public String fetchAddress;         // 取货地点
    public String fetchHouseNumber;     // 取货楼号
    /**
     * Coordinates are ints, and putCommonParam treats 0 as unset. A coordinate of exactly 0 is
     * never sent, though getAddress still copies it.
     */
    public int fetchLongitude;           // 取货地址经度
    public int fetchLatitude;            // 取货地址纬度

    public String recipientName;        // 收货人姓名
    public String recipientPhone;       // 收货人电话

    public String recipientAddress;     // 送货地点
    public String recipientHouseNumber; // 送货楼号
    public int recipientLongitude;       // 送货地址经度
    public int recipientLatitude;        // 送货地址纬度

    /**
     * Compared with != 0, so a fee of 0.0 is left out of the map rather than sent as zero.
     */
    public double deliveryFee;
    public double tipFee;
    public String couponViewId;
    public String remark;
    /**
     * Defaults to true in the constructor and is always sent.
     */
    public boolean unbindPhoneACK;      // 解绑电话确认

    /**
     * Always sent, even when it is 0.
     */
    public int pickupTime;              // 预约时间
    /**
     * Read once from PayTypeManager when the request is built; later changes in the manager are
     * not picked up.
     */
    public int payType;

    public String senderName;           // 用户自定义地址名
    public String senderPhone;          // 用户自定义地址电话
    /**
     * Sent only by the two submit methods, and sent unconditionally, so an unset ID goes out as 0.
     */
    public long fetchAddressId;         // 取货地址ID
    public long recipientAddressId;
    public String fetchGender; // 取货地址的性别
    public String recipientGender; // 收货地址的性别
    public int fetchAddressTagId; // 取货地址的标签类型
    public int recipientAddressTagId; // 收货地址的标签类型

    /**
     * Zero means not a repeat order; both getBuyParams and getSendParams omit the key then.
     */
    public long oneMoreOrderId;         // 再次下单的orderId
    /**
     * In getBuyParams each entry becomes a top-level key, put after the fixed keys, so an entry
     * with a matching key replaces an earlier value.
     */
    public HashMap<String, String> abtestResult;    // ABTest 结果
    public String userInsuranceId; // 物品保价ID
    /**
     * Both bounds are always sent by getSendParams; maxGoodValue starts at -1 and minGoodValue at
     * 0.
     */
    public int minGoodValue; // 物品最低价格
    public int maxGoodValue; // 物品最高价格

    /**
     * A price above 0 is the single gate for sending the insurance ID, price and value together.
     */
    public int userInsurancePrice; // 物品保价费用
    public int insuranceValue; // 物品保价金额

    /**
     * getSendParams sends only the first element of goodTypes and of goodTypeNames, as a single
     * string. For example, two types send just the first one.
     */
    public List<String> goodTypes;// 物品类型
    public List<String> goodTypeNames;// 物品类型名称

    /**
     * Sent by getSubmitBuyParams as one JSON string, not as a nested structure.
     */
    public List<GoodsTag> secondGoodsTags; // 输入的物品标签(物品名称等)

    /**
     * Sent only when it is non-zero, so the default 0 means no special scene.
     */
    public int deliveryPreviewScene; // 场景：1：用户变化配送轻松送重新预览；2：送外卖场景修改发货地址预览计价
    public static final int DELIVERY_PREVIEW_SCENE_SWITCH_CHANGE = 1; // 场景：1：用户变化配送轻松送重新预览
    public static final int DELIVERY_PREVIEW_SCENE_SENDER_ADDRESS_CHANGE = 2; // 场景：2：送外卖场景修改发货地址预览计价
    /**
     * Starts at 1 in the constructor; getSendParams sends it unless it is set to 0.
     */
    public double goodWeight;//物品重量
    public int previewEntrance;//预览入口
    /**
     * The default 0 is omitted everywhere. getBuyParams sends only the value 1, and getSendParams
     * sends only the value 20.
     */
    public int businessTypeTag;//业务标识		20-直送快跑
    public GoodsTag firstGoodsTag;
    public String extension;
    public long purchaseGoodCategoryId;
    public String purchaseGoodDetail;
    public double purchaseGoodPrice;
    public int purchaseGoodType;

    /**
     * If PatchProxy dispatches a patch, the return skips these defaults, and orderToken,
     * goodWeight, maxGoodValue and payType keep their zero or null values.
     */
    public PreviewRequest() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PreviewRequest.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "50f4d355e4e9fbb6f437b599825dc6da",
                6917529027641081856L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "50f4d355e4e9fbb6f437b599825dc6da");
            return;
        }
        orderToken = "";
        unbindPhoneACK = true;
        businessTypeTag = 0;
        goodWeight = 1;
        maxGoodValue = -1;
        payType = PayTypeManager.getInstance().getPayType();
    }


    /**
     * Builds a fresh map on each call. The common keys go in first, then the purchase fields, then
     * the AB-test entries, and previewEntrance goes in last.
     */
    public HashMap getBuyParams() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PreviewRequest.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "d0a801471ae5626c2a71cf5add5088dd",
                4611686018427387904L)) {
            return (HashMap) PatchProxy.accessDispatch(os, this, changeQuickRedirect, false,
                    "d0a801471ae5626c2a71cf5add5088dd");
        }
        HashMap buyParams = new HashMap();
        putCommonParam(buyParams);
        // Only the value 1 is sent here; 20, which getSendParams uses, is not.
        if (businessTypeTag == 1) {
            buyParams.put("businessTypeTag", this.businessTypeTag);
        }
        // Each purchase field is added only when it is non-zero or non-empty, so an unset
        // category, detail, price or type never appears.
        if (purchaseGoodCategoryId != 0) {
            buyParams.put("purchaseGoodCategoryId", purchaseGoodCategoryId);
        }
        if (!TextUtils.isEmpty(purchaseGoodDetail)) {
            buyParams.put("purchaseGoodDetail", purchaseGoodDetail);
        }
        if (purchaseGoodPrice != 0) {
            buyParams.put("purchaseGoodPrice", purchaseGoodPrice);
        }
        if (purchaseGoodType != 0) {
            buyParams.put("purchaseGoodType", purchaseGoodType);
        }

        if (!TextUtils.isEmpty(extension)) {
            buyParams.put("extension", extension);
        }

        if (this.oneMoreOrderId != 0) {
            buyParams.put("oneMoreOrderId", oneMoreOrderId);
        }

        // Null entries and entries with a null or empty key are skipped, while a null value is
        // still put under its key.
        if (abtestResult != null) {
            for (Map.Entry<String, String> stringStringEntry : abtestResult.entrySet()) {
                if (stringStringEntry != null) {
                    String k = stringStringEntry.getKey();
                    if (!TextUtils.isEmpty(k)) {
                        buyParams.put(k, stringStringEntry.getValue());
                    }
                }
            }
        }
        // Put after the AB-test entries, so previewEntrance always holds the field's value even if
        // an entry uses that key.
        buyParams.put("previewEntrance", previewEntrance);

        return buyParams;
    }

    /**
     * Starts from a new getBuyParams map and adds the submit-only keys, so every buy key is
     * present as well.
     */
    public HashMap getSubmitBuyParams() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PreviewRequest.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "1c1c960aa7e1195c419ac9f37a33f341",
                4611686018427387904L)) {
            return (HashMap) PatchProxy.accessDispatch(os, this, changeQuickRedirect, false,
                    "1c1c960aa7e1195c419ac9f37a33f341");
        }
        HashMap buyParams = getBuyParams();
        buyParams.put("submitEntrance", submitEntrance);
        // The push token is read from HostInfo at call time, not stored on the request.
        buyParams.put("pushToken", HostInfo.getInstance().getPushToken());
        buyParams.put("fetchAddressId", fetchAddressId);
        buyParams.put("recipientAddressId", recipientAddressId);
        // A serialization failure is logged and the map is still returned. If firstGoodsTag
        // succeeds but secondGoodsTags throws, only firstGoodsTag is present.
        try {
            if (firstGoodsTag != null) {
                // A new Gson is created for each tag field; the tags travel as JSON strings.
                buyParams.put("firstGoodsTag", GsonFactory.createGson().toJson(firstGoodsTag));
            }

            if (secondGoodsTags != null) {
                buyParams.put("secondGoodsTags", GsonFactory.createGson().toJson(secondGoodsTags));
            }
        } catch (Exception e) {
            LogUtils3.error(TAG, e.getLocalizedMessage());
        }
        return buyParams;
    }

    /**
     * Adds the same four submit keys as getSubmitBuyParams on top of getSendParams, but no
     * goods-tag JSON.
     */
    public HashMap getSubmitSendParams() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PreviewRequest.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "9772837da369d11cffac5e8530372184",
                4611686018427387904L)) {
            return (HashMap) PatchProxy.accessDispatch(os, this, changeQuickRedirect, false,
                    "9772837da369d11cffac5e8530372184");
        }
        HashMap sendParams = getSendParams();
        sendParams.put("submitEntrance", this.submitEntrance);
        sendParams.put("pushToken", HostInfo.getInstance().getPushToken());
        sendParams.put("fetchAddressId", fetchAddressId);
        sendParams.put("recipientAddressId", recipientAddressId);
        return sendParams;
    }

    /**
     * Builds a fresh map with the common keys, then adds goods type, weight, insurance, sender
     * override, scene, direct-delivery tag and repeat-order keys.
     */
    public HashMap getSendParams() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PreviewRequest.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "49baa94c168784f237f146793119ec57",
                4611686018427387904L)) {
            return (HashMap) PatchProxy.accessDispatch(os, this, changeQuickRedirect, false,
                    "49baa94c168784f237f146793119ec57");
        }
        HashMap buyParams = new HashMap();
        putCommonParam(buyParams);
        if (goodTypes != null && goodTypes.size() > 0) {
            buyParams.put("goodTypes", goodTypes.get(0));
        }
        if (goodTypeNames != null && goodTypeNames.size() > 0) {
            buyParams.put("goodTypeNames", goodTypeNames.get(0));
        }

        if (this.goodWeight != 0) {
            buyParams.put("goodWeight", goodWeight);
        }
        // 物品保价
        buyParams.put("minGoodValue", minGoodValue);
        // minGoodValue, maxGoodValue and insuranceType are sent on every send request, whatever
        // the insurance choice.
        buyParams.put("maxGoodValue", maxGoodValue);
        buyParams.put("insuranceType", GOOD_INSURANCE_TYPE);
        // A price of 0 or below leaves out all three insurance keys, so userInsuranceId alone
        // never goes out.
        if (userInsurancePrice > 0) {
            buyParams.put("userInsuranceId", userInsuranceId);
            buyParams.put("userInsurancePrice", userInsurancePrice);
            buyParams.put("insuranceValue", insuranceValue);
        }

        //自定义地址

        if (!TextUtils.isEmpty(senderName)) {
            buyParams.put("senderName", senderName);
        }
        if (!TextUtils.isEmpty(senderPhone)) {
            buyParams.put("senderPhone", senderPhone);
        }

        // Values 1 and 2 match the two DELIVERY_PREVIEW_SCENE constants.
        if (deliveryPreviewScene != 0) {
            buyParams.put("deliveryPreviewScene", deliveryPreviewScene);
        }

        // Matches BUSINESS_TYPE_TAG_DIRECT_DELIVER; any other tag, including 1, is left out of the
        // send map.
        if (businessTypeTag == 20) {
            buyParams.put("businessTypeTag", businessTypeTag);

        }
        if (oneMoreOrderId != 0) {
            buyParams.put("oneMoreOrderId", oneMoreOrderId);
        }
        return buyParams;
    }

    /**
     * Writes into the caller's map instead of returning one, so the caller must pass a non-null
     * map. orderToken, businessType, unbindPhoneACK, both fingerprints, pickupTime and payType are
     * always put, and the rest only when set.
     */
    public void putCommonParam(HashMap paramsMap) {
        Object[] os = {paramsMap};
        ChangeQuickRedirect changeQuickRedirect = PreviewRequest.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "8f66d12821e876d205e5555b2251ee46",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "8f66d12821e876d205e5555b2251ee46");
            return;
        }
        // Always put, so a token that has been set back to null is sent as a null value.
        paramsMap.put("orderToken", orderToken);
        paramsMap.put("businessType", businessType);
        if (!TextUtils.isEmpty(fetchAddress)) {
            paramsMap.put("fetchAddress", fetchAddress);
        }
        if (!TextUtils.isEmpty(fetchHouseNumber)) {
            paramsMap.put("fetchHouseNumber", fetchHouseNumber);
        }
        if (this.fetchLongitude != 0) {
            paramsMap.put("fetchLongitude", fetchLongitude);
        }
        if (this.fetchLatitude != 0) {
            paramsMap.put("fetchLatitude", fetchLatitude);
        }
        if (!TextUtils.isEmpty(recipientName)) {
            paramsMap.put("recipientName", recipientName);
        }
        if (!TextUtils.isEmpty(recipientPhone)) {
            paramsMap.put("recipientPhone", recipientPhone);
        }
        if (!TextUtils.isEmpty(recipientAddress)) {
            paramsMap.put("recipientAddress", recipientAddress);
        }
        if (!TextUtils.isEmpty(recipientHouseNumber)) {
            paramsMap.put("recipientHouseNumber", recipientHouseNumber);
        }
        if (this.recipientLongitude != 0) {
            paramsMap.put("recipientLongitude", recipientLongitude);
        }
        if (this.recipientLatitude != 0) {
            paramsMap.put("recipientLatitude", recipientLatitude);
        }
        if (this.deliveryFee != 0) {
            paramsMap.put("deliveryFee", deliveryFee);
        }
        if (this.tipFee != 0) {
            paramsMap.put("tipFee", tipFee);
        }
        if (!TextUtils.isEmpty(couponViewId)) {
            paramsMap.put("couponViewId", couponViewId);
        }
        if (!TextUtils.isEmpty(remark)) {
            paramsMap.put("remark", remark);
        }
        paramsMap.put("unbindPhoneACK", unbindPhoneACK);
        // Both fingerprints are fetched from HostInfo on each call.
        paramsMap.put("wm_fingerprint", HostInfo.getInstance().getWmFingerprint());
        paramsMap.put("fingerprint", HostInfo.getInstance().getFingerprint());
        paramsMap.put("pickupTime", pickupTime);
        paramsMap.put("payType", payType);
    }

    /**
     * Type 1 builds the fetch side, using senderName and senderPhone for the contact. Type 2
     * builds the recipient side. Any other type returns a UserAddress with every field unset and
     * no tag attached.
     */
    public UserAddress getAddress(int type) {
        Object[] os = {type};
        ChangeQuickRedirect changeQuickRedirect = PreviewRequest.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "e60df1bcf9a7ab45c90551797020168d",
                4611686018427387904L)) {
            return (UserAddress) PatchProxy.accessDispatch(os, this, changeQuickRedirect, false,
                    "e60df1bcf9a7ab45c90551797020168d");
        }
        UserAddress address = new UserAddress();
        // A new tag bean is made per call and attached only in cases 1 and 2.
        AddressTagBean addressTagBean = new AddressTagBean();
        switch (type) {
            case 1:
                address.name = this.senderName;
                address.phone = this.senderPhone;
                address.address = this.fetchAddress;
                address.houseNumber = this.fetchHouseNumber;
                address.longitude = this.fetchLongitude;
                address.latitude = this.fetchLatitude;
                address.gender = fetchGender;
                addressTagBean.tagId = fetchAddressTagId;
                address.addressTag = addressTagBean;
                break;
            case 2:
                address.name = this.recipientName;
                address.phone = this.recipientPhone;
                address.address = this.recipientAddress;
                address.houseNumber = this.recipientHouseNumber;
                address.longitude = this.recipientLongitude;
                address.latitude = this.recipientLatitude;
                address.gender = recipientGender;
                addressTagBean.tagId = recipientAddressTagId;
                address.addressTag = addressTagBean;
                break;
            default:
                break;
        }
        return address;
    }
}
