/*
 * Mutable pair of public int fields, first and second, both starting at zero.
 */
package com.sankuai.waimai.mach.text;

public final class IndexPair {
    public int first = 0, second = 0;
}
