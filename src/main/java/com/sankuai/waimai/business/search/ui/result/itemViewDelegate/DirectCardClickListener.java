package com.sankuai.waimai.business.search.ui.result.itemViewDelegate;

import android.text.TextUtils;
import android.view.View;

import com.sankuai.waimai.business.search.datatype.BrandAdEntity;
import com.sankuai.waimai.foundation.router.Router;

/**
 * Handles a click on a direct card. It logs the click through DirectCardDelegate.trackClick, then
 * opens entity.clickUrl with the Router using the delegate's context.
 */
final class DirectCardClickListener implements View.OnClickListener {
    private final DirectCardDelegate delegate;
    private final BrandAdEntity entity;

    DirectCardClickListener(DirectCardDelegate delegate, BrandAdEntity entity) {
        this.delegate = delegate;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        // Tracking runs before the URL check, so a click is logged even when the card has no link.
        DirectCardDelegate.trackClick(delegate, entity);
        // A null or empty clickUrl means nothing is opened.
        if (!TextUtils.isEmpty(entity.clickUrl)) {
            Router.open(DirectCardDelegate.getContext(delegate), entity.clickUrl);
        }
    }
}
