package com.sankuai.waimai.platform.globalcart.biz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sankuai.waimai.business.restaurant.base.manager.order.OrderCartManager;
import com.sankuai.waimai.foundation.core.service.user.OrderSourceHolder;
import com.sankuai.waimai.platform.domain.core.order.OrderRecord;
import com.sankuai.waimai.platform.domain.core.order.OrderedFood;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GlobalCartManagerTest {

    private static OrderedFood food(long spuId, long skuId, int count) {
        OrderedFood food = new OrderedFood();
        food.setSpuId(spuId);
        food.setSkuId(skuId);
        food.setCount(count);
        return food;
    }

    @Test
    public void theCheckoutDropsTheGoodsItRefusedThenEmptiesTheShopsCart() {
        long poiId = 42L;
        OrderCartManager.getInstance().addItems(poiId, null, Arrays.asList(food(1, 10, 2), food(2, 20, 1), food(2, 21, 3)));
        GlobalCartManager manager = GlobalCartManager.getInstance();
        assertEquals(6, manager.getOrderedNum(poiId));

        OrderRecord refused = new OrderRecord();
        refused.foods.add(food(2, 20, 1));
        manager.clearErrorFood(poiId, Collections.singletonList(refused), OrderSourceHolder.OrderSourceType.NONE);
        List<OrderedFood> left = manager.getRequestOrderedList(poiId, OrderSourceHolder.OrderSourceType.NONE);
        assertEquals(2, left.size());
        assertEquals(21L, left.get(1).getSkuId());
        assertEquals(5, manager.getOrderedNum(poiId));

        manager.addNewPoiId(poiId, 4200L);
        assertTrue(manager.isSamePoi(4200L, poiId));

        manager.clearOrder(poiId, OrderSourceHolder.OrderSourceType.NONE);
        assertEquals(0, manager.getOrderedNum(poiId));
    }
}
