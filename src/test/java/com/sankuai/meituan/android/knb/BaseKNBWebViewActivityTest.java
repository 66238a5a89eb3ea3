package com.sankuai.meituan.android.knb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dianping.titans.widget.TitansWebView;
import com.sankuai.ehcore.module.core.ModuleDelegate;
import com.sankuai.ehcore.module.core.WebModuleManager;
import com.sankuai.meituan.android.knb.base.BaseKNBWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseKNBWebViewActivityTest {

    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aWebLinkOpensItsPageWhichHearsResultsAndClosesOnBack() {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("wm_router://page/web?url=" + Uri.encode("https://help.example/faq?id=3") + "&title=Help"));
        // the manifest routes the link to the web page shell
        assertEquals(BaseKNBWebViewActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        BaseKNBWebViewActivity activity = Robolectric.buildActivity(BaseKNBWebViewActivity.class, intent).setup().get();

        WebView webView = findWebView(activity.getWindow().getDecorView());
        assertTrue(webView instanceof TitansWebView);
        assertEquals("https://help.example/faq?id=3", shadowOf(webView).getLastLoadedUrl());
        assertEquals("Help", activity.getTitle().toString());

        // a result the page asked for reaches it as an event
        Intent request = new Intent(Intent.ACTION_GET_CONTENT);
        activity.startActivityForResult(request, 7);
        shadowOf(activity).receiveResult(request, android.app.Activity.RESULT_OK, new Intent());
        assertTrue(shadowOf(webView).getLastLoadedUrl().contains("\"action\":\"activityResult\""));
        assertTrue(shadowOf(webView).getLastLoadedUrl().contains("\"requestCode\":7"));

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anEnhancedPageIsWrappedByTheShellAndReleasedWithIt() {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("wm_router://page/web?url=" + Uri.encode("https://shop.example/list") + "&ehwebview=1"));
        ActivityController<BaseKNBWebViewActivity> controller = Robolectric.buildActivity(BaseKNBWebViewActivity.class, intent).setup();
        BaseKNBWebViewActivity activity = controller.get();

        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof ModuleDelegate);
        WebView webView = findWebView(content);
        assertEquals("https://shop.example/list", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getUserAgentString().endsWith(" EH/2.7.0"));
        assertTrue(WebModuleManager.get(activity) != null);

        controller.pause().stop().destroy();
        assertNull(WebModuleManager.get(activity));
    }
}
