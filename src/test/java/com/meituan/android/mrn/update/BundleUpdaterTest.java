package com.meituan.android.mrn.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.meituan.android.mrn.engine.EngineBundleInfo;
import com.meituan.android.mrn.engine.MRNBackgroundWorker;
import com.meituan.android.mrn.engine.MRNBundleManager;
import com.meituan.android.mrn.engine.MRNEnvironmentManager;
import com.meituan.android.mrn.engine.MRNInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import apistub.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class BundleUpdaterTest {

    private static void zip(File archive, String... namesAndTexts) throws Exception {
        archive.getParentFile().mkdirs();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(archive))) {
            for (int i = 0; i < namesAndTexts.length; i += 2) {
                out.putNextEntry(new ZipEntry(namesAndTexts[i]));
                out.write(namesAndTexts[i + 1].getBytes(StandardCharsets.UTF_8));
                out.closeEntry();
            }
        }
    }

    @Test
    public void aCheckDownloadsTheNewerBundleAndTheWorkerInstallsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MRNInitializer.init(app);
        File data = Files.createTempDirectory("mrnupdate").toFile();
        ApiServer server = ApiServer.start(data);
        try {
            zip(new File(data, "bundles/rn_waimai_update.zip"),
                    "meta.json", "{\"name\":\"rn_waimai_update\",\"version\":\"1.0.1\"}",
                    "index.js", "AppRegistry.registerComponent('Update', () => App);\n");
            File answer = new File(data, "appupdate/mrn/checkUpdate.json");
            answer.getParentFile().mkdirs();
            Files.write(answer.toPath(), ("{\"code\":0,\"body\":{\"bundles\":[{\"bundleName\":\"rn_waimai_update\","
                    + "\"bundleVersion\":\"1.0.1\",\"url\":\"" + server.url() + "bundles/rn_waimai_update.zip\"},"
                    + "{\"bundleName\":\"rn_waimai_gone\",\"bundleVersion\":\"2.0.0\",\"url\":\"" + server.url()
                    + "bundles/rn_waimai_gone.zip\"}]}}").getBytes(StandardCharsets.UTF_8));
            MRNEnvironmentManager.setCheckUpdateHost(server.url());

            // what the worker's session listener sends when the pages come to the foreground
            MRNBackgroundWorker.getUpdater().sendEmptyMessage(1002);
            EngineBundleInfo installed = null;
            for (int i = 0; i < 100 && installed == null; i++) {
                Thread.sleep(100);
                installed = MRNBundleManager.sharedInstance().getBundle("rn_waimai_update", "1.0.1");
            }
            assertNotNull(installed);
            assertTrue(new File(installed.location).isFile());
            List<String> requests = server.requests();
            assertTrue(requests.get(0), requests.get(0).startsWith("POST /appupdate/mrn/checkUpdate?"));
            assertTrue(requests.get(0).contains("\"appName\""));
            assertTrue(requests.contains("GET /bundles/rn_waimai_update.zip"));
            // the bundle the server doesn't have is not installed
            assertEquals(null, MRNBundleManager.sharedInstance().getBundle("rn_waimai_gone", "2.0.0"));
        } finally {
            MRNEnvironmentManager.setCheckUpdateHost(null);
            server.stop();
        }
    }
}
