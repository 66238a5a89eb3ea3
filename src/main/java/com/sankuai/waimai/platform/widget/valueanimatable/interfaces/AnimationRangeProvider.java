package com.sankuai.waimai.platform.widget.valueanimatable.interfaces;

/**
 * Something that animates over a range of its own, such as a view that shrinks by its height.
 */
public interface AnimationRangeProvider {
    int getAnimationRange();
}
