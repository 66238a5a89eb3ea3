/*
 * Identifies one cart SKU by shop id, SPU id and SKU id, and turns a list of these keys into a
 * JSON array. Each key becomes an object with wm_poi_id, spu_id and sku_id, built by the private
 * toJson that only toJsonArray calls.
 */
package com.sankuai.waimai.globalcart.recommend.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CartSkuKey implements Serializable {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The fields are declared in the opposite order to the constructor parameters, so construct by
     * name rather than by field order.
     */
    public long skuId;
    public long spuId;
    public long wmPoiId;

    /**
     * The arguments go shop id first, then SPU id, then SKU id.
     */
    public CartSkuKey(long wmPoiId, long spuId, long skuId) {
        Object[] objArr = {Long.valueOf(wmPoiId), Long.valueOf(spuId), Long.valueOf(skuId)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When a patch handles construction it returns before any field is set, so the fields keep
        // their default of 0 unless the patch sets them.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bf8178605a92084cc5260ac516b7a61f", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bf8178605a92084cc5260ac516b7a61f");
            return;
        }
        this.wmPoiId = wmPoiId;
        this.spuId = spuId;
        this.skuId = skuId;
    }

    /**
     * A JSONException is printed and swallowed, and the object is returned with only the keys put
     * before the failure.
     */
    private JSONObject toJson() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9128ed083a284ddbb0d14f4d6daa35de", 4611686018427387904L)) {
            return (JSONObject) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9128ed083a284ddbb0d14f4d6daa35de");
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("wm_poi_id", this.wmPoiId);
            jsonObject.put("spu_id", this.spuId);
            jsonObject.put("sku_id", this.skuId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Produces one object per key in list order, and an empty list gives an empty array.
     */
    public static JSONArray toJsonArray(List<CartSkuKey> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect, true, "5a6f55216cc87a001764adfee3ce2d73", 4611686018427387904L)) {
            return (JSONArray) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect, true, "5a6f55216cc87a001764adfee3ce2d73");
        }
        JSONArray jsonArray = new JSONArray();
        for (CartSkuKey key : list) {
            jsonArray.put(key.toJson());
        }
        return jsonArray;
    }
}
