/*
 * Parses a JSON object into a list of banner labels and a list of goods. Gson reaches this through
 * the JsonAdapter annotation, which points it at the nested deserializer. That deserializer turns
 * the Gson element into an org.json object and hands it to fromJson. Each method first asks
 * PatchProxy whether a runtime patch replaces it; if one does, the patch's result is returned and
 * the normal body is skipped.
 */
package com.sankuai.waimai.store.repository.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.shangou.stone.util.log.LogUtil2;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description某个类型下的推荐商品列表
 */

@JsonAdapter(BannerProductList.ResponseDeserializer.class)
public class BannerProductList implements Serializable {

    public static ChangeQuickRedirect patchRedirect;

    public static BannerProductList fromJson(JSONObject o) throws JSONException {
        // When a patch is registered for this static method, its dispatched result is returned in
        // place of the parsing below.
        if (PatchProxy.isSupport(new Object[]{o}, null, patchRedirect, true, "9c368e41ab3ed74ff13eaa0ffb11fb09", 4611686018427387904L)) {
            return (BannerProductList) PatchProxy.accessDispatch(new Object[]{o}, null, patchRedirect, true, "9c368e41ab3ed74ff13eaa0ffb11fb09");
        }
        BannerProductList list = new BannerProductList();
        JSONArray bannerArray = o.optJSONArray("banner_list");
        int i;
        // A missing or empty "banner_list" leaves banners null rather than an empty list, so
        // readers must check for null.
        if (bannerArray != null && bannerArray.length() > 0) {
            list.banners = new ArrayList<LabelInfo>();
            for (i = 0; i < bannerArray.length(); ++ i) {
                JSONObject obj = bannerArray.optJSONObject(i);
                LabelInfo label = new LabelInfo();
                // Patchable banner field parsing
                Object[] labelArgs = {obj};
                ChangeQuickRedirect labelRedirect = LabelInfo.changeQuickRedirect;
                // A patch on the label parsing fills the label itself and skips the three reads
                // below; either way the label is still added to banners.
                if (PatchProxy.isSupport(labelArgs, label, labelRedirect, false, "2ff90446127fcd15878937cc4616e61b", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(labelArgs, label, labelRedirect, false, "2ff90446127fcd15878937cc4616e61b");
                } else {
                    // Server keys differ from field names: "scheme" goes to url, "pic_url" to
                    // picUrl and "content" to text.
                    label.url = obj.optString("scheme");
                    label.picUrl = obj.optString("pic_url");
                    label.text = obj.optString("content");
                }
                list.banners.add(label);
            }
        }
        JSONArray productArray = o.optJSONArray("product_list");
        // Same rule as banners: products stays null when "product_list" is absent or empty.
        if (productArray != null && productArray.length() > 0) {
            list.products = new ArrayList<GoodsSpu>();
            for (i = 0; i < productArray.length(); ++ i) {
                JSONObject obj = productArray.optJSONObject(i);
                GoodsSpu product = new GoodsSpu();
                product.parseJson(obj);
                // The tag is set only after parseJson, because it is copied from the activity tag
                // that parsing filled in.
                product.setTag(product.getActivityTag());
                list.products.add(product);
            }
        }
        return list;
    }


    public static final class ResponseDeserializer implements JsonDeserializer {

        public static ChangeQuickRedirect patchRedirect;

        @Override
        public final Object deserialize(JsonElement e, Type type, JsonDeserializationContext context) throws com.google.gson.JsonParseException {
            return parseElement(e, type, context);
        }

        /**
         * Elements that are not JSON objects yield null. A JSONException is logged and also yields
         * null, so Gson receives null instead of an exception.
         */
        private BannerProductList parseElement(JsonElement e, Type type, JsonDeserializationContext context) throws JsonParseException {
            if (PatchProxy.isSupport(new Object[]{e, type, context}, this, patchRedirect, false, "4052a1506cb7d3acd2e17e8f9c40cc76", 4611686018427387904L)) {
                return (BannerProductList) PatchProxy.accessDispatch(new Object[]{e, type, context}, this, patchRedirect, false, "4052a1506cb7d3acd2e17e8f9c40cc76");
            }
            if (!e.isJsonObject()) {
                return null;
            }
            try {
                // Re-reads the element through its string form so that the org.json-based fromJson
                // can be reused for Gson input.
                return fromJson(new JSONObject(e.toString()));
            } catch (JSONException e1) {
                LogUtil2.logException(e1);
            }
            return null;
        }
    }

    /**
     * Banner labels in server order; null unless "banner_list" held at least one entry.
     */
    public List<LabelInfo> banners;
    public ArrayList<GoodsSpu> products;
}
