package com.sankuai.waimai.platform.capacity.log.tag;

/**
 * The tag an app's logs carry.
 */
public abstract class BaseLogTag {
    public abstract String getTag();
}
