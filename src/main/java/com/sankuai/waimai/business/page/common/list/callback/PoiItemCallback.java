/*
 * Declares the callbacks a shop list uses to pass row events to its host. It adds shop item taps,
 * sub-view taps, product selection with a count, product view taps with an index, a per-row label
 * and an ad icon URL to the ItemListener and ItemCallback contracts for Poi.
 */
package com.sankuai.waimai.business.page.common.list.callback;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.sankuai.waimai.business.page.common.list.PoiItemHolder;
import com.sankuai.waimai.platform.base.listener.ItemCallback;
import com.sankuai.waimai.platform.base.listener.ItemListener;
import com.sankuai.waimai.platform.domain.core.poi.Poi;
import com.sankuai.waimai.platform.domain.core.poi.Product;

/**
 * DESC:店列表中店事件分发的监听类
 */
public interface PoiItemCallback extends ItemListener<Poi, Nullable>, ItemCallback<Poi, Nullable> {
    /**
     * Receives the row's holder along with the shop, for taps on the whole shop item.
     */
    void onPoiItemClicked(int position, PoiItemHolder holder, Poi data);

    void onPoiViewClicked(int position, @NonNull Poi data, View view);

    /**
     * count is the selected product amount given by the caller.
     */
    void onProductSelected(int position, @NonNull Poi poi, Product product, int count);

    void onProductViewClicked(int position, @NonNull Poi poi, View productView, Product product, int index);

    /**
     * poiIndex is the shop's position in the list.
     */
    String getPoiLabel(int poiIndex, @NonNull Poi data);

    /** The picture of the ad mark on an ad shop's row; none unless the list gives one. */
    default String getAdIconUrl(int poiIndex, @NonNull Poi data) {
        // Callers must accept null here, since that is what a list gets without an override.
        return null;
    }
}
