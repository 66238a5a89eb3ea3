/*
 * Gson model of a group of products sharing a group id, price, title and activity tip, as listed
 * in RecommendResponse. Its one method derives a comma-separated id string from the selected sku
 * of each product. ProductItem.sku has no SerializedName, so the ids appear only once that field
 * has been filled.
 */
package com.sankuai.waimai.business.page.home.poi.foodreunion.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;

import java.util.List;

public final class ProductGroup {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("product_list")
    public List<ProductItem> productList;

    @SerializedName("group_id")
    public long groupId;

    @SerializedName("price")
    public double price;

    @SerializedName("activity_tips")
    public String activityTips;

    @SerializedName("title")
    public String title;

    /**
     * Comma-joins the sku ids of products that have a sku, so ids 5 and 7 give "5,7". The result
     * is empty for a null or empty list. Commas are placed only between appended ids.
     */
    public final String getProductIds() {
        // When PatchProxy reports a patch for this method, the patch supplies the result instead
        // of the loop below.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "466cd3f88098565c5485438f58539f97", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "466cd3f88098565c5485438f58539f97");
        }

        StringBuilder idBuilder = new StringBuilder();
        if (CollectionUtils2.isNotEmpty(productList)) {
            for (int i = 0; i < productList.size(); i++) {
                ProductItem productItem = productList.get(i);
                // Null entries are skipped as well as products with no sku.
                if (productItem == null || productItem.sku == null) {
                    continue;
                }
                if (idBuilder.length() > 0) {
                    idBuilder.append(",");
                }
                idBuilder.append(productItem.sku.id);
            }
        }
        return idBuilder.toString();
    }
}
