package com.sankuai.waimai.platform.domain.core.comment;

import android.text.TextUtils;

import java.io.Serializable;

/** What sharing a comment sends: title, text, picture and link. */
public class ShareInfo implements Serializable {
    public String title;
    public String content;
    public String imgUrl;
    public String url;

    /** A share needs at least a title and a link. */
    public boolean checkShareParams() {
        return !TextUtils.isEmpty(title) && !TextUtils.isEmpty(url);
    }
}
