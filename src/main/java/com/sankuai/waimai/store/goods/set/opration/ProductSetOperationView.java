/*
 * Drives a product-set page: it builds the title, list, tab, entry-button, price-tip and
 * head-image blocks, registers with the order and user managers, sets up the presenter, and turns
 * presenter results into view updates. The presenter is constructed with this object and later
 * reads from it through the SetOperationView methods. The presenter's query (productSetId, shopId,
 * layoutType) is state shared with the blocks, and shopCartController is only created once showPoi
 * runs. User input from tab selection, load-more, the reload button and goods clicks is handed
 * back to the presenter or to the goods router.
 */
package com.sankuai.waimai.store.goods.set.opration;

import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.shangou.stone.util.NullCheckUtil;
import com.sankuai.shangou.stone.util.ViewVisibilityUtil;
import com.sankuai.shangou.stone.util.log.LogUtil2;
import com.sankuai.waimai.foundation.core.service.user.OrderSourceHolder;
import com.sankuai.waimai.platform.utils.IntentUtils;
import com.sankuai.waimai.store.entity.SchemeLink;
import com.sankuai.waimai.store.expose.v2.ExposeManager;
import com.sankuai.waimai.store.expose.v2.entity.ExposeEntity;
import com.sankuai.waimai.store.goods.set.common.listener.GoodsSetActionListener;
import com.sankuai.waimai.store.goods.set.common.listener.OnPositionSelectedListener;
import com.sankuai.waimai.store.goods.set.common.model.SpuWrapper;
import com.sankuai.waimai.store.goods.set.common.viewblock.ProductSetListBlock;
import com.sankuai.waimai.store.goods.set.common.viewblock.ProductSetTabBlock;
import com.sankuai.waimai.store.goods.set.opration.model.ProductSetModel;
import com.sankuai.waimai.store.goods.set.opration.model.ProductSetPresenter;
import com.sankuai.waimai.store.goods.set.opration.model.ProductSetFilter;
import com.sankuai.waimai.store.goods.set.opration.model.SetOperationView;
import com.sankuai.waimai.store.goods.set.opration.viewblock.EnterPoiClickListener;
import com.sankuai.waimai.store.goods.set.opration.viewblock.ProductSetAdapterBlock;
import com.sankuai.waimai.store.goods.set.opration.viewblock.ProductSetEnterPoiBlock;
import com.sankuai.waimai.store.goods.set.opration.viewblock.ProductSetHeadImageBlock;
import com.sankuai.waimai.store.goods.set.opration.viewblock.ProductSetPriceTipBlock;
import com.sankuai.waimai.store.i.user.UserListener;
import com.sankuai.waimai.store.manager.judas.JudasTracker;
import com.sankuai.waimai.store.manager.user.UserManager;
import com.sankuai.waimai.store.newwidgets.NetInfoLoadView;
import com.sankuai.waimai.store.observers.ObserverCallback;
import com.sankuai.waimai.store.order.OrderManager;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.platform.domain.core.poi.Poi;
import com.sankuai.waimai.store.platform.domain.core.shop.PoiCategory;
import com.sankuai.waimai.store.platform.domain.core.shopcart.ShopCart;
import com.sankuai.waimai.store.platform.domain.core.shopcart.calculator.CartCalculator;
import com.sankuai.waimai.store.platform.domain.manager.goods.GoodsManager;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;
import com.sankuai.waimai.store.platform.shop.model.GoodsPoiCategory;
import com.sankuai.waimai.store.router.GoodsRouter;
import com.sankuai.waimai.store.shopping.cart.SCPageConfig;
import com.sankuai.waimai.store.shopping.cart.ui.ShopCartController;
import com.sankuai.waimai.store.util.ColorUtils2;
import com.sankuai.waimai.store.util.FloatHolder;
import com.sankuai.waimai.store.util.StatUtils;
import com.sankuai.waimai.store.viewblocks.TitleBarBlock;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

