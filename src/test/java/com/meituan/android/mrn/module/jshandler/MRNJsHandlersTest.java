package com.meituan.android.mrn.module.jshandler;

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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MRNJsHandlersTest {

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
    public void aWebPageShowsAToastAndClosesThroughTheContainersBridge() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("wm_router://page/web?url=" + Uri.encode("https://help.example/rn")));
        BaseKNBWebViewActivity activity = Robolectric.buildActivity(BaseKNBWebViewActivity.class, intent).setup().get();
        TitansWebView webView = findWebView(activity.getWindow().getDecorView());

        webView.handleMessage("{\"method\":\"MRN.toast\",\"args\":{\"showType\":3,\"data\":{\"message\":\"Saved\",\"gravity\":\"TOP\"}},\"callbackId\":\"1\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("KNB.callback(\"1\",{\"status\":\"success\"}"));

        webView.handleMessage("{\"method\":\"MRN.toast\",\"args\":{\"data\":{\"message\":\"No type\"}},\"callbackId\":\"2\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("toast showType should not empty"));

        webView.handleMessage("{\"method\":\"MRN.closePage\",\"args\":{},\"callbackId\":\"3\"}");
        assertTrue(activity.isFinishing());
    }
}
