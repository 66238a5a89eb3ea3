package com.sankuai.waimai.platform.domain.core.comment;

import java.io.Serializable;

/** A dish named in a comment's text, linked to its page. */
public class CommentGood implements Serializable {
    public String name;
    public String schemeUrl;

    public String getSchemeUrl() {
        return schemeUrl;
    }
}
