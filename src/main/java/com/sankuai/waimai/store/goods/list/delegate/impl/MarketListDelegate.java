/*
 * Runs the store goods-list page on behalf of an SCBaseActivity. It forwards each activity
 * lifecycle call to a GoodsListLifecycleDispatcher and drives a GoodsListPresenter that parses the
 * intent, loads the menu and calls back into this class as its view. onCreate builds the blocks
 * that do not depend on data and registers with the store, user and order singletons, which
 * onDestroy unregisters. When onMenuLoaded receives a RestMenuResponse, it creates the cart panel,
 * binds the header and navigation tabs, and then shows tips, notifications and any error carried
 * in the intent. Cart calls check for a null panel before that first load; onGoodsAdded, the
 * scroll helpers and openCategory have no such check and rely on the blocks built in onCreate.
 */
package com.sankuai.waimai.store.goods.list.delegate.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.shangou.stone.util.StatusBarUtil;
import com.sankuai.shangou.stone.util.StringUtils2;
import com.sankuai.shangou.stone.util.ViewVisibilityUtil;
import com.sankuai.shangou.stone.whiteboard.Whiteboard;
import com.sankuai.waimai.foundation.core.service.user.OrderSourceHolder;
import com.sankuai.waimai.platform.domain.core.order.OrderRecord;
import com.sankuai.waimai.store.api.poi.PoiListener;
import com.sankuai.waimai.store.i.user.UserListener.LoginChannel;
import com.sankuai.waimai.store.i.user.UserListener.LoginState;
import com.sankuai.waimai.store.base.LifecycleCallback;
import com.sankuai.waimai.store.base.SCBaseActivity;
import com.sankuai.waimai.store.base.abtest.AbTestManager;
import com.sankuai.waimai.store.base.net.RequestManager;
import com.sankuai.waimai.store.base.net.sg.SGApiClient;
import com.sankuai.waimai.store.entity.RestRecommendPoi;
import com.sankuai.waimai.store.exceptions.ErrorCodeException;
import com.sankuai.waimai.store.goods.list.delegate.GoodsListCartDelegate;
import com.sankuai.waimai.store.goods.list.delegate.GoodsListLifecycleDispatcher;
import com.sankuai.waimai.store.goods.list.delegate.GoodsListPageHost;
import com.sankuai.waimai.store.goods.list.fragment.SuperMarketMainFragment;
import com.sankuai.waimai.store.goods.list.helper.GoodsClickReporter;
import com.sankuai.waimai.store.goods.list.model.GoodsListState;
import com.sankuai.waimai.store.goods.list.mvp.model.impl.GoodsListModelImpl;
import com.sankuai.waimai.store.goods.list.mvp.model.impl.RecommendCallback;
import com.sankuai.waimai.store.goods.list.mvp.presenter.GoodsListContract;
import com.sankuai.waimai.store.goods.list.mvp.presenter.impl.GoodsListPresenter;
import com.sankuai.waimai.store.goods.list.templet.newmarket.ShopAllSpuFragment;
import com.sankuai.waimai.store.goods.list.viewblocks.NavigationTabBlock;
import com.sankuai.waimai.store.goods.list.viewblocks.PoiTipBlock;
import com.sankuai.waimai.store.goods.list.viewblocks.UnionScrollBlock;
import com.sankuai.waimai.store.goods.list.viewblocks.header.GoodsHeaderBlock;
import com.sankuai.waimai.store.goods.list.viewblocks.screenshot.ScreenshotShareBlock;
import com.sankuai.waimai.store.goods.list.views.recommend.RecommendGoodsDialog;
import com.sankuai.waimai.store.manager.judas.PageViewReporter;
import com.sankuai.waimai.store.manager.poi.PoiManager;
import com.sankuai.waimai.store.manager.user.UserManager;
import com.sankuai.waimai.store.mrn.modules.poitab.PoiTabMRNFragment;
import com.sankuai.waimai.store.newwidgets.NetInfoLoadView;
import com.sankuai.waimai.store.newwidgets.PrioritySmoothNestedScrollView;
import com.sankuai.waimai.store.notification.PoiNotificationHelper;
import com.sankuai.waimai.store.order.OrderManager;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.platform.domain.core.order.OrderedFood;
import com.sankuai.waimai.store.platform.domain.core.poi.Poi;
import com.sankuai.waimai.store.platform.domain.core.shopcart.ShopCart;
import com.sankuai.waimai.store.platform.domain.core.shopcart.calculator.CartCalculator;
import com.sankuai.waimai.store.platform.domain.core.shopcart.callback.ShopCartCallback;
import com.sankuai.waimai.store.poi.list.view.dialog.NearbyPoiWindow;
import com.sankuai.waimai.store.repository.model.RecommendItem;
import com.sankuai.waimai.store.repository.model.RestMenuResponse;
import com.sankuai.waimai.store.router.GoodsRouter;
import com.sankuai.waimai.store.router.Router;
import com.sankuai.waimai.store.shopping.cart.SCPageConfig;
import com.sankuai.waimai.store.shopping.cart.block.CartBlock;
import com.sankuai.waimai.store.shopping.cart.ui.ShopCartController;
import com.sankuai.waimai.platform.widget.dialog.CustomDialog;
import com.sankuai.waimai.store.util.ColorUtils2;
import com.sankuai.waimai.platform.utils.IntentUtils;
import com.sankuai.waimai.store.util.QuickBuyManager;
import com.sankuai.waimai.store.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nonnull;

