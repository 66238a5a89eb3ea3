package com.sankuai.meituan.takeoutnew.app.init.secondary;

import static org.junit.Assert.assertTrue;

import com.dianping.networklog.LogFacade;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** J7: the start sets up the network log, so the app's log lines go to the day's file that an upload sends. */
@RunWith(RobolectricTestRunner.class)
public class DelayedNetworkInitTest {

    @Test
    public void theAppsLogLinesAreWrittenToTheDaysFile() throws Exception {
        RuntimeEnvironment.getApplication();
        LogFacade.log("service created: PushService", 3);

        // the log keeps the folder of the app it was set up with (the first start in this process)
        File[] days = new File(LogFacade.getContext().getFilesDir(), "logan_v1").listFiles();
        String written = "";
        for (File day : days == null ? new File[0] : days) {
            written += new String(Files.readAllBytes(day.toPath()), StandardCharsets.UTF_8);
        }
        assertTrue(written, written.contains("\t3\t") && written.contains("service created: PushService"));
    }
}
