package com.sankuai.waimai.business.search.datatype;

import java.io.Serializable;

/**
 * The errand-delivery entrance of a search result; the page reads none of its keys.
 */
public class PaotuiEntrance implements Serializable {
}
