/*
 * Exposes the device photo library and camera to React Native script under the module name
 * "WMMRNAssetService". getGroupList queries MediaStore for image folders and returns them behind a
 * leading recent-images group, while getAssetList returns the image paths of one folder (or the
 * recent list for -1), each paired with a knb-media URL built by getLocalId. openCamera asks for
 * camera permission and launches the camera with an output path kept in mCameraImagePath; the
 * photo comes back through onActivityResult, registered in the constructor, and reaches script as
 * a didReceiveCameraInfo event instead of through a callback. Each method first asks
 * PatchProxy.isSupport and, when it answers true, hands the call to PatchProxy.accessDispatch and
 * skips its own body. Work runs on the current activity's UI thread, and calls made with no
 * activity or a finishing one are dropped without invoking the callback.
 */
package com.sankuai.waimai.reactnative.modules;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.SparseArray;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.meituan.android.mrn.engine.ContainerEvents;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.core.base.permission.PermissionCallback;
import com.sankuai.waimai.foundation.utils.CameraLauncher;
import com.sankuai.waimai.foundation.utils.MediaFileUtils;
import com.sankuai.waimai.foundation.utils.ThreadUtils;
import com.sankuai.waimai.platform.capacity.permission.BasePermissionCallback;
import com.sankuai.waimai.platform.capacity.permission.PermissionDialog;
import com.sankuai.waimai.platform.capacity.permission.PermissionHelper;
import com.sankuai.waimai.reactnative.utils.ImageBucketUtils;
import com.sankuai.waimai.reactnative.utils.ImageBucketUtils.ImageBucket;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 相册和相机
 */
@Keep
public class WMLocalImageModule extends ReactContextBaseJavaModule implements ActivityEventListener {

    /**
     * Static redirect slot handed to every PatchProxy.isSupport check in this class; the nested
     * Runnables and the permission callback each declare their own slot of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Request code that marks the camera launch, so onActivityResult can tell the camera result
     * apart from results of other requests, which it ignores.
     */
    private static final int REQUEST_CODE_CAMERA = 12341;
    /**
     * Output file path of the latest camera launch, written in takePhoto's permission callback and
     * read later in onActivityResult; a second openCamera before the first result arrives
     * overwrites it, so only the newest path is reported.
     */
    private String mCameraImagePath;

    public WMLocalImageModule(ReactApplicationContext reactContext) {
        super(reactContext);
        if (PatchProxy.isSupport(new Object[]{reactContext}, this, changeQuickRedirect, false, "d65747cd6a0ff2b9bcc14a4386f30f38", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{reactContext}, this, changeQuickRedirect, false, "d65747cd6a0ff2b9bcc14a4386f30f38");
            return;
        }
        // Without this registration onActivityResult would never be called and no camera event
        // would ever reach script.
        reactContext.addActivityEventListener(this);
    }

    @Override
    public String getName() {
        // Name the script side uses to look this module up.
        return "WMMRNAssetService";
    }

