/*
 * Supplies a fixed, in-memory table that maps drawable names to resource descriptors for the
 * dynamic-resource lookup interface. The static initializer fills the map once, when the class is
 * first initialized. After that, getResourceMap hands back that same map on each call, so every
 * caller sees the same entries. Each name maps to a one-element list whose only descriptor is
 * tagged with the drawable-xhdpi folder, and no other folder appears.
 */
package com.sankuai.waimai.business.order;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.dyres.DynamicResourceMapProvider;
import com.sankuai.waimai.dyres.ResourceItem;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public final class DynamicResourcesMap implements DynamicResourceMapProvider {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Keys are drawable names, and no key repeats in the initializer, so each put adds a new entry
     * instead of replacing an earlier one. The lists come from Arrays.asList and are fixed-size,
     * so adding to or removing from a list throws UnsupportedOperationException, while the map
     * itself stays changeable.
     */
    public static final HashMap<String, List<ResourceItem>> resMap = new HashMap<>();

    static {
        // DrawableList in drawable-xhdpi
        resMap.put("wm_order_confirm_submit_mask_bg",
                Arrays.asList(new ResourceItem("drawable-xhdpi", 750, 84, "", 320)));
        resMap.put("wm_order_confirm_explain_alert",
                Arrays.asList(new ResourceItem("drawable-xhdpi", 29, 29, "", 320)));
        resMap.put("wm_order_confirm_exchange_coupon_poi_icon_shadow",
                Arrays.asList(new ResourceItem("drawable-xhdpi", 96, 96, "", 320)));
        resMap.put("wm_order_detail_recommend_remind_popup_window_bg",
                Arrays.asList(new ResourceItem("drawable-xhdpi", 240, 94, "", 320)));
        resMap.put("wm_order_confirm_tableware_icon_small",
                Arrays.asList(new ResourceItem("drawable-xhdpi", 30, 24, "", 320)));
        resMap.put("wm_order_list_msg_center",
                Arrays.asList(new ResourceItem("drawable-xhdpi", 40, 40, "", 320)));
        resMap.put("wm_order_confirm_mine_bg_give",
                Arrays.asList(new ResourceItem("drawable-xhdpi", 202, 36, "", 320)));
        resMap.put("wm_order_detail_back_ic_dark",
                Arrays.asList(new ResourceItem("drawable-xhdpi", 65, 65, "", 320)));
        resMap.put("wm_order_detail_ic_close_hongbao_dialog",
                Arrays.asList(new ResourceItem("drawable-xhdpi", 80, 80, "", 320)));
        resMap.put("wm_order_confirm_bargain_item_cover",
                Arrays.asList(new ResourceItem("drawable-xhdpi", 30, 146, "", 320)));
        resMap.put("wm_order_detail_weather_lighting",
                Arrays.asList(new ResourceItem("drawable-xhdpi", 446, 358, "", 320)));
        resMap.put("wm_order_confirm_submit_layout_bg",
                Arrays.asList(new ResourceItem("drawable-xhdpi", 750, 154, "", 320)));
        resMap.put("wm_order_status_map_self_delivery_navigate",
                Arrays.asList(new ResourceItem("drawable-xhdpi", 38, 38, "", 320)));
        resMap.put("wm_order_confirm_exchange_coupon_dialog_bg",
                Arrays.asList(new ResourceItem("drawable-xhdpi", 640, 789, "", 320)));
        resMap.put("wm_order_confirm_mt_pay",
                Arrays.asList(new ResourceItem("drawable-xhdpi", 178, 172, "", 320)));
        // This entry carries the same numbers as the exchange coupon dialog background, but it is
        // stored under its own key, so editing one entry leaves the other untouched.
        resMap.put("wm_order_guide_to_refuel_coupon_dialog_bg",
                Arrays.asList(new ResourceItem("drawable-xhdpi", 640, 789, "", 320)));
        resMap.put("wm_order_confirm_exchange_coupon_cancel_icon",
                Arrays.asList(new ResourceItem("drawable-xhdpi", 66, 66, "", 320)));
        resMap.put("wm_order_detail_refresh_icon",
                Arrays.asList(new ResourceItem("drawable-xhdpi", 108, 110, "", 320)));
        resMap.put("wm_order_confirm_exchange_coupon_dialog_bg_right",
                Arrays.asList(new ResourceItem("drawable-xhdpi", 200, 246, "", 320)));
        resMap.put("wm_order_confirm_bg_black",
                Arrays.asList(new ResourceItem("drawable-xhdpi", 750, 503, "", 320)));
        resMap.put("wm_order_confirm_city_delivery_icon_new",
                Arrays.asList(new ResourceItem("drawable-xhdpi", 100, 30, "", 320)));
    }

    /**
     * Returns the shared static map itself rather than a copy, so any change a caller makes is
     * seen by resMap and by every later caller.
     */
    @Override
    public final HashMap<String, List<ResourceItem>> getResourceMap() {
        return resMap;
    }
}
