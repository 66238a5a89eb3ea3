/*
 * Runs one React Native page inside an MRNContainerView. The constructor attaches itself to the
 * view as its controller. startReactApplication then finds or creates the engine for the view's
 * bundle and mounts the component. The view's activity lifecycle callbacks call onContainerResume,
 * onContainerPause and onContainerDestroy, which pass host events to the engine's
 * ReactInstanceManager and the optional PageLifecycle. They also send container events whose
 * payload carries the launch options plus root tag and engine id. startReactApplication takes one
 * engine reference and onContainerDestroy returns it, then clears the engine fields, so the other
 * calls reach the engine only after a start.
 */
package com.meituan.android.mrn.container;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.react.MRNRootView;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.WritableMap;
import com.meituan.android.mrn.engine.BundleStatus;
import com.meituan.android.mrn.engine.ContainerEvents;
import com.meituan.android.mrn.engine.EngineManager;
import com.meituan.android.mrn.engine.MRNEngine;
import com.meituan.android.mrn.engine.PageLifecycle;
import com.meituan.android.mrn.monitor.MRNMonitor;
import com.meituan.android.mrn.router.UriRouter;
import com.meituan.android.mrn.update.BundleUpdater;
import com.meituan.android.mrn.utils.MrnPerfLogger;
import com.meituan.android.mrn.utils.SessionManager2;
import com.squareup.picasso.Picasso;

import java.util.Collections;
import java.util.List;

public class ContainerController extends ContainerBase {
    private static final String logTag = "e";
    private MRNEngine engineWrapper;
    /**
     * Package-visible so the container view can pass onStop to it; every use here checks it for
     * null.
     */
    PageLifecycle lifecycleDelegate;
    private MRNContainerView rootContainer;
    private Handler mainHandler;
    private ReactRootView rootView;
    private Application application;
    private ReactInstanceManager reactInstanceManager;
    /**
     * When set, onContainerDestroy puts previousLogger back into the React logger holder, unless
     * it is the perf logger itself.
     */
    private boolean loggerRollback;
    private com.facebook.react.log.ReactLogger previousLogger;
    /**
     * Opened in startReactApplication and removed in onContainerDestroy.
     */
    public SessionManager2.PageSession pageSession;
    private long startTime;
    private UriRouter router;
    private Runnable delayedRelease;

    public ContainerController(Activity activity, MRNContainerView container) {
        this.activity = activity;
        this.application = activity.getApplication();
        this.rootContainer = container;
        this.rootView = container.getReactRootView();
        this.mainHandler = new Handler(Looper.getMainLooper());
        // Posted from onContainerDestroy through the main-looper handler, so the unmount runs on
        // the main thread after the destroy callback has returned.
        this.delayedRelease = new Runnable() {
            @Override
            public void run() {
                rootView.unmountReactApplication();
            }
        };
        // The view's lifecycle callbacks skip the controller while this field is null, so they
        // reach this object only from here on.
        container.controller = this;
    }

    /**
     * Runs the container's component on the engine of its bundle (made with the bundle's packages
     * when none is there yet) and opens the page's session.
     */
    public final void startReactApplication() {
        String bundleName = rootContainer.getJSBundleName();
        MRNEngine engine = EngineManager.getInstance().getEngine(bundleName);
        // Engines are looked up by bundle name, so pages of one bundle share an engine; on a miss
        // a new one gets the view's packages, or an empty list when the package lookup found none.
        if (engine == null) {
            List<ReactPackage> packages = rootContainer.getRegistPackages();
            engine = EngineManager.getInstance().createEngine(application, bundleName,
                    packages != null ? packages : Collections.<ReactPackage>emptyList(), null);
        }
        engineWrapper = engine;
        // Balanced by decreaseRefCount in onContainerDestroy, which lets tryRelease tell whether
        // other pages still use the engine.
        engine.increaseRefCount();
        reactInstanceManager = engine.reactInstanceManager;
        startTime = System.currentTimeMillis();
        pageSession = SessionManager2.getInstance().addPageSession();
        // getLaunchOptions hands back a fresh bundle on each call.
        rootView.startReactApplication(reactInstanceManager, rootContainer.getMainComponentName(), rootContainer.getLaunchOptions());
    }

    public final MRNEngine getEngine() {
        return engineWrapper;
    }

    private UriRouter getRouter() {
        return getRouter(null);
    }

    // the router is built lazily from the hosting activity's intent data
    private UriRouter getRouter(Uri uri) {
        // Built once and then reused; while the intent has no data it stays null and each later
        // call tries again.
        if (router == null && activity != null && activity.getIntent() != null && activity.getIntent().getData() != null) {
            Uri data = activity.getIntent().getData();
            this.router = new UriRouter(data);
        }
        return router;
    }

