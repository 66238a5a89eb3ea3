package com.sankuai.waimai.platform.widget.valueanimatable.interfaces;

/**
 * A value range on the scale of the value that drives the animations: where it starts, where it
 * stands now and where it ends.
 */
public interface ValueElement {
    int getStartValue();

    int getCurrentValue();

    int getEndValue();
}
