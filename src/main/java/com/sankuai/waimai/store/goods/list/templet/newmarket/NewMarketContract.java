/*
 * Defines the view and presenter sides of the goods-list contract. A ContractPresenter is built
 * around one ContractView and keeps it in the public view field. The presenter handles data
 * loading, category selection, cart adds and event tracking. The view offers hooks to show or
 * append categories and goods, to toggle the loading, empty and error states, and to report
 * scrolling and reloads. The view learns of its presenter through bindPresenter.
 */
package com.sankuai.waimai.store.goods.list.templet.newmarket;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.goods.list.model.GoodsListState;
import com.sankuai.waimai.store.goods.list.templet.newmarket.presenter.NewMarketPresenter;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.platform.shop.model.GoodsPoiCategory;
import com.sankuai.waimai.store.platform.shop.model.IMarketResponse;

import java.util.List;

public interface NewMarketContract {

    public interface ContractView {
        /**
         * Marked non-null. ShopAllSpuView answers it with its page host's model.
         */
        @NonNull
        GoodsListState getGoodsListModel();

        void refreshView();
        void bindPresenter(NewMarketPresenter presenter);
        
        void showNetError();
        void showEmptyState();
        void hideEmptyState();
        
        void showCategories(List<GoodsPoiCategory> categories);
        void showSpus(List<GoodsSpu> spus, GoodsPoiCategory category);
        void appendCategories(List<GoodsPoiCategory> categories);
        void appendSpus(List<GoodsSpu> spus, GoodsPoiCategory category);
        void replaceSpus(List<GoodsSpu> spus, GoodsPoiCategory category);
        
        void showLoading();
        void hideLoading();
        void setLoadingVisible(boolean visible);
        
        void showError(String message);

        /**
         * Takes boxed Boolean flags rather than primitives, so any of the four arguments may be
         * null.
         */
        void updateFlags(Boolean isLoading, Boolean hasMore, Boolean isFirstLoadOver, Boolean isLastPage);
        
        String getTitle();
        boolean isActive();
        
        void onScrollChanged(int dx, int dy);
        
        void onLoadSuccess();
        void onReload();
    }

    abstract class ContractPresenter {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The view this presenter drives. It is assigned only in the constructor, and because it
         * is public, subclasses and outside callers read it directly.
         */
        public ContractView view;

        public ContractPresenter(ContractView contractView) {
            Object[] objArr = {contractView};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            // When PatchProxy reports a patch for this constructor, the arguments go to the patch
            // and the constructor returns before view is assigned, so view stays null.
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                return;
            }
            this.view = contractView;
        }

        public abstract void loadData();
        public abstract boolean hasMore();

        public abstract void selectCategoryById(long j);

        public abstract GoodsPoiCategory getDefaultCategory();

        public abstract GoodsPoiCategory getFirstCategory();

        public abstract GoodsPoiCategory getLastCategory();

        public abstract GoodsPoiCategory getSelectedCategory();

        public abstract void addSpuToCart(int position, GoodsPoiCategory category, GoodsSpu spu, int count, List<Long> attrs);

        public abstract int getCartCount();

        public abstract void onCategorySelected(GoodsPoiCategory goodsPoiCategory);

        public abstract void onCategorySwitched(GoodsPoiCategory category, GoodsPoiCategory old);

        public abstract void onMarketResponse(IMarketResponse iMarketResponse);

        public abstract void showToast(String message);

        public abstract void showDialog(String message);

        /**
         * ShopAllSpuView calls this with its page model's extra string and a category id,
         * including -1 when the reload button is pressed.
         */
        public abstract void trackEvent(String extra, long categoryId);

        public abstract int getCategoryIndex(GoodsPoiCategory goodsPoiCategory);

        public abstract int getSpuCount();

        public abstract boolean isSpuAvailable(GoodsSpu goodsSpu);

        public abstract long getPoiId();

    }

}
