/*
 * Runs the supermarket module's start-up work as one ordered sequence, reached through a lazily
 * created singleton. init refreshes the shared config center, loads the MRN redirect map from
 * local storage and subscribes it to Horn updates, then starts loading dynamic layout templates.
 * It goes on to register a SupermarketPlugin, preload the MRN bundle, start reading the home sort
 * cache, and finally register three shopping-cart JS bridge handlers. Before each step a Robust
 * PatchProxy check runs; when a patch claims the step, the dispatched patch replaces the local
 * body. Exceptions in the redirect step are logged and do not stop the later steps.
 */
package com.sankuai.waimai.store;

import android.content.Context;

import com.dianping.titans.js.JsHandlerRegistry;
import com.meituan.android.common.horn.Horn;
import com.meituan.android.mrn.engine.MRNInitializer;
import com.meituan.android.mrn.engine.MrnPreloader;
import com.meituan.android.yoda.plugins.PluginRegistry;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.base.log.SmLogger;
import com.sankuai.waimai.store.base.net.dynamiclayout.DynamicLayoutRepository;
import com.sankuai.waimai.store.config.ConfigCenter2;
import com.sankuai.waimai.store.config.HornQueryParams;
import com.sankuai.waimai.store.config.RedirectConfigCache;
import com.sankuai.waimai.store.config.RedirectConfigListener;
import com.sankuai.waimai.store.dynamiclayout.DynamicLayoutManager;
import com.sankuai.waimai.store.dynamiclayout.TemplateLoadCallback;
import com.sankuai.waimai.store.knb.KnbHandlerRegistry;
import com.sankuai.waimai.store.knb.ShopcartDecreaseFoodHandler;
import com.sankuai.waimai.store.knb.ShopcartGoodsListInShoppingCartHandler;
import com.sankuai.waimai.store.knb.ShopcartIncreaseFoodHandler;
import com.meituan.android.singleton.AppContextHolder;
import com.sankuai.waimai.store.util.AsyncTaskRunner;
import com.sankuai.waimai.store.util.QuickBuyManager;
import com.sankuai.waimai.store.widgets.filterbar.home.HomeSortManager;
import com.sankuai.waimai.store.widgets.filterbar.home.SortCacheReader;

import java.util.HashMap;

public class SupermarketInitializer {

    /**
     * Patch redirect that PatchProxy.isSupport consults before this class's methods and static
     * helpers run their own bodies.
     */
    public static ChangeQuickRedirect quickRedirect;
    private static SupermarketInitializer instance = null;

