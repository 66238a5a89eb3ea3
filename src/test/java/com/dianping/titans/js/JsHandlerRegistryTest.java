package com.dianping.titans.js;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.dianping.titans.widget.TitansWebView;
import com.dianping.titansadapter.js.JumpToSchemeJsHandler;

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
        JsHandlerRegistry.register("jumpToScheme", JumpToSchemeJsHandler.class);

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
}
