/*
 * Runs a page block that shows the tabs of one activity set, with a title bar, a tab indicator, a
 * ViewPager holding one fragment per tab and a shopping cart bar at the bottom. The constructor
 * registers the page with OrderManager and UserManager, and onDestroy must undo both. initView
 * builds the views and a PolymerizePresenter, then calls loadPoi. The presenter reports back
 * through the view callbacks implemented here: onResponseLoaded caches the shop and response,
 * onPoiLoaded creates the cart, and showTabs fills the adapter and the indicator. The adapter's
 * bind listener pushes the cached shop, subtitle, listener and first-tab response into each
 * fragment, while cart and login events refresh only the fragment at currentTabIndex.
 */
package com.sankuai.waimai.store.goods.set.polymerize.viewblock;

import android.app.Activity;
import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.shangou.stone.util.ViewVisibilityUtil;
import com.sankuai.shangou.stone.util.log.LogUtil2;
import com.sankuai.waimai.foundation.core.service.user.OrderSourceHolder;
import com.sankuai.waimai.store.base.BaseBlock;
import com.sankuai.waimai.store.goods.set.expose.CategoryExposeReporter;
import com.sankuai.waimai.store.goods.set.polymerize.PolymerizeFragment;
import com.sankuai.waimai.store.goods.set.polymerize.listener.PolymerizeListener;
import com.sankuai.waimai.store.goods.set.polymerize.model.ActivitySetResponse;
import com.sankuai.waimai.store.goods.set.polymerize.model.PolymerizePresenter;
import com.sankuai.waimai.store.goods.set.polymerize.view.ActivitySetResultView;
import com.sankuai.waimai.store.i.user.UserListener;
import com.sankuai.waimai.store.manager.judas.JudasTracker;
import com.sankuai.waimai.store.manager.user.UserManager;
import com.sankuai.waimai.store.newwidgets.NetInfoLoadView;
import com.sankuai.waimai.store.newwidgets.indicator.SCPageAdapter;
import com.sankuai.waimai.store.newwidgets.indicator.TabInfo;
import com.sankuai.waimai.store.observers.ObserverCallback;
import com.sankuai.waimai.store.order.OrderManager;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.platform.domain.core.shopcart.calculator.CartCalculator;
import com.sankuai.waimai.store.platform.domain.core.shopcart.callback.ShopCartCallback;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;
import com.sankuai.waimai.store.router.GoodsRouter;
import com.sankuai.waimai.store.shopping.cart.SCPageConfig;
import com.sankuai.waimai.store.shopping.cart.ui.ShopCartController;
import com.sankuai.waimai.store.util.ColorUtils2;
import com.sankuai.waimai.store.util.FloatHolder;
import com.sankuai.waimai.store.viewblocks.TitleBarBlock;

import java.util.Iterator;
import java.util.List;

