/*
 * Keeps the latest battery temperature, level, scale, status and plug state in one BatteryStatus
 * object. The constructor fills it at once from the sticky battery-changed broadcast, then
 * registers with a BatteryListener whose onStateChanged callbacks overwrite the same object in
 * place. getInstance creates one shared instance lazily, so the context of the first call is the
 * one used. getBatteryStatus returns that live object itself, so later broadcasts change what a
 * caller holds.
 */
package com.meituan.android.common.dfingerprint.collection.utils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.meituan.android.common.dfingerprint.utils.log.DFPLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.router.utils.BundleUtils;

public class BatteryHelper implements BatteryListener.BatteryStateListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * volatile so the double-checked locking in getInstance never hands out a reference before
     * construction has finished.
     */
    private static volatile BatteryHelper mInstance = null;
    private BatteryStatus mBatteryStatus;
    
    public static BatteryHelper getInstance(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "9bdc4ab269e851018e8b1b4ceb2282c6", 4611686018427387904L)) {
            return (BatteryHelper) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "9bdc4ab269e851018e8b1b4ceb2282c6");
        } else {
            // The first check skips the lock once an instance exists; the second, inside the lock,
            // stops two racing threads from both constructing. The lock is the BaseFileStore class
            // object.
            if (mInstance == null) {
                synchronized (BaseFileStore.class) {
                    if (mInstance == null) {
                        // A constructor exception propagates and leaves mInstance null, so a later
                        // call tries again.
                        mInstance = new BatteryHelper(context);
                    }
                }
            }
            return mInstance;
        }
    }

    public BatteryHelper(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9f5695f4264a489b112da8879660b2d3", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9f5695f4264a489b112da8879660b2d3");
            return;
        }
        // A null context throws before any status object exists or any receiver is registered.
        if (context == null) {
            throw new RuntimeException("context is null");
        }
        this.mBatteryStatus = new BatteryStatus();
        try {
            // Registering with a null receiver only returns the current sticky BATTERY_CHANGED
            // intent, or null when none has been sent, without keeping a receiver.
            Intent batteryBroadcast = context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
            if (batteryBroadcast != null) {
                recordStatus(batteryBroadcast);
            }
        } catch (Throwable th) {
            DFPLog.error(th);
        }
        // Registration happens even when the initial read failed or returned null, so the status
        // fills in on the next battery broadcast.
        new BatteryListener(context).register(this);
    }

    public float getTemperature() {
        // The status is null only when the constructor body was replaced by the redirect; 0 is
        // returned then.
        if (this.mBatteryStatus == null) {
            return 0.0f;
        }
        return this.mBatteryStatus.batteryTemperature;
    }

    public BatteryStatus getBatteryStatus() {
        return this.mBatteryStatus;
    }

    @Override
    public void onStateChanged(Intent intent) {
        Object[] objArr = {intent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "26c7a4a4764e4b1f0312e494a4181573", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "26c7a4a4764e4b1f0312e494a4181573");
        } else if (this.mBatteryStatus != null && intent != null) {
            recordStatus(intent);
        }
    }

    private void recordStatus(Intent intent) {
        Object[] objArr = {intent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ca80b285aa559be35b7dd31c0b707222", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ca80b285aa559be35b7dd31c0b707222");
        } else if (intent != null) {
            try {
                // The extra is an int in tenths of a degree; it is divided by 10 below, so 315
                // becomes 31.5.
                float temperature = BundleUtils.getIntExtra(intent, "temperature", 0);
                int level = BundleUtils.getIntExtra(intent, "level", 0);
                // Defaults apply when an extra is absent: scale 100, status -1, plugged 0, and 0
                // for temperature and level.
                int scale = BundleUtils.getIntExtra(intent, "scale", 100);
                int status = BundleUtils.getIntExtra(intent, "status", -1);
                int plugged = BundleUtils.getIntExtra(intent, "plugged", 0);
                this.mBatteryStatus.batteryTemperature = temperature / 10.0f;
                this.mBatteryStatus.batteryLevel = level;
                this.mBatteryStatus.batteryScale = scale;
                this.mBatteryStatus.batteryStatus = status;
                this.mBatteryStatus.batteryPlugged = plugged;
            } catch (Exception e) {
                // A failure while reading extras is logged and leaves the fields written before it
                // unchanged.
                DFPLog.error(e);
            }
        }
    }

    /**
     * Plug events change nothing here; the plugged field is refreshed only by recordStatus, from
     * the constructor or onStateChanged.
     */
    @Override
    public void onStatePowerConnected(Intent intent) {
    }

    @Override
    public void onStatePowerDisconnected(Intent intent) {
    }
}
