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

    /**
     * The picture's URL at full size (the thumbnail's when it has no other).
     */
    public String getFullSizeUrl(android.content.Context context) {
        return wmUrlWithQuality != null && !wmUrlWithQuality.isEmpty() ? wmUrlWithQuality : wmThumbUrlWithQuality;
    }
}
