package com.meituan.metrics.anr;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Debug;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Posts a tick to the main thread every interval; when the tick has not run one interval later,
 * the main thread is taken as not responding and the listener hears it once, until the main
 * thread answers again. A written trace file makes it check at once. While a debugger is attached
 * nothing is reported, unless it is told to ignore the debugger.
 */
public class AnrWatchDog implements Runnable {
    static final String ANR_VERSION = "1";

    public interface ANRListener {
        void onAppNotResponding(AnrEvent event);
    }

    private final int interval;
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ANRListener listener;
    private boolean ignoreDebugger;
    private volatile boolean running;
    private volatile boolean tickPending;
    private volatile boolean reported;
    private volatile String resumedActivity = "";
    private volatile String createdActivity = "";

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            tickPending = false;
            reported = false;
        }
    };

    public AnrWatchDog(int interval, Context context) {
        this.interval = interval;
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (this.context instanceof Application) {
            ((Application) this.context).registerActivityLifecycleCallbacks(new PageTracker());
        }
    }

    public void setANRListener(ANRListener listener) {
        this.listener = listener;
    }

    public void setIgnoreDebugger(boolean ignoreDebugger) {
        this.ignoreDebugger = ignoreDebugger;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    @Override
    public void run() {
        running = true;
        while (running) {
            if (!tickPending) {
                tickPending = true;
                mainHandler.post(ticker);
            }
            try {
                Thread.sleep(interval);
            } catch (InterruptedException e) {
                return;
            }
            if (tickPending) {
                check(null);
            }
        }
    }

    /** The system wrote an ANR trace: reported when the main thread has a tick waiting. */
    void onTraceWritten(String traceFile) {
        if (tickPending) {
            check(traceFile);
        }
    }

    private synchronized void check(String traceFile) {
        if (reported || listener == null || (!ignoreDebugger && (Debug.isDebuggerConnected() || Debug.waitingForDebugger()))) {
            return;
        }
        reported = true;
        listener.onAppNotResponding(buildEvent(traceFile));
    }

    private AnrEvent buildEvent(String traceFile) {
        AnrEvent event = new AnrEvent();
        event.timestamp = System.currentTimeMillis();
        event.guid = UUID.randomUUID().toString();
        event.anrVersion = ANR_VERSION;
        event.traceFile = traceFile == null ? "" : traceFile;
        event.activity = resumedActivity;
        event.cActivity = createdActivity;
        Thread main = Looper.getMainLooper().getThread();
        StringBuilder others = new StringBuilder();
        for (Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
            if (entry.getKey() == main) {
                event.mainThread = stackText(main, entry.getValue());
            } else {
                others.append(stackText(entry.getKey(), entry.getValue()));
            }
        }
        if (event.mainThread.length() == 0) {
            event.mainThread = stackText(main, main.getStackTrace());
        }
        event.otherThread = others.toString();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.ProcessErrorStateInfo> errors = am != null ? am.getProcessesInErrorState() : null;
        if (errors != null) {
            for (ActivityManager.ProcessErrorStateInfo info : errors) {
                if (info.pid == Process.myPid() && info.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING) {
                    event.errorMsg = info.longMsg;
                    event.shortMst = info.shortMsg;
                }
            }
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm != null ? cm.getActiveNetworkInfo() : null;
        event.net = network != null && network.isConnected() ? network.getTypeName() : "none";
        return event;
    }

    private static String stackText(Thread thread, StackTraceElement[] stack) {
        StringBuilder text = new StringBuilder("\"").append(thread.getName()).append("\"\n");
        for (StackTraceElement element : stack) {
            text.append("\tat ").append(element).append('\n');
        }
        return text.toString();
    }

    private final class PageTracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            createdActivity = activity.getClass().getName();
        }

        @Override
        public void onActivityResumed(Activity activity) {
            resumedActivity = activity.getClass().getName();
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
