/*
 * Builds, once when the class is initialized, a fixed table from resource names to lists of
 * ResourceItem values and hands it out through the DynamicResourceMapProvider interface. The
 * static initializer fills resMap with one put per name, and getResourceMap only returns that same
 * map, so nothing is computed per call. Every entry holds a single item whose first argument is
 * "drawable-xhdpi" and whose last is 320, with two integers and a .png file name between them.
 */
package com.sankuai.waimai.bussiness;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.dyres.DynamicResourceMapProvider;
import com.sankuai.waimai.dyres.ResourceItem;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Declared final, so the table cannot be extended by subclassing; new names are added only as
 * further put calls in the static block below.
 */
public final class DynamicResourcesMap implements DynamicResourceMapProvider {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The final modifier fixes only the reference. The HashMap itself stays mutable and public, so
     * code outside this class can read it directly without going through getResourceMap.
     */
    public static final HashMap<String, List<ResourceItem>> resMap;

    /**
     * Returns the shared static map rather than a copy, so every caller and every instance sees
     * the same object, and a change made by one caller is visible to all later lookups. Looking up
     * a name that is not put below gives null from HashMap.get, not an empty list.
     */
    @Override
    public final HashMap<String, List<ResourceItem>> getResourceMap() {
        return resMap;
    }

