package com.meituan.android.ocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;

import com.meituan.android.identifycardrecognizer.compress.CompressCallback;
import com.meituan.android.identifycardrecognizer.compress.ImageCompressor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

import java.io.File;
import java.io.FileOutputStream;

/** The card scan page shows the camera's preview in the card frame and focuses on a tap; a small photo needs no compression. */
@RunWith(RobolectricTestRunner.class)
public class CardScanTest {

    @Test
    public void scanPageShowsThePreviewAndFocusesOnTap() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PayBaseCameraFragment page = new PayBaseCameraFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        CameraScanFrame frame = page.scanFrame;
        assertNotNull(frame);

        ShadowCamera camera = shadowOf(page.camera);
        assertTrue(camera.isPreviewing());
        frame.performClick();
        assertTrue(camera.hasRequestedAutoFocus());
        // a focus that failed is given up, so that the next tap starts afresh
        camera.invokeAutoFocusCallback(false, page.camera);
        assertFalse(camera.hasRequestedAutoFocus());
    }

    @Test
    public void photoUnderTheLimitIsKeptAsItIs() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "card.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[1024]);
        }
        final String[] result = new String[1];
        new ImageCompressor(photo.getPath(), photo.getPath() + ".out", 0).compress(new CompressCallback() {
            @Override
            public void onSuccess(String inputPath, String outputPath) {
                if (result[0] == null) {
                    result[0] = outputPath;
                }
            }

            @Override
            public void onFailure(String inputPath, Exception e) {
            }
        });
        assertEquals(photo.getPath(), result[0]);
    }
}
