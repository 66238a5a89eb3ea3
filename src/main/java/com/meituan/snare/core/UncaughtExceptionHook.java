package com.meituan.snare.core;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The default handler of uncaught exceptions once installed: it tells the crash callback, then
 * hands the exception to the handler that was in place before.
 */
public final class UncaughtExceptionHook implements Thread.UncaughtExceptionHandler {

    public static ChangeQuickRedirect patchRedirect;
    public static volatile CrashCallback crashCallback;
    public static volatile Thread.UncaughtExceptionHandler originalHandler;

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        CrashCallback callback = crashCallback;
        if (callback != null) {
            try {
                callback.onCrash(thread, throwable);
            } catch (Throwable ignored) {
            }
        }
        Thread.UncaughtExceptionHandler original = originalHandler;
        if (original != null) {
            original.uncaughtException(thread, throwable);
        }
    }
}
