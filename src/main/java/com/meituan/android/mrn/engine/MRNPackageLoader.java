/*
 * Adds extra React packages to an engine once its React context exists, and reports how that went
 * through a LoadListener. The EngineListener kept in loader receives the engine's outcome. A
 * usable engine goes to loadPackages and any failure goes to listener.onFailed. loadPackages
 * stores the engine in instance, calls onRegistered, then chains collectPackages into
 * registerPackages into addViewManagers. collectPackages merges the caller's packages with ones
 * found by ServiceLoader and MRNPackageConfig, using names taken from the bundle name, and keeps
 * one package per class. The registration steps need instance to be set first, and they report
 * their errors to MRNMonitor instead of throwing them.
 */
package com.meituan.android.mrn.engine;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.react.ReactPackage;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.ViewManager;
import com.meituan.android.mrn.config.MRNPackageConfig;
import com.meituan.android.mrn.monitor.MRNMonitor;
import com.meituan.android.mrn.shell.MRNReactPackageInterface;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.serviceloader.ServiceLoader;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class MRNPackageLoader {
    /**
     * Every method checks this through PatchProxy.isSupport first; when that check succeeds, the
     * call goes to PatchProxy.accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    String bundleName;
    LoadListener listener;
    /**
     * Null until loadPackages runs; while it is null, registerPackages and addViewManagers do
     * nothing.
     */
    MRNEngine instance;
    Context appContext;
    private List<ReactPackage> packages;
    /**
     * Second part of bundleName when it splits on "_" into exactly three parts, otherwise null;
     * moduleName is the third part under the same rule.
     */
    private String bizName;
    private String moduleName;
    /**
     * Sends a ready engine with a live React context to loadPackages, and sends every other
     * outcome to listener.onFailed.
     */
    EngineListener loader;

    public MRNPackageLoader(Context context, String bundleName, List<ReactPackage> packages, LoadListener listener) {
        Object[] objArr = {context, bundleName, packages, listener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ce0f9e1748ff66bd8818f116b48ccd3f", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ce0f9e1748ff66bd8818f116b48ccd3f");
            return;
        }
        this.instance = null;
        this.loader = new EngineListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.meituan.android.mrn.engine.EngineListener
            public final void onReady(MRNEngine mrnEngine) {
                Object[] objArr = {mrnEngine};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "17135dfae4d4b56c96df31e33b03a4de", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "17135dfae4d4b56c96df31e33b03a4de");
                    return;
                }
                // A missing instance manager and a missing current context are both reported as
                // the same "context is null" failure, and no packages are loaded.
                if (mrnEngine.reactInstanceManager == null || mrnEngine.reactInstanceManager.getCurrentReactContext() == null) {
                    MRNPackageLoader.this.listener.onFailed(mrnEngine, new Throwable("context is null"));
                    return;
                }
                MRNPackageLoader.this.loadPackages(mrnEngine);
            }

            @Override // com.meituan.android.mrn.engine.EngineListener
            public final void onError(MRNEngine mrnEngine, EngineError engineError) {
                Object[] objArr = {mrnEngine, engineError};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ac58e808cea737ccbbb9ca7c65391db7", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ac58e808cea737ccbbb9ca7c65391db7");
                    return;
                }
                // The engine's error object goes to the listener unchanged, since it is itself the
                // Throwable passed on.
                MRNPackageLoader.this.listener.onFailed(mrnEngine, engineError);
            }
        };
        // Only the application context is kept, so the loader holds no reference to the Context
        // that was passed in.
        this.appContext = context.getApplicationContext();
        this.bundleName = bundleName;
        Object[] objArr2 = {bundleName};
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        String str = null;
        // Example: "rn_foo_bar" splits into three parts, so bizName is "foo"; "rn_foo" or
        // "a_b_c_d" give null, and so does a null or empty bundleName.
        this.bizName = PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "b5bcdb2f100c801be461c9535a806c7e", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "b5bcdb2f100c801be461c9535a806c7e") : !TextUtils.isEmpty(bundleName) ? ((bundleName.split("_")).length != 3 ? null : bundleName.split("_")[1]) : null;
        Object[] objArr3 = {bundleName};
        ChangeQuickRedirect changeQuickRedirect4 = changeQuickRedirect;
        this.moduleName = PatchProxy.isSupport(objArr3, this, changeQuickRedirect4, false, "0d33acc90f8782fc6fad9f358ee1768e", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect4, false, "0d33acc90f8782fc6fad9f358ee1768e") : !TextUtils.isEmpty(bundleName) ? ((bundleName.split("_")).length == 3 ? bundleName.split("_")[2] : str) : str;
        // Kept by reference; collectPackages appends extra packages straight into this same list.
        this.packages = packages;
        this.listener = listener;
    }

    void loadPackages(MRNEngine mrnEngine) {
        Object[] objArr = {mrnEngine};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "18cef3704ff948bf31a97a6d17fdbdbb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "18cef3704ff948bf31a97a6d17fdbdbb");
            return;
        }
        // Must be assigned before registerPackages, which returns without doing anything while
        // instance is null.
        this.instance = mrnEngine;
        // Called before any package is registered, and whether or not registration later succeeds.
        this.listener.onRegistered(mrnEngine);
        registerPackages(collectPackages());
    }

    private List<ReactPackage> collectPackages() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "50efc9dc4933ec492920aeb9887d4eeb", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "50efc9dc4933ec492920aeb9887d4eeb");
        }
        // When the caller gave no list, a new list is used and returned, but this.packages stays
        // null.
        List<ReactPackage> list = this.packages;
        // Class names already present; a later package whose class name is already here is
        // dropped.
        HashSet hashSet = new HashSet();
        if (list == null) {
            list = new ArrayList<>();
        }
        for (ReactPackage reactPackage : list) {
            hashSet.add(reactPackage.getClass().getName());
        }
        ArrayList<ReactPackage> arrayList = new ArrayList<>();
        // Any exception here is reported, not rethrown. Packages gathered before the failure are
        // still kept and appended below.
        try {
            // Both names exist only for a three-part bundle name; any other bundle name leaves
            // just the caller's packages.
            if (!TextUtils.isEmpty(this.bizName) && !TextUtils.isEmpty(this.moduleName)) {
                if (ServiceLoader.isInitialized()) {
                    // Only the first service returned for moduleName is used.
                    List services = ServiceLoader.load(MRNReactPackageInterface.class, this.moduleName);
                    if (!(services == null || services.isEmpty() || services.get(0) == null || ((MRNReactPackageInterface) services.get(0)).getReactPackages() == null)) {
                        arrayList.addAll(((MRNReactPackageInterface) services.get(0)).getReactPackages());
                    }
                }
                // Config packages are added after the service packages, so a service package wins
                // when both have the same class.
                List<ReactPackage> configPackages = MRNPackageConfig.getPackages(this.bizName, this.moduleName);
                if (configPackages != null) {
                    arrayList.addAll(configPackages);
                }
            }
        } catch (Exception e) {
            MRNMonitor.reportError("mrn_collectPackages_error", e);
        }
        // append extra packages whose class is not registered yet
        for (ReactPackage extraPackage : arrayList) {
            if (!hashSet.contains(extraPackage.getClass().getName())) {
                list.add(extraPackage);
                hashSet.add(extraPackage.getClass().getName());
            }
        }
        return list;
    }

    private void registerPackages(List<ReactPackage> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4a8668c2f993a7af1cb4e6204804b348", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4a8668c2f993a7af1cb4e6204804b348");
        } else if (list != null && list.size() != 0 && this.instance != null && this.instance.reactInstanceManager != null && this.instance.reactInstanceManager.getCurrentReactContext() != null) {
            try {
                this.instance.reactInstanceManager.registerAdditionalPackages(list);
                // The context is checked again after registration, and view managers are added
                // only while it is still present.
                if (this.instance.reactInstanceManager.getCurrentReactContext() != null) {
                    addViewManagers(list);
                }
            } catch (Throwable th) {
                MRNMonitor.reportError("mrn_registerAdditionalPackages_error", th);
            }
        }
    }

    private void addViewManagers(List<ReactPackage> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ca6bb1351390b1361c620176e6f29406", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ca6bb1351390b1361c620176e6f29406");
        } else if (list != null && this.instance != null && this.instance.reactInstanceManager != null && this.instance.reactInstanceManager.getCurrentReactContext() != null) {
            try {
                // View managers are added to the live UIManagerModule of the current context; if
                // that module is absent, nothing is added.
                UIManagerModule uIManagerModule = this.instance.reactInstanceManager.getCurrentReactContext().getNativeModule(UIManagerModule.class);
                if (uIManagerModule != null) {
                    ArrayList<ViewManager> arrayList = new ArrayList<>();
                    ArrayList<ReactPackage> addedPackages = new ArrayList<>();
                    for (ReactPackage reactPackage : list) {
                        // Each package's view managers are created once per engine. Packages are
                        // marked only after addViewManagers succeeds.
                        if (!this.instance.hasAddedViewManagers(reactPackage)) {
                            // Each package builds its managers with the UI manager's React
                            // application context.
                            arrayList.addAll(reactPackage.createViewManagers(uIManagerModule.getReactApplicationContext()));
                            addedPackages.add(reactPackage);
                        }
                    }
                    // addViewManagers is skipped when every package was already handled on this
                    // engine.
                    if (arrayList.size() > 0) {
                        uIManagerModule.addViewManagers(arrayList);
                    }
                    // If creating or adding the managers throws, no package is marked, so a later
                    // call tries them all again.
                    for (ReactPackage addedPackage : addedPackages) {
                        this.instance.markViewManagersAdded(addedPackage);
                    }
                }
            } catch (Throwable th) {
                MRNMonitor.reportError("mrn_addViewManagerPackageToInstance_error", th);
            }
        }
    }

    /**
     * This class calls onRegistered from loadPackages and onFailed from the loader callback.
     */
    public interface LoadListener {
        void onLoaded(MRNEngine mrnEngine);

        void onRegistered(MRNEngine mrnEngine);

        void onFailed(MRNEngine mrnEngine, Throwable th);

        void onReady();
    }
}
