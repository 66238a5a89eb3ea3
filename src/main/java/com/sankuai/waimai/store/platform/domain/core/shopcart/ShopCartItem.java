package com.sankuai.waimai.store.platform.domain.core.shopcart;

import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.platform.domain.core.order.OrderedFood;
import java.io.Serializable;
import java.util.List;

public class ShopCartItem implements Serializable {
    public boolean foodAvailable;
    public GoodsSpu foodSpu;
    public Object foodSku;
    public int foodCount;
    public List<Object> foodAttrArr;
    public String activityDescription;
    public String activityLabel;
    public String descText;
    public OrderedFood food;
    public String invalidReasonText;
    public String itemStockText;
    public long pocketId;
    public double subBoxPrice;
    public String subBoxPriceDesc;

    public String getDescText() {
        return descText;
    }

    public List<Object> getFoodAttrArr() {
        return foodAttrArr;
    }

    public int getFoodCount() {
        return foodCount;
    }

    public Object getFoodSku() {
        return foodSku;
    }

    public GoodsSpu getFoodSpu() {
        return foodSpu;
    }

    public boolean isFoodAvailable() {
        return foodAvailable;
    }

    public void setFoodCount(int foodCount) {
        this.foodCount = foodCount;
    }
}
