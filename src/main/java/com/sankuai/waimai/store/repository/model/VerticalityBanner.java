package com.sankuai.waimai.store.repository.model;

public class VerticalityBanner {
    public boolean adBanner;
    public long activityId;
    public String adExtra;
    public long adId;
    public int bannerType;
    public String h5Url;
    public String picUrl;
    public int targetType;

    public boolean isAdBanner() {
        return adBanner;
    }
}
