package com.sankuai.waimai.store.order;

import android.os.Handler;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.platform.domain.core.goods.GoodsAttr;
import com.sankuai.waimai.platform.domain.core.order.OrderRecord;
import com.sankuai.waimai.store.exceptions.ErrorCodeException;
import com.sankuai.waimai.store.observers.ObserverCallback;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSku;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.platform.domain.core.order.OrderedFood;
import com.sankuai.waimai.store.platform.domain.core.poi.Poi;
import com.sankuai.waimai.store.platform.domain.core.shopcart.ShopCart;
import com.sankuai.waimai.store.platform.domain.core.shopcart.calculator.CartCalculator;
import com.sankuai.waimai.store.platform.domain.core.shopcart.callback.ShopCartCallback;
import com.sankuai.waimai.store.platform.domain.manager.order.OrderPlatformManager;
import com.sankuai.waimai.store.platform.domain.manager.order.ShopCartOrderManager;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The store's carts, one a store (ShopCart, kept by ShopCartOrderManager's helper): goods go in
 * and out by spu, sku and attributes, and the pages that show counts are its observers and hear
 * each change. A page that knows a store under another id (a product set, an activity set) joins
 * that id to the store's (savePoiId) and then uses it like the store's own.
 */
public final class OrderManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final OrderManager INSTANCE = new OrderManager();

    private final List<ObserverCallback> observers = new CopyOnWriteArrayList<>();
    private final Map<Long, ShopCart> carts = new HashMap<>();
    private final Map<Long, PoiManager> poiManagers = new HashMap<>();
    /**
     * Other ids a store is known under, to its own id.
     */
    private final Map<Long, Long> poiIds = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The cart rows' changes go through it: it changes and prices the cart, then tells this.
     */
    public final OrderPlatformManager platformManager = new OrderPlatformManager(this);

    private OrderManager() {
    }

    public static OrderManager getInstance() {
        return INSTANCE;
    }

    public void addObserver(ObserverCallback observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void removeObserver(ObserverCallback observer) {
        observers.remove(observer);
    }

    private synchronized long resolve(long poiId) {
        Long id = poiIds.get(poiId);
        return id == null ? poiId : id;
    }

    /**
     * Joins another id of a store (a product set's, an activity set's) to the store's own.
     */
    public synchronized void savePoiId(long id, long poiId) {
        if (id != poiId) {
            poiIds.put(id, poiId);
        }
    }

    /**
     * Keeps the store loaded under this id, for getPoiManager, and prices its cart with the store's
     * data: every open store page shows its own cart when any store's cart changes.
     */
    public synchronized void savePoi(long id, Poi poi) {
        if (poi == null) {
            return;
        }
        savePoiId(id, poi.getId());
        PoiManager poiManager = getPoiManager(poi.getId());
        poiManager.setPoi(poi, poiManager.containerType);
        CartCalculator.getInstance().calculate(poiManager, getShopCart(poi.getId()), null, null);
    }

    public synchronized PoiManager getPoiManager(long poiId) {
        long id = resolve(poiId);
        PoiManager poiManager = poiManagers.get(id);
        if (poiManager == null) {
            poiManager = new PoiManager();
            poiManager.poiId = id;
            poiManagers.put(id, poiManager);
        }
        return poiManager;
    }

    /**
     * The store's cart; an empty one when nothing was added yet.
     */
    public synchronized ShopCart getShopCart(long poiId) {
        long id = resolve(poiId);
        ShopCart cart = carts.get(id);
        if (cart == null) {
            cart = new ShopCart();
            carts.put(id, cart);
        }
        return cart;
    }

    /**
     * Adds one of this goods (its sku and attributes) to the store's cart.
     */
    public void addToCart(long poiId, GoodsSpu spu, GoodsSku sku, GoodsAttr[] attrs, ShopCartCallback callback) {
        if (spu == null || sku == null) {
            ShopCartCallback.notifyError(new ErrorCodeException("no goods"), callback);
            return;
        }
        ShopCart cart;
        synchronized (this) {
            cart = getShopCart(poiId);
            OrderedFood food = new OrderedFood(spu, sku, attrs, 1);
            ShopCartOrderManager.ShopCartHelper.addFoodWithRecord(cart, food, 0, 1, null);
        }
        changed(poiId, cart, callback);
    }

    /**
     * Takes one of this goods (its sku and attributes) out of the store's cart.
     */
    public void decreaseGoods(long poiId, GoodsSpu spu, GoodsSku sku, GoodsAttr[] attrs, ShopCartCallback callback) {
        ShopCart cart;
        synchronized (this) {
            cart = getShopCart(poiId);
            OrderedFood food = findFood(cart, spu == null ? -1 : spu.getId(), sku == null ? -1 : sku.getSkuId(), attrs);
            if (food == null) {
                ShopCartCallback.notifyError(new ErrorCodeException("not in the cart"), callback);
                return;
            }
            ShopCartOrderManager.ShopCartHelper.removeFoodWithRecord(cart, food, food.getBuyType(), false, null, new int[1]);
        }
        changed(poiId, cart, callback);
    }

    /**
     * Adds the goods of an earlier order, with their counts.
     */
    public void addOrderAgainFoods(long poiId, List<OrderedFood> foods) {
        ShopCart cart;
        synchronized (this) {
            cart = getShopCart(poiId);
            new ShopCartOrderManager(cart).addFoods(foods);
        }
        changed(poiId, cart, null);
    }

    /**
     * Tells the callback and the observers the cart as it is.
     */
    public void refreshShopCart(long poiId, ShopCartCallback callback) {
        changed(poiId, getShopCart(poiId), callback);
    }

    /**
     * Whether a change of the store's cart is still being priced; the cart list opens after it.
     */
    public boolean isOrderInProgress(long poiId) {
        return CartCalculator.getInstance().isCalculating();
    }

    /**
     * Puts the goods that the cross-shop cart holds for this store into the store's cart.
     */
    public void syncGlobalCartFood(long poiId, OrderRecord record, List<GoodsSpu> spus) {
        if (record == null || spus == null) {
            return;
        }
        for (GoodsSpu spu : spus) {
            if (spu != null && getSpuCount(poiId, spu.getId()) == 0) {
                addToCart(poiId, spu, spu.skuList == null || spu.skuList.isEmpty() ? null : spu.skuList.get(0), null, null);
            }
        }
    }

    /**
     * Empties the store's cart.
     */
    public void onCartCleared(long poiId) {
        ShopCart cart = getShopCart(poiId);
        synchronized (this) {
            cart.clear();
        }
        changed(poiId, cart, null);
    }

    /**
     * Prices the store's changed cart (its discounts and tips), then tells the callback and the
     * observers.
     */
    void changed(long poiId, final ShopCart cart, final ShopCartCallback callback) {
        CartCalculator.getInstance().calculate(getPoiManager(poiId), cart, null, null);
        Runnable tell = new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(cart);
                    callback.onComplete();
                }
                for (ObserverCallback observer : observers) {
                    observer.onCartChanged();
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            tell.run();
        } else {
            mainHandler.post(tell);
        }
    }

    private static OrderedFood findFood(ShopCart cart, long spuId, long skuId, GoodsAttr[] attrs) {
        for (OrderedFood food : cart.getOrderedFoods()) {
            if (food.getSpuId() == spuId && food.getSkuId() == skuId && food.isSameAttrs(attrs)) {
                return food;
            }
        }
        return null;
    }

    /**
     * The store's ordered goods of one spu, each sku and attributes once.
     */
    public synchronized List<OrderedFood> getOrderedFoods(long poiId, long spuId) {
        List<OrderedFood> foods = new ArrayList<>();
        for (OrderedFood food : getShopCart(poiId).getOrderedFoods()) {
            if (food.getSpuId() == spuId) {
                foods.add(food);
            }
        }
        return foods;
    }

    public synchronized int getSpuCount(long poiId, long spuId) {
        int count = 0;
        for (OrderedFood food : getOrderedFoods(poiId, spuId)) {
            count += food.getCount();
        }
        return count;
    }

    /**
     * How many of a sku the cart holds, whatever its attributes.
     */
    public synchronized int getSkuCount(long poiId, long spuId, long skuId) {
        int count = 0;
        for (OrderedFood food : getOrderedFoods(poiId, spuId)) {
            if (food.getSkuId() == skuId) {
                count += food.getCount();
            }
        }
        return count;
    }

    /**
     * How many of a sku with these attributes the cart holds; null attributes count them all.
     */
    public synchronized int getSkuCount(long poiId, long spuId, long skuId, GoodsAttr[] attrs) {
        if (attrs == null) {
            return getSkuCount(poiId, spuId, skuId);
        }
        OrderedFood food = findFood(getShopCart(poiId), spuId, skuId, attrs);
        return food == null ? 0 : food.getCount();
    }

    /**
     * How many goods a store's cart holds in all.
     */
    public synchronized int getGoodsNum(long poiId) {
        return getShopCart(poiId).getFoodCount();
    }

    /**
     * A copy of a store's cart: the count of each goods (by spu id).
     */
    public synchronized Map<Long, Integer> getSpuCounts(long poiId) {
        Map<Long, Integer> counts = new HashMap<>();
        for (OrderedFood food : getShopCart(poiId).getOrderedFoods()) {
            Integer count = counts.get(food.getSpuId());
            counts.put(food.getSpuId(), (count == null ? 0 : count) + food.getCount());
        }
        return counts;
    }

    /**
     * The count of the cart's goods in each category (by the goods' tag).
     */
    public synchronized HashMap<String, Integer> getCategoryCountMap(long poiId) {
        HashMap<String, Integer> counts = new HashMap<>();
        for (OrderedFood food : getShopCart(poiId).getOrderedFoods()) {
            Object tag = food.spu == null ? null : food.spu.getTag();
            if (tag != null) {
                Integer count = counts.get(String.valueOf(tag));
                counts.put(String.valueOf(tag), (count == null ? 0 : count) + food.getCount());
            }
        }
        return counts;
    }

    /**
     * Adds delta (may be negative) to a goods' count by its spu id alone (the web pages know no
     * more of it), never below 0, and answers the new count. A goods not yet in the cart goes in
     * under its first sku.
     */
    public int changeSpuCount(long poiId, long spuId, int delta) {
        ShopCart cart;
        synchronized (this) {
            cart = getShopCart(poiId);
            List<OrderedFood> foods = getOrderedFoods(poiId, spuId);
            if (delta > 0) {
                OrderedFood food;
                if (foods.isEmpty()) {
                    GoodsSpu spu = new GoodsSpu();
                    spu.id = spuId;
                    food = new OrderedFood(spu, new GoodsSku(), null, delta);
                } else {
                    food = foods.get(0);
                }
                ShopCartOrderManager.ShopCartHelper.addFoodWithRecord(cart, food, food.getBuyType(), delta, null);
            } else {
                for (int i = 0; i < -delta && !foods.isEmpty(); i++) {
                    OrderedFood food = foods.get(0);
                    int before = food.getCount();
                    ShopCartOrderManager.ShopCartHelper.removeFoodWithRecord(cart, food, food.getBuyType(), false, null, new int[1]);
                    if (before <= 1) {
                        foods.remove(0);
                    }
                }
            }
        }
        changed(poiId, cart, null);
        return getSpuCount(poiId, spuId);
    }
}