public final class MarketListDelegate implements GoodsListCartDelegate, GoodsListPageHost, GoodsListContract.View, PoiListener {
    /**
     * Robust redirect read at the top of most methods: when PatchProxy.isSupport reports a
     * replacement for that method's signature string, accessDispatch runs it and the method body
     * below is skipped, so the normal path is always the code after that check.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Package-private rather than private, so the anonymous listeners and callbacks in this class
     * and the blocks given `this` can reach the host activity.
     */
    SCBaseActivity activity; //需要用到很多activity的方法
    /**
     * Fans each lifecycle call and registered LifecycleCallback out to the page's blocks; it must
     * see onCreate before the other calls.
     */
    private GoodsListLifecycleDispatcher listenerRegistry;
    private GoodsListPresenter presenter;
    /**
     * Stays null until onMenuLoaded calls initShopCart, so most cart calls here check for null
     * before using it.
     */
    private ShopCartController shopCartPanel;
    private ScreenshotShareBlock screenshotBlock; //热拍截屏
    /**
     * A fresh Whiteboard per delegate, handed out through getWhiteboard.
     */
    private Whiteboard whiteboard;
    private PoiTipBlock poiTipBlock;//商品列表顶部tips
    private View backView;//返回按钮
    private PoiNotificationHelper notificationManager;//门店通知浮层
    private NetInfoLoadView netInfoView;//无网页面
    private UnionScrollBlock contentBlocks; //内容区
    /**
     * The last response passed to onMenuLoaded, kept only so getCategoryName can read its selected
     * category; it is null before the first load.
     */
    private RestMenuResponse menuResponse;

