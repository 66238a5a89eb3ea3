/*
 * Root view for one React Native page, which works out its bundle, component and launch options
 * from fragment arguments or the host intent's link. It registers application-wide activity
 * lifecycle callbacks that pass only its own activity's resume, pause, stop and destroy to the
 * ContainerController that has attached itself, and it removes them when detached from the window.
 * The view is its own hardware back handler and permission host, so the React side asks it, and
 * through it the activity, for permissions. getJSBundleName joins the prefix, biz and entry values
 * into the name under which the controller finds or creates the engine.
 */
package com.meituan.android.mrn.container;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;

import com.facebook.react.MRNRootView;
import com.facebook.react.ReactRootView;
import com.facebook.react.ReactPackage;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;
import com.meituan.android.mrn.shell.MRNReactPackageInterface;
import com.sankuai.meituan.serviceloader.ServiceLoader;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class MRNContainerView extends MRNRootView implements DefaultHardwareBackBtnHandler,
        PermissionAwareActivity {
    ContainerController controller;
    /**
     * Key names for the link or arguments: mrn_biz fills bundleModuleName, mrn_entry fills
     * bundleBiz and mrn_component fills mainComponent.
     */
    private static String bundlePrefix = "rn";
    private static String bizName = "mrn_biz";
    private static String entryName = "mrn_entry";
    private static String componentName = "mrn_component";
    private String bundleModuleName;
    private String bundleBiz;
    private String mainComponent;

    private Activity activity;
    private Bundle launchOptions;

    private Application.ActivityLifecycleCallbacks lifecycleCallbacks;
    private WeakReference<PermissionListener> permissionCallback;

    public MRNContainerView(@NonNull Activity activity) {
        this(activity, null);
    }

    /**
     * A fragment's arguments, when they name a component, name the page before the host's link:
     * the same keys (mrn_biz, mrn_entry, mrn_component), its other arguments are the launch options.
     */
    public MRNContainerView(@NonNull Activity activity, Bundle arguments) {
        super(activity);
        // The host's link names the bundle (mrn_biz, mrn_entry) and its component (mrn_component);
        // the link's other parameters and the intent's extras are the launch options.
        Uri data = activity != null && activity.getIntent() != null ? activity.getIntent().getData() : null;
        // Arguments take over only when they hold mrn_component; otherwise the link is read, and
        // with neither the names and launchOptions stay null.
        if (arguments != null && arguments.getString(componentName) != null) {
            bundleModuleName = arguments.getString(bizName);
            bundleBiz = arguments.getString(entryName);
            mainComponent = arguments.getString(componentName);
            // The copy is changed while the original's keys are walked, so removing mrn_ keys
            // never alters the set being iterated.
            launchOptions = new Bundle(arguments);
            for (String key : arguments.keySet()) {
                if (key.startsWith("mrn_")) {
                    launchOptions.remove(key);
                }
            }
        } else if (data != null && data.isHierarchical()) {
            bundleModuleName = data.getQueryParameter(bizName);
            bundleBiz = data.getQueryParameter(entryName);
            mainComponent = data.getQueryParameter(componentName);
            launchOptions = new Bundle();
            for (String key : data.getQueryParameterNames()) {
                // For ?mrn_biz=a&mrn_entry=b&mrn_component=C&id=7 this keeps only id="7", always
                // as a string.
                if (!key.startsWith("mrn_")) {
                    launchOptions.putString(key, data.getQueryParameter(key));
                }
            }
            // Extras are added last, so an extra with the same key replaces the link's value.
            if (activity.getIntent().getExtras() != null) {
                launchOptions.putAll(activity.getIntent().getExtras());
            }
        }
        // In the layout editor, or without an application, no callbacks are registered and
        // activity stays null, so the permission methods do nothing.
        if (!isInEditMode() && activity != null && activity.getApplication() != null) {
            this.activity = activity;
            // forward the host activity's lifecycle to the controller
            this.lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
                @Override
                public final void onActivityResumed(Activity activity) {
                    // The callbacks fire for every activity in the app, so each one first checks
                    // that the event is for this view's activity.
                    if (activity != null && activity == MRNContainerView.this.activity) {
                        if (controller != null) {
                            controller.onContainerResume();
                        }
                    }
                }

                @Override
                public final void onActivityPaused(Activity activity) {
                    if (activity != null && activity == MRNContainerView.this.activity) {
                        if (controller != null) {
                            controller.onContainerPause();
                        }
                    }
                }

                @Override
                public final void onActivityStopped(Activity activity) {
                    // The controller has no stop handler; stop goes straight to its PageLifecycle.
                    if (activity != null && activity == MRNContainerView.this.activity) {
                        if (controller != null && controller.lifecycleDelegate != null) {
                            controller.lifecycleDelegate.onStop();
                        }
                    }
                }

                @Override
                public final void onActivityDestroyed(Activity activity) {
                    if (activity != null && activity == MRNContainerView.this.activity) {
                        if (controller != null) {
                            controller.onContainerDestroy();
                        }
                    }
                }

                @Override
                public final void onActivityCreated(Activity activity, Bundle bundle) {
                }

                @Override
                public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
                }

                @Override
                public final void onActivityStarted(Activity activity) {
                }
            };
            activity.getApplication().registerActivityLifecycleCallbacks(this.lifecycleCallbacks);
        }
    }


    //这个方法用于获取MRNContainerView专门的ReactRootView
    public final ReactRootView getReactRootView() {
        return this;
    }

    @Override
    public final String getJSBundleName() {
        // With mrn_biz=food and mrn_entry=shop this gives "rn_food_shop"; a missing value appears
        // as the text null.
        return String.format(Locale.ENGLISH, "%s_%s_%s", bundlePrefix, bundleModuleName, bundleBiz);
    }

    public final String getMainComponentName() {
        return mainComponent;
    }

    /**
     * Returns a new bundle on each call, so callers may add keys without touching the stored
     * options. Only Integer, Double, Float, Long, String, Short and Boolean values are copied;
     * null values and other types are dropped.
     */
    public final Bundle getLaunchOptions() {
        if (this.launchOptions == null) {
            return null;
        } else {
            Bundle launchopts = new Bundle();
            Iterator iterator = this.launchOptions.keySet().iterator();

            while (iterator.hasNext()) {
                String k = (String) iterator.next();
                Object value = this.launchOptions.get(k);
                if (value != null) {
                    if (value instanceof Integer) {
                        launchopts.putInt(k, ((Integer) value).intValue());
                    } else if (value instanceof Double) {
                        launchopts.putDouble(k, ((Double) value).doubleValue());
                    } else if (value instanceof Float) {
                        // Float and Long values are stored as doubles and Short as int, so {count:
                        // 3L} comes out as {count: 3.0}.
                        launchopts.putDouble(k, ((Float) value).doubleValue());
                    } else if (value instanceof Long) {
                        launchopts.putDouble(k, ((Long) value).longValue());
                    } else if (value instanceof String) {
                        launchopts.putString(k, (String) value);
                    } else if (value instanceof Short) {
                        Short v = (Short) value;
                        launchopts.putInt(k, v.intValue());
                    } else if (value instanceof Boolean) {
                        launchopts.putBoolean(k, ((Boolean) value).booleanValue());
                    }
                }
            }
            return launchopts;
        }
    }

    /**
     * Packages come from the first service registered under the mrn_entry value. The result is
     * null when that value is empty, the loader is not initialised, nothing is found or loading
     * throws; startReactApplication then uses an empty list.
     */
    public final List<ReactPackage> getRegistPackages() {
        List<ReactPackage> packages = null;
        try {
            if (!TextUtils.isEmpty(bundleBiz)) {
                if (ServiceLoader.isInitialized()) {
                    List<MRNReactPackageInterface> services = ServiceLoader.load(MRNReactPackageInterface.class, bundleBiz);
                    if (services != null && !services.isEmpty() && services.get(0) != null) {
                        MRNReactPackageInterface mrnReactPackage = services.get(0);
                        packages = mrnReactPackage.getReactPackages();
                    }
                }
            }
        } catch (Exception e) {
            System.out.println(e);
        }
        return packages;
    }

    public final DefaultHardwareBackBtnHandler getDefaultHardwareBackBtnHandler() {
        return this;
    }

    public final View getErrorView() {
        return null;
    }

    @Override
    public final void onDetachedFromWindow() {
        // Registered in the constructor; a failure to unregister is ignored so detaching
        // continues.
        if (activity != null && activity.getApplication() != null) {
            try {
                activity.getApplication().unregisterActivityLifecycleCallbacks(this.lifecycleCallbacks);
            } catch (Exception e) {
            }
        }
        super.onDetachedFromWindow();
    }

    @Override
    public final boolean shouldShowRequestPermissionRationale(String permission) {
        if (activity != null) {
            return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        }

        return false;
    }

    @Override
    public final void requestPermissions(String[] permissions, int requestCode, final PermissionListener listener) {
        if (activity != null) {
            // Held weakly, so a listener nobody else keeps may be gone by the time the result
            // arrives; without an activity the request is skipped.
            permissionCallback = new WeakReference<>(listener);
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }

    /**
     * The host activity hands the answer to a request here. It goes to the request's listener,
     * which is dropped once it reports the request handled.
     */
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionListener listener = permissionCallback != null ? permissionCallback.get() : null;
        if (listener != null && listener.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            permissionCallback = null;
        }
    }

    @Override
    public final void invokeDefaultOnBackPressed() {
    }
}
