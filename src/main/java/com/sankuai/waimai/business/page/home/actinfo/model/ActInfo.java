/*
 * Turns the two JSON strings of a GetActInfoResponse.ActInfoData into style lookups: the template
 * JSON becomes a TemplateStyle of template strings, and the mach JSON becomes a MachStyle of maps.
 * The constructor does both parses and copies status, so the two getters only read those results
 * afterwards. getStyleTemplate and getMachStyle route a tag by substring, with "allowance_style"
 * checked before "super_style"; any other tag goes to the per-key coupon table for templates, or
 * to null for mach styles. Each method first asks PatchProxy.isSupport and, when it answers true,
 * returns what PatchProxy.accessDispatch yields instead of running its own body.
 */
package com.sankuai.waimai.business.page.home.actinfo.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.mach.utils.JsonUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class ActInfo {

    /**
     * Passed to the PatchProxy check at the top of each method in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 样式的列表
     */
    private TemplateStyle templateStyle;
    /**
     * Public, unlike templateStyle, which callers can reach only through getStyleTemplate.
     */
    public MachStyle machStyle;

    //是否有样式
    public int status = 0;

    /**
     * Both JSON strings are parsed before any field is set, so if either string fails to parse,
     * the exception leaves the constructor and no instance is produced.
     */
    public ActInfo(GetActInfoResponse.ActInfoData wmPagePrimeAbResponseBean) throws Exception {
        if (PatchProxy.isSupport(new Object[]{wmPagePrimeAbResponseBean}, this, changeQuickRedirect, false, "edf299bc409c6aa7e9cdaed54f395de7", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{wmPagePrimeAbResponseBean}, this, changeQuickRedirect, false, "edf299bc409c6aa7e9cdaed54f395de7");
            return;
        }

        // With no bean, status stays 0 and both styles stay null, so each getter then returns
        // null.
        if (wmPagePrimeAbResponseBean == null) {
            return;
        }

        JSONObject jsonObjectT = new JSONObject(wmPagePrimeAbResponseBean.templateStyleJson);
        JSONObject jsonObjectJ = new JSONObject(wmPagePrimeAbResponseBean.machStyleJson);

        this.status = wmPagePrimeAbResponseBean.status;
        this.templateStyle = parseTNodeStyleMap(jsonObjectT);
        this.machStyle = parseJunoStyleMap(jsonObjectJ);
    }

    /**
     * Every coupon_style entry is copied as a string, while super_style and allowance_style keep
     * only their "template" value. For example, {"super_style":{"template":"X"}} gives
     * superTemplate "X", a null allowanceTemplate and an empty couponStyle.
     */
    private TemplateStyle parseTNodeStyleMap(JSONObject jsonObject) throws JSONException {
        if (PatchProxy.isSupport(new Object[]{jsonObject}, this, changeQuickRedirect, false, "7158edcbf6342be776d2055f205f404d", 4611686018427387904L)) {
            return (TemplateStyle) PatchProxy.accessDispatch(new Object[]{jsonObject}, this, changeQuickRedirect, false, "7158edcbf6342be776d2055f205f404d");
        }
        TemplateStyle result = new TemplateStyle();

        TemplateStyle.parseStyleStrings(jsonObject.optJSONObject("coupon_style"), result.couponStyle);

        JSONObject superStyleJson = jsonObject.optJSONObject("super_style");
        if (superStyleJson != null) {
            // The null fallback keeps the field null when the section lacks a "template" key.
            result.superTemplate = superStyleJson.optString("template", null);
        }

        JSONObject allowJson = jsonObject.optJSONObject("allowance_style");
        if (allowJson != null) {
            result.allowanceTemplate = allowJson.optString("template", null);
        }
        return result;
    }

    /**
     * Coupon entries become two-level maps, and the super_style and allowance_style objects are
     * each turned whole into one map. A missing section leaves its field null, or leaves
     * couponStyle empty.
     */
    private MachStyle parseJunoStyleMap(JSONObject jsonObject) throws JSONException {
        if (PatchProxy.isSupport(new Object[]{jsonObject}, this, changeQuickRedirect, false, "f04e7a7463027adc2a5c69c206bc1383", 4611686018427387904L)) {
            return (MachStyle) PatchProxy.accessDispatch(new Object[]{jsonObject}, this, changeQuickRedirect, false, "f04e7a7463027adc2a5c69c206bc1383");
        }
        MachStyle result = new MachStyle();

        MachStyle.parseStyleMaps(jsonObject.optJSONObject("coupon_style"), result.couponStyle);

        JSONObject superStyleJson = jsonObject.optJSONObject("super_style");
        if (superStyleJson != null) {
            // The object is serialized back to text so that JsonUtils.parseMap can build the map
            // from it.
            result.superStyle = JsonUtils.parseMap(superStyleJson.toString());
        }

        JSONObject allowStyleJson = jsonObject.optJSONObject("allowance_style");
        if (allowStyleJson != null) {
            result.allowanceStyle = JsonUtils.parseMap(allowStyleJson.toString());
        }
        return result;
    }

    //根据位置获取T-Node模板
    public final String getStyleTemplate(String templateTag) {
        if (PatchProxy.isSupport(new Object[]{templateTag}, this, changeQuickRedirect, false, "f221d60d6294d4cda34dfc0b3c987376", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{templateTag}, this, changeQuickRedirect, false, "f221d60d6294d4cda34dfc0b3c987376");
        }

        if (this.templateStyle == null) {
            return null;
        }

        // The order of the checks decides mixed tags: "allowance_style_super_style" returns
        // allowanceTemplate.
        if (templateTag.contains("allowance_style")) {
            return this.templateStyle.allowanceTemplate;
        } else if (templateTag.contains("super_style")) {
            return this.templateStyle.superTemplate;
        } else {
            if (this.templateStyle.couponStyle != null) {
                // The whole tag must match a key exactly. The cast holds because parseStyleStrings
                // stores only optString results.
                return (String) this.templateStyle.couponStyle.get(templateTag);
            } else {
                return null;
            }
        }
    }

    //根据位置获取Mach样式
    public final Map<String, Object> getMachStyle(String tag) {
        if (PatchProxy.isSupport(new Object[]{tag}, this, changeQuickRedirect, false, "9e9aeba1ba9cad27d87215e36c5a44ad", 4611686018427387904L)) {
            return (Map<String, Object>) PatchProxy.accessDispatch(new Object[]{tag}, this, changeQuickRedirect, false, "9e9aeba1ba9cad27d87215e36c5a44ad");
        }
        if (this.machStyle == null) {
            return null;
        }
        if (tag.contains("allowance_style")) {
            return this.machStyle.allowanceStyle;
        } else if (tag.contains("super_style")) {
            return this.machStyle.superStyle;
        } else {
            // Coupon tags land here, so the parsed couponStyle maps are never returned by this
            // method.
            return null;
        }
    }

    /**
     * Result of parseTNodeStyleMap. couponStyle is created at construction so that
     * parseStyleStrings always has a map to fill.
     */
    public static final class TemplateStyle {
        public static ChangeQuickRedirect changeQuickRedirect;

        public HashMap<String, Object> couponStyle;
        public String allowanceTemplate;
        public String superTemplate;

        public TemplateStyle() {
            if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "a488bfa9f3eb259df36df0ecb6e21af8", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "a488bfa9f3eb259df36df0ecb6e21af8");
                return;
            }
            couponStyle = new HashMap<>();
        }

        /**
         * 优惠券 template 字符串
         * 对应kv， key对应的value一定是一个字符串
         */
        public static void parseStyleStrings(JSONObject json, HashMap<String, Object> styleMaps) throws JSONException {
            if (PatchProxy.isSupport(new Object[]{json, styleMaps}, null, changeQuickRedirect, true, "b2a16b848284423edfa2598987ba230c", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{json, styleMaps}, null, changeQuickRedirect, true, "b2a16b848284423edfa2598987ba230c");
                return;
            }

            // A missing coupon_style arrives as null here and leaves the map empty.
            if (styleMaps == null || json == null) {
                return;
            }

            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // optString turns non-string values into text, so a value of 12 is stored as "12".
                String res = json.optString(key);
                styleMaps.put(key, res);
            }
        }
    }

    /**
     * Result of parseJunoStyleMap. couponStyle starts as an empty map that parseStyleMaps fills.
     */
    public static final class MachStyle {
        public static ChangeQuickRedirect changeQuickRedirect;

        public Map<String, Map<String, Object>> couponStyle;
        public Map<String, Object> allowanceStyle;
        public Map<String, Object> superStyle;

        public MachStyle() {
            if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "39f6d4cb5ff32e0bf8ede051095979a4", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "39f6d4cb5ff32e0bf8ede051095979a4");
                return;
            }
            couponStyle = new HashMap<>();
        }

        /**
         * mach 样式
         * 对应一个 map（一般是两层map，即 String: Map<String, Object> ），value一定为map
         */
        public static void parseStyleMaps(JSONObject json, Map<String, Map<String, Object>> styleMaps) throws JSONException {
            if (PatchProxy.isSupport(new Object[]{json, styleMaps}, null, changeQuickRedirect, true, "25a48e4eaca357b3629b1c1dd324c222", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{json, styleMaps}, null, changeQuickRedirect, true, "25a48e4eaca357b3629b1c1dd324c222");
                return;
            }
            if (styleMaps == null || json == null) {
                return;
            }

            Iterator<String> keys = json.keys();
            while (keys != null && keys.hasNext()) {
                String key = keys.next();
                // Each coupon value is read as a nested object, whose entries are copied below.
                JSONObject tempJapStr = json.optJSONObject(key);

                Iterator<String> colorTypes = tempJapStr.keys();
                Map<String, Object> colors = new HashMap<>();

                while (colorTypes != null && colorTypes.hasNext()) {
                    String colorType = colorTypes.next();
                    // opt keeps each value's parsed type, so {"c1":{"r":4}} stores
                    // couponStyle["c1"] = {r: 4} with 4 still a number.
                    Object color = tempJapStr.opt(colorType);
                    colors.put(colorType, color);
                }
                styleMaps.put(key, colors);
            }
        }
    }
}
