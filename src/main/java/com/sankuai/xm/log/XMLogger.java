/*
 * Static entry point for logging that forwards its calls to one shared LogManager kept in the
 * logger field. init configures that manager a single time: it picks the log directory, asks the
 * manager to create a writer from a string resource and falls back to SDKLogWriter, initialises
 * the writer under the LogManager class lock, and then hands a LogManager.InitTask to the thread
 * pool scheduler. flush takes the same lock, so it sees the writer init installed, and it acts
 * only on writers that implement ILoganWriter. Each method first offers the call to PatchProxy;
 * several methods check both this class's hook and LogManager's before doing any work.
 */
package com.sankuai.xm.log;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.xm.threadpool.scheduler.ThreadPoolScheduler;

import java.util.IllegalFormatException;

public final class XMLogger {
    public static ChangeQuickRedirect redirectTarget;
    /**
     * Created when the class loads. The level, logging, enabled and init wrappers all go through
     * this one instance.
     */
    public static LogManager logger = LogManager.getInstance();

    public static void init(String logPath, Context ctx) {
        if (PatchProxy.isSupport(new Object[]{logPath, ctx}, null, redirectTarget, true, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{logPath, ctx}, null, redirectTarget, true, "");
            return;
        }
        LogManager manager = logger;
        // A second redirect check uses LogManager's own hook with the manager as target, so either
        // hook can take over init.
        if (PatchProxy.isSupport(new Object[]{logPath, ctx}, manager, LogManager.changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{logPath, ctx}, manager, LogManager.changeQuickRedirect, false, "");
            return;
        }
        try {
            // sIsInit is set before the writer is created, so a call that throws later in this
            // block still counts as done, and later init calls return at once.
            if (LogManager.sIsInit) {
                return;
            }
            LogManager.sIsInit = true;
            // The chosen path is stored in the static LogManager.logPath and is also the path the
            // writer is initialised with.
            LogManager.logPath = TextUtils.isEmpty(logPath) ? "/sdcard/elephent/logs/" : logPath;
            // A null ctx throws here on getString and ends in the catch below.
            LogWriter writer = (LogWriter) manager.createInstance(ctx, ctx.getString(R.string.xm_sdk_integration_logan));
            if (writer == null) {
                writer = new SDKLogWriter();
            }
            // The writer is published and initialised under the LogManager class lock, the same
            // lock flush holds, so flush cannot run between the assignment and writer.init.
            synchronized (LogManager.class) {
                LogManager.writer = writer;
                writer.init(LogManager.logPath, ctx);
            }
            if (PatchProxy.isSupport(new Object[0], manager, LogManager.changeQuickRedirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[0], manager, LogManager.changeQuickRedirect, false, "");
                return;
            }
            // Further setup is handed to ThreadPoolScheduler as a LogManager.InitTask wrapping the
            // manager, after the writer is in place.
            ThreadPoolScheduler.Holder.INSTANCE.execute(21, new LogManager.InitTask(manager));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getLogPath() {
        if (PatchProxy.isSupport(new Object[0], null, redirectTarget, true, "", 6917529027641081856L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, redirectTarget, true, "");
        }
        return LogManager.getLogPath();
    }

    public static void setLogLevel(int level) {
        if (PatchProxy.isSupport(new Object[]{new Integer(level)}, null, redirectTarget, true, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(level)}, null, redirectTarget, true, "");
            return;
        }
        LogManager manager = logger;
        if (PatchProxy.isSupport(new Object[]{new Integer(level)}, manager, LogManager.changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(level)}, manager, LogManager.changeQuickRedirect, false, "");
            return;
        }
        // levels outside 1..5 fall back to 3
        if (level > 0 && level <= 5) {
            // The level is stored in the static LogManager.logLevel, so it applies to every caller
            // at once. For example, setLogLevel(5) keeps 5, while setLogLevel(0) or setLogLevel(6)
            // stores 3.
            LogManager.logLevel = level;
            return;
        }
        LogManager.logLevel = 3;
    }

