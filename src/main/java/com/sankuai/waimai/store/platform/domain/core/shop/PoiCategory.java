package com.sankuai.waimai.store.platform.domain.core.shop;

import com.sankuai.waimai.store.platform.domain.core.activities.StoreActivityInfo;
import java.io.Serializable;

public class PoiCategory implements Serializable {
    public boolean selected;
    public String tagName;
    public String tagIcon;
    public String tagCode;
    public StoreActivityInfo activityInfo;
    public String activityTag;
    public boolean aggregationActivityTags;
    public String bigPicUrl;
    public int floorId;
    public int tagSource;

    public String getTagCode() {
        return tagCode;
    }

    public String getTagIcon() {
        return tagIcon;
    }

    public String getTagName() {
        return tagName;
    }

    public boolean isSelected() {
        return selected;
    }
}
