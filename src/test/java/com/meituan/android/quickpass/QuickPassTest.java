package com.meituan.android.quickpass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.dianping.titans.js.JsBean;
import com.dianping.titans.js.JsHandlerRegistry;
import com.dianping.titans.js.JsHost;
import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.meituan.android.quickpass.manage.lib.request.interfaces.RequestManager;
import com.meituan.android.quickpass.manage.lib.service.HCEBankService;
import com.unionpay.mobile.android.hce.service.IHCEBankService;
import com.unionpay.mobile.android.hce.service.IHCECallback;
import com.sankuai.meituan.takeoutnew.app.init.mainly.QuickPassInit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/** The start-up task registers the quick-pass web bridge; a page asks for its cards and hears that card emulation can't start here. */
@RunWith(RobolectricTestRunner.class)
public class QuickPassTest {

    @Test
    public void pageAsksForCardsAndHearsTheClientCannotStart() throws Exception {
        new QuickPassInit().asyncInit(RuntimeEnvironment.getApplication());
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final BlockingQueue<String> answers = new ArrayBlockingQueue<>(4);
        BaseJsHandler handler = JsHandlerRegistry.createHandler("pay.quickPassHCEManage");
        handler.setJsHost(new JsHost() {
            public Activity getActivity() {
                return activity;
            }

            public Context getContext() {
                return activity;
            }

            public void loadJs(String script) {
                answers.add(script);
            }

            public void finish() {
            }
        });
        JsBean bean = new JsBean();
        bean.method = "pay.quickPassHCEManage";
        bean.argsJson = new JSONObject().put("methodId", 1);
        bean.callbackId = "cb1";
        handler.setJsBean(bean);
        handler.doExec();

        String answer = answers.poll(10, TimeUnit.SECONDS);
        JSONObject json = new JSONObject(answer.substring(answer.indexOf('{'), answer.lastIndexOf('}') + 1));
        assertEquals(61, json.getInt("methodId"));
        assertEquals(-1, json.getInt("errorCode"));
        assertEquals("fail", json.getString("status"));
        assertTrue(json.getString("errorMsg"), json.getString("errorMsg").contains("ERROR_NOT_SUPPORTED"));
    }

    /** A request report of the quick-pass layer reaches the monitoring log with every value it carries. */
    @Test
    public void aRequestReportKeepsItsValues() {
        new QuickPassInit().asyncInit(RuntimeEnvironment.getApplication());
        RequestManager.getInstance().bridge.reportPv3(7L, "quickpassbiz_hce_init", 2, 1, 1003, 5, 3, 120, "timeout");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("WmMonitor");
        assertEquals("pv 7 quickpassbiz_hce_init 2 1 1003 5 3 120 timeout", logs.get(logs.size() - 1).msg);
    }

    /** The UnionPay wallet binds the app's bank service (its manifest entry) and asks for cards; a call without a valid signature is refused. */
    @Test
    public void walletBindsTheBankServiceAndAnUnsignedCallIsRefused() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent().setClassName(app, HCEBankService.class.getName());
        ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
        assertNotNull(info);
        assertTrue(info.serviceInfo.exported);

        IHCEBankService bank = (IHCEBankService) Robolectric.buildService(HCEBankService.class, intent).create().get().onBind(intent);
        final BlockingQueue<String> errors = new ArrayBlockingQueue<>(2);
        assertEquals("", bank.getCardInfo("{\"org\":\"20261216100000\",\"enc\":\"AAAA\"}", "", new IHCECallback() {
            public void onResult(String result, String reserved) {
            }

            public void onError(String message) {
                errors.add(message);
            }
        }));
        assertEquals("invalidate signature", errors.poll(5, TimeUnit.SECONDS));
    }
}
