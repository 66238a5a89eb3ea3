/*
 * Serializes cart shops into a JSON array with one object per shop. Each object holds wm_poi_id,
 * last_update_time and a cart_product_list of spu_id and sku_id pairs, one pair per product in the
 * shop's order.
 */
package com.sankuai.waimai.globalcart.recommend.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.globalcart.model.CartProduct;
import com.sankuai.waimai.globalcart.model.CartShop;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CartJsonConverter {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * An empty list gives an empty array, and the shops keep their list order.
     */
    public static JSONArray toJsonArray(List<CartShop> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect, true, "e1862f0feb3d4415446cc26faa7b82cc", 4611686018427387904L)) {
            return (JSONArray) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect, true, "e1862f0feb3d4415446cc26faa7b82cc");
        }
        JSONArray jsonArray = new JSONArray();
        for (CartShop shop : list) {
            JSONObject jsonObject = new JSONObject();
            // If any put throws, the shop's object is never appended, because jsonArray.put is the
            // last step in the try. The trace is printed and the loop goes on with the next shop.
            try {
                jsonObject.put("wm_poi_id", shop.poiId);
                jsonObject.put("last_update_time", shop.lastUpdateTime);
                JSONArray productArray = new JSONArray();
                for (CartProduct product : shop.products) {
                    JSONObject productObject = new JSONObject();
                    productObject.put("spu_id", product.spuId);
                    productObject.put("sku_id", product.skuId);
                    productArray.put(productObject);
                }
                jsonObject.put("cart_product_list", productArray);
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonArray;
    }
}
