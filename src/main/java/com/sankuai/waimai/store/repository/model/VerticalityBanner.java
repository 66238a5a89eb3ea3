package com.sankuai.waimai.store.repository.model;

import java.io.Serializable;

public class VerticalityBanner implements Serializable {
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
