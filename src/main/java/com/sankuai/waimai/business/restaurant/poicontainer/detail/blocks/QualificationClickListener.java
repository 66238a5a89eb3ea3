/*
 * Click listener for the qualification row. It opens the Poi's qualification URL through Router,
 * then logs a click event whose fields depend on whether the order manager is in pre-order or
 * booking mode.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.detail.blocks;

import android.view.View;

import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.domain.core.poi.Poi;

public record QualificationClickListener(QualificationBlock block, Poi poi) implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        Router.open(QualificationBlock.contextOf(this.block), this.poi.poiQualifyUrl());
        // Pre-order is checked first, so it wins if both modes hold; in neither mode no click is
        // logged.
        if (this.block.orderManager.isPreOrder()) {
            JudasLogger.clickEvent("").put("", this.block.orderManager.getContainerType()).put("", poi.getId()).report();
        } else if (this.block.orderManager.isBooking()) {
            JudasLogger.clickEvent("").put("", this.poi.getId()).report();
        }
    }
}
