/*
 * Holds one comment tag that Gson fills from snake_case JSON keys; tagNumber is kept as text, not
 * a number.
 */
package com.sankuai.waimai.business.restaurant.comment.model;

import com.google.gson.annotations.SerializedName;

public final class CommentTag {
    @SerializedName("tag_id")
    public int tagId;
    @SerializedName("tag_name")
    public String tagName;
    @SerializedName("tag_number")
    public String tagNumber;
    @SerializedName("tag_type")
    public int tagType;
}
