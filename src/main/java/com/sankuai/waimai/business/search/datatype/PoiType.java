package com.sankuai.waimai.business.search.datatype;

/**
 * Shop types that decide how a product name is shown.
 */
public class PoiType {
    public static final int TYPE_NO_HIGHLIGHT = 1;
}
