package com.sankuai.waimai.business.page.common.list.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The reasons a user can give for not liking a shop, the panel's title and the toast after sending.
 */
public class DislikeReasonInfo implements Serializable {
    @SerializedName("title")
    public String title;
    @SerializedName("toast_text")
    public String toastText;
    @SerializedName("reasons")
    public ArrayList<Reason> reasons;

    public static class Reason implements Serializable {
        @SerializedName("id")
        public long id;
        @SerializedName("type")
        public int type;
        @SerializedName("text")
        public String text;
    }
}
