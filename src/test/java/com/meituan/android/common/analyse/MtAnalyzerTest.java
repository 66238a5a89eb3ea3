package com.meituan.android.common.analyse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.meituan.android.common.analyse.mtanalyse.Analyzer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MtAnalyzerTest {

    @Test
    public void eventsReachTheAppsAnalyzerOnTheBusThreadButMptEventsAreDropped() throws Exception {
        List<String> seen = new CopyOnWriteArrayList<>();
        CountDownLatch done = new CountDownLatch(1);
        MtAnalyzer.init(RuntimeEnvironment.getApplication(), context -> new Analyzer() {
            @Override
            public void onStart(Activity activity) {
            }

            @Override
            public void onStop(Activity activity) {
            }

            @Override
            public void logEvent(String name, Map<String, Object> values) {
                seen.add(name + " " + Thread.currentThread().getName());
                if ("last".equals(name)) {
                    done.countDown();
                }
            }

            @Override
            public void reportInfo(Map<String, Object> info, String type) {
                seen.add(type + " " + Thread.currentThread().getName());
            }
        });

        MtAnalyzer.getInstance().launchReport(Collections.<String, Object>emptyMap());
        MtAnalyzer.getInstance().logEvent("mpt", Collections.<String, Object>emptyMap());
        MtAnalyzer.getInstance().logEvent("MGE", Collections.<String, Object>singletonMap("bid", "b_1"));
        MtAnalyzer.getInstance().logEvent("last", null);
        assertTrue(done.await(5, TimeUnit.SECONDS));

        String main = Thread.currentThread().getName();
        assertEquals(List.of("launch " + main, "MGE analyse", "last analyse"), seen);
    }
}
