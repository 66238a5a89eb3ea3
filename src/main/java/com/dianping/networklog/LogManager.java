/*
 * Singleton that turns upload requests into queued LogEvent objects and manages their surrounding
 * state. enqueueLog() builds one SEND event per log path that starts with a yyyy-MM-dd date and
 * wakes the LogWriter after each one. sendAll() re-submits every record from the pending store
 * through LogFacade. flushOldTasks() ages out entries of the logan_old_task preferences, and
 * initDeviceId() picks the device id. A main-looper handler routes message 273 to LogFacade.write.
 */
package com.dianping.networklog;

import android.content.ContentResolver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

public class LogManager {
    public static ChangeQuickRedirect redirect;
    private static volatile LogManager instance;
    // used as device id when android_id is unavailable
    private static final String fallbackId = new String(new char[]{'C', 'G', 'U', '1', 'E', 'D', 'E', '1', 'P', 'q', 'R', 'c', 'f', 'f', 'k', 'p'});
    Context context;
    String deviceId;
    Handler handler;
    boolean initialized;
    String label;
    /**
     * Woken after each event is added to logsQueue; while it is null, queued events simply wait.
     */
    LogWriter logWriter;
    /**
     * Filled by enqueueLog(); the concurrent queue lets producers add events without taking a
     * lock.
     */
    ConcurrentLinkedQueue<LogEvent> logsQueue;
    String description;
    PendingLogStore store;
    /**
     * enqueueLog() drops every request while this is null or empty.
     */
    public String token;
    /**
     * Parses the leading yyyy-MM-dd of a log path in the default time zone; parseDateMillis() uses
     * this one shared instance.
     */
    private SimpleDateFormat sdf;

