/*
 * Exposes three promise-based file operations to JavaScript: picking a document with the system
 * picker, checking a file's MD5 against an expected digest, and unzipping an archive into a
 * directory. Picking is asynchronous. selectFile registers a FileSelectListener on the React
 * context and starts the picker with READ_REQUEST_CODE, and the listener later settles the promise
 * and unregisters itself when a result with that code arrives. The other two methods work
 * synchronously and settle the promise before returning. Each method first asks
 * PatchProxy.isSupport and, when it answers true, hands the call to accessDispatch and skips its
 * own body.
 */
package com.meituan.android.mrn.debug.module;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.meituan.android.mrn.utils.Md5Utils;
import com.meituan.android.mrn.utils.ZipUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.lang.ref.WeakReference;

public class IOModule extends ReactContextBaseJavaModule {
    /**
     * Shared redirect hook read by PatchProxy at the top of every method and constructor here;
     * while nothing routes a call, the normal body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String MODULE_NAME = "MRNIOModule";
    /**
     * Ties a picker result back to this module; FileSelectListener ignores results carrying any
     * other request code.
     */
    private static final int READ_REQUEST_CODE = 42;//只是获取文件时使用的

    public IOModule(ReactApplicationContext reactContext) {
        super(reactContext);
        if (PatchProxy.isSupport(new Object[]{reactContext}, this, changeQuickRedirect, false, "9d61496662bd67c0c6bddd461a428ce6", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{reactContext}, this, changeQuickRedirect, false, "9d61496662bd67c0c6bddd461a428ce6");
            return;
        }
    }

    /**
     * Resolves with the chosen document's URI as a string, but not here: the promise is handed to
     * a FileSelectListener and settled only when the picker's result comes back through the
     * context.
     */
    @ReactMethod
    public void selectFile(final Promise promise) {
        if (PatchProxy.isSupport(new Object[]{promise}, this, changeQuickRedirect, false, "ea38dabc3de6a0e908d49774778d2611", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{promise}, this, changeQuickRedirect, false, "ea38dabc3de6a0e908d49774778d2611");
            return;
        }
        FileSelectListener listener = null;
        try {
            Intent intent;
            // From KitKat on, ACTION_OPEN_DOCUMENT is used; older versions fall back to
            // ACTION_GET_CONTENT. Both ask for any MIME type and only openable files.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
            } else {
                intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
            }
            listener = new FileSelectListener(getReactApplicationContext(), promise);
            // The listener is registered before the picker starts, so the result cannot arrive
            // while no one is listening for it.
            getReactApplicationContext().addActivityEventListener(listener);
            getReactApplicationContext().startActivityForResult(intent, READ_REQUEST_CODE, null);

        } catch (Exception ex) {
            // A failure after registration would otherwise leave a listener that never fires; if
            // construction itself failed, listener is still null and there is nothing to remove.
            if (listener != null) {
                getReactApplicationContext().removeActivityEventListener(listener);
            }
            promise.reject(ex);
            ex.printStackTrace();
        }
    }

    /**
     * Single-use bridge between one picker launch and its promise. The context is held weakly, so
     * the listener can unregister itself only while that context is still reachable.
     */
    public static final class FileSelectListener implements ActivityEventListener {

        public static ChangeQuickRedirect changeQuickRedirect;

        private WeakReference<ReactApplicationContext> activityRef;
        private Promise callback;

        public FileSelectListener(ReactApplicationContext activity, Promise callback) {
            if (PatchProxy.isSupport(new Object[]{activity, callback}, this, changeQuickRedirect, false, "e592415dba5f4386c43aeb7369d07b47", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{activity, callback}, this, changeQuickRedirect, false, "e592415dba5f4386c43aeb7369d07b47");
                return;
            }
            activityRef = new WeakReference<>(activity);
            this.callback = callback;
        }

        @Override
        public final void onActivityResult(Activity activity, final int requestCode, int resultCode, final Intent data) {
            if (PatchProxy.isSupport(new Object[]{activity, requestCode, resultCode, data}, this, changeQuickRedirect, false, "071f5f0e9453defcfdc606f5ea6fdc0a", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{activity, requestCode, resultCode, data}, this, changeQuickRedirect, false, "071f5f0e9453defcfdc606f5ea6fdc0a");
                return;
            }
            // 这里要注意的是，回调方法是全局的，所有使用startActivityForResult的都能接收到该回调，这里的requestCode是区分调用者的唯一标识
            if (requestCode == READ_REQUEST_CODE) {
                if (activityRef != null && activityRef.get() != null) {
                    activityRef.get().removeActivityEventListener(this);//避免重复，取消监听。
                }
                // A cancelled picker or a missing result intent rejects with code FAIL; otherwise
                // the promise resolves with the string form of the returned URI.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Uri uri = data.getData();
                    callback.resolve(uri.toString());

                } else {
                    callback.reject("FAIL", "打开文件失败！");
                }
            }
        }

        /**
         * Nothing to do here: only the activity result settles the pending selection.
         */
        @Override
        public final void onNewIntent(Intent intent) {

        }
    }

    /**
     * Resolves true when the file's MD5 equals md5 ignoring case, so an upper-case and a
     * lower-case hex string of the same digest both match, and false otherwise. Empty or null
     * arguments reject with ILLEGAL_ARGUMENT before the file is touched, and any Throwable from
     * hashing rejects with that Throwable.
     */
    @ReactMethod
    public void verifyFileWithMd5(String filePath, String md5, Promise promise) {
        if (PatchProxy.isSupport(new Object[]{filePath, md5, promise}, this, changeQuickRedirect, false, "17a49408fe1852d4bde79992740a7714", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{filePath, md5, promise}, this, changeQuickRedirect, false, "17a49408fe1852d4bde79992740a7714");
            return;
        }
        if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(md5)) {
            promise.reject("ILLEGAL_ARGUMENT", "参数值为空");
            return;
        }
        try {
            String md5Res = Md5Utils.getFileMd5(new File(filePath));

            if (!md5Res.equalsIgnoreCase(md5)) {
                promise.resolve(false);
            } else {
                promise.resolve(true);
            }
        } catch (Throwable e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }

    /**
     * Extracts zipFilePath into targetDirPath and resolves with ZipUtils.unzip's boolean result.
     * Empty arguments reject with ILLEGAL_ARGUMENT, and any Throwable during extraction rejects
     * the promise.
     */
    @ReactMethod
    public void unzipFile(String zipFilePath, String targetDirPath, Promise promise) {
        if (PatchProxy.isSupport(new Object[]{zipFilePath, targetDirPath, promise}, this, changeQuickRedirect, false, "4ebdb3625d5d1479e5e22ff65c7378bd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{zipFilePath, targetDirPath, promise}, this, changeQuickRedirect, false, "4ebdb3625d5d1479e5e22ff65c7378bd");
            return;
        }
        if (TextUtils.isEmpty(zipFilePath) || TextUtils.isEmpty(targetDirPath)) {
            promise.reject("ILLEGAL_ARGUMENT", "参数值为空");
            return;
        }
        try {
            boolean result = ZipUtils.unzip(new File(zipFilePath), new File(targetDirPath));
            if (!result) {
                promise.resolve(false);
            } else {
                promise.resolve(true);
            }
        } catch (Throwable e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }

    /**
     * JavaScript finds this module through the name returned here.
     */
    @Override
    public String getName() {
        return MODULE_NAME;
    }
}
