package com.sankuai.waimai.platform.domain.core.comment;

import java.io.Serializable;

/** A tag the user chose for the comment, such as "tasty". */
public class CommentContentLabel implements Serializable {
    public String content;
}
