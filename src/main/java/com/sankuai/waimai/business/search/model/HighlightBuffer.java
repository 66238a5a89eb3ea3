/*
 * Scratch holder for text, a builder to compose it, and a list of indexes.
 */
package com.sankuai.waimai.business.search.model;

import java.util.ArrayList;

public final class HighlightBuffer {
    public String text;
    public StringBuilder textBuilder = new StringBuilder();

    /**
     * Capacity 3 only presizes; the list grows past it.
     */
    public ArrayList<Integer> indexes = new ArrayList<>(3);
}
