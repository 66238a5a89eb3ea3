/*
 * Gson model for one feed entry whose foodType decides which payload applies. For type 2 the
 * package item supplies group id, price and detail, and in every other case those getters give 0
 * or an empty string. DeDuplicate is answered with itemId, which has no SerializedName, so Gson
 * fills it only from a key spelled itemId. Two builders turn either the package or the single
 * product into the same JSON shape of title, recommend_reason and product_list. Each returns an
 * empty string when its payload is missing or building fails.
 */
package com.sankuai.waimai.business.page.home.poi.foodreunion.model;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.foundation.utils.ListUtils;
import com.sankuai.waimai.platform.domain.core.poi.DeDuplicate;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@Keep
public class PoiReunionData implements DeDuplicate, Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("food_type")
    public int foodType;

    public String itemId;

    @SerializedName("product")
    public ProductFoodReunion product;

    @SerializedName("package_item")
    public PackageItem packageItem;

    @SerializedName("recommend_item")
    public RecommendItem2 packageBtnData;

    @SerializedName("poi")
    public PoiFoodReunion poi;

    public int shownActivityLabelCount;

    @Override
    public String getDeDuplicateId() {
        return itemId;
    }

    public String getId() {
        return itemId;
    }

    /**
     * Gives the package group id only when foodType is 2 and a package item is present. Every
     * other case yields 0.
     */
    public long getGroupid() {
        if (foodType == 2) {
            if (packageItem != null) {
                return packageItem.groupId;
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    /**
     * Follows the same foodType 2 and non-null package rule as getGroupid; any other case gives
     * 0.0.
     */
    public double getGroupPrice() {
        if (foodType == 2) {
            if (packageItem != null) {
                return packageItem.price;
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    public String getGroupDetail() {
        // If PatchProxy reports a replacement for this method registered in changeQuickRedirect,
        // that result is returned and the body below is skipped.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "577073d1f3c77168e1d6c8445560b9bf", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "577073d1f3c77168e1d6c8445560b9bf");
        }

        if (foodType == 2) {
            // A null or empty SKU list is handled like a missing package and yields an empty
            // string.
            if (packageItem != null && !ListUtils.isEmpty(packageItem.skuList)) {
                return generateGroupDetail(packageItem.skuList);
            } else {
                return "";
            }

        } else {
            return "";
        }
    }

    /**
     * Joins each non-null SKU as skuId_count with '#' between entries, so SKUs (11, 2) and (12, 1)
     * give "11_2#12_1". The counter i advances only for appended SKUs, so a skipped null never
     * leaves a leading or doubled separator.
     */
    private String generateGroupDetail(List<PackageItem.PackageSku> packageSkuSkus) {
        if (PatchProxy.isSupport(new Object[] { packageSkuSkus }, this, changeQuickRedirect, false, "06bb2b8c79cd111b0a4146cba95afc41", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[] { packageSkuSkus }, this, changeQuickRedirect, false, "06bb2b8c79cd111b0a4146cba95afc41");
        }
        StringBuilder context = new StringBuilder();
        int i = 0;
        for (PackageItem.PackageSku packageSkuSku : packageSkuSkus) {
            if (packageSkuSku == null) {
                continue;
            }
            if (i > 0) {
                context.append("#");
            }
            context.append(packageSkuSku.skuId + "_" + packageSkuSku.count);
            i++;
        }
        return context.toString();
    }

    /**
     * Builds the request JSON for a package entry. Title and recommend_reason come from the
     * package, and product_list holds one element per SKU with spu_id, sku_id and count. It does
     * not check foodType itself, so the caller picks between this and the single-product builder.
     */
    public String getParamsForRestFoodTypeTwo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "61ded2d64d2caba3abd7813573a2fa6f", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "61ded2d64d2caba3abd7813573a2fa6f");
        }
        try {
            JSONObject root = new JSONObject();
            // A missing package returns an empty string before any key is written.
            if (packageItem == null) {
                return "";
            }
            root.put("title", packageItem.title);
            root.put("recommend_reason", packageItem.recommendReason);
            // When the SKU list is null or empty, product_list is left out of the object entirely.
            if (CollectionUtils2.isNotEmpty(packageItem.skuList)) {
                JSONArray productList = new JSONArray();
                // A null element makes sku.spuId throw, and the catch below turns that into an
                // empty result for the whole call.
                for (PackageItem.PackageSku sku : packageItem.skuList) {
                    JSONObject product = new JSONObject();
                    product.put("spu_id", sku.spuId);
                    product.put("sku_id", sku.skuId);
                    product.put("count", sku.count);
                    productList.put(product);
                }

                root.put("product_list", productList);
            }

            return root.toString();

        } catch (Exception e) {
            // Any failure while building, such as a JSONException from put, discards the partial
            // object and returns an empty string.
            return "";
        }
    }

    /**
     * Builds the same JSON shape for a single product. Title is always empty, and recommend_reason
     * is the product's recommend label reason, or empty without a label. product_list holds
     * exactly one element with count fixed at 1.
     */
    public String getParamsForRestFoodTypeOneOrZero() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "25e2d77bfa6558d01770923a6cdd6e52", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "25e2d77bfa6558d01770923a6cdd6e52");
        }

        try {
            JSONObject root = new JSONObject();
            if (product == null) {
                return "";
            }
            root.put("title", "");
            root.put("recommend_reason", product.recommendLabel != null ? product.recommendLabel.reason : "");
            JSONArray productList = new JSONArray();
            // This local JSONObject shadows the product field, so the lines after it must write
            // this.product to reach the model.
            JSONObject product = new JSONObject();
            product.put("spu_id", this.product.spuId);
            product.put("sku_id", this.product.skuId);
            product.put("count", 1);
            productList.put(product);
            root.put("product_list", productList);
            return root.toString();

        } catch (Exception e) {
            return "";
        }
    }
}
