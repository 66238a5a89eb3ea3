package com.meituan.android.mrn.engine;

import android.app.Application;
import android.content.Context;

import com.dianping.titans.js.JsHandlerRegistry;
import com.meituan.android.mrn.module.jshandler.MRNToastJsHandler;
import com.meituan.android.mrn.module.jshandler.PageCloseJsHandler;

/**
 * The start of the React Native container.
 */
public final class MRNInitializer {

    private static volatile boolean initialized;
    private static MRNBackgroundWorker worker;

    private MRNInitializer() {
    }

    public static MRNInitBuilder builder(Application application) {
        return new MRNInitBuilder(application, EngineManager.getConfig(application));
    }

    public static void init(Context context) {
        EngineManager.getConfig(context);
        MRNBundleManager.createInstance(context).init();
        synchronized (MRNInitializer.class) {
            // one bundle updater for the process
            if (worker == null) {
                worker = new MRNBackgroundWorker(context);
                worker.start();
            }
        }
        JsHandlerRegistry.register(MRNToastJsHandler.KEY, new MRNToastJsHandler().getSignature(), MRNToastJsHandler.class);
        JsHandlerRegistry.register(PageCloseJsHandler.KEY, new PageCloseJsHandler().getSignature(), PageCloseJsHandler.class);
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
