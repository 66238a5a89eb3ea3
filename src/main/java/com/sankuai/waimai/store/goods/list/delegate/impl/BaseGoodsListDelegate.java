package com.sankuai.waimai.store.goods.list.delegate.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.waimai.store.base.SCBaseActivity;
import com.sankuai.waimai.store.base.net.RequestManager;
import com.sankuai.waimai.store.entity.RestRecommendPoi;
import com.sankuai.waimai.store.goods.list.base.GoodsListCounts;
import com.sankuai.waimai.store.goods.list.base.GoodsSpuActionListener;
import com.sankuai.waimai.store.goods.list.delegate.GoodsListDelegate;
import com.sankuai.waimai.store.goods.list.model.GoodsListState;
import com.sankuai.waimai.store.goods.list.mvp.presenter.GoodsListContract;
import com.sankuai.waimai.store.goods.list.mvp.presenter.impl.GoodsListPresenter;
import com.sankuai.waimai.store.goods.list.viewblocks.base.BaseViewBlock;
import com.sankuai.waimai.store.i.user.UserListener;
import com.sankuai.waimai.store.order.OrderManager;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;
import com.sankuai.waimai.store.poi.list.view.dialog.NearbyPoiWindow;
import com.sankuai.waimai.store.repository.model.RecommendItem;
import com.sankuai.waimai.store.repository.model.RestMenuResponse;
import com.sankuai.waimai.store.router.GoodsRouter;
import com.sankuai.waimai.store.shopping.cart.SCPageConfig;
import com.sankuai.waimai.store.shopping.cart.ui.ShopCartController;
import com.sankuai.waimai.store.util.ToastUtils;
import com.sankuai.shangou.stone.whiteboard.Whiteboard;

import java.util.Map;

/**
 * The base of a store page's goods list delegates that show the store in one view block
 * (viewBlock, made by the subclass): it reads the page's link (the presenter's parseIntent), asks
 * the store's menu and hands it to the block (bindMenuResponse), and answers the blocks' goods
 * actions (headerContainer: open a goods' detail, add it to the cart, the cart bar).
 */
public abstract class BaseGoodsListDelegate implements GoodsListDelegate, GoodsListContract.View {
    @NonNull
    protected final SCBaseActivity activity;
    /**
     * How the page was opened: 1 a shop, 2 a sub-page.
     */
    protected final int openForm;
    protected final GoodsListPresenter presenter;
    private final Whiteboard whiteboard = new Whiteboard();
    protected View rootView;
    protected BaseViewBlock viewBlock;
    protected GoodsSpuActionListener headerContainer;
    protected ShopCartController shopCartController;
    protected boolean menuLoaded;
    protected boolean hasCart;
    private boolean loading;
    /**
     * The store's data (the presenter's PoiManager), the store id, the goods tag that the link
     * names (its recommendations are asked by it) and the page's tag for statistics.
     */
    protected PoiManager poiInfo;
    protected long poiId;
    protected String shopIdString;
    protected String pageTag;
    /**
     * The page's answer to its blocks' events: the header's taps, a retry, a message.
     */
    protected GoodsListCounts.GoodsListEvents contentContainer;

    public BaseGoodsListDelegate(@NonNull SCBaseActivity activity, int openForm) {
        this.activity = activity;
        this.openForm = openForm;
        this.presenter = new GoodsListPresenter(this, this);
        this.poiInfo = this.presenter.poiManager;
        this.contentContainer = new GoodsListCounts.GoodsListEvents() {
            @Override
            public void onStart() {
                setLoadingState(false);
            }

            @Override
            public void onRetry() {
                presenter.loadGoods(true);
            }

            @Override
            public void onMessage(String message) {
                showMessage(message);
            }

            @Override
            public void onComplete() {
                hideLoading();
            }

            @Override
            public void onShopLogoClick() {
                onHeaderClick();
            }

            @Override
            public void onLogoClick() {
                onHeaderClick();
            }

            @Override
            public void onPoiStoryClick(String url) {
                BaseGoodsListDelegate.this.activity.openUrl(url);
            }

            @Override
            public void onHeaderClick() {
                GoodsRouter.openShopDetail(BaseGoodsListDelegate.this.activity, poiInfo.getPoiId(), 101, poiInfo.poi, 1);
            }

            @Override
            public void onRatingClick() {
                onHeaderClick();
            }

            @Override
            public void onGradeClick() {
                onHeaderClick();
            }
        };
        this.headerContainer = new GoodsSpuActionListener() {
            @Override
            public void onSpuClick(Activity context, GoodsSpu spu, Map<String, Object> goodsSource) {
                GoodsRouter.openDetailWithCart(context, getPoiManager().getPoi(), spu, null, getPoiManager().getPoiId(), goodsSource);
            }

            @Override
            public void onSpuAddToCart(Context context, View v, long poiId, GoodsSpu spu) {
                OrderManager.getInstance().addToCart(getPoiManager().getPoiId(), spu, CollectionUtils2.get(spu.getSkuList(), 0), null, null);
            }

            @Override
            public ShopCartController getShoppingCartView() {
                return shopCartController;
            }
        };
    }

