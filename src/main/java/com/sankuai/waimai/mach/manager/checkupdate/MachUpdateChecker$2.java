package com.sankuai.waimai.mach.manager.checkupdate;

import com.sankuai.waimai.mach.log.MachLog;

import rx.functions.Action0;

/**
 * Logs the start of an update check when it is subscribed to.
 */
public final class MachUpdateChecker$2 implements Action0 {
    public final MachUpdateChecker checker;

    public MachUpdateChecker$2(MachUpdateChecker checker) {
        this.checker = checker;
    }

    @Override
    public final void call() {
        MachLog.i("MachUpdate", "check update " + (checker.testEnvironment ? "test" : "prod"));
    }
}
