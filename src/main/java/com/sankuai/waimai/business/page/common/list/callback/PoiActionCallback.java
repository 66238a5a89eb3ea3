/*
 * Declares the events a Poi list item reports to its host: clicks and long clicks on the item or a
 * view, button clicks, and show and expose events, each with position.
 */
package com.sankuai.waimai.business.page.common.list.callback;

import android.view.View;

import com.sankuai.waimai.platform.domain.core.poi.Poi;

public interface PoiActionCallback {
    void onPoiClick(int position, Poi poi);

    void onPoiLongClick(int position, Poi poi);

    void onPoiShow(int position, Poi poi, View view);

    void onPoiViewClick(int position, Poi poi, View view);

    void onPoiViewLongClick(int position, Poi poi, View view);

    void onPoiButtonClick(int position, Poi poi, View view);

    void onPoiExpose(int position, Poi poi, View view);
}
