package com.sankuai.waimai.platform.domain.core.goods;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Data as the API describes it, with the accessors the pages use.
 */
public class GoodsSku implements Serializable {

    public long id;
    public String count;
    public String minOrderCount;
    public String price;
    public String promotionInfo;
    public String skuId;
    public boolean minOrderCountEnough;
    public int status;
    public int stock;
    public String parseJson;

    public String getMinOrderCount() {
        return minOrderCount;
    }

    public String getSkuId() {
        return skuId;
    }

    public boolean isMinOrderCountEnough() {
        return minOrderCountEnough;
    }

    public String getCount() {
        return count;
    }

    public int getStatus() {
        return status;
    }

    public int getStock() {
        return stock;
    }

    public String parseJson() {
        return parseJson;
    }
}
