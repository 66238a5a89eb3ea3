/*
 * Watches the device's external image collection and tells a ScreenshotListener when a freshly
 * added image looks like a screenshot. Calling register attaches a ContentObserver to the
 * resolver, and unregister detaches it. Each change under the image URI is posted to the main
 * thread. There the code checks for storage permission, asks for it with a rationale dialog when
 * missing, and then runs checkLatestImage on the changed URI. The dialog field is shared between
 * the permission callback and later change events, so a second request is not started while a
 * rationale dialog is still showing. The static accessors let the anonymous inner classes reach
 * the private fields.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.screenshot;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.platform.capacity.permission.PermissionCallback;
import com.sankuai.waimai.platform.capacity.permission.PermissionHelper;

public class ScreenshotObserver {
    public static ChangeQuickRedirect changeRedirect;
    private static final String TAG;
    private static final String externalImageUri;
    /**
     * Columns requested from the media provider; the check reads the file path in _data and the
     * date_added value, which MediaStore stores in seconds since the epoch.
     */
    private static final String[] projection;
    /**
     * Holds the last permission rationale dialog reported through onDialogCreated; it is read
     * before each new permission request and is never cleared here.
     */
    private Dialog dialog;
    private Handler mainHandler;
    private ContentResolver resolver;
    private Context context;
    private ContentObserver observer;

    static {
        TAG = "b";
        externalImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString();
        projection = new String[]{"_display_name", "_data", "date_added"};
    }

    public interface ScreenshotListener {
        void onScreenshot();
    }

    // Looks at the newest image and notifies the listener if it is a screenshot taken within the last 10 seconds
    public static void checkLatestImage(ScreenshotObserver screenshotObserver, Uri uri, ScreenshotListener screenshotListener) {
        Object[] objArr = {uri, screenshotListener};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        // When PatchProxy reports a redirect for this method, the call is dispatched through it
        // and the body below is skipped; the same guard opens every method in these files.
        if (PatchProxy.isSupport(objArr, screenshotObserver, changeQuickRedirect, false, "6c88595031e546a57fa3299c049c5831", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, screenshotObserver, changeQuickRedirect, false, "6c88595031e546a57fa3299c049c5831");
            return;
        }
        Cursor cursor = null;
        try {
            try {
                // Sorting by date_added descending makes moveToFirst land on the newest row under
                // the changed URI; an empty result skips the check.
                cursor = screenshotObserver.resolver.query(uri, projection, null, null, "date_added DESC");
                if (cursor != null && cursor.moveToFirst()) {
                    String string = cursor.getString(cursor.getColumnIndex("_data"));
                    long j = cursor.getLong(cursor.getColumnIndex("date_added"));
                    // Divided by 1000 so the current time is in seconds, the same unit as
                    // date_added.
                    long currentTimeMillis = System.currentTimeMillis() / 1000;
                    LogUtils2.log(TAG, "path: " + string + ", dateAdded: " + j + ", currentTime: " + currentTimeMillis);
                    Object[] objArr2 = {string};
                    ChangeQuickRedirect changeQuickRedirect2 = changeRedirect;
                    // Matches when the lower-cased path contains "screenshot", or the
                    // original-case path contains either localized string resource, and the image
                    // was added at most 10 seconds from now in either direction; for example,
                    // dateAdded 1000 with now 1008 passes (difference 8), while now 1011 fails
                    // (difference 11).
                    if ((PatchProxy.isSupport(objArr2, screenshotObserver, changeQuickRedirect2, false, "73b0adb850c9f49beaf5f7828e8de016", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr2, screenshotObserver, changeQuickRedirect2, false, "73b0adb850c9f49beaf5f7828e8de016")).booleanValue() : string.toLowerCase().contains("screenshot") || string.toLowerCase().contains("screenshots") || string.contains(screenshotObserver.context.getString(R.string.wm_restaurant_screenshot)) || string.contains(screenshotObserver.context.getString(R.string.wm_restaurant_screenshot_pic))) && Math.abs(currentTimeMillis - j) <= 10) {
                        screenshotListener.onScreenshot();
                    }
                }
                // A null cursor returns here; a non-null cursor falls through to the close below.
                if (cursor == null) {
                    return;
                }
            } catch (Exception unused) {
                // Query or column errors are logged and swallowed, so no listener call happens for
                // that change, and a non-null cursor is still closed below.
                LogUtils2.log(TAG, "open cursor fail");
                if (cursor == null) {
                    return;
                }
            }
            cursor.close();
        } catch (Throwable th) {
            // Any other Throwable closes the cursor before it is rethrown to the caller.
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
    }

    /**
     * Static accessors give the anonymous observer, runnable and callback classes access to the
     * private fields of the enclosing instance.
     */
    public static Dialog getDialog(ScreenshotObserver screenshotObserver) {
        return screenshotObserver.dialog;
    }

    public static Dialog setDialog(ScreenshotObserver screenshotObserver, Dialog dialog) {
        screenshotObserver.dialog = dialog;
        return dialog;
    }

    public static Handler getMainHandler(ScreenshotObserver screenshotObserver) {
        return screenshotObserver.mainHandler;
    }

    public static String getTag() {
        return TAG;
    }

    public static String getExternalImageUri() {
        return externalImageUri;
    }

    public ScreenshotObserver(final Context context, final ScreenshotListener screenshotListener) {
        Object[] objArr = {context, screenshotListener};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2ec2ae19b9e138ef1d5c6d78575bf78c", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2ec2ae19b9e138ef1d5c6d78575bf78c");
            return;
        }
        // The handler is bound to the main looper, so the permission prompt and the query run on
        // the UI thread, whatever thread delivers onChange.
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.context = context;
        this.resolver = this.context.getContentResolver();
        // With a null handler, onChange is delivered on a binder thread rather than on the main
        // thread, which is why its work is posted to mainHandler.
        this.observer = new ContentObserver(null) {
            public ChangeQuickRedirect changeRedirect;

            @Override // android.database.ContentObserver
            public final void onChange(boolean z, final Uri uri) {
                Object[] objArr = {Byte.valueOf(z ? (byte) 1 : 0), uri};
                ChangeQuickRedirect changeQuickRedirect = changeRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0221bc161b90dff43c0423aebd6fb6ee", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0221bc161b90dff43c0423aebd6fb6ee");
                    return;
                }
                LogUtils2.log(ScreenshotObserver.getTag(), "onChange: " + z + ", " + uri.toString());
                // A plain string-prefix test: only URIs starting with the external images content
                // URI, such as that collection plus "/42", are acted on; other change
                // notifications are only logged.
                if (uri.toString().startsWith(ScreenshotObserver.getExternalImageUri())) {
                    ScreenshotObserver.getMainHandler(ScreenshotObserver.this).post(new Runnable() {
                        public ChangeQuickRedirect changeRedirect;

                        @Override // java.lang.Runnable
                        public final void run() {
                            Object[] objArr = new Object[0];
                            ChangeQuickRedirect changeQuickRedirect = changeRedirect;
                            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "89d473239c4189d2dfac55efa04f411d", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "89d473239c4189d2dfac55efa04f411d");
                                return;
                            }
                            // Without storage permission the image path cannot be read, so the
                            // code asks for permission first and returns; the check then runs from
                            // the permission callback.
                            if (!PermissionHelper.hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                                // If a rationale dialog from an earlier event is still showing,
                                // this change is dropped without a check, so prompts are not
                                // stacked.
                                if (ScreenshotObserver.getDialog(ScreenshotObserver.this) == null || !ScreenshotObserver.getDialog(ScreenshotObserver.this).isShowing()) {
                                    try {
                                        // Request code 2000 with the screenshot rationale text;
                                        // the callback below runs checkLatestImage for the same
                                        // uri whatever the permission result.
                                        PermissionHelper.requestPermissionsWithRationale(context, 2000, context.getString(R.string.wm_restaurant_screenshot_alert), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new PermissionCallback() {
                                            public ChangeQuickRedirect changeRedirect;

                                            @Override // com.sankuai.waimai.platform.capacity.permission.PermissionCallback
                                            public final void onPermissionResult(boolean z) {
                                                Object[] objArr2 = {Byte.valueOf(z ? (byte) 1 : 0)};
                                                ChangeQuickRedirect changeQuickRedirect2 = changeRedirect;
                                                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "c6eeb0b60b00a2efdae7df734b543504", 4611686018427387904L)) {
                                                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "c6eeb0b60b00a2efdae7df734b543504");
                                                    return;
                                                }
                                                ScreenshotObserver.checkLatestImage(ScreenshotObserver.this, uri, screenshotListener);
                                            }

                                            @Override // com.sankuai.waimai.platform.capacity.permission.PermissionCallback
                                            public final void onDialogCreated(Dialog dialog) {
                                                Object[] objArr2 = {dialog};
                                                ChangeQuickRedirect changeQuickRedirect2 = changeRedirect;
                                                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "4177f42cbf0fae838aed2d66ebc6b03f", 4611686018427387904L)) {
                                                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "4177f42cbf0fae838aed2d66ebc6b03f");
                                                } else {
                                                    // Stores the created dialog so later change events
                                                    // can see whether it is still showing.
                                                    ScreenshotObserver.setDialog(ScreenshotObserver.this, dialog);
                                                }
                                            }
                                        });
                                        return;
                                    } catch (Exception e) {
                                        // A failure to start the permission request is logged, and
                                        // this change event is dropped.
                                        LogUtils2.logException(ScreenshotObserver.getTag(), e);
                                        return;
                                    }
                                } else {
                                    return;
                                }
                            }
                            // With permission already granted, the newest image is checked
                            // directly.
                            ScreenshotObserver.checkLatestImage(ScreenshotObserver.this, uri, screenshotListener);
                        }
                    });
                }
                super.onChange(z, uri);
            }
        };
    }

    public final void register() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b4d3ae00685b2541d0f36383007ac2bc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b4d3ae00685b2541d0f36383007ac2bc");
        } else {
            // The second argument is true, so notifications for individual item URIs under the
            // collection also reach onChange, not only those for the collection URI itself.
            this.resolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, this.observer);
        }
    }

    public final void unregister() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bfef1c2a81dbef46204f4b84cceab5a3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bfef1c2a81dbef46204f4b84cceab5a3");
        } else {
            // Must be paired with register; after this call no further changes reach the listener,
            // although a runnable that was already posted can still run.
            this.resolver.unregisterContentObserver(this.observer);
        }
    }
}
