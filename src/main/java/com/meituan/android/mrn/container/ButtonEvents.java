package com.meituan.android.mrn.container;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.ViewManager;

import java.util.List;

/**
 * The scene delegate of a React Native page, under the name its listeners give it
 * (ReactInitListener, ViewManagerCallback): it runs the page's component again once the engine's
 * context is made anew, and hands view managers that came while the engine had no context to the
 * engine's UI manager once the engine is ready.
 */
public class ButtonEvents {
    private final MRNPageContainer host;
    private boolean engineRecreated;

    public ButtonEvents(MRNPageContainer host) {
        this.host = host;
    }

    public static MRNPageContainer getHost(ButtonEvents buttonEvents) {
        return buttonEvents.host;
    }

    public static void setEngineRecreated(ButtonEvents buttonEvents, boolean engineRecreated) {
        buttonEvents.engineRecreated = engineRecreated;
    }

    public void restartScene() {
        host.reload();
    }

    /** Adds the managers to the UI manager of the page's engine; without a context nothing is added. */
    public static void addViewManagers(ButtonEvents buttonEvents, List<ViewManager> managers) {
        ReactInstanceManager instanceManager = buttonEvents.host.getReactRootView().getReactInstanceManager();
        ReactContext context = instanceManager != null ? instanceManager.getCurrentReactContext() : null;
        if (context == null || managers == null) {
            return;
        }
        UIManagerModule uiManager = context.getNativeModule(UIManagerModule.class);
        if (uiManager != null) {
            uiManager.addViewManagers(managers);
        }
    }
}