    static {
        // Runs once at class initialization, which completes before any instance can call
        // getResourceMap, so callers never see a null or partly filled map.
        resMap = new HashMap<>();
        // Each value is built with Arrays.asList, which gives a fixed-size list. set works on it,
        // but add or remove throws UnsupportedOperationException, so a second item for a name has
        // to be written into this call rather than appended later.
        resMap.put("wm_restaurant_comment_adapter_weixin_tip", Arrays
                .asList(new ResourceItem("drawable-xhdpi", 92, 30, "cafe4db800bd28c42f36b4357d4701041645.png", 320)));
        resMap.put("wm_restaurant_bg_coupon_exchange_expand_not_exchanged_old", Arrays.asList(
                new ResourceItem("drawable-xhdpi", 380, 155, "55ba20fe4ee83a8fc92e84413e66072d56373.png", 320)));
        resMap.put("wm_restaurant_bg_activity_slogen", Arrays.asList(
                new ResourceItem("drawable-xhdpi", 53, 51, "623f1bd8db9532932c2ec8c6acefc39e1374.png", 320)));
        resMap.put("wm_restaurant_screenshot_dialog_left", Arrays.asList(
                new ResourceItem("drawable-xhdpi", 242, 242, "4bede11d4936ebb3a13d3c3750c3d5247912.png", 320)));
        resMap.put("wm_restaurant_deal_pool_gray", Arrays
                .asList(new ResourceItem("drawable-xhdpi", 60, 60, "e94beed5d86cf43303eb11ec6695e6c01138.png", 320)));
        resMap.put("takeout_bg_dp_comment_high_quality", Arrays
                .asList(new ResourceItem("drawable-xhdpi", 120, 100, "9f90f60cf8df9845ec890a4da05933ba5091.png", 320)));
        resMap.put("wm_restaurant_action_bar_collect_gray", Arrays
                .asList(new ResourceItem("drawable-xhdpi", 60, 60, "2527b568dbbb934403f9ed39af0e9b6c1730.png", 320)));
        resMap.put("wm_restaurant_float_coupon_got", Arrays
                .asList(new ResourceItem("drawable-xhdpi", 128, 136, "2bbbe5e8b447458d560e3e21344313953248.png", 320)));
        resMap.put("wm_restaurant_bg_fold_header", Arrays.asList(
                new ResourceItem("drawable-xhdpi", 156, 140, "18139c7fe97dfe150b2c57563f29a27d1149.png", 320)));
        // Names ending in _old are separate keys with their own numbers: 247 and 46 here, against
        // 255 and 40 at the _old entry below. They stay distinct only while the strings differ,
        // since a put with a key already present replaces the earlier list.
        resMap.put("wm_restaurant_bg_coupon_exchange_fold_not_exchanged", Arrays.asList(
                new ResourceItem("drawable-xhdpi", 247, 46, "361af0938c2ddf51484aba43d9b824cb11458.png", 320)));
        resMap.put("wm_restaurant_goods_detail_ic_im", Arrays
                .asList(new ResourceItem("drawable-xhdpi", 60, 60, "8d5655d8d80ed7e0a17fce842ed60b051600.png", 320)));
        resMap.put("wm_restaurant_search_light", Arrays
                .asList(new ResourceItem("drawable-xhdpi", 60, 60, "7c83ac55a4fe051838ccf0ae85fde4dc2539.png", 320)));
        resMap.put("wm_restaurant_bg_coupon_exchange_fold_not_exchanged_old", Arrays.asList(
                new ResourceItem("drawable-xhdpi", 255, 40, "ca60294c0f9a62d5e689f15b7a90e3b310679.png", 320)));
        resMap.put("wm_restaurant_rest_tip_without_recommend", Arrays.asList(
                new ResourceItem("drawable-xhdpi", 200, 200, "ff71061243e3fbe3d03dd29699a7fd6c8668.png", 320)));
        resMap.put("wm_restaurant_action_bar_collect_white", Arrays
                .asList(new ResourceItem("drawable-xhdpi", 60, 60, "cf44246f44933c44663cf23198f3b3ea3096.png", 320)));
        resMap.put("wm_restaurant_goods_detail_header_mask", Arrays.asList(
                new ResourceItem("drawable-xhdpi", 750, 50, "d47d603fa970c018adba461a92b1506f7954.png", 320)));
        resMap.put("wm_restaurant_sign_up_as_meituan_member_coupon_bg", Arrays.asList(
                new ResourceItem("drawable-xhdpi", 405, 271, "c9119e5d5c74da7891d7871845d4dc6e7956.png", 320)));
        resMap.put("wm_restaurant_bg_buy_wm_card_dialog", Arrays.asList(
                new ResourceItem("drawable-xhdpi", 640, 789, "a4b72c3e5775645155839fa5f96648f771407.png", 320)));
        resMap.put("wm_restaurant_goods_detail_question_mark", Arrays.asList(
                new ResourceItem("drawable-xhdpi", 33, 33, "023fb92e6b360ad29fc8255cbe3138d81263.png", 320)));
        resMap.put("wm_restaurant_ic_fold_arrow", Arrays
                .asList(new ResourceItem("drawable-xhdpi", 48, 48, "06ee4861529638ea9803f180aec175da823.png", 320)));
        resMap.put("wm_restaurant_comment_high_quality", Arrays
                .asList(new ResourceItem("drawable-xhdpi", 90, 90, "448a3461f343e8dd90a7f9b5927726625394.png", 320)));
        resMap.put("wm_restaurant_sign_up_as_meituan_member_dialog_header", Arrays.asList(
                new ResourceItem("drawable-xhdpi", 474, 84, "595355c4f54d676be7662b39754aeda41181.png", 320)));
        resMap.put("wm_restaurant_search_gray", Arrays
                .asList(new ResourceItem("drawable-xhdpi", 60, 60, "4f2eacc54a0103eccb38cc86e50ef63b1609.png", 320)));
        resMap.put("wm_restaurant_new_user_coupon_new", Arrays.asList(
                new ResourceItem("drawable-xhdpi", 120, 70, "9eda3f355ccc0aae8cf21d1b27740def3954.png", 320)));
        resMap.put("wm_restaurant_ic_coupon_new_user", Arrays.asList(
                new ResourceItem("drawable-xhdpi", 120, 70, "68e82b2567fbfe26f92c36f377fce1512567.png", 320)));
        // The left and right screenshot entries share the same two integers, 242 and 242, and
        // differ only in file name, so the key alone decides which item a lookup returns.
        resMap.put("wm_restaurant_screenshot_dialog_right", Arrays.asList(
                new ResourceItem("drawable-xhdpi", 242, 242, "43a59a5b24d5bbddba0fa0d44c2147f17054.png", 320)));
        resMap.put("wm_restaurant_bg_coupon_exchange_expand_exchanged_old", Arrays.asList(
                new ResourceItem("drawable-xhdpi", 380, 155, "889bfbf22f3abf0a82b208ce83f3a7e03752.png", 320)));
        resMap.put("wm_restaurant_float_member_got", Arrays
                .asList(new ResourceItem("drawable-xhdpi", 128, 136, "1d670cddf01b46f414f00d4f6a4cc9923193.png", 320)));
        resMap.put("wm_restaurant_self_delivery_go_to_map", Arrays.asList(
                new ResourceItem("drawable-xhdpi", 154, 44, "37d09c940d7d4e54c2496f2f60a4c9a25175.png", 320)));
        resMap.put("wm_restaurant_comment_dp_high_quality", Arrays
                .asList(new ResourceItem("drawable-xhdpi", 90, 88, "f842f1c43763d62a45e74ff89326e1245178.png", 320)));
        resMap.put("wm_restaurant_goods_detail_share_icon", Arrays
                .asList(new ResourceItem("drawable-xhdpi", 30, 30, "08e3c3202cfdd7867b6f4eb587cf50ae1130.png", 320)));
        resMap.put("wm_restaurant_sign_up_as_meituan_member_cancel_icon", Arrays.asList(
                new ResourceItem("drawable-xhdpi", 66, 66, "59c434d7fbce7059f7f598b2f7e20bca1925.png", 320)));
        // The last put completes the table. Because every key is distinct, the map holds exactly
        // one entry per put call, 33 in all.
        resMap.put("wm_restaurant_action_bar_collect_select", Arrays
                .asList(new ResourceItem("drawable-xhdpi", 60, 60, "c2affb41d32e42960abc9be62942f0fd1092.png", 320)));
    }
}
