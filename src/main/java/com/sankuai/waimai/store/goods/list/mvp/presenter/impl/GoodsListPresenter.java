/*
 * Drives a store's goods-list screen. It reads the store id and display options from the launching
 * Intent into a GoodsListState and a PoiManager, asks GoodsListModelImpl to load the menu with
 * those values, and passes loading, refresh and cart updates on to the view. parseIntent must run
 * before loadGoods, because loadGoods reads poiId, shopId, timestamp and sourceTag, which
 * parseIntent fills. Cart work goes through the OrderManager singleton, keyed by the id held in
 * poiManager. Every method except finishLoading and clearOrder first lets PatchProxy take over the
 * call when it reports support, and then returns.
 */
package com.sankuai.waimai.store.goods.list.mvp.presenter.impl;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.shangou.stone.util.log.LogUtil2;
import com.sankuai.waimai.store.goods.list.delegate.GoodsListDelegate;
import com.sankuai.waimai.store.goods.list.model.GoodsListState;
import com.sankuai.waimai.store.goods.list.mvp.model.impl.GoodsListModelImpl;
import com.sankuai.waimai.store.goods.list.mvp.presenter.GoodsListContract;
import com.sankuai.waimai.store.order.OrderManager;
import com.sankuai.waimai.store.platform.domain.core.order.OrderedFood;
import com.sankuai.waimai.store.platform.domain.core.shopcart.ShopCart;
import com.sankuai.waimai.store.platform.domain.core.shopcart.callback.ShopCartCallback;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;
import com.sankuai.waimai.business.restaurant.poicontainer.utils.IntentUtils;

import org.json.JSONArray;
import org.json.JSONException;

public final class GoodsListPresenter {
    public GoodsListDelegate delegate;
    /**
     * The constructor sets this to -1, meaning no store id is known yet; parseIntent tests for
     * that value.
     */
    public long poiId;
    public PoiManager poiManager;
    public GoodsListState state;
    public GoodsListContract.View view;
    public GoodsListModelImpl model;
    public static ChangeQuickRedirect quickRedirect;

