/*
 * Supplies poi list page details to the shared statistic base class: an empty page name and page
 * type, exposure keys tied to the owning activity, and a statistic map that carries the list
 * parameter's values when a parameter is present.
 */
package com.sankuai.waimai.store.poilist.event;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.sankuai.waimai.store.base.SCBaseActivity;
import com.sankuai.waimai.store.base.statistic.BaseStatisticHelper;
import com.sankuai.waimai.store.expose.v2.entity.ExposeEntity;
import com.sankuai.waimai.store.param.PoiListParam;

import java.util.Map;

/**
 * Description：PoiList: 埋点辅助类
 */
public final class PoiListStatisticHelper extends BaseStatisticHelper {
    private PoiListParam param;

    public PoiListStatisticHelper(@NonNull SCBaseActivity activity, @Nullable PoiListParam param) {
        super(activity);
        this.param = param;
    }

    @Override
    public final String getPageName() {
        return "";
    }

    @Override
    public final String getPageType() {
        return "";
    }

    @Override
    public final String getExposeKey(@NonNull ExposeEntity exposeEntity, int pos) {
        // The parts are joined as text, not added, so an activity hash of 12345 at position 3
        // gives the key "123453", and one activity's keys differ by position.
        return activity.hashCode() + "" + pos;
    }

    @NonNull
    @Override
    public final Map<String, Object> buildStatisticMap(Map<String, Object> otherData) {
        // 顺便加几个poi list特定参数
        if (param == null) {
            // The constructor accepts a null parameter, and in that case the map is left exactly
            // as the base class built it.
            return super.buildStatisticMap(otherData);
        }
        // The base map comes first, so the poi list values are written over any entries the base
        // class put under the same keys.
        Map<String, Object> map = super.buildStatisticMap(otherData);
        map.put("", param.categoryId);
        map.put("", param.sortType);
        return map;
    }
}
