/*
 * Mutable holder that lets two ints be passed or changed together as one object.
 */
package com.sankuai.waimai.store.poi.list.model;

public final class IntPair {

    public int first;
    public int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }
}
