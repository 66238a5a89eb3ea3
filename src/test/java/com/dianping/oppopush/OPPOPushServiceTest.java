package com.dianping.oppopush;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OPPOPushServiceTest {

    @Test
    public void anExpiredPushIsDroppedAndAFreshOneShows() {
        Application app = RuntimeEnvironment.getApplication();
        // The OPPO push service hands each message to the app's service (in the manifest).
        push(app, "{\"pushmsgid\":\"o1\",\"expired\":1000,\"title\":\"Old\",\"content\":\"Gone\",\"url\":\"wm_router://page/mycommentlist\"}");
        push(app, "{\"pushmsgid\":\"o2\",\"title\":\"Order\",\"content\":\"On its way\",\"url\":\"wm_router://page/mycommentlist\"}");

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Order", shadowOf(shown.get(0)).getContentTitle().toString());
    }

    private static void push(Application app, String content) {
        Intent intent = new Intent(app, OPPOPushService.class).putExtra("content", content);
        Robolectric.buildService(OPPOPushService.class, intent).create().startCommand(0, 1);
    }
}
