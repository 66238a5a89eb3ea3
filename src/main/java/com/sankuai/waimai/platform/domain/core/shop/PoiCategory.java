package com.sankuai.waimai.platform.domain.core.shop;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Data as the API describes it, with the accessors the pages use.
 */
public class PoiCategory implements Serializable {

    public String activityTag;
    public String bigPicUrl;
    public String description;
    public String tagCode;
    public String tagIcon;
    public String tagName;

    public String getTagCode() {
        return tagCode;
    }

    public String getTagIcon() {
        return tagIcon;
    }

    public String getTagName() {
        return tagName;
    }
}
