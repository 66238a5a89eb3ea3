package com.sankuai.waimai.store.goods.list.templet.newmarket.presenter;

import android.app.AlertDialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.waimai.store.base.net.ApiCallback;
import com.sankuai.waimai.store.base.net.ApiCache;
import com.sankuai.waimai.store.base.net.RequestManager;
import com.sankuai.waimai.store.base.net.sg.SGApiClient;
import com.sankuai.waimai.store.goods.list.templet.newmarket.NewMarketContract;
import com.sankuai.waimai.store.goods.list.templet.newmarket.presenter.smooth.model.SmoothCategoryPresenter;
import com.sankuai.waimai.store.order.OrderManager;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSku;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;
import com.sankuai.waimai.store.platform.shop.model.GoodsPoiCategory;
import com.sankuai.waimai.store.platform.shop.model.IMarketResponse;
import com.sankuai.waimai.store.repository.model.RestMenuResponse;
import com.sankuai.waimai.store.repository.net.SCApiException;
import com.sankuai.waimai.store.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The all-goods list's presenter: it asks the store's menu (POST v1/supermarket/poi/menu) for the
 * page's store, has its view show the menu's categories and the goods of the selected one (the
 * menu's chosen category, a category asked for by id, or the first), and switches categories as
 * the view asks; a category the menu gives without its goods has them loaded
 * (SmoothCategoryPresenter).
 */
public class NewMarketPresenter extends NewMarketContract.ContractPresenter {
    private final Context context;
    @NonNull
    private final PoiManager poiManager;
    private final List<GoodsPoiCategory> categories = new ArrayList<>();
    private GoodsPoiCategory selectedCategory;
    private long pendingCategoryId = -1;
    /**
     * Loads the goods of a category the menu gives without them.
     */
    private final GoodsListPresenterBase categoryLoader;

    public NewMarketPresenter(NewMarketContract.ContractView view, Context context, @NonNull PoiManager poiManager) {
        super(view);
        this.context = context;
        this.poiManager = poiManager;
        this.categoryLoader = new SmoothCategoryPresenter(String.valueOf(poiManager.getPoiId()));
        this.categoryLoader.setListener(new GoodsListPresenterBase.Listener() {
            @Override
            public void onSpusLoaded(@NonNull GoodsPoiCategory category, @NonNull List<GoodsSpu> spus) {
                if (category == selectedCategory && NewMarketPresenter.this.view.isActive()) {
                    showCategory(category, spus);
                }
            }

            @Override
            public void onNoSpus(@NonNull GoodsPoiCategory category) {
                onSpusLoaded(category, new ArrayList<GoodsSpu>());
            }
        });
    }

    @Override
    public void loadData() {
        long poiId = getPoiId() > 0 ? getPoiId() : this.view.getGoodsListModel().poiId;
        SGApiClient.getInstance(this).getRestMenu(poiId, this.view.getGoodsListModel().shopId, this.view.getGoodsListModel().timestamp,
                this.view.getGoodsListModel().sourceTag, new ApiCallback<RestMenuResponse>() {
            @Override
            public void onStart() {
                view.updateFlags(true, null, null, null);
                view.showLoading();
            }

            @Override
            public void onSuccess(RestMenuResponse data) {
                if (!view.isActive()) {
                    return;
                }
                view.hideLoading();
                if (data == null) {
                    view.showEmptyState();
                    return;
                }
                onMarketResponse(data);
                view.onLoadSuccess();
            }

            @Override
            public void onFailure(SCApiException exception) {
                if (view.isActive()) {
                    view.showError(exception.getMessage());
                }
            }

            @Override
            public void onFinish() {
                view.updateFlags(false, null, null, null);
            }
        });
    }

    public void destroy() {
        RequestManager.cancel(this);
        ApiCache.remove(this);
    }

    @Override
    public void onMarketResponse(IMarketResponse response) {
        this.categories.clear();
        List<GoodsPoiCategory> list = response.getGoodsPoiCategories();
        if (list != null) {
            for (GoodsPoiCategory category : list) {
                if (category != null) {
                    this.categories.add(category);
                }
            }
        }
        this.view.showCategories(this.categories);
        if (this.categories.isEmpty()) {
            this.selectedCategory = null;
            this.view.showEmptyState();
            return;
        }
        this.view.hideEmptyState();
        GoodsPoiCategory target = findCategory(this.pendingCategoryId);
        this.pendingCategoryId = -1;
        if (target == null && response.getSelectPoiCategory() != null) {
            target = findCategory(response.getSelectPoiCategory().getTagCode());
        }
        onCategorySelected(target == null ? getDefaultCategory() : target);
    }

    @Override
    public boolean hasMore() {
        int index = getCategoryIndex(this.selectedCategory);
        return index >= 0 && index + 1 < this.categories.size();
    }

    @Override
    public void selectCategoryById(long id) {
        GoodsPoiCategory category = findCategory(id);
        if (category != null) {
            onCategorySelected(category);
        }
    }

    private GoodsPoiCategory findCategory(long id) {
        return id < 0 ? null : findCategory(String.valueOf(id));
    }

    private GoodsPoiCategory findCategory(String tagCode) {
        if (TextUtils.isEmpty(tagCode)) {
            return null;
        }
        for (GoodsPoiCategory category : this.categories) {
            if (tagCode.equals(category.getTagCode()) || tagCode.equals(category.tag)) {
                return category;
            }
        }
        return null;
    }

    @Override
    public GoodsPoiCategory getDefaultCategory() {
        return getFirstCategory();
    }

    @Override
    public GoodsPoiCategory getFirstCategory() {
        return CollectionUtils2.get(this.categories, 0);
    }

    @Override
    public GoodsPoiCategory getLastCategory() {
        return CollectionUtils2.get(this.categories, this.categories.size() - 1);
    }

    @Override
    public GoodsPoiCategory getSelectedCategory() {
        return this.selectedCategory;
    }

    /**
     * Adds the goods' first spec to the store's cart.
     */
    @Override
    public void addSpuToCart(int position, GoodsPoiCategory category, GoodsSpu spu, int count, List<Long> attrs) {
        if (spu == null) {
            return;
        }
        GoodsSku sku = CollectionUtils2.get(spu.getSkuList(), 0);
        for (int i = 0; i < Math.max(1, count); i++) {
            OrderManager.getInstance().addToCart(getPoiId(), spu, sku, null, null);
        }
    }

    @Override
    public int getCartCount() {
        return OrderManager.getInstance().getGoodsNum(getPoiId());
    }

    /**
     * Shows this category's goods; the pulls go on to the category after or before it.
     */
    @Override
    public void onCategorySelected(GoodsPoiCategory category) {
        if (category == null) {
            return;
        }
        this.selectedCategory = category;
        if (CollectionUtils2.isEmpty(category.spus) && !TextUtils.isEmpty(category.tag)) {
            this.view.setLoadingVisible(true);
            this.categoryLoader.load(new GoodsListState(getPoiId(), category, new GoodsListState.SpuLoader() {
                @Override
                public List<Long> getSpuIds(@NonNull GoodsListState state) {
                    return categoryLoader.getSpuIdList(state.getCategory());
                }

                @Override
                public void startSpuLoad(@NonNull GoodsListState state) {
                }

                @Override
                public void notifySpuChanged(@NonNull GoodsListState state) {
                }
            }));
            return;
        }
        showCategory(category, category.spus);
    }

    private void showCategory(GoodsPoiCategory category, List<GoodsSpu> spus) {
        this.view.setLoadingVisible(false);
        this.view.showSpus(spus == null ? new ArrayList<GoodsSpu>() : spus, category);
        this.view.updateFlags(null, hasMore(), getCategoryIndex(category) > 0, !hasMore());
    }

    @Override
    public void onCategorySwitched(GoodsPoiCategory category, GoodsPoiCategory old) {
        if (category != null && category != old) {
            onCategorySelected(category);
        }
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showToast(this.context, message);
    }

    @Override
    public void showDialog(String message) {
        new AlertDialog.Builder(this.context).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }

    /**
     * Loads the menu anew and then shows the category of this id (-1: the menu's own choice).
     */
    @Override
    public void trackEvent(String extra, long categoryId) {
        this.pendingCategoryId = categoryId;
        loadData();
    }

    @Override
    public int getCategoryIndex(GoodsPoiCategory category) {
        return category == null ? -1 : this.categories.indexOf(category);
    }

    @Override
    public int getSpuCount() {
        return this.selectedCategory == null || this.selectedCategory.spus == null ? 0 : this.selectedCategory.spus.size();
    }

    @Override
    public boolean isSpuAvailable(GoodsSpu spu) {
        return spu != null && !CollectionUtils2.isEmpty(spu.getSkuList());
    }

    @Override
    public long getPoiId() {
        return this.poiManager.getPoiId();
    }
}
