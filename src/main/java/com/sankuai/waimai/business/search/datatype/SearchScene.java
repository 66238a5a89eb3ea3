package com.sankuai.waimai.business.search.datatype;

/**
 * Scenes in which a result label is bound; product names are highlighted in all but NO_HIGHLIGHT.
 */
public class SearchScene {
    public static final int NORMAL = 0;
    public static final int NO_HIGHLIGHT = 1;
}
