/*
 * Contract for choosing one element from a list, plus a setter taking an int position.
 */
package com.sankuai.waimai.platform.modular.network.cache;

import java.util.List;

public interface Selector<T> {
    T select(List<T> list);

    void setPosition(int i);
}
