package com.sankuai.waimai.platform.globalcart.biz;

import android.content.Context;

import com.google.gson.Gson;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderCartManager;
import com.sankuai.waimai.globalcart.biz.GlobalCartApi;
import com.sankuai.waimai.globalcart.model.CartProduct;
import com.sankuai.waimai.globalcart.model.CartShop;
import com.sankuai.waimai.globalcart.model.GlobalCart;
import com.sankuai.waimai.globalcart.response.SyncCartResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.foundation.core.service.user.OrderSourceHolder;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.router.interfaces.PageUris;
import com.sankuai.waimai.platform.domain.core.order.OrderRecord;
import com.sankuai.waimai.platform.domain.core.order.OrderedFood;
import com.sankuai.waimai.platform.globalcart.poimix.GlobalCartBrief;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 全局购物车：各商家本地购物车（OrderCartManager 按商家保存）的汇总操作，以及商家换 id 后的新旧对应
 */
public final class GlobalCartManager {

    private static final GlobalCartManager INSTANCE = new GlobalCartManager();

    /** 商家旧 id → 新 id */
    private final Map<Long, Long> poiIdTab = new ConcurrentHashMap<>();

    /** 全局购物车页上取消勾选的商品：商家 id_spu_sku */
    private final Set<String> uncheckedFoods = java.util.Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

    private GlobalCartManager() {
    }

    public static GlobalCartManager getInstance() {
        return INSTANCE;
    }

    /**
     * 打开全局购物车页
     */
    public static void toGlobalCartActivity(Context context) {
        Router.open(context, PageUris.globalCart);
    }

    /**
     * 商家购物车里的商品件数
     */
    public int getOrderedNum(long poiId) {
        return OrderCartManager.getInstance().getCartCount(poiId);
    }

    /**
     * 两个 id 是否同一商家（含换过 id 的）
     */
    public boolean isSamePoi(long poiId, long otherPoiId) {
        return resolve(poiId) == resolve(otherPoiId);
    }

    public void addNewPoiId(long oldPoiId, long newPoiId) {
        if (oldPoiId != newPoiId) {
            poiIdTab.put(oldPoiId, newPoiId);
        }
    }

    public Map<Long, Long> getPoiIdTab() {
        return poiIdTab;
    }

    private long resolve(long poiId) {
        Long newId = poiIdTab.get(poiId);
        return newId == null ? poiId : newId;
    }

    /**
     * 登录后把本地各商家购物车同步到账号的全局购物车（v6/globalcart/sync）
     */
    public void sync() {
        List<GlobalCartBrief> shops = getLocalCartData();
        if (shops.isEmpty()) {
            return;
        }
        RetrofitHelper.request(RetrofitHelper.getService(GlobalCartApi.class).globalCartSync(new Gson().toJson(shops)),
                new RetrofitHelper.ResponseSubscriber<BaseResponse<SyncCartResponse>>() {
                    @Override
                    public void onNext(BaseResponse<SyncCartResponse> response) {
                    }
                }, RetrofitHelper.DEFAULT_TAG);
    }

    /**
     * 本机有商品的购物车的商家数
     */
    public int getGlobalCartPoiIds() {
        return getLocalCartData().size();
    }

    /**
     * 本机各商家购物车（有商品的），商品的勾选状态取全局购物车页最近的结果
     */
    public List<GlobalCartBrief> getLocalCartData() {
        OrderCartManager manager = OrderCartManager.getInstance();
        List<GlobalCartBrief> shops = new ArrayList<>();
        for (long poiId : manager.cartStore.getPoiIds()) {
            GlobalCartBrief shop = new GlobalCartBrief();
            shop.poiId = poiId;
            for (OrderedFood food : manager.getOrderedFoods(poiId)) {
                CartProduct product = new CartProduct();
                product.spuId = food.getSpuId();
                product.skuId = food.getSkuId();
                product.count = food.getCount();
                product.checked = !uncheckedFoods.contains(resolve(poiId) + "_" + food.getSpuId() + "_" + food.getSkuId());
                shop.products.add(product);
            }
            if (!shop.products.isEmpty()) {
                shops.add(shop);
            }
        }
        return shops;
    }

    /**
     * 服务端按发送顺序答回各商家现在的 id（poiIds 与 carts 一一对应），记下换过的
     */
    public void refreshPoiId(boolean fromSync, List<? extends CartShop> carts, List<Long> poiIds) {
        if (carts == null || poiIds == null) {
            return;
        }
        for (int i = 0; i < carts.size() && i < poiIds.size(); i++) {
            if (carts.get(i) != null && poiIds.get(i) != null) {
                addNewPoiId(carts.get(i).poiId, poiIds.get(i));
            }
        }
    }

    /**
     * 记下全局购物车页上该商家各商品的勾选状态，本机购物车再发送时带上
     */
    public void changeFoodCheckStatus(GlobalCart cart) {
        if (cart.productList == null) {
            return;
        }
        for (GlobalCart.Product product : cart.productList) {
            if (product != null) {
                String key = resolve(cart.poiId) + "_" + product.spuId + "_" + product.skuId;
                if (CartProduct.from(product).checked) {
                    uncheckedFoods.remove(key);
                } else {
                    uncheckedFoods.add(key);
                }
            }
        }
    }

    /**
     * 下单后清空该商家的购物车
     */
    public void clearOrder(long poiId, OrderSourceHolder.OrderSourceType sourceType) {
        OrderCartManager manager = OrderCartManager.getInstance();
        manager.cartStore.clearCart(poiId);
        manager.notifyCartChanged(poiId);
    }

    /**
     * 从该商家的购物车里去掉下单时不能买的商品
     */
    public void clearErrorFood(long poiId, List<OrderRecord> errorFoods, OrderSourceHolder.OrderSourceType sourceType) {
        if (errorFoods == null || errorFoods.isEmpty()) {
            return;
        }
        Set<String> errors = new HashSet<>();
        for (OrderRecord record : errorFoods) {
            for (OrderedFood food : record.foods) {
                errors.add(food.getSpuId() + "_" + food.getSkuId());
            }
        }
        OrderCartManager manager = OrderCartManager.getInstance();
        List<OrderedFood> left = new ArrayList<>();
        for (OrderedFood food : manager.getOrderedFoods(poiId)) {
            if (!errors.contains(food.getSpuId() + "_" + food.getSkuId())) {
                left.add(food);
            }
        }
        manager.setOrderedFoods(poiId, left);
        manager.restoreCart(poiId);
    }

    /**
     * 下单请求要带的该商家购物车商品
     */
    public List<OrderedFood> getRequestOrderedList(long poiId, OrderSourceHolder.OrderSourceType sourceType) {
        return OrderCartManager.getInstance().getOrderedFoods(poiId);
    }
}
