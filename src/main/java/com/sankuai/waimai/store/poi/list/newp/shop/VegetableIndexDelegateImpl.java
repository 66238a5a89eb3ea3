package com.sankuai.waimai.store.poi.list.newp.shop;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.base.SCBaseActivity;
import com.sankuai.waimai.store.goods.list.delegate.impl.BaseGoodsListDelegate;
import com.sankuai.waimai.store.goods.list.viewblocks.ScrollContainerBlock;
import com.sankuai.waimai.store.order.OrderManager;
import com.sankuai.waimai.store.repository.model.RestMenuResponse;
import com.sankuai.waimai.store.entity.RestRecommendPoi;
import com.sankuai.waimai.store.repository.net.SCApiException;
import com.sankuai.waimai.store.shopping.cart.SCPageConfig;
import com.sankuai.waimai.store.shopping.cart.ui.ShopCartController;

/**
 * The grocery index: the home store's goods in the fragment's view. Its presenter takes the home
 * menu preloaded once located (or locates and asks it anew) and the page shows it as the store
 * page does, with the store's cart at the bottom.
 */
public final class VegetableIndexDelegateImpl extends BaseGoodsListDelegate implements VegetableIndexContract.IndexView {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final VegetableIndexPresenter pagePresenter;
    /**
     * A refresh asked while the page was hidden, run once it shows.
     */
    public boolean pendingRefresh;
    private final View pageView;
    private final ShopStateProvider stateProvider;

    public VegetableIndexDelegateImpl(@NonNull SCBaseActivity activity, View pageView, ShopStateProvider stateProvider) {
        super(activity, 0);
        this.pageView = pageView;
        this.stateProvider = stateProvider;
        this.pagePresenter = new VegetableIndexPresenter(this);
    }

    @Override
    public void onCreate(FragmentActivity fragmentActivity, Bundle savedInstanceState) {
        this.rootView = this.pageView;
        this.pageTag = this.activity.getPageKey();
        initBlocks();
        OrderManager.getInstance().addObserver(this);
        this.viewBlock = new ScrollContainerBlock(this, this.headerContainer);
        this.viewBlock.attachTo(this.rootView, R.id.layout_shop_root_scroll_container);
        this.pagePresenter.start();
    }

    /**
     * The cart panel at the bottom of the page's own view.
     */
    @Override
    public void initBlocks() {
        this.shopCartController = new ShopCartController(this.activity, this.rootView.findViewById(R.id.layout_bottom),
                getPoiManager(), SCPageConfig.create(1, 22, this.pageTag), this.activity.getRequestTag());
        this.hasCart = true;
    }

    @Override
    public void onDestroy() {
        this.pagePresenter.stop();
        super.onDestroy();
    }

    @Override
    public String getPageName() {
        return "c_waimai_qeknbhm9";
    }

    @Override
    public boolean isAlive() {
        return !this.activity.isFinishing();
    }

    /**
     * The goods list stays empty until the menu comes.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void showError(int code, String message) {
        showMessage(message);
    }

    @Override
    public void showException(SCApiException exception) {
        showMessage(exception == null ? null : exception.getMessage());
    }

    /**
     * The home store's menu: its cart shows only while the store takes orders.
     */
    @Override
    public void showMenu(@NonNull RestMenuResponse restMenuResponse, @Nullable RestRecommendPoi restRecommendPoi) {
        if (restMenuResponse.getPoi() != null) {
            getPoiManager().setPoi(restMenuResponse.getPoi(), 0);
        }
        bindMenuResponse(restMenuResponse, restRecommendPoi);
        this.rootView.findViewById(R.id.layout_bottom).setVisibility(this.stateProvider == null || this.stateProvider.isShopOpen()
                ? View.VISIBLE : View.GONE);
    }
}
