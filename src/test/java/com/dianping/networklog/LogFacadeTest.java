package com.dianping.networklog;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dianping.huaweipush.HWPushMessageReceiver;
import com.huawei.hms.support.api.push.PushReceiver;

import apistub.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LogFacadeTest {

    @Test
    public void logReportPushUploadsTheDaysLogFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApiServer server = ApiServer.start(new File(getClass().getResource("/api/j").toURI()));
        try {
            LogFacade.useTestServer = true;
            LogFacade.testServerHost = server.url().substring("http://".length(), server.url().length() - 1);
            LogFacade.log("order 42 paid", 3);

            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            String msg = "{\"pushmsgid\":\"log1\",\"passthrough\":1,\"extra\":{\"logdate\":\"" + today + "\",\"networkType\":\"all\"}}";
            new HWPushMessageReceiver().onReceive(app, new Intent(PushReceiver.ACTION_MESSAGE).setPackage(app.getPackageName())
                    .putExtra("msg_data", msg.getBytes("UTF-8")));
            shadowOf(Looper.getMainLooper()).idle();

            List<String> requests = server.requests();
            for (int i = 0; i < 100 && requests.size() < 2; i++) {
                Thread.sleep(50);
                requests = server.requests();
            }
            assertTrue(requests.toString(), requests.get(0).startsWith("POST /logger/kick.json taskId=push&fileSize=")
                    && requests.get(0).contains("&upload=true"));
            assertTrue(requests.toString(), requests.get(1).startsWith("POST /logger/upload.file"));
            assertTrue(requests.get(1).contains("order 42 paid"));
        } finally {
            LogFacade.useTestServer = false;
            server.stop();
        }
    }
}
