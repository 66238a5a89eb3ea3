/*
 * Keeps a shared list of registered HandlerEntry objects and fans each caught crash out to them.
 * The first registration installs the hooks: a Java default uncaught-exception handler and a
 * native catcher, whose callbacks call dispatchCrash with type 1 and type 2. reportCrash renders
 * the stack trace once, takes a snapshot of the list and the app context under lock, and bumps a
 * per-type counter in the "snareStatus" preferences. It then makes one random GUID and gives a
 * CrashReport to the reporter of each entry whose handler is null or whose shouldReport returns
 * true. Each method except dispatchCrash first asks PatchProxy.isSupport and, when that succeeds,
 * runs accessDispatch in place of its own body.
 */
package com.meituan.snare;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.snare.core.CrashCallback;
import com.meituan.snare.core.JNIExceptionCatcher;
import com.meituan.snare.core.UncaughtExceptionHook;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.UUID;

/**
 * 挂钩已注册的CrashHandler,底层crash发生的时候,调用这些handler来作处理.
 * 这个一个全局共享的handler池.
 */
public final class CrashManager {
    public static ChangeQuickRedirect patchRedirect;    //热更新
    /**
     * Entries in registration order; add does not check for duplicates, so an entry registered
     * twice is offered each crash twice. It is touched only under lock.
     */
    private static ArrayList<HandlerEntry> handlers = new ArrayList<HandlerEntry>();
    /**
     * Guards handlers and appContext; it is separate from the class monitor that the synchronized
     * static methods installHooks and reportCrash use.
     */
    private static final Object lock = new Object();
    /**
     * Set by installHooks before any hook is attached, so the hooks are attempted at most once per
     * process even if attaching one of them throws.
     */
    private static boolean initialized = false;
    /**
     * Application context of the first registered entry, which later registrations never replace;
     * it stays null until the first register2 completes.
     */
    private static Context appContext;

    /**
     * 两个崩溃捕获器捕获到了崩溃信息之后,统一调用这个函数进行判断处理
     */
    public static void dispatchCrash(int crashType, Thread crashedThread, Throwable throwable) {
        reportCrash(crashType, crashedThread, throwable);
    }

    /**
     * handlerEntry.context must be non-null while appContext is still null, because
     * getApplicationContext is called on it for the first registration.
     */
    public static void register2(HandlerEntry handlerEntry) {
        if (PatchProxy.isSupport(new Object[]{handlerEntry}, null, patchRedirect, true, "830978a6e36dc0143884a0526d8b15aa", 4611686018427387904L)) {        //热更新
            PatchProxy.accessDispatch(new Object[]{handlerEntry}, null, patchRedirect, true, "830978a6e36dc0143884a0526d8b15aa");
            return;
        }
        // Hooks are installed before the entry is added, so a crash in between is dispatched
        // against the list as it was before this call.
        installHooks();
        synchronized (lock) {
            handlers.add(handlerEntry);
            if (appContext == null) {
                appContext = handlerEntry.context.getApplicationContext();
            }
        }
    }

