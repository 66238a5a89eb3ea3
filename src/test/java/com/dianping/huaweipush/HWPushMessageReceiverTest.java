package com.dianping.huaweipush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.dianping.base.push.pushservice.HWPushDetailActivity;
import com.huawei.hms.support.api.push.PushReceiver;
import com.meituan.android.common.statistics.Statistics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HWPushMessageReceiverTest {

    @Test
    public void pushedMessageShowsOnceAndItsClickOpensTheLink() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String msg = "{\"pushmsgid\":\"m1\",\"title\":\"Order\",\"content\":\"On its way\",\"url\":\"wm_router://page/mycommentlist?id=3\"}";
        int recorded = Statistics.getChannel("push").getRecords().size();
        Intent push = new Intent(PushReceiver.ACTION_MESSAGE).setPackage(app.getPackageName()).putExtra("msg_data", msg.getBytes("UTF-8"));
        new HWPushMessageReceiver().onReceive(app, push);
        new HWPushMessageReceiver().onReceive(app, push);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Order", shadowOf(shown.get(0)).getContentTitle().toString());
        assertEquals(recorded + 2, Statistics.getChannel("push").getRecords().size());

        Intent click = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        HWPushDetailActivity detail = Robolectric.buildActivity(HWPushDetailActivity.class, click).create().get();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("wm_router://page/mycommentlist?id=3", opened.getDataString());
        assertTrue(detail.isFinishing());
    }
}