    public GoodsListPresenter(GoodsListDelegate delegate, GoodsListContract.View view) {
        Object[] objArr = {delegate, view};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // When PatchProxy takes over construction, no field below is assigned, so poiId stays 0
        // and the object fields stay null.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1f886437f37d6ffcfa83c5ad63e6153b", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1f886437f37d6ffcfa83c5ad63e6153b");
            return;
        }
        this.poiId = -1L;
        this.delegate = delegate;
        this.poiManager = new PoiManager();
        this.state = new GoodsListState();
        this.view = view;
        // The model is built with a reference back to this presenter.
        this.model = new GoodsListModelImpl(this);
    }

    public final boolean parseIntent(@NonNull Intent intent) {
        Object[] objArr = {intent};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        long methodFlags = 4611686018427387904L;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4042ee6c511936e13700eba8eb8e88fd", methodFlags)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4042ee6c511936e13700eba8eb8e88fd")).booleanValue();
        }
        // The old id is the fallback for each lookup and the baseline for the return value. For
        // example, if oldPoiId is -1 and only wm_poi_id carries 42, the first lookup yields -1,
        // the second yields 42, the third is skipped, and the method returns true.
        long oldPoiId = this.poiId;
        this.poiId = IntentUtils.getLong(intent, "restaurant_id", "poiId", oldPoiId);
        // Later keys are tried only while the id is still -1. If an earlier call set a real id,
        // the fallback keeps it, and wm_poi_id and poi_id are never read.
        if (this.poiId == -1) {
            this.poiId = IntentUtils.getLong(intent, "wm_poi_id", "poiId", oldPoiId);
        }
        if (this.poiId == -1) {
            this.poiId = IntentUtils.getLong(intent, "poi_id", "poiId", oldPoiId);
        }
        this.poiManager.setPoiId(this.poiId);
        // An optional JSON array of earlier order items is added to this store's cart. Malformed
        // JSON is only logged, and parsing of the other extras continues.
        String orderAgain = IntentUtils.getString(intent, "order_again", "order_again", "");
        if (!TextUtils.isEmpty(orderAgain)) {
            try {
                OrderManager.getInstance().addOrderAgainFoods(this.poiId, OrderedFood.fromOrderAgain(new JSONArray(orderAgain)));
            } catch (JSONException e) {
                LogUtil2.log(e);
            }
        }
        // shopId and poiId in the state both take the resolved store id.
        this.state.shopId = this.poiId;
        this.state.timestamp = IntentUtils.getLong(intent, "tag_id", "tag_id", -1L);
        this.state.title = IntentUtils.getString(intent, "extra", "extra", "");
        this.state.poiId = this.poiId;
        this.state.spuId = IntentUtils.getLong(intent, "spu_id", "foodId", -1L);
        // The store counts as open only when need_add is exactly 1. A missing extra reads as 0,
        // which gives false.
        this.state.poiOpen = IntentUtils.getInt(intent, "need_add", "need_add", 0) == 1;
        this.state.showBanner = IntentUtils.getBoolean(intent, "isopenshopcart", "isopenshopcart", false);
        this.poiManager.setPoiId(this.poiId);
        this.state.sourceTag = IntentUtils.getString(intent, "from", "from", "");
        // Publishes the source tag on the delegate's whiteboard under RESTAURANT_FROM for other
        // components to read.
        this.delegate.getWhiteboard().put("RESTAURANT_FROM", this.state.sourceTag);
        // Write poi_id and container_type back into the intent data
        Object[] objArr2 = {intent};
        ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
        // This second PatchProxy check covers only the URI rewrite. If it dispatches, the state
        // fields above are already set and the method still returns the id comparison.
        if (!PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "e88204cd17623ebaea1c29c5c9f4403c", methodFlags)) {
            if (intent != null) {
                Uri data = intent.getData();
                String containerTypeKey = "container_type";
                String poiIdKey = "poi_id";
                String poiIdValue;
                Uri.Builder builder;
                if (data != null) {
                    // A poiId already in the URI wins over the parsed id. With ?poiId=7 in the
                    // data and a field value of 42, poi_id=7 is appended.
                    String queryParameter = data.getQueryParameter("poiId");
                    if (TextUtils.isEmpty(queryParameter)) {
                        queryParameter = Long.toString(this.poiId);
                    }
                    poiIdValue = queryParameter;
                    StringBuilder containerType = new StringBuilder();
                    containerType.append(this.poiManager.getContainerType());
                    builder = data.buildUpon();
                    // appendQueryParameter adds a parameter and does not replace one, so each call
                    // to parseIntent appends another poi_id and container_type pair.
                    builder.appendQueryParameter(poiIdKey, poiIdValue).appendQueryParameter(containerTypeKey, containerType.toString());
                } else {
                    // With no data URI, a new URI is built that holds only the two query
                    // parameters.
                    builder = new Uri.Builder();
                    poiIdValue = Long.toString(this.poiId);
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(this.poiManager.getContainerType());
                    builder.appendQueryParameter(poiIdKey, poiIdValue).appendQueryParameter(containerTypeKey, stringBuilder.toString());
                }
                intent.setData(builder.build());
            }
        } else {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "e88204cd17623ebaea1c29c5c9f4403c");
        }
        // Returns true only when this call changed the store id, so a caller can tell a new store
        // from a repeat launch.
        return oldPoiId != this.poiId;
    }

    /**
     * Closes the loading views once the menu, or the stores recommended instead, answered.
     */
    public final void finishLoading() {
        // Only hides the loading views; no state is changed here.
        this.view.hideLoading();
    }

    /**
     * Empties the cart of a store that is closed.
     */
    public final void clearOrder() {
        // Clears the cart for the id held in poiManager, which parseIntent sets.
        OrderManager.getInstance().onCartCleared(this.poiManager.getPoiId());
    }

    public final void updateView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "dea1cfa9a7cf5fbc9c401ea459af77eb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "dea1cfa9a7cf5fbc9c401ea459af77eb");
            return;
        }
        this.view.refresh();
    }

    public final void onCartChanged() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6f89f9989e7470c1f77048c731b971f6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6f89f9989e7470c1f77048c731b971f6");
            return;
        }
        this.view.onRefresh();
    }

    public final void loadGoods(boolean refresh) {
        // The boolean is passed to PatchProxy boxed as a Byte, 1 for true and 0 for false.
        Object[] objArr = new Object[]{Byte.valueOf(refresh ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cd160448acf964f4332eded633b45b2b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cd160448acf964f4332eded633b45b2b");
            return;
        }
        // Sends the store id twice, once from the field and once from state.shopId, along with the
        // delegate's own poi id, the tag id, the source tag and the refresh flag unchanged.
        this.model.loadMenu(this.poiId, this.state.shopId, this.state.timestamp, this.state.sourceTag, this.delegate.getPoiId(), refresh);
    }

    public final void refreshCartIfNeeded() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // The check is inverted here: the normal path runs inside the branch, and PatchProxy
        // dispatch comes after it.
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "079be202c5425c2e73f40ee78f9fd952", 4611686018427387904L)) {
            // The cart is refreshed from the server only when it already holds items; an empty
            // cart with a count of 0 is skipped.
            if (OrderManager.getInstance().getShopCart(this.poiManager.getPoiId()).getFoodCount() > 0) {
                OrderManager.getInstance().refreshShopCart(this.poiManager.getPoiId(), new ShopCartCallback() {
                    public static ChangeQuickRedirect quickRedirect;

                    @Override
                    public final void onSuccess(ShopCart shopCart) {
                        Object[] objArr = new Object[]{shopCart};
                        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8f55b04f47be156cf8ae2a865501b818", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8f55b04f47be156cf8ae2a865501b818");
                            return;
                        }
                        // The refreshed cart object is not read. Success only tells the view to
                        // refresh through onCartChanged.
                        GoodsListPresenter.this.onCartChanged();
                    }
                });
            }
            return;
        }
        // Reached only when PatchProxy supports this method; the normal path above returns first.
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "079be202c5425c2e73f40ee78f9fd952");
    }
}
