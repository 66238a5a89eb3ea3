package com.sankuai.waimai.platform.widget.filterbar.presenter;

/**
 * The filter bar's state: whether one of its panels is open (the list then keeps the header
 * still) and whether the bar casts its shadow (while it floats over the list).
 */
public class DefaultFilterBarPresenter {
    public boolean expanding;
    public boolean shadowEnabled;

    public void enableShadow(boolean enabled) {
        this.shadowEnabled = enabled;
    }
}
