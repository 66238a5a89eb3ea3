/*
 * Click listener that rebinds the given Poi into its PoiInfoBlock, passing the block's stored
 * activity to bindPoi.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.detail.blocks;

import android.view.View;

import com.sankuai.waimai.platform.domain.core.poi.Poi;

public record PoiInfoClickListener(PoiInfoBlock block, Poi poi) implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        this.block.bindPoi(this.block.activity, this.poi);
    }
}
