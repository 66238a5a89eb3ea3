/*
 * Gson root object: category_list becomes the ordered MineCategory list, and a missing key leaves
 * it null.
 */
package com.meituan.sankuai.store.mine.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MineData {
    @SerializedName("category_list")
    public ArrayList<MineCategory> categoryList;
}
