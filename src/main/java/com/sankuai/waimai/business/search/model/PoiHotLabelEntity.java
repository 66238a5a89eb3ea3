package com.sankuai.waimai.business.search.model;

/**
 * The hot words and history answer of the search page; the page reads none of its keys.
 */
public class PoiHotLabelEntity {
}
