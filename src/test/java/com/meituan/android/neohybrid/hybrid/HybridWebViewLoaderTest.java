package com.meituan.android.neohybrid.hybrid;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HybridWebViewLoaderTest {

    @Test
    public void pageDoneOnTheBridgeThreadDestroysTheWebViewOnTheMainThread() throws Exception {
        HybridWebViewLoader loader = new HybridWebViewLoader(RuntimeEnvironment.getApplication(), "https://example.com/pre.html", 0);
        LoadTask.create(loader).run();
        final HybridWebViewLoader.FetcherBridge bridge = new HybridWebViewLoader.FetcherBridge(loader);
        // the page's script calls the bridge on the bridge's own thread
        Thread jsBridge = new Thread(new Runnable() {
            @Override
            public void run() {
                bridge.fetchDidCompleted();
            }
        });
        jsBridge.start();
        jsBridge.join();
        assertFalse(loader.destroyed);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(loader.destroyed);
    }
}
