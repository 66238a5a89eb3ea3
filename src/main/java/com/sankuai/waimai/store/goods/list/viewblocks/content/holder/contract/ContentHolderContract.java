package com.sankuai.waimai.store.goods.list.viewblocks.content.holder.contract;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.sankuai.waimai.store.base.LifecycleCallback;
import com.sankuai.waimai.store.base.SCBaseActivity;
import com.sankuai.waimai.store.goods.list.model.GoodsListState;
import com.sankuai.waimai.store.newwidgets.list.ListCallback;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;

import java.util.Map;

public interface ContentHolderContract extends ListCallback {

    void setPoiId(long poiId);

    void setRefreshCallback(RefreshCallback callback);

    void setLifecycleListener(LifecycleCallback lifecycleListener);

    void jumpToGoodsDetail(Activity activity, GoodsSpu data, Map<String,Object> extras);

    void addToCart(Context context, View view,
                   final long poiId, final GoodsSpu goodsSpu);

    PoiManager getPoiManager();

    SCBaseActivity getActivity();

    String getSourceTag();

    String getCategoryName();

    GoodsListState getGoodsListModel();

    Context getContext();

    /**
     * The page's id for the log (its cid).
     */
    String getPageCid();

    /**
     * Opens the menu category of this code (a tap in the category grid).
     */
    void openCategory(String categoryCode);

    /**
     * Lets the user choose a goods' spec (its SKU dialog) before it goes into the cart.
     */
    void showSpecDialog(SCBaseActivity activity, GoodsSpu spu, View anchorView);

    interface RefreshCallback {
        /**
         * The list was refreshed (the cart changed); some holders name it onRefresh.
         */
        default void onComplete() {
            onRefresh();
        }

        default void onRefresh() {
        }
    }

}
