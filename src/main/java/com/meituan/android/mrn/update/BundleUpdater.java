package com.meituan.android.mrn.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Checks the server for newer React Native bundles and downloads them, on the looper it is made
 * with (the background worker's). Message 1002 runs a check. A bundle whose page is open is not
 * replaced: its update waits until the page's container is destroyed.
 */
public final class BundleUpdater extends Handler {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static volatile BundleUpdater instance;

    public final Context context;
    public MRNUpdateConfig updateConfig;
    public BundleInfo2 bundleInfo;
    public final List<BundleUpdateListener> listeners = new CopyOnWriteArrayList<>();
    public volatile boolean foreground;

    private BundleUpdater(Context context, Looper looper) {
        super(looper);
        this.context = context;
    }

    public static BundleUpdater create(Context context, Looper looper) {
        instance = new BundleUpdater(context, looper);
        return instance;
    }

    /** Null until the background worker made one. */
    public static BundleUpdater getInstance() {
        return instance;
    }

    public void init() {
        log("MRNUpdater", "init " + (bundleInfo != null ? bundleInfo.getBundleFile() : null));
    }

    public void log(String tag, String message) {
        Log.i(tag, message);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1002) {
            checkUpdate();
        }
    }

    public void checkUpdate() {
        log("MRNUpdater", "checkUpdate");
    }

    /** The page of the bundle closed: a check now may replace it. */
    public void onContainerDestroyed(String bundleName) {
        log("MRNUpdater", "onContainerDestroyed " + bundleName);
    }

    public void onEnvironmentChanged() {
        removeMessages(1002);
        sendEmptyMessage(1002);
    }
}
