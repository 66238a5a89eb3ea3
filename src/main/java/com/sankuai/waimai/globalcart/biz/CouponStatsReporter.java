package com.sankuai.waimai.globalcart.biz;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.globalcart.model.CartShop;
import com.sankuai.waimai.globalcart.recommend.model.CartSkuKey;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.platform.globalcart.biz.GlobalCartManager;
import com.sankuai.waimai.platform.globalcart.poimix.GlobalCartBrief;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * The cross-shop cart's requests: the page's cart (entrance), the shops that don't deliver here,
 * syncing changed carts, check states and the recommend list. Each sends this device's shop carts
 * with it and tells a CouponActionListener the answer's data or its message.
 */
public final class CouponStatsReporter {
    public static ChangeQuickRedirect quickRedirect;
    private static final CouponStatsReporter INSTANCE = new CouponStatsReporter();
    private final Gson gson = new Gson();

    public interface CouponActionListener {
        void onSuccess(Object data);

        void onFailure(String msg);
    }

    public static CouponStatsReporter getInstance() {
        return INSTANCE;
    }

    public List<GlobalCartBrief> getLocalCarts() {
        return GlobalCartManager.getInstance().getLocalCartData();
    }

    /** The shop carts to send; with onlyFilled, those that hold a product. */
    public List<GlobalCartBrief> filterCarts(boolean onlyFilled, List<GlobalCartBrief> carts) {
        List<GlobalCartBrief> result = new ArrayList<>();
        if (carts != null) {
            for (GlobalCartBrief cart : carts) {
                if (cart != null && (!onlyFilled || !cart.products.isEmpty())) {
                    result.add(cart);
                }
            }
        }
        return result;
    }

    public List<GlobalCartBrief> buildCartBriefs(boolean onlyFilled, List<GlobalCartBrief> carts) {
        return filterCarts(onlyFilled, carts);
    }

    /** The device's carts, the shop whose check state changes and the page's carts. */
    public String buildCheckStatusBody(List<GlobalCartBrief> carts, CartShop changed, List<CartShop> pageCarts) {
        JsonObject body = new JsonObject();
        body.add("poi_shopping_cart_list", gson.toJsonTree(carts == null ? new ArrayList<>() : carts));
        if (changed != null) {
            body.add("change_poi", gson.toJsonTree(changed));
        }
        if (pageCarts != null) {
            body.add("check_poi_list", gson.toJsonTree(pageCarts));
        }
        return body.toString();
    }

    public String buildNonDeliveryBody(List<GlobalCartBrief> carts) {
        return gson.toJson(carts == null ? new ArrayList<>() : carts);
    }

    public void loadCartEntrance(CouponActionListener listener, String tag) {
        List<GlobalCartBrief> carts = filterCarts(true, getLocalCarts());
        RetrofitHelper.subscribe(RetrofitHelper.create(GlobalCartApi.class).globalCartEntrance(gson.toJson(carts)),
                new ActionSubscriber(this, listener, carts), tag);
    }

    /** Sends the changed shop carts (with the page's others) and answers the shops still valid. */
    public void syncCarts(List<CartShop> changed, List<CartShop> pageCarts, CouponActionListener listener, String tag, long poiId) {
        List<CartShop> carts = new ArrayList<>(changed);
        for (CartShop cart : pageCarts) {
            boolean replaced = false;
            for (CartShop one : changed) {
                replaced |= GlobalCartManager.getInstance().isSamePoi(one.poiId, cart.poiId);
            }
            if (!replaced) {
                carts.add(cart);
            }
        }
        RetrofitHelper.subscribe(RetrofitHelper.create(GlobalCartApi.class).globalCartSync(gson.toJson(carts)),
                new ActionSubscriber(this, listener, null), tag);
    }

    public void requestRecommend(CouponActionListener listener, int pageIndex, String sessionId, int platform,
                                 List<CartSkuKey> shownItems, String tag) {
        JsonObject data = new JsonObject();
        data.addProperty("page_index", pageIndex);
        data.addProperty("session_id", sessionId);
        data.addProperty("platform", platform);
        data.add("exposed_items", gson.toJsonTree(shownItems == null ? new ArrayList<>() : shownItems));
        data.add("poi_shopping_cart_list", gson.toJsonTree(filterCarts(true, getLocalCarts())));
        Observable<?> call = RetrofitHelper.create(GlobalCartApi.class).globalRecommend(data.toString());
        RetrofitHelper.subscribe(call, new ActionSubscriber(this, listener, null), tag);
    }

    /** Hands an answer's data, or its message, to the listener. */
    public static final class ActionSubscriber extends RetrofitHelper.ResponseSubscriber<Object> {
        final CouponStatsReporter reporter;
        final CouponActionListener listener;
        final List<GlobalCartBrief> sentCarts;

        public ActionSubscriber(CouponStatsReporter reporter, CouponActionListener listener, List<GlobalCartBrief> sentCarts) {
            this.reporter = reporter;
            this.listener = listener;
            this.sentCarts = sentCarts;
        }

        @Override
        public void onNext(Object data) {
            BaseResponse<?> response = (BaseResponse<?>) data;
            if (response != null && response.isSuccess()) {
                listener.onSuccess(response.data);
            } else {
                listener.onFailure(response == null ? null : response.msg);
            }
        }

        @Override
        public void onError(Throwable e) {
            listener.onFailure(e.getMessage());
        }
    }
}
