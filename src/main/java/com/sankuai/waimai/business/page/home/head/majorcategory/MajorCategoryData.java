package com.sankuai.waimai.business.page.home.head.majorcategory;

import com.google.gson.annotations.SerializedName;
import com.sankuai.waimai.business.page.home.model.NavigateItem;

import java.util.List;

/**
 * The home head's category grid: the categories and how many of them may show a bubble.
 */
public class MajorCategoryData {
    @SerializedName("bubble_max_num")
    public int bubbleMaxNum;

    @SerializedName("category_list")
    public List<NavigateItem> categoryList;
}
