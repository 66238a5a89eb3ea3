/*
 * Holds the process-wide download scheduler and dispatcher, plus the shared helpers they rely on,
 * all created on the first getInstance call. init must run before that first call, because the
 * constructor hands the stored application context to DownloadCache, StorageHelper and LogFacade.
 */
package com.dianping.starman;

import android.content.Context;

import com.dianping.networklog.LogFacade;
import com.dianping.starman.breakpoint.DownloadCache;
import com.dianping.starman.dispatcher.Dispatcher;
import com.dianping.starman.network.NetworkSingleton;
import com.dianping.starman.util.StorageHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class StarmanManager {
    private static volatile StarmanManager instance;
    public static Context appContext;
    public static ChangeQuickRedirect quickRedirect;
    public DownloadScheduler scheduler;
    public Dispatcher dispatcher;
    TaskResultLogger stats;
    public DownloadCache breakpointStore;
    NetworkSingleton networkConfig;
    StorageHelper storageHelper;

    public static void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, quickRedirect, true, "7bfec034c2811f2c6fd63410a9fe74b3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, quickRedirect, true, "7bfec034c2811f2c6fd63410a9fe74b3");
        } else {
            // Storing getApplicationContext() keeps the static field on the application-level
            // context rather than on whatever context the caller passed in, such as an Activity.
            appContext = context.getApplicationContext();
        }
    }

    public StarmanManager() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "3f4c4b9bfef643d85b1aac10a2d9e1bd", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "3f4c4b9bfef643d85b1aac10a2d9e1bd");
        } else {
            if (appContext == null) {
                new NullPointerException("context is null");
            }
            // Each manager builds its own scheduler and dispatcher, while the logger, cache,
            // network and storage helpers come from their own getInstance methods.
            this.scheduler = new DownloadScheduler();
            this.dispatcher = new Dispatcher();
            this.stats = TaskResultLogger.getInstance();
            this.breakpointStore = DownloadCache.getInstance(appContext);
            this.networkConfig = NetworkSingleton.getInstance();
            this.storageHelper = StorageHelper.getInstance(appContext);
            LogFacade.init(appContext);
        }
    }

    public static StarmanManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "9a1c50d572c453a27b955c249da63919", 4611686018427387904L)) {
            return (StarmanManager) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "9a1c50d572c453a27b955c249da63919");
        }
        // Double-checked locking: the volatile instance is read once without locking, then
        // re-checked under the class lock, so concurrent first calls construct a single manager.
        if (instance == null) {
            synchronized (StarmanManager.class) {
                if (instance == null) {
                    instance = new StarmanManager();
                }
            }
        }
        return instance;
    }
}
