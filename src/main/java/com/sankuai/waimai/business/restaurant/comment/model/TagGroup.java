/*
 * Wraps the comment tags that Gson reads from the JSON "tags" array.
 */
package com.sankuai.waimai.business.restaurant.comment.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TagGroup {
    @SerializedName("tags")
    public List<CommentTag> tags;
}
