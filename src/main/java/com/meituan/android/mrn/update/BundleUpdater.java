package com.meituan.android.mrn.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.android.mrn.common.MRNSettingsHelper;
import com.meituan.android.mrn.engine.MRNBundleManager;
import com.meituan.android.mrn.engine.MRNEnvironmentManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Checks the update service for newer React Native bundles and downloads them, on the looper it is
 * made with (the background worker's); message 1002 runs a check. The check sends the installed
 * bundles; each answered bundle that {@link BundleInfo2#matchesVersion} says is needed is
 * downloaded (a zip) into the temp folder and unpacked there as name_version, and the listeners
 * hear each step (the worker installs the unpacked bundle).
 */
public final class BundleUpdater extends Handler {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static volatile BundleUpdater instance;

    public final Context context;
    public MRNUpdateConfig updateConfig;
    public BundleInfo2 bundleInfo;
    public final List<BundleUpdateListener> listeners = new CopyOnWriteArrayList<>();
    public volatile boolean foreground;

    private BundleUpdater(Context context, Looper looper) {
        super(looper);
        this.context = context;
    }

    public static BundleUpdater create(Context context, Looper looper) {
        instance = new BundleUpdater(context, looper);
        return instance;
    }

    /** Null until the background worker made one. */
    public static BundleUpdater getInstance() {
        return instance;
    }

    public void init() {
        if (bundleInfo != null && bundleInfo.getTempFile() != null) {
            bundleInfo.getTempFile().mkdirs();
        }
        log("MRNUpdater", "init " + (bundleInfo != null ? bundleInfo.getBundleFile() : null));
    }

    public void log(String tag, String message) {
        Log.i(tag, message);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1002) {
            checkUpdate();
        }
    }

    /** Asks the update service which bundles are newer, then downloads those that are needed. */
    public void checkUpdate() {
        String host = MRNEnvironmentManager.getCheckUpdateHost(context);
        if (updateConfig == null || bundleInfo == null || TextUtils.isEmpty(host)) {
            log("MRNUpdater", "checkUpdate: not set up");
            return;
        }
        MRNSettingsHelper.getInstance(context).putLong("mrn_lastest_check_update_time", System.currentTimeMillis());
        MRNCheckUpdateRequest request = new MRNCheckUpdateRequest(updateConfig, MRNBundleManager.sharedInstance().getAllBundles());
        MRNCheckUpdateResponse response;
        try {
            IMRNCheckUpdate service = new Retrofit.Builder()
                    .baseUrl(host)
                    .callFactory(updateConfig.getRawCallFactory())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(IMRNCheckUpdate.class);
            response = service.checkUpdate(updateConfig.getCityId(), request.bundleNames(), request).toBlocking().first();
        } catch (Throwable e) {
            log("MRNUpdater", "checkUpdate failed: " + e);
            return;
        }
        if (response == null || response.body == null || response.body.bundles == null) {
            return;
        }
        for (Bundle bundle : response.body.bundles) {
            if (bundle != null && !TextUtils.isEmpty(bundle.url)
                    && bundleInfo.matchesVersion(bundle.bundleName, bundle.bundleVersion)) {
                download(bundle);
            }
        }
    }

    private void download(final Bundle bundle) {
        final String name = bundle.bundleName;
        final String version = bundle.bundleVersion;
        final File folder = bundleInfo.getTempFile();
        final File zip = new File(folder, name + "_" + version + ".zip");
        for (BundleUpdateListener listener : listeners) {
            listener.onDownloadStart(name, version, bundle.url);
        }
        MRNBundleDownloader.getInstance().downloadBundle(bundle.url, zip, new UpdateCallback() {
            @Override
            public void onSuccess(final MRNUrlModel urlModel) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (urlModel.code == -999) {
                            urlModel.errorMsg = "empty bundle file";
                            for (BundleUpdateListener listener : listeners) {
                                listener.onUpdateFailure(name, version, bundle.url, urlModel);
                            }
                            return;
                        }
                        for (BundleUpdateListener listener : listeners) {
                            listener.onUpdateSuccess(name, version, zip, bundle.url, urlModel);
                        }
                        File unpacked = new File(folder, name + "_" + version);
                        try {
                            MRNBundleManager.deleteBundleDir(unpacked.getAbsolutePath());
                            MRNBundleManager.unzip(zip, unpacked);
                        } catch (Exception e) {
                            for (BundleUpdateListener listener : listeners) {
                                listener.onProgress(String.valueOf(e), name, version);
                            }
                            return;
                        } finally {
                            zip.delete();
                        }
                        for (BundleUpdateListener listener : listeners) {
                            listener.onDownloadSuccess(name, version, folder);
                        }
                    }
                });
            }

            @Override
            public void onError(final Throwable error, final int code) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        MRNUrlModel urlModel = new MRNUrlModel();
                        urlModel.code = code;
                        urlModel.errorMsg = String.valueOf(error != null ? error.getMessage() : null);
                        for (BundleUpdateListener listener : listeners) {
                            listener.onUpdateFailure(name, version, bundle.url, urlModel);
                        }
                    }
                });
            }
        });
    }

    /** The page of the bundle closed. */
    public void onContainerDestroyed(String bundleName) {
        log("MRNUpdater", "onContainerDestroyed " + bundleName);
    }

    /** Another environment's bundles are wanted: check at once. */
    public void onEnvironmentChanged() {
        removeMessages(1002);
        sendEmptyMessage(1002);
    }
}
