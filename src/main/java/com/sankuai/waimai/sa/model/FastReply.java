package com.sankuai.waimai.sa.model;

import java.util.List;

/**
 * The quick replies offered under an answer; a tapped one is asked as the next question.
 */
public final class FastReply {
    public List<Reply> replies;

    public static final class Reply {
        public String text;
    }
}
