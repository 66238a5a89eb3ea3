/*
 * Maps a JSON app configuration onto public fields through Gson, each field bound to its JSON key
 * by @SerializedName. Because the class has a no-argument constructor, Gson runs the field
 * initializers, so keys missing from the JSON leave the defaults below in place; other missing
 * booleans read false, ints 0 and objects null.
 */
package com.sankuai.meituan.takeoutnew.net.response;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppConfig {

    @SerializedName("mach_weather_codes")
    public List<String> machWeatherCodes;

    @SerializedName("mach_weather_template")
    public String machWeatherTemplate;

    @SerializedName("failover_paths")
    public List<String> failoverPaths;

    @SerializedName("shark_push_switch")
    public boolean sharkPushSwitch = false;

    /**
     * Starts true, so the switch stays on unless the JSON explicitly sends false.
     */
    @SerializedName("shark_switch")
    public boolean sharkSwitch = true;

    @SerializedName("webp")
    public boolean webpEnabled;

    @SerializedName("boot_locate_background")
    public boolean bootLocateBackground;

    /**
     * Defaults to 5 when the key is absent.
     */
    @SerializedName("ad_report_limit")
    public int adReportLimit = 5;

    @SerializedName("bitmap_guard")
    public boolean bitmapGuard;

    @SerializedName("goods_feed_pic_load_retry")
    public int goodsFeedPicLoadRetry;

    @SerializedName("goods_feed_pic_url_source")
    public boolean goodsFeedPicUrlSource;

    @SerializedName("goods_feed_pic_url_source_new")
    public boolean goodsFeedPicUrlSourceNew;

    @SerializedName("image_loader_okhttp_timeout")
    public int imageLoaderOkhttpTimeout = 10;

    @SerializedName("mach_weather")
    public boolean machWeather;

    @SerializedName("enabled_patch")
    public boolean enabledPatch;

    @SerializedName("dyres_report")
    public boolean dyresReport;

    @SerializedName("dynamic_pga_reporter_on")
    public boolean dynamicPgaReporterOn;

    @SerializedName("main_page_banner_timer_enable_delta")
    public boolean mainPageBannerTimerEnableDelta;

    @SerializedName("main_page_banner_timer_max_delta")
    public int mainPageBannerTimerMaxDelta;

    /**
     * Kept as an untyped JsonObject, so its contents are read by key where used rather than bound
     * here.
     */
    @SerializedName("wm_pic_cdn_params")
    public JsonObject wmPicCdnParams;
}
