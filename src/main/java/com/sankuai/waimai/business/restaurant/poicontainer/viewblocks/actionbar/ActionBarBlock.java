package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.actionbar;

import android.content.Context;
import android.support.v4.util.LongSparseArray;

import com.sankuai.waimai.business.restaurant.base.repository.model.GetMenuResponse;
import com.sankuai.waimai.business.restaurant.base.repository.model.RestMenuResponse;
import com.sankuai.waimai.business.restaurant.framework.BaseBlock;

/**
 * The restaurant page's action bar: the shop's name, its unread chat count and the "more" menu.
 * The scroll container makes it (createActionBar) and hands it on to the header.
 */
public abstract class ActionBarBlock extends BaseBlock {

    public ActionBarBlock(Context context) {
        super(context);
    }

    /**
     * Shows the shop of the page's OrderManager again.
     */
    public abstract void updatePoi();

    public abstract void setVisible(boolean visible);

    /**
     * Unread chat messages by shop id.
     */
    public abstract void updateCounts(LongSparseArray<Integer> counts);

    /**
     * The entries of the "more" menu.
     */
    public abstract void bindGetMenu(GetMenuResponse response);

    public abstract void reset();

    public abstract void bindData(RestMenuResponse response);

    /**
     * The header under the bar scrolled: 0 while it shows whole, 1 once it is scrolled away. The
     * default bar stays as it is.
     */
    public void updateAlpha(float alpha) {
    }

    /**
     * The header collapsed past its default position (0 at it, 1 at the top).
     */
    public void updateProgress(float progress) {
    }
}
