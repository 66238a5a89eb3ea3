package com.sankuai.meituan.takeoutnew.util.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.meituan.android.singleton.AppContextHolder;
import com.sankuai.meituan.android.knb.base.BaseKNBWebViewActivity;
import com.sankuai.waimai.store.helper.ScanCodeHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GoToSchemeCaptureActivityTest {
    private static Bitmap qrCode(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }

    @Test
    public void theScanButtonOpensTheScannerWhoseWebCodeOpensTheWebPageOrIsRefused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // a store page's scan button (ScanCodeHelper) opens the app's scanner through /CaptureBridge
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ScanCodeHelper.startScanCode(host);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(GoToSchemeCaptureActivity.class.getName(), started.getComponent().getClassName());

        GoToSchemeCaptureActivity scanner = Robolectric.buildActivity(GoToSchemeCaptureActivity.class, started).setup().get();
        assertFalse(scanner.onPreviewFrame(Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888)));
        assertTrue(scanner.onPreviewFrame(qrCode("https://shop.example/act?id=9")));
        // the app's router opens a web link in its web page
        Intent web = shadowOf(scanner).getNextStartedActivity();
        assertEquals("https://shop.example/act?id=9", web.getData().getQueryParameter("url"));
        assertEquals(BaseKNBWebViewActivity.class.getName(),
                app.getPackageManager().resolveActivity(web, 0).activityInfo.name);
        assertTrue(scanner.isFinishing());

        GoToSchemeCaptureActivity other = Robolectric.buildActivity(GoToSchemeCaptureActivity.class, started).setup().get();
        assertTrue(other.onPreviewFrame(qrCode("ftp://files.example/a")));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(other.isFinishing());
        assertNull(shadowOf(other).getNextStartedActivity());
    }
}
