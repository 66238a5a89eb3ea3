package com.sankuai.waimai.platform.domain.core.shop;

import java.io.Serializable;

/**
 * A category of a shop's menu: its tag (code), name, icon and big picture, and its activity tag.
 */
public class PoiCategory implements Serializable {
    public String tag;
    public String name;
    public String icon;
    public int type;
    public String activityTag;
    public String bigPicUrl;
    public String description;
    public String floorId;
    public boolean hasNextPage;
    public boolean selected;

    public String getTagCode() {
        return tag;
    }

    public String getTagName() {
        return name;
    }

    public String getTagIcon() {
        return icon;
    }

    public boolean isSelected() {
        return selected;
    }
}
