package com.sankuai.waimai.sa.model;

import java.util.List;

/**
 * A package the assistant recommends (a set of one store's products at a package price), kept as
 * it was offered: the answer it came in (resultId) and its own snapshot id.
 */
public final class PackageSnapshot implements CartSummary {
    public long resultId;
    public String snapshotId;
    public long poiId;
    public String packageName;
    public String hint;
    public String onSaleText;
    public List<Product> foodList;
    public double boxPrice;
    public double actualPrice;
    public double originalPrice;

    @Override
    public long getWmPoiId() {
        return poiId;
    }

    @Override
    public List<Product> getProductList() {
        return foodList;
    }

    @Override
    public String getDescription() {
        return hint;
    }

    @Override
    public String getActivityText() {
        return onSaleText;
    }

    @Override
    public double getPackPrice() {
        return boxPrice;
    }

    @Override
    public double getTotalPrice() {
        return actualPrice;
    }

    @Override
    public double getOriginTotalPrice() {
        return originalPrice;
    }

    @Override
    public String getTag() {
        return packageName;
    }
}
