package com.sankuai.waimai.platform.domain.core.poi;

import java.io.Serializable;

/**
 * An activity of a shop as a line with an icon, such as "20 off orders over 100".
 */
public class ActivityItem implements Serializable {
    private String iconUrl;
    private String info;

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
