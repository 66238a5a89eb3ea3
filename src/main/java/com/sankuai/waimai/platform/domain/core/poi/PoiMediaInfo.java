package com.sankuai.waimai.platform.domain.core.poi;

import java.io.Serializable;

/**
 * The picture or video at the head of a shop page; type tells which.
 */
public class PoiMediaInfo implements Serializable {
    public int type;
    public String url;
}
