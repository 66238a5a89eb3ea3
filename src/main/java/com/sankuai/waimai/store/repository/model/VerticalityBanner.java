package com.sankuai.waimai.store.repository.model;

import java.io.Serializable;

public class VerticalityBanner implements Serializable {
    public boolean adBanner;
    public long activityId;
    public AdExtra adExtra;
    public long adId;
    public int bannerType;
    public String h5Url;
    public String picUrl;
    public int targetType;

    public boolean isAdBanner() {
        return adBanner;
    }

    /**
     * An ad banner's show and click are reported to the ad platform.
     */
    public boolean needReportToShanghai() {
        return adBanner;
    }

    /**
     * What the ad platform gives with an ad banner for its reports.
     */
    public static class AdExtra implements Serializable {
        public String wmPoiId;
        public String adChargeInfo;
        public int adType;
    }
}
