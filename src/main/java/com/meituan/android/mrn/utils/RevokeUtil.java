/*
 * Revokes installed MRN bundles on instruction from the Horn config key
 * "mrn_package_revoke_android". registerRevokeListener must run first: it registers a callback
 * that parses each delivered JSON result into Config. For every entry whose appVersions contains
 * the running app's version name, it calls revokeBundle. revokeBundle releases the engine running
 * that bundle, right away or once the engine goes idle, and then deleteBundle removes the bundle
 * directory and its MRNPathManager record. The only shared state is the static Gson and the static
 * changeQuickRedirect fields that every PatchProxy check reads.
 */
package com.meituan.android.mrn.utils;

import android.content.Context;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;
import com.meituan.android.mrn.config.ConfigProviderFactory;
import com.meituan.android.mrn.engine.BundleStatus;
import com.meituan.android.mrn.engine.EngineBundleInfo;
import com.meituan.android.mrn.engine.EngineManager;
import com.meituan.android.mrn.engine.MRNBundleManager;
import com.meituan.android.mrn.engine.MRNEngine;
import com.meituan.android.mrn.engine.MRNPathManager;
import com.meituan.android.mrn.monitor.MRNMonitor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Arrays;
import java.util.List;

public final class RevokeUtil {

    /**
     * Read by the PatchProxy.isSupport check at the top of each static method; the anonymous and
     * nested classes each declare their own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A single shared instance, used only by the Horn callback to parse Config.
     */
    private static Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }

    /**
     * Does nothing when the context, its application context, the name or the version is missing,
     * or when MRNPathManager has no record of that exact name and version. Revoking a bundle that
     * is not installed is therefore a no-op.
     */
    public static void revokeBundle(final Context context, final String bundleName, final String bundleVersion) {
        // When PatchProxy reports a replacement for this method, the call is forwarded with the
        // same arguments and the body below is skipped.
        if (PatchProxy.isSupport(new Object[]{context, bundleName, bundleVersion}, null, changeQuickRedirect, true, "dcb062311831be23f2eaf512cf8372c7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, bundleName, bundleVersion}, null, changeQuickRedirect, true, "dcb062311831be23f2eaf512cf8372c7");
            return;
        }
        if (context != null && context.getApplicationContext() != null && !TextUtils.isEmpty(bundleName) && !TextUtils.isEmpty(bundleVersion)) {
            String tag = "MRNRevoke";
            MRNMonitor.log(tag, "bundleName:" + bundleName + " bundleVersion:" + bundleVersion);
            // The application context is used, so the path manager is not tied to the caller's
            // activity.
            final MRNPathManager pathManager = MRNPathManager.getInstance(context.getApplicationContext());
            if (pathManager != null) {
                if (pathManager.getBundle(bundleName, bundleVersion) != null) {
                    // The engine is looked up by bundle name alone, so whichever engine holds that
                    // name is released, whatever version it runs.
                    final MRNEngine engine = EngineManager.getInstance().getEngine(bundleName);
                    if (engine != null) {
                        String tag2 = "MRNRevoke";
                        MRNMonitor.log(tag2, "mrnInstance存在");
                        // Assigning idleListener replaces any listener already set on this engine.
                        // The early return leaves the files in place until onIdle fires.
                        if (engine.status == BundleStatus.USED) {
                            // The engine is still in use: delete the bundle once it becomes idle.
                            engine.idleListener = new MRNEngine.OnIdleListener() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public final void onIdle() {
                                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "034b30d7b11644383c5bef407f94f5e1", 4611686018427387904L)) {
                                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "034b30d7b11644383c5bef407f94f5e1");
                                        return;
                                    }
                                    MRNEngine target = engine;
                                    if (target != null) {
                                        target.release();
                                        // deleteBundle looks the bundle up again at idle time, so
                                        // if the record has already gone by then, nothing is
                                        // deleted.
                                        RevokeUtil.removeBundle(pathManager, bundleName, bundleVersion);
                                    }
                                }
                            };
                            return;
                        }
                        // An engine that is not in USED status is released before its files are
                        // removed.
                        engine.release();
                        deleteBundle(pathManager, bundleName, bundleVersion);
                        return;
                    }
                    String tag3 = "MRNRevoke";
                    MRNMonitor.log(tag3, "mrnInstance不存在");
                    // No engine holds the bundle, so only the files and the record need removing.
                    deleteBundle(pathManager, bundleName, bundleVersion);
                }
            }
        }
    }

    /**
     * A public pass-through to the private deleteBundle, called from the idle listener; it has no
     * PatchProxy check of its own.
     */
    public static void removeBundle(MRNPathManager pathManager, String bundleName, String bundleVersion) {
        deleteBundle(pathManager, bundleName, bundleVersion);
    }

    /**
     * A null context registers nothing. Horn is initialised before registering, and the callback
     * may run again each time the key's value is delivered.
     */
    public static void registerRevokeListener(final Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "d9700281f260bf35a4ddf0ff038b6287", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "d9700281f260bf35a4ddf0ff038b6287");
            return;
        }
        if (context != null) {
            Horn.init(context);
            Horn.register("mrn_package_revoke_android", new HornCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onChanged(boolean success, String result) {
                    // The boolean is boxed as byte 1 or 0 for the dispatch argument array.
                    if (PatchProxy.isSupport(new Object[]{success ? (byte) 1 : (byte) 0, result}, this, changeQuickRedirect, false, "7f6f25e7c7160baea4848fd6992990de", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{success ? (byte) 1 : (byte) 0, result}, this, changeQuickRedirect, false, "7f6f25e7c7160baea4848fd6992990de");
                    } else if (success) {
                        if (!TextUtils.isEmpty(result)) {
                            String tag = "MRNLogan";
                            MRNMonitor.log(tag, "MRNRevoke:result:" + result);
                            try {
                                // Example:
                                // {"bundles":[{"name":"a","version":"1.0","appVersions":["9.1.0"]}]}
                                // running as 9.1.0 leads to revokeBundle(context, "a", "1.0"). The
                                // same payload is skipped when running as 9.2.0.
                                Config config = RevokeUtil.getGson().fromJson(result, Config.class);
                                if (config != null && config.bundles != null && config.bundles.size() > 0) {
                                    for (Config.Bundle bundle : config.bundles) {
                                        if (bundle != null) {
                                            List<String> appVersions = bundle.appVersions;
                                            if (appVersions != null && appVersions.size() > 0) {
                                                // appVersion stays empty when there is no config
                                                // provider or no version name, and then no entry
                                                // matches.
                                                String appVersion = "";
                                                if (!(ConfigProviderFactory.getConfigProvider() == null || TextUtils.isEmpty(ConfigProviderFactory.getConfigProvider().getVersionName()))) {
                                                    appVersion = ConfigProviderFactory.getConfigProvider().getVersionName();
                                                }
                                                // Only revoke bundles listed for the running app version.
                                                if (!TextUtils.isEmpty(appVersion) && appVersions.contains(appVersion)) {
                                                    // Every exception in parsing or revoking lands in
                                                    // the Throwable catch and is dropped. Entries after
                                                    // a throwing one in this result are not processed.
                                                    RevokeUtil.revokeBundle(context, bundle.name, bundle.version);
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (Throwable unused) {
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Needs a non-null pathManager, a non-empty name and a non-empty version, and a record whose
     * bundleDir is non-empty.
     */
    private static void deleteBundle(MRNPathManager pathManager, String bundleName, String bundleVersion) {
        if (PatchProxy.isSupport(new Object[]{pathManager, bundleName, bundleVersion}, null, changeQuickRedirect, true, "1805f1a0f696d4db3923bb36a5647519", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{pathManager, bundleName, bundleVersion}, null, changeQuickRedirect, true, "1805f1a0f696d4db3923bb36a5647519");
            return;
        }
        if (pathManager != null && !TextUtils.isEmpty(bundleName) && !TextUtils.isEmpty(bundleVersion)) {
            if (pathManager != null) {
                EngineBundleInfo bundleInfo = pathManager.getBundle(bundleName, bundleVersion);
                // The record is changed only if deleteBundleDir reports success. If deletion
                // fails, the bundle stays registered and a later revoke can try again.
                if (bundleInfo != null && !TextUtils.isEmpty(bundleInfo.bundleDir) && MRNBundleManager.deleteBundleDir(bundleInfo.bundleDir)) {
                    // The record is removed first and the name is then refreshed, so the refresh
                    // no longer sees the deleted version.
                    pathManager.removeBundles(Arrays.asList(new EngineBundleInfo[]{bundleInfo}));
                    pathManager.refreshBundle(bundleName);
                    String tag = "MRNRevoke";
                    MRNMonitor.log(tag, "deleteBundle");
                }
            }
        }
    }

    @Keep
    public static class Config {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * A null or empty list makes the callback do nothing.
         */
        public List<Bundle> bundles;

        @Keep
        public static class Bundle {
            public static ChangeQuickRedirect changeQuickRedirect;
            /**
             * Matched by exact string equality through List.contains against the provider's
             * version name.
             */
            public List<String> appVersions;
            public String name;
            public String version;
        }
    }
}
