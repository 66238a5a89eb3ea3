package com.sankuai.waimai.business.user.comment.net;

import com.google.gson.annotations.SerializedName;
import com.sankuai.waimai.platform.domain.core.comment.Comment;

import java.util.ArrayList;

/**
 * A page of the user's comments, with how many there are in all.
 */
public class CommentListResponse {
    @SerializedName("comment_list")
    public ArrayList<Comment> comments;
    @SerializedName("has_more")
    public boolean hasMore;
    @SerializedName("summary")
    public Summary summary;

    public static class Summary {
        @SerializedName("count")
        public int count;
    }
}