    public static SupermarketInitializer getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // If a patch handles this static method (null receiver, static flag true), its returned
        // object is used instead of the singleton.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "916c0989c0179b7f8b5d2f78d5368efd", 4611686018427387904L)) {
            return (SupermarketInitializer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "916c0989c0179b7f8b5d2f78d5368efd");
        }
        // Double-checked creation: the outer test skips locking once an instance exists, and the
        // second test under the class lock stops two racing threads from each constructing one.
        if (instance == null) {
            synchronized (SupermarketInitializer.class) {
                if (instance == null) {
                    instance = new SupermarketInitializer();
                }
            }
        }
        return instance;
    }

    public final void init(Context context, boolean z) {
        Object[] objArr = {context, Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // A patched init replaces the whole sequence and returns before any step runs.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "07dbcc178294770bf0bca883eef519ed", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "07dbcc178294770bf0bca883eef519ed");
            return;
        }
        ConfigCenter2 configCenter = ConfigCenter2.getInstance();
        Object[] objArr1 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect1 = ConfigCenter2.patchRedirect;
        // If a patch takes over the config center step, neither updateConfig nor refresh runs
        // locally.
        if (PatchProxy.isSupport(objArr1, configCenter, changeQuickRedirect1, false, "b40c99a04012d4601b4dc6afd58ba851", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr1, configCenter, changeQuickRedirect1, false, "b40c99a04012d4601b4dc6afd58ba851");
        } else {
            Object[] objArrLoad = new Object[0];
            ChangeQuickRedirect changeQuickRedirectLoad = ConfigCenter2.patchRedirect;
            if (PatchProxy.isSupport(objArrLoad, configCenter, changeQuickRedirectLoad, false, "f3628a8a7c1a0e84604dee9106c256f0", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArrLoad, configCenter, changeQuickRedirectLoad, false, "f3628a8a7c1a0e84604dee9106c256f0");
            } else {
                configCenter.updateConfig(null);
            }
            // Runs after the load step whether that step ran locally or through a patch, so the
            // config center is refreshed once per unpatched init.
            configCenter.refresh();
        }
        RedirectConfigCache redirectConfigCache = RedirectConfigCache.getInstance();
        Object[] objArrRedirect = new Object[0];
        ChangeQuickRedirect changeQuickRedirectRedirect = RedirectConfigCache.changeQuickRedirect;
        if (PatchProxy.isSupport(objArrRedirect, redirectConfigCache, changeQuickRedirectRedirect, false, "e541628545a577be2810a9d191fe09b9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArrRedirect, redirectConfigCache, changeQuickRedirectRedirect, false, "e541628545a577be2810a9d191fe09b9");
        } else {
            try {
                // Fill the redirect map from the locally stored copy if it is still empty
                Object[] objArrCache = new Object[0];
                ChangeQuickRedirect changeQuickRedirectCache = RedirectConfigCache.changeQuickRedirect;
                if (PatchProxy.isSupport(objArrCache, redirectConfigCache, changeQuickRedirectCache, false, "7e654e61b1b1b92428749939b547d2b9", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArrCache, redirectConfigCache, changeQuickRedirectCache, false, "7e654e61b1b1b92428749939b547d2b9");
                } else {
                    // Creates the map when it is null so the isEmpty check below cannot throw; a
                    // map that already holds entries is left as is and not reloaded from storage.
                    if (redirectConfigCache.configsBySrcUrl == null) {
                        redirectConfigCache.configsBySrcUrl = new HashMap<>();
                    }
                    if (redirectConfigCache.configsBySrcUrl.isEmpty()) {
                        // The stored string under supermarket_mrn_redirect_map is read through
                        // QuickBuyManager with the app-wide context, not the context passed to
                        // init.
                        redirectConfigCache.parseConfig(QuickBuyManager.getInstance().getString(AppContextHolder.getContext(), "supermarket_mrn_redirect_map", ""));
                    }
                }
                // Listen for redirect map updates from Horn
                Object[] objArrHorn = new Object[0];
                ChangeQuickRedirect changeQuickRedirectHorn = RedirectConfigCache.changeQuickRedirect;
                if (PatchProxy.isSupport(objArrHorn, redirectConfigCache, changeQuickRedirectHorn, false, "785239c89b44b1ffafff4923402d32a0", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArrHorn, redirectConfigCache, changeQuickRedirectHorn, false, "785239c89b44b1ffafff4923402d32a0");
                } else {
                    // The listener wraps this same cache instance, so values pushed for
                    // sm_redirect_map reach the map filled above; the query parameters come from
                    // HornQueryParams.
                    Horn.register("sm_redirect_map", new RedirectConfigListener(redirectConfigCache), HornQueryParams.get());
                }
            } catch (Exception e) {
                // Any exception from loading or subscribing is only logged, so the layout, plugin,
                // MRN, sort cache and handler steps still run.
                SmLogger.log(e);
            }
        }
        DynamicLayoutManager dynamicLayoutManager = DynamicLayoutManager.getInstance();
        Object[] objArr2 = {context};
        ChangeQuickRedirect changeQuickRedirect2 = DynamicLayoutManager.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, dynamicLayoutManager, changeQuickRedirect2, false, "825f71ef94afc06a0fe4e3c180049588", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, dynamicLayoutManager, changeQuickRedirect2, false, "825f71ef94afc06a0fe4e3c180049588");
        } else {
            // Requests the layout XML for the supermarket key; the callback keeps the manager and
            // context so the loaded templates can be handed back to them.
            DynamicLayoutRepository.getInstance().loadLayoutXml(new TemplateLoadCallback(dynamicLayoutManager, context), "supermarket");
        }
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "db8684ba6fbba3704556fda96eaa7101", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "db8684ba6fbba3704556fda96eaa7101");
        } else {
            // The plugin keeps a reference to this initializer.
            PluginRegistry.getInstance().register(new SupermarketPlugin(this));
        }
        // Preload the supermarket MRN bundles once the business is initialized
        String[] bundleNames = {"supermarket"};
        Object[] objArr3 = {context, bundleNames};
        ChangeQuickRedirect changeQuickRedirect3 = quickRedirect;
        // Checked as a static helper (null receiver), so a patch here receives the context and the
        // bundle list.
        if (PatchProxy.isSupport(objArr3, null, changeQuickRedirect3, true, "983bc6f43c4bd0b0f48040424ace43f4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr3, null, changeQuickRedirect3, true, "983bc6f43c4bd0b0f48040424ace43f4");
        } else if (context != null) {
            MRNInitializer.init(context);
            // With the one-element array, exactly one preload call is made, for supermarket.
            for (String bundleName : bundleNames) {
                MrnPreloader.preload(context, bundleName);
            }
        }
        HomeSortManager homeSortManager = HomeSortManager.getInstance();
        Object[] objArr4 = {context};
        ChangeQuickRedirect changeQuickRedirect4 = HomeSortManager.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr4, homeSortManager, changeQuickRedirect4, false, "91d220d889777108d523931f239a91b5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr4, homeSortManager, changeQuickRedirect4, false, "91d220d889777108d523931f239a91b5");
        } else {
            // The reader gets the sort manager and the context and is passed to AsyncTaskRunner
            // rather than run directly inside init.
            AsyncTaskRunner.execute(new SortCacheReader(homeSortManager, context), "");
        }
        if (PatchProxy.isSupport(new Object[0], null, KnbHandlerRegistry.changeQuickRedirect, true, "29fe488bd46a92de13467a823dd83b63", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, KnbHandlerRegistry.changeQuickRedirect, true, "29fe488bd46a92de13467a823dd83b63");
            // When this step is patched, init returns here, so none of the handlers below are
            // registered locally; as it is the last step, nothing else is skipped.
            return;
        }
        // Each registration binds a JS bridge method name and its accompanying string to a handler
        // class; the three cover increasing, decreasing and listing shopping-cart goods.
        JsHandlerRegistry.register("waimai.smIncreaseFood", "u+yCYTIBqmpjgfD1fKolMG9JZnsG8mCGmDrSErXivn4jVM0QgaZf0JoMXL7ORkGAXld3+5DKNsisbry7t0qWUw==", ShopcartIncreaseFoodHandler.class);
        JsHandlerRegistry.register("waimai.smDecreaseFood", "N2F0KKdCMcqjuFM4aK5t6DYXtzVZZ9CHtZ54NeUdjlaHI08RhMCuCbvyXm+O0ETcAIMi1e1Y93rOyWMctAgEEQ==", ShopcartDecreaseFoodHandler.class);
        JsHandlerRegistry.register("waimai.smGoodsListInShoppingCart", "QExI1qEjpW0o2qyvXJunMoXLeg+rOK/5DwvWBV8Lt5C7zr/p02zPtzxKBTCshF6ikLt8k0WV1Tv2ozuyoXpnNg==", ShopcartGoodsListInShoppingCartHandler.class);
    }
}
