/*
 * When the React context finishes initialising, this logs it and, if the ButtonEvents object has a
 * host, restarts the scene and then marks the engine as recreated.
 */
package com.meituan.android.mrn.container;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ReactContext;
import com.meituan.android.mrn.monitor.MRNMonitor;

public final class ReactInitListener implements ReactInstanceManager.ReactInstanceEventListener {
    public final ButtonEvents buttonEvents;

    public ReactInitListener(ButtonEvents buttonEvents) {
        this.buttonEvents = buttonEvents;
    }

    @Override
    public final void onReactContextInitialized(ReactContext context) {
        MRNMonitor.log("MRNLogan", "MRNSceneCompatDelegate:引擎重新创建完成");
        // With no host, only the log line is written.
        if(ButtonEvents.getHost(this.buttonEvents) != null) {
            this.buttonEvents.restartScene();
            ButtonEvents.setEngineRecreated(this.buttonEvents, true);
        }

    }
}
