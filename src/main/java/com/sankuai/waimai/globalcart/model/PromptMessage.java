/*
 * Response type that adds title and content strings, read from the title and content keys.
 */
package com.sankuai.waimai.globalcart.model;

import com.google.gson.annotations.SerializedName;
import com.sankuai.waimai.globalcart.response.BaseResponse2;

public final class PromptMessage extends BaseResponse2 {
    @SerializedName("title")
    public String title;

    @SerializedName("content")
    public String content;
}
