package com.sankuai.waimai.business.search.datatype;

/**
 * Values of PoiEntity.type.
 */
public class PoiEntityType {
    public static final int NORMAL = 0;
    public static final int FOOD = 1;
}
