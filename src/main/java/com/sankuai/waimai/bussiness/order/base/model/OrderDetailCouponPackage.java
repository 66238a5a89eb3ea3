/*
 * Models one coupon package shown in order details, holding a name and a cost, filled either by
 * Gson through the serialized keys or by jsonArrayToList from an org.json array. jsonArrayToList
 * first asks PatchProxy whether the Robust redirect in changeQuickRedirect should handle the call,
 * and returns that result if so; otherwise it builds one object per array element.
 */
package com.sankuai.waimai.bussiness.order.base.model;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Desc: 订单详情优惠券包
 */
@Keep
public class OrderDetailCouponPackage implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("name")
    public String name;
    @SerializedName("cost")
    public double cost;

    /**
     * jsonArray转化为 OrderDetailCouponPackage list
     */
    public static List<OrderDetailCouponPackage> jsonArrayToList(JSONArray jsonArray) {
        Object[] objArr = {jsonArray};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "3b25f0edb90a581ca30b10b22f20f2a1", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "3b25f0edb90a581ca30b10b22f20f2a1");
        } else if (jsonArray == null) {
            return null;
        } else {
            ArrayList arrayList = new ArrayList();
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                // An element that is not an object, or that lacks "name" or a numeric "cost",
                // throws here; the error is logged and the element skipped. For example, three
                // elements with the second missing "cost" give a list of two.
                try {
                    JSONObject jSONObject = jsonArray.getJSONObject(i);
                    OrderDetailCouponPackage orderDetailCouponPackage = new OrderDetailCouponPackage();
                    orderDetailCouponPackage.name = jSONObject.getString("name");
                    orderDetailCouponPackage.cost = jSONObject.getDouble("cost");
                    arrayList.add(orderDetailCouponPackage);
                } catch (JSONException e) {
                    LogUtils2.logException(e);
                }
            }
            // An empty array returns an empty list.
            return arrayList;
        }
    }
}