    public static void trace(Object caller, String format, Object... args) {
        if (PatchProxy.isSupport(new Object[]{caller, format, args}, null, redirectTarget, true, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{caller, format, args}, null, redirectTarget, true, "");
            return;
        }
        LogManager manager = logger;
        if (PatchProxy.isSupport(new Object[]{caller, format, args}, manager, LogManager.changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{caller, format, args}, manager, LogManager.changeQuickRedirect, false, "");
            return;
        }
        // Only this wrapper catches IllegalFormatException, raised when a format string does not
        // match its arguments. The debug, info, warn and error wrappers below have no such catch.
        try {
            manager.trace(caller, format, args);
        } catch (IllegalFormatException e) {
            e.printStackTrace();
        }
    }

    public static void debug(Object caller, String format, Object... args) {
        if (PatchProxy.isSupport(new Object[]{caller, format, args}, null, redirectTarget, true, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{caller, format, args}, null, redirectTarget, true, "");
        } else {
            // Forwards straight to the manager, without the second LogManager redirect check that
            // init, setLogLevel, trace and flush make.
            logger.debug(caller, format, args);
        }
    }

    public static void info(Object caller, String format, Object... args) {
        if (PatchProxy.isSupport(new Object[]{caller, format, args}, null, redirectTarget, true, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{caller, format, args}, null, redirectTarget, true, "");
        } else {
            logger.info(caller, format, args);
        }
    }

    public static void warn(Object caller, String format, Object... args) {
        if (PatchProxy.isSupport(new Object[]{caller, format, args}, null, redirectTarget, true, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{caller, format, args}, null, redirectTarget, true, "");
        } else {
            logger.warn(caller, format, args);
        }
    }

    public static void error(Object caller, String format, Object... args) {
        if (PatchProxy.isSupport(new Object[]{caller, format, args}, null, redirectTarget, true, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{caller, format, args}, null, redirectTarget, true, "");
        } else {
            logger.error(caller, format, args);
        }
    }

    public static void error(Object caller, Throwable e) {
        if (PatchProxy.isSupport(new Object[]{caller, e}, null, redirectTarget, true, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{caller, e}, null, redirectTarget, true, "");
        } else {
            logger.error(caller, e);
        }
    }

    public static void error(Object caller, Throwable e, String format, Object... args) {
        if (PatchProxy.isSupport(new Object[]{caller, e, format, args}, null, redirectTarget, true, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{caller, e, format, args}, null, redirectTarget, true, "");
        } else {
            logger.error(caller, e, format, args);
        }
    }

    public static boolean isEnabled() {
        if (PatchProxy.isSupport(new Object[0], null, redirectTarget, true, "", 6917529027641081856L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, redirectTarget, true, "")).booleanValue();
        }
        return logger.isEnabled();
    }

    public static void flush(String logPath) {
        if (PatchProxy.isSupport(new Object[]{logPath}, null, redirectTarget, true, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{logPath}, null, redirectTarget, true, "");
            return;
        }
        LogManager manager = logger;
        if (PatchProxy.isSupport(new Object[]{logPath}, manager, LogManager.changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{logPath}, manager, LogManager.changeQuickRedirect, false, "");
            return;
        }
        // Holds the same lock init uses when installing the writer. With no writer yet, or a
        // writer that is not an ILoganWriter, nothing is flushed.
        synchronized (LogManager.class) {
            if (LogManager.writer != null && LogManager.writer instanceof ILoganWriter) {
                ((ILoganWriter) LogManager.writer).flush(logPath);
            }
        }
    }

    public static boolean isFileEnabled() {
        if (PatchProxy.isSupport(new Object[0], null, redirectTarget, true, "", 6917529027641081856L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, redirectTarget, true, "")).booleanValue();
        }
        return logger.isFileEnabled();
    }
}
