/*
 * Gson model for one category: a numeric show_title value, the category's title text, and the
 * MineFunction list read from fun_list.
 */
package com.meituan.sankuai.store.mine.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class MineCategory {
    @SerializedName("show_title")
    public int showTitle;
    @SerializedName("cat_title")
    public String catTitle;
    @SerializedName("fun_list")
    public ArrayList<MineFunction> funList;
}