    /**
     * 注册各自的崩溃处理信息
     */
    private static synchronized void installHooks() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "5817a4b295a2e9cd44c422cdb098e914", 4611686018427387904L)) {        //热更新
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "5817a4b295a2e9cd44c422cdb098e914");
            return;
        }
        // Repeated calls, one from each register2, return here, which keeps a single hook pair per
        // process.
        if (initialized) {
            return;
        }
        initialized = true;
        UncaughtExceptionHook javaUncaughtExceptionHandler = new UncaughtExceptionHook();
        // Maps Java uncaught exceptions to crash type 1.
        CrashCallback uncaughtExCrashCallback = new CrashCallback() {
            public static ChangeQuickRedirect patchRedirect;        //热更新
            @Override public final void onCrash(Thread crashedThread, Throwable throwable) {
                if (PatchProxy.isSupport(new Object[]{crashedThread, throwable}, this, patchRedirect, false, "c4191d38620d0f2b1be5f27a8e123cd1", 4611686018427387904L)) {        //热更新
                    PatchProxy.accessDispatch(new Object[]{crashedThread, throwable}, this, patchRedirect, false, "c4191d38620d0f2b1be5f27a8e123cd1");
                    return;
                }
                dispatchCrash(1, crashedThread, throwable);
            }
        };
        // 设置java崩溃回调,并在尚未挂钩时接管默认的UncaughtExceptionHandler
        if (PatchProxy.isSupport(new Object[]{uncaughtExCrashCallback}, javaUncaughtExceptionHandler, UncaughtExceptionHook.patchRedirect, false, "ddfaa3e87cd8d3051d3ed96807c05571", 4611686018427387904L)) {        //热更新
            PatchProxy.accessDispatch(new Object[]{uncaughtExCrashCallback}, javaUncaughtExceptionHandler, UncaughtExceptionHook.patchRedirect, false, "ddfaa3e87cd8d3051d3ed96807c05571");
        } else if (UncaughtExceptionHook.crashCallback == null) {
            UncaughtExceptionHook.crashCallback = uncaughtExCrashCallback;
            if (PatchProxy.isSupport(new Object[0], javaUncaughtExceptionHandler, UncaughtExceptionHook.patchRedirect, false, "27fc02e0a8d9b247e7d754ffa6f785c8", 4611686018427387904L)) {        //热更新
                PatchProxy.accessDispatch(new Object[0], javaUncaughtExceptionHandler, UncaughtExceptionHook.patchRedirect, false, "27fc02e0a8d9b247e7d754ffa6f785c8");
            } else {
                Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
                // The previous default handler is saved in originalHandler and replaced only once;
                // if originalHandler is already set, the default handler is left alone.
                if (UncaughtExceptionHook.originalHandler == null) {
                    UncaughtExceptionHook.originalHandler = defaultUncaughtExceptionHandler;
                    Thread.setDefaultUncaughtExceptionHandler(javaUncaughtExceptionHandler);
                }
            }
        }
        // 注册native异常捕获器
        JNIExceptionCatcher jniExceptionCatcher = new JNIExceptionCatcher();
        // Native crashes reach dispatchCrash as type 2 through this callback.
        jniExceptionCatcher.register(new CrashCallback() {
            public static ChangeQuickRedirect patchRedirect;        //热更新
            @Override public final void onCrash(Thread crashedThread, Throwable throwable) {
                if (PatchProxy.isSupport(new Object[]{crashedThread, throwable}, this, patchRedirect, false, "78609931d51376ee48ab4d2d05fcfef1", 4611686018427387904L)) {        //热更新
                    PatchProxy.accessDispatch(new Object[]{crashedThread, throwable}, this, patchRedirect, false, "78609931d51376ee48ab4d2d05fcfef1");
                    return;
                }
                dispatchCrash(2, crashedThread, throwable);
            }
        });
    }

    /**
     * 将Crash的堆栈、crash类型、extrainfo、返回结果、handlerlog 一同交给上层中对应的CrashReporter去处理,这个在触发了crash之后调用.
     */
    private static synchronized void reportCrash(final int crashType, Thread crashedThread, Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{crashType, crashedThread, throwable}, null, patchRedirect, true, "89a746ebc49581fc20cb51cd4995b106", 4611686018427387904L)) {        //热更新
            PatchProxy.accessDispatch(new Object[]{crashType, crashedThread, throwable}, null, patchRedirect, true, "89a746ebc49581fc20cb51cd4995b106");
            return;
        }

        // Rendered once and shared by every report; the class-level synchronized makes crashes on
        // two threads report one after the other.
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        throwable.printStackTrace(pw);
        //缓存注册的HandlerEntry
        final ArrayList<HandlerEntry> allHandler;
        final Context context;
        // The list is cloned under lock so that iterating it cannot collide with a concurrent
        // register2 adding to the live list.
        synchronized (lock) {
            @SuppressWarnings("unchecked") final ArrayList<HandlerEntry> copy =
                    (ArrayList<HandlerEntry>) handlers.clone();
            allHandler = copy;
            context = appContext;
        }
        // Context is null only when no entry has been registered yet, in which case the global
        // count is skipped.
        if (context != null) {
            incrementAllCrashCount(context, crashType);
        }
        // One GUID per crash is shared by every report of it, so reports from different handlers
        // can be matched.
        final String guid = UUID.randomUUID().toString();
        System.out.println("Crash GUID: " + guid);
        for (final HandlerEntry handlerEntry : allHandler) {
            final CrashHandler crashHandler = handlerEntry.handler;
            //调用注册来的handler的shouldReport 判断是否要继续处理
            if (crashHandler == null || crashHandler.shouldReport(
                    crashType, crashedThread, throwable, handlerEntry)) {
                //限流handler为CrashReportLimiter时,在log中追加所有handler信息
                if (crashHandler instanceof CrashReportLimiter) {
                    //包含返回结果和所有的handler信息
                    String handlerLog = handlerEntry.log.get();
                    // The limiter's log is extended here; with entries tagged x and y it becomes
                    // e.g. "type:1;...;allHandler:x[entry],y[entry];".
                    StringBuilder builder = new StringBuilder();
                    if (handlerLog != null && handlerLog.length() > 0) {
                        builder.append(handlerLog);
                    }
                    builder.append("allHandler:");
                    for (int i = 0; i < allHandler.size(); i++) {
                        builder.append(allHandler.get(i).tag);
                        builder.append("[");
                        builder.append(allHandler.get(i));
                        builder.append("]");
                        // Omits the comma after the last entry.
                        if (i < allHandler.size() - 1) {
                            builder.append(",");
                        }
                    }
                    builder.append(";");
                    //记录返回结果和所有的handler信息
                    handlerEntry.log.set(builder.toString());
                }
                // Runs for every accepted entry, limited or not; despite its name, it builds and
                // sends the report.
                incrementCrashCount(handlerEntry, crashType, sw.toString(), guid);
            }
        }
    }

    private static SharedPreferences getAllCrashSp(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, patchRedirect, true, "c7900885cecbd6fb78211d09ab6b680a", 4611686018427387904L)) {        //热更新
            return (SharedPreferences) PatchProxy.accessDispatch(new Object[]{context}, null, patchRedirect, true, "c7900885cecbd6fb78211d09ab6b680a");
        }
        // A private file shared by all handlers for the global per-type crash counts, distinct
        // from the limiter's per-tag files.
        return context.getSharedPreferences("snareStatus", Context.MODE_PRIVATE);
    }

    // 记录此次崩溃的总次数
    private static void incrementAllCrashCount(Context context, int crashType) {
        if (PatchProxy.isSupport(new Object[]{context, crashType}, null, patchRedirect, true, "67c53afc3675946fe0da8e96d07cdfaf", 4611686018427387904L)) {        //热更新
            PatchProxy.accessDispatch(new Object[]{context, crashType}, null, patchRedirect, true, "67c53afc3675946fe0da8e96d07cdfaf");
            return;
        }
        SharedPreferences globalcountMonitor = getAllCrashSp(context);
        int count;
        String tag = null;
        // Only types 1 and 2 have a key; any other type leaves tag null, and nothing is written.
        switch (crashType) {
            case 1:
                tag = "java_exception_count";
                break;
            case 2:
                tag = "jni_exception_count";
                break;
            default:
                break;
        }
        if (!TextUtils.isEmpty(tag)) {
            // A missing key reads as 0, so the first crash stores 1; commit writes synchronously,
            // so the count is on disk before the process goes down.
            count = globalcountMonitor.getInt(tag, 0) + 1;
            globalcountMonitor.edit().putInt(tag, count).commit();
        }
    }

    /**
     * 将崩溃信息交给HandlerEntry对应的CrashReporter上报
     *
     * @param handlerEntry HandlerEntry
     * @param crashType    崩溃类型
     * @param trace        异常堆栈
     * @param guid         唯一标志
     */
    private static void incrementCrashCount(HandlerEntry handlerEntry, int crashType, String trace, String guid) {
        if (PatchProxy.isSupport(new Object[]{handlerEntry, crashType, trace, guid}, null, patchRedirect, true, "ae548824606d89f75ea23dde6c0cb641", 4611686018427387904L)) {        //热更新
            PatchProxy.accessDispatch(new Object[]{handlerEntry, crashType, trace, guid}, null, patchRedirect, true, "ae548824606d89f75ea23dde6c0cb641");
            return;
        }
        final CrashReporter reporter = handlerEntry.reporter;
        // Without a reporter the entry is silently skipped; extraData stays null when no
        // ExtraProvider is set.
        if (reporter != null) {
            final ExtraProvider extraProvider = handlerEntry.extraProvider;
            ExtraData extraData = null;
            if (extraProvider != null) {
                extraData = extraProvider.getExtra(handlerEntry);
            }
            // The log is read now, after shouldReport and the allHandler suffix have written it.
            CrashReport report = new CrashReport(crashType, trace, guid, extraData, handlerEntry.log.get());
            reporter.report(report);
        }
    }

}