    public abstract String getPageName();

    @Override
    public void onCreate(FragmentActivity fragmentActivity, Bundle savedInstanceState) {
        this.rootView = this.activity.findViewById(R.id.restaurant_common_layout);
        this.pageTag = this.activity.getPageKey();
        handleIntent(this.activity.getIntent());
        initBlocks();
        OrderManager.getInstance().addObserver(this);
        this.presenter.loadGoods(true);
        loadRecommend();
    }

    /**
     * Makes the page's own blocks over rootView: the cart panel at the bottom.
     */
    public void initBlocks() {
        this.shopCartController = new ShopCartController(this.activity, this.activity.findViewById(R.id.layout_bottom),
                getPoiManager(), SCPageConfig.create(1, 22, this.pageTag), this.activity.getRequestTag());
        this.hasCart = true;
    }

    /**
     * Asks the recommendations for the goods tag of the link; nothing by default.
     */
    public void loadRecommend() {
    }

    /**
     * A link that names one goods shows that goods, not recommendations.
     */
    public boolean isRecommendShown() {
        return this.presenter.state.spuId > 0;
    }

    public void handleIntent(Intent intent) {
        this.presenter.parseIntent(intent);
        this.poiId = this.presenter.poiId;
        this.shopIdString = this.presenter.state.spuTag;
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (this.presenter.parseIntent(intent)) {
            this.poiId = this.presenter.poiId;
            this.shopIdString = this.presenter.state.spuTag;
            this.presenter.loadGoods(true);
        }
    }

    @Override
    public void onDestroy() {
        RequestManager.cancelRequests(this.activity.getRequestTag());
        OrderManager.getInstance().removeObserver(this);
    }

    /**
     * The menu came: the page's block shows it.
     */
    public void bindMenuResponse(@NonNull RestMenuResponse response, @Nullable RestRecommendPoi recommendPoi) {
        this.menuLoaded = true;
        if (this.viewBlock != null) {
            this.viewBlock.onMenuLoaded(response);
        }
    }

    @Override
    public void onMenuLoaded(RestMenuResponse response) {
        if (response != null) {
            bindMenuResponse(response, null);
        }
    }

    @Override
    public void showNetInfo() {
    }

    @Override
    public void hideNetInfo() {
    }

    @Override
    public void showNetError(String message) {
        showMessage(message);
    }

    @Override
    public void hideLoading() {
        this.loading = false;
    }

    @Override
    public void dismissDialog() {
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showToast(this.activity, message);
    }

    @Override
    public void showRecommendPoi(RestRecommendPoi poi) {
    }

    @Override
    public void showRecommendItem(RecommendItem item) {
    }

    @Override
    public void showInviteCoupon(String url) {
    }

    @Override
    public void updateShopCartVisibility() {
    }

    @Override
    public void dismissShopCart() {
    }

    @Override
    public void refresh() {
        if (this.viewBlock != null) {
            this.viewBlock.onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    @Override
    public void onLoginStateChanged(UserListener.LoginState state) {
    }

    @Override
    public void onLoginChannelChanged(UserListener.LoginChannel channel) {
    }

    @Override
    public SCBaseActivity getActivity() {
        return this.activity;
    }

    @Override
    public PoiManager getPoiManager() {
        return this.presenter.poiManager;
    }

    @Override
    public String getPageId() {
        return getPageName();
    }

    /**
     * The page's request tag (requests are cancelled by it when the page goes).
     */
    @Override
    public String getPoiId() {
        return this.activity.getRequestTag();
    }

    @Override
    public Whiteboard getWhiteboard() {
        return this.whiteboard;
    }

    @Override
    public NearbyPoiWindow.OnPoiSelectListener getPoiListDialog() {
        return null;
    }

    @Override
    public void bindView(View view) {
    }

    @Override
    public void onGoodsAdded(View view) {
    }

    @Override
    public GoodsListState getGoodsListModel() {
        return this.presenter.state;
    }

    @Override
    public boolean hasMoreGoods() {
        return !this.menuLoaded;
    }

    @Override
    public void setLoadingState(boolean state) {
        this.loading = state;
        if (state) {
            this.presenter.loadGoods(true);
        }
    }
}
