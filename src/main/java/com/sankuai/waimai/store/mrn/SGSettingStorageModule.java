/*
 * Exposes two promise-based methods to React Native: one clears the app's cache and one reports
 * the cache size as text. clearCache starts an image-loader cache clear and, as a separate task,
 * deletes everything inside the context's cache directory; the promise is resolved from that
 * delete task's completion callback. getCacheSize walks the same directory, sums the file lengths
 * and resolves with the megabyte string built by getCacheSizeTxt. The isClearingCache flag is
 * shared between clearCache and its callback, so a request that arrives while a clear is running
 * only shows a toast.
 */
package com.sankuai.waimai.store.mrn;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.Promise;
import com.meituan.android.singleton.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.utils.NumberUtils;
import com.sankuai.waimai.foundation.utils.ToastUtils;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.store.util.AsyncTaskRunner;

import java.io.File;
import java.io.IOException;

public class SGSettingStorageModule extends ReactContextBaseJavaModule {
    /**
     * Every method below checks this first. When PatchProxy.isSupport accepts the call,
     * PatchProxy.accessDispatch handles it and the rest of the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Becomes true when a clear starts. It returns to false only in onDone, so it stays true until
     * the directory delete's callback has run.
     */
    private boolean isClearingCache;

    public SGSettingStorageModule(ReactApplicationContext reactContext) {
        super(reactContext);
        Object[] objArr = {reactContext};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        this.isClearingCache = false;
    }

    @Override
    public String getName() {
        // JavaScript looks the module up by this string, so renaming it breaks every existing
        // caller.
        return "WMSettingStorage";
    }

    @ReactMethod
    public void clearCache(final Promise promise) {
        Object[] objArr = {promise};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else if (this.isClearingCache) {
            ToastUtils.show(getReactApplicationContext(), R.string.wm_sc_page_setting_clearing_cache);
        } else {
            // The flag is set before either task is scheduled, so a call arriving immediately
            // afterwards already sees it.
            this.isClearingCache = true;
            // The image cache clear runs as its own task. The promise is tied only to the
            // directory delete below, so it can resolve before this task finishes.
            AsyncTaskRunner.runInBackground(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // java.lang.Runnable
                public final void run() {
                    Object[] objArr2 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "");
                    } else {
                        com.sankuai.meituan.mtimageloader.loader.ImageLoader.clearCache();
                    }
                }
            }, "SettingsActivity");
            // doInBackground empties the cache directory. onDone then shows the "cleared" toast,
            // resolves the promise and resets the flag.
            AsyncTaskRunner.runWithCallback(new AsyncTaskRunner.AsyncCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // com.sankuai.waimai.store.util.AsyncTaskRunner.AsyncCallback
                public final void onDone() {
                    Object[] objArr2 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "");
                        return;
                    }
                    ToastUtils.show(SGSettingStorageModule.this.getReactApplicationContext(), R.string.wm_sc_page_setting_cache_cleared);
                    promise.resolve("");
                    // The flag is reset last, after the promise is resolved, so a new clear cannot
                    // start before this one has answered.
                    SGSettingStorageModule.this.isClearingCache = false;
                }

                @Override // com.sankuai.waimai.store.util.AsyncTaskRunner.AsyncCallback
                public final void doInBackground() {
                    Object[] objArr2 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "");
                        return;
                    }
                    try {
                        // getCacheDir itself is kept and only its contents are removed. An
                        // IOException stops the walk at the first entry that cannot be deleted, so
                        // later entries remain. The exception is only logged and never reaches the
                        // promise.
                        deleteContents(AppContextHolder.context.getCacheDir());
                    } catch (IOException e) {
                        LogUtils2.printException(e);
                    }
                }

                // Recursively deletes everything inside the directory, keeping the directory itself
                private void deleteContents(File file) throws IOException {
                    Object[] objArr2 = {file};
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "");
                        return;
                    }
                    File[] listFiles = file.listFiles();
                    if (listFiles != null) {
                        for (File child : listFiles) {
                            // A directory's children are removed before the directory itself,
                            // because File.delete fails on a directory that is not empty.
                            if (child.isDirectory()) {
                                deleteContents(child);
                            }
                            if (!child.delete()) {
                                throw new IOException("failed to delete file: " + child);
                            }
                        }
                        return;
                    }
                    // listFiles returns null when the path is not a directory or cannot be read.
                    // Here that aborts the whole delete.
                    throw new IOException("not a readable directory: " + file);
                }
            }, "SettingsActivity");
        }
    }

    @ReactMethod
    public void getCacheSize(final Promise promise) {
        Object[] objArr = {promise};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        // compute produces the byte total, and onResult turns it into text for the promise.
        AsyncTaskRunner.execute(new AsyncTaskRunner.AsyncComputation() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.sankuai.waimai.store.util.AsyncTaskRunner.AsyncComputation
            public final Object compute() {
                return computeSize();
            }

            @Override // com.sankuai.waimai.store.util.AsyncTaskRunner.AsyncComputation
            public final void onResult(Object result) {
                // This cast holds because compute always returns the Long from computeSize.
                Long l = (Long) result;
                Object[] objArr2 = {l};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "");
                } else {
                    promise.resolve(SGSettingStorageModule.this.getCacheSizeTxt(l.longValue()));
                }
            }

            private Long computeSize() {
                Object[] objArr2 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "", 4611686018427387904L)) {
                    return (Long) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "");
                }
                try {
                    return Long.valueOf(getSize(AppContextHolder.context.getCacheDir()));
                } catch (Exception e) {
                    // Any failure is reported and yields 0, which getCacheSizeTxt turns into an
                    // empty string.
                    LogUtils2.reportException(e);
                    return 0L;
                }
            }

            // Total size in bytes of a file or of everything below a directory
            private long getSize(File file) {
                Object[] objArr2 = {file};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "", 4611686018427387904L)) {
                    return ((Long) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "")).longValue();
                } else if (file == null) {
                    // A null file adds nothing to the total.
                    return 0;
                } else {
                    if (!file.isDirectory()) {
                        // A regular file contributes its own length. A child that has vanished
                        // gives 0 from File.length.
                        return file.length();
                    }
                    File[] listFiles = file.listFiles();
                    if (listFiles == null) {
                        // An unreadable directory counts as 0, so it does not abort the total for
                        // its siblings.
                        return 0;
                    }
                    long total = 0;
                    for (File child : listFiles) {
                        total += getSize(child);
                    }
                    return total;
                }
            }
        }, "SettingsActivity");
    }

    // Formats a byte count as megabytes with two decimals; empty when below 0.01
    private String getCacheSizeTxt(long j) {
        Object[] objArr = {new Long(j)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
        // Zero or a negative count returns early, before any division.
        if (j <= 0) {
            return "";
        }
        // Bytes become mebibytes. For example, 5,242,880 bytes divided by 1024 and then by 1024
        // gives d = 5.0.
        double d = (j / 1024.0d) / 1024.0d;
        // For example, 10,000 bytes gives about 0.0095, which is below 0.01, so the result is
        // empty rather than a rounded zero.
        if (NumberUtils.isLess(Double.valueOf(d), Double.valueOf(0.01d))) {
            return "";
        }
        // The two 2 arguments are passed to NumberUtils.format to get the two-decimal text.
        // Appending "" turns the result into a String.
        return NumberUtils.format(Double.valueOf(d), 2, 2) + "";
    }
}
