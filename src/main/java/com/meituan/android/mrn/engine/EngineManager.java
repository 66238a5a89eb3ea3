package com.meituan.android.mrn.engine;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.meituan.android.mrn.config.MRNConfigManager;
import com.meituan.android.mrn.monitor.MRNMonitor;
import com.meituan.android.mrn.shell.MRNBasePackage;
import com.meituan.android.mrn.shell.ModalHostPackage;
import com.meituan.android.mrn.shell.PullRefreshPackage;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Makes and keeps the React Native engines. An engine for a bundle gets the container's own
 * package, the app's packages
 * (MRNConfigManager's package builder) and the bundle's own packages (MRNPackageLoader: caller's,
 * service loader's and configured ones), which are registered once its context is ready.
 */
public final class EngineManager {

    private static final EngineManager INSTANCE = new EngineManager();

    private static volatile EngineConfig config;
    private final ConcurrentLinkedQueue<MRNEngine> engines = new ConcurrentLinkedQueue<>();
    private final List<EngineListener> engineListeners = new CopyOnWriteArrayList<>();

    private EngineManager() {
    }

    public static EngineManager getInstance() {
        return INSTANCE;
    }

    /** The container's settings, made on first use. */
    public static EngineConfig getConfig(Context context) {
        if (config == null) {
            synchronized (EngineManager.class) {
                if (config == null) {
                    config = new EngineConfig();
                }
            }
        }
        return config;
    }

    public Queue<MRNEngine> getEngineQueue() {
        return engines;
    }

    public List<MRNEngine> getEngines() {
        return new ArrayList<>(engines);
    }

    /** The engine of this id, or else the newest engine of this bundle. */
    public MRNEngine getEngine(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        MRNEngine found = null;
        for (MRNEngine engine : engines) {
            if (key.equals(engine.getId())) {
                return engine;
            }
            if (key.equals(engine.bundleName)) {
                found = engine;
            }
        }
        return found;
    }

    /** The app's listener, told of every engine that is ready (after its packages) or failed. */
    public void addEngineListener(EngineListener listener) {
        engineListeners.add(listener);
    }

    void removeEngine(MRNEngine engine) {
        engines.remove(engine);
    }

    /**
     * Makes an engine for the bundle. The listener hears when its packages are registered, or
     * why the engine failed.
     */
    public MRNEngine createEngine(Context context, String bundleName, List<ReactPackage> packages, MRNPackageLoader.LoadListener listener) {
        MRNEngine engine = new MRNEngine();
        engine.bundleName = bundleName;
        engine.startInitTime = System.currentTimeMillis();
        List<ReactPackage> base = new ArrayList<>();
        base.add(new MRNBasePackage());
        base.add(new PullRefreshPackage());
        base.add(new ModalHostPackage());
        if (MRNConfigManager.getInstance().packageBuilder != null) {
            List<ReactPackage> appPackages = MRNConfigManager.getInstance().packageBuilder.a();
            if (appPackages != null) {
                base.addAll(appPackages);
            }
        }
        MRNPackageLoader loader = new MRNPackageLoader(context, bundleName, packages, listener != null ? listener : new MRNPackageLoader.LoadListener() {
            @Override
            public void onLoaded(MRNEngine mrnEngine) {
            }

            @Override
            public void onRegistered(MRNEngine mrnEngine) {
            }

            @Override
            public void onFailed(MRNEngine mrnEngine, Throwable th) {
                MRNMonitor.reportError("mrn_load_packages_error", th);
            }

            @Override
            public void onReady() {
            }
        });
        loader.instance = engine;
        engines.add(engine);
        try {
            engine.reactInstanceManager = new ReactInstanceManager(context, base, false, null);
            engine.reactInstanceManager.createReactContextInBackground();
            engine.status = BundleStatus.READY;
            engine.bundleStatus = BundleStatus.READY;
            loader.loader.onReady(engine);
            for (EngineListener engineListener : engineListeners) {
                engineListener.onReady(engine);
            }
        } catch (RuntimeException e) {
            engines.remove(engine);
            MRNMonitor.reportError("mrn_create_engine_error", e);
            EngineError error = new EngineError("engine init failed", e);
            loader.loader.onError(engine, error);
            for (EngineListener engineListener : engineListeners) {
                engineListener.onError(engine, error);
            }
        }
        return engine;
    }
}
