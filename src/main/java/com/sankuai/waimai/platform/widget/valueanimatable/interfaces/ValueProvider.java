package com.sankuai.waimai.platform.widget.valueanimatable.interfaces;

import java.util.List;

/**
 * Gives an animation one of its values (where it starts, or how far it runs), read from other
 * elements when asked.
 */
public interface ValueProvider {
    int getValue(ValueElement element);

    /**
     * The elements the value is read from (null when it reads none).
     */
    List<ValueElement> getElements();
}
