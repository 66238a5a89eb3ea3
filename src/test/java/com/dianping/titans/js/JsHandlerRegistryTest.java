package com.dianping.titans.js;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.dianping.titans.widget.TitansWebView;
import com.sankuai.meituan.android.knb.base.BaseKNBWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsHandlerRegistryTest {

    @Test
    public void pageCallRunsRegisteredHandlerAndAnswersItsCallback() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TitansWebView webView = new TitansWebView(activity);
        // "jumpToScheme" is the start's (KnbInit)

        webView.handleMessage("{\"method\":\"jumpToScheme\",\"args\":{\"url\":\"flashbuy://www.example.com/home\"},\"callbackId\":\"7\"}");
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("flashbuy://www.example.com/home", started.getDataString());
        assertTrue(activity.isFinishing());
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("KNB.callback(\"7\",{\"status\":\"success\"}"));

        webView.handleMessage("{\"method\":\"noSuchMethod\",\"args\":{},\"callbackId\":\"8\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("\"status\":\"fail\""));
    }

    /** A handler that asked for permissions: it keeps the results it hears. */
    public static class AskingHandler extends BaseJsHandler {
        static int heardCode;

        @Override
        public void exec() {
            jsCallback();
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            heardCode = requestCode;
        }
    }

    private static TitansWebView findWebView(View view) {
        if (view instanceof TitansWebView) {
            return (TitansWebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TitansWebView found = findWebView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void thePagesPermissionResultsReachTheHandlersItsCallsRan() {
        JsHandlerRegistry.register("test.askPermission", AskingHandler.class);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("wm_router://page/web?url=" + Uri.encode("https://help.example/nfc")));
        BaseKNBWebViewActivity activity = Robolectric.buildActivity(BaseKNBWebViewActivity.class, intent).setup().get();
        TitansWebView webView = findWebView(activity.getWindow().getDecorView());

        AskingHandler.heardCode = 0;
        activity.onRequestPermissionsResult(700, new String[]{"android.permission.NFC"}, new int[]{0});
        assertEquals(0, AskingHandler.heardCode);

        webView.handleMessage("{\"method\":\"test.askPermission\",\"args\":{},\"callbackId\":\"1\"}");
        activity.onRequestPermissionsResult(700, new String[]{"android.permission.NFC"}, new int[]{0});
        assertEquals(700, AskingHandler.heardCode);
    }
}
