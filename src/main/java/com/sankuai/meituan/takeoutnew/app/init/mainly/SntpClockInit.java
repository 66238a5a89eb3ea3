/*
 * Brings up network-synchronised time at startup in a fixed order. init first calls
 * SntpTime.refreshIfExpired, then initialises SntpClock, then registers a broadcast receiver so
 * that later device clock or time-zone changes reach TaskManageReceiver. Each step starts only
 * after the one before it has returned.
 */
package com.sankuai.meituan.takeoutnew.app.init.mainly;

import android.app.Application;
import android.content.IntentFilter;

import com.meituan.android.time.SntpClock;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.core.init.AbsInit;
import com.sankuai.waimai.platform.utils.time.SntpTime;
import com.sankuai.waimai.platform.utils.time.TaskManageReceiver;

public final class SntpClockInit extends AbsInit {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void init(Application application) {
        Object[] args = {application};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When a patch is installed for this method, PatchProxy runs the patch instead and the
        // body below is skipped; every method in these files opens with the same check.
        if (PatchProxy.isSupport(args, this, redirect, false, "50d594fa1b0bcc8d2358fdf4e4f66376", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "50d594fa1b0bcc8d2358fdf4e4f66376");
            return;
        }
        SntpTime.refreshIfExpired(application);
        SntpClock.init(application);
        register(application);
    }

    // Listens for manual clock and time zone changes.
    private void register(Application application) {
        Object[] args = {application};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "a9b4a3a58bf9598d69c06032a6028693", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "a9b4a3a58bf9598d69c06032a6028693");
            return;
        }
        // A new receiver is created on each call, so running register twice would leave two
        // receivers, each getting both broadcasts.
        TaskManageReceiver taskManageReceiver = new TaskManageReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.TIMEZONE_CHANGED");
        intentFilter.addAction("android.intent.action.TIME_SET");
        application.registerReceiver(taskManageReceiver, intentFilter);
    }

    @Override
    public final String tag() {
        return "SntpClockInit";
    }
}
