/*
 * Turns a product-set JSON payload into a ProductSet of banner items and goods. Gson calls
 * ProductSetDeserializer, which prints the Gson tree back to text, reparses it as an org.json
 * JSONObject and passes it to fromJson. fromJson fills bannerList from banner_list and productList
 * from product_list. Each method first asks PatchProxy whether a patch applies and, if one does,
 * uses the dispatched result instead of its own body.
 */
package com.sankuai.waimai.business.restaurant.productset.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.platform.domain.core.goods.GoodsSpu;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductSet implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Stays null when banner_list is missing or empty, so readers must check for null and not only
     * for size.
     */
    public List<BannerItem2> bannerList;

    /**
     * Null under the same rule for product_list; when present, it has one GoodsSpu per array
     * index.
     */
    public ArrayList<GoodsSpu> productList;

    public static final class ProductSetDeserializer implements JsonDeserializer<ProductSet> {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final ProductSet deserialize(JsonElement json, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
            ProductSet productSet;
            if (PatchProxy.isSupport(new Object[]{json, type, jsonDeserializationContext}, this, changeQuickRedirect, false, "11f69cb4e9ebaa3720c536ac28534d18", 4611686018427387904L)) {
                productSet = (ProductSet) PatchProxy.accessDispatch(new Object[]{json, type, jsonDeserializationContext}, this, changeQuickRedirect, false, "11f69cb4e9ebaa3720c536ac28534d18");
            } else {
                // Arrays, primitives and JSON null all give a null ProductSet instead of an error.
                if (!json.isJsonObject()) {
                    productSet = null;
                } else {
                    try {
                        // The Gson tree is turned back into a string so the org.json-based
                        // fromJson can read it; a JSONException is logged and swallowed, and null
                        // is returned.
                        productSet = fromJson(new JSONObject(json.toString()));
                    } catch (JSONException e) {
                        LogUtils2.logException(e);
                        productSet = null;
                    }
                }
            }
            return productSet;
        }
    }

    public static ProductSet fromJson(JSONObject json) throws JSONException {
        if (PatchProxy.isSupport(new Object[]{json}, null, changeQuickRedirect, true, "f410cf48ad48bd7e25ed6f15b88a9336", 4611686018427387904L)) {
            return (ProductSet) PatchProxy.accessDispatch(new Object[]{json}, null, changeQuickRedirect, true, "f410cf48ad48bd7e25ed6f15b88a9336");
        }
        ProductSet productSet = new ProductSet();
        JSONArray jSONArray = json.optJSONArray("banner_list");
        if (jSONArray != null && jSONArray.length() > 0) {
            productSet.bannerList = new ArrayList();
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject item = jSONArray.optJSONObject(i);
                // Entries that are not objects are skipped, so bannerList can be shorter than
                // banner_list, and it is an empty list rather than null if no entry is an object.
                if (item == null) {
                    continue;
                }
                BannerItem2 bannerItem = new BannerItem2();
                // Banner fields are filled here unless a Robust patch takes over for the banner item.
                Object[] patchArgs = {item};
                if (PatchProxy.isSupport(patchArgs, bannerItem, BannerItem2.changeQuickRedirect, false, "97228cebff5ce6537afef5bc9c0c8eda", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(patchArgs, bannerItem, BannerItem2.changeQuickRedirect, false, "97228cebff5ce6537afef5bc9c0c8eda");
                } else {
                    // A missing key gives an empty string here, not null.
                    bannerItem.scheme = item.optString("scheme");
                    bannerItem.picUrl = item.optString("pic_url");
                    bannerItem.content = item.optString("content");
                }
                productSet.bannerList.add(bannerItem);
            }
        }
        JSONArray jSONArray2 = json.optJSONArray("product_list");
        if (jSONArray2 != null && jSONArray2.length() > 0) {
            productSet.productList = new ArrayList();
            for (int i2 = 0; i2 < jSONArray2.length(); i2++) {
                GoodsSpu goodsSpu = new GoodsSpu();
                // Unlike banners, entries are not filtered: every index adds a GoodsSpu, so
                // productList keeps the array's length.
                goodsSpu.parseJson(jSONArray2.optJSONObject(i2));
                // The item's tag is copied from the activity tag it just parsed, so later getTag
                // calls return that value.
                goodsSpu.setTag(goodsSpu.getActivityTag());
                productSet.productList.add(goodsSpu);
            }
        }
        return productSet;
    }
}
