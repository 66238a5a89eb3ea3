/*
 * Contract for a poi list block: it is given a root view, then binds each item by its position.
 * Tracking goes through a listener that the block calls, so the caller decides how exposures and
 * events are reported.
 */
package com.sankuai.waimai.store.poilist.view;

import android.content.Context;
import android.view.View;

import com.sankuai.waimai.store.repository.model.PoiVerticality;

/**
 * poi列表块接口
 */
public interface PoiListView {

    void attachView(View view);

    void bindPoiItem(PoiVerticality poiVerticality, int position);

    /**
     * The listener handles exposure registration, exposure reports and event reports;
     * PoiListEventTracker is one implementation.
     */
    void setEventListener(PoiListEventListener listener);

    /**
     * poiList相关埋点回调
     */
    interface PoiListEventListener {
        /**
         * 注册View的曝光
         * @param exposeView 需要曝光的view
         */
        void bindExposeView(Context context, View exposeView);

        /**
         * view曝光时回调
         */
        void reportExpose(Context context, long pictureId, String tagIds);

        /**
         * poiList的埋点回调
         */
        void reportJudasEvent(Context context, long pictureId, String tagIds, boolean isShow);
    }
}
