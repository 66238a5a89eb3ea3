package com.meituan.snare.core;

/**
 * Catcher of native crashes. This build has no native crash library, so a native crash is heard
 * only through {@link #onNativeCrash}, which the native side would call.
 */
public final class JNIExceptionCatcher {

    private static volatile CrashCallback callback;

    public void register(CrashCallback crashCallback) {
        callback = crashCallback;
    }

    static void onNativeCrash(Thread thread, String message) {
        CrashCallback c = callback;
        if (c != null) {
            c.onCrash(thread, new Throwable(message));
        }
    }
}
