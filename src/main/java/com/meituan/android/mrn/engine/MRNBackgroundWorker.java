/*
 * Runs a background HandlerThread that hosts the bundle updater and handles its download events.
 * start() launches the thread, then builds a DownloadEventHandler and a static BundleUpdater on
 * the same looper. It wires the updater in order: an UpdateConfigProvider for app, user, city and
 * network settings, this worker as its BundleInfo2 source, then the handler as a listener. It also
 * registers session callbacks that cancel or reschedule updater message 1002 against a stored
 * last-check time with a 30-minute window. Finally it posts message 1 so MRNBundleManager
 * initializes on the worker thread, and queues checkUpdate() for after business initialization.
 * The download callbacks track start times, log and report results, and install unpacked bundles
 * through MRNBundleManager.
 */
package com.meituan.android.mrn.engine;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.dianping.monitor.impl.a;
import com.meituan.android.mrn.common.MRNSettingsHelper;
import com.meituan.android.mrn.config.AvailabilityEvent;
import com.meituan.android.mrn.config.ConfigProviderFactory;
import com.meituan.android.mrn.config.GeoProviderFactory;
import com.meituan.android.mrn.config.HighlightUtils;
import com.meituan.android.mrn.config.MarkerFactory;
import com.meituan.android.mrn.config.NetworkFactoryProvider;
import com.meituan.android.mrn.debug.DebugConfig;
import com.meituan.android.mrn.monitor.MRNDownloadMonitor;
import com.meituan.android.mrn.monitor.MRNMonitor;
import com.meituan.android.mrn.update.AutoTestDownloadUtils;
import com.meituan.android.mrn.update.BundleInfo2;
import com.meituan.android.mrn.update.BundleUpdateListener;
import com.meituan.android.mrn.update.BundleUpdater;
import com.meituan.android.mrn.update.MRNUpdateConfig;
import com.meituan.android.mrn.update.MRNUrlModel;
import com.meituan.android.mrn.utils.SessionManager2;
import com.meituan.android.mrn.utils.SessionManager2.PageSession;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.raw.RawCall;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Worker thread that also implements BundleInfo2, so the updater it creates can ask it for
 * directories, version matching and flags. Constructing it wires nothing; all setup happens in
 * start().
 */
