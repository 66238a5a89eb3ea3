package com.sankuai.waimai.platform.widget.recycler;

/**
 * 回调的抽象基类，所有方法默认为空实现
 */
public abstract class ButtonAdapter {
    /**
     * Each range callback gets a start position and an item count; only the change callback also
     * gets a view type.
     */
    public void onItemRangeChanged(ActionBarMenuPopup popup, CouponStatsReporter holder, int positionStart, int itemCount, int viewType) {
    }

    public void onItemRangeInserted(ActionBarMenuPopup popup, CouponStatsReporter holder, int positionStart, int itemCount) {
    }

    public void onItemRangeRemoved(ActionBarMenuPopup popup, CouponStatsReporter holder, int positionStart, int itemCount) {
    }

    /**
     * This one gets a source and a target position instead of a start and a count.
     */
    public void onItemRangeMoved(ActionBarMenuPopup popup, CouponStatsReporter holder, int fromPosition, int toPosition) {
    }
}
