/*
 * Detects app-not-responding events and reports them. init builds a crash-handler entry from the
 * app's report strategy, creates a watchdog with this object as its listener, and creates a file
 * observer on an ANR trace location chosen by Android version. start then runs the watchdog on its
 * own thread and begins watching, and stop reverses both. When the watchdog calls
 * onAppNotResponding, the report strategy decides whether the event goes to reportAnr, which packs
 * the event fields into a tagged log and sends it. init must succeed before start or stop, which
 * otherwise return false.
 */
package com.meituan.metrics.anr;

import android.content.Context;
import android.os.Build;
import android.os.FileObserver;
import android.os.Looper;

import com.meituan.android.common.babel.Babel;
import com.meituan.android.common.kitefly.Log;
import com.meituan.metrics.Environment;
import com.meituan.metrics.Metrics;
import com.meituan.metrics.util.LogUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.snare.CrashHandler;
import com.meituan.snare.CrashReport;
import com.meituan.snare.CrashReporter;
import com.meituan.snare.HandlerEntry;
import com.sankuai.android.jarvis.ThreadCreator;

import java.io.File;
import java.io.FilenameFilter;
import java.util.HashMap;
import java.util.Map;

public class AnrStatistics implements AnrWatchDog.ANRListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int ANR_TIME = 5000;
    private static final String TRACE_PATH = "/data/anr/";
    private static final String TRACE_PATH_FILE = "/data/anr/traces.txt";
    private AnrWatchDog anrWatchDog;
    private HandlerEntry exceptionHandler;
    private String anrPath;
    private AnrFileObserver fileObserver;
    /**
     * Set only in init, after the context null check; start and stop return false until it is
     * true.
     */
    private boolean init;

    public AnrStatistics() {
        // When PatchProxy.isSupport reports a replacement for this method, accessDispatch runs it
        // and the original body is skipped; the same guard opens every method in this file.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0e54386596254d7bf37ad5686a173a1c", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0e54386596254d7bf37ad5686a173a1c");
            return;
        }
        this.init = false;
    }

    //region init
    public void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "86c874ebe861e537ec12c69189412717", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "86c874ebe861e537ec12c69189412717");
            return;
        }
        // A null context leaves init false, so later start and stop calls return false and nothing
        // is created.
        if (context == null) return;
        HandlerEntry.Builder builder = new HandlerEntry.Builder(context, new CrashReporter() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void report(CrashReport crashReport) {
            }
        });
        builder.name = "metrics";
        builder.strategy = Metrics.getInstance().getAppConfig().getReportStrategy();
        // Rebuilt on every init call; onAppNotResponding passes it to the strategy's shouldReport
        // as the handler entry.
        exceptionHandler = builder.build();
        init = true;
        // The null checks keep a repeated init from replacing an existing watchdog or observer, so
        // only the first init creates them.
        if (anrWatchDog == null) {
            anrWatchDog = new AnrWatchDog(ANR_TIME, context);
            anrWatchDog.setANRListener(this);
            anrWatchDog.setIgnoreDebugger(Metrics.debug);
        }
        if (fileObserver == null) {
            // Must run first: the observer constructor reads anrPath, which stays null until
            // fetchObserverPath sets it.
            fetchObserverPath();
            // CLOSE_WRITE makes the observer fire when a file opened for writing under the watched
            // path is closed.
            fileObserver = new AnrFileObserver(anrWatchDog, anrPath, FileObserver.CLOSE_WRITE);
        }
    }

    private void fetchObserverPath() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "09f09378c5cccbf1fc097a2815bb8ec4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "09f09378c5cccbf1fc097a2815bb8ec4");
            return;
        }
        // Example: on API 23 or later anrPath is the single traces.txt file; on API 21 or 22 it is
        // the /data/anr/ directory if /proc has any entry whose lowercased name starts with mtk_,
        // else traces.txt; below API 21 it is always the directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            anrPath = TRACE_PATH_FILE;

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Watch the whole directory only when /proc has mtk_* entries
            File[] files = new File("/proc/").listFiles(new FilenameFilter() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean accept(File dir, String filename) {
                    if (PatchProxy.isSupport(new Object[]{dir, filename}, this, changeQuickRedirect, false, "2b4e125bf9244b0763f3c342c6afac7d", 4611686018427387904L)) {
                        return (boolean) PatchProxy.accessDispatch(new Object[]{dir, filename}, this, changeQuickRedirect, false, "2b4e125bf9244b0763f3c342c6afac7d");
                    }
                    return filename.toLowerCase().startsWith("mtk_");
                }
            });
            // listFiles returns null when /proc cannot be listed; that case, like an empty result,
            // falls back to the single file.
            if (files != null && files.length > 0) {
                anrPath = TRACE_PATH;

            } else {
                anrPath = TRACE_PATH_FILE;
            }
        } else {
            anrPath = TRACE_PATH;
        }
    }
    //endregion

    public boolean start() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2b6561885a0a1a32f131c137d4435506", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2b6561885a0a1a32f131c137d4435506");
        }
        if (!init) return false;
        // Each call starts a new thread running the same watchdog object; the manager's isStarted
        // flag is what limits this to one start per manager.
        if (anrWatchDog != null) ThreadCreator.newThread("Metrics-AnrWatchDog", anrWatchDog).start();
        if (fileObserver != null) fileObserver.startWatching();
        return true;
    }

    public boolean stop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0a56321f5b8f29228dc2caff097bcd14", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0a56321f5b8f29228dc2caff097bcd14");
        }
        if (!init) return false;
        // Only sets the watchdog's running flag; init stays true, so a later start would run the
        // same watchdog on a new thread.
        if (anrWatchDog != null) anrWatchDog.setRunning(false);
        if(fileObserver != null) fileObserver.stopWatching();
        return true;
    }

    //region ANRListener
    @Override
    public void onAppNotResponding(AnrEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, "09352d63b6c39769820e36e938e247fa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, "09352d63b6c39769820e36e938e247fa");
            return;
        }
        if (event == null) return;
        // A null strategy means every event is reported; otherwise shouldReport decides, given the
        // main thread and a Throwable whose message is the event's main-thread text.
        CrashHandler crashHandler = Metrics.getInstance().getAppConfig().getReportStrategy();
        Thread thread = Looper.getMainLooper().getThread();
        Throwable throwable = new Throwable(event.getMainThread());
        if (crashHandler == null || crashHandler.shouldReport(3, thread, throwable, exceptionHandler)) {
            LogUtil.d("AnrWatchDog", "reportAnr");
            reportAnr(event);
        } else {
            LogUtil.d("AnrWatchDog", "strategy not needReport");
        }
    }

    private void reportAnr(AnrEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, "815f95e510ceaee41f5e25dffa51d091", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, "815f95e510ceaee41f5e25dffa51d091");
            return;
        }
        Environment environment = Metrics.getEnvironment();
        // Without an environment there is no token to attach, so the event is dropped without any
        // log line.
        if (environment == null) return;
        String token = environment.getToken();
        //上报
        Log.Builder builder = new Log.Builder(event.getActivity() + "\n" + event.getMainThread());
        builder.tag("anr");
        builder.reportChannel("fe_perf_report");
        builder.ts(event.getTimestamp());
        Map<String, Object> map = new HashMap<>();
        map.put("otherThread", event.getOtherThread());
        map.put("tracesInfo", event.getTraceFile());
        map.put("guid", event.getGuid());
        map.put("activity", event.getActivity());
        map.put("c_activity_name", event.getcActivity());
        map.put("anrVersion", event.getAnrVersion());
        map.put("errorInfo", event.getErrorMsg());
        map.put("desc", event.getShortMst());
        map.put("ch", event.getCh());
        // String.valueOf turns the city value into text, e.g. 10 becomes "10".
        map.put("cityid", String.valueOf(event.getCity()));
        map.put("net", event.getNet());
        map.put("apkHash", event.getApkHash());
        map.put("extra", Metrics.getInstance().getAppConfig().getAnrOption());
        builder.optional(map);
        builder.token(token);
        // Sent as a real-time log on the fe_perf_report channel, stamped with the event's own
        // timestamp rather than the send time.
        Babel.logRT(builder.build());
    }
    //endregion

}
