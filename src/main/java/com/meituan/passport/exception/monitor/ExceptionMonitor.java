package com.meituan.passport.exception.monitor;

import com.meituan.passport.exception.PassportException;

/** Reports the failures of one kind of request (its scene number) to the crash monitor. */
public final class ExceptionMonitor {
    public final int scene;

    private ExceptionMonitor(int scene) {
        this.scene = scene;
    }

    public static ExceptionMonitor create(int scene) {
        return new ExceptionMonitor(scene);
    }

    public void report(PassportException exception) {
        CrashMonitor.getInstance().report(scene, exception);
    }
}
