/*
 * Engine listener that, when the engine is ready, hands its stored list of view managers to
 * ButtonEvents.addViewManagers. On an error it only logs the exception's message, or a placeholder
 * when the error is null, and adds nothing.
 */
package com.meituan.android.mrn.container;

import com.meituan.android.mrn.engine.EngineError;
import com.meituan.android.mrn.engine.EngineListener;
import com.meituan.android.mrn.engine.MRNEngine;
import com.meituan.android.mrn.monitor.MRNMonitor;

import java.util.List;

public final class ViewManagerCallback implements EngineListener {
    public final ButtonEvents buttonEvents;
    public final List managers;

    public ViewManagerCallback(ButtonEvents buttonEvents, List managers) {
        this.buttonEvents = buttonEvents;
        this.managers = managers;
    }

    @Override
    public final void onError(MRNEngine engine, EngineError exception) {
        MRNMonitor.log("MRNLogan", "无context添加ViewManager exception:" + (exception != null ? exception.getMessage() : "空"));
    }

    @Override
    public final void onReady(MRNEngine engine) {
        // A ready engine without an instance manager gets no managers and no log line.
        if(engine.reactInstanceManager != null) {
            MRNMonitor.log("MRNLogan", "无context添加ViewManager success");
            ButtonEvents.addViewManagers(this.buttonEvents, this.managers);
        }

    }
}
