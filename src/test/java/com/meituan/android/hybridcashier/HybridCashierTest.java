package com.meituan.android.hybridcashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.dianping.titans.js.JsBean;
import com.dianping.titans.js.JsHandlerRegistry;
import com.dianping.titans.js.JsHost;
import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.meituan.android.cashier.CashierInit;
import com.meituan.android.cashier.PayTestBase;
import com.meituan.android.cashier.activity.MTCashierActivity;
import com.meituan.android.common.horn.Horn;
import com.meituan.android.hybridcashier.config.HybridCashierPhasedRelease;
import com.sankuai.meituan.flashbuy.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The cashier hands a phased-release merchant's order to the web cashier: its link opens
 * HybridCashierActivity, which loads the cashier page with the
 * order, asks the pay server's dispatcher through shark, and hands the answer to the page once the
 * page says its bridge is ready.
 */
@RunWith(RobolectricTestRunner.class)
public class HybridCashierTest extends PayTestBase {

    @Test
    public void linkOpensTheCashierPageAndHandsItTheDispatcherAnswer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        com.dianping.nvnetwork.NVGlobal.init(app, 1);
        Horn.init(app);
        Horn.setHost(server.url());
        new CashierInit().init(app);
        await(() -> HybridCashierPhasedRelease.isMerchantEnabled("M88"));
        assertTrue(HybridCashierPhasedRelease.isMerchantEnabled("M88"));

        // the cashier's link, for a merchant in the web cashier's phased release, hands on to the web cashier
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("meituanpayment://cashier/launch?trade_number=T1001&pay_token=pt9&merchant_no=M88"));
        MTCashierActivity cashier = Robolectric.buildActivity(MTCashierActivity.class, link).setup().get();
        Intent intent = shadowOf(cashier).getNextStartedActivityForResult().intent;
        assertEquals(HybridCashierActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        HybridCashierActivity activity = Robolectric.buildActivity(HybridCashierActivity.class, intent).setup().get();

        WebView webView = ((TitansWebViewFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_content)).getWebView();
        String page = shadowOf(webView).getLastLoadedUrl();
        assertTrue(page, page.startsWith(server.url() + "resource/hybrid_icashier/s/index.html?"));
        assertTrue(page, page.contains("tradeno=T1001") && page.contains("pay_token=pt9") && page.contains("hybrid_shark=1"));

        // the page tells the container its bridge is ready
        BaseJsHandler handler = JsHandlerRegistry.createHandler("neohybrid.notifyRender");
        handler.setJsHost((JsHost) webView);
        JsBean bean = new JsBean();
        bean.method = "neohybrid.notifyRender";
        bean.argsJson = new JSONObject();
        handler.setJsBean(bean);
        handler.doExec();

        await(() -> String.valueOf(shadowOf(webView).getLastLoadedUrl()).contains("notify_shark_data"));
        String event = shadowOf(webView).getLastLoadedUrl();
        assertTrue(event, event.contains("\"cashier_type\":\"common\"") && event.contains("T1001"));
        assertTrue(requests("/cashier/dispatcher").get(0).contains("tradeno=T1001"));
    }
}