/**
 * Implements six listener interfaces so that one object receives view clicks, goods actions, tab
 * selection, presenter output, login changes and order-manager callbacks. Every method first
 * offers its call to PatchProxy.isSupport; when that returns true, accessDispatch handles the call
 * and the method's own body does not run.
 */
public final class ProductSetOperationView implements View.OnClickListener, GoodsSetActionListener, OnPositionSelectedListener, SetOperationView, UserListener, ObserverCallback {
    /**
     * Read by each method of this class before it does its own work, and passed to
     * PatchProxy.isSupport as the redirect to check.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Left package-private so the anonymous back-to-top listener can reach it. The code later
     * assigns it to a ProductSetListBlock variable, so the adapter block's type is assignable to
     * that list block.
     */
    ProductSetAdapterBlock listBlock;
    private TitleBarBlock titleBarHelper;
    private ProductSetPresenter presenter;
    private ProductSetTabBlock tabBlock;
    private View cartView;
    private NetInfoLoadView loadView;
    private ImageView imageView;
    /**
     * Stays null until the first showPoi call creates it. onShopCartChanged and both login
     * callbacks check for null. addFooterView and getFooterView do not check, so they depend on
     * showPoi having run first.
     */
    private ShopCartController shopCartController;
    /**
     * Set by showPoi and read again by onShopCartChanged when it rebuilds the price tip, so it is
     * null before the first showPoi call.
     */
    private PoiManager poiManager;
    private ProductSetEnterPoiBlock enterPoiBlock;
    private AppBarLayout appBarLayout;
    private ProductSetHeadImageBlock headImageBlock;
    private ProductSetPriceTipBlock priceTipBlock;

