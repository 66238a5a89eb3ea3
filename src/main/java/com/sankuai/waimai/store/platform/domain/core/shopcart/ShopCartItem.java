package com.sankuai.waimai.store.platform.domain.core.shopcart;

import com.sankuai.waimai.foundation.utils.NumberUtils2;
import com.sankuai.waimai.platform.domain.core.goods.GoodsAttr;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSku;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.platform.domain.core.order.OrderedFood;

import java.io.Serializable;

/**
 * One line of a cart pocket: an ordered goods (spu, sku, attributes, count) and the texts the
 * cart shows beside it.
 */
public class ShopCartItem implements Serializable {
    public OrderedFood food;
    public long pocketId;
    public String activityDescription;
    public String activityLabel;
    public String descText;
    public String invalidReasonText;
    public String itemStockText;
    public String subBoxPrice;
    public String subBoxPriceDesc;

    public ShopCartItem() {
    }

    public ShopCartItem(long pocketId) {
        this.pocketId = pocketId;
    }

    public String getDescText() {
        return descText;
    }

    public GoodsAttr[] getFoodAttrArr() {
        return food == null ? null : food.attrIds;
    }

    public int getFoodCount() {
        return food == null ? 0 : food.getCount();
    }

    public GoodsSku getFoodSku() {
        return food == null ? null : food.sku;
    }

    public GoodsSpu getFoodSpu() {
        return food == null ? null : food.spu;
    }

    /**
     * A line without its goods or sku can't be ordered; the cart drops it.
     */
    public boolean isFoodAvailable() {
        return food != null && food.spu != null && food.sku != null;
    }

    /**
     * Whether the line carries a packing fee to show.
     */
    public boolean showBoxFee() {
        return NumberUtils2.parseFloat(subBoxPrice, 0) > 0;
    }

    public void setFoodCount(int foodCount) {
        if (food != null) {
            food.setCount(foodCount);
        }
    }
}
