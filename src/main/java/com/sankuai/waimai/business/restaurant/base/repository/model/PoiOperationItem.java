package com.sankuai.waimai.business.restaurant.base.repository.model;

import com.sankuai.waimai.platform.domain.core.poi.PoiItem;

/**
 * One banner of a shop's operation area: its picture and link, and, for an ad (adType above 0),
 * the charge info its clicks and exposures are reported with.
 */
public class PoiOperationItem extends PoiItem {
    public String picUrl;
    public String scheme;
    public int activityType;
    public int adType;
    /**
     * Whether the banner shows the "ad" mark.
     */
    public boolean adMark;
    public String chargeInfo;
    private String tag;

    @Override
    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public String getTag() {
        return tag;
    }
}
