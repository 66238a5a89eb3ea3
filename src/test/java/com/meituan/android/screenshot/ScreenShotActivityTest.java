package com.meituan.android.screenshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.meituan.android.screenshot.listener.ScreenShotUploadListener;
import com.meituan.android.screenshot.manager.ScreenShotManager;
import com.meituan.android.screenshot.manager.ScreenShotSession;
import com.meituan.android.screenshot.retrofit2.ScreenShotRetrofitClient;
import com.meituan.android.screenshot.view.ScreenShotView;
import com.sankuai.meituan.flashbuy.R;

import apistub.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ScreenShotActivityTest {

    private final String[] uploaded = new String[1];

    private static void touch(ScreenShotView view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void shotIsMarkedMosaickedUndoneAndUploaded() throws Exception {
        File shot = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.png");
        Bitmap source = Bitmap.createBitmap(60, 90, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(shot)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ApiServer server = ApiServer.start(new File(getClass().getResource("/api/j").toURI()));
        try {
            ScreenShotRetrofitClient.baseUrl = server.url();
            ScreenShotSession session = new ScreenShotSession();
            session.themeId = R.style.ScreenshotThemeBase;
            session.uploadListener = new ScreenShotUploadListener() {
                @Override
                public void onUploaded(String shotData, String path) {
                    uploaded[0] = path;
                }
            };
            ScreenShotManager.getInstance().currentSession = session;
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScreenShotActivity.class)
                    .putExtra("screen_shot_img_uri", shot.getAbsolutePath());
            ScreenShotActivity activity = Robolectric.buildActivity(ScreenShotActivity.class, intent).setup().get();
            ScreenShotView view = ScreenShotActivity.getScreenShotView(activity);
            // the picture loads off the main thread; strokes count once it is shown
            for (int i = 0; i < 100 && view.getLayoutParams().width <= 0; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(view.getLayoutParams().width > 0);
            assertEquals(3, view.funId);

            touch(view, MotionEvent.ACTION_DOWN, 5, 5);
            touch(view, MotionEvent.ACTION_UP, 20, 20);
            assertEquals(1, view.drawPaths.size());
            assertEquals(3, view.drawPaths.get(0).funId);

            activity.findViewById(R.id.screen_shot_mosaic).performClick();
            assertEquals(2, view.funId);
            assertTrue(activity.findViewById(R.id.screen_shot_mosaic).isSelected());
            for (int i = 0; i < 100 && view.drawPaths.size() < 2; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
                touch(view, MotionEvent.ACTION_DOWN, 10, 10);
            }
            assertEquals(2, view.drawPaths.get(1).funId);

            activity.findViewById(R.id.screen_shot_back).performClick();
            assertEquals(1, view.drawPaths.size());
            assertEquals(2, view.funId);

            activity.getSupportActionBar().getCustomView().findViewById(R.id.screen_shot_commit).performClick();
            for (int i = 0; i < 200 && uploaded[0] == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("/pic/shot-1.jpg", uploaded[0]);
            assertTrue(server.requests().toString().contains("/screenshot/upload"));
        } finally {
            server.stop();
            ScreenShotManager.getInstance().currentSession = null;
        }
    }
}
