package com.meituan.android.mrn.engine;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One React Native engine and the bundle it runs. Pages take and give back a reference; an engine
 * that nobody uses is idle, and its idle listener hears of it.
 */
public class MRNEngine {

    public static ChangeQuickRedirect changeQuickRedirect;

    /** Hears that the engine is no longer used by any page. */
    public interface OnIdleListener {
        void onIdle();
    }

    private static volatile long recycleTimeOut = 180000;

    public final String id = UUID.randomUUID().toString();
    public ReactInstanceManager reactInstanceManager;
    public EngineBundleInfo bundle;
    public List<EngineBundleInfo> bundles;
    public String bundleName;
    public String moduleName;
    public long latestUsedTime;
    public boolean useFakeApp;
    public int isRemote;
    public int fetchBridgeType;
    public long startInitTime = System.currentTimeMillis();
    public BundleStatus status = BundleStatus.UNKNOWN;
    public BundleStatus bundleStatus = BundleStatus.UNKNOWN;
    public final AtomicInteger referenceCount = new AtomicInteger();
    public int retryCount;
    public volatile OnIdleListener idleListener;
    private final Set<String> viewManagerPackages = Collections.synchronizedSet(new HashSet<String>());

    public static void setRecycleTimeOut(long timeOut) {
        recycleTimeOut = timeOut;
    }

    public static long getRecycleTimeOut() {
        return recycleTimeOut;
    }

    public String getId() {
        return id;
    }

    public String getEngineId() {
        return id;
    }

    /** A page starts using the engine. */
    public void increaseRefCount() {
        referenceCount.incrementAndGet();
        latestUsedTime = System.currentTimeMillis();
        status = BundleStatus.USED;
        bundleStatus = BundleStatus.USED;
    }

    public void decreaseRefCount() {
        int current;
        do {
            current = referenceCount.get();
        } while (current > 0 && !referenceCount.compareAndSet(current, current - 1));
        latestUsedTime = System.currentTimeMillis();
    }

    /** Makes the engine idle once no page uses it. */
    public void tryRelease() {
        if (referenceCount.get() == 0 && status == BundleStatus.USED) {
            status = BundleStatus.READY;
            OnIdleListener listener = idleListener;
            idleListener = null;
            if (listener != null) {
                listener.onIdle();
            }
        }
    }

    /** Ends the engine and takes it out of the engine manager. */
    public void release() {
        destroy();
        EngineManager.getInstance().removeEngine(this);
    }

    public void destroy() {
        status = BundleStatus.RELEASED;
        if (reactInstanceManager != null) {
            reactInstanceManager.destroy();
            reactInstanceManager = null;
        }
    }

    public boolean hasAddedViewManagers(ReactPackage reactPackage) {
        return viewManagerPackages.contains(reactPackage.getClass().getName());
    }

    public void markViewManagersAdded(ReactPackage reactPackage) {
        viewManagerPackages.add(reactPackage.getClass().getName());
    }
}
