package com.sankuai.waimai.store.base.statistic;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.sankuai.waimai.store.expose.v2.ExposeManager;
import com.sankuai.waimai.store.expose.v2.entity.ExposeEntity;
import com.sankuai.waimai.store.manager.judas.JudasTracker;

import java.util.Map;

/**
 * The statistics of a part of a page: its taps are sent with its log info, its shown views are
 * exposed on the page.
 */
public class PageExposeTracker implements ExposeTracker {
    private final Object page;
    private final Object logInfo;

    public PageExposeTracker(Object page, Object logInfo) {
        this.page = page;
        this.logInfo = logInfo;
    }

    @Override
    public void recordEvent(Map<String, Object> params) {
        JudasTracker.click(page, "").putAll(params).put("log_info", logInfo).send();
    }

    @Override
    public void recordExpose(@Nullable ExposeEntity exposeEntity, int groupSize, Map<String, Object> exposeData) {
        if (exposeEntity != null) {
            exposeEntity.putParams(exposeData);
            ExposeManager.getInstance().register(page, exposeEntity);
        }
    }

    @NonNull
    @Override
    public ExposeEntity getExposeEntity(@NonNull View itemView) {
        return new ExposeEntity("", itemView);
    }
}
