package com.sankuai.waimai.business.page.mine.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson leaves funList null when the response omits fun_list.
 */
public final class Category {

    @SerializedName("show_title")
    public int showTitle;

    @SerializedName("cat_title")
    public String catTitle;


    @SerializedName("fun_list")
    public ArrayList<FunItem> funList;


}
