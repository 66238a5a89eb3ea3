package com.dianping.titans.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceResponse;
import android.webkit.WebViewClient;

import com.dianping.titans.utils.UrlConstants;
import com.dianping.titans.widget.TitansWebView;
import com.sankuai.meituan.android.knb.base.BaseKNBWebViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import apistub.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class OfflineBundleTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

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
    public void aPageUpdatesItsBundleAndThenItsFilesComeFromTheDevice() throws Exception {
        File data = folder.newFolder("api");
        ApiServer server = ApiServer.start(data);
        try {
            String scope = "https://h5.example/shop/";
            String file = scope + "main.js";
            ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(data, "bundle.zip")));
            zip.putNextEntry(new ZipEntry("bundle.json"));
            zip.write(("[{\"file\":\"" + file + "\",\"noQuery\":true,\"headers\":{\"Content-Type\":\"application/javascript\"}}]").getBytes("UTF-8"));
            zip.putNextEntry(new ZipEntry("0"));
            zip.write("console.log('offline')".getBytes("UTF-8"));
            zip.close();
            Files.write(new File(data, "bundles.json").toPath(), ("{\"version\":1,\"items\":[{\"id\":1,\"name\":\"" + scope
                    + "\",\"url\":\"default\",\"hash\":\"" + server.url() + "bundle.zip\"}]}").getBytes("UTF-8"));
            UrlConstants.bundleUrl = server.url() + "bundles";
            UrlConstants.swGlobalConfigUrl = server.url() + "knb/sw/global";

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("wm_router://page/web?url=" + Uri.encode(scope + "index.html")));
            BaseKNBWebViewActivity activity = Robolectric.buildActivity(BaseKNBWebViewActivity.class, intent).setup().get();
            TitansWebView webView = findWebView(activity.getWindow().getDecorView());
            WebViewClient client = shadowOf(webView).getWebViewClient();
            assertNull(client.shouldInterceptRequest(webView, file + "?v=2"));

            // "updateWebBundles" is the start's (KnbInit)
            webView.handleMessage("{\"method\":\"updateWebBundles\",\"args\":{\"autoRegister\":true,\"data\":[{\"scope\":\""
                    + scope + "\",\"group\":\"default\"}]},\"callbackId\":\"3\"}");
            String answer = null;
            for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
                shadowOf(Looper.getMainLooper()).idle();
                answer = shadowOf(webView).getLastEvaluatedJavascript();
                if (answer != null && answer.contains("errorCode")) {
                    break;
                }
            }
            assertTrue(answer, answer.contains("\"errorCode\":1"));

            WebResourceResponse response = client.shouldInterceptRequest(webView, file + "?v=2");
            assertEquals("offline", response.getResponseHeaders().get("x-titansx-link"));
            assertEquals("application/javascript", response.getResponseHeaders().get("content-type"));
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            CacheMaintenance.copy(response.getData(), body);
            response.getData().close();
            assertEquals("console.log('offline')", body.toString("UTF-8"));
        } finally {
            server.stop();
        }
    }
}
