package com.sankuai.meituan.takeoutnew.manager.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.dianping.huaweipush.HWPushMessageReceiver;
import com.huawei.hms.support.api.push.PushReceiver;
import com.sankuai.meituan.takeoutnew.ui.page.boot.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushMessageReceiverTest {

    @Test
    public void aPassThroughPushIsShownAndItsTapOpensTheLinkThroughTheLauncher() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String msg = "{\"pushmsgid\":\"p1\",\"passthrough\":1,\"title\":\"Coupon\",\"content\":\"5 off today\","
                + "\"url\":\"wm_router://page/mycommentlist?id=3\"}";
        new HWPushMessageReceiver().onReceive(app, new Intent(PushReceiver.ACTION_MESSAGE)
                .setPackage(app.getPackageName()).putExtra("msg_data", msg.getBytes("UTF-8")));
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Coupon", shadowOf(shown.get(0)).getContentTitle().toString());
        assertEquals("5 off today", shadowOf(shown.get(0)).getContentText().toString());

        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(WelcomeActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("wm_router://page/mycommentlist?id=3", tap.getDataString());
    }
}
