package com.meituan.android.common.statistics.InnerDataBuilder;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.meituan.android.common.statistics.session.SessionManager;
import com.meituan.android.singleton.AppContextHolder;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CacheDelayBuilderTest {

    @Test
    public void aReportTellsHowLongItWaitedAndAClockChangeInvalidatesItsSession() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        CacheDelayBuilder builder = CacheDelayBuilder.getInstance(app);
        JSONObject origin = new JSONObject().put("tm", System.currentTimeMillis() - 60000);
        JSONObject session = new JSONObject().put("msid", SessionManager.getSession());

        JSONObject report = builder.onProcessData(origin, new JSONObject(), session, 0);
        assertTrue(Long.parseLong(report.getString("cache_time")) >= 60000);
        assertTrue(report.getBoolean("valid_ct"));

        app.sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(builder.onProcessData(origin, new JSONObject(), session, 0).getBoolean("valid_ct"));
        String renewed = SessionManager.renewSession();
        assertTrue(builder.onProcessData(origin, new JSONObject(), new JSONObject().put("msid", renewed), 0).getBoolean("valid_ct"));
        assertNull(builder.onProcessData(origin, null, session, 0));
    }
}
