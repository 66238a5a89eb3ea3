package com.sankuai.waimai.store.platform.domain.core.comment;

import android.content.Context;

public class Picture {
    public String wmUrlWithQuality;
    public String wmThumbUrlWithQuality;

    // TODO hand-write
    public String getFullSizeUrl(Context arg0) {
        return null;
    }

    public void setWmThumbUrlWithQuality(String wmThumbUrlWithQuality) {
        this.wmThumbUrlWithQuality = wmThumbUrlWithQuality;
    }

    public void setWmUrlWithQuality(String wmUrlWithQuality) {
        this.wmUrlWithQuality = wmUrlWithQuality;
    }
}
