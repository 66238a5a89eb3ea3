/*
 * Declares what a header bulletin view must support: showing a Poi's bulletin normally or
 * expanded, resetting, taking a click listener, an expand range and scroll offsets.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header;

import android.view.View;

import com.sankuai.waimai.platform.domain.core.poi.Poi;

public interface BulletinView {
    void setClickListener(View.OnClickListener onClickListener);

    void setExpandRange(int start, int end);

    boolean showBulletin(Poi poi, boolean animate, boolean refresh);

    boolean showExpandBulletin(Poi poi);

    void reset();

    void updateScroll(int offset, boolean expanded);
}
