package com.sankuai.waimai.business.page.home.utils;

/**
 * Names of the home page in the list ids and statistics.
 */
public final class HomePageConstants {
    public static final String PAGE_KEY = "homepage";

    private HomePageConstants() {
    }
}
