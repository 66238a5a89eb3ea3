/*
 * Keeps the latest weather alert flag, city and tips in static fields, so one copy is shared
 * process-wide and each save replaces all three at once.
 */
package com.sankuai.waimai.business.page.home.weather;

import java.util.List;

public final class WeatherStatusHolder {

    private static boolean isWeatherAlert;
    private static String weatherCity;
    private static List<String> weatherTips;

    public static void saveWeatherState(boolean isWeatherAlert, String weatherCity, List<String> weatherTips) {
        WeatherStatusHolder.isWeatherAlert = isWeatherAlert;
        WeatherStatusHolder.weatherCity = weatherCity;
        WeatherStatusHolder.weatherTips = weatherTips;
    }


}
