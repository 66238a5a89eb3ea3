package com.sankuai.waimai.business.restaurant.base.manager.order;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.business.restaurant.base.shopcart.CartCallback;
import com.sankuai.waimai.business.restaurant.base.shopcart.CartData;
import com.sankuai.waimai.business.restaurant.base.shopcart.ShopCartGroup;
import com.sankuai.waimai.business.restaurant.base.shopcart.ShopCartItem;
import com.sankuai.waimai.business.restaurant.base.shopcart.calculator.CartCalculator;
import com.sankuai.waimai.platform.domain.core.goods.GoodsAttr;
import com.sankuai.waimai.platform.domain.core.goods.GoodsSku;
import com.sankuai.waimai.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.platform.domain.core.order.OrderRecord;
import com.sankuai.waimai.platform.domain.core.order.OrderedFood;
import com.sankuai.waimai.platform.domain.manager.exceptions.ShopCartException;
import com.sankuai.waimai.platform.domain.manager.observers.OrderGoodObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The restaurant carts of the whole app. Every change (add, remove, clear, recalculate) goes
 * through the shop's CartData.update: the cart is repriced, stored, the observers are told and the
 * caller's CartCallback gets the new cart.
 */
public class OrderCartManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static volatile OrderCartManager instance;

    public final OrderCartStore cartStore = new OrderCartStore();
    /**
     * Counts of the cart's goods by category tag; all three names are the same table.
     */
    public final CountProvider countCache = new CountProvider();
    public final CountProvider countProvider = countCache;
    public final CountProvider orderCountMaps = countCache;
    private final List<OrderGoodObserver> observers = new CopyOnWriteArrayList<>();
    private final Set<Long> changedPois = new HashSet<>();
    private final Set<Long> submittedPois = new HashSet<>();
    private final HashMap<Long, List<OrderedFood>> pendingFoods = new HashMap<>();

    public static OrderCartManager getInstance() {
        if (instance == null) {
            synchronized (OrderCartManager.class) {
                if (instance == null) {
                    instance = new OrderCartManager();
                }
            }
        }
        return instance;
    }

    public static OrderCartStore getCartStore(OrderCartManager manager) {
        return manager.cartStore;
    }

    public static void applyCartData(OrderCartManager manager, long poiId, CartData cartData) {
        if (cartData != null) {
            manager.cartStore.putCartData(poiId, cartData);
        }
        synchronized (manager.changedPois) {
            manager.changedPois.add(poiId);
        }
    }

    // ---- observers ----

    public void addObserver(OrderGoodObserver observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void removeObserver(OrderGoodObserver observer) {
        observers.remove(observer);
    }

    public void registerObserver(OrderGoodObserver observer) {
        addObserver(observer);
    }

    public void unregisterObserver(OrderGoodObserver observer) {
        removeObserver(observer);
    }

    public void notifyCartChanged(long poiId) {
        for (OrderGoodObserver observer : observers) {
            observer.onGoodChanged();
        }
    }

    public void refreshCartView(long poiId) {
        notifyCartChanged(poiId);
    }

    public void refreshGoodsView(long poiId) {
        notifyCartChanged(poiId);
    }

    // ---- reading the cart ----

    public CartData getCartData(long poiId) {
        return cartStore.getCartData(poiId);
    }

    public CartData getCartGoods(long poiId) {
        return cartStore.getCartData(poiId);
    }

    public List<ShopCartItem> getCartItems(long poiId) {
        List<ShopCartItem> items = new ArrayList<>();
        for (ShopCartGroup group : cartStore.getCartData(poiId).groups) {
            if (group != null) {
                for (ShopCartItem item : group.items) {
                    if (item != null && item.food != null) {
                        items.add(item);
                    }
                }
            }
        }
        return items;
    }

    public List<OrderedFood> getOrderedFoods(long poiId) {
        List<OrderedFood> foods = new ArrayList<>();
        for (ShopCartItem item : getCartItems(poiId)) {
            foods.add(item.food);
        }
        return foods;
    }

    /**
     * Units in the cart.
     */
    public int getCartCount(long poiId) {
        int count = 0;
        for (ShopCartItem item : getCartItems(poiId)) {
            count += item.food.getCount();
        }
        return count;
    }

    /**
     * Units of one spu in the cart, over all its skus and attributes.
     */
    public int getCount(long poiId, long spuId) {
        int count = 0;
        for (ShopCartItem item : getCartItems(poiId)) {
            if (item.food.getSpuId() == spuId) {
                count += item.food.getCount();
            }
        }
        return count;
    }

    public int getSkuCount(long poiId, long spuId, long skuId) {
        int count = 0;
        for (ShopCartItem item : getCartItems(poiId)) {
            if (item.food.getSpuId() == spuId && item.food.getSkuId() == skuId) {
                count += item.food.getCount();
            }
        }
        return count;
    }

    /**
     * The cart at list prices, before discounts and without box fees.
     */
    public double getTotalPrice(long poiId) {
        double total = 0;
        for (ShopCartItem item : getCartItems(poiId)) {
            double price = item.food.getOriginPrice() > 0 ? item.food.getOriginPrice() : item.food.getPrice();
            total += price * item.food.getCount();
        }
        return total;
    }

    public boolean hasGoods(long poiId) {
        return getCartCount(poiId) > 0;
    }

    public boolean hasOrder(long poiId) {
        return hasGoods(poiId);
    }

    public boolean isActiveOrder(long poiId) {
        return hasGoods(poiId);
    }

    /**
     * Whether the cart changed since the page last called resetState.
     */
    public boolean isCartChanged(long poiId) {
        synchronized (changedPois) {
            return changedPois.contains(poiId);
        }
    }

    public boolean hasPendingChanges(long poiId) {
        return isCartChanged(poiId);
    }

    public void resetState(long poiId) {
        synchronized (changedPois) {
            changedPois.remove(poiId);
        }
    }

    /**
     * Position of the row with this spu and sku in the current pocket, or -1.
     */
    public int findItemPosition(long spuId, long skuId) {
        for (CartData data : allCarts()) {
            List<ShopCartItem> items = data.currentGroup().items;
            for (int i = 0; i < items.size(); i++) {
                ShopCartItem item = items.get(i);
                if (item != null && item.food != null && item.food.getSpuId() == spuId && item.food.getSkuId() == skuId) {
                    return i;
                }
            }
        }
        return -1;
    }

    private List<CartData> allCarts() {
        List<CartData> carts = new ArrayList<>();
        for (OrderManager order : openOrders) {
            carts.add(cartStore.getCartData(order.getPoiId()));
        }
        return carts;
    }

    private final List<OrderManager> openOrders = new CopyOnWriteArrayList<>();

    /**
     * The page of a shop tells the cart about its shop and menu template.
     */
    public void bindTemplate(long poiId, OrderManager.TemplateInfo templateInfo) {
        OrderManager order = cartStore.getOrder(poiId);
        if (templateInfo != null) {
            order.templateInfo = templateInfo;
        }
        if (!openOrders.contains(order)) {
            openOrders.add(order);
        }
    }

    public void bindOrder(OrderManager order) {
        cartStore.putOrder(order.getPoiId(), order);
        if (!openOrders.contains(order)) {
            openOrders.add(order);
        }
    }

    // ---- changing the cart ----

    public void addFood(Context context, long poiId, GoodsSpu spu, GoodsSku sku, GoodsAttr[] attrs, CartCallback callback) {
        change(poiId, spu, sku, attrs, 1, callback);
    }

    public void addToCart(long poiId, GoodsSpu spu, GoodsSku sku, GoodsAttr[] attrs, CartCallback callback) {
        change(poiId, spu, sku, attrs, 1, callback);
    }

    public void addGoods(Activity activity, long poiId, GoodsSpu spu, GoodsSku sku, GoodsAttr[] attrs, int count) throws ShopCartException {
        CartCalculator.getInstance().checkAvailable();
        change(poiId, spu, sku, attrs, count, null);
    }

    public void removeFood(long poiId, GoodsSpu spu, GoodsSku sku, GoodsAttr[] attrs, CartCallback callback) {
        change(poiId, spu, sku, attrs, -1, callback);
    }

    public void removeSpu(long poiId, GoodsSpu spu, GoodsSku sku, GoodsAttr[] attrs, CartCallback callback) {
        change(poiId, spu, sku, attrs, -1, callback);
    }

    /**
     * Adds one unit of each spu's first sku.
     */
    public void addGoodsList(long poiId, String cartKey, List<GoodsSpu> spus, boolean replace) {
        CartData data = cartStore.getCartData(poiId);
        if (replace) {
            data.clearAll();
        }
        if (spus != null) {
            for (GoodsSpu spu : spus) {
                if (spu != null && spu.getSkuList() != null && !spu.getSkuList().isEmpty()) {
                    put(data, spu, spu.getSkuList().get(0), null, 1);
                }
            }
        }
        update(poiId, data, null);
    }

    /**
     * Adds the rows of an earlier order: its foods, or one of each goods' first sku.
     */
    public void addItems(long poiId, OrderRecord record, List<?> items) {
        CartData data = cartStore.getCartData(poiId);
        if (items != null) {
            for (Object item : items) {
                if (item instanceof OrderedFood) {
                    if (!merge(data, (OrderedFood) item)) {
                        data.currentGroup().items.add(new ShopCartItem((OrderedFood) item));
                    }
                } else if (item instanceof GoodsSpu && ((GoodsSpu) item).getSkuList() != null && !((GoodsSpu) item).getSkuList().isEmpty()) {
                    put(data, (GoodsSpu) item, ((GoodsSpu) item).getSkuList().get(0), null, 1);
                }
            }
        }
        update(poiId, data, null);
    }

    private static boolean merge(CartData data, OrderedFood food) {
        for (ShopCartItem row : data.currentGroup().items) {
            if (row != null && row.food != null && row.food.getSpuId() == food.getSpuId() && row.food.getSkuId() == food.getSkuId()
                    && sameAttrs(row.food.getAttrIds(), food.getAttrIds())) {
                row.food.setCount(row.food.getCount() + food.getCount());
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces the cart with foods on the next restoreCart.
     */
    public void setOrderedFoods(long poiId, List<OrderedFood> foods) {
        synchronized (pendingFoods) {
            pendingFoods.put(poiId, foods == null ? new ArrayList<OrderedFood>() : new ArrayList<>(foods));
        }
    }

    public void restoreCart(long poiId) {
        List<OrderedFood> foods;
        synchronized (pendingFoods) {
            foods = pendingFoods.remove(poiId);
        }
        if (foods == null) {
            return;
        }
        CartData data = cartStore.getCartData(poiId);
        data.clearAll();
        for (OrderedFood food : foods) {
            if (food != null) {
                data.currentGroup().items.add(new ShopCartItem(food));
            }
        }
        update(poiId, data, null);
    }

    /**
     * Reprices the cart as it stands.
     */
    public void calculate(long poiId, CartCallback callback) {
        update(poiId, cartStore.getCartData(poiId), callback);
    }

    public void syncCart(long poiId, CartCallback callback) {
        update(poiId, cartStore.getCartData(poiId), callback);
    }

    /**
     * After a change: the shop's cart has to be stored again before the order page reads it.
     */
    public void syncCart(long poiId) {
        synchronized (changedPois) {
            changedPois.add(poiId);
        }
    }

    /**
     * Reprices the cart for the order page; the shop is marked submitted until removeSubmitted.
     */
    public void submitGoods(long poiId, CartCallback callback) {
        synchronized (submittedPois) {
            submittedPois.add(poiId);
        }
        update(poiId, cartStore.getCartData(poiId), callback);
    }

    public boolean isSubmitted(long poiId) {
        synchronized (submittedPois) {
            return submittedPois.contains(poiId);
        }
    }

    public void removeSubmitted(long poiId) {
        synchronized (submittedPois) {
            submittedPois.remove(poiId);
        }
    }

    /**
     * Empties the shop's cart.
     */
    public void resetCart(long poiId) {
        cartStore.clearCart(poiId);
        resetState(poiId);
        countCache.refresh(poiId, cartStore.getCartData(poiId));
    }

    public void reloadCart(long poiId) {
        cartStore.getCartData(poiId);
    }

    /**
     * Empties the shop's cart and reprices it; the caller hears the result.
     */
    public void clearCart(long poiId, CartCallback callback) {
        try {
            CartCalculator.getInstance().checkAvailable();
        } catch (ShopCartException e) {
            CartCallback.notifyFailure(e, callback);
            return;
        }
        OrderCartManager$1 storeCallback = new OrderCartManager$1(this, callback, poiId);
        CartData cartData = cartStore.getCartData(poiId);
        cartData.clearAll();
        CartUpdateParams params = new CartUpdateParams();
        params.cartData = cartData;
        cartData.update(cartStore.getOrder(poiId), params, cartStore.new SyncCallback(poiId, storeCallback));
    }

    /**
     * The menu changed: rows take the newest spu and sku of the same ids; rows whose goods are gone
     * are dropped.
     */
    public void updateSpus(long poiId, int templateType, List<GoodsSpu> spus) {
        cartStore.getOrder(poiId).templateInfo.templateType = templateType;
        if (spus == null) {
            return;
        }
        CartData data = cartStore.getCartData(poiId);
        for (ShopCartGroup group : data.groups) {
            if (group == null) {
                continue;
            }
            List<ShopCartItem> gone = new ArrayList<>();
            for (ShopCartItem item : group.items) {
                if (item == null || item.food == null) {
                    continue;
                }
                boolean found = false;
                for (GoodsSpu spu : spus) {
                    if (spu != null && spu.getId() == item.food.getSpuId()) {
                        item.food.spu = spu;
                        if (spu.getSkuList() != null) {
                            for (GoodsSku sku : spu.getSkuList()) {
                                if (sku != null && sku.getSkuId() == item.food.getSkuId()) {
                                    item.food.sku = sku;
                                    found = true;
                                }
                            }
                        }
                    }
                }
                if (!found) {
                    gone.add(item);
                }
            }
            group.items.removeAll(gone);
        }
        update(poiId, data, null);
    }

    public void updateOrderItems(long poiId, OrderRecord record, List<GoodsSpu> spus) {
        updateSpus(poiId, cartStore.getOrder(poiId).templateInfo.templateType, spus);
    }

    public void updateOrderItemList(long poiId, List<OrderRecord> records, List<GoodsSpu> spus) {
        updateSpus(poiId, cartStore.getOrder(poiId).templateInfo.templateType, spus);
    }

    private void change(long poiId, GoodsSpu spu, GoodsSku sku, GoodsAttr[] attrs, int delta, CartCallback callback) {
        if (spu == null || sku == null) {
            CartCallback.notifyFailure(new ShopCartException("goods is null"), callback);
            return;
        }
        try {
            CartCalculator.getInstance().checkAvailable();
        } catch (ShopCartException e) {
            CartCallback.notifyFailure(e, callback);
            return;
        }
        if (callback != null) {
            callback.onStart();
        }
        CartData data = cartStore.getCartData(poiId);
        put(data, spu, sku, attrs, delta);
        update(poiId, data, callback);
    }

    /**
     * Adds delta units to the row of this spu, sku and attributes in the current pocket; a row
     * that reaches 0 is removed.
     */
    private static void put(CartData data, GoodsSpu spu, GoodsSku sku, GoodsAttr[] attrs, int delta) {
        List<ShopCartItem> items = data.currentGroup().items;
        for (int i = 0; i < items.size(); i++) {
            ShopCartItem item = items.get(i);
            if (item != null && item.food != null && item.food.getSpuId() == spu.getId() && item.food.getSkuId() == sku.getSkuId()
                    && sameAttrs(item.food.getAttrIds(), attrs)) {
                int count = item.food.getCount() + delta;
                if (count <= 0) {
                    items.remove(i);
                } else {
                    item.food.setCount(count);
                }
                return;
            }
        }
        if (delta > 0) {
            items.add(new ShopCartItem(new OrderedFood(spu, sku, attrs, delta)));
        }
    }

    private static boolean sameAttrs(GoodsAttr[] a, GoodsAttr[] b) {
        int na = a == null ? 0 : a.length;
        int nb = b == null ? 0 : b.length;
        if (na != nb) {
            return false;
        }
        for (int i = 0; i < na; i++) {
            String va = a[i] == null ? null : a[i].getValue();
            String vb = b[i] == null ? null : b[i].getValue();
            if (!TextUtils.equals(va, vb)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Reprices data and, when that works, stores it, tells the observers and the caller.
     */
    private void update(long poiId, CartData data, CartCallback callback) {
        CartUpdateParams params = new CartUpdateParams();
        params.cartData = data;
        CartCalculator.getInstance().setCalculating(true);
        try {
            data.update(cartStore.getOrder(poiId), params, cartStore.new SyncCallback(poiId, new OrderCartManager$6(this, callback, poiId)));
        } finally {
            CartCalculator.getInstance().setCalculating(false);
        }
        countCache.refresh(poiId, cartStore.getCartData(poiId));
    }

    /**
     * Units in the cart by the category tag of their spu.
     */
    public static class CountProvider {
        private final HashMap<Long, HashMap<String, Integer>> counts = new HashMap<>();

        public synchronized HashMap<String, Integer> getCategoryCounts(long poiId) {
            HashMap<String, Integer> map = counts.get(poiId);
            return map == null ? new HashMap<String, Integer>() : new HashMap<>(map);
        }

        public HashMap<String, Integer> getCountMap(long poiId) {
            return getCategoryCounts(poiId);
        }

        synchronized void refresh(long poiId, CartData cartData) {
            HashMap<String, Integer> map = new HashMap<>();
            for (ShopCartGroup group : cartData.groups) {
                if (group == null) {
                    continue;
                }
                for (ShopCartItem item : group.items) {
                    if (item == null || item.food == null || item.food.spu == null) {
                        continue;
                    }
                    String tag = item.food.spu.getTag();
                    Integer old = map.get(tag);
                    map.put(tag, (old == null ? 0 : old) + item.food.getCount());
                }
            }
            counts.put(poiId, map);
        }
    }
}
