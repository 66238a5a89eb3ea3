package com.meituan.android.legwork.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.meituan.android.legwork.LegworkApp;
import com.meituan.android.legwork.bean.monitor.ESData;
import com.meituan.android.legwork.monitor.report.channel.dao.ESDao;
import com.meituan.android.legwork.monitor.report.channel.model.ReportChannel;
import com.meituan.android.legwork.monitor.report.channel.model.ReportChannelES;
import com.meituan.android.legwork.net.HostManager;

import apistub.ApiServer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Monitor records cached in the monitor table go up in one batch; records older than a day
 * are dropped first, and the uploaded rows' ids come back to the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportChannelESTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start(new File(getClass().getResource("/api/f").toURI()));
        HostManager.getInstance().setHost(HostManager.API_HOST, server.url());
        LegworkApp.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
        HostManager.getInstance().setHost(HostManager.API_HOST, null);
    }

    private static void insert(int type, int code, int time) {
        ESData data = new ESData();
        data.type = type;
        data.code = code;
        data.time = time;
        ESDao.getInstance().insert(data);
    }

    @Test
    public void cachedRecordsAreUploadedAndTheirIdsReported() {
        int now = MonitorCallbackManager.getInstance().currentTimeSec();
        insert(1, 15041, now - 10);
        insert(2, 15042, now);
        insert(1, 15043, now - 2 * 24 * 60 * 60);
        final List<Long> reported = new ArrayList<>();
        ReportChannelES.getInstance().reportCachedData(new ReportChannel.ReportCallback() {
            @Override
            public void onReported(List<Long> ids) {
                reported.addAll(ids);
            }
        });
        for (int i = 0; i < 200 && reported.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                break;
            }
        }
        assertEquals(2, reported.size());
        assertEquals(1, server.requests().size());
        String request = server.requests().get(0);
        assertTrue(request, request.startsWith("POST /monitor/report2ES"));
        assertTrue(request, request.contains("15042") && !request.contains("15043"));
        ESDao.getInstance().deleteByIds(reported);
        assertEquals(0, ESDao.getInstance().getCount());
    }

    @Test
    public void anErrorStatusEndsTheUploadSoTheNextOneStarts() throws Exception {
        // a server with no monitor answers gives 404, so the response has no body
        ApiServer failing = ApiServer.start(new File(getClass().getResource("/api/e").toURI()));
        HostManager.getInstance().setHost(HostManager.API_HOST, failing.url());
        try {
            insert(1, 15041, MonitorCallbackManager.getInstance().currentTimeSec());
            ReportChannelES channel = new ReportChannelES();
            channel.reportCachedData(ids -> { });
            // a call while the upload still runs does nothing; once its answer is handled, one starts
            for (int i = 0; i < 200 && failing.requests().size() < 2; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
                channel.reportCachedData(ids -> { });
            }
            assertTrue(failing.requests().toString(), failing.requests().size() >= 2);
        } finally {
            failing.stop();
        }
    }
}
