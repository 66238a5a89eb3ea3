/*
 * Gson model of one price range: its label, whether it is selected, the goods it groups, and a
 * position that the adapter overwrites when the item loses its selection.
 */
package com.sankuai.waimai.store.shopping.patchwork.model;

import com.google.gson.annotations.SerializedName;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;

import java.util.List;

public final class CategoryItem {

    /**
     * 分类名字
     */
    @SerializedName("category_text")
    public String categoryText;

    /**
     * 是否选中
     */
    @SerializedName("is_selected")
    public boolean selected;

    /**
     * 分类商品列表
     */
    @SerializedName("spus")
    public List<GoodsSpu> spus;

    /**
     * 标记当前分类的选择位
     */
    @SerializedName("position")
    public int position;
}
