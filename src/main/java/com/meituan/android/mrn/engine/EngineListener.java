package com.meituan.android.mrn.engine;

/**
 * Hears that an engine is ready for its bundle, or failed.
 */
public interface EngineListener {

    void onReady(MRNEngine engine);

    void onError(MRNEngine engine, EngineError error);
}
