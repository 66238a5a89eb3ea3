// Stand-in for the maker's app update library (com.meituan.android.uptodate), written from its callers.
// UpdateManager: asks the update server for the newest version (GET <baseUrl>appupdate/checkVersion
// with the app's version, channel, uuid, user and city; the answer is a VersionInfo as JSON),
// downloads the new package over HTTP into DownloadUtils.getApkPath, tells each state and the
// progress to its updateListener on the main thread, and hands the package to the installer.
// The server can't be had: baseUrl is the setting that points it elsewhere (tests: the API stand-in).
package com.meituan.android.uptodate;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.android.uptodate.interfac.UpdateListener;
import com.meituan.android.uptodate.interfac.VersionCheckCallback;
import com.meituan.android.uptodate.model.VersionInfo;
import com.meituan.android.uptodate.util.DownloadUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketTimeoutException;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class UpdateManager {

    /** The downloaded package of this version is there: it can be installed. */
    public static final int STATE_INSTALL_READY = 2;
    /** A newer version is offered. */
    public static final int STATE_NEW_VERSION = 3;
    public static final int STATE_DOWNLOADING = 4;
    public static final int STATE_DOWNLOADED = 5;
    public static final int STATE_DOWNLOAD_FAILED = 8;
    public static final int STATE_DOWNLOAD_TIMEOUT = 9;
    public static final int STATE_NO_STORAGE = 10;

    public static String baseUrl = "https://api.mobile.example/";

    private static UpdateManager instance;

    public UpdateListener updateListener;
    public int status;
    public int diffMode;

    private final Context context;
    private final OkHttpClient client = new OkHttpClient();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean firstAttempt;
    private VersionInfo versionInfo;
    private volatile boolean stopped;

    private UpdateManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized UpdateManager getInstance(Context context) {
        if (instance == null) {
            instance = new UpdateManager(context);
        }
        return instance;
    }

    /** Whether the next check is the first try (a retry asks again the same way). */
    public void setFirstAttempt(boolean firstAttempt) {
        this.firstAttempt = firstAttempt;
    }

    public void checkVersion(int versionCode, String channel, String uuid, long userId, long cityId, boolean checking,
            Map<String, String> extras, final VersionCheckCallback callback) {
        HttpUrl url = HttpUrl.parse(baseUrl + "appupdate/checkVersion");
        if (url == null) {
            callback.onResult(null);
            return;
        }
        HttpUrl.Builder builder = url.newBuilder()
                .addQueryParameter("version", String.valueOf(versionCode))
                .addQueryParameter("channel", channel)
                .addQueryParameter("uuid", uuid)
                .addQueryParameter("userid", String.valueOf(userId))
                .addQueryParameter("ci", String.valueOf(cityId))
                .addQueryParameter("first", String.valueOf(firstAttempt));
        if (extras != null) {
            for (Map.Entry<String, String> extra : extras.entrySet()) {
                builder.addQueryParameter(extra.getKey(), extra.getValue());
            }
        }
        final Request request = new Request.Builder().url(builder.build()).build();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                VersionInfo info = null;
                try (Response response = client.newCall(request).execute()) {
                    if (response.isSuccessful() && response.body() != null) {
                        info = new Gson().fromJson(response.body().string(), VersionInfo.class);
                    }
                } catch (Exception e) {
                    info = null;
                }
                final VersionInfo result = info;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(result);
                    }
                });
            }
        });
    }

    /** Offers the version found: ready to install when its package is already here, else new. */
    public void startUpdate(VersionInfo info, String signature) {
        this.versionInfo = info;
        File apk = new File(DownloadUtils.getApkPath(context));
        boolean downloaded = apk.isFile() && prefs().getInt("downloaded_version", 0) == info.currentVersion
                && prefs().getLong("downloaded_size", -1) == apk.length();
        tell(downloaded ? STATE_INSTALL_READY : STATE_NEW_VERSION, null);
    }

    public void startDownload(boolean background, String appName) {
        startDownload(background, appName, false);
    }

    /** Downloads the version offered, in the background or with the page waiting. */
    public void startDownload(boolean background, String appName, boolean silent) {
        final VersionInfo info = versionInfo;
        if (info == null) {
            return;
        }
        final String address = !TextUtils.isEmpty(info.appHttpsUrl) ? info.appHttpsUrl : info.appurl;
        stopped = false;
        tell(STATE_DOWNLOADING, null);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                File apk = new File(DownloadUtils.getApkPath(context));
                File dir = apk.getParentFile();
                if (dir == null || (!dir.isDirectory() && !dir.mkdirs())) {
                    tell(STATE_NO_STORAGE, null);
                    return;
                }
                try (Response response = client.newCall(new Request.Builder().url(address).build()).execute()) {
                    if (!response.isSuccessful() || response.body() == null) {
                        tell(STATE_DOWNLOAD_FAILED, new IOException("HTTP " + response.code()));
                        return;
                    }
                    final long total = response.body().contentLength();
                    long done = 0;
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(apk)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            if (stopped) {
                                return;
                            }
                            out.write(buffer, 0, n);
                            done += n;
                            final long downloaded = done;
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (updateListener != null) {
                                        updateListener.onProgress(downloaded, total > 0 ? total : downloaded);
                                    }
                                }
                            });
                        }
                    }
                    prefs().edit().putInt("downloaded_version", info.currentVersion).putLong("downloaded_size", apk.length()).apply();
                    tell(STATE_DOWNLOADED, null);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (updateListener != null && updateListener.verifySignature()) {
                                status = STATE_INSTALL_READY;
                                updateListener.onStateChanged(STATE_INSTALL_READY, info, null);
                            }
                        }
                    });
                } catch (SocketTimeoutException e) {
                    tell(STATE_DOWNLOAD_TIMEOUT, e);
                } catch (IOException e) {
                    tell(STATE_DOWNLOAD_FAILED, e);
                }
            }
        });
    }

    public void pauseDownload() {
        stopped = true;
    }

    public void stop() {
        stopped = true;
        versionInfo = null;
    }

    /** Hands the downloaded package to the system installer. */
    public void install(Context from) {
        File apk = new File(DownloadUtils.getApkPath(context));
        if (!apk.isFile()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        from.startActivity(intent);
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("uptodate", Context.MODE_PRIVATE);
    }

    private void tell(final int state, final Exception e) {
        final VersionInfo info = versionInfo;
        main.post(new Runnable() {
            @Override
            public void run() {
                status = state;
                if (updateListener != null) {
                    updateListener.onStateChanged(state, info, e);
                }
            }
        });
    }
}
