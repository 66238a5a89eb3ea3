package com.sankuai.waimai.store.mrn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.bridge.ReadableMap;
import com.meituan.android.mrn.engine.EngineManager;
import com.meituan.android.mrn.engine.MRNEngine;
import com.sankuai.meituan.serviceloader.ServiceLoader;
import com.sankuai.waimai.store.order.OrderManager;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSku;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.platform.domain.core.poi.Poi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The store's React Native pages get the store's package; its cart module answers a script. */
@RunWith(RobolectricTestRunner.class)
public class StoreReactPackageTest {
    private final List<Object> resolved = new ArrayList<>();
    private final List<Object> rejected = new ArrayList<>();
    private MRNEngine engine;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        ServiceLoader.init(app, null);
        // The store cart's page (GoodsRouter: mrn_biz supermarket, entry flashbuy-shopcart).
        engine = EngineManager.getInstance().createEngine(app, "rn_supermarket_flashbuy-shopcart", new ArrayList<ReactPackage>(), null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        engine.release();
    }

    private void call(String module, String method, Object... args) {
        CatalystInstanceImpl instance = (CatalystInstanceImpl) engine.reactInstanceManager.getCurrentReactContext().getCatalystInstance();
        instance.callNativeMethod(module, method, Arrays.asList(args), new Callback() {
            @Override
            public void invoke(Object... values) {
                resolved.add(values[0]);
            }
        }, new Callback() {
            @Override
            public void invoke(Object... values) {
                rejected.add(values[0]);
            }
        });
    }

    @Test
    public void theCartPageReadsTheStoreCartThroughTheStorePackage() {
        OrderManager orders = OrderManager.getInstance();
        Poi poi = new Poi();
        poi.setId(903L);
        orders.savePoi(903L, poi);
        GoodsSpu spu = new GoodsSpu();
        spu.id = 81L;
        GoodsSku sku = new GoodsSku();
        sku.id = 5L;
        sku.price = 2;
        sku.stock = 10;
        sku.soldable = true;
        orders.addToCart(903L, spu, sku, null, null);
        orders.addToCart(903L, spu, sku, null, null);

        call("SMMRNShoppingCart", "getPoiAddedGoodsNum", "903");
        assertEquals(1, resolved.size());
        assertEquals(2, ((ReadableMap) resolved.get(0)).getInt("total"));
        assertEquals("903", ((ReadableMap) resolved.get(0)).getString("poi_id"));

        // A store id that is no number is refused.
        call("SMMRNShoppingCart", "getPoiAddedGoodsNum", "x");
        assertEquals(1, rejected.size());
        assertTrue(resolved.size() == 1);
    }

    @Test
    public void theStoreCartLinkOpensItsPageInTheReactNativeContainer() {
        android.app.Activity host = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // The grocery index's cart bar opens the cart page so.
        com.sankuai.waimai.store.router.GoodsRouter.openCart(host, 103);
        android.content.Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(com.meituan.android.mrn.container.MRNBaseActivity.class.getName(), intent.resolveActivity(host.getPackageManager()).getClassName());
        com.meituan.android.mrn.container.MRNBaseActivity page =
                org.robolectric.Robolectric.buildActivity(com.meituan.android.mrn.container.MRNBaseActivity.class, intent).setup().get();
        assertTrue(!page.isFinishing());
    }
}
