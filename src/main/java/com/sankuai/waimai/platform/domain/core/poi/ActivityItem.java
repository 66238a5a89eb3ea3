package com.sankuai.waimai.platform.domain.core.poi;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of a shop's data as the API describes it, with the accessors the pages use.
 */
public class ActivityItem implements Serializable {

    public String iconUrl;
    public String info;

    public String getIconUrl() {
        return iconUrl;
    }

    public String getInfo() {
        return info;
    }
}
