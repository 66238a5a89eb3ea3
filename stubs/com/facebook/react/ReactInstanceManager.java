// Stand-in for React Native's ReactInstanceManager: builds one engine (its ReactApplicationContext,
// module registry and UIManager) from the project's packages, registers each package's native
// modules and view managers, starts root views and passes the host activity's lifecycle on.
// No JavaScript runs: see CatalystInstanceImpl for how modules are called.
package com.facebook.react;

import android.app.Activity;
import android.content.Context;

import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.devsupport.interfaces.DevSupportManager;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReactInstanceManager {

    /** Hears that the engine's context has been (re)built. */
    public interface ReactInstanceEventListener {
        void onReactContextInitialized(ReactContext context);
    }

    private final Context applicationContext;
    private final List<ReactPackage> packages = new ArrayList<>();
    private final List<ReactInstanceEventListener> listeners = new CopyOnWriteArrayList<>();
    private final boolean useDeveloperSupport;
    private final DevSupportManager devSupportManager;
    private volatile ReactApplicationContext currentReactContext;
    private DefaultHardwareBackBtnHandler backBtnHandler;
    private final List<ReactRootView> attachedRootViews = Collections.synchronizedList(new ArrayList<ReactRootView>());
    private int nextRootTag = 1;

    public ReactInstanceManager(Context context, List<ReactPackage> packages, boolean useDeveloperSupport, DevSupportManager devSupportManager) {
        this.applicationContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
        if (packages != null) {
            this.packages.addAll(packages);
        }
        this.useDeveloperSupport = useDeveloperSupport;
        this.devSupportManager = devSupportManager;
    }

    public void addReactInstanceEventListener(ReactInstanceEventListener listener) {
        listeners.add(listener);
    }

    public void removeReactInstanceEventListener(ReactInstanceEventListener listener) {
        listeners.remove(listener);
    }

    /** Builds the context and registers every package; listeners hear of it when done. */
    public synchronized void createReactContextInBackground() {
        ReactApplicationContext context = new ReactApplicationContext(applicationContext);
        CatalystInstanceImpl instance = new CatalystInstanceImpl(context);
        context.initializeWithInstance(instance);
        List<ViewManager> viewManagers = new ArrayList<>();
        List<NativeModule> modules = new ArrayList<>();
        for (ReactPackage reactPackage : packages) {
            viewManagers.addAll(reactPackage.createViewManagers(context));
            modules.addAll(reactPackage.createNativeModules(context));
        }
        instance.registerNativeModules(Collections.singletonList(new UIManagerModule(context, viewManagers)));
        instance.registerNativeModules(modules);
        if (currentReactContext != null) {
            currentReactContext.destroy();
        }
        currentReactContext = context;
        for (ReactInstanceEventListener listener : listeners) {
            listener.onReactContextInitialized(context);
        }
        for (ReactRootView rootView : new ArrayList<>(attachedRootViews)) {
            runApplication(rootView);
        }
    }

    public void recreateReactContextInBackground() {
        createReactContextInBackground();
    }

    public ReactContext getCurrentReactContext() {
        return currentReactContext;
    }

    public boolean hasInitializeReactContext() {
        return currentReactContext != null;
    }

    public List<ReactPackage> getPackages() {
        return new ArrayList<>(packages);
    }

    /** Adds packages to a running engine: their native modules join the registry. */
    public synchronized void registerAdditionalPackages(List<ReactPackage> additionalPackages) {
        if (additionalPackages == null) {
            return;
        }
        packages.addAll(additionalPackages);
        ReactApplicationContext context = currentReactContext;
        if (context == null) {
            return;
        }
        List<NativeModule> modules = new ArrayList<>();
        for (ReactPackage reactPackage : additionalPackages) {
            modules.addAll(reactPackage.createNativeModules(context));
        }
        ((CatalystInstanceImpl) context.getCatalystInstance()).registerNativeModules(modules);
    }

    public boolean isUseDeveloperSupport() {
        return useDeveloperSupport;
    }

    public DevSupportManager getDevSupportManager() {
        return devSupportManager;
    }

    public void attachRootView(ReactRootView rootView) {
        attachedRootViews.add(rootView);
        if (rootView.getRootViewTag() == 0) {
            rootView.setRootViewTag(nextRootTag);
            nextRootTag += 10;
        }
        if (currentReactContext != null) {
            runApplication(rootView);
        }
    }

    public void detachRootView(ReactRootView rootView) {
        if (attachedRootViews.remove(rootView) && currentReactContext != null) {
            WritableNativeMap args = new WritableNativeMap();
            args.putInt("rootTag", rootView.getRootViewTag());
            currentReactContext.getCatalystInstance().callFunction("AppRegistry", "unmountApplicationComponentAtRootTag", null);
        }
    }

    private void runApplication(ReactRootView rootView) {
        ReactApplicationContext context = currentReactContext;
        UIManagerModule uiManager = context.getNativeModule(UIManagerModule.class);
        uiManager.addView(rootView.getRootViewTag(), rootView);
        com.facebook.react.bridge.NativeArray args = new com.facebook.react.bridge.NativeArray();
        args.pushString(rootView.getJSModuleName());
        WritableNativeMap appParams = new WritableNativeMap();
        appParams.putInt("rootTag", rootView.getRootViewTag());
        appParams.putMap("initialProps", Arguments.fromBundle(rootView.getAppProperties()));
        args.pushMap(appParams);
        context.getCatalystInstance().callFunction("AppRegistry", "runApplication", args);
    }

    public void onHostResume(Activity activity, DefaultHardwareBackBtnHandler defaultBackButtonImpl) {
        this.backBtnHandler = defaultBackButtonImpl;
        if (currentReactContext != null) {
            currentReactContext.onHostResume(activity);
        }
    }

    public void onHostPause(Activity activity) {
        if (currentReactContext != null) {
            currentReactContext.onHostPause();
        }
    }

    public void onHostDestroy(Activity activity) {
        if (currentReactContext != null) {
            currentReactContext.onHostDestroy();
        }
    }

    /** With no script to handle it, a back press goes to the host's default handling. */
    public void onBackPressed() {
        if (backBtnHandler != null) {
            backBtnHandler.invokeDefaultOnBackPressed();
        }
    }

    public void destroy() {
        if (currentReactContext != null) {
            currentReactContext.destroy();
            currentReactContext = null;
        }
        attachedRootViews.clear();
    }
}