    /**
     * 获取分组相册列表
     *
     * @param callback 回调
     */
    @ReactMethod
    public void getGroupList(final Callback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, false, "bfc387dbaaa1cb2435b9f31704624bdc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{callback}, this, changeQuickRedirect, false, "bfc387dbaaa1cb2435b9f31704624bdc");
            return;
        }
        // The activity captured here is reused inside the Runnable and as the query's content
        // resolver; when it is absent or finishing the call returns silently and the callback is
        // never invoked.
        final Activity activity = getCurrentActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        runUIThread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8b3fa8dd231f60f0a2ce44278f39b3c4", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8b3fa8dd231f60f0a2ce44278f39b3c4");
                    return;
                }
                ArrayList<ImageBucket> imageBuckets;
                // When patched, the whole bucket list comes from accessDispatch and the recent
                // group is not prepended by this method.
                if (PatchProxy.isSupport(new Object[]{activity}, null, ImageBucketUtils.changeQuickRedirect, true, "f2b86834069907ca187835bdfd982207", 4611686018427387904L)) {
                    imageBuckets = (ArrayList<ImageBucket>) PatchProxy.accessDispatch(new Object[]{activity}, null, ImageBucketUtils.changeQuickRedirect, true, "f2b86834069907ca187835bdfd982207");
                } else {
                    // Recent images are fetched before the folder query; their count and first
                    // entry later form the group placed at index 0.
                    ArrayList<String> recentImages = ImageBucketUtils.getRecentImages(activity);
                    if (PatchProxy.isSupport(new Object[]{activity}, null, ImageBucketUtils.changeQuickRedirect, true, "9953a0dd0f9ee3864ff4771067fc83d1", 4611686018427387904L)) {
                        imageBuckets = (ArrayList<ImageBucket>) PatchProxy.accessDispatch(new Object[]{activity}, null, ImageBucketUtils.changeQuickRedirect, true, "9953a0dd0f9ee3864ff4771067fc83d1");
                    } else {
                        // Sorting by bucket_id descending means folders are appended to the result
                        // in descending id order, and the first row seen for a folder supplies its
                        // display name and cover path.
                        Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                new String[]{"bucket_id", "bucket_display_name", "_data"}, null, null, "bucket_id DESC");
                        if (cursor == null) {
                            // A null cursor yields a null list, which is replaced by an empty list
                            // below so the recent group is still added.
                            imageBuckets = null;
                        } else {
                            imageBuckets = new ArrayList<>();
                            // 按分组ID归并，每组取第一张图片作为封面
                            SparseArray<ImageBucket> bucketMap = new SparseArray<>();
                            int bucketIdIndex = cursor.getColumnIndex("bucket_id");
                            int bucketNameIndex = cursor.getColumnIndex("bucket_display_name");
                            int dataIndex = cursor.getColumnIndex("_data");
                            while (cursor.moveToNext()) {
                                int bucketId = cursor.getInt(bucketIdIndex);
                                // Rows are merged per folder through the SparseArray keyed by the
                                // int id; for rows with ids 7, 7, 3 two buckets are created, 7
                                // then 3, and bucket 7 is counted twice.
                                ImageBucket bucket = bucketMap.get(bucketId);
                                if (bucket == null) {
                                    bucket = new ImageBucket(bucketId, cursor.getString(bucketNameIndex), cursor.getString(dataIndex));
                                    bucketMap.put(bucketId, bucket);
                                    imageBuckets.add(bucket);
                                }
                                if (PatchProxy.isSupport(new Object[0], bucket, ImageBucket.changeQuickRedirect, false, "5937c6fcaa39bf9a98c84d9de7b54e4c", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(new Object[0], bucket, ImageBucket.changeQuickRedirect, false, "5937c6fcaa39bf9a98c84d9de7b54e4c");
                                    continue;
                                }
                                // Incremented for every row, including the row that created the
                                // bucket, so count matches the number of rows for that folder plus
                                // whatever the constructor starts it at.
                                bucket.count++;
                            }
                            // Closed only on the path that opened it; the patched branch above
                            // never touches a cursor.
                            cursor.close();
                        }
                    }
                    if (imageBuckets == null) {
                        imageBuckets = new ArrayList<>();
                    }
                    // 最近图片分组固定放在第一位
                    if (recentImages != null && !recentImages.isEmpty()) {
                        // The recent group always goes to index 0, shifting the folders right; its
                        // size is the recent list length and its cover is the list's first entry.
                        imageBuckets.add(0, ImageBucket.createRecentBucket(recentImages.size(), recentImages.get(0)));
                    } else {
                        // With no recent images a group with count 0 and no cover is still
                        // inserted, so index 0 holds the recent group in the unpatched path even
                        // on an empty library.
                        imageBuckets.add(0, ImageBucket.createRecentBucket(0, null));
                    }
                }
                WritableArray result = new WritableNativeArray();
                for (ImageBucket imageBucket : imageBuckets) {
                    // Null entries are skipped, as a patched list may contain them.
                    if (imageBucket == null) {
                        continue;
                    }
                    WritableMap wmap = new WritableNativeMap();
                    wmap.putString("title", imageBucket.name);
                    // The folder id is sent under the key index, the same id getAssetList filters
                    // on.
                    wmap.putInt("index", imageBucket.bucketId);
                    wmap.putString("group_image_local_id", imageBucket.coverPath);
                    wmap.putInt("count", imageBucket.count);
                    result.pushMap(wmap);
                }
                if (callback != null) {
                    // The callback receives one array, possibly empty, and is invoked from the UI
                    // thread.
                    callback.invoke(result);
                }
            }
        });
    }

    /**
     * 获取对应分组的资源列表
     *
     * @param bucketId 分组ID，-1 表示最近图片
     * @param callback 回调
     */
    @ReactMethod
    public void getAssetList(final int bucketId, final Callback callback) {
        if (PatchProxy.isSupport(new Object[]{bucketId, callback}, this, changeQuickRedirect, false, "5b335faf0f7ebe4d3dcb30bab03fa6d4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bucketId, callback}, this, changeQuickRedirect, false, "5b335faf0f7ebe4d3dcb30bab03fa6d4");
            return;
        }
        final Activity activity = getCurrentActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        runUIThread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1ad88d95b62b74d0722a3c70eb7c0b8d", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1ad88d95b62b74d0722a3c70eb7c0b8d");
                    return;
                }
                WritableArray result = new WritableNativeArray();
                ArrayList<String> images = null;
                // -1 selects the recent list instead of a folder query.
                if (bucketId == -1) {
                    images = ImageBucketUtils.getRecentImages(activity);
                } else {
                    if (PatchProxy.isSupport(new Object[]{activity, bucketId}, null, ImageBucketUtils.changeQuickRedirect, true, "422a7eb29d1d7529e1b3f54911fbdbfd", 4611686018427387904L)) {
                        images = (ArrayList<String>) PatchProxy.accessDispatch(new Object[]{activity, bucketId}, null, ImageBucketUtils.changeQuickRedirect, true, "422a7eb29d1d7529e1b3f54911fbdbfd");
                    } else {
                        // The selection is built by concatenating the int id, so it holds only
                        // digits and a sign, e.g. 42 gives "bucket_id=42"; newest-modified images
                        // come first.
                        Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                new String[]{"_data"}, "bucket_id=" + bucketId, null, "date_modified DESC");
                        if (cursor != null) {
                            images = new ArrayList<>();
                            while (cursor.moveToNext()) {
                                String path = cursor.getString(0);
                                // Empty paths are dropped here and again in the loop below.
                                if (!TextUtils.isEmpty(path)) {
                                    images.add(path);
                                }
                            }
                            cursor.close();
                        }
                    }
                }
                // images stays null when the cursor is null or a patch returns null, and the
                // callback then gets an empty array.
                if (images != null) {
                    for (String url : images) {
                        if (TextUtils.isEmpty(url)) {
                            continue;
                        }
                        WritableMap wmap = new WritableNativeMap();
                        wmap.putString("local_id", url);
                        // Each entry carries the raw file path as local_id and the URL from
                        // getLocalId as knb_media_url.
                        wmap.putString("knb_media_url", getLocalId(url));
                        result.pushMap(wmap);
                    }
                }
                if (callback != null) {
                    callback.invoke(result);
                }

            }
        });
    }

    private String getLocalId(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, "2f042563359770e7d58ed48ff4bcfb37", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, "2f042563359770e7d58ed48ff4bcfb37");
        }

        return "knb-media://client?url=" + url + "&quality=50";
    }

    /**
     * 打开相机
     *
     * @param callback 回调
     */
    @ReactMethod
    public void openCamera(Callback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, false, "345b01139302de8969642efd74fb7fb7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{callback}, this, changeQuickRedirect, false, "345b01139302de8969642efd74fb7fb7");
            return;
        }
        final Activity activity = getCurrentActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        runUIThread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7e875cd0a00c00794b9538ff2c84d74b", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7e875cd0a00c00794b9538ff2c84d74b");
                    return;
                }
                // The permission request and the camera launch both start on the UI thread.
                takePhoto(activity);

            }
        });
    }

    private void takePhoto(final Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, "7d58f96a9fff5435b24b0e24094a2fcb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, "7d58f96a9fff5435b24b0e24094a2fcb");
            return;
        }
        // Both permission requests in this class use request code 10002.
        checkPermissions(10002, new String[]{Manifest.permission.CAMERA}, new BasePermissionCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onComplete(boolean allGranted) {
                if (PatchProxy.isSupport(new Object[]{(byte) (allGranted ? 1 : 0)}, this, changeQuickRedirect, false, "1590edcc3b06cdf12a18676d61c1b4f9", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{(byte) (allGranted ? 1 : 0)}, this, changeQuickRedirect, false, "1590edcc3b06cdf12a18676d61c1b4f9");
                    return;
                }
                // The path is stored in the field before launch so onActivityResult can later find
                // the photo; an empty path ends the flow with no camera launch and no event.
                mCameraImagePath = MediaFileUtils.getPicturePath(activity);
                if (TextUtils.isEmpty(mCameraImagePath)) {
                    return;
                }
                // REQUEST_CODE_CAMERA ties the camera result back to onActivityResult.
                CameraLauncher.launch(activity, MediaFileUtils.getImageUri(activity, mCameraImagePath), REQUEST_CODE_CAMERA);
            }

            @Override
            public final void onGranted(@NonNull List<String> grantedPermissions) {
                if (PatchProxy.isSupport(new Object[]{grantedPermissions}, this, changeQuickRedirect, false, "4636a1703bb20ea97eed04c85fce7c0b", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{grantedPermissions}, this, changeQuickRedirect, false, "4636a1703bb20ea97eed04c85fce7c0b");
                    return;
                }
                // Re-requests the granted permissions, now with the rationale text, and passes
                // this same callback so later outcomes arrive at these handlers again.
                checkPermissions(10002, activity.getString(R.string.wm_permission_camera_deny_rationale), grantedPermissions.toArray(new String[grantedPermissions.size()]), this);
            }

            @Override
            public final void onDenied(@NonNull List<String> deniedPermissions) {
                if (PatchProxy.isSupport(new Object[]{deniedPermissions}, this, changeQuickRedirect, false, "5b1adfb5081002b38147e58824107cbe", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{deniedPermissions}, this, changeQuickRedirect, false, "5b1adfb5081002b38147e58824107cbe");
                    return;
                }
                // Shows a dialog with the never-ask text for the current activity.
                PermissionDialog.show(activity, activity.getString(R.string.wm_permission_camera_never_ask));
            }

            @Override
            public final void onCancel() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c567c46fadbe199755617deac673bfea", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c567c46fadbe199755617deac673bfea");
                    return;
                }
                // Cancelling closes the current activity.
                activity.finish();
            }
        });
    }


    /**
     * Overload without a rationale; it passes null in its place.
     */
    public void checkPermissions(int RC, String[] permissions, PermissionCallback permissionCallback) {
        if (PatchProxy.isSupport(new Object[]{RC, permissions, permissionCallback}, this, changeQuickRedirect, false, "d5837a458e4f92bcaa29ae94f7d1ae5c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{RC, permissions, permissionCallback}, this, changeQuickRedirect, false, "d5837a458e4f92bcaa29ae94f7d1ae5c");
            return;
        }
        //运行时权限检测
        PermissionHelper.requestPermissionsWithRationale(getCurrentActivity(), RC, null, permissions, permissionCallback);
    }

    /**
     * Uses the activity current at call time, not the one captured in takePhoto, which can differ
     * if the screen changed in between.
     */
    public void checkPermissions(int RC, String rationale, String[] permissions, PermissionCallback permissionCallback) {
        if (PatchProxy.isSupport(new Object[]{RC, rationale, permissions, permissionCallback}, this, changeQuickRedirect, false, "45565d65f0705ec7519b1ea6d2a2aa66", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{RC, rationale, permissions, permissionCallback}, this, changeQuickRedirect, false, "45565d65f0705ec7519b1ea6d2a2aa66");
            return;
        }
        //运行时权限检测
        PermissionHelper.requestPermissionsWithRationale(getCurrentActivity(), RC, rationale, permissions, permissionCallback);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{activity, requestCode, resultCode, data}, this, changeQuickRedirect, false, "2d6408838e0af65b5716cd8d54b1fa27", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity, requestCode, resultCode, data}, this, changeQuickRedirect, false, "2d6408838e0af65b5716cd8d54b1fa27");
            return;
        }
        // Only the camera request code is handled; a non-OK result, such as the user backing out,
        // ends without any event.
        if (requestCode == REQUEST_CODE_CAMERA) {
            if (resultCode != Activity.RESULT_OK) {
                return;
            }
            // Both a non-empty path and an existing file are needed, so a camera that returned OK
            // but wrote nothing sends no event.
            if (!TextUtils.isEmpty(mCameraImagePath) && (new File(mCameraImagePath)).exists()) {
                // The Runnable reads mCameraImagePath when it runs, not when it is posted, so a
                // newer path written in between is the one reported.
                ThreadUtils.post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void run() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6960300e103301468a749847322c824c", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6960300e103301468a749847322c824c");
                            return;
                        }
                        WritableMap wmap = new WritableNativeMap();
                        wmap.putString("local_id", mCameraImagePath);
                        wmap.putString("knb_media_url", getLocalId(mCameraImagePath));
                        // Sent as an event on the React context because openCamera has already
                        // returned and holds no callback to answer.
                        ContainerEvents.sendEvent(getReactApplicationContext(), "didReceiveCameraInfo", wmap);
                    }
                });

            }
        }
    }

    /**
     * Left empty; the listener interface requires it, but new intents play no part in the photo or
     * camera flow.
     */
    @Override
    public void onNewIntent(Intent intent) {

    }

    private void runUIThread(Runnable runnable) {
        if (PatchProxy.isSupport(new Object[]{runnable}, this, changeQuickRedirect, false, "29615760dc1259bc9f4f889cbc09191c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{runnable}, this, changeQuickRedirect, false, "29615760dc1259bc9f4f889cbc09191c");
            return;
        }
        // The activity is looked up again here, and a null or finishing one drops the Runnable, so
        // the caller's callback is never invoked.
        Activity activity = getCurrentActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(runnable);
    }

}
