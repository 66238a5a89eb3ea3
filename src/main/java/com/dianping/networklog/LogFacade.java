package com.dianping.networklog;

import android.content.Context;
import android.os.Looper;
import android.os.Message;

import java.io.File;

/**
 * The network log's entry: set up once with the app's context, it writes the app's log lines to
 * a file a day and uploads the files of the asked days to the log server.
 */
public final class LogFacade {

    public static volatile boolean loganEnabled = true;
    /** Upload records older than this are forgotten (7 days). */
    public static long oldTaskAgeMillis = 7L * 24 * 60 * 60 * 1000;
    public static boolean useTestServer;
    /** The test log server's host and port; runs and tests point it at this machine. */
    public static String testServerHost = "10.72.199.47:8080";
    public static int appId;
    public static boolean reportEnabled;
    public static volatile UploadListener uploadListener;

    /** Told of each kick and upload of a day's file, with its code. */
    public interface UploadListener {
        void onUploadResult(String fileDate, int code);
    }

    private LogFacade() {
    }

    public static synchronized void init(Context context) {
        LogManager manager = LogManager.getInstance();
        if (manager.initialized || context == null) {
            return;
        }
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        manager.context = app;
        manager.initDeviceId(app);
        manager.token = manager.deviceId;
        manager.store = PendingLogStore.getInstance();
        File logDir = new File(app.getFilesDir(), "logan_v1");
        LogDelegator.getInstance().init(new File(app.getCacheDir(), "logan_cache").getPath(), logDir.getPath(), 10, manager.deviceId);
        manager.logWriter = new LogWriter(manager, logDir);
        manager.logWriter.start();
        manager.initialized = true;
        manager.flushOldTasks();
        new Thread(new LogManagerStartTask(manager), "logan-start").start();
    }

    public static Context getContext() {
        return LogManager.getInstance().context;
    }

    public static String getBuildId() {
        Context context = getContext();
        try {
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (Exception e) {
            return "";
        }
    }

    /** Writes a line of the given type; before set-up it waits on the main thread's queue. */
    public static void log(String text, int type) {
        LogManager manager = LogManager.getInstance();
        if (manager.initialized) {
            write(text, type);
        } else {
            Message message = manager.handler.obtainMessage(273, type, 0, text);
            manager.handler.sendMessageDelayed(message, 1000);
        }
    }

    public static void write(String text, int type) {
        if (!LogManager.getInstance().initialized) {
            return;
        }
        Thread thread = Thread.currentThread();
        LogDelegator.getInstance().logEvent(type, text, System.currentTimeMillis(), TimeUtil2.currentTime(), thread.getName(),
                thread.getId(), Looper.myLooper() == Looper.getMainLooper(), "");
    }

    /** Uploads the log files of the given days ("yyyy-MM-dd") under the task tag. */
    public static void enqueue(String[] dates, String tag, boolean force, int type, int level, boolean immediate, LogExtra extra) {
        LogManager.getInstance().enqueueLog(dates, tag, force, type, level, immediate, false, extra);
    }
}
