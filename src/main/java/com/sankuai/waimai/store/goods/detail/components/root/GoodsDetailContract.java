/*
 * Declares the two sides of the goods detail screen: an abstract presenter and the view interface
 * it drives. The presenter takes the launching Intent or a URI, saves and restores state through a
 * Bundle, follows onStart and onStop, and exposes the current spu, a readiness flag and the
 * PoiManager. It keeps the view it was built with in a protected field, so subclasses push data
 * back through calls such as updateSpuSku, showItems, showStatus or updatePoi. getActivity on the
 * view gives them the hosting screen.
 */
package com.sankuai.waimai.store.goods.detail.components.root;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.base.SCBaseActivity;
import com.sankuai.waimai.store.goods.detail.components.subroot.actionbar.indicator.IndicatorItem;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSku;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;
import com.sankuai.waimai.store.repository.model.GetMenuResponse;
import com.sankuai.waimai.store.repository.model.GoodDetailResponse;
import com.sankuai.waimai.store.repository.model.ShareGetCouponInfo;

import java.util.List;

/**
 * 商品详情页面背后的逻辑部分，包括控制器与用户交互、与View交互、与数据层交互部分
 */
public interface GoodsDetailContract {

    /**
     * 商品详情presenter
     */
    public abstract class GoodsDetailPresenter {

        /**
         * Patch hook read by PatchProxy; when it reports support, the constructor hands its
         * arguments to accessDispatch and returns without assigning the view.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Set once in the constructor and shared with subclasses, which render every result
         * through it.
         */
        protected GoodsDetailView view;

        public GoodsDetailPresenter(GoodsDetailView view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "319b06cbb71459d9eb54bcc68a8c5eab", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "319b06cbb71459d9eb54bcc68a8c5eab");
                return;
            }
            this.view = view;
        }

        public abstract void handleIntentWithSource(@NonNull Intent intent, String dataSource);

        public abstract void handleIntent(@NonNull Intent intent);

        public abstract void onNewIntent(@NonNull Intent intent);

        public abstract void handleUri(String uri);

        public abstract void handleNewUri(String uri);

        public abstract void saveState(Bundle outstate);

        public abstract void restoreState(Bundle savedInstanceState);

        public abstract void onStart();

        public abstract void onStop();

        public abstract GoodsSpu getSpu();

        public abstract boolean isReady();

        /**
         * Marked NonNull, so each implementation must return a manager even before isReady reports
         * true.
         */
        @NonNull
        public abstract PoiManager getPoiManager();


    }

    /**
     * 商品详情界面显示
     */
    public interface GoodsDetailView {

        /**
         * The spu is required, but the selected sku may be null when no sku is chosen.
         */
        void updateSpuSku(@NonNull GoodsSpu spu, @Nullable GoodsSku selectedSku);

        void showMenu(GetMenuResponse menuResponse);

        void showActionBarIndicators(long spuId, long spuStid, List<IndicatorItem> indicatorItems);

        /**
         * Receives rows such as those a GoodsDetailItem loader builds, together with the raw
         * response they came from.
         */
        void showItems(List<GoodsDetailItem> items, String userAddresCode, GoodDetailResponse goodDetailResponse);

        void showMessage(String message);

        void showStatus(int type, String message);

        void showShareCoupon(@NonNull GoodsSpu spu, String couponCode, ShareGetCouponInfo shareGetCouponInfo, String poiId);

        SCBaseActivity getActivity();

        void updatePoi(@NonNull PoiManager poiManager);

        void onPoiChanged(PoiManager poiManager);
    }
}
