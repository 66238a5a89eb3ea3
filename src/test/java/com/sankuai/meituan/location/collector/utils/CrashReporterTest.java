package com.sankuai.meituan.location.collector.utils;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;

import com.meituan.android.common.locate.reporter.ConfigCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CrashReporterTest {

    /** The first crash of a new day starts the day's upload count again (uploads are switched off here, so nothing is sent). */
    @Test
    public void theFirstCrashOfANewDayStartsTheCountAgain() {
        SharedPreferences prefs = ConfigCenter.getConfigSharePreference(RuntimeEnvironment.getApplication());
        prefs.edit().putInt("crash_upload_limit", 0).putInt("has_report_time", 3)
                .putLong("last_report_stample", System.currentTimeMillis() - 2 * 24 * 3600 * 1000L).apply();

        CrashReporter.reportCrash(new IllegalStateException("boom"));
        assertEquals(0, prefs.getInt("has_report_time", -1));
    }
}
