package com.meituan.android.mrn.engine;

import android.app.Application;

import com.meituan.android.mrn.config.MRNConfigManager;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Sets up the React Native container: fill config, then init.
 */
public final class MRNInitBuilder {
    public static ChangeQuickRedirect patchRedirect;

    private final Application application;
    public final EngineConfig config;

    MRNInitBuilder(Application application, EngineConfig config) {
        this.application = application;
        this.config = config;
    }

    public void init() {
        if (config.geoProvider != null) {
            MRNConfigManager.getInstance().geoProvider = config.geoProvider;
        }
        MRNInitializer.init(application);
    }
}
