/*
 * Declares the operations a shop header offers: rebinding or checking a Poi, a click listener,
 * reacting to scroll offsets, and collapsing or expanding.
 */
package com.sankuai.waimai.store.goods.list.viewblocks.header;

import android.view.View;

import com.sankuai.waimai.store.platform.domain.core.poi.Poi;

public interface HeaderContract {
    boolean updatePoi(Poi poi, boolean reset);

    boolean isPoiValid(Poi poi);

    void setHeaderClickListener(View.OnClickListener listener);

    void onOffsetChanged(int verticalOffset, int overRange);

    void collapse();

    void setExpanded(int offset, boolean animated);
}
