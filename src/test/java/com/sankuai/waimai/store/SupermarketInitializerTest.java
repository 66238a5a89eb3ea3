package com.sankuai.waimai.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.dianping.titans.js.JsBean;
import com.dianping.titans.js.JsHandlerRegistry;
import com.dianping.titans.js.JsHost;
import com.meituan.android.yoda.plugins.PluginRegistry;
import com.meituan.android.yoda.plugins.YodaPlugin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SupermarketInitializerTest {

    /** A web page that keeps the scripts the bridge answers with. */
    private static final class Page implements JsHost {
        final List<String> scripts = new ArrayList<>();

        @Override
        public Activity getActivity() {
            return null;
        }

        @Override
        public Context getContext() {
            return RuntimeEnvironment.getApplication();
        }

        @Override
        public void loadJs(String script) {
            scripts.add(script);
        }

        @Override
        public void finish() {
        }
    }

    private static String call(Page page, String method, String args) throws Exception {
        JsHandlerRegistry.dispatch(page, JsBean.parse("{\"method\":\"" + method + "\",\"args\":" + args + ",\"callbackId\":\"1\"}", "https://page.example/"));
        return page.scripts.get(page.scripts.size() - 1);
    }

    @Test
    public void startUpRegistersThePluginAndTheCartBridge() throws Exception {
        SupermarketInitializer.getInstance().init(RuntimeEnvironment.getApplication(), true);

        boolean registered = false;
        for (YodaPlugin plugin : PluginRegistry.getInstance().getAllPlugins()) {
            registered |= plugin instanceof SupermarketPlugin;
        }
        assertTrue(registered);

        Page page = new Page();
        assertTrue(call(page, "waimai.smIncreaseFood", "{\"poi_id\":7,\"spu_id\":70}").contains("\"count\":1"));
        assertTrue(call(page, "waimai.smIncreaseFood", "{\"poi_id\":7,\"spu_id\":70}").contains("\"count\":2"));
        assertTrue(call(page, "waimai.smGoodsListInShoppingCart", "{\"poi_id\":7}").contains("{\"spu_id\":70,\"count\":2}"));
        assertTrue(call(page, "waimai.smDecreaseFood", "{\"poi_id\":7,\"spu_id\":70}").contains("\"count\":1"));
        // a goods is never taken below none, and a call without its goods is refused
        call(page, "waimai.smDecreaseFood", "{\"poi_id\":7,\"spu_id\":70}");
        assertTrue(call(page, "waimai.smDecreaseFood", "{\"poi_id\":7,\"spu_id\":70}").contains("\"count\":0"));
        assertTrue(call(page, "waimai.smIncreaseFood", "{\"poi_id\":7}").contains("\"status\":\"fail\""));
        assertEquals(0, com.sankuai.waimai.store.order.OrderManager.getInstance().getSpuCount(7, 70));
    }
}
