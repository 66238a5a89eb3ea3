package com.dianping.starman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dianping.starman.listener.DownloadCallback;

import apistub.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DownloadTaskTest {

    private final List<String> heard = new CopyOnWriteArrayList<>();
    private final CountDownLatch done = new CountDownLatch(2);

    private final DownloadCallback callback = new DownloadCallback() {
        @Override
        public void onStart(DownloadTask task) {
        }

        @Override
        public void onProgress(DownloadTask task, long current, long total) {
        }

        @Override
        public void onSuccess(DownloadTask task) {
            heard.add("success " + task.statusCode + " " + task.filePath);
            done.countDown();
        }

        @Override
        public void onFailure(DownloadTask task) {
            heard.add("failure " + task.statusCode);
            done.countDown();
        }

        @Override
        public void onCancel(DownloadTask task) {
            heard.add("cancel");
            done.countDown();
        }
    };

    @Test
    public void tasksForOneUrlShareOneDownloadAndAMissingFileFails() throws Exception {
        ApiServer server = ApiServer.start(new File(getClass().getResource("/api/j").toURI()));
        try {
            StarmanManager.init(RuntimeEnvironment.getApplication());
            String dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "downloads").getPath();
            String url = server.url() + "starman/file.txt";
            DownloadTask first = new DownloadTask.Builder(url, dir).build();
            DownloadTask second = new DownloadTask.Builder(url, dir).build();
            first.enqueue(callback);
            second.enqueue(callback);
            assertTrue(done.await(10, TimeUnit.SECONDS));
            assertEquals(2, heard.size());
            assertEquals(heard.get(0), heard.get(1));
            assertTrue(heard.get(0).startsWith("success 200 "));
            assertEquals("starman payload\n", new String(Files.readAllBytes(new File(first.filePath).toPath()), StandardCharsets.UTF_8));
            int fetched = 0;
            for (String request : server.requests()) {
                fetched += request.startsWith("GET /starman/file.txt") ? 1 : 0;
            }
            assertEquals(1, fetched);

            DownloadTask missing = new DownloadTask.Builder(server.url() + "starman/none.txt", dir).build();
            missing.execute();
            assertEquals(-1, missing.statusCode);
            assertNull(missing.filePath);
        } finally {
            server.stop();
        }
    }
}
