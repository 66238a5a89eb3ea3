package com.sankuai.waimai.platform.widget.valueanimatable.interfaces;

/**
 * A view that animates itself as a value moves through its animation range: onValueChanged gives
 * the value reached and the range, startAnimation puts it back at its start.
 */
public interface AnimatableView extends AnimationRangeProvider {
    void onValueChanged(int value, int range);

    void startAnimation();
}