    void flushOldTasks() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b8493ea23d3fadbea6e1ad9e45a45460", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b8493ea23d3fadbea6e1ad9e45a45460");
            return;
        }
        Context appContext = LogFacade.getContext();
        Object[] prefsArgs = {appContext};
        ChangeQuickRedirect prefsRedirect = LogPrefs.redirect;
        // Reads every entry of the logan_old_task preferences, checking LogPrefs's own redirect
        // first.
        Map<String, ?> oldTasks = PatchProxy.isSupport(prefsArgs, null, prefsRedirect, true, "949c06707bb9a3b8a84ed3843970172a", 6917529027641081856L)
                ? (Map<String, ?>) PatchProxy.accessDispatch(prefsArgs, null, prefsRedirect, true, "949c06707bb9a3b8a84ed3843970172a")
                : appContext.getSharedPreferences("logan_old_task", Context.MODE_PRIVATE).getAll();
        // Each key is read as a millisecond timestamp, and any key at or before now minus
        // oldTaskAgeMillis is removed. For example, now 10000 and age 3000 give a cutoff of 7000,
        // so key 6500 is removed and key 8000 stays.
        long currentTime = TimeUtil2.currentTime() - LogFacade.oldTaskAgeMillis;
        for (String key : oldTasks.keySet()) {
            try {
                if (Long.parseLong(key) <= currentTime) {
                    LogPrefs.remove(LogFacade.getContext(), key);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                LogPrefs.remove(LogFacade.getContext(), key);
            }
        }
    }

    private long parseDateMillis(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b1a9dcec77ff99f7a249ff48bd60db04", 6917529027641081856L)) {
            return ((Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b1a9dcec77ff99f7a249ff48bd60db04")).longValue();
        }
        try {
            // A valid date gives local midnight in epoch milliseconds. Any string that does not
            // start with a yyyy-MM-dd date yields 0, which enqueueLog() treats as not a log file.
            return this.sdf.parse(str).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public LogManager() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5ac641d3b640bd9bd80e05336698f669", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5ac641d3b640bd9bd80e05336698f669");
            return;
        }
        this.logsQueue = new ConcurrentLinkedQueue<>();
        this.sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Bound to the main looper, so for message 273 LogFacade.write runs on the UI thread with
        // the text from obj and the int from arg1. Other message codes only reach the base
        // handler.
        this.handler = new Handler(Looper.getMainLooper()) {
            public static ChangeQuickRedirect redirect;

            @Override
            public final void handleMessage(Message message) {
                Object[] objArr = {message};
                ChangeQuickRedirect changeQuickRedirect = redirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d579b62bd8275260ac326100c3d9dd4e", 6917529027641081856L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d579b62bd8275260ac326100c3d9dd4e");
                    return;
                }
                super.handleMessage(message);
                if (message.what == 273) {
                    LogFacade.write((String) message.obj, message.arg1);
                }
            }
        };
    }

    public static LogManager getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "1dd037388905186bd65db969fa0f5d37", 6917529027641081856L)) {
            return (LogManager) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "1dd037388905186bd65db969fa0f5d37");
        } else if (instance == null) {
            synchronized (LogManager.class) {
                if (instance == null) {
                    instance = new LogManager();
                }
            }
        }
        return instance;
    }

    public static void registerConnectivityReceiver(LogManager logManager, Context context2) {
        Object[] objArr = {context2};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, logManager, changeQuickRedirect, false, "69c2a7abf6a50a438eb562e4141f90ab", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, logManager, changeQuickRedirect, false, "69c2a7abf6a50a438eb562e4141f90ab");
            return;
        }
        // Each call registers a new receiver, so two calls give two receivers that both re-send
        // pending logs on every connectivity change. Registration errors are printed and
        // swallowed.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        try {
            context2.registerReceiver(new LogNetworkChangeReceiver(), intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void sendAll(LogManager logManager) {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, logManager, changeQuickRedirect, false, "3a7c6558b428c3be99e8250acc033b5c", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, logManager, changeQuickRedirect, false, "3a7c6558b428c3be99e8250acc033b5c");
            return;
        }
        // Re-submits every record in the pending store, passing true as the sixth argument in
        // place of a per-record value.
        for (LogRecord next : logManager.store.getPendingLogs()) {
            LogFacade.enqueue(next.paths, next.tag, next.flag, next.type, next.level, true, next.extra);
        }
    }

    public static Context getContext(LogManager logManager) {
        return logManager.context;
    }

    void initDeviceId(Context context2) {
        String string;
        Object[] objArr = {context2};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "eb6ebfbfc1d9644198a710c1fd773889", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "eb6ebfbfc1d9644198a710c1fd773889");
            return;
        }
        ContentResolver contentResolver = context2.getContentResolver();
        if (contentResolver != null) {
            try {
                string = Settings.Secure.getString(contentResolver, "android_id");
            } catch (Exception e) {
                e.printStackTrace();
                string = "";
            }
        } else {
            string = "";
        }
        // A null, empty or unreadable android_id, or a missing ContentResolver, all fall back to
        // the constant id.
        if (!TextUtils.isEmpty(string)) {
            this.deviceId = string;
        } else {
            this.deviceId = fallbackId;
        }
    }

    public final void enqueueLog(String[] strArr, String str, boolean z, int i, int i2, boolean z2, boolean z3, LogExtra logExtra) {
        Object[] objArr = {strArr, str, z ? (byte) 1 : (byte) 0, Integer.valueOf(i), Integer.valueOf(i2), z2 ? (byte) 1 : (byte) 0, z3 ? (byte) 1 : (byte) 0, logExtra};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e820827ec0443eb8506fad91ddcc9d66", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e820827ec0443eb8506fad91ddcc9d66");
            return;
        }
        // Without a token nothing is queued or kept for later.
        if (TextUtils.isEmpty(this.token)) {
            return;
        }
        // Requires a non-empty tag and at least one path; each non-empty path is then handled on
        // its own.
        if (!TextUtils.isEmpty(str) && strArr != null && strArr.length != 0) {
            for (String path : strArr) {
                if (!TextUtils.isEmpty(path)) {
                    long parseDateMillis = parseDateMillis(path);
                    // Only paths that start with a parseable date produce an event. For example,
                    // the paths {"", "notes.txt", one path with a valid date} queue a single
                    // event.
                    if (parseDateMillis > 0) {
                        LogEvent logEvent = new LogEvent();
                        LogPayload logPayload = new LogPayload();
                        // The tag fills both tag and category, and the timestamp is the date's
                        // milliseconds written as a decimal string.
                        logPayload.tag = str;
                        logPayload.timestamp = "" + parseDateMillis;
                        logPayload.category = str;
                        logPayload.level = i2;
                        logPayload.immediate = z2;
                        logPayload.type = i;
                        logPayload.flag = z;
                        logPayload.path = path;
                        logPayload.compress = z3;
                        logPayload.extra = logExtra;
                        logEvent.sendType = LogEvent.SendType.SEND;
                        logEvent.payload = logPayload;
                        // One event is queued per qualifying path, so a path listed twice is
                        // queued twice, and the writer is woken after each add.
                        this.logsQueue.add(logEvent);
                        if (this.logWriter != null) {
                            this.logWriter.wake();
                        }
                    }
                }
            }
        }
    }
}
