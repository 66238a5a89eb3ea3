package com.meituan.android.cashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.dianping.titans.js.JsBean;
import com.dianping.titans.js.JsHandlerRegistry;
import com.dianping.titans.js.JsHost;
import com.dianping.titans.js.jshandler.BaseJsHandler;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/** The pay start-up registers the web cashier's bridge; the page's shark request goes to the pay server and the page gets its answer. */
@RunWith(RobolectricTestRunner.class)
public class WebCashierBridgeTest extends PayTestBase {

    @Test
    public void pageRequestsTheDispatcherThroughTheBridge() throws Exception {
        // the network library's set-up, which the app's start does before any tunnel request
        com.dianping.nvnetwork.NVGlobal.init(RuntimeEnvironment.getApplication(), 1);
        new CashierInit().init(RuntimeEnvironment.getApplication());

        final BlockingQueue<String> answers = new ArrayBlockingQueue<>(4);
        BaseJsHandler handler = JsHandlerRegistry.createHandler("pay.sharkRequest");
        handler.setJsHost(new JsHost() {
            public Activity getActivity() {
                return null;
            }

            public Context getContext() {
                return RuntimeEnvironment.getApplication();
            }

            public void loadJs(String script) {
                answers.add(script);
            }

            public void finish() {
            }
        });
        JsBean bean = new JsBean();
        bean.method = "pay.sharkRequest";
        bean.argsJson = new JSONObject().put("url", server.url() + "cashier/dispatcher")
                .put("params", new JSONObject().put("tradeno", "T1001"));
        bean.callbackId = "cb7";
        handler.setJsBean(bean);
        handler.doExec();

        await(() -> !answers.isEmpty());
        String answer = answers.poll(1, TimeUnit.SECONDS);
        JSONObject json = new JSONObject(answer.substring(answer.indexOf('{'), answer.lastIndexOf('}') + 1));
        assertEquals("common", json.getJSONObject("data").getString("cashier_type"));
        assertTrue(requests("/cashier/dispatcher").get(0).contains("tradeno=T1001"));
    }
}
