package com.sankuai.waimai.addrsdk.manager;

import com.sankuai.waimai.addrsdk.mvp.bean.CityListBean;
import com.sankuai.waimai.addrsdk.utils.AppContextHolder;
import com.sankuai.waimai.addrsdk.utils.JsonUtils;
import com.sankuai.waimai.addrsdk.utils.PrefsStore;

/**
 * Remembers the city the user last searched in.
 */
public final class CityManager {
    private static final String KEY_SELECTED_CITY = "key_selected_city";

    public static void saveSelectedCity(CityListBean.City city) {
        if (city == null || AppContextHolder.appContext == null) {
            return;
        }
        new PrefsStore(AppContextHolder.appContext, "waimai_addrsdk").putString(KEY_SELECTED_CITY, JsonUtils.getGson().toJson(city));
    }

    public static CityListBean.City getSelectedCity() {
        if (AppContextHolder.appContext == null) {
            return null;
        }
        String json = new PrefsStore(AppContextHolder.appContext, "waimai_addrsdk").getString(KEY_SELECTED_CITY);
        try {
            return JsonUtils.getGson().fromJson(json, CityListBean.City.class);
        } catch (Exception e) {
            return null;
        }
    }
}