    /**
     * Runs the page's steps one after another: presenter creation, block and listener setup,
     * presenter initialisation, exposure resume, a reload, exposure pause, and finally
     * unregistering and release. Each step has its own redirect check, so a redirected step skips
     * only its own body.
     */
    public ProductSetOperationView() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "3cdf67a610de5084a9c39a0b7fcccda7", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "3cdf67a610de5084a9c39a0b7fcccda7");
            return;
        }
        // Created before any other step because the presenter initialisation below reads
        // this.presenter and fills in its loader, query, category and poi.
        this.presenter = new ProductSetPresenter(this);
        // creation: view blocks, observers and presenter setup
        Object[] createArgs = {null};
        ChangeQuickRedirect createRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(createArgs, this, createRedirect, false, "2715f318b32358976cf9dd7489d5211e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(createArgs, this, createRedirect, false, "2715f318b32358976cf9dd7489d5211e");
        } else {
            Object[] viewArgs = new Object[0];
            ChangeQuickRedirect viewRedirect = changeQuickRedirect;
            if (PatchProxy.isSupport(viewArgs, this, viewRedirect, false, "ed7bc843f86fb8c75a37eb1d1156358b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(viewArgs, this, viewRedirect, false, "ed7bc843f86fb8c75a37eb1d1156358b");
            } else {
                // Each block is constructed and then attached to its view before it is used. The
                // tab block must exist before its listener and visibility are set.
                this.titleBarHelper = new TitleBarBlock(null);
                this.titleBarHelper.attachView(new View(null));
                this.listBlock = new ProductSetAdapterBlock(null);
                this.listBlock.attachView(null);
                this.enterPoiBlock = new ProductSetEnterPoiBlock(null);
                this.enterPoiBlock.attachView(null);
                this.priceTipBlock = new ProductSetPriceTipBlock(null);
                this.priceTipBlock.attachView(null);
                this.headImageBlock = new ProductSetHeadImageBlock(null);
                this.headImageBlock.attachView(null);
                this.appBarLayout = null;
                this.tabBlock = new ProductSetTabBlock(null);
                this.tabBlock.attachView(null);
                // Routes the tab block's selection callbacks to this object, so choosing a tab
                // ends up in onPositionSelected.
                this.tabBlock.listener = this;
                // The tab strip starts hidden, and setLoadingState later drives its tabs.
                this.tabBlock.setVisible(false);
                this.cartView = null;
                this.cartView.setVisibility(View.GONE);
                this.loadView = null;
                // Clicking reload in the load view calls this object's onClick, which resets the
                // presenter.
                this.loadView.setReloadClickListener(this);
                this.imageView = null;
                this.imageView.setVisibility(View.GONE);
                // scrolls the list back to the top and hides the button
                this.imageView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onClick(View view) {
                        Object[] clickArgs = {view};
                        ChangeQuickRedirect clickRedirect = changeQuickRedirect;
                        if (PatchProxy.isSupport(clickArgs, this, clickRedirect, false, "2a51c8f8982eb12c14dfcc10e9670e2e", 4611686018427387906L)) {
                            PatchProxy.accessDispatch(clickArgs, this, clickRedirect, false, "2a51c8f8982eb12c14dfcc10e9670e2e");
                            return;
                        }
                        // setFooterVisibility controls this same image view and not the cart
                        // footer. Passing GONE here therefore hides the button that was just
                        // tapped, once the list is back at position 0.
                        ProductSetOperationView.this.listBlock.scrollToPosition(0);
                        ProductSetOperationView.this.setFooterVisibility(View.GONE);
                    }
                });
            }
            // Registering here lets the order manager and the user manager call back into
            // onShopCartChanged and the login methods. The destroy step at the end removes both
            // registrations.
            OrderManager.getInstance().addObserver(this);
            UserManager.getInstance().addListener(this);
            ProductSetPresenter presenter = this.presenter;
            Object[] presenterArgs = new Object[0];
            ChangeQuickRedirect presenterRedirect = ProductSetPresenter.changeQuickRedirect;
            if (PatchProxy.isSupport(presenterArgs, presenter, presenterRedirect, false, "07f6e49ef8ee313e426584a61fbd97f9", 4611686018427387904L)) {
                PatchProxy.accessDispatch(presenterArgs, presenter, presenterRedirect, false, "07f6e49ef8ee313e426584a61fbd97f9");
            } else {
                // The loader is assigned before setParams and reset run, so any loading that reset
                // starts already has a model to use.
                presenter.loader = new ProductSetModel(null);
                ProductSetFilter query = presenter.query;
                Object[] queryArgs = {null};
                ChangeQuickRedirect queryRedirect = ProductSetFilter.changeQuickRedirect;
                if (PatchProxy.isSupport(queryArgs, query, queryRedirect, false, "666798ed3afaed0b5731dbf0793538e8", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(queryArgs, query, queryRedirect, false, "666798ed3afaed0b5731dbf0793538e8");
                }
                // The query object is handed to setParams after its own initialisation step, so
                // the query's fields are in place before the presenter reads them.
                presenter.setParams(presenter.query);
                // The category comes from the shared GoodsManager. It is copied only when it is a
                // GoodsPoiCategory; any other subtype, or null, leaves presenter.category as it
                // was.
                PoiCategory poiCategory = GoodsManager.getInstance().poiCategory;
                if (poiCategory != null && poiCategory instanceof GoodsPoiCategory) {
                    presenter.category = (GoodsPoiCategory) poiCategory;
                }
                // The poi is read from the "extraPoi" serializable extra and cast to Poi, so an
                // extra of another type would fail this cast.
                presenter.poi = (Poi) IntentUtils.getSerializableExtra((Intent) null, "extraPoi", (Serializable) null);
                // reset is called last, after the loader, query, category and poi are all set, so
                // whatever it starts sees a fully configured presenter.
                presenter.reset();
            }
            // Exposure tracking gets its onCreate here and its onResume, onPause and onDestroy in
            // the later steps, always in that order.
            ExposeManager.getInstance().onCreate(null);
        }
        Object[] resumeArgs = new Object[0];
        ChangeQuickRedirect resumeRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(resumeArgs, this, resumeRedirect, false, "7bad5e55dbb2e498bf8f6ee5212e98f2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(resumeArgs, this, resumeRedirect, false, "7bad5e55dbb2e498bf8f6ee5212e98f2");
        } else {
            ExposeManager.getInstance().onResume(null);
        }
        // This result step has no body of its own beyond the nested reload step, which resets the
        // presenter when one exists.
        Object[] resultArgs = {-1, 0, null};
        ChangeQuickRedirect resultRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(resultArgs, this, resultRedirect, false, "6d31f4b0972d8f8c601c9f8b33af1c3a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(resultArgs, this, resultRedirect, false, "6d31f4b0972d8f8c601c9f8b33af1c3a");
        } else {
            Object[] reloadArgs = {null};
            ChangeQuickRedirect reloadRedirect = changeQuickRedirect;
            if (PatchProxy.isSupport(reloadArgs, this, reloadRedirect, false, "fd78aa07f0ee0948fd995207de10d79d", 4611686018427387904L)) {
                PatchProxy.accessDispatch(reloadArgs, this, reloadRedirect, false, "fd78aa07f0ee0948fd995207de10d79d");
            } else if (this.presenter != null) {
                this.presenter.reset();
            }
        }
        Object[] pauseArgs = new Object[0];
        ChangeQuickRedirect pauseRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(pauseArgs, this, pauseRedirect, false, "802951b7ac824a09a2058da51886f62d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(pauseArgs, this, pauseRedirect, false, "802951b7ac824a09a2058da51886f62d");
        } else {
            ExposeManager.getInstance().onPause(null);
        }
        // In the destroy step, a redirect returns at once and skips all of the cleanup below.
        // Otherwise it undoes both registrations from the creation step, releases the shared
        // CartCalculator and ends exposure tracking.
        Object[] destroyArgs = new Object[0];
        ChangeQuickRedirect destroyRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(destroyArgs, this, destroyRedirect, false, "0fd393b0fd13a0b3367988a3c1fbe34d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(destroyArgs, this, destroyRedirect, false, "0fd393b0fd13a0b3367988a3c1fbe34d");
            return;
        }
        OrderManager.getInstance().removeObserver(this);
        UserManager.getInstance().removeListener(this);
        CartCalculator.getInstance().release();
        ExposeManager.getInstance().onDestroy(null);
    }

    @Override
    public final void showPoi(PoiManager poiManager) {
        Object[] args = {poiManager};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "a4a42ac47721de4b6f1d98cde34cf63e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "a4a42ac47721de4b6f1d98cde34cf63e");
            return;
        }
        this.poiManager = poiManager;
        // This null check keeps a second call from creating a second controller on the same cart
        // view.
        if (this.shopCartController == null) {
            this.cartView.setVisibility(View.VISIBLE);
            this.shopCartController = new ShopCartController(null, this.cartView, poiManager, SCPageConfig.create(3, 55, "c_5y4tc0m"), "ProductSetOperationActivity");
        }
        Object[] stateArgs = {poiManager};
        ChangeQuickRedirect stateRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(stateArgs, this, stateRedirect, false, "31285f92fdec442de0e2d477149d7204", 4611686018427387904L)) {
            PatchProxy.accessDispatch(stateArgs, this, stateRedirect, false, "31285f92fdec442de0e2d477149d7204");
            return;
        }
        // state 3: the poi is resting, the cart is refreshed locally instead of being reloaded
        if (poiManager.getPoiState() == 3) {
            LogUtil2.log("order", "clear order in rest menu page", new Object[0]);
            Object[] restArgs = {poiManager};
            ChangeQuickRedirect restRedirect = changeQuickRedirect;
            if (!PatchProxy.isSupport(restArgs, this, restRedirect, false, "82aa8cf01fd0433236a2a828843f131c", 4611686018427387904L)) {
                this.shopCartController.onRefreshRequested(false);
                // The cart is looked up by the product set id, not by the poi id, which matches
                // the lookup in onShopCartChanged.
                ShopCart shopCart = OrderManager.getInstance().getShopCart(this.presenter.query.productSetId);
                this.priceTipBlock.showPriceTip(shopCart, this.presenter.isFinished(), poiManager);
                return;
            }
            PatchProxy.accessDispatch(restArgs, this, restRedirect, false, "82aa8cf01fd0433236a2a828843f131c");
        } else {
            // Any state other than 3 asks the order manager to refresh the cart for this poi's id.
            // The screen updates later through onShopCartChanged and not in this method.
            OrderManager.getInstance().refreshShopCart(poiManager.getPoiId(), null);
        }
    }

    @Override
    public final void showSetId(long setId) {
        Object[] args = {new Long(setId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "26c0d6241d24892fea3f12a17d21cc06", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "26c0d6241d24892fea3f12a17d21cc06");
        } else if (setId > 0) {
            this.listBlock.setProductSetId(setId);
        }
    }

    @Override
    public final void showMessage(String message) {
        Object[] args = {message};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "1126d2c90a1bc0ca2a105dbbaeeae04f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "1126d2c90a1bc0ca2a105dbbaeeae04f");
        } else if (TextUtils.isEmpty(message)) {
        } else {
            this.titleBarHelper.setTitle(message);
        }
    }

    @Override
    public final void showPoiGoods(PoiManager poiManager, List<SpuWrapper> list) {
        Object[] args = {poiManager, list};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "86803993900e1e74ffcea87147b755a0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "86803993900e1e74ffcea87147b755a0");
            return;
        }
        // Both conditions are required, so an empty list with a valid poi manager still takes the
        // empty path below.
        if (!NullCheckUtil.isNull(poiManager) && CollectionUtils2.isNotEmpty((Collection) list)) {
            Object[] showArgs = new Object[0];
            ChangeQuickRedirect showRedirect = changeQuickRedirect;
            if (PatchProxy.isSupport(showArgs, this, showRedirect, false, "75cd63cc09888c9132aade3d562d4a65", 4611686018427387904L)) {
                PatchProxy.accessDispatch(showArgs, this, showRedirect, false, "75cd63cc09888c9132aade3d562d4a65");
            } else {
                this.loadView.showSuccess();
                ViewVisibilityUtil.show(this.listBlock.contentView);
            }
            ProductSetListBlock block = this.listBlock;
            int layoutType = this.presenter.query.layoutType;
            Object[] styleArgs = {layoutType};
            ChangeQuickRedirect blockRedirect = ProductSetListBlock.changeQuickRedirect;
            if (PatchProxy.isSupport(styleArgs, block, blockRedirect, false, "6dc7bb6f1b1fec147cc4c55bc8e3aa90", 4611686018427387904L)) {
                PatchProxy.accessDispatch(styleArgs, block, blockRedirect, false, "6dc7bb6f1b1fec147cc4c55bc8e3aa90");
            } else if (layoutType != 1) {
                block.layoutManager.setSpanCount(2);
                block.notifyDataChanged();
            } else {
                block.layoutManager.setSpanCount(1);
                block.notifyDataChanged();
            }
            // Binding comes after the span count is set, and it passes this object as the listener
            // argument along with the query's shopId.
            this.listBlock.bindData(poiManager, list, this, this.presenter.query.shopId);
            return;
        }
        ProductSetListBlock block = this.listBlock;
        Object[] clearArgs = new Object[0];
        ChangeQuickRedirect blockRedirect = ProductSetListBlock.changeQuickRedirect;
        if (PatchProxy.isSupport(clearArgs, block, blockRedirect, false, "06936999c61ceb94b9779850fc406636", 4611686018427387904L)) {
            PatchProxy.accessDispatch(clearArgs, block, blockRedirect, false, "06936999c61ceb94b9779850fc406636");
        } else {
            // The adapter items are set to null before clearData runs, because clearData only
            // switches the load view to its empty state and leaves the list items alone.
            block.adapter.setItems(null);
        }
        clearData();
    }

    @Override
    public final void setLoadingState(boolean loading, int position) {
        Object[] args = {loading ? (byte) 1 : (byte) 0, position};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "329223f603ceaea353401df403e01d5d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "329223f603ceaea353401df403e01d5d");
        } else {
            this.tabBlock.updateTabs(loading, position);
        }
    }

    @Override
    public final void showError(String message) {
        Object[] args = {message};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "9a162512fd448a6632674812f476721b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "9a162512fd448a6632674812f476721b");
        } else {
            this.priceTipBlock.setTipText(message);
        }
    }

    @Override
    public final void showDialog(String title, String content) {
        Object[] args = {title, content};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "b1fe9619eb700b7dd0019b6b42a15fc5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "b1fe9619eb700b7dd0019b6b42a15fc5");
        } else {
            this.headImageBlock.bind(title, content);
        }
    }

    @Override
    public final void setLoading(boolean loading) {
        Object[] args = {loading ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "e8c6349630db6c863fee8b9c368dd38d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "e8c6349630db6c863fee8b9c368dd38d");
        } else if (loading) {
            ViewVisibilityUtil.hide(new View[]{this.listBlock.contentView});
        } else if (!this.listBlock.isEmpty()) {
            this.loadView.showFailure(1);
        } else {
            this.loadView.showFailure(2);
        }
    }

    @Override
    public final void showTip(String message) {
        Object[] args = {message};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "6bc261cfc666ddaf164b232e55d1171d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "6bc261cfc666ddaf164b232e55d1171d");
        } else {
            this.loadView.setTip(message);
        }
    }

    @Override
    public final void showNotice(String message) {
        Object[] args = {message};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "7fc59bed354fd17470f1dbe3dc04b333", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "7fc59bed354fd17470f1dbe3dc04b333");
        } else {
            this.loadView.setNotice(message);
        }
    }

    @Override
    public final void clearData() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "19bdfacd5ae0bda9a8969005d576481b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "19bdfacd5ae0bda9a8969005d576481b");
        } else {
            this.loadView.showEmpty();
        }
    }

    @Override
    public final void onShopCartChanged() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "21b65a5100a344699d31f2d582d9a8e5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "21b65a5100a344699d31f2d582d9a8e5");
            return;
        }
        if (this.shopCartController != null) {
            this.shopCartController.reloadCart();
        }
        ShopCart shopCart = OrderManager.getInstance().getShopCart(this.presenter.query.productSetId);
        this.priceTipBlock.showPriceTip(shopCart, this.presenter.isFinished(), this.poiManager);
        this.listBlock.notifyDataChanged();
    }

    @Override
    public final void onLoginStateChanged(UserListener.LoginState loginState) {
        Object[] args = {loginState};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "d10491fee6fa27f2989a8ddb94ea9296", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "d10491fee6fa27f2989a8ddb94ea9296");
        } else if (loginState == null || !(loginState == UserListener.LoginState.LOGIN || loginState == UserListener.LoginState.LOGOUT)) {
        } else {
            if (!ColorUtils2.isActivityInvalid(null)) {
                if (!NullCheckUtil.isNull(this.presenter)) {
                    this.presenter.reset();
                }
                if (this.shopCartController != null) {
                    this.shopCartController.refreshOnPreorder();
                }
            }
        }
    }

    @Override
    public final void onLoginChannelChanged(UserListener.LoginChannel loginChannel) {
        Object[] args = {loginChannel};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "0fc18fd7d7eec96c367663cf91a57031", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "0fc18fd7d7eec96c367663cf91a57031");
            return;
        }
        if (loginChannel != UserListener.LoginChannel.PHONE || OrderSourceHolder.sourceType != OrderSourceHolder.OrderSourceType.FROM_PRODUCT_LIST_PREORDER || this.shopCartController == null) {
            return;
        }
        this.shopCartController.showBottomBlock();
    }

    @Override
    public final void onLoadMore() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "34103656e5ae2d06bd9e6e2005c0214e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "34103656e5ae2d06bd9e6e2005c0214e");
        } else if (this.presenter != null) {
            ProductSetPresenter productSetPresenter = this.presenter;
            Object[] presenterArgs = new Object[0];
            ChangeQuickRedirect presenterRedirect = ProductSetPresenter.changeQuickRedirect;
            if (PatchProxy.isSupport(presenterArgs, productSetPresenter, presenterRedirect, false, "7e0852683a7ff4a71de4653c6f0e213d", 4611686018427387904L)) {
                PatchProxy.accessDispatch(presenterArgs, productSetPresenter, presenterRedirect, false, "7e0852683a7ff4a71de4653c6f0e213d");
                return;
            }
            // only one page request at a time
            if (productSetPresenter.hasNextPage && productSetPresenter.loading.compareAndSet(false, true)) {
                productSetPresenter.loadProducts();
            }
        }
    }

    @Override
    public final void onGoodsSpuAction(PoiManager poiManager, GoodsSpu goodsSpu, int index, FloatHolder floatHolder) {
        Object[] args = {poiManager, goodsSpu, index, floatHolder};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "206275b6bde6fd924389a6c2d9981835", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "206275b6bde6fd924389a6c2d9981835");
            return;
        }
        if (goodsSpu == null) {
            return;
        }
        long poiId = poiManager.getPoiId();
        long id = goodsSpu.getId();
        // The free-get flag is turned into 0 or 1 so it can travel as a byte in the reporter's
        // argument array and as an integer in the event.
        int isFreeget = goodsSpu.isFreeget ? 1 : 0;
        String activityId = goodsSpu.activityID;
        int activityType = goodsSpu.activityType;
        String picture = goodsSpu.getPicture();
        String shopId = this.presenter.query.shopId;
        Object[] reportArgs = {new Long(poiId), new Long(id), new Long(index), (byte) isFreeget, activityId, activityType, picture, shopId};
        ChangeQuickRedirect reportRedirect = com.sankuai.waimai.store.goods.set.expose.CategoryExposeReporter.changeQuickRedirect;
        if (PatchProxy.isSupport(reportArgs, null, reportRedirect, true, "27be13b89ceed7c3117bf44c543c7a7f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(reportArgs, null, reportRedirect, true, "27be13b89ceed7c3117bf44c543c7a7f");
        } else {
            // activity_id is sent only when the free-get flag is 1; otherwise it is sent as empty
            // text. For example, a spu with an activity id but isFreeget false reports no activity
            // id. The index is widened to Long to match product_index.
            JudasTracker.createEvent("c_5y4tc0m", "b_6P3Zs").put("poi_id", Long.valueOf(poiId)).put("product_id", Long.valueOf(id)).put("product_index", Long.valueOf(index)).put("sg_spu_tag", Integer.valueOf(isFreeget)).put("activity_id", isFreeget != 0 ? activityId : "").put("food_activity_type", Integer.valueOf(activityType)).put("extra", shopId).put("stid", StatUtils.getStid(picture)).send();
        }
        // Navigation happens after the click event has been sent, or after the call has been
        // dispatched, so each click is reported before the detail page opens.
        GoodsRouter.openGoodsDetail(null, goodsSpu, poiManager.poi, floatHolder);
    }

    @Override
    public final void addFooterView(View view) {
        Object[] args = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "98c805dda078084ee292713a9073d258", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "98c805dda078084ee292713a9073d258");
        } else {
            this.shopCartController.attachBottomView(view);
        }
    }

    @Override
    public final View getFooterView() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "b7b501dd83aa384c52e16c83e0581e66", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(args, this, redirect, false, "b7b501dd83aa384c52e16c83e0581e66");
        }
        return this.shopCartController.getBottomView();
    }

    @Override
    public final void setFooterVisibility(int visibility) {
        Object[] args = {visibility};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "ffd6f5b4b581514fa5bf8f25bd7c2cce", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "ffd6f5b4b581514fa5bf8f25bd7c2cce");
        } else {
            ViewVisibilityUtil.setVisibility(this.imageView, visibility);
        }
    }

    @Override
    public final void showCategoryList(List<SchemeLink> list) {
        Object[] args = {list};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "3746ba4edb227267552cb5566ede52cb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "3746ba4edb227267552cb5566ede52cb");
            return;
        }
        ProductSetEnterPoiBlock enterPoiBlock = this.enterPoiBlock;
        // Both values are read before the redirect check because they go into its argument array.
        long productSetId = this.presenter.query.productSetId;
        String shopId = this.presenter.query.shopId;
        Object[] blockArgs = {list, new Long(productSetId), shopId};
        ChangeQuickRedirect blockRedirect = ProductSetEnterPoiBlock.changeQuickRedirect;
        if (PatchProxy.isSupport(blockArgs, enterPoiBlock, blockRedirect, false, "1d4f0c7934c134ba8156f14e69dd985e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(blockArgs, enterPoiBlock, blockRedirect, false, "1d4f0c7934c134ba8156f14e69dd985e");
            return;
        }
        if (list != null && !list.isEmpty()) {
            // The first qualifying entry decides the visibility. A qualifying entry (type 0 with
            // text) shows the layout and sets the text, expose params and click target, and the
            // entries after it are not read. Non-qualifying entries before it hide the layout.
            for (SchemeLink schemeLink : list) {
                if (schemeLink != null && schemeLink.location == 0 && !TextUtils.isEmpty(schemeLink.text)) {
                    enterPoiBlock.enterPoiLayout.setVisibility(View.VISIBLE);
                    ExposeEntity exposeEntity = enterPoiBlock.exposeEntity;
                    exposeEntity.elementId = String.valueOf("top_button");
                    // The "poi_id" expose parameter carries the product set id read above, and
                    // shopId goes in as "extra".
                    exposeEntity.addParam("poi_id", Long.valueOf(productSetId)).addParam("extra", shopId);
                    enterPoiBlock.enterPoiButton.setText(schemeLink.text);
                    String link = schemeLink.schemeUrl;
                    // The click listener captures the block, both ids and this entry's scheme url.
                    // A later call replaces the listener with one for its own first qualifying
                    // entry.
                    enterPoiBlock.enterPoiButton.setOnClickListener(new EnterPoiClickListener(enterPoiBlock, productSetId, shopId, link));
                    return;
                }
                enterPoiBlock.enterPoiLayout.setVisibility(View.GONE);
            }
            // Reached only when no entry qualified. The last pass of the loop has then hidden the
            // layout. For example, two entries with location 1 leave it hidden.
            return;
        }
        enterPoiBlock.enterPoiLayout.setVisibility(View.GONE);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object[] args = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "decfda0f4a927030b43ab3729fa693c8", 4611686018427387906L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "decfda0f4a927030b43ab3729fa693c8");
        } else if (this.presenter != null) {
            this.presenter.reset();
        }
    }

    @Override
    public final void onPositionSelected(int position) {
        Object[] args = {position};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "c04455ba5166b4bf0e446b0660033126", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "c04455ba5166b4bf0e446b0660033126");
        } else if (this.presenter != null) {
            ProductSetPresenter productSetPresenter = this.presenter;
            Object[] presenterArgs = {position};
            ChangeQuickRedirect presenterRedirect = ProductSetPresenter.changeQuickRedirect;
            boolean shouldReload = true;
            if (PatchProxy.isSupport(presenterArgs, productSetPresenter, presenterRedirect, false, "79c4e22f701f31b7fc0830c89aa881be", 4611686018427387904L)) {
                shouldReload = ((Boolean) PatchProxy.accessDispatch(presenterArgs, productSetPresenter, presenterRedirect, false, "79c4e22f701f31b7fc0830c89aa881be")).booleanValue();
            } else if (productSetPresenter.loading.get() || position == productSetPresenter.sortType) {
                shouldReload = false;
            } else {
                productSetPresenter.requestedSortType = productSetPresenter.sortType;
                // For example, with sortType 0 and no load running, selecting position 2 sets
                // requestedSortType to 0, sortType to 2 and nextPage to 0, and then reset runs.
                // Selecting 0 again would change nothing.
                productSetPresenter.sortType = position;
                productSetPresenter.nextPage = 0;
            }
            if (shouldReload) {
                this.presenter.reset();
            }
        }
    }
}
