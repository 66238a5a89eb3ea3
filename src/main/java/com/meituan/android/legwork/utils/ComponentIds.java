package com.meituan.android.legwork.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 跑腿首页和下单页的组件 id、页面名以及 AB 实验配置。
 * <p>
 * 页面类型 "1" 是帮送，"2" 是帮买；首页按 pageTypes 的顺序排列两个 tab。
 */
public final class ComponentIds {
    public static final String PAGE_NAME = "legwork_send_map";
    public static final String PAGE_NAME_HOME = "legwork_home";
    public static final String PAGE_NAME_SEND = "legwork_send";
    public static final String BUY_HOME_PAGE = "legwork_buy_home";
    public static final String CID_BUY_PREVIEW = "paotui_c_cfmord_sw";
    public static final String BUY_PREVIEW_CID = "paotui_c_cfmord_sw";
    public static final String SEND_PREVIEW_CID = "c_93snvsll";
    public static final String BUY_PREVIEW_HINT = "buy_preview_hint";
    public static final String SEND_PREVIEW_HINT = "send_preview_hint";
    public static final String TAG_SEND_PREVIEW = "send_preview";
    public static final String SORT_TYPE_KEY = "sortType";

    public static final String MAIN_TAB = "main_tab";
    public static final String NEARBY_RIDER = "nearby_rider";
    public static final String NEARBY_RIDER_BUSINESS_TYPE_1 = "nearby_rider_send";
    public static final String FALL_COUPON = "fall_coupon";
    public static final String BANNER = "banner";
    public static final String BANNER_FOR_TYPE_ONE = "banner_send";
    public static final String HOME_EDIT = "home_edit";
    public static final String HOT_SALE = "hot_sale";
    public static final String GOODS_CATEGORY = "goods_category";
    public static final String BUY_HOME = "buy_home";
    public static final String BUY_EDIT = "buy_edit";
    public static final String BUY_GOODS = "buy_goods";
    public static final String BUY_SENDER = "buy_sender";
    public static final String BUY_RECIPIENT = "buy_recipient";
    public static final String BUY_OTHERS = "buy_others";
    public static final String BUY_SUBMIT = "buy_submit";
    public static final String COMPONENT_ID_BUY_TIME = "buy_time";
    public static final String SEND_ADDRESS = "send_address";
    public static final String SEND_GOOD_ID = "send_goods";
    public static final String COMPONENT_SEND_TIME = "send_time";
    public static final String COMPONENT_SEND_SUBMIT = "send_submit";
    /**
     * 帮送下单页“其他”组件的 B 版
     */
    public static final String B = "send_others_b";

    /**
     * 当前命中的实验分组
     */
    public static String bucketName = "b";

    private static final ComponentIds INSTANCE = new ComponentIds();

    /**
     * 服务端下发的实验策略，未下发时为 null
     */
    public AbStrategy abStrategy;
    /**
     * 实验 key 到分组的映射
     */
    public Map<String, String> abTestStrategies;
    private List<String> pageTypes = new ArrayList<>(Arrays.asList("1", "2"));
    private String pageMap;

    public static ComponentIds getInstance() {
        return INSTANCE;
    }

    public static void log(String tag, String message) {
        LogUtils3.info(tag, message);
    }

    public List<String> getHomePageTypes() {
        return pageTypes;
    }

    public List<String> getHomePageIds() {
        return pageTypes;
    }

    public List<String> getTabOrder() {
        return pageTypes;
    }

    public void loadPageTypes(List<String> types) {
        types.addAll(pageTypes);
    }

    /**
     * 地址页的页面映射，交给 React Native 地址页
     */
    public String getPageMap() {
        return pageMap;
    }

    /**
     * 把实验分组合入 map 后返回
     */
    public static Map<String, Object> getAbInfo(Map<String, Object> map) {
        Map<String, Object> result = map != null ? map : new HashMap<>();
        Map<String, String> strategies = INSTANCE.abTestStrategies;
        if (strategies != null) {
            result.put("abtest", new HashMap<>(strategies));
        }
        return result;
    }

    public static Map<String, Object> getAbLab(Map<String, Object> map) {
        return getAbInfo(map);
    }

    public static Map<String, Object> getExtraParams(Map<String, Object> map) {
        return getAbInfo(map);
    }

    public static final class AbStrategy {
        /**
         * 地址搜索的排序策略
         */
        public Map<String, String> searchAddress;
    }
}
