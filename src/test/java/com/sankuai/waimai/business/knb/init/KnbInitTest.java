package com.sankuai.waimai.business.knb.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.dianping.titans.widget.TitansWebView;
import com.sankuai.meituan.android.knb.base.BaseKNBWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J1: the start registers the web container's own bridge handlers, which a page calls by name. */
@RunWith(RobolectricTestRunner.class)
public class KnbInitTest {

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
    public void aWebPageOpensALinkThroughTheHandlerTheStartRegistered() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("wm_router://page/web?url=" + Uri.encode("https://h5.example/activity.html")));
        BaseKNBWebViewActivity activity = Robolectric.buildActivity(BaseKNBWebViewActivity.class, intent).setup().get();
        TitansWebView webView = findWebView(activity.getWindow().getDecorView());
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // what the page's own start opened
        }

        webView.handleMessage("{\"method\":\"openScheme\",\"args\":{\"url\":\"flashbuy://www.example.com/home\"},\"callbackId\":\"3\"}");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("flashbuy://www.example.com/home", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript(), shadowOf(webView).getLastEvaluatedJavascript().contains("KNB.callback(\"3\",{\"status\":\"success\"}"));
    }
}