    /**
     * Only sets up objects that need no views; view lookups wait for onCreate because the
     * activity's layout is not guaranteed to be inflated yet.
     */
    public MarketListDelegate(@NonNull SCBaseActivity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7d582bf3902801f9924dd8e8ddecf0ee", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7d582bf3902801f9924dd8e8ddecf0ee");
            return;
        }
        this.whiteboard = new Whiteboard();
        this.activity = activity;
        this.listenerRegistry = new GoodsListLifecycleDispatcher();
        // The presenter gets this object both as its view and as its delegate, so its callbacks
        // land in the GoodsListContract.View methods below.
        this.presenter = new GoodsListPresenter(this, this);
    }

    @Override
    public void onCreate(FragmentActivity activity, Bundle savedInstanceState) {
        Object[] objArr = {activity, savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a374b9f655e7eb0386e9ca613262e799", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a374b9f655e7eb0386e9ca613262e799");
            return;
        }
        // Root container that the tip block and the scroll content block are inflated into.
        ViewGroup layout = (ViewGroup) this.activity.findViewById(R.id.restaurant_common_layout);
        this.backView = this.activity.findViewById(R.id.market_back_item);
        // Must run after backView is looked up, because on a translucent status bar it pushes the
        // back button down by the status-bar height.
        statusBar();
        backView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View v) {
                Object[] objArr2 = {v};
                ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "f4188622249bed5979e0ec6ad690c9fb", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "f4188622249bed5979e0ec6ad690c9fb");
                } else {
                    // Routes the back button through the activity's normal back handling instead
                    // of finishing the activity directly.
                    MarketListDelegate.this.activity.onBackPressed();
                }
            }
        });
        //截屏模块
        screenshotBlock = new ScreenshotShareBlock(this);
        // Blocks that registered before this point get onCreate now; the tip and content blocks
        // are created afterwards.
        listenerRegistry.onCreate(activity, savedInstanceState);
        // The intent is parsed before any block is built or any request sent, because the
        // recommend check and loadGoods below read the presenter's state and poiId.
        presenter.parseIntent(activity.getIntent());
        this.poiTipBlock = new PoiTipBlock(this);
        poiTipBlock.inflate(layout, R.id.layout_poi_tip_container);
        // The notification helper wraps the presenter's store manager and is started and stopped
        // from onStart and onStop.
        notificationManager = new PoiNotificationHelper(getPoiManager());
        contentBlocks = new UnionScrollBlock(this);
        // Attaches the header, tabs and scroll view under the common layout; refresh,
        // getCurrentPosition and the tab methods read its fields, so it must exist before any menu
        // data arrives.
        contentBlocks.attach(layout);
        initNetInfoView();
        //监听门店变化
        PoiManager.getInstance().addListener(this);
        //监听登录态变化
        UserManager.getInstance().addListener(this);
        //订单状态观察者
        OrderManager.getInstance().addObserver(this);
        //未指定商品但带有商品标识时请求推荐
        GoodsListPresenter recommendPresenter = this.presenter;
        Object[] objArr2 = new Object[0];
        // Inlined presenter step that asks for a recommendation. It fires only when the goods-list
        // strategy is not "C", no item id was given (spuId of zero or less) and an item tag is
        // present; for example spuId 0 with a non-empty spuTag sends the request, while spuId 42
        // skips it.
        ChangeQuickRedirect presenterRedirect = GoodsListPresenter.quickRedirect;
        if (PatchProxy.isSupport(objArr2, recommendPresenter, presenterRedirect, false, "e9740e619130cab19b53df115de1110b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, recommendPresenter, presenterRedirect, false, "e9740e619130cab19b53df115de1110b");
        } else if (!"C".equals(AbTestManager.getInstance().goodsListStrategy)
                && recommendPresenter.delegate.getGoodsListModel().spuId <= 0L
                && !StringUtils2.isEmpty(recommendPresenter.delegate.getGoodsListModel().spuTag)) {
            GoodsListModelImpl model = recommendPresenter.model;
            long poiId = recommendPresenter.poiId;
            String spuTag = recommendPresenter.delegate.getGoodsListModel().spuTag;
            // getPoiId on this delegate returns the activity's request tag, not a store id; it
            // keys the SGApiClient instance so that onDestroy's cancelRequests on the same tag can
            // drop this request.
            String requestTag = recommendPresenter.delegate.getPoiId();
            Object[] objArr3 = {Long.valueOf(poiId), spuTag, requestTag};
            ChangeQuickRedirect modelRedirect = GoodsListModelImpl.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr3, model, modelRedirect, false, "858732bb1c74f1d04691aa7d4b31b8f7", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr3, model, modelRedirect, false, "858732bb1c74f1d04691aa7d4b31b8f7");
            } else {
                // The reply goes to a RecommendCallback around the presenter's model, not straight
                // to this view.
                SGApiClient.getInstance(requestTag).requestRecommend(poiId, spuTag, new RecommendCallback(model));
            }
        }
        //加载商品列表
        GoodsListPresenter loadPresenter = this.presenter;
        Object[] objArr4 = new Object[0];
        ChangeQuickRedirect loadRedirect = GoodsListPresenter.quickRedirect;
        if (PatchProxy.isSupport(objArr4, loadPresenter, loadRedirect, false, "c4bc97d6d13c79fd781e7781abb24658", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr4, loadPresenter, loadRedirect, false, "c4bc97d6d13c79fd781e7781abb24658");
            return;
        }
        // First load runs in refreshing mode; a patch on the presenter's load step returns before
        // it, which also ends onCreate.
        loadPresenter.loadGoods(true);
    }

    @Override
    public void onStart() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b9a647052c07ec5d706649f0a08ca5e6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b9a647052c07ec5d706649f0a08ca5e6");
            return;
        }
        // The notification layer is started before the dispatcher so that it is active when the
        // blocks get onStart; onStop stops it in the same order.
        notificationManager.onStart();
        listenerRegistry.onStart();
    }

    @Override
    public void onResume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cbf9b04242462aa0d571794367d3169f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cbf9b04242462aa0d571794367d3169f");
            return;
        }
        listenerRegistry.onResume();
        // A page view is reported on every resume, not only the first, under the same page id used
        // for the cart config and getPageId.
        PageViewReporter.reportPageView(this.activity, "c_waimai_bwm78neq");
    }

    @Override
    public void onPause() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "383d44018e9bbbc64031ef72a8b25a74", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "383d44018e9bbbc64031ef72a8b25a74");
        } else {
            listenerRegistry.onPause();
        }
    }

    @Override
    public void onStop() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1cf9b2c89ff53709fb913c45f141bdb1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1cf9b2c89ff53709fb913c45f141bdb1");
        } else {
            notificationManager.onStop();
            listenerRegistry.onStop();
        }

    }

    @Override
    public void onDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4fad473a33546dcb35558fc5f521fcb3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4fad473a33546dcb35558fc5f521fcb3");
            return;
        }
        // Pending requests under this page's tag are cancelled first, so no response arrives after
        // the listeners below are gone.
        RequestManager.cancelRequests(this.activity.getRequestTag());
        PoiManager.getInstance().removeListener(this);
        UserManager.getInstance().removeListener(this);
        OrderManager.getInstance().removeObserver(this);
        // Clears the shared CartCalculator singleton when this page is destroyed.
        CartCalculator.getInstance().clear();
        // Screenshot detection is registered by the block itself and must be removed here or the
        // observer stays registered after the page closes.
        screenshotBlock.unregisterScreenshotObserver();
        listenerRegistry.onDestroy();
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1284b4c880c567b57f44fb0ac2d4f0a8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1284b4c880c567b57f44fb0ac2d4f0a8");
            return;
        }
        // Saved state goes only to the dispatcher; this class keeps no state of its own across
        // recreation.
        listenerRegistry.restoreState(savedInstanceState);
    }

    @Override
    public void onNewIntent(Intent intent) {
        Object[] objArr = {intent};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7dfa4cc20bdea13791eeebf40cbc2251", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7dfa4cc20bdea13791eeebf40cbc2251");
            return;
        }
        // The new intent is parsed and may trigger a reload before the blocks get onNewIntent.
        handleIntentExtra(intent);
        listenerRegistry.onNewIntent(intent);
    }

    private void handleIntentExtra(Intent intent) {
        Object[] objArr = {intent};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4769b655fc724d5b01cc22342425ef8c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4769b655fc724d5b01cc22342425ef8c");
            return;
        }
        // Marks the intent so that the reload it may cause does not show the store notification
        // window again; onMenuLoaded reads this flag with a default of true.
        intent.putExtra("is_NotificationWindow_show", false);
        // parseIntent's result decides whether the following load runs in refreshing mode.
        boolean needReload = presenter.parseIntent(intent);
        setLoadingState(needReload);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Object[] objArr = {Integer.valueOf(requestCode), Integer.valueOf(resultCode), data};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e026399ec328725b21428d40168c1ccc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e026399ec328725b21428d40168c1ccc");
            return;
        }
        // Blocks see every result first, whatever the request code.
        listenerRegistry.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // A non-null result replaces the activity's intent, so later reads such as the
            // notification flag, isopenshopcart and errormsg come from the returned data.
            this.activity.setIntent(data);
        }
        switch (requestCode) {
            case 100:
            case 101:
                // -1 is Activity.RESULT_OK; only a successful result with data is re-parsed and
                // reloaded, with the notification window suppressed as in handleIntentExtra.
                if (resultCode == -1 && data != null) {
                    data.putExtra("is_NotificationWindow_show", false);
                    setLoadingState(presenter.parseIntent(data));
                    return;
                }
                break;
            case 22:
                // 22 is the same request code that initShopCart passes to SCPageConfig.create; on
                // success the cart's bottom block is shown again if the panel exists.
                if (resultCode == -1) {
                    if (this.shopCartPanel != null) {
                        this.shopCartPanel.showBottomBlock();
                        return;
                    }
                    return;
                }
                return;
            case 103:
                // Code 103 refreshes the cart whatever the result code or data.
                presenter.refreshCartIfNeeded();
                return;
        }
    }

    @Override
    public void registerLifecycle(@Nonnull LifecycleCallback listener) {
        Object[] objArr = {listener};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0606c049add4413976a26cc9b138cac2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0606c049add4413976a26cc9b138cac2");
            return;
        }
        GoodsListLifecycleDispatcher dispatcher = listenerRegistry;
        Object[] objArr2 = {listener};
        ChangeQuickRedirect dispatcherRedirect = GoodsListLifecycleDispatcher.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, dispatcher, dispatcherRedirect, false, "b39bbb574d296dd179b50f1e9b00f5b9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, dispatcher, dispatcherRedirect, false, "b39bbb574d296dd179b50f1e9b00f5b9");
            return;
        }
        // Duplicate registrations are ignored, so a callback is notified once per event even when
        // it registers again.
        if (!dispatcher.listeners.contains(listener)) {
            dispatcher.listeners.add(listener);
        }
    }

    @Override
    public GoodsListState getGoodsListModel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7fa788e2133e6cd36645ac054928069b", 4611686018427387904L)) {
            return (GoodsListState) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7fa788e2133e6cd36645ac054928069b");
        }
        // Returns the presenter's live state object, not a copy; openCategory writes categoryCode
        // into it directly.
        return presenter.state;
    }

    @Override
    public void refresh() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6e8bd1d9d2df606c8b1e3667ec1ceee3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6e8bd1d9d2df606c8b1e3667ec1ceee3");
            return;
        }
        UnionScrollBlock scrollBlock = this.contentBlocks;
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect blockRedirect = UnionScrollBlock.patchRedirect;
        if (PatchProxy.isSupport(objArr2, scrollBlock, blockRedirect, false, "3c723b6b2498906b1bcb0bff34f6d84b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, scrollBlock, blockRedirect, false, "3c723b6b2498906b1bcb0bff34f6d84b");
            return;
        }
        // Scrolls the content to its bottom and drops focus so that a focused child does not pull
        // the view back.
        scrollBlock.scrollView.fullScroll(View.FOCUS_DOWN);
        scrollBlock.scrollView.clearFocus();
    }

    @Override
    public void onDataLoaded() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f6dfd77abb3605c4eec144916b7ff98f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f6dfd77abb3605c4eec144916b7ff98f");
            return;
        }
        UnionScrollBlock scrollBlock = this.contentBlocks;
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect blockRedirect = UnionScrollBlock.patchRedirect;
        if (PatchProxy.isSupport(objArr2, scrollBlock, blockRedirect, false, "4da7e125f18d84e72d3e8b625846dc42", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, scrollBlock, blockRedirect, false, "4da7e125f18d84e72d3e8b625846dc42");
            return;
        }
        // After new data the content is sent to the top twice, first by fullScroll and then by an
        // exact scrollTo(0, 0), then focus is cleared.
        scrollBlock.scrollView.fullScroll(View.FOCUS_UP);
        scrollBlock.scrollView.scrollTo(0, 0);
        scrollBlock.scrollView.clearFocus();
    }

    @Override
    public PrioritySmoothNestedScrollView getNestedScrollView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "325c2dbdcf360389ca789c2b73507c06", 4611686018427387904L)) {
            return (PrioritySmoothNestedScrollView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "325c2dbdcf360389ca789c2b73507c06");
        }
        // The same nested scroll view that refresh, onDataLoaded and onBackToTop move.
        return contentBlocks.scrollView;
    }

    @Override
    public boolean hasMoreGoods() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4cd23073fc07135ad87a37d252e599f3", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4cd23073fc07135ad87a37d252e599f3")).booleanValue();
        } else if (shopCartPanel != null && shopCartPanel.isListEmpty()) {
            shopCartPanel.refreshList();
            return true;
        } else {
            GoodsClickReporter.reportPoiClick(getPoiManager().getPoiId(), getPoiManager().getContainerType());
            return false;
        }
    }

    @Override
    public void setLoadingState(boolean isRefreshing) {
        // A boolean is boxed as a Byte (1 or 0) for the redirect argument array.
        Object[] objArr = {Byte.valueOf(isRefreshing ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3988c2af0a9ff5322ca80dd89b90b2bc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3988c2af0a9ff5322ca80dd89b90b2bc");
        } else {
            // Every reload path here (login, store selection, intent changes, the reload button)
            // goes through this one call.
            presenter.loadGoods(isRefreshing);
        }
    }

    @Override
    public com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager getPoiManager() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1966c692efe63253e13ebe81085f09bf", 4611686018427387904L)) {
            return (com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1966c692efe63253e13ebe81085f09bf");
        }
        // The presenter's store manager, which the cart panel, notification helper and click
        // reporting all share.
        return this.presenter.poiManager;
    }

    @Override
    public SCBaseActivity getActivity() {
        return this.activity;
    }

    @Override
    public String getPoiId() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a0de3cf95fec7abb3f11ba8128208c82", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a0de3cf95fec7abb3f11ba8128208c82");
        }
        // Returns the activity's request tag rather than a store id.
        return activity.getRequestTag();
    }

    @Override
    public Whiteboard getWhiteboard() {
        return this.whiteboard;
    }

    @Override
    public int getCurrentPosition() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4c7391901404be5e2e89b0fae0e39155", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4c7391901404be5e2e89b0fae0e39155")).intValue();
        }
        UnionScrollBlock scrollBlock = this.contentBlocks;
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect blockRedirect = UnionScrollBlock.patchRedirect;
        if (PatchProxy.isSupport(objArr2, scrollBlock, blockRedirect, false, "83543e4defe33a89b0627924fb6be44b", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr2, scrollBlock, blockRedirect, false, "83543e4defe33a89b0627924fb6be44b")).intValue();
        }
        // The current position is reported as the header block's height.
        return scrollBlock.headerBlock.getHeaderHeight();
    }

    @Override
    public void bindView(@Nonnull View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8ae586b558ca85cabcb7a194935c87a2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8ae586b558ca85cabcb7a194935c87a2");
        } else if (shopCartPanel != null) {
            // Hands the view to the cart panel as its bottom view; nothing happens before the
            // panel exists.
            shopCartPanel.attachBottomView(view);
        }
    }

    //登录事件
    @Override
    public void onLoginStateChanged(LoginState state) {
        Object[] objArr = {state};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3a1c94d9d0546dac2267f62e55fdd8ba", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3a1c94d9d0546dac2267f62e55fdd8ba");
        } else if (state == LoginState.LOGIN) {
            if (UserManager.getInstance().isLogin()) {
                if (this.shopCartPanel != null) {
                    shopCartPanel.refreshOnPreorder();
                }
                // Clears the stored need-login flag for the store coupon and reloads the goods
                // list in refreshing mode.
                QuickBuyManager.getInstance().putBoolean(this.activity, "poi_coupon_need_login", false);
                setLoadingState(true);
            }
        }
    }

    //登录事件
    @Override
    public void onLoginChannelChanged(LoginChannel method) {
        Object[] objArr = {method};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1586bb83cbc1f3b0164daeb23fed40fd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1586bb83cbc1f3b0164daeb23fed40fd");
        } else if (method == LoginChannel.PHONE) {
            // Only a phone login during a product-list preorder shows the cart's bottom block
            // again.
            if (OrderSourceHolder.sourceType == OrderSourceHolder.OrderSourceType.FROM_PRODUCT_LIST_PREORDER) {
                if (this.shopCartPanel != null) {
                    shopCartPanel.showBottomBlock();
                }
            }
        }

    }

    @Override
    public void onRefresh() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "08f2af9736418ce8944e379508f6c0a7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "08f2af9736418ce8944e379508f6c0a7");
        } else if (this.shopCartPanel != null) {
            shopCartPanel.reloadCart();
        }

    }

    @Override
    public void onSpuAddToCart(Context context, View pivotView, long poiId, final GoodsSpu spu) {
        Object[] objArr = {context, pivotView, Long.valueOf(poiId), spu};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "57b51cd02a6834c6b8b5cb58f42cc8e3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "57b51cd02a6834c6b8b5cb58f42cc8e3");
            return;
        }
        // Captured as final so that the success callback can pass it to bindView.
        final View finalPivotView = pivotView;
        // A null context or item does nothing; the first SKU is used, and CollectionUtils2.get
        // supplies it from index 0 of the item's SKU list.
        if (context != null && spu != null) {
            OrderManager.getInstance().addToCart(poiId, spu, CollectionUtils2.get(spu.getSkuList(), 0), null, new ShopCartCallback() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onSuccess(ShopCart shopcart) {
                    Object[] objArr2 = {shopcart};
                    ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "57ee20d419b6c6d5e73cab2727207946", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "57ee20d419b6c6d5e73cab2727207946");
                    } else {
                        // On success the pivot view becomes the cart panel's bottom view through
                        // bindView, which does nothing if the panel is still null.
                        bindView(finalPivotView);
                    }
                }

                @Override
                public void onFailure(ErrorCodeException exception) {
                    Object[] objArr2 = {exception};
                    ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "bf5660029e819052c5e0a429bb792018", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "bf5660029e819052c5e0a429bb792018");
                        return;
                    }
                    // Only a failure with a non-empty message shows a toast, on the host activity
                    // field, not on the context argument.
                    if (!TextUtils.isEmpty(exception.getMessage())) {
                        ToastUtils.show(activity, exception.getMessage());
                    }
                }
            });
        }
    }

    @Override
    public void onSpuClick(Activity activity, GoodsSpu spu, Map<String, Object> map) {
        Object[] objArr = {activity, spu, map};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b94f25fcc71e8d7efa1f16546946cf4e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b94f25fcc71e8d7efa1f16546946cf4e");
        } else if (activity != null && spu != null && this.shopCartPanel != null) {
            GoodsRouter.openGoodsDetail(activity, spu, getPoiManager().getPoi());
        }
    }

    @Override
    public NearbyPoiWindow.OnPoiSelectListener getPoiListDialog() {
        // No nearby-store selection handler is supplied; callers get null.
        return null;
    }

    @Override
    public ShopCartController getShoppingCartView() {
        return shopCartPanel;
    }

    @Override
    public void onGoodsAdded(View view) {
        // Plays the add-to-cart animation from the given view to the cart's bottom view over the
        // content root; it calls the cart panel without a null check, so onMenuLoaded must have
        // run.
        CartBlock.playAddAnimation(view, shopCartPanel.getBottomView(), (ViewGroup) activity.findViewById(android.R.id.content));
    }

    @Override
    public void updatePoiId(long poiId) {
        Object[] objArr = {Long.valueOf(poiId)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f491d205f960b9a7b7d7aac49e7afec6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f491d205f960b9a7b7d7aac49e7afec6");
            return;
        }
        UnionScrollBlock scrollBlock = this.contentBlocks;
        Object[] objArr2 = {Long.valueOf(poiId)};
        ChangeQuickRedirect blockRedirect = UnionScrollBlock.patchRedirect;
        if (PatchProxy.isSupport(objArr2, scrollBlock, blockRedirect, false, "a5e8a7326caeedf5dd263d48746325dc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, scrollBlock, blockRedirect, false, "a5e8a7326caeedf5dd263d48746325dc");
            return;
        }
        // The store id is passed to the tab block along with the index of the first tab of type 2,
        // the same type that onMenuLoaded fills with ShopAllSpuFragment.
        NavigationTabBlock tabBlock = scrollBlock.tabBlock;
        Object[] objArr3 = {Long.valueOf(poiId)};
        ChangeQuickRedirect tabRedirect = NavigationTabBlock.patchRedirect;
        if (PatchProxy.isSupport(objArr3, tabBlock, tabRedirect, false, "0ea1108ba26e5f6293c708c38d388b1b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr3, tabBlock, tabRedirect, false, "0ea1108ba26e5f6293c708c38d388b1b");
            return;
        }
        //切换到全部商品tab
        tabBlock.selectTab(tabBlock.indexOfType(2), poiId);
    }

    @Override
    public void dismissShopCart() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f43ec9eaef93abfd2de9b54d727c2b18", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f43ec9eaef93abfd2de9b54d727c2b18");
        } else if (shopCartPanel != null) {
            shopCartPanel.show();
        }
    }

    @Override
    public void updateShopCartVisibility() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "618a78cd7596c602c04c53fd61767376", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "618a78cd7596c602c04c53fd61767376");
            return;
        }
        if (this.shopCartPanel != null) {
            // The cart starts expanded only when the store is not closed, no item id is set, the
            // intent has isopenshopcart true and no order is in progress; for example a closed
            // store or spuId 5 gives false even when the flag is set.
            boolean expandCart = true;
            if (getPoiManager().getPoiState() == Poi.STATE_CLOSED || presenter.state.spuId > 0 || !IntentUtils.getBoolean(activity.getIntent(), "isopenshopcart", false) || this.shopCartPanel.isOrderInProgress()) {
                expandCart = false;
            }
            this.shopCartPanel.onRefreshRequested(expandCart);
        }
    }

    @Override
    public void onPoiSelected(long poiId) {
        Object[] objArr = {Long.valueOf(poiId)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "558aa66f55f89067343001805981e8d3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "558aa66f55f89067343001805981e8d3");
            return;
        }
        // Ignores selections of other stores; reselecting the current one shows the back button
        // again and reloads without refreshing mode.
        if (poiId == getPoiManager().getPoiId()) {
            backView.setVisibility(View.VISIBLE);
            setLoadingState(false);
        }
    }

    /**
     * 全局购物车中的商品同步到本店购物车
     */
    @Override
    public void onFoodAdded(long poiId, OrderRecord orderRecord) {
        Object[] objArr = {Long.valueOf(poiId), orderRecord};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a7b99e7e72a2d1274c7438fa22a50e34", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a7b99e7e72a2d1274c7438fa22a50e34");
            return;
        }
        // A null record is ignored.
        if (orderRecord == null) {
            return;
        }
        // The global cart record becomes a single-item list, which is synced under the current
        // store's id from the manager; the poiId argument is not used for this.
        OrderedFood orderedFood = new OrderedFood().fromGlobalCart(orderRecord);
        ArrayList<GoodsSpu> arrayList = new ArrayList<>();
        arrayList.add(orderedFood.spu);
        OrderManager.getInstance().syncGlobalCartFood(getPoiManager().getPoiId(), orderRecord, arrayList);
    }

    @Override
    public void onMenuLoaded(RestMenuResponse response) {
        Object[] objArr = {response};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "74234b7a27dda221046711fe886317b8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "74234b7a27dda221046711fe886317b8");
            return;
        }

        // Kept before any binding so that getCategoryName reflects this response.
        this.menuResponse = response;
        // The back button is hidden once data has arrived; onPoiSelected shows it again.
        this.backView.setVisibility(View.GONE);
        //购物车创建
        initShopCart();
        //内容区绑定数据
        UnionScrollBlock scrollBlock = this.contentBlocks;
        Object[] objArr2 = {response};
        ChangeQuickRedirect blockRedirect = UnionScrollBlock.patchRedirect;
        if (PatchProxy.isSupport(objArr2, scrollBlock, blockRedirect, false, "9a3ffe386394ea7c29a942b28cfe9cf4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, scrollBlock, blockRedirect, false, "9a3ffe386394ea7c29a942b28cfe9cf4");
        } else {
            GoodsHeaderBlock headerBlock = scrollBlock.headerBlock;
            Object[] objArr3 = {response};
            ChangeQuickRedirect headerRedirect = GoodsHeaderBlock.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr3, headerBlock, headerRedirect, false, "cc2ddca23bf9262eac35fdef64f37358", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr3, headerBlock, headerRedirect, false, "cc2ddca23bf9262eac35fdef64f37358");
            } else {
                // The store from the response feeds the header name, the info and secondary
                // blocks, the coupon block and the action bar, and then the header requests its
                // own menu data.
                Poi poi = response.mPoi;
                headerBlock.infoBlock.updatePoi(poi, false);
                Object[] objArr4 = {poi};
                ChangeQuickRedirect poiInfoRedirect = GoodsHeaderBlock.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr4, headerBlock, poiInfoRedirect, false, "9cf766a781a43c5cc5bca6a79c265342", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr4, headerBlock, poiInfoRedirect, false, "9cf766a781a43c5cc5bca6a79c265342");
                } else {
                    headerBlock.shopName.setText(poi.name);
                    headerBlock.infoBlock.updatePoi(poi, false);
                    headerBlock.secondaryBlock.updatePoi(poi, false);
                }
                headerBlock.bindPoi(poi);
                scrollBlock.couponBlock.updateCouponInfo();
                headerBlock.actionBarBlock.bindMenuResponse(response);
                headerBlock.requestMenuData();
            }
            NavigationTabBlock tabBlock = scrollBlock.tabBlock;
            Object[] objArr5 = {response};
            ChangeQuickRedirect tabRedirect = NavigationTabBlock.patchRedirect;
            if (PatchProxy.isSupport(objArr5, tabBlock, tabRedirect, false, "458259791f0a28466a40dce43f691e76", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr5, tabBlock, tabRedirect, false, "458259791f0a28466a40dce43f691e76");
            } else {
                // The tab state is rebuilt from scratch on every load: old fragments are cleared,
                // the bars are replaced, the index is reset to 0 and observers are told before new
                // fragments are added.
                tabBlock.fragments.clear();
                tabBlock.navigationBars = response.navigationBars;
                tabBlock.currentIndex = 0;
                tabBlock.notifyFragmentsChanged();
                // With no bars, tab 0 is selected with store id 0 and no fragments are added.
                if (CollectionUtils2.isEmpty(tabBlock.navigationBars)) {
                    tabBlock.selectTab(0, 0L);
                } else {
                    int size = tabBlock.navigationBars.size();
                    int selectedIndex = 0;
                    boolean hasMainTab = false;
                    // Null bars are skipped, as are bars whose type is not 1 to 4; no fragment is
                    // added for them.
                    for (int index = 0; index < size; index++) {
                        RestMenuResponse.NavigationBar bar = tabBlock.navigationBars.get(index);
                        if (bar != null) {
                            // If several bars are marked selected, the last one wins; if none is,
                            // index 0 is used.
                            if (bar.selected) {
                                selectedIndex = index;
                            }
                            // Type 1 adds the main market fragment, built from the whole response,
                            // and records that a main tab exists.
                            if (bar.type == 1) {
                                tabBlock.fragments.add(SuperMarketMainFragment.newInstance(tabBlock.host, response));
                                hasMainTab = true;
                            } else if (bar.type == 2) {
                                // A type 2 bar is flagged as following the main tab only when a
                                // type 1 bar came earlier in the list; for bars [1, 2] the second
                                // is flagged, for [2, 1] it is not.
                                if (hasMainTab) {
                                    bar.followsMainTab = true;
                                }
                                tabBlock.fragments.add(ShopAllSpuFragment.newInstance(tabBlock.host));
                            } else if (bar.type == 3) {
                                // Type 3 adds an MRN fragment that receives the store id and the
                                // extra field from the goods-list state, both turned into strings.
                                PoiTabMRNFragment fragment = PoiTabMRNFragment.newInstance("supermarket",
                                        "flashbuy-membercard-detail", "flashbuy-poi-membercard-detail");
                                fragment.setPageHost(tabBlock.host);
                                HashMap<String, String> params = new HashMap<>();
                                params.put("poi_id", String.valueOf(tabBlock.delegate.getGoodsListModel().poiId));
                                params.put("extra", String.valueOf(tabBlock.delegate.getGoodsListModel().extra));
                                fragment.extraParams = params;
                                tabBlock.fragments.add(fragment);
                            } else if (bar.type == 4) {
                                // Type 4 adds an MRN fragment that receives only the store id.
                                PoiTabMRNFragment fragment = PoiTabMRNFragment.newInstance("supermarket",
                                        "flashbuy-store-info", "flashbuy-store-comments");
                                HashMap<String, String> params = new HashMap<>();
                                params.put("poi_id", String.valueOf(tabBlock.delegate.getGoodsListModel().poiId));
                                fragment.extraParams = params;
                                fragment.setPageHost(tabBlock.host);
                                tabBlock.fragments.add(fragment);
                            }
                        }
                    }
                    // Tabs are set from all the bars, including any that produced no fragment, and
                    // the chosen index is selected with store id 0.
                    tabBlock.tabLayout.setTabs(tabBlock.navigationBars);
                    tabBlock.selectTab(selectedIndex, 0L);
                }
            }
            // The scroll view is bound to the body and the header view only after the tabs and
            // fragments are in place.
            scrollBlock.scrollView.bind(scrollBlock.bodyView, scrollBlock.headerBlock.getView());
        }
        // Reminders and the notification window are shown after the content is bound; the window
        // is skipped when the intent flag was set to false by handleIntentExtra or
        // onActivityResult.
        poiTipBlock.showReminds(response.getPoi(), response.getRemindArray());
        if (IntentUtils.getBoolean(activity.getIntent(), "is_NotificationWindow_show", true)) {
            notificationManager.show(this.activity, true, response.getPoiNotifications());
        }
        screenshotBlock.updateShareTip(response);
        // An errormsg extra in the intent is shown in a dialog on every menu load while it stays
        // in the intent; an empty or missing value shows nothing.
        String errorMsg = IntentUtils.getString(activity.getIntent(), "errormsg", "");
        FixErrorMsg(errorMsg);
    }

    @Override
    public void hideLoading() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "01b2ba1c63fc0ebf2a497116e9d52489", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "01b2ba1c63fc0ebf2a497116e9d52489");
        } else {
            // Hides the activity's progress view and leaves the no-network view as it is.
            this.activity.hideProgressView();
        }
    }

    @Override
    public void hideNetInfo() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2a21ad1076a8f46bc7c696b1927607f4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2a21ad1076a8f46bc7c696b1927607f4");
        } else {
            // Hides the view found in initNetInfoView; it must not be called before onCreate.
            netInfoView.hide();
        }
    }

    @Override
    public void showNetInfo() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b6224987243414628d5eaba7e9b51cc6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b6224987243414628d5eaba7e9b51cc6");
        } else {
            // Shows the no-network view, whose reload button calls setLoadingState(true) through
            // ReloadClickListener.
            netInfoView.show();
        }
    }

    @Override
    public void dismissDialog() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fc3c255d472769c58ab90465a12dbb8e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fc3c255d472769c58ab90465a12dbb8e");
        } else {
            // Dismisses the progress dialog, which is separate from the progress view that
            // hideLoading handles.
            this.activity.dismissProgressDialog();
        }
    }

    @Override
    public void showNetError(String msg) {
        Object[] objArr = {msg};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "03a65576fe60fd4a29cdfc7aa005c9fe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "03a65576fe60fd4a29cdfc7aa005c9fe");
            return;
        }
        // The progress view is hidden before the error is shown so that the two do not overlap.
        this.activity.hideProgressView();
        netInfoView.showError(msg);
    }

    @Override
    public void showRecommendPoi(RestRecommendPoi poi) {
        Object[] objArr = {poi};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0307c17d82737edf658087dc9635a521", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0307c17d82737edf658087dc9635a521");
        } else {
            // The recommended store is shown next to the current store's info in the top tip
            // block.
            poiTipBlock.showRecommend(getPoiManager().getPoiInfo(), poi);
        }
    }

    @Override
    public void showMessage(String errorMsg) {
        Object[] objArr = {errorMsg};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f6a12e80f3954ec7181b6d7b213af380", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f6a12e80f3954ec7181b6d7b213af380");
        } else {
            // Shows the message as a toast through the activity.
            this.activity.showToastMessage(errorMsg);
        }
    }

    /**
     * Opens the invite page of the store's invite-for-coupons activity.
     */
    @Override
    public void showInviteCoupon(String url) {
        // An empty or null url does nothing.
        if (!TextUtils.isEmpty(url)) {
            Router.open(this.activity, url);
        }
    }

    @Override
    public void showRecommendItem(RecommendItem item) {
        Object[] objArr = {item};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b49a934df87a76dfef5d4a0829793c08", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b49a934df87a76dfef5d4a0829793c08");
        } else {
            // A new dialog is built for each recommended item.
            new RecommendGoodsDialog(this).bindItem(item);
        }

    }

    private void initShopCart() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5170bc401b160de03b63303f3d995389", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5170bc401b160de03b63303f3d995389");
            return;
        }
        // A new controller is built on every menu load and replaces any earlier one.
        View bottom = activity.findViewById(R.id.layout_bottom);
        // The page config carries request code 22, which onActivityResult checks, and the same
        // page id as getPageId.
        this.shopCartPanel = new ShopCartController(activity,
                bottom, getPoiManager(), SCPageConfig.create(1, 22, "c_waimai_bwm78neq"), activity.getRequestTag());
        shopCartPanel.setRootVisible(true);
    }

    private void statusBar() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "430fba14f031529f3a706895c6ca1943", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "430fba14f031529f3a706895c6ca1943");
        } else {
            /* 设置沉浸状态栏 */
            StatusBarUtil.setDarkStatusBarText(activity, false);
            // The back button's top margin is set to the status-bar height only when the bar
            // actually ended up translucent.
            StatusBarUtil.setTranslucentStatusBar(activity, true);
            if (StatusBarUtil.isTranslucentStatusBar(activity)) {
                ViewVisibilityUtil.setMargins(this.backView, 0, ViewVisibilityUtil.getStatusBarHeight(activity), 0, 0);
            }
        }
    }

    /**
     * 初始化空网页面
     */
    private void initNetInfoView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8a9e1280a123ad3e11d8141139d77b81", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8a9e1280a123ad3e11d8141139d77b81");
        } else {
            // Must run after the layout is set; hideNetInfo, showNetInfo and showNetError use this
            // view without a null check.
            this.netInfoView = (NetInfoLoadView) activity.findViewById(R.id.market_net_info);
            // The reload button repeats the load in refreshing mode.
            netInfoView.setReloadClickListener(new ReloadClickListener(this));
        }
    }

    /**
     * 展示页面跳转时带入的错误信息
     */
    private void FixErrorMsg(String errorMsg) {
        Object[] objArr = {errorMsg};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "311f1795ebc4b47aa893a40151113fe8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "311f1795ebc4b47aa893a40151113fe8");
            return;
        }
        // Null or empty text shows no dialog; otherwise a dialog with a single OK button and no
        // action is shown.
        if (!TextUtils.isEmpty(errorMsg)) {
            new CustomDialog.Builder(this.activity)
                    .setTitle(this.activity.getString(R.string.wm_sc_dialog_title_tips))
                    .setMessage(errorMsg)
                    .setPositiveButton(ColorUtils2.getString(R.string.wm_sc_common_ok), null)
                    .show();
        }
    }

    @Override
    public String getPageId() {
        // The same page id used for page-view reporting and the cart config.
        return "c_waimai_bwm78neq";
    }

    @Override
    public String getCategoryName() {
        // Null when no menu has loaded yet or when the response has no selected category.
        return menuResponse == null || menuResponse.selectPoiCategory == null ? null : menuResponse.selectPoiCategory.tagName;
    }

    @Override
    public String getSourceTag() {
        // Read from the presenter's state, which parseIntent fills in.
        return getGoodsListModel().sourceTag;
    }

    @Override
    public void onBackToTop() {
        // Goes to the top like onDataLoaded but leaves focus as it is.
        contentBlocks.scrollView.fullScroll(View.FOCUS_UP);
        contentBlocks.scrollView.scrollTo(0, 0);
    }

    @Override
    public void openCategory(String categoryCode) {
        // The code is stored in the shared state first so that the all-items fragment can read it
        // when selected; if no such fragment exists, only the code is stored.
        getGoodsListModel().categoryCode = categoryCode;
        NavigationTabBlock tabBlock = contentBlocks.tabBlock;
        // Selects the first ShopAllSpuFragment by its position in the fragment list, not in the
        // bar list.
        for (int i = 0; i < tabBlock.fragments.size(); i++) {
            if (tabBlock.fragments.get(i) instanceof ShopAllSpuFragment) {
                tabBlock.selectTab(i, 0L);
                return;
            }
        }
    }
}
