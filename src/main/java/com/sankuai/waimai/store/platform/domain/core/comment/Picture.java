package com.sankuai.waimai.store.platform.domain.core.comment;

public class Picture {
    public String wmUrlWithQuality;
    public String wmThumbUrlWithQuality;

    public void setWmThumbUrlWithQuality(String wmThumbUrlWithQuality) {
        this.wmThumbUrlWithQuality = wmThumbUrlWithQuality;
    }

    public void setWmUrlWithQuality(String wmUrlWithQuality) {
        this.wmUrlWithQuality = wmUrlWithQuality;
    }
}
