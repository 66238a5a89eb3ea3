package com.sankuai.waimai.platform.domain.core.comment;

import android.content.Context;
import android.text.TextUtils;

import java.io.Serializable;

/** A comment's picture: its full-size and thumbnail addresses. */
public class Picture implements Serializable {
    public String url;
    public String thumbUrl;

    public String getFullSizeUrl(Context context) {
        return url;
    }

    /** The thumbnail, or the full picture when there is none. */
    public String getThumbUrl(Context context) {
        return TextUtils.isEmpty(thumbUrl) ? url : thumbUrl;
    }
}
