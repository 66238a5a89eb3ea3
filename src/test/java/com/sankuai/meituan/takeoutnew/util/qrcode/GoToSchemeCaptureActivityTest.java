package com.sankuai.meituan.takeoutnew.util.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.sankuai.waimai.foundation.router.impl.UriRouterHolder;
import com.sankuai.waimai.foundation.router.interfaces.WaimaiUriConstants;
import com.sankuai.waimai.router.core.e;
import com.sankuai.waimai.router.core.j;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GoToSchemeCaptureActivityTest {
    /** The app's own router (the start installs it once); put back after each test. */
    private final com.sankuai.waimai.router.common.a appRouter = UriRouterHolder.uriRouter;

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

    @After
    public void tearDown() {
        UriRouterHolder.uriRouter = appRouter;
    }

    @Test
    public void theRouterFunctionOpensTheScannerWhoseCodeOpensItsLinkOrIsRefused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        com.sankuai.waimai.router.a.a(app);
        // the app's root router, as the start sets it up
        com.sankuai.waimai.router.common.a router = new com.sankuai.waimai.router.common.a(app, WaimaiUriConstants.scheme, WaimaiUriConstants.host);
        UriRouterHolder.uriRouter = router;
        final List<String> routed = new ArrayList<>();
        router.setGlobalOnCompleteListener(new e() {
            @Override
            public void a(j request) {
                routed.add(request.d_3.toString());
            }

            @Override
            public void a(j request, int resultCode) {
                routed.add(request.d_3.toString());
            }
        });
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        com.sankuai.waimai.router.a.a("/CaptureBridge", host);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(GoToSchemeCaptureActivity.class.getName(), started.getComponent().getClassName());

        GoToSchemeCaptureActivity scanner = Robolectric.buildActivity(GoToSchemeCaptureActivity.class, started).setup().get();
        assertFalse(scanner.onPreviewFrame(Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888)));
        assertTrue(scanner.onPreviewFrame(qrCode("https://shop.example/act?id=9")));
        // the link goes to the app's router
        assertEquals(Collections.singletonList("https://shop.example/act?id=9"), routed);
        assertTrue(scanner.isFinishing());

        GoToSchemeCaptureActivity other = Robolectric.buildActivity(GoToSchemeCaptureActivity.class, started).setup().get();
        assertTrue(other.onPreviewFrame(qrCode("ftp://files.example/a")));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(other.isFinishing());
        assertEquals(1, routed.size());
    }
}
