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

    @Test
    public void aLongPressOnAPictureSavesItToTheAlbum() throws Exception {
        java.io.File data = java.nio.file.Files.createTempDirectory("pic").toFile();
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(4, 4, java.awt.image.BufferedImage.TYPE_INT_RGB),
                "png", new java.io.File(data, "pic.png"));
        apistub.ApiServer server = apistub.ApiServer.start(data);
        try {
            Robolectric.buildContentProvider(Album.class).create(android.provider.MediaStore.AUTHORITY);
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("wm_router://page/web?url=" + Uri.encode("https://help.example/faq?id=3")));
            BaseKNBWebViewActivity activity = Robolectric.buildActivity(BaseKNBWebViewActivity.class, intent).setup().get();
            WebView webView = findWebView(activity.getWindow().getDecorView());
            shadowOf(webView).setHitTestResult(org.robolectric.shadows.ShadowWebView.createHitTestResult(
                    WebView.HitTestResult.IMAGE_TYPE, server.url() + "pic.png"));
            // The stand-in web view's own long click goes nowhere: the page's long-click listener is called as Android would.
            Object listeners = org.robolectric.util.ReflectionHelpers.getField(webView, "mListenerInfo");
            View.OnLongClickListener longClick = org.robolectric.util.ReflectionHelpers.getField(listeners, "mOnLongClickListener");
            assertTrue(longClick.onLongClick(webView));

            android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
            shadowOf(dialog).clickOnItem(0);
            String saved = activity.getString(com.sankuai.meituan.flashbuy.R.string.knb_save_success);
            for (int i = 0; i < 200 && !saved.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()); i++) {
                Thread.sleep(10);
                shadowOf(android.os.Looper.getMainLooper()).idle();
            }
            assertEquals(saved, org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            assertEquals("GET /pic.png", server.requests().get(0));
            assertTrue(Album.saved.length() > 0);
        } finally {
            server.stop();
        }
    }

    /** The device's photo album: a picture inserted is written to one file. */
    public static class Album extends android.content.ContentProvider {
        static java.io.File saved;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, android.content.ContentValues values) {
            return Uri.withAppendedPath(uri, "1");
        }

        @Override
        public android.os.ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            try {
                saved = java.io.File.createTempFile("album", ".jpg");
            } catch (java.io.IOException e) {
                throw new java.io.FileNotFoundException(e.getMessage());
            }
            return android.os.ParcelFileDescriptor.open(saved, android.os.ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public int update(Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 1;
        }

        @Override
        public android.database.Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }
    }
}
