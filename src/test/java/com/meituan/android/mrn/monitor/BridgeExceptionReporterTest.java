package com.meituan.android.mrn.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.dianping.codelog.CodeLog;
import com.dianping.monitor.impl.k;
import com.meituan.android.mrn.container.MRNBaseActivity;
import com.meituan.android.mrn.engine.EngineManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BridgeExceptionReporterTest {

    @Test
    public void aKnbBridgeErrorIsCountedAndLoggedUnderThePageInFront() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("wm_router://page/mrn?mrn_biz=waimai&mrn_entry=bridge&mrn_component=main"));
        ActivityController<MRNBaseActivity> page = Robolectric.buildActivity(MRNBaseActivity.class, intent).setup();

        BridgeExceptionReporter.getInstance().reportError(new MRNBridgeErrorBean("no handler", "share", true, "{}"));

        List<k> sent = k.sent();
        k metric = sent.get(sent.size() - 1);
        assertTrue(metric.values.containsKey(BridgeExceptionReporter.knbBridgeExceptionTag));
        assertEquals("rn_waimai_bridge", metric.tags.get("bundle_name"));
        assertEquals("main", metric.tags.get("component_name"));
        List<String> logs = CodeLog.logs();
        String log = logs.get(logs.size() - 1);
        assertTrue(log, log.startsWith("BridgeExceptionReporter MrnKnbBridgeError.rn_waimai_bridge.share: "));
        assertTrue(log, log.contains("\"errorMsg\":\"no handler\""));

        page.pause().stop().destroy();
        EngineManager.getInstance().getEngine("rn_waimai_bridge").release();
    }
}
