/*
 * Turns a BarcodeInfoRequestBean into a map of string request parameters under snake_case keys
 * such as query_token and bankcard_id.
 */
package com.meituan.android.barcodecashier.retrofit;

import android.text.TextUtils;

import com.meituan.android.barcodecashier.barcode.entity.BarcodeInfoRequestBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public final class PayParamsBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static HashMap<String, String> buildParams(BarcodeInfoRequestBean info) {
        Object[] os = {info};
        ChangeQuickRedirect changeQuickRedirect = PayParamsBuilder.changeQuickRedirect;
        if (PatchProxy.isSupport(os, null, changeQuickRedirect, true, "94232db3085103b398c2e98a91472cd6",
                4611686018427387904L)) {
            return (HashMap) PatchProxy.accessDispatch(os, null, changeQuickRedirect, true,
                    "94232db3085103b398c2e98a91472cd6");
        }
        HashMap<String, String> params = new HashMap<>();
        // A null bean yields an empty, still mutable map rather than null, so callers can always
        // add to the result.
        if (info == null) {
            return params;
        }
        // Optional fields are added only when they are non-null and non-empty, so the request
        // leaves them out instead of sending blank values.
        if (!TextUtils.isEmpty(info.getQueryToken())) {
            params.put("query_token", info.getQueryToken());
        }
        if (!TextUtils.isEmpty(info.getPayType())) {
            params.put("pay_type", info.getPayType());
        }
        if (!TextUtils.isEmpty(info.getBankCard())) {
            params.put("bankcard_id", info.getBankCard());
        }
        if (!TextUtils.isEmpty(info.getSellerId())) {
            params.put("seller_id", info.getSellerId());
        }
        if (!TextUtils.isEmpty(info.getExtraInfo())) {
            params.put("extra_info", info.getExtraInfo());
        }
        if (!TextUtils.isEmpty(info.getSubPayType())) {
            params.put("sub_pay_type", info.getSubPayType());
        }
        // These two keys are always present for a non-null bean. last_action may map to null, and
        // installed_apps holds the string form of the getter's result; for example, 3 becomes "3".
        params.put("last_action", info.getAction());
        params.put("installed_apps", info.getInstalledApps() + "");

        return params;
    }


}
