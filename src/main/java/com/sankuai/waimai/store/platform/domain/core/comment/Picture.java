package com.sankuai.waimai.store.platform.domain.core.comment;

import java.io.Serializable;

public class Picture implements Serializable {
    public String wmUrlWithQuality;
    public String wmThumbUrlWithQuality;

    public void setWmThumbUrlWithQuality(String wmThumbUrlWithQuality) {
        this.wmThumbUrlWithQuality = wmThumbUrlWithQuality;
    }

    public void setWmUrlWithQuality(String wmUrlWithQuality) {
        this.wmUrlWithQuality = wmUrlWithQuality;
    }
}
