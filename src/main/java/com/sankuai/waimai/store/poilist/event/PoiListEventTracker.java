/*
 * Receives the poi list view's tracking callbacks and turns them into exposure and event reports,
 * tagged with the page name and the list parameter's category id given at construction.
 * bindExposeView must run before reportExpose, because it creates the exposure entity that
 * reportExpose fills and passes to ExposeManager; calling reportExpose first would use a null
 * field. reportJudasEvent works on its own and builds a new event on each call.
 */
package com.sankuai.waimai.store.poilist.event;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.sankuai.waimai.store.expose.v2.ExposeManager;
import com.sankuai.waimai.store.expose.v2.ExposeTarget;
import com.sankuai.waimai.store.expose.v2.entity.ExposeEntity;
import com.sankuai.waimai.store.manager.judas.JudasTracker;
import com.sankuai.waimai.store.param.PoiListParam;
import com.sankuai.waimai.store.poilist.view.PoiListView;

/**
 * PoiListView相关
 * 埋点控制器
 */
public final class PoiListEventTracker implements PoiListView.PoiListEventListener {

    private PoiListParam poiListParam;
    private String pageName;

    // poilist埋点用的参数
    private ExposeEntity exposeEntity;

    /**
     * Both values are kept for the tracker's lifetime and read on every report, so the category id
     * sent is the one held by this parameter object when the report is made.
     */
    public PoiListEventTracker(PoiListParam poiListParam, String pageName) {
        this.poiListParam = poiListParam;
        this.pageName = pageName;
    }

    @Override
    public final void bindExposeView(Context context, @NonNull View exposeView) {
        // 在这里接管poilist对于埋点的处理
        exposeEntity = new ExposeEntity("", exposeView);
    }

    @Override
    public final void reportExpose(Context context, long pictureId, String tagIds) {
        // 在这里接管poilist对于埋点的处理
        exposeEntity.put("category_id", poiListParam.categoryId)
                .put("", pictureId)
                .put("label_word", tagIds);
        // The cast requires the context to implement ExposeTarget; any other context throws
        // ClassCastException here.
        ExposeManager.getInstance().expose((ExposeTarget) context, exposeEntity);
    }

    /**
     * isShow is sent as a number, so true gives is_show 1 and false gives 0.
     */
    @Override
    public final void reportJudasEvent(Context context, long pictureId, String tagIds, boolean isShow) {
        // 在这里接管poilist对于埋点的处理
        JudasTracker.create(pageName, "")
                .withContext(context)
                .put("category_id", poiListParam.categoryId)
                .put("", pictureId)
                .put("label_word", tagIds)
                .put("is_show", isShow ? 1 : 0)
                .send();
    }
}