public final class PolymerizeActivityPage extends BaseBlock implements TabLayout.OnTabSelectedListener, View.OnClickListener,
        PolymerizeListener, ActivitySetResultView,
        UserListener, ObserverCallback {
    /**
     * Every method below starts with a PatchProxy.isSupport check on this field; when it reports a
     * redirect, accessDispatch runs in place of the method body, which is then skipped.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Pager holding one fragment per tab; it is shared with the indicator block so both stay on
     * the same page.
     */
    public ViewPager viewPager;
    /**
     * Adapter whose tab list is replaced in showTabs; its bind listener, set in initView,
     * configures each fragment as it is bound.
     */
    public SCPageAdapter pageAdapter;
    /**
     * Presenter created in initView with this page as its view; it stays null before initView,
     * which onClick checks for.
     */
    public PolymerizePresenter model;
    /**
     * Status view for loading, error, toast and no-data states; its reload click is routed to
     * onClick.
     */
    protected NetInfoLoadView netInfoLoadView;
    private TitleBarBlock titleBlock;
    private CategoryIndicatorBlock polymerizeBlock;
    // 购物车Block
    private ShopCartController cartBlock;
    /**
     * Bottom bar container; it stays GONE until onPoiLoaded first creates the cart controller
     * inside it.
     */
    private View bottomLayout;
    /**
     * Shop cached by onResponseLoaded and read through getPoi when a fragment is bound; null until
     * the first response arrives.
     */
    private PoiManager poi;
    private String pageSource;
    /**
     * Response cached by onResponseLoaded; only the fragment at position 0 receives it through
     * getActivitySetResponse.
     */
    private ActivitySetResponse activitySetResponse;
    /**
     * Title used by showTabs whenever the tabs do not collapse into a single titled tab; setTitle
     * falls back to a resource string if it is empty.
     */
    private String defaultTitle;
    private long activityId;
    private String extraInfo;
    /**
     * Adapter position of the tab that refreshCurrentPage reloads; starts at 0 and is updated on
     * tab select and reselect.
     */
    public int currentTabIndex;


    public PolymerizeActivityPage(Context context, String source, String title, long activityId, String extra) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{null, null, title, new Long(activityId), extra}, this, quickRedirect, false, "daa0ff5cfcf9d62d378045c749c13306", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{null, null, title, new Long(activityId), extra}, this, quickRedirect, false, "daa0ff5cfcf9d62d378045c749c13306");
            return;
        }
        currentTabIndex = 0;
        // Both registrations make this page receive onCartChanged and the login callbacks;
        // onDestroy removes them again.
        OrderManager.getInstance().addObserver(this);
        UserManager.getInstance().addListener(this);
        pageSource = null;
        defaultTitle = title;
        this.activityId = activityId;
        extraInfo = extra;
    }

    @Override
    public final void initView() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "dd1e2e2bac69de88fc1f701011a16d42", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "dd1e2e2bac69de88fc1f701011a16d42");
            return;
        }
        // Runs first so the base block has its views ready before the title bar and findView calls
        // below use rootView.
        super.initView();
        titleBlock = new TitleBarBlock(getContext());
        titleBlock.attachView(this.rootView);
        bottomLayout = findView(R.id.layout_bottom);
        // Hidden here because the cart controller that fills this layout only exists once the shop
        // has loaded.
        bottomLayout.setVisibility(View.GONE);

        netInfoLoadView = (NetInfoLoadView) this.rootView.findViewById(R.id.wm_st_polymerize_activity_net);
        netInfoLoadView.setReloadClickListener(this);
        // getContext() must be a FragmentActivity, since the adapter needs its support
        // FragmentManager; any other context throws ClassCastException.
        pageAdapter = new SCPageAdapter(((FragmentActivity) getContext()).getSupportFragmentManager());
        // Called for each fragment the adapter binds, with the tab info and its position; this is
        // how fragments receive state that only this page holds.
        pageAdapter.fragmentBindListener = new SCPageAdapter.OnFragmentBindListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onBind(TabInfo tabInfo, int i, Fragment fragment) {
                if (PatchProxy.isSupport(new Object[]{tabInfo, Integer.valueOf(i), fragment}, this, changeQuickRedirect, false, "de6b18fa1a676466b9235c3367b364e7", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{tabInfo, Integer.valueOf(i), fragment}, this, changeQuickRedirect, false, "de6b18fa1a676466b9235c3367b364e7");
                    return;
                }
                // Position 0 is the only page that receives the response already loaded by this
                // page; other positions get only the shop, subtitle and listener.
                boolean isFirst = i == 0;
                if (PatchProxy.isSupport(new Object[]{tabInfo, fragment, isFirst ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "263ac506c4dfa5d4a586c60966101b8a", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{tabInfo, fragment, isFirst ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "263ac506c4dfa5d4a586c60966101b8a");
                    return;
                }
                String subtitle = tabInfo.subtitle;
                // Fragments of another type, or tabs without a subtitle, are left untouched by
                // every step below.
                if (fragment instanceof PolymerizeFragment && !TextUtils.isEmpty(subtitle)) {
                    PolymerizeFragment fragmentNew = (PolymerizeFragment) fragment;
                    PoiManager poiNew = getPoi(PolymerizeActivityPage.this);
                    if (PatchProxy.isSupport(new Object[]{poiNew, subtitle}, fragmentNew, PolymerizeFragment.changeQuickRedirect, false, "0b03b3880cbb58b38697ef8cc315128c", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{poiNew, subtitle}, fragmentNew, PolymerizeFragment.changeQuickRedirect, false, "0b03b3880cbb58b38697ef8cc315128c");
                    } else {
                        // Stores the shop and subtitle on the fragment, and forwards them to the
                        // child fragment's presenter if that child already exists, so a child
                        // created earlier is not left with stale values.
                        fragmentNew.poiManager = poiNew;
                        fragmentNew.subtitle = subtitle;
                        if (fragmentNew.activitySetFragment != null) {
                            ActivitySetFragment activitySetFragment = fragmentNew.activitySetFragment;
                            if (PatchProxy.isSupport(new Object[]{poiNew, subtitle}, activitySetFragment, ActivitySetFragment.quickRedirect, false, "de79498653b275a63591c5ed14a9b7f2", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(new Object[]{poiNew, subtitle}, activitySetFragment, ActivitySetFragment.quickRedirect, false, "de79498653b275a63591c5ed14a9b7f2");
                            } else {
                                activitySetFragment.presenter.updatePoi(poiNew, subtitle);
                            }
                        }
                    }
                    PolymerizeActivityPage nvp = PolymerizeActivityPage.this;
                    if (PatchProxy.isSupport(new Object[]{nvp}, fragmentNew, PolymerizeFragment.changeQuickRedirect, false, "398ae13fbed6d1c7fc09fde29c01d5b7", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{nvp}, fragmentNew, PolymerizeFragment.changeQuickRedirect, false, "398ae13fbed6d1c7fc09fde29c01d5b7");
                    } else {
                        // Makes this page the fragment's PolymerizeListener, so goods clicks and
                        // cart views in the child reach bindGoodsSpu, setView and getView; an
                        // existing child is given the same listener.
                        fragmentNew.listener = nvp;
                        if (fragmentNew.activitySetFragment != null) {
                            fragmentNew.activitySetFragment.listener = fragmentNew.listener;
                        }
                    }
                    // For example, with three tabs only the bind at i = 0 sets the fragment
                    // response and, if the child exists, calls showResponse; binds at 1 and 2 skip
                    // this.
                    if (isFirst) {
                        ActivitySetResponse response = getActivitySetResponse(PolymerizeActivityPage.this);
                        if (PatchProxy.isSupport(new Object[]{response}, fragmentNew, PolymerizeFragment.changeQuickRedirect, false, "48416f37ad534aaa66e1bad46167b7b7", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{response}, fragmentNew, PolymerizeFragment.changeQuickRedirect, false, "48416f37ad534aaa66e1bad46167b7b7");
                        } else {
                            // The response is kept on the fragment even when the child is absent,
                            // so it is still available once the child is created.
                            fragmentNew.response = response;
                            if (fragmentNew.activitySetFragment != null) {
                                fragmentNew.activitySetFragment.showResponse(fragmentNew.response);
                            }
                        }
                    }
                }
            }
        };
        // The pager gets its adapter before the indicator block is given the pager, because
        // showTabs later drives both through indicatorBlock.viewPager.
        viewPager = (ViewPager) findView(R.id.st_product_set_activity_polymerize_pager);
        viewPager.setAdapter(pageAdapter);

        polymerizeBlock = new CategoryIndicatorBlock(getContext(), this);
        polymerizeBlock.attachView(findView(R.id.root));
        // Must be set before showTabs runs, which calls setCurrentItem on this pager and passes it
        // to a new TitleIndicatorHolder.
        polymerizeBlock.viewPager = viewPager;
        // Built only after all views exist, since the presenter reports back into netInfoLoadView,
        // the adapter and the indicator through this page.
        model = new PolymerizePresenter(this, pageSource, activityId, extraInfo);
        model.loadPoi();
    }

    @Override
    public final void onClick(View view) {
        // Reached from the reload button of netInfoLoadView.
        if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, "eaab79a4b75e8e98cfd32f9552932ce7", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, "eaab79a4b75e8e98cfd32f9552932ce7");
            return;
        }
        if (model != null) {
            // Clears the presenter's loaded flag before asking it to load the shop again; the null
            // check covers a click arriving before initView created the presenter.
            model.poiLoaded = false;
            model.loadPoi();
        }
    }

    @Override
    public final void onLoginStateChanged(UserListener.LoginState userEvent) {
        if (PatchProxy.isSupport(new Object[]{userEvent}, this, quickRedirect, false, "947ae1834f6fe2fa90be8645d1ee7f0a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{userEvent}, this, quickRedirect, false, "947ae1834f6fe2fa90be8645d1ee7f0a");
        } else if (userEvent != null && (userEvent == UserListener.LoginState.LOGIN || userEvent == UserListener.LoginState.LOGOUT) && !ColorUtils2.isActivityFinishing((Activity) getContext())) {
            // Reloads the visible tab's list and the cart's preorder state, since both can change
            // with the signed-in user.
            refreshCurrentPage();
            if (cartBlock != null) {
                cartBlock.refreshOnPreorder();
            }
        }
    }

    @Override
    public final void onLoginChannelChanged(UserListener.LoginChannel loginChannel) {
        if (PatchProxy.isSupport(new Object[]{loginChannel}, this, quickRedirect, false, "41f4bc742ba7d7f22c95ef3beea95361", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{loginChannel}, this, quickRedirect, false, "41f4bc742ba7d7f22c95ef3beea95361");
        } else if (!ColorUtils2.isActivityFinishing((Activity) getContext())) {
            // The cart's bottom block is shown only for a PHONE login when the order source is
            // FROM_PRODUCT_LIST_PREORDER and the activity is not finishing.
            if (loginChannel == UserListener.LoginChannel.PHONE && OrderSourceHolder.sourceType == OrderSourceHolder.OrderSourceType.FROM_PRODUCT_LIST_PREORDER) {
                if (cartBlock != null) {
                    cartBlock.showBottomBlock();
                }
            }
        }
    }

    @Override
    public final void onPoiLoaded(PoiManager poiManager) {
        if (PatchProxy.isSupport(new Object[]{poiManager}, this, quickRedirect, false, "305c928a6c6c9b163190cf0d95c2d665", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{poiManager}, this, quickRedirect, false, "305c928a6c6c9b163190cf0d95c2d665");
            return;
        }
        // The cart controller is created on the first shop load only; later loads, such as a
        // reload from onClick, reuse it and keep the original poiManager.
        if (cartBlock == null) {
            bottomLayout.setVisibility(View.VISIBLE);
            cartBlock = new ShopCartController((Activity) getContext(), bottomLayout, poiManager,
                    SCPageConfig.create(3, 55, "c_waimai_5shx5s5z"), pageSource);
        }

        if (PatchProxy.isSupport(new Object[]{poiManager}, this, quickRedirect, false, "2f273556f272ac391b4eb27adb77bdb0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{poiManager}, this, quickRedirect, false, "2f273556f272ac391b4eb27adb77bdb0");
            return;
        }
        // A shop with status 3 skips the server cart refresh and only asks the cart controller to
        // refresh with false.
        if (poiManager.getStatus() == 3) {
            LogUtil2.log("order", "clear order in rest menu page", new Object[0]);
            if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "11e86f22d134466b496e58ad4ffe6c15", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "11e86f22d134466b496e58ad4ffe6c15");
                return;
            }
            cartBlock.onRefreshRequested(false);
            return;
        }

        // Every other status refreshes the cart for this shop id, with no callback.
        OrderManager.getInstance().refreshShopCart(poiManager.getPoiId(), (ShopCartCallback) null);
    }

    /**
     * Called through ObserverCallback because the constructor registered this page with
     * OrderManager.
     */
    @Override
    public final void onCartChanged() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "fb36808a3d379164f0577276b91b0e2a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "fb36808a3d379164f0577276b91b0e2a");
            return;
        }
        if (cartBlock != null) {
            // Reloads the cart bar first, then the visible tab's list, so both reflect the new
            // cart contents; the cart may not exist yet if the shop has not loaded.
            cartBlock.reloadCart();
        }
        refreshCurrentPage();
    }

    @Override
    public final void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "78861c42830bf979150497a30c98a029", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "78861c42830bf979150497a30c98a029");
            return;
        }
        // Undoes both registrations made in the constructor and clears the CartCalculator
        // singleton, so no callbacks reach a destroyed page.
        OrderManager.getInstance().removeObserver(this);
        UserManager.getInstance().removeListener(this);
        CartCalculator.getInstance().clear();
    }

    public final void setTitle(String title) {
        if (PatchProxy.isSupport(new Object[]{title}, this, quickRedirect, false, "817b5b8db46375cfb4b486c3acf0454b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{title}, this, quickRedirect, false, "817b5b8db46375cfb4b486c3acf0454b");
            return;
        }

        // A null or empty title falls back to the default activity title resource.
        titleBlock.setTitle(TextUtils.isEmpty(title) ?
                getContext().getResources().getString(R.string.wm_sc_polymerize_activity_title) : title);
    }

    @Override
    public final void showTabs(List<TabInfo> tabs) {
        if (PatchProxy.isSupport(new Object[]{tabs}, this, quickRedirect, false, "8ad59a0c4261a7db7c21488645fdd26a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tabs}, this, quickRedirect, false, "8ad59a0c4261a7db7c21488645fdd26a");
            return;
        }
        // Replaces the adapter's tab list: a null list leaves it empty, and every tab is flagged
        // needReload before notifyDataSetChanged so each page reloads on its next bind.
        SCPageAdapter adapter = this.pageAdapter;
        if (PatchProxy.isSupport(new Object[]{tabs}, adapter, SCPageAdapter.changeQuickRedirect, false, "658d8398c393ed3cf5a072052670d5d9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tabs}, adapter, SCPageAdapter.changeQuickRedirect, false, "658d8398c393ed3cf5a072052670d5d9");
        } else {
            adapter.tabInfos.clear();
            if (tabs != null) {
                adapter.tabInfos.addAll(tabs);
            }
            Iterator<TabInfo> iterator = adapter.tabInfos.iterator();
            while (iterator.hasNext()) {
                iterator.next().needReload = true;
            }
            adapter.notifyDataSetChanged();
        }
        CategoryIndicatorBlock indicatorBlock = this.polymerizeBlock;
        if (PatchProxy.isSupport(new Object[]{tabs}, indicatorBlock, CategoryIndicatorBlock.redirectPatch, false, "3550b40acd112a4721bd181dcb24baaf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tabs}, indicatorBlock, CategoryIndicatorBlock.redirectPatch, false, "3550b40acd112a4721bd181dcb24baaf");
        } else {
            // The indicator keeps the same list reference that was passed in, not the adapter's
            // copy.
            indicatorBlock.tabInfos = tabs;
            // With no tabs, the change arrow, its container and the indicator container are all
            // hidden.
            if (CollectionUtils2.size(tabs) == 0) {
                ViewVisibilityUtil.gone(indicatorBlock.changeIndicatorArrow, indicatorBlock.changeIndicatorArrowContainer, indicatorBlock.tabIndicatorContainer);
            } else {
                ViewVisibilityUtil.visible(new View[]{indicatorBlock.tabIndicatorContainer});
                // A TitleIndicatorHolder is created only when the current tabIndicator is not a
                // TabIndicator, including the first call when it is null; later calls reuse it.
                if (!(indicatorBlock.tabIndicator instanceof CategoryIndicatorBlock.TabIndicator)) {
                    indicatorBlock.tabIndicatorContainer.removeAllViews();
                    indicatorBlock.tabIndicator = new CategoryIndicatorBlock.TitleIndicatorHolder(indicatorBlock.tabIndicatorContainer,
                            indicatorBlock.viewPager, indicatorBlock.tabSelectedListener);
                }
            }
            indicatorBlock.tabIndicator.setTabData(tabs);
            indicatorBlock.categoryAdapter.setCategories(tabs);
            // Setting the pager to its own current item re-applies the current page after the data
            // change so the indicator selection matches it.
            indicatorBlock.viewPager.setCurrentItem(indicatorBlock.viewPager.getCurrentItem());
        }
        TabInfo firstItem = CollectionUtils2.get(tabs, 0);
        // 满足两个条件隐藏整个坑位：
        // 1.只有一个tab 2.tab有标题
        if (CollectionUtils2.size(tabs) == 1 && firstItem != null && !TextUtils.isEmpty(firstItem.title)) {
            setTitle(String.format(getContext().getResources().getString(R.string.wm_sc_polymerize_activity_title2),
                    tabs.get(0).title));
            showEmpty();
        } else {
            setTitle(defaultTitle);
            polymerizeBlock.show();
        }
    }

    @Override
    public final void showEmpty() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "f8fa3e390d99d4a6fbc2a00887939cfe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "f8fa3e390d99d4a6fbc2a00887939cfe");
            return;
        }
        polymerizeBlock.hide();
    }

    @Override
    public final void bindGoodsSpu(PoiManager poiManager, GoodsSpu goodsSpu, int position, FloatHolder floatHolder) {
        if (PatchProxy.isSupport(new Object[]{poiManager, goodsSpu, Integer.valueOf(position), floatHolder}, this, quickRedirect, false, "fb722bbc7912b27ccfa0762ae0cf59f1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{poiManager, goodsSpu, Integer.valueOf(position), floatHolder}, this, quickRedirect, false, "fb722bbc7912b27ccfa0762ae0cf59f1");
            return;
        }
        if (goodsSpu == null) {
            return;
        }
        Context context = getContext();
        // poiManager must not be null, since its id is read before anything else.
        long poiId = poiManager.getPoiId();
        long spuId = goodsSpu.getId();
        // The adapter position is widened to long and sent as the index of the click report,
        // together with the shop and goods ids.
        long index = position;
        if (PatchProxy.isSupport(new Object[]{context, new Long(poiId), new Long(spuId), new Long(index)}, null, CategoryExposeReporter.changeQuickRedirect, true, "958961569aae072c2a00a2bac7bde002", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, new Long(poiId), new Long(spuId), new Long(index)}, null, CategoryExposeReporter.changeQuickRedirect, true, "958961569aae072c2a00a2bac7bde002");
        } else {
            JudasTracker.create("c_5y4tc0m", "b_waimai_qpkf2mdf_mc")
                    .put("poi_id", Long.valueOf(poiId)).put("spu_id", Long.valueOf(spuId)).put("index", Long.valueOf(index))
                    .withContext(context).send();
        }
        // 跳转到产品页面
        GoodsRouter.openGoodsDetail(getContext(), goodsSpu, poiManager.poi, floatHolder);
    }

    @Override
    public final void setView(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, "468895d98e897dafb5ecff50d75661e8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, "468895d98e897dafb5ecff50d75661e8");
            return;
        }
        cartBlock.attachBottomView(view);
    }

    @Override
    public final View getView() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "6cae3f376c679bbbd1d356f44889ab14", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "6cae3f376c679bbbd1d356f44889ab14");
        } else {
            return cartBlock.getBottomView();
        }
    }

    /**
     * 刷新当前 Page
     */
    private void refreshCurrentPage() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "fe237572019abe3d81950c46199de8ba", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "fe237572019abe3d81950c46199de8ba");
            return;
        }
        // Looks up the page at currentTabIndex and refreshes its child list if the child exists;
        // the cast assumes every page in the adapter is a PolymerizeFragment.
        PolymerizeFragment fragment = (PolymerizeFragment) pageAdapter.getItem(currentTabIndex);
        if (fragment != null) {
            if (fragment.activitySetFragment != null) {
                fragment.activitySetFragment.refreshList();
            }
        }
    }

    @Override
    public final void onResponseLoaded(PoiManager poiManager, ActivitySetResponse response) {
        poi = poiManager;
        activitySetResponse = response;
    }

    @Override
    public final void setLoadingState(boolean show) {
        if (PatchProxy.isSupport(new Object[]{show ? (byte) 1 : (byte) 0}, this, quickRedirect, false, "e08b4690fc387a13431add3febb443b6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{show ? (byte) 1 : (byte) 0}, this, quickRedirect, false, "e08b4690fc387a13431add3febb443b6");
            return;
        }
        netInfoLoadView.hide();
    }

    @Override
    public final void showError(String errorMessage) {
        if (PatchProxy.isSupport(new Object[]{errorMessage}, this, quickRedirect, false, "71acaa0fc91a8b059510c92e8d9cf047", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{errorMessage}, this, quickRedirect, false, "71acaa0fc91a8b059510c92e8d9cf047");
            return;
        }
        // This and the three state methods below each pass their state straight to
        // netInfoLoadView.
        netInfoLoadView.showError(errorMessage);
    }

    @Override
    public final void showToast(String errorMessageAsToast) {
        if (PatchProxy.isSupport(new Object[]{errorMessageAsToast}, this, quickRedirect, false, "bbb7cb651cdbce6894a6b26dd8a5b7c1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{errorMessageAsToast}, this, quickRedirect, false, "bbb7cb651cdbce6894a6b26dd8a5b7c1");
            return;
        }
        netInfoLoadView.showToast(errorMessageAsToast);
    }

    @Override
    public final void showEmptyState() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "74665bf19ef622bc8c242f29db65bffa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "74665bf19ef622bc8c242f29db65bffa");
            return;
        }
        netInfoLoadView.showNoData();
    }

    @Override
    public final void showLoading() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "175b89a75724ea65f77161c2123899ed", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "175b89a75724ea65f77161c2123899ed");
            return;
        }
        netInfoLoadView.showLoading();
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        if (PatchProxy.isSupport(new Object[]{tab}, this, quickRedirect, false, "f15b6ef4ded9dd052a73e938326994e5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tab}, this, quickRedirect, false, "f15b6ef4ded9dd052a73e938326994e5");
            return;
        }
        // tab.getPosition() becomes the adapter position used by refreshCurrentPage and the index sent in the
        // tab report. c handles its tab the same way.
        currentTabIndex = tab.getPosition();
        // Sends a category exposure report each time a tab is selected.
        exposeTab(tab);
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
        if (PatchProxy.isSupport(new Object[]{tab}, this, quickRedirect, false, "21bc091cfcce72b8bef3761efc914420", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tab}, this, quickRedirect, false, "21bc091cfcce72b8bef3761efc914420");
            return;
        }
        // Reselecting the same tab repeats the selection steps, so the exposure report is sent
        // again.
        currentTabIndex = tab.getPosition();
        exposeTab(tab);
    }

    private void exposeTab(TabLayout.Tab tabLayout) {
        if (PatchProxy.isSupport(new Object[]{tabLayout}, this, quickRedirect, false, "986e0509311a2b43b63a288ac00294b2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tabLayout}, this, quickRedirect, false, "986e0509311a2b43b63a288ac00294b2");
            return;
        }
        // Maps the TabLayout tab back to its TabInfo through the indicator block; when no info
        // matches, no report is sent.
        TabInfo tabInfo = polymerizeBlock.getTabInfo(tabLayout);
        if (tabInfo == null) {
            return;
        }
        String title = tabInfo.title;
        String subtitle = tabInfo.subtitle;
        // The report carries the activity id, the tab title and subtitle, and the tab's position.
        CategoryExposeReporter.reportCategoryExpose(getContext(), activityId, title, subtitle, tabLayout.getPosition());
    }

    /**
     * Static accessor used by the anonymous bind listener; it returns null until onResponseLoaded
     * has run.
     */
    public static PoiManager getPoi(PolymerizeActivityPage polymerizeActivityPage) {
        return polymerizeActivityPage.poi;
    }

    /**
     * Static accessor used by the bind listener for the first tab; null until onResponseLoaded has
     * run.
     */
    public static ActivitySetResponse getActivitySetResponse(PolymerizeActivityPage polymerizeActivityPage) {
        return polymerizeActivityPage.activitySetResponse;
    }
}
