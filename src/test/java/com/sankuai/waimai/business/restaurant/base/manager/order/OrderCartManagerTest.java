package com.sankuai.waimai.business.restaurant.base.manager.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.meituan.android.singleton.AppContextHolder;
import com.sankuai.waimai.business.restaurant.base.shopcart.CartCallback;
import com.sankuai.waimai.business.restaurant.base.shopcart.CartData;
import com.sankuai.waimai.platform.domain.core.goods.GoodsSku;
import com.sankuai.waimai.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.platform.domain.core.order.OrderedFood;
import com.sankuai.waimai.platform.domain.core.poi.Poi;
import com.sankuai.waimai.platform.domain.manager.exceptions.ShopCartException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class OrderCartManagerTest {
    private static final long POI = 9001;

    private static GoodsSpu spu(long id, String tag, double price, double boxPrice) {
        GoodsSku sku = new GoodsSku();
        sku.id = id * 10;
        sku.price = price;
        sku.originPrice = price;
        sku.boxPrice = boxPrice;
        sku.boxNum = 1;
        GoodsSpu spu = new GoodsSpu();
        spu.id = id;
        spu.name = "food " + id;
        spu.tag = tag;
        spu.skuList = new ArrayList<>();
        spu.skuList.add(sku);
        return spu;
    }

    @Test
    public void goodsAddedAndRemovedArePricedAndCounted() {
        // The app's Application does this at start (AppApplication.onCreate).
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        OrderCartManager cart = OrderCartManager.getInstance();
        OrderManager order = new OrderManager(POI);
        Poi poi = new Poi();
        poi.setId(POI);
        order.setPoi(poi, 0);
        cart.bindOrder(order);
        final CartData[] heard = new CartData[1];
        CartCallback callback = new CartCallback() {
            @Override
            public void onSuccess(CartData cartData) {
                heard[0] = cartData;
            }
        };
        GoodsSpu rice = spu(1, "staple", 12, 1);
        GoodsSpu soup = spu(2, "soup", 8.5, 0);
        cart.addToCart(POI, rice, rice.skuList.get(0), null, callback);
        cart.addToCart(POI, rice, rice.skuList.get(0), null, callback);
        cart.addToCart(POI, soup, soup.skuList.get(0), null, callback);

        assertEquals(3, cart.getCartCount(POI));
        assertEquals(2, cart.getCount(POI, 1));
        assertEquals(32.5, cart.getTotalPrice(POI), 0.001);
        assertEquals(Integer.valueOf(2), cart.countProvider.getCategoryCounts(POI).get("staple"));
        assertTrue(heard[0].isSuccess());
        // Two boxes for the two rice bowls.
        assertEquals(34.5, heard[0].price.mTotalDiscountedAndBoxPrice, 0.001);

        cart.removeFood(POI, rice, rice.skuList.get(0), null, callback);
        cart.removeFood(POI, soup, soup.skuList.get(0), null, callback);
        assertEquals(1, cart.getCartCount(POI));
        assertEquals(-1, cart.findItemPosition(2, 20));
        assertNull(cart.countProvider.getCategoryCounts(POI).get("soup"));

        // Goods without a sku are refused, and the caller hears why.
        final ShopCartException[] failure = new ShopCartException[1];
        cart.addToCart(POI, soup, null, null, new CartCallback() {
            @Override
            public void onError(ShopCartException exception) {
                failure[0] = exception;
            }
        });
        assertTrue(failure[0] != null);
        assertEquals(1, cart.getCartCount(POI));
        cart.resetCart(POI);
        assertEquals(0, cart.getCartCount(POI));

        // An earlier order's food added twice makes one row of two.
        for (int i = 0; i < 2; i++) {
            OrderedFood food = new OrderedFood();
            food.setSpuId(1);
            food.setSkuId(10);
            food.setCount(1);
            cart.addItems(POI + 1, null, java.util.Collections.singletonList(food));
        }
        assertEquals(1, cart.getOrderedFoods(POI + 1).size());
        assertEquals(2, cart.getCartCount(POI + 1));
    }
}