    public final void onContainerResume() {
        // The view is passed as the back handler because it implements
        // DefaultHardwareBackBtnHandler.
        if (reactInstanceManager != null)
            reactInstanceManager.onHostResume(activity, rootContainer.getDefaultHardwareBackBtnHandler());
        if (lifecycleDelegate != null) {
            lifecycleDelegate.onResume();
        }
        ContainerEvents.sendEvent(engineWrapper, "containerViewDidAppear", buildLaunchOptions());
    }

    public final void onContainerPause() {

        if (reactInstanceManager != null && activity != null) {
            // A failure here is reported and swallowed so the delegate and the disappear event
            // still run.
            try {
                reactInstanceManager.onHostPause(activity);
            } catch (Throwable throwable) {
                MRNMonitor.reportError("mrn_host_pause", throwable);
            }
        }
        if (lifecycleDelegate != null) {
            lifecycleDelegate.onPause();
        }
        if (engineWrapper != null) {
            ContainerEvents.sendEvent(engineWrapper, "containerViewDidDisappear", buildLaunchOptions());
        }
    }


    public final void onContainerDestroy() {
        try {
            // restore the logger that was in place before this page replaced it
            if (loggerRollback) {
                if (previousLogger != null && previousLogger != MrnPerfLogger.getInstance()) {
                    System.out.println("rollbackto mtrnlogger:" + previousLogger);
                    com.facebook.react.log.ReactLoggerHolder.getInstance().logger = previousLogger;
                }
                previousLogger = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        if (rootView != null && rootView instanceof MRNRootView) {
            int childcount = rootView.getChildCount();
        }
        long current = 0;
        if (startTime > 0) {
            current = System.currentTimeMillis();
        }

        if (reactInstanceManager != null) {
            reactInstanceManager.hasInitializeReactContext();
        }
        BundleStatus status = BundleStatus.UNKNOWN;
        if (engineWrapper != null && engineWrapper.bundleStatus != null) {
            status = engineWrapper.bundleStatus;
        }
        // Closes the session opened in startReactApplication.
        SessionManager2.getInstance().removePageSession(pageSession);
        if (reactInstanceManager != null) {
            reactInstanceManager.onHostDestroy(activity);
        }
        // Delay 0 still defers the unmount to a later turn of the main loop.
        mainHandler.postDelayed(delayedRelease, 0L);
        if (lifecycleDelegate != null) {
            lifecycleDelegate.onDestroy();
        }
        try {
            // Tells the updater which bundle's page closed: the router's bundle name when the
            // intent link gives a valid router, else the view's composed name; any failure is
            // dropped so destroy goes on.
            if (BundleUpdater.getInstance() != null)
                BundleUpdater.getInstance().onContainerDestroyed(getRouter() != null && getRouter().isValid() ? getRouter().bundleName : rootContainer.getJSBundleName());
        } catch (Throwable e) {

        }
        if (reactInstanceManager != null) {
            // Dev components exist only under developer support, so only then are they released.
            if (reactInstanceManager.isUseDeveloperSupport()) {
                com.meituan.android.mrn.components.DevComponentsManager.release(activity);
            }
        }

        try {
            // Drops Picasso's in-memory images; a failure does not stop the rest of destroy.
            Picasso.with(application).clearMemoryCache();
        } catch (Exception exception) {
        }
        // The released event is sent before the fields are cleared because buildLaunchOptions
        // reads engineWrapper to add the engineId.
        if (engineWrapper != null) {
            engineWrapper.decreaseRefCount();
            engineWrapper.tryRelease();
            ContainerEvents.sendEvent(engineWrapper, "containerViewDidReleased", buildLaunchOptions());
        }
        reactInstanceManager = null;
        engineWrapper = null;
    }

    /**
     * Payload for container events: the view's launch options (an empty bundle when there are
     * none), plus rootTag and engineId unless the options already hold those keys. For example
     * {id:"7"} becomes {id:"7", rootTag, engineId}. Returns null if building or converting throws.
     */
    private WritableMap buildLaunchOptions() {

        try {
            Bundle bundle = rootContainer.getLaunchOptions();
            if (bundle == null) {
                bundle = new Bundle();
            }
            if (rootView != null && !bundle.containsKey("rootTag")) {
                bundle.putInt("rootTag", rootView.getRootViewTag());
            }
            if (engineWrapper != null && !bundle.containsKey("engineId")) {
                bundle.putString("engineId", engineWrapper.getEngineId());
            }
            return com.facebook.react.bridge.Arguments.fromBundle(bundle);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return null;
        }

    }
}
