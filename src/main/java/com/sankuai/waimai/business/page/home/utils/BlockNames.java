/*
 * Holds the string keys that name home-page blocks, one public static field per block, so code can
 * refer to a block by field rather than by repeating its literal key.
 */
package com.sankuai.waimai.business.page.home.utils;

/**
 * block名称常量
 */

public final class BlockNames {

    public static String homepageOptimizationChannelBlock = "homepage_optimization_channel_block";

    public static String homepageNearPoiListBlock = "homepage_near_poi_list_block";

    public static String todayRecommendPoiListBlock = "today_recommend_poi_list_block";

    public static String kingkongTodayRecommendBlock = "kingkong_today_recommend_block";

    public static String kingkongTodayPoiListBlock = "kingkong_today_poi_list_block";

    public static String selfDeliveryTodayPoiListBlock = "selfdelivery_today_poi_list_block";

    public static String cityDeliveryTodayPoiListBlock = "citydelivery_today_poi_list_block";

    public static String homepageMachFeed = "homepage_mach_feed";

}
