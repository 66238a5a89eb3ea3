// Stand-in for the maker's chat SDK (not served): downloads chat files (images, voice) to local paths with
// HttpURLConnection and tells the registered listeners.
package com.sankuai.xm.im.transfer.download;

import com.sankuai.xm.threadpool.scheduler.ThreadPoolScheduler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DownloadManager {
    private static final DownloadManager instance = new DownloadManager();
    private final List<DownloadListener> listeners = new CopyOnWriteArrayList<>();

    public static DownloadManager getInstance() {
        return instance;
    }

    public final void registerListener(DownloadListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public final void unregisterListener(DownloadListener listener) {
        listeners.remove(listener);
    }

    /**
     * Fetches url into path in the background; the file appears only once it is complete.
     */
    public final void download(final String url, final String path) {
        ThreadPoolScheduler.Holder.INSTANCE.post(() -> {
            File target = new File(path);
            File part = new File(path + ".part");
            try {
                if (target.getParentFile() != null) {
                    target.getParentFile().mkdirs();
                }
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                int code = connection.getResponseCode();
                if (code != 200) {
                    connection.disconnect();
                    notifyFailure(url, path, code, connection.getResponseMessage());
                    return;
                }
                long total = connection.getContentLengthLong();
                long done = 0;
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        if (total > 0) {
                            for (DownloadListener listener : listeners) {
                                listener.onProgress(url, path, (int) (done * 100 / total));
                            }
                        }
                    }
                } finally {
                    connection.disconnect();
                }
                if (!part.renameTo(target)) {
                    notifyFailure(url, path, -1, "cannot move " + part);
                    return;
                }
                for (DownloadListener listener : listeners) {
                    listener.onSuccess(url, path);
                }
            } catch (Exception e) {
                part.delete();
                notifyFailure(url, path, -1, e.toString());
            }
        });
    }

    private void notifyFailure(String url, String path, int code, String message) {
        for (DownloadListener listener : listeners) {
            listener.onFailure(url, path, code, message);
        }
    }
}
