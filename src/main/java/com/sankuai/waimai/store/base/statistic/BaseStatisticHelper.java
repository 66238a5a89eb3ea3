package com.sankuai.waimai.store.base.statistic;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.sankuai.waimai.store.base.SCBaseActivity;
import com.sankuai.waimai.store.expose.v2.ExposeManager;
import com.sankuai.waimai.store.expose.v2.entity.ExposeEntity;
import com.sankuai.waimai.store.manager.judas.JudasTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * The statistics of a part of a store page: its taps are sent under the click code, its shown
 * items are exposed on the page under the view code, each with the page's name and type.
 */
public abstract class BaseStatisticHelper implements ExposeTracker {
    protected final SCBaseActivity activity;

    public BaseStatisticHelper(@NonNull SCBaseActivity activity) {
        this.activity = activity;
    }

    public abstract String getPageName();

    public String getPageType() {
        return "";
    }

    public String getViewCode() {
        return "";
    }

    public String getClickCode() {
        return "";
    }

    /**
     * The key that tells an item's exposure from the others on the page.
     */
    public String getExposeKey(@NonNull ExposeEntity exposeEntity, int pos) {
        return getPageName() + pos;
    }

    @NonNull
    public Map<String, Object> buildStatisticMap(Map<String, Object> otherData) {
        Map<String, Object> map = new HashMap<>();
        if (otherData != null) {
            map.putAll(otherData);
        }
        map.put("page_name", getPageName());
        map.put("page_type", getPageType());
        return map;
    }

    @Override
    public void recordEvent(Map<String, Object> val) {
        JudasTracker.click(activity, getClickCode()).putAll(buildStatisticMap(val)).send();
    }

    @Override
    public void recordExpose(@Nullable ExposeEntity exposeEntity, int groupSize, Map<String, Object> exposeData) {
        if (exposeEntity == null) {
            return;
        }
        exposeEntity.key = getExposeKey(exposeEntity, groupSize);
        exposeEntity.putParams(buildStatisticMap(exposeData));
        ExposeManager.getInstance().register(activity, exposeEntity);
    }

    @NonNull
    @Override
    public ExposeEntity getExposeEntity(@NonNull View itemView) {
        return new ExposeEntity(getViewCode(), itemView);
    }
}