public final class MRNBackgroundWorker extends HandlerThread implements BundleInfo2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static, so the session callbacks and other code reach the updater through getUpdater(). It
     * stays null until start() gets past the context check, and a second started worker would
     * replace it.
     */
    private static BundleUpdater updater;
    private Context appContext;
    /**
     * Handler bound to this thread's looper; it is null until start() creates it.
     */
    private DownloadEventHandler workerHandler;
    /**
     * Public, mutable static; getVersion() returns whatever it holds at call time.
     */
    public static String zipSuffix = ".zip";

    /**
     * Handler that runs on the worker looper. It handles the init message posted by start() and,
     * once added to the updater's listener list, receives its download and update callbacks.
     */
    public static final class DownloadEventHandler extends Handler implements BundleUpdateListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Context appContext;
        /**
         * Maps "bundleName_version" to the millisecond time a download began. Entries are added in
         * onDownloadStart and removed only in onUpdateSuccess.
         */
        private HashMap<String, Long> downloadStartTimes;
        /**
         * Page-view reporter, created on the first reportDownloadPv call that has a context and
         * urlModel, then reused.
         */
        private a monitor;

        public DownloadEventHandler(Context context, Looper looper) {
            super(looper);
            Object[] args = {context, looper};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            // When PatchProxy reports a redirect for this constructor, the patched code runs and
            // the fields below are not assigned here. Most methods in this file open with the same
            // guard and skip their own body when it fires.
            if (PatchProxy.isSupport(args, this, redirect, false, "1993fc287aaa7db02e45d8e4cbc7a16b", 6917529027641081856L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "1993fc287aaa7db02e45d8e4cbc7a16b");
                return;
            }
            // The map and context are assigned only on the unpatched path.
            this.downloadStartTimes = new HashMap<>();
            this.appContext = context;
        }

        /**
         * Message 1, posted once by start(), makes MRNBundleManager.init() run on this worker
         * thread rather than the caller's thread. Any other what value is ignored.
         */
        @Override
        public final void handleMessage(Message message) {
            Object[] args = {message};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "0803bc7d09f218a716bcbaa044472181", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "0803bc7d09f218a716bcbaa044472181");
            } else if (message.what == 1) {
                MRNBundleManager.sharedInstance().init();
            }
        }

        /**
         * Only tags the download monitor with name and version, without calling report(). It then
         * logs an unzip-failure entry that carries the error message.
         */
        @Override
        public final void onProgress(String errorMsg, String bundleName, String version) {
            Object[] args = {errorMsg, bundleName, version};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "6eeee36992d604ead771be4f0c2d85d3", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "6eeee36992d604ead771be4f0c2d85d3");
                return;
            }
            MRNDownloadMonitor.getInstance().setName(bundleName).setBundleName(bundleName).setVersion(version);
            MRNMonitor.info("MRNLogan", String.format("mrnunzipfail&name=%s&version=%s&errorMsg=%s", bundleName, version, errorMsg));
        }

        /**
         * Records when a download began. A repeated start for the same bundle and version
         * overwrites the earlier time. Example: bundle "home", version "1.0.0" is keyed
         * "home_1.0.0".
         */
        @Override
        public final void onDownloadStart(String bundleName, String version, String url) {
            Object[] args = {bundleName, version, url};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "c9a3de5bd7741d4385a7544ad50c47ea", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "c9a3de5bd7741d4385a7544ad50c47ea");
                return;
            }
            String key = String.format("%s_%s", new Object[]{bundleName, version});
            this.downloadStartTimes.put(key, Long.valueOf(System.currentTimeMillis()));
        }

        /**
         * Reports success to the download monitor, logs it, sends a page-view with the URL result
         * and clears the stored start time. All of this sits in a Throwable catch, so a reporting
         * failure is logged as mrn_bundle_onDownloadSuccess_report_error and never propagates to
         * the caller.
         */
        @Override
        public final void onUpdateSuccess(String bundleName, String version, File file, String url, MRNUrlModel urlModel) {
            Object[] args = {bundleName, version, file, url, urlModel};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "92401bdbae6e26cf125cea16c0c7b886", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "92401bdbae6e26cf125cea16c0c7b886");
                return;
            }
            try {
                MRNDownloadMonitor.getInstance().setName(bundleName).setBundleName(bundleName).setVersion(version).report(true);
                MRNMonitor.info("MRNLogan", String.format("mrndownloadsuc&name=%s&version=%s", new Object[]{bundleName, version}));
                String key = String.format("%s_%s", new Object[]{bundleName, version});
                reportDownloadPv(bundleName, url, urlModel);
                // The key is built the same way as in onDownloadStart. An entry is removed only if
                // it exists and holds a positive time.
                if (this.downloadStartTimes.containsKey(key) && this.downloadStartTimes.get(key).longValue() > 0) {
                    System.currentTimeMillis();
                    MRNDownloadMonitor.getInstance();
                    this.downloadStartTimes.remove(key);
                }
            } catch (Throwable throwable) {
                MRNMonitor.error("mrn_bundle_onDownloadSuccess_report_error", throwable);
            }
        }

        /**
         * Sends one page-view per call, keyed "bundleName_url", with the result code, response
         * byte count and response time taken from urlModel. It does nothing when the context or
         * urlModel is null.
         */
        private void reportDownloadPv(String bundleName, String url, MRNUrlModel urlModel) {
            Object[] args = {bundleName, url, urlModel};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "02bede518daa0647522be7bc49b19c74", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "02bede518daa0647522be7bc49b19c74");
            } else if (this.appContext != null && urlModel != null) {
                // The monitor is built once, so the sample rate and channel are read at that
                // moment and later provider changes are not picked up.
                if (this.monitor == null) {
                    AvailabilityEvent configProvider = ConfigProviderFactory.getConfigProvider();
                    // Defaults used when no config provider is registered: sample rate 10 and an
                    // empty union id.
                    int sampleRate = 10;
                    if (configProvider != null) {
                        sampleRate = configProvider.getMonitorSampleRate();
                    }
                    // Copied into a final local so the anonymous subclass can return it from
                    // getUnionid().
                    final String unionId = configProvider != null ? configProvider.getChannel() : "";
                    this.monitor = new a(this.appContext, sampleRate) {
                        @Override
                        public final String getUnionid() {
                            return unionId;
                        }
                    };
                }
                this.monitor.pv(0L, String.format("%s_%s", new Object[]{bundleName, url}), 0, 8, urlModel.code, 0, urlModel.responseBytes, urlModel.responseTime);
            }
        }

        @Override
        public final void onDownloadSuccess(String bundleName, String version, File directory) {
            Object[] args = {bundleName, version, directory};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "05e8c3cbae8e416a9a654d6d8349c120", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "05e8c3cbae8e416a9a654d6d8349c120");
                return;
            }
            MRNDownloadMonitor.getInstance().setName(bundleName).setBundleName(bundleName).setVersion(version);
            MRNMonitor.info("MRNLogan", String.format("mrnunzipsuc&name=%s&version=%s", new Object[]{bundleName, version}));
            try {
                MRNBundleManager.sharedInstance().installBundleFromFile(new File(directory, bundleName + "_" + version));
            } catch (java.io.IOException e) {
                MRNMonitor.error("mrn_bundle_install_error", e);
            }
        }

        @Override
        public final void onDownloadFailure(String bundleName, String version, String message) {
            MRNMonitor.info("MRNLogan", String.format("mrndownloadfail&name=%s&version=%s&errorMsg=%s", bundleName, version, message));
        }

        @Override
        public final void onUpdateFailure(String bundleName, String version, String url, MRNUrlModel urlModel) {
            Object[] args = {bundleName, version, url, urlModel};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "a6e83169e4167f5d612b2d5bd2f87aa5", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "a6e83169e4167f5d612b2d5bd2f87aa5");
                return;
            }
            MRNDownloadMonitor.getInstance().setName(bundleName).setBundleName(bundleName).setVersion(version).report(false);
            if (urlModel != null) {
                MRNMonitor.info("MRNLogan", String.format("mrndownloadfail&name=%s&version=%s&errorMsg=%s", new Object[]{bundleName, version, urlModel.errorMsg}));
            } else {
                MRNMonitor.info("MRNLogan", String.format("mrndownloadfail&name=%s&version=%s", new Object[]{bundleName, version}));
            }
            // With a null urlModel this call returns without sending a page-view.
            reportDownloadPv(bundleName, url, urlModel);
        }
    }

    /**
     * Adapter the updater reads its app, user, city and network settings from. Each getter fetches
     * a fresh value from the provider factories on every call; nothing is cached.
     */
    public static final class UpdateConfigProvider implements MRNUpdateConfig {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Context appContext;

        public UpdateConfigProvider(Context context) {
            Object[] args = {context};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "415430429e2a7aea6b056222fb881e12", 6917529027641081856L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "415430429e2a7aea6b056222fb881e12");
                return;
            }
            this.appContext = context;
        }

        @Override
        public final String getAppName() {
            Object[] args = new Object[0];
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "129b16e582bca06e9f9d18ef233fec15", 4611686018427387904L)) {
                return (String) PatchProxy.accessDispatch(args, this, redirect, false, "129b16e582bca06e9f9d18ef233fec15");
            }
            // Calls getConfigProvider() directly, as do the next four getters, so each depends on
            // a config provider being registered.
            return ConfigProviderFactory.getConfigProvider().getAppName();
        }

        @Override
        public final int getVersionCode() {
            Object[] args = new Object[0];
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "eb7ccc209e8150f64ed44940b2a0c369", 4611686018427387904L)) {
                return ((Integer) PatchProxy.accessDispatch(args, this, redirect, false, "eb7ccc209e8150f64ed44940b2a0c369")).intValue();
            }
            return ConfigProviderFactory.getConfigProvider().getVersionCode();
        }

        @Override
        public final String getUuid() {
            Object[] args = new Object[0];
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "f10f9c19483f2baf09d98ab32f70d5bb", 4611686018427387904L)) {
                return (String) PatchProxy.accessDispatch(args, this, redirect, false, "f10f9c19483f2baf09d98ab32f70d5bb");
            }
            return ConfigProviderFactory.getConfigProvider().getUUID();
        }

        @Override
        public final String getUserToken() {
            Object[] args = new Object[0];
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "9c1287af2e0ec9075812c68f476d3214", 4611686018427387904L)) {
                return (String) PatchProxy.accessDispatch(args, this, redirect, false, "9c1287af2e0ec9075812c68f476d3214");
            }
            return ConfigProviderFactory.getConfigProvider().getUserToken();
        }

        @Override
        public final String getChannel() {
            Object[] args = new Object[0];
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "810804f0e3ba572d0f806bdac6895cf3", 4611686018427387904L)) {
                return (String) PatchProxy.accessDispatch(args, this, redirect, false, "810804f0e3ba572d0f806bdac6895cf3");
            }
            return ConfigProviderFactory.getConfigProvider().getChannel();
        }

        @Override
        public final long getCityId() {
            Object[] args = new Object[0];
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "7c462c813c9adf57cebd31251fec1ea2", 4611686018427387904L)) {
                return ((Long) PatchProxy.accessDispatch(args, this, redirect, false, "7c462c813c9adf57cebd31251fec1ea2")).longValue();
            }
            // The city comes from the geo provider for the context captured at construction.
            return GeoProviderFactory.getGeoProvider(this.appContext).getCityId();
        }

        @Override
        public final RawCall.Factory getRawCallFactory() {
            Object[] args = new Object[0];
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "f04d1ed873d8fb5c87dff1eb93222f7b", 4611686018427387904L)) {
                return (RawCall.Factory) PatchProxy.accessDispatch(args, this, redirect, false, "f04d1ed873d8fb5c87dff1eb93222f7b");
            }
            return NetworkFactoryProvider.getRawCallFactory(this.appContext);
        }
    }

    /**
     * Returns null until start() has created the updater.
     */
    public static BundleUpdater getUpdater() {
        return updater;
    }

    /**
     * Hands the updater the current zipSuffix, which is ".zip" unless something has reassigned it.
     */
    @Override
    public final String getVersion() {
        return zipSuffix;
    }

    /**
     * Stores the application context derived from the argument, not the argument itself.
     */
    public MRNBackgroundWorker(Context context) {
        // Names the thread and passes 10 as the priority that HandlerThread applies when the
        // thread starts running.
        super("MRNBackgroundWorker", 10);
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "c599db6e5797930f329610137aac52de", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "c599db6e5797930f329610137aac52de");
            return;
        }
        this.appContext = context.getApplicationContext();
    }

    @Override
    public final synchronized void start() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "a3405f2e6b829535bbc309491355acf7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "a3405f2e6b829535bbc309491355acf7");
            return;
        }
        // Must come first: HandlerThread.getLooper() returns null until the thread has been
        // started, and both the handler and the updater below need that looper.
        super.start();
        // Without a context there is nothing to wire, so the thread is quit again and the updater
        // stays unset.
        if (this.appContext == null) {
            quit();
            return;
        }
        MRNMonitor.info("MRNBackgroundWorker", "MRNBackgroundWorker start");
        this.workerHandler = new DownloadEventHandler(this.appContext, getLooper());
        // The updater shares this thread's looper, so its messages and the DownloadEventHandler's
        // are handled one at a time on the same thread.
        updater = BundleUpdater.create(this.appContext, getLooper());

        UpdateConfigProvider configProvider = new UpdateConfigProvider(this.appContext);
        Object[] configArgs = {configProvider};
        ChangeQuickRedirect configRedirect = BundleUpdater.changeQuickRedirect;
        if (PatchProxy.isSupport(configArgs, updater, configRedirect, false, "26c78f084190d5f32fe430bc0a24c31f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(configArgs, updater, configRedirect, false, "26c78f084190d5f32fe430bc0a24c31f");
        } else {
            // The config is assigned before the bundleInfo step that calls init().
            updater.updateConfig = configProvider;
        }

        Object[] bundleInfoArgs = {this};
        ChangeQuickRedirect bundleInfoRedirect = BundleUpdater.changeQuickRedirect;
        if (PatchProxy.isSupport(bundleInfoArgs, updater, bundleInfoRedirect, false, "8c7db8c5d02de99bff9e3004cb9420d8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(bundleInfoArgs, updater, bundleInfoRedirect, false, "8c7db8c5d02de99bff9e3004cb9420d8");
        } else {
            // On the unpatched path, init() runs only after both config and bundleInfo are
            // assigned.
            updater.bundleInfo = this;
            updater.init();
        }

        DownloadEventHandler listener = this.workerHandler;
        Object[] listenerArgs = {listener};
        ChangeQuickRedirect listenerRedirect = BundleUpdater.changeQuickRedirect;
        if (PatchProxy.isSupport(listenerArgs, updater, listenerRedirect, false, "a0a339e41300f6ae60c3ec0013f81b10", 4611686018427387904L)) {
            PatchProxy.accessDispatch(listenerArgs, updater, listenerRedirect, false, "a0a339e41300f6ae60c3ec0013f81b10");
        } else {
            // Adds the handler to the updater's listener list so download and update events reach
            // it.
            updater.listeners.add(listener);
        }

        // Session listener that drops the queued 1002 message when the app goes to the background
        // and schedules it again when the app returns.
        SessionManager2.getInstance().addListener(new PageSession() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onBackground() {
                Object[] args = new Object[0];
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "ace142f9243d94de73c58f85f94cbc91", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, redirect, false, "ace142f9243d94de73c58f85f94cbc91");
                    return;
                }
                BundleUpdater updater = MRNBackgroundWorker.getUpdater();
                Object[] updaterArgs = new Object[0];
                ChangeQuickRedirect updaterRedirect = BundleUpdater.changeQuickRedirect;
                if (PatchProxy.isSupport(updaterArgs, updater, updaterRedirect, false, "d3b5ae2491d2f28fac53de2f0c8928e3", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(updaterArgs, updater, updaterRedirect, false, "d3b5ae2491d2f28fac53de2f0c8928e3");
                    return;
                }
                updater.log("MRNUpdater", "onBackground ");
                updater.foreground = false;
                updater.removeMessages(1002);
            }

            @Override
            public final void onForeground() {
                Object[] args = new Object[0];
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "094b0424d04b314482c2da8d43a6b50f", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, redirect, false, "094b0424d04b314482c2da8d43a6b50f");
                    return;
                }
                BundleUpdater updater = MRNBackgroundWorker.getUpdater();
                Object[] updaterArgs = new Object[0];
                ChangeQuickRedirect updaterRedirect = BundleUpdater.changeQuickRedirect;
                if (PatchProxy.isSupport(updaterArgs, updater, updaterRedirect, false, "98be48d8e2c4bd297280778da19535de", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(updaterArgs, updater, updaterRedirect, false, "98be48d8e2c4bd297280778da19535de");
                    return;
                }
                updater.foreground = true;
                long currentTimeMillis = System.currentTimeMillis();

                // Time of the last update check, read from the stored settings
                Object[] checkTimeArgs = new Object[0];
                ChangeQuickRedirect checkTimeRedirect = BundleUpdater.changeQuickRedirect;
                boolean support = PatchProxy.isSupport(checkTimeArgs, updater, checkTimeRedirect, false, "9543c405190f3834487664907bb11cea", 4611686018427387904L);
                // Stays 0 when the context is null or nothing was stored. Elapsed is then the full
                // current epoch time, which triggers the immediate branch.
                long lastCheckTime = 0L;
                if (support) {
                    lastCheckTime = (Long) PatchProxy.accessDispatch(checkTimeArgs, updater, checkTimeRedirect, false, "9543c405190f3834487664907bb11cea");
                } else {
                    Context context = updater.context;
                    Object[] settingsArgs = {context, "mrn_lastest_check_update_time", 0L};
                    ChangeQuickRedirect settingsRedirect = MRNSettingsHelper.changeQuickRedirect;
                    if (PatchProxy.isSupport(settingsArgs, null, settingsRedirect, true, "57a7b1b41cb58b9f645bd9c2983361c7", 4611686018427387904L)) {
                        lastCheckTime = (Long) PatchProxy.accessDispatch(settingsArgs, null, settingsRedirect, true, "57a7b1b41cb58b9f645bd9c2983361c7");
                    } else if (context != null && !TextUtils.isEmpty("mrn_lastest_check_update_time")) {
                        lastCheckTime = MRNSettingsHelper.getInstance(context).getLong("mrn_lastest_check_update_time", 0L);
                    }
                }
                // Example: a check stored 10 minutes ago gives elapsed 600000, so the message is
                // delayed 1200000 ms (20 minutes). If the clock has moved backwards, elapsed is
                // negative and the delay is longer than 30 minutes.
                long elapsed = currentTimeMillis - lastCheckTime;
                updater.log("MRNUpdater", "onForeground " + elapsed);
                // Check right away if the last check is at least 30 minutes old, otherwise schedule it
                if (elapsed >= 1800000L) {
                    updater.log("MRNUpdater", "onBackground 1");
                    // Removing before sending keeps at most one pending 1002 from this callback,
                    // even when foreground events repeat.
                    updater.removeMessages(1002);
                    updater.sendEmptyMessage(1002);
                    return;
                }
                updater.log("MRNUpdater", "onBackground 2");
                updater.removeMessages(1002);
                updater.sendEmptyMessageDelayed(1002, 1800000L - elapsed);
            }
        });

        DownloadEventHandler handler = this.workerHandler;
        Object[] handlerArgs = new Object[0];
        ChangeQuickRedirect handlerRedirect = DownloadEventHandler.changeQuickRedirect;
        if (PatchProxy.isSupport(handlerArgs, handler, handlerRedirect, false, "13e5cb1de8b0adda05fdfb8f561212ca", 4611686018427387904L)) {
            PatchProxy.accessDispatch(handlerArgs, handler, handlerRedirect, false, "13e5cb1de8b0adda05fdfb8f561212ca");
        } else {
            // Message 1 goes through the handler so MRNBundleManager.init() runs on the worker
            // thread, after the wiring above has finished.
            handler.sendEmptyMessage(1);
        }
        // The first update check waits until business initialization is done. The static updater
        // is read when the runnable runs, not captured now.
        MRNBundleManager.sharedInstance().executeWhenBusinessInitialized(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                Object[] args = new Object[0];
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "433b6078215b6c736042f67436e153f5", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, redirect, false, "433b6078215b6c736042f67436e153f5");
                } else {
                    MRNBackgroundWorker.getUpdater().checkUpdate();
                }
            }
        });
    }

    @Override
    public final boolean isReady() {
        return DebugConfig.isDebug;
    }

    @Override
    public final String getBundleName() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "c901184a2197b71be5d7dde49526d0c1", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, false, "c901184a2197b71be5d7dde49526d0c1");
        }
        return MRNEnvironmentManager.getEnvironment(this.appContext);
    }

    @Override
    public final File getBundleFile() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "f14b77a0063df522f6b63a79ca6b46cb", 4611686018427387904L)) {
            return (File) PatchProxy.accessDispatch(args, this, redirect, false, "f14b77a0063df522f6b63a79ca6b46cb");
        }
        return MRNPathManager.getInstance().getBundleDir();
    }

    @Override
    public final File getTempFile() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "76ea68a1d0c34ca08311588bd3de9319", 4611686018427387904L)) {
            return (File) PatchProxy.accessDispatch(args, this, redirect, false, "76ea68a1d0c34ca08311588bd3de9319");
        }
        return MRNPathManager.getInstance().getTempDir();
    }

    @Override
    public final boolean matchesVersion(String bundleName, String version) {
        Object[] args = {bundleName, version};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "81b4f66d7aa71f94b972553e53438f0f", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "81b4f66d7aa71f94b972553e53438f0f")).booleanValue();
        }
        MRNMonitor.debug("MRNLogan", "needDownload " + bundleName + "_" + version);
        if (HighlightUtils.isBundleValid(MRNBundleManager.sharedInstance().getBundle(bundleName, version))) {
            return false;
        }
        return true;
    }

    @Override
    public final boolean isCompressed() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "66f49ef33f249a580d528262e1719970", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "66f49ef33f249a580d528262e1719970")).booleanValue();
        }
        if (AutoTestDownloadUtils.isInProgress()) {
            return true;
        }
        ConfigProviderFactory.getConfigProvider();
        return true;
    }

    @Override
    public final Map<String, String> getHeaders() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "8c6c27031d83e12c13a1a9e80227e58d", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(args, this, redirect, false, "8c6c27031d83e12c13a1a9e80227e58d");
        }
        MarkerFactory.getMarker();
        return null;
    }
}
