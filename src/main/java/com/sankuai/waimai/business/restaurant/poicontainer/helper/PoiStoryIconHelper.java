package com.sankuai.waimai.business.restaurant.poicontainer.helper;

import android.content.Context;
import android.text.TextUtils;

import com.sankuai.waimai.platform.capacity.persistent.sp.SpUtils;
import com.sankuai.waimai.platform.domain.core.poi.Poi;

import java.util.Set;

/**
 * 功能说明：门店Story是否展示的帮助方法
 */
public final class PoiStoryIconHelper {

    /**
     * 门店有Story图标，且本地缓存中没有记录该门店时返回true
     *
     * @param context context
     * @param poi poi
     * @return true: 显示 / false: 不显示
     */
    public static boolean shouldShowStoryIcon(Context context, Poi poi) {
        // True only with a non-null poi, a non-empty story icon and an id not yet recorded.
        return poi != null && !TextUtils.isEmpty(poi.getPoiTabStoryIcon())
                && isStoryIconState(context, poi.getId());
    }

    /**
     * 本地缓存中没有记录该门店id时返回true
     * @param context context
     * @param id id
     * @return true: 显示 / false: 不显示
     */
    private static boolean isStoryIconState(Context context, long id) {
        Set<String> defaultValueSet = null;
        Set<String> set = SpUtils.getStringSet(context,
        		"key_poi_story_icon", defaultValueSet);
        // Ids are kept as decimal strings, e.g. 1024 is looked up as "1024". A missing set counts
        // as not recorded.
        return set == null || !set.contains(String.valueOf(id));
    }
}
